/*
 * Converts each response string into an instance of responseType through the shared JsonHelper
 * instance, as the mapping step of the BaseMivonixClient.get overload that takes only decrypt
 * fields.
 */
package app.mivonix.request;

import app.common.util.json.JsonHelper;
import io.reactivex.functions.Function;

class ClassJsonConverter implements Function<String, Object> {
    final BaseMivonixClient client;
    final Class responseType;

    ClassJsonConverter(BaseMivonixClient client, Class responseType) {
        this.client = client;
        this.responseType = responseType;
    }

    @Override
    public Object apply(String data) throws Exception {
        return JsonHelper.getInstance().fromJson(responseType, data);
    }
}
