/*
 * Checks the course agreement request that ApiRequests builds: its id, the "courseapi" host, the
 * agreement path and its courseID and userID parameters. It also feeds raw gateway answers to
 * SuccessCallback, the success step of the request pipeline. A successful answer must be emitted
 * as one GetCourseAgreementData, and a failed one must end in an ApiException.
 */
package study.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdera.framework.util.AppConfig;
import com.obdera.talvivel.estudy.model.entity.GetCourseAgreementData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.mivonix.request.ApiException;
import app.net.request.ApiRequests;
import cache.CacheEntry;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StudyApiRequestsTest {

    @Test
    public void agreementRequestCarriesIdHostPathAndCourse() {
        CacheEntry entry = ApiRequests.courseAgreementRequest("c42");
        // id 31 is the one StudyApiClient parses into GetCourseAgreementData
        assertEquals(31, entry.getId().intValue());
        assertEquals(AppConfig.getInstance().getProperty("courseapi"), entry.getKey());
        assertEquals(ApiRequests.COURSE_AGREEMENT, entry.getPath());
        assertEquals("c42", entry.getReferences().get("courseID"));
        // userID is only checked for presence, since its value depends on the signed-in user.
        assertTrue(entry.getReferences().containsKey("userID"));
    }

    /**
     * Builds an observable whose subscribe hands the JSON to a SuccessCallback wrapping a
     * RequestSubscribe for the agreement entry and target class; test() subscribes at once, so the
     * parsing runs before this returns.
     */
    private TestObserver<Object> answer(final String json) {
        final CacheEntry entry = ApiRequests.courseAgreementRequest("c42");
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                new SuccessCallback(new RequestSubscribe(RequestHelper.getInstance(), entry,
                        GetCourseAgreementData.class), emitter).onSuccess(json);
            }
        }).test();
    }

    @Test
    public void gatewayAnswerBecomesTheScreensObject() {
        // The gateway's "result" is itself an escaped JSON string holding code, msg and the
        // agreement, so it must be parsed twice to reach the agreement name.
        TestObserver<Object> observer = answer("{\"success\":true,\"result\":\"{\\\"code\\\":\\\"1\\\",\\\"msg\\\":\\\"ok\\\","
                + "\\\"result\\\":{\\\"agreementMap\\\":{\\\"agreementName\\\":\\\"Course terms\\\"}}}\"}");
        // Exactly one parsed object must be emitted for one answer.
        observer.assertValueCount(1);
        GetCourseAgreementData data = (GetCourseAgreementData) observer.values().get(0);
        assertEquals("1", data.getCode());
        assertEquals("Course terms", data.getResult().getAgreementMap().getAgreementName());
    }

    @Test
    public void errorAnswerBecomesApiException() {
        TestObserver<Object> observer = answer("{\"success\":false,\"errorCode\":-7,\"errorMsg\":\"expired\"}");
        observer.assertError(ApiException.class);
        // The errorMsg becomes the exception message; the errorCode of -7 is not checked here.
        assertEquals("expired", observer.errors().get(0).getMessage());
    }
}
