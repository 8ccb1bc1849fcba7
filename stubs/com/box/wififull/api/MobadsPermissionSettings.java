// Stand-in for the Baidu ad SDK's permission switches (not the vendor's code): the stand-in reads nothing they guard.
package com.box.wififull.api;

public class MobadsPermissionSettings {

    public static void setPermissionAppList(boolean allowed) {
    }

    public static void setPermissionLocation(boolean allowed) {
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionStorage(boolean allowed) {
    }
}
