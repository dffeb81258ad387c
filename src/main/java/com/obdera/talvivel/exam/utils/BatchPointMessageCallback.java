/*
 * Result callback that ignores every reply it receives; it only keeps a reference to its
 * ExamSubmitHelper host.
 */
package com.obdera.talvivel.exam.utils;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.callback.DataResult;

class BatchPointMessageCallback implements ResultCallback {
	final ExamSubmitHelper host;
	BatchPointMessageCallback(ExamSubmitHelper host) {
		this.host = host;
	}

	@Override
	public void buildDataCallBack(DataResult data) { }
}
