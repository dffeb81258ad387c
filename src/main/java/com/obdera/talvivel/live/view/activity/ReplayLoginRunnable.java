/*
 * Runs on the UI thread after a replay login and passes the template type string unchanged to the
 * loading activity's handleDocMode, without the mapping the live path applies.
 */
package com.obdera.talvivel.live.view.activity;

import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

class ReplayLoginRunnable implements Runnable {
    final ReplayLoginListener outer;
    final TemplateInfo info;

    ReplayLoginRunnable(ReplayLoginListener outer, TemplateInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void run() {
        outer.activity.handleDocMode(info.getType());
    }
}
