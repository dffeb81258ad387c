/*
 * Supplies a ViewPager with one NewExamPaperFragment per paper entry. Each fragment is created
 * fresh with the paper under "data" and the shared course under "currentCourse". Each page is
 * titled with its paper's center name. Because getItemPosition always returns POSITION_NONE, any
 * notifyDataSetChanged makes the pager drop and rebuild every page instead of keeping old
 * fragments.
 */
package talvivel.exam.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obdera.talvivel.exam.entity.gson.FirstLevelBeanCourse;
import com.obdera.talvivel.exam.entity.gson.PaperSecondThreeLevelBean;
import com.obdera.talvivel.newexam.fragment.NewExamPaperFragment;

import java.util.List;

public class PaperPagerAdapter extends FragmentStatePagerAdapter {
    private FirstLevelBeanCourse course;
    private List<PaperSecondThreeLevelBean.PaperListBean> papers;

    public PaperPagerAdapter(FragmentManager fm, List<PaperSecondThreeLevelBean.PaperListBean> papers, FirstLevelBeanCourse course) {
        super(fm);
        this.papers = papers;
        this.course = course;
    }

    @Override
    public Fragment getItem(int arg0) {
        Fragment fragment = new NewExamPaperFragment<>();
        Bundle args = new Bundle();
        args.putSerializable("data", papers.get(arg0));
        args.putSerializable("currentCourse", course);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is never asked for a page.
        return papers == null ? 0 : papers.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing list or an out-of-range position gives an empty title instead of throwing.
        return papers != null && papers.size() > position
                ? papers.get(position).getCenterName() : "";
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
