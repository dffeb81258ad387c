/*
 * Reports any Volley failure of a QuestionLoader request to the loader's handler as what 13 with
 * arg1 101 and no object.
 */
package exam.question.remote;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class QuestionErrorListener implements Response.ErrorListener {
  final QuestionLoader loader;
  
  QuestionErrorListener(QuestionLoader loader) {
    this.loader = loader;
  }
  
  @Override
  public void onErrorResponse(VolleyError error) {
    loader.sendMessage(null, 13, 101);
  }
}
