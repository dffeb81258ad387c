/*
 * Tests for course handouts, run against StandInServer with a logged-in user who is granted
 * storage writes. A test opens a course's chapter list, follows a chapter to its file list and
 * taps a file's download icon. It then polls Aria until the download is complete, reads the saved
 * file and opens it in the reader activity. A user who has not bought the course gets the
 * not-bought message instead.
 */
package com.obdera.talvivel.estudy.activity;

import static com.obdera.talvivel.estudy.activity.ShopJobTest.awaitText;
import static com.obdera.talvivel.estudy.activity.ShopJobTest.click;
import static com.obdera.talvivel.estudy.activity.ShopJobTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.obdera.talvivel.app.entity.PageExtra;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import standin.server.StandInServer;
import testsupport.MainLoop;

/**
 * A bought course's handouts: chapters, then the chapter's files, downloaded through Aria
 * from the shop and opened in LoadCourseDataActivity. A course not bought shows none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HandoutJobTest {

    @Before
    public void server() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setLogin(true);
        // The storage permission is granted through the shadow application, so the download can
        // write its file without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Starts the chapter list for a course, passing its id under the "courseID" extra.
     */
    static StudyCourseDataChapterListActivity chapters(String courseId) {
        Intent intent = new Intent().putExtra("courseID", courseId);
        return Robolectric.buildActivity(StudyCourseDataChapterListActivity.class, intent).setup().get();
    }

    @Test
    public void downloadAndOpenAHandout() throws Exception {
        // User 30003 gets chapters for course 2003, while user 30004 in the other test gets the
        // not-bought message.
        PageExtra.setUid("30003");
        StudyCourseDataChapterListActivity chapters = chapters("2003");
        click(awaitText(chapters, "Chapter 1 Getting started handouts"));
        final StudyCourseDataInfoListActivity files = next(chapters, StudyCourseDataInfoListActivity.class);
        awaitText(files, "The accounting equation");

        View download = files.findViewById(R.id.study_course_data_info_list_recycler_item_download_iv);
        // the row's download icon shows, so a finger can reach it
        assertTrue(download.getWidth() > 0 && download.getHeight() > 0);
        download.performClick();
        // The first row's library URL is the key under which Aria tracks its download.
        final String url = files.dataList.get(0).getLibraryUrl();
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DownloadEntity entity = Aria.download(files).getDownloadEntity(url);
                // The entity is null until Aria has registered the task, so both checks are
                // needed.
                return entity != null && entity.getState() == AbsNormalEntity.STATE_COMPLETE;
            }
        }));
        String path = Aria.download(files).getDownloadEntity(url).getDownloadPath();
        // The saved bytes are decoded as UTF-8 and compared in full, so a partial or wrong file
        // fails.
        String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        assertEquals("The accounting equation\nAssets = Liabilities + Equity\n", text);

        // Calls the listener's open handler for row 0 directly; the reader must receive the path
        // the download was saved to.
        new DataInfoDownloadListener(files).onOpenFile(0);
        LoadCourseDataActivity reader = next(files, LoadCourseDataActivity.class);
        assertEquals(path, reader.getIntent().getStringExtra("filePath"));
        // the reader (its stand-in) shows the file's name and type
        awaitText(reader, "The accounting equation.pdf\npdf");
    }

    @Test
    public void aCourseNotBoughtHasNoHandouts() throws Exception {
        PageExtra.setUid("30004");
        StudyCourseDataChapterListActivity chapters = chapters("2003");
        awaitText(chapters, "您还没有购买该课程");
    }
}
