/*
 * Downloads the images referenced by an old-format paper on a background thread. It reads the text
 * from the given stream, asks HtmlRewriter.rewriteWithMap for a map of image sources to targets,
 * and downloads each pair in turn. The lookup uses the course id, the paper.xml path under the
 * owner's directories and the configured image base URL.
 */
package app.paper.remote;

import app.paper.storage.HtmlRewriter;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.DownloadUtil;
import com.obdera.framework.util.StreamUtils;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class OldPaperImageThread extends Thread {
    final PaperRequest owner;
    final InputStream stream;

    OldPaperImageThread(PaperRequest owner, InputStream stream) {
        this.owner = owner;
        this.stream = stream;
    }

    @Override
    public void run() {
        try {
            String imgBaseUrl = AppConfig.getInstance().getProperties().getProperty("imageapi");
            String oldText = StreamUtils.readString(stream);
            String paperPath = owner.baseDir + owner.subDir + File.separator + "paper.xml";
            HashMap<String, Object> oldMap =
                    HtmlRewriter.rewriteWithMap(oldText, owner.courseId, paperPath, imgBaseUrl);
            // A null result means nothing is downloaded; any exception, including a failed
            // download, stops the loop and is only printed, so the remaining images are skipped.
            if (oldMap != null) {
                String html = (String) oldMap.get("html");
                HashMap<String, String> map = (HashMap<String, String>) oldMap.get("map");
                Set<Map.Entry<String, String>> set = map.entrySet();
                for (Map.Entry<String, String> entry : set) {
                    DownloadUtil.download(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
