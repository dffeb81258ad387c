/*
 * View contract for live rooms. It receives the live room info, the live course info and the
 * replay room info, and it toggles a dialog view while these load.
 */
package study.contract;

import com.obdera.talvivel.estudy.model.entity.GetLiveCourseInfo;
import com.obdera.talvivel.live.model.entity.LiveReplayRoomInfo;
import com.obdera.talvivel.live.model.entity.LiveRoomInfo;

/**
 * Function：
 * Desc：直播房间
 */
public interface LiveRoomView extends BaseView {
    void getLiveRoomInfoSuccess(LiveRoomInfo.ResultBean liveRoomInfo);

    void showDialogView();

    void hideDialogView();

    void getLiveCourseInfoSuccess(GetLiveCourseInfo.ResultBean liveCourseInfo);

    void getRePlayRoomInfoSuccess(LiveReplayRoomInfo.ResultBean replayRoomInfo);
}
