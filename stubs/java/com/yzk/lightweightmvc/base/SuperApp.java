// Stand-in for the app framework com.yzk.lightweightmvc (not served): keeps the live activities and the app context, fed by BaseController as activities are created and destroyed.
package com.yzk.lightweightmvc.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SuperApp {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static Context appContext;

    /** A copy of the live activities, oldest first. */
    public static List<Activity> getActivities() {
        synchronized (ACTIVITIES) {
            return new ArrayList<>(ACTIVITIES);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    static void addActivity(Activity activity) {
        appContext = activity.getApplicationContext();
        synchronized (ACTIVITIES) {
            ACTIVITIES.add(activity);
        }
    }

    static void removeActivity(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
        }
    }
}
