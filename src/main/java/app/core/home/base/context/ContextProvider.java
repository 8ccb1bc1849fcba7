package app.core.home.base.context;

import android.app.Application;

import com.zenreren.adsdk.utils.XzAppUtils;

/**
 * Gives the process's Application without a stored context, from the framework's current application.
 */
public class ContextProvider {
    /**
     * Holds no state: every call asks XzAppUtils afresh.
     */
    private static final ContextProvider instance = new ContextProvider();

    public static ContextProvider getInstance() {
        return instance;
    }

    /**
     * The current Application, or null when the framework has none yet.
     */
    public Application getApplication() {
        return XzAppUtils.getApplication();
    }
}
