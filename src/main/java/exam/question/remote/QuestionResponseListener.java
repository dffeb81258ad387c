/*
 * Volley success listener for QuestionLoader requests. It passes the raw reply and the three flags
 * fixed by sendRequest to parseQuestions, which does all parsing, caching and handler
 * notification.
 */
package exam.question.remote;

import com.android.volley.Response;

class QuestionResponseListener implements Response.Listener<String> {
  final QuestionLoader loader;
  final boolean fromFavorite;
  final boolean isPointQuery;
  final boolean isErrorQuery;
  
  QuestionResponseListener(QuestionLoader loader, boolean fromFavorite, boolean isPointQuery, boolean isErrorQuery) {
    this.loader = loader;
    this.fromFavorite = fromFavorite;
    this.isPointQuery = isPointQuery;
    this.isErrorQuery = isErrorQuery;
  }
  
  @Override
  public void onResponse(String response) {
    loader.parseQuestions(response,fromFavorite,isPointQuery,isErrorQuery);
  }
}
