/*
 * Handler that applies a sign-in status to UserFragment's views. Only messages with what 300 are
 * handled. Their obj is read as IsSignInResponse.DataBean, and its flag chooses between showing
 * the signed-in count and showing the sign-in button with the score. The fragment's isSignedIn
 * field is updated to match.
 */
package com.obdera.talvivel.user.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obdera.talvivel.user.response.IsSignInResponse;

class SignInHandler extends Handler
{
    final UserFragment fragment;

    SignInHandler(UserFragment userFragment)
    {
        fragment = userFragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        if(message.what == 300)
        {
            // Senders must put an IsSignInResponse.DataBean or null in obj; a null obj leaves
            // every view as it is.
            IsSignInResponse.DataBean dataBean = (IsSignInResponse.DataBean)message.obj;
            if(dataBean != null)
                if(dataBean.getFlag().equals("1"))
                {
                    // Flag 1 marks the fragment signed in, hides the sign-in button and shows the
                    // count from getNum.
                    fragment.isSignedIn = true;
                    fragment.signInView.setVisibility(View.GONE);
                    fragment.signInNumView.setVisibility(View.VISIBLE);
                    fragment.signInNumView.setText((new StringBuilder()).append("").append(dataBean.getNum()).append("").toString());
                } else
                if(dataBean.getFlag().equals("0"))
                {
                    // Flags 0 and 2, and any other flag in the final branch, all show the sign-in
                    // button with the score and leave the fragment not signed in.
                    fragment.isSignedIn = false;
                    fragment.signInNumView.setVisibility(View.GONE);
                    fragment.signInView.setVisibility(View.VISIBLE);
                    fragment.signInView.setText((new StringBuilder()).append("").append(dataBean.getScore()).append("").toString());
                } else
                if(dataBean.getFlag().equals("2"))
                {
                    fragment.isSignedIn = false;
                    fragment.signInNumView.setVisibility(View.GONE);
                    fragment.signInView.setVisibility(View.VISIBLE);
                    fragment.signInView.setText((new StringBuilder()).append("").append(dataBean.getScore()).append("").toString());
                } else
                {
                    fragment.signInNumView.setVisibility(View.GONE);
                    fragment.signInView.setVisibility(View.VISIBLE);
                    fragment.signInView.setText((new StringBuilder()).append("").append(dataBean.getScore()).append("").toString());
                    fragment.isSignedIn = false;
                }
        }
    }
}
