package app.model;

/**
 * A network found by a scan; it keeps the password typed in for it until the connection is made.
 */
public class WifiConfig2 extends WifiConfig {
    /**
     * Sent by connect as the WEP key or the pre-shared key.
     */
    public String password = "";
}
