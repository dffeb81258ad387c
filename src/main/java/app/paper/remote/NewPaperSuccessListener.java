/*
 * Routes a successful response to PaperRequest, parsing it as the new format when the owner's
 * useNewPaper flag is set and as the old format otherwise.
 */
package app.paper.remote;

import com.android.volley.Response;

import java.io.InputStream;

class NewPaperSuccessListener implements Response.Listener<InputStream> {
    final PaperRequest owner;

    NewPaperSuccessListener(PaperRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(InputStream inputStream) {
        // 未请求新讲义时按旧讲义处理返回内容
        if (owner.useNewPaper) {
            owner.handleNewPaper(inputStream);
        } else {
            owner.loadOldPaper(inputStream);
        }
    }
}
