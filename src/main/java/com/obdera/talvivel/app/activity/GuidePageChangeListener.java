/*
 * Watches the welcome ViewPager and leaves the guide when the user drags on the last page.
 */
package com.obdera.talvivel.app.activity;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final WelcomeActivity activity;

    GuidePageChangeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Page selection and scroll offsets are ignored; only the scroll state change below matters.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The last index is length - 1, so with three guide images a drag that starts on page 2
        // opens the main screen.
        if (activity.pager.getCurrentItem() == activity.guideImages.length - 1 && state == ViewPager.SCROLL_STATE_DRAGGING) {
            activity.goToMain();
        }
    }
}
