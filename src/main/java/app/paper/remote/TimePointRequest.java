/*
 * Loads a course's time points from the network and, if parsing fails, from a timepoint.xml file
 * in a local folder. requestTimePoints remembers the folder, signs and queues the request, and its
 * success listener hands the body to parseTimePoints. parseTimePoints posts the list as a type 19
 * PaperEvent. A parse exception calls loadLocalTimePoints, which feeds the file back through the
 * same parser, and the readingLocal flag stops that second parse from recursing.
 */
package app.paper.remote;

import android.content.Context;
import android.util.Xml;

import app.course.model.PaperEvent;
import app.course.model.TimePoint;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.StreamUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.TimeUtils;
import player.callback.RxBus;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class TimePointRequest {
    String logTag = "DLTimePointRequest";
    private List<TimePoint> timePoints;
    private String localDir;
    private String localKey;
    private boolean readingLocal;// 正在解析本地时间点，解析失败时不再回退到本地

    public void requestTimePoints(Context context, String pathUrl, String id, String localDir, String localKey) {
        String url;
        // Stored so that a later parse failure in parseTimePoints can fall back to this folder.
        this.localDir = localDir;
        this.localKey = localKey;
        Map<String, String> map = new HashMap<>();
        String keyTime = DateUtils.formatDate(new Date());
        // Signed the same way as CourseUrlBuilder.buildKcjyPathUrl but against the getTime
        // endpoint, with the id first passed through StringUtils.normalize.
        map.put("Pkey", DigestUtils.hash("YOUR_PKEY_SALT" + keyTime));
        map.put("Ptime", keyTime);
        map.put("id", StringUtils.normalize(id));
        map.put("pathurl", pathUrl);
        url = StringUtils.buildUrl(
                AppConfig.getInstance().getProperty("classapi") + "/wangxiao/api/getTime.ashx", map);
        InputStreamRequest request = new InputStreamRequest(url,
                new TimePointSuccessListener(this),
                new TimePointErrorListener(this));
        BaseVolleyApplication.getInstance().addToRequestQueue(request, logTag);
        Logger.debug(logTag, "从网络加载旧时间点，url=" + url);
    }

    final void parseTimePoints(InputStream inputStream) {
        if (inputStream == null) {
            return;
        }
        TimePoint item = null;
        XmlPullParser parser = Xml.newPullParser();
        try {
            // Each call replaces the list, so a failed parse leaves a partial list in the field,
            // and that list is never posted.
            timePoints = new ArrayList<>();
            parser.setInput(inputStream, "UTF-8");
            int type = parser.getEventType();// 当前事件类型
            while (type != XmlPullParser.END_DOCUMENT) {// 开始解析时间点
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:// 开始文档事件
                        break;
                    case XmlPullParser.START_TAG:// 开始元素事件
                        // Tag names are matched without regard to case, and each value has its
                        // double quotes removed; for example, <id>"7"</id> inside a timeNode sets
                        // the id to 7.
                        if (parser.getName().equalsIgnoreCase("timeNode")) {
                            item = new TimePoint();
                        } else if (parser.getName().equalsIgnoreCase("id")) {
                            item.setId(parser.nextText().replace("\"", ""));
                        } else if (parser.getName().equalsIgnoreCase("timestart")) {
                            item.setTimeStart(TimeUtils.parseDuration(parser.nextText().replace("\"", "")));
                        } else if (parser.getName().equalsIgnoreCase("timeEnd")) {
                            item.setTimeEnd(TimeUtils.parseDuration(parser.nextText().replace("\"", "")));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (parser.getName().equalsIgnoreCase("timeNode")) {
                            // The item is added only when its timeNode closes, so all fields read
                            // inside the node are in place when it is added.
                            timePoints.add(item);
                        }
                        break;
                    default:
                        break;
                }
                type = parser.next();
            }
            // This point is reached only after END_DOCUMENT, so a document with no timeNode still
            // posts an empty list.
            PaperEvent event = new PaperEvent();
            event.setEventType(19);
            event.setTimePoints(timePoints);
            RxBus.getInstance().post(event);
            Logger.info(logTag, "时间点解析成功");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(logTag, "旧讲义时间点解析失败");
            // Only a network parse falls back. During a local parse readingLocal is true, so a bad
            // local file ends here instead of calling loadLocalTimePoints again.
            if (!readingLocal) {
                loadLocalTimePoints(localDir, localKey);
            }
        }
    }

    public void loadLocalTimePoints(String localDir, String localKey) {
        if (StringUtils.isNotEmpty(localDir)) {
            // Does nothing when the folder is empty or the file is missing.
            File file = new File(localDir + File.separator, "timepoint.xml");
            Logger.debug("", "从本地读取时间点" + localDir + File.separator, "timepoint.xml");
            try {
                if (file.exists()) {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    String text = StreamUtils.readString(fileInputStream);
                    // Set before parsing and cleared in finally, so parseTimePoints knows the
                    // input is local even if it fails, and the flag never stays set for the next
                    // network parse.
                    readingLocal = true;
                    try {
                        parseTimePoints(StreamUtils.toInputStream(text));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        readingLocal = false;
                    }
                    fileInputStream.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
