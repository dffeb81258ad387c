/*
 * Shows a calculator dialog. Code builds its last three key rows and inserts them into an inflated
 * layout that already holds the display, the memory marker and the other keys. Every key routes to
 * onClick, which handles the special keys first, passes memory keys to handleMemory and operator
 * keys to applyOperator, and appends anything else to the display. Arithmetic runs on strings
 * through ExamDecimalUtils, with operand as the left side, currentValue as the right side and
 * operator as the pending operation. The memory value persists in SettingsStore, and the
 * visibility of memoryView records whether one is stored.
 */
package com.obdera.talvivel.exam.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.framework.session.SettingsStore;
import com.obdera.framework.util.StringUtils;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.obdera.talvivel.exam.utils.ExamDecimalUtils;
import com.talrivel.talvivel.R;

public class CalculatorDialog extends DialogFragment implements View.OnClickListener {

	/**
	 * Set in onAttach, which runs before onCreateDialog uses it to inflate and size the dialog.
	 */
	private Context activity;
	private TextView resultView;
	private TextView memoryView;
	private View dialogView;

	int[] screenSize = null;
	/**
	 * Labels of the generated rows, matched as text in onClick, so the full-width ＋ and － here
	 * must equal the ones tested there.
	 */
	private String[][] keyLabels = new String[][] { { "C", "←", "√", "÷", "×" },
			{ "MC", "7", "8", "9", "－" }, { "MR", "4", "5", "6", "＋" } };
	/**
	 * Generated labels found in this string get the white key style; keys 0 to 3 are not generated
	 * and come from the layout.
	 */
	private String digitKeys = "456789";
	/**
	 * Operation waiting to be applied when the next operator or = is pressed.
	 */
	private String operator = "";
	/**
	 * Left operand: the display text captured when the last operator was pressed.
	 */
	private String operand = "";
	/**
	 * True after an operator press, so the next digit replaces the display instead of appending to
	 * it.
	 */
	private boolean freshInput = true;
	/**
	 * Right operand: the number being typed, refreshed after each digit, backspace or clear.
	 */
	private String currentValue = "";
	/**
	 * SettingsStore key under which the memory value persists from one dialog to the next.
	 */
	private String memoryKey = "AppPreference_cache";

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		screenSize = DisplayUtils.getScreenSize(activity);
		dialogView = View.inflate(activity,
				R.layout.exam_view_calculator_dialog, null);
		bindViews(dialogView);
		LinearLayout ll_cal_main = (LinearLayout) dialogView
				.findViewById(R.id.ll_cal_main);
		buildKeyboard(ll_cal_main);

		Dialog gadget = new Dialog(activity, R.style.takePhotoDialog);

		gadget.setContentView(dialogView);
		WindowManager.LayoutParams layoutParams = gadget.getWindow().getAttributes();
		layoutParams.x = 0;
		// The vertical window offset is taken from the second entry of the screen size array.
		layoutParams.y = screenSize[1];
		gadget.getWindow().setAttributes(layoutParams);
		return gadget;
	}

	private void buildKeyboard(LinearLayout parentLayout) {
		for (int i = 0; i < 3; i++) {
			LinearLayout linearLayout = new LinearLayout(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The negative bottom margin overlaps each row with the next by one pixel.
			params.setMargins(0, 0, 0, -1);
			linearLayout.setLayoutParams(params);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setBackgroundResource(R.color.common_dialog_bg);
			for (int j = 0; j < 5; j++) {
				TextView keyView = new TextView(activity);
				keyView.setLayoutParams(createKeyParams());
				keyView.setGravity(Gravity.CENTER);
				keyView.setText(keyLabels[i][j]);
				// Generated keys get an id derived from the hash of their label.
				keyView.setId(keyLabels[i][j].hashCode());
				if (i == 0 && j == 0) {
					keyView.setTextColor(getResources().getColor(R.color.red));
				} else {
					keyView.setTextColor(getResources()
							.getColor(R.color.text_gray_button));
				}
				if (digitKeys.contains(keyLabels[i][j])) {
					keyView.setBackgroundResource(R.drawable.button_cal_white_selector);
					keyView.setTextSize(21f);
				} else {
					keyView.setBackgroundResource(R.drawable.button_cal_gray_selector);
					keyView.setTextSize(22f);
				}
				keyView.setOnClickListener(this);
				linearLayout.addView(keyView);
			}
			// Index i + 1 puts the rows after the parent's first child, in label order.
			parentLayout.addView(linearLayout, i + 1);
		}
	}

	private LinearLayout.LayoutParams createKeyParams() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				DisplayUtils.dpToPx(activity, 74f));
		params.weight = 1f;
		return params;
	}

	private void bindViews(View v) {
		resultView = (TextView) v.findViewById(R.id.tv_cal_value);
		memoryView = (TextView) v.findViewById(R.id.tv_cal_m);
		v.findViewById(R.id.tv_cal_gone).setOnClickListener(this);
		// The close icon has its own listener and never reaches onClick.
		v.findViewById(R.id.iv_close).setOnClickListener(
				new CalculatorClickListener(this));
		v.findViewById(R.id.tv_cal_ms).setOnClickListener(this);
		v.findViewById(R.id.tv_cal_1).setOnClickListener(this);
		v.findViewById(R.id.tv_cal_2).setOnClickListener(this);
		v.findViewById(R.id.tv_cal_3).setOnClickListener(this);
		v.findViewById(R.id.tv_cal_madd).setOnClickListener(this);
		v.findViewById(R.id.tv_cal_0).setOnClickListener(this);
		v.findViewById(R.id.tv_cal_dot).setOnClickListener(this);
		v.findViewById(R.id.tv_cal_equal).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		TextView key = (TextView) view;
		if (view.getId() == R.id.tv_cal_gone) {
			this.dismiss();
			return;
		}
		// This guard must run before the ← and C checks, which need a non-empty display; = is not
		// listed, so it still reaches applyOperator on an empty display.
		if ("＋C←√÷×－".contains(key.getText())
				&& TextUtils.isEmpty(resultView.getText())) {
			// 显示为空时按运算键无反应
			currentValue = "";
			return;
		}
		if ("←".equals(key.getText())
				&& !TextUtils.isEmpty(resultView.getText())) {
			String currText = resultView.getText().toString().trim();
			// Drops the last character; e.g. 12.5 becomes 12.
			resultView.setText(currText.substring(0, currText.length() - 1));
			currentValue = currText.substring(0, currText.length() - 1);
			return;
		}
		if ("C".equals(key.getText())
				&& !TextUtils.isEmpty(resultView.getText())) {
			resultView.setText("");
			currentValue = "";
			operand = "";
			operator = "";
			return;
		}
		// Only one decimal point is allowed in the number being typed.
		if (!freshInput && resultView.getText().toString().contains(".")
				&& ".".equals(key.getText())) {
			return;
		}
		// C also matches this string but never gets here, because both earlier C checks return.
		if ("MCMRMSM+".contains(key.getText())) {
			handleMemory(key.getText());
			return;
		}
		if ("√÷×－＋=".contains(key.getText())) {
			// Evaluates the pending operation before the new operator replaces it. E.g. for 12 ＋ 3
			// =, ＋ stores operand 12; typing 3 sets currentValue; = shows 15, then stores = as the
			// operator and 15 as the operand.
			applyOperator(key.getText());
			operator = key.getText().toString();
			operand = resultView.getText().toString();
			freshInput = true;
		} else {
			if (freshInput) {
				// Starts a new number; a first . makes the display just ".".
				resultView.setText(key.getText().toString());
				freshInput = false;
			} else {
				// The limit counts every character, including the decimal point.
				if (resultView.getText().length() >= 15) {
					ToastUtils.showToast(activity, (CharSequence) "最大能输入15位有效数字");
				} else {
					resultView.append(key.getText().toString());
				}
			}
			currentValue = resultView.getText().toString();
		}
		resultView.requestFocus(View.FOCUS_RIGHT);
	}

	private void applyOperator(CharSequence key) {
		if ("√".equals(key)) {
			// 开根号
			resultView.setText(String.valueOf(ExamDecimalUtils.sqrt(
					resultView.getText().toString(), 5)));
			return;
		}
		// Nothing to combine yet after a clear or the first operator, so the display stays as
		// typed.
		if (operand.equals("")) {
			operand = "";
			return;
		}
		// A stored = or √ matches no branch, so the next operator only captures the shown value as
		// its operand.
		if ("＋".equals(operator)) {
			resultView.setText(String.valueOf(ExamDecimalUtils.add2(operand,
					currentValue)));
		} else if ("－".equals(operator)) {
			resultView.setText(String.valueOf(ExamDecimalUtils.subtract2(
					operand, currentValue)));
		} else if ("×".equals(operator)) {
			String mul = ExamDecimalUtils.multiply2(operand, currentValue);
			// Products longer than 16 characters leave the display unchanged.
			if (mul.length() > 16) {
				ToastUtils.showToast(activity, (CharSequence) "输入的已超出计算范围");
			} else {
				resultView.setText(mul);
			}
		} else if ("÷".equals(operator)) {
			resultView.setText(String.valueOf(ExamDecimalUtils.divide(operand,
					currentValue, 5)));
		}
	}

	private void handleMemory(CharSequence key) {
		// The memory marker's visibility is the flag that a value is stored, so MC clears both.
		if ("MC".equals(key)) {
			SettingsStore.getInstance().remove(memoryKey);
			memoryView.setVisibility(View.GONE);
		} else if ("MS".equals(key)
				&& StringUtils.isNotEmpty(resultView.getText().toString())) {
			SettingsStore.getInstance().saveString(memoryKey,
					resultView.getText().toString());
			memoryView.setVisibility(View.VISIBLE);
		} else if ("MR".equals(key)) {// 把存储器里的数搬出来
			// isShown is true only if every ancestor is visible too.
			if (memoryView.isShown()) {
				String memoryValue = SettingsStore.getInstance().getString(
						memoryKey, "0");
				resultView.setText(memoryValue);
			} else {
				ToastUtils.showToast(activity, (CharSequence) "存储器中没有数值");
			}
		} else if ("M+".equals(key)) {
			if (!memoryView.isShown()) {
				ToastUtils.showToast(activity, (CharSequence) "存储器中没有数值");
				return;
			}
			// 把当前内存里的值取出来，再和存储器里的数相加(取完之后还要覆盖掉)
			if (memoryView.isShown() && resultView.getText().length() > 0) {
				String memoryValue = SettingsStore.getInstance().getString(
						memoryKey, "0");

				resultView.setText(String.valueOf(ExamDecimalUtils.add2(
						memoryValue, resultView.getText().toString())));

				SettingsStore.getInstance().saveString(
						memoryKey,
						resultView.getText().toString());
			}
		}
	}
}
