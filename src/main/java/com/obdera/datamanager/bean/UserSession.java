package com.obdera.datamanager.bean;

import com.obdera.talvivel.app.entity.PageExtra;

/**
 * The user whose data is uploaded: the logged-in user of the app, "" when nobody is logged in.
 */
public class UserSession {

    private static UserSession instance;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public String getUserId() {
        String uid = PageExtra.getUid();
        return uid == null ? "" : uid;
    }
}
