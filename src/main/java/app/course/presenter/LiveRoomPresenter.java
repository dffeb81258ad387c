/*
 * Issues the live-room network requests: room info, replay room info, last play positions and live
 * course info. Each public method builds its request with ApiRequests, runs it through the shared
 * StudyApiClient and subscribes a fresh observer bound to this presenter. Results reach the view
 * or local storage through those observers, not as return values.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.GetLiveCourseInfo;
import com.obdera.talvivel.live.model.entity.GetPlayLastPosition;
import com.obdera.talvivel.live.model.entity.LiveReplayRoomInfo;
import com.obdera.talvivel.live.model.entity.LiveRoomInfo;

import study.contract.LiveRoomView;
import study.network.StudyApiClient;
import app.net.request.ApiRequests;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;

public class LiveRoomPresenter extends BasePresenter<StudyApiClient, LiveRoomView> {

    // lets the observers of this package read the protected TAG
    static String tag() {
        return TAG;
    }

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }

    public void getLiveRoomInfo(String liveID) {
        model.execute(ApiRequests.roomInfoRequest(liveID))
                .subscribe(liveRoomObserver());
    }

    private Observer<LiveRoomInfo> liveRoomObserver() {
        return new LiveRoomInfoObserver(this);
    }

    public void getLiveReplayRoomInfo(String videoID) {
        model.execute(ApiRequests.replayInfoRequest(videoID))
                .subscribe(replayRoomObserver());
    }

    private Observer<LiveReplayRoomInfo> replayRoomObserver() {
        return new ReplayRoomInfoObserver(this);
    }


    /**
     * The ids go to the request as a single string. PlayLastPositionObserver stores each returned
     * history entry locally and does not update the view.
     */
    public void getPlayLastPosition(String cwareIds) {
        model.execute(ApiRequests.nextBeginTimeRequest(cwareIds))
                .subscribe(playLastPositionObserver());
    }

    private Observer<GetPlayLastPosition> playLastPositionObserver() {
        return new PlayLastPositionObserver(this);
    }

    public void getLiveCourseInfo(String liveId) {
        model.execute(ApiRequests.liveInfoRequest(liveId))
                .subscribe(courseInfoObserver());
    }

    private Observer<GetLiveCourseInfo> courseInfoObserver() {
        return new LiveCourseObserver(this);
    }

}
