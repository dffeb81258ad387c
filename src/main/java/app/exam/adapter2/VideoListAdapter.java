/*
 * Shows a list of video cards, each with a small-screen player and its own PlayerController, sized
 * from the screen width. In mode 1 each controller gets an HLS bean that holds only the point id,
 * so the URL is fetched on start through ExternalStartListener, VideoUrlObserver, playUrl and
 * UrlLoadCallback. Other modes hand the item's online URL straight to the player.
 */
package app.exam.adapter2;

import accmobile.cdel.com.smallscreenplayer.view.SmallScreenVideoPlayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.ui.ScreenUtils;
import app.player.offline.HlsUrlRequester;
import app.player.offline.PlayInfoCallback;

import listplayer.bean.HlsVideoBean;
import listplayer.controller.PlayerController;
import lib.recycler.view.pager.snap.RecyclerItemSnapHelper;

import com.obdera.talvivel.newexam.bean.NewExamOnlineVideoListItem;
import com.obdera.talvivel.newexam.bean.NewExamVideoListItem;
import com.talrivel.talvivel.R;

import java.util.HashMap;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    private List<NewExamVideoListItem> items;

    private Context context;

    /**
     * Passed to each player when its holder is constructed, so setHelper must be called before
     * holders are created.
     */
    RecyclerItemSnapHelper helper;
    public int itemHeight;
    public int itemWidth;
    private int mode;

    public void setItems(List<NewExamVideoListItem> items) {
        // Card width is 90% of the screen width and height is 50.4%; on a 1080-pixel screen that
        // is 972 by 544 after truncation. Holders read both values when they are built, so
        // setItems has to come before holders are created.
        itemWidth = (int) (ScreenUtils.getScreenWidth() * 0.9);
        itemHeight = (int) (ScreenUtils.getScreenWidth() * 0.5040000000000001);
        this.items = items;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.new_exam_item_video, parent, false);
        return new VideoViewHolder(view);
    }


    public void setHelper(RecyclerItemSnapHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // Every item is cast to the online subtype; any other NewExamVideoListItem would throw
        // ClassCastException here.
        NewExamOnlineVideoListItem item = (NewExamOnlineVideoListItem) items.get(position);

        HlsVideoBean hlsVideoBean = new HlsVideoBean();
        hlsVideoBean.setPointId(item.getPointID());
        if (mode == 1) {
            holder.playerController.setHlsVideoBean(hlsVideoBean);
        } else {
            // Passes the online URL with an empty header map.
            holder.player.setVideoUrl(item.getmOnlineUrl(), new HashMap(0));
        }
        // Tells the player which list position it occupies.
        holder.player.setIndexOfList(position);
    }


    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootLayout;
        private android.view.ViewGroup.LayoutParams rootLayoutParams;
        public SmallScreenVideoPlayer player;
        public PlayerController playerController;
        /**
         * Created once per holder and reused for every URL request made through playUrl.
         */
        private PlayInfoCallback urlListener = new UrlLoadCallback(this);

        public VideoViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_root);
            rootLayoutParams = rootLayout.getLayoutParams();
            // Uses the adapter's sizes as they stand at construction; later setItems calls don't
            // resize existing holders.
            rootLayoutParams.width = itemWidth;
            rootLayoutParams.height = itemHeight;
            rootLayout.setLayoutParams(rootLayoutParams);
            player = itemView.findViewById(R.id.list_play_recyclerView_player);
            player.setHelper(helper);
            playerController = new PlayerController(itemView.getContext());
            player.setController(playerController);
            playerController.setExternalStart(new ExternalStartListener(this, VideoListAdapter.this));
        }

        /**
         * Resolves the play URL asynchronously and delivers the result to urlListener.
         */
        public void playUrl(String url, String enu) {
            HlsUrlRequester.requestPlayUrl(url, enu, urlListener);
        }
    }
}
