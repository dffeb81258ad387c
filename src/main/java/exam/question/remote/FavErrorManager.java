/*
 * Sends favorite and error-question requests to the exam server and gives each one a callback from
 * this package that applies the result. Each public method builds an ExamRequestModel with a
 * request type and a callback, fills in its parameters and executes it. The callbacks read the
 * manager's context. A single instance is kept statically and handed out by getInstance.
 */
package exam.question.remote;

import android.content.Context;
import android.os.Handler;

import com.obdera.framework.net.request.BaseRequest;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.PackageUtils;
import com.obdera.talvivel.exam.entity.Center;
import com.obdera.talvivel.exam.entity.Paper;

import exam.model.ExamRequestModel;
import exam.api.ExamRequestType;

public class FavErrorManager<S> {
  private static String personalKey = AppConfig.getInstance().getProperty(
      "PERSONAL_KEY3");
  private String versionName;
  private String source;
  Context context;
  private static FavErrorManager instance;
  
  private FavErrorManager(Context context) {
    // Only the application context is kept, so an Activity passed in is not held by the static
    // instance.
    this.context = context.getApplicationContext();
    source = "1";
    versionName = PackageUtils.getPackageInfo(context).versionName;
  }
  
  public static FavErrorManager getInstance(Context context) {
    // The application context of the first context given is kept in the static instance; later arguments are ignored.
    if(instance==null){
      instance = new FavErrorManager<>(context);
    }
    return instance;
  }
  /**
   * 获取用户试卷题目信息
   * 
   */
  public void loadPaperQuestionInfos(Handler handler, Paper paper,
      Center data, int what) {
    // The callback posts what to the handler on success and 10000 on failure, so the handler must
    // treat 10000 as the error case.
    BaseRequest request = new ExamRequestModel<>(
        ExamRequestType.EXAM_GET_USER_PAPER_QUESTION_INFOS, new FavResultCallback(this,handler,what));
    request.getParams().put("paperViewID", paper.getPaperViewID());
    request.getParams().put("paperScoreID", paper.getRealPaperScoreID());
    request.getParams().put("db_id", paper.getPaperScoreId()+"");
    request.getParams().put("siteCourseID", data.getSiteCourseId());
    request.execute();
  }
  
  /***
   * 添加收藏
   * 
   * @param questionId
   *          题目id
   * @param siteCourseId
   * @param paper
   */
  public void addFavorite(String questionId,
      String siteCourseId, Paper paper) {
    BaseRequest request = new ExamRequestModel<>(
        ExamRequestType.EXAM_SAVE_FAV_QUESTIONS, new FavAddCallback(this,paper,siteCourseId,questionId),1);
    request.getParams().put("questionID", questionId);
    request.getParams().put("siteCourseID", siteCourseId);
    // paperID is sent only when a paper is given, and FavAddCallback applies the same null check
    // when it writes the local cache.
    if (paper != null) {
      request.getParams().put("paperID", paper.getPaperID() + "");
    }
    request.execute();
  }
  
  /**
   * 删除收藏
   * 
   * @param questionId
   *          题目id
   */
  public void removeFavorite(final String questionId,
      String siteCourseId) {
    BaseRequest request = new ExamRequestModel<>(
        ExamRequestType.EXAM_DELETE_FAV_QUESTIONS, new FavRemoveCallback(this,questionId),1);
    request.getParams().put("questionID", questionId);
    request.execute();
  }
  
  /**
   * 删除错题。服务端
   * 
   * @param questionIds
   */
  public void removeErrorQuestions(final String questionIds) {
    BaseRequest request = new ExamRequestModel<>(
        ExamRequestType.EXAM_REMOVE_MY_ERROR_QUESTIONS, new ErrorRemoveCallback(this,questionIds),1);
    // questionIds is sent as a single string under questionIDS, and ErrorRemoveCallback later
    // deletes that same string locally.
    request.getParams().put("questionIDS", questionIds);
    request.execute();
  }
}
