/*
 * Shows a question's options in a nested RecyclerView. initViews sets up the list once per holder
 * with a linear layout manager, a spacing decoration and an OptionAdapter. bind hands the question
 * and its text size to that adapter.
 */
package newexam.subjective.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.DensityUtil;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.widget.SpacingItemDecoration;
import com.talrivel.talvivel.R;

import app.exam.adapter2.OptionAdapter;

public class OptionViewHolder extends BaseViewHolder {

    private RecyclerView recyclerView;
    private OptionAdapter optionAdapter;

    public OptionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NewExamQuesShowBean question) {
        // A missing question, user-answer bean or option list leaves the adapter holding its
        // previous question.
        if (question == null) {
            return;
        }
        if (question.getNewExamUserAnsBean() == null) {
            return;
        }
        if (question.getNewExamUserAnsBean().getOptionList() == null) {
            return;
        }
        optionAdapter.setQuestion(question, question.getTextSize());
    }

    @Override
    public void initViews(View itemView) {
        recyclerView = itemView.findViewById(R.id.rv_option_list);
        initOptionList();
    }

    private void initOptionList() {
        DLLinearLayoutManager dlLinearLayoutManager = new DLLinearLayoutManager(context);
        recyclerView.setLayoutManager(dlLinearLayoutManager);
        optionAdapter = new OptionAdapter();

        // Adds spacing of 15 dp converted to pixels. It is added only once, because initViews runs
        // once per holder.
        recyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtil.dip2px(15)));

        recyclerView.setAdapter(optionAdapter);
    }
}
