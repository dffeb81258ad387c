/*
 * Pager adapter for the main screen's five tabs. The caller gives the titles; icons and fragments
 * are fixed by position, and each tab view is inflated fresh. getViewForTab places the icon and an
 * optional label. getFragmentForPage creates a new fragment for positions 0 to 4. getItemPosition
 * can make the pager rebuild its pages. The title array sets the page count, so it may hold at
 * most five entries: a sixth would index past the icon array.
 */
package com.obdera.talvivel.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.indicator.view.indicator.IndicatorViewPager;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.course.fragment.CourseMainFragment;
import com.obdera.talvivel.estudy.fragment.EStudyFragment;
import com.obdera.talvivel.home.fragment.HomeFragment;
import com.obdera.talvivel.home.widget.MainIndicatorRelativeLayout;
import com.obdera.talvivel.newexam.fragment.NewExamRootFragment;
import com.obdera.talvivel.user.fragment.UserFragment;
import com.talrivel.talvivel.R;

/**
 * 首页标签ViewPager Adapter
 */

public class MainTabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * Indexed by tab position in getViewForTab. The order must match the fragment order in
     * getFragmentForPage, where position 0 is HomeFragment and position 4 is UserFragment.
     */
    private int[] iconIds = new int[]{
            R.drawable.maintab_1_selector,
            R.drawable.maintab_2_selector,
            R.drawable.maintab_3_selector,
            R.drawable.maintab_4_selector,
            R.drawable.maintab_5_selector};
    private LayoutInflater inflater;
    private boolean dataChanged = false;

    private String[] titles;

    public MainTabPagerAdapter(FragmentManager fm, String[] titles, Context context) {
        super(fm);
        this.titles = titles;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemPosition(Object object) {
        // When the flag is true, every page reports POSITION_NONE, which makes the ViewPager drop
        // and recreate all pages on the next notifyDataSetChanged. Otherwise the superclass
        // decides.
        if (dataChanged) {
            return PagerAdapter.POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }


    }

    @Override
    public int getCount() {
        // The title count drives both the tab count and the page count; a null titles array throws
        // here.
        return titles.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // convertView is ignored and a new tab item is inflated on every call. attachToRoot is
        // false, so the item is not added to the container here.
        MainIndicatorRelativeLayout mainIndicatorRelativeLayout = (MainIndicatorRelativeLayout) inflater.inflate(R.layout.phone_main_tabitem, container, false);
        LinearLayout ll_rootLayout = (LinearLayout) mainIndicatorRelativeLayout.findViewById(R.id.ll_root_layout);
        TextView tv_message = (TextView) mainIndicatorRelativeLayout.findViewById(R.id.tv_message);
        ImageView iv_icon = (ImageView) mainIndicatorRelativeLayout.findViewById(R.id.iv_tabmain);
        // Each tab gets a fresh params object that replaces the inflated layout params, so the
        // rules added below are the only positioning rules the block gets.
        RelativeLayout.LayoutParams ll_root_layout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A tab with text shows its label, and the icon-and-label block is pinned to the bottom
        // centre. An empty title hides the label and centres the block both ways in the tab.
        if (!StringUtils.isEmpty(titles[position])) {
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(titles[position]);
            ll_root_layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ll_root_layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ll_rootLayout.setLayoutParams(ll_root_layout);
        } else {
            ll_root_layout.addRule(RelativeLayout.CENTER_IN_PARENT);
            ll_rootLayout.setLayoutParams(ll_root_layout);
            tv_message.setVisibility(View.GONE);
        }
        iv_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Position indexes iconIds directly, so any position beyond its five entries throws
        // ArrayIndexOutOfBoundsException.
        iv_icon.setImageResource(iconIds[position]);
        mainIndicatorRelativeLayout.setTextView(tv_message);
        return mainIndicatorRelativeLayout;

    }

    @Override
    public Fragment getFragmentForPage(int position) {

        // Positions outside 0 to 4 fall through the switch and return null.
        Fragment fragment = null;
        // Each call builds a new fragment instance rather than returning a cached one.
        switch (position) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new CourseMainFragment();
                break;
            case 2:
                fragment = new EStudyFragment();
                break;
            case 3:
                fragment = new NewExamRootFragment();
                break;
            case 4:
                fragment = new UserFragment();
                break;
        }

        return fragment;
    }
}
