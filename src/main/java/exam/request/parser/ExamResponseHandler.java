/*
 * Turns a raw server response for an exam request into a result list. It picks a parse method by
 * request type and lets ExamJsonParser or PaperQuestionSaver parse and store the data. It then
 * marks the DataResult successful or failed and logs the outcome; some types yield a list, others
 * only a flag saying the data was stored.
 */
package exam.request.parser;

import com.obdera.framework.log.Logger;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.request.parser.base.BaseResponseParser;
import exam.api.ExamRequestType;

import java.util.List;

/**
 * Desc:习题接口数据处理类
 */

public class ExamResponseHandler<S> extends BaseResponseParser<S> {

	private ExamJsonParser<S>  parser=new ExamJsonParser<>();

	@Override
	public List<S> parseResponse(DataResult<S> result, String response) {
		ExamRequestType kRequestType = (ExamRequestType) result.getRequestType();
		// 非json返回时按网络异常处理
		if (!response.startsWith("{")) {
			// Non-JSON text is switched to NET_ERROR, which no case handles, so dataList stays
			// null, refreshFlag stays false and the result is marked failed.
			requestType = ExamRequestType.NET_ERROR;
		}
		List<S> dataList = null;
		boolean refreshFlag = false;
		// 根据类型进行 json转换
		switch ((ExamRequestType) requestType) {
		//我收藏的题的考点
		case EXAM_GET_MY_FAVORITES_POINTS:
		{
			dataList = parser.parseErrorPoints(response);
		}
		break;
		//一级分类
		case EXAM_GET_QZ_COURSE:
		{
			dataList = parser.parseFirstLevel(response);
		}
		break;
		//二级分类
		case EXAM_GET_QZ_COURSE_SECOND:
		{
			dataList =  parser.parseSecondLevel(response);
		}
		break;
		//知识点和试卷
		case EXAM_GET_QZ_POINT:
		{
			dataList = parser.parsePointOrPaper(response);
		}
		break;
		//试卷组成部分
		case EXAM_GET_PAPER_PARTS:
		{
			dataList = parser.parsePaperParts(response);
		}
		break;
		//获取单条作题记录详情接口
		case EXAM_GET_USER_PAPER_QUESTION_INFO:
		{
			dataList=parser.parseExamRecord(response);
		}
		break;
			//获取做题记录详情接口
		case EXAM_GET_USER_PAPER_QUESTION_INFOS:
		{
			// This and the EXAM_GET_PAPER_QUESTION_ALL_INFOS case set only refreshFlag; dataList
			// stays null, so even a successful result returns null.
			refreshFlag  = parser.saveQuestionResults(response, requestType);
		}
		break;
		case EXAM_GET_USER_PAPER_SCORE:
		{
			//解析做题记录
			String subjectId = kRequestType.getParams().get("subjectID");
			String type = kRequestType.getParams().get("type");

			dataList = parser.parseScoreRecords(response, subjectId, type);
		}
		break;
		case EXAM_GET_PAPER_QUESTION_ALL_INFOS:
		{
			String centerId = kRequestType.getParams().get("centerID");
			refreshFlag = PaperQuestionSaver.savePaperQuestions(response, centerId);
		}
		break;
		case EXAM_GET_POINTS_QUESTION_REPORT:
		{
			String helpPaperId = kRequestType.getParams().get("helpPaperID");
			dataList = parser.parseErrorSummary(response, helpPaperId);
		}
		break;
		case EXAM_COST_RUIDOU:
		{
			dataList = parser.parseCommon(response);
		}
		break;
		default:
			break;
		}

		// Because && binds before ||, success needs a non-empty list or a true refreshFlag; an
		// empty list from parseErrorPoints, for example, counts as failure.
		if (dataList!=null&&dataList.size() > 0 || refreshFlag) {
			result.setSuccess(true);
			Logger.log(ExamResponseHandler.class.getSimpleName(),
					"请求：" + requestType.getDescription() + ", Name: " + requestType.name()
							+ ", 结果：成功");
		} else {
			result.setSuccess(false);
			Logger.log(ExamResponseHandler.class.getSimpleName(),
					"请求：" + requestType.getDescription() + ", Name: " + requestType.name()
							+ ", 结果：失败");
		}

		return dataList;
	}

}
