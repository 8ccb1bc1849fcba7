/*
 * Holds one lazily created instance; each start call runs a new CityFetchTask, so calling start
 * twice fetches twice.
 */
package app.core.home.util;

import net.ellazo.CityFetchTask;

/**
 * Starts the app's background tasks: the city fetch.
 */
public class TaskScheduler {
    public static TaskScheduler instance;

    public static TaskScheduler getInstance() {
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    public void start() {
        new CityFetchTask().execute();
    }
}
