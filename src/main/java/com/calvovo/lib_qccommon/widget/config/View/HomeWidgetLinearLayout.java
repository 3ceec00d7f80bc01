/*
 * Vertical container that builds home widgets from a list of route paths and keeps them in step
 * with the host's lifecycle and skin. loadWidget picks the list source: a demo request when no
 * token is stored, otherwise the JSON cache first and then a server request that refreshes the
 * cache and posts an empty-data event. updateAllConfig calls onDestroy on the old holders, clears
 * the widget list and the views, and purges ARouter's cached IHomeWidget providers. It then
 * resolves each path through ARouter, initialises the widget's view holder and adds its view. A
 * global-layout listener can show a one-time guide over the first widget's header.
 */
package com.calvovo.lib_qccommon.widget.config.View;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.FastProgramBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.widget.config.base.BaseHomeWidgetViewHolder;
import com.calvovo.lib_qccommon.widget.config.base.IHomeWidget;
import com.calvovo.lib_qccommon.widget.highlight.AlignType;
import com.calvovo.lib_qccommon.widget.highlight.CurrentGuide;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.base.layout.QcLinearLayout;
import com.calvovo.widget.timetable.utilits.LogUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe：qc 小组件容器
 */

public class HomeWidgetLinearLayout extends QcLinearLayout {
    public HomeWidgetLinearLayout(Context context) {
        this(context, null);
    }

    public HomeWidgetLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeWidgetLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Holds every widget ARouter resolved in the last build, in list order, including any whose
     * getView returned null. release and onResume walk this list.
     */
    private List<IHomeWidget> mCacheHomeWidgets;

    /**
     * Creates the list at construction, so release, onResume and clearViews can run before any
     * load.
     */
    private void init() {
        setVerticalGravity(Gravity.CENTER_HORIZONTAL);
        mCacheHomeWidgets = new ArrayList<>();
    }


    /**
     * The config list applied last, taken from the demo response, the server response or the
     * parsed cache; updateAllConfig iterates it.
     */
    private List<FastProgramBean> homeWidgetAllConfigBean;

    public void loadWidget() {
        // With no stored token only the demo list is requested, and the cache is neither read nor
        // written on this branch.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            HttpUtils.createRetrofit(getContext(), BaseHttpService.API.class).queryDemoSimpleProgramList().subscribe(new
                    BaseSubscriber<BaseResult<Map<String, List<FastProgramBean>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    responeThrowable.printStackTrace();
                    ToastUtils.show(StringUtils.getString(R.string.common_failed_to_get_applet_shortcut));
                }

                @Override
                public void onNext(BaseResult<Map<String, List<FastProgramBean>>> result) {
                    // Rows come from the "rows" key of the data map; a missing key gives null,
                    // which is handled the same as an empty list.
                    List<FastProgramBean> data = result.getData().get("rows");
                    if (data != null && !data.isEmpty()) {//更新数据
                        homeWidgetAllConfigBean = data;
                        updateAllConfig();
                    } else {
                        // release runs before the list is cleared because it walks
                        // mCacheHomeWidgets; clearing first would skip onDestroy on every holder.
                        release();
                        mCacheHomeWidgets.clear();
                        removeAllViews();
                    }
                }
            });
            return;
        }
        // Shows the cached list at once, so widgets appear before the request returns; a non-empty
        // response rebuilds them again.
        loadFromCache();
        Map<String, String> paramsMap = new HashMap<>();
        // The request body carries a fixed dataVersion value.
        paramsMap.put("dataVersion", "SGX_V19");
        HttpUtils.createRetrofit(getContext(), BaseHttpService.API.class)
                .querySimpleProgramList(GsonUtils.createJsonRequestBody(paramsMap)).
                subscribe(new BaseSubscriber<BaseResult<Map<String, List<FastProgramBean>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<Map<String, List<FastProgramBean>>> result) {
                        if (result.isSuccessful()) {
                            List<FastProgramBean> data = result.getData().get("rows");
                            EventActionBean actionBean;
                            // Subscribers get appNoData true when rows is null or empty and false
                            // otherwise, posted before the layout is rebuilt or cleared.
                            actionBean = new EventActionBean("EVENT_KEY_APP_NO_DATA");
                            actionBean.getAction_data().put("appNoData", data == null || data.isEmpty());
                            EventBus.getDefault().post(actionBean);

                            if (data != null && !data.isEmpty()) {//更新数据
                                // Only a non-empty list is persisted, so an empty response clears
                                // the layout but leaves the previous cache for the next
                                // loadFromCache.
                                UserInfoPref.getInstance().putHomeWidgetListCache(GsonUtils.getInstance().toJson(data));
                                homeWidgetAllConfigBean = data;
                                updateAllConfig();
                            } else {
                                release();
                                mCacheHomeWidgets.clear();
                                removeAllViews();
                            }

                        } else {
                            // On an unsuccessful result the current widgets stay as they are and
                            // only the server message is shown.
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 构建子项
     */
    private void updateAllConfig() {
        //销毁内存
        release();
        //清理缓存
        mCacheHomeWidgets.clear();
        removeAllViews();

        //清理ARouter缓存
        removeARouterCache();

        // Index i also counts skipped entries: if entry 0 is null or has an empty path, entry 1 is
        // the first view added but still gets the top margin because i is 1.
        for (int i = 0; i < homeWidgetAllConfigBean.size(); i++) {
            FastProgramBean homeWidgetConfigBean = homeWidgetAllConfigBean.get(i);
            if (homeWidgetConfigBean == null || TextUtils.isEmpty(homeWidgetConfigBean.getPath())) {
                continue;
            }
            LogUtils.i("test", "添加位置：" + i + "；路径=" + homeWidgetConfigBean.getPath());
            // Because removeARouterCache dropped the cached IHomeWidget providers, ARouter creates
            // and initialises a new provider for each path instead of handing back the previous
            // instance.
            IHomeWidget homeWidget = (IHomeWidget) ARouter.getInstance().build(homeWidgetConfigBean.getPath()).navigation
                    (getContext());
            if (homeWidget != null) {
                mCacheHomeWidgets.add(homeWidget);
                BaseHomeWidgetViewHolder viewHolder = homeWidget.getViewHolder();
                // The icon and context are set on the holder before invokeInitContentView, so both
                // are available while the content view is built.
                viewHolder.setWidgetTitleLogo(homeWidgetConfigBean.getAppletIcon());
                viewHolder.setContext(getContext());
                if (null != viewHolder) {
                    viewHolder.invokeInitContentView();
                }

                View childView = homeWidget.getView();
                if (childView != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                            .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Every view after index 0 gets an 8dp top margin, which spaces the widgets
                    // apart.
                    if (i > 0) {
                        layoutParams.topMargin = DpPxConvertUtil.dip2px(getContext(), 8);
                    }

                    // addView throws IllegalStateException for a child that still has a parent, so
                    // a view still attached to another parent is detached first.
                    if (childView.getParent() != null) {
                        //解除已绑定的父布局
                        ((ViewGroup) childView.getParent()).removeView(childView);
                    }
                    addView(childView, layoutParams);
                }
            }
        }
        addFooter();
    }

    private void addFooter() {
    }

    /**
     * Registers the guide listener only while the guide has not been shown and a token is stored;
     * the listener repeats the shown check on every layout pass.
     */
    private void showGuide() {
        boolean isShow = UserInfoPref.getInstance().getHomeGuideSHow();
        if (isShow || getContext() == null) {
            return;
        }
        if(TextUtils.isEmpty(UserInfoPref.getInstance().getToken())){
            return;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Runs on every global layout until the guide is dismissed. The view tag works as a once-only
     * flag, so after the first qualifying pass later passes do nothing, even before dismissal.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            boolean isShow = UserInfoPref.getInstance().getHomeGuideSHow();
            if (getContext() == null || isShow) {
                return;
            }
            // Besides the unset tag, the guide also requires the stored main page index to be 0.
            if (HomeWidgetLinearLayout.this != null && HomeWidgetLinearLayout.this.getTag() == null &&
                    UserInfoPref.getInstance().getMainPageIndex() == 0) {
                HomeWidgetLinearLayout.this.setTag("HomeWidgetLinearLayout");
                if (getChildCount() > 0) {
                    // The first child must be a LinearLayout; the header to highlight is found
                    // inside it by id.
                    LinearLayout childAt = (LinearLayout) getChildAt(0);
                    LinearLayout qc_widget_header = childAt.findViewById(R.id.qc_widget_header);
                    // Shows the guide 100 ms after the layout pass. If the header is not found
                    // nothing is shown, but the tag stays set, so no later pass tries again.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (qc_widget_header != null) {
                                CurrentGuide item = new CurrentGuide
                                        .Builder()
                                        .addRoundHighLightView(qc_widget_header)
                                        .addTopImage(R.drawable.home_guide_quilk, AlignType.CENTER)
                                        .addIKnowButton()
                                        .create();
                                //设置隐藏监听
                                item.setOnDismissListener(new CurrentGuide.OnDismissListener() {
                                    @Override
                                    public void dismiss() {
                                        // Dismissal stores the shown flag and removes this
                                        // listener, which ends the layout callbacks.
                                        UserInfoPref.getInstance().putHomeGuideSHow(true);
                                        if (HomeWidgetLinearLayout.this != null) {
                                            HomeWidgetLinearLayout.this.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                                        }
                                    }
                                });
                                // Requires the layout's context to be an Activity, since the guide
                                // is shown on one; the cast fails otherwise.
                                item.show((Activity) getContext());
                            }
                        }
                    }, 100);

                }
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only onDestroy is called on the holders here; the widget list and views are kept until
        // the next rebuild or clearViews.
        release();
    }

    public void clearViews() {
        // Drops widgets and views without calling release, so holders get no onDestroy from this
        // method.
        mCacheHomeWidgets.clear();
        removeAllViews();
    }

    /**
     * 生命周期
     */
    public void release() {
        // Only calls onDestroy and leaves the list intact; callers clear it themselves afterwards.
        if (mCacheHomeWidgets != null && mCacheHomeWidgets.size() > 0) {
            for (IHomeWidget homeWidget : mCacheHomeWidgets) {
                BaseHomeWidgetViewHolder viewHolder = homeWidget.getViewHolder();
                if (null != viewHolder) {
                    viewHolder.onDestroy();
                }
            }
        }
    }

    public void onResume() {
        // Forwards resume to each cached widget's holder, in the order the widgets were built.
        if (mCacheHomeWidgets != null && mCacheHomeWidgets.size() > 0) {
            for (IHomeWidget homeWidget : mCacheHomeWidgets) {
                BaseHomeWidgetViewHolder viewHolder = homeWidget.getViewHolder();
                viewHolder.onResume();
            }
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // After the base skin update, each direct child view is passed to SkinDynamicUtil, so
        // widget views added in code also take the current skin.
        for (int i = 0; i < getChildCount(); i++) {
            SkinDynamicUtil.applyDynamicSkin(getChildAt(i));
        }
    }

    /**
     * Reads ARouter's Warehouse class by reflection to reach its providers map and removes each
     * entry whose value is an IHomeWidget, leaving other providers cached. Any failure, such as a
     * missing class or field, is only logged, and the rebuild goes on.
     */
    private void removeARouterCache() {
        try {
            Class clazz = Class.forName("com.alibaba.android.arouter.core.Warehouse");
            Field[] fields = clazz.getDeclaredFields();
            String declaredFieldName = "providers";
            for (Field field : fields) {
                if (declaredFieldName.equals(field.getName())) {
                    field.setAccessible(true);
                    // Passing null reads the field as a static field.
                    Map<Class, IProvider> o = (Map<Class, IProvider>) field.get(null);
                    Iterator<Class> iterator = o.keySet().iterator();
                    while (iterator.hasNext()) {
                        Class clazz1 = iterator.next();
                        IProvider value = o.get(clazz1);
                        if (value instanceof IHomeWidget) {
                            iterator.remove();
                            o.remove(clazz1);
                        }

                    }
                    // The search stops once the providers field is handled; no other field is
                    // checked.
                    break;
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * If the stored string is empty the layout is left as it is; otherwise the JSON list, which is
     * written only from non-empty responses, is parsed and rendered.
     */
    private void loadFromCache() {
        String homeWidgetCache = UserInfoPref.getInstance().getHomeWidgetListCache();
        if (!TextUtils.isEmpty(homeWidgetCache)) {
            List<FastProgramBean> cache = GsonUtils.getInstance().fromJson(homeWidgetCache, new TypeToken<List<FastProgramBean>>() {
            }.getType());
            homeWidgetAllConfigBean = cache;
            updateAllConfig();
        }
    }
}
