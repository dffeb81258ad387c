/*
 * Handles clicks on a password toggle: switches the EditText between plain and masked text, swaps
 * the icon, flips the helper's flag and keeps the cursor at the end.
 */
package app.login.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talrivel.talvivel.R;

class PasswordToggleListener implements View.OnClickListener {

    final PasswordToggleHelper helper;
    final EditText editText;
    final View toggleView;

    PasswordToggleListener(PasswordToggleHelper helper, EditText editText, View toggleView) {
        this.helper = helper;
        this.editText = editText;
        this.toggleView = toggleView;
    }

    @Override
    public void onClick(View view) {

        // True shows plain text with the visible icon; false masks it again. toggleView must be an
        // ImageView or the cast throws.
        if (helper.passwordVisible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ((ImageView) toggleView).setImageResource(R.drawable.ic_psw_visible);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ((ImageView) toggleView).setImageResource(R.drawable.ic_psw_invisible);
        }

        // Flipping after applying keeps the flag describing what the next click will do.
        helper.passwordVisible = !helper.passwordVisible;

        editText.postInvalidate();

        //把光标定位到输入框最后
        Editable editable = editText.getText();
        // instanceof also rules out a null text.
        if (editable instanceof Spannable) {
            Selection.setSelection(editable, editable.length());
        }

    }
}
