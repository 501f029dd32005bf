/*
 * Static helpers for Android runtime permissions, all sent with the single request code
 * REQUEST_MAIN_PERMISSION_CODE. requestMainPermission asks for phone state first. When the
 * phone-state result comes back through onRequestPermissionsResult, it follows up with the
 * location-and-storage group, whatever the user chose. Every request goes through
 * requestPermissionsList, which skips permissions already granted. Because the request code is
 * shared, results from the calendar and location requests also reach the listener in
 * onRequestPermissionsResult.
 */
package com.quavafen.weather.module.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.xmiles.sceneadsdk.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EasyPermissionUtils {
    public static final int REQUEST_MAIN_PERMISSION_CODE = 1;  //首页的权限请求
    /**
     * Group requested after phone state, either directly or from the phone-state result.
     */
    private static String[] locationAndExternalStorage = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    //电话&储存&位置权限申请
    public static void requestMainPermission(Activity activity) {
        // If phone state is already granted, the group is requested at once. Otherwise only phone
        // state is asked here, and the group follows from the result callback.
        if (checkNoPermission(activity.getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
            String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
            requestPermissionsList(activity, permissions);
            statisticsPermission(activity, "电话信息", "请求");
        } else {
            requestPermissionsList(activity, locationAndExternalStorage);
            statisticsPermission(activity, "读写权限", "请求");
        }
    }

    /**
     * 无权限就申请权限
     * 必须在Activity中
     */
    public static void requestCalendarPermission(Activity activity) {
        if (checkNoPermission(activity.getApplicationContext(), Manifest.permission.WRITE_CALENDAR)) {
            String[] permissions = new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
            requestPermissionsList(activity, permissions);
        }
    }

    /**
     * 位置权限申请
     * <p>
     * 必须在Activity中
     */
    public static void requestLocationPermission(Activity activity) {
        // Requests only when both location permissions are missing. If coarse alone is granted,
        // nothing is requested, even though fine is absent.
        if (checkNoPermission(activity.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) &&
                checkNoPermission(activity.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            requestPermissionsList(activity, permissions);
        }
    }

    /**
     * @param context
     * @param permission
     * @return 有权限:false ,   无权限:true
     */
    public static boolean checkNoPermission(Context context, String permission) {
        // Inverted check: returns true when the permission is NOT granted, so callers read it as
        // "needs request".
        return PackageManager.PERMISSION_GRANTED !=
                ContextCompat.checkSelfPermission(context, permission);
    }


    /**
     * 只申请尚未授予的权限
     */
    public static void requestPermissionsList(Activity activity, String[] permissionsList) {
        try {
            List<String> missingPermissions = new ArrayList<>();
            // Keeps only the ungranted entries. Example: for {FINE, COARSE} with COARSE granted,
            // only {FINE} is requested.
            for (int i = 0; i < permissionsList.length; i++) {
                if (ActivityCompat.checkSelfPermission(activity, permissionsList[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(permissionsList[i]);
                }
            }

            // With nothing missing, no system dialog is shown and no result callback follows.
            if (missingPermissions.size() < 1) {
                return;
            }

            // Every caller shares request code 1, so the result handler cannot tell which helper
            // started the request.
            ActivityCompat.requestPermissions(activity, missingPermissions.toArray(
                    new String[missingPermissions.size()]), REQUEST_MAIN_PERMISSION_CODE);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, IPermissionResultListener listener) {
        switch (requestCode) {
            case REQUEST_MAIN_PERMISSION_CODE: {
                // Walks permissions and grantResults in parallel by index. If the platform returns
                // empty arrays, as it does for a cancelled request, the loop does nothing.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (listener != null) {
                        // grantResults must be at least as long as permissions.
                        listener.onResult(permission, grantResults[i] == PackageManager.PERMISSION_GRANTED);
                    }

                    // Fires on the phone-state result whether it was granted or denied. Group
                    // members already granted are filtered out again.
                    if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                        requestPermissionsList(activity, locationAndExternalStorage);
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * @param context
     * @param per_name  权限名
     * @param per_state 权限请求返回状态
     */
    public static void statisticsPermission(Context context, String per_name, String per_state) {
        try {
            // Sends a "get_per" event with two keys: per_name and per_state. Any failure here is
            // printed and never reaches the permission flow.
            HashMap hashMap = new HashMap();
            hashMap.put("per_name", per_name);
            hashMap.put("per_state", per_state);
            StatisticsManager.getIns(context).doStatistics("get_per", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 权限申请回调
     */
    public interface IPermissionResultListener {
        /**
         * Called once per permission in each result set for the shared request code.
         */
        void onResult(String permission, boolean isGranted);
    }
}
