/*
 * Lists the answer options of one question. In exam mode 1 the user picks options, which edits the
 * question's user-answer object in place; in other modes each option is coloured against the right
 * answer for review. setQuestion must run before binding because it supplies the options, the
 * answer object and the text size. A tap goes through OptionClickListener to onOptionSelected,
 * which rewrites the answer string and rebinds every row. Binding then restyles the rows and
 * writes the question's done and right flags. For single-answer types, a non-empty answer posts an
 * "auto_next" event when the auto-skip preference is on.
 */
package app.exam.adapter2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.util.StringUtils;
import app.exam.util.AnswerSorter;

import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.obdera.talvivel.newexam.bean.NewExamOptionBean;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.bean.NewExamUserAnsBean;
import com.talrivel.talvivel.R;

import java.util.List;

import org.simple.eventbus.EventBus;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {

    /**
     * Set when a holder is created and used for colour lookups during styling.
     */
    private Context context;
    private List<NewExamOptionBean> options;
    private NewExamUserAnsBean userAnswer;
    private NewExamQuesShowBean question;
    /**
     * Pixel size for option text; 0 keeps the size from the layout.
     */
    private int textSize;

    //获取总数
    @Override
    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_exam_item_option, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    @Deprecated
    @TargetApi(24)
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        NewExamOptionBean option = options.get(position);
        // The value view shows the option's own value, which is the unit the answer string is
        // built from.
        holder.value.setText(option.getQuesValue());
        // Only mode 1 attaches a click listener, so review rows take no input.
        if (1 == Preference.getInstance().readExamMode()) {
            applyPracticeStyle(holder, option, textSize);
            holder.rootLayout.setOnClickListener(new OptionClickListener(this, option));
        } else {
            applyReviewStyle(holder, option, textSize);
        }
    }

    final void onOptionSelected(NewExamOptionBean option) {
        // Types 2 and 5 treat the answer as a concatenation of option values, and a tap toggles
        // one value in or out. Example: with "AC", tapping "C" gives "A", and tapping "B" gives
        // "ACB" before AnswerSorter.sortChars normalises it.
        if (2 == userAnswer.getQuesType() || 5 == userAnswer.getQuesType()) {
            if (StringUtils.isEmpty(userAnswer.getUserAnswer())) {
                userAnswer.setUserAnswer(option.getQuesValue());
            } else {
                String current = userAnswer.getUserAnswer();
                String next = current.contains(option.getQuesValue())
                        ? current.replace(option.getQuesValue(), "")
                        : current + option.getQuesValue();
                next = AnswerSorter.sortChars(next);
                userAnswer.setUserAnswer(next);
            }
            notifyDataSetChanged();
        } else {
            // Other types hold at most one value. Tapping the chosen value clears it to "", and
            // tapping another value replaces it. Example: with "A", tapping "A" gives "" and
            // tapping "B" gives "B".
            if (StringUtils.isEmpty(userAnswer.getUserAnswer())) {
                userAnswer.setUserAnswer(option.getQuesValue());
            } else {
                String current = userAnswer.getUserAnswer();
                String next = current.equals(option.getQuesValue())
                        ? current.replace(option.getQuesValue(), "")
                        : option.getQuesValue();
                userAnswer.setUserAnswer(next);
            }
            notifyDataSetChanged();
            // Clearing a choice does not advance; only a new choice can trigger auto-next.
            if (!StringUtils.isEmpty(userAnswer.getUserAnswer())) {
                autoNextIfEnabled();
            }
        }
    }

    /**
     * Posts the int 1 under the tag "auto_next" on the default EventBus, so subscribers registered
     * for that tag receive it.
     */
    private void autoNextIfEnabled() {
        if (Preference.getInstance().getAutoSkip2Next()) {
            EventBus.getDefault().post(1, "auto_next");
        }
    }


    class OptionViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        TextView value;
        RelativeLayout rootLayout;


        OptionViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.rl_option_root_layout);
            content = view.findViewById(R.id.tv_option_content);
            value = view.findViewById(R.id.tv_option_value);
        }
    }

    public void setQuestion(NewExamQuesShowBean question, int textSize) {
        this.question = question;
        this.textSize = textSize;
        // The options come from the user-answer bean rather than from the question itself, so both
        // must already be filled.
        userAnswer = question.getNewExamUserAnsBean();
        options = userAnswer.getOptionList();
        notifyDataSetChanged();
    }

    /**
     * Runs for each row on every bind. The done and right flags written at its end therefore track
     * the latest answer after every notifyDataSetChanged.
     */
    private void applyPracticeStyle(OptionViewHolder holder, NewExamOptionBean option, int textSize) {
        setHtmlContent(holder.content, option.getQuesOption());
        setTextSize(holder.content, textSize);
        // Types 2 and 5 highlight every option whose value appears in the answer. All other types
        // highlight only an exact match.
        if (2 == userAnswer.getQuesType() || 5 == userAnswer.getQuesType()) {
            // Uses a substring test, so with answer "AC" both the A and C rows show as selected.
            if (!StringUtils.isEmpty(userAnswer.getUserAnswer()) && userAnswer.getUserAnswer().contains(option.getQuesValue())) {
                holder.rootLayout.setBackgroundResource(R.drawable.new_exam_shape_rectangle_option_selected);
                holder.value.setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white));
                holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_normal_lxg);
            } else {
                holder.rootLayout.setBackgroundResource(R.drawable.new_exam_shape_rectangle_option_unselected);
                holder.value.setTextColor(ContextCompat.getColor(context, R.color.black_999999));
                holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_normal_lx);
            }
        } else {
            if (!StringUtils.isEmpty(userAnswer.getUserAnswer()) && userAnswer.getUserAnswer().equals(option.getQuesValue())) {
                holder.rootLayout.setBackgroundResource(R.drawable.new_exam_shape_rectangle_option_selected);
                holder.value.setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white));
                holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_normal_dxg);
            } else {
                holder.rootLayout.setBackgroundResource(R.drawable.new_exam_shape_rectangle_option_unselected);
                holder.value.setTextColor(ContextCompat.getColor(context, R.color.black_999999));
                holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_normal_dx);
            }
        }
        // Exact string equality, so a multi-answer counts as right only when its characters match
        // the right answer in the same order.
        question.setRight(userAnswer.getRightAnswer().equals(userAnswer.getUserAnswer()));
        question.setDone(!StringUtils.isEmpty(userAnswer.getUserAnswer()));
    }

    @TargetApi(24)
    private void setHtmlContent(TextView contentTv, String content) {
        // API levels above 23 use the compact HTML mode; older levels use the single-argument
        // form.
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.M))
            contentTv.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        else {
            contentTv.setText(Html.fromHtml(content));
        }
    }

    private void setTextSize(TextView contentTv, int textSize) {
        // 0 means no size was given, and the view keeps its layout size and spacing.
        if (textSize == 0){
            return;
        }
        if (contentTv != null) {
            float fontSize = textSize;
            // Extra line spacing is derived from the font size by
            // DisplayUtils.scaleToThirtyPercent and added with a multiplier of 1.
            float spacingIncrease =
                    DisplayUtils.scaleToThirtyPercent(fontSize);
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            contentTv.setLineSpacing(spacingIncrease, 1.0f);
        }
    }

    /**
     * Four cases. If there is no right answer, every row is neutral. If there is a right answer
     * but no user answer, the question is marked not done and the right options are highlighted.
     * If the user answered, each chosen option shows a right or wrong icon, and unchosen right
     * options are still highlighted. Types 1 and 3 use one icon family throughout, and the other
     * types use another.
     */
    private void applyReviewStyle(OptionViewHolder holder, NewExamOptionBean option, int textSize) {
        setHtmlContent(holder.content, option.getQuesOption());
        setTextSize(holder.content,textSize);
        if (StringUtils.isEmpty(userAnswer.getRightAnswer())) {
            holder.rootLayout.setBackgroundResource(R.drawable.new_exam_shape_rectangle_option_unselected);
            if (1 == userAnswer.getQuesType() || 3 == userAnswer.getQuesType()) {
                holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_normal_dx);
            } else {
                holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_normal_lx);
            }
        } else {
            if (StringUtils.isEmpty(userAnswer.getUserAnswer())) {
                question.setDone(false);
                // A substring test on the right answer, so right answer "AC" highlights both the A
                // and C rows.
                if (userAnswer.getRightAnswer().contains(option.getQuesValue())) {
                    holder.rootLayout.setBackgroundResource(R.drawable.new_exam_shape_rectangle_option_right);
                    if (1 == userAnswer.getQuesType() || 3 == userAnswer.getQuesType()) {
                        holder.value.setText("");
                        holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_dzq);
                    } else {
                        holder.value.setText(option.getQuesValue());
                        holder.value.setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white));
                        holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_normal_dxl);
                    }
                } else {
                    holder.rootLayout.setBackgroundResource(R.drawable.new_exam_shape_rectangle_option_unselected);
                    holder.value.setText(option.getQuesValue());
                    if (1 == userAnswer.getQuesType() || 3 == userAnswer.getQuesType()) {
                        holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_normal_dx);
                    } else {
                        holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_normal_lx);
                    }
                }
            } else {
                question.setDone(true);
                if (userAnswer.getUserAnswer().contains(option.getQuesValue())) {
                    // The value text is cleared so that the right or wrong icon alone marks a
                    // chosen option.
                    holder.value.setText("");
                    if (userAnswer.getRightAnswer().contains(option.getQuesValue())) {
                        holder.rootLayout.setBackgroundResource(R.drawable.new_exam_shape_rectangle_option_right);
                        if (1 == userAnswer.getQuesType() || 3 == userAnswer.getQuesType()) {
                            holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_dzq);
                        } else {

                            holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_lzq);
                        }
                    } else {
                        holder.rootLayout.setBackgroundResource(R.drawable.new_exam_shape_rectangle_option_wrong);
                        if (1 == userAnswer.getQuesType() || 3 == userAnswer.getQuesType()) {
                            holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_dcw);
                        } else {
                            holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_lcw);
                        }
                    }
                } else {
                    if (userAnswer.getRightAnswer().contains(option.getQuesValue())) {
                        holder.rootLayout.setBackgroundResource(R.drawable.new_exam_shape_rectangle_option_right);
                        if (1 == userAnswer.getQuesType() || 3 == userAnswer.getQuesType()) {
                            holder.value.setText("");
                            holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_dzq);
                        } else {
                            holder.value.setText(option.getQuesValue());
                            holder.value.setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white));
                            holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_normal_dxl);
                        }
                    } else {
                        holder.rootLayout.setBackgroundResource(R.drawable.new_exam_shape_rectangle_option_unselected);
                        holder.value.setText(option.getQuesValue());
                        if (1 == userAnswer.getQuesType() || 3 == userAnswer.getQuesType()) {
                            holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_normal_dx);
                        } else {
                            holder.value.setBackgroundResource(R.drawable.new_exam_zt_icon_normal_lx);
                        }
                    }
                }
            }
            // Set only when a right answer exists. With an empty right answer the right flag is
            // left as it was.
            question.setRight(userAnswer.getRightAnswer().equals(userAnswer.getUserAnswer()));
        }
    }
}
