/*
 * Hands a tap on an option row to the adapter's onOptionSelected with the option bound when the
 * row was set up, so the adapter makes all answer changes.
 */
package app.exam.adapter2;

import android.view.View;

import com.obdera.talvivel.newexam.bean.NewExamOptionBean;

class OptionClickListener implements View.OnClickListener {
    final OptionAdapter adapter;
    final NewExamOptionBean option;

    OptionClickListener(OptionAdapter adapter, NewExamOptionBean option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        adapter.onOptionSelected(option);
    }
}
