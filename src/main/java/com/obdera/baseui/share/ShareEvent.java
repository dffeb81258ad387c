/*
 * Payload posted through EventBus; with no getters or setters, its type and result strings are set
 * only by the constructor.
 */
package com.obdera.baseui.share;

import java.io.Serializable;

/**
 * 分享完成信息回调
 */

public class ShareEvent implements Serializable {
    /**
     * 分享类型
     */
    @SuppressWarnings("unused")
    private String type;
    /**
     * 分享结果
     */
    @SuppressWarnings("unused")
    private String result;
    public ShareEvent(String type,String result){
        this.type=type;
        this.result=result;
    }
}
