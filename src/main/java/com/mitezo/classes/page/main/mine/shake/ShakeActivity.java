/*
 * Shows the environment-switch screen and provides static hooks that open it when the device is
 * shaken hard. registerShake listens to the accelerometer only when the channel name is null or
 * contains "innertest", or when the build is debug. The listener vibrates for 500 ms and launches
 * ShakeActivity in a new task whenever any axis exceeds 19 in magnitude. The sensor manager,
 * vibrator and listener are static, so the registration covers the whole process. unRegisterShake
 * removes the listener and drops both references under the same condition; it calls mSensorManager
 * directly, so registerShake must have run first.
 */
package com.mitezo.classes.page.main.mine.shake;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.mitezo.classes.App;
import com.mitezo.classes.utils.CommonUtils;
import com.yzk.lightweightmvc.base.BaseController;

public class ShakeActivity extends BaseController<ShakeView> {
    private static SensorManager mSensorManager;
    private static Vibrator vibrator;

    @Override
    protected void initData() {
    }

    public static void registerShake(Context context) {
        String channel = CommonUtils.getChannelName((Application) App.getAppContext());
        // The channel comes from the application context, while the debug check uses the context
        // passed in.
        if (channel == null || channel.contains("innertest") || App.isDebug(context)) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // Events come from the default accelerometer at the normal delay rate.
            mSensorManager.registerListener(mSensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public static void unRegisterShake() {
        String channel = CommonUtils.getChannelName((Application) App.getAppContext());
        if (channel == null || channel.contains("innertest") || App.isDebug(App.getAppContext())) {
            // Removes the same static listener instance that registerShake added.
            mSensorManager.unregisterListener(mSensorEventListener);
            vibrator = null;
            mSensorManager = null;
        }
    }

    private static SensorEventListener mSensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {

            int sensorType = event.sensor.getType();

            float[] values = event.values;
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                //检测手机X轴，Y轴，Z轴方向的值，方便统一在一个if判断语句中判断是否摇动
                if ((Math.abs(values[0]) > 19 || Math.abs(values[1]) > 19 || Math.abs(values[2]) > 19)) {
                    // Accelerometer values are in m/s², and gravity alone gives about 9.8, so only
                    // a sharp jolt passes 19; a y reading of -20 also triggers, because the
                    // absolute value is taken.
                    vibrator.vibrate(500);
                    Intent i = new Intent(App.getAppContext(), ShakeActivity.class);
                    // The application context is not an Activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getAppContext().startActivity(i);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
}
