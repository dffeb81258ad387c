/*
 * Opens the exam question screen for a tapped search result, first writing exam source 6 and mode
 * 1 to the preferences, then passing the same source and the tapped item's question id in the
 * intent.
 */
package com.obdera.talvivel.search.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

class ItemClickListener implements OnItemClickListener {
    private final SearchActivity activity;

    ItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Preference.getInstance().writeExamFrom(6);
        Preference.getInstance().writeExamMode(1);
        Intent intent = new Intent(activity.activity, NewExamDoQuestionActivity.class);
        intent.putExtra("from", 6);
        // The id is passed on as a string.
        intent.putExtra("questionID", String.valueOf(activity.adapter.getDataList().get(position).getQuestionID()));
        activity.startActivity(intent);
    }
}
