package lib.box.wifi.ui.view.tab;

/**
 * The tab the main screen's bottom navigation selects first.
 */
public class TabIndexHolder {
    /**
     * Starts at 0, the home tab.
     */
    public static int defaultTab = 0;

    public static void setDefaultTab(int tab) {
        defaultTab = tab;
    }
}
