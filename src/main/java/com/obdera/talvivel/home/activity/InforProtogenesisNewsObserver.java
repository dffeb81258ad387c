/*
 * Merges homepage news responses into the activity's newsList, using the isRefreshing and
 * isLoadingMore flags set by the refresh and load-more listeners to decide whether to clear the
 * list first or mark its end. Each flag is reset once its response is handled. After every
 * response the adapter is refreshed, and a no-info message appears if the list is still empty;
 * errors show the exception's message.
 */
package com.obdera.talvivel.home.activity;

import com.obdera.talvivel.home.entity.HomeNews;
import com.talrivel.talvivel.R;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 资讯Observer
 */
class InforProtogenesisNewsObserver implements Observer<HomeNews> {

    final InforProtogenesisActivity activity;

    InforProtogenesisNewsObserver(InforProtogenesisActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onNext(HomeNews data) {
        activity.hideLoadingView();
        List<HomeNews.ListBean> listBeans = data.getList();
        if (listBeans != null && listBeans.size() > 0) {
            if (activity.isRefreshing) {
                //如果是刷新的话，需要清空缓存的数据
                activity.isRefreshing = false;
                activity.newsList.clear();
            }
            if (activity.isLoadingMore) {
                activity.isLoadingMore = false;
                // A load-more page shorter than defaultPageSize means there is nothing further, so
                // the list footer switches to no-more; for example, 7 items against a page size of
                // 10.
                if (listBeans.size() < activity.defaultPageSize) {
                    activity.listView.setNoMore(true);
                }
            }
            activity.newsList.addAll(listBeans);
            activity.listView.refreshComplete(0);
        } else {
            if (activity.isRefreshing) {
                activity.isRefreshing = false;
                activity.newsList.clear();
                activity.listView.refreshComplete(0);
            }
            if (activity.isLoadingMore) {
                activity.isLoadingMore = false;
                activity.listView.setNoMore(true);
            }
        }
        activity.refreshNewsAdapter();

        // Checked after both branches, so an empty refresh and an empty first load both end with
        // the no-info message.
        if (activity.newsList.size() == 0) {
            activity.showErrorMessage(activity.activity.getResources().getString(R.string.no_info_detail), false);
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.showErrorMessage(e.getMessage(), true);
    }

    @Override
    public void onComplete() {

    }
}
