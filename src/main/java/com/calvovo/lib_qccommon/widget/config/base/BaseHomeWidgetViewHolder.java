/*
 * Builds a home-screen widget card on a shared base layout. The constructor inflates that layout
 * against the current activity, caches its child views and wires the header tap. Subclasses supply
 * the applet id and fill the content area in initContentView. Callers run invokeInitContentView,
 * which registers with EventBus, clears earlier content and queued handler messages, applies
 * dynamic skin and then calls initContentView. A header tap goes to a gesture or number unlock
 * screen while the lock layer shows, and otherwise opens the applet. onDestroy drops queued
 * messages, unregisters and sets mCache back to true.
 */
package com.calvovo.lib_qccommon.widget.config.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.SafeCenterBean;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GlideImageUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 1.invokeInitContentView: EventBus.getDefault().register(this);
 * 2.reset();
 * 3.apply skin
 * 4.initContentView (such as add inner nx_view)
 * 5.onResume
 * 6.onDestroy
 */
public abstract class BaseHomeWidgetViewHolder {
    /**
     * Root of the inflated base layout, handed out by getView; it stays null if inflation threw in
     * the constructor.
     */
    protected View mRoot;
    private TextView mQcWidgetTitle;
    private ImageView mQcImgLogo;
    private TextView mQcWidgetExtraText;
    protected TextView mQcTvNoData;
    protected ViewGroup mHeaderView;
    protected ViewGroup mContentView;
    protected ViewGroup actualContentView;//自定义nx_view的承载的实际view ，用于清除

    protected ImageView imExample;
    private FrameLayout flContent;
    protected LinearLayout llContainer;
    protected LinearLayout llLock;
    protected boolean mCache = true;//是否使用缓存
    protected Context mContext;
    /**
     * Built on the constructing thread's Looper; it holds the holder only weakly, so queued
     * messages do not keep a discarded card alive, and an IllegalStateException from
     * handleUiMessage is swallowed.
     */
    protected Handler mUiHandler = new UiHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the message once the holder has been garbage-collected.
            if (null != getWeakReference() && null != getWeakReference().get()) {
                try {
                    getWeakReference().get().handleUiMessage(msg);
                } catch (IllegalStateException e) {
                }
            }
        }
    };

    /**
     * Static, so it carries no implicit reference to the outer holder; the only link is the weak
     * reference.
     */
    private static class UiHandler extends Handler {

        private final WeakReference<BaseHomeWidgetViewHolder> weakReference;

        UiHandler(BaseHomeWidgetViewHolder baseViewHolder) {
            this.weakReference = new WeakReference<>(baseViewHolder);
        }

        public WeakReference<BaseHomeWidgetViewHolder> getWeakReference() {
            return weakReference;
        }
    }

    public BaseHomeWidgetViewHolder() {
        // The context is whichever activity is current at construction; reset fills it again if it
        // is null.
        mContext = BaseApplication.getInstance().getCurActivity();
        // Any failure here is only printed, which can leave the view fields null; that is why
        // every setter below checks for null.
        try {
            // Inflated with no parent, so the caller must attach getView() to its own container.
            mRoot = LayoutInflater.from(mContext).inflate(R.layout.layout_widget_base, null);
            mHeaderView = mRoot.findViewById(R.id.qc_widget_header);
            mContentView = mRoot.findViewById(R.id.qc_widget_content);
            mQcWidgetTitle = mRoot.findViewById(R.id.qc_widget_title);
            mQcImgLogo = mRoot.findViewById(R.id.qc_img_logo);
            mQcWidgetExtraText = mRoot.findViewById(R.id.qc_widget_extra_text);
            mQcTvNoData = mRoot.findViewById(R.id.qc_tv_no_data);
            actualContentView = mRoot.findViewById(R.id.qc_ll_actual_content);
            imExample = mRoot.findViewById(R.id.im_example);
            flContent = mRoot.findViewById(R.id.fl_content);
            llContainer = mRoot.findViewById(R.id.ll_container);
            llLock = mRoot.findViewById(R.id.ll_lock);
            mHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap that comes too soon after the previous one is ignored.
                    if (!PreventFastClickUtil.isNotFastClick()) {
                        return;
                    }
                    // Does nothing when the user is not logged in.
                    if (!LoginUtils.isLogin(mContext)) {
                        return;
                    }
                    // A visible lock layer means the applet is locked, so the tap leads to
                    // unlocking instead of opening it.
                    if (llLock.getVisibility() == View.VISIBLE) {
                        SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
                        // A gesture lock is tried first. A number password (type 2 with a
                        // non-empty string) is the fallback. If neither is set up, the tap does
                        // nothing and the applet stays closed.
                        if (safeCenterBean.getmChosenPattern() != null && safeCenterBean.isGesturePassLock()) {
                            //手势密码

                            ARouter.getInstance().build("/mine/gesture")
                                    .withString("appletId", getAppletId())
                                    .navigation();
                        } else if (safeCenterBean.getPasswordType() == 2
                                && !TextUtils.isEmpty(safeCenterBean.getNumPassString())) {
                            //数字密码
                            ARouter.getInstance().build("/mine/number")
                                    .withString("appletId", getAppletId())
                                    .navigation();
                        }
                        return;
                    }
                    // Unlocked case: opens the applet, passing "my_apps_tab" as the source tag.
                    JumpUtils.jumpAppById(getAppletId(), "my_apps_tab");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract String getAppletId();

    public BaseHomeWidgetViewHolder getViewHolder() {
        return this;
    }

    /**
     * Must run before the card is shown, because it is the only path that calls initContentView.
     */
    public void invokeInitContentView() {
        // EventBus throws if the same object is registered twice, so a repeated call is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Clears content views and queued messages from any earlier run before initContentView
        // adds new ones.
        reset();
        SkinDynamicUtil.applyDynamicSkin(mRoot);
        initContentView();
    }

    /**
     * Removes added content views, cancels every queued handler message, and restores a missing
     * context.
     */
    private void reset() {
        if (actualContentView != null) {
            actualContentView.removeAllViews();
        }
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }
        if (mContext == null) {
            mContext = BaseApplication.getInstance().getCurActivity();
        }
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setUpExampleImageShow(int visibility) {
        if (imExample != null)
            imExample.setVisibility(visibility);
    }

    public void onResume() {

    }

    public View getView() {
        return mRoot;
    }

    public void setWidgetTitle(String title) {
        if (mQcWidgetTitle != null)
            mQcWidgetTitle.setText(title);
    }

    public void setWidgetTitleColor(int color) {

    }

    public void setUpNoDataClick(View.OnClickListener onClickListener) {
        if (mQcTvNoData != null)
            mQcTvNoData.setOnClickListener(onClickListener);
    }

    @Deprecated
    public void setWidgetTitleLogo(int resid) {

    }

    public void setWidgetTitleLogo(String iconUrl) {
        if (mQcImgLogo != null) {
            GlideImageUtil.loadImageFromIntenet(iconUrl, mQcImgLogo);
        }
    }


    public void setWidgetExtraText(String extraText) {
        if (mQcWidgetExtraText != null) {
            mQcWidgetExtraText.setText(extraText);
        }
    }


    /**
     * Hides only the actual content container and leaves flContent as it is, unlike setNoDataText.
     */
    public void showNoDataView() {
        if (mQcTvNoData != null) {
            mQcTvNoData.setVisibility(View.VISIBLE);
        }
        if (actualContentView != null) {
            actualContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses both setNoDataText and showNoDataView by also making flContent visible.
     */
    public void showContentView() {
        if (mQcTvNoData != null) {
            mQcTvNoData.setVisibility(View.GONE);
        }
        if (actualContentView != null) {
            actualContentView.setVisibility(View.VISIBLE);
        }
        if (flContent != null) {
            flContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the text and switches to the empty state in a single call; nothing changes if the
     * no-data view is missing.
     */
    public void setNoDataText(String noDataText) {
        if (mQcTvNoData != null) {
            if (actualContentView != null) {
                actualContentView.setVisibility(View.GONE);
            }
            if (flContent != null) {
                flContent.setVisibility(View.GONE);
            }
            mQcTvNoData.setVisibility(View.VISIBLE);
            mQcTvNoData.setText(noDataText);
        }
    }

    public void setNoDataTextColor(int color) {
        if (mQcTvNoData != null) {
            mQcTvNoData.setTextColor(color);
        }
    }

    public void setNoDataViewOnClickListener(View.OnClickListener onClickListener) {
        if (mQcTvNoData != null) {
            mQcTvNoData.setOnClickListener(onClickListener);
        }
    }

    /**
     * Called by invokeInitContentView after reset and skinning; it adds the widget's own views.
     */
    protected abstract void initContentView();

    /**
     * Gets mUiHandler messages only while the holder is still reachable; an IllegalStateException
     * thrown here is discarded.
     */
    protected void handleUiMessage(Message msg) {

    }

    @Subscribe
    public void onEvent(EventActionBean eventActionBean) {

    }

    @Subscribe
    public void onEvent(String message) {

    }

    /**
     * Undoes invokeInitContentView's registration and message state so that the holder can be set
     * up again later.
     */
    public void onDestroy() {
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mCache = true;
    }
}
