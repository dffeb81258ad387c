package com.obdera.talvivel.course.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.common.ui.ScreenUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.course.entity.Subject;
import com.obdera.talvivel.course.fragment.CourseMainFragment;
import com.obdera.talvivel.course.service.SubjectDao;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course tab: CourseMainFragment lists the subjects of the API stand-in (and keeps
 * them in course.db), a subject opens CourseCwareListActivity with that subject's courses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CourseJobTest {

    @Before
    public void server() throws Exception {
        StandInServer.startInJvm();
    }

    /**
     * The list's adapter is an LRecyclerViewAdapter wrapper, so counts and view holders are read
     * from the inner adapter it wraps.
     */
    static RecyclerView.Adapter inner(RecyclerView list) {
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
    }

    @Test
    public void subjectsListedAndASubjectOpensItsCourses() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as MainActivity, the tab's host, does
        ScreenUtils.init(host);
        FrameLayout root = new FrameLayout(host);
        // The container needs an id for the fragment transaction; offsetting the subject list's id
        // by one keeps it from matching the list id looked up below.
        root.setId(R.id.subject_list + 1);
        host.setContentView(root);
        CourseMainFragment fragment = new CourseMainFragment();
        // commitNow attaches the fragment at once, so getView() is already non-null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        final RecyclerView subjects = (RecyclerView) fragment.getView().findViewById(R.id.subject_list);
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return inner(subjects).getItemCount() > 0;
            }
        });
        // The wait stops at the first row, so an exact count of 2 still fails on a partial load.
        assertEquals(2, inner(subjects).getItemCount());
        List<Subject> stored = SubjectDao.loadSubjects();
        assertEquals(2, stored.size());

        // the first subject's banner opens its course list
        RecyclerView.ViewHolder holder = inner(subjects).createViewHolder(subjects, 0);
        // Creating and binding row 0 by hand gives a real row whose click listener can be driven
        // directly.
        inner(subjects).bindViewHolder(holder, 0);
        assertEquals("Accounting Basics", ((TextView) holder.itemView.findViewById(R.id.sub_name)).getText().toString());
        holder.itemView.performClick();
        // The intent is only recorded, not started; the next screen is built from it explicitly.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseCwareListActivity.class.getName(), next.getComponent().getClassName());

        final CourseCwareListActivity list = Robolectric.buildActivity(CourseCwareListActivity.class, next).setup().get();
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !list.courseList.isEmpty();
            }
        });
        boolean lectures = false;
        for (CourseCw course : list.courseList) {
            assertEquals("101", course.getEduSubjectID());
            // Each course must belong to subject 101, while the OR keeps the flag true once any
            // course matches both title and id 3001.
            lectures |= "Accounting Basics - Lectures".equals(course.getTitle()) && "3001".equals(course.getCwID());
        }
        assertTrue(lectures);
        assertEquals(list.courseList.size(), list.cwareAdapter.getItemCount());
    }
}
