/*
 * Callback contract that receives the home page's data sections as a list of DataBean items.
 */
package app.questionbank.home.view;

import com.obdera.talvivel.questionbank.model.entity.QZHomePageData;

import study.contract.BaseView;

import java.util.List;

public interface HomePageView extends BaseView {
    void showHomePageData(List<QZHomePageData.DataBean> list);
}
