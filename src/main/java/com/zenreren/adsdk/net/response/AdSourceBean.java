package com.zenreren.adsdk.net.response;

import java.util.Map;

/**
 * Ad sources of one location as the server's config gives them.
 */
public class AdSourceBean {

    /**
     * One ad source: the network (platformType), its app id and slot (codeId), and the report target.
     */
    public static class SourceInfoListBean {
        /**
         * No setters: the values come from how the config is parsed.
         */
        private String id;
        private String platformType;
        private String appId;
        private String codeId;
        private Map<String, Object> target;

        public String getId() {
            return id;
        }

        public String getPlatformType() {
            return platformType;
        }

        public String getAppId() {
            return appId;
        }

        /**
         * The slot id the stt provider sets on its AdForm.
         */
        public String getCodeId() {
            return codeId;
        }

        public Map<String, Object> getTarget() {
            return target;
        }
    }
}
