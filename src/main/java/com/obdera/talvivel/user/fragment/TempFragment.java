/*
 * Fragment whose only setup step is inflating the user_fragment layout in initData; it binds no
 * views.
 */
package com.obdera.talvivel.user.fragment;

import android.os.Bundle;

import com.obdera.talvivel.app.activity.BaseModelFragment;
import com.talrivel.talvivel.R;

public class TempFragment extends BaseModelFragment{

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.user_fragment);
    }
}
