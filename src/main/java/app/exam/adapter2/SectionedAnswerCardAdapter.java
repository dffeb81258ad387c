/*
 * Shows an answer card with one section per card-info entry. Each section has a header holding its
 * question-type name, followed by one numbered cell per question. Each cell shows a mark icon and
 * a colour chosen by viewMode. Mode 1 shows only done or not done, or paints every cell as not
 * done when unansweredOnly is set. Any other mode shows right, wrong or not done. Tapping a cell
 * reports its question through CardQuesClickListener to itemListener. setViewMode and
 * setUnansweredOnly do not refresh while setCardInfos does, so set the flags first or refresh
 * afterwards.
 */
package app.exam.adapter2;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.util.ListUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.newexam.bean.NewExamAnswerCardInfoBean;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.talrivel.talvivel.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class SectionedAnswerCardAdapter extends SectionedRecyclerViewAdapter<SectionedAnswerCardAdapter.TypeViewHolder, SectionedAnswerCardAdapter.NumViewHolder, RecyclerView.ViewHolder> {
    /**
     * 1 selects the simple done/not-done colouring; any other value, including the default 0,
     * selects right/wrong colouring.
     */
    private int viewMode;
    /**
     * Read only in simple mode.
     */
    private boolean unansweredOnly;
    private Context context;
    List<NewExamAnswerCardInfoBean> cardInfos;

    public interface OnCardItemClickListener {
        void onCardClick(NewExamQuesShowBean q);
    }

    OnCardItemClickListener itemListener;


    public SectionedAnswerCardAdapter(WeakReference<FragmentActivity> weakReference) {
        // The activity is taken from the reference once and held in this field for colour lookups.
        this.context = weakReference.get();
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {
        TextView typeText;


        public TypeViewHolder(View view) {
            super(view);
            typeText = view.findViewById(R.id.tv_answer_card_question_type);
        }
    }

    class NumViewHolder extends RecyclerView.ViewHolder {
        TextView numText;
        ImageView markIcon;
        RelativeLayout cardRoot;

        public NumViewHolder(View view) {
            super(view);
            numText = view.findViewById(R.id.tv_answer_card_num);
            markIcon = view.findViewById(R.id.iv_icon_mark);
            cardRoot = view.findViewById(R.id.rl_answer_card);
        }

        private void bindSimpleState(NewExamQuesShowBean q) {
            if (q == null) {
                return;
            }
            if (q.isMark()) {
                markIcon.setVisibility(View.VISIBLE);
            } else {
                markIcon.setVisibility(View.GONE);
            }
            // Paints every cell as not done whatever its isDone flag says.
            if (unansweredOnly) {
                numText.setBackgroundResource(R.drawable.not_done_bg);
                numText.setTextColor(context.getResources().getColor(R.color.color_8d96a3));
            } else {
                if (q.isDone()) {
                    numText.setBackgroundResource(R.drawable.have_done_bg);
                    numText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                } else {
                    numText.setBackgroundResource(R.drawable.not_done_bg);
                    numText.setTextColor(context.getResources().getColor(R.color.color_8d96a3));
                }
            }
        }

        private void bindDetailedState(NewExamQuesShowBean q) {
            if (q == null) {
                return;
            }
            if (q.isMark()) {
                markIcon.setVisibility(View.VISIBLE);
            } else {
                markIcon.setVisibility(View.GONE);
            }
            // Done and right gets the correct style, and done but wrong gets the error style. A
            // question that is not done is neutral, even if its right flag is set.
            if (!q.isDone() || !q.isRight()) {
                if (q.isDone() && !q.isRight()) {
                    setErrorStyle();
                } else {
                    numText.setBackgroundResource(R.drawable.not_done_bg);
                    numText.setTextColor(context.getResources().getColor(R.color.color_8d96a3));
                }
            } else {
                setCorrectStyle(q);
            }
        }

        private void setCorrectStyle(NewExamQuesShowBean q) {
            numText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            // A correct type-4 question gets the plain done background rather than the correct
            // colour.
            if (q.getQuesType() == 4) {
                numText.setBackgroundResource(R.drawable.have_done_bg);
            } else {
                numText.setBackgroundResource(R.drawable.answer_card_correct_bg);
            }
        }

        private void setErrorStyle() {
            numText.setBackgroundResource(R.drawable.answer_card_error_bg);
            numText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        }

        public void bindItem(int viewMode, NewExamQuesShowBean q) {
            if (viewMode == 1) {
                bindSimpleState(q);
            } else {
                bindDetailedState(q);
            }
        }
    }

    @Override
    protected TypeViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new TypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_exam_holder_answer_card_type, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // hasFooterInSection returns false for every section, so sections carry no footer.
        return null;
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder parent, int position) {

    }

    @Override
    protected NumViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new NumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_exam_holder_answer_card_qnum, parent, false));
    }

    @Override
    protected int getSectionCount() {
        // A null or empty list gives no sections.
        return ListUtils.isEmpty(cardInfos) ? 0 : cardInfos.size();
    }

    @Override
    protected void onBindSectionHeaderViewHolder(TypeViewHolder vh, int position) {
        NewExamAnswerCardInfoBean info = cardInfos.get(position);
        // When the type bean or its name is missing, the header text view is left as it was.
        if(info.getNewExamQuesTypeShowBean() == null){
            return;
        }
        String typeText = info.getNewExamQuesTypeShowBean().getViewTypeName();
        if (StringUtils.isEmpty(typeText)) {
            return;
        }
        vh.typeText.setText(info.getNewExamQuesTypeShowBean().getViewTypeName());
    }

    @Override
    protected int getItemCountForSection(int groupPosition) {
        // A section whose map is null or empty shows no cells.
        return ListUtils.isEmpty(cardInfos.get(groupPosition).getcMap()) ? 0 : cardInfos.get(groupPosition).getcMap().size();
    }

    @Override
    protected boolean hasFooterInSection(int childposition) {
        return false;
    }

    @Override
    protected void onBindItemViewHolder(NumViewHolder vh, int groupPosition, int childposition) {
        if (ListUtils.isEmpty(cardInfos.get(groupPosition).getcMap())) {
            return;
        }
        NewExamQuesShowBean question = cardInfos.get(groupPosition).getcMap().get(childposition);
        // The listener is rebuilt on each bind, so a recycled cell reports the question it
        // currently shows.
        vh.cardRoot.setOnClickListener(new CardQuesClickListener(this, question));
        // Numbers start at 1 in each section, so the first cell of the second section also reads
        // 1.
        vh.numText.setText(String.valueOf(childposition + 1));
        vh.bindItem(viewMode, question);
    }

    public void setCardInfos(List<NewExamAnswerCardInfoBean> cardInfos) {
        this.cardInfos = cardInfos;
        notifyDataSetChanged();
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public void setUnansweredOnly(boolean unansweredOnly) {
        this.unansweredOnly = unansweredOnly;
    }

    public void setItemListener(OnCardItemClickListener itemListener) {
        this.itemListener = itemListener;
    }
}
