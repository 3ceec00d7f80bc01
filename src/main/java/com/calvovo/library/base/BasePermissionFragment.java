/*
 * Permission request layer over BaseFragment. performRequestPermissions stores the request code
 * and listener; on API 23 and above it asks the system only when some permission is not yet
 * granted, first showing a PermissionNoticeDialog when a rationale text is given and the system
 * says one is due. onRequestPermissionsResult checks the stored code and tells the listener
 * whether every result was granted. Only one request code and listener are kept at a time, so a
 * new call replaces the earlier ones.
 */
package com.calvovo.library.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calvovo.library.widght.PermissionNoticeDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePermissionFragment<A extends BaseActivity> extends BaseFragment {
    private static final int BAI_DU_REQUEST = 0x00010000;
    /**
     * Listener and request code from the latest performRequestPermissions call, read back in
     * onRequestPermissionsResult.
     */
    private BasePermissionsActivity.PermissionsResultListener mListener;
    private int mRequestCode;

    public BasePermissionFragment() {
        super();
    }

    /**
     * request permission
     *
     * @param rationale      Prompt why you need this permission
     * @param permissions    Requested permission list
     * @param requestCode    permission requestCode
     * @param Callback       for permission result
     */
    public void performRequestPermissions(String rationale, String[] permissions, int requestCode, BasePermissionsActivity.PermissionsResultListener Callback) {
        // A null or empty list returns without storing anything or calling the listener.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        this.mRequestCode = requestCode;
        this.mListener = Callback;
        // Below API 23 permissions are granted at install time, so the listener is told all are
        // granted right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // True when at least one permission is missing; the whole array is then requested,
            // including the ones already granted.
            if (checkEachSelfPermission(permissions)) {
                requestEachPermissions(rationale, permissions, requestCode);
            } else {
                if (null != mListener) {
                    mListener.onPermissionAllGranted();
                }
            }
        } else {
            if (null != mListener) {
                mListener.onPermissionAllGranted();
            }
        }
    }

    /**
     * Request permission individually if you have not obtained authorization
     *
     * @param rationale
     * @param permissions
     * @param requestCode
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestEachPermissions(String rationale, String[] permissions, int requestCode) {
        //First refuse, but need to explain to the user why you need this permission
        if (!TextUtils.isEmpty(rationale) && shouldShowRequestPermissionRationale(permissions)) {
            showRationaleDialog(rationale, permissions, requestCode);
        } else {
            // Fragment.requestPermissions sends the result to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(permissions, requestCode);
        }
    }

    private void showRationaleDialog(String rationale, final String[] permissions, final int requestCode) {
        // The dialog is shown before its text is set and cannot be cancelled; the allow button
        // dismisses it and then starts the system request.
        final PermissionNoticeDialog dialog = new PermissionNoticeDialog(context);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setTitleText(rationale);
        dialog.setOnAllowClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requestPermissions(permissions, requestCode);
            }
        });
    }

    /**
     * @param permissions
     * @return
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean shouldShowRequestPermissionRationale(String[] permissions) {
        for (String permission : permissions) {
            // Uses the framework's single-permission check and returns true as soon as any
            // permission needs an explanation.
            if (shouldShowRequestPermissionRationale(permission))
                return true;
        }
        return false;
    }

    /**
     * Check each permission individually
     *
     * @param permissions
     * @return
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkEachSelfPermission(String[] permissions) {
        for (String permission : permissions) {
            // Example: with CAMERA granted and RECORD_AUDIO denied, the loop returns true at
            // RECORD_AUDIO.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == mRequestCode) {
            // An empty grantResults array passes this check, so the listener receives
            // onPermissionAllGranted in that case.
            if (checkEachPermissionsGranted(grantResults)) {
                if (null != mListener) {
                    mListener.onPermissionAllGranted();
                }
            } else {
                if (null != mListener) {
                    // When any result is denied, the raw results array is passed on so the
                    // listener can tell which ones failed.
                    mListener.onPermissionGranted(grantResults);
                }
            }
        }
    }

    private boolean checkEachPermissionsGranted(int[] grantResults) {
        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Get the permissions that are not yet granted.
     *
     * @param permissions
     * @param context
     * @return
     */
    public static String[] getPermissionList(String[] permissions, Context context) {
        // Example: for {A granted, B denied} the result is {B}; an input whose permissions are all
        // granted gives an empty array.
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(permission);
            }
        }
        String[] pers = new String[needRequestPermissionList.size()];
        return needRequestPermissionList.toArray(pers);
    }

}
