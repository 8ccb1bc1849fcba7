/*
 * Wraps the Xz ad SDK's two initialisation steps. initSdk registers the app code, channel and
 * stored user id, and skips this when no user id exists. initUnionSdk maps a list of platform
 * entries onto XzUnionSdkInfo and caches the list as JSON in SpHelper. When called with null, it
 * reuses that cache unless the union SDK is already initialised. After initialising, it posts
 * CAN_LOAD_BDNEWS on ChannelBus.
 */
package app.core.home.base;

import android.text.TextUtils;

import com.box.wifihomelib.entity.BaseConfigEntity;
import com.google.gson.Gson;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.appinfo.XzSdkInfo;
import com.zenreren.adsdk.core.appinfo.XzUnionSdkInfo;
import com.zenreren.adsdk.utils.JkLogUtils;

import app.core.home.ad.config.SdkConfigKeys;
import lib.box.wifi.data.config.AppConfig;
import lib.box.wifi.data.config.AppPrefs;
import lib.box.wifi.util.SpHelper;
import lib.box.wifi.util.bus.ChannelBus;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UnionSdkManager {

    public static UnionSdkManager instance;

    public static UnionSdkManager getInstance() {
        if (instance == null) {
            synchronized (UnionSdkManager.class) {
                if (instance == null) {
                    instance = new UnionSdkManager();
                }
            }
        }
        return instance;
    }

    public boolean isSdkAvailable() {
        // True when any one of the app code, channel or user id check passes.
        return XzAdSdkManager.get().checkAppCode() || XzAdSdkManager.get().checkChannel() || XzAdSdkManager.get().checkUserId();
    }

    public void initSdk() {
        // Without a stored user id the SDK is not initialised at all. Builder or init exceptions
        // are only printed.
        if (TextUtils.isEmpty(AppPrefs.getUserId())) {
            return;
        }
        try {
            XzSdkInfo sdkInfo = new XzSdkInfo.Builder()
                    .setCommonInfo(AppConfig.getCommonInfo(false))
                    .setAppCode("greenclean")
                    .setChannel(AppConfig.getChannel())
                    .setUserId(AppPrefs.getUserId())
                    .build();
            XzAdSdkManager.get().initSdk(AppGlobals.getAppContext(), sdkInfo);
            JkLogUtils.e("TKM", "init sdk:");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initUnionSdk(List<BaseConfigEntity.PlatformInfoEntity> platformInfos) {
        String platListJson;
        // A non-null list is always applied and re-cached, without checking hasInitUnionSdk, so
        // new remote config can replace an earlier setup.
        if (platformInfos != null) {
            Gson gson = new Gson();
            platListJson = gson.toJson(platformInfos);
            if (!TextUtils.isEmpty(platListJson)) {
                SpHelper.putString("init_union_sdk_json", platListJson);
            }
        } else {
            boolean isInitSuc = XzAdSdkManager.get().hasInitUnionSdk();
            JkLogUtils.e("TKM", "Sdk初始化状态：" + isInitSuc);
            // With a null list, an already-initialised union SDK ends the call here, so no event
            // is posted.
            if (isInitSuc) {
                return;
            }
            String jsonString = SpHelper.getString("init_union_sdk_json", "");
            if (TextUtils.isEmpty(jsonString)) {
                // With nothing cached, the list built by buildDefaultPlatforms is used, and the
                // logged JSON is "".
                platformInfos = buildDefaultPlatforms();
                platListJson = "";
            } else {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<BaseConfigEntity.PlatformInfoEntity>>() {
                }.getType();
                platformInfos = gson.fromJson(jsonString, listType);
                // The parsed list is serialised again only for the log line below.
                platListJson = gson.toJson(platformInfos);
            }
        }
        JkLogUtils.e("TKM", "Sdk初始化返回参数：" + platListJson);
        XzUnionSdkInfo.Builder builder = new XzUnionSdkInfo.Builder();
        // If the resolved list is null, no builder values are applied, initUnionSdk is not called
        // and no event is posted.
        if (platformInfos != null) {
            for (BaseConfigEntity.PlatformInfoEntity platformInfo : platformInfos) {
                if (platformInfo == null || platformInfo.getPlatformType() == null) {
                    continue;
                }
                // Each recognised type sets its own id and name. Other types, "stt" included, set
                // nothing; an entry without a type is skipped above.
                String type = platformInfo.getPlatformType();
                if (type.equals("tencent")) {
                    builder.setGDTSdkAppId(platformInfo.getAppId());
                    builder.setGDTSdkAppName(platformInfo.getAppName());
                } else if (type.equals("baidu")) {
                    // The Baidu app id is also persisted under SdkConfigKeys.BAIDU_APP_ID, besides
                    // going into the builder. For example, an entry with type "baidu" and app id
                    // a1 stores a1 there and sets it as the builder's Baidu id.
                    SpHelper.putString(SdkConfigKeys.BAIDU_APP_ID, platformInfo.getAppId());
                    builder.setBDSdkAppId(platformInfo.getAppId());
                    builder.setBDSdkAppName(platformInfo.getAppName());
                } else if (type.equals("pangle")) {
                    builder.setTTSdkAppId(platformInfo.getAppId());
                    builder.setTTSdkAppName(platformInfo.getAppName());
                } else if (!type.equals("stt")) {
                    if (type.equals("kuaishou")) {
                        builder.setKSSdkAppId(platformInfo.getAppId());
                        builder.setKSSdkAppName(platformInfo.getAppName());
                    }
                }
            }
            String platInfoJson = new Gson().toJson(builder.build());
            JkLogUtils.e("TKM", "Sdk初始化回传参数：" + platInfoJson);
            // build is called separately for the log and for init. CAN_LOAD_BDNEWS is posted right
            // after initUnionSdk returns.
            XzAdSdkManager.get().initUnionSdk(AppGlobals.getAppContext(), builder.build());
            ChannelBus.get().post("CAN_LOAD_BDNEWS", true);
        }
    }

    /**
     * Builds the fallback platform list used when no JSON is cached; entries are added only inside
     * the guarded branch.
     */
    private List<BaseConfigEntity.PlatformInfoEntity> buildDefaultPlatforms() {
        List<BaseConfigEntity.PlatformInfoEntity> platInfo = new ArrayList<>();
        if (!TextUtils.isEmpty("")) {
            BaseConfigEntity.PlatformInfoEntity info = new BaseConfigEntity.PlatformInfoEntity();
            info.setPlatformType("kuaishou");
            info.setAppId("");
            info.setAppName("1");
            platInfo.add(info);
        }
        return platInfo;
    }
}
