/*
 * Sends study-record and account requests through the inherited client. Each method builds a
 * parameter map keyed by the current PageExtra user ID and subscribes the caller's Observer to the
 * resulting stream. The package-auth call gets its signed parameters from SignedParamsBuilder,
 * while logout computes its own pkey the same way.
 */
package user.api.request;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.user.bean.StudyRecordCourseRecordBean;
import com.obdera.talvivel.user.bean.StudyRecordHeadBean;
import com.obdera.talvivel.user.model.entity.AccountLogout;
import com.obdera.talvivel.user.response.StudyPackgeAuthData;

import app.mivonix.request.BaseMivonixClient;
import app.mivonix.request.RequestParams;

import io.reactivex.Observer;

import java.util.Date;
import java.util.WeakHashMap;

public class StudyRecordApi extends BaseMivonixClient {

    /**
     * The constructor is private, so this is the only instance, and getInstance() in the methods
     * below refers to the same object as this.
     */
    private static class StudyRecordApiHolder {
        private static final StudyRecordApi instance = new StudyRecordApi();
    }

    public static StudyRecordApi getInstance() {
        return StudyRecordApiHolder.instance;
    }

    private StudyRecordApi() {
    }

    /**
     * from and to are sent unchanged as pageNumStart and pageNumEnd; no range check is done here.
     */
    public void fetchCourseRecords(String from, String to, Observer<StudyRecordCourseRecordBean> observer) {
        WeakHashMap<String, Object> parameters = new WeakHashMap<>();

        parameters.put("pageNumStart", from);
        parameters.put("pageNumEnd", to);
        parameters.put("userID", PageExtra.getUid());

        getInstance().postRaw(new RequestParams(Integer.valueOf(3), "", "+" + "/home/getCourseRecord", parameters),
                StudyRecordCourseRecordBean.class).subscribe(observer);
    }

    public void fetchStudyPackageAuth(Observer<StudyPackgeAuthData> observer) {
        // The path given to buildParams must equal the request path exactly, since only that
        // string makes buildParams add userID and pkey.
        getInstance().get(new RequestParams(Integer.valueOf(3), "http://mapi.school.example", "/mapi/main/getStudyPackgeAuth",
                SignedParamsBuilder.getInstance().buildParams("/mapi/main/getStudyPackgeAuth")), StudyPackgeAuthData.class).subscribe(observer);
    }

    public void fetchStudyRecordHead(Observer<StudyRecordHeadBean> observer) {
        WeakHashMap<String, Object> parameters = new WeakHashMap<>();
        parameters.put("userID", PageExtra.getUid());
        getInstance().postRaw(new RequestParams(Integer.valueOf(3), "", "+" + "/home/getAllInfo", parameters),
                StudyRecordHeadBean.class).subscribe(observer);
    }

    /**
     * Follows SignedParamsBuilder's signature order (token, version, "1", time, user ID), but
     * sends the user ID under uid rather than userID. It also formats time with DateUtils and
     * takes the base address from the memberapi property.
     */
    public void logoutUser(Observer<AccountLogout> observer) {
        String key = com.obdera.framework.session.SettingsStore.getInstance().readToken();
        String ltime = com.obdera.framework.session.SettingsStore.getInstance().readLongTime();
        String time = DateUtils.format(new Date());
        String version = DeviceUtils.getAppVersion(BaseApplication.mContext);
        String pkey = DigestUtils.digest(key + version + "1" + time + PageExtra.getUid() + "");

        WeakHashMap<String, Object> parameters = new WeakHashMap<>();

        parameters.put("uid", PageExtra.getUid());
        parameters.put("ltime", ltime);
        parameters.put("pkey", pkey);
        parameters.put("platformSource", "1");
        parameters.put("time", time);
        parameters.put("version", version);

        getInstance().post(new RequestParams(4, com.obdera.framework.util.AppConfig.getInstance().getProperty("memberapi"), "/mapi/login/logoutUser", parameters), AccountLogout.class)
                .subscribe(observer);

    }

}
