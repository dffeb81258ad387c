/*
 * Checks under Robolectric that the settings screen's toggles write through to Preference and
 * PlayerSettings, that a second screen starts from those stored values, and that uploadLog sends
 * the log file's text and a log entry with content, both found in the server's tables through
 * UserTestSupport.table.
 */
package com.obdera.talvivel.user.activity;

import standin.server.StandInServer;
import static com.obdera.talvivel.user.UserTestSupport.await;
import static com.obdera.talvivel.user.UserTestSupport.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.obdera.talvivel.app.entity.Preference;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.Callable;

import player.settings.PlayerSettings;
import com.obdera.talvivel.user.UserTestSupport;

/**
 * Settings: the message and player switches are stored and survive a new screen, and the
 * log upload sends the log file and then its log entry to the analysis server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsJobTest {

    @Before
    public void server() throws Exception {
        // Each test starts with the server running in this JVM; this one needs no login.
        StandInServer.startInJvm();
    }

    @Test
    public void switchesAreStoredAndTheLogIsUploaded() throws Exception {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The starting values are read rather than assumed, because stored switches outlive a
        // test; each click is then checked as an inversion.
        boolean receive = Preference.getInstance().readIsReceiveMsg();
        boolean speed = PlayerSettings.getInstance().isSpeedPlayer();
        screen.findViewById(R.id.tb_set_message).performClick();
        screen.findViewById(R.id.tb_set_net_player).performClick();
        assertEquals(!receive, Preference.getInstance().readIsReceiveMsg());
        assertEquals(!speed, PlayerSettings.getInstance().isSpeedPlayer());

        // a new screen reads the stored switches, and a click turns each back
        final SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        again.findViewById(R.id.tb_set_message).performClick();
        again.findViewById(R.id.tb_set_net_player).performClick();
        assertEquals(receive, Preference.getInstance().readIsReceiveMsg());
        assertEquals(speed, PlayerSettings.getInstance().isSpeedPlayer());

        // External storage must read as mounted; the log is written at the storage root as the
        // package name plus ".txt", with its directory created first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File log = new File(Environment.getExternalStorageDirectory(), again.getPackageName() + ".txt");
        log.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(log);
        writer.write("settings log line");
        writer.close();
        again.uploadLog();
        // The screen finishing marks the end of the upload, so the tables are read only after it.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return again.isFinishing();
            }
        });
        // Passing the table's text as the assert message shows what was stored when the check
        // fails.
        String files = table("logFiles");
        assertTrue(files, files.contains("settings log line"));
        String logs = table("logs");
        assertTrue(logs, logs.contains("/analysisApi/logs/"));
        assertFalse(logs, logs.contains("\"content\":\"\""));
    }
}
