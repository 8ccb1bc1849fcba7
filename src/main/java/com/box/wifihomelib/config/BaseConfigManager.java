package com.box.wifihomelib.config;

import com.box.wifihomelib.entity.BaseConfigEntity;
import com.google.gson.Gson;

import app.core.home.base.UnionSdkManager;
import lib.box.wifi.data.config.AppConfig;
import lib.box.wifi.util.bus.ChannelBus;
import net.ellazo.ApiClient;
import net.ellazo.ApiConfig;
import net.ellazo.ResponseCallback;

/**
 * Fetches the app's config (baseInfo), keeps the last one in memory and starts the ad networks it lists.
 */
public class BaseConfigManager {
    /**
     * The ChannelBus key that tells the splash screen how the first request ended (SplashActivity.FIRST_REQUEST_KEY).
     */
    public static final String FIRST_REQUEST_KEY = "first_request_config";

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
     * @param firstRequest whether to post the outcome (true on success) on ChannelBus under FIRST_REQUEST_KEY
     */
    public void requestConfig(final boolean firstRequest) {
        String reqJson = new Gson().toJson(AppConfig.getCommonInfo(false));
        ApiClient.getInstance().postRequest(ApiConfig.ApiEndpoints.baseInfoUrl, reqJson, new ResponseCallback<BaseConfigEntity>() {
            @Override
            public void onSuccess(BaseConfigEntity result) {
                cacheBaseConfigEntity = result;
                UnionSdkManager.getInstance().initUnionSdk(result.getPlatformList());
                if (firstRequest) {
                    ChannelBus.get().post(FIRST_REQUEST_KEY, true);
                }
            }

            @Override
            public void onError(String ex) {
                if (firstRequest) {
                    ChannelBus.get().post(FIRST_REQUEST_KEY, false);
                }
            }
        });
    }
}
