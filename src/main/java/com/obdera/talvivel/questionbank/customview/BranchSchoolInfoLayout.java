/*
 * Shows one branch school's contact details. On construction it inflates a fixed details layout
 * into itself. Every constructor runs initViews, so the five TextView fields are bound before any
 * data arrives. setDataNotify then writes province, area and address directly and joins the phone
 * and QQ lists one entry per line.
 */
package com.obdera.talvivel.questionbank.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.talvivel.questionbank.model.entity.GetBranchSchool;
import com.talrivel.talvivel.R;

import java.util.List;

/**
 * 详细信息布局
 */

public class BranchSchoolInfoLayout extends LinearLayout {

    private TextView provinceTv;
    private TextView areaTv;
    private TextView phoneTv;
    private TextView qqTv;
    private TextView addressTv;

    public BranchSchoolInfoLayout(Context context) {
        super(context);
        initViews(context);
    }

    public BranchSchoolInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BranchSchoolInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates with attachToRoot false and then adds the view explicitly, so the inflated root
     * becomes a child of this layout. Calling it again adds a second copy and points the fields at
     * the newer one.
     */
    public void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.branch_school_info_layout, this, false);
        provinceTv = (TextView) view.findViewById(R.id.branch_school_province_tv);
        areaTv = (TextView) view.findViewById(R.id.branch_school_area_tv);
        phoneTv = (TextView) view.findViewById(R.id.branch_school_phone_tv);
        qqTv = (TextView) view.findViewById(R.id.branch_school_qq_tv);
        addressTv = (TextView) view.findViewById(R.id.branch_school_address_tv);

        this.addView(view);
    }

    public void setDataNotify(GetBranchSchool.DataBean.FormListBean.ProvinceListBean.ContentListBean d) {
        // A null bean leaves every field showing what it showed before.
        if (null != d) {
            provinceTv.setText(d.getProvinceName());
            areaTv.setText(d.getAreaInfo());
            List<String> phList = d.getPhone();
            // Every number is followed by a newline, the last one included, so ["a","b"] becomes
            // "a\nb\n". A null or empty list sets the field to an empty string.
            StringBuilder phStb = new StringBuilder();
            if (null != phList) {
                for (int i = 0; i < phList.size(); i++) {
                    phStb.append(phList.get(i));
                    phStb.append("\n");
                }
            }
            phoneTv.setText(phStb.toString());
            List<String> qqList = d.getQq();
            StringBuilder qqStb = new StringBuilder();
            if (null != qqList) {
                for (int i = 0; i < qqList.size(); i++) {
                    qqStb.append(qqList.get(i));
                    qqStb.append("\n");
                }
            }
            qqTv.setText(qqStb.toString());
            addressTv.setText(d.getAddress());
        }
    }
}
