/*
 * Checks that buildUrl form-encodes the parameters and appends them as a query.
 */
package com.obdera.framework.util;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void buildUrlAppendsEncodedParamsAsQuery() {
        // LinkedHashMap keeps insertion order, so the query order is fixed.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("time", "2024-01-02 03:04:05");
        params.put("uid", "7");
        // The space becomes "+" and each colon becomes "%3A".
        assertEquals("http://h/api?time=2024-01-02+03%3A04%3A05&uid=7", StringUtils.buildUrl("http://h/api", params));
        // A URL that already has a query gets "&" instead of a second "?".
        assertEquals("http://h/api?a=1&time=2024-01-02+03%3A04%3A05&uid=7", StringUtils.buildUrl("http://h/api?a=1", params));
    }
}
