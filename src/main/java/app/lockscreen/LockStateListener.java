/*
 * Callbacks that AppLifecycleTracker makes on each activity start and after the last activity
 * stops.
 */
package app.lockscreen;

public interface LockStateListener {
    void onStopped();
    void onStarted();
    void onHotStart();
}
