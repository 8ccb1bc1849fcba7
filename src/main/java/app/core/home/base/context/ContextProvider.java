package app.core.home.base.context;

import android.app.Application;

/**
 * Gives the process's Application without a stored context, from the framework's current application.
 */
public class ContextProvider {
    private static final ContextProvider instance = new ContextProvider();

    public static ContextProvider getInstance() {
        return instance;
    }

    /**
     * The current Application, or null when the framework has none yet.
     */
    public Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
