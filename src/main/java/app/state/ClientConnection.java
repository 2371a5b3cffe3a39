/*
 * Holds a client's state and service object and the last Results value reported for it.
 */
package app.state;

/**
 * A connection to a bound service client: the client's state and service, and the last result
 * reported.
 */
public class ClientConnection {
    public final Client client = new Client();
    /**
     * Null until reportResult is first called; each call overwrites it.
     */
    public Results lastResult;

    public void reportResult(Results result) {
        lastResult = result;
    }

    public static class Client {
        public int state;
        public Object service;
    }
}
