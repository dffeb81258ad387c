/*
 * View contract that adds one upload-record click method to BaseView.
 */
package player.view;

import study.contract.BaseView;

public interface LiveUploadView extends BaseView{

    void setOnClickUpLoadRecord();


}
