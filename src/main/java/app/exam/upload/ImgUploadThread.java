/*
 * Uploads a list of local images one at a time. run sends currentMedia through
 * NewExamUploadFileUtil.upload with an ImgUploadCallback. On each success the callback counts the
 * result, collects its url, moves currentMedia to the next image and calls run directly (not
 * start) from the callback's thread. Once the count reaches the list size, onAllUploaded receives
 * every url in upload order.
 */
package app.exam.upload;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImgUploadThread extends Thread {

    /**
     * Checked at the start of each run, so setting it stops the chain before the next image is
     * sent. volatile makes a write from another thread visible here.
     */
    public volatile boolean cancelled = false;
    public int uploadedCount = 0;
    List<String> uploadedUrls = new ArrayList<>();
    List<LocalMedia> mediaList;
    LocalMedia currentMedia;

    public void onUploadError(String error) {
        throw new NullPointerException();
    }

    public void onAllUploaded(List<String> images) {
        throw new NullPointerException();
    }

    private NewExamUploadFileUtil.UploadCallback callback = new ImgUploadCallback(this);
    private Map<String, String> params;

    public ImgUploadThread(List<LocalMedia> mediaList, Map<String, String> params) {
        this.mediaList = mediaList;
        this.params = params;
        // An empty list leaves currentMedia null, so run() reports an error.
        if (mediaList.size() > 0) {
            currentMedia = mediaList.get(0);
        }
    }

    @Override
    public void run() {
        super.run();
        if (cancelled) {
            return;
        }
        if (currentMedia == null) {
            // A missing image or compressed path is logged and reported through onUploadError.
            Logger.error("NewExamUploadImgThread", "本地图片获取失败");
            onUploadError("本地图片获取失败");
        } else if (StringUtils.isEmpty(currentMedia.getCompressPath())) {
            Logger.error("NewExamUploadImgThread", "本地图片压缩路径获取失败");
            onUploadError("本地图片压缩路径获取失败");
        } else {
            NewExamUploadFileUtil.upload(currentMedia, callback, params);
        }
    }
}
