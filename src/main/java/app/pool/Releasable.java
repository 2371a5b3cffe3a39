package app.pool;

public abstract class Releasable {

    /**
     * Throws if the resource has already been released.
     */
    public abstract void release();

    /**
     * Utility class to encapsulate state regarding whether or not a pooled resource has been released
     * more than once.
     */
    public static class TrackedReleasable extends Releasable {
        /**
         * Set by the pool on acquire and release. It is volatile so a check on another thread sees
         * the latest mark.
         */
        public volatile boolean release;

        @Override
        public void release() {
            // Only detects a second release; it never sets the flag itself.
            if (release) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
