/*
 * Base for screens that runs a fixed setup sequence in onCreate: the content view comes from
 * contentView() or generateLayout(), then setUpViews, setUpDatas, setDynamicSkin and setListenner
 * run in that order. Each instance adds itself to BaseApplication's activity list on create and
 * removes itself on destroy, and forwards each lifecycle step to the application's hooks. A
 * main-looper DialogHandler orders the showing and hiding of the loading dialog, and a hide is
 * delayed so that a quick re-show cancels it. A second handler routes UI messages to
 * handleUiMessage, and the class also tracks Rx subscriptions and one-shot activity result
 * observers.
 */
package com.calvovo.library.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.SystemTools;
import com.calvovo.library.utils.TraceTimeUtil;
import com.calvovo.library.widght.LoadingDialog;
import com.calvovo.widget.base.util.QCStatusBarHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Activity基类；统一管理Activity
 */

public abstract class BaseActivity extends FragmentActivity implements ILoadingView {

    /**
     * Callback for a single result. It is stored under the int given to
     * registerActivityResultObserver and is removed after it fires once.
     */
    public static interface ActivityResultObserver {
        void onActivityObserverResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Main-looper handler that keeps its activity through a WeakReference, so messages still
     * queued do not hold the activity in memory on their own.
     */
    private static class UiHandler extends Handler {

        private final WeakReference<BaseActivity> mFragmentReference;

        public UiHandler(BaseActivity fragmentReference) {
            super(Looper.getMainLooper());
            mFragmentReference = new WeakReference<BaseActivity>(fragmentReference);
        }

        public WeakReference<BaseActivity> getFragmentReference() {
            return mFragmentReference;
        }
    }


    protected String TAG = getClass().getSimpleName();
    /**
     * When true, onCreate calls QCStatusBarHelper.translucent after the views are set up.
     * Subclasses clear it before super.onCreate to keep the normal status bar.
     */
    protected boolean enableTranslucent = true;//默认沉浸式
    /**
     * dialog is the loading dialog for this activity and is driven through DialogHandler.
     * otherDialog is shown over a different activity by showOtherLoadingDialog.
     */
    protected LoadingDialog dialog, otherDialog;
    /**
     * Set to this in onCreate after the content view. The startActivity helpers return early while
     * it is still null.
     */
    public BaseActivity context;


    private static class DialogHandler extends Handler {
        WeakReference<BaseActivity> reference;

        DialogHandler(BaseActivity activity) {
            super(Looper.getMainLooper());
            reference = new WeakReference<>(activity);
        }

        /**
         * Runs on the main looper, so the dialog is always shown or dismissed on the UI thread,
         * whichever thread sent the message. Nothing happens once the activity has been collected,
         * and errors from the dialog are logged and ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (reference != null && reference.get() != null) {
                    if (msg.what == DIALOG_SHOW)
                        reference.get()._showLoadingDialog();
                    else if (msg.what == DIALOG_HIDE)
                        reference.get()._hideLoadingDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Message ids for DialogHandler. They only need to differ from each other, because the handler
     * is private to the dialog logic.
     */
    private static final int DIALOG_SHOW = 11;
    private static final int DIALOG_HIDE = 0X16;
    /**
     * Delay in milliseconds before a queued hide runs. A showLoadingDialog call within this window
     * removes the pending hide.
     */
    private static final int DIALOG_HIDE_DURATION = 500;
    private DialogHandler dialogHandler;
    /**
     * Keyed by request code. Access is synchronized on the array itself.
     */
    private final SparseArray<ActivityResultObserver> activityResultObserverSparseArray = new SparseArray<>();
    protected boolean isTestVPN = false;


    /**
     * Any exception from launching, such as an unresolvable intent, is printed and swallowed, so
     * callers never see the failure. The other start helpers use this path too.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Created in onCreate before setUpViews, then cleared and nulled in onDestroy.
     * addSubscriptions and removeSubscriptions are only usable between those two points.
     */
    protected CompositeSubscription mSubscriptions;

    public void addSubscriptions(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    public void removeSubscriptions(Subscription subscription) {
        mSubscriptions.remove(subscription);
    }

    /**
     * Forwards each message to handleUiMessage on the referenced activity. An
     * IllegalStateException thrown by that handler is printed instead of crashing the main loop.
     */
    protected Handler mUiHandler = new UiHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getFragmentReference() != null && getFragmentReference().get() != null)
                try {
                    getFragmentReference().get().handleUiMessage(msg);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
        }
    };

    /**
     * Override to react to messages sent through the sendUiMessage helpers. These run on the main
     * thread, and the queue is emptied in onDestroy.
     */
    protected void handleUiMessage(Message msg) {

    }

    protected void sendUiMessage(Message msg) {
        mUiHandler.sendMessage(msg);
    }

    protected void sendUiMessageDelayed(Message msg, long delay) {
        mUiHandler.sendMessageDelayed(msg, delay);
    }

    protected void post(Runnable r) {
        mUiHandler.post(r);
    }

    protected void sendEmptyUiMessage(int what) {
        mUiHandler.sendEmptyMessage(what);
    }

    protected void sendEmptyUiMessageDelayed(int what, long delay) {
        mUiHandler.sendEmptyMessageDelayed(what, delay);
    }


    /**
     * On API 24 and later it builds a context for the locale and, by reflection, writes it into
     * the wrapper's mBase field, so the existing context resolves resources in that locale. If the
     * reflective write fails, for example because the context is not a ContextWrapper, the failure
     * is silently ignored. On every version the shared Resources is also updated in place.
     */
    private static Context setAppLanguage(Context context, Locale locale) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            config.setLocales(localeList);
            Context localeContext = context.createConfigurationContext(config);
            try {
                Field mBase = ContextWrapper.class.getDeclaredField("mBase");
                mBase.setAccessible(true);
                // 给ContextWrapper对象中的指定属性赋值
                mBase.set(context, localeContext);
            } catch (Exception e) {
            }
            context = localeContext;
        } else {
            config.setLocale(locale);
        }
        resources.updateConfiguration(config, metrics);

        return context;
    }


    //扩支，使手机系统上能够修改语言
    @Override
    protected void attachBaseContext(Context newBase) {
        LogUtil.d("sgx", "sgx locale: " + Locale.getDefault());
        // Any default language without "zh" in its code, such as "fr", forces English resources.
        // Chinese system locales keep the default.
        if (!Locale.getDefault().getLanguage().contains("zh")) {
            setAppLanguage(newBase, Locale.ENGLISH);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        LogUtil.d("CURRENT_PAGE", getTAG());
        // On API 26 and later, a translucent or floating activity has its manifest orientation
        // cleared. This happens before super.onCreate, where the platform checks that orientation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0透明主题问题
            if (isTranslucentOrFloating()) {
                fixOrientation();
            }
        }

        // The app hooks run after super.onCreate, so subclasses of BaseApplication see a created
        // activity.
        super.onCreate(arg0);

        BaseApplication.getInstance().putActivity(this);
        BaseApplication.getInstance().onActivityCreate(this, arg0);
        TraceTimeUtil.startTime(TAG + "[onCreate]");

        // contentView() is called twice when it is not null, so an override should return the same
        // View both times.
        if (contentView() != null) {
            setContentView(contentView());
        } else {
            setContentView(generateLayout());
        }


        context = this;
        mSubscriptions = new CompositeSubscription();


        // Both overloads run, the plain one first. A subclass can use either one to set up views,
        // and the second one also receives the saved state.
        setUpViews();
        setUpViews(arg0);


        if (enableTranslucent) {
            QCStatusBarHelper.translucent(this);
        }

        // Skin is applied after setUpDatas and before listeners are attached, so getAppId() can
        // rely on data that setUpDatas loaded.
        setUpDatas();
        setDynamicSkin();
        setListenner();

        TraceTimeUtil.stopTime(TAG + "[onCreate]");

    }

    /**
     * 8.0android透明主题的activity不能转屏
     */
    private boolean fixOrientation() {

        // Reflectively sets screenOrientation on the private ActivityInfo to -1 (unspecified).
        // Returns false if the field cannot be read or written.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * On API 26 and later, for translucent or floating themes, orientation requests are dropped
     * silently, so subclasses cannot change orientation there.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // 8.0及以上透明主题不设置方向
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }


    /**
     * Reads the internal Window styleable attribute array, resolves it against this activity's
     * theme, and passes it to the hidden static ActivityInfo.isTranslucentOrFloating. Any
     * reflection failure is logged and yields false.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] ints = (int[]) windowField.get(null);

            final TypedArray ta = obtainStyledAttributes(ints);

            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }


    /**
     * Override to supply a ready-made View. When it returns null, the layout id from
     * generateLayout() is inflated instead.
     */
    protected View contentView() {
        return null;
    }

    protected abstract int generateLayout();

    /**
     * 初始化View
     */
    protected abstract void setUpViews();

    protected void setUpViews(Bundle arg0) {
    }

    /**
     * 初始化数据
     */
    protected abstract void setUpDatas();

    /**
     * 处理事件:监听
     */
    protected abstract void setListenner();

    /**
     * Pending UI and dialog messages are dropped so no queued handler work runs after destruction.
     * A delayed hide would otherwise still fire. The dialog is then dismissed directly.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
        BaseApplication.getInstance().onActiivtyDestroy(this);
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }
        if (dialogHandler != null) {
            dialogHandler.removeCallbacksAndMessages(null);
            dialogHandler = null;
        }
        if (mSubscriptions != null) {
            mSubscriptions.clear();
            mSubscriptions = null;
        }

        _hideLoadingDialog();
    }

    /*********************************************************************************************/

    /**
     * 启动一个新的 Activity
     *
     * @param cls    目标 Activity 类名key
     * @param bundle 目标 Activity 中所需要的参数，可为空
     */
    public void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        // Returns silently when called before onCreate has set context, or when no target class is
        // given.
        if (context == null || cls == null) return;
        Intent i = new Intent(context, cls);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivity(i);
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK replaces any flags on the intent, because setFlags is used here
     * instead of addFlags.
     */
    public void startActivityWithNewTask(Class<? extends Activity> cls, Bundle bundle) {
        if (context == null || cls == null) return;
        Intent i = new Intent(context, cls);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }


    /**
     * Only the target class is put on the intent. It still goes through the exception-swallowing
     * startActivity.
     */
    public void startActivitywithnoBundle(Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        startActivity(intent);
    }

    /**
     * 页面需要被返回信息的拉起他人
     *
     * @param cls
     * @param bundle
     * @param requestCode
     */
    public void startActivityNeedResult(Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        if (context == null || cls == null)
            return;
        Intent i = new Intent(context, cls);
        if (bundle != null)
            i.putExtras(bundle);
        startActivityForResult(i, requestCode);
    }

    public void startActivityNeedResultWithNewTask(Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        if (context == null || cls == null)
            return;
        Intent i = new Intent(context, cls);
        if (bundle != null)
            i.putExtras(bundle);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(i, requestCode);
    }

    /**
     * The dialog is only built here when called on the main thread. Otherwise _showLoadingDialog
     * builds it when the message is handled. For example, hide at 0 ms and show at 200 ms: the
     * pending hide is removed and the dialog stays up.
     */
    @Override
    public void showLoadingDialog() {
        if (dialogHandler == null)
            dialogHandler = new DialogHandler(this);
        if (dialog == null && Looper.myLooper() == Looper.getMainLooper()) {
            dialog = new LoadingDialog(this);
        }
        if (dialogHandler.hasMessages(DIALOG_HIDE))
            dialogHandler.removeMessages(DIALOG_HIDE);
        dialogHandler.sendEmptyMessage(DIALOG_SHOW);
    }

    /**
     * Shows a separate dialog attached to another live activity. Passing this activity uses the
     * normal delayed-hide path, and a finishing or destroyed activity is ignored.
     */
    public void showOtherLoadingDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity == this) {
            showLoadingDialog();
            return;
        }
        //检查activity 是否未死亡
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LogUtil.d(TAG, "showOtherLoadingDialog:" + activity.toString());
        if (otherDialog == null) {
            otherDialog = new LoadingDialog(activity);
        }
        if (!otherDialog.isShowing())
            otherDialog.show();
    }

    /**
     * Must run on the main thread, which DialogHandler provides. Repeated calls while the dialog
     * is showing do nothing.
     */
    public void _showLoadingDialog() {
        try {
            if (dialog == null) {
                dialog = new LoadingDialog(this);
            }
            if (dialog.isShowing())
                return;
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only affects a dialog that already exists. Calling it before the first show, or after a hide
     * has nulled the dialog, has no effect.
     */
    public void setDialogCannotCansel(boolean isCanCancelable) {
        if (dialog != null) {
            dialog.setCancelable(isCanCancelable);
        }
    }

    /**
     * 修改dialog提示
     */
    public void setLoadingNoticeText(String text) {
        if (dialog != null) {
            dialog.setTipsText(text);
        }
    }


    /**
     * The hide runs DIALOG_HIDE_DURATION ms later, so a show within that window cancels it. The
     * other-activity dialog is dismissed at once on the UI thread.
     */
    @Override
    public void hideLoadingDialog() {
        if (dialogHandler == null)
            dialogHandler = new DialogHandler(this);
        dialogHandler.sendEmptyMessageDelayed(DIALOG_HIDE, DIALOG_HIDE_DURATION);
        hideOtherLoadingDialog();
    }


    public void hideOtherLoadingDialog() {
        if (otherDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (otherDialog != null)
                        otherDialog.dismiss();
                    otherDialog = null;
                }
            });
        }
    }

    /**
     * dialog is nulled in finally even if dismiss throws, so the next show builds a new
     * LoadingDialog. Its text and cancelable settings have to be applied again.
     */
    public void _hideLoadingDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }


    @Override
    protected void onResume() {
        super.onResume();
        BaseApplication.getInstance().onActivityResume(this);

    }

    /**
     * Measures launch time from the shared "tag_app_launcher" start, and stops that timer when the
     * focused class is HomeActivity. Each time focus is gained, the clipboard is read in a
     * decor-view post so that reading runs after this focus callback.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        TraceTimeUtil.computeTimeFromStartTime("tag_app_launcher", getTAG() + "[onWindowFocusChanged]:" + hasFocus);
        if ("HomeActivity".equals(getClass().getSimpleName())) {
            TraceTimeUtil.stopTime("tag_app_launcher");
        }

        if (hasFocus) {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    CharSequence name = SystemTools.getClipboardContent(BaseActivity.this);
                    onClipboardCallback(name);
                }
            });
        }
    }

    /**
     * Called on the main thread with the clipboard content each time the window gains focus. Does
     * nothing by default.
     */
    public void onClipboardCallback(CharSequence text) {
    }

    /**
     * 点击home键
     */
    protected void onHomeClick() {
    }

    /**
     * The given context is only used to look up the input method service. The window token comes
     * from this activity's focused view, and nothing happens when no view has focus.
     */
    public void hideSoftInput(Context context) {// 隐藏已经弹出的键盘
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(this
                    .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param view
     */
    protected void HideKeyboard(View view) {
        // Only asks the input method to hide while it reports itself active.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);

        }
    }


    /**
     * 显示键盘
     */

    protected void showKeyboard(View view) {
        // Asks twice, through the window token and then through the view with SHOW_FORCED, so the
        // keyboard comes up even if the view is not focused.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        //强制显示输入法
        imm.showSoftInputFromInputMethod(view.getApplicationWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        //强制显示
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }


    @Override
    public void onPause() {
        super.onPause();
        BaseApplication.getInstance().onActivityPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BaseApplication.getInstance().onActivityRestart(this);
    }

    /**
     * A showing loading dialog is dismissed and dropped when the activity is no longer visible. A
     * later show builds a new dialog.
     */
    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.getInstance().onActivityStop(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    /**
     * The int is matched against the request code in onActivityResult. Registering twice under the
     * same code replaces the earlier observer.
     */
    public void registerActivityResultObserver(int resultCode,
                                               ActivityResultObserver resultObserver) {
        synchronized (activityResultObserverSparseArray) {
            activityResultObserverSparseArray.put(resultCode, resultObserver);
        }
    }

    /**
     * The observer is called and then removed while the lock is held, so each registration fires
     * at most once. Codes with no observer are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        synchronized (activityResultObserverSparseArray) {
            ActivityResultObserver resultObserver = activityResultObserverSparseArray.get(requestCode);
            if (resultObserver != null) {
                resultObserver.onActivityObserverResult(requestCode, resultCode, data);
                activityResultObserverSparseArray.remove(requestCode);
            }
        }
    }


    /**
     * Default null turns dynamic skinning off. setDynamicSkin only works when a subclass returns a
     * non-empty id.
     */
    protected String getAppId() {
        return null;
    }

    protected void updateSkin(Drawable drawableBg, boolean isWholeModule) {
    }

    protected void updateTextSize(int unit, float size) {
    }

    /**
     * Fallback resource that SkinDynamicUtil uses when it builds the background: a COLOR_INT entry
     * with value 0.
     */
    protected ResBean getDefaultResId() {
        return new ResBean(0, ResBean.ResType.COLOR_INT);
    }

    /**
     * The default ignores the alpha and passes to the two-argument updateSkin. Subclasses override
     * this one to use the alpha.
     */
    protected void updateSkin(Drawable drawableBg, boolean isWholeModule, Float skincolorAlpha) {
        updateSkin(drawableBg, isWholeModule);
    }

    /**
     * Final and called from onCreate. It fetches the background, white-skin flag and alpha for
     * getAppId(), passes the white-skin flag as the isWholeModule argument, then applies the
     * dynamic text size ratio with unit 0.
     */
    public final void setDynamicSkin() {
        if (!TextUtils.isEmpty(getAppId())) {
            Drawable drawableBg = SkinDynamicUtil.getDynamicBgDrawable(this, getAppId(),
                    getDefaultResId());
            boolean isWhiteSkin = SkinDynamicUtil.isWhiteSkin(context, getAppId());
            Float skincolorAlpha = SkinDynamicUtil.getSkinAlpha(this, getAppId());
            updateSkin(drawableBg, isWhiteSkin, skincolorAlpha);

            float dynamicTextSizeRatio = SkinDynamicUtil.getDynamicTextSizeRatio(getAppId());
            updateTextSize(0, dynamicTextSizeRatio);
        }


    }

    public Dialog getLoadingDialog(){
        return dialog;
    }
    /**
     * False once the activity is finishing or destroyed. Callers check it before touching views or
     * dialogs.
     */
    public boolean isActivityLive() {
        if(isFinishing()){
            return false;
        }
        if(isDestroyed()){
            return false;
        }
       return true;
    }
}
