/*
 * Runs on its own thread to download every image that HtmlRewriter.collectImageUrls finds in a
 * paper's text, passing each map entry to DownloadUtil.download as key then value.
 */
package app.paper.remote;

import app.paper.storage.HtmlRewriter;
import com.obdera.framework.util.DownloadUtil;

import java.util.Map;

class PaperSaveThread extends Thread {
    final PaperRequest owner;
    final String paperText;

    PaperSaveThread(PaperRequest owner, String paperText) {
        this.owner = owner;
        this.paperText = paperText;
    }

    @Override
    public void run() {
        try {
            for (Map.Entry<String, String> entry : HtmlRewriter.collectImageUrls(paperText, owner.baseDir).entrySet()) {
                DownloadUtil.download(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
