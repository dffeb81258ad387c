/*
 * Sets up the book-list HTTP request for the framework's BaseHttpRequest. Responses are parsed by
 * BookListParser and fetched as a JSON GET on a signed URL built from the request parameters, with
 * no cache or local-data handler.
 */
package app.book;

import app.net.request2.RequestUrlBuilder;
import com.obdera.framework.net.http.BaseHttpRequest;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.http.cache.CacheHandler;
import com.obdera.framework.net.http.local.LocalDataHandler;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.request.BaseParser;
import com.obdera.framework.request.BaseStringRequest;
import com.obdera.framework.request.JsonGetRequest;

public class BookListRequest extends BaseHttpRequest {

	public BookListRequest(RequestParams requestParams, ResultCallback httpResult) {
		super(requestParams, httpResult);
	}

	@Override
	public BaseParser createParser() {
		return new BookListParser();
	}

	@Override
	public BaseStringRequest createStringRequest() {
		// The URL is signed from requestParams when this runs, so parameters changed afterwards
		// are not in the sent URL.
		return new JsonGetRequest(RequestUrlBuilder.getInstance().getSignedUrl(requestParams));
	}

	@Override
	public CacheHandler createCacheHandler() {
		return null;
	}

	@Override
	public LocalDataHandler createLocalHandler() {
		return null;
	}
}
