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
	 * Null until a(Context) runs.
	 */
	public Context context;

	protected void onDataReady() {

	}

	protected void onVisibilityChanged(int visibility) {

	}

	@Override
	public void a(Context context) {
		super.a(context);
		this.context = context;
	}

	@TargetApi(11)
	@Override
	public Animation a(int transit, boolean enter, int nextAnim) {
		Animation anim = super.a(transit, enter, nextAnim);
		try {
			// Falls back to loading the nextAnim resource when the base class supplies no
			// animation; any exception is printed and the base result, possibly null, is returned.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
					&& anim == null && nextAnim != 0) {
				anim = AnimationUtils.loadAnimation(d(), nextAnim);
			}
		} catch (Exception ex) {
		    ex.printStackTrace();
		}
		return anim;
	}

}
