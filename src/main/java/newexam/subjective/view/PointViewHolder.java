/*
 * Shows a question's knowledge points as tag views in a flow layout under a heading. bind applies
 * the text size to the heading and clears old tags. When the user-answer bean has a non-empty
 * point list, it builds one single-line TextView per point name. All tags share the same margins,
 * padding, background and the question's text size.
 */
package newexam.subjective.view;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.framework.util.DensityUtil;
import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.obdera.talvivel.newexam.bean.NewExamPointBean;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.widget.NewExamFlowLayout;
import com.talrivel.talvivel.R;

import java.util.ArrayList;
import java.util.List;

public class PointViewHolder extends BaseViewHolder {

    private NewExamFlowLayout flowLayout;
    private TextView pointView;

    public PointViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NewExamQuesShowBean question) {
        if (question == null) {
            return;
        }
        applyTextSize(question.getTextSize());
        if (flowLayout != null) {
            flowLayout.removeAllViews();
        }
        if (question.getNewExamUserAnsBean() == null) {
            return;
        }
        // The flow layout is cleared first, so a null or empty point list shows no tags.
        if (question.getNewExamUserAnsBean().getPointList() == null) {
            return;
        }
        if (question.getNewExamUserAnsBean().getPointList().size() == 0) {
            return;
        }
        showPoints(question.getNewExamUserAnsBean().getPointList(), question.getTextSize());
    }

    /**
     * Sizes only the heading; a size of 0 leaves it as is.
     */
    public void applyTextSize(int textSize) {
        if(textSize == 0) {
            return;
        }
        if(pointView != null) {
            float textPixels = textSize;
            float lineSpacingExtra = DisplayUtils.scaleToThirtyPercent(textPixels);
            pointView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPixels);
            pointView.setLineSpacing(lineSpacingExtra, 1f);
        }

    }

    /**
     * Point names are collected first and then turned into views in list order.
     */
    private void showPoints(List<NewExamPointBean> pointList, int textSize) {
        List<String> pointNames = new ArrayList<>();
        for (NewExamPointBean point : pointList) {
            pointNames.add(point.getPointName());
        }
        //填充数据，添加新的view
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins of 5 dp top and bottom and 10 dp on the right space the tags apart. One
        // LayoutParams object is shared by all tags.
        int marginTop = DensityUtil.dip2px(5);
        int marginRight = DensityUtil.dip2px(10);
        int marginBottom = DensityUtil.dip2px(5);
        layoutParams.setMargins(0, marginTop, marginRight, marginBottom);

        if (flowLayout != null) {
            flowLayout.removeAllViews();
        }
        for (int i = 0; i < pointNames.size(); i++) {
            TextView textview = new TextView(context);
            // Each tag gets the same pixel size as the heading through the overload below; a size
            // of 0 keeps the TextView default.
            applyTextSize(textview, textSize);
            textview.setTextColor(ContextCompat.getColor(context, R.color.common_text_white_color));
            // Padding is 10 dp left and right and 5 dp top and bottom.
            textview.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(5), DensityUtil.dip2px(10), DensityUtil.dip2px(5));
            textview.setText(pointNames.get(i));
            textview.setSingleLine();
            textview.setBackgroundResource(R.drawable.new_exam_shape_rectangle_examanation_point);
            textview.setLayoutParams(layoutParams);
            flowLayout.addView(textview, layoutParams);
        }
    }

    @Override
    public void initViews(View itemView) {
        flowLayout = itemView.findViewById(R.id.nef_examination_layout);
        pointView = itemView.findViewById(R.id.tv_examination_point);
    }

    /**
     * Overload for one given view, used for each point tag; it follows the same rules as the
     * heading version.
     */
    public void applyTextSize(TextView textview, int textSize) {
        if(textSize == 0) {
            return;
        }
        if(textview != null) {
            float textPixels = textSize;
            float lineSpacingExtra = DisplayUtils.scaleToThirtyPercent(textPixels);
            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPixels);
            textview.setLineSpacing(lineSpacingExtra, 1f);
        }
    }
}
