/*
 * Handles the reply to PointQuestionRequester.requestRecordQuestions the same way point requests
 * are handled: the parsed list, or null when it is empty, is posted with what 10.
 */
package exam.question.remote;

import com.android.volley.Response;

import java.util.ArrayList;

class RecordQuestionListener implements Response.Listener<String> {
  final PointQuestionRequester requester;
  
  RecordQuestionListener(PointQuestionRequester pointQuestionRequester) {
    this.requester = pointQuestionRequester;
  }
  
  @Override
  public void onResponse(String response) {
    ArrayList list = (ArrayList) requester.parseQuestions(response);
    if (list != null && list.size() > 0) {
      requester.sendMessage(
          list, 10);
    } else {
      requester.sendMessage(null, 10);
    }
  }
}
