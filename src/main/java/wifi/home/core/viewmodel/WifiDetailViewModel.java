package wifi.home.core.viewmodel;

import android.app.Application;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.model.WifiConfig;
import app.model.WifiConnector;

/**
 * Wi-Fi state for the detail page; WifiPageUtils' receiver feeds wifiState and currentWifi.
 */
public class WifiDetailViewModel extends AndroidViewModel {
    public final MutableLiveData<NetworkInfo.DetailedState> wifiState = new MutableLiveData<>();
    /**
     * The connected network, null while there is none.
     */
    public final MutableLiveData<WifiConfig> currentWifi = new MutableLiveData<>();

    public WifiDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public WifiConfig getCurrentWifi() {
        return currentWifi.getValue();
    }

    public boolean connectWifi(WifiConfig config) {
        return WifiConnector.connect(getApplication(), config);
    }

    public boolean forgetWifi(WifiConfig config) {
        return WifiConnector.forget(getApplication(), config);
    }
}
