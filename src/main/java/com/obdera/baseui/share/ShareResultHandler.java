/*
 * Takes the arguments of an activity's onActivityResult and passes them to
 * Tencent.onActivityResultData with the shared listener. For the listed request code and result
 * codes it also hands the data to handleResultData with that same listener.
 */
package com.obdera.baseui.share;

import android.content.Intent;

import com.tencent.tauth.Tencent;

public class ShareResultHandler {

    public static void onActivityResult(int requestCode,int resultCode,Intent data){
        if(ShareCallbackHolder.getInstance()==null) return;
        Tencent.onActivityResultData(requestCode, resultCode, data, ShareCallbackHolder.getInstance());
        // 处理QQ SDK返回的分享结果
        if (requestCode == 10100) {
            if (resultCode == 10103
                    || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data,
                        ShareCallbackHolder.getInstance());
            }
        }
    }
}
