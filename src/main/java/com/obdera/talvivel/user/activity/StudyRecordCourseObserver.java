/*
 * Merges each page of study records into the activity's records list. It uses the activity's
 * isRefreshing and isLoadingMore flags to decide whether to replace the list, add to it, or mark
 * the list as having no more pages. It then redraws the list and shows the bottom empty view when
 * no records are left.
 */
package com.obdera.talvivel.user.activity;

import com.obdera.talvivel.user.bean.StudyRecordCourseRecordBean;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class StudyRecordCourseObserver implements Observer<StudyRecordCourseRecordBean> {

    final UserStudyRecordActivity activity;

    StudyRecordCourseObserver(UserStudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription is registered with the activity so the activity can dispose of it
        // later.
        activity.addDisposable(d);
    }

    @Override
    public void onNext(StudyRecordCourseRecordBean courseRecordBean) {
        // listLoaded is set and the loading and empty views are hidden before the null check. A
        // null bean returns with isRefreshing and isLoadingMore unchanged.
        activity.listLoaded = true;

        activity.hideLoadingView();

        activity.hideBottomEmptyView();

        if (courseRecordBean == null) {
            return;
        }

        List<StudyRecordCourseRecordBean.RecordListBean> recordList = courseRecordBean.getRecordList();
        if (recordList != null && recordList.size() > 0) {
            // On a refresh, old rows are dropped only once new rows have arrived, so a refresh
            // that returns rows replaces the list.
            if (activity.isRefreshing) {
                activity.isRefreshing = false;
                activity.records.clear();
            }

            if (activity.isLoadingMore) {
                activity.isLoadingMore = false;

                // A short page means this was the last one. For example, with maxPageSize 20, a
                // load-more that returns 7 rows turns on "no more".
                if (recordList.size() < activity.maxPageSize) {
                    activity.recyclerView.setNoMore(true);
                }
            }

            activity.records.addAll(recordList);
            activity.recyclerView.refreshComplete(0);
        } else {
            // An empty page clears the list on a refresh and marks the end of the list on a
            // load-more.
            if (activity.isRefreshing) {
                activity.isRefreshing = false;
                activity.records.clear();
                activity.recyclerView.refreshComplete(0);
            }

            if (activity.isLoadingMore) {
                activity.isLoadingMore = false;
                activity.recyclerView.setNoMore(true);
            }
        }

        // The list is redrawn after either branch. The empty view then depends on the merged
        // records, not on the page just received.
        activity.refreshRecordList();
        if (activity.records.size() == 0) {
            activity.showBottomEmptyView();
        }
    }

    @Override
    public void onError(Throwable e) {
        // On failure the refresh indicator is stopped before the error view is shown.
        activity.recyclerView.refreshComplete(0);
        activity.showErrorView();
    }

    @Override
    public void onComplete() {
    }
}
