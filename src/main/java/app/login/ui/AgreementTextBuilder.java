/*
 * Wraps a raw agreement sentence in a SpannableStringBuilder and marks the user-agreement and
 * privacy-policy phrases as clickable spans that open their pages.
 */
package app.login.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.talrivel.talvivel.R;

public class AgreementTextBuilder {

    public static SpannableStringBuilder buildAgreementText(Context context, String rawString) {

        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (context == null) {
            return builder;
        }

        builder.append(rawString);

        String userAgreement = context.getString(R.string.talvivel_edu_user_agreement);
        // Only the first match is spanned. rawString must contain the phrase, since indexOf's -1
        // would give setSpan a negative start. A 4-char phrase found at index 6 spans 6 to 10.
        int agreementPosStart = rawString.indexOf(userAgreement);
        int agreementPosEnd = agreementPosStart + userAgreement.length();
        builder.setSpan(new UserAgreementSpan(context),
                agreementPosStart, agreementPosEnd, 0);

        String privacyPolicy = context.getString(R.string.talvivel_edu_user_privacy_policy);
        int privacyPos = rawString.indexOf(privacyPolicy);
        int privacyPosEnd = privacyPos + privacyPolicy.length();
        builder.setSpan(new PrivacyPolicySpan(context),
                privacyPos, privacyPosEnd, 0);

        return builder;
    }


}
