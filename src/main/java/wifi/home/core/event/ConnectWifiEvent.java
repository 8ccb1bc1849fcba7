package wifi.home.core.event;

/**
 * Posted on the event bus once a connection attempt has been handed to the system.
 */
public class ConnectWifiEvent {
}
