/*
 * Shows a question's shared stem, built from the "type", "content" and "subQuesCount" arguments.
 * bindViewData runs in onActivityCreated and needs the views that onCreateView has already found.
 * The close button and the back key both call dismissSelf. dismissSelf removes the fragment with a
 * bottom slide animation and pops the back stack.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.exam.widget.CommonContentView;
import com.talrivel.talvivel.R;

/**
 * 显示公共题干的Fragment
 * 
 */
public class ExamParentQuestionFragment extends Fragment {

	private CommonContentView contentView;
	private TextView typeView;
	private TextView subCountView;
	private ImageView closeButton;

	final void dismissSelf() {
		// getActivity() must be non-null, so this only works while the fragment is attached.
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
		ft.remove(ExamParentQuestionFragment.this);
		ft.commit();
		// 1：连同该记录一起弹出回退栈
		getActivity().getSupportFragmentManager().popBackStack(null, 1);
	}

	private void bindViewData(){
		// getArguments() must be non-null; a missing "subQuesCount" reads as 0, and the hint then
		// shows 0.
		String type = getArguments().getString("type");
		String content = getArguments().getString("content");
		int subCount = getArguments().getInt("subQuesCount");
		subCountView.setText("提示：该题目共有"+subCount+"问");
		typeView.setText(type);
		contentView.setTextColorRes(R.color.do_ques_black_1, -1);
		contentView.setHtml(content);
		closeButton.setOnClickListener(view -> dismissSelf());
	}

	@Override
	public void onResume() {
		super.onResume();
		// The root view must be focusable in touch mode and hold focus to get key events;
		// otherwise back presses go to the activity.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener((v, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				dismissSelf();
				// Returning true consumes back key events so the activity does not also handle
				// them.
				return true;
			}
			return false;
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViewData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LayoutInflater li = LayoutInflater.from(getContext());
		View  view = li.inflate(R.layout.exam_fragment_parent_all_content,container,false);
		// These view references are read by bindViewData in onActivityCreated(), so this method must run first.
		closeButton = (ImageView) view.findViewById(R.id.iv_close);
		typeView = (TextView) view.findViewById(R.id.tv_parent_ques_type);
		contentView = (CommonContentView) view.findViewById(R.id.parent_ques_content);
		subCountView = (TextView) view.findViewById(R.id.tv_parent_sub_count);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
