/*
 * Handles the reply to the last play position upload. It registers the subscription with the
 * presenter and logs a null reply; errors and completion are ignored.
 */
package live.replay.upload;

import com.obdera.talvivel.live.model.entity.NextBeginTimeSucceed;

import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class NextBeginTimeObserver implements Observer<NextBeginTimeSucceed> {
    final LiveReplayPresenter presenter;

    NextBeginTimeObserver(LiveReplayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored under the same key that UpLoadRecordObserver uses for its subscription.
        presenter.addDisposable("LiveReplayPresenter", d);
    }

    @Override
    public void onNext(NextBeginTimeSucceed nextBeginTimeSucceed) {
        if (nextBeginTimeSucceed == null) {
            Logger.error("LiveReplayPresenter", "uploadPlayLastPositionRecordObserver,nextBeginTimeSucceed == null");
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
