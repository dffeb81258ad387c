package com.obdera.talvivel.user.fragment;

import android.os.Handler;
import android.os.Message;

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
            IsSignInResponse.DataBean dataBean = (IsSignInResponse.DataBean)message.obj;
            if(dataBean != null)
                if(dataBean.getFlag().equals("1"))
                {
                    fragment.isSignedIn = true;
                    fragment.signInView.setVisibility(8);
                    fragment.signInNumView.setVisibility(0);
                    fragment.signInNumView.setText((new StringBuilder()).append("").append(dataBean.getNum()).append("").toString());
                } else
                if(dataBean.getFlag().equals("0"))
                {
                    fragment.isSignedIn = false;
                    fragment.signInNumView.setVisibility(8);
                    fragment.signInView.setVisibility(0);
                    fragment.signInView.setText((new StringBuilder()).append("").append(dataBean.getScore()).append("").toString());
                } else
                if(dataBean.getFlag().equals("2"))
                {
                    fragment.isSignedIn = false;
                    fragment.signInNumView.setVisibility(8);
                    fragment.signInView.setVisibility(0);
                    fragment.signInView.setText((new StringBuilder()).append("").append(dataBean.getScore()).append("").toString());
                } else
                {
                    fragment.signInNumView.setVisibility(8);
                    fragment.signInView.setVisibility(0);
                    fragment.signInView.setText((new StringBuilder()).append("").append(dataBean.getScore()).append("").toString());
                    fragment.isSignedIn = false;
                }
        }
    }
}
