/*
 * Plain data holder for the reply to adding a product to the cart. It has a top-level code and
 * message, and a nested result that carries its own status string.
 */
package com.obdera.talvivel.estudy.model.entity;

/**
 * Response to adding a product to the shopping cart. code is a string, "1" on success.
 */
public class JoinShoppingCar {

    private String code;
    private String msg;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * A separate status from the top-level code; this class does not check that the two agree.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
