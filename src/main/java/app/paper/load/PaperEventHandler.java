/*
 * Reacts to PaperEvent messages for a PaperLoader by reading and writing that loader's
 * package-private fields directly. Event type 13 requests the paper by the base-URL form and marks
 * it new, and 16 requests the path form and marks it old. Type 19 stores the event's time points,
 * 20 starts a time-point request, and other types are ignored.
 */
package app.paper.load;

import app.course.model.PaperEvent;
import app.paper.remote.TimePointRequest;
import app.course.url.CourseUrlBuilder;
import rx.functions.Action1;

class PaperEventHandler implements Action1<PaperEvent> {

    final PaperLoader owner;

    PaperEventHandler(PaperLoader owner) {
        this.owner = owner;
    }

    @Override
    public void call(PaperEvent event) {
        if (event.getEventType() == 13) {
            String paperUrl = CourseUrlBuilder.buildKcjyUrl(owner.baseUrl, owner.paperId);
            // isNew is set before the request because PaperLoader.buildImageUrl chooses its URL
            // form from it.
            owner.isNew = true;
            owner.fetcher.requestNewPaper(paperUrl, true);
        } else if (event.getEventType() == 16) {
            String oldPaperUrl = CourseUrlBuilder.buildKcjyPathUrl(owner.paperId, owner.courseId);
            owner.isNew = false;
            owner.fetcher.requestNewPaper(oldPaperUrl, false);
        } else if (event.getEventType() == 19) {
            owner.timeNodes = event.getTimePoints();
        } else if (event.getEventType() == 20) {
            new TimePointRequest().requestTimePoints(owner.context, owner.courseId, owner.paperId,
                    owner.cacheDir, owner.deviceId);
        }
    }
}
