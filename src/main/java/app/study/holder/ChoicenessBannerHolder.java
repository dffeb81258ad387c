/*
 * Shows a carousel of banner images for a tag. bind stores the tag id and starts a request, and
 * BannerObserver then fills the banner or hides it. The holder keeps two parallel lists: image
 * URLs for the banner widget, and the full items for BannerPageClickListener, so index i in one
 * matches index i in the other. The loading helper and the context are package-visible so that the
 * observer and the listener can reach them.
 */
package app.study.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obdera.talvivel.estudy.model.entity.BannerList;
import com.obdera.talvivel.estudy.model.entity.StudyViewHolderData;
import com.obdera.talvivel.home.widget.MyBanner;
import com.youth.banner.Transformer;
import com.talrivel.talvivel.R;

import java.util.ArrayList;
import java.util.List;

import app.common.ui.BannerImageLoader;
import app.common.ui.PageStateViews;
import app.net.request.ApiRequests;
import base.frame.app.common.util.DensityConverter;
import io.reactivex.Observer;
import study.network.StudyApiClient;

public class ChoicenessBannerHolder extends StudyViewHolder {
    private MyBanner banner;
    private List<String> imageUrls = new ArrayList<>();
    private String tagId;
    PageStateViews loadingHelper;
    /**
     * Holds the items in the same order as imageUrls, so the click listener can map a page back to
     * the item and its link.
     */
    List<BannerList.ResultBean.BannerListBean> banners = new ArrayList<>();
    Context context;

    public ChoicenessBannerHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        RelativeLayout rootView = (RelativeLayout) itemView.findViewById(R.id.study_slide_view_holder_root_view);
        banner = (MyBanner) itemView.findViewById(R.id.study_choiceness_banner);
        loadingHelper = new PageStateViews(itemView.getContext());
        // The loading view gets a fixed height of 150dp, converted to pixels for the screen
        // density, and is added at full width to the root layout.
        int height = DensityConverter.dpToPx(itemView.getContext(), 150.0F);
        rootView.addView(loadingHelper.getLoadingView().getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        setupBanner();
    }

    private void setupBanner() {
        banner.setOnBannerListener(new BannerPageClickListener(this));
    }

    private void loadBanners() {
        // tagId must already be set by bind, and each call subscribes anew, so binding again sends
        // another request.
        StudyApiClient.getInstance().execute(ApiRequests.bannerListRequest(tagId)).subscribe(createObserver());
    }

    private Observer<BannerList> createObserver() {
        return new BannerObserver(this);
    }

    private void applyBannerConfig() {
        // This runs only from fillBanners, after a response with items, so start() begins the
        // carousel on the current imageUrls.
        banner.setImages(imageUrls);
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        // Auto-play moves to the next page every 2000 ms.
        banner.setDelayTime(2000);
        banner.setIndicatorGravity(7);
        banner.start();
    }

    @Override
    public void bind(int classifyId, StudyViewHolderData data) {
        tagId = data.getTagID();
        loadBanners();
    }

    void fillBanners(List<BannerList.ResultBean.BannerListBean> list) {
        // Both lists are cleared before copying, so a second response replaces the earlier items
        // instead of appending to them. An item with a null URL still adds an entry, which keeps
        // the two lists aligned.
        imageUrls.clear();
        banners.clear();
        for (BannerList.ResultBean.BannerListBean bean : list) {
            imageUrls.add(bean.getImageUrl());
            banners.add(bean);
        }
        applyBannerConfig();
    }

    public void setBannerVisible(boolean visible) {
        if (visible) {
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }
    }
}
