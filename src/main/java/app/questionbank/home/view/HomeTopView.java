/*
 * View contract for the home top section, adding nothing to BaseView.
 */
package app.questionbank.home.view;

import study.contract.BaseView;

public interface HomeTopView extends BaseView {

}
