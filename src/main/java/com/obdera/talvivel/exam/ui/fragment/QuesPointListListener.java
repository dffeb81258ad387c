/*
 * Forwards a click on a knowledge-point list item to the owning fragment, which starts practice
 * for the point at that position.
 */
package com.obdera.talvivel.exam.ui.fragment;

import app.exam.adapter.ErrorPointAdapter;

/**
 * 知识点列表的点击事件
 */
class QuesPointListListener implements ErrorPointAdapter.OnPointItemClickListener {
	final ExamQuesAndPointListFrament fragment;

	QuesPointListListener(ExamQuesAndPointListFrament fragment) {
		this.fragment = fragment;
	}

	/**
	 * 知识点进入习题
	 */
	@Override
	public void onItemClick(int position) {
		fragment.startPointPractice(position);
	}

}
