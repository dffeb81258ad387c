/*
 * Share sheet with a row of share targets, a cancel label and a background container; the label
 * and container are handed out through getters so callers can attach their own behaviour. The item
 * row is filled after construction: initView posts a runnable to the container, and addItems then
 * builds one item per icon. Each item is wired to a click listener that reports its index to the
 * registered ShareItemListener.
 */
package com.obdera.talvivel.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.util.ViewUtil;
import com.talrivel.talvivel.R;

/**
 * 分享view
 */

public class ShareView extends RelativeLayout {
    private LinearLayout itemContainer;
    private TextView cancelTv;
    private RelativeLayout background;
    ShareItemListener itemClickListener;

    /**
     * Parallel to itemNames: entry i of each array describes item i, so both arrays must keep the
     * same length and order.
     */
    private int[] itemIcons = new int[]{R.drawable.fx_btn_wx, R.drawable.fx_btn_pyq, R.drawable.fx_btn_qq};
    private String[] itemNames = new String[]{"微信好友", "微信朋友圈", "QQ好友"};

    public RelativeLayout getRl_background() {
        return background;
    }

    public TextView getTv_cancel() {
        return cancelTv;
    }

    public ShareView(Context context) {
        super(context);
        initView();
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setItemClick(ShareItemListener listener) {
        this.itemClickListener = listener;
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.phone_share_view, this);
        itemContainer = (LinearLayout) rootView.findViewById(R.id.rl_share);
        cancelTv = (TextView) rootView.findViewById(R.id.tv_share_cancel);
        background = (RelativeLayout) rootView.findViewById(R.id.rl_share_bg);
        // Posting defers building the items until the runnable runs from the view's queue, instead
        // of building them during construction.
        itemContainer.post(new ShareItemsRunnable(this));
    }

    final void addItems() {
        for (int i = 0; i < itemIcons.length; i++) {
            View itemLayout = View.inflate(getContext(), R.layout.phone_share_item, null);
            ImageView imageView = (ImageView) itemLayout.findViewById(R.id.iv_share);
            TextView textView = (TextView) itemLayout.findViewById(R.id.tv_share_name);
            imageView.setImageResource(itemIcons[i]);
            textView.setText(itemNames[i]);
            // Used as the item height in the params below, and each item also gets an equal weight
            // of 1.
            int itemW = ViewUtil.dpToPx(135);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemW);
            params.weight = 1f;
            // Ids run from 1 to 3 for the three items, one above the zero-based index i.
            itemLayout.setId(i + 1);
            itemLayout.setLayoutParams(params);
            itemContainer.addView(itemLayout);

            // click
            itemLayout.setOnClickListener(new ShareItemClickListener(this, i));
        }
    }

    public interface ShareItemListener {
        void onItemClick(int index);
    }

}
