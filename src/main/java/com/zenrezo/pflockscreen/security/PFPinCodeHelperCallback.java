/*
 * One-method callback that PFSecurityManager calls synchronously, before its own call returns.
 */
package com.zenrezo.pflockscreen.security;

/** Receives the answer of PFSecurityManager. */
public interface PFPinCodeHelperCallback<T> {
    void onResult(PFResult<T> result);
}
