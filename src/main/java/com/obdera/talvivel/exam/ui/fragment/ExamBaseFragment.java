/*
 * Base fragment that keeps the attaching Context and loads the transition's animation resource
 * itself when the superclass supplies none. Subclasses override the empty hooks onDataReady and
 * onVisibilityChanged.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Fragment
 * 
 */
public class ExamBaseFragment extends Fragment {

	/**
	 * Null until onAttach(Context) runs.
	 */
	public Context context;

	protected void onDataReady() {

	}

	protected void onVisibilityChanged(int visibility) {

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@TargetApi(11)
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		// A non-null animation from super is returned as is; a failed load is only printed, and
		// null or super's result is returned.
		Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
					&& anim == null && nextAnim != 0) {
				anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
			}
		} catch (Exception ex) {
		    ex.printStackTrace();
		}
		return anim;
	}

}
