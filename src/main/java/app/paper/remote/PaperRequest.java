/*
 * Fetches a course paper over Volley and publishes it on RxBus, in either a new or an old format.
 * requestNewPaper records which format is wanted and queues the request. The success listener then
 * calls handleNewPaper or loadOldPaper according to useNewPaper, and the error listener posts a
 * failure event. Each loader publishes the content and starts a thread that downloads the paper's
 * images, so the downloads run alongside display. The package-private fields are read by those
 * listener and thread classes.
 */
package app.paper.remote;

import app.course.model.PaperEvent;
import app.course.model.TimePoint;
import app.paper.storage.HtmlRewriter;
import app.paper.storage.PaperFiles;
import app.paper.storage.PaperXml;
import com.android.volley.Request;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StreamUtils;
import com.obdera.framework.util.StringUtils;
import player.callback.RxBus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class PaperRequest {
    String baseDir;
    String subDir;
    private String secretKey;
    /**
     * Shared with the listeners: requestNewPaper sets it, a successful new load forces it true and
     * a successful old load forces it false.
     */
    boolean useNewPaper = true;
    String courseId;

    public PaperRequest(String baseDir, String courseId, String subDir, String secretKey) {
        this.baseDir = baseDir;
        this.subDir = subDir;
        this.secretKey = secretKey;
        this.courseId = courseId;
    }

    /**
     * A null stream is ignored without any event. Only a response whose code entry is the string
     * "1" and whose paper text is non-empty counts as success; any other code, or an empty paper,
     * posts type 16.
     */
    final void handleNewPaper(InputStream inputStream) {
        if (inputStream != null) {
            Map<String, Object> map = PaperXml.parse(inputStream);
            String code = (String) map.get("code");
            if ("1".equals(code)) {
                useNewPaper = true;
                String text = (String) map.get("paper");
                if (StringUtils.isNotEmpty(text)) {
                    Logger.debug("DLPaperRequest", "请求新讲义成功");
                    // Image downloading starts on its own thread before the text is written out
                    // and announced, so it overlaps with the rest of this method.
                    PaperSaveThread thread = new PaperSaveThread(this, text);
                    thread.start();
                    PaperFiles.extractIfMissing(text, baseDir + subDir + File.separator + "paper.xml", secretKey);
                    PaperEvent event = new PaperEvent();
                    Logger.info("DLPaperRequest", "加载新讲义成功");
                    event.setEventType(11);
                    event.setPaper(text);
                    RxBus.getInstance().post(event);
                    // The time list is optional. When present, it is saved under baseDir/subDir
                    // and posted as type 19 after the type 11 paper event; when absent, only an
                    // error is logged.
                    List<TimePoint> timeList = (List<TimePoint>) map.get("timelist");
                    if (timeList != null) {
                        String folder = baseDir + File.separator + subDir;
                        FileUtils.mkdirs(folder);
                        PaperFiles.saveTimeList(timeList, folder);
                        PaperEvent timeEvent = new PaperEvent();
                        timeEvent.setEventType(19);
                        timeEvent.setTimePoints(timeList);
                        RxBus.getInstance().post(timeEvent);
                    } else {
                        Logger.error("DLPaperRequest", "加载时间点失败");
                    }
                } else {
                    Logger.error("DLPaperRequest", "加载新讲义失败");
                    PaperEvent event = new PaperEvent();
                    event.setEventType(16);
                    RxBus.getInstance().post(event);
                }
            } else {
                Logger.error("DLPaperRequest", "加载新讲义失败");
                PaperEvent event = new PaperEvent();
                event.setEventType(16);
                RxBus.getInstance().post(event);
            }
        }
    }

    /**
     * The flag is stored before the request is queued because the listeners read it when the
     * response arrives.
     */
    public void requestNewPaper(String url, boolean useNewPaper) {
        this.useNewPaper = useNewPaper;
        InputStreamRequest request = new InputStreamRequest(Request.Method.GET, url,
                new NewPaperSuccessListener(this),
                new NewPaperErrorListener(this));
        Logger.debug("DLPaperRequest", "请求讲义url=" + url);
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }

    public void loadOldPaper(InputStream inputStream) {
        if (inputStream != null) {
            String imgBaseUrl = AppConfig.getInstance().getProperty("imageapi");
            // The stream is consumed here, so the image thread gets a fresh UTF-8 copy of the same
            // text instead of the original stream.
            String oldText = StreamUtils.readString(inputStream);
            String html = HtmlRewriter.rewrite(oldText, courseId, imgBaseUrl);
            if (StringUtils.isNotEmpty(html)) {
                Logger.debug("DLPaperRequest", "请求旧讲义成功并显示");
                useNewPaper = false;
                OldPaperImageThread thread = new OldPaperImageThread(this,
                        new ByteArrayInputStream(oldText.getBytes(StandardCharsets.UTF_8)));
                thread.start();
                PaperEvent event = new PaperEvent();
                Logger.info("DLPaperRequest", "加载旧讲义成功");
                event.setEventType(11);
                event.setPaper(html);
                RxBus.getInstance().post(event);
                PaperEvent timeEvent = new PaperEvent();
                // Type 20 follows the paper event with no payload; nothing is posted when the
                // rewritten html is empty or the stream is null.
                timeEvent.setEventType(20);
                RxBus.getInstance().post(timeEvent);
            } else {
                Logger.error("DLPaperRequest", "加载旧讲义失败");
            }
        } else {
            Logger.error("DLPaperRequest", "加载旧讲义失败");
        }
    }
}
