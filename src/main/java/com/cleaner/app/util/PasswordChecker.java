package com.cleaner.app.util;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Tells whether the device has a lock-screen password (PIN, pattern or password).
 */
public class PasswordChecker {

    public static boolean hasPassword(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // When no KeyguardManager is available, the device counts as having no password.
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }
}
