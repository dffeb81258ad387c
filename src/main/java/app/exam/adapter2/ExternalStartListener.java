/*
 * Handles a player start request for a video that has only a point id. It logs the id, puts the
 * holder's controller into its loading state and asks ExamClient for that point's video, and
 * VideoUrlObserver turns the reply into a playable URL for the same holder.
 */
package app.exam.adapter2;

import com.obdera.talvivel.newexam.gatewayapi.ExamClient;

import com.obdera.framework.log.Logger;
import listplayer.bean.HlsVideoBean;
import listplayer.controller.PlayerController;

class ExternalStartListener implements PlayerController.ExternalStartCallback {
    final VideoListAdapter.VideoViewHolder holder;
    final VideoListAdapter adapter;

    ExternalStartListener(VideoListAdapter.VideoViewHolder holder, VideoListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onExternalStart(HlsVideoBean hlsVideoBean) {
        Logger.log("setExternalStart", hlsVideoBean.getPointId());
        holder.playerController.showLoading();
        ExamClient.getInstance().getVideoByPointID(new VideoUrlObserver(this), hlsVideoBean.getPointId());
    }
}
