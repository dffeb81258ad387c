/*
 * Hosts an answer card: a RelativeLayout wraps the subclass layout from getLayoutId, and once the
 * activity exists the view with id answer_card is attached to an AnswerCardAdapter delegate and
 * filled using callback.getCount(). The host supplies item data, counts and close handling through
 * an AnswerCardCallback. setCallback must run before onActivityCreated, because bindAnswerCard
 * reads callback without a null check.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obdera.talvivel.exam.entity.QuesPart;
import com.obdera.talvivel.exam.view.answercard.AnswerCardView;
import com.obdera.talvivel.exam.view.answercard.AnswerItemView;
import com.talrivel.talvivel.R;

/**
 * 答题卡Fragment
 */
public abstract class ExamBaseAnswerCardFragment extends Fragment {

	protected AnswerCardCallback callback;

	private ViewGroup container;

	/**
	 * Built at construction with this fragment; it gets its card view only in setupAnswerCard.
	 */
	private AnswerCardView.AnswerCardDelegate answerCardListener = new AnswerCardAdapter(
			this);

	/**
	 * getView() is non-null only after onCreateView, and the card is looked up again on each call
	 * rather than cached.
	 */
	private AnswerCardView findAnswerCardView() {
		AnswerCardView view = (AnswerCardView) getView().findViewById(
				R.id.answer_card);
		return view;
	}

	// 初始化Fragment中的View
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The container argument is ignored, so the returned root is always this new
		// RelativeLayout with the content filling it.
		this.container = new RelativeLayout(getActivity());
		View content = createContentView(inflater, this.container,
				savedInstanceState);
		this.container.addView(content, new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		return this.container;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The card lookup goes through getView(), so the layout from getLayoutId must contain a view
		// with id answer_card.
		setupAnswerCard();
	}

	/**
	 * 创建内容View
	 */
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the layout root comes back unattached and onCreateView adds it
		// to the wrapper once.
		LayoutInflater li = LayoutInflater.from(getContext());
		return li.inflate(getLayoutId(), container, false);
	}

	protected abstract int getLayoutId();

	/**
	 * 绑定答题卡
	 */
	public void setupAnswerCard() {
		answerCardListener.attach(findAnswerCardView());
		bindAnswerCard();
	}

	/**
	 * 绑定答题卡
	 */
	protected void bindAnswerCard() {
		// Throws NullPointerException if no callback was set; 5 is passed unchanged as fillPanels'
		// second argument.
		findAnswerCardView().fillPanels(callback.getCount(), 5);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onCardReady fires here only when setCallback ran before the fragment attached; a
		// callback set later never gets this call.
		if (callback != null) {
			callback.onCardReady();
		}
	}

	public static abstract class AnswerCardCallback {

		public abstract void onItemSelected(int position);

		public abstract int getCount();

		public abstract AnswerItemView.ItemModel getItemView(int position);

		public abstract int getQuestionCount(int position);

		/**
		 * 获取题目
		 * 
		 */
		public abstract QuesPart getQuesPart(int position);

		/**
		 * 答题卡准备完毕
		 */
		public abstract void onCardReady();

		/**
		 * 关闭答题卡
		 * 
		 */
		public abstract boolean closeCard();

	}

	public void setCallback(AnswerCardCallback callback) {
		this.callback = callback;
	}
}
