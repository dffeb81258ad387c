/*
 * Background service with no binding that listens for connectivity changes and a login broadcast.
 * It triggers DataUploader.upload when wifi or mobile becomes connected, or when a login arrives
 * while connected, provided a user id is set. The receiver is registered in onCreate and removed
 * in onDestroy, which also clears the upload queue.
 */
package com.obdera.datamanager;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.obdera.datamanager.bean.UserSession;
import com.obdera.framework.log.Logger;

public class CdelDataService extends Service {

	private NetworkInfo activeNetwork;
	private ConnectivityManager connectivityManager;
	private DataBroadCastReceiver receiver;
	public static String ACTION_LOGIN = "com.obdera.data.action.login";
	private boolean connected;

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new DataBroadCastReceiver();
		IntentFilter loginIF = new IntentFilter();
		loginIF.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		loginIF.addAction(ACTION_LOGIN);
		registerReceiver(receiver, loginIF);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 注销广播接收器
		if (receiver != null) {
			// receiver is set in onCreate, so this unregisters the same instance that was
			// registered there.
			unregisterReceiver(receiver);
		}
		// 清除上传队列
		DataUploader.getInstance().clearQueue();
	}

	public class DataBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any exception in this method is caught and only logged, so a failed check never
			// escapes onReceive.
			try {
				String action = intent.getAction();
				ConnectivityManager manager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mobNetInfo = manager
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifiNetInfo = manager
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				// The connected flag remembers the last state. An upload is tried only on the
				// change from no network to wifi or mobile connected. While already connected,
				// further network broadcasts do nothing; a login broadcast still tries an upload.
				if ((connected && !ACTION_LOGIN.equals(action))
						|| !(wifiNetInfo.isConnected() || mobNetInfo
								.isConnected())) {
					// Only the loss of both wifi and mobile clears the flag; ignored broadcasts
					// while connected leave it true.
					if (!(wifiNetInfo.isConnected() || mobNetInfo.isConnected())) {
						connected = false;
					}
				} else {
					connected = true;
					if (action
							.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)
							|| action.equals(ACTION_LOGIN)) {
						try {
							connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
							activeNetwork = connectivityManager
									.getActiveNetworkInfo();
							// A second check on the service's active network, so an upload also
							// needs that network to be available.
							if (activeNetwork == null
									|| !activeNetwork.isAvailable()) {
								Logger.info("uploadData", "net offline");
							} else {
								// An empty user id skips the upload; the log line below is written
								// either way.
								if (!UserSession.getInstance().getUserId().equals("")) {
									try {
										DataUploader.getInstance().upload();
									} catch (Exception e) {
										Logger.error("upload", e.toString());
									}
								}
								Logger.info("upload", "net 1");
							}
						} catch (Exception e) {
							Logger.info("uploadData", "net update error");
						}
					}
				}
			} catch (Exception e) {
				Logger.error("uploadData", "net update error");
			}
		}
	}
}
