package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: the
 * answer to a replay login.
 */
public interface DWLiveReplayLoginListener {

    void onLogin(TemplateInfo templateInfo);

    void onException(DWLiveException exception);
}
