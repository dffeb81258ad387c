/*
 * Builds one question page as a fixed sequence of rows, each a holder type created by
 * ExamHolderFactory and bound to the same question. The row count comes from the stored exam mode
 * and the question type: 2 rows in mode 1, otherwise 6 for type 4 and 8 for all other types.
 * getItemViewType then maps each position within that count to a holder type. setQuestion does not
 * refresh, so the caller must trigger rebinding after changing the question.
 */
package app.exam.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import app.exam.holder.ExamHolderFactory;
import newexam.subjective.view.BaseViewHolder;

import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;

public class QuestionItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private ExamHolderFactory factory;
    private NewExamQuesShowBean question;


    public QuestionItemAdapter(ExamHolderFactory examHolderFactory) {
        this.factory = examHolderFactory;
    }

    public void setQuestion(NewExamQuesShowBean question) {
        this.question = question;
    }

    @Override
    public int getItemCount() {
        return computeItemCount();
    }

    // the returned view types are the holder types created by the factory
    @Override
    public int getItemViewType(int position) {
        // Without a user-answer bean, every row gets type 0.
        if(question.getNewExamUserAnsBean() == null){
            return 0;
        }
        // The layout is chosen by the row count, which already encodes the mode and question type.
        switch (getItemCount()) {
            case 2:
                if(0 == position){
                    return 1;
                }
                if (1 == position) {
                    // In mode 1 the second row is type 9 for type-4 questions and 6 otherwise; 9
                    // is also the second row of the type-4 review layout.
                    if(question.getNewExamUserAnsBean().getQuesType() == 4){
                        return 9;
                    }
                    return 6;
                }

                return 0;
            case 8:
                switch (position) {
                    case 0:
                        return 1;

                    case 1:
                        return 6;
                    case 2:
                        return 3;
                    case 3:
                        return 7;
                    case 4:
                        return 8;
                    case 5:
                        return 2;
                    case 6:
                        return 4;
                    case 7:
                        return 5;
                    default:
                        return 0;
                }
            case 6:
                // Type-4 review layout: positions 0 to 5 map to types 1, 9, 8, 2, 4, 5, which
                // drops types 6, 3 and 7 from the 8-row layout.
                if(position == 0){
                    return 1;
                }
                if (1 == position) {
                    return 9;
                }
                if (2 == position) {
                    return 8;
                }
                if (3 == position) {
                     return 2;
                }
                if (4 == position) {
                    return 4;

                }
                if (5 == position) {
                    return 5;
                }
                return 0;
            default:
                return 0;
        }
    }



    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Every row receives the whole question object, whatever its holder type.
        holder.bind(question);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return factory.createViewHolder(parent, viewType);
    }

    public int computeItemCount() {
        // A null question gives an empty page until setQuestion is called and the adapter is
        // refreshed.
        if (question == null) {
            return 0;
        }
        if (Preference.getInstance().readExamMode() == 1) {
            return 2;
        }
        if (question.getNewExamUserAnsBean().getQuesType() == 4){
            return 6;
        }
        return 8;
    }
}
