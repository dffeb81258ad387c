package com.talrivel.talvivel;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talrivel.entity.PublicEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.server.StandInServer;

import static com.talrivel.talvivel.TalrivelJobs.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * T2, downloads with the purchase check: picking a section of the video course for download asks
 * the server; a user who has not bought the course is refused, a buyer gets the section picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DownloadJobTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.startInJvm();
    }

    /** The download list of course 601 as the course screen hands it on, with the first section picked. */
    private TextView pickFirstSection(int userId) throws Exception {
        TalrivelJobs.signIn(userId);
        PublicEntity course = JSON.parseObject(TalrivelJobs.get("/webapp/course/details?courseId=601&userId=" + userId),
                PublicEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLoadSelectActivity.class);
        intent.putExtra("publicEntity", course);
        DownLoadSelectActivity select = Robolectric.buildActivity(DownLoadSelectActivity.class, intent).setup().get();
        ExpandableListView sections = select.findViewById(R.id.download_expandablelist);
        // the first group is open, so flat position 1 is its first section
        View row = sections.getChildAt(1);
        sections.performItemClick(row, 1, sections.getItemIdAtPosition(1));
        return row.findViewById(R.id.download_child_text);
    }

    @Test
    public void unboughtCourseIsRefused() throws Exception {
        pickFirstSection(10002);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请购买后下载".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void boughtCourseSectionIsPicked() throws Exception {
        final TextView section = pickFirstSection(10001);
        final int picked = RuntimeEnvironment.getApplication().getResources().getColor(R.color.Blue);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return section.getCurrentTextColor() == picked;
            }
        });
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
