/*
 * Runs Android runtime permission requests for subclass activities and reports the outcome through
 * one PermissionsResultListener. A caller passes permissions, a request code and a listener to
 * performRequestPermissions. On API 23 and above it checks which permissions are missing, may show
 * a non-cancelable explanation dialog, then asks the system; older versions report all granted at
 * once. The code and listener are kept in fields, so only the latest request is tracked. Helpers
 * also check grants or filter a list down to the denied permissions.
 */
package com.calvovo.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calvovo.library.widght.PermissionNoticeDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePermissionsActivity extends BaseActivity {
    /**
     * Listener and code from the latest performRequestPermissions call. A second call before the
     * first result arrives replaces both, so the earlier caller gets no callback.
     */
    private PermissionsResultListener mListener;
    private int mRequestCode;
    private static final int BAI_DU_REQUEST = 65536;

    /**
     * 应用权限申请
     *
     * @param title       申请说明
     * @param permissions 申请的权限
     * @param requestCode 请求码
     * @param listener    权限申请结果回调
     */
    public void performRequestPermissions(String title, String[] permissions, int requestCode, PermissionsResultListener listener) {
        // A null or empty array returns without touching the stored code or listener and without
        // any callback.
        if (null == permissions || permissions.length == 0) {
            return;
        }
        this.mRequestCode = requestCode;
        this.mListener = listener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The value is true when at least one permission is still missing, so the true branch
            // asks for them and the false branch reports success.
            boolean hasPermissions = checkEachSelfPermission(permissions);
            if (hasPermissions) {
                //缺少所需权限，发起申请
                requestEachPermissions(title, permissions, requestCode);
            } else {
                //已经拥有所需权限，开始执行相应操作
                if (null != mListener) {
                    mListener.onPermissionAllGranted();
                }
            }
        } else {
            //已经拥有所需权限，开始执行相应操作
            if (null != mListener) {
                // Below API 23 permissions are granted at install time, so success is reported
                // without checking.
                mListener.onPermissionAllGranted();
            }
        }
    }

    /**
     * 应用权限申请
     *
     * @param title       申请说明
     * @param permissions 申请的权限
     * @param requestCode 请求码
     * @param listener    权限申请结果回调
     */
    public void performRequestPermissions(Activity activity, String title, String[] permissions, int requestCode, PermissionsResultListener listener) {
        // Same flow as the overload above, except that the system request is made from the given
        // activity when it is not null.
        if (null == permissions || permissions.length == 0) {
            return;
        }
        this.mRequestCode = requestCode;
        this.mListener = listener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermissions = checkEachSelfPermission(permissions);
            if (hasPermissions) {
                //缺少所需权限，发起申请
                requestEachPermissions(activity, title, permissions, requestCode);
            } else {
                //已经拥有所需权限，开始执行相应操作
                if (null != mListener) {
                    mListener.onPermissionAllGranted();
                }
            }
        } else {
            //已经拥有所需权限，开始执行相应操作
            if (null != mListener) {
                mListener.onPermissionAllGranted();
            }
        }
    }


    private void requestEachPermissions(String title, final String[] permissions, final int requestCode) {
        // The dialog appears only when a title is given and the system says at least one
        // permission needs a rationale; otherwise the system prompt is shown directly.
        if (!TextUtils.isEmpty(title) && shouldShowRequestPermissionRationale(permissions)) {
            showRationaleDialog(title, permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(context, permissions, requestCode);
        }
    }

    private void requestEachPermissions(Activity activity, String title, final String[] permissions, final int requestCode) {
        if (!TextUtils.isEmpty(title) && shouldShowRequestPermissionRationale(permissions)) {
            // On this path the activity argument is not used: after the dialog, the request is
            // made from context.
            showRationaleDialog(title, permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity == null ? context : activity, permissions, requestCode);
        }
    }

    /**
     * 申请权限之前的说明弹窗
     *
     * @param title
     * @param permissions
     * @param requestCode
     */
    private void showRationaleDialog(String title, final String[] permissions, final int requestCode) {
        final PermissionNoticeDialog dialog = new PermissionNoticeDialog(context);
        dialog.show();
        // Not cancelable, so back or outside taps cannot close it; the allow button is the only
        // path shown here that dismisses it and starts the request.
        dialog.setCancelable(false);
        dialog.setTitleText(title);
        dialog.setOnAllowClick(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                ActivityCompat.requestPermissions(BasePermissionsActivity.this.context, permissions, requestCode);
            }
        });
    }

    /**
     * 是否需要向用户说明权限用途
     *
     * @param permissions
     * @return
     */
    private boolean shouldShowRequestPermissionRationale(String[] permissions) {
        // Returns true on the first permission that needs an explanation; an empty array gives
        // false.
        for (String per : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, per)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查每项权限
     *
     * @param permissions
     * @return
     */
    private boolean checkEachSelfPermission(String... permissions) {
        // Inverse of hasPermissions: true as soon as one permission is not granted, false when all
        // are granted or the array is empty.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否拥有权限
     *
     * @param perms
     * @return
     */
    protected boolean hasPermissions(String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Activity中处理权限申请结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are passed to super only and produce no callback.
        if (requestCode == mRequestCode) {
            // An empty grantResults array counts as all granted here, because the loop finds no
            // denial.
            if (checkEachPermissionsGranted(grantResults)) {
                if (null != mListener) {
                    mListener.onPermissionAllGranted();
                }
            } else {
                if (null != mListener) {
                    // At least one denial: the raw results go to the listener, in the same order
                    // as the permissions array.
                    mListener.onPermissionGranted(grantResults);
                }
            }
        }
    }

    /**
     * * 判断是否需要添加权限,每次判断一个权限,逐次添加
     * * @param permissionsList 保存待添加进去的权限列表
     * * @param permission 检查这个权限是否拥有,没有拥有添加进permissionsList
     * *
     */
    public boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // Returns false only when the permission is missing and no rationale is needed, after
        // adding it to the list. Granted permissions and ones needing a rationale return true and
        // are not added. With a single String, the call below resolves to the platform Activity
        // method, not the array helper in this class.
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            // Check for Rationale Option
            if (shouldShowRequestPermissionRationale(permission))
                return true;
            permissionsList.add(permission);
            return false;
        }
        return true;
    }

    /**
     * 检查每项权限申请结果是否拥有
     *
     * @param grantResults
     * @return
     */
    private boolean checkEachPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 返回待申请权限列表
     *
     * @param perms
     * @param context
     * @return
     */
    public static String[] getPermissionList(String[] perms, Context context) {
        // Keeps input order. For example, {A, B, C} with only B granted returns {A, C}, and an
        // all-granted input returns an empty array.
        List<String> permissionlist = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                permissionlist.add(perm);
            }
        }
        return permissionlist.toArray(new String[permissionlist.size()]);
    }

    /**
     * onPermissionAllGranted fires when nothing is missing or every result is granted.
     * onPermissionGranted gets the raw results when at least one is denied.
     */
    public interface PermissionsResultListener {
        /**
         * 存在未授予的权限时回调各项申请结果
         *
         * @param grantResults
         */
        void onPermissionGranted(int[] grantResults);

        /**
         * 所有权限均已授予
         */
        void onPermissionAllGranted();
    }

}
