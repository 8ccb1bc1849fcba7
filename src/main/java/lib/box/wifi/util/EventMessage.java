package lib.box.wifi.util;

/**
 * A coded message on the event bus; 266 tells that no Wi-Fi network is known.
 */
public class EventMessage {
    /**
     * Listeners such as HomeFragment refresh on any code.
     */
    public final int code;

    public EventMessage(int code) {
        this.code = code;
    }
}
