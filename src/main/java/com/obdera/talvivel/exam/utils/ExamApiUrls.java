/*
 * Builds exam API URLs by joining two AppConfig properties: the base looked up by API name,
 * followed by the path looked up by action name.
 */
package com.obdera.talvivel.exam.utils;

import com.obdera.framework.util.AppConfig;

public class ExamApiUrls {

	// 选取试卷中题的全部信息
	public static String getPaperQuestionUrl() {
		return buildApiUrl("examapi", "EXAM_GET_PAPER_QUESTION_ALL_INFOS");
	}

	public static String buildApiUrl(String apiName, String actionName) {
		String appApi = AppConfig.getInstance().getProperties().getProperty(apiName)
				+ AppConfig.getInstance().getProperties().getProperty(actionName);
		return appApi;
	}
}
