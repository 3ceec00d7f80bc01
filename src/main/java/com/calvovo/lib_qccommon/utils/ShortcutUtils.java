/*
 * Pins a home-screen shortcut that opens an activity for an applet id, with an icon and label
 * looked up from that id. The three-argument addShortcut shows an optional notice dialog and then
 * takes one of two paths. Below API 26 it checks the launcher's favorites provider by label
 * (isShortCutExist, getAuthority) and broadcasts an install action. From API 26 it checks pinned
 * shortcuts by the id FAST_APP_ID + appID and asks ShortcutManager to pin one. The two-argument
 * overload first resolves the target activity class name through a reflectively created
 * IAppletsMainProvider.
 */
package com.calvovo.lib_qccommon.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.impl.IAppletsMainProvider;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.dialog.TableTopNoticeDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.List;

public class ShortcutUtils {
    private static final String TAG = "ShortcutUtils";


    /**
     * 添加快捷方式到桌面
     *
     * @param curActivity    当前运行Activity
     * @param targetActivity 跳转至指定的Acticity
     * @param appID          小程序id
     */
    public static <T> void addShortcut(Activity curActivity, Class<T> targetActivity, String appID) {
        // Passes the fully qualified class name, so the target must be an activity in the calling
        // context's package for setClassName to resolve it.
        addShortcut(curActivity, targetActivity.getName(), appID);
    }

    /**
     * 添加快捷方式到桌面
     *
     * @param mContext      Activity
     * @param targetPath      跳转至指定的Acticity
     */
    public static void addShortcut(Context mContext, String targetPath,String appID) {
        // appID must not be null, because switching on a null String throws NullPointerException
        // in both lookups. Ids with no case fall back to the default icon and label.
        Bitmap bitmap = getJumpActivityBitByAppId(appID);
        String shortCutName = getAppletNameByAppId(appID);
        // The dialog is shown before any existence check, so it appears even when the shortcut
        // turns out to be already added.
        if (UserInfoPref.getInstance().getShowTableDialog()) {
            new TableTopNoticeDialog(mContext).show();
        }
        //快捷方式启动的Intent
        Intent shortcutIntent = new Intent();
        shortcutIntent.setClassName(mContext, targetPath);
        // The shortcut intent is built once and shared by both paths: as EXTRA_SHORTCUT_INTENT
        // before API 26, and as the ShortcutInfo intent and success callback from API 26.
        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        shortcutIntent.putExtra("BASE_BEAN", "CESHI");
        // Build.VERSION_CODES.O is API 26; ShortcutManager.requestPinShortcut only exists from
        // that level.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //判断桌面是否已经添加过快捷方式
            if (isShortCutExist(mContext, shortCutName)) {
                ToastUtils.show(StringUtils.getString(R.string.common_added));
            } else {
                //Android 8.0之前 使用Action方式定义行为
                Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortCutName);//快捷方式的名字
                // Asks the launcher not to create a second copy with the same name and intent;
                // launchers may ignore this extra, which is why isShortCutExist is checked first.
                intent.putExtra("duplicate", false);//不允许重复创建
                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);//快捷方式的icon
                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);//快捷方式启动的Intent
                //发送广播
                mContext.sendBroadcast(intent);
            }
        } else {
            //安卓8.0之后 使用ShortcutManager来创建快捷方式
            ShortcutManager shortcutManager = (ShortcutManager) mContext.getSystemService(Context.SHORTCUT_SERVICE);
            // getSystemService can return null for this service, and the method then returns
            // without any toast or shortcut.
            if (shortcutManager == null) {
                Log.e(TAG, "Create shortcut failed.ShortcutManager is null.");
                return;
            }

            //判断桌面是否已经添加过快捷方式
            boolean isPinned = false;
            // The loop keeps scanning after a match and only needs to find one shortcut whose id
            // equals the prefixed id; for appID "15" it looks for "fast_app_id15".
            List<ShortcutInfo> shortcuts = shortcutManager.getPinnedShortcuts();
            if (shortcuts.size() != 0) {
                for (ShortcutInfo shortcut : shortcuts) {
                    if ((FAST_APP_ID + appID).equals(shortcut.getId())) {
                        isPinned = true;
                    }
                }
            }
            if (isPinned) {
                ToastUtils.show(StringUtils.getString(R.string.common_added));
            } else {
                // The launcher decides whether it supports pin requests; when it doesn't, the user
                // gets the unsupported toast and nothing is pinned.
                if (shortcutManager.isRequestPinShortcutSupported()) {
                    // ShortcutInfo.Builder.setIntent rejects an intent with no action, so build()
                    // would throw without this line.
                    shortcutIntent.setAction(Intent.ACTION_VIEW);//必须要这个
                    // The shortcut id must use the same FAST_APP_ID + appID form as the pinned
                    // check above, or an existing shortcut would not be recognised.
                    ShortcutInfo mShortcutInfo = new ShortcutInfo.Builder(mContext, FAST_APP_ID + appID)
                            .setShortLabel(shortCutName)
                            //快捷方式显示的名字
                            .setIcon(Icon.createWithBitmap(bitmap))//快捷方式显示的logo
                            .setIntent(shortcutIntent)
                            .setLongLabel(shortCutName)
                            .build();

                    // The IntentSender fires only after the shortcut is pinned, which launches the
                    // same target activity. FLAG_IMMUTABLE is required for PendingIntents on API
                    // 31 and above.
                    PendingIntent successCallback = PendingIntent.getActivity(mContext, 0,
                            shortcutIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    //动态添加快捷方式
                    shortcutManager.requestPinShortcut(mShortcutInfo,
                            successCallback.getIntentSender());
                } else {
                    //当前Launcher不支持的处理逻辑
                    ToastUtils.show(StringUtils.getString(R.string.common_the_device_does_not_support));
                }
            }
        }
    }

    /**
     * Prefix for shortcut ids; changing it stops the pinned check from matching shortcuts already
     * on users' home screens.
     */
    private static final String FAST_APP_ID = "fast_app_id";

    /**
     * Each call decodes a new Bitmap from the application's resources. For example "15" gives
     * gj_icon_xcx_quick_15, and "58" gives gj_icon_xcx_quick_39. Ids such as "4", "13" or "35"
     * have a label in getAppletNameByAppId but no case here, so they get ic_launcher.
     */
    private static Bitmap getJumpActivityBitByAppId(String appId) {
        switch (appId) {
            case "15":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_15);
            case "11":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_11);
            case "10":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_10);
            case "14":
                return BitmapFactory.
                        decodeResource(BaseApplication.getInstance().getResources(), R.drawable.gj_icon_xcx_quick_14);

            case "36":
                return BitmapFactory.
                        decodeResource(BaseApplication.getInstance().getResources(), R.drawable.gj_icon_xcx_quick_36);
            case "37":
                return BitmapFactory.
                        decodeResource(BaseApplication.getInstance().getResources(), R.drawable.gj_icon_xcx_quick_37);
            case "12":
                return BitmapFactory.
                        decodeResource(BaseApplication.getInstance().getResources(), R.drawable.gj_icon_xcx_quick_12);

            case "40":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_40);

            case "41":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_41);

            case "42":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_42);

            case "43":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_43);

            case "44":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_44);

            case "45":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_45);

            case "46":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_46);

            case "47":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_47);

            case "48":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_48);

            case "49":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_49);

            case "33":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_33);

            case "31":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_31);

            case "30":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_30);

            case "32":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_32);

            case "34":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_34);

            case "58":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_39);
            case "54":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_54);
            case "55":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_55);
            case "51":
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.gj_icon_xcx_quick_51);

            default:
                return BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.ic_launcher);
        }
    }


    /**
     * Maps an applet id to a localized shortcut label, for example "10" to common_applet_bill.
     * Unknown ids return common_chronological_order. The label is used as both the short and the
     * long label.
     */
    public static String getAppletNameByAppId(String appId) {
        switch (appId) {
            case "4":
                return StringUtils.getString(R.string.planPage_birthday);
            case "5":
                return StringUtils.getString(R.string.planPage_festival);
            case "6":
                return StringUtils.getString(R.string.common_applet_clock);
            case "10":
                return StringUtils.getString(R.string.common_applet_bill);
            case "11":
                return StringUtils.getString(R.string.common_applet_aunt);
            case "12":
                return StringUtils.getString(R.string.planPage_anniversary);
            case "13":
                return StringUtils.getString(R.string.common_countdown_days);
            case "14":
                return StringUtils.getString(R.string.common_applet_work_rest);
            case "15":
                return StringUtils.getString(R.string.common_applet_school_timetable);
            case "30":
                return StringUtils.getString(R.string.common_applet_drinkwater);
            case "31":
                return StringUtils.getString(R.string.common_applet_read);
            case "32":
                return StringUtils.getString(R.string.common_take_medicine);
            case "33":
                return StringUtils.getString(R.string.common_applet_lifeday);
            case "34":
                return StringUtils.getString(R.string.common_applet_work_shift);
            case "35":
                return StringUtils.getString(R.string.common_run);
            case "36":
                return StringUtils.getString(R.string.common_applet_memo);
            case "37":
                return StringUtils.getString(R.string.common_my_diary);
            case "39":
                return StringUtils.getString(R.string.common_applet_target_plan);
            case "40":
                return StringUtils.getString(R.string.common_my_encyclopedia);
            case "41":
                return StringUtils.getString(R.string.common_dressing_collocation);
            case "42":
                return StringUtils.getString(R.string.common_applet_health);
            case "43":
                return StringUtils.getString(R.string.focus);
            case "44":
                return StringUtils.getString(R.string.common_weather);
            case "45":
                return StringUtils.getString(R.string.common_calculator);
            case "46":
                return StringUtils.getString(R.string.common_perpetual_calendar);
            case "47":
                return StringUtils.getString(R.string.common_applet_clock);
            case "48":
                return StringUtils.getString(R.string.common_applet_payback);
            case "49":
                return StringUtils.getString(R.string.matter);
            case "51":
                return StringUtils.getString(R.string.common_applet_prophet);
            case "54":
                return StringUtils.getString(R.string.ios_addwidget_selectPage_habit);
            case "55":
                return StringUtils.getString(R.string.importantDay);
            case "58":
                return StringUtils.getString(R.string.common_applet_target_plan);
            default:
                return StringUtils.getString(R.string.common_chronological_order);
        }
    }


    /**
     * 判断图标是否存在
     *
     * @param context
     * @param name 快捷方式名称
     * @return 桌面上是否已有该名称的快捷方式
     */
    public static boolean isShortCutExist(Context context, String name) {
        boolean isInstallShortcut = false;

        // A null context or an empty name skips the query and returns false.
        if (null != context && !TextUtils.isEmpty(name)) {
            final String AUTHORITY_URL = getAuthority();
            final ContentResolver cr = context.getContentResolver();
            // getAuthority always returns a non-empty string, so this check only guards against
            // that method changing.
            if (!TextUtils.isEmpty(AUTHORITY_URL)) {
                Cursor c = null;
                try {
                    final Uri CONTENT_URI = Uri.parse(AUTHORITY_URL);
                    // Asks the launcher favorites table for rows whose title equals the trimmed
                    // name. Any row counts as installed, regardless of what it launches.
                    c = cr.query(CONTENT_URI, new String[]{
                                    "title", "iconResource"
                            }, "title=?",
                            new String[]{
                                    name.trim()
                            }, null);
                    // A null cursor (for example when no provider answers to that authority)
                    // leaves the result false, just as a thrown exception does.
                    if (c != null && c.getCount() > 0) {
                        isInstallShortcut = true;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "isShortCutExist:" + e.getMessage());
                } finally {
                    // The cursor is closed in finally so it is released even when the query or
                    // getCount throws.
                    if (null != c && !c.isClosed())
                        c.close();
                }
            }
        }
        return isInstallShortcut;
    }

    /**
     * @return 系统Launcher的favorites表对应的content Uri
     */
    public static String getAuthority() {
        String auth = "com.android.launcher";
        final int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion < 8) {
            auth = auth + ".settings";
        } else if (currentapiVersion <= 19) {
            auth = auth + "2.settings";
        } else {
            auth = auth + "3.settings";
        }
        return "content://" + auth + "/favorites?notify=true";
    }

    /**
     * Resolves the target activity through a provider class loaded by name. This lets the shortcut
     * target be chosen without a compile-time reference to the provider class.
     */
    public static void addShortcut(Context mContext, String appID) {
        try {
            Class<?> aClass = null;
            // Class.forName never returns null, so a missing class is reported as
            // ClassNotFoundException in the catch below rather than by the null check.
            aClass = Class.forName("com.calvovo.smarttool.provider.AppletsMainProvider");

            if (aClass!=null){
                // newInstance needs an accessible no-argument constructor; if it fails, the
                // exception is caught below and no shortcut is added.
                Object instance = aClass.newInstance();
                if (instance instanceof IAppletsMainProvider){
                    String appletName = ((IAppletsMainProvider) instance).getAppletsMainActivityClassName(appID);
                    // An empty or null class name for the id means no activity is mapped to it,
                    // and the method does nothing.
                    if (!TextUtils.isEmpty(appletName)) {
                        addShortcut(mContext, appletName, appID);
                    }
                }
            }

        } catch (Exception e) {
            // Any failure is only printed; the user sees no toast and no shortcut.
            e.printStackTrace();
        }

    }


}
