/*
 * Static location helpers built on system services: one reports whether any position provider is
 * on, and the other gives this app's current app-op mode.
 */
package com.fenlatro.gou.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Process;

/**
 * desc:定位服务和权限检查
 */
public class AppUtils {

    /**
     * 定位服务是否开启（GPS 或网络定位）
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // False only when both GPS and the network provider are off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 本应用的 app-op 模式，如 AppOpsManager.MODE_ALLOWED 或 MODE_IGNORED
     *
     * @param op       操作的编号，未用：按 opString 检查
     * @param opString 操作的名字，如 AppOpsManager.OPSTR_FINE_LOCATION
     */
    public static int checkOp(Context context, int op, String opString) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow reports a denied op as MODE_ERRORED where checkOp would throw a
        // SecurityException, so callers compare the result instead of catching.
        return appOpsManager.checkOpNoThrow(opString, Process.myUid(), context.getPackageName());
    }
}
