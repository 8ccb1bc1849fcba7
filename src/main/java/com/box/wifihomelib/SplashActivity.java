/*
 * Shows a launch screen whose progress bar counts up while a splash ad may load, then opens
 * MainActivity. startSplashFlow runs once per instance: it starts the progress ticker and either
 * jumps at once or requests the ad. Every path to MainActivity goes through jumpToMain, which
 * proceeds only when canJump is true and the activity is not paused; otherwise it sets canJump so
 * the next call goes through. Ad callbacks, the progress reaching 100 and a delayed handler
 * message from onResume all call it, while onPause and an ad click block it. onResume turns
 * SplashAdState.hotSplashEnabled off; finish and onDestroy turn it back on.
 */
package com.box.wifihomelib;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.box.wifihomelib.config.BaseConfigManager;
import com.box.wifihomelib.config.control.ControlManager;
import com.box.wifihomelib.entity.BaseConfigEntity;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.utils.JkLogUtils;

import ad.scene.AdManager;
import lib.box.wifi.ad.listener.SplashAdListener;
import lib.box.wifi.ad.loader.splash.SplashAdState;
import app.core.home.base.AppGlobals;
import lib.box.wifi.util.DebugSwitch;
import lib.box.wifi.util.RegisterUtils;
import lib.box.wifi.util.SpHelper;
import lib.box.wifi.util.bar.RequestManager;
import lib.box.wifi.util.bus.ChannelBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SplashActivity extends AppCompatActivity {
    public static final String FIRST_REQUEST_KEY = "first_request_config";
    public static final String LOG_TAG = "DEV";

    public Observable<Object> firstRequestObservable;
    /**
     * Gate read by jumpToMain; set true by lifecycle and ad callbacks, false by onPause and an ad
     * click.
     */
    public boolean canJump = false;
    /**
     * True from onPause to the next onResume; jumpToMain will not navigate while it is set.
     */
    public boolean wasPaused = false;
    /**
     * Static, so other classes can see if a splash screen is between onResume and onPause or
     * onDestroy.
     */
    public static boolean isForeground = false;

    public FrameLayout splashContainer;
    public FrameLayout adLayout;
    public boolean isGoSetting;
    /**
     * 广告是否已加载
     */
    public boolean isAdReady = false;
    /**
     * 广告是否被点击过
     */
    public boolean hasAdClick = false;

    public int lastProgress = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Launch time in seconds, recorded before super.onCreate.
        AppGlobals.startTime = System.currentTimeMillis() / 1000L;
        // Portrait is locked on every version except API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_activity_final_splash_gcjs);
        initViews();
        startSplashFlow();

        AppGlobals.onActivityVisible(this);

        // Registration runs only when the stored "wifi_box_register" flag is true.
        boolean wifiBoxRegister = SpHelper.getBoolean("wifi_box_register", false);
        JkLogUtils.e(LOG_TAG, "wifiBoxRegister:" + wifiBoxRegister);
        if (wifiBoxRegister) {
            RegisterUtils.register();
        }

        SpHelper.putBoolean("isStartSplash", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isForeground = false;
        // Hot splash goes back on once this screen is gone; onResume turns it off while the screen
        // is visible.
        SplashAdState.hotSplashEnabled = true;
        if (firstRequestObservable != null){
            ChannelBus.get().remove(FIRST_REQUEST_KEY, firstRequestObservable);
        }
        stopProgress();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        JkLogUtils.e(LOG_TAG, "event:开屏返回 onBackPressed");
    }

    /**
     * Message 0 adds 1 to progress every 40 ms until 100, so from 0 it takes about 100 ticks, near
     * 4 s; message 1 comes only from onResume and opens MainActivity.
     */
    public Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //progress计数
                    if (progress < 100) {
                        progress++;
                        sendEmptyMessageDelayed(0, 40);
                    } else {
                        // At 100 the ticker stops, and updateProgress sets up the fallback jump.
                        progress = 100;
                        removeMessages(0);
                    }
                    updateProgress(progress);
                    break;
                case 1:
                    jumpToMain();
                    removeMessages(1);
                    break;
            }
        }
    };


    /**
     * 回到前台后延迟跳转，点击过广告时等待更短
     */
    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        JkLogUtils.e(LOG_TAG, "onResume =" + canJump);

        // Only after a pause does a jump get scheduled: 100 ms if an ad was clicked, else 2000 ms.
        // canJump is true and wasPaused is cleared before the message runs, so jumpToMain goes
        // through.
        if (wasPaused) {
            canJump = true;
            if (hasAdClick) {
                progressHandler.sendEmptyMessageDelayed(1, 100);
            } else {
                progressHandler.sendEmptyMessageDelayed(1, 2000);
            }
        }
        wasPaused = false;

        // Hot splash is off while this screen is in front.
        SplashAdState.hotSplashEnabled = false;
        canJump = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        JkLogUtils.e(LOG_TAG, "isGoSetting =" + isGoSetting);
        if (isGoSetting) {
            isGoSetting = false;
            canJump = true;
        }
        // While paused, jumps are blocked: canJump is false and wasPaused is true until onResume.
        canJump = false;
        wasPaused = true;
        isForeground = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public boolean adStarted = false;

    private void startSplashFlow() {
        // Guard so the ticker and ad request start only once per instance.
        if (adStarted) {
            return;
        }
        adStarted = true;
        BaseConfigEntity cacheBaseConfigEntity = BaseConfigManager.getInstance().getCacheBaseConfigEntity();

        progressBar.setVisibility(View.VISIBLE);
        progressTv.setVisibility(View.VISIBLE);


        // The bar shows 5 at once; the ticker message is queued and runs after onCreate returns.
        progress = 5;
        updateProgress(progress);
        progressHandler.sendEmptyMessage(0);

        // With no cached config, no platform list or "splash" not allowed, canJump is set first so
        // the jump proceeds unless paused.
        if (cacheBaseConfigEntity == null || cacheBaseConfigEntity.getPlatformList() == null || !ControlManager.getInstance().canShow("splash")) {
            canJump = true;
            jumpToMain();
        } else {
            loadSplashAd();
        }

    }

    private void loadSplashAd() {
        AdManager.getInstance().showSplashAd(this, splashContainer, "splash", new SplashAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClose() {
                // After a click canJump stays false, so this jumpToMain only arms canJump; the
                // jump then comes from onResume's 100 ms message once the user returns.
                if (!hasAdClick) {
                    canJump = true;
                }
                JkLogUtils.e(LOG_TAG, "onAdClose");

                jumpToMain();
            }

            @Override
            public void onAdSkip() {
                canJump = true;
                DebugSwitch.log(LOG_TAG, "onAdSkip");
                jumpToMain();

            }

            @Override
            public void onAdError(String error) {
                isAdReady = false;
                canJump = true;
                jumpToMain();
            }

            @Override
            public void onAdReady(String platformName, String adId) {
                // Stopping the ticker keeps progress below 100, so updateProgress's fallback jump
                // never fires and the ad callbacks decide when to leave.
                isAdReady = true;
                // 加载成功停止进度条
                if (progressHandler != null) {
                    progressHandler.removeMessages(0);
                }
            }

            @Override
            public void onAdClick() {
                hasAdClick = true;
                canJump = false;
            }
        });
        // Reset to 0, so on the ad path the queued ticker counts up from 0 instead of 5.
        progress = 0;
    }

    /**
     * 进度条
     */
    public ProgressBar progressBar;

    public ProgressBar progressOutterline;
    public TextView progressTv;

    /**
     * 进度条动画计数器
     */
    public int progress = 0;

    @SuppressLint("CheckResult")
    private void requestFirstConfig() {
        firstRequestObservable = ChannelBus.get().observe(FIRST_REQUEST_KEY);
        firstRequestObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            JkLogUtils.e(LOG_TAG, "首次请求回调" + result);
            SpHelper.putBoolean("is_first", false);
            if (result instanceof Boolean) {
                boolean totalFinish = (boolean) result;
                if (totalFinish) {
                    startSplashFlow();
                } else {
                    jumpToMain();
                }
            }
        });
    }

    private void initViews() {
        splashContainer = findViewById(R.id.splash_container);
        adLayout = findViewById(R.id.layout_ad);
        progressBar = findViewById(R.id.pb_splah_progress);
        progressOutterline = findViewById(R.id.pb_splah_circle_progress);
        progressTv = findViewById(R.id.tv_splash_progress);
        RequestManager.with(this).setDarkText(true, 0.2f).apply();

    }


    /**
     * 进行跳转
     */
    private void jumpToMain() {
        JkLogUtils.e(LOG_TAG, "canJump:" + canJump);
        // Example: with canJump false after an ad click, the first call only sets canJump to true,
        // and the next call while not paused starts MainActivity.
        if (canJump && !wasPaused) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // Fade in and out between the two screens, then this activity finishes.
            this.overridePendingTransition(R.anim.tbase_anim_fade_in_gcjs, R.anim.tbase_anim_fade_out_gcjs);
            finish();
        } else {
            canJump = true;
        }
    }

    private void updateProgress(final int p) {
        JkLogUtils.e(LOG_TAG, "开屏页进度：" + p);
        if (progressBar != null) {
            progressBar.setProgress(p);
            // At 100 the jump comes 100 ms later unless an ad is ready; stopProgress runs right
            // away, hiding the bar.
            if (p >= 100) {
                progressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdReady) {
                            // 不跳转
                        } else {
                            canJump = true;
                            jumpToMain();
                        }
                    }
                }, 100);

                stopProgress();
            }
        } else {
            // With no progress bar the jump is tried at once.
            jumpToMain();
        }


    }


    /**
     * Hides the bar and its text and removes both message kinds, so no tick and no pending
     * onResume jump runs after it; called when progress reaches 100 and in onDestroy.
     */
    private void stopProgress() {
        JkLogUtils.e(LOG_TAG, "stopPregerss");
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);

        }

        if (progressTv != null) {
            progressTv.setVisibility(View.GONE);
        }

        if (progressHandler != null) {
            progressHandler.removeMessages(0);
            progressHandler.removeMessages(1);
        }
    }

    @Override
    public void finish() {
        // Each finish turns hot splash back on and adds the ad SDK manager as an observer of this
        // activity's lifecycle.
        super.finish();
        SplashAdState.hotSplashEnabled = true;
        this.getLifecycle().addObserver(XzAdSdkManager.get());
    }

}
