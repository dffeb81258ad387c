/*
 * Reads a stored paper file, decrypts its text with the given key and reports the outcome on
 * RxBus. A non-empty result goes to the handler as message 1 with a one-second delay, and
 * PaperMessageHandler turns it into a type 11 event carrying the text. A missing file, a read
 * error, an empty result or a decryption exception instead posts a bare type 13 event. Nothing is
 * posted when the path or the key is empty.
 */
package app.paper.remote;

import android.os.Handler;
import android.os.Message;

import app.course.model.PaperEvent;
import com.obdera.framework.crypto.AesUtil;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StreamUtils;
import com.obdera.framework.util.StringUtils;
import player.callback.RxBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.crypto.BadPaddingException;

public class LocalPaperLoader {
    /**
     * PaperMessageHandler uses Handler's no-argument constructor, so it binds to the Looper of the
     * thread that creates this loader; that thread must have a Looper, and the delayed message is
     * delivered there.
     */
    public Handler handler = new PaperMessageHandler(this);
    private static String logTag = "DLPaperLocalModule";

    public void loadLocalPaper(String imgDirAndPath, String key) {
        // An empty path or key returns silently, with no event, so callers get no failure signal
        // in that case.
        if (StringUtils.isNotEmpty(imgDirAndPath) && StringUtils.isNotEmpty(key)) {
            File file = new File(imgDirAndPath);
            if (file.exists()) {
                try (FileInputStream inputStream = new FileInputStream(file)) {
                    // The whole file is read as one string and passed unchanged to
                    // decryptHexString.
                    String strVector = StreamUtils.readString(inputStream);
                    try {
                        String strContent = AesUtil.decryptHexString(key, strVector);
                        if (!StringUtils.isEmpty(strContent)) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = strContent;
                            // Going through the handler instead of posting to RxBus directly moves
                            // delivery onto the handler's thread, 1000 ms later.
                            handler.sendMessageDelayed(msg, 1000);
                        } else {
                            Logger.error(logTag, "本地讲义内容为空");
                            PaperEvent event = new PaperEvent();
                            event.setEventType(13);
                            RxBus.getInstance().post(event);
                        }
                    } catch (BadPaddingException e) {
                        Logger.error(logTag, "本地讲义解密失败");
                        PaperEvent event = new PaperEvent();
                        event.setEventType(13);
                        RxBus.getInstance().post(event);
                    } catch (Exception e) {
                        PaperEvent event = new PaperEvent();
                        event.setEventType(13);
                        RxBus.getInstance().post(event);
                        e.printStackTrace();
                        Logger.error(logTag, "本地讲义解密失败" + e.toString());
                    }
                    // If reading or anything before this line throws outside the inner catches,
                    // the enclosing try still closes the stream.
                    inputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Logger.error(logTag, "读取本地讲义失败" + e.toString());
                    PaperEvent event = new PaperEvent();
                    event.setEventType(13);
                    RxBus.getInstance().post(event);
                } catch (IOException e) {
                    PaperEvent event = new PaperEvent();
                    event.setEventType(13);
                    RxBus.getInstance().post(event);
                    Logger.error(logTag, "读取本地讲义失败" + e.toString());
                    e.printStackTrace();
                }
            } else {
                PaperEvent event = new PaperEvent();
                event.setEventType(13);
                RxBus.getInstance().post(event);
            }
        }
    }
}
