/*
 * Keeps a reference to its BindAccountView as a BindResultCallback and declares no methods of its
 * own.
 */
package com.obdera.talvivel.login.ui.view;

import common.module.auth.platform.callback.BindResultCallback;

/**
 * 绑定回调
 */
class BindResultListener implements BindResultCallback {

    final BindAccountView owner;

    BindResultListener(BindAccountView owner) {
        this.owner = owner;
    }
}
