/*
 * Pages a fixed list of prebuilt views with matching titles; each page's key object is the view
 * itself.
 */
package player.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    private String[] titles;

    public ViewPagerAdapter(ArrayList<View> views, String[] titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the same view it adds.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have an entry for every position; for example, three views need at least
        // three titles.
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only removes the view from the container; the view stays in the list for reuse.
        container.removeView(views.get(position));
    }

}
