/*
 * Serializable data holder of three Strings, each null until its setter runs; nothing here checks,
 * loads or builds the image or the page address.
 */
package com.obdera.talvivel.newexam.bean;

import java.io.Serializable;

/**
 * 分享内容 (reply of getShareInfo): title, image and page of a question share.
 */
public class NewExamShareBean implements Serializable {

    private String shareTitle;
    private String shareImage;
    private String shareUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
