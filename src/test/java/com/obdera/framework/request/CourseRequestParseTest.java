/*
 * Feeds raw answers and an error straight into CourseRequest, with no network, and checks the
 * DataResult passed to the callback. Received keeps the last result it was given. The tests read
 * it right after onResponse or onError, so delivery must be synchronous. The request type chooses
 * the parser, and the "code" field marks success or refusal.
 */
package com.obdera.framework.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.course.entity.CourseCatgory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.course.request.CourseRequest;
import course.request.CourseApiType;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CourseRequestParseTest {

    /**
     * Holds only the most recent result passed to buildDataCallBack.
     */
    static class Received implements ResultCallback<CourseCatgory> {
        DataResult<CourseCatgory> result;

        @Override
        public void buildDataCallBack(DataResult<CourseCatgory> result) {
            this.result = result;
        }
    }

    /**
     * Calls onResponse directly with a GET_CATEGORY_LIST request and returns the receiver that was
     * filled.
     */
    @SuppressWarnings("unchecked")
    private static Received answer(String response) {
        Received received = new Received();
        new CourseRequest(CourseApiType.GET_CATEGORY_LIST, received).onResponse(response);
        return received;
    }

    @Test
    public void answerIsParsedByTheApiTypesParser() {
        // Code "1" with a one-element data array should parse into a single CourseCatgory with
        // typeId "3" and typeName "VIP".
        Received received = answer("{\"code\":\"1\",\"data\":[{\"typeId\":\"3\",\"typeName\":\"VIP\"}]}");
        assertTrue(received.result.isSuccess());
        assertSame(CourseApiType.GET_CATEGORY_LIST, received.result.getRequestType());
        assertEquals(1, received.result.getList().size());
        assertEquals("3", received.result.getList().get(0).getTypeId());
        assertEquals("VIP", received.result.getList().get(0).getTypeName());
    }

    @Test
    public void serverRefusalCarriesItsMessage() {
        // Code "0" means refused: the msg text becomes the message, and no list is built.
        Received received = answer("{\"code\":\"0\",\"msg\":\"not open\"}");
        assertFalse(received.result.isSuccess());
        assertEquals("not open", received.result.getMessage());
        assertNull(received.result.getList());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void networkErrorReportsMinusOne() {
        Received received = new Received();
        // onError bypasses parsing; the error text becomes the message and the error code is set
        // to RequestRunner.ERROR_NETWORK.
        new CourseRequest(CourseApiType.GET_CATEGORY_LIST, received).onError("timeout");
        assertFalse(received.result.isSuccess());
        assertEquals(RequestRunner.ERROR_NETWORK, received.result.getErrorCode());
        assertEquals("timeout", received.result.getMessage());
    }
}
