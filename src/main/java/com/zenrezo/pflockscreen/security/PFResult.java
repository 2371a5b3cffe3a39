/*
 * Immutable wrapper that carries one value, possibly null, to a PFPinCodeHelperCallback.
 */
package com.zenrezo.pflockscreen.security;

/** The answer of a PIN check. */
public class PFResult<T> {
    public final T value;

    public PFResult(T value) {
        this.value = value;
    }
}
