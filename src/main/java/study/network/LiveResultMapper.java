/*
 * Parses a raw response string into the class given at construction, using the shared JsonParser;
 * requestWithHeaders uses it as its map step.
 */
package study.network;

import app.base.utils.json.JsonParser;
import io.reactivex.functions.Function;

class LiveResultMapper implements Function<String, Object> {
    final BaseRequestFactory factory;
    final Class type;

    LiveResultMapper(BaseRequestFactory factory, Class type) {
        this.factory = factory;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(String raw) throws Exception {
        // A null parse result fails the stream, because RxJava 2 map does not accept null.
        return JsonParser.getInstance().parse(type, raw);
    }

}
