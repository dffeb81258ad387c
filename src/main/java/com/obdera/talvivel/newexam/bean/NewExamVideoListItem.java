/*
 * Base class for a video list entry holding a title, a cover image URL and an online URL. The
 * title and cover URL are final; the online URL field is not, though this class has no setter for
 * it.
 */
package com.obdera.talvivel.newexam.bean;

public abstract class NewExamVideoListItem {
    private final String mTitle;
    private final String CoverImageUrl;
    private String mOnlineUrl;

    public NewExamVideoListItem(String title, String coverImageUrl, String onlineUrl) {
        this.mTitle = title;
        CoverImageUrl = coverImageUrl;
        this.mOnlineUrl = onlineUrl;
    }

    public String getCoverImageUrl() {
        return CoverImageUrl;
    }


    public String getTitle() {
        return mTitle;
    }

    public String getmOnlineUrl() {
        return mOnlineUrl;
    }

}
