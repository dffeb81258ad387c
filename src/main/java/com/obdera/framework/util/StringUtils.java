package com.obdera.framework.util;

public class StringUtils {

    /**
     * 判断字符序列是否为空
     */
    public static boolean isEmpty(CharSequence str) {
        // True for null as well as zero length. Text made only of spaces counts as non-empty.
        return (str == null || str.length() == 0);
    }
}
