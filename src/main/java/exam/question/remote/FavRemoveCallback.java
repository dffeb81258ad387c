/*
 * Handles the reply to FavErrorManager.removeFavorite. On success it drops the question from the
 * current user's local favorite cache and shows the cancel message from resources; otherwise it
 * shows a failure toast.
 */
package exam.question.remote;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.talrivel.talvivel.R;

import exam.datasync.QuestionCache;

class FavRemoveCallback implements ResultCallback {
  final FavErrorManager manager;
  final String questionId;

  FavRemoveCallback(FavErrorManager manager, String questionId) {
    this.manager = manager;
    this.questionId = questionId;
  }

  @Override
  public void buildDataCallBack(DataResult result) {
    if (result.isSuccess()) {
      // The local entry is removed only after the server reports success, so a failed request
      // leaves the cache untouched.
      QuestionCache.deleteFavorite(questionId, PageExtra.getUid());
      ToastUtils.showRes(BaseApplication.mContext,R.string.exam_faovrite_cancel);
    } else {
      ToastUtils.show(BaseApplication.mContext.getApplicationContext(), "取消收藏失败");
    } 
  }
}
