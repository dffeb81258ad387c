/*
 * Watches the accelerometer and reports a strong sideways tilt as a forward or backward shake,
 * once per tilt, to a single ShakeCallback. start looks up the sensor service and registers this
 * listener, and stop unregisters it. A shared instance is available through getInstance.
 */
package com.obdera.baseplayer.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.obdera.framework.BaseVolleyApplication;

public class ShakeDetector implements SensorEventListener {
   public static ShakeDetector instance;
   private Sensor accelerometerSensor;
   private SensorManager sensorManager;
   private boolean shakeTriggered = false;
   private long lastSampleTime;
   private static Context appContext;
   private String tag = "ShakeListener";
   private ShakeCallback callback;

   @Deprecated
   public static ShakeDetector getInstance(Context context) {
      if(instance == null) {
         instance = new ShakeDetector();
         appContext = context.getApplicationContext();
      }

      return instance;
   }

   /**
    * Call only after start has obtained a sensor manager. Both fields are cleared so that a later
    * start looks them up again.
    */
   public void stop() {
      this.sensorManager.unregisterListener(this);
      this.accelerometerSensor = null;
      this.sensorManager = null;
   }

   @Override
   public void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   public void start() {
      if(this.sensorManager == null) {
         BaseVolleyApplication.getInstance();
         // The sensor service is taken from the application's static mContext, not from the
         // context passed to getInstance.
         this.sensorManager = (SensorManager)BaseVolleyApplication.mContext.getSystemService("sensor");
      }

      if(this.sensorManager != null && this.accelerometerSensor == null) {
         // Sensor type 1 is the platform's accelerometer. If the device has none, no listener is
         // registered.
         this.accelerometerSensor = this.sensorManager.getDefaultSensor(1);
      }

      if(this.accelerometerSensor != null) {
         this.sensorManager.registerListener(this, this.accelerometerSensor, 3);
      }

   }

   @Override
   public void onSensorChanged(SensorEvent event) {
      long currentTimeMillis = System.currentTimeMillis();
      // Sample at most every 70 ms
      if(currentTimeMillis - this.lastSampleTime >= 70L) {
         this.lastSampleTime = currentTimeMillis;
         float xOnPhone = event.values[0];
         float yOnPhone = event.values[1];
         float zOnPhone = event.values[2];
         // x is the acceleration along the device's short axis. Above 7 fires forward and below -7
         // fires backward, and each fires only once until x returns to the range between. For
         // example, samples 8, 9, -8, 2, -8 fire forward on the first and backward on the last.
         // The middle -8 does nothing, because the one flag is shared by both directions.
         if(xOnPhone > 7.0F) {
            // With no callback set, the flag stays false, so the first qualifying sample after
            // setCallback fires.
            if(!this.shakeTriggered && this.callback != null) {
               this.callback.onShakeForward();
               this.shakeTriggered = true;
            }
         } else if(xOnPhone < -7.0F) {
            if(!this.shakeTriggered && this.callback != null) {
               this.callback.onShakeBackward();
               this.shakeTriggered = true;
            }
         } else {
            this.shakeTriggered = false;
         }

      }
   }

   public void setCallback(ShakeCallback callback) {
      this.callback = callback;
   }

   public interface ShakeCallback {
      void onShakeForward();

      void onShakeBackward();
   }
}
