package app.exam.util;

import base.core.framework.common.date.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间 格式化的工具类
 */

public class TimeFormatter {
    private static SimpleDateFormat formatter;

    /**
     * 持续的时间 格式化
     * @param second
     * @return
     */
    public static String formatDuration(long second){
        long millis = second * 1000;
        // 125 s gives "02分05秒". Minutes and seconds wrap, so durations of one hour or more show
        // hours.
        if(millis >= 60*60*1000){
            // 大于1小时
            formatter = new SimpleDateFormat("HH小时mm分ss秒");
        }else{
            formatter = new SimpleDateFormat("mm分ss秒");
        }
        // 时长按UTC格式化, 避免本地时区偏移计入小时数
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date(millis);
        return formatter.format(date);
    }

    /**
     * 时间日期格式
     * @param date
     * @return
     */
    public static String formatDate(Date date){
        String template = "yyyy年MM月dd日";
        return  DateFormatter.format(date,template);
    }

}
