/*
 * Shows the current question's type, its position and the total count, plus draft and mark
 * buttons, for both answering and reviewing. Each constructor inflates the layout, looks up the
 * child views and applies the stored text size. It then makes this view the click listener of the
 * draft and mark areas, which turns taps into QuestionBarCallback calls. The getters read the
 * displayed text back, so they return whatever setQuestionInfo last wrote, or the layout's initial
 * text.
 */
package com.obdera.talvivel.newexam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.obdera.talvivel.exam.utils.ExamDataCallback;
import com.talrivel.talvivel.R;

/**
 * 做题和看解析当前试题信息条
 */
public class NewExamCurrentQuestionBar extends RelativeLayout implements View.OnClickListener,
                                                                         ExamDataCallback {

	/**
	 * Receives draft and mark taps; while no callback is set, those taps do nothing.
	 */
	public interface QuestionBarCallback {
		void onDraftClick();

		void onMarkClick();
	}

	private QuestionBarCallback callback;

	private TextView questionTypeText;
	private LinearLayout draftLayout;
	private LinearLayout markLayout;
	private ImageView markIcon;
	private LinearLayout questionIndexLayout;
	private TextView currentIndexText;
	private TextView totalCountText;

	public NewExamCurrentQuestionBar(Context context) {
		super(context);
		initView(context);
		setClickListeners();
	}

	private void initView(Context context) {
		LayoutInflater
			.from(context)
			.inflate(R.layout.new_exam_view_current_question_bar, this, true);
		questionTypeText = (TextView) findViewById(R.id.tv_question_type);
		draftLayout = (LinearLayout) findViewById(R.id.ll_draft);
		markLayout = (LinearLayout) findViewById(R.id.ll_mark);
		markIcon = (ImageView) findViewById(R.id.iv_mark);
		questionIndexLayout = (LinearLayout) findViewById(R.id.ll_question_index);
		currentIndexText = (TextView) findViewById(R.id.tv_tv_currentIndex);
		totalCountText = (TextView) findViewById(R.id.tv_totalQuesCount);
		initTextSize();
	}

	private void setClickListeners() {
		draftLayout.setOnClickListener(this);
		markLayout.setOnClickListener(this);
	}

	public String getCurrentQuesIndex() {
		return currentIndexText.getText().toString();
	}

	public String getCurrentQuesType() {
		return questionTypeText.getText().toString();
	}

	public String getTotalQuesCount() {
		return totalCountText.getText().toString();
	}

	@Override
	public void onClick(View v) {
		// Only the draft and mark areas are registered, so any other id falls to default.
		switch (v.getId()) {
			case R.id.ll_draft:
				if (callback != null)
					callback.onDraftClick();
				break;
			case R.id.ll_mark:
				if (callback != null)
					callback.onMarkClick();
				break;
			default:
				break;
		}
	}

	public void setCurrentQuestionBarCallback(QuestionBarCallback callback) {
		this.callback = callback;
	}

	/**
	 * Picks the selected or unselected mark icon and stores the flag as the icon's tag, where it
	 * can be read back as a Boolean.
	 */
	public void setMarked(boolean marked) {

		if (marked) {
			markIcon.setImageResource(R.drawable.new_exam_zt_icon_bj_s);
		} else {
			markIcon.setImageResource(R.drawable.new_exam_zt_icon_bj_n);
		}

		markIcon.setTag(marked);

	}

	/**
	 * GONE rather than INVISIBLE, so the mark area gives up its space in the bar.
	 */
	public void setMarkVisible(boolean visible) {
		if (visible) {
			markLayout.setVisibility(VISIBLE);
		} else
			markLayout.setVisibility(GONE);
	}

	public NewExamCurrentQuestionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		setClickListeners();
	}

	public NewExamCurrentQuestionBar(Context context, AttributeSet attrs,
	                                 int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		setClickListeners();
	}

	private void initTextSize() {
		// A stored value of 0 leaves the layout's own size, because setTextSize returns early on
		// 0.
		int readTextSize = Preference.getInstance().readUserTextSize();
		// 根据存储设置字体大小
		setTextSize(readTextSize);
	}


	/**
	 * Both numbers are written as plain decimal text without any bounds check, so currentIndex may
	 * be larger than totalCount.
	 */
	public void setQuestionInfo(String questionType, int currentIndex, int totalCount) {
		questionTypeText.setText(questionType);
		currentIndexText.setText(String.valueOf(currentIndex));
		totalCountText.setText(String.valueOf(totalCount));
	}

	public void setDraftVisible(boolean visible) {
		if (visible) {
			draftLayout.setVisibility(VISIBLE);
		} else
			draftLayout.setVisibility(GONE);
	}

	/**
	 * Only the question-type text is resized; the index and count keep their layout sizes. The
	 * size is in pixels, 0 is ignored, and the line spacing added is what
	 * DisplayUtils.scaleToThirtyPercent returns for the size.
	 */
	public void setTextSize(int size) {
		if (size == 0) {
			return;
		}
		if (questionTypeText != null) {
			float tempSize;
			float lineSpaceSize;
			tempSize = (float) size;
			lineSpaceSize = DisplayUtils.scaleToThirtyPercent(tempSize);
			questionTypeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tempSize);
			questionTypeText.setLineSpacing(lineSpaceSize, 1.0f);
		}
	}
}
