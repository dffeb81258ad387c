/*
 * Shows a two-button dialog with a title and content. onCreateDialog inflates the layout and
 * builds a Dialog offset vertically by a screen-size value. onActivityCreated then finds the views
 * and applies the stored texts, colors, click handlers and button visibility. onStart stretches
 * the window to the display width, and onResume installs a back-key listener. Button clicks go to
 * the DialogCallback and then dismiss, which always allows state loss.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.talrivel.talvivel.R;

/**
 * 对话框BaseDialogFragment
 * 
 */
public class ExamBaseDialogFragment extends DialogFragment {

	/**
	 * Set in onCreateDialog and read by every view lookup in onActivityCreated.
	 */
	private View dialogView;

	private TextView titleView, contentView, leftButton, rightButton;

	private String titleText, contentText, leftText, rightText;
	private SpannableString spannedContent;

	/**
	 * These hold color resource ids; 0 means none was given, and the layout's own color is kept.
	 */
	private int titleColor, contentColor, leftColor, rightColor;

	private Resources resources;

	/**
	 * Read from the "is_support_night_mode" argument in onCreate and false when there are no
	 * arguments.
	 */
	private boolean supportNightMode = false;// 是否支持夜间模式

	public static interface DialogCallback {
		public void onLeftClick();

		public void onRightClick();

		/**
		 * 对话框消除事件
		 */
		public void onDialogDismiss();

		/**
		 * 返回键抬起 (BackKeyListener)
		 */
		public void onBack();

	}

	/**
	 * Package-private; while it is null, button clicks do nothing, not even dismiss the dialog.
	 */
	DialogCallback listener;

	private boolean hideRightButton;
	private boolean hideLeftButton;

	private Context context;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onCreateDialog inflates with this context, so onAttach has to have run before the dialog
		// is built.
		this.context = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
		supportNightMode = getArguments() != null ? getArguments().getBoolean("is_support_night_mode", false) : false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		resources = getResources();
		// dialogView is assigned only in onCreateDialog(), so it must run before this method or these lookups
		// throw NullPointerException.
		titleView = (TextView) dialogView
				.findViewById(R.id.dialog_title);
		contentView = (TextView) dialogView
				.findViewById(R.id.dialog_content);
		leftButton = (TextView) dialogView
				.findViewById(R.id.dialog_bottom_left_btn);
		rightButton = (TextView) dialogView
				.findViewById(R.id.dialog_bottom_right_btn);
		dividerLine = dialogView.findViewById(R.id.left_right_line);
		titleView.setText(titleText);
		if (titleColor != 0) {
			// getColor resolves the resource id to an ARGB value, for example R.color.x to
			// 0xFF000000.
			titleView.setTextColor(resources.getColor(titleColor));
		}
		// If StringUtils.isEmpty reports contentText empty, the spanned text is shown instead;
		// plain text wins when both are set.
		if (StringUtils.isEmpty(contentText))
			contentView.setText(spannedContent);
		else
			contentView.setText(contentText);
		if (titleColor != 0) {
			contentView.setTextColor(resources.getColor(contentColor));
		}
		leftButton.setText(leftText);
		if (titleColor != 0) {
			leftButton.setTextColor(resources.getColor(leftColor));
		}
		rightButton.setText(rightText);
		if (titleColor != 0) {
			rightButton.setTextColor(resources.getColor(rightColor));
		}
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onLeftClick();
					// The callback runs before dismissal, so it can still read the dialog's state.
					dismiss();
				}
			}
		});

		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onRightClick();
					dismiss();
				}
			}
		});
		// The divider between the buttons is hidden when either one is hidden, leaving a single
		// full-width button.
		if (hideRightButton) {
			rightButton.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
		}
		if (hideLeftButton) {
			leftButton.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
		}
	}

	private View dividerLine;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		dialogView = View.inflate(context, R.layout.exam_question_base_dialog,
				null);
		Dialog dialog = new Dialog(context, R.style.exam_dialog_style);
		dialog.setContentView(dialogView);
		// Touching outside cancels the dialog, which also ends in onDismiss and onDialogDismiss.
		dialog.setCanceledOnTouchOutside(true);
		int [] size = DisplayUtils.getScreenSize(context);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.x = 0;
		// The y offset is the second entry of DisplayUtils.getScreenSize, with x fixed at 0.
		lp.y = size[1];
		dialog.getWindow().setAttributes(lp);
		return dialog;

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The listener is told before the superclass finishes dismissal.
		if (listener != null)
			listener.onDialogDismiss();
		super.onDismiss(dialog);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void dismiss() {
		// Every dismissal, including button clicks, goes through dismissAllowingStateLoss, so
		// dismissing after the activity saved its state does not throw IllegalStateException.
		super.dismissAllowingStateLoss();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new BackKeyListener is installed on getDialog() each time onResume() runs.
		getDialog().setOnKeyListener(new BackKeyListener(this));
	}

	@Override
	public void onStart() {
		super.onStart();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// Only the width changes, to the full display width in pixels; the height is kept from the
		// window's current attributes.
		getDialog().getWindow().setLayout(dm.widthPixels,
				getDialog().getWindow().getAttributes().height);

	}
}
