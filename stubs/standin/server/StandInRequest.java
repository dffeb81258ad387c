/*
 * Part of the stand-in server for the app's servers: one HTTP request as the endpoints see it
 * (method, host, path, query and form parameters, body; for gateway calls the resource path and the
 * decrypted parameters), and the cookies its answer sets.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInRequest {

    public final String method;
    public final String host;
    public final String path;
    public final String body;
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    /** Gateway calls: the "+/..." resource path and the decrypted JSON parameters. */
    public String resourcePath;
    public JsonObject gatewayParams = new JsonObject();
    /** The answer's Set-Cookie headers, one cookie each (the web session's pages). */
    public final java.util.List<String> setCookies = new java.util.ArrayList<String>();

    StandInRequest(String method, String host, String path, String query, String body, String contentType) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.body = body == null ? "" : body;
        parseForm(query);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(this.body);
        }
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** A parameter from the query, the form body or the gateway parameters; "" when absent. */
    public String param(String name) {
        String value = params.get(name);
        if (value != null) {
            return value;
        }
        JsonElement e = gatewayParams.get(name);
        if (e != null && !e.isJsonNull()) {
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return "";
    }
}
