package com.obdera.talvivel.exam.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talrivel.talvivel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Old exam stack: the favourites screen (from = 4) lists the favourite questions of the local
 * store in its "latest" tab; with none stored it shows the empty favourites message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ExamErrorAndFavJobTest {

    @Test
    public void emptyFavouritesShowTheirMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamErrorAndFavActivity.class);
        intent.putExtra("from", 4);
        intent.putExtra("chapterID", "1");
        ExamErrorAndFavActivity activity = Robolectric.buildActivity(ExamErrorAndFavActivity.class, intent)
                .setup().get();
        String expected = activity.getString(R.string.my_collections_set);
        TextView message = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            message = (TextView) activity.findViewById(R.id.phone_error_textview);
            if (message != null && expected.contentEquals(message.getText())) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals(activity.getString(R.string.fav_set),
                ((TextView) activity.findViewById(R.id.bar_title)).getText().toString());
        assertEquals(expected, message.getText().toString());
    }
}
