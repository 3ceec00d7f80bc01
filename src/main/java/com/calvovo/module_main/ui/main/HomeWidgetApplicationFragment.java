/*
 * Shows the home screen's application page in one of two modes: a scrollable widget layout or a
 * list of the user's subscribed applets. A stored preference picks the mode, and the switch icon
 * flips it. setUpView wires the views, the swipe menu, item taps and drag support; setUpData
 * registers with EventBus and calls switchView, which either reloads the widgets or calls
 * refreshData. refreshData fetches applets for the stored style (a single list with swipe menus,
 * or a two-column grid), caches the raw rows per style as a fallback for failed requests, drops
 * entries without a path and publishes the summed unread count. Taps, swipe buttons, drag
 * reordering and event-bus messages all lead to a server call, usually followed by another
 * refreshData or widget load.
 */
package com.calvovo.module_main.ui.main;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.guide.NewUserGuideManager;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.LittleProgramService;
import com.calvovo.lib_qccommon.manager.HomeRedPointManager;
import com.calvovo.lib_qccommon.manager.RedPointManager;
import com.calvovo.lib_qccommon.model.AppletStyle;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LocationUtil;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.OnRecyclerItemClickListener;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.MyClassifyTouchCallBack;
import com.calvovo.lib_qccommon.widget.config.View.HomeWidgetLinearLayout;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BasePostDelayFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.NetworkUtil;
import com.calvovo.module_main.R;
import com.calvovo.module_main.net.MainAPIService;
import com.calvovo.module_main.ui.adapter.MyAllAppAdapter;
import com.calvovo.module_main.ui.adapter.MyAllAppAdapterV2;
import com.calvovo.module_main.widght.AppletMoreDialog;
import com.calvovo.widget.base.overscroll.IOverScrollDecor;
import com.calvovo.widget.base.overscroll.IOverScrollUpdateListener;
import com.calvovo.widget.base.overscroll.VerticalOverScrollBounceEffectDecorator;
import com.calvovo.widget.base.overscroll.adapters.ScrollViewOverScrollDecorAdapter;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * 首页-应用
 */
@Route(path = "/main/home")
public class HomeWidgetApplicationFragment extends BasePostDelayFragment implements MyClassifyTouchCallBack.OnItemTouchListener {

    /**
     * Name of the separate UserInfoPref store that holds the per-style cached applet lists; other
     * preferences in this class use the default store.
     */
    private static final String sp_name = "home_widget";
    /**
     * Single-list and grid results are cached under separate keys, so a failed request falls back
     * to the list last fetched for the same style.
     */
    private static final String KEY_HOME_LIST_SINGLE = "home_list_single";
    private static final String KEY_HOME_LIST_DOUBLE = "home_list_double";
    private static final int SCROLL_TIME = 20;
    private static final int SCROLL_WHAT = 111;
    boolean isHide = false;
    public static boolean closeGuide = false;
    /**
     * Both adapters live at once: mAdapterV1 backs the two-column grid and mAdapterV2 the single
     * list. getCurAdapter picks one from the stored style, so position lookups should go through
     * it and not through whichever adapter was attached last.
     */
    private MyAllAppAdapter mAdapterV1;
    private MyAllAppAdapterV2 mAdapterV2;
    /**
     * Attached to mQcRvApp in setUpView. Drags are only started by the long-press listener in
     * setListenner, which calls startDrag.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Scroll view that holds the widget layout; visible only in widget mode and wrapped in a
     * vertical bounce decorator in setUpView.
     */
    private ScrollView mQcHsv;
    private ImageView mQcImgAppViewSwitch;
    /**
     * Widget layout; its loadWidget, onResume, release and clearViews calls are driven from this
     * fragment's lifecycle, refresh and event handlers.
     */
    private HomeWidgetLinearLayout mQcHll;
    /**
     * Applet list. Its layout manager, adapter and swipe-menu flag are reset on each successful
     * fetch so they match the style that was fetched.
     */
    private SwipeRecyclerView mQcRvApp;
    private View mQcLlSetting;
    private View mQcImgFullSearch;
    private SmartRefreshLayout refreshLayout;

    private ImageView imgEdit;
    private ImageView ivBtnMore;
    /**
     * Kept in a field so the confirm callback created in the click handler can dismiss the same
     * dialog instance.
     */
    private AppletMoreDialog moreDialog;
    private TextView mQcTvTitle;
    /**
     * Empty-state view, shown when the filtered applet list has no rows or when an app-no-data
     * event asks for it.
     */
    private View mQcTvNoData;
    /**
     * 应用底部的空白item，可控制宽高
     */
    private View widgetListFooter;

    /**
     * scrollview高度
     */
    private int scrollViewHeight;

    @Override
    protected void lazyLoad() {
        // isVisible comes from the base class; while the page is not visible this does nothing.
        if (isVisible) {
            if (mQcHll != null) {
                mQcHll.onResume();
            }
        }
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_home_widget;
    }

    @Override
    protected void setUpView(View rootView) {
        // Top padding equal to the status bar height keeps the content below the status bar.
        rootView.setPadding(0, QCStatusBarHelper.getStatusbarHeight(context), 0, 0);
        mQcLlSetting = rootView.findViewById(R.id.qc_ll_setting);
        mQcHll = (HomeWidgetLinearLayout) rootView.findViewById(R.id.qc_hll);
        widgetListFooter = rootView.findViewById(R.id.item_app_list_footer);
        // The footer starts invisible and switchView keeps it invisible in both modes, while the
        // overscroll listener below still moves and resizes it.
        widgetListFooter.setVisibility(View.INVISIBLE);

        mQcRvApp = (SwipeRecyclerView) rootView.findViewById(R.id.qc_rv_app);
        imgEdit = rootView.findViewById(R.id.tv_edit);
        ivBtnMore = rootView.findViewById(R.id.iv_btn_more);
        mQcImgFullSearch = rootView.findViewById(R.id.qc_tv_full_search);
        mQcImgAppViewSwitch = (ImageView) rootView.findViewById(R.id.qc_img_app_view_switch);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.layout_refresh);
        mQcHsv = (ScrollView) rootView.findViewById(R.id.qc_hsv);
        mQcTvTitle = rootView.findViewById(R.id.qc_tv_title);
        mQcTvNoData = rootView.findViewById(R.id.qc_tv_no_data);
        // Footer geometry for the listener: a 10dp resting offset and a 58dp threshold, converted
        // to pixels once here.
        final int OFFSET_COMMON = DpPxConvertUtil.dip2px(context, 10);
        final int OFFSET_MAX = DpPxConvertUtil.dip2px(context, 58);
        // The bounce effect applies to the widget scroll view; its update listener only moves and
        // resizes the footer, not the scroll content.
        VerticalOverScrollBounceEffectDecorator adapter = new VerticalOverScrollBounceEffectDecorator(new ScrollViewOverScrollDecorAdapter(mQcHsv));
        adapter.setOverScrollUpdateListener(new IOverScrollUpdateListener() {
            @Override
            public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
                // Three cases by drag distance. At rest (offset 0) the footer is reset to 58dp
                // tall and shifted down by the resting offset. Within the threshold it follows the
                // pull: at density 3, OFFSET_COMMON is 30px and OFFSET_MAX 174px, so an offset of
                // 90 gives translationY 120. Past the threshold, say at 200px, the height becomes
                // 200 and the translation keeps its last value.
                if (Math.abs(offset) <= 0f) {
                    ViewGroup.LayoutParams layoutParams = widgetListFooter.getLayoutParams();
                    layoutParams.height = DpPxConvertUtil.dip2px(context, 58);
                    widgetListFooter.setLayoutParams(layoutParams);
                    //设置最初始的位置
                    widgetListFooter.setTranslationY(OFFSET_COMMON);
                } else if (Math.abs(offset) <= OFFSET_MAX) {
                    widgetListFooter.setTranslationY(OFFSET_COMMON + offset);
                } else {
                    ViewGroup.LayoutParams layoutParams = widgetListFooter.getLayoutParams();
                    layoutParams.height = (int) Math.abs(offset);
                    widgetListFooter.setLayoutParams(layoutParams);
                }
            }
        });
        // The guide overlay starts hidden; the login-success event hides it again if it is
        // showing.
        yingyong_guide = rootView.findViewById(R.id.main_yingyong_guide);//应用指引导航
        yingyong_guide.setVisibility(View.GONE);
        /**
         * 右侧侧滑菜单
         */
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

            // Every row gets the same three right-side buttons. The order in which they are added
            // sets the index that getPosition returns in the click listener: 0 do-not-disturb, 1
            // quick access, 2 hide.
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setWidth(DpPxConvertUtil.dip2px(context, 65));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setText(getResources().getString(R.string.application_list_hide));
                deleteItem.setTextSize(14);
                deleteItem.setBackgroundColor(Color.parseColor("#FFFA5151"));
                deleteItem.setTextColor(Color.WHITE);

                SwipeMenuItem doNoDisturbItem = new SwipeMenuItem(context);
                doNoDisturbItem.setWidth(DpPxConvertUtil.dip2px(context, 65));
                doNoDisturbItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                doNoDisturbItem.setText(getResources().getString(R.string.application_list_DontDisturb));
                doNoDisturbItem.setTextSize(14);
                doNoDisturbItem.setBackgroundColor(Color.parseColor("#FF4C4C4C"));
                doNoDisturbItem.setTextColor(Color.WHITE);

                SwipeMenuItem quickEntryItem = new SwipeMenuItem(context);
                quickEntryItem.setWidth(DpPxConvertUtil.dip2px(context, 65));
                quickEntryItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                quickEntryItem.setText(getResources().getString(R.string.application_list_quickAccess));
                quickEntryItem.setTextSize(14);
                quickEntryItem.setBackgroundColor(Color.parseColor("#FF35C466"));
                quickEntryItem.setTextColor(Color.WHITE);

                // Keep this add order in step with the switch in onItemClick below, which branches
                // on 0, 1 and 2.
                swipeRightMenu.addMenuItem(doNoDisturbItem);// 添加一个按钮到右侧侧菜单。
                swipeRightMenu.addMenuItem(quickEntryItem);
                swipeRightMenu.addMenuItem(deleteItem);
            }

            /**
             * 获取Item菜单边距
             */
            @Override
            public int[] getMargins() {
                return new int[]{0, 0, 0, 21};
            }

            @Override
            public boolean shouldShowSwapMenu(int viewType) {
                // Returns true for every view type, so whether swiping works at all depends on
                // setSwipeItemMenuEnabled, which only the single-list mode turns on.
                return true;
            }
        };

        mQcRvApp.setSwipeMenuCreator(swipeMenuCreator);

        OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {

            /**
             * Item的Menu被点击的时候
             * @param swipeMenuBridge —— 这个参数中包含了你想进行的一些操作。
             */
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge, int adapterPosition) {

                // 先关闭菜单
                swipeMenuBridge.closeMenu();
                // Reads from mAdapterV2 directly because swipe menus are only enabled in
                // single-list mode, where that adapter is attached. A null item ends the handler
                // before any button is handled.
                MyApplicationItemBean itemBean = mAdapterV2.getItem(adapterPosition);
                if (itemBean == null) {
                    return;
                }

                // getPosition is the button's index within the right menu, not the row position,
                // which arrives separately as adapterPosition.
                int position = swipeMenuBridge.getPosition(); // 左、右侧菜单中对应的Button的position。
                switch (position) {
                    // Case 0 sends the applet's current operate value to readed, which refetches
                    // the list on success.
                    case 0: {
                        //免打扰
                        readed(String.valueOf(itemBean.getAppletId()), itemBean.getOperate());
                        break;
                    }
                    case 1: {
                        // Case 1 opens the quick-access settings dialog and passes the applet id
                        // as a string under "app_id".
                        AppQuickSettingDialogFragment appQuickSettingDialogFragment = new AppQuickSettingDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("app_id", String.valueOf(itemBean.getAppletId()));
                        appQuickSettingDialogFragment.setArguments(bundle);
                        appQuickSettingDialogFragment.show(getFragmentManager(), "AppQuickSettingDialogFragment");
                        break;
                    }
                    case 2: {
                        // Case 2 hides the applet, but refuses when one row or fewer remains, or
                        // when CustomTabUtil.isOnHomeTab reports the applet. Each refusal shows a
                        // toast and sends no request.
                        if (mAdapterV2.getData().size() <= 1) {
                            ToastUtils.show(getResources().getString(R.string.main_least_keep1));
                            return;
                        }
                        if (CustomTabUtil.isOnHomeTab(String.valueOf(itemBean.getAppletId()))) {
                            ToastUtils.show(getResources().getString(R.string.application_list_addedToTab));
                            return;
                        }
                        unsubscribe(String.valueOf(itemBean.getAppletId()));
                        break;
                    }
                    default:
                        break;
                }
            }
        };

        // 菜单点击监听。
        mQcRvApp.setOnItemMenuClickListener(mMenuItemClickListener);
        //给整个item添加监听事件
        mQcRvApp.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Drops taps that PreventFastClickUtil reports as following the previous one too
                // quickly.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                BaseQuickAdapter<MyApplicationItemBean, BaseViewHolder> adapter = getCurAdapter();
                // A position at or beyond the current adapter's size is ignored.
                if (position < adapter.getData().size()) {
                    // Two requests start together: jumpAppById asks whether a guide is needed
                    // before it navigates, and clickApplet records the tap. Each shows and hides
                    // the loading dialog on its own.
                    MyApplicationItemBean appletListBean = adapter.getData().get(position);
                    //进行跳转
                    jumpAppById(String.valueOf(appletListBean.getAppletId()));
                    //统计点击次数
                    clickApplet(String.valueOf(appletListBean.getAppletId()));
                }
            }
        });
        // Both adapters are created up front, so getCurAdapter returns a non-null adapter once
        // setUpView has run, whatever style is stored.
        mAdapterV1 = new MyAllAppAdapter();
        mAdapterV2 = new MyAllAppAdapterV2();

        // Initial attachment from the stored style. A style other than these two leaves the list
        // without a layout manager or adapter.
        switch (UserInfoPref.getInstance().getAppletStyle()) {
            case SINGLE_LIST:
                mQcRvApp.setLayoutManager(new LinearLayoutManager(context));
                // Swipe buttons exist only in single-list mode; the grid case below disables them.
                mQcRvApp.setSwipeItemMenuEnabled(true);
                mQcRvApp.setAdapter(mAdapterV2);
                break;
            case DOUBLE_LIST:
                mQcRvApp.setLayoutManager(new GridLayoutManager(context, 2));
                mQcRvApp.setSwipeItemMenuEnabled(false);
                mQcRvApp.setAdapter(mAdapterV1);
                break;
            default:
                break;
        }

        // The callback reports drag steps and finger release back to this fragment through onMove
        // and onFingerUp.
        MyClassifyTouchCallBack touchCallback = new MyClassifyTouchCallBack(this);
        mItemTouchHelper = new ItemTouchHelper(touchCallback);
        //不拖动排序
        touchCallback.setSort(false);
        mItemTouchHelper.attachToRecyclerView(mQcRvApp);
    }

    /**
     * Returns mAdapterV2 for the single-list style and mAdapterV1 for every other style, including
     * the grid.
     */
    private BaseQuickAdapter<MyApplicationItemBean, BaseViewHolder> getCurAdapter() {
        BaseQuickAdapter<MyApplicationItemBean, BaseViewHolder> adapter;
        AppletStyle appletStyle = UserInfoPref.getInstance().getAppletStyle();
        if (appletStyle == AppletStyle.SINGLE_LIST) {
            adapter = mAdapterV2;
        } else {
            adapter = mAdapterV1;
        }
        if (appletStyle == AppletStyle.DOUBLE_LIST) {
            adapter = mAdapterV1;
        }
        return adapter;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

        // Guarded so a repeated setUpData does not register twice, which EventBus would reject
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Applies the stored mode, which starts the first fetch or widget load.
        switchView(UserInfoPref.getInstance().getHomeViewIsShowAllApp());
        UserInfoPref.getInstance().getBooleanValue("fast_app_tips");
    }


    @Override
    protected void setListenner() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // Without a network connection the pull ends at once with a toast and nothing is
            // requested.
            if (!NetworkUtil.isNetworkAvailable()) {
                refreshLayout1.finishRefresh();
                ToastUtils.show(getString(R.string.network_error));
                return;
            }
            // In all-apps mode refreshData ends the pull from its response callbacks. In widget
            // mode loadWidget gives no completion signal here, so the spinner is stopped after a
            // fixed 1000 ms.
            if (UserInfoPref.getInstance().getHomeViewIsShowAllApp()) {
                refreshData();
            } else {
                mQcHll.loadWidget();
                mQcHll.postDelayed(() -> refreshLayout1.finishRefresh(), 1000);
            }
        });
        // The tips bar opens the style selection dialog; its confirm callback hides the bar again.
        findViewById(R.id.qc_tv_tips_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreApplicationShowTypeSelectDialog();
            }
        });
        mQcImgAppViewSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the flipped mode first, so switchView and later reads of the preference
                // agree.
                boolean homeViewIsShowAllApp = UserInfoPref.getInstance().getHomeViewIsShowAllApp();
                UserInfoPref.getInstance().putHomeViewIsShowAllApp(!homeViewIsShowAllApp);
                switchView(!homeViewIsShowAllApp);
            }
        });
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing, the more menu and full search all require login; this handler simply
                // returns when LoginUtils.isLogin is false.
                if (!LoginUtils.isLogin(context)) {
                    return;
                }
                startActivitywithnoBundle(FastApplicationManagementActivity.class);
            }
        });
        ivBtnMore.setOnClickListener(v -> {
            if (!LoginUtils.isLogin(context)) {
                return;
            }
            // The dialog callback ignores its isChange flag: it always refetches and then closes
            // the dialog.
            moreDialog = new AppletMoreDialog(isChange -> {
                refreshData();
                moreDialog.dismiss();
            });

            moreDialog.show(getFragmentManager(), "more_setting");
        });
        mQcImgFullSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtils.isLogin(context)) {
                    return;
                }
                // Opens the search page with no enter or exit animation.
                ARouter.getInstance().build("/schedule/top_search").withTransition(0, 0).navigation(context);
            }
        });
        // Runs after every layout pass. The host activity's drag footer is shown only while the
        // widget scroll view can scroll up or down, and hidden when everything fits; the lookup is
        // skipped once no activity is attached.
        mQcHsv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View view = null;
                if (getLifecycleActivity() != null) {
                    view = getLifecycleActivity().findViewById(R.id.qc_img_drag_footer);
                }
                if (view != null) {
                    if (mQcHsv.canScrollVertically(1) || mQcHsv.canScrollVertically(-1)) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Only long presses are handled here; plain taps go to the item click listener set in
        // setUpView.
        mQcRvApp.addOnItemTouchListener(new OnRecyclerItemClickListener(mQcRvApp) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                BaseQuickAdapter<MyApplicationItemBean, BaseViewHolder> adapter = getCurAdapter();
                // Starts a drag only for a valid position and a row whose applet id is not
                // negative, the same rule onMove and sort apply.
                if (vh != null && adapter != null && vh.getAdapterPosition() < adapter.getData().size()) {
                    //ID<0的不可被拖动
                    MyApplicationItemBean bean = adapter.getData().get(vh.getAdapterPosition());
                    if (bean.getAppletId() < 0) {
                        return;
                    }
                    // From here mItemTouchHelper reports each step to onMove and the release to
                    // onFingerUp.
                    mItemTouchHelper.startDrag(vh);
                }
            }
        });
    }


    /**
     * Every posted EventActionBean reaches both this method and onEvent below; each acts only on
     * its own action keys. The exit-app key releases the widget layout and clears its views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEventBusMessage(EventActionBean eventActionBean) {
        if ("com.calvovo.smarttool.exitapp".equals(eventActionBean.getAction_key())) {
            mQcHll.release();
            mQcHll.clearViews();
        }
    }

    /**
     * String events trigger a reload in the current mode. Login success also hides the guide
     * overlay, and the sync event re-applies the stored mode through switchView, which also resets
     * view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEventBusMessage(String actionKey) {
        if ("event_key_login_success".equals(actionKey)) {
            refreshHomeData();
            if (yingyong_guide.getVisibility() == View.VISIBLE) {
                yingyong_guide.setVisibility(View.GONE);
            }
        } else if ("EVENT_KEY_QUILK_APPLICATION_REFRESH".equals(actionKey)) {
            refreshHomeData();
        } else if ("EVENT_KEY_REFRESH_HOME_MIN_ICON".equals(actionKey)) {//刷新首页小部件快捷图标
            refreshHomeData();
        } else if ("EVENT_SYNC_APPLICATION_PAGE_DATA".equals(actionKey)) {
            switchView(UserInfoPref.getInstance().getHomeViewIsShowAllApp());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setUpData. Because unregistering happens only in
        // onDestroy, events posted while the fragment is stopped are still delivered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mQcHll is null until setUpView has bound it.
        if (mQcHll != null) {
            mQcHll.onResume();
        }
        // onVisible does the same; both paths refetch only in all-apps mode.
        refreshShowAllView();
    }

    private void refreshData() {
        // The no-jump login check returns quietly when the user is logged out, so nothing is
        // requested.
        if (LoginUtils.isLoginNoJumpActivity(context)) {
            // The style selects both the endpoint and the adapter; any other style fetches
            // nothing.
            if (UserInfoPref.getInstance().getAppletStyle() == AppletStyle.SINGLE_LIST) {
                requstV2AppletData();
            } else if (UserInfoPref.getInstance().getAppletStyle() == AppletStyle.DOUBLE_LIST) {
                requestV1AppletData();
            }
        }
    }

    private void requestV1AppletData() {
        // Request body: the user's local time formatted as yyyyMMddHHmmss, a fixed data version
        // string, the terminal code and the location adcode.
        Map<String, Object> map = new HashMap<>();
        map.put("userLocalDateTime", DateTime.now().toString("yyyyMMddHHmmss"));
        map.put("dataVersion", "SGX_V19");
        map.put("device", AppUtils.getErminalCode(context));
        map.put("adcode", LocationUtil.getAdCode());
        HttpUtils.createRetrofit(context, MainAPIService.API.class).getAllMyAppletOld(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Stops the spinner, then replays the cached grid list through onNext so
                        // the page still shows data when the request fails. If no usable cache
                        // exists, the list stays as it was.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>> baseResult = onErrorTryCache(KEY_HOME_LIST_DOUBLE);
                        if (baseResult != null) {
                            onNext(baseResult);
                        }
                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>> model) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        try {
                            // An exception anywhere in this block, including a null data wrapper,
                            // is caught and printed, and the steps after it are skipped.
                            List<MyApplicationItemBean> rows = model.getData().getRows();
                            if (rows != null) {
                                // The cache stores the rows before filtering, so a later fallback
                                // passes them through the same filter again.
                                UserInfoPref.getInstance(sp_name).putString(KEY_HOME_LIST_DOUBLE, GsonUtils.getInstance().toJson(rows));
                                //过滤掉path为空的应用
                                Iterator<MyApplicationItemBean> iterator = rows.iterator();
                                // Removes rows with an empty path in place through the iterator;
                                // null rows are kept. For example, rows A (path set), B (empty
                                // path) and C (path set) become A and C.
                                while (iterator.hasNext()) {
                                    MyApplicationItemBean itemBean = iterator.next();
                                    if (itemBean != null && TextUtils.isEmpty(itemBean.getPath())) {
                                        iterator.remove();
                                    }
                                }
                                // setNewData replaces the grid adapter's whole data set with the
                                // filtered rows.
                                mAdapterV1.setNewData(rows);
                                // The layout manager, swipe flag and adapter are reset together,
                                // so a style change made since the last fetch takes effect.
                                mQcRvApp.setLayoutManager(new GridLayoutManager(getContext(), 2));
                                mQcRvApp.setSwipeItemMenuEnabled(false);
                                mQcRvApp.setAdapter(mAdapterV1);
                                // An empty list after filtering shows the no-data view; a
                                // non-empty one hides it.
                                showNoDataView(rows.size() <= 0);
                                if (rows.size() > 0) {
                                    // Only a non-empty list overwrites the subscription cache in
                                    // the default store, so an empty response keeps the previous
                                    // value.
                                    UserInfoPref.getInstance().putCacheAppletSubscribeJson(GsonUtils.getInstance().toJson(rows));
                                }
                                int unreadCount = 0;
                                // Sums the unread counts of the rows returned by getRows, each
                                // parsed from a string: counts "2", "0" and "5" give 7.
                                for (MyApplicationItemBean bean : model.getData().getRows()) {
                                    unreadCount += StringUtils.parseInt(bean.getUnreadCount());
                                }
                                //记录未读数量
                                HomeRedPointManager.getInstance().setUnreadCount(unreadCount);
                                //通知主页所有应用Tab小红点需要刷新了
                                EventBus.getDefault().post("EVENT_KEY_REFRESH_HOME_RED_POINT");
                                // After publishing the count, asks RedPointManager to load the
                                // unfinished-record count.
                                RedPointManager.getInstance().getRecordUnFinishCount(context);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Rebuilds a result from the JSON list cached under key in the home_widget store. An empty
     * string, unparsable JSON, a null list and an empty list all yield null, and any exception is
     * swallowed into null, so callers only need a null check. Only data.rows is filled; other
     * BaseResult fields keep their defaults.
     */
    private BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>> onErrorTryCache(String key) {
        try {
            String data = UserInfoPref.getInstance(sp_name).getString(key, "");
            List<MyApplicationItemBean> rows = (List<MyApplicationItemBean>) com.calvovo.lib_qccommon.utils.GsonUtils.fromJson(data, com.calvovo.lib_qccommon.utils.GsonUtils.getType(List.class, MyApplicationItemBean.class));
            if (rows == null || rows.isEmpty()) {
                return null;
            }
            BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>> result = new BaseResult<>();
            CommonBeanWarpper<List<MyApplicationItemBean>> rowsWrapper = new CommonBeanWarpper<>();
            rowsWrapper.rows = rows;
            result.setData(rowsWrapper);
            return result;
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * Follows the same flow as requestV1AppletData, but with the single-list endpoint, the
     * single-list cache key and mAdapterV2 in a LinearLayoutManager with swipe menus on. The
     * terminal code is read with the application instance rather than the fragment context.
     */
    private void requstV2AppletData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userLocalDateTime", DateTime.now().toString("yyyyMMddHHmmss"));
        map.put("dataVersion", "SGX_V19");
        map.put("device", AppUtils.getErminalCode(BaseApplication.getInstance()));
        map.put("adcode", LocationUtil.getAdCode());
        HttpUtils.createRetrofit(context, MainAPIService.API.class).getAllMyApplet(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // Same fallback as the grid request, reading the single-list cache key.
                        BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>> baseResult = onErrorTryCache(KEY_HOME_LIST_SINGLE);
                        if (baseResult != null) {
                            onNext(baseResult);
                        }
                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>> model) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        try {
                            // The rows go to NewUserGuideManager.saveAppletsIfEmpty before the
                            // null check and before filtering, so it receives what the response
                            // held, null included.
                            List<MyApplicationItemBean> rows = model.getData().getRows();
                            // add app guide
                            NewUserGuideManager.saveAppletsIfEmpty(rows);

                            if (rows != null) {
                                // Caches the unfiltered rows under the single-list key for
                                // onErrorTryCache.
                                UserInfoPref.getInstance(sp_name).putString(KEY_HOME_LIST_SINGLE, GsonUtils.getInstance().toJson(rows));
                                //过滤掉path为空的应用
                                Iterator<MyApplicationItemBean> iterator = rows.iterator();
                                while (iterator.hasNext()) {
                                    MyApplicationItemBean itemBean = iterator.next();
                                    if (itemBean != null && TextUtils.isEmpty(itemBean.getPath())) {
                                        iterator.remove();
                                    }
                                }
                                mAdapterV2.setNewData(rows);
                                mQcRvApp.setLayoutManager(new LinearLayoutManager(getContext()));
                                // Unlike the grid path, swipe menus are turned on here because
                                // mAdapterV2 is the adapter the menu listener reads from.
                                mQcRvApp.setSwipeItemMenuEnabled(true);
                                mQcRvApp.setAdapter(mAdapterV2);
                                showNoDataView(rows.size() <= 0);
                                if (rows.size() > 0) {
                                    UserInfoPref.getInstance().putCacheAppletSubscribeJson(GsonUtils.getInstance().toJson(rows));
                                }
                                int unreadCount = 0;
                                // Same unread-count sum as the grid path; both paths feed the same
                                // HomeRedPointManager value and post the same refresh event.
                                for (MyApplicationItemBean bean : model.getData().getRows()) {
                                    unreadCount += StringUtils.parseInt(bean.getUnreadCount());
                                }
                                //记录未读数量
                                HomeRedPointManager.getInstance().setUnreadCount(unreadCount);
                                //通知主页所有应用Tab小红点需要刷新了
                                EventBus.getDefault().post("EVENT_KEY_REFRESH_HOME_RED_POINT");
                                RedPointManager.getInstance().getRecordUnFinishCount(context);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Both modes keep the footer invisible. All-apps mode hides the scroll view, shows the list
     * and fetches data; widget mode does the reverse and reloads the widgets. Callers that change
     * the mode store it before calling.
     */
    private void switchView(boolean isShowAllApp) {
        if (isShowAllApp) {
            mQcHsv.setVisibility(View.GONE);
            widgetListFooter.setVisibility(View.INVISIBLE);
            mQcRvApp.setVisibility(View.VISIBLE);
            refreshData();
        } else {
            mQcHsv.setVisibility(View.VISIBLE);
            widgetListFooter.setVisibility(View.INVISIBLE);
            mQcRvApp.setVisibility(View.GONE);
            mQcHll.loadWidget();
        }
    }

    /**
     * Reloads in the stored mode without touching view visibility, unlike switchView.
     */
    private void refreshHomeData() {
        if (UserInfoPref.getInstance().getHomeViewIsShowAllApp()) {
            refreshData();
        } else {
            mQcHll.loadWidget();
        }
    }

    /**
     * Sends the current order of applet ids, skipping negative ids: ids [5, -1, 9, 3] are sent as
     * [5, 9, 3]. On a request error the list is refetched so it shows the server order again. On
     * success a home icon refresh event is posted and LittleProgramService updates.
     */
    private void sort() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("dataVersion", "SGX_V19");
        List<Integer> list = new ArrayList<>();
        BaseQuickAdapter<MyApplicationItemBean, BaseViewHolder> adapter = getCurAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getAppletId() >= 0) {
                list.add(adapter.getData().get(i).getAppletId());
            }
        }
        map.put("ids", list);
        HttpUtils.createRetrofit(context, MainAPIService.API.baseUrl, MainAPIService.API.class).sort(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show(throwable.getMessage());
                        refreshData();
                    }

                    @Override
                    public void onNext(BaseResult model) {
                        // A response that is not successful only shows its message; the reordered
                        // list stays on screen.
                        if (model.isSuccessful()) {
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_HOME_MIN_ICON");
                            LittleProgramService.getInstance(context).update();
                        } else {
                            ToastUtils.show(model.getMsg());
                        }
                    }
                });
    }

    @Override
    public boolean onMove(int fromPosition, int toPosition) {
        // Returns false and leaves the data untouched when either position is out of range or the
        // row at either end has a negative id. Otherwise adjacent swaps carry the dragged row to
        // its target: moving from 1 to 4 swaps (1,2), (2,3) and (3,4), so the row lands at 4 and
        // rows 2 to 4 shift up by one; moving from 4 to 1 swaps (4,3), (3,2) and (2,1).
        BaseQuickAdapter<MyApplicationItemBean, BaseViewHolder> adapter = getCurAdapter();
        if (fromPosition < adapter.getData().size() && toPosition < adapter.getData().size()) {
            if (fromPosition < toPosition) {
                //ID<0的不可拖动
                if (adapter.getData().get(fromPosition).getAppletId() < 0 || adapter.getData().get(toPosition).getAppletId() < 0) {
                    return false;
                }
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(adapter.getData(), i, i + 1);
                }
                // One notifyItemMoved call covers the whole shift, because the swaps moved a
                // single row from fromPosition to toPosition.
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            } else {
                if (adapter.getData().get(fromPosition).getAppletId() < 0 || adapter.getData().get(toPosition).getAppletId() < 0) {
                    return false;
                }
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(adapter.getData(), i, i - 1);
                }
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFingerUp() {
        // The new order is sent once, when the finger lifts, rather than on each onMove step.
        sort();
    }


    /**
     * 更多应用样式选择弹窗
     */
    private MoreApplicationShowTypeSelectDialog mMoreApplicationShowTypeSelectDialog;

    private void showMoreApplicationShowTypeSelectDialog() {
        // Created on first use and reused afterwards, so its confirm listener is attached only
        // once.
        if (mMoreApplicationShowTypeSelectDialog == null) {
            mMoreApplicationShowTypeSelectDialog = new MoreApplicationShowTypeSelectDialog(context);
            mMoreApplicationShowTypeSelectDialog
                    .setOnConfirmListener(new MoreApplicationShowTypeSelectDialog
                            .OnConfirmListener() {
                        @Override
                        public void onConfirm(boolean isFloatSelect, boolean isPullSelect) {
                            // On confirm: shows a toast, hides the setting bar, sets
                            // "fast_app_tips" to true, stores both style choices and posts update
                            // events for the pull and float types.
                            ToastUtils.show(getResources().getString(R.string.main_applet_style_can_change_in));
                            mQcLlSetting.setVisibility(View.GONE);
                            UserInfoPref.getInstance().putBooleanValue("fast_app_tips", true);
                            UserInfoPref.getInstance().putIsApplicationShowTypeFloatSelected(isFloatSelect);
                            UserInfoPref.getInstance().putIsApplicationShowTypePullSelected(isPullSelect);
                            EventBus.getDefault().post("EVENT_KEY_PULL_TYPE_UPDATE");
                            EventBus.getDefault().post("EVENT_KEY_FLOAT_TYPE_UPDATE");
                        }
                    });
        }

        mMoreApplicationShowTypeSelectDialog.show();
    }

    @Override
    protected void onVisible() {
        // Called by the base class; like onResume, it refetches only in all-apps mode.
        super.onVisible();
        refreshShowAllView();
    }

    private void refreshShowAllView() {
        // Widget mode does nothing here; the widget layout is resumed separately in lazyLoad and
        // onResume.
        boolean homeViewIsShowAllApp = UserInfoPref.getInstance().getHomeViewIsShowAllApp();
        if (homeViewIsShowAllApp) {
            refreshHomeData();
        }
    }

    /**
     * Guide overlay bound in setUpView; hidden at start and on login success.
     */
    private View yingyong_guide;

    /**
     * 更换皮肤
     */
    @Override
    protected ResBean getDefaultResId() {
        // Default background drawable handed to the base class skin logic.
        return new ResBean(R.drawable.shape_e8ebf1, ResBean.ResType.DRAWABLE_RES);
    }

    @Override
    protected void updateSkin(Drawable drawable, boolean isLightMode, Float alphaFloat) {
        SkinThemeBean skinThemeBean = SkinCacheLogicUtil.getCacheTheme();
        // Bottom padding for both the list and the widget layout: the fixed bottom bar dimension
        // for the default theme, or the theme's own tab bar height otherwise. Both adapters then
        // redraw so their items pick up the new skin.
        mQcRvApp.setPadding(0, 0, 0, skinThemeBean.isDefault ? getResources().getDimensionPixelSize(R.dimen.home_bottom_bar_height) : skinThemeBean.getTabBarHeight(context));
        mQcHll.setPadding(0, 0, 0, skinThemeBean.isDefault ? getResources().getDimensionPixelSize(R.dimen.home_bottom_bar_height) : skinThemeBean.getTabBarHeight(context));
        mAdapterV2.notifyDataSetChanged();
        mAdapterV1.notifyDataSetChanged();
        // isLightMode selects dark icons and a black title on a light skin, and white ones
        // otherwise.
        mQcImgAppViewSwitch.setImageResource(isLightMode ? R.drawable.app_more_switch_black : R.drawable.app_more_switch_white);
        imgEdit.setImageResource(isLightMode ? R.drawable.gj_title_edit_black : R.drawable.gj_title_edit_white);
        ivBtnMore.setImageResource(isLightMode ? R.drawable.common_icon_more_black : R.drawable.common_icon_more_white);
        mQcTvTitle.setTextColor(isLightMode ? Color.BLACK : Color.WHITE);
        //动态换肤
        SkinDynamicUtil.applyDynamicSkin(this);
    }

    @Subscribe
    public void onEvent(EventActionBean eventActionBean) {
        // Re-applies the dynamic skin only when the event's skin key is a String equal to this
        // page's getAppId value; other keys are ignored.
        if ("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(eventActionBean.getAction_key())) {
            Object skinKey = eventActionBean.getAction_data().get("KEY_SKIN_KEY");
            if (skinKey instanceof String && ((String) skinKey).equals(getAppId())) {
                setDynamicSkin();
            }
        } else if ("EVENT_KEY_APP_NO_DATA".equals(eventActionBean.getAction_key())) {
            // Lets other code toggle the empty-state view directly with a Boolean stored under
            // "appNoData".
            Boolean appNoData = (Boolean) eventActionBean.getAction_data().get("appNoData");
            showNoDataView(appNoData);
        }
    }

    /**
     * 显示无数据页面
     *
     * @param appNoData
     */
    private void showNoDataView(boolean appNoData) {
        // true shows the view; false removes it from the layout.
        mQcTvNoData.setVisibility(appNoData ? View.VISIBLE : View.GONE);
    }

    @Override
    protected String getAppId() {
        return "9993"; //首页
    }


    /**
     * Linear scan of whiteList; jumpAppById uses it to decide whether a failed guide check may
     * still open the applet.
     */
    private boolean isJumpWhite(String appId) {
        for (String s : whiteList) {
            if (s.equals(appId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fixed list of applet ids that open directly even when the guide check request fails.
     */
    private final List<String> whiteList = Arrays.asList(
            "49",
            "43",
            "37",
            "36",
            "10"
    );

    /**
     * 点击应用检查是否需要新手引导
     *
     * @param appId
     */
    private void jumpAppById(String appId) {
        // The loading dialog stays up until a callback runs. A successful response with
        // "isNeedAppletGuide" true goes to jumpGuide, and false opens the applet with source
        // "my_apps". A successful response without that key does nothing. An unsuccessful response
        // shows its message. A request error opens the applet only if it is whitelisted and
        // otherwise shows the error.
        showLoadingDialog();
        Map map = new HashMap();
        map.put("appletId", appId);
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .isNeedAppletGuide(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, Object>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        if (isJumpWhite(appId)) {
                            JumpUtils.jumpAppById(appId, "my_apps");
                        } else {
                            ToastUtils.show(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResult<Map<String, Object>> model) {
                        hideLoadingDialog();
                        if (model.isSuccessful()) {
                            Map<String, Object> datamap = model.getData();
                            if (datamap != null && datamap.containsKey("isNeedAppletGuide")) {
                                boolean isNeedAppletGuide = (boolean) datamap.get("isNeedAppletGuide");
                                if (isNeedAppletGuide) {//检查是否跳转新手指引
                                    jumpGuide(appId);
                                } else {
                                    JumpUtils.jumpAppById(appId, "my_apps");
                                }
                            }
                        } else {
                            ToastUtils.show(model.getMsg());
                        }
                    }
                });

    }


    /**
     * 关闭小部件
     *
     * @param appletId 应用id
     */
    private void unsubscribe(String appletId) {
        // Sends a one-element id list to the loopback host at the port returned by
        // CXXOperateHelper.getHttpPort, rather than the default API host.
        showLoadingDialog();
        List appIds = new ArrayList(1);
        appIds.add(appletId);
        Map map = new HashMap();
        map.put("dataVersion", "SGX_V19");
        map.put("ids", appIds);
        HttpUtils.createRetrofit(context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), BaseHttpService.API.class)
                .unsubscribe(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult model) {
                        hideLoadingDialog();
                        // On success the posted event also comes back to recieveEventBusMessage
                        // here, which calls refreshHomeData, so in all-apps mode the list is
                        // requested twice. Errors are only printed, with no toast.
                        if (model.isSuccessful()) {
                            //1.通知删除快捷方式
                            EventBus.getDefault().post("EVENT_KEY_QUILK_APPLICATION_REFRESH");
                            //2.更新列表
                            refreshData();
                        } else {
                            ToastUtils.show(model.getMsg());
                        }
                    }
                });
    }

    /**
     * 标记已读
     *
     * @param appletId 应用id
     */
    private void readed(String appletId, String operate) {
        // Posts the applet id with its operate value. The list is refetched on success; errors are
        // only printed.
        showLoadingDialog();
        Map map = new HashMap();
        map.put("appletId", appletId);
        map.put("operate", operate);
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .readed(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult model) {
                        hideLoadingDialog();
                        if (model.isSuccessful()) {
                            //刷新首页
                            refreshData();
                        } else {
                            ToastUtils.show(model.getMsg());
                        }
                    }
                });

    }

    /**
     * 快捷方式点击统计
     *
     * @param appletId 应用id
     */
    private void clickApplet(String appletId) {
        // Tap counting ignores the response body and only prints errors, but it still shows and
        // hides the loading dialog.
        showLoadingDialog();
        Map map = new HashMap();
        map.put("appletId", appletId);
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .clickApplet(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult model) {
                        hideLoadingDialog();

                    }
                });
    }


    /**
     * 根据应用id跳转到对应的新手引导
     *
     * @param appletId
     */
    private void jumpGuide(String appletId) {

        // Maps an applet id to its guide route. Several cases pass SHOW_DIALOG true in a bundle,
        // some store a need-guide flag in UserInfoPref before navigating, and the rest navigate
        // with no extras. An id with no case falls to default, and no page opens for the tap that
        // started the guide check.
        switch (appletId) {
            case "42": {
                Bundle bundle = new Bundle();
                bundle.putBoolean("SHOW_DIALOG", true);
                ARouter.getInstance().build("/food/guide").with(bundle).navigation();
                break;
            }
            case "36":
                //设置备忘录需要指引
                UserInfoPref.getInstance().putMemoNeedGuide(true);
                ARouter.getInstance().build("/daysummury_new/home").navigation();
                break;
            case "30": {
                Bundle bundle = new Bundle();
                bundle.putBoolean("SHOW_DIALOG", true);
                ARouter.getInstance().build("/water/guide").with(bundle).navigation();
                break;
            }
            case "11": {
                Bundle bundle = new Bundle();
                bundle.putBoolean("SHOW_DIALOG", true);
                ARouter.getInstance().build("/mensese/pre2").with(bundle).navigation();
                break;
            }
            case "14": {
                Bundle bundle = new Bundle();
                bundle.putBoolean("SHOW_DIALOG", true);
                ARouter.getInstance().build("/health/home").with(bundle).navigation();
                break;
            }
            case "10": {
                Bundle bundle = new Bundle();
                bundle.putBoolean("SHOW_DIALOG", true);
                ARouter.getInstance().build("/account/program_bill_main").with(bundle).navigation();
                break;
            }
            case "43": {
                Bundle bundle = new Bundle();
                bundle.putBoolean("SHOW_DIALOG", true);
                ARouter.getInstance().build("/focus/foucesactiivity").with(bundle).navigation();
                break;
            }
            case "47": {
                Bundle bundle = new Bundle();
                bundle.putBoolean("SHOW_DIALOG", true);
                ARouter.getInstance().build("/alarm_clock/program_main").with(bundle).navigation();
                break;
            }
            case "48":
                ARouter.getInstance().build("/repayment/guide").navigation();
                break;
            case "31":
                ARouter.getInstance().build("/read/guide").navigation();
                break;
            case "15":
                UserInfoPref.getInstance().putClassNeedGuide(true);//课程表是否需要指引
                ARouter.getInstance().build("/syllabus/select").navigation();
                break;
            case "49":
                // As with 36, 15 and 37, the need-guide flag is stored before navigating.
                UserInfoPref.getInstance().putRecordNeedGuide(true);
                ARouter.getInstance().build("/schedule/record_guide").navigation();
                break;
            case "37":
                //设置日记需要指引
                UserInfoPref.getInstance().putDiaryNeedGuide(true);
                ARouter.getInstance().build("/diary/home").navigation();
                break;
            case "54":
                ARouter.getInstance().build("/habit/guide").navigation();
                break;
            case "34":
                ARouter.getInstance().build("/duty/select").navigation();
                break;
            case "55":
                ARouter.getInstance().build("/importantday/new_guide").navigation();
                break;
            case "51": {
                Bundle bundle = new Bundle();
                bundle.putBoolean("SHOW_DIALOG", true);
                ARouter.getInstance().build("/dailynews/news").with(bundle).navigation();
                break;
            }
            case "58":
                ARouter.getInstance().build("/newtarget/guide").navigation();
                break;
            default:
                break;
        }

    }

}
