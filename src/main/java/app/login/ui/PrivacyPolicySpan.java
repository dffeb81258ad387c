/*
 * Clickable span for the privacy-policy phrase that opens its fixed web page and draws in the
 * app's main color without an underline.
 */
package app.login.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obdera.talvivel.estudy.activity.StudyCommonJsWebViewActivity;
import com.talrivel.talvivel.R;

final class PrivacyPolicySpan extends ClickableSpan {


    final Context context;

    PrivacyPolicySpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        StudyCommonJsWebViewActivity.start(context, "http://www.learning.example/acthtml/rtkUsage.html", true);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super sets the link color and underline, so these overrides must follow it to take
        // effect.
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(context, R.color.main_color));
        ds.setUnderlineText(false);
    }
}
