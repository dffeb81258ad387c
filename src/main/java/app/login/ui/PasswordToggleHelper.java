/*
 * Wires a toggle view to an EditText so clicks switch between masked and plain password text. The
 * visibility flag lives here for PasswordToggleListener to read and flip.
 */
package app.login.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public class PasswordToggleHelper {

    /**
     * 为 true 时，下次点击切换为明文显示
     */
    boolean passwordVisible = true;

    private Context context;

    public PasswordToggleHelper(Context context) {
        this.context = context;
    }


    public void bindToggle(View toggle, EditText editText) {

        // Every field bound through one helper shares this single flag.
        PasswordToggleListener listener = new PasswordToggleListener(this, editText, toggle);

        toggle.setOnClickListener(listener);

    }


}
