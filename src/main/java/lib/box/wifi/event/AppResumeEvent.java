package lib.box.wifi.event;

/**
 * Posted on the event bus when the main screen comes back after a pause.
 */
public class AppResumeEvent {
}
