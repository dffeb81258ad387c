package app.exam.util;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 输入法工具类
 */

public class InputMethodUtil {
    /**
     * 隐藏输入法
     * @param act
     */
    public static void hideSoftInput(Activity act){
        InputMethodManager imm = (InputMethodManager)act.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor view exists; then there is no
        // window token and nothing is hidden.
        View v = act.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 判断点击事件是否在 指定 的 输入View的外部
     * @param view
     * @param event
     * @return
     */
    public static boolean isTouchOutsideEditText(View view,MotionEvent event){
        // A null view or a non-EditText view always returns false, so callers keep the keyboard
        // open.
        if (view != null && (view instanceof EditText)) {
            int[] l = {0, 0};
            //获得输入框当前的location位置
            view.getLocationInWindow(l);
            int left = l[0];//获得当前 左边 位置
            int top = l[1]; //获得当前 上边位置
            int bottom = top + view.getHeight();//获取 底边的位置
            int right = left + view.getWidth();//获取当前的 右，位置
            // Bounds are window coordinates and exclusive, so the event must also be
            // window-relative; an edge touch counts as outside.
            boolean isInEt =
                    event.getX() > left //x大于左边
                            && event.getX() < right //x小于右边
                            && event.getY() > top //y大于上边
                            && event.getY() < bottom;//y小于底边
            //判断是否在查询范围内,如果是就不隐藏键盘,如果不是就隐藏
            return !isInEt;
        } else {
            //不做处理,保持原来的布局
            return false;
        }
    }

}
