/*
 * Receives the single Boolean from the RxPermissions request and routes true to the helper's
 * onGranted and false to onNotAllow.
 */
package com.obdera.talvivel.app.helper;

class PermissionResultConsumer implements
        io.reactivex.functions.Consumer<Boolean>
{
    final PermissionHelper manager;

    PermissionResultConsumer(PermissionHelper manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Boolean granted) {
        if (granted) {
            manager.callback.onGranted();
        } else {
            manager.callback.onNotAllow();
        }
    }
}
