/*
 * Posted to the session handler when login fails. It reports the failure message to the login
 * status listener, if one is set, wrapped in a DWPushException with code 3.
 */
package com.bokecc.sdk.mobile.push.core;

import com.bokecc.sdk.mobile.push.exception.DWPushException;

class LoginFailedRunnable implements Runnable {

    /**
     * 持有 LoginResponseListener
     */
    final LoginResponseListener parent;

    final String message;

    LoginFailedRunnable(LoginResponseListener parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        if(parent.listener !=null){
            parent.listener.failed(
                    new DWPushException(
                            3, message));
        }
    }

}
