/*
 * Maps a font-size slider position to a pixel text size and passes it to the owning
 * MorePopupWindow's action listener. It also logs an analytics event with the chosen size label.
 * It reads the host's package-level resources and actionListener fields, so setActionListener must
 * have been called before the slider moves.
 */
package com.obdera.talvivel.exam.widget;

import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.exam.view.SlideView;
import com.talrivel.talvivel.R;

class FontSizeSlideListener implements SlideView.OnSelectIndexChangedListener {

        final MorePopupWindow host;

        FontSizeSlideListener(MorePopupWindow host) {
            this.host = host;
        }

        @Override
        public void onIndexChanged(int lastIndex, int currentIndex) {
            // Index 0, 1 and 2 map to text_normal, text_large and text_xlarge, the same order
            // syncTextSizeSelection uses; any other index does nothing.
            switch (currentIndex) {
                case 0: {
                    host.actionListener.onTextSizeChanged(host.resources.getDimensionPixelSize(R.dimen.text_normal));
                    AnalyticsTracker.trackEventWithParam("点击习题-具体做题详情-更多工具", "字体大小",
                            "小");
                    break;
                }
                case 1: {
                    host.actionListener.onTextSizeChanged(host.resources.getDimensionPixelSize(R.dimen.text_large));
                    AnalyticsTracker.trackEventWithParam("点击习题-具体做题详情-更多工具", "字体大小",
                            "中");
                    break;
                }
                case 2: {
                    host.actionListener.onTextSizeChanged(host.resources.getDimensionPixelSize(R.dimen.text_xlarge));
                    AnalyticsTracker.trackEventWithParam("点击习题-具体做题详情-更多工具", "字体大小",
                            "大");
                    break;
                }
            }
        }
    }
