package com.box.wifihomelib.config;

import com.box.wifihomelib.entity.BaseConfigEntity;
import com.google.gson.Gson;

import app.core.home.base.UnionSdkManager;
import lib.box.wifi.data.config.AppConfig;
import net.ellazo.ApiClient;
import net.ellazo.ApiConfig;
import net.ellazo.ResponseCallback;

/**
 * Fetches the app's config (baseInfo), keeps the last one in memory and starts the ad networks it lists.
 */
public class BaseConfigManager {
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
     * The config of the last successful request, null before one.
     */
    public BaseConfigEntity getCacheBaseConfigEntity() {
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
                cacheBaseConfigEntity = result;
                UnionSdkManager.getInstance().initUnionSdk(result.getPlatformList());
            }

            @Override
            public void onError(String ex) {
            }
        });
    }
}
