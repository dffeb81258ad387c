/*
 * Checks that digest gives lowercase MD5 hex and that digestWithLength keeps a middle slice.
 */
package com.obdera.framework.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DigestUtilsTest {

    @Test
    public void digestIsLowerCaseMd5HexAndShortFormIsItsMiddle() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtils.digest("abc"));
        // Length 16 out of 32 hex characters leaves 8 on each side, so the slice is characters 8
        // to 23: "3cd24fb0d6963f7d".
        assertEquals("3cd24fb0d6963f7d", DigestUtils.digestWithLength("abc", 16));
    }
}
