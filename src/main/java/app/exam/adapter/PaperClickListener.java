/*
 * Forwards a row tap to the PaperAdapter's current click listener, passing the bean captured when
 * the row was bound. The tap is ignored if no listener is set.
 */
package app.exam.adapter;

import android.view.View;

import com.obdera.talvivel.exam.entity.gson.PaperSecondThreeLevelBean;

class PaperClickListener implements View.OnClickListener {
    PaperClickListener(PaperAdapter adapter, PaperSecondThreeLevelBean.PaperListBean.PaperViewsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    final PaperAdapter adapter;
    final PaperSecondThreeLevelBean.PaperListBean.PaperViewsBean bean;

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onPaperClick(bean);
    }

}
