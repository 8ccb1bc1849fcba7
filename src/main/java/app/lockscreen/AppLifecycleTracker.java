/*
 * Tracks whether any of the app's activities is started by counting lifecycle callbacks, keeps the
 * result in the static inBackground flag, and passes start and stop transitions to one
 * LockStateListener. LockScreenGuard creates an instance, sets its listener and registers it with
 * the Application; from then on onActivityStarted and onActivityStopped keep the count. The static
 * helpers answer the foreground question in other ways: isTopActivityOwnApp asks ActivityManager
 * for the top task, and isFrontDesk reads a LauncherApplication flag, gated by a saved preference
 * on newer Android versions.
 */
package app.lockscreen;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.box.wifihomelib.application.LauncherApplication;
import com.zenreren.adsdk.utils.JkLogUtils;

import app.core.home.base.AppGlobals;
import lib.box.wifi.util.SpHelper;

import java.util.List;

/**
 * 检测当前页面的状态
 */

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "ActivityLifeCycleCallback";
    /**
     * Counts started activities minus stopped ones. It belongs to each instance, while
     * inBackground is static and shared, so the two stay in step only while a single tracker is
     * registered.
     */
    public int activityCount = 0;
    /**
     * Starts true, so the app counts as backgrounded until the first activity start.
     */
    public static boolean inBackground = true;
    public static final String packageName;

    static {
        // Read once at class load, so AppGlobals must already hold the app context before this
        // class is first touched.
        packageName = AppGlobals.getAppContext().getPackageName();
    }

    /**
     * 判断栈顶Activity是否为当前APP
     *
     * @return 结果
     */
    public static boolean isTopActivityOwnApp() {
        boolean result = false;
        ActivityManager activityManager = (ActivityManager) AppGlobals.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent. A null or empty list leaves the result
        // false.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        if (runningTasks != null && runningTasks.size() != 0) {
            ActivityManager.RunningTaskInfo runningTask = runningTasks.get(0);
            if (runningTask == null) {
                return false;
            }
            ComponentName componentName = runningTask.topActivity;
            if (componentName == null) {
                return false;
            }
            String pgName = componentName.getPackageName();
            JkLogUtils.i("DebugLog", "getRunningTask pgName:" + pgName);
            // False when the own package name is empty. Otherwise true only when the top
            // activity's package equals it exactly.
            result = !TextUtils.isEmpty(packageName) && packageName.equals(pgName);
        }

        return result;
    }

    public LockStateListener stateListener;

    public void setStateListener(LockStateListener listener) {
        stateListener = listener;
    }

    public static boolean isInBackground() {
        JkLogUtils.i("DebugLog", "应用是否在后台：" + inBackground);
        return inBackground;
    }


    public static boolean isFrontDesk() {
        JkLogUtils.i("DebugLog", "应用是否在前台： -- isFrontDesk:" + LauncherApplication.isFrontDesk);

        // Above Android 10 (API 29) the preference decides: when form_wall_paper_status is false
        // or unset, the app is reported as foreground regardless, and only when it is true is the
        // LauncherApplication flag used. On API 29 and below the flag is returned directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            boolean status = SpHelper.getBoolean("form_wall_paper_status", false);
            JkLogUtils.i("DebugLog", "应用是否在前台 11：" + status);
            //判断动态壁纸
            if (!status) {
                return true;
            }else {
                return LauncherApplication.isFrontDesk;
            }
        }else {
            return LauncherApplication.isFrontDesk;
        }
    }

    public AppLifecycleTracker() {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }


    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        JkLogUtils.e(TAG, "ClassName:" + activity.getLocalClassName());
        // Android starts the next activity before stopping the previous one, so switching from A
        // to B moves the count 1, 2, 1 and never touches zero.
        activityCount++;
        JkLogUtils.e(TAG, "Count:" + activityCount);
        // 应用从后台恢复到前台保存状态
        inBackground = false;
        JkLogUtils.e(TAG, "onActivityStopped 应用在前台");
        if (stateListener != null) {
            // Fires on every activity start, not only when the app returns from the background.
            stateListener.onStarted();
        }

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        JkLogUtils.e(TAG, "onActivityStopped:" + activity.getLocalClassName());
        activityCount--;
        JkLogUtils.e(TAG, "onActivityStopped mActivityCount:" + activityCount);
        //说明没有Activity在前台运行
        if (activityCount <= 0) {
            inBackground = true;
            JkLogUtils.e(TAG, "onActivityStopped 应用在后台");
            if (stateListener != null) {
                stateListener.onStopped();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
