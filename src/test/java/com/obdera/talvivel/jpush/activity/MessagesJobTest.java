/*
 * Opens JMessageListActivity as logged-in user 10001, then checks both the listed rows and what
 * SystemMessageDao has stored for that user. The @Before step starts the in-JVM server and sets
 * the uid and login flag in PageExtra before the activity is built, because its setup already
 * loads the list. The test waits for the adapter to fill, then reads the stored rows, and only
 * then idles the main looper, so the rows are laid out before their positions in the window are
 * compared.
 */
package com.obdera.talvivel.jpush.activity;

import standin.server.StandInServer;
import static com.obdera.talvivel.user.UserTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obdera.talvivel.app.entity.PageExtra;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;

import g.e.m.f.dao.SystemMessageDao;
import com.obdera.talvivel.jpush.entity.SystemMessageBean;
import com.obdera.talvivel.user.UserTestSupport;

/**
 * The message list: the stand-in's messages for everyone and for the user are listed,
 * and the newest one is kept in acc_jpush.db; each message's 系统消息 and date head its own text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessagesJobTest {

    @Before
    public void loggedIn() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setUid("10001");
        PageExtra.setLogin(true);
    }

    @Test
    public void messagesAreListedAndTheNewestIsStored() throws Exception {
        final JMessageListActivity screen = Robolectric.buildActivity(JMessageListActivity.class).setup().get();
        // The wait ends as soon as any row is listed. The count of 2 is checked right after, so a
        // partial load fails instead of waiting on.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.adapter.getItemCount() > 0;
            }
        });
        assertEquals(2, screen.adapter.getItemCount());
        // Of the two listed messages only one is kept for the uid: the one with id 101, with the
        // text checked below.
        List<SystemMessageBean> stored = SystemMessageDao.queryMessages("10001");
        assertEquals(1, stored.size());
        assertEquals("101", stored.get(0).getId());
        assertEquals("Course update: Chapter 2 of Accounting Basics is online.", stored.get(0).getContext());

        // Runs pending main-looper work so the rows are bound and laid out before their views and
        // window positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = screen.findViewById(R.id.jpush_msg_content_audio);
        View row = (View) text.getParent();
        TextView date = row.findViewById(R.id.tv_push_date);
        assertEquals("Course update: Chapter 2 of Accounting Basics is online.", text.getText().toString());
        assertEquals("2024-02-01 10:00:00", date.getText().toString());
        int[] datePlace = new int[2];
        int[] textPlace = new int[2];
        date.getLocationInWindow(datePlace);
        text.getLocationInWindow(textPlace);
        // Index 1 holds the y coordinate. The date's bottom edge must lie at or above the text's
        // top, so the date sits over the message text and not beside it.
        assertTrue(datePlace[1] + date.getHeight() <= textPlace[1]);
    }
}
