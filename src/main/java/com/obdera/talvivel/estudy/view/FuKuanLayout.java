/*
 * Compound view that shows one payment entry as an image plus two lines of text, an account name
 * and an area. Every constructor inflates the layout once, and setDataNotify then fills it from a
 * PayListBean.
 */
package com.obdera.talvivel.estudy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.estudy.model.entity.CourseFaceBean;
import com.talrivel.talvivel.R;

public class FuKuanLayout extends LinearLayout {
    /**
     * Kept for the image load in setDataNotify.
     */
    private Context context;
    private ImageView imageView;
    private TextView accountTextView,addressTextView;

    public FuKuanLayout(Context context) {
        super(context);
        initViews(context);
    }

    public void initViews(Context context) {
        this.context = context;
        // Passing this as root with attachToRoot false turns the XML root's layout attributes into
        // LinearLayout params, which addView below then keeps.
        View view = LayoutInflater.from(context).inflate(R.layout.fu_kuan_item_layout, this, false);
        imageView = (ImageView) view.findViewById(R.id.fu_kuan_item_iv);
        accountTextView = (TextView) view.findViewById(R.id.fu_kuan_item_account_tv);
        addressTextView = (TextView) view.findViewById(R.id.fu_kuan_item_address_tv);

        addView(view);
    }

    /**
     * 设置数据刷新
     */
    public void setDataNotify(CourseFaceBean.DataBean.FaceInfoBean.PayListBean payListBean) {
        // A null bean is ignored, so whatever was shown before stays on screen.
        if(payListBean!=null){
            // bg_default is passed as the placeholder drawable for the URL load.
            GlideUtil.loadImageWithPlaceholder(context, imageView, payListBean.getPayUrl(), R.drawable.bg_default);
            accountTextView.setText(payListBean.getPayName());
            addressTextView.setText(payListBean.getPayArea());
        }

    }

    public FuKuanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FuKuanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
