/*
 * Handles a failed network request made by PaperRequest.requestNewPaper and posts one bare event
 * whose type depends on which paper format the owner was asked for.
 */
package app.paper.remote;

import app.course.model.PaperEvent;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;
import player.callback.RxBus;

class NewPaperErrorListener implements Response.ErrorListener {
    final PaperRequest owner;

    NewPaperErrorListener(PaperRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Logger.error("DLPaperRequest", "请求新讲义错误，继续请求旧讲义" + volleyError.toString());
        // useNewPaper is read when the failure arrives, so it reflects the last requestNewPaper
        // call or a later successful load that changed it.
        if (owner.useNewPaper) {
            PaperEvent event = new PaperEvent();
            event.setEventType(16);
            RxBus.getInstance().post(event);
        } else {
            PaperEvent event = new PaperEvent();
            event.setEventType(404);
            RxBus.getInstance().post(event);
        }
    }
}
