/*
 * Static entry point for a native client library and its plugin updates. init loads the library
 * through a system loader and then a reflective one, recording whether either succeeded; the
 * native methods are only callable after that, while nad0001Safe absorbs the failure. dl fetches a
 * plugin when the requested version differs from the stored one, allowing one download at a time
 * through the dlStatus flag that its completion callback clears.
 */
package com.zenreren.sdk.api.pi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zenreren.sdk.aip.adimpl.AdCache;
import com.zenreren.sdk.aip.download.DownloadManager;
import com.zenreren.sdk.aip.download.DownloadTask;
import com.zenreren.sdk.aip.download.ResultCallback;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.aip.core.loader.plugin.PluginLoader;
import com.zenreren.sdk.aip.plugin.PluginPaths;

import java.util.concurrent.atomic.AtomicBoolean;

public class CltLib {
    public static final int RESULT_COUNT_0002 = 3;
    public static final String TAG = "CLTLIB";
    public final static String LIB_NAME = "adclient";
    public static boolean isReady = false;
    /**
     * True while a download is in flight; shared by every caller of dl.
     */
    public static AtomicBoolean dlStatus = new AtomicBoolean(false);

    public static void dl(Context context, String url, final int pluginVersion, Handler.Callback callback) {
        // A negative pluginVersion is stored as the local version and nothing is downloaded. For
        // example, -1 becomes the stored version.
        if(pluginVersion < 0){
            AdLogger.logIfEnabled(TAG, "DL1");
            AdCache.getInstance().setVersion(pluginVersion);
        }else {
            // Read only on the non-negative path, to compare with the requested version.
            int localPluginVersionInt = AdCache.getInstance().getVersion();
            AdLogger.logIfEnabled(TAG, "LPVI = %s,PVC = %s",localPluginVersionInt, pluginVersion);
            // An empty or null url ends the call before any version check or download.
            if (TextUtils.isEmpty(url)) {
                AdLogger.logIfEnabled(TAG, "DL0");
                return;
            }
            // Zero, or a value equal to the stored version, means no download. With stored 5 and
            // pluginVersion 5 the method returns.
            if (pluginVersion <= 0 || localPluginVersionInt == pluginVersion) {
                return;
            }
            // Atomically claims the download slot; a second call while one is running returns at
            // once without queuing. The slot is released only inside the result callback below.
            if (!dlStatus.compareAndSet(false, true)) {
                return;
            }
            AdLogger.logIfEnabled(TAG, "SRT");
            //本地插件版本不同时下载插件
            final DownloadTask downloadInfo = new DownloadTask();
            downloadInfo.setUrl(url);
            downloadInfo.setTaskId(PluginPaths.getInstance().getVersionCode());
            downloadInfo.setPluginVersion(pluginVersion);
            DownloadManager.getInstance().download(context, downloadInfo, new ResultCallback() {
                @Override
                public boolean callback(int pluginResultCode, Object pluginResultMessage) {
                    AdLogger.logIfEnabled(TAG, "CD = " + pluginResultCode + " , MSG = " + downloadInfo.getPluginVersion());
                    boolean callbackResultBool = true;
                    if (null != callback) {
                        Message msg = Message.obtain();
                        msg.arg1 = pluginResultCode;
                        msg.obj = pluginResultMessage;
                        callbackResultBool = callback.handleMessage(msg);
                    }
                    // Cleared after the caller's handler has run, so during handleMessage the
                    // download still counts as in progress.
                    dlStatus.set(false);
                    return callbackResultBool;
                }
            });
        }
    }

    public static boolean init(Context context) {
        boolean loaded = true;
        // The reflective loader is tried only when the system loader fails; isReady holds the
        // latest attempt's outcome, so a later failing init sets it back to false.
        boolean systemLoaded = PluginLoader.systemLoader.load(context, LIB_NAME);
        Log.i(TAG, "SYSLDER LR = " + systemLoaded);
        if (!systemLoaded) {
            loaded = PluginLoader.reflectLoader.load(context, LIB_NAME);
            Log.i(TAG, "REFLDER LR = " + loaded);
        }
        isReady = loaded;
        return loaded;
    }

    public static boolean isReady() {
        return isReady;
    }

    public static native int nad0001();

    public static int nad0001Safe() {
        try {
            // Any Throwable, including the link error raised when the library is not loaded,
            // yields 0, so callers cannot tell a failure from a real 0 result.
            return nad0001();
        } catch (Throwable throwable) {
            // native library not available
        }
        return 0;
    }

    public static native Object  nad0003(Object adLocalLibHelper, Object adLocalLibHelper2);

    public static native Object  nad0004(Object adLocalLibHelper, Object adLocalLibHelper2);

    public static native Object  nad0005(Object adLocalLibHelper, Object adLocalLibHelper2);

    public static native Object  nad0006(Object adLocalLibHelper, int pn);

    public static native Object [] nad0002(Object adForm, Object remoteInterface, Object weakListener, Object slotType, Object payload, Object bundle, int flag);
}
