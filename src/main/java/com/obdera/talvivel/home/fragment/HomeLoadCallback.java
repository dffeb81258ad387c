package com.obdera.talvivel.home.fragment;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.home.entity.ColunmBean;
import com.obdera.talvivel.user.response.CustomHomepageResponse;
import com.obdera.talvivel.user.response.HomePageResponse;
import com.talrivel.talvivel.R;

import java.util.List;

/**
 * Home page reply: ends the loading line that loadHomePage showed, keeps the learning package for the footer image and rebuilds the rows, the
 * latest courses (view type 1) and then the news (view type 2).
 */
class HomeLoadCallback implements ResultCallback {

    final HomeFragment fragment;

    HomeLoadCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(DataResult result) {
        fragment.recyclerView.refreshComplete(0);
        fragment.pauseBottomModule();
        List<?> list = result == null ? null : result.getList();
        if (list == null || list.isEmpty() || !(list.get(0) instanceof HomePageResponse)) {
            return;
        }
        HomePageResponse response = (HomePageResponse) list.get(0);
        HomePageResponse.DataBean data = response.getData();
        if (response.getCode() != 1 || data == null) {
            return;
        }
        fragment.bookInfo = data.getBookInfo();
        if (fragment.bookInfo != null) {
            GlideUtil.loadImage(fragment.getAppContext(), fragment.learningPackageImage,
                    fragment.bookInfo.getPicPath(), R.drawable.bg_default);
        }
        fragment.customHomepages.clear();
        CustomHomepageResponse courses = new CustomHomepageResponse();
        courses.setViewType(1);
        courses.setCourseListBeenList(data.getCourseList());
        fragment.customHomepages.add(courses);
        CustomHomepageResponse news = new CustomHomepageResponse();
        news.setViewType(2);
        // the news column, which the "more" link hands to the news list
        news.setColunmBean(new ColunmBean());
        fragment.customHomepages.add(news);
        fragment.wrapperAdapter.notifyDataSetChanged();
        fragment.showList();
    }
}
