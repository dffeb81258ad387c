/*
 * Sends one profile update through UserRequestManager when clicked, picking the field and the
 * callback from the hosting activity's modifyType.
 */
package com.obdera.talvivel.user.activity;

import android.view.View;

import com.obdera.framework.log.Logger;

import lib.core.module.user.request.UserRequestManager;

class PersonalModifyClickListener implements View.OnClickListener
{
    final PersonalModifyActivity activity;

    PersonalModifyClickListener(PersonalModifyActivity modifyActivity)
    {
        activity = modifyActivity;
    }

    @Override
    public void onClick(View view)
    {
        Logger.log("");
        // modifyType 1 sends activity.title as the nickName field with UpdateUserInfoCallback;
        // every other type sends extraValue as personalInfo, answered by
        // PersonalModifyUpdateCallback.
        if(activity.modifyType == 1)
            UserRequestManager.getInstance().updateUserInfo("", activity.title, "", activity.uid, "nickName", new UpdateUserInfoCallback(this));
        else
            UserRequestManager.getInstance().updateUserInfo("", "", activity.extraValue, activity.uid, "personalInfo", new PersonalModifyUpdateCallback(this));
    }
}
