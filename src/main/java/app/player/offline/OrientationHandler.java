/*
 * Applies the device angle that RotationSensorListener sends in arg1 of message 888, requesting a
 * new screen orientation for the owning ScreenOrientationManager's activity. Every branch is
 * skipped while orientationLocked is set.
 */
package app.player.offline;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class OrientationHandler extends Handler{

    final ScreenOrientationManager owner;

    OrientationHandler(ScreenOrientationManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 888) {
            // All bounds are exclusive, so exactly 0, 45, 135, 225 and 315, and the flat-device
            // value -1, match no branch. Both landscape branches act only when portrait is already
            // false, so they flip between the two landscape sides: an angle of 100 gives reverse
            // landscape and 270 gives normal landscape.
            if (msg.arg1 > 45 && msg.arg1 < 135) {
                // 表示横屏
                if (!owner.orientationLocked && !owner.portrait) {
                    // 如果已锁定屏幕切换则不进行横竖屏切换
                    owner.activity.setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    owner.portrait = false;
                }
            } else if (msg.arg1 > 135 && msg.arg1 < 225) {
                // 表示竖屏反向,不需要考虑
            } else if (msg.arg1 > 225 && msg.arg1 < 315) {
                // 表示横屏
                if (!owner.orientationLocked && !owner.portrait) {
                    owner.activity.setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    owner.portrait = false;
                }
            } else if ((msg.arg1 > 315 && msg.arg1 < 360)
                    || (msg.arg1 > 0 && msg.arg1 < 45)) {
                // 表示竖屏
                if (!owner.orientationLocked && !owner.portrait) { // 只有从横屏切换到竖屏才触发
                    // The requested orientation and the flag change together.
                    Log.d("changeScreenSpace", "315");
                    owner.activity.setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    owner.portrait = true;
                }
            }
        }
    }
}
