package com.obdera.talvivel.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.baseui.BaseUiIds;
import com.obdera.talvivel.user.activity.SettingsActivity;
import com.talrivel.talvivel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The base life cycle as a real screen sees it: the layout hook (initContentView) runs before
 * initViews, the listener hook after it, and the title bar, error and loading views are put in
 * place by setContentView and shown and hidden by the base.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BaseModelFragmentActivityTest {

    @Test
    public void hooksRunInOrderAndOverlaysSwitch() {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // initContentView set the layout and titled the bar before initViews found the rows;
        // initListeners then reached the rows initViews had found.
        FrameLayout title = (FrameLayout) screen.findViewById(BaseUiIds.base_title);
        assertEquals(1, title.getChildCount());
        assertEquals("系统设置", ((TextView) title.findViewById(R.id.bar_title)).getText().toString());
        assertTrue(screen.findViewById(R.id.rl_clear_all).hasOnClickListeners());

        View error = screen.errorView.getView();
        View loading = screen.loadingView.getView();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());

        screen.showLoadingView();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        screen.showErrorView();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        screen.hideErrorView();
        assertEquals(View.GONE, error.getVisibility());
    }
}
