/*
 * View contract that adds no methods beyond those of BaseView.
 */
package app.questionbank.home.view;

import study.contract.BaseView;

public interface TopicView extends BaseView {

}
