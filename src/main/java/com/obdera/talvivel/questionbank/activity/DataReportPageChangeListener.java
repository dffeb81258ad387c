/*
 * Keeps the data report's tabs in step with its pager. Each page the pager settles on is passed to
 * the activity's selectTab; scroll progress and scroll state changes are ignored.
 */
package com.obdera.talvivel.questionbank.activity;

import android.support.v4.view.ViewPager;

class DataReportPageChangeListener implements ViewPager.OnPageChangeListener {
  final QuestionBankDataReportActivity activity;

  DataReportPageChangeListener(QuestionBankDataReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    activity.selectTab(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
