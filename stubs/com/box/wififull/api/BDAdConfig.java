// Stand-in for the Baidu ad SDK's init settings and entry (not the vendor's code): init keeps the config.
package com.box.wififull.api;

import android.content.Context;

public class BDAdConfig {
    private static BDAdConfig initialized;

    final Context context;
    final String appName;
    final String appsid;

    private BDAdConfig(Builder builder, Context context) {
        this.context = context.getApplicationContext();
        this.appName = builder.appName;
        this.appsid = builder.appsid;
    }

    public void init() {
        initialized = this;
    }

    public static class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this, context);
        }
    }
}
