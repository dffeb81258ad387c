/*
 * Packs a call to startStudyAuthJurisdiction with a captured url into a Runnable, so it can run
 * later. It reaches the activity through the given JsBridge's activity field.
 */
package com.obdera.talvivel.estudy.activity;

/**
 * 标识：com.obdera.talvivel.estudy.activity.StudyCommonJsWebViewAuthRunnable
 * <p>
 */
class StudyCommonJsWebViewAuthRunnable implements Runnable {

    final StudyCommonJsWebViewActivity.JsBridge outer;
    final String url;

    StudyCommonJsWebViewAuthRunnable(StudyCommonJsWebViewActivity.JsBridge outer, String url) {
        this.outer = outer;
        this.url = url;
    }

    @Override
    public void run() {
        outer.activity.startStudyAuthJurisdiction(url);
    }
}
