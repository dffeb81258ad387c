/*
 * Returns the characters of an answer string sorted into ascending char order, so "CAB" becomes
 * "ABC"; input that StringUtils.isEmpty reports as empty gives "".
 */
package app.exam.util;

import com.obdera.framework.util.StringUtils;

import java.util.Arrays;

/**
 * 选项排序
 */

public class AnswerSorter {
    public static String sortChars(String answer){
        if(StringUtils.isEmpty(answer)){
            return "";
        }
        //将字符串转化为字符数组
        char[] chars = answer.toCharArray();
        Arrays.sort(chars);
        return String.copyValueOf(chars);
    }
}
