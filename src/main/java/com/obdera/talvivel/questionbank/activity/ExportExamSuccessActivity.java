/*
 * Shows the download addresses returned by an exam export, each in its own row, and lets the user
 * open them. start puts the result into the intent under "data". parseArguments sets the layout
 * and reads the result back. initData shows each non-empty address underlined and hides the row of
 * an empty one. initViews attaches one close listener and two open listeners. The open listeners
 * read the text views' current text, so what is shown is exactly what gets opened.
 */
package com.obdera.talvivel.questionbank.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.app.activity.BaseModelFragmentActivity;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.obdera.talvivel.questionbank.model.entity.ExportExamUrlData;
import com.talrivel.talvivel.R;

public class ExportExamSuccessActivity extends BaseModelFragmentActivity {

    private StudyTitleBarView titleBar;
    private ExportExamUrlData.DataBean exportData;
    private LinearLayout pointLayout;
    private LinearLayout paperLayout;
    /**
     * These two views are package-visible because the point and paper open listeners read their
     * text directly.
     */
    TextView pointContentView;
    TextView paperContentView;

    public static void start(Context context, ExportExamUrlData.DataBean exportData) {
        Intent intent = new Intent(context, ExportExamSuccessActivity.class);
        intent.putExtra("data", exportData);
        context.startActivity(intent);
    }

    @Override
    public TitleBar createTitleBar() {
        titleBar = new StudyTitleBarView(this);
        return titleBar;
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_export_exam_success_layout);
        if (getIntent() != null) {
            // getSerializableExtra gives null when the extra is absent; exportData then stays null
            // and initData leaves both rows as the layout declares them.
            exportData = (ExportExamUrlData.DataBean) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void initViews() {
        titleBar.getLeftIcon().setOnClickListener(new ExportSuccessCloseListener(this));
        pointContentView.setOnClickListener(new ExportSuccessPointOpenListener(this));
        paperContentView.setOnClickListener(new ExportSuccessPaperOpenListener(this));
    }

    @Override
    protected void initData() {
        titleBar.getTitleText().setText("文件地址");
        pointLayout = findViewById(R.id.export_exam_success_point_layout);
        paperLayout = findViewById(R.id.export_exam_success_paper_layout);
        pointContentView = findViewById(R.id.export_exam_success_point_content_tv);
        paperContentView = findViewById(R.id.export_exam_success_paper_content_tv);
        // Each address is handled on its own, so one row can show while the other is hidden.
        if (exportData != null) {
            String pointUrl = exportData.getPointDownloadUrl();
            String paperUrl = exportData.getPaperDownloadUrl();

            // TextUtils.isEmpty is true for both null and "", so either hides the point row.
            if (TextUtils.isEmpty(pointUrl)) {
                pointLayout.setVisibility(View.GONE);
            } else {
                pointLayout.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString(pointUrl);
                UnderlineSpan underlineSpan = new UnderlineSpan();
                // The span runs from 0 to the full length, so a 30-character address is underlined
                // over characters 0 to 30. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
                // end from being underlined.
                spannableString.setSpan(underlineSpan, 0, pointUrl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The open listener later calls getText().toString(), which gives back the plain
                // address without the span.
                pointContentView.setText(spannableString);
            }

            // Same rule as the point row: a null or empty paper address hides its row.
            if (TextUtils.isEmpty(paperUrl)) {
                paperLayout.setVisibility(View.GONE);
            } else {
                paperLayout.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString(paperUrl);
                UnderlineSpan underlineSpan = new UnderlineSpan();
                spannableString.setSpan(underlineSpan, 0, paperUrl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                paperContentView.setText(spannableString);
            }

        }

    }

    @Override
    protected void initListeners() {
    }
}
