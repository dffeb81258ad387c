/*
 * Error callback for TokenFetcher.fetchToken. It logs the Volley error and never calls
 * onTokenFetched, so the fetcher's callback does not run when a fetch fails.
 */
package app.upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.obdera.framework.log.Logger;

class TokenFetchErrorListener implements Response.ErrorListener {

    final TokenFetcher fetcher;

    TokenFetchErrorListener(TokenFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        Logger.error("TOKEN_API_ERROR", arg0.toString());
    }

}
