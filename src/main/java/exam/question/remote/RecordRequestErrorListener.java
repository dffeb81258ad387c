/*
 * Volley error handler for record-question requests. It logs the error message under the tag url
 * and sends nothing to the handler, so a caller waiting for what 10 gets no reply.
 */
package exam.question.remote;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class RecordRequestErrorListener implements Response.ErrorListener {
  final PointQuestionRequester requester;
  
  RecordRequestErrorListener(PointQuestionRequester pointQuestionRequester) {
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
