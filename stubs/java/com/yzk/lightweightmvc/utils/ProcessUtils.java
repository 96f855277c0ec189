// Stand-in for the app framework com.yzk.lightweightmvc (not served): tells the app's main process apart and kills the own process.
package com.yzk.lightweightmvc.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

public class ProcessUtils {

    /** True when this process is the one named after the package (the app's main process). */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return TextUtils.equals(info.processName, context.getPackageName());
                }
            }
        }
        return false;
    }

    public static void KillMe() {
        Process.killProcess(Process.myPid());
    }
}
