package lib.box.wifi.ui.home;

/**
 * Whether the home tab is the one shown on the main screen.
 */
public class HomeTabState {
    /**
     * Starts true: tab 0, the home tab, is the default first tab.
     */
    public static boolean isHomeTab = true;
}
