/*
 * Token callback that asks the activity to request the paper's question information once
 * TokenFetcher reports a token.
 */
package com.obdera.talvivel.exam.ui.activity;

import app.upload.TokenFetcher;

class PaperQuestionTokenFetcher extends TokenFetcher {

    final ExamDoQuestionActivity activity;

    PaperQuestionTokenFetcher(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTokenFetched() {
        activity.requestPaperQuestionInfos();
    }

}
