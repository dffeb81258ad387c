/*
 * A registration record; its constructor reads the user id from StatsAgent.session, which must be
 * set.
 */
package stats.agentmodel;

import stats.StatsAgent;

/**
 * 注册记录
 *
 */
public class RegisterRecord  {

	public RegisterRecord() {
		super();
		StatsAgent.session.getUserId();
	}
}
