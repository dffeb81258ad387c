package stats.agentmodel;

/**
 * 用户访问时的会话标识
 *
 * */
public class UserSession {

	// ///////////// Private Properties /////////////
	/**
	 * 用户标识
	 */
	private String userid;



	/**
	 * 默认构造函数
	 */
	public UserSession() {

	}

	/**
	 * 获取 用户标识
	 */
	public String getUserId() {
		// Null until setUserId is called; StatsAgent.setDeviceType stores the device code here.
		return userid;
	}

	/**
	 * 设置 用户标识
	 */
	public void setUserId(String userid) {
		this.userid = userid;
	}



}
