package com.obdera.framework.util;

import java.util.Collection;

public class ListUtils {

    /**
     * True for null and for an empty list.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
