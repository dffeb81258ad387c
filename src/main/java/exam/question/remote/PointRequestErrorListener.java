/*
 * Volley error handler for point-question requests. It only logs the error message, so the
 * requester's handler receives no message when the request fails.
 */
package exam.question.remote;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class PointRequestErrorListener implements Response.ErrorListener {
  final PointQuestionRequester requester;
  
  PointRequestErrorListener(PointQuestionRequester pointQuestionRequester) {
    this.requester = pointQuestionRequester;
  }
  
  @Override
  public void onErrorResponse(VolleyError error) {
    try {
      Logger.log("url", error.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }
}
