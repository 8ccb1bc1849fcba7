package wifi.home.core.viewmodel;

import android.net.NetworkInfo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.home.base.AppGlobals;
import app.model.WifiConfig;
import app.model.WifiConnector;

/**
 * Wi-Fi state for the detail page; WifiPageUtils' receiver feeds wifiState and currentWifi.
 */
public class WifiDetailViewModel extends ViewModel {
    /**
     * Null until the first Wi-Fi state broadcast after attachActivity.
     */
    public final MutableLiveData<NetworkInfo.DetailedState> wifiState = new MutableLiveData<>();
    /**
     * The connected network, null while there is none.
     */
    public final MutableLiveData<WifiConfig> currentWifi = new MutableLiveData<>();

    /**
     * Null before the first broadcast and while no network is connected.
     */
    public WifiConfig getCurrentWifi() {
        return currentWifi.getValue();
    }

    /**
     * Uses the application context, so the view model holds no activity.
     */
    public boolean connectWifi(WifiConfig config) {
        return WifiConnector.connect(AppGlobals.getAppContext(), config);
    }

    public boolean forgetWifi(WifiConfig config) {
        return WifiConnector.forget(AppGlobals.getAppContext(), config);
    }
}
