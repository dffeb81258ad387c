/*
 * Turns the reply to FavErrorManager.loadPaperQuestionInfos into an empty Handler message: the
 * caller's what on success, or 10000 on failure, with no result data attached.
 */
package exam.question.remote;

import android.os.Handler;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;

class FavResultCallback implements ResultCallback {
  final FavErrorManager manager;
  final Handler handler;
  final int what;
  
  FavResultCallback(FavErrorManager manager, Handler handler, int what) {
    this.manager = manager;
    this.handler = handler;
    this.what = what;
  }

  @Override
  public void buildDataCallBack(DataResult result) {
    if (result.isSuccess()) {
      handler.sendEmptyMessage(what);
    } else {
      handler.sendEmptyMessage(10000);
    }
  }
  
}
