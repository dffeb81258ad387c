package com.obdera.talvivel.app.widget;

/**
 * 广告处理
 */
public interface AdvertiseListener {

  // 广告显示了
  void onAdvertiseShown();

  // 广告被点击
  void onAdvertiseClicked();

  // 跳过按钮被点击
  void onSkipClicked();
}
