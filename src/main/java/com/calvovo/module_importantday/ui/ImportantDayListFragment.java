/*
 * Shows one screen of important-day entries for the type code held in mCurrentType: birthdays,
 * anniversaries, countdowns, festivals, or the combined "55" list that can include a life-day row.
 * The entries are fetched through Retrofit and bound to ImportantDayListAdapter inside a
 * SwipeRecyclerView. setUpView builds the list with its swipe-delete and long-press drag hooks,
 * setUpData picks the type from preferences or arguments and does the first load, and setListenner
 * wires the title, more-menu, refresh, item click and drop callbacks. Each server change (delete,
 * reorder, sort type, hide-past, display set) posts EventBus keys and refreshes widgets on
 * success, and most of them end in listImportantDayHomeByAppletId. EventBus events from elsewhere
 * trigger the same reload. For birthdays, a relationship popup filters the loaded rows locally
 * through a map grouped by relationship id.
 */
package com.calvovo.module_importantday.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.bean.NativeSynEvent;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppletsMainInterface;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;
import com.calvovo.lib_qccommon.impl.HomeDrawerViewImpl;
import com.calvovo.lib_qccommon.impl.ImportantDayLogicInterf;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.model.SingleOrMultiSelectTypeBean;
import com.calvovo.lib_qccommon.model.lifeday.LifeDayBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_qccommon.widget.highlight.AlignType;
import com.calvovo.lib_qccommon.widget.highlight.CurrentGuide;
import com.calvovo.lib_qccommon.widget.singleselect.SingleOrMultiSelectTypeDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.adapter.ImportantDayListAdapter;
import com.calvovo.module_importantday.bean.BirthdayRelationshipBean;
import com.calvovo.module_importantday.bean.ImportantDayBirthdayBean;
import com.calvovo.module_importantday.bean.TimeStyleUpdateEB;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.module_importantday.util.ImportantDayDataUtil;
import com.calvovo.module_importantday.widget.SlideItemInAnimator;
import com.calvovo.module_importantday.widget.popupwindow.BirthdayRelationPopupWindow;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.bean.IDialogMenuBean;
import com.calvovo.ui.dialog.bean.IDialogMenuItemBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemLongClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImportantDayListFragment extends BaseTitleFragment {
    private TextView mEmptyTip;
    private View mEmptyView;
    /**
     * Type code that drives the title, the empty text, the more-menu and the appletId sent with
     * every list request. The switches below handle "55", "4", "12", "13" and "5";
     * getServerTypeByScheduleType maps them to important, birthday, anniversary, countdown and
     * festival.
     */
    private String mCurrentType;
    private SwipeRecyclerView mQcRvDay;
    private ImportantDayListAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Entries of the birthday relationship popup. setRelationPopupWindowData always puts two local
     * entries first, "all" and "important", ahead of the server rows, so a popup position indexes
     * this list directly.
     */
    private List<BirthdayRelationshipBean> mCacheBirthdayRelationshipBeans;
    /**
     * Relationship chosen in the popup; null means the whole birthday list is shown. Every
     * successful load while the type is "4" resets it to null, so a reload drops the filter.
     */
    private BirthdayRelationshipBean mCacheBirthdayRelationshipBean;
    private SingleOrMultiSelectTypeDialog mAllDataFilterDialog;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Birthday rows grouped by relationship id, plus the keys "all" and "important". It is built
     * lazily from the adapter's data and discarded before every load, so it always reflects the
     * last full fetch.
     */
    private Map<String, List<ImportantDayBean>> mClassifyBirthdayMap;
    private SingleOrMultiSelectTypeDialog mSingleOrMultiSelectTypeDialog;
    private IDialogObjectApi mBirthdayMenu;
    private IDialogObjectApi mMemorialDayMenu;
    private IDialogObjectApi mCountdownMenu;
    private IDialogObjectApi mImportantDayMenu;
    private BirthdayRelationPopupWindow mBirthdayRelationPopupWindow;
    /**
     * Current skin flag from updateSkin; a white skin picks the black arrow icons for the title
     * and the dark-on-light empty text colour.
     */
    private boolean isWhite;
    private LitPgNoticeApi mItemDeleteDialog;
    /**
     * Row that was long-pressed to start a drag; only set when a drag really starts, and cleared
     * after the drop is sent to the server.
     */
    private ImportantDayBean mCacheFromImportantDayBean;
    /**
     * Row directly above the drop position, filled in on drop; null when the row was dropped at
     * the top, which sortData signals by omitting the to fields.
     */
    private ImportantDayBean mCacheToImportantDayBean;
    /**
     * Drag start position and latest target position. Both equal the start after a long press, so
     * a press with no movement sends no reorder request.
     */
    private int fromPosition;
    private int toPosition;
    /**
     * Set at the end of setUpView so lazyLoad does nothing before the views exist.
     */
    private boolean isPrapared = false;

    @Override
    protected String getAppId() {
        return "55";
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_important_day_list;
    }

    @Override
    protected void setUpView(View view) {
        // Registered here and unregistered in onDestroy; every @Subscribe method below can run
        // from this point on, including during setUpData's first load.
        EventBus.getDefault().register(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        title.setBackgroundColor(Color.TRANSPARENT);
        line.setVisibility(View.GONE);
        // The title bar is transparent, so its top padding equals the status bar height to keep
        // its content below the status bar.
        title.setPadding(0, QCStatusBarHelper.getStatusbarHeight(context), 0, 0);
        // When the host activity implements AppletsMainInterface, the back button and right-side
        // decorations are hidden; setUpData also skips the first-run guide in that host.
        if (context instanceof AppletsMainInterface) {
            back.setVisibility(View.GONE);
            if (rightDividerView != null) {
                rightDividerView.setVisibility(View.GONE);
            }
            if (mQcVRightBg != null) {
                mQcVRightBg.setVisibility(View.GONE);
            }
        }
        initHeadView();
        initEmptyView(view);
        //初始化recyclerview
        mQcRvDay = view.findViewById(R.id.qc_rv_day);
        // Rows added through addData, as in the single-row insert after an edit, slide in over 300
        // ms.
        SlideItemInAnimator slideItemAnimator = new SlideItemInAnimator();
        slideItemAnimator.setAddDuration(300);
        mQcRvDay.setItemAnimator(slideItemAnimator);
        //滑动删除
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public int[] getMargins() {
                return null;
            }

            @Override
            public boolean shouldShowSwapMenu(int position) {
                return true;
            }

            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // One right-side item, 90 dp wide and full row height, in red with white text;
                // swiping left reveals it.
                SwipeMenuItem menuItem = new SwipeMenuItem(context);
                menuItem.setWidth(DpPxConvertUtil.dip2px(context, 90f));
                menuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                menuItem.setText(BaseApplication.getStr(R.string.importantDay_countdownDetails_delete));
                menuItem.setTextSize(15);
                menuItem.setBackgroundColor(Color.parseColor("#FFFA4941"));
                menuItem.setTextColor(Color.WHITE);
                swipeRightMenu.addMenuItem(menuItem);
            }
        };
        mQcRvDay.setSwipeMenuCreator(mSwipeMenuCreator);
        //滑动菜单的点击事件
        mQcRvDay.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The menu is closed before the confirm dialog opens; the bounds check ignores
                // positions past the end of the data list so getItem is only called on a real row.
                menuBridge.closeMenu();
                if (adapterPosition < mAdapter.getData().size()) {
                    ImportantDayBean importantDayBean = mAdapter.getItem(adapterPosition);
                    showDeleteItemNoticeDialog(importantDayBean);
                }
            }
        });
        mQcRvDay.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int adapterPosition) {
                // Drag reordering starts only when the stored sort type is "created"; under the
                // countdown sort the long press does nothing. Rows whose countDownDay is negative
                // are never picked up.
                if ("created".equals(ImportantDayDataUtil.getSortType()) && adapterPosition < mAdapter.getData().size()) {
                    mCacheFromImportantDayBean = mAdapter.getItem(adapterPosition);
                    if (mCacheFromImportantDayBean == null || mCacheFromImportantDayBean.countDownDay < 0) {
                        return;
                    }
                    VibrateUtil.vibrate(context, 100);
                    // The drag is started by hand from the long press; onItemMove below then swaps
                    // rows as the finger passes over them.
                    mQcRvDay.startDrag(mQcRvDay.findViewHolderForAdapterPosition(adapterPosition));
                    // Both positions start at the pressed row; onItemMove updates toPosition, and
                    // onSelectedChanged compares the two on drop.
                    fromPosition = toPosition = adapterPosition;
                }
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(context);
        mQcRvDay.setLayoutManager(mLinearLayoutManager);
        mAdapter = new ImportantDayListAdapter();
        mQcRvDay.setAdapter(mAdapter);
        // lazyLoad is called right after the flag is set, so its guard passes from here on.
        isPrapared = true;
        lazyLoad();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The stored type is the default; a non-empty KEY_FROM argument overrides it, with "add"
        // mapped to the combined "55" list. Examples: KEY_FROM "12" gives "12", KEY_FROM "add"
        // gives "55", no argument keeps the stored value.
        mCurrentType = UserInfoPref.getInstance().getImportantDaySelectedType();
        Bundle bundle = getArguments();
        if (null != bundle) {
            String from = bundle.getString("KEY_FROM");
            if (!TextUtils.isEmpty(from)) {
                if ("add".equals(from)) {
                    mCurrentType = "55";
                } else {
                    mCurrentType = from;
                }
            }
        }
        // On the birthday type the relationship list is fetched up front so the title popup has
        // entries to show.
        if ("4".equals(mCurrentType)) {
            //获取当前有多少生日分类（第一次进来，没有数据）
            getAllRelationship();
        }
        setTitleByType(mCurrentType);
        //获取对应的全部数据
        listImportantDayHomeByAppletId(mCurrentType, null);

        // The first-run guide is only offered when the parent fragment's activity is not an
        // AppletsMainInterface host.
        if (getParentFragment() != null &&
                getParentFragment().getActivity() != null
                && !(getParentFragment().getActivity() instanceof AppletsMainInterface)) {
            showGuide();
        }
    }

    /**
     * Runs only while the preference flag is set, 500 ms after the call. It highlights the left
     * menu icon with a guide image and an I-know button that opens the parent's left drawer when
     * the parent is a DrawerController. Dismissing the guide clears the flag, so later calls show
     * nothing.
     */
    public void showGuide() {
        boolean isHomeGuide = UserInfoPref.getInstance().getNeedImportantDayGuide();
        if (isHomeGuide) {
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable fires after a delay, so the icon is checked again in case the
                    // view is no longer available.
                    if (leftMenuIv == null) {
                        return;
                    }
                    final CurrentGuide.Builder builder = new CurrentGuide.Builder()
                            .addOvalHighLightView(leftMenuIv)
                            .addBottomImage(R.drawable.vitaldate_img_guide_01, AlignType.START)
                            .addIKnowButton().customIKnowBtn(true)
                            .customIKnowBtnLayoutId(R.layout.layout_mask_i_know);
                    final CurrentGuide currentGuide = builder.create();
                    builder.addOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same drawer opening as the left menu icon's own click listener in
                            // setListenner.
                            if (getParentFragment() instanceof HomeDrawerViewImpl.DrawerController) {
                               ((HomeDrawerViewImpl.DrawerController) getParentFragment()).openLeft();
                            }
                            if (currentGuide != null) {
                                currentGuide.dismiss();
                            }
                        }
                    });
                    currentGuide.setOnDismissListener(new CurrentGuide.OnDismissListener() {

                        @Override
                        public void dismiss() {
                            // Any dismissal, not only the I-know button, marks the guide as seen.
                            UserInfoPref.getInstance().putNeedImportantDayGuide(false);
                        }
                    });
                    currentGuide.show(getLifecycleActivity());
                }
            }, 500);
        }
    }

    @Override
    protected void setListenner() {
        // Pull-to-refresh reloads the whole list for the current type; both request callbacks call
        // finishRefresh to end the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                listImportantDayHomeByAppletId(mCurrentType, null);
            }
        });
        // Clicks do nothing unless the parent fragment implements DrawerController.
        leftMenuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParentFragment() instanceof HomeDrawerViewImpl.DrawerController) {
                    ((HomeDrawerViewImpl.DrawerController) getParentFragment()).openLeft();
                }
            }
        });
        //点击选择不同的重要日
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the birthday type has a title popup; the arrow switches to the up icon
                // while it is open, and the popup's dismiss listener puts the drop icon back.
                if ("4".equals(mCurrentType)) {
                    mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, isWhite ? R.drawable.common_btn_up_black : R.drawable.common_btn_up_white, 0);
                    showBirthdayRelationPopupWindow();
                }
            }
        });
        //更多菜单
        moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreBtnClick();
            }
        });
        // The local fromPosition shadows the field, so the field keeps the drag's start row while
        // the toPosition field follows the latest target. Each step swaps two adjacent rows in the
        // adapter's backing list and notifies the move. A step is refused when either row has a
        // negative countDownDay, so those rows stay in place while others are dragged.
        mQcRvDay.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getBindingAdapterPosition();
                toPosition = targetHolder.getBindingAdapterPosition();
                if(fromPosition != toPosition){
                    ImportantDayBean importantDayBean = mAdapter.getItem(fromPosition);
                    ImportantDayBean toImportantDayBean = mAdapter.getItem(toPosition);
                    if (importantDayBean == null || toImportantDayBean == null || importantDayBean.countDownDay < 0 || toImportantDayBean.countDownDay < 0) {
                        return false;
                    }
                    Collections.swap(mAdapter.getData(), fromPosition, toPosition);
                    mAdapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                }
                return false;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps within the utility's fast-click window are ignored.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                ImportantDayBean importantDayBean = mAdapter.getItem(position);
                if (importantDayBean == null) {
                    return;
                }
                // The life-day row, whose type equals the server type mapped from "33", opens its
                // own screen: the main activity when a stored LifeDayBean with an id exists,
                // otherwise the init screen.
                if (ImportantDayDataUtil.getServerTypeByScheduleType("33").equals(importantDayBean.importantDayType)) {
                    String lifedayDetailJson = UserInfoPref.getInstance().getLifeDayData();
                    LifeDayBean lifeDayBean = GsonUtils.getInstance().fromJson(lifedayDetailJson, LifeDayBean.class);
                    if (null != lifeDayBean && !TextUtils.isEmpty(lifeDayBean.id)) {
                        ARouter.getInstance().build("/importantday/main_activity")
                                .withBoolean("KEY_FROM_HOME", false)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/importantday/init")
                                .withBoolean("KEY_FROM_HOME", false)
                                .navigation();
                    }
                    return;
                }
                // Every other row opens the detail screen with an empty data string and a
                // position, after the current list has been written to preferences as JSON.
                List<ImportantDayBean> saveData = new ArrayList<>(mAdapter.getData());
                UserInfoPref.getInstance().putImportantDayListData(GsonUtils.getInstance().toJson(saveData));
                int size = saveData.size();
                // The index passed on is shifted down by one when a life-day row sits before the
                // clicked row. Example: rows [A, life-day, B], tapping B at 2 passes 1; tapping A
                // at 0 passes 0. Only the first life-day row is counted because of the break.
                for (int i = 0; i < size; i++) {
                    String serverType = ImportantDayDataUtil.getServerTypeByScheduleType("33");
                    if (serverType.equals(saveData.get(i).importantDayType) && position > i) {
                        // 去除了生命时间线
                        position = position - 1;
                        break;
                    }
                }
                ARouter.getInstance().build("/importantday/detail")
                        .withString("KEY_IMPORTANT_DAY_DATA", "")
                        .withInt("KEY_IMPORTANT_DAY_POSITION", position)
                        .navigation();
            }
        });
        // On drop (idle state) a real move sends the new order to the server. The target becomes
        // the row just above the final position, so dragging from 3 to 1 uses row 0; a drop at
        // position 0 leaves the target null, which sortData reads as moved to the top.
        mQcRvDay.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                    if (fromPosition == toPosition) {
                        return;
                    }
                    // mCacheFromImportantDayBean is only set by a long press that passed its
                    // checks, so drops of drags that did not start there send nothing.
                    if (mCacheFromImportantDayBean != null && toPosition > 0) {
                        mCacheToImportantDayBean = mAdapter.getItem(toPosition - 1);
                    }
                    if (mCacheFromImportantDayBean != null) {
                        sortData();
                        // The cached rows are cleared after the request is issued so the next drag
                        // starts with no leftover target.
                        mCacheFromImportantDayBean = null;
                        mCacheToImportantDayBean = null;
                    }
                }
            }
        });
    }

    /**
     * Builds an 18 dp high, full-width view with its layout params set.
     */
    private void initHeadView() {
        View headView = new View(context);
        int height = DpPxConvertUtil.dip2px(context, 18);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        headView.setLayoutParams(layoutParams);
    }

    /**
     * The empty container and its text are toggled opposite to the RecyclerView after each load or
     * popup filter.
     */
    private void initEmptyView(View parent) {
        mEmptyView = parent.findViewById(R.id.qc_fl_empty);
        mEmptyTip = parent.findViewById(R.id.qc_tv_empty_tip);
    }

    /**
     * Empty values are ignored. Only the field changes; the title, empty text and list are updated
     * separately through setTitleByType and refreshList.
     */
    public void setCurrentType(String currentType) {
        if (!TextUtils.isEmpty(currentType)) {
            mCurrentType = currentType;
        }
    }

    /**
     * currentType must not be null, since a Java string switch throws on null. Only the birthday
     * type shows a drop arrow in the title; codes not listed leave the title as it was but still
     * reach setEmptyTip.
     */
    public void setTitleByType(String currentType) {
        //重要日：（生日、纪念日、倒数日、节日）
        switch (currentType) {
            case "55":
                mTitle.setText(BaseApplication.getStr(R.string.importantDay));
                mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case "4":
                mTitle.setText(BaseApplication.getStr(R.string.importantDaySidebar_all));
                mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, isWhite ? R.drawable.common_btn_drop_black : R.drawable.common_btn_drop_white, 0);
                break;
            case "12":
                mTitle.setText(BaseApplication.getStr(R.string.importantDay_anniversary));
                mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case "13":
                mTitle.setText(BaseApplication.getStr(R.string.importantDay_countdown));
                mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case "5":
                mTitle.setText(BaseApplication.getStr(R.string.importantDay_holiday));
                mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            default:
                break;
        }
        //设置空数据的文字
        setEmptyTip(currentType);
        // Entering the birthday type with no cached relationships clears any chosen relationship
        // and fetches the list for the popup.
        if ("4".equals(currentType) && mCacheBirthdayRelationshipBeans == null) {
            mCacheBirthdayRelationshipBean = null;
            getAllRelationship();
        }
    }

    /**
     * Reload of the whole list for the given type, used by parents and by the guide-finish event.
     */
    public void refreshList(String currentType) {
        listImportantDayHomeByAppletId(currentType, null);
    }

    /**
     * Unknown codes keep the previous empty text.
     */
    private void setEmptyTip(String currentType) {
        switch (currentType) {
            case "55":
                mEmptyTip.setText(BaseApplication.getStr(R.string.importantDay_anniversaryCountdown_noContent));
                break;
            case "4":
                mEmptyTip.setText(BaseApplication.getStr(R.string.importantDay_birthday_noContent));
                break;
            case "12":
                mEmptyTip.setText(BaseApplication.getStr(R.string.importantDay_anniversary_noContent));
                break;
            case "13":
                mEmptyTip.setText(BaseApplication.getStr(R.string.importantDay_countdown_noContent));
                break;
            case "5":
                mEmptyTip.setText(BaseApplication.getStr(R.string.importantDay_holiday_noContent));
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is built once and reused. Its listener is replaced on every call so the right
     * button deletes the row passed to this call, not one from an earlier call.
     */
    private void showDeleteItemNoticeDialog(final ImportantDayBean importantDayBean) {
        if (mItemDeleteDialog == null) {
            mItemDeleteDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
            mItemDeleteDialog.setTitleText(BaseApplication.getStr(R.string.importantDay_countdownDetails_delete_content));
            mItemDeleteDialog.setLeftBtnText(BaseApplication.getStr(R.string.importantDay_cancel));
            mItemDeleteDialog.setRightBtnText(BaseApplication.getStr(R.string.importantDay_countdownDetails_delete));
            mItemDeleteDialog.setLeftBtnTextColor(Color.parseColor("#D93C3C43"));
            mItemDeleteDialog.setRightBtnTextColor(Color.parseColor("#FFFA4941"));
        }
        mItemDeleteDialog.onSetListener(new LitPgNoticeListener() {
            @Override
            public void onLeftClick() {
                mItemDeleteDialog.onDismiss();
            }

            @Override
            public void onRightClick() {
                mItemDeleteDialog.onDismiss();
                if (importantDayBean != null) {
                    deleteItem(importantDayBean);
                }
            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onConfirmClick(Object data) {
            }
        });
        mItemDeleteDialog.onShow("");
    }

    /**
     * The row's appletId picks one of five delete endpoints; each sends the row id in a JSON body
     * except the life-day removal, which sends none. Values outside "4", "12", "13", "5" and "33"
     * match no branch below.
     */
    private void deleteItem(final ImportantDayBean importantDayBean) {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>(1);
        map.put("id", importantDayBean.id);
        BaseSubscriber<BaseResult> sub = new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResult baseResult) {
                hideLoadingDialog();
                // On success the widget event is posted and the list reloaded, then the local
                // calendar copy for that type is synced. For the life-day type the stored life-day
                // data is cleared instead, so a later item click goes to the init screen.
                if (baseResult.isSuccessful()) {
                    EventBus.getDefault().post("EVENT_KEY_IMPORTANT_DAY_HOME_WIDGET_UPDATE");
                    listImportantDayHomeByAppletId(mCurrentType, null);
                    //删除本地日历中重要日
                    if ("4".equals(importantDayBean.appletId)) {
                        SyncHelperUtils.syncBirthday(null);
                    } else if ("12".equals(importantDayBean.appletId)) {
                        SyncHelperUtils.syncAnniversary(null);
                    } else if ("13".equals(importantDayBean.appletId)) {
                        SyncHelperUtils.syncCountDown(null);
                    } else if ("5".equals(importantDayBean.appletId)) {
                        SyncHelperUtils.syncFestival(null);
                    } else if ("33".equals(importantDayBean.appletId)) {
                        UserInfoPref.getInstance().putLifeDayData("");
                    }
                    //刷新重要日小部件数据
                    AppWidgetUtils.refreshAppWidgetImportantDay();
                } else {
                    ToastUtils.show(baseResult.getMsg());
                }
            }
        };
        // Requests are subscribed to without being kept, so they are not cancelled with the
        // fragment.
        if ("4".equals(importantDayBean.appletId)) {
            HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                    .delBirthdayById(GsonUtils.createJsonRequestBody(map))
                    .subscribe(sub);
        } else if ("12".equals(importantDayBean.appletId)) {
            HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                    .delAnniversaryById(GsonUtils.createJsonRequestBody(map))
                    .subscribe(sub);
        } else if ("13".equals(importantDayBean.appletId)) {
            HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                    .delCountdownById(GsonUtils.createJsonRequestBody(map))
                    .subscribe(sub);
        } else if ("5".equals(importantDayBean.appletId)) {
            HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                    .delFestivalCustomById(GsonUtils.createJsonRequestBody(map))
                    .subscribe(sub);
        } else if ("33".equals(importantDayBean.appletId)) {
            HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                    .removeLifeDay()
                    .subscribe(sub);
        }
    }

    @Override
    protected void updateSkin(Drawable drawable, boolean isWhite) {
        this.isWhite = isWhite;
        if (getLifecycleActivity() == null) {
            return;
        }
        title.setBackgroundColor(Color.TRANSPARENT);
        if (mAdapter != null) {
            // The adapter, the title bar, the birthday arrow and an existing popup are all
            // switched together.
            mAdapter.setTheme(isWhite);
        }
        if (isWhite) {
            setTitleBarWhiteTheme();
        } else {
            setTitleBarBlackTheme();
        }
        if ("4".equals(mCurrentType)) {
            mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, isWhite ? R.drawable.common_btn_drop_black : R.drawable.common_btn_drop_white, 0);
        }
        if (mBirthdayRelationPopupWindow != null) {
            mBirthdayRelationPopupWindow.setTheme(isWhite);
        }
        // The empty text colour follows the skin whether or not the empty view is visible.
        mEmptyTip.setTextColor(isWhite ?
                getResources().getColor(R.color.tint_common_text_color)
                : getResources().getColor(R.color.dark_common_text_color));
    }
    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further events; the drag rows are dropped so
        // no stale reorder is sent.
        EventBus.getDefault().unregister(this);
        mCacheFromImportantDayBean = null;
        mCacheToImportantDayBean = null;
        super.onDestroy();
    }
    @Subscribe
    public void onEvent(TimeStyleUpdateEB timeStyleUpdateEB) {
        //时间样式更新
        listImportantDayHomeByAppletId(mCurrentType, null);
    }

    @Subscribe
    public void onEvent(final String eventKey) {
        if (eventKey.equals("BIRTHDAY_UPDATE_RELATIONSHIP")) {
            mClassifyBirthdayMap = null;
            if ("4".equals(mCurrentType)) {
                //刷新生日全部
                listImportantDayHomeByAppletId(mCurrentType, null);
                //关系有变化，更新关系Popup
                String jsonStr = UserInfoPref.getInstance().getAllBirthdayRelation();
                if (!TextUtils.isEmpty(jsonStr)) {
                    CommonBeanWarpper<List<BirthdayRelationshipBean>> commonBeanWarpper = GsonUtils.getInstance().fromJson(jsonStr, new TypeToken<CommonBeanWarpper<List<BirthdayRelationshipBean>>>() {
                    }.getType());
                    if (commonBeanWarpper != null && commonBeanWarpper.getRows() != null) {
                        setRelationPopupWindowData(commonBeanWarpper.getRows());
                    } else {
                        getAllRelationship();
                    }
                } else {
                    getAllRelationship();
                }
            }
        } else if ("EVENT_KEY_IMPORTANT_DAY_UPDATE_SORT_TYPE".equals(eventKey) || "EVENT_KEY_IMPORTANT_DAY_COUNT_DOWN_DISPLAY_UPDATE".equals(eventKey)) {
            //排序方式或倒数日显示方式变化，更新界面
            listImportantDayHomeByAppletId(mCurrentType, null);
        }
    }

    @Subscribe
    public void onEvent(EventActionBean eventActionBean) {
        if (null == eventActionBean) {
            return;
        }
        if ("EVENT_KEY_IMPORTANT_DAY_UPDATE".equals(eventActionBean.getAction_key())) {
            // Events without data, or without a type entry, are ignored.
            if (eventActionBean.getAction_data() != null) {
                String type = null;
                String typeFromUpdate = null;
                Object typeObj = eventActionBean.getAction_data().get("KEY_IMPORTANT_DAY_TYPE");
                Object editId = eventActionBean.getAction_data().get("id");
                if (null != typeObj) {
                    typeFromUpdate = typeObj.toString();
                    if (editId instanceof String) {
                        type = editId.toString();
                    }
                    if ("55".equals(mCurrentType)) {
                        //也就是更新全部，或者是指定的重要日类型
                        listImportantDayHomeByAppletId(mCurrentType, type);
                    } else if (mCurrentType.equals(typeFromUpdate)) {
                        //将更新的重要日类型和当前所在的重要日类型相同，则更新
                        listImportantDayHomeByAppletId(typeFromUpdate, type);
                    }
                }
            }
        } else if ("EVENT_KEY_IMPORTANT_DAY_SKIN_UPDATE".equalsIgnoreCase(eventActionBean.getAction_key())) {
            //皮肤颜色更新
            listImportantDayHomeByAppletId(mCurrentType, null);
        } else if ("LIFE_DAY_REFRESH".equals(eventActionBean.getAction_key())) {
            listImportantDayHomeByAppletId(mCurrentType, null);
        } else if ("EVENT_KEY_APPLET_GUIDE_FINISH".equals(eventActionBean.getAction_key())) {
            // Only a guide-finish event whose value equals this screen's applet id reloads the
            // list.
            if (getAppId().equals(eventActionBean.getAction_data().get("EVENT_KEY_APPLET_GUIDE_FINISH"))) {
                refreshList(mCurrentType);
            }
        }
    }
    @Subscribe
    public void onNativeSynEvent(NativeSynEvent nativeSynEvent) {
        if (null == nativeSynEvent) {
            return;
        }
        if ("13".equals(nativeSynEvent.getAppid())) {
            //日历倒计时的推送，接收并处理更新
            listImportantDayHomeByAppletId(mCurrentType, null);
        }
    }

    private void onMoreBtnClick() {
        // Birthdays, anniversaries and festivals go straight to the sort dialog; countdowns and
        // the combined list get their own menus. Unknown codes do nothing.
        switch (mCurrentType) {
            case "4":
                showSelectSortTypeDialog();
                break;
            case "12":
                showSelectSortTypeDialog();
                break;
            case "13":
                showCountdownMenu();
                break;
            case "55":
                showImportantTypeMenu();
                break;
            case "5":
                showSelectSortTypeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Menu with sort and a map-mode switch. The switch is shown selected when the stored list-view
     * flag for "4" is false. Toggling it stores the inverse of the reported selected state as the
     * list-view flag and asks an ImportantDayLogicInterf parent to revert to type "4"; item "0"
     * opens the sort dialog.
     */
    private void showBirthdayMenu() {
        if (mBirthdayMenu == null) {
            mBirthdayMenu = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_MENU_LIST);
            mBirthdayMenu.onSetListener(new IDefaultListener<IDialogMenuBean>() {
                @Override
                public void onConfirmClick(IDialogMenuBean obj) {
                    String id = obj.getId();
                    if ("1".equals(id)) {
                        UserInfoPref.getInstance().putIsImportantDayListViewByAppId("4", !obj.isSelected());
                        if (getParentFragment() instanceof ImportantDayLogicInterf) {
                            ((ImportantDayLogicInterf) getParentFragment()).revert("4");
                        }
                    } else {
                        mBirthdayMenu.onDismiss();
                        showSelectSortTypeDialog();
                    }
                }

                @Override
                public void onCancelClick() {
                    mBirthdayMenu.onDismiss();
                }
            });
        }
        IListBean list = new IListBean();
        List<IDialogMenuItemBean> items = new ArrayList<>();
        items.add(new IDialogMenuItemBean("0", BaseApplication.getStr(R.string.importantDay_sort), R.drawable.vitaldate_icon_sort));
        items.add(new IDialogMenuItemBean("1", BaseApplication.getStr(R.string.impday_map_mode), R.drawable.vitaldate_icon_earth, "STYLE_SWITCH", !UserInfoPref.getInstance().getIsImportantDayListViewByAppId("4")));
        list.setListData(items);
        list.setObjectData(BaseApplication.getStr(R.string.importantDay_cancel));
        mBirthdayMenu.onShow(list);
    }

    /**
     * Same pattern as showBirthdayMenu for type "12", with a photo-mode switch backed by the
     * list-view flag stored for "12".
     */
    private void showMemorialDayMenu() {
        if (mMemorialDayMenu == null) {
            mMemorialDayMenu = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_MENU_LIST);
            mMemorialDayMenu.onSetListener(new IDefaultListener<IDialogMenuBean>() {
                @Override
                public void onConfirmClick(IDialogMenuBean obj) {
                    String id = obj.getId();
                    if ("1".equals(id)) {
                        UserInfoPref.getInstance().putIsImportantDayListViewByAppId("12", !obj.isSelected());
                        if (getParentFragment() instanceof ImportantDayLogicInterf) {
                            ((ImportantDayLogicInterf) getParentFragment()).revert("12");
                        }
                    } else {
                        mMemorialDayMenu.onDismiss();
                        showSelectSortTypeDialog();
                    }
                }

                @Override
                public void onCancelClick() {
                    mMemorialDayMenu.onDismiss();
                }
            });
        }
        IListBean list = new IListBean();
        List<IDialogMenuItemBean> items = new ArrayList<>();
        items.add(new IDialogMenuItemBean("0", BaseApplication.getStr(R.string.importantDay_sort), R.drawable.vitaldate_icon_sort));
        items.add(new IDialogMenuItemBean("1", BaseApplication.getStr(R.string.impday_phote_mode), R.drawable.vitaldate_icon_photo, "STYLE_SWITCH", !UserInfoPref.getInstance().getIsImportantDayListViewByAppId("12")));
        list.setListData(items);
        list.setObjectData(BaseApplication.getStr(R.string.importantDay_cancel));
        mMemorialDayMenu.onShow(list);
    }

    /**
     * Menu with sort and a hide-past switch initialised from the stored countdown filter. The menu
     * is dismissed first; item "1" sends the switch's selected state to switchFilterFinish, and
     * anything else opens the sort dialog.
     */
    private void showCountdownMenu() {
        if (mCountdownMenu == null) {
            mCountdownMenu = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_MENU_LIST);
            mCountdownMenu.onSetListener(new IDefaultListener<IDialogMenuBean>() {
                @Override
                public void onConfirmClick(IDialogMenuBean obj) {
                    mCountdownMenu.onDismiss();
                    if ("1".equals(obj.getId())) switchFilterFinish(obj.isSelected());
                    else showSelectSortTypeDialog();
                }

                @Override
                public void onCancelClick() {
                    mCountdownMenu.onDismiss();
                }
            });
        }
        IListBean list = new IListBean();
        List<IDialogMenuItemBean> items = new ArrayList<>();
        items.add(new IDialogMenuItemBean("0", BaseApplication.getStr(R.string.importantDay_sort), R.drawable.vitaldate_icon_sort));
        items.add(new IDialogMenuItemBean("1", BaseApplication.getStr(R.string.importantDay_hideThePast), R.drawable.vitaldate_icon_hide, "STYLE_SWITCH", ImportantDayDataUtil.isCountdownFilterFinish()));
        list.setListData(items);
        list.setObjectData(BaseApplication.getStr(R.string.importantDay_cancel));
        mCountdownMenu.onShow(list);
    }

    /**
     * Menu for the combined list: "0" opens display management, "1" opens the sort dialog, and any
     * other id, the hide-past switch, goes to switchFilterFinish.
     */
    private void showImportantTypeMenu() {
        if (mImportantDayMenu == null) {
            mImportantDayMenu = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_MENU_LIST);
            mImportantDayMenu.onSetListener(new IDefaultListener<IDialogMenuBean>() {
                @Override
                public void onConfirmClick(IDialogMenuBean obj) {
                    mImportantDayMenu.onDismiss();
                    if ("0".equals(obj.getId()))
                        showDataFilterDialog();
                    else
                    if ("1".equals(obj.getId())) {
                       showSelectSortTypeDialog();
                    } else {
                        switchFilterFinish(obj.isSelected());
                    }
                }

                @Override
                public void onCancelClick() {
                    mImportantDayMenu.onDismiss();
                }
            });
        }
        IListBean list = new IListBean();
        List<IDialogMenuItemBean> items = new ArrayList<>();
        items.add(new IDialogMenuItemBean("0", BaseApplication.getStr(R.string.importantDay_displayManagement), R.drawable.vitaldate_icon_show));
        items.add(new IDialogMenuItemBean("1", BaseApplication.getStr(R.string.importantDay_sort), R.drawable.vitaldate_icon_sort));
        items.add(new IDialogMenuItemBean("2", BaseApplication.getStr(R.string.importantDay_hideThePast), R.drawable.vitaldate_icon_hide, "STYLE_SWITCH", ImportantDayDataUtil.isCountdownFilterFinish()));
        list.setListData(items);
        list.setObjectData(BaseApplication.getStr(R.string.importantDay_cancel));
        mImportantDayMenu.onShow(list);
    }

    /**
     * Multi-select dialog of which types appear in the combined list, built once. Nothing is shown
     * when the stored display set is null or empty. Each of the five options uses the server type
     * as its id and starts checked when the stored set contains it.
     */
    private void showDataFilterDialog() {
        if (mAllDataFilterDialog == null) {
            mAllDataFilterDialog = new SingleOrMultiSelectTypeDialog(context);
            mAllDataFilterDialog.setMultiSelect(true);
            mAllDataFilterDialog.setRightBtnTextColor(getResources().getColor(R.color.tint_common_highlight_text_color));
            mAllDataFilterDialog.setRightText(BaseApplication.getStr(R.string.importantDay_save));
            mAllDataFilterDialog.setDialogTitle(BaseApplication.getStr(R.string.importantDay_displayManagement));
            mAllDataFilterDialog.setOnConfirmClickListener(new SingleOrMultiSelectTypeDialog.OnConfirmClickListener() {

                @Override
                public void onMultiSelect(Dialog dialog, List<SingleOrMultiSelectTypeBean> singleOrMultiSelectTypeBeans) {
                    // At least one type must stay selected; an empty selection keeps the dialog
                    // open and shows a toast. Otherwise the selected ids are sent to the server in
                    // the order given.
                    if (singleOrMultiSelectTypeBeans != null && singleOrMultiSelectTypeBeans.size() > 0) {
                        dialog.dismiss();
                        List<String> homeDisplayTypeList = new ArrayList<>(singleOrMultiSelectTypeBeans.size());
                        for (SingleOrMultiSelectTypeBean bean : singleOrMultiSelectTypeBeans) {
                            homeDisplayTypeList.add(bean.id);
                        }
                        updateHomeDisplayType(homeDisplayTypeList);
                    } else {
                        ToastUtils.show(BaseApplication.getStr(R.string.impday_select_least));
                    }
                }

                @Override
                public void onSingleSelect(Dialog dialog, SingleOrMultiSelectTypeBean singleOrMultiSelectTypeBean, int adapterPosition) {
                }
            });
        }
        if(ImportantDayDataUtil.getHomeDisplayTypeSet()==null || ImportantDayDataUtil.getHomeDisplayTypeSet().size()<=0) return;
        List<SingleOrMultiSelectTypeBean> singleOrMultiSelectTypeBeans = new ArrayList<>(2);
        singleOrMultiSelectTypeBeans.add(new SingleOrMultiSelectTypeBean(ImportantDayDataUtil.getServerTypeByScheduleType("13"),  BaseApplication.getStr(R.string.importantDay_countdown), ImportantDayDataUtil.getHomeDisplayTypeSet().contains(ImportantDayDataUtil.getServerTypeByScheduleType("13"))));
        singleOrMultiSelectTypeBeans.add(new SingleOrMultiSelectTypeBean(ImportantDayDataUtil.getServerTypeByScheduleType("12"),  BaseApplication.getStr(R.string.importantDay_anniversary), ImportantDayDataUtil.getHomeDisplayTypeSet().contains(ImportantDayDataUtil.getServerTypeByScheduleType("12"))));
        singleOrMultiSelectTypeBeans.add(new SingleOrMultiSelectTypeBean(ImportantDayDataUtil.getServerTypeByScheduleType("33"), BaseApplication.getStr(R.string.importantDay_life), ImportantDayDataUtil.getHomeDisplayTypeSet().contains(ImportantDayDataUtil.getServerTypeByScheduleType("33"))));
        singleOrMultiSelectTypeBeans.add(new SingleOrMultiSelectTypeBean(ImportantDayDataUtil.getServerTypeByScheduleType("4"),   BaseApplication.getStr(R.string.importantDay_birthday), ImportantDayDataUtil.getHomeDisplayTypeSet().contains(ImportantDayDataUtil.getServerTypeByScheduleType("4"))));
        singleOrMultiSelectTypeBeans.add(new SingleOrMultiSelectTypeBean(ImportantDayDataUtil.getServerTypeByScheduleType("5"),     BaseApplication.getStr(R.string.importantDay_holiday), ImportantDayDataUtil.getHomeDisplayTypeSet().contains(ImportantDayDataUtil.getServerTypeByScheduleType("5"))));
        mAllDataFilterDialog.onShow(singleOrMultiSelectTypeBeans);
    }

    /**
     * Single-select sort dialog, built once, with two options: countdown (time line) and created.
     * The stored sort type is pre-checked.
     */
    private void showSelectSortTypeDialog() {
        if (mSingleOrMultiSelectTypeDialog == null) {
            mSingleOrMultiSelectTypeDialog = new SingleOrMultiSelectTypeDialog(context);
            mSingleOrMultiSelectTypeDialog.setOnConfirmClickListener(new SingleOrMultiSelectTypeDialog.OnConfirmClickListener() {
                @Override
                public void onSingleSelect(Dialog dialog, SingleOrMultiSelectTypeBean bean, int adapterPosition) {
                    if (bean != null) {
                        //没有修改数据直接关闭
                        if (bean.id.equals(ImportantDayDataUtil.getSortType())) {
                            dialog.dismiss();
                        } else {
                            updateSortType(bean.id);
                        }
                    }
                }

                @Override
                public void onMultiSelect(Dialog dialog, List<SingleOrMultiSelectTypeBean> singleOrMultiSelectTypeBeans) {
                }
            });
        }
        List<SingleOrMultiSelectTypeBean> singleOrMultiSelectTypeBeans = new ArrayList<>(2);
        singleOrMultiSelectTypeBeans.add(new SingleOrMultiSelectTypeBean("countdown", BaseApplication.getStr(R.string.importantDay_timeLine), "countdown".equals(ImportantDayDataUtil.getSortType())));
        singleOrMultiSelectTypeBeans.add(new SingleOrMultiSelectTypeBean("created", BaseApplication.getStr(R.string.importantDay_creationTime), "created".equals(ImportantDayDataUtil.getSortType())));
        mSingleOrMultiSelectTypeDialog.onShow(singleOrMultiSelectTypeBeans);
    }

    /**
     * Relationship popup under the title, built once. A negative position opens relationship
     * management; otherwise the title shows the chosen name and the adapter is filled from the
     * grouping map. The position indexes mCacheBirthdayRelationshipBeans, the same list handed to
     * the popup at 937. Example: position 0 is "all", the full list; position 1 is "important".
     */
    private void showBirthdayRelationPopupWindow() {
        if (mBirthdayRelationPopupWindow == null) {
            mBirthdayRelationPopupWindow = new BirthdayRelationPopupWindow(context);
            mBirthdayRelationPopupWindow.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mBirthdayRelationPopupWindow.dismiss();
                    if (position < 0) {
                        //进入管理页面
                        ARouter.getInstance().build("/importantday/relation_manage").navigation();
                    } else {
                        Object item = adapter.getItem(position);
                        if (item instanceof BirthdayRelationshipBean) {
                            BirthdayRelationshipBean bean = (BirthdayRelationshipBean) item;
                            mTitle.setText(bean.name);
                        }
                        //从全部里面获取对应类型生日数据
                        generateClassifyBirthdayMap();
                        if (mClassifyBirthdayMap != null && mClassifyBirthdayMap.size() > 0) {
                            BirthdayRelationshipBean bean = mCacheBirthdayRelationshipBeans.get(position);
                            mCacheBirthdayRelationshipBean = bean;
                            List<ImportantDayBean> importantDayBeans = mClassifyBirthdayMap.get(bean.id);
                            // A relationship with no rows shows the empty view instead of an empty
                            // list.
                            if (importantDayBeans != null && importantDayBeans.size() > 0) {
                                mAdapter.setNewData(importantDayBeans);
                                mEmptyView.setVisibility(View.GONE);
                                mQcRvDay.setVisibility(View.VISIBLE);
                            } else {
                                mAdapter.setNewData(null);
                                mEmptyView.setVisibility(View.VISIBLE);
                                mQcRvDay.setVisibility(View.GONE);
                            }
                        } else {
                            //空数据展示
                            mAdapter.setNewData(null);
                            mEmptyView.setVisibility(View.VISIBLE);
                            mQcRvDay.setVisibility(View.GONE);
                        }
                    }
                }
            });
            mBirthdayRelationPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Undoes the dimming applied when the popup opened and puts the drop arrow
                    // back on the birthday title.
                    setWindowAlpha(1.0f);
                    if ("4".equals(mCurrentType)) {
                        mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, isWhite ? R.drawable.common_btn_drop_black : R.drawable.common_btn_drop_white, 0);
                    }
                }
            });
        }
        mBirthdayRelationPopupWindow.setData(mCacheBirthdayRelationshipBeans);
        mBirthdayRelationPopupWindow.setTheme(isWhite);
        // The popup is placed at the top centre, offset by the title bar's height so it opens just
        // below it, and the window is dimmed to 0.7 while it is open.
        mBirthdayRelationPopupWindow.showAtLocation(mTitle, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, title.getHeight());
        setWindowAlpha(0.7f);
    }

    /**
     * Fetches the birthday relationships. A successful response with no rows only shows the server
     * message and leaves the cached entries as they were. Otherwise the wrapper is saved to
     * preferences as JSON, which the relationship-update event reads back later, and the popup
     * entries are rebuilt.
     */
    private void getAllRelationship() {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .getAllRelationship()
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<BirthdayRelationshipBean>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<BirthdayRelationshipBean>>> commonBeanWarpper) {
                        hideLoadingDialog();
                        if (commonBeanWarpper.isSuccessful()) {
                            if (commonBeanWarpper.getData() == null || commonBeanWarpper.getData().getRows() == null || commonBeanWarpper.getData().getRows().size() <= 0) {
                                ToastUtils.show(commonBeanWarpper.getMsg());
                                return;
                            }
                            //显示popup
                            UserInfoPref.getInstance().putAllBirthdayRelation(GsonUtils.getInstance().toJson(commonBeanWarpper.getData()));
                            setRelationPopupWindowData(commonBeanWarpper.getData().getRows());
                        } else {
                            ToastUtils.show(commonBeanWarpper.getMsg());
                        }
                    }
                });
    }

    /**
     * The same list object is cleared and refilled, so the popup's next setData call sees the new
     * entries. Order: "all", "important", then the server rows. Example: server rows [Family,
     * Friends] give [All, Important, Family, Friends], and popup position 2 selects Family.
     */
    private void setRelationPopupWindowData(List<BirthdayRelationshipBean> data) {
        if (mCacheBirthdayRelationshipBeans == null) {
            mCacheBirthdayRelationshipBeans = new ArrayList<>();
        }
        mCacheBirthdayRelationshipBeans.clear();
        BirthdayRelationshipBean relationshipBean = new BirthdayRelationshipBean();
        relationshipBean.name = BaseApplication.getStr(R.string.importantDaySidebar_all);
        relationshipBean.id = "all";
        mCacheBirthdayRelationshipBeans.add(relationshipBean);
        BirthdayRelationshipBean importantRelationshipBean = new BirthdayRelationshipBean();
        importantRelationshipBean.name = BaseApplication.getStr(R.string.importantDay_birthday_importantPerson);
        importantRelationshipBean.id = "important";
        mCacheBirthdayRelationshipBeans.add(importantRelationshipBean);
        mCacheBirthdayRelationshipBeans.addAll(data);
    }

    /**
     * Loads the list for appletId with version "V6". The grouping map is discarded first so the
     * birthday filter is rebuilt from this load's rows. id is the edited row's id from an update
     * event, or null for a full reload.
     */
    private void listImportantDayHomeByAppletId(final String appletId, final String id) {
        //清空分类Map
        beforeListDate();
        showLoadingDialog();
        Map<String, String> map = new HashMap<>(2);
        map.put("appletId", appletId);
        map.put("version", "V6");
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .listImportantDayHomeByAppletId(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<ImportantDayBean>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Failures end the pull-to-refresh spinner and the loading dialog and keep
                        // the current rows.
                        finishRefresh();
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<ImportantDayBean>>> commonBeanWarpper) {
                        hideLoadingDialog();
                        finishRefresh();
                        if (commonBeanWarpper.isSuccessful() && commonBeanWarpper.getData() != null) {
                            // With no edited id, nothing shown yet, or a relationship filter
                            // chosen, the whole list is replaced.
                            // Otherwise the fetched list is not bound: only the row whose id
                            // matches is scrolled to and inserted, or refreshed in place when
                            // already shown, and other changed rows stay as
                            // they are until the next full reload.
                            if (TextUtils.isEmpty(id) || mAdapter.getData().size() == 0
                                    || ("4".equals(mCurrentType) && mCacheBirthdayRelationshipBean != null)) {
                                mAdapter.setNewData(commonBeanWarpper.getData().rows);
                                if (commonBeanWarpper.getData().rows == null || commonBeanWarpper.getData().rows.size() == 0) {
                                    mEmptyView.setVisibility(View.VISIBLE);
                                    mQcRvDay.setVisibility(View.GONE);
                                } else {
                                    mEmptyView.setVisibility(View.GONE);
                                    mQcRvDay.setVisibility(View.VISIBLE);
                                }
                            } else {
                                List<ImportantDayBean> dataList = commonBeanWarpper.getData().rows;
                                // Only the first row with a matching id is handled, because of the
                                // break at the end of this block.
                                for (int i = 0; i < dataList.size(); i++) {
                                    final ImportantDayBean importantDayBean = dataList.get(i);
                                    if (importantDayBean.id.equals(id)) {
                                        final int index = i;
                                        // After 300 ms the list scrolls toward the row. A row at
                                        // or above the first visible position scrolls to one row
                                        // before it, otherwise to the row itself. Examples: index
                                        // 5 with first visible 8 scrolls to 4; index 12 with first
                                        // visible 3 scrolls to 12; index 0 scrolls to 0.
                                        mUiHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if (mQcRvDay != null) {
                                                        int topIndex = mLinearLayoutManager.findFirstVisibleItemPosition();
                                                        int position = index == 0 ? index : index - 1;
                                                        if (index <= topIndex) {
                                                            mQcRvDay.smoothScrollToPosition(position);
                                                        } else {
                                                            mQcRvDay.smoothScrollToPosition(index);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, 300);
                                        // After 1000 ms the row is matched by both id and
                                        // importantDayType against the rows already shown. A match
                                        // is replaced in place; with no match the row is inserted
                                        // at its fetched index, which plays the slide-in
                                        // animation. Exceptions in either delayed step are
                                        // printed, not raised.
                                        mUiHandler.postDelayed(() -> {
                                            try {
                                                if (mAdapter != null) {
                                                    List<ImportantDayBean> data = mAdapter.getData();
                                                    boolean noHas = true;
                                                    for (ImportantDayBean importantDayBean1 : data) {
                                                        if (importantDayBean1.id.equals(importantDayBean.id) && importantDayBean1.importantDayType.equals(importantDayBean.importantDayType)) {
                                                            mAdapter.setData(data.indexOf(importantDayBean1), importantDayBean);
                                                            noHas = false;
                                                            break;
                                                        }
                                                    }
                                                    if (noHas) {
                                                        mAdapter.addData(index, importantDayBean);
                                                    }
                                                    //新增项在首位时滚动到顶部
                                                    if (index == 0 && mQcRvDay != null) {
                                                        mQcRvDay.smoothScrollToPosition(index);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }, 1000);
                                        break;
                                    }
                                }
                            }
                            // Any successful birthday load resets the title to All and clears the
                            // chosen relationship, so a filter made in the popup does not survive
                            // a reload.
                            if ("4".equals(mCurrentType)) {
                                mTitle.setText(BaseApplication.getStr(R.string.importantDaySidebar_all));
                                mCacheBirthdayRelationshipBean = null;
                            }
                        } else {
                            ToastUtils.show(commonBeanWarpper.getMsg());
                        }
                    }
                });
    }

    /**
     * refreshLayout is assigned in setUpView; calls before then do nothing.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Clearing before nulling also empties the map for anything still holding it.
     */
    private void beforeListDate() {
        if (mClassifyBirthdayMap != null) {
            mClassifyBirthdayMap.clear();
        }
        mClassifyBirthdayMap = null;
    }

    /**
     * mCacheFromImportantDayBean must be set; onSelectedChanged only calls this when it is. The
     * rows are already in their dragged order locally, so success does not reload the list. It
     * only posts the widget event and refreshes the important-day widgets, and a failure shows a
     * toast while the local order stays as dragged.
     */
    private void sortData() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>(5);
        map.put("fromDataId", mCacheFromImportantDayBean.id);
        map.put("fromImportantDayType", getServerTypeByScheduleType(mCacheFromImportantDayBean.appletId));
        // The page type is the current screen's type, so the same drag on the combined list and on
        // a single type sends different page types.
        map.put("pageType", getServerTypeByScheduleType(mCurrentType));
        if (mCacheToImportantDayBean != null) {
            map.put("toDataId", mCacheToImportantDayBean.id);
            map.put("toImportantDayType", getServerTypeByScheduleType(mCacheToImportantDayBean.appletId));
        }
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .sortImportantDay(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            EventBus.getDefault().post("EVENT_KEY_IMPORTANT_DAY_HOME_WIDGET_UPDATE");
                            AppWidgetUtils.refreshAppWidgetImportantDay();
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Maps a type code to the server type string: "13" countdown, "4" birthday, "12" anniversary,
     * "5" festival, "55" important, "33" lifeday. Unknown codes give an empty string; a null code
     * throws at the switch.
     */
    private String getServerTypeByScheduleType(String appletId) {
        String type = "";
        switch (appletId) {
            case "13":
                type = "countdown";
                break;
            case "4":
                type = "birthday";
                break;
            case "12":
                type = "anniversary";
                break;
            case "5":
                type = "festival";
                break;
            case "55":
                type = "important";
                break;
            case "33":
                type = "lifeday";
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Sends the new sort type without showing a loading dialog. On success it closes the sort
     * dialog and stores the sort type before posting the sort-type event. That order matters
     * because the event reloads the list through this class's own handler, and the long-press drag
     * check reads the stored value.
     */
    private void updateSortType(final String sortType) {
        Map<String, String> map = new HashMap<>(1);
        map.put("sortType", sortType);
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .updateSortType(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.isSuccessful()) {
                            //关闭弹框
                            if (mSingleOrMultiSelectTypeDialog != null) {
                                mSingleOrMultiSelectTypeDialog.dismiss();
                            }
                            //执行刷新操作
                            EventBus.getDefault().post("EVENT_KEY_IMPORTANT_DAY_HOME_WIDGET_UPDATE");
                            ImportantDayDataUtil.setSortType(sortType);
                            EventBus.getDefault().post("EVENT_KEY_IMPORTANT_DAY_UPDATE_SORT_TYPE");
                            //刷新重要日小部件数据
                            AppWidgetUtils.refreshAppWidgetImportantDay();
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the hide-past flag. On success it stores the flag locally, which the countdown and
     * combined menus read for their switch state, then reloads the list and refreshes the widgets.
     */
    private void switchFilterFinish(final boolean switchFilterFinish) {
        showLoadingDialog();
        Map<String, Boolean> map = new HashMap<>(1);
        map.put("countdownFilterFinish", switchFilterFinish);
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .switchFilterFinish(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            EventBus.getDefault().post("EVENT_KEY_IMPORTANT_DAY_HOME_WIDGET_UPDATE");
                            ImportantDayDataUtil.setCountdownFilterFinish(switchFilterFinish);
                            listImportantDayHomeByAppletId(mCurrentType, null);
                            //刷新重要日小部件数据
                            AppWidgetUtils.refreshAppWidgetImportantDay();
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds the grouping from the adapter's current rows; with no rows the map stays null. Each
     * row's detail is turned into an ImportantDayBirthdayBean through a JSON round trip. The row
     * then goes under its relationship id, and also under "important" when flagged. Example: A
     * (important, r1) and B (r2) give all [A, B], important [A], r1 [A], r2 [B]. "all" is the
     * adapter's own list object.
     */
    private void generateClassifyBirthdayMap() {
        if (mClassifyBirthdayMap == null || mClassifyBirthdayMap.size() <= 0) {
            if (mAdapter != null && mAdapter.getData().size() > 0) {
                mClassifyBirthdayMap = new HashMap<>();
                //遍历生日数据,找到全部、重点对象对应相应的数据
                List<ImportantDayBean> data = mAdapter.getData();
                mClassifyBirthdayMap.put("all", data);
                for (ImportantDayBean bean : data) {
                    ImportantDayBirthdayBean birthdayBean = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(bean.detail), new TypeToken<ImportantDayBirthdayBean>() {
                    }.getType());
                    if (birthdayBean.isImportant) {
                        //获取当前popup重点对象的数据
                        List<ImportantDayBean> beanList = mClassifyBirthdayMap.get("important");
                        if (beanList == null) {
                            beanList = new ArrayList<>(1);
                        }
                        beanList.add(bean);
                        mClassifyBirthdayMap.put("important", beanList);
                    }
                    //按关系归类数据
                    List<ImportantDayBean> beanList = mClassifyBirthdayMap.get(birthdayBean.birthdayRelationshipId);
                    if (beanList == null) {
                        beanList = new ArrayList<>(1);
                    }
                    beanList.add(bean);
                    mClassifyBirthdayMap.put(birthdayBean.birthdayRelationshipId, beanList);
                }
            }
        }
    }

    /**
     * Returns the popup selection only while birthdays are shown, so other types always report
     * null.
     */
    public BirthdayRelationshipBean getBirthdayRelationshipBean() {
        if ("4".equals(mCurrentType)) {
            return mCacheBirthdayRelationshipBean;
        }
        return null;
    }

    /**
     * Dims or restores the whole activity window; it does nothing when the fragment has no
     * activity or window.
     */
    private void setWindowAlpha(float alpha) {
        if (getLifecycleActivity() == null || getLifecycleActivity().getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getLifecycleActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getLifecycleActivity().getWindow().setAttributes(lp);
    }

    /**
     * Sends the chosen display types without showing a loading dialog. On success it stores them
     * locally, which showDataFilterDialog reads for its check marks. It then reloads the list,
     * refreshes the schedule widget through the ARouter-provided AppwidgetRefreshImpl, and
     * refreshes the important-day widgets.
     */
    private void updateHomeDisplayType(final List<String> homeDisplayTypeSet) {
        Map<String, List<String>> map = new HashMap<>(1);
        map.put("homeDisplayTypeSet", homeDisplayTypeSet);
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .updateHomeDisplayType(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.isSuccessful()) {
                            ImportantDayDataUtil.setHomeDisplayTypeSet(homeDisplayTypeSet);
                            EventBus.getDefault().post("EVENT_KEY_IMPORTANT_DAY_HOME_WIDGET_UPDATE");
                            //更新我的列表数据
                            listImportantDayHomeByAppletId(mCurrentType, null);
                            //更新日历小组建
                            AppwidgetRefreshImpl appwidgetRefresh = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation();
                            appwidgetRefresh.refresh();
                            //刷新重要日小部件数据
                            AppWidgetUtils.refreshAppWidgetImportantDay();
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });

    }

    @Override
    protected void lazyLoad() {
       // Returns until setUpView has marked the views as ready.
       if (!isPrapared) {
           return;
       }

    }

}
