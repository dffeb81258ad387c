package common.widget.popup.core.manager;

import android.widget.PopupWindow;

/**
 * Keeps the popup shown over the question pages, so that back closes it first and a page change
 * closes it.
 */
public final class PopupController {

    private static final PopupController INSTANCE = new PopupController();

    private PopupWindow current;

    private PopupController() {
    }

    public static PopupController getInstance() {
        return INSTANCE;
    }

    /** Makes popup the one shown now, closing the one before. */
    public void register(PopupWindow popup) {
        if (current != popup) {
            dismiss();
        }
        current = popup;
    }

    public void dismiss() {
        if (current != null) {
            if (current.isShowing()) {
                current.dismiss();
            }
            current = null;
        }
    }

    /** True when a popup was showing and back closed it. */
    public boolean consumeBackPress() {
        if (current != null && current.isShowing()) {
            dismiss();
            return true;
        }
        current = null;
        return false;
    }
}
