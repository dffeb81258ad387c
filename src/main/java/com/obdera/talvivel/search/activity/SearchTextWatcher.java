package com.obdera.talvivel.search.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * When the search box is emptied, the old results are cleared and the photo-search entry shows
 * again.
 */
class SearchTextWatcher implements TextWatcher {

    private final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim().length() == 0) {
            activity.keyword = "";
            if (activity.adapter != null) {
                activity.adapter.reset();
            }
            activity.showCameraLayout();
        }
    }
}
