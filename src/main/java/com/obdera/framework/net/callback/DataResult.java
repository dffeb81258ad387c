package com.obdera.framework.net.callback;

import com.obdera.framework.request.params.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The outcome of a framework request as a ResultCallback gets it: the items the parser made of
 * the answer (null when it made nothing of it), the success flag, the server's message, an error code (0 when the request got an
 * answer) and the request type it answers.
 */
public class DataResult<S> {

    private List<S> list = new ArrayList<S>();
    private final Map<String, Object> extras = new HashMap<String, Object>();
    private boolean success;
    private String message;
    private int errorCode;
    private RequestParams requestType;

    public DataResult() {
    }

    public DataResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public List<S> getData() {
        return list;
    }

    public List<S> getList() {
        return list;
    }

    public List<S> getResultList() {
        return list;
    }

    public List<S> getDataList() {
        return list;
    }

    public List<S> getResult() {
        return list;
    }

    /**
     * Sets the parsed items; null when the parser made nothing of the answer.
     */
    public void setList(List<S> list) {
        this.list = list;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public RequestParams getRequestType() {
        return requestType;
    }

    public void setRequestType(RequestParams requestType) {
        this.requestType = requestType;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
