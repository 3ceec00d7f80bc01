/*
 * Base fragment typed by its host BaseActivity subclass that runs a fixed setup sequence and
 * offers shared helpers. onCreate casts the activity into context and creates a
 * CompositeSubscription, onCreateView uses contentView() or inflates generateLayout(), and
 * onActivityCreated then calls setUpView, setUpData, setDynamicSkin and setListenner in that
 * order. UI messages go through a main-looper handler that holds the fragment through a weak
 * reference and forwards them to handleUiMessage; onDestroy removes pending messages and clears
 * the subscriptions. Loading dialog calls are forwarded to the host when it is a BaseActivity, and
 * each onResume passes the clipboard text to onClipboardCallback.
 */
package com.calvovo.library.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.SystemTools;
import com.calvovo.library.widght.LoadingDialog;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment<A extends BaseActivity> extends Fragment implements ILoadingView {
    protected String tag = this.getClass().getSimpleName();
    /**
     * Set once in onCreate and not cleared anywhere in this class; null before onCreate.
     */
    public A context;
    /**
     * Created in onCreate and set to null in onDestroy, so addSubscriptions and
     * removeSubscriptions throw NullPointerException outside that window.
     */
    protected CompositeSubscription mSubscriptions;
    public Handler mUiHandler = new UiHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops when the reference or the fragment it points to is gone. An
            // IllegalStateException thrown by handleUiMessage is caught and ignored.
            if (getFragmentReference() == null || getFragmentReference().get() == null) {
                return;
            }
            try {
                getFragmentReference().get().handleUiMessage(msg);
            } catch (IllegalStateException e) {
            }

        }
    };

    /**
     * The activity this fragment is attached to (null while detached).
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 处理Message
     *
     * @param msg
     */
    protected void handleUiMessage(Message msg) {
    }

    protected void sendUiMessage(Message msg) {
        // All send helpers post to mUiHandler. Messages still pending at onDestroy are removed
        // there.
        mUiHandler.sendMessage(msg);
    }

    protected void sendUiMessageDelayed(Message msg, long delayTime) {
        // The delay is in milliseconds, as Handler.sendMessageDelayed expects.
        mUiHandler.sendMessageDelayed(msg, delayTime);
    }

    protected void sendEmptyUiMessage(int what) {
        mUiHandler.sendEmptyMessage(what);
    }

    protected void sendEmptyUiMessageDelayed(int what, long delay) {
        mUiHandler.sendEmptyMessageDelayed(what, delay);
    }

    protected abstract int generateLayout();

    protected abstract void setUpData(@Nullable Bundle savedInstanceState);

    protected abstract void setUpView(View contentView);

    protected abstract void setListenner();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("CURRENT_PAGE", getClass().getName());
        // A is erased to BaseActivity, so this cast throws ClassCastException when the host is not
        // a BaseActivity.
        context = (A) getLifecycleActivity();
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * Root view returned from onCreateView; setUpView and findViewById both read it.
     */
    protected View view;

    protected View contentView() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null contentView() replaces layout inflation.
        view = contentView();
        if (view != null) {
            return view;
        }
        // Not attached to the container, because the fragment manager attaches the returned view
        // itself.
        view = inflater.inflate(generateLayout(), container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpView(view);
        setUpData(savedInstanceState);
        // The skin is applied after the data setup and before the listeners are registered.
        setDynamicSkin();
        setListenner();
    }

    /**
     * Returns null before onCreateView has set view; the return type is chosen by the caller, so a
     * wrong T fails only where the result is used.
     */
    public <T extends View> T findViewById(int id) {
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message posted to this handler.
        mUiHandler.removeCallbacksAndMessages(null);
        if (mSubscriptions != null) {
            mSubscriptions.clear();
            mSubscriptions = null;
        }
    }

    public boolean isAlive() {
        // True only while context is set, the fragment is added and it is not being removed.
        return !(context == null || isRemoving() || !isAdded());
    }

    public A getCuActivity() {
        return context;
    }

    public CompositeSubscription getSubscriptions() {
        return mSubscriptions;
    }

    public void addSubscriptions(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    public void removeSubscriptions(Subscription subscription) {
        mSubscriptions.remove(subscription);
    }

    /**
     * @param clazz
     * @param bundle
     */
    public void startActivity(Class<? extends Activity> clazz, Bundle bundle) {
        // Returns silently when the host or the target class is null; the bundle is optional.
        if (context == null || clazz == null) {
            return;
        }

        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityNeedResult(Class<? extends Activity> clazz, Bundle bundle, int requestCode) {
        if (context == null || clazz == null) {
            return;
        }

        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Uses Fragment.startActivityForResult, so the result comes back to this fragment's
        // onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showLoadingDialog() {
        // Does nothing when the host is not a BaseActivity or the fragment is detached; the same
        // holds for hideLoadingDialog.
        if (getLifecycleActivity() instanceof BaseActivity) {
            ((BaseActivity) getLifecycleActivity()).showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (getLifecycleActivity() instanceof BaseActivity) {
            ((BaseActivity) getLifecycleActivity()).hideLoadingDialog();
        }
    }

    /**
     * 设置加载框是否可取消
     */
    public void setDialogCannotCancel(boolean isCannotCancle) {
        try {
            // The argument goes straight to setCancelable, so true makes the dialog cancelable.
            // When getLoadingDialog returns null, the resulting NullPointerException is printed
            // and ignored.
            getLoadingDialog().setCancelable(isCannotCancle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startActivitywithnoBundle(Class<? extends Activity> clazz) {
        // Unlike startActivity(Class, Bundle), this helper checks neither context nor clazz for
        // null.
        Intent intent = new Intent(context, clazz);
        startActivity(intent);
    }

    /**
     * Get clipboard content
     *
     * @param msg
     */
    public void onClipboardCallback(CharSequence msg) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting to the decor view runs the clipboard read in a later pass of the main thread
        // instead of inside onResume. getLifecycleActivity() must be non-null here.
        getLifecycleActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                CharSequence msg = SystemTools.getClipboardContent(context);
                onClipboardCallback(msg);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 显示软键盘
     */
    protected void showKeyboard(View editText) {
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 asks for the keyboard without any SHOW_ flag.
        inputManager.showSoftInput(editText, 0);

    }

    protected void hideKeyboard(View inputView) {
        Context context = inputView.getContext();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides the keyboard only when the input method manager reports it is active, using the
        // given view's application window token.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(inputView.getApplicationWindowToken(), 0);
        }
    }

    protected void setLoadingNoticeText(String msg) {
        try {
            Dialog loadingDialog = getLoadingDialog();
            if (loadingDialog instanceof LoadingDialog) {
                ((LoadingDialog) loadingDialog).setTipsText(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Dialog getLoadingDialog() throws Exception {
        // Returns null when the host is gone, finishing or not a BaseActivity, so callers must
        // handle null.
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
            return null;
        }
        if (getLifecycleActivity() instanceof BaseActivity) {
            return ((BaseActivity) getLifecycleActivity()).getLoadingDialog();
        }
        return null;
    }

    /**
     * 隱藏鍵盤
     *
     * @param context
     */
    public void hideSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for whichever view has focus in the host window; the context argument
        // is used only to get the input method manager.
        if (getLifecycleActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getLifecycleActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 更新皮肤
     *
     * @param bgDrawable
     * @param isLightStatus
     */
    protected void updateSkin(Drawable bgDrawable, boolean isLightStatus) {

    }

    protected void updateSkin(Drawable bgDrawable, boolean isLightStatus, Float skinAlphaMax) {
        // Default chain: the four-argument form calls this one, which calls the two-argument form.
        // A subclass that overrides only the two-argument form still receives the call made by
        // setDynamicSkin.
        updateSkin(bgDrawable, isLightStatus);
    }

    protected void updateSkin(Drawable bgDrawable, boolean isLightStatus, Float skinAlphaMax, SkinBean cacheBgSelected) {
        updateSkin(bgDrawable, isLightStatus, skinAlphaMax);
    }

    /**
     * 更新字体大小
     *
     * @param defaultTitleSize
     * @param defaultSizeRatio
     */
    protected void updateTextSize(int defaultTitleSize, float defaultSizeRatio) {

    }

    protected String getAppId() {
        // Returning null or an empty string turns setDynamicSkin into a no-op.
        return null;
    }

    protected ResBean getDefaultResId() {
        // Default resource passed to SkinDynamicUtil when it builds the background: id 0 of type
        // COLOR_INT.
        return new ResBean(0, ResBean.ResType.COLOR_INT);
    }

    /**
     * 更新动态皮肤
     */
    public final void setDynamicSkin() {
        // Everything below runs only for a non-empty app id; it reads the background, light status
        // flag, skin alpha and cached selected color for that id.
        if (!TextUtils.isEmpty(getAppId())) {
            Drawable bgDrawable = SkinDynamicUtil.getDynamicBgDrawable(context, getAppId(), getDefaultResId());
            boolean isLightStatus = SkinDynamicUtil.isWhiteSkin(context, getAppId());
            SkinBean cacheSelectedPhotoColorBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, getAppId());
            updateSkin(bgDrawable, isLightStatus, SkinDynamicUtil.getSkinAlpha(context, getAppId()), cacheSelectedPhotoColorBean);
            /**
             * 字体大小
             */
            float ratio = SkinDynamicUtil.getDynamicTextSizeRatio(getAppId());
            // The title size is always passed as 0; only the ratio comes from the stored skin
            // data.
            updateTextSize(0, ratio);
        }
    }

    /**
     * Handler bound to the main looper, so messages are handled on the UI thread whatever thread
     * sends them.
     */
    private static class UiHandler extends Handler {
        private final WeakReference<BaseFragment> mFragmentReference;

        public UiHandler(BaseFragment fragment) {
            super(Looper.getMainLooper());
            mFragmentReference = new WeakReference<>(fragment);
        }

        public WeakReference<BaseFragment> getFragmentReference() {
            return mFragmentReference;
        }
    }

}
