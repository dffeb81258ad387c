/*
 * Hooks book-list loading into the framework's task model: the task supplies a fresh DataResult
 * and builds a BookListRequest that reports back to this task as its ResultCallback.
 */
package app.book;

import com.obdera.framework.net.http.BaseHttpRequest;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.net.task.BaseTask;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.callback.DataResult;

public class BookListTask extends BaseTask {

	public BookListTask(RequestParams requestParams, ResultCallback resultCallback) {
		super(requestParams, resultCallback);
	}

	@Override
	public DataResult createResult() {
		return new DataResult<>(0);
	}

	@Override
	public BaseHttpRequest createHttpRequest() {
		return new BookListRequest(requestParams, this);
	}

}
