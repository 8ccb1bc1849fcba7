// Stand-in for the Baidu ad SDK's permission switches (not the vendor's code).
package com.box.wififull.api;

public class MobadsPermissionSettings {
    private static boolean appList;
    private static boolean location;
    private static boolean readDeviceId;
    private static boolean storage;

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }

    public static void setPermissionLocation(boolean allowed) {
        location = allowed;
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceId = allowed;
    }

    public static void setPermissionStorage(boolean allowed) {
        storage = allowed;
    }
}
