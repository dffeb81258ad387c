/*
 * Shows a question's analysis in a list row. A heading TextView is filled from an HTML string
 * resource, and a content view shows the analysis text from the user-answer bean. Views are looked
 * up by initViews, which the base constructor calls, so bind and applyTextSize can use them. The
 * heading resource depends on the question type. The content view receives the question's text
 * size as is, while the heading is resized only when that size is nonzero.
 */
package newexam.subjective.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.bean.NewExamUserAnsBean;
import com.obdera.talvivel.newexam.widget.NewCommonContentView;
import com.talrivel.talvivel.R;

public class AnalysisViewHolder extends BaseViewHolder {
    private TextView analysisView;
    private NewCommonContentView contentView;

    public AnalysisViewHolder(View itemView) {
        super(itemView);

    }

    @TargetApi(Build.VERSION_CODES.N)
    @Deprecated
    @Override
    public void bind(NewExamQuesShowBean question) {
        // Returns without touching the views when there is no question or no user-answer bean, so
        // the row keeps whatever it showed before.
        if (question == null) {
            return;
        }
        if (question.getNewExamUserAnsBean() == null) {
            return;
        }

        analysisView.setText(buildAnswerText(question.getNewExamUserAnsBean()));
        contentView.setTextContent(question.getNewExamUserAnsBean().getAnalysis());
        contentView.setTextSize(question.getTextSize());
        applyTextSize(question.getTextSize());
    }

    /**
     * Sizes the heading in pixels; a size of 0 means none is set and leaves the view as it is. The
     * extra line spacing comes from DisplayUtils.scaleToThirtyPercent of the same pixel value,
     * with the spacing multiplier left at 1.
     */
    public void applyTextSize(int textSize) {
        if(textSize == 0) {
            return;
        }
        if(analysisView != null) {
            float textPixels = textSize;
            float lineSpacingExtra = DisplayUtils.scaleToThirtyPercent(textPixels);
            analysisView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPixels);
            analysisView.setLineSpacing(lineSpacingExtra, 1f);
        }
    }

    @Override
    public void initViews(View itemView) {
        contentView = itemView.findViewById(R.id.tv_text_analysis);
        analysisView = itemView.findViewById(R.id.tv_analysis);
    }


    @TargetApi(Build.VERSION_CODES.N)
    @SuppressWarnings("deprecation")
    private Spanned buildAnswerText(NewExamUserAnsBean ansBean) {
        // Html.fromHtml with a mode flag exists from API 24 (N), and SDK_INT > M selects that
        // form; older devices use the single-argument form. Question type 4 gets the
        // standard-answer heading, and any other type gets the analysis heading.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if(4 == ansBean.getQuesType()) {
                return Html.fromHtml(context.getResources().getString(R.string.new_exam_text_standard_answer_desc), Html.FROM_HTML_MODE_COMPACT);
            }else {
                return Html.fromHtml(context.getResources().getString(R.string.new_exam_text_analysis_desc), Html.FROM_HTML_MODE_COMPACT);
            }
        }else {
            if(4 == ansBean.getQuesType()) {
                return Html.fromHtml(context.getResources().getString(R.string.new_exam_text_standard_answer_desc));
            }else {
                return Html.fromHtml(context.getResources().getString(R.string.new_exam_text_analysis_desc));
            }
        }
    }
}
