/*
 * Puts a ClientConnection's client back into its disconnected state and then reports
 * Results.DISCONNECTED through that connection.
 */
package app.state;

public final class ResetRunnable implements Runnable {

    public final ClientConnection owner;

    public ResetRunnable(ClientConnection connection) {
        this.owner = connection;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ClientConnection connection = this.owner;
        // The state and service are reset before the result is reported, so code reacting to
        // DISCONNECTED sees the cleared client.
        connection.client.state = 0;
        connection.client.service = null;
        connection.reportResult(Results.DISCONNECTED);
    }
}
