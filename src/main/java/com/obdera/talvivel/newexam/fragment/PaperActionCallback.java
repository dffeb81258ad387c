/*
 * Handles the server reply to a paper action for the one paper view captured at construction. It
 * first closes the loading dialog. If the first result entity has code "1", it starts the
 * questions for that paper view; any other code shows the entity's message as a toast.
 */
package com.obdera.talvivel.newexam.fragment;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.callback.DataResult;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.exam.entity.gson.CommonEntity;
import com.obdera.talvivel.exam.entity.gson.PaperSecondThreeLevelBean;

import app.common.ui.ActivityUtils;

import java.util.List;

class PaperActionCallback implements ResultCallback {

    final NewExamPaperFragment fragment;
    final PaperSecondThreeLevelBean.PaperListBean.PaperViewsBean paperView;

    PaperActionCallback(NewExamPaperFragment fragment, PaperSecondThreeLevelBean.PaperListBean.PaperViewsBean paperView) {
        this.fragment = fragment;
        this.paperView = paperView;
    }

    @Override
    public void buildDataCallBack(DataResult data) {
        // If the host has finished, it returns before touching the dialog or any view.
        if (ActivityUtils.isFinished(fragment.context)) return;
        if (fragment.loadingDialog != null) fragment.loadingDialog.dismiss();
        if (data.isSuccess()) {
            List entityList = data.getResult();
            // A failed result or an empty list ends here silently, with only the dialog closed.
            if (entityList != null && entityList.size() > 0) {
                CommonEntity entity = (CommonEntity) entityList.get(0);
                if ("1".equals(entity.getCode())) {
                    fragment.startDoQuestion(paperView);
                } else {
                    ToastUtils.showToast(fragment.context, entity.getMsg());
                }
            }
        }
    }
}
