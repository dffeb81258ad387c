/*
 * Builds a full-width popup that shows the function menu as a five-column grid and reports the
 * picked item to an outside listener. The constructor inflates the layout, finds the grid,
 * attaches the adapter and then wires clicks. A tap on the background dismisses the popup. An item
 * tap goes through FuncItemListener to itemListener before dismissing. setWindowAlpha changes the
 * host Activity window's alpha and the dismiss listener sets it back to 1, so the context passed
 * in must be an Activity.
 */
package com.obdera.talvivel.exam.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.exam.adapter2.FunctionMenuAdapter;
import com.talrivel.talvivel.R;

/**
 * 功能盒子的popup
 **/
public class FuncBoxPopup extends PopupWindow {
    private RecyclerView recyclerView;
    private View contentView;
    /**
     * Package-visible so the dismiss listener can cast it to Activity when restoring the alpha.
     */
    Context context;
    private FunctionMenuAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Read by FuncItemListener on each item tap; it may stay null, and then taps only dismiss the
     * popup.
     */
    FuncItemSelectListener itemListener;


    public FuncBoxPopup(Context context, int anchorViewHeight) {
        super(context);

        this.context = context;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.exam_func_box_popupwindow_layout, null);

        layoutManager = new GridLayoutManager(this.context, 5);
        // Order matters: setupAdapter needs recyclerView from initViews, and bindEvents needs the
        // adapter from setupAdapter.
        initViews();
        setupAdapter();
        bindEvents();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height comes from the caller, not from the measured content.
        setHeight(anchorViewHeight);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);

        setOnDismissListener(new DismissAlphaListener(this));

    }

    private void bindEvents() {
        contentView.setOnClickListener(new DismissOnClickListener(this));
        adapter.setListener(new FuncItemListener(this));
    }


    private void setupAdapter() {
        if (adapter == null) {
            adapter = new FunctionMenuAdapter();
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void setItemListener(FuncItemSelectListener itemListener) {
        this.itemListener = itemListener;
    }

    private void initViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_func_box);
    }

    //设置添加屏幕的背景透明度
    public void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

    }


    public interface FuncItemSelectListener {
        void onItemSelected(String title, int index);
    }
}
