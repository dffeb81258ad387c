/*
 * Decides whether an ignored update may be offered again, using the ignore flag and the yyyyMMdd
 * date that IgnoreClickListener saves through getCurrentDate.
 */
package app.update;

import com.obdera.framework.session.SettingsStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 更新日期计算工具
 */
public class UpdateDateUtils {

    /**
     * @param days 再过多少天提醒一次
     * @return 是否提醒更新
     */
    public static boolean shouldShowUpdate(long days) {
        if (SettingsStore.getInstance().isIngenor()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

            String updateTime = SettingsStore.getInstance().readUpadteTime();
            Date d1 = null;
            try {
                d1 = sdf.parse(updateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            GregorianCalendar cal1 = new GregorianCalendar();
            GregorianCalendar cal2 = new GregorianCalendar();
            Date date = new Date();
            cal1.setTime(date);
            cal2.setTime(d1);

            // The millisecond difference is divided as a long before conversion to double, so only
            // whole elapsed days count; 36 hours gives 1.
            double diff = (cal1.getTimeInMillis() - cal2.getTimeInMillis()) / (3600 * 1000 * 24);
            // Example: with days 3, a date saved four days ago gives diff 4 and returns true,
            // while one saved yesterday gives 1 and returns false.
            if (diff >= days) {
                return true;
            } else {
                SettingsStore.getInstance().writeIngenor(true);
                return false;
            }
        } else {
            // When nothing has been ignored, the prompt is always allowed.
            return true;
        }
    }

    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        return sdf.format(date);
    }
}
