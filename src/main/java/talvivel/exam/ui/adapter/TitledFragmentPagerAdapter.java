/*
 * Pages through caller-built fragments with a parallel list of titles, so page i shows
 * fragments[i] and titles[i]. The page count comes from the fragment list alone.
 */
package talvivel.exam.ui.adapter;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public TitledFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list gives "" for the extra pages; for example,
        // three fragments with two titles leave the third tab blank.
        return titles.size() > position ? titles.get(position) : "";
    }
}
