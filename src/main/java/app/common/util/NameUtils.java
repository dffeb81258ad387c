package app.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * Checks of the agreement form: a Chinese name, and an identity card number.
 */
public class NameUtils {

    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,20}$");

    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    public static boolean isChineseName(String name) {
        return !TextUtils.isEmpty(name) && CHINESE_NAME.matcher(name.trim()).matches();
    }

    /** A 15-digit, or 17-digit plus digit-or-X, card number; otherwise a toast says so. */
    public static boolean checkIdCard(Context context, String card) {
        if (!TextUtils.isEmpty(card) && ID_CARD.matcher(card.trim()).matches()) {
            return true;
        }
        if (context != null) {
            Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
