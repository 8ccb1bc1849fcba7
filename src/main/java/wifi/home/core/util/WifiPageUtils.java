/*
 * Sets the Wi-Fi page title and, for each activity, registers one receiver for network state
 * changes that writes into the activity-scoped WifiDetailViewModel. attachActivity and
 * detachActivity must come in pairs: the receivers map links each activity to its receiver so the
 * detach call can unregister that same object.
 */
package wifi.home.core.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.GCJSCommonHeaderView;

import java.util.WeakHashMap;

import app.model.WifiConnector;
import wifi.home.core.viewmodel.WifiDetailViewModel;

/**
 * Shared set-up of the Wi-Fi pages: the header, and the Wi-Fi state receiver that feeds the activity's
 * WifiDetailViewModel.
 */
public class WifiPageUtils {
    /**
     * Weak keys let a destroyed activity that was never detached drop out of the map instead of
     * being kept alive by it.
     */
    private static final WeakHashMap<Activity, BroadcastReceiver> receivers = new WeakHashMap<>();

    public static void setupHeader(Context context, GCJSCommonHeaderView headerView) {
        headerView.setTitle(context.getString(R.string.wifi_detail_title));
    }

    public static void attachActivity(FragmentActivity activity) {
        // A repeated attach does nothing, so one activity never gets two receivers writing the
        // same change twice.
        if (receivers.containsKey(activity)) {
            return;
        }
        // Scoped to the activity, so anything asking the activity's ViewModelProvider for
        // WifiDetailViewModel gets this same instance.
        WifiDetailViewModel viewModel = new ViewModelProvider(activity).get(WifiDetailViewModel.class);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info == null) {
                    return;
                }
                // The network first, so a CONNECTED observer finds it.
                viewModel.currentWifi.setValue(info.isConnected() ? WifiConnector.current(context) : null);
                viewModel.wifiState.setValue(info.getDetailedState());
            }
        };
        receivers.put(activity, receiver);
        activity.registerReceiver(receiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    public static void detachActivity(Activity activity) {
        BroadcastReceiver receiver = receivers.remove(activity);
        if (receiver != null) {
            // Detaching an activity that was never attached finds no receiver and does nothing.
            activity.unregisterReceiver(receiver);
        }
    }
}
