/*
 * Device kinds with int codes; setDeviceType stores the code as the session's user id.
 */
package stats.agentmodel;

/**
 * 设备类型
 *
 */
public enum DeviceType {

	/**
	 * 安卓手机
	 */
	ANDROID_MOBILE(1),

	/**
	 * 安卓平板
	 */
	ANDROID_PAD(7);

	private int code;
	private DeviceType(int code){
		this.code = code;
	}

	public int getCode(){
		return code;
	}
}
