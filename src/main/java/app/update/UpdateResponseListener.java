/*
 * Parses the update-check reply. Code "1" hands the parsed UpdateInfo to onSuccess. Any other
 * code, including a missing one read as "", and any body that is not a JSON object lead to
 * onFailure.
 */
package app.update;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateResponseListener implements Response.Listener<String> {
    final UpdateRequester requester;
    final UpdateCallback  callback;

    UpdateResponseListener(UpdateRequester requester, UpdateCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");

            if (code.equals("1")) {
                UpdateInfo info = UpdateInfoParser.parse(json);
                this.callback.onSuccess(info);
            } else {
                this.callback.onFailure();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.callback.onFailure();
        }
    }
}
