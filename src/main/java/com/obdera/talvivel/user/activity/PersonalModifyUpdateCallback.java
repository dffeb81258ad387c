/*
 * Turns the server reply to a personalInfo update into a message on the activity's handler: what
 * 200 for a reply with code 1 and non-null data, and what 300 for anything else. Nothing is sent
 * when the result list is null, when the activity's own activity field is null, or when the screen
 * is finishing or already destroyed. The handler, not this callback, decides what each code means
 * for the screen.
 */
package com.obdera.talvivel.user.activity;

import android.os.Build;
import android.os.Message;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.user.response.UpdateUserInfoResponse;

class PersonalModifyUpdateCallback implements ResultCallback
{
    final PersonalModifyClickListener clickListener;

    PersonalModifyUpdateCallback(PersonalModifyClickListener listener)
    {
        clickListener = listener;
    }

    @Override
    public void buildDataCallBack(DataResult result)
    {
        if(result.getResultList() == null)
            return;
        if(clickListener.activity.activity == null)
            return;
        // Only the first element of the result list is read, as an UpdateUserInfoResponse.
        UpdateUserInfoResponse response = (UpdateUserInfoResponse)result.getResultList().get(0);
        if(response.getCode() == 1 && response.getData() != null)
        {
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check
            // isFinishing alone before posting to the handler.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                if(clickListener.activity.isFinishing() || clickListener.activity.isDestroyed())
                    return;
            } else
            if(clickListener.activity.isFinishing())
                return;
            Message message = clickListener.activity.handler.obtainMessage();
            message.what = 200;
            clickListener.activity.handler.sendMessage(message);
        } else
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                if(clickListener.activity.isFinishing() || clickListener.activity.isDestroyed())
                    return;
            } else
            if(clickListener.activity.isFinishing())
                return;
            Message message = clickListener.activity.handler.obtainMessage();
            message.what = 300;
            clickListener.activity.handler.sendMessage(message);
        }
    }
}
