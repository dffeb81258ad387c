/*
 * Routes a tap in a classify section's inner list to a screen. The choice depends on the position
 * the owning PaperClassifyHolder was bound at, and the tapped index picks the entry from the
 * data's type list. The holder builds a new one on every bind and gives it to its adapter.
 */
package app.questionbank.home.holder;

import android.content.Intent;

import app.ui.listener.ItemClickListener;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;
import com.obdera.talvivel.questionbank.activity.QuestionBankDoExamListActivity;
import com.obdera.talvivel.questionbank.activity.QuestionBankDoExamPaperActivity;
import com.obdera.talvivel.questionbank.model.entity.QZHomePageData;

class ClassifyItemClickListener implements ItemClickListener{

    final int position;
    final QZHomePageData.DataBean dataBean;
    final PaperClassifyHolder holder;

    ClassifyItemClickListener(PaperClassifyHolder holder, int position, QZHomePageData.DataBean dataBean) {
        this.holder = holder;
        this.position = position;
        this.dataBean = dataBean;
    }

    @Override
    public void onItemClick(int pos) {
        // position is the index the holder was bound at; it selects which screen to open
        switch (position){
            // Position 1 opens the exam list for the tapped type's view type; pos indexes
            // getTypeList, so it must be below that list's size or get throws.
            case 1:
                QuestionBankDoExamListActivity.start(holder.context, dataBean.getTypeList().get(pos).getViewType());
                break;
            case 2:
                // Position 2 builds the intent itself and writes exam source and mode to
                // Preference before startActivity runs.
                Intent intent = new Intent(holder.context, NewExamDoQuestionActivity.class);
                intent.putExtra("viewType", dataBean.getTypeList().get(pos).getViewType());
                Preference.getInstance().writeExamFrom(10);
                Preference.getInstance().writeExamMode(1);
                holder.context.startActivity(intent);
                break;
            case 3:
                // Position 3 passes both the tapped type's view name and its view type.
                QuestionBankDoExamPaperActivity.start(holder.context, dataBean.getTypeList().get(pos).getViewName(),dataBean.getTypeList().get(pos).getViewType());
                break;
            // Any other position ignores the tap.
            default:
                break;
        }
    }
}
