/*
 * Pager adapter that serves fragments and tab titles from two lists passed to its constructor.
 */
package app.study.adapter;

import android.support.v4.app.Fragment;

import java.util.List;

public class FaceTeachCoursePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public FaceTeachCoursePagerAdapter(android.support.v4.app.FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list gives an empty title, e.g. three fragments
        // and two titles leave page 2 untitled.
        return titles.size() > position ? titles.get(position) : "";
    }
}
