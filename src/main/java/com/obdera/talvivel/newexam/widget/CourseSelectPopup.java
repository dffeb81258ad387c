/*
 * Builds the whole popup in the constructor: a white ScrollView wraps a vertical LinearLayout, and
 * addRow appends one styled TextView per list element. Each row's click handler reads the listener
 * field only when tapped, so setOnCourseSelectListener can come before or after construction.
 * Selecting a row reports the original element and its name, then closes the popup. setWindowAlpha
 * is separate from showing and dismissing; the caller chooses when to dim the activity behind and
 * when to restore it.
 */
package com.obdera.talvivel.newexam.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdera.talvivel.exam.entity.gson.FirstLevelBean;

import java.util.List;

/**
 * 课程选择浮窗: drops down below the title with the special courses, the mock courses and the
 * center types, one row each; a tapped row is handed to the OnCourseSelectListener with its
 * name and closes the popup.
 */
public class CourseSelectPopup extends PopupWindow {

    /**
     * item is the original list element, a ZtCourseListBean, MnCourseListBean or
     * CenterTypeListBean, so the receiver has to test its type to know which list it came from.
     */
    public interface OnCourseSelectListener {
        void onItemSelected(Object item, String name);
    }

    private final Context context;
    private final LinearLayout listLayout;
    /**
     * May be null; a row tapped while it is null still closes the popup but reports nothing.
     */
    private OnCourseSelectListener onCourseSelectListener;

    public CourseSelectPopup(Context context, int height, List<FirstLevelBean.ZtCourseListBean> ztCourses,
                             List<FirstLevelBean.MnCourseListBean> mnCourses,
                             List<FirstLevelBean.CenterTypeListBean> centerTypes) {
        super(context);
        this.context = context;
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Color.WHITE);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A null list adds no rows, just as an empty one does, so the popup can end up with no
        // rows at all.
        if (ztCourses != null) {
            for (FirstLevelBean.ZtCourseListBean course : ztCourses) {
                addRow(course, course.getCourseName());
            }
        }
        if (mnCourses != null) {
            for (FirstLevelBean.MnCourseListBean course : mnCourses) {
                addRow(course, course.getCourseName());
            }
        }
        if (centerTypes != null) {
            for (FirstLevelBean.CenterTypeListBean centerType : centerTypes) {
                addRow(centerType, centerType.getCenterTypeName());
            }
        }
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A height of zero or less falls back to wrap content; for example 600 gives a
        // 600-pixel-tall popup whose rows scroll when they are taller.
        setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable let a tap outside or the back key dismiss the popup; a
        // background drawable is also needed for outside touches to dismiss a PopupWindow on older
        // platform levels.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void addRow(final Object item, final String name) {
        TextView row = new TextView(context);
        // 14 dp converted to pixels and truncated; at density 2.0 this gives 28 px on every side
        // of the row.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setTextColor(Color.DKGRAY);
        row.setText(name);
        // The listener runs before dismiss, so it still sees the popup showing.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCourseSelectListener != null) {
                    onCourseSelectListener.onItemSelected(item, name);
                }
                dismiss();
            }
        });
        listLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnCourseSelectListener(OnCourseSelectListener listener) {
        this.onCourseSelectListener = listener;
    }

    /**
     * Dims (alpha below 1) or restores the activity's window behind the popup.
     */
    public void setWindowAlpha(Activity activity, float alpha) {
        // A missing activity or window makes the call do nothing.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // 1 restores full opacity, and 0.5, for example, shows the whole activity window at half
        // opacity.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
