package lib.box.wifi.util;

import app.register.RegisterManager;

/**
 * Registers the device again with its current info (the register endpoint).
 */
public class RegisterUtils {

    /**
     * Sends the current device info every time it is called.
     */
    public static void register() {
        RegisterManager.syncDeviceInfo();
    }
}
