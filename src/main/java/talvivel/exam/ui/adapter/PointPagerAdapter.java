/*
 * Supplies a ViewPager with one NewExamPointFragment per chapter entry. Each fragment is created
 * fresh with the chapter under "data" and the shared course under "currentCourse". Each page is
 * titled with its chapter name. Because getItemPosition always returns POSITION_NONE, any
 * notifyDataSetChanged makes the pager discard and rebuild every page instead of reusing
 * fragments.
 */
package talvivel.exam.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obdera.talvivel.exam.entity.gson.FirstLevelBeanCourse;
import com.obdera.talvivel.exam.entity.gson.PointSecondThreeLevelBean;
import com.obdera.talvivel.newexam.fragment.NewExamPointFragment;

import java.util.List;

public class PointPagerAdapter extends FragmentStatePagerAdapter {
    private List<PointSecondThreeLevelBean.ChapterListBean> chapters;
    private FirstLevelBeanCourse course;

    public PointPagerAdapter(FragmentManager fm, List<PointSecondThreeLevelBean.ChapterListBean> chapters, FirstLevelBeanCourse course) {
        super(fm);
        this.chapters = chapters;
        this.course = course;
    }

    @Override
    public Fragment getItem(int arg0) {
        Fragment fragment = new NewExamPointFragment<>();
        Bundle args = new Bundle();
        args.putSerializable("data", chapters.get(arg0));
        args.putSerializable("currentCourse", course);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is never asked for a page.
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing list or an out-of-range position gives an empty title instead of throwing.
        return chapters != null && chapters.size() > position ?
                chapters.get(position).getChapterName() : "";
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
