/*
 * Handles the server reply to FavErrorManager.removeErrorQuestions: on success it shows a toast
 * and deletes the same ids from the current user's local record store.
 */
package exam.question.remote;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.entity.PageExtra;

import exam.record.dao.QuestionRecordDao;

class ErrorRemoveCallback implements ResultCallback {
  final FavErrorManager manager;
  final String questionIds;

  ErrorRemoveCallback(FavErrorManager manager, String questionIds) {
    this.manager = manager;
    this.questionIds = questionIds;
  }
  
  @Override
  public void buildDataCallBack(DataResult result) {
    // A failed reply does nothing, so there is no toast and the local record stays.
    if (result.isSuccess()) {
      ToastUtils.show(manager.context, "移除错题成功");
      QuestionRecordDao.deleteErrorQuestion(questionIds, PageExtra.getUid());
    } 
  }
}
