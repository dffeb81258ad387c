/*
 * Common base for the question-detail row holders. It keeps the item view's Context and calls
 * initViews from the constructor, so subclasses find their views before any bind.
 */
package newexam.subjective.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();

        // This runs before the subclass's field initializers, so a subclass view field given an
        // initial value would overwrite what initViews set.
        initViews(itemView);
    }

    public abstract void initViews(View itemView);

    public abstract void bind(NewExamQuesShowBean question);
}
