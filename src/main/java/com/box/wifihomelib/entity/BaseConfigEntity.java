/*
 * Config shape that Gson fills from the JSON keys platformList and adLocations. There are no
 * setters on the outer class, and a key missing from the JSON leaves its field null, which is why
 * ControlManager checks adLocations for null.
 */
package com.box.wifihomelib.entity;

import com.zenreren.adsdk.net.response.AdSourceBean;

import java.util.List;
import java.util.Map;

/**
 * The app's config from baseInfo: the ad networks to start and, per location code, its switch and ad sources.
 */
public class BaseConfigEntity {
    private List<PlatformInfoEntity> platformList;
    /**
     * This map is keyed by location code. ControlManager.canShow treats a code that is not in the
     * map as closed.
     */
    private Map<String, AdLocationEntity> adLocations;

    public List<PlatformInfoEntity> getPlatformList() {
        return platformList;
    }

    public Map<String, AdLocationEntity> getAdLocations() {
        return adLocations;
    }

    /**
     * One ad network entry; BaseConfigManager passes the whole list to
     * UnionSdkManager.initUnionSdk.
     */
    public static class PlatformInfoEntity {
        private String platformType;
        private String appId;
        private String appName;

        public String getPlatformType() {
            return platformType;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }
    }

    public static class AdLocationEntity {
        /**
         * When the JSON omits this field it stays false, so the location stays closed.
         */
        private boolean open;
        private List<AdSourceBean.SourceInfoListBean> adSources;

        public boolean isOpen() {
            return open;
        }

        public List<AdSourceBean.SourceInfoListBean> getAdSources() {
            return adSources;
        }
    }
}
