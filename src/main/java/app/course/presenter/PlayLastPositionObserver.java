/*
 * Saves the server's resume positions for course videos into local player records instead of
 * updating a view. onNext checks the response, its code, its data and its history list, and logs
 * and stops at the first failure. It then writes one record per history entry for the current
 * user. Errors are only logged, and nothing is shown to the user.
 */
package app.course.presenter;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.live.model.entity.GetPlayLastPosition;

import com.obdera.framework.log.Logger;
import live.storage.PlayerRecordDao;
import app.live.view.ViewUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class PlayLastPositionObserver implements Observer<GetPlayLastPosition> {

    final LiveRoomPresenter presenter;

    PlayLastPositionObserver(LiveRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(GetPlayLastPosition getPlayLastPosition) {
        if (getPlayLastPosition == null) {
            Logger.log(LiveRoomPresenter.tag(), "getPlayLastPositionObserver,getPlayLastPosition == null");
            return;
        }
        int code = getPlayLastPosition.getCode();
        if (code != 1) {
            Logger.log(LiveRoomPresenter.tag(), "getPlayLastPositionObserver,code=" + code);
            return;
        }

        GetPlayLastPosition.DataBean data = getPlayLastPosition.getData();

        if (data == null) {
            Logger.log(LiveRoomPresenter.tag(), "getPlayLastPositionObserver,data==null");
            return;
        }

        List<GetPlayLastPosition.DataBean.HistoryBean> historyList = data.getHistory();
        if (historyList == null || historyList.size() == 0) {
            Logger.log(LiveRoomPresenter.tag(), "getPlayLastPositionObserver,history==null");
            return;
        }

        // Null entries in the history list are skipped silently, while the remaining entries are
        // still saved.
        for (int i = 0; i < historyList.size(); i++) {
            GetPlayLastPosition.DataBean.HistoryBean dataBean = historyList.get(i);
            if (dataBean == null) {
                continue;
            }
            // Defaults to 0 when the value is not numeric, so a bad value is logged and a record
            // is still saved with 0 as its next begin time.
            int nextBeginTime = 0;
            if (ViewUtils.isNumeric(dataBean.getNextBeginTime())) {
                nextBeginTime = Integer.parseInt(dataBean.getNextBeginTime());
            } else {
                Logger.log(LiveRoomPresenter.tag(), "nextBeginTime无法转换成int类型,nextBeginTime=" + dataBean.getNextBeginTime());
            }
            // Each record combines the current user id from PageExtra with the entry's courseware
            // id, video id and subject id.
            PlayerRecordDao.saveNextBeginTime(PageExtra.getUid(), dataBean.getCwareid(), dataBean.getVideoid(), nextBeginTime, dataBean.getEduSubjectID());
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.log(LiveRoomPresenter.tag(), "getPlayLastPositionObserver,onError--msg==" + e.getMessage());
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription is registered with the presenter, but unlike the other observers here
        // no loading view is shown.
        presenter.addDisposable(LiveRoomPresenter.tag(), d);
    }

}
