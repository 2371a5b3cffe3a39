/*
 * The values a ClientConnection can report through reportResult.
 */
package app.state;

/** The results a ClientConnection reports. */
public enum Results {
    /**
     * The only value defined.
     */
    DISCONNECTED
}
