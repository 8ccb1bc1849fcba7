package com.box.wifihomelib.config;

import com.box.wifihomelib.entity.BaseConfigEntity;
import com.google.gson.Gson;

import app.core.home.base.UnionSdkManager;
import lib.box.wifi.data.config.AppConfig;
import lib.box.wifi.util.SpHelper;
import net.ellazo.ApiClient;
import net.ellazo.ApiConfig;
import net.ellazo.ResponseCallback;

/**
 * Fetches the app's config (baseInfo), keeps the last one (in memory and through SpHelper, for the next launch) and
 * starts the ad networks it lists.
 */
public class BaseConfigManager {
    public static final String CACHE_KEY = "base_config_json";

    public static BaseConfigManager instance;

    public BaseConfigEntity cacheBaseConfigEntity;

    public static BaseConfigManager getInstance() {
        if (instance == null) {
            synchronized (BaseConfigManager.class) {
                if (instance == null) {
                    instance = new BaseConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * The config of the last successful request (read back from SpHelper when memory has none), null before one.
     */
    public BaseConfigEntity getCacheBaseConfigEntity() {
        if (cacheBaseConfigEntity == null) {
            // Read only while memory is empty. With no saved JSON, Gson gives null, and the next
            // call reads again.
            cacheBaseConfigEntity = new Gson().fromJson(SpHelper.getString(CACHE_KEY, null), BaseConfigEntity.class);
        }
        return cacheBaseConfigEntity;
    }

    /**
     * @param firstRequest not read: no caller waits on the outcome (SplashActivity's first-request wait is never started)
     */
    public void requestConfig(boolean firstRequest) {
        String reqJson = new Gson().toJson(AppConfig.getCommonInfo(false));
        ApiClient.getInstance().postRequest(ApiConfig.ApiEndpoints.baseInfoUrl, reqJson, new ResponseCallback<BaseConfigEntity>() {
            @Override
            public void onSuccess(BaseConfigEntity result) {
                // Memory and storage both take the newest config, so later
                // getCacheBaseConfigEntity calls see it without a read.
                cacheBaseConfigEntity = result;
                SpHelper.putString(CACHE_KEY, new Gson().toJson(result));
                // Ad networks start only after a successful request; a failure keeps the previous
                // config and starts none.
                UnionSdkManager.getInstance().initUnionSdk(result.getPlatformList());
            }

            @Override
            public void onError(String ex) {
            }
        });
    }
}
