package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' Task, as far as the Firebase stand-ins need it: a task that is
 * complete from the start, with its result.
 */
public final class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public TResult getResult() {
        return result;
    }

    /**
     * This calls back at once on the calling thread; Play services posts the call to the main
     * thread.
     */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
