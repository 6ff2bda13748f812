/*
 * Stand-in for the XXPermissions library (com.hjq.permissions, not served by any registry here),
 * written from the app's callers. onDenied has a default body because the app also passes a
 * two-argument lambda.
 */
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions: the granted ones; all: every requested permission is granted. */
    void onGranted(@NonNull List<String> permissions, boolean all);

    /** permissions: the denied ones; never: the system will not ask again (settings page needed). */
    default void onDenied(@NonNull List<String> permissions, boolean never) {
    }
}
