/*
 * Receives network-change broadcasts and reports the Wi-Fi and mobile-data state to two listeners,
 * one for activities and one for fragments, as a type string and a message. Both listeners come
 * from static fields of the base classes when the receiver is built. Below Android 6.0 it queries
 * the Wi-Fi and mobile networks directly. From 6.0 on it scans every network entry twice: first to
 * learn which kinds are connected, then to notify per entry. The type is "WIFI", "MOBILE", or
 * empty when neither is connected.
 */
package com.talrivel.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.talrivel.application.BaseActivity;
import com.talrivel.application.BaseFragment;

/**
 * 监听网络状态广播
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
	
	public  interface NetEvevt {
		public void onNetChange(String netMobile,String netMessage);
	}
	/**
	 * Read once when the receiver is constructed, so a listener assigned to BaseActivity.evevt
	 * afterwards is not seen by this instance.
	 */
	public NetEvevt evevt= BaseActivity.evevt;

	public  interface FragmentNetEvevt {
		public void onNetChange(String netMobile,String netMessage);
	}
	public FragmentNetEvevt  fragmentNetEvevt= BaseFragment.fragmentNetEvevt;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
			System.out.println("网络状态发生变化");
			/**  android6.0广播接收方法的适配 **/
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
	             ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	             NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	             NetworkInfo mobNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	            // When both networks are up, and when only Wi-Fi is up, type "WIFI" is reported;
	            // the two cases differ only in the message.
	            if (wifiNetworkInfo.isConnected() && mobNetworkInfo.isConnected()) {
	    			 evevt.onNetChange("WIFI", "WIFI已连接,移动数据已连接");
	    			 fragmentNetEvevt.onNetChange("WIFI", "WIFI已连接,移动数据已连接");
	    		 }
	    		 else if (wifiNetworkInfo.isConnected() && !mobNetworkInfo.isConnected())
	    		 {
	    			 evevt.onNetChange("WIFI", "WIFI已连接,移动数据已断开");
	    			 fragmentNetEvevt.onNetChange("WIFI", "WIFI已连接,移动数据已断开");
	    		 }
	    		 else if (!mobNetworkInfo.isConnected())
	    		 {
	    			 // 只有移动数据连接时不通知
	    			 evevt.onNetChange("", "当前处于没有网络的原始社会");
	    			 // When both are down, this call passes an empty type.
	    			 fragmentNetEvevt.onNetChange("", "当前处于没有网络的原始社会");
	    		 }
        	}else {
        		  		System.out.println("API level 大于23");
        		 ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        		 /** 获取所有网络状态信息 */
                 NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
        		 
        		  //通过调用ConnectivityManager对象的getAllNetworkInfo()
                 //方法可获取当前所有的网络连接信息
                 StringBuilder stringBuilder=new StringBuilder();
                 boolean wifiConnected = false;
                 boolean mobileConnected = false;
                 // This first pass only sets the flags, so the second pass can build messages that
                 // mention the other network whatever the array order.
                 for (NetworkInfo info : networkInfos) {
                     if (info.isConnected()) {
                         if (info.getTypeName().equals("WIFI")) wifiConnected = true;
                         else if (info.getTypeName().equals("MOBILE")) mobileConnected = true;
                     }
                 }
                 for(int i = 0; i < networkInfos.length; i++){
                	 NetworkInfo netWorkInfo=networkInfos[i];
                	if(netWorkInfo.isConnected())//判断当前网络是否已经连接
                	     {
                		  if (netWorkInfo.getTypeName().equals("WIFI"))
                		  {
                			  // When Wi-Fi and mobile are both connected, the WIFI and MOBILE
                			  // entries both fire. Each sends "WIFI" with the both-connected
                			  // message, so listeners receive it twice.
                			  String wifiMsg = mobileConnected ? "WIFI已连接,移动数据已连接" : "WIFI已连接,移动数据已断开";
                			  evevt.onNetChange("WIFI", wifiMsg);
                			  fragmentNetEvevt.onNetChange("WIFI", wifiMsg);
                		  }
                		  else if (netWorkInfo.getTypeName().equals("MOBILE"))
                		  {
                			  // When Wi-Fi is also up this entry reports as WIFI; only a
                			  // mobile-only connection reports type MOBILE.
                			  String mobType = wifiConnected ? "WIFI" : "MOBILE";
                			  String mobMsg = wifiConnected ? "WIFI已连接,移动数据已连接" : "移动数据已连接,WIFI已断开连接";
                			  evevt.onNetChange(mobType, mobMsg);
                			  fragmentNetEvevt.onNetChange(mobType, mobMsg);
                		  }
                		
                	     }else {

                            // When nothing is connected, each disconnected WIFI or MOBILE entry
                            // sends the no-network event, once per such entry; entries of other
                            // types are ignored.
                            if (!wifiConnected && !mobileConnected && (netWorkInfo.getTypeName().equals("WIFI") || netWorkInfo.getTypeName().equals("MOBILE"))) {
                                evevt.onNetChange("", "当前处于没有网络的原始社会");
                                fragmentNetEvevt.onNetChange("", "当前处于没有网络的原始社会");
                            }
                     }
                 }
                 
        		}
	     
	}
	
}
