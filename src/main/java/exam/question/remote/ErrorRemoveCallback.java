package exam.question.remote;

import com.obdera.framework.data.request.RequestResult;
import com.obdera.framework.data.request.ResultCallback;
import com.obdera.framework.util.ToastUtil;
import com.obdera.talvivel.app.entity.PageExtra;

import exam.record.dao.QuestionRecordDao;

/**
 * On failure nothing happens: no toast, and the local error records stay. The id string goes to
 * the DAO whole, as it was sent.
 */
class ErrorRemoveCallback implements ResultCallback {
  final FavErrorManager manager;
  final String questionIds;

  ErrorRemoveCallback(FavErrorManager manager, String questionIds) {
    this.manager = manager;
    this.questionIds = questionIds;
  }
  
  @Override
  public void buildDataCallBack(RequestResult result) {
    if (result.isSuccess()) {
      ToastUtil.show(manager.context, "移除错题成功");
      QuestionRecordDao.deleteErrorQuestion(questionIds, PageExtra.getUid());
    } 
  }
}
