/*
 * Runs the app's startup wiring in one fixed sequence. That sequence sets up the ad SDK's HTTP
 * layer and logging, preferences, the user-level and union ad SDKs, the OAID lookup, notification
 * clicks, system events, remote config, stats and user registration. It ends with an optional
 * plugin load. AppGlobals.init reaches it through the singleton's initAll, and refresh replays the
 * same sequence. It also offers crash-report setup and a process-name helper read from /proc.
 */
package app.core.home.base;

import android.app.Application;
import android.text.TextUtils;

import com.box.wififull.api.MobadsPermissionSettings;
import com.box.wifihomelib.config.BaseConfigManager;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.tencent.bugly.crashreport.CrashReport;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.net.XUtilsHttpProcessor;
import com.zenreren.adsdk.net.processor.impl.XzHttpProcessor;
import com.zenreren.adsdk.utils.JkLogUtils;

import app.register.RegisterManager;
import app.core.main.system.SystemEventManager;
import net.ellazo.ApiConfig;
import lib.box.wifi.data.config.AppPrefs;
import app.notification.NotificationState;
import app.core.home.stats.StatsInitializer;
import lib.box.wifi.util.DebugSwitch;
import lib.box.wifi.util.SpHelper;
import app.core.sdk.http.HttpConfigurator;
import app.core.sdk.plugin.PluginCallbacks;
import app.core.sdk.plugin.PluginLoader;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AppInitializer {
    public static AppInitializer instance;

    private void initSdks() {
        // The HTTP processor is installed before anything that may issue ad SDK requests.
        XzHttpProcessor.get().setHttpProcessor(new XUtilsHttpProcessor(AppGlobals.getAppContext()));
        new HttpConfigurator().configure(AppGlobals.getAppContext());
        DebugSwitch.setEnabled(AppGlobals.isDebugMode());
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
        XzAdSdkManager.get().openLog(AppGlobals.isDebugMode());
        XzAdSdkManager.get().setHostUrl(ApiConfig.baseUrl);
        // AppPrefs is initialised before UnionSdkManager.initSdk and initOaid, because both read
        // stored values through it.
        AppPrefs.init(AppGlobals.getAppContext());
        UnionSdkManager.getInstance().initSdk();
        // Passing null makes initUnionSdk reuse the platform list cached by an earlier call, or a
        // built-in list when none is cached.
        UnionSdkManager.getInstance().initUnionSdk(null);
        initOaid(AppGlobals.getAppContext());
        NotificationState.registerClickReceiver(AppGlobals.getAppContext());
        SystemEventManager.getInstance().start();
        BaseConfigManager.getInstance().requestConfig(false);
        StatsInitializer.init(AppGlobals.getAppContext(), AppGlobals.isDebugMode());
        RegisterManager.checkUserRegister();
        // A plugin is loaded only when a path was stored earlier under "plugin_path". If the load
        // succeeds, SystemEventManager starts receiving; if it fails, neither callback branch does
        // anything further.
        String pluginPath = SpHelper.getString("plugin_path", "");
        if (!TextUtils.isEmpty(pluginPath)) {
            PluginLoader.load(AppGlobals.getAppContext(), pluginPath, new PluginCallbacks.PluginLoadCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        SystemEventManager.getInstance().startReceiving();
                    }
                }

                @Override
                public void onError(String error, String detail) {
                }
            });
        }
    }

    public static AppInitializer getInstance() {
        // Double-checked lazy singleton; the instance is created on first use and shared
        // afterwards.
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new AppInitializer();
                }
            }
        }
        return instance;
    }

    public void initAll() {
        initSdks();
    }

    /**
     * Re-runs the full initSdks sequence, so every step above executes again, not just the config
     * request.
     */
    public void refresh() {
        initSdks();
    }

    /**
     * Queries the MDID SDK only when no OAID is stored yet, so once an OAID is saved later calls
     * do nothing.
     */
    public void initOaid(Application context) {
        if (TextUtils.isEmpty(AppPrefs.getOaid())) {
            MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                    // A null supplier ends the callback without storing anything.
                    if (idSupplier == null) {
                        return;
                    }
                    // Only a supported supplier yields an OAID, which is logged and persisted
                    // through AppPrefs.setOaid. Otherwise only a log line is written.
                    if (idSupplier.isSupported()) {
                        String oaid = idSupplier.getOAID();
                        JkLogUtils.e("TKM", "获取参数idSupplier.getOAID()...." + oaid);
                        AppPrefs.setOaid(oaid);
                        return;
                    }
                    JkLogUtils.e("TKM", "不支持获取oaid....");
                }
            });
        }
    }

    public void initCrashReport(Application context, boolean isDebug) {
        try {

            String packageName = context.getPackageName();
            String processName = getProcessName(android.os.Process.myPid());
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // Crash uploads are enabled in the main process, whose name equals the package name,
            // or when the process name could not be read. Exceptions from this setup are
            // swallowed.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", isDebug, strategy);
        } catch (Exception e) {
        }
    }

    // Reads the process name from /proc/<pid>/cmdline; null when it cannot be read
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim also strips the trailing NUL characters that pad cmdline contents, since
                // String.trim removes every character at or below the space character.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return null;
    }
}
