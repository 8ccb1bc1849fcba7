// Stand-in for the Pangle ad SDK's init settings (not the vendor's code): the stand-in needs none.
package com.bykv.vk.openvk;

public class TTVfConfig {

    /**
     * The setters here drop their arguments, unlike the SDK's builder, which keeps them for init.
     */
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public Builder needClearTaskReset() {
            return this;
        }

        public TTVfConfig build() {
            return new TTVfConfig();
        }
    }
}
