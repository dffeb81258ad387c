/*
 * Builds the GET URL for the HLS request from CourseApiType.HLS; the rate argument is sent under
 * the key type, next to cwareID, videoID and effectType.
 */
package com.obdera.talvivel.course.util;

import com.obdera.framework.request.params.RequestParams;
import course.request.CourseApiType;
import course.request.CourseRequest;

public class HlsUrlBuilder {

	public static String buildHlsUrl(String cwareID, String videoID,
			String rate, String effectType) {
		RequestParams reqParams = CourseApiType.HLS;
		reqParams.put("cwareID", cwareID);
		reqParams.put("type", rate);
		reqParams.put("videoID", videoID);
		reqParams.put("effectType", effectType);
		return new CourseRequest().buildGetUrl(reqParams);
	}

}
