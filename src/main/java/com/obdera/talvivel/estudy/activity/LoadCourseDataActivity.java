/*
 * Opens a course file from a local path in a preview view. start puts the path and the display
 * name into the intent, and parseArguments reads them back. initData then sets the name as the
 * title, finds the preview view and opens the file. A missing file shows the error view instead,
 * and onDestroy stops the reader.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Context;
import android.content.Intent;

import com.obdera.talvivel.estudy.view.TBSFileView;
import com.talrivel.talvivel.R;

import java.io.File;

public class LoadCourseDataActivity extends BaseCommonFragmentActivity {

    private TBSFileView previewView;

    private String filePath, fileName;

    private void loadCourseFile() {
        try {
            // If filePath is null, new File throws a NullPointerException. The catch below
            // swallows it and only prints it.
            File file = new File(filePath);
            // Only an existing file is opened. Any exception from the file check or from openFile
            // is printed, and the screen is left unchanged.
            if (file.exists()) {
                hideErrorView();
                previewView.openFile(file);
            } else {
                errorView.setErrorText("文件读取错误");
                showErrorView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context, String filePath, String fileName) {
        Intent intent = new Intent(context, LoadCourseDataActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("fileName", fileName);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.getTitleView().setText(fileName);
        previewView = (TBSFileView) findViewById(R.id.study_course_data_tbs_preview);
        loadCourseFile();
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_load_course_data_layout);
        if (getIntent() != null) {
            this.filePath = getIntent().getStringExtra("filePath");
            this.fileName = getIntent().getStringExtra("fileName");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.getLeftView().setOnClickListener(new LoadCourseDataFinishClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // previewView is still null if the activity is destroyed before initData has run.
        if (previewView != null) {
            previewView.stopReader();
        }
    }
}
