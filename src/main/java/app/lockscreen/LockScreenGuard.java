/*
 * Runs a password check when the app goes to the background. An AppLifecycleTracker registered by
 * init calls scheduleLockCheck once no activity remains started, and that posts to a main-thread
 * Handler which polls PasswordChecker.hasPassword. Message 0 starts the check, 1 repeats it every
 * 500 ms while a password is reported, 2 ends it, and 3 clears the hot-start lock. While
 * hotStartLocked or suspended is set, the check is skipped; lockHotStart sets the lock and
 * scheduleHotStartRelease clears it about 1.2 seconds later. init must run after getInstance
 * before anything can be scheduled.
 */
package app.lockscreen;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zenreren.adsdk.utils.JkLogUtils;

import com.cleaner.app.util.PasswordChecker;

 public
 class LockScreenGuard {

    public static LockScreenGuard instance;
    public Handler lockHandler;
    public Application application;
    public AppLifecycleTracker lifecycleTracker;


    public static Application getApplication(final LockScreenGuard lockScreenGuard) {
        return lockScreenGuard.application;
    }

    public static Handler getHandler(final LockScreenGuard lockScreenGuard) {
        return lockScreenGuard.lockHandler;
    }

    /**
     * Sets the flag on the given guard and returns the same value, so it can be used inline.
     */
    public static boolean setHotStartLocked(final LockScreenGuard lockScreenGuard, boolean locked) {
        lockScreenGuard.hotStartLocked = locked;
        return locked;
    }

    //热启动加锁标记
    public boolean hotStartLocked = false;

    /**
     * Keeps scheduleLockCheck from posting anything until message 3 or scheduleHotStartRelease
     * clears the flag.
     */
    public void lockHotStart(){
        hotStartLocked = true;
        Log.e("DebugLog",hotStartLocked+"热启动加锁");

    }

    //锁已屏蔽。
    public boolean suspended = false;

    /**
     * Only the first call's Application is kept; once the instance exists, later arguments are
     * ignored.
     */
    public static LockScreenGuard getInstance(Application application) {
        synchronized (LockScreenGuard.class) {
            if (instance == null) {
                synchronized (LockScreenGuard.class) {
                    if (instance == null) {
                        instance = new LockScreenGuard(application);
                    }
                }
            }
        }
        return instance;
    }

    public LockScreenGuard(Application application) {
        this.application = application;
    }

    public void init() {
        if (application == null) {
            return;
        }
        // Both fields are null only before the first successful init, so repeated calls neither
        // build a second Handler nor register the tracker twice.
        if (lockHandler == null && lifecycleTracker == null) {
            // Bound to the main looper, so every message is handled on the UI thread, whichever
            // thread posts it.
            lockHandler = new Handler(application.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 0:
                            // Messages 0 and 1 differ only in logging. With a password, message 1
                            // follows after 500 ms and keeps re-posting itself; without one,
                            // message 2 follows at once and ends the loop.
                            if (PasswordChecker.hasPassword(application)) {
                                JkLogUtils.e("DebugLog", "有锁屏密码");
                                lockHandler.sendEmptyMessageDelayed(1, 500);
                            } else {
                                JkLogUtils.e("DebugLog", "无锁屏密码");
                                lockHandler.sendEmptyMessage(2);

                            }
                            break;
                        case 1:
                            //判断是否有密码
                            if (PasswordChecker.hasPassword(application)) {
                                JkLogUtils.e("DebugLog", "有锁屏密码");
                                lockHandler.sendEmptyMessageDelayed(1, 500);
                            } else {
                                lockHandler.sendEmptyMessage(2);
                            }
                            break;
                        case 2:
                            JkLogUtils.e("DebugLog", "这是热启动");
                            break;
                        case 3:
                            //释放热启动
                            hotStartLocked = false;
                            JkLogUtils.e("DebugLog", "热启动释放锁");
                            break;
                    }
                }
            };
            lifecycleTracker = new AppLifecycleTracker();
            lifecycleTracker.setStateListener(new LockStateListener() {
                @Override
                public void onStopped() {
                    // The only listener method that does work: the tracker calls it once its
                    // started-activity count falls to zero.
                    checkLock(LockScreenGuard.this);
                }

                @Override
                public void onStarted() {
                }

                @Override
                public void onHotStart() {
                }
            });
            application.registerActivityLifecycleCallbacks(lifecycleTracker);
        }
    }

    private void scheduleLockCheck() {

        // Null until init has run, and then nothing is scheduled.
        if (lockHandler == null) {
            return;
        }
        Log.e("DebugLog","sLock=="+hotStartLocked);
        if (suspended){
            return;
        }
        //如果此时处于加锁状态，不要向下执行
        if (hotStartLocked){
            return;
        }
        //检测是否有密码
        lockHandler.sendEmptyMessageDelayed(0, 100);

    }

    public void scheduleHotStartRelease(){
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread. Example: called at t=0, the runnable runs at 1000
        // ms and message 3 clears the flag at about 1200 ms; if init never ran, the flag is
        // cleared directly at 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lockHandler==null){
                    hotStartLocked = false;
                    return;
                }
                lockHandler.sendEmptyMessageDelayed(3,200);
            }
        },1000);
    }

    public boolean isAppInBackground() {
        return AppLifecycleTracker.isInBackground();
    }

    public static void checkLock(LockScreenGuard instance) {
        instance.scheduleLockCheck();
    }

}
