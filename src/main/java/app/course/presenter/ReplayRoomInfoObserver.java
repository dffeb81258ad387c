package app.course.presenter;

import com.obdera.talvivel.live.model.entity.LiveReplayRoomInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Replay-room counterpart of LiveRoomInfoObserver. Shows a blocking dialog from subscription until the request completes or fails. Every failure
 * path in onNext ends with a tip and never reaches the view's success callback.
 */
class ReplayRoomInfoObserver implements Observer<LiveReplayRoomInfo>{

    final LiveRoomPresenter presenter;

    ReplayRoomInfoObserver(LiveRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(LiveReplayRoomInfo result) {
        if (result == null) {
            presenter.view.showTips("暂无数据");
            return;
        }
        // Only code 1 counts as success. Any other code shows the server's own message.
        if (result.getCode() != 1) {
            presenter.view.showTips(result.getMsg());
            return;
        }
        LiveReplayRoomInfo.ResultBean playerInfo = result.getResult();
        if (playerInfo == null) {
            presenter.view.showTips("暂无数据");
            return;
        }
        presenter.view.getRePlayRoomInfoSuccess(playerInfo);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.hideDialogView();
        presenter.view.showTips(e == null ? "未知错误,请联系客服" : e.getMessage());
    }

    @Override
    public void onComplete() {
        presenter.view.hideDialogView();
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(LiveRoomPresenter.tag(), d);
        presenter.view.showDialogView();
    }
}
