/*
 * Adapter for news rows. Each bind sets the title color from the read state and a source label
 * from the article type. It then picks one of three image layouts: none when the image field is
 * empty, one picture for the single-image type, or a row of up to three pictures taken from a
 * comma-separated list. Taps go through a per-row handler that passes the position and the title
 * view to OnNewsClickListener.
 */
package talvivel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.constant.HomeConstants;
import app.common.ui.ImageSizeUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.home.entity.HomeNews;
import com.talrivel.talvivel.R;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    /**
     * Set in onCreateViewHolder before the holder is built; the holder constructor reads it to
     * size the picture.
     */
    private Context context;
    private List<HomeNews.ListBean> items;
    OnNewsClickListener listener;

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    public void setOnNewsClickListener(OnNewsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.home_child_item_new, parent, false);
        return new NewsViewHolder(view);
    }

    public void setItems(List<HomeNews.ListBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        HomeNews.ListBean dailyRecommend = items.get(position);

        holder.blank.setVisibility(View.GONE);
        // Both branches set a color, read items the text_update_textsize color and unread ones
        // black, so a recycled row never keeps its old title color.
        if (dailyRecommend.getIsRead()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_update_textsize));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
        }

        holder.titleView.setText(dailyRecommend.getTitle());

        // Only the banner article type gets the new-info label; any other type, null included,
        // gets the hot-info label, since equals is called on the constant.
        if (HomeConstants.TYPE_BANNER.equals(dailyRecommend.getArticleType())) {
            holder.sourceView.setText(R.string.new_info);
        } else {
            holder.sourceView.setText(R.string.hot_info);
        }

        // Each branch hides the layout it does not use, so a recycled row does not show images
        // left over from the other layout.
        if (StringUtils.isEmpty(dailyRecommend.getNewsImage())) {
            holder.picture.setVisibility(View.GONE);
            holder.imageRow.setVisibility(View.GONE);
        } else if (HomeConstants.TYPE_LIVE.equals(dailyRecommend.getImgType())) {
            holder.imageRow.setVisibility(View.GONE);
            bindSingleImage(dailyRecommend, holder.picture);
        } else if (HomeConstants.TYPE_MENU.equals(dailyRecommend.getImgType())) {
            holder.picture.setVisibility(View.GONE);
            bindImageRow(dailyRecommend, holder.imageRow);
        }

        // Position and holder are captured at bind time for the click callback.
        holder.itemView.setOnClickListener(new NewsClickListener(this, position, holder));
    }

    private void bindSingleImage(HomeNews.ListBean dailyRecommend, ImageView picture) {
        picture.setVisibility(View.VISIBLE);

        GlideUtil.loadImageInside(context, picture, dailyRecommend.getNewsImage(), R.drawable.ic_launcher);
    }

    private void bindImageRow(HomeNews.ListBean dailyRecommend, LinearLayout imageRow) {
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;

        imageRow.setVisibility(View.VISIBLE);
        imageView1 = (ImageView) imageRow.findViewById(R.id.iv_first);
        imageView2 = (ImageView) imageRow.findViewById(R.id.iv_second);
        imageView3 = (ImageView) imageRow.findViewById(R.id.iv_third);

        // All three cells are sized, even when fewer than three URLs arrive.
        ImageSizeUtils.setThreeColumnSize(context, imageView1);
        ImageSizeUtils.setThreeColumnSize(context, imageView2);
        ImageSizeUtils.setThreeColumnSize(context, imageView3);

        // comma-separated image URLs, up to three shown
        String[] images = dailyRecommend.getNewsImage().split(",");

        // For "a,b" the array has length 2, so only the first two cells load and the third is left
        // untouched.
        if (images.length >= 1) {
            GlideUtil.loadImageInside(context, imageView1, images[0], R.drawable.ic_launcher);
        }
        if (images.length >= 2) {
            GlideUtil.loadImageInside(context, imageView2, images[1], R.drawable.ic_launcher);
        }
        if (images.length >= 3) {
            GlideUtil.loadImageInside(context, imageView3, images[2], R.drawable.ic_launcher);
        }
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView sourceView;
        LinearLayout imageRow;
        ImageView picture;
        View blank;

        public NewsViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_news_title);
            sourceView = (TextView) itemView.findViewById(R.id.tv_news_user);
            imageRow = (LinearLayout) itemView.findViewById(R.id.ll_root_layout);
            picture = (ImageView) itemView.findViewById(R.id.iv_pic);
            // Runs inside the constructor, so it depends on the outer context field already being
            // set by onCreateViewHolder.
            ImageSizeUtils.setThreeColumnSize(context, picture);
            blank = itemView.findViewById(R.id.v_blank);

        }
    }

    public interface OnNewsClickListener {
        /**
         * Receives the tapped position and that row's title view.
         */
        void onNewsClick(int position, TextView titleView);
    }
}
