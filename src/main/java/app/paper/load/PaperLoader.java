/*
 * Loads one paper of a course and turns a playback time into the URL of the paper node to show.
 * load subscribes a PaperEventHandler to PaperEvent on the RxBus, delivered on the main thread,
 * and builds a PaperRequest. It then either parses a cached paper.xml or requests the paper
 * remotely, and the handler later fills timeNodes and isNew. buildImageUrl reads that shared state
 * through getPaperAt and HtmlRewriter.buildPaperUrl, and relies on load having set paperId.
 */
package app.paper.load;

import android.content.Context;
import android.text.TextUtils;

import app.course.model.PaperEvent;
import app.course.model.TimePoint;
import app.paper.remote.LocalPaperLoader;
import app.paper.remote.PaperRequest;
import app.paper.storage.HtmlRewriter;
import app.course.url.CourseUrlBuilder;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.StringUtils;
import player.callback.RxBus;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.io.File;
import java.util.List;

public class PaperLoader {
    private String tag = "DLPaperPersent";
    Context context;
    String baseUrl;
    private String courseKey;
    String courseId;
    List<TimePoint> timeNodes;
    String paperId;
    boolean isNew = true;
    private Action1<PaperEvent> eventListener = new PaperEventHandler(this);
    private Subscription eventSubscription;
    private String xmlPath;
    private String cacheRoot;
    String cacheDir;
    PaperRequest fetcher;
    String deviceId;

    public PaperLoader(Context context, String key, String baseUrl, String courseId, String downladPath) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.courseKey = key;
        this.courseId = courseId;
        this.cacheRoot = downladPath;

        // Builds downladPath, separator, key, separator; e.g. dl and k1 give dl/k1/, and the
        // trailing separator lets load append paperId directly.
        if (StringUtils.isEmpty(cacheDir)) {
            cacheDir = downladPath + File.separator + key + File.separator;
        }
    }


    public String buildImageUrl(int timePoint) {
        // 寻找nodeId
        String nodeId = getPaperAt(timePoint / 1000);

        String imageApi = AppConfig.getInstance().getProperties().getProperty("imageapi");
        return HtmlRewriter.buildPaperUrl(isNew, imageApi, courseId, nodeId, baseUrl, paperId);
    }

    public void load(String paperId) {
        this.paperId = paperId;

        // Drops the earlier subscription so that repeated load calls leave only one handler
        // reacting to each event.
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        eventSubscription = RxBus.getInstance().toObservable(PaperEvent.class).observeOn(
                AndroidSchedulers.mainThread()).subscribe(eventListener);

        deviceId = DeviceUtils.getDeviceId(context);
        fetcher = new PaperRequest(cacheDir, courseId, paperId, deviceId);

        // E.g. cacheDir dl/k1/ and paperId p7 give dl/k1/p7/paper.xml; when that file exists it is
        // parsed locally instead of fetched.
        xmlPath = cacheDir + paperId + File.separator + "paper.xml";
        File f = new File(xmlPath);
        if (!TextUtils.isEmpty(xmlPath) && f.exists()) {
            LocalPaperLoader paperLoader = new LocalPaperLoader();
            paperLoader.loadLocalPaper(xmlPath, deviceId);
        } else {
            // 请求试卷
            String paperUrl = CourseUrlBuilder.buildKcjyUrl(baseUrl, paperId);
            isNew = true;
            fetcher.requestNewPaper(paperUrl, true);
        }
    }

    /**
     * Returns the id of the first node whose [start, end) range holds timePoint, or "" when
     * timeNodes is null, empty or has no match. Because && binds tighter than ||, a node with end
     * 0 matches any time once the loop reaches it: with nodes [0,30) and [30,0), 10 picks the
     * first node and 45 the second.
     */
    public String getPaperAt(int timePoint) {
        TimePoint node = null;
        String nodeId = "";
        if (timeNodes != null && timeNodes.size() > 0) {
            for (TimePoint temp : timeNodes) {
                int start = temp.getTimeStart();
                int end = temp.getTimeEnd();
                if (timePoint >= start && timePoint < end || end == 0) {
                    node = temp;
                    break;
                }
            }
            if (node != null) {
                nodeId = node.getId();
            }
        }
        return nodeId;
    }
}
