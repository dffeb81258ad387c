/*
 * Enumerates request actions, each with a fixed description and a lazily created map of request
 * parameters. Enum constants are single shared instances, so parameters put on a constant stay
 * there for every later user of that constant.
 */
package user.api.action;

import com.obdera.framework.request.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

public enum ApiAction implements RequestParams {



	GET_HOMEPAGE_MSG("主页信息 获取主页列表的接口"),

	GET_HOMEPAGE_MSG_NEWS("主页信息 获取主页列表中新闻列表"),

	GET_BOOKLIST_BYTYPEID(""),

	GET_SCHEDULE_URL(""),

	GET_TEACHER_LIST(""),

	GET_TEACHER_DETAIL(""),

	/**
	 *主页信息 获取图书种类列表的接口
	 */
	GET_BOOKTYPE_LIST("主页信息 获取图书种类列表的接口"),

	/**
	 * 个人设置 获取个人信息
	 */
	GET_USER_DATA("个人设置 获取个人信息"),

	/**
	 * 我的首页 获取用户是否有专享课程
	 */
	GET_PERMISSION("我的首页 获取用户是否有专享课程"),

	/**
	 * 个人设置 获取签到信息
	 */
	GET_IS_SIGNIN("个人设置 获取签到信息"),
	/**
	 * 个人设置 签到
	 */
	SIGN_IN("个人设置 签到"),
	/**
	 * 个人设置 获取个人等级
	 */
	GET_GRADE_INFO("个人设置 获取个人等级"),
	/**
	 * 个人设置 获取学习记录
	 */
	GET_STUDY_INFO("个人设置 获取学习记录"),
	/**
	 * 个人设置 获取消费记录
	 */
	GET_USERCOST_INFO("个人设置 获取消费记录"),
	/**
	 * 个人设置 提交意见反馈
	 */
	UPLOAD_FEEDBACK("个人设置 提交意见反馈"),

	GET_LEARNING_RECORDS_URL(""),

	GET_FACE_TEACHING_URL(""),

	GET_UPLOADFILE_SERVERURL(""),

	GET_BANNER_DATA(""),

	/**
	 * 连接公司异常网络 被拦截返回的response
	 */
	NET_ERROR("连接公司异常网络 被拦截返回的response"),


	/**
	 * 个人设置 更新个人信息
	 */
	UPDATE_USER_INFO("个人设置 更新个人信息");

	private String description;
	private Map<String, String> params;

	ApiAction(String description) {
		this.description = description;
	}

	@Override
	public String getDescription() {
		return this.description;
	}

	@Override
	public Map<String, String> getParams() {
		// Until putParam is called, this returns a new empty map each time, so edits to it are not
		// kept; after that, the stored map itself is returned.
		if (params == null) {
			return new HashMap<String, String>();
		}

		return params;
	}


	@Override
	public void putParam(String key, String value) {
		// Creates the map on first use. Removing before putting just replaces any earlier value
		// for the key, and exceptions are printed rather than thrown.
		try {
			if (params == null) {
				params = new HashMap<String, String>();
			}
			if (params.containsKey(key)) {
				params.remove(key);
			}
			params.put(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
