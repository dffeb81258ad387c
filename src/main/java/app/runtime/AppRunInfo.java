/*
 * Collects device, app and user details once, in the constructor, from AppInfoProvider,
 * UserInfoProvider and DeviceUtils. The getters only return those stored strings. There are no
 * setters, so the values stay as they were at construction.
 */
package app.runtime;

import android.content.Context;

import com.obdera.framework.util.DeviceUtils;

import app.info.AppInfoProvider;
import app.info.UserInfoProvider;

import com.obdera.framework.log.Logger;

public class AppRunInfo {

	private String appName = "";
	private String userId = "";//用户
	private String deviceId = "";//用户设备
	private String versionName = "";//版本
	private String platformType = "";//平台类型
	private String osVersion = "";
	private String sdkVersion = "";
	private String channel = "";
	private String macAddress = "";
	private String model = "";
	private String ipAddress = "";

	/**
	 * type is read at once, so it must not be null. The other values come from the providers given
	 * the passed context.
	 */
	public AppRunInfo(Context context, PlatformType type) {
		deviceId = AppInfoProvider.getDeviceId(context);
		channel = AppInfoProvider.getChannel(context);
		model = AppInfoProvider.getModel(context);
		osVersion = AppInfoProvider.getOsVersion();
		// Stores the enum's numeric code as text, e.g. ANDROID_PAD becomes "7".
		platformType = type.getCode() + "";
		versionName = DeviceUtils.getVersionName(context);
		macAddress = AppInfoProvider.getMacAddress(context);
		ipAddress = AppInfoProvider.getIpAddress(context);
		userId = UserInfoProvider.getUserId();
		sdkVersion = AppInfoProvider.getSdkVersion();
		Logger.info("AppRunTimeInfo", "收集AppRun信息");
	}

	public String getChannel() {
		return channel;
	}

	public String getModel() {
		return model;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getPlatformType() {
		return platformType;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getUserId() {
		return userId;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}
	
}
