/*
 * Wraps a weakly held Context to check runtime permissions through EasyPermissions, to request
 * them either directly or after an explanatory CommonDialog, and to open system or
 * manufacturer-specific settings screens when the user must change a permission, notification,
 * battery or auto-start setting. The request methods cast the held Context to Activity, so a
 * non-Activity Context makes the cast throw; that exception is caught and printed and no request
 * is sent. Dialogs appear only when the Context is a FragmentActivity. The isForbiddenDialog flag,
 * set at construction or later, turns off every dialog and toast this class shows, and it makes
 * showPermissionDialog request at once. Most navigation methods chain fallbacks: a vendor page,
 * then the app-details page, then the general Settings screen.
 */
package com.calvovo.lib_qccommon.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.easypermissions.EasyPermissions;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.lang.ref.WeakReference;

public class PermissionsManage {
    private final String TAG = PermissionsManage.class.getSimpleName();
    /**
     * Request codes passed to the system and echoed back with the permission result;
     * setPermissionFailure compares against the LOCATION and READ_PHONE_STATE values.
     */
    public static final int REQUEST_CODE_EXTERNAL_STORAGE = 0X01;
    public static final int REQUEST_CODE_LOCATION = 0X02;
    public static final int REQUEST_CODE_CAMERA = 0X03;
    public static final int REQUEST_CODE_READ_PHONE_STATE = 0X04;
    public static final int REQUEST_CODE_READ_SMS = 0X05;
    public static final int REQUEST_CODE_BIND_ACCESSIBILITY_SERVICE = 0X06;
    public static final int REQUEST_CODE_RECORD_AUDIO = 0X07;

    /**
     * Held weakly so this helper does not keep an Activity alive; each use calls get() again and
     * can see null once the Context is collected.
     */
    private WeakReference<Context> mContext = null;
    /**
     * Captured once at construction and used as the target package in every settings intent; it
     * stays null when a null Context is passed.
     */
    private String packageName;
    /**
     * When true, this class's own dialogs and success toast are suppressed and
     * showPermissionDialog requests immediately.
     */
    private boolean isForbiddenDialog = false;

    public PermissionsManage(Context context) {
        mContext = new WeakReference(context);

        if (mContext.get() != null) {
            packageName = mContext.get().getPackageName();
        }
    }

    /**
     * isForbiddenDialog 是否禁用自身dialog
     */
    public PermissionsManage(Context context, boolean isForbiddenDialog) {
        // Delegates so that packageName is captured the same way before the flag is stored.
        this(context);
        this.isForbiddenDialog = isForbiddenDialog;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 定位权限获取相关
    ///////////////////////////////////////////////////////////////////////////
    public boolean hasLocationPermissions() {
        try {
            // Only fine location is checked. Any exception is printed and reported as not granted,
            // so callers get false rather than a crash.
            return EasyPermissions.hasPermissions(mContext.get(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void showLocationPermissionDialog(final String rationale, final String permission) {
        // Goes straight to EasyPermissions with the location request code; unlike
        // showPermissionDialog, no CommonDialog comes first.
        showPermissionDialogCanCancel(rationale, REQUEST_CODE_LOCATION, permission);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 存储权限
    ///////////////////////////////////////////////////////////////////////////
    @Deprecated
    public boolean hasStoragePermissions() {
        try {
            return EasyPermissions.hasPermissions(mContext.get(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void showStoragePermissionDialog(String content) {
        // Routed through showPermissionDialog, so the write-storage request is preceded by a
        // CommonDialog unless dialogs are forbidden.
        showPermissionDialog(content, REQUEST_CODE_EXTERNAL_STORAGE, false,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 相机权限
    ///////////////////////////////////////////////////////////////////////////
    public boolean hasCameraPermission() {
        try {
            return EasyPermissions.hasPermissions(mContext.get(),
                    Manifest.permission.CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // READ_PHONE_STATE
    ///////////////////////////////////////////////////////////////////////////
    public boolean hasReadPhoneStatePermission() {
        try {
            return EasyPermissions.hasPermissions(mContext.get(),
                    Manifest.permission.READ_PHONE_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // READ_SMS
    ///////////////////////////////////////////////////////////////////////////
    public boolean hasReadMsgPermission() {
        try {
            return EasyPermissions.hasPermissions(mContext.get(),
                    Manifest.permission.READ_SMS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void showReadSMSPermissionDialog(final String rationale, String permission) {
        showPermissionDialogCanCancel(rationale, REQUEST_CODE_READ_SMS, permission);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 录音权限
    ///////////////////////////////////////////////////////////////////////////
    public boolean hasVoicePermission() {
        try {
            return EasyPermissions.hasPermissions(mContext.get(),
                    Manifest.permission.RECORD_AUDIO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setVoicePermission() {
        try {
            // Asks for microphone access through ActivityCompat with no rationale; the outcome
            // arrives in the Activity's permission-result callback under
            // REQUEST_CODE_RECORD_AUDIO.
            setPermissions(REQUEST_CODE_RECORD_AUDIO, Manifest.permission.RECORD_AUDIO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * type 请求码
     */
    public void showPermissionDialogCanCancel(String rationale, int type, String... permissionName) {
        try {
            // Passes the rationale and request code to EasyPermissions. The cast needs the held
            // Context to be an Activity, and any exception, such as a failed cast, is caught and
            // printed, leaving the request unsent.
            EasyPermissions.requestPermissions((Activity) mContext.get(), rationale,
                    type, permissionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * type 请求码
     */
    public void setPermissions(int type, String... permissionName) {
        try {
            // Asks the system directly, with no rationale step; it has the same Activity
            // requirement and exception handling as showPermissionDialogCanCancel.
            ActivityCompat.requestPermissions((Activity) mContext.get(), permissionName, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 某些活动显示自定义对话框
     */
    public void showPermissionDialog(final String msg, final int requestCode, boolean denied, final String... permission) {
        // The flag is true when this class's dialogs are forbidden, so the request goes out at
        // once without the explanatory dialog.
        if (isShowCustomDialog()) {
            setPermissions(requestCode, permission);
        } else {
            // Without a FragmentActivity no dialog is built and nothing is requested.
            if (mContext.get() instanceof FragmentActivity) {
                CommonDialog dialog = new CommonDialog(mContext.get());
                dialog.setTitle(StringUtils.getString(R.string.common_permission_application));
                dialog.setContent(msg);
                dialog.setRightTitle(StringUtils.getString(R.string.common_open));
                dialog.setLeftTitle(StringUtils.getString(R.string.matter_cancel));
                // The empty listener means cancelling makes no request.
                dialog.setLeftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                dialog.setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm passes the same message on as the rationale, along with the
                        // original request code, so the result callback sees that code.
                        showPermissionDialogCanCancel(msg, requestCode, permission);
                    }
                });
                dialog.show();
            }
        }
    }

    public void setForbiddenDialog(boolean forbiddenDialog) {
        // Read on every later call, so changing it governs the next dialog, toast or failure
        // prompt.
        isForbiddenDialog = forbiddenDialog;
    }

    /*
     * 为true时不显示自身dialog
     * */
    private boolean isShowCustomDialog() {
        // Returns the forbidden flag unchanged: true means skip the custom dialog.
        return isForbiddenDialog;
    }

    public void setPermissionSuccess(int requestCode) {
        // Shows a centred success toast for any request code unless dialogs are forbidden.
        if (!isForbiddenDialog) {
            ToastUtils.showCenter(StringUtils.getString(R.string.common_permission_opened_successfully));
        }
    }

    public void setPermissionFailure(int requestCode) {
        // Location denials never get a prompt here, whatever the flag is.
        if (requestCode == REQUEST_CODE_LOCATION) {
            return;
        }

        if (isForbiddenDialog) {
            return;
        }
        String msg = mContext.get().getString(R.string.permissions_tips_error);
        // For READ_PHONE_STATE a phone-state label is placed in front of the base error text;
        // every other code gets the base text alone.
        if (requestCode == REQUEST_CODE_READ_PHONE_STATE) {
            msg = StringUtils.getString(R.string.common_du_qu_shou_ji_zhuang_tai) + msg;
        }
        if (mContext.get() instanceof FragmentActivity) {
            CommonDialog dialog = new CommonDialog(mContext.get());
            dialog.setTitle(StringUtils.getString(R.string.common_permission_application));
            dialog.setContent(msg);
            dialog.setRightTitle(StringUtils.getString(R.string.common_open));
            dialog.setLeftTitle(StringUtils.getString(R.string.matter_cancel));
            // Confirm sends the user into the permission-editor chain in getMiuiPermission, which
            // falls back to the app-details page and then to general Settings.
            dialog.setConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMiuiPermission();
                }
            });
            dialog.show();
        }
    }

    /**
     * Xiaomi
     */
    private void getMiuiPermission() {
        // Returns quietly once the Context has been collected, since every branch below starts an
        // activity from it.
        if (mContext.get() == null) {
            return;
        }
        try {
            // First tries a manufacturer permission-editor activity and passes this app's package
            // so the editor opens on it; NEW_TASK lets a non-Activity Context start it.
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", packageName);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.get().startActivity(localIntent);
        } catch (Exception e) {
            try {
                // A second editor class with the same action and extra is tried when the first one
                // is absent or fails to start.
                Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                localIntent.putExtra("extra_pkgname", packageName);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.get().startActivity(localIntent);
            } catch (Exception e1) { // Otherwise jump to application details
                gotoAppDetailSetting();
            }
        }
    }

    private void gotoMeizuPermission() {
        if (mContext.get() == null) {
            return;
        }
        // Vendor security-centre action for this package; if starting it fails, the app-details
        // page is opened instead.
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("packageName", packageName);
        try {
            mContext.get().startActivity(intent);
        } catch (Exception e2) {
            gotoAppDetailSetting();
        }
    }

    private void gotoHuaweiPermission() {
        if (mContext.get() == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
            intent.setComponent(comp);
            mContext.get().startActivity(intent);
        } catch (Exception e) {
            // The fallback here is general Settings rather than the app-details page.
            mContext.get().startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    public boolean hasPermission(String permission) {
        try {
            return EasyPermissions.hasPermissions(mContext.get(), permission);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 通知栏权限的判断
    ///////////////////////////////////////////////////////////////////////////
    public boolean hasNotifySetting() {
        // Reports the app-wide notification switch as NotificationManagerCompat sees it.
        NotificationManagerCompat manager = NotificationManagerCompat.from(mContext.get());
        return manager.areNotificationsEnabled();
    }

    public void setNotifyPermission() {
        Intent intent;
        try {
            intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // From API 26 (O) the android.provider extra keys are used; earlier releases get the
            // app_package and app_uid keys.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
                intent.putExtra("android.provider.extra.CHANNEL_ID", mContext.get().getApplicationInfo().uid);
            } else {
                intent.putExtra("app_package", packageName);
                intent.putExtra("app_uid", mContext.get().getApplicationInfo().uid);
            }
            String MI6MODEL = "MI 6";
            String MI8MODEL = "MI 8";
            // Two specific device models go to general Settings instead: the first on any release,
            // the second only below API 28 (P).
            if(MI6MODEL.equals(Build.MODEL) || (MI8MODEL.equals(Build.MODEL) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P)){
                gotoSystemSetting();
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.get().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 失败时跳转到应用详情页
            gotoAppDetailSetting();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 电池白名单相关
    ///////////////////////////////////////////////////////////////////////////

    public void gotoSettingPage(String admin) {
        gotoBatterySetting();
    }

    public boolean hasBatteryProtect() {
        // True only when the system reports this package as ignoring battery optimizations; below
        // API 23 (M) that query does not exist and the result stays false.
        PowerManager powerManager = (PowerManager) mContext.get().getSystemService(Context.POWER_SERVICE);
        boolean isIgnoringBatteryOptimizations = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(packageName);
        }
        return isIgnoringBatteryOptimizations;
    }

    public void gotoBatteryProtect() {
        try {
            // Opens, by its flattened component name, the settings activity that lists apps exempt
            // from optimization; if that fails, the battery settings screen is tried next.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = ComponentName
                    .unflattenFromString("com.android.settings/.Settings$HighPowerApplicationsActivity");
            intent.setComponent(cn);
            mContext.get().startActivity(intent);
        } catch (Exception e) {
            gotoBatterySetting();
        }
    }

    public void gotoBatterySetting() {
        try {
            // Below API 23 nothing is started and no fallback runs; from 23 the BatteryInfo action
            // is tried, and a failure falls back to general Settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent("com.android.settings.BatteryInfo");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.get().startActivity(intent);
            }
        } catch (Exception e) {
            gotoSystemSetting();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 设置相关
    ///////////////////////////////////////////////////////////////////////////


    /**
     * 自动启动管理
     */
    public void gotoAutorunPage() {

        // The brand check comes first: one brand goes straight to general Settings, and the others
        // get their vendor auto-start or permission screen through an explicit component or
        // action.
        if (DeviceUtils.Brand.isBrandHUAWEI()) {
            gotoSystemSetting();
        } else {
            Intent intent = new Intent();
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Stays null for branches that set only an action, so the setComponent(null) call
                // below leaves the intent to be resolved by its action.
                ComponentName componetName = null;
                if (DeviceUtils.Brand.isBrandXIAOMI()) {
                    // 小米MIUI
                    componetName = new ComponentName("com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity");
                } else if (DeviceUtils.getMobileBrand("Letv")) {
                    // 乐视
                    intent.setAction("com.letv.android.permissionautoboot");
                } else if (DeviceUtils.Brand.isBrandSAMSUNG()) {
                    // 三星
                    componetName = new ComponentName("com.samsung.android.sm_cn",
                            "com.samsung.android.sm.ui.ram.AutoRunActivity");
                } else if (DeviceUtils.Brand.isBrandHUAWEI()) {
                    // 华为
                    componetName = new ComponentName("com.huawei.systemmanager",
                            "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                } else if (DeviceUtils.Brand.isBrandVIVO()) {
                    // VIVO
                    gotoAppDetailSetting();
                } else if (DeviceUtils.Brand.isBrandMEIZU()) {
                    // 魅族
                    componetName = ComponentName
                            .unflattenFromString("com.meizu.safe/.permission.PermissionMainActivity");
                } else if (DeviceUtils.Brand.isBrandOPPO()) {
                    // OPPO
                    componetName = ComponentName
                            .unflattenFromString("com.coloros.safecenter/com.coloros.privacypermissionsentry.PermissionTopActivity");
                } else if (DeviceUtils.Brand.isBrand360()) {
                    // 360
                    componetName = new ComponentName("com.yulong.android.coolsafe",
                            ".ui.activity.autorun.AutoRunListActivity");
                } else {
                    // Brands not matched above get the standard app-details page for this package.
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", packageName, null);
                    intent.setData(uri);
                }
                // Applied after the branch so that the chosen component, or null, takes effect;
                // any failure to start falls back to general Settings.
                intent.setComponent(componetName);
                mContext.get().startActivity(intent);
            } catch (Exception e) {
                gotoSystemSetting();
            }
        }
    }

    public void gotoOtherrunPage() {
        // Uses the same brand table style as gotoAutorunPage. A brand that is not listed leaves
        // the intent with no action or component, so startActivity throws and the catch opens
        // general Settings.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (DeviceUtils.Brand.isBrandXIAOMI()) {//小米系统
            intent.setComponent(new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } else if (DeviceUtils.Brand.isBrandHUAWEI()) {//华为手机
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        } else if (DeviceUtils.Brand.isBrandVIVO()) {//vivo手机
            intent.setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.MainActivity"));
        } else if (DeviceUtils.getMobileBrand("ZTE")) {//中兴手机
            intent.setComponent(new ComponentName("com.zte.heartyservice",
                    "com.zte.heartyservice.autorun.AppAutoRunManager"));
        } else if (DeviceUtils.getMobileBrand("F")) {
            intent.setComponent(new ComponentName("com.gionee.softmanager",
                    "com.gionee.softmanager.oneclean.AutoStartMrgActivity"));
        } else if (DeviceUtils.Brand.isBrandOPPO()) {//OPPO手机
            intent.setComponent(ComponentName.unflattenFromString("com.coloros.safecenter/com.coloros.privacypermissionsentry.PermissionTopActivity"));
        }

        try {
            mContext.get().startActivity(intent);
        } catch (Exception e) {//抛出异常就直接打开设置页面
            gotoSystemSetting();
        }
    }

    private void gotoManagerSettingIntent() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (DeviceUtils.Brand.isBrandXIAOMI()) {//小米系统
            intent.setComponent(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } else if (DeviceUtils.Brand.isBrandHUAWEI()) {//华为手机
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        } else if (DeviceUtils.Brand.isBrandVIVO()) {//vivo手机
            intent.setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.MainActivity"));
        } else if (DeviceUtils.getMobileBrand("ZTE")) {//中兴手机
            intent.setComponent(new ComponentName("com.zte.heartyservice",
                    "com.zte.heartyservice.autorun.AppAutoRunManager"));
        } else if (DeviceUtils.getMobileBrand("F")) {
            intent.setComponent(new ComponentName("com.gionee.softmanager",
                    "com.gionee.softmanager.oneclean.AutoStartMrgActivity"));
        } else if (DeviceUtils.Brand.isBrandOPPO()) {//OPPO手机
            // The last brand branch replaces the whole intent with the launch intent
            // PackageManager returns for that package, instead of setting a component.
            intent = mContext.get().getPackageManager().getLaunchIntentForPackage("com.coloros.phonemanager");
        }
        try {
            mContext.get().startActivity(intent);
        } catch (Exception e) {//抛出异常就直接打开设置页面
            gotoSystemSetting();
        }
    }

    public void gotoSystemSetting() {
        Intent intent;
        // Last step of the fallback chains. It catches nothing, so a failure to start Settings
        // reaches whoever called it.
        intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.get().startActivity(intent);
    }

    public void gotoAppDetailSetting() {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package: URI for this app selects its details page; a failure drops to general
            // Settings.
            Uri uri = Uri.fromParts("package", packageName, null);
            intent.setData(uri);
            mContext.get().startActivity(intent);
        } catch (Exception e) {
            gotoSystemSetting();
        }
    }

    public static boolean hasUserStatePermission(Context context) {
        // Static and given its own Context, so it works without an instance. The usage-stats
        // app-op is queried only above API 19 (KITKAT); otherwise mode keeps its initial 0, which
        // equals MODE_ALLOWED, so the result is true.
        AppOpsManager appOps = (AppOpsManager)
                context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = 0;
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), context.getPackageName());
        }
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    public static boolean hasDrawOverlaysPermission(Context context) {
        // Below API 23 (M) drawing overlays needs no runtime grant, so true is returned; from 23
        // on, Settings.canDrawOverlays decides.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return true;
        } else {
            return Settings.canDrawOverlays(context);
        }
    }
}
