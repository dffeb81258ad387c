package app.core.live.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.talrivel.talvivel.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 直播聊天与弹幕的表情：表情码与图片一一对应，文本里的表情码显示为图片。
 * emojis[i] is the code of emojiIds[i]; the last entry of both is the delete key of the panel.
 */
public class EmojiUtil {

    public static final String[] emojis = {
            "[em_01]", "[em_02]", "[em_03]", "[em_04]", "[em_05]", "[em_06]", "[em_07]", "[em_08]", ""
    };

    public static final int[] emojiIds = {
            R.drawable.live_emoji_01, R.drawable.live_emoji_02, R.drawable.live_emoji_03, R.drawable.live_emoji_04,
            R.drawable.live_emoji_05, R.drawable.live_emoji_06, R.drawable.live_emoji_07, R.drawable.live_emoji_08,
            R.drawable.live_emoji_delete
    };

    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[em_\\d{2}\\]");

    /**
     * Shows every known emoji code in text as its image, sized to 1.2 times the default text
     * height. Unknown codes stay as text.
     */
    public static void replaceEmoji(Context context, SpannableString text) {
        Matcher matcher = EMOJI_PATTERN.matcher(text);
        while (matcher.find()) {
            int index = indexOf(matcher.group());
            if (index < 0) {
                continue;
            }
            text.setSpan(createSpan(context, index), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Inserts the emoji at index into the input at its cursor.
     */
    public static void insertEmoji(Context context, EditText editText, int index) {
        if (index < 0 || index >= emojis.length - 1) {
            return;
        }
        String code = emojis[index];
        SpannableString span = new SpannableString(code);
        span.setSpan(createSpan(context, index), 0, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, span);
    }

    /**
     * Deletes what stands before the cursor: a whole emoji code when one ends there, else one
     * character.
     */
    public static void deleteEmoji(EditText editText) {
        Editable text = editText.getText();
        int end = editText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        String before = text.subSequence(0, end).toString();
        Matcher matcher = EMOJI_PATTERN.matcher(before);
        int start = end - 1;
        while (matcher.find()) {
            if (matcher.end() == end) {
                start = matcher.start();
            }
        }
        text.delete(start, end);
    }

    private static int indexOf(String code) {
        for (int i = 0; i < emojis.length - 1; i++) {
            if (emojis[i].equals(code)) {
                return i;
            }
        }
        return -1;
    }

    private static ImageSpan createSpan(Context context, int index) {
        Drawable drawable = context.getResources().getDrawable(emojiIds[index]);
        int size = (int) (context.getResources().getDisplayMetrics().scaledDensity * 14 * 1.2f);
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }
}
