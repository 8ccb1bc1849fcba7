/*
 * Runs the main screen, where a bottom bar switches between a home fragment and a deep-clean
 * fragment in the content layout, and detail pages open in a separate container run by
 * DetailFragmentManager. initView subscribes to the "tab_cutover" channel, applies the launch
 * intent's notification flag, builds the presenter, asks for permissions and starts preloading on
 * a new thread. Permission results lead to a presenter WiFi request, a device-info sync and a true
 * or false "scan_start_file" post on ChannelBus. Each tab selection records an event and may show
 * a tab-click ad, guarded by tabClickLocked. onPause and onResume share isPaused, so resume work
 * runs only after a pause, and onDestroy releases what initView set up.
 */
package com.box.wifihomelib;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.box.wifihomelib.application.LauncherApplication;
import com.box.wifihomelib.base.GCJSBaseActivity;
import com.box.wifihomelib.config.control.ControlManager;
import com.box.wifihomelib.view.activity.GCJSAnimationActivity;
import com.box.wifihomelib.view.fragment.GCJSDeepCleanFragment;
import com.box.wifihomelib.view.main.GCJSWifiExtraFunctionsFragment;
import com.box.wifihomelib.view.widget.tab.GCJSNavigationBottomView;
import com.zenreren.adsdk.utils.JkLogUtils;

import lib.box.wallpaper.util.WallpaperHelper;
import ad.scene.AdManager;
import lib.box.wifi.ad.listener.AdShowListener;
import lib.box.wifi.ad.loader.splash.SplashAdState;
import app.core.home.base.AppGlobals;
import lib.box.wifi.data.config.AppConfig;
import lib.box.wifi.data.config.AppPrefs;
import lib.box.wifi.detail.DetailFragmentManager;
import app.register.RegisterManager;
import lib.box.wifi.event.AppResumeEvent;
import lib.box.wifi.main.MainPresenter;
import lib.box.wifi.main.WallpaperEvent;
import app.core.main.system.SystemEventManager;
import lib.box.wifi.stat.AppInitHelper;
import app.ui.launch.ActivityLauncher;
import lib.box.wifi.ui.home.HomeTabState;
import lib.box.wifi.ui.main.HomeFragment;
import lib.box.wifi.ui.view.tab.TabIndexHolder;
import lib.box.wifi.util.AppUsageManager;
import lib.box.wifi.util.BusUtils;
import lib.box.wifi.util.CacheScanner;
import lib.box.wifi.util.DeviceUtils;
import lib.box.wifi.util.EventMessage;
import lib.box.wifi.util.PackageUtils;
import lib.box.wifi.util.SpHelper;
import lib.box.wifi.util.ToastUtils;
import lib.box.wifi.util.bus.ChannelBus;
import app.model.WifiConnector;
import lib.box.wifi.util.permission.PermissionHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends GCJSBaseActivity implements MainPresenter.MainView, GCJSNavigationBottomView.OnTabChangeListener, AdShowListener {

    /**
     * Also the prefix of the fragment tags in showTabFragment ("MainActivityClean0",
     * "MainActivityClean1"), which lets a restored fragment be found again by tag.
     */
    public static final String TAG = "MainActivityClean";
    @Override
    public void initView(@Nullable Bundle bundle) {
        super.initView(bundle);
        // This same observable is kept so onDestroy can remove it from the "tab_cutover" channel.
        tabCutoverObservable = ChannelBus.get().observe("tab_cutover");
        // Any non-null message selects index 1 in the bottom bar, on the main thread because it
        // touches views.
        tabCutoverObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result != null) {
                navigationBottomView.select(1);
            }
        });
        // Released in onDestroy.
        DetailFragmentManager.getInstance().attach(this);
        // The launch intent's notification flag opens its page, as onNewIntent's does. A
        // recreated activity passes null, which returns at once, so the page is not opened again.
        handleIntentFlag(bundle == null ? getIntent() : null);
        // The "intent_key_disable_paper" extra counts as false when it is absent.
        mainPresenter = new MainPresenter(this, getIntent().getBooleanExtra("intent_key_disable_paper", false));
        initViews();
        AppInitHelper.init();
        // A grant calls startPresenterTask here, and onRequestPermissionsResult calls it again, so
        // the presenter request can run twice.
        requestStoragePermission();
        SystemEventManager.getInstance().showNoticeBarIfOpen();
        // Preloading runs on a plain thread so the main thread is not held by it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PackageUtils.preload(AppGlobals.getAppContext());
                CacheScanner.getInstance().prepare();
                DeviceUtils.init(AppGlobals.getAppContext());
                AppUsageManager.getInstance().setEnabled(true);
                AppUsageManager.getInstance().refresh();
            }
        }).start();
    }

    @Override
    public int getLayoutId() {
        // The theme is set as a side effect of asking for the layout id.
        setTheme(R.style.AppTheme);
        return R.layout.activity_main_gcjs;
    }

    public GCJSNavigationBottomView navigationBottomView;

    /**
     * Set in onPause and cleared at the end of onResume's block; showWifiOptimizeGuide reads it
     * while it is still true.
     */
    public boolean isPaused;

    public FrameLayout detailContainer;

    /**
     * Time in ms of the last back press that showed the exit toast or sent the app home; 0 means
     * none yet.
     */
    public long lastBackTime;

    public MainPresenter mainPresenter;

    private void initViews() {
        // onBackPressed reads this id back through DetailFragmentManager.containerId to find the
        // fragment in the detail container.
        DetailFragmentManager.setContainerId(R.id.fl_fragment_detail);
        navigationBottomView = findViewById(R.id.nb_main_navigation);
        detailContainer = findViewById(R.id.fl_fragment_detail);
        navigationBottomView.setOnTabChangeListener(this);
        navigationBottomView.init();
        TabIndexHolder.setDefaultTab(defaultTab);
        AppConfig.load();
    }

    private void requestStoragePermission() {

        PermissionHelper.getInstance().request(MainActivity.this, true, new PermissionHelper.Callback() {
            @Override
            public void onGranted() {
                startPresenterTask();
            }

            @Override
            public void onDenied() {

            }
        });

    }

    private void startFileScan() {
        ChannelBus.get().post("scan_start_file", true);
    }

    private void startPresenterTask() {
        // Only above Android Q is WiFi info requested; on Q and lower this does nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            mainPresenter.requestWifiInfo();
        }
    }

    public boolean hasResumed;

    @Override
    public void onResume() {
        super.onResume();
        JkLogUtils.e("DEV", "onResume isPause:" + isPaused);

        if (!hasResumed) {
            // 首次resume
            hasResumed = true;

        }
        // Runs only after onPause has set isPaused. It is cleared at the end, so the
        // block runs once per such pause.
        if (isPaused) {
            // Called before isPaused is reset, since the guide returns at once when isPaused is
            // false.
            showWifiOptimizeGuide();
            // The broadcast goes out only when the stored "wallpaper_status" is false and
            // AppConfig enables wallpapers.
            if (!SpHelper.getBoolean("wallpaper_status", false) && AppConfig.isWallpaperEnabled()){
                Intent intent = new Intent();
                intent.setAction("com.box.heart.LIVE_WALL_PAPER");
                sendBroadcast(intent);
            }

            // 通知wifi状态
            if (detailContainer != null) {
                // The WiFi state is sent 5 s after resume through the container's message queue,
                // so it runs on the main thread; with no container it is skipped.
                detailContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainPresenter.notifyWifiState();
                    }
                }, 5000);
            }

            // Posted on each return from a pause.
            EventBus.getDefault().post(new AppResumeEvent());

            isPaused = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    /**
     * In-memory guard, so the guide starts at most once per activity instance; the stored
     * "wifi_optimize_guide_status" flag keeps it to once across launches.
     */
    public boolean wifiGuideShown;


    private void showWifiOptimizeGuide() {
        // With the stored "wall_paper_status" false, the guide never shows.
        boolean isShowWallPaper = SpHelper.getBoolean("wall_paper_status", false);
        if (!isPaused || !isShowWallPaper) {
            return;
        }
        if (wifiGuideShown) {
            return;
        }

        JkLogUtils.e(TAG, "run wifiOptimizeGuide");

        boolean shown = SpHelper.getBoolean("wifi_optimize_guide_status", false);
        if (!shown) {
            wifiGuideShown = true;
            GCJSAnimationActivity.start(this, true);
            SpHelper.putBoolean("wifi_optimize_guide_status", true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
        DetailFragmentManager.getInstance().release();
        if (mainPresenter != null) {
            mainPresenter.destroy();
        }
        // Called after the presenter is destroyed, as a static call that needs no instance.
        MainPresenter.notifyWifiState();
        if (tabCutoverObservable != null) {
            ChannelBus.get().remove("tab_cutover", tabCutoverObservable);
        }
    }

    @Override
    public void onBackPressed() {
        // A HomeFragment in the detail container gets the default back handling; otherwise an open
        // detail page is dismissed first, and only then does the two-press exit apply.
        Fragment fragment = getSupportFragmentManager().findFragmentById(DetailFragmentManager.containerId);

        if (fragment instanceof HomeFragment) {
            super.onBackPressed();
        } else {
            if (DetailFragmentManager.getInstance().isShowing()) {
                DetailFragmentManager.getInstance().dismiss();
                return;
            }

            long currentTime = System.currentTimeMillis();

            // Example: a press at 10000 ms stores it and shows the toast; a press at 11500 (1500 ≤
            // 2000) sends the app home; a press at 13000 (3000 > 2000) shows the toast again and
            // starts a new window.
            if (lastBackTime == 0 || currentTime - lastBackTime > 2 * 1000) {

                lastBackTime = currentTime;
                ToastUtils.show("再按一次退出应用");

            } else {
                if (currentTime - lastBackTime <= 2 * 1000) {


                    //  吧软件退到后台 和按下home 起到的效果一样
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                    // The activity is not finished; the app only moves behind the home screen, and
                    // global flags are set for other code to read.
                    lastBackTime = currentTime;
                    SplashAdState.hotSplashEnabled = true;
                    LauncherApplication.isFrontDesk = false;

                    // The "quit" page opens only when ControlManager allows "quit".
                    if (ControlManager.getInstance().canShow("quit")) {
                        ActivityLauncher.launch(this, "quit");
                    }
                    JkLogUtils.e("DEV", "退出app");
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing or zero flag reselects the default tab fragment.
        handleIntentFlag(intent);
        JkLogUtils.e("DEV", "onNewIntent");
    }

    /**
     * currentFragment is the one shown; previousFragment is hidden on the next switch.
     */
    public Fragment currentFragment;
    public Fragment previousFragment;
    public Fragment homeFragment, deepCleanFragment;
    public int currentTab = 0;
    public int defaultTab = 0;

    /**
     * 进行fragment切换
     *
     * @param tab
     */
    private void showTabFragment(int tab) {
        try {
            currentTab = tab;
            // Looking up by tag first reuses fragments the FragmentManager restored after
            // recreation, rather than adding duplicates; only indices 0 and 1 create a fragment.
            currentFragment = getSupportFragmentManager().findFragmentByTag(TAG + tab);
            if (currentFragment == null) {
                switch (tab) {
                    case 0:
                        if (homeFragment == null) {
                            homeFragment = new HomeFragment();
                        }
                        currentFragment = homeFragment;
                        break;
                    case 1:
                        if (deepCleanFragment == null) {
                            deepCleanFragment = new GCJSDeepCleanFragment();
                        }
                        currentFragment = deepCleanFragment;
                        break;
                }
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Added only when not yet attached and no fragment with this tag exists.
            if (currentFragment != null && !currentFragment.isAdded()) {
                if (getSupportFragmentManager().findFragmentByTag(TAG + tab) == null) {
                    transaction.add(R.id.layout_main_content, currentFragment, TAG + tab);
                }
            }
            // Fragments are hidden, not removed, so each tab keeps its state between switches.
            if (previousFragment != null) {
                transaction.hide(previousFragment);
            }
            transaction.show(currentFragment);
            // commitAllowingStateLoss lets the switch run after state is saved, such as from
            // onNewIntent; executePendingTransactions applies it now, so previousFragment matches
            // the screen.
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
            previousFragment = currentFragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabChange(final int tabIndex) {
        // The fragment is shown first, then the selection is reported and an ad may follow.
        showTabFragment(tabIndex);
        onTabSelected(tabIndex);



    }

    @Override
    public void onWifiConnected() {

    }

    @Override
    public void onWallpaperEvent(WallpaperEvent event) {

        // The wallpaper is set only when the system reports none and the stored flag is false; the
        // flag is written 300 ms later on the container's queue, and not at all when the container
        // is null.
        boolean isWallPaper = WallpaperHelper.isWallpaperSet(this);

        JkLogUtils.e(TAG, "wallpaperSet:" + isWallPaper);

        boolean isShowWallPaper = SpHelper.getBoolean("wall_paper_status", false);
        if (isWallPaper || isShowWallPaper) {

        } else {
            WallpaperHelper.setWallpaper(this);
            if (detailContainer != null) {
                detailContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SpHelper.putBoolean("wall_paper_status", true);
                    }
                }, 300);
            }
        }

    }

    @Override
    public void onWifiStateChanged() {
        String ssidStr = WifiConnector.getSsid(this);
        // An empty SSID or the platform's "<unknown ssid>" placeholder posts EventMessage 266 on
        // BusUtils.
        if ("<unknown ssid>".equals(ssidStr) || TextUtils.isEmpty(ssidStr)) {
            BusUtils.post(new EventMessage(266));
        }

    }

    /**
     * Returns the flag, 0 for a null intent or a missing extra; callers ignore it.
     */
    private int handleIntentFlag(Intent intent) {
        if (null == intent) {
            return 0;
        }

        int flag = intent.getIntExtra("notification_flag", 0);
        if (flag == 0) {
            showTabFragment(defaultTab);
        } else {
            // A non-zero flag goes to GCJSWifiExtraFunctionsFragment, and no tab fragment is shown
            // here.
            GCJSWifiExtraFunctionsFragment.handleNotificationFlag(this, flag);
        }
        return flag;
    }

    /**
     * True from the start of a tab-click ad request until the ad closes or fails or the 3 s timer
     * fires; onAdShow sets it again.
     */
    public boolean tabClickLocked = false;

    private void reportTabClick(int tabIndex) {
        if (tabIndex == 0) {
            AppInitHelper.onEvent("tab_home_click");
            HomeTabState.isHomeTab = true;
        } else if (tabIndex == 1) {
            HomeTabState.isHomeTab = false;
            AppInitHelper.onEvent("tab_clean_click");
        } else if (tabIndex == 2) {
            HomeTabState.isHomeTab = false;
            AppInitHelper.onEvent("tab_video_click");
        }
    }

    public void onTabSelected(final int tabIndex) {
        reportTabClick(tabIndex);

        JkLogUtils.e(TAG, "onPageSelected==" + tabIndex);

        // The event is recorded before this gate, so every selection is reported even when no ad
        // follows.
        if (!ControlManager.getInstance().canShow("tabclick")) {
            return;
        }
        if (tabClickLocked) {
            return;
        }
        tabClickLocked = true;

        AdManager.getInstance().showAd(this, "tabclick", this);

        // The 3 s timer clears the lock even if no ad callback arrives; with a null container only
        // the ad callbacks clear it.
        if (detailContainer != null)
            detailContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabClickLocked = false;
                }
            }, 3000);
    }

    @Override
    public void onAdShow() {
        tabClickLocked = true;
        JkLogUtils.e("DEV", "TAB_CLICK onAdShow");

    }

    @Override
    public void onAdClose() {
        JkLogUtils.e("DEV", "TAB_CLICK onAdClose");
        tabClickLocked = false;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdError(String error) {
        tabClickLocked = false;
        JkLogUtils.e("DEV", "TAB_CLICK onAdError");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The presenter task runs for any result of this request, whether granted or not; device
        // id, IMEI and the sync need phone permission, and storage permission decides whether the
        // scan signal is true or false.
        if (requestCode == PermissionHelper.REQUEST_CODE) {
            startPresenterTask();
            if (PermissionHelper.hasPhonePermission()) {
                AppPrefs.initDeviceId();
                AppPrefs.initImei();
                RegisterManager.syncDeviceInfo();
            }
            if (PermissionHelper.hasStoragePermission()) {
                startFileScan();
            } else {
                ChannelBus.get().post("scan_start_file", false);
            }
        }
    }

    public Observable<Object> tabCutoverObservable;
}
