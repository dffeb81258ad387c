/*
 * Runs on the UI thread after a live login. It maps the room template type to a document flag and
 * opens the live play screen with that flag and the loading activity's startTime. Then it
 * dismisses the loading dialog and finishes the loading activity.
 */
package com.obdera.talvivel.live.view.activity;

import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

import app.live.view.LiveNavigator;
import app.live.view.ViewUtils;

class TemplateTypeRunnable implements Runnable {
    final LiveLoginListener outer;
    final TemplateInfo info;

    TemplateTypeRunnable(LiveLoginListener outer, TemplateInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void run() {
        // 模板类型映射为播放模式
        int mode = -1;
        // Types "1" to "6" map to modes 0, 1, 2, 4, 5 and 3; any other string leaves mode at -1. A
        // null type makes a String switch throw NullPointerException.
        switch (info.getType()) {
            case "1":
                mode = 0;
                break;
            case "2":
                mode = 1;
                break;
            case "3":
                mode = 2;
                break;
            case "4":
                mode = 4;
                break;
            case "5":
                mode = 5;
                break;
            case "6":
                mode = 3;
                break;
        }

        // 0~3 不显示文档，4、5 显示文档
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                LiveNavigator.startLivingPlay(outer.activity, "noDoc", outer.activity.startTime);
                break;
            case 4:
            case 5:
                LiveNavigator.startLivingPlay(outer.activity, "isShowDoc", outer.activity.startTime);
                break;
        }
        ViewUtils.dismissLoadingDialog();
        outer.activity.finish();
    }
}
