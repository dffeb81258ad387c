/*
 * A Robolectric test that opens the branch list screen, waits for its rows and taps the first one.
 * It checks that the tap starts the detail screen with a page url ending in the first branch's id,
 * that the detail screen's web view loads exactly that url, and that the server's page for that id
 * contains 150.00.
 */
package com.talrivel.talvivel;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

import static com.talrivel.talvivel.TalrivelJobs.hasRows;
import static com.talrivel.talvivel.TalrivelJobs.nextStarted;
import static com.talrivel.talvivel.TalrivelJobs.tapRow;
import static com.talrivel.talvivel.TalrivelJobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Referral earnings: the branch list comes from the server, and a branch opens its page with
 * its referrals and earnings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FenxiaoJobTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the server is up before any screen is built.
        StandInServer.startInJvm();
    }

    @Test
    public void branchOpensItsEarningsPage() throws Exception {
        FenxiaoActivity branches = Robolectric.buildActivity(FenxiaoActivity.class).setup().get();
        RecyclerView list = branches.findViewById(R.id.test_vp);
        // The rows come after setup, so the tap waits until hasRows(list, 5) holds.
        waitFor(hasRows(list, 5));
        tapRow(list, 0);

        Intent page = nextStarted(branches);
        assertEquals(FenxiaoDetailActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertTrue(url, url.endsWith("/webapp/fenxiao/page?id=1"));
        FenxiaoDetailActivity detail = Robolectric.buildActivity(FenxiaoDetailActivity.class, page).setup().get();
        // The url loaded must equal the extra, not just end like it.
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.imageView)).getLastLoadedUrl());
        assertTrue(TalrivelJobs.get("/webapp/fenxiao/page?id=1").contains("150.00"));
    }
}
