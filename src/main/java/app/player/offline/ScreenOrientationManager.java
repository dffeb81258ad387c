/*
 * Drives automatic and manual screen rotation for a player activity from the accelerometer.
 * startListening stores the activity and registers RotationSensorListener, whose angles go to
 * OrientationHandler, which reads and updates orientationLocked and portrait here.
 * toggleOrientation flips portrait by hand and swaps in ScreenSwitchListener. That listener waits
 * until the device is physically held in the new orientation before it re-registers the rotation
 * listener, so automatic rotation does not immediately undo the manual choice. startListening must
 * run before toggleOrientation, which uses activity.
 */
package app.player.offline;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.obdera.framework.log.Logger;

public class ScreenOrientationManager{
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile ScreenOrientationManager instance = null;
    private Sensor rotationSensor;
    private SensorManager sensorManager;

    private SensorManager screenSensorManager;
    private Sensor screenSensor;
    private RotationSensorListener rotationListener;
    private ScreenSwitchListener screenListener;

    /**
     * Created during field initialization, so it is bound to the Looper of the thread that first
     * calls getInstance; the no-argument Handler constructor throws if that thread has no Looper.
     */
    private Handler orientationHandler = new OrientationHandler(this);

    boolean orientationLocked = false;//默认为false,用于屏幕锁定
    /**
     * Starts as true; only toggleOrientation and OrientationHandler change it.
     */
    boolean portrait = true;//标识当前正在播放的是横屏还是竖屏
    Activity activity;

    private ScreenOrientationManager(Context context) {
        // Both manager fields and both sensor fields refer to the same system accelerometer, one
        // pair for each listener.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);//获取加速度传感器对象
        rotationListener = new RotationSensorListener(orientationHandler);
        screenSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        screenSensor = screenSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        screenListener = new ScreenSwitchListener();
    }
    public void unregisterSensors(){
        sensorManager.unregisterListener(rotationListener);
        screenSensorManager.unregisterListener(screenListener);
    }
    /**
     * Unregistering the rotation listener first stops OrientationHandler from reacting while the
     * user's manual choice settles.
     */
    public void toggleOrientation(){
        sensorManager.unregisterListener(rotationListener);
        screenSensorManager.registerListener(screenListener,
                screenSensor,
                SensorManager.SENSOR_DELAY_UI);
        if (portrait){
            portrait = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            portrait = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    public void setOrientationLocked(boolean orientationLocked) {
        this.orientationLocked = orientationLocked;
    }
    /**
     * Only the context passed on the first call is used; the arguments of later calls are ignored.
     */
    public static ScreenOrientationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenOrientationManager.class) {
                if (instance == null) {
                    instance = new ScreenOrientationManager(context);
                }
            }
        }
        return instance;
    }

    public class ScreenSwitchListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Stays -1 when the device lies nearly flat, because the check needs the in-plane tilt
            // to be at least half of z; for example, x=0, y=0, z=9.8 leaves -1.
            int orientation = -1;//用来保存手机屏幕当前倾斜角度
            float x = -event.values[SensorManager.DATA_X];
            float y = -event.values[SensorManager.DATA_Y];
            float z = -event.values[SensorManager.DATA_Z];
            if ((x * x + y * y) * 4 >= z * z) {
                // 与正y轴的角度(单位度)
                orientation = 90 - Math.round((float) Math.atan2(-y, x) * (180 / (float) Math.PI));
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                // Upright portrait gives about 0: with a sensor y of 9.8, y becomes -9.8,
                // atan2(9.8, 0) is 90 degrees, and 90-90=0. The raw value lies in -90..270, so
                // this loop maps, for example, -30 to 330.
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            Logger.debug("ScreenSwitchUtils", "" + orientation);
            // Hands control back to RotationSensorListener only once the device matches the
            // orientation chosen by toggleOrientation: 226..314 while landscape, or 316..359 and
            // 1..44 while portrait. Any other angle keeps this listener registered.
            if (orientation > 225 && orientation < 315) {
                // 横屏角度识别
                if (!portrait) {
                    sensorManager.registerListener(rotationListener, rotationSensor,
                            SensorManager.SENSOR_DELAY_UI);
                    screenSensorManager.unregisterListener(screenListener);
                }
            } else if ((orientation > 315 && orientation < 360)
                    || (orientation > 0 && orientation < 45)) {
                // 竖屏角度识别
                if (portrait) {
                    sensorManager.registerListener(rotationListener, rotationSensor,
                            SensorManager.SENSOR_DELAY_UI);
                    screenSensorManager.unregisterListener(screenListener);
                }
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    public class RotationSensorListener implements SensorEventListener {

        private Handler handler;
        public RotationSensorListener(Handler handler) {
            this.handler = handler;
        }
        @Override
        public void onSensorChanged(SensorEvent event) {
            int orientation = -1;//用来保存手机屏幕当前倾斜角度
            float x = -event.values[SensorManager.DATA_X];
            float y = -event.values[SensorManager.DATA_Y];
            float z = -event.values[SensorManager.DATA_Z];
            if ((x * x + y * y) * 4 >= z * z) {
                // 与正y轴的角度(单位度)
                orientation = 90 - Math.round((float) Math.atan2(-y, x) * (180 / (float) Math.PI));
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            if (this.handler != null) {
                // The angle is posted to the handler's thread instead of being applied here; -1 is
                // sent as well, and OrientationHandler matches it to no branch.
                handler.obtainMessage(888, orientation, 0).sendToTarget();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }
    /**
     * Must precede toggleOrientation, which uses activity; the registration here starts the
     * messages that OrientationHandler acts on.
     */
    public void startListening(Activity activity){
        this.activity = activity;
        sensorManager.registerListener(rotationListener, rotationSensor, SensorManager.SENSOR_DELAY_UI);
    }

    public boolean isPortrait() {
        return portrait;
    }
}
