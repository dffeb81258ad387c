/*
 * Displays question HTML in one of two ways. Markup that isWebContent flags goes to a newly
 * created ExamWebView. Anything else is converted with Html.fromHtml into the inflated TextView,
 * with images loaded through a shared HtmlImageGetter and wrapped in ImageClickableSpan so they
 * respond to taps. The view in use is made visible and the other hidden, and setTextSize checks
 * that visibility to choose how to apply a size.
 */
package com.obdera.talvivel.exam.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.cache.util.StorageHelper;
import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.obdera.talvivel.exam.utils.ExamDataCallback;
import com.obdera.talvivel.exam.utils.HtmlImageGetter;
import com.obdera.talvivel.exam.view.ExamWebView;
import com.talrivel.talvivel.R;

public class CommonContentView extends LinearLayout implements ExamDataCallback {
    Context context;

    private TextView contentView;

    private ExamWebView webView;

    /**
     * Built on the first text-mode call and reused afterwards, keeping the contentView and
     * htmlData it was created with.
     */
    HtmlImageGetter imageGetter = null;

    @TargetApi(11)
    public CommonContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    public CommonContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public CommonContentView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        // attachToRoot true makes the layout's views children of this view, so the findViewById
        // below finds them.
        LayoutInflater.from(context).inflate(R.layout.exam_view_question_common_content, this, true);
        contentView = (TextView) findViewById(R.id.tv_question_content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance()); // 设置滚动
    }

    private void setDefaultTextColor(TextView textView) {
        Resources resources = context.getResources();
        int color = resources.getColor(R.color.do_ques_black_1_night);
        textView.setTextColor(color);
    }

    public void setTextColorRes(int colorRes, int currMode) {
        if (contentView != null) {
            contentView.setTextColor(getContext().getResources().getColor(colorRes));
            // Mode -1 replaces the requested color with the default color.
            if (currMode == -1) {
                setDefaultTextColor(contentView);
            }
        }
    }

    /**
     * set the text
     * 
     * @param data
     */
    public void setHtml(String data) {
        setHtmlContent(data, null);
    }

    public void setHtmlContent(String htmlData, String questionID) {
        if (isWebContent(htmlData)) {
            contentView.setVisibility(GONE);
            // Each call replaces the web view of the call before; -1 and -2 are MATCH_PARENT width
            // and WRAP_CONTENT height.
            if (webView != null) {
                removeView(webView);
            }
            webView = new ExamWebView(getContext());
            webView.setVisibility(VISIBLE);
            addView(webView, -1, -2);
            webView.loadContent(null, htmlData, "text/html", "UTF-8", null, questionID);
        } else {
            Spanned spanned;
            if (htmlData.contains("<span")) { // 第一段开头有空格
                if (imageGetter == null) {
                    imageGetter = new HtmlImageGetter(getContext(), contentView, htmlData);
                }
                // The indent div adds an empty leading block before the content.
                spanned = Html.fromHtml("<div style='text-indent:3.5em;'>&nbsp;</div>" + htmlData,
                        imageGetter, null);
            } else {
                if (imageGetter == null) {
                    imageGetter = new HtmlImageGetter(getContext(), contentView, htmlData);
                }
                spanned = Html.fromHtml(htmlData, imageGetter, null);
            }
            if (webView != null) {
                webView.setVisibility(GONE);
            }
            if (contentView != null) {
                contentView.setVisibility(VISIBLE);
                // Replaces the scrolling movement method set in init; LinkMovementMethod is what
                // passes taps to ClickableSpans.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                // BufferType.SPANNABLE keeps the spans added by attachImageClicks.
                contentView.setText(attachImageClicks(spanned), TextView.BufferType.SPANNABLE);
            }
        }
    }

    /**
     * 给图片添加点击事件
     * 
     * @param spanned
     * @return
     */
    private SpannableStringBuilder attachImageClicks(Spanned spanned) {
        // The cast assumes Html.fromHtml returned a SpannableStringBuilder, so click spans are
        // added to that same object in place.
        SpannableStringBuilder ssb = (SpannableStringBuilder) spanned;
        ImageSpan[] viewSpans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
        for (int i = 0; i < viewSpans.length; i++) {
            ImageSpan span = viewSpans[i];
            int startSpan = spanned.getSpanStart(span);
            int endSpan = spanned.getSpanEnd(span);
            ImageClickableSpan myClickableSpan = new ImageClickableSpan(this, span);
            // The click span covers the same range as its ImageSpan, so a tap on the image reaches
            // it.
            ssb.setSpan(myClickableSpan, startSpan, endSpan, 0);
        }
        return ssb;
    }

    /**
     * E.g. "<table>…" or "a.gif" goes to the web view, and so does "<p>x</p>"; "<p><img
     * src=a.png></p>" and plain text without "<" stay in the TextView.
     */
    private boolean isWebContent(String content) {
        // 表格,动态图片,html标签
        return content.contains("<table") || content.contains(".gif")
                || (!content.contains("<img") && content.contains("<")) ? true : false;
    }

    // 图片在本地缓存目录中的路径
    final String getLocalImagePath(String url) {
        String fileName = DisplayUtils.md5(url);
        String absolutePath = StorageHelper.getCacheDirectory(getContext()).getAbsolutePath();
        String[] parts = url.split("\\.");
        return absolutePath + "/" + fileName + "." + parts[parts.length - 1];
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        if (contentView != null) {
            // Also set on contentView so taps on the text reach the same listener.
            contentView.setOnClickListener(l);
        }
    }

    public void setTextTagValue(String tagValue) {
        if (contentView != null) {
            contentView.setTag(tagValue);
        }
    }

    public void setTextSize(int size) {
        if (contentView != null && contentView.getVisibility() == VISIBLE) {
            // Text mode takes the size in pixels, with extra line spacing from
            // DisplayUtils.scaleToThirtyPercent. Web mode divides by density: 48 px at density 3
            // gives 16. If neither view is visible, nothing changes.
            float spacing = DisplayUtils.scaleToThirtyPercent(size);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            contentView.setLineSpacing(spacing, 1f);
        } else if (webView != null && webView.getVisibility() == View.VISIBLE) {
            webView.setFontSize((int) (size / DisplayUtils.getDensity(getContext())));
        }
    }
}
