/*
 * Frame that hosts a TbsReaderView filling the whole frame to display a local file in place.
 * openFile checks the path and makes sure a reader temp directory exists. It then asks the reader
 * whether it can handle the file's extension and either opens the file in the reader or shows a
 * toast and hands the file to another app through a FileProvider URI. stopReader passes a stop to
 * the reader, and reader callbacks are received but ignored.
 */
package com.obdera.talvivel.estudy.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.common.util.MimeTypeUtils;

import com.obdera.framework.log.Logger;
import app.common.ui.ToastUtils;
import com.tencent.smtt.sdk.TbsReaderView;
import com.talrivel.talvivel.R;

import java.io.File;

/**
 * description ：文件浏览
 */
public class TBSFileView extends FrameLayout implements TbsReaderView.ReaderCallback {

    private String tag = "TBSFileView";
    private TbsReaderView readerView;

    public TBSFileView(Context context) {
        super(context);
        // Each constructor creates the reader with this view as its callback and adds it with
        // match-parent width and height.
        readerView = new TbsReaderView(context, TBSFileView.this);
        addView(readerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public TBSFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readerView = new TbsReaderView(context, TBSFileView.this);
        addView(readerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public TBSFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readerView = new TbsReaderView(context, TBSFileView.this);
        addView(readerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns the text after the last dot: "report.pdf" gives "pdf" and "a.b.docx" gives "docx"; a
     * null or empty name, a name with no dot, or a trailing dot gives an empty string.
     */
    private String getFileExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            Logger.info(tag, "paramString---->null");
            return "";
        }
        Logger.info(tag, "paramString:" + fileName);
        int i = fileName.lastIndexOf('.');
        if (i <= -1) {
            Logger.info(tag, "i <= -1");
            return "";
        }
        fileName = fileName.substring(i + 1);
        Logger.info(tag, "paramString.substring(i + 1)------>" + fileName);
        return fileName;
    }

    /**
     * The authority is the package name plus ".fileprovider" and must match a provider declared
     * for the app; the read grant lets the receiving app open the content URI, and NEW_TASK allows
     * starting from a context that is not an activity.
     */
    private void openWithSystemApp(File mPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", mPath);
        String type = MimeTypeUtils.getMimeType(mPath);
        intent.setDataAndType(uri, type);
        getContext().startActivity(intent);
    }

    /**
     * 停止文件浏览
     */
    public void stopReader() {
        if (readerView != null) {
            readerView.onStop();
        }
    }
    /**
     * 展示文件
     */
    public void openFile(File filePath) {

        // A null file or one whose path is empty only shows an error toast.
        if (filePath == null || TextUtils.isEmpty(filePath.toString())) {
            ToastUtils.show(getContext().getApplicationContext(), (CharSequence) getContext().getApplicationContext().getString(R.string.tbsview_file_path_error));
            return;
        }

        String tbsReaderTemp = "/storage/emulated/0/TbsReaderTemp";
        File bsReaderTemp = new File(tbsReaderTemp);

        if (!bsReaderTemp.exists()) {
            Logger.info(tag, "准备创建/storage/emulated/0/TbsReaderTemp！！");
            boolean mkdir = bsReaderTemp.mkdir();
            // A failed mkdir is only logged; opening continues.
            if (!mkdir) {
                Logger.info(tag, "创建/storage/emulated/0/TbsReaderTemp失败！！！！！");
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath.toString());
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/" + "TbsReaderTemp");
        // preOpen is given the extension; when it returns false a toast reports the failure and
        // the file goes to an external viewer instead.
        boolean canOpen = readerView.preOpen(getFileExtension(filePath.toString()), false);
        if (canOpen) {
            readerView.openFile(bundle);
        } else {
            ToastUtils.show(getContext().getApplicationContext(), (CharSequence) getContext().getApplicationContext().getString(R.string.tbsview_plugin_download_error));
            openWithSystemApp(filePath);
        }
    }
    @Override
    public void onCallBackAction(Integer action, Object arg1, Object arg2) {

    }
}
