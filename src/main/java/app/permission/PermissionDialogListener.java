/*
 * Handles a button click on a permission rationale dialog: the positive button asks for the same
 * permissions again through PermissionRequester, using the host chosen at construction, and any
 * other button reports the whole permission set as denied to the callbacks. Each constructor picks
 * the host once from the dialog fragment, so the host is fixed before onClick runs.
 */
package app.permission;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.Arrays;

import permissionhelper.PermissionRequester;

/**
 * Click listener for positive/negative dialog results
 */
public class PermissionDialogListener implements DialogInterface.OnClickListener {
    /**
     * Holds an androidx Fragment or an Activity; on the positive button onClick throws for
     * anything else, including null when the dialog fragment had no activity.
     */
    public Object host;
    public ImmersionBarHelper request;
    public AppConfig.PermissionCallbacks callbacks;

    /**
     * getParentFragment() is checked only here, so moving the dialog to another parent later does
     * not change the host.
     */
    public PermissionDialogListener(PermissionDialogFragmentCompat dialogFragment, ImmersionBarHelper request,
                                    AppConfig.PermissionCallbacks callbacks, AppConfig.Callback appRateCallbacks) {
        // Prefer the parent fragment as host, otherwise the activity
        this.host = dialogFragment.getParentFragment() != null
                ? dialogFragment.getParentFragment() : dialogFragment.getActivity();
        this.request = request;
        this.callbacks = callbacks;
    }

    /**
     * For this dialog fragment type the host is always its activity, never a parent fragment.
     */
    public PermissionDialogListener(PermissionDialogFragment dialogFragment, ImmersionBarHelper request,
                                    AppConfig.PermissionCallbacks callbacks, AppConfig.Callback appRateCallbacks) {
        this.host = dialogFragment.getActivity();
        this.request = request;
        this.callbacks = callbacks;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int requestCode = this.request.requestCode;
        // Only BUTTON_POSITIVE asks again; negative, neutral or any other value takes the denied
        // path.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String[] permissions = request.permissions;
            // The androidx Fragment check comes first, so a platform android.app.Fragment host
            // matches neither branch and reaches the exception.
            if (this.host instanceof androidx.fragment.app.Fragment) {
                PermissionRequester.forFragment(((androidx.fragment.app.Fragment) this.host)).requestPermissions(requestCode, permissions);
            } else if (this.host instanceof Activity) {
                PermissionRequester.forActivity(((Activity) this.host)).requestPermissions(requestCode, permissions);
            } else {
                throw new RuntimeException("Host must be an Activity or Fragment!");
            }
        } else {
            notifyPermissionsDenied();
        }
    }

    /**
     * 拒绝授权
     */
    public final void notifyPermissionsDenied() {
        // Without callbacks a denial is dropped; with them, the list is a fixed-size view over
        // request.permissions, so callers cannot add or remove entries.
        if (callbacks != null) {
            callbacks.onPermissionsDenied(request.requestCode,
                    Arrays.asList(request.permissions));
        }
    }
}
