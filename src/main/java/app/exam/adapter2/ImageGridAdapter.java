/*
 * Shows a grid of picture thumbnails for one question, taking each path from the user's local
 * media or, when that gives no path, from the URL at the same index. When the stored exam mode is
 * 1, every picture gets a delete button and an extra "add" cell follows the pictures while there
 * are fewer than 8; in other modes only pictures are shown. The caller supplies the lists and
 * listeners through the setters before the grid binds. Taps on a picture, on its delete button or
 * on the add cell go to separate listener objects built with this adapter.
 */
package app.exam.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obdera.framework.util.DensityUtil;
import com.obdera.framework.util.ListUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrivel.talvivel.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {
    private Context context;
    List<LocalMedia> mediaList = new ArrayList<>();
    List<String> pictureUrls;
    NewExamQuesShowBean question;
    OnAddClickListener pictureListener;

    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnAddClickListener {
        void onAddClick();
    }


    public ImageGridAdapter(NewExamQuesShowBean question) {
        this.question = question;
    }

    @Override
    public int getItemCount() {
        if (Preference.getInstance().readExamMode() == 1) {
            // A null media list counts as zero pictures, so the grid holds only the add cell.
            if (mediaList == null) {
                return 1;
            }
            // Example: 3 pictures give 4 cells with the add cell at position 3; at 8 pictures the
            // add cell is dropped and the count stays 8.
            return mediaList.size() < 8 ? mediaList.size() + 1 : mediaList.size();
        } else {
            // Outside mode 1 the count follows mediaList alone, so a URL is shown only at a
            // position that mediaList also covers.
            return mediaList.size();
        }

    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView picture;
        ImageView deleteButton;

        public ImageViewHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.iv_pic);
            deleteButton = view.findViewById(R.id.iv_del);
        }
    }

    // 1128: the "add picture" item, 1127: a picture item
    @Override
    public int getItemViewType(int position) {
        if (Preference.getInstance().readExamMode() == 1) {
            if (isAddPosition(position)) {
                return 1128;
            }
            return 1127;

        } else {
            return 1127;
        }

    }

    /**
     * The add cell sits just after the last picture, so its position equals the media count, or 0
     * when the list is null.
     */
    private boolean isAddPosition(int position) {
        int index = mediaList == null ? 0 : mediaList.size();
        return position == index;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.new_exam_item_grid_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // The type is recomputed from the position, so the add cell and the pictures follow the
        // current list size rather than the holder's creation type.
        int type = getItemViewType(position);
        if (type == 1127) {
            // Starts empty so that a missing media entry, or an empty media list, falls through to
            // the URL at the same position.
            String path = "";
            if (!ListUtils.isEmpty(mediaList)) {
                LocalMedia media = mediaList.get(position);
                if (media != null) {
                    path = getDisplayPath(media);
                }
            }
            if (StringUtils.isEmpty(path)) {
                path = pictureUrls.get(position);
            }
            if (Preference.getInstance().readExamMode() == 1) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                bindDeleteClick(holder);
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }

            loadImage(holder, path);
            bindItemClick(holder);
        } else if (type == 1128) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.picture.setImageResource(R.drawable.new_exam_zt_btn_add);
            holder.picture.setOnClickListener(new AddPictureClickListener(this));
        }
        // Every cell is forced to a 102dp square with 5dp above and below, replacing whatever size
        // the inflated layout set.
        ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(DensityUtil.dip2px(102), DensityUtil.dip2px(102));
        layoutParams.setMargins(0,DensityUtil.dip2px(5),0,DensityUtil.dip2px(5));
        holder.itemView.setPadding(0,0,0,0);
        holder.itemView.setLayoutParams(layoutParams);

    }

    private void bindItemClick(ImageViewHolder holder) {
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
    }

    /**
     * Returns "" when the media or its original path is empty, which makes the caller use the URL
     * list instead.
     */
    private String getDisplayPath(LocalMedia media) {
        if(media == null){
            return "";
        }
        if (StringUtils.isEmpty(media.getPath())) {
            return "";
        }

        // Media that is cut but not compressed shows the cut path.
        if (media.isCut() && !media.isCompressed()) {
            return media.getCutPath();
        } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {

            return media.getPath();
        } else {
            return media.getCompressPath();
        }
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    private void bindDeleteClick(ImageViewHolder holder) {
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, holder));
    }

    private void loadImage(ImageViewHolder holder, String path) {
        // Center-cropped with a flat colour placeholder, and Glide's ALL strategy caches both the
        // source and the transformed image on disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f8f8f8)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestBuilder<Drawable> request = Glide.with(holder.itemView.getContext()).load(path);
        request.apply(options);
        request.into(holder.picture);
    }


    /**
     * No refresh is triggered here, so the caller must notify the adapter for the grid to change.
     */
    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }


    public void setPictureListener(OnAddClickListener pictureListener) {
        this.pictureListener = pictureListener;
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }



}
