package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/** The answer of Permissions.check (see Permissions). */
public abstract class PermissionHandler {
    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
