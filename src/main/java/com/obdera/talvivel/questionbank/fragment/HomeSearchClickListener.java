/*
 * Opens search from the home search box, but only once camera permission is settled. It configures
 * the shared PermissionHelper with two prompt strings and the fragment as its callback. It then
 * shows the rationale dialog over the home root layout, or starts SearchActivity straight away
 * when the permission is already held.
 */
package com.obdera.talvivel.questionbank.fragment;

import android.Manifest;
import android.view.View;

import com.obdera.talvivel.app.helper.PermissionHelper;
import com.obdera.talvivel.search.activity.SearchActivity;
import com.talrivel.talvivel.R;

class HomeSearchClickListener implements View.OnClickListener {
    final QuestionBankHomeFragment fragment;

    HomeSearchClickListener(QuestionBankHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PermissionHelper.getInstance().bindFragment(fragment)
                .configure(fragment.getString(R.string.talvivel_edu_want_get_the_camera)
                        , fragment.getString(R.string.talvivel_edu_want_get_the_camera_is_use)
                        , fragment, Manifest.permission.CAMERA);
        if (!PermissionHelper.getInstance().hasPermission(Manifest.permission.CAMERA)) {
            PermissionHelper.getInstance().showRationaleDialog(fragment.homeRootLayout);
        } else {
            SearchActivity.start(fragment.context);
        }
    }
}
