/*
 * Converts each response string into an instance of responseType through the shared JsonHelper
 * instance, as the mapping step of the BaseMivonixClient.get overload that takes only a type.
 */
package app.mivonix.request;

import app.common.util.json.JsonHelper;
import io.reactivex.functions.Function;

class ClassJsonParser implements Function<String, Object> {
    final BaseMivonixClient client;
    final Class responseType;

    ClassJsonParser(BaseMivonixClient client, Class responseType) {
        this.client = client;
        this.responseType = responseType;
    }

    @Override
    public Object apply(String data) throws Exception {
        return JsonHelper.getInstance().fromJson(responseType, data);
    }
}
