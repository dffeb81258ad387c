/*
 * Loading dialog that uses the login_loading_dialog layout with an image and a message, styled
 * with MyDialogStyle unless a theme is given. Both constructors build the views at once, so
 * setMessage and setHorizontal can be chained straight after construction and before show. The
 * image animation is started through LoadingAnimator whenever window focus changes.
 */
package com.obdera.talvivel.login.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.talvivel.R;

import app.login.ui.LoadingAnimator;

public class LoadingDialog extends Dialog {

    private ImageView loadingImage;

    private TextView loadingMessage;

    private LinearLayout container;

    private Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.initViews();
    }

    /**
     * #初始化视图元素
     */
    private void initViews() {
        setContentView(R.layout.login_loading_dialog);
        // Changes the window's attributes object in place so the dialog sits in the center.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        loadingImage = (ImageView) this.findViewById(R.id.tv_loadingImageView);
        loadingMessage = (TextView) this.findViewById(R.id.tv_loadingmsg);
        container = (LinearLayout) this
                .findViewById(R.id.id_ll_loadingLinearLayout);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs both when focus is gained and when it is lost.
        LoadingAnimator.showLoading(context, loadingImage);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.initViews();
    }

    public LoadingDialog setMessage(String message) {
        this.loadingMessage.setText(message);
        return this;
    }

    public LoadingDialog setHorizontal(boolean flag) {
        // Passing false leaves the container and image unchanged.
        if (flag) {
            this.container.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = 0x10;
            this.loadingImage.setLayoutParams(params);
        }
        return this;
    }
}
