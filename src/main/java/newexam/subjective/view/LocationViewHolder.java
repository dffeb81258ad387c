/*
 * Shows where a question comes from and its content text in a row. A location line appears only
 * when the user-answer bean has page-number info. The content view receives the bean's content and
 * the question's text size.
 */
package newexam.subjective.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.widget.NewCommonContentView;
import com.talrivel.talvivel.R;

public class LocationViewHolder extends BaseViewHolder {

    private TextView locationView;
    private NewCommonContentView contentView;

    public LocationViewHolder(View itemView) {
        super(itemView);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Deprecated
    @Override
    public void bind(NewExamQuesShowBean question) {
        // With no question or no user-answer bean, the views are left unchanged.
        if (question == null) {
            return;
        }
        if (question.getNewExamUserAnsBean() == null) {
            return;
        }

        // Visibility depends on getPageNumInfo, while the text shown comes from getLocation.
        if (!StringUtils.isEmpty(question.getNewExamUserAnsBean().getPageNumInfo())) {
            locationView.setVisibility(View.VISIBLE);
            locationView.setText(question.getNewExamUserAnsBean().getLocation());
        } else {
            locationView.setVisibility(View.GONE);
        }
        contentView.setTextContent(question.getNewExamUserAnsBean().getContent());
        contentView.setTextSize(question.getTextSize());
    }

    @Override
    public void initViews(View itemView) {
        locationView = itemView.findViewById(R.id.tv_ques_location);
        contentView = itemView.findViewById(R.id.tv_ques_content);
    }

}
