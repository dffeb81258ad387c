/*
 * Loads wrong-answer, favorite and point questions from the exam server page by page, saving each
 * question and its options into the local cache and record store. loadByType picks the endpoint by
 * type, and sendRequest queues a Volley request. QuestionResponseListener then hands the reply to
 * parseQuestions, which either requests the next page through loadByType or tells the handler it
 * is done. The handler receives what 13 with arg1 100 for done or 101 for failure. Questions are
 * only stored, never carried in the message.
 */
package exam.question.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.exam.entity.Option;
import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.utils.ExamApiUrls;
import com.obdera.talvivel.exam.utils.ExamRequestParamBuilder;

import exam.cache.ExamCacheManager;
import exam.datasync.PaperDbSaver;
import exam.record.dao.QuestionRecordDao;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 题目加载器
 */
public class QuestionLoader {
	private Context context;

	/**
	 * pageNum and offset are the start and end of the requested range, not a page index and
	 * length. With size 200, the first request asks for 0 to 200 and the next for 201 to 400.
	 */
	private int pageNum = 0;
	private int offset = pageSize;
	// 每页显示条数
	public static int pageSize;

	private ExamRequestParamBuilder paramBuilder;

	/**
	 * singleQuery is set by startLoading and stops parseQuestions from fetching further pages.
	 */
	private boolean singleQuery = false;
	private String subjectId = null;
	private String currentId;
	/**
	 * questionType, currentId and subjectId hold the values of the last loadByType call, so
	 * follow-up page requests and the record store use the same ones.
	 */
	private int questionType;
	// 题目加载完成的通知handle
	private Handler handler;

	public QuestionLoader(Context context, Handler handler) {
		this.context = context;
		this.paramBuilder = new ExamRequestParamBuilder(context);
		this.handler = handler;
		// pageSize is static, so every new loader resets it for all loaders. Starting at 0 lets
		// initPageSize apply the size for the type.
		pageSize=0;
		pageNum=0;
		offset =0;
	}

	/**
	 * 加载收藏
	 */
	private void loadFavQuestions() {
		String url =ExamApiUrls.buildApiUrl("examapi", "EXAM_GET_FAV_QUESTION_BY_EDUSUBJECTID");
		Map<String, String> map = paramBuilder.buildRangeParams(subjectId,
				pageNum + "", offset + "");
		sendRequest(url, map, true, false, false);
		Logger.log("getAllStoreQues", "url = " + StringUtils.buildUrl(url, map));
	}

	/**
	 * 进入题目展示显示方法（只是查询展示一页的情况）
	 * 
	 * @param chartJoinType
	 *            当前加载的类型 5全部错题，6考点错题，7收藏，8考点测试
	 * @param pageNum
	 *            页数
	 * @param offset
	 *            页的偏移量
	 * @param subjectId
	 *            课程id
	 */
	public void startLoading(String id, int chartJoinType, int pageNum,
			int offset, String subjectId) {
		this.singleQuery = true;
		this.pageNum = pageNum;
		this.offset = offset;
		// pageSize is derived from the given range: pageNum 0 and offset 50 give 50. Being
		// nonzero, it keeps initPageSize from replacing the caller's range, unless the two values
		// are equal.
		pageSize = offset - pageNum;
		this.subjectId = subjectId;
		loadByType(id, chartJoinType, subjectId);
	}

	/**
	 * 通过考点id加载题目（考点做题）
	 */
	private void loadPointQuestions(String pointId) {
		String url = ExamApiUrls.buildApiUrl("examapi", "EXAM_GET_QUESTION_BY_POINTID");
		Map<String, String> map = paramBuilder.buildPointParams(subjectId,
				pointId, pageNum + "", offset + "");
		sendRequest(url, map, true, true, false);
		Logger.log("getPointStoreQues", "url = " + StringUtils.buildUrl(url, map));
	}

	/**
	 * 告诉handle加载已经完成
	 */
	private void notifyLoadEnd(Object message) {
		sendMessage(message ,13,100);
	}

	/**
	 * 根据不同类型选择不同的加载方式调用
	 * @param id 需要加载的id
	 * @param type 题目的来源类型 5全部错题，6考点错题，7收藏，8考点测试
	 * @param courseId 课程id
	 */
	public void loadByType(String id, int type, String courseId) {
		this.questionType = type;
		subjectId = courseId;
		currentId = id;
		// Types other than 5 to 8 send no request and post no message.
		switch (type) {
		case 5://全部错题
			initPageSize(200);
			loadErrorQuestions();
			break;
		case 6://考点错题
			initPageSize(50);
			loadErrorByPoint(currentId);
			break;
		case 7://收藏
			initPageSize(200);
			loadFavQuestions();
			break;
		case 8://考点测试
			initPageSize(50);
			loadPointQuestions(currentId);
			break;
		}
	}
	/**
	 * 首次加载时设置每页条数
	 * 
	 */
	private void initPageSize(int size) {
		// Only the first call after a reset to 0 sets the size. Later pages keep the pageNum and
		// offset that parseQuestions advanced.
		if(pageSize==0){
			pageSize = size;
			pageNum = 0;
			offset = pageSize;
		}
	}

	/**
	 * 加载错题
	 */
	private void loadErrorQuestions() {
		String url = ExamApiUrls.buildApiUrl("examapi", "EXAM_GET_MY_ERROR_QUES_BY_EDUSUBJECTID");
		Map<String, String> map = paramBuilder.buildRangeParams(subjectId,
				pageNum + "", offset + "");
		sendRequest(url, map, true, false, false);
		Logger.log("getAllErrorQues", "url = " + StringUtils.buildUrl(url, map));
	}

	/**
	 * 加载错题(按考点)
	 */
	private void loadErrorByPoint(String pointid) {
		String url = ExamApiUrls.buildApiUrl("examapi", "EXAM_GET_MY_ERROR_QUES_BY_POINT");
		Map<String, String> map = paramBuilder.buildChapterParams(subjectId,
		 pointid, pageNum + "", offset + "");
		sendRequest(url, map, false, true, true);
		Logger.log("getPointErrorQues", "url = " + StringUtils.buildUrl(url, map));
	}

	/**
	 * 发送网络请求
	 * 
	 */
	private void sendRequest(String url, Map<String, String> map, boolean fav,
			boolean point, boolean error) {
		// The flags travel on the listener back to parseQuestions. isPointQuery selects
		// rightAnswer over answer, and isErrorQuery selects errorQuesList over questionsList.
		StringRequest jsonObjRequest = new StringRequest(StringUtils
				.buildUrl(url, map),
				new QuestionResponseListener(this,fav,point,error), new QuestionErrorListener(this));
		// All calls share the application's request queue.
		BaseVolleyApplication.getInstance().addToRequestQueue(jsonObjRequest);
	}

	/**
	 * 解析题目
	 */
	final void parseQuestions(String response,boolean fromFavorite,boolean isPointQuery,boolean isErrorQuery) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String code=jsonObject.optString("code");
			String message =jsonObject.optString("msg");
			// code is compared as text, and optString turns a numeric 1 into "1", so both forms
			// match.
			if ("1".equals(code)) {
				JSONObject data = jsonObject.optJSONObject("data");
				JSONArray questionJson = data.optJSONArray(
						isErrorQuery?"errorQuesList":"questionsList");
				if (questionJson != null && questionJson.length() > 0) {
					// All saves for this page share one cache transaction, which is committed
					// after the loop.
					ExamCacheManager.getInstance().beginTransaction();
					int length = questionJson.length();
					for (int i = 0; i < length; i++) {
						JSONObject object = questionJson.optJSONObject(i);
						Question question = new Question();
						question.setParentContent(object.optString("parentContent"));
						question.setContent(object.optString("content"));
						try {
							// quesType takes precedence over quesTypeID. A non-numeric value only
							// leaves the type unset.
							if (object.has("quesType")) {
								question.setQuesTypeID(Integer.valueOf(object.optString("quesType")));
							} else if (object.has("quesTypeID")) {
								question.setQuesTypeID(Integer.valueOf(object.optString("quesTypeID")));
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						if (isPointQuery) {
							question.setAnswer(object.optString("rightAnswer"));
						} else {
							question.setAnswer(object.optString("answer"));
						}
						question.setQuesViewType(object.optString("quesViewType"));
						question.setId(object.optString(
								"questionID"));
						question.setAnalysis(object.optString("analysis"));
						question.setParentID(object.optString(
								"parentID"));
						try {
							question.setScore(Float.valueOf(object
									.optString("score")));
							question.setSplitScore(Float.valueOf(object
									.optString("splitScore")));
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						question.setSiteCourseID(object.optString(
								"siteCourseID"));
						question.setRowNum(object.optInt("runNum"));
						question.setLastTime(object.optString(
								"lastTime"));

						JSONArray optionJson = object
								.optJSONArray("optionList");
						if (optionJson != null
								&& optionJson.length() > 0) {
							int optionCount = optionJson.length();
							for (int j = 0; j < optionCount; j++) {
								Option option = new Option();
								JSONObject obj = optionJson.optJSONObject(j);
								option.setSequence(obj.optInt("sequence"));
								option.setId(
										obj.optInt("questionID"));
								option.setValue(obj.optString(
										"quesValue"));
								option.setOption(
										obj.optString("quesOption"));
								// Options are saved on their own with the id from each option's
								// questionID field and are not attached to the Question object.
								PaperDbSaver.saveOption(option);
							}
						}
						PaperDbSaver.saveQuestion(question);
						// The record links the question to the user, the current id, the load type
						// and the course.
						QuestionRecordDao.saveQuestion(
								PageExtra.getUid(),
								question,
								currentId,
								questionType,
								subjectId);
					}
					ExamCacheManager.getInstance().setTransactionSuccessful();
					ExamCacheManager.getInstance().endTransaction();
					if (singleQuery) {
						notifyLoadEnd(null);
					} else {
						// For example, with size 50 and range 0 to 50, a page of 50 items moves
						// the range to 51 to 100 and calls loadByType again. A shorter page ends
						// loading.
						if (questionJson.length() == pageSize) {
							// 本页已满，继续加载下一页
							pageNum = offset + 1;
							offset += pageSize;
							loadByType(currentId, questionType, subjectId);
						} else {
							notifyLoadEnd(null);
						}
					}
				} else {
					// With no questions, offset equal to pageSize means this was the first page,
					// so the handler gets the no-questions failure. On a later page, loading
					// simply ends as done.
					if (offset == pageSize) {
						notifyMessage("没有相关题目");
					} else if (offset > pageSize) {
						notifyLoadEnd(null);
					}
				}
			} else {
				if (offset == pageSize) {
					notifyMessage("没有相关题目");
				} else if (offset > pageSize) {
					// For a code other than 1 after the first page, the server's msg text goes to
					// the handler as obj with result 100.
					notifyLoadEnd(message);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Malformed JSON is reported to the handler as failure 101 with this text.
			notifyMessage("网络异常，数据请求失败，请稍后重试.");
		}
	}

	/**
	 * 通知加载失败
	 */
	private void notifyMessage(Object message) {
		sendMessage(message,13,
				101);
	}
	
	/**
	 * 发送消息
	 */
	 void sendMessage(Object message,int what,int result) {
		// what is 13 for every caller in this class, and arg1 carries the outcome: 100 for done,
		// 101 for failure.
		Message msg= Message.obtain();
		msg.obj = message;
		msg.what=what;
		msg.arg1=result;
		handler.sendMessage(msg);
	}
}
