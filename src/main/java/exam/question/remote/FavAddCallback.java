/*
 * Handles the server reply to FavErrorManager.addFavorite. A successful save is mirrored into the
 * current user's local favorite cache, and either outcome is reported with a toast.
 */
package exam.question.remote;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.exam.entity.Paper;

import exam.datasync.QuestionCache;

class FavAddCallback implements ResultCallback {
  final FavErrorManager manager;
  final Paper paper;
  final String siteCourseId;
  final String questionId;
  
  FavAddCallback(FavErrorManager manager, Paper paper, String siteCourseId, String questionId) {
    this.manager = manager;
    this.paper = paper;
    this.siteCourseId = siteCourseId;
    this.questionId = questionId;
  }
  
  @Override
  public void buildDataCallBack(DataResult result) {
    if (result.isSuccess()) {
      // Without a paper, the favorite is cached with chapter -1 and no paper view id. This matches
      // addFavorite, which then sends no paperID.
      if(paper==null){
        QuestionCache.saveFavorite(siteCourseId, -1, null, questionId, PageExtra.getUid());
      }else{
        QuestionCache.saveFavorite(siteCourseId,  paper.getChapterID(), paper.getPaperViewID(), questionId, PageExtra.getUid());
      }
      ToastUtils.show(BaseApplication.mContext, "收藏成功");
    } else {
      ToastUtils.show(BaseApplication.mContext, "收藏失败");
    }
  }
}
