/*
 * Shows the result of the category request on CourseVipListActivity. The error and loading views
 * are reset first. A null result or an empty list then shows the no-data view. A failed result
 * shows the error view, with the server message when one is given. A non-empty list becomes the
 * activity's categories and replaces the stored copy.
 */
package com.obdera.talvivel.course.activity;

import android.text.TextUtils;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.talvivel.course.service.UserCategoryDao;

import java.util.List;

class VipListDataCallback implements ResultCallback {
    final CourseVipListActivity activity;

    VipListDataCallback(CourseVipListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void buildDataCallBack(DataResult resultData) {
        activity.errorView.hide();
        activity.loadingView.hideLoading();
        if (resultData == null) {
            activity.errorView.showNoData();
            activity.errorView.show();
        } else {
            if (resultData.isSuccess()) {
                List list;
                list = resultData.getList();
                if (list != null && list.size() > 0) {
                    activity.categories = list;
                    activity.initViewPager();
                    // The pager is built first. The old stored categories are then deleted before
                    // the new list is saved.
                    UserCategoryDao.deleteUserCategories();
                    UserCategoryDao.saveCategories(activity.categories);
                } else {
                    activity.errorView.showNoData();
                    activity.errorView.show();
                }
            } else {
                activity.errorView.showError();
                if (!TextUtils.isEmpty(resultData.getMessage())) {
                    activity.errorView.setErrorText(resultData.getMessage());
                }
                activity.errorView.show();
            }

        }
    }
}
