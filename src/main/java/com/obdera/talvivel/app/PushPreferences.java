package com.obdera.talvivel.app;

import android.content.SharedPreferences;

import com.obdera.framework.session.SettingsStore;

/**
 * Settings of the push messages: the uid the push alias belongs to (saved at login, cleared at
 * logout).
 */
public class PushPreferences extends SettingsStore {

    private static final String PUSH_UID = "push_uid";

    private static PushPreferences INSTANCE;

    public static PushPreferences getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PushPreferences();
        }
        return INSTANCE;
    }

    public void saveUid(String uid) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putString(PUSH_UID, uid);
        ed.commit();
    }
}
