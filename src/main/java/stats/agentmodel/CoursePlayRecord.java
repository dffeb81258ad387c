/*
 * A play record whose constructor reads StatsAgent.session's user id, so it needs a non-null
 * session.
 */
package stats.agentmodel;

import stats.StatsAgent;

/**
 * 课程观看记录
 */

public class CoursePlayRecord {

    public CoursePlayRecord(){
        StatsAgent.session.getUserId();
    }

}
