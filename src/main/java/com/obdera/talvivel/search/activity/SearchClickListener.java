/*
 * Starts a new search from the SearchActivity's current keyword and search type, or shows a toast
 * asking for input when the keyword is null or empty.
 */
package com.obdera.talvivel.search.activity;

import android.text.TextUtils;
import android.view.View;

import app.common.ui.ToastUtils;
import com.talrivel.talvivel.R;

class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.keyword)) {
            ToastUtils.show(activity.activity.getApplicationContext(), activity.activity.getApplicationContext().getString(R.string.search_input_content));
            return;
        }
        // Going back to page 1 and clearing the adapter makes this search's results replace
        // earlier ones instead of being appended to them.
        activity.pageNum = 1;
        if (activity.adapter != null) {
            activity.adapter.clearData();
        }
        activity.loadQuestions(activity.searchType, activity.keyword);
    }
}
