package com.zenreren.sdk.aip.device;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Asks the device's identifier service (MSA) for its ids; the callback hears them when the service
 * supports them. The service gives the OAID only, the other ids come empty.
 */
public class DeviceIds {

    public interface IdsCallback {
        void onIdsUpdate(String oaid, String udid, String vaid, String aaid);
    }

    public static void requestIds(Context context, final IdsCallback callback) {
        // The listener may run later and on another thread.
        MdidSdkHelper.InitSdk(context, false, (isSupport, idSupplier) -> {
            // With a null supplier or unsupported ids, the callback is never called.
            if (idSupplier != null && idSupplier.isSupported()) {
                // Only the OAID comes from the supplier; the other three are always empty.
                callback.onIdsUpdate(idSupplier.getOAID(), "", "", "");
            }
        });
    }
}
