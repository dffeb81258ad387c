/*
 * Opens the study record screen under Robolectric for user 10001 and waits on its headLoaded and
 * listLoaded flags before checking the counts and records it shows. Gateway requests need the key
 * stored under "public_key_sp": the first test fetches it with PublicKeyRequester before opening
 * the screen, and the second empties it so the first load fails, then retries through
 * StudyRecordRetryClickListener once the key has been fetched again.
 */
package com.obdera.talvivel.user.activity;

import standin.server.StandInServer;
import static com.obdera.talvivel.user.UserTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.obdera.dlnet.mivonix.PublicKeyRequester;
import com.talrivel.talvivel.R;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.home.activity.HomePagesJobTest;
import lib.core.framework.module.CorePreferences;
import com.obdera.talvivel.user.bean.StudyRecordCourseRecordBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import com.obdera.talvivel.user.UserTestSupport;

/**
 * The study records: the head counts and the user's video records, newest first, come
 * through the gateway.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StudyRecordJobTest {

    @Before
    public void loggedIn() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setUid("10001");
        PageExtra.setLogin(true);
    }

    @Test
    public void headAndRecordsOfTheUserAreShown() throws Exception {
        // the gateway key, as the app's start fetches it
        new PublicKeyRequester().requestPublicKey();
        // Polled until the key lands in CorePreferences, so the screen built next has it for its
        // requests.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !CorePreferences.getInstance().getString("public_key_sp", "").isEmpty();
            }
        });
        final UserStudyRecordActivity screen = Robolectric.buildActivity(UserStudyRecordActivity.class).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.headLoaded && screen.listLoaded;
            }
        });
        // Records are read by position, so the order the screen keeps is part of the check: index
        // 0 must be the newest.
        assertEquals("2", screen.numVideoText.getText().toString());
        assertEquals("0%", screen.numPercentageText.getText().toString());
        assertEquals(2, screen.records.size());
        assertEquals("4002", ((StudyRecordCourseRecordBean.RecordListBean) screen.records.get(0)).getVideoId());
        assertEquals("120", ((StudyRecordCourseRecordBean.RecordListBean) screen.records.get(1)).getNextBeginTime());
        // a record's row wraps its content, its cover included
        await(HomePagesJobTest.rowWraps(screen, "Accounting Basics - Lectures"));
    }

    @Test
    public void retryAfterAFailedFirstLoadShowsTheRecords() throws Exception {
        // no gateway key yet: the first load fails and fetches the key, as on the first gateway call
        CorePreferences.getInstance().putString("public_key_sp", "");
        final UserStudyRecordActivity screen = Robolectric.buildActivity(UserStudyRecordActivity.class).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for both makes sure the failure has been shown before the retry, not
                // just that the key is back.
                return !CorePreferences.getInstance().getString("public_key_sp", "").isEmpty()
                        && screen.findViewById(R.id.ll_list).getVisibility() == View.GONE;
            }
        });
        // The listener is built on the screen and clicked directly with a null view instead of
        // through a laid-out control.
        new StudyRecordRetryClickListener(screen).onClick(null);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.headLoaded && screen.listLoaded;
            }
        });
        // The retry loads the same two records the first test sees.
        assertEquals(2, screen.records.size());
    }
}
