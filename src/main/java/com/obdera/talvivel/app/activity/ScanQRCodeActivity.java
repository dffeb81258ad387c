package com.obdera.talvivel.app.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.main.common.util.StatusBarHelper;
import com.king.zxing.CaptureActivity;
import com.king.zxing.CaptureHelper;
import com.king.zxing.DecodeFormatManager;
import com.talrivel.talvivel.R;

public class ScanQRCodeActivity extends CaptureActivity {

    @Override
    public int getLayoutId() {
        // This layout must contain every id looked up in initUI and onCreate.
        return R.layout.activity_scan_qr_code_layout;
    }

    @Override
    public void initUI() {
        super.initUI();
        TextView titleTv = (TextView) findViewById(R.id.qr_scan_title_tv);
        titleTv.setText(getResources().getString(R.string.qr_scan_code_title_name));
        ((ImageView) findViewById(R.id.qr_scan_left_iv)).setOnClickListener(new ScanCloseListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.qr_scan_toolbar);
        StatusBarHelper.initStatusBar(this, toolbar, 0.2f);

        CaptureHelper captureHelper = getCaptureHelper();
        // These helper settings take effect only after super.onCreate has run.
        captureHelper.decodeFormats(DecodeFormatManager.QR_CODE_FORMATS);
        captureHelper.playBeep(true);
        captureHelper.vibrate(true);


    }

    @Override
    public boolean onResultCallback(String result) {
        // Passes the result on unchanged. It is the place to handle scanned text.
        return super.onResultCallback(result);
    }


}
