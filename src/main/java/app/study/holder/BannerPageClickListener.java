/*
 * On a banner tap, finds the tapped item in the holder's banners list and opens
 * StudyServiceActivity with that item's link.
 */
package app.study.holder;

import com.obdera.talvivel.estudy.activity.StudyServiceActivity;
import com.obdera.talvivel.estudy.model.entity.BannerList;
import com.youth.banner.listener.OnBannerListener;

class BannerPageClickListener implements OnBannerListener {
    final ChoicenessBannerHolder holder;

    BannerPageClickListener(ChoicenessBannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void OnBannerClick(int pos) {
        int position = pos;
        // shift the banner position to a list index
        if (position > 0) {
            // Example: pos 3 gives index 2, while pos 1 and pos 0 both give index 0.
            position -= 1;
        }
        // A null list, an index past the end, a null item or a null context returns without doing
        // anything.
        if (holder.banners == null || holder.banners.size() <= position) {
            return;
        }
        BannerList.ResultBean.BannerListBean bannerListBean = holder.banners.get(position);
        if (bannerListBean == null || holder.context == null) {
            return;
        }
        StudyServiceActivity.start(holder.context, bannerListBean.getLinkUrl(), true);
    }
}
