/*
 * Base AppWidgetProvider for the app's home-screen widgets. It keeps per-class widget sizes and
 * force-update flags, picks a background for each theme, and switches the shared tips/content
 * views. It also triggers a refresh when the default network comes back. Subclasses supply
 * updateRemoteViews and enableRefresh; refresh() only reaches enableRefresh while the subclass has
 * a placed widget. Sizes arrive in onAppWidgetOptionsChanged and are saved in the "app_widget"
 * preference under the class name plus "h" or "w". The background painters read them lazily, and
 * onDeleted removes them. onEnabled registers a network callback under the class name, and
 * onDisabled looks it up there to unregister it.
 */
package com.calvovo.module_appwidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;
import com.calvovo.lib_qccommon.manager.DeviceScreenManager;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.widget.bookmark.BookMarkData;
import com.calvovo.lib_qccommon.widget.config.net.CacheSubscriber;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.utils.NetWorkUtil;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.module_appwidget.bean.AppwidgetThemeBean;
import com.calvovo.module_schedule.R;

import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseAppWidget extends AppWidgetProvider implements AppwidgetRefreshImpl {
    protected Context mContext;
    protected RemoteViews mRemoteViews;
    protected ComponentName mComponentName;
    public static final String SP_NAME = "app_widget";
    public static final String suffix_h = "h";
    public static final String suffix_w = "w";
    /**
     * Each action joins the package name with the concrete subclass's simple name, so every
     * subclass gets its own actions, for example
     * "<package>.ScheduleAppWidget.appwidget.LIST_CLICK". That is why these are instance fields
     * rather than static ones.
     */
    public String ACTION_UPDATE_BY_REFRESH_CLICK = BaseApplication.getInstance().getPackageName() + "." + this.getClass().getSimpleName() + ".appwidget.ACTION_UPDATE_BY_REFRESH_CLICK";
    public String ACTION_UPDATE_BY_OTHER = BaseApplication.getInstance().getPackageName() + "." + this.getClass().getSimpleName() + ".appwidget.UPDATE_BY_OTHER";
    public String ACTION_LIST_CLICK = BaseApplication.getInstance().getPackageName() + "." + this.getClass().getSimpleName() + ".appwidget.LIST_CLICK";

    protected int appWidgetHeight;
    protected int appWidgetWidth;
    public static final String suffix_enable = "enable";

    /**
     * Falls back to the application context when no callback has stored a context yet.
     */
    public Context getmContext() {
        if (mContext == null) {
            mContext = BaseApplication.getInstance();
        }
        return mContext;
    }


    protected static boolean forceUpdate;
    /**
     * Keyed by subclass simple name and static, so a flag set on one provider instance is seen by
     * later instances of the same class.
     */
    private static final Map<String, Boolean> forceMap = new HashMap<>();

    /**
     * Returns whether the key is present; the stored Boolean is never read. That works because
     * setForceUpdate(false) removes the key instead of storing false.
     */
    protected boolean isForceUpdate() {
        if (forceMap.containsKey(this.getClass().getSimpleName())) {
            return forceMap.containsKey(this.getClass().getSimpleName());
        }
        return false;
    }

    protected boolean isNetworkAvailable() {
        if (!NetWorkUtil.isNetworkAvailable(getmContext())) {
            return false;
        }
        return true;
    }

    /**
     * Only true is ever stored; false deletes the entry, so the map never holds a false value.
     */
    protected void setForceUpdate(boolean forceUpdate) {
        if (!forceUpdate) {
            clearForce();
            return;
        }
        forceMap.put(this.getClass().getSimpleName(), forceUpdate);
    }

    protected void clearForce() {
        forceMap.remove(this.getClass().getSimpleName());
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Only themeId 26 uses the theme's image or colour. 25 always gets the black rounded drawable,
     * and every other id gets the white one. Within 26 the first match wins: an image (bgImgName
     * set or custom "1"), then custom "2" with a customColor, then a plain bgColor. With custom
     * "1", a customBg that does not contain Constant.ZDY_BG is decoded as a file. If decoding
     * throws, the code falls through to the resource lookup.
     */
    protected void setViewBitmap(RemoteViews views, int viewId, AppwidgetThemeBean themeBean, int defaultHeight, int appWidgetData) {
        if (themeBean.themeId == 26) {
            if (!TextUtils.isEmpty(themeBean.bgImgName) || "1".equals(themeBean.custom)) {
                if (!TextUtils.isEmpty(themeBean.custom) && !TextUtils.isEmpty(themeBean.customBg) && "1".equals(themeBean.custom) && !themeBean.customBg.contains(Constant.ZDY_BG)) {
                    try {
                        Bitmap bitmap = getBitmap(themeBean, defaultHeight);
                        views.setImageViewBitmap(viewId, bitmap);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With custom "1", customBg is looked up as a drawable resource name; otherwise
                // bgImgName is used.
                views.setInt(viewId, "setImageResource", QcResourceUtil.getDrawableIdByName(mContext, "1".equals(themeBean.custom) ? themeBean.customBg : themeBean.bgImgName));
            } else if (!TextUtils.isEmpty(themeBean.customColor) && "2".equals(themeBean.custom)) {
                setCustomBgColor(views, viewId, themeBean.customColor, defaultHeight, appWidgetData);
            } else if (!TextUtils.isEmpty(themeBean.bgColor)) {
                // The name comes from the parsed ARGB value in lower-case hex. For example,
                // "#112233" parses with alpha FF to "ff112233", giving
                // "appwidget_bg_color_ff112233".
                String colorName = "appwidget_bg_color_" + Integer.toHexString(Color.parseColor(themeBean.bgColor));
                int resId = QcResourceUtil.getDrawableIdByName(mContext, colorName);
                views.setInt(viewId, "setImageResource", resId);
            }
        } else if (themeBean.themeId == 25) {
            views.setInt(viewId, "setImageResource", R.drawable.bg_round_10_000000);
        } else {
            views.setInt(viewId, "setImageResource", R.drawable.bg_round_10_ffffff);
        }
    }

    /**
     * The size is loaded once per instance while appWidgetHeight is 0. The saved h/w values are
     * used first; otherwise the fallbacks are dip2px of twice defaultHeight and the screen width.
     * If an ARGB_8888 decode comes to more than 10 whole MB, it is decoded again as RGB_565 (2
     * bytes per pixel instead of 4). For example, 1080×2400×4 = 10,368,000 bytes, which divides
     * down to 9, so it is kept.
     */
    private Bitmap getBitmap(AppwidgetThemeBean themeBean, int defaultHeight) {
        if (appWidgetHeight == 0) {
            appWidgetHeight = UserInfoPref.getInstance(SP_NAME).getInt(getClass().getSimpleName() + suffix_h, ScreenUtils.dip2px(mContext, defaultHeight * 2));
            appWidgetWidth = UserInfoPref.getInstance(SP_NAME).getInt(getClass().getSimpleName() + suffix_w, ScreenUtils.getScreenWidth(mContext));
        }
        LogUtils.d("appWidgetMaxHeight:" + appWidgetHeight + ",appWidgetMaxWidth:" + appWidgetWidth);
        Bitmap bitmap = BitmapUtil.decodeFile(themeBean.customBg, appWidgetWidth, appWidgetHeight, Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            int size = BitmapUtil.getByteCount(bitmap) / 1024 / 1024;
            LogUtils.d("size:" + size);
            if (size > 10) {
                bitmap = BitmapUtil.decodeFile(themeBean.customBg, appWidgetWidth, appWidgetHeight, Bitmap.Config.RGB_565);
                LogUtils.d("size2:" + size);
            }
        }
        return bitmap;
    }

    /**
     * Fills a bitmap of the widget size with customColor and rounds its corners by 10dp.
     * Color.parseColor throws on an unparseable string, and nothing catches it here.
     */
    private void setCustomBgColor(RemoteViews views, int viewId, String customColor, int defaultHeight, int appWidgetData) {
        if (appWidgetHeight == 0) {
            appWidgetHeight = UserInfoPref.getInstance(SP_NAME).getInt(getClass().getSimpleName() + suffix_h, ScreenUtils.dip2px(mContext, defaultHeight * 2));
            appWidgetWidth = UserInfoPref.getInstance(SP_NAME).getInt(getClass().getSimpleName() + suffix_w, ScreenUtils.getScreenWidth(mContext));
        }
        LogUtils.d("appWidgetMaxHeight:" + appWidgetHeight + ",appWidgetMaxWidth:" + appWidgetWidth);
        Bitmap bitmap = Bitmap.createBitmap(appWidgetWidth, appWidgetHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap); // 构建画布
        canvas.drawColor(Color.parseColor(customColor));// 将前景色填充
        bitmap = BitmapUtil.getRoundedCornerBitmap(bitmap, ScreenUtils.dip2px(mContext, 10));//圆角裁剪
        views.setImageViewBitmap(viewId, bitmap);

    }

    @Override
    public void init(Context context) {

    }

    protected ConnectivityManager connectivityManager;
    protected boolean showNetworkErrorTips;

    /**
     * super.onReceive dispatches to onEnabled/onUpdate etc. before clz and mContext are set on
     * this line. That is why onEnabled assigns clz itself before registering the callback that
     * reads it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        this.clz = this.getClass();
        this.mContext = context;
        LogUtils.d("action:" + intent.getAction() + "," + this.toString());
        if (intent.getExtras() != null) {
            LogUtils.d(intent.getExtras());
        }
    }

    public void updateing(RemoteViews remoteViews, boolean forceUpdate, int themeId) {
        updateTipsContainer(remoteViews, themeId, forceUpdate, false, false);
    }

    /**
     * Unlike updateTipsContainer, this overload hides the caller's view ids instead of
     * qc_ll_content while the refresh tip shows. It sets the tip text only when forcing.
     */
    public void updateing(RemoteViews views, boolean forceUpdate, int[] showViewIds, int themeId) {
        views.setViewVisibility(R.id.qc_ll_tips, forceUpdate ? View.VISIBLE : View.GONE);
        for (int showViewId : showViewIds) {
            views.setViewVisibility(showViewId, forceUpdate ? View.GONE : View.VISIBLE);
        }
        if (forceUpdate) {
            views.setTextColor(R.id.qc_tv_tips, themeId == 25 ? Color.parseColor("#80FFFFFF") : Color.parseColor("#803C3C43"));
            views.setTextViewText(R.id.qc_tv_tips, BaseApplication.getStr(R.string.planPage_desktopWidget_refresh_promptContent));
        }
    }

    /**
     * The tips container replaces qc_ll_content whenever any flag is set. The refresh text takes
     * priority over the network text, and the no-login flag shows qc_tv_to_login. For example,
     * (false, true, false) shows the container with "network unstable" and hides both content and
     * the login view.
     */
    protected void updateTipsContainer(RemoteViews views, int themeId, boolean showRefreshTips, boolean showNetworkErrorTips, boolean showNoLoginTips) {
        if (views != null) {
            if (showRefreshTips || showNetworkErrorTips || showNoLoginTips) {
                // Theme 25 has the black background from setViewBitmap, so its tip text is white
                // at 0x80 alpha. Other themes use the dark gray with the same alpha.
                views.setTextColor(R.id.qc_tv_tips, themeId == 25 ? Color.parseColor("#80FFFFFF") : Color.parseColor("#803C3C43"));
                views.setTextColor(R.id.qc_tv_to_login, themeId == 25 ? Color.parseColor("#80FFFFFF") : Color.parseColor("#803C3C43"));
            }
            if (showRefreshTips) {
                views.setTextViewText(R.id.qc_tv_tips, BaseApplication.getStr(R.string.planPage_desktopWidget_refresh_promptContent));
            } else if (showNetworkErrorTips) {
                views.setTextViewText(R.id.qc_tv_tips, BaseApplication.getStr(R.string.android_desktopWidget_networkUnstable));
            }

            views.setViewVisibility(R.id.qc_ll_tips, showRefreshTips || showNetworkErrorTips || showNoLoginTips ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.qc_ll_content, showRefreshTips || showNetworkErrorTips || showNoLoginTips ? View.GONE : View.VISIBLE);
            views.setViewVisibility(R.id.qc_tv_tips, showRefreshTips || showNetworkErrorTips ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.qc_tv_to_login, showNoLoginTips ? View.VISIBLE : View.GONE);
        }
    }

    public void updateDataError(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.qc_ll_tips, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.qc_ll_content, View.GONE);
        remoteViews.setTextViewText(R.id.qc_tv_tips, BaseApplication.getStr(R.string.android_desktopWidget_networkUnstable));
    }

    /**
     * onNext is empty here. onError sets showNetworkErrorTips only for a socket timeout, so any
     * other error clears it, and then asks the subclass to redraw.
     */
    class AppWidgetSubscriber<T> extends BaseSubscriber<T> {


        @Override
        public void onNext(T t) {

        }

        @Override
        public void onError(Throwable e) {
            BaseAppWidget.this.showNetworkErrorTips = e instanceof SocketTimeoutException;
            BaseAppWidget.this.updateRemoteViews(BaseAppWidget.this.mContext);
        }


    }
    class AppWidgetCacheSubscriber<T> extends CacheSubscriber<T> {


        public AppWidgetCacheSubscriber(String key) {
            super(key);
        }

        @Override
        public void onNext(T t) {

        }

        @Override
        public void onError(Throwable e) {
            BaseAppWidget.this.showNetworkErrorTips = e instanceof SocketTimeoutException;
            BaseAppWidget.this.updateRemoteViews(BaseAppWidget.this.mContext);
        }


    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        this.mContext = context;
    }

    /**
     * networkStateCache is per instance and keyed by class name. onAvailable refreshes only when
     * the stored state is missing or false, so a repeated onAvailable without an onLost in between
     * does not refresh twice.
     */
    private Class clz;
    private Map<String, Boolean> networkStateCache = new HashMap<>();
    private static final Map<String, ConnectivityManager.NetworkCallback> registeredCallbacks = new HashMap<>();
    /**
     * The callback reads clz, so clz must be set before registration; onEnabled does this.
     */
    ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            String clzName = clz.getSimpleName();
            Boolean currentState = networkStateCache.get(clzName);
            if (currentState == null || !currentState) {
                networkStateCache.put(clzName, true);
                refresh();
            }
            LogUtils.d("sgx network onAvailable: " + clz.getSimpleName() + " state: " + currentState);
        }

        @Override
        public void onLost(Network network) {
            String clzName = clz.getSimpleName();
            networkStateCache.put(clzName, false);
            LogUtils.d("sgx network onLost: " + clz.getSimpleName());
        }
    };

    @Override
    public void onEnabled(Context context) {
        this.mContext = context;
        super.onEnabled(context);
        this.clz = this.getClass();
        // Registered at most once per instance, and only on API 24+. onDisabled unregisters
        // the callback kept per class name.
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
                registeredCallbacks.put(this.getClass().getSimpleName(), networkCallback);
            }

        }
        DeviceScreenManager.getInstance().register();
        // The guide appears on every enable until its finish text turns this preference off.
        if (!UserInfoPref.getInstance().getAppwidgetGuideShow()) return;
        AppwidgetGuideLayoutPop appwidgetGuideLayoutPop = new AppwidgetGuideLayoutPop(context);
        appwidgetGuideLayoutPop.show();
    }


    /**
     * Hook called by refresh() once the widget counts as enabled. Subclasses put their data reload
     * here.
     */
    protected void enableRefresh() {

    }

    @Override
    public void refresh() {
        if (!this.isEnable()) {
            LogUtils.w("not enable...." + this.toString());
            return;
        }
        LogUtils.d("refresh...." + this.toString());
        this.enableRefresh();
    }

    /**
     * Does nothing when mContext or clazz is null, or when PushNoticeUtils.isFoucesOn() returns
     * true. NEW_TASK is needed to start an activity from a receiver context; CLEAR_TASK also
     * empties the target task first.
     */
    protected void startActivity(Class<? extends Activity> clazz, Bundle bundle) {
        if (mContext != null && clazz != null) {
            if (PushNoticeUtils.isFoucesOn()) {
                return;
            }
            Intent intent_Jump = new Intent(mContext, clazz);
            if (bundle != null) {
                intent_Jump.putExtras(bundle);
            }
            intent_Jump.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent_Jump);
        }
    }

    protected void updateRemoteViews(Context mContext) {
        updateRemoteViews(mContext, false);
    }

    /**
     * Redraw hook, empty here and filled in by subclasses. The one-argument form always passes
     * false.
     */
    protected void updateRemoteViews(Context mContext, boolean spare) {
    }

    /**
     * Pushes the cached views straight to the AppWidgetManager when both views and component
     * exist. Otherwise it rebuilds them through updateRemoteViews with the application context.
     */
    protected void updateSelfWidget() {
        if (mRemoteViews != null && mComponentName != null) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);
            appWidgetManager.updateAppWidget(mComponentName, mRemoteViews);
        } else {
            updateRemoteViews(BaseApplication.getInstance());
        }
    }

    /**
     * The explicit component limits the broadcast to this provider class, where it arrives through
     * onReceive.
     */
    public void updateSelfWidget(String action) {
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(BaseApplication.getInstance().getApplicationContext(), getClass()));
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public void refresh(BookMarkData bookMarkData) {

    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // The callback is taken from the static map rather than this instance's field, so it can
        // be unregistered even when another instance registered it.
        ConnectivityManager.NetworkCallback registered = registeredCallbacks.remove(this.getClass().getSimpleName());
        if (registered != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                cm.unregisterNetworkCallback(registered);
            }
        }
        LogUtils.d("onDisabled");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        LogUtils.d("onDeleted:" + Arrays.toString(appWidgetIds));
        // After this, an instance whose appWidgetHeight is still 0 falls back to the default sizes
        // in getBitmap/setCustomBgColor.
        UserInfoPref.getInstance(SP_NAME).removeKey(getClass().getSimpleName() + suffix_h);
        UserInfoPref.getInstance(SP_NAME).removeKey(getClass().getSimpleName() + suffix_w);
    }

    /**
     * ScheduleAppWidget always counts as enabled. Any other subclass needs at least one placed
     * widget id.
     */
    protected boolean isEnable() {
        if (ScheduleAppWidget.class.getSimpleName().equals(this.getClass().getSimpleName()))
            return true;
        int[] appWidgetIds = ((AppWidgetManager) BaseApplication.getInstance().getSystemService(
                Context.APPWIDGET_SERVICE)).getAppWidgetIds(new ComponentName(BaseApplication.getInstance(),
                getClass()));
        return appWidgetIds != null && appWidgetIds.length > 0;
    }



    @Override
    public void onAppWidgetOptionsChanged(Context mContext, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        LogUtils.d(newOptions);
        LogUtils.d(",appWidgetId:" + appWidgetId + "," + this.toString());
        this.mContext = mContext;
        if (newOptions != null) {
            // Only the max-height key is checked. If the max width is missing, Bundle.getInt
            // returns 0, and that 0 is converted and saved as the width.
            if (newOptions.containsKey(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)) {
                appWidgetHeight = ScreenUtils.dip2px(mContext, newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT));
                appWidgetWidth = ScreenUtils.dip2px(mContext, newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH));
                LogUtils.d(appWidgetHeight + "," + appWidgetWidth);
                UserInfoPref.getInstance(SP_NAME).putInt(getClass().getSimpleName() + suffix_h, appWidgetHeight);
                UserInfoPref.getInstance(SP_NAME).putInt(getClass().getSimpleName() + suffix_w, appWidgetWidth);
                // The new size is both stored and kept in the fields, so the redraw and later
                // reads in this instance use it without going back to preferences.
                updateRemoteViews(mContext);
            }
        }

    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        LogUtils.d(",oldWidgetIds:" + Arrays.toString(oldWidgetIds) + "," + Arrays.toString(newWidgetIds));
    }
}
