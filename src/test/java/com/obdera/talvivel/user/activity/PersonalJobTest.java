/*
 * Drives the personal screens under Robolectric and checks what reaches the server and what the
 * screens show. The session lives in static PageExtra fields that persist across tests, so the
 * account test switches the uid itself. profile() and modify() turn asynchronous work into
 * blocking steps: each starts a request or screen, then polls MainLoop.waitFor until a callback
 * result or the finishing flag shows it is done. texts() flattens a view tree into one string that
 * the account test searches.
 */
package com.obdera.talvivel.user.activity;

import standin.server.StandInServer;
import testsupport.MainLoop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.baseui.image.crop.CropImageHelper;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.user.response.UserDataResponse;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Callable;

import lib.core.module.user.request.UserRequestManager;
import com.obdera.talvivel.user.UserTestSupport;

/**
 * The personal settings: nickname and signature are saved on the member API and read
 * back, the cropped avatar goes to the file server the upload grant names and becomes the
 * profile's icon, and log out ends the session. The personal account lists the point records
 * under the labelled balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PersonalJobTest {

    @Before
    public void loggedIn() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setUid("40001");
        PageExtra.setLogin(true);
    }

    static UserDataResponse.DataBean.UserInfoBean profile() throws Exception {
        // A one-slot array lets the anonymous callback hand its result out, since a captured local
        // must stay effectively final; a non-null slot signals that the answer arrived.
        final DataResult[] got = new DataResult[1];
        UserRequestManager.getInstance().getUserData("40001", new ResultCallback() {
            @Override
            public void buildDataCallBack(DataResult result) {
                got[0] = result;
            }
        });
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null;
            }
        }));
        return ((UserDataResponse) got[0].getResultList().get(0)).getData().getUserInfo();
    }

    /**
     * Opens the modify screen with the given modify_type, types the text and submits through the
     * title bar's right button; it returns only after the screen finishes with RESULT_OK, so a
     * failed save fails the calling test.
     */
    static void modify(int type, String text) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalModifyActivity.class)
                .putExtra("tittle_name", "t").putExtra("modify_type", type);
        final PersonalModifyActivity screen = Robolectric.buildActivity(PersonalModifyActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_personal_modify)).setText(text);
        screen.titleBar.getRightButton().performClick();
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        }));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void profileIsSavedAvatarUploadedAndLogoutEndsTheSession() throws Exception {
        // The text saved with type 1 is read back below as the nickname and the text saved with
        // type 2 as the personal info; both saves finish before either read.
        modify(1, "Neo2024");
        modify(2, "Study every day");
        assertEquals("Neo2024", profile().getNickName());
        assertEquals("Study every day", profile().getPersonalInfo());

        final PersonalSetActivity screen = Robolectric.buildActivity(PersonalSetActivity.class).setup().get();
        Bitmap cropped = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        // The bitmap is saved under uid 40001 first, so the avatar file exists when
        // onActivityResult is fed the same bitmap directly with request code 958.
        CropImageHelper.getInstance().saveBitmap("40001", cropped, screen);
        screen.onActivityResult(958, Activity.RESULT_OK, new Intent().putExtra("extra-data", cropped));
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return screen.iconUrl != null && screen.iconUrl.contains("/upload/files/");
            }
        }));
        // Copied into a final local for the callback; the profile is then polled, one full request
        // per check, until the server holds the same address.
        final String url = screen.iconUrl;
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return url.equals(profile().getIconUrl());
            }
        }));

        // A volume key press must leave the screen open; in this test the logout button is what
        // ends it.
        screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.btn_personal_loginout).performClick();
        // Runs the main-thread work the click posted, so the session is cleared before the
        // asserts; the uid ends as an empty string, not null.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PageExtra.isLogin());
        assertEquals("", PageExtra.getUid());
        assertTrue(screen.isFinishing());
    }

    /** The avatar kept is the cut square scaled to 160 px, not the whole picture. */
    @Test
    public void cropKeepsTheCutSquareAsTheAvatar() throws Exception {
        Intent picked = new Intent().putExtra("data", Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class)
                .putExtra(CropImageActivity.TYPE, CropImageActivity.GALLERY).putExtra("intent", picked);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        crop.cropButton.performClick();
        // The kept file is read from disk for the uid set in loggedIn; 160x160 from a picture only
        // 120 high shows the square cut was scaled, not the whole image kept.
        Bitmap kept = BitmapFactory.decodeFile(CropImageHelper.getInstance().getAvatarFile("40001", crop).getPath());
        assertEquals(160, kept.getWidth());
        assertEquals(160, kept.getHeight());
    }

    /**
     * Walks the tree depth first and appends each TextView's text followed by "|"; other leaves
     * add nothing. Views X, A and B give "X|A|B|", which contains "|A|B|" because A and B are
     * whole, adjacent texts.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder shown = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return shown.toString();
    }

    @Test
    public void accountShowsEachRecordUnderTheLabelledBalance() throws Exception {
        // Overrides the uid from loggedIn: the records asserted below belong to user 10001.
        PageExtra.setUid("10001");
        final PersonalAccountActivity screen = Robolectric.buildActivity(PersonalAccountActivity.class).setup().get();
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.detailAdapter.getItemCount() > 0;
            }
        }));
        // Lets the RecyclerView lay out its rows, since texts() only sees rows that exist as child
        // views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String shown = texts(screen.recyclerView);
        // The balance is whatever the other jobs have left (a paid paper takes 50).
        assertTrue(shown, shown.contains("|剩余瑞豆：|" + screen.accountHeaderText.getText() + "|"));
        assertTrue(shown, shown.contains("|registration gift|2024-01-01 08:00:00|+120|"));
    }
}
