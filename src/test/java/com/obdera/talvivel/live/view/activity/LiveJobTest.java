/*
 * Walks a live class from LiveCourseChapterListActivity through LiveLoadingActivity to
 * LivingPlayActivity, building each screen by hand from the intent the previous one started. Along
 * the way it checks the room data, the chat, the turn to full screen and two failure paths. Native
 * graphics mode lets text layouts and view sizes be measured for real, which the one-line chat
 * check and the full-screen sizes depend on. The static helpers nextStarted, chapterList and
 * assertFullScreenAndBack are package-visible, and ReplayJobTest reuses them. Uid 10001 reaches
 * the live room, while 10002 is shown as not having bought course 8001.
 */
package com.obdera.talvivel.live.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.estudy.activity.LiveCourseChapterListActivity;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.live.view.PlayerController;
import live.callback.ChatRowClickListener;
import player.adapter.ChatAdapter;
import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Join a live class: the live course's chapter list offers the room that is live now, the
 * room's cc data leads through the loading screen's room login to the playing screen, which shows
 * the room's intro, and a chat message sent there comes back to the room's chat list, shown whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveJobTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.startInJvm();
    }

    static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        // Polls until the activity has started something, then returns that intent.
        // getNextStartedActivity takes the intent off the shadow's queue, so a later call sees the
        // next one or null. A false result from the wait fails the test through assertTrue.
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        }));
        return next[0];
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly. Unlike the home tab's helpers, it does not ask whether the view is shown.
     */
    static boolean textShown(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (textShown(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The chapter list reads its course from the courseID extra. Its data arrives after setup()
     * returns, so callers wait for the text they need.
     */
    static LiveCourseChapterListActivity chapterList(String courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCourseChapterListActivity.class);
        intent.putExtra("courseID", courseId);
        return Robolectric.buildActivity(LiveCourseChapterListActivity.class, intent).setup().get();
    }

    @Test
    public void joinTheLiveRoomAndChat() throws Exception {
        // The uid must be set before the list is built, because the list's course data depends on
        // it. 10001 has the course, unlike 10002 in liveCourseNotBoughtShowsNoRoom.
        PageExtra.setUid("10001");
        LiveCourseChapterListActivity list = chapterList("8001");
        final View goToRoom = list.findViewById(R.id.study_live_course_go_to_live_room_layout);
        final TextView roomName = list.findViewById(R.id.study_live_course_go_to_live_name_tv);
        // The room name appears only once the course data has arrived, so the go-to-room bar's
        // visibility is checked only after this wait.
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1.2 Open class room".equals(roomName.getText().toString());
            }
        }));
        assertEquals(View.VISIBLE, goToRoom.getVisibility());

        goToRoom.performClick();
        Intent loading = nextStarted(list);
        assertEquals(LiveLoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("CCROOM8102", loading.getStringExtra("roomID"));

        // Once set up, the loading screen logs into the room by itself, starts the playing screen
        // and finishes. Both effects are asserted.
        LiveLoadingActivity login = Robolectric.buildActivity(LiveLoadingActivity.class, loading).setup().get();
        Intent play = nextStarted(login);
        assertEquals(LivingPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(login.isFinishing());

        LivingPlayActivity room = Robolectric.buildActivity(LivingPlayActivity.class, play).setup().get();
        // the room's intro comes from the room's data
        assertTrue(textShown(room.getWindow().getDecorView(), "Questions and answers, open every day."));
        // the barrage bar is the full screen's: not over the portrait player
        assertFalse(room.findViewById(R.id.cc_live_send_barrage_emoji_view).isShown());
        ((EditText) room.findViewById(R.id.chat_et)).setText("hello teacher");
        // The sent message counts only once it comes back into the chat list's adapter, so the
        // test waits on the item count and not on the click.
        room.findViewById(R.id.chat_send_tv).performClick();
        final RecyclerView chat = room.findViewById(R.id.new_live_chat_recyclerView);
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chat.getAdapter().getItemCount() == 1;
            }
        }));
        // the message shows whole on one line, not wrapped to the avatar's width
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row can still be unlaid when the count first reaches 1, so each poll looks
                // up the message view again until it has a layout with a single line.
                TextView message = chat.findViewById(R.id.new_live_chat_content_tv);
                return message != null && message.getLayout() != null && message.getLayout().getLineCount() == 1;
            }
        }));
    }

    /** The device turns as the activity asks, then the main looper lays the screen out. */
    static void turn(ActivityController<?> controller, boolean landscape) {
        // The +land and +port qualifiers change only the orientation on top of the current ones.
        // configurationChange delivers the new configuration to the activity, and idling lets the
        // layout finish before any size is read.
        RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
        controller.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The toggle turns the activity to landscape, where the video fills the screen, and back upright to 220dp. */
    static void assertFullScreenAndBack(ActivityController<? extends Activity> controller, View toggle, TextureView video) {
        Activity activity = controller.get();
        View content = activity.findViewById(android.R.id.content);
        toggle.performClick();
        // The click only requests landscape. Robolectric does not turn the device by itself, so
        // turn() applies the matching qualifier before any size is compared.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        turn(controller, true);
        // In landscape the video must match the content view in both height and width.
        assertEquals(content.getHeight(), video.getHeight());
        assertEquals(content.getWidth(), video.getWidth());

        toggle.performClick();
        turn(controller, false);
        // Upright, the height is 220dp in pixels: at density 2.0 that is 220 × 2 = 440 px, and
        // Math.round covers densities that give a fraction.
        assertEquals(Math.round(220 * activity.getResources().getDisplayMetrics().density), video.getHeight());
    }

    @Test
    public void fullScreenVideoFillsTheScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingPlayActivity.class);
        // The play screen is built straight from an intent, with no room login before it; only the
        // isShowDoc extra is given.
        intent.putExtra("isShowDoc", "noDoc");
        ActivityController<LivingPlayActivity> controller = Robolectric.buildActivity(LivingPlayActivity.class, intent).setup();
        LivingPlayActivity room = controller.get();
        // textureView is private to the activity, so it is read by reflection.
        TextureView video = ReflectionHelpers.getField(room, "textureView");
        assertFullScreenAndBack(controller, room.findViewById(R.id.tv_portrait_portrait_cut), video);
        // upright again, the player is told the portrait mode, 10 (11 is full screen)
        assertEquals(10, (int) ReflectionHelpers.getField(PlayerController.getInstance(), "mode"));
    }

    static View chatRow(RecyclerView chat, String text) {
        for (int i = 0; i < chat.getChildCount(); i++) {
            if (textShown(chat.getChildAt(i), text)) {
                return chat.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void chatRowTapGivesItsPlaceAfterTheOldestMessageDrops() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingPlayActivity.class);
        intent.putExtra("isShowDoc", "noDoc");
        LivingPlayActivity room = Robolectric.buildActivity(LivingPlayActivity.class, intent).setup().get();
        RecyclerView chat = room.findViewById(R.id.new_live_chat_recyclerView);
        // A one-element array lets the anonymous listener record the tapped position. -1 means
        // that no tap arrived.
        final int[] tapped = {-1};
        ((ChatAdapter) chat.getAdapter()).setListener(new ChatRowClickListener() {
            @Override
            public void onChatRowClick(int position) {
                tapped[0] = position;
            }
        });
        // m0 to m299 make 300 messages, so one more message makes the oldest one drop.
        ArrayList<ChatMessage> history = new ArrayList<>();
        for (int i = 0; i < 300; i++) {
            ChatMessage message = new ChatMessage();
            message.setMessage("m" + i);
            history.add(message);
        }
        room.historyChatMessage(history);
        shadowOf(Looper.getMainLooper()).idle();
        // Before the drop, m298 is at adapter position 298.
        assertTrue(chatRow(chat, "m298") != null);
        // the 301st message drops the oldest, so the row showing m298 moves up to 297
        ChatMessage last = new ChatMessage();
        last.setMessage("m300");
        room.publicChatMessage(last);
        shadowOf(Looper.getMainLooper()).idle();
        // After m0 drops, m298 sits at 297 (298 − 1). The click must report the row's current
        // place, not the place it had when it was bound.
        chatRow(chat, "m298").performClick();
        assertEquals(297, tapped[0]);
    }

    @Test
    public void roomLoginWithoutViewerNameFails() throws Exception {
        // The room and viewer ids are given but zbName is empty, and the loading screen must
        // refuse the login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveLoadingActivity.class);
        intent.putExtra("roomID", "CCROOM8102");
        intent.putExtra("ccId", "CCUSER01");
        intent.putExtra("zbName", "");
        intent.putExtra("isLiving", "isLiving");
        final LiveLoadingActivity login = Robolectric.buildActivity(LiveLoadingActivity.class, intent).setup().get();
        // The screen must finish by itself without starting any activity and show the 参数错误 toast.
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        }));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveCourseNotBoughtShowsNoRoom() throws Exception {
        // User 10002 has not bought course 8001, so the chapter list shows 您还没有购买该课程 and offers no
        // room.
        PageExtra.setUid("10002");
        final LiveCourseChapterListActivity list = chapterList("8001");
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return textShown(list.getWindow().getDecorView(), "您还没有购买该课程");
            }
        }));
    }
}
