/*
 * Connects the event bus and WifiConnector to a MainView. The constructor registers on the bus,
 * and the two subscribers forward Wi-Fi state and wallpaper events on the main thread.
 * requestWifiInfo asks WifiConnector for the current connection directly. destroy unregisters and
 * drops the view, after which every call does nothing. The disableWallpaper flag is fixed at
 * construction and keeps wallpaper events from the view.
 */
package lib.box.wifi.main;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.home.base.AppGlobals;
import app.model.WifiConnector;
import lib.box.wifi.util.BusUtils;

/**
 * Reads the Wi-Fi state for the main screen and passes the bus's Wi-Fi and wallpaper events on to it.
 */
public class MainPresenter {
    private MainView view;
    private final boolean disableWallpaper;

    public MainPresenter(MainView view, boolean disableWallpaper) {
        this.view = view;
        this.disableWallpaper = disableWallpaper;
        BusUtils.register(this);
    }

    /**
     * Tells every main screen to look at the Wi-Fi state again.
     */
    public static void notifyWifiState() {
        // Each registered presenter receives it on the main thread, whichever screen owns it.
        BusUtils.post(new WifiStateEvent());
    }

    public void requestWifiInfo() {
        if (view == null) {
            return;
        }
        // onWifiConnected fires only when a network is current; onWifiStateChanged follows in
        // either case.
        if (WifiConnector.current(AppGlobals.getAppContext()) != null) {
            view.onWifiConnected();
        }
        view.onWifiStateChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiStateEvent(WifiStateEvent event) {
        if (view != null) {
            view.onWifiStateChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWallpaperEvent(WallpaperEvent event) {
        // With disableWallpaper true, wallpaper events are dropped even while the view is alive.
        if (view != null && !disableWallpaper) {
            view.onWallpaperEvent(event);
        }
    }

    public void destroy() {
        BusUtils.unregister(this);
        view = null;
    }

    public static class WifiStateEvent {
    }

    public interface MainView {
        void onWifiConnected();

        void onWallpaperEvent(WallpaperEvent event);

        void onWifiStateChanged();
    }
}
