package com.obdera.talvivel.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.obdera.baseui.BaseUiIds;
import com.obdera.talvivel.newexam.activity.NewExamErrorAndFavCountActivity;
import com.talrivel.talvivel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The base life cycle as a real screen sees it: the layout hook (setupContentView) runs before
 * initViews, the listener hook and loadData after them, and the title bar, error and loading views
 * are put in place by setContentView and shown and hidden by the base.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BaseModelFragmentActivityTest {

    @Test
    public void hooksRunInOrderAndOverlaysSwitch() {
        Intent intent = new Intent().putExtra("allQuesCount", 250);
        NewExamErrorAndFavCountActivity screen = Robolectric
                .buildActivity(NewExamErrorAndFavCountActivity.class, intent).setup().get();

        // setupContentView read the intent before initViews built the list; loadData filled it.
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_count_list);
        assertEquals(3, list.getAdapter().getItemCount());

        FrameLayout title = (FrameLayout) screen.findViewById(BaseUiIds.base_title);
        assertEquals(1, title.getChildCount());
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
