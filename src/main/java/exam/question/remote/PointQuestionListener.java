/*
 * Receives the raw text of a point-question request, has PointQuestionRequester parse it, and
 * posts the result to the requester's handler with what 10.
 */
package exam.question.remote;

import com.android.volley.Response;

import java.util.ArrayList;

class PointQuestionListener implements Response.Listener<String> {
  final PointQuestionRequester requester;
  
  PointQuestionListener(PointQuestionRequester pointQuestionRequester) {
    this.requester = pointQuestionRequester;
  }
  
  @Override
  public void onResponse(String response) {
    ArrayList list = (ArrayList) requester.parseQuestions(response);
    if (list != null  && list.size() > 0) {
      requester.sendMessage(list, 10);
    } else {
      // An empty list, including one from a failed parse, is posted as null with the same what 10.
      requester.sendMessage(null, 10);
    }
  }
}
