/*
 * Fetches a play address over HTTP by queuing a Volley string GET on the application-wide request
 * queue; the JSON reply goes to M3u8ResponseListener and any failure goes to M3u8ErrorListener.
 */
package app.player.offline;

import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;

public class HlsUrlRequester {

    public static void requestPlayUrl(String requestAddress, String sourceId, PlayInfoCallback listener){

        Logger.debug("HLS-Request-url", requestAddress);

        StringRequest stringRequest = new StringRequest(requestAddress, new M3u8ResponseListener(sourceId, listener), new M3u8ErrorListener());

        BaseVolleyApplication.getInstance().addToRequestQueue(stringRequest);
    }
}
