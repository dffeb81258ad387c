/*
 * Volley error listener for the token request that only logs the error text.
 */
package com.obdera.framework.session;

import com.obdera.framework.log.Logger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TokenErrorListener implements Response.ErrorListener {

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    Logger.error("TOKEN_API_ERROR", volleyError.toString());
  }

}
