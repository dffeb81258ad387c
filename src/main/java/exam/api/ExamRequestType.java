/*
 * Lists the exam request kinds, each with a fixed Chinese description, and lets each constant
 * carry a key/value parameter map that the response handler and parser read back through
 * getParams. The map is held on the enum constant itself, so every request of one kind sees the
 * parameters last put on that constant.
 */
package exam.api;

import com.obdera.framework.request.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc:请求类型
 */

public enum ExamRequestType implements RequestParams {
	EXAM_GET_QZ_COURSE("获取习题大类"), // 获取科目列表
	EXAM_GET_QZ_COURSE_SECOND("获取习题二级大类"), // 获取二级科目列表
	EXAM_GET_QZ_POINT("获取知识点和试卷接口"),
	EXAM_GET_PAPER_PARTS("获取试卷题目类型接口"),
	EXAM_GET_FAV_QUESTION_BY_EDUSUBJECTID("获取收藏题接口"),   //根据科目主键  获取收藏题列表
	EXAM_SAVE_FAV_QUESTIONS("提交题目收藏接口"),
	EXAM_GET_MY_FAVORITES_POINTS("获取收藏题知识点接口"), //我收藏的题的考点
	EXAM_GET_QUESTION_BY_POINTID("通过知识点获取收藏题接口"), //通过知识点查询收藏的题
	EXAM_SAVE_ERROR_QUESTIONS("保存用户错题支持批量"), //用户错题接口
	EXAM_GET_MY_ERROR_QUES_BY_EDUSUBJECTID("获取错题接口"),
	EXAM_GET_MY_ERROR_POINTS("获取错题知识点接口"), //我的错题   知识点
	EXAM_GET_MY_ERROR_QUES_BY_POINT("通过知识点获取错题接口"), //通过知识获取错题信息
	EXAM_GET_USER_PAPER_SCORE("获取做题记录接口"),  //根据科目ID从服务器端获取用户的做题记录
	EXAM_GET_USER_PAPER_QUESTION_INFOS("获取做题记录详情接口"),
	EXAM_GET_USER_PAPER_QUESTION_INFO("获取单条做题记录详细信息接口"),
	EXAM_GET_PAPER_QUESTION_ALL_INFOS("获取试卷题目"),
	EXAM_REMOVE_MY_ERROR_QUESTIONS("删除错题"),
	EXAM_DELETE_FAV_QUESTIONS("取消收藏"),
	EXAM_SAVE_BATCH_POINT_MESSAGE("知识点组卷保存做题记录"),
	EXAM_GET_POINTS_QUESTION_REPORT("获取知识点做题记录"),
	EXAM_GET_PAPER_BY_POINTS_DETAIL("获取知识点做题记录-详情"),
	EXAM_COST_RUIDOU("花费瑞豆"),
	NET_ERROR("连接公司异常网络 被拦截返回的response");

	/**
	 * Created lazily by the first putParam; until then getParams covers the null by returning an
	 * empty map.
	 */
	private Map<String, String> params;
	private String description = "";
	private String remark = "";

	private ExamRequestType(String description) {
		this.description = description;
	}

	/**
	 * 加入参数
	 * 
	 * @param key
	 *            参数名称
	 * @param value
	 *            参数值
	 */
	@Override
	public void putParam(String key, String value) {
		try {
			if (params == null) {
				params = new HashMap<String, String>();
			}
			// A later put for the same key replaces the earlier value, and any exception is only
			// printed, not rethrown.
			if (params.containsKey(key)) {
				params.remove(key);
			}
			params.put(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取得参数
	 * 
	 * @return 请求参数，未设置时返回一个新的空map
	 */
	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = this.params;
		// The empty map returned here is not stored on the constant, so entries put into it are
		// not kept.
		return params == null ? new HashMap<String, String>() : params;
	}

	/**
	 * 请求描述
	 */
	@Override
	public String getDescription() {
		return this.description;
	}

}
