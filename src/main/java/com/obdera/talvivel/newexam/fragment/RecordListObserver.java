/*
 * Handles one record-list response started by loadRecords and merges it into fragment.recordList.
 * The merge follows the isRefreshing and isLoadingMore flags set by RefreshListener and
 * LoadMoreListener. Its subscription is handed to the fragment through addDisposable.
 */
package com.obdera.talvivel.newexam.fragment;

import com.obdera.talvivel.newexam.bean.NewExamRecordBean;

import java.util.LinkedList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.newexam.parse.NewExamDao;

class RecordListObserver implements Observer<NewExamRecordBean> {

    final NewExamRecordFragment fragment;

    RecordListObserver(NewExamRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.addDisposable(d);
    }

    @Override
    public void onNext(NewExamRecordBean newExamRecordBean) {
        fragment.pauseBottomModule();
        LinkedList<NewExamRecordBean.RecordListBean> recordListBeans = newExamRecordBean.getRecordList();
        if (recordListBeans == null) {
            recordListBeans = new LinkedList<>();
        }
        // 加载未完成的记录并添加到记录的前面
        if (!fragment.isLoadingMore) {
            // Locally stored unsubmitted records for this column go in front only on a first load
            // or refresh, so a loaded-more page holds server records alone.
            recordListBeans.addAll(0, NewExamDao.loadUnSubmitRecords(fragment.columnBean.getColumnType()));
        }
        if (recordListBeans != null && recordListBeans.size() > 0) {
            // 下拉刷新
            if (fragment.isRefreshing) {
                // A pull refresh replaces the list: the old rows are cleared before the new page
                // is appended.
                fragment.isRefreshing = false;
                // 列表数据清空
                fragment.recordList.clear();
            }
            // 上拉加载
            if (fragment.isLoadingMore) {
                fragment.isLoadingMore = false;
                // A short page ends paging. For example, with a default page size of 10, a page of
                // 4 records sets no-more.
                if (recordListBeans.size() < fragment.defaultPageSize) {
                    fragment.recyclerView.setNoMore(true);
                }
            }
            // 增加数据
            fragment.recordList.addAll(recordListBeans);
            fragment.recyclerView.refreshComplete(0);
        } else {
            if (fragment.isRefreshing) {
                fragment.isRefreshing = false;
                fragment.recordList.clear();
                fragment.recyclerView.refreshComplete(0);
            }
            if (fragment.isLoadingMore) {
                fragment.isLoadingMore = false;
                fragment.recyclerView.setNoMore(true);
            }
        }
        // The adapter is set up on every response, including an empty one, before the empty check.
        fragment.setupAdapter();
        if (fragment.recordList.size() == 0) {
            // 显示无数据
            fragment.showEmptyView();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The refresh indicator is stopped even on failure, and the error message is shown in its
        // place.
        fragment.recyclerView.refreshComplete(0);
        fragment.showError(e.getMessage());
    }

    @Override
    public void onComplete() {

    }

}
