package lib.shared.module.net.request;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.user.response.BookTypeResponse;
import com.obdera.talvivel.user.response.ScheduleResponse;
import com.obdera.talvivel.user.response.TeacherDetailResponse;
import com.obdera.talvivel.user.response.TeacherListResponse;

import lib.core.net.http.request.ApiCall;

/**
 * The requests of the home page's sub-screens (teachers, books, schedule), sent to the host under
 * the "courseapi" config key. Each answer reaches the callback as the one item of the DataResult.
 */
public final class RequestManager {

    public static final String HOST_KEY = "courseapi";

    public static final String GET_TEACHER_LIST = "/mapi/main/getTeacherList";
    public static final String GET_TEACHER_DETAIL = "/mapi/main/getTeacherDetail";
    public static final String GET_BOOKTYPE_LIST = "/mapi/main/getBookTypeList";
    public static final String GET_SCHEDULE_URL = "/mapi/main/getScheduleUrl";

    private static final RequestManager INSTANCE = new RequestManager();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    /** pageIndex is the number of teachers already shown (the list grows by pages). */
    public void getTeachers(String pageIndex, ResultCallback callback) {
        teachersCall(pageIndex).enqueue(callback);
    }

    static ApiCall<TeacherListResponse> teachersCall(String pageIndex) {
        return ApiCall.get(HOST_KEY, GET_TEACHER_LIST, TeacherListResponse.class)
                .param("pageIndex", pageIndex).signed(pageIndex);
    }

    public void getTeacherDetail(String pageIndex, String teacherId, ResultCallback callback) {
        ApiCall.get(HOST_KEY, GET_TEACHER_DETAIL, TeacherDetailResponse.class)
                .param("teacherID", teacherId).param("pageIndex", pageIndex)
                .signed(teacherId, pageIndex).enqueue(callback);
    }

    public void getBookTypes(ResultCallback callback) {
        ApiCall.get(HOST_KEY, GET_BOOKTYPE_LIST, BookTypeResponse.class).signed().enqueue(callback);
    }

    public void getSchedule(ResultCallback callback) {
        ApiCall.get(HOST_KEY, GET_SCHEDULE_URL, ScheduleResponse.class).signed().enqueue(callback);
    }
}
