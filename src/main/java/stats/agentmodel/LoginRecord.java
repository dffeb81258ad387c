/*
 * A login record whose constructor dereferences StatsAgent.session, so the session must exist
 * first.
 */
package stats.agentmodel;

import stats.StatsAgent;

/**
 * 登录记录
 *
 */
public class LoginRecord {

    public LoginRecord() {
        super();
        StatsAgent.session.getUserId();
    }

}
