/*
 * Queues video 9001 in DataSet with status WAIT and an address that cannot be fetched, starts
 * DownloadService for it, and waits for the failure before checking the stored status and the
 * binder's isStop flag.
 */
package com.talrivel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bokecc.sdk.mobile.download.Downloader;
import com.talrivel.application.DemoApplication;
import com.talrivel.database.DataSet;
import com.talrivel.entity.DownloadInfo;
import com.talrivel.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.Date;

/**
 * A queued video whose download fails is stored as paused (300), so it is not taken up again by
 * itself, and the service reports that no download runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DownloadServiceTest {

    @Test
    public void failedDownloadIsKeptAsPausedAndTheQueueStops() throws Exception {
        DemoApplication.init(RuntimeEnvironment.getApplication());
        File file = Const.createFile("9001");
        // no address for this id, so the downloader fails at once
        DataSet.addDownloadInfo(new DownloadInfo(1, "s", "teacher", 2, 9001, "course", "", "chapter", "video", "",
                "no-address", 0, "", Downloader.WAIT, new Date(), 0, file.getPath()));

        // The "title" extra names the queued id; create and a single start command are all the
        // service gets.
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class,
                new Intent().putExtra("title", "9001")).create().startCommand(0, 1);
        // Sleeps the test thread up to 50 times 100 ms, 5 s in all, ending early once the entry
        // Const holds for 9001 reads FAILED.
        for (int i = 0; i < 50 && (Const.get("9001") == null || Const.get("9001").getStatus() != Downloader.FAILED); i++) {
            Thread.sleep(100);
        }
        // Two seconds of main-looper time then run any main-thread work queued by the failure, so
        // the stored status is settled before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(Downloader.PAUSE, DataSet.getDownloadInfo("9001").getStatus());
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) controller.get().onBind(new Intent());
        assertTrue(binder.isStop());
    }
}
