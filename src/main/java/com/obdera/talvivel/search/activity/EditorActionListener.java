/*
 * Handles the search field's send action or Enter key: it hides the keyboard, stores the trimmed
 * query on the activity, resets the list adapter and starts a first-page text search (type 1) only
 * when the query is not empty.
 */
package com.obdera.talvivel.search.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    private final SearchActivity activity;

    EditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both the IME send action and a hardware Enter key trigger a search; for IME actions the
        // event is null, hence the null check before reading the key code.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (activity.getCurrentFocus() != null) {
                activity.hideKeyboard(activity.getCurrentFocus());
            }
            activity.keyword = activity.queryInput.getText().toString().trim();
            if (activity.adapter != null) {
                activity.adapter.reset();
            }
            if (!TextUtils.isEmpty(activity.keyword)) {
                activity.pageNum = 1;
                activity.searchType = 1;
                activity.loadQuestions(activity.searchType, activity.keyword);
            }
            // The action is consumed even for an empty query, so an empty submit clears the list
            // without starting a search.
            return true;
        }
        return false;
    }
}
