package com.obdera.talvivel.exam.utils;

import com.obdera.framework.data.request.ResultCallback;
import com.obdera.framework.data.request.ResultData;

class EmptyDataCallbackAlt implements ResultCallback {
	final ExamSubmitHelper host;
	EmptyDataCallbackAlt(ExamSubmitHelper host) {
		this.host = host;
	}

	@Override
	public void buildDataCallBack(ResultData data) { }
}
