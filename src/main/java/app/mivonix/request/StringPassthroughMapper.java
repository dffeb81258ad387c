/*
 * Identity mapping used by the untyped get: each item is cast to String and returned unchanged, so
 * a non-String item fails with ClassCastException inside the stream.
 */
package app.mivonix.request;

import io.reactivex.functions.Function;

class StringPassthroughMapper implements Function {
    final BaseMivonixClient client;

    StringPassthroughMapper(BaseMivonixClient client) {
        this.client = client;
    }

    @Override
    public Object apply(Object value) throws Exception {
        String data;
        data = (String) value;
        return this.identity(data);
    }

    public String identity(String data) throws Exception {
        return data;
    }
}
