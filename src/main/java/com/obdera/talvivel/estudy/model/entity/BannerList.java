/*
 * Mirrors the banner reply as nested beans: a numeric code and a result that wraps the list of
 * banners, each banner an image URL and a link URL. Nothing is checked or defaulted, so result,
 * bannerList and either URL read null until set.
 */
package com.obdera.talvivel.estudy.model.entity;

import java.util.List;

/**
 * Banners of one tag on the study home page.
 */
public class BannerList {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The extra level means callers reach the banners through getResult().getBannerList(), and
     * each step may be null.
     */
    public static class ResultBean {

        private List<BannerListBean> bannerList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        /**
         * Both URLs are held as plain strings with no format check.
         */
        public static class BannerListBean {

            private String imageUrl;
            private String linkUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }
    }
}
