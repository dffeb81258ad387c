/*
 * Collects user-behaviour statistics through static methods that share one UserSession and one map
 * of page start times. registerUser, loginUser and recordCoursePlayPosition run the same chain:
 * return if the agent is off, log and return on an empty required argument, return with an info
 * log when AgentConfig.disabled is set or no session exists, and only then build a record whose
 * constructor reads the session. onResume and onPause pair up per page class to log how long it
 * stayed shown.
 */
package stats;

import stats.agentconfig.AgentConfig;
import stats.agentmodel.CoursePlayRecord;
import stats.agentmodel.DeviceType;
import stats.agentmodel.LoginRecord;
import stats.agentmodel.RegisterRecord;
import stats.agentmodel.UserSession;

import android.content.Context;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户行为统计
 * */

public class StatsAgent {

    /**
     * 当前用户会话
     */
    public static UserSession session;

    /**
     * Checked first by the register, login, page and play methods; while false, each of them
     * returns at once without logging.
     */
    private static boolean enabled = true;
    /**
     * 设置 设备类型
     */
    public static void setDeviceType(DeviceType deviceType) {
        // deviceType is stored before the session is touched, so it is kept even when session is
        // null and the resulting exception is caught and printed. The user id becomes the code as
        // text, e.g. ANDROID_PAD gives "7".
        try{
            StatsAgent.deviceType = deviceType;
            session.setUserId(StatsAgent.deviceType.getCode() + "");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private static DeviceType deviceType;

    /**
     * 注册新用户
     */
    public static void registerUser(String uid, String classid, String userName) {
        try {
            if (!enabled) {
                return;
            }
            // An empty uid or userName ends the call with an error log before the session is
            // looked at.
            if (StringUtils.isEmpty(uid)) {
                Logger.error("StatsAgent", "registerUser()中uid不可为空");
                return;
            }
            if (StringUtils.isEmpty(userName)) {
                Logger.error("StatsAgent", "registerUser()中userName不可为空");
                return;
            }
            // This check must come before the record is built, since RegisterRecord's constructor
            // calls StatsAgent.session.getUserId and would throw on a null session.
            if (AgentConfig.disabled || session == null) {
                Logger.info("StatsAgent", "收集用户注册信息");
                return;
            }
            RegisterRecord registerRecord = new RegisterRecord();
        } catch (Exception e) {
            // Exceptions from the checks or the record are printed here rather than thrown to the
            // caller.
            e.printStackTrace();
        }
    }

    /**
     * 登录用户
     */
    public static void loginUser(String uid, String userName) {
        // Same guard order as registerUser: enabled, uid, userName, then disabled flag or missing
        // session.
        try {

            if (!enabled) {
                return;
            }
            if (StringUtils.isEmpty(uid)) {
                Logger.error("StatsAgent", "loginUser()中uid不可为空");
                return;
            }
            if (StringUtils.isEmpty(userName)) {
                Logger.error("StatsAgent", "loginUser()中userName不可为空");
                return;
            }
            if (AgentConfig.disabled || session == null) {
                Logger.info("StatsAgent", "收集用户登录信息");
                Logger.info("StatsAgent", "设置用户登录ID成功");
                return;
            }

            LoginRecord loginRecord = new LoginRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /** Start times of the pages shown now, by page (class) name. */
    private static final Map<String, Long> pageStarts = new HashMap<String, Long>();

    /**
     * 页面开始（在页面的onResume中调用）
     */
    public static void onResume(Context context) {
        if (!enabled || context == null) {
            return;
        }
        // Keyed by the context's class name, so two live instances of one class share an entry and
        // the later resume overwrites the earlier start time.
        pageStarts.put(context.getClass().getName(), System.currentTimeMillis());
    }

    /**
     * 页面结束（在页面的onPause中调用）：记录页面停留时长
     */
    public static void onPause(Context context) {
        if (!enabled || context == null) {
            return;
        }
        String page = context.getClass().getName();
        // remove both reads and clears the start, so a second onPause without a new onResume finds
        // null and logs nothing.
        Long start = pageStarts.remove(page);
        if (start == null) {
            return;
        }
        // E.g. a resume at 10000 ms and a pause at 13500 ms log a stay of 3500ms.
        long duration = System.currentTimeMillis() - start;
        Logger.info("StatsAgent", "页面停留 " + page + " " + duration + "ms");
    }

    /**
     * 记录课程视频播放位置
     */

    public static void recordCoursePlayPosition(String uid, String cwareid, String videoid, String endTime,
                                                String playlen, String requestUrl) {
        try {
            if (!enabled) {
                return;
            }
            // The required arguments here are cwareid, videoid, endTime, playlen and requestUrl,
            // checked in that order; the first empty one is the one named in the log.
            if (StringUtils.isEmpty(cwareid)) {
                Logger.error("StatsAgent", "courseUserPlayVideoPositionRecord()中cwareid不可为空");
                return;
            }
            if (StringUtils.isEmpty(videoid)) {
                Logger.error("StatsAgent", "courseUserPlayVideoPositionRecord()中videoid不可为空");
                return;
            }
            if (StringUtils.isEmpty(endTime)) {
                Logger.error("StatsAgent", "courseUserPlayVideoPositionRecord()中endTime不可为空");
                return;
            }
            if (StringUtils.isEmpty(playlen)) {
                Logger.error("StatsAgent", "courseUserPlayVideoPositionRecord()中playlen不可为空");
                return;
            }
            if (StringUtils.isEmpty(requestUrl)) {
                Logger.error("StatsAgent", "courseUserPlayVideoPositionRecord()中requestUrl不可为空");
                return;
            }
            // The same session guard as the other record methods, needed because CoursePlayRecord
            // reads StatsAgent.session in its constructor.
            if (AgentConfig.disabled || session == null) {
                Logger.info("StatsAgent", "收集用户看课信息");
                return;
            }
            CoursePlayRecord playVideoPositionRecord = new CoursePlayRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
