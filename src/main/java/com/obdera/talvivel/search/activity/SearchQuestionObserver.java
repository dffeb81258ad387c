/*
 * Receives a search response for SearchActivity and displays it: the match count goes into the
 * header text and the question list goes to showSearchResult. Subscriptions are passed to the
 * activity's addDisposable. On success and on error the loading view is hidden, and for search
 * type 2 the DialogHelper dialog is also dismissed.
 */
package com.obdera.talvivel.search.activity;

import com.obdera.framework.log.Logger;
import com.obdera.talvivel.search.bean.QuestionListByQueryBean;
import com.talrivel.talvivel.R;

import java.util.List;

import app.ui.dialog.DialogHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SearchQuestionObserver implements Observer<QuestionListByQueryBean> {
    final SearchActivity activity;
    final int searchType;

    SearchQuestionObserver(SearchActivity activity, int searchType) {
        this.activity = activity;
        this.searchType = searchType;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onNext(QuestionListByQueryBean questionListByQueryBean) {
        activity.hideLoadingView();
        if (searchType == 2) {
            DialogHelper.dismissDialog(activity.activity);
        }
        // A null response only clears the loading UI and leaves the header and the list as they
        // were.
        if (questionListByQueryBean == null) {
            return;
        }
        int queryCount = questionListByQueryBean.getQueryCount();
        activity.sizeTextView.setText(
                String.format(activity.getString(R.string.search_question_header_size),
                        queryCount
                )
        );
        List<QuestionListByQueryBean.QuestionListBean> questionList = questionListByQueryBean.getQuestionList();
        activity.showSearchResult(questionList);
    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoadingView();
        if (searchType == 2) {
            DialogHelper.dismissDialog(activity.activity);
        }
        Logger.logError("SearchActivity", "onError: " + e.getMessage());
        // Every error, whatever its cause, shows the no-internet message together with the
        // no-result view.
        activity.showErrorMessage(activity.getApplicationContext().getString(R.string.no_internet));
        activity.showNoResultView(true);
    }

    @Override
    public void onComplete() {

    }
}
