/*
 * Supplies the tabs and pages of an indicator view pager from a list of UserIndictor entries. Each
 * entry gives a tab its label. Its downloading flag decides whether the page is a downloaded list
 * or a list still downloading, and its media type goes to the page through the fragment arguments.
 * With no list set, the pager has zero pages.
 */
package app.course.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.baseui.indicator.view.indicator.IndicatorViewPager;
import com.obdera.framework.log.Logger;
import com.obdera.talvivel.course.entity.UserIndictor;
import com.obdera.talvivel.course.fragment.UserDownloadFragment;
import com.obdera.talvivel.course.fragment.UserDownloadingFragment;
import com.talrivel.talvivel.R;

import java.util.List;

public class UserIndictorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private List<UserIndictor> indictors;
    private Context            context;


    public UserIndictorAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void setIndictors(List<UserIndictor> mIndictors) {
        this.indictors = mIndictors;
    }

    @Override
    public int getCount() {
        return indictors == null ? 0 : indictors.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.course_indictor_view, parent, false);
        }

        // The cast requires the root of course_indictor_view to be a TextView. A reused
        // convertView is relabelled, not inflated again.
        TextView tv = (TextView) convertView;
        try {
            // A failure to read the label is logged, and the tab keeps its current text.
            tv.setText(indictors.get(position).getTabName());
        } catch (Exception e) {
            Logger.log("FaqPersnoalAdapter", e.toString());
        }
        // The values are pixels, because setPadding takes pixels and not dp.
        tv.setPadding(20, 0, 20, 0);

        return tv;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        UserIndictor indictor = indictors.get(position);


        Fragment fragment = null;
        Bundle bundle = new Bundle();
        if (indictor != null) {
            // Each call builds a new fragment. A page that is not downloading shows
            // UserDownloadFragment, and a downloading one shows UserDownloadingFragment.
            if (!indictor.isDownloading()) {
                // 已下载
                fragment = new UserDownloadFragment();
            } else {
                // 正下载
                fragment = new UserDownloadingFragment();
            }
        }
        // The page reads its media type from the "mediaType" argument.
        bundle.putInt("mediaType", indictor.getMediaType());
        fragment.setArguments(bundle);
        return fragment;
    }

}
