/*
 * Broadcast receiver that turns connectivity-change broadcasts into codes for a
 * NetworkStateListener: 2 when a connection comes up on wifi, 1 when it comes up on another
 * network, and 3 when a wifi network is disconnecting. Other states are only logged, and a null
 * listener leaves just the logging.
 */
package com.obdera.player.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.obdera.framework.util.NetworkUtils2;

import player.callback.NetworkStateListener;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    private NetworkStateListener listener;

    public NetworkConnectChangedReceiver(NetworkStateListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            //获取联网状态的NetworkInfo对象
            NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            Log.e("NetWorkReciver", "监听网络连接");
            // A broadcast without the network info extra is only logged.
            if (info != null) {
                //如果当前的网络已连接
                if (NetworkInfo.State.CONNECTED == info.getState()) {
                    Log.e("NetWorkReciver", "链接完成");
                  // 2: wifi，1: 非wifi，3: wifi断开
                  if(NetworkUtils2.isWifi(context)) {
                      if(listener!=null){
                          listener.onNetworkChanged(2);
                      }
                  }else {
                      if(listener!=null){
                          listener.onNetworkChanged(1);
                      }
                      Log.e("NetWorkReciver", "链接完成DETECT_4G");
                  }

                } else if (info.getType() == ConnectivityManager.TYPE_WIFI && NetworkInfo.State.DISCONNECTING == info.getState()) {
                    Log.e("NetWorkReciver", "断开");
                    if (listener!= null) {
                        listener.onNetworkChanged(3);
                    }
                }
            } else {
                Log.e("NetWorkReciver", "链接中");
            }
        }
    }
}
