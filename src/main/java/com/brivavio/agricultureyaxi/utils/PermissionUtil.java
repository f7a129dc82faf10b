/*
 * Wraps RxPermissions for Activity contexts. Permission groups are kept as constant arrays;
 * requestPermission shows the system request and reports the results through a callback, while
 * checkPermission only reads the current grant state. Each entry point takes a Context but acts
 * only when it is an Activity that is not finishing, and casts it to FragmentActivity for
 * RxPermissions. The list-based request delivers every Permission result once the stream
 * completes, and the boolean request form builds on it to reduce that list to one all-granted
 * flag.
 */
package com.brivavio.agricultureyaxi.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理工具类
 */

public class PermissionUtil {


    /**
     * 定位权限
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};

    /**
     * 存储权限
     */
    public static final String[] EXTERNAL_STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * 语音录制权限
     */
    public static final String[] VOICE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * 视频录制权限
     */
    public static final String[] FILM_VIDEO_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
    };

    /**
     * 拍照权限
     */
    public static final String[] PHOTO_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * 打开app的权限
     */
    public static final String[] OPEN_APP_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Receives the result of the callback form of checkPermission: true only when every named
     * permission is already granted.
     */
    public interface OnCheckPermissionCallBack {
        void onCallBack(boolean hasPermission);
    }

    /**
     * Receives one Permission per requested name, in the order they were emitted, after the
     * request stream completes.
     */
    public interface OnRequestPermissionCallBack {
        void onCallBack(List<Permission> allPermissionList);
    }

    /**
     * Receives true only when the request produced at least one result and all of them were
     * granted.
     */
    public interface OnRequestPermissionCallBack2 {
        void onCallBack(boolean hasAllPermission);
    }

    public interface OnNotPermissionListener{
        void onNotPermission(String permission);
    }


    /**
     * 权限请求,将详细权限放入到数组中
     *
     * @param callBack 回调
     * @param context  activity
     * @param values   权限项
     */
    public static void requestPermission(Context context, OnRequestPermissionCallBack callBack, String... values) {
        // Null, non-Activity or finishing contexts return without calling callBack, so a caller
        // gets no answer in those cases.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            // The cast throws ClassCastException when the Activity is not a FragmentActivity.
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
            final List<Permission> permissionList = new ArrayList<>();
            rxPermissions
                    .requestEach(values)
                    .subscribe(new Observer<Permission>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Permission permission) {
                            // Results are collected instead of forwarded one by one, so the
                            // callback sees the whole batch at once.
                            permissionList.add(permission);
                        }

                        // An error ends the stream without onComplete, so the callback is not
                        // called.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            if (callBack != null) {
                                callBack.onCallBack(permissionList);
                            }
                        }
                    });
        }

    }

    /**
     * @param context  context
     * @param callBack 回调
     * @param values   权限项
     */
    public static void requestPermission(Context context, OnRequestPermissionCallBack2 callBack, String... values) {
        requestPermission(context, new OnRequestPermissionCallBack() {
            @Override
            public void onCallBack(List<Permission> allPermissionList) {
                // Walks the results in order and stops at the first denial; the flag becomes true
                // only when the last entry is reached granted. For [granted, denied, granted] it
                // stops at index 1 and gives false; an empty list also leaves it false.
                boolean hasAllPermission = false;
                for (int i = 0; i < allPermissionList.size(); i++) {
                    if (allPermissionList.get(i).granted) {
                        if (i == allPermissionList.size() - 1) {
                            hasAllPermission = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }

                if (callBack != null) {
                    callBack.onCallBack(hasAllPermission);
                }

            }
        }, values);
    }


    /**
     * 检查权限，通过回调返回结果
     *
     * @param context  activity
     * @param callBack 回调
     * @param values   权限项
     */
    public static void checkPermission(Context context, OnCheckPermissionCallBack callBack, String... values) {
        // Each early return here skips the callback, including null or empty values.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (values == null) {
                return;
            }
            if (values.length == 0) {
                return;
            }
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
            for (String value : values) {
                // isGranted reads the current state without prompting; the first missing
                // permission reports false and ends the check.
                if (!rxPermissions.isGranted(value)) {
                    if (callBack != null) {
                        callBack.onCallBack(false);//只要有一个没有就返回false
                    }
                    return;
                }
            }
            if (callBack != null) {
                callBack.onCallBack(true);//如果走到这里，表示权限都有
            }

        }
    }

    /**
     * @param values  权限项
     * @param context context
     * @return 是否拥有全部权限
     */
    public static boolean checkPermission(Context context, String... values) {
        // Unlike the callback form, every rejected case returns false here, including a
        // non-Activity context, which falls through to the final return.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            if (values == null) {
                return false;
            }
            if (values.length == 0) {
                return false;
            }
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
            for (String value : values) {
                if (!rxPermissions.isGranted(value)) {
                    return false;//只要有一个没有就返回false
                }
            }
            return true;//如果走到这里，表示权限都有


        }
        return false;

    }
}
