/*
 * Reads a paper response from XML and writes time nodes back out, using Android's pull parser and
 * serializer. parse walks the document once and puts ReturnCode text under "code". Within
 * ReturnHTML, each node element becomes a TimePoint whose start is its videotime and whose end is
 * the next node's videotime. nodeText fragments are joined into "paper" and the nodes are
 * collected into "timelist". save writes a list as ret/timeNode elements with formatted start, end
 * and id.
 */
package app.paper.storage;

import android.util.Xml;

import app.course.model.TimePoint;
import com.obdera.framework.util.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class PaperXml {


    public static Map<String, Object> parse(InputStream inputStream) {
        XmlPullParser parser = Xml.newPullParser();
        // map stays null if setInput or the first event fails; an exception after that leaves the
        // entries read so far, since it is caught and printed here.
        Map<String, Object> map = null;
        try {
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            TimePoint temp = null;
            List<TimePoint> timeList = new ArrayList<TimePoint>();
            // time keeps the last parsed videotime, so a value that isn't an integer reuses the
            // previous node's start, or 0 for the first node.
            int time = 0;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        map = new HashMap<String, Object>();
                        break;
                    case XmlPullParser.START_TAG:
                        //ReturnCode 错误码节点
                        if (parser.getName().equalsIgnoreCase("ReturnCode")) {
                            map.put("code", parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase("ReturnHTML")) {
                            //试卷节点
                            StringBuffer html = new StringBuffer();
                            int count = parser.next();
                            // Reads until the closing ReturnHTML tag; TEXT events are tested first
                            // because getName returns null for them, and the short-circuit then
                            // skips the name check.
                            while ((count == XmlPullParser.TEXT) || !parser.getName().equalsIgnoreCase("ReturnHTML")) {
                                switch (count) {
                                    case XmlPullParser.START_TAG:
                                        if (parser.getName().equalsIgnoreCase("node")) {
                                            // The nodeid and videotime branches below write into
                                            // temp, so they rely on a node start tag having come
                                            // first.
                                            temp = new TimePoint();
                                        } else if (parser.getName().equalsIgnoreCase("nodeid")) {
                                            temp.setId((parser.nextText()));
                                        } else if (parser.getName().equalsIgnoreCase("timestart")) {
                                            // timestart text is consumed and discarded; start
                                            // times come from videotime alone.
                                            parser.nextText();
                                        } else if (parser.getName().equalsIgnoreCase("videotime")) {
                                            try {
                                                time = Integer.valueOf(parser.nextText());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            //当前节点的开始时间即上一节点的结束时间
                                            temp.setTimeStart(time);
                                            // The previous node is the last one in the list,
                                            // because the current node is added only at its end
                                            // tag. E.g. videotimes 0, 30 and 75 give [0,30),
                                            // [30,75) and a last node whose end is not set here.
                                            int size = timeList.size();
                                            if (size > 0)
                                                timeList.get(size - 1).setTimeEnd(time);
                                        } else if (parser.getName().equalsIgnoreCase("nodeText")) {
                                            html.append(parser.nextText());
                                        }
                                        break;
                                    case XmlPullParser.END_TAG:
                                        if (parser.getName().equalsIgnoreCase("node")) {
                                            timeList.add(temp);
                                        }
                                        break;

                                }
                                count = parser.next();
                            }
                            map.put("paper", html.toString());
                            map.put("timelist", timeList);
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 保存試卷的時間節點
     *
     * @param timePoints
     * @param paperFile
     */
    public static void save(List<TimePoint> timePoints, File paperFile) {
        // A null list writes nothing, while an empty list still writes an empty ret element.
        if (timePoints == null)
            return;
        FileOutputStream fileOutputStream = null;
        try {
            // A missing parent directory makes this throw; the exception is printed and no file is
            // written. Otherwise FileOutputStream replaces any earlier content.
            if (!paperFile.exists())
                paperFile.createNewFile();
            XmlSerializer xmlSerializer = Xml.newSerializer();
            fileOutputStream = new FileOutputStream(paperFile);
            xmlSerializer.setOutput(fileOutputStream, "UTF-8");
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag("", "ret");
            int size = timePoints.size();
            for (int i = 0; i < size; i++) {
                xmlSerializer.startTag("", "timeNode");
                //开始时间
                xmlSerializer.startTag("", "timestart");
                // Times pass through TimeUtils.formatDuration, so the file holds formatted text
                // under timestart and timeEnd rather than the videotime integers that parse reads.
                xmlSerializer.text(TimeUtils.formatDuration(timePoints.get(i).
                        getTimeStart()));
                xmlSerializer.endTag("", "timestart");
                //结束时间
                xmlSerializer.startTag("", "timeEnd");
                xmlSerializer.text(TimeUtils.formatDuration(timePoints.get(i).
                        getTimeEnd()));
                xmlSerializer.endTag("", "timeEnd");
                //時間節點的标注
                xmlSerializer.startTag("", "id");
                xmlSerializer.text(timePoints.get(i).getId());
                xmlSerializer.endTag("", "id");
                //结束标签
                xmlSerializer.endTag("", "timeNode");
            }
            xmlSerializer.endTag("", "ret");
            xmlSerializer.endDocument();
            // The finally block closes the stream again, which covers exceptions thrown before
            // this point.
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
