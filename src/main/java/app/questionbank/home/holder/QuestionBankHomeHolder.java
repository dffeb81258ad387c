/*
 * Base type for the home list row holders; HomeViewHolderFactory returns it, and each row is
 * filled through bind with its position and data.
 */
package app.questionbank.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.talvivel.questionbank.model.entity.QuestionBankHomeData;

public abstract class QuestionBankHomeHolder<T extends QuestionBankHomeData> extends RecyclerView.ViewHolder {

    public QuestionBankHomeHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position, QuestionBankHomeData homeData);
}
