/*
 * Drives the bookkeeping home screen. It loads the current account book and wallet, fetches one
 * month of bills for the selected book and shows them in a RecyclerView as day headers, each
 * followed by its bill rows; when a request fails it rebuilds the list from the local cache. The
 * shown month lives in dateTime and the selected book in accountBookBean, and most user actions
 * change one of these and then call getBillData, which feeds loadBillDataListSuccess and the
 * paper-unroll animations. Batch edit mode is the isBatchEdit flag plus the ids list, which the
 * row binder, check-all, batch delete and batch wallet change all read. Skin updates choose day or
 * night artwork from the hour captured when the fragment was created, and an SVGA pig plays
 * segments of one animation file.
 */
package com.calvovo.module_accounting.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.bean.NativeSynEvent;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppletsMainInterface;
import com.calvovo.lib_qccommon.impl.AppletsShowPassInterface;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.model.BillMonthBean;
import com.calvovo.lib_qccommon.model.BillMonthList;
import com.calvovo.lib_qccommon.model.BillMonthlyBeanV2;
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.lib_qccommon.model.BillWalletList;
import com.calvovo.lib_qccommon.model.MonthBudget;
import com.calvovo.lib_qccommon.model.SafeCenterBean;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.ui.GuideVideoActivity;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.ShortcutUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.lib_qccommon.widget.ChooseWalletDialog;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.NetworkUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.db.BillDataCacheHelper;
import com.calvovo.module_accounting.util.AccountBookBudgetType;
import com.calvovo.module_accounting.util.AppBarStateChangeListener;
import com.calvovo.module_accounting.util.BillMainItemTouch;
import com.calvovo.module_accounting.util.DragParentCoordinatorLayout;
import com.calvovo.module_accounting.widget.BillAccountBookDialogFragment;
import com.calvovo.module_accounting.widget.DragImageView;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.bean.IDialogMenuBean;
import com.calvovo.ui.dialog.bean.IDialogMenuItemBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.filter.bean.ValueData;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.listener.OnOperationBtnClickListener;
import com.calvovo.ui.dialog.notice.LitPgNoticeTypeDialog;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.ui.pickerdialog.weekly.DatePickerBean;
import com.calvovo.ui.view.QCDrawerLayout;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.timetable.utilits.Utils;
import com.calvovo.widget.toast.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARange;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * 记账小程序新主界面
 */
@Route(path = "/account/program_bill_main_frag")
public class BillProgramMainFragment extends BaseTitleFragment implements AppletsShowPassInterface {

    /**
     * Stream of the pig animation resource, opened on the first buildSVGA call and then kept, so
     * later calls don't open it again.
     */
    private InputStream inStream = null;
    /**
     * Rebuilt by showPaper and showEmptyPaper and changed on every animation frame to grow the
     * paper view's height.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Month shown on screen. Its year and month go into every bill request; the month steppers
     * keep its day of month, while the picker and the today button reset it.
     */
    private DateTime dateTime = DateTime.now();
    /**
     * Clock time captured once when the fragment is constructed. Nothing in the class reassigns
     * it, so its hour decides day or night art, title bar colours and pig segments for the
     * fragment's whole life.
     */
    private DateTime themeDateTime = DateTime.now();
    /**
     * Hour bounds for the day look: an hour counts as day when it is above MORNING and below
     * EVENING, except in playSvga, which also accepts EVENING itself, so hour 19 plays day
     * segments there but draws night art in updateSkin.
     */
    private static final int EVENING = 19;
    private static final int MORNING = 5;
    /**
     * Shared money formatter; setUpData turns grouping off and fixes two decimals, so an amount of
     * 1234.5 is shown as 1234.50.
     */
    private NumberFormat nf = NumberFormat.getInstance();
    /**
     * Created once by buildSVGA; when non-null the animation has already been decoded and set on
     * accountPig, so only a new range needs to be played.
     */
    private SVGAParser parser;
    /**
     * Frame segments of the single pig animation file, filled in by initRangeType; the night set
     * repeats the day set shifted by 300.
     */
    private SVGARange pigDayIncome, pigDayJump, pigDayPay, pigNightIncome, pigNightJump, pigNightPay;
    private SmartRefreshLayout refreshLayout;
    private DragImageView addIcon;
    private ImageView accountBookImg;
    private TextView accountBookName;
    private TextView accountBookRemain;
    private TextView billYearTxt;
    private TextView billMonthTxt;
    private TextView billMonthUnit;
    private View billPaper;
    private ImageView mainBg;
    private RecyclerView billRecycler;
    private ImageView billBookShelfImg;
    private DragParentCoordinatorLayout dragLayout;
    private QCDrawerLayout mDrawerLayout;
    private TextView mSearchTv;
    private TextView mCalendarTv;
    private TextView mStaticsTv;
    private TextView mManagerTv;
    private TextView mWalletTv;
    private TextView mQcTvBillCircle;
    private TextView mRemindTv;
    private TextView addDesktop;
    private BillMainItemTouch itemTouch;
    private DragImageView todayIv;
    private ImageView imgBg;
    private ImageView billTitle;
    private RelativeLayout billTotalLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private AppBarLayout appBarLayout;

    private CommenAdapter adapter;
    /**
     * Binds one bill row: sync badge, batch checkbox and margin, category or wallet icon, caption,
     * signed amount, icon circle colour, plus the tap and long-press handlers that use the current
     * batch state.
     */
    private CommenAdapter.BindAdapterImpl<BillMonthBean, BaseViewHolder> billMonthImpl = new CommenAdapter.BindAdapterImpl<BillMonthBean, BaseViewHolder>() {
        @Override
        public void bindData(BillMonthBean item, BaseViewHolder holder) {
            View convertView = holder.itemView;
            ImageView billTypeImg = convertView.findViewById(R.id.bill_type_img);
            ImageView ivStatus = convertView.findViewById(R.id.iv_status);
            TextView contentTv = convertView.findViewById(R.id.bill_content);
            TextView contentTipsTv = convertView.findViewById(R.id.bill_content_tips);
            TextView contentAccountTv = convertView.findViewById(R.id.wallet_content_account);

            ImageView qcImgCheck = convertView.findViewById(R.id.qc_img_check);
            View qcLlItem = convertView.findViewById(R.id.qc_ll_item);
            // A syncState of 2 shows a spinning sync icon. Any other value shows the warning icon,
            // and the visibility line below hides the badge entirely when the state is 0.
            if(item.syncState== 2){
                ivStatus.setImageResource(R.drawable.ic_sync);
                Animation animation = getAnimation();
                ivStatus.setAnimation(animation);
                animation.start();
            }else{
                ivStatus.setImageResource(R.drawable.icon_red_warning);
                // Rows are recycled, so a spin left over from an earlier bind in state 2 must be
                // cancelled and cleared before the warning icon is shown, or it would keep
                // rotating.
                if(ivStatus.getAnimation()!=null){
                    ivStatus.getAnimation().cancel();
                }
                ivStatus.clearAnimation();
            }
            ivStatus.setVisibility(item.syncState==0?View.INVISIBLE:View.VISIBLE);
            // Tapping the badge uploads just this bill again and rebinds the row so the badge
            // shows the new state; without network it only shows a toast.
            ivStatus.setOnClickListener(v->{
                if(NetworkUtil.isNetworkAvailable()){
                    //上传
                    BillDataCacheHelper.Companion.get().uploadBillData(item);
                    adapter.notifyItemChanged(holder.getAbsoluteAdapterPosition());
                }else{
                    ToastUtils.showCenter(R.string.network_error);
                }
            });
            //批量编辑
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) qcLlItem.getLayoutParams();
            // In batch mode the checkbox appears and the row's left margin shrinks from 14 dp to 8
            // dp to leave room for it; leaving batch mode restores both.
            if (isBatchEdit){
                qcImgCheck.setVisibility(View.VISIBLE);
                layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 8);
            }else {
                qcImgCheck.setVisibility(View.GONE);
                layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 14);
            }
            qcLlItem.setLayoutParams(layoutParams);
            // The id is compared as a string because ids stores strings; this keeps the checkbox
            // in step with the selection after recycling.
            qcImgCheck.setSelected(ids.contains(String.valueOf(item.getId())));
            // The category logo is preferred; the wallet logo is loaded only when the category
            // logo URL is empty.
            if (!TextUtils.isEmpty(item.getAccountTypeLogoUrl())) {
                GlideImageUtil.loadImageFromIntenet(item.getAccountTypeLogoUrl(), billTypeImg);
            } else {
                GlideImageUtil.loadImageFromIntenet(item.getWalletLogoUrl(), billTypeImg);
            }
            contentTv.setText(item.getAccountTypeName());
            if (TextUtils.isEmpty(item.getTitle())) {
                contentTipsTv.setVisibility(View.VISIBLE);
                contentTipsTv.setText(item.getWalletName());
            } else {
                contentTipsTv.setVisibility(View.VISIBLE);
                contentTipsTv.setText(item.getWalletName() + ":" + item.getTitle());
            }
            // A picture icon is added at the end of the caption when the bill has at least one
            // image; the else branch clears it so a recycled row does not keep the icon.
            if (item.getImgList() != null && item.getImgList().size() > 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.bookkeeping_list_icon_pic);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                contentTipsTv.setCompoundDrawables(null, null, drawable, null);
            } else {
                contentTipsTv.setCompoundDrawables(null, null, null, null);
            }
            // Income gets a plus prefix and the income colour, expense a minus and the schedule
            // text colour; a symbol that is neither leaves the amount text from the previous bind
            // untouched.
            if ("+".equals(item.getSymbol())) {
                contentAccountTv.setText("+" + nf.format(item.getMoney()));
                contentAccountTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.bill_income_theme_color));
            } else if ("-".equals(item.getSymbol())) {
                contentAccountTv.setText("-" + nf.format(item.getMoney()));
                contentAccountTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.qc_schedule_text_color));
            }

            // The oval behind the icon uses the bill's own colour string when it has one,
            // otherwise a fixed colour chosen by the sign; parseColor expects a valid colour
            // string here.
            String color = item.getColor();
            ShapeDrawable myShapeDrawable = new ShapeDrawable(new OvalShape());
            if (!TextUtils.isEmpty(color)) {
                int parseColor = Color.parseColor(color);
                myShapeDrawable.getPaint().setColor(parseColor);
            } else {
                if ("+".equals(item.getSymbol())) {
                    myShapeDrawable.getPaint().setColor(Color.parseColor("#46D378"));
                } else if ("-".equals(item.getSymbol())) {
                    myShapeDrawable.getPaint().setColor(Color.parseColor("#00AEC6"));
                }
            }
            billTypeImg.setBackground(myShapeDrawable);
            // In batch mode a tap toggles this bill's id in ids, refreshes the counter bar and
            // updates the checkbox directly; outside batch mode it opens the add/edit screen with
            // the bill and current book.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBatchEdit){
                        if (ids.contains(String.valueOf(item.getId()))){
                            ids.remove(String.valueOf(item.getId()));
                        }else{
                            ids.add(String.valueOf(item.getId()));
                        }
                        editSelectUI();
                        qcImgCheck.setSelected(ids.contains(String.valueOf(item.getId())));
                    }else{
                        // Offline, only bills whose syncState is 1 may be opened for editing; any
                        // other state gets a toast and the screen is not opened.
                        if (!NetworkUtil.isNetworkAvailable()) {
                            // 没网时不能修改
                            if (item.syncState != 1) {
                                ToastUtils.show(R.string.tip_memo_offline_edit);
                                return;
                            }
                        }
                        ARouter.getInstance().build("/account/program_bill_add")
                                .withSerializable("BILL_EDIT", item)
                                .withSerializable("BILL_ACCOUNT_BOOK", accountBookBean)
                                .withBoolean("KEY_FROM_HOME", true)
                                .navigation();
                    }
                }
            });
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isBatchEdit){
                        return false;
                    }
                    // The row is hidden while BillMainItemTouch drags it inside dragLayout and is
                    // shown again when the drag ends or the bill is deleted.
                    v.setAlpha(0f);
                    itemTouch.startDrag(item, v, dragLayout, new BillMainItemTouch.OnItemMoveListener() {
                        @Override
                        public void onMoveEnd() {
                            v.setAlpha(1f);
                        }

                        @Override
                        public void onDelete() {
                            // A drop on delete posts the history update, removes the bill from the
                            // local cache first, then asks the server through deleteData, which
                            // reloads the month on success or redraws from cache on error.
                            v.setAlpha(1f);
                            EventBus.getDefault().post("history_bean_update");
                            BillDataCacheHelper.Companion.get().deleteBillInfo(item);
                            deleteData(item.getId());
                        }
                    });
                    return false;
                }
            });
        }
    };

    /**
     * Binds a day header. The day field is a yyyyMMdd number, shown as month/day plus the short
     * weekday name, next to that day's income and expense totals formatted by nf.
     */
    private CommenAdapter.BindAdapterImpl<BillMonthList, BaseViewHolder> billDateImpl = new CommenAdapter.BindAdapterImpl<BillMonthList, BaseViewHolder>() {
        @Override
        public void bindData(BillMonthList item, BaseViewHolder holder) {
            // Any parse or format failure is printed and the header keeps whatever text it had
            // from its last bind.
            try {
                View convertView = holder.itemView;
                DateTime time = DateUtils.transformYYYYMMdd2Date(Long.parseLong(item.getDay()));
                TextView billDateTxt = convertView.findViewById(R.id.bill_date);
                TextView billIncomeExpTxt = convertView.findViewById(R.id.bill_income_expend);
                billDateTxt.setText(time.getMonthOfYear() + "/" + time.getDayOfMonth() + " " + time.toString("EE"));
                billIncomeExpTxt.setText(String.format("收入：%s 支出：%s",
                        nf.format(item.getIncome()), nf.format(item.getExpend())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private TextView billTotalIncome;
    private TextView billTotalExpend;
    private SVGAImageView accountPig;
    private ImageView statisticsImg;
    /**
     * 存放月份的预算和日期的预算
     */
    private MonthBudget monthBudget;
    /**
     * Currently selected book. It is set by the current-book request, its cache, the book picker,
     * or filled from each monthly response; while it is null getBillData asks for all books.
     */
    private BillAccountBookBean accountBookBean;
    /**
     * Current wallet from getCurrentWallet; billUpdate sends its id in place of the bill's own
     * wallet id when it is set.
     */
    private BillWalletBean walletBean;

    /**
     * Set at the end of setUpView; lazyLoad returns at once while it is still false.
     */
    private boolean prepareed;
    private boolean isThemeWhite;
    /**
     * Book id of the most recent bill request, kept static; the delete error paths use it to
     * redraw the same book from cache. Values -1 and 0 mean all books.
     */
    public static long selectAccountBookId = -2;
    /**
     * Last successful monthly response; both statistics entry points require it and copy the book
     * id and name from it.
     */
    private BillMonthlyBeanV2 billMonthlyBeanV2;
    private TrackerProvider trackerProvider;
    private String trackerFrom;
    /**
     * Dialogs below are created on first use and then reused for every later show.
     */
    private ChooseWalletDialog mChooseWalletDialog;
    private LitPgNoticeApi mDeleteNoticeDialog;
    private IDialogObjectApi mMoreMenu;


    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_program_main;
    }

    @Override
    protected void setUpView(View inflate) {
        // Top padding equal to the status bar height keeps the title bar content below the status
        // bar.
        View title = inflate.findViewById(R.id.base_titleBar);
        title.setPadding(0, QCStatusBarHelper.getStatusbarHeight(context), 0, 0);
        // Paired with the unregister in onDestroy; from here on the @Subscribe methods receive
        // edit, refresh and sync events.
        EventBus.getDefault().register(this);
        refreshLayout = inflate.findViewById(R.id.refresh_layout);
        appBarLayout = inflate.findViewById(R.id.main_title_layout);
        collapsingToolbarLayout = inflate.findViewById(R.id.bill_collaping_tool);
        addIcon = inflate.findViewById(R.id.bill_add);
        billPaper = inflate.findViewById(R.id.bill_pager);
        accountBookImg = inflate.findViewById(R.id.account_book);
        accountPig = inflate.findViewById(R.id.account_pig);
        statisticsImg = inflate.findViewById(R.id.statistics_img);
        billTotalIncome = inflate.findViewById(R.id.bill_income);
        billTotalExpend = inflate.findViewById(R.id.bill_payment);
        billYearTxt = inflate.findViewById(R.id.bill_date_year);
        billMonthTxt = inflate.findViewById(R.id.bill_date_month);
        billMonthUnit = inflate.findViewById(R.id.bill_date_month_unit);
        billRecycler = inflate.findViewById(R.id.bill_recycler);
        accountBookName = inflate.findViewById(R.id.account_book_name);
        accountBookRemain = inflate.findViewById(R.id.account_book_remain);
        mainBg = inflate.findViewById(R.id.main_bg);
        billTitle = inflate.findViewById(R.id.bill_title);
        billTotalLayout = inflate.findViewById(R.id.bill_total_layout);
        billBookShelfImg = inflate.findViewById(R.id.bill_bookshelf_img);
        dragLayout = inflate.findViewById(R.id.bill_main_drag_layout);
        mDrawerLayout = inflate.findViewById(R.id.qc_drawerlayout);
        mSearchTv = inflate.findViewById(R.id.tv_bill_search);
        mCalendarTv = inflate.findViewById(R.id.tv_bill_calendar);
        mStaticsTv = inflate.findViewById(R.id.tv_bill_statics);
        mManagerTv = inflate.findViewById(R.id.tv_bill_manager);
        mWalletTv = inflate.findViewById(R.id.tv_bill_wallet);
        mQcTvBillCircle = inflate.findViewById(R.id.qc_tv_bill_circle);
        mRemindTv = inflate.findViewById(R.id.tv_bill_remind);
        addDesktop = inflate.findViewById(R.id.qc_v_desktop);
        tvRecycleBin = inflate.findViewById(R.id.tv_bill_recyclebin);
        todayIv = inflate.findViewById(R.id.bill_main_today);
        imgBg = inflate.findViewById(R.id.qc_img_bg);
        customBgTv = inflate.findViewById(R.id.drawer_custom_bg_tv);
        todayIv.setImage(R.drawable.bookkeeping_btn_today,0,0);

        mQcLlBatchEdit = inflate.findViewById(R.id.qc_ll_batch_edit);
        mQcTvBatchCount = inflate.findViewById(R.id.qc_tv_batch_count);
        mQcTvCheckAll = inflate.findViewById(R.id.qc_tv_check_all);
        mQcTvWallet = inflate.findViewById(R.id.qc_tv_wallet);
        mQcTvDelete = inflate.findViewById(R.id.qc_tv_delete);

        mQcTvBillClassify =  inflate.findViewById(R.id.tv_bill_classify);
        mQcTvBillBudget =  inflate.findViewById(R.id.tv_bill_budget);
        mTitle.setCompoundDrawablePadding(DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 4));
        mTitle.setText("记账");
        billRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommenAdapter();
        // Item type 2 maps to bill rows and BillMonthList.TYPE_CONTENT to day headers; check-all
        // and getBillCount find bill rows by that same type 2.
        adapter.registerType(2,R.layout.item_bill_content, billMonthImpl);
        adapter.registerType(BillMonthList.TYPE_CONTENT,R.layout.item_bill_date, billDateImpl);
        billRecycler.setAdapter(adapter);

        // Each pig segment plays once and its last frame stays visible after stopping instead of
        // being cleared.
        accountPig.setLoops(1);
        accountPig.setClearsAfterStop(false);
        // The ranges must exist before updateSkin or playSvga reach buildSVGA, otherwise a null
        // range would be played.
        initRangeType();
        // Fills the year and month labels for the starting month and sets whether the today button
        // shows.
        updateDate(dateTime);
        if (line != null) {
            //隐藏线
            line.setVisibility(View.GONE);
        }
        // The flag is set before lazyLoad, which does nothing while it is false.
        prepareed = true;
        lazyLoad();
    }

    /**
     * First re-uploads bills of the current month whose earlier upload failed, then reads
     * arguments, reports the page view, sets up nf and starts the wallet and current-book
     * requests.
     */
    @Override
    protected void setUpData(Bundle savedInstanceState) {
        //上报之前缓存的云端未同步成功的数据
        syncLocalCached();

        // Optional arguments: Tracker names the source page for the analytics event, and
        // SHOW_DIALOG asks for the reminder prompt.
        Bundle extras = getArguments();
        if (extras != null) {
            trackerFrom = extras.getString("Tracker");
            boolean isShowDialog = extras.getBoolean("SHOW_DIALOG",false);
            if (isShowDialog){
                showNoticeDialog();
            }
        }
        // The tracker provider is resolved through ARouter once; if it comes back null or no
        // source was given, the page-view event is skipped.
        if (trackerProvider == null) {
            trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        }
        if (trackerProvider != null && !TextUtils.isEmpty(trackerFrom)) {
            Map<String, Object> map = new HashMap<>();
            map.put("sourceName", trackerFrom);
            map.put("fromPath", trackerFrom);
            map.put("toPath", "bookkeeping/view_bookkeeping");
            trackerProvider.updateTracherViewPageEvent("view_bookkeeping", map, "bookkeeping/view_bookkeeping");
        }

        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        // View.post runs the status-bar change on the UI thread once the view is attached, rather
        // than during setup.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });
        // Both requests start in parallel; the current-book result, or its cached copy, triggers
        // the first bill load for the current month.
        getCurrentWallet();
        getCurrentAccountBook(true);

        // Unless quick setting "10" marks this screen as home, or the host activity implements
        // AppletsMainInterface, the add-bill screen opens straight away on top.
        if (UserInfoPref.getInstance().getQuickSettingIsHome("10")
                || getLifecycleActivity() instanceof AppletsMainInterface) {
            return;
        }
        ARouter.getInstance()
                .build("/account/program_bill_add")
                .withBoolean("KEY_FROM_HOME", true)
                .navigation();
    }

    /**
     * Uploads only when the network is available; otherwise the failed bills stay in the cache for
     * a later attempt.
     */
    private void syncLocalCached() {
        if (NetworkUtil.isNetworkAvailable()) {
            List<BillMonthBean> failedBillInfos = BillDataCacheHelper.Companion.get()
                    .getAllFailedBillInfosByMonth(DateTime.now());
            if (failedBillInfos.size() > 0) {
                BillDataCacheHelper.Companion.get().uploadBillDatas(failedBillInfos);
            }
        }
    }

    /**
     * Moves the shown month forward by one, only while the app bar is collapsed; month 12 of year
     * Y becomes month 1 of year Y+1, the day of month is kept and the time set to midnight, then
     * labels and list reload.
     */
    private void onNext() {
        if (mCurrentState == AppBarStateChangeListener.State.COLLAPSED) {
            int month = dateTime.getMonthOfYear();
            int year = dateTime.getYear();
            if (month == 12) {
                year++;
                month = 1;
            } else {
                month++;
            }
            dateTime = new DateTime(year, month, dateTime.getDayOfMonth(), 0, 0);
            updateDate(dateTime);
            getBillData(dateTime);
        }
    }

    /**
     * Moves the shown month back by one, only while the app bar is expanded; month 1 of year Y
     * becomes month 12 of year Y-1, then labels and list reload.
     */
    private void onPre() {
        if (mCurrentState == AppBarStateChangeListener.State.EXPANDED) {
            int month = dateTime.getMonthOfYear();
            int year = dateTime.getYear();
            if (month == 1) {
                year--;
                month = 12;
            } else {
                month--;
            }
            dateTime = new DateTime(year, month, dateTime.getDayOfMonth(), 0, 0);
            updateDate(dateTime);
            getBillData(dateTime);
        }
    }

    /**
     * Confirmation before a batch delete; only the right-hand delete button goes on to
     * batchDeleteBill, the left one just closes the dialog.
     */
    private void showDeleteNoticeDialog() {
        if (mDeleteNoticeDialog == null) {
            mDeleteNoticeDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
            mDeleteNoticeDialog.onSetListener(new LitPgNoticeListener() {
                @Override
                public void onLeftClick() {
                    mDeleteNoticeDialog.onDismiss();
                }

                @Override
                public void onRightClick() {
                    mDeleteNoticeDialog.onDismiss();
                    batchDeleteBill();
                }

                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick(Object value) {

                }
            });
            mDeleteNoticeDialog.setTitleText("删除后数据将无法还原\n请确认！");
            mDeleteNoticeDialog.setLeftBtnText("取消");
            mDeleteNoticeDialog.setRightBtnText("删除");
            mDeleteNoticeDialog.setLeftBtnTextColor(Color.parseColor("#CC3C3C43"));
            mDeleteNoticeDialog.setRightBtnTextColor(Color.parseColor("#FFE95157"));
        }
        mDeleteNoticeDialog.onShow("");
    }

    /**
     * Removes the selected bills from the local cache first, then sends all selected ids in one
     * request; on error the list is redrawn from the cache, where those bills are already gone.
     */
    private void batchDeleteBill() {
        showLoadingDialog();
        deleteLocalCacheBills();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("batchDeleteIds", buildBatchOpBeans());

        HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                .batchDeleteBill(
                GsonUtils.createJsonRequestBody(requestMap))
                .subscribe(new BaseSubscriber<BaseResult>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                loadCachedBillDatas(selectAccountBookId, dateTime, false);
                throwable.printStackTrace();
            }

            @Override
            public void onNext(BaseResult result) {
                hideLoadingDialog();
                if (result.isSuccessful()) {
                    ToastUtils.show("删除成功");
                    // rightText's handler flips isBatchEdit, so this call leaves batch mode and
                    // clears the selection before the month is reloaded.
                    rightText.performClick();
                    getBillData(dateTime);
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        });
    }

    /**
     * Only bill rows whose id is in ids are removed from the cache; day headers are skipped by the
     * type check.
     */
    private void deleteLocalCacheBills() {
        for (MultiItemEntity entity : adapter.getData()) {
            if (!(entity instanceof BillMonthBean)) {
                continue;
            }
            if (ids.contains(String.valueOf(((BillMonthBean) entity).getId()))) {
                BillDataCacheHelper.Companion.get().deleteBillInfo(
                        (BillMonthBean) entity);
            }
        }
    }

    /**
     * Moves every selected bill to walletId in one request; on success batch mode is left and the
     * month reloaded, while an error only hides the loading dialog.
     */
    private void batchUpdateBillWallet(String walletId) {
        showLoadingDialog();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("batchUpdateIds", buildBatchOpBeans());
        requestMap.put("updateId", walletId);

        HttpUtils.createRetrofit(BaseApplication.getInstance(),
                AccountAPIService.API.class).batchUpdateBillWallet(
                        GsonUtils.createJsonRequestBody(requestMap))
                .subscribe(new BaseSubscriber<BaseResult>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                throwable.printStackTrace();
            }

            @Override
            public void onNext(BaseResult result) {
                hideLoadingDialog();
                if (result.isSuccessful()) {
                    rightText.performClick();
                    getBillData(dateTime);
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        });
    }

    /**
     * Wraps each selected id in its own object, so the JSON body carries a list of entries with an
     * id field rather than bare strings.
     */
    private List<BatchOpBean> buildBatchOpBeans() {
        List<BatchOpBean> batchOpBeans = new ArrayList<>(ids.size());
        for (String id : ids) {
            batchOpBeans.add(new BatchOpBean(id));
        }
        return batchOpBeans;
    }

    /**
     * Reminder prompt shown when SHOW_DIALOG is passed. Touching outside or Back cannot dismiss
     * it, so the user must pick a button, and each button calls setAppletRemind with its choice.
     */
    private void showNoticeDialog() {
        final LitPgNoticeApi dialog = (LitPgNoticeApi)
                DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
        dialog.onSetListener(new LitPgNoticeListener() {
            @Override
            public void onLeftClick() {
                dialog.onDismiss();
                setAppletRemind(false);
            }

            @Override
            public void onRightClick() {
                dialog.onDismiss();
                setAppletRemind(true);
            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onConfirmClick(Object value) {
            }
        });
        dialog.setTitleText("小序将会每天提醒您记账，是否\n需要开启提醒？");
        dialog.setLeftBtnText("无需提醒");
        dialog.setRightBtnText("开启提醒");
        dialog.setLeftBtnTextColor(Color.parseColor("#CC3C3C43"));
        dialog.setRightBtnTextColor(Color.parseColor("#FF2899FB"));
        dialog.onShow("");
        LitPgNoticeTypeDialog noticeDialog = (LitPgNoticeTypeDialog) dialog;
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.setCancelable(false);
    }

    /**
     * Sends the reminder choice for this app id to an HTTP server on the loopback address at the
     * port given by CXXOperateHelper; success posts EVENT_KEY_REFRESH_FILTER and shows a toast.
     */
    private void setAppletRemind(boolean isOn) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("appletId", getAppId());
        map.put("reminded", isOn);
        BaseHttpService.API api = HttpUtils.createRetrofit(
                context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), BaseHttpService.API.class);
        api.setAppletRemind(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                hideLoadingDialog();
                if (result.isSuccessful()) {
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_FILTER");
                    ToastUtils.show("设置成功");
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        });
    }


    @Override
    protected void setListenner() {
        // Pull-to-refresh fetches whichever of wallet or book is still missing; with a book known
        // it just reloads the shown month, without the paper animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (walletBean == null) {
                    getCurrentWallet();
                }
                if (accountBookBean == null) {
                    getCurrentAccountBook(false);
                } else {
                    getBillData(dateTime, false);
                }
            }
        });
        //分类管理
        mQcTvBillClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                Intent intent = new Intent(context, BillProgramClassifyManagerActivity.class);
                startActivity(intent);
            }
        });
        //预算管理
        mQcTvBillBudget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                Intent intent = new Intent(context, BillBudgetManagerActivity.class);
                startActivity(intent);
            }
        });
        //批量编辑
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rightText is the batch toggle; batchEditUI then shows or hides the batch bar and
                // redraws rows with or without checkboxes.
                isBatchEdit = !isBatchEdit;
                batchEditUI();
            }
        });
        //全选
        mQcTvCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking adds the id of every bill row not yet selected, so no id is stored
                // twice; unchecking clears the whole selection. Rows are redrawn to match.
                mQcTvCheckAll.setSelected(!mQcTvCheckAll.isSelected());
                if (mQcTvCheckAll.isSelected()){
                    for (MultiItemEntity entity : adapter.getData()) {
                        if (2 == entity.getItemType()){
                            BillMonthBean data = (BillMonthBean) entity;
                            if (!ids.contains(String.valueOf(data.getId()))){
                                ids.add(String.valueOf(data.getId()));
                            }
                        }
                    }
                }else{
                    ids.clear();
                }
                editSelectUI();
                adapter.notifyDataSetChanged();
            }
        });
        // Wallet change and delete ignore rapid repeat taps and do nothing while no bill is
        // selected.
        mQcTvWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if (ids.isEmpty()) {
                    return;
                }
                getWalletData();
            }
        });
        mQcTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if (ids.isEmpty()) {
                    return;
                }
                showDeleteNoticeDialog();
            }
        });
        // The more menu and the side drawer are both blocked while batch mode is on.
        moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBatchEdit){
                    return;
                }
                showMoreMenu();
            }
        });

        leftMenuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBatchEdit){
                    return;
                }
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        mSearchTv.setOnClickListener(view -> {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            startActivitywithnoBundle(BillProgramSearchActivity.class);
        });

        tvRecycleBin.setOnClickListener(view -> {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            ARouter.getInstance().build("/account/program_/recycle_bin").navigation();
        });

        mCalendarTv.setOnClickListener(view -> {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            startActivitywithnoBundle(BillCalendarActivity.class);
        });
        // Statistics need a loaded monthly response; its book id and name are copied into
        // accountBookBean, creating one if needed, before navigating with it.
        mStaticsTv.setOnClickListener(view -> {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            if (billMonthlyBeanV2 != null) {
                if (accountBookBean == null) {
                    accountBookBean = new BillAccountBookBean();
                }
                accountBookBean.setId(billMonthlyBeanV2.getBookId());
                accountBookBean.setName(billMonthlyBeanV2.getBookName());
                ARouter.getInstance().build("/account/program_bill_statistics")
                        .withSerializable("BILL_ACCOUNT_BOOK", accountBookBean)
                        .navigation();
            } else {
                ToastUtils.show("数据加载");
            }
        });
        // The book list screen gets the current book as an extra only when one is known.
        mManagerTv.setOnClickListener(view -> {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            if (accountBookBean == null) {
                ARouter.getInstance().build("/account/program_bill_account_book_list").navigation();
            } else {
                ARouter.getInstance().build("/account/program_bill_account_book_list")
                        .withSerializable("BILL_ACCOUNT_BOOK", accountBookBean)
                        .navigation();
            }
        });
        mWalletTv.setOnClickListener(view -> {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            ARouter.getInstance()
                    .build("/account/program_bill_pocket")
                    .navigation();
        });
        mQcTvBillCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                startActivitywithnoBundle(BillCircleActivity.class);
            }
        });
        mRemindTv.setOnClickListener(view -> {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            startActivitywithnoBundle(BillProgramSettingRemindActivity.class);
        });

        addDesktop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                ShortcutUtils.addShortcut(getContext(),"10");
            }
        });
        // Keeps mCurrentState in step with the app bar. Expanded shows the fixed title with no
        // click action; collapsed shows the book name and makes the title open the book picker.
        // Both refresh the right-side buttons and title bar colours.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State newState) {
                mCurrentState = newState;
                if (newState == State.EXPANDED) {
                    mTitle.setText("记账");
                    mTitle.setOnClickListener(null);
                } else if (newState == State.COLLAPSED) {
                    mTitle.setVisibility(View.VISIBLE);
                    if (accountBookBean != null) {
                        mTitle.setText(accountBookBean.getName());
                    }
                    mTitle.setOnClickListener(onTitleClickListener);
                }
                moreUI();
                resetTitleBarTheme();
            }
        });
        // Adding a bill needs a known book; before one has loaded only a toast is shown.
        addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBatchEdit){
                    return;
                }
                if (accountBookBean != null) {
                    ARouter.getInstance().build("/account/program_bill_add")
                            .withSerializable("BILL_ACCOUNT_BOOK", accountBookBean)
                            .withBoolean("KEY_FROM_HOME", true)
                            .navigation();
                } else {
                    ToastUtils.show("数据加载");
                }
            }
        });

        // Scales the book image to 1.2 and back over 300 ms, then opens the book picker; a picked
        // book becomes current, the shown month reloads for it and the choice is saved as current
        // on the server.
        accountBookImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBatchEdit){
                    return;
                }
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(accountBookImg, "scaleX", 1f, 1.2f, 1f).setDuration(300);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(accountBookImg, "scaleY", 1f, 1.2f, 1f).setDuration(300);
                animatorSet.playTogether(animatorX, animatorY);
                animatorSet.start();
                BillAccountBookDialogFragment accountBookDialogFragment = new BillAccountBookDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("BILL_ACCOUNT_BOOK", accountBookBean);
                accountBookDialogFragment.setArguments(bundle);
                accountBookDialogFragment.show(context.getSupportFragmentManager(), "BillAccountBookDialogFragment");
                accountBookDialogFragment.setBillAccountItemClickListener(new BillAccountBookDialogFragment.BillAccountItemClickListener() {
                    @Override
                    public void onClick(BillAccountBookBean accountBookBean) {
                        BillProgramMainFragment.this.accountBookBean = accountBookBean;
                        mTitle.setText(BillProgramMainFragment.this.accountBookBean.getName());
                        getBillData(dateTime);
                        updateAccountBookCurrent(accountBookBean);
                        moreUI();
                    }
                });
            }
        });
        statisticsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBatchEdit){
                    return;
                }
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(statisticsImg, "scaleX", 1f, 1.3f, 1f).setDuration(300);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(statisticsImg, "scaleY", 1f, 1.3f, 1f).setDuration(300);
                animatorSet.playTogether(animatorX, animatorY);
                animatorSet.start();
                if (billMonthlyBeanV2 != null) {
                    if (accountBookBean == null) {
                        accountBookBean = new BillAccountBookBean();
                    }
                    accountBookBean.setId(billMonthlyBeanV2.getBookId());
                    accountBookBean.setName(billMonthlyBeanV2.getBookName());
                    ARouter.getInstance().build("/account/program_bill_statistics")
                            .withSerializable("BILL_ACCOUNT_BOOK", accountBookBean)
                            .navigation();
                } else {
                    ToastUtils.show("数据加载");
                }
            }
        });
        accountPig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBatchEdit){
                    return;
                }
                ARouter.getInstance()
                        .build("/account/program_bill_pocket")
                        .navigation();
            }
        });

        // Year, month and unit labels all open the month picker, except in batch mode.
        billYearTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBatchEdit){
                    return;
                }
                showDateDialog();
            }
        });
        billMonthTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBatchEdit){
                    return;
                }
                showDateDialog();
            }
        });
        billMonthUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBatchEdit){
                    return;
                }
                showDateDialog();
            }
        });
        // itemTouch must exist before any long press, since the row binder starts drags through
        // it.
        itemTouch = new BillMainItemTouch();
        todayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBatchEdit){
                    return;
                }
                // Jumps back to the current month at midnight and reloads; updateDate then hides
                // this button again.
                dateTime = DateTime.now().withTimeAtStartOfDay();
                updateDate(dateTime);
                getBillData(dateTime);
            }
        });

        //自定义背景
        customBgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps are ignored. VIP users go to the skin chooser keyed by this app id
                // and the drawer closes; other users get the VIP video path below.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                //背景换肤
                if (UserInfoPref.getInstance().isVip()) {
                    //显示换肤界面
                    ARouter.getInstance()
                            .build("/user/skin_choose")
                            .withString("KEY_SKIN_KEY", getAppId())
                            .navigation();

                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    //VIP
                    String json = UserInfoPref.getInstance().getVIPFunctionJson();
                    // The cached VIP function JSON is parsed into a list, and the VIP video screen
                    // opens at the index of the entry whose id is "3"; with no list nothing
                    // happens.
                    Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
                    }.getType();
                    ArrayList<VipCenter.PrerogativeListBean> prerogativeListBeans =
                            GsonUtils.getInstance().fromJson(json, type);
                    if (prerogativeListBeans != null && prerogativeListBeans.size() > 0) {
                        int i = 0;
                        for (i = 0; i < prerogativeListBeans.size(); i++) {
                            if ("3".equalsIgnoreCase(prerogativeListBeans.get(i).getId())) {
                                ARouter.getInstance().build("/mine/vip_video")
                                        .withSerializable("videoPath", prerogativeListBeans)
                                        .withBoolean("showOpenVIP", true)
                                        .withString("Tracker", "sidebar_customBg_10")
                                        .withInt("currentIndex", i)
                                        .navigation();
                            }
                        }
                    }
                }
            }
        });

        // Help closes the drawer and opens the guide video for this app id, flagged as coming from
        // navigation.
        findViewById(R.id.qc_v_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                Bundle bundle = new Bundle();
                bundle.putString("app_id", getAppId());
                bundle.putBoolean("IS_FROM_NAVIGATE", true);
                startActivity(GuideVideoActivity.class, bundle);
            }
        });

        findViewById(R.id.qc_v_import).setOnClickListener((views) -> {
            ARouter.getInstance().build("/mine/accout_data_import").navigation();
        });
    }

    @Override
    protected String getAppId() {
        // App id used to key skins, shortcuts, quick settings, reminders, native sync events and
        // the password check.
        return "10";
    }

    @Override
    protected void lazyLoad() {
        if (!prepareed) {
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each range is later handed to startAnimation so only that part of the shared file plays; day
     * segments start at 0, 100 and 199, night segments at 300, 400 and 499.
     */
    public void initRangeType() {
        pigDayIncome = new SVGARange(0, 99);
        pigDayJump = new SVGARange(100, 5);
        pigDayPay = new SVGARange(199, 97);
        pigNightIncome = new SVGARange(300, 99);
        pigNightJump = new SVGARange(400, 5);
        pigNightPay = new SVGARange(499, 97);
    }

    /**
     * The six play methods differ only in the segment they pass; all use the same raw resource.
     */
    public void playDayIncomeSvga() {
        buildSVGA(context, R.raw.bills_piggy_v2, pigDayIncome);
    }

    public void playDayJumpSvga() {
        buildSVGA(context, R.raw.bills_piggy_v2, pigDayJump);
    }

    public void playDayExpendSvga() {
        buildSVGA(context, R.raw.bills_piggy_v2, pigDayPay);
    }

    public void playNightIncomeSvga() {
        buildSVGA(context, R.raw.bills_piggy_v2, pigNightIncome);
    }

    public void playNightJumpSvga() {
        buildSVGA(context, R.raw.bills_piggy_v2, pigNightJump);
    }

    public void playNightExpendSvga() {
        buildSVGA(context, R.raw.bills_piggy_v2, pigNightPay);
    }

    /**
     * Opens the resource through the skin resources on the first call. With no parser yet, it
     * decodes the stream asynchronously and plays the requested range once decoding finishes;
     * later calls replay a range on the drawable already set. If the stream can't be opened
     * nothing plays.
     */
    private void buildSVGA(Context context, int resId, SVGARange rang) {
        try {
            if (inStream == null) {
                inStream = SkinCompatResources.getInputStream(context, resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (inStream == null) {
            return;
        }
        if (parser == null) {
            parser = new SVGAParser(context);
            parser.decodeFromInputStream(inStream, "", new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(SVGAVideoEntity item) {
                    SVGADrawable drawable = new SVGADrawable(item);
                    accountPig.setImageDrawable(drawable);
                    // rang here is the range of the call that created the parser, so the first
                    // requested segment is the one played after decoding.
                    accountPig.startAnimation(rang, false);
                }

                @Override
                public void onError() {

                }
            }, true, list -> {}, "");
        } else {
            accountPig.startAnimation(rang, false);
        }
    }

    /**
     * Reloads the shown month for the current book with the paper animation.
     */
    public void getBillData(DateTime dateTime) {
        getBillData(dateTime, true);
    }

    /**
     * Uses the current book's id parsed to a long, or -1, meaning all books, when no book is known
     * yet.
     */
    public void getBillData(DateTime dateTime, boolean isAnimator) {
        if (accountBookBean != null) {
            getBillData(StringUtils.parseLong(accountBookBean.getId()), dateTime,isAnimator);
        } else {
            getBillData(-1, dateTime,isAnimator);
        }
    }

    /**
     * Requests one month's totals and day lists; the shared selectAccountBookId is updated first
     * so error paths can reload the same book.
     */
    public void getBillData(long accountBookId, DateTime dateTime,boolean isAnimator) {
        selectAccountBookId = accountBookId;
        Map<String, Object> mapBill = new HashMap<>();
        mapBill.put("startDay", WeekUtils.getWeekStartDayStr());
        // -1 or 0 asks for all books with no book id; any other value filters by that book.
        if (accountBookId == -1 || accountBookId == 0) {
            mapBill.put("isAllData", true);
        } else {
            mapBill.put("accountBookId", accountBookId);
            mapBill.put("isAllData", false);
        }
        mapBill.put("month", dateTime.getMonthOfYear());
        mapBill.put("year", dateTime.getYear());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class)
                .searchBookkeepingBillByMonthV2
                        (GsonUtils.createJsonRequestBody(mapBill))
                .subscribe(new BaseSubscriber<BaseResult<BillMonthlyBeanV2>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Stops the refresh spinner, then falls back to cached bills for the same
                        // book and month.
                        finishRefreshLayout();
                        //也尝试加载缓存
                        loadCachedBillDatas(accountBookId, dateTime, isAnimator);
                    }

                    @Override
                    public void onNext(BaseResult<BillMonthlyBeanV2> billMonthlyRespondData) {
                        finishRefreshLayout();
                        if (billMonthlyRespondData != null && billMonthlyRespondData.isSuccessful()) {
                            // A successful response refreshes the header: book image, name and
                            // colours, totals and budget, and accountBookBean takes the returned
                            // book id and name.
                            billMonthlyBeanV2 = billMonthlyRespondData.getData();

                            GlideImageUtil.loadImageFromIntenet(billMonthlyBeanV2.getBookImageUrl(),
                                    accountBookImg);
                            if (!TextUtils.isEmpty(billMonthlyBeanV2.getBookName())) {
                                accountBookName.setText(billMonthlyBeanV2.getBookName());
                                accountBookName.setVisibility(View.VISIBLE);
                            }

                            if (accountBookBean == null) {
                                accountBookBean = new BillAccountBookBean();
                            }
                            accountBookBean.setId(billMonthlyBeanV2.getBookId());
                            accountBookBean.setName(billMonthlyBeanV2.getBookName());
                            if (!TextUtils.isEmpty(billMonthlyBeanV2.getBookNameTextColor())) {
                                accountBookName.setTextColor(Color.parseColor(billMonthlyBeanV2.getBookNameTextColor()));
                                accountBookRemain.setTextColor(Color.parseColor(billMonthlyBeanV2.getBookNameTextColor()));
                            }
                            billTotalIncome.setText(nf.format(billMonthlyBeanV2.getIncome()));
                            billTotalExpend.setText(nf.format(billMonthlyBeanV2.getExpend()));
                            monthBudget = billMonthlyBeanV2.getMonthBudget();
                            // The book name and remaining-budget labels share one rounded
                            // background in the server colour at full alpha.
                            if (billMonthlyBeanV2.getBookNameBgColor() != null) {
                                int alphaBackground = getAlphaBackgroundColor(1.0f,
                                        billMonthlyBeanV2.getBookNameBgColor());
                                GradientDrawable gd = new GradientDrawable();
                                gd.setCornerRadius(Utils.dip2px(getContext(), 4));
                                gd.setColor(alphaBackground);
                                accountBookName.setBackgroundDrawable(gd);
                                accountBookRemain.setBackgroundDrawable(gd);
                            }
                            refreshAccountBook();
                            //获取有数据列表的数据
                            List<BillMonthList> list = billMonthlyBeanV2.getList();

                            // With no list in the response the header is updated but the bill list
                            // stays as it was.
                            if (list != null) {
                                // The server list is cached for the month before local bills are
                                // merged, so a later offline load shows the same month.
                                BillDataCacheHelper.Companion.get().cacheMonthDataFromServerBeans(list, dateTime);

                                List<MultiItemEntity> multiItemEntities = new ArrayList<>();

                                List<BillMonthBean> failedBillInfos;
                                // Bills whose upload failed go first, filtered by book unless all
                                // books are shown.
                                if (accountBookId != 0 && accountBookId != -1) {
                                    failedBillInfos = BillDataCacheHelper.Companion.get()
                                            .getSyncFailedBillInfosByMonthAndBookID(dateTime, accountBookId);
                                } else {
                                    failedBillInfos = BillDataCacheHelper.Companion.get().getAllFailedBillInfosByMonth(dateTime);
                                }
                                if (failedBillInfos.size() > 0) {
                                    multiItemEntities.addAll(failedBillInfos);
                                }

                                // Each day that has bills adds its header and then its bills,
                                // giving the flat sequence the adapter renders; days with no bills
                                // are left out.
                                for (BillMonthList billMonthList : list) {
                                    if (billMonthList.getDayList() != null && billMonthList.getDayList().size() > 0) {
                                        multiItemEntities.add(billMonthList);
                                        multiItemEntities.addAll(billMonthList.getDayList());
                                    }
                                }

                                loadBillDataListSuccess(multiItemEntities, isAnimator);
                            }
                        } else {
                            //尝试获取缓存
                            loadCachedBillDatas(accountBookId, dateTime, isAnimator);
                        }
                    }
                });
    }

    /**
     * Loads bills from the cache for one book or for all books when the id is -1 or 0, then
     * recomputes the totals.
     */
    private void loadCachedBillDatas(long accountBookId, DateTime dateTime, boolean isAnimator) {
        List<MultiItemEntity> billInfos;
        if (accountBookId != -1 && accountBookId != 0) {
            billInfos = BillDataCacheHelper.Companion.get().getCachedBillInfosByMonthAndBookId(dateTime, accountBookId);
        } else {
            billInfos = BillDataCacheHelper.Companion.get().getCachedBillInfosByMonth(dateTime);
        }

        // Only day headers are summed, using absolute values, so bill rows are not counted twice;
        // headers with income 10 and 5.5 give a total shown as 15.50.
        double totalIn = 0d;
        double totalOut = 0d;
        for (MultiItemEntity billInfo : billInfos) {
            if (billInfo instanceof BillMonthList) {
                totalIn += Math.abs(((BillMonthList) billInfo).getIncome());
                totalOut += Math.abs(((BillMonthList) billInfo).getExpend());
            }
        }
        billTotalIncome.setText(nf.format(totalIn));
        billTotalExpend.setText(nf.format(totalOut));

        //处理billDatas
        loadBillDataListSuccess(billInfos, isAnimator);
    }

    /**
     * A non-empty list shows the book name, or the "all" label when no book is known; an empty
     * list shows the empty paper.
     */
    private void loadBillDataListSuccess(List<MultiItemEntity> list, boolean isAnimator) {
        if (list.size() > 0) {
            accountBookName.setVisibility(View.VISIBLE);
            if (accountBookBean != null) {
                accountBookName.setText(accountBookBean.getName());
            } else {
                accountBookName.setText(R.string.all);
            }
            // If rows are already showing the data is swapped in place; the paper unroll runs only
            // when the list was empty before.
            if (adapter.getData().size() > 0) {
                adapter.replaceData(list);
            } else {
                showPaper(list, isAnimator);
            }
        } else {
            showEmptyPaper(isAnimator);
        }
    }

    /**
     * Inserts a two-digit hex alpha after the first character of a #RRGGBB string. Alpha 1.0 gives
     * round(255) = ff, so #RRGGBB becomes #ffRRGGBB; alpha 0.02 gives 5, padded to 05.
     */
    private int getAlphaBackgroundColor(float alpha, String src) {
        String hex = Integer.toHexString(Math.round(alpha * 255));
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        int alphaBackground = Color.parseColor(String.format("%s%s%s", src.substring(0, 1), hex,
                src.substring(1, src.length())));
        return alphaBackground;
    }

    /**
     * Clears any rows, hides the list and grows the paper height from 1 to 350 dp over one second
     * before showing the empty view; without animation the empty view is shown at once. The empty
     * view is added only once.
     */
    private void showEmptyPaper(boolean isAnimator) {
        if (adapter.getData().size() > 0) {
            adapter.replaceData(new ArrayList<>());
            adapter.isUseEmpty(false);
            adapter.notifyDataSetChanged();
        }
        billRecycler.setVisibility(View.GONE);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Utils.dip2px(getContext(), 12);
        params.rightMargin = Utils.dip2px(getContext(), 12);
        params.bottomMargin = 0;
        if (isAnimator) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 350f);
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    params.height = Utils.dip2px(getContext(), value);
                    billPaper.setLayoutParams(params);
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The animation can finish after the fragment has lost its context; inflating
                    // needs one, so the method stops there.
                    if (getContext() == null) {
                        return;
                    }
                    View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null);
                    adapter.isUseEmpty(true);
                    if (adapter.getEmptyViewCount() == 0) {
                        adapter.setEmptyView(emptyView);
                    }
                    adapter.notifyDataSetChanged();
                    billRecycler.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.start();
        } else {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null);
            adapter.isUseEmpty(true);
            if (adapter.getEmptyViewCount() == 0) {
                adapter.setEmptyView(emptyView);
            }
            adapter.notifyDataSetChanged();
            billRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns off the empty view, hides the list and grows the paper from 1 to 1000 dp over one
     * second; the rows are filled only when the animation ends, or at once without animation.
     */
    private void showPaper(List<MultiItemEntity> list, boolean isAnimator) {
        if (adapter.getEmptyViewCount() > 0) {
            adapter.isUseEmpty(false);
            adapter.notifyDataSetChanged();
        }
        billRecycler.setVisibility(View.GONE);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Utils.dip2px(getContext(), 12);
        params.rightMargin = Utils.dip2px(getContext(), 12);
        params.bottomMargin = 0;
        if (isAnimator) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 1000f);
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // The dp value is converted each frame and the same params object applied
                    // again, which makes the paper grow smoothly.
                    params.height = Utils.dip2px(getContext(), value);
                    billPaper.setLayoutParams(params);
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    billRecycler.setVisibility(View.VISIBLE);
                    adapter.replaceData(list);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.start();
        } else {
            billRecycler.setVisibility(View.VISIBLE);
            adapter.replaceData(list);
        }
    }

    /**
     * Two full turns about the icon centre every 1.2 s at constant speed, repeating without end;
     * used for the syncing badge.
     */
    private Animation getAnimation() {
        Animation rotateAnimation = new RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        return rotateAnimation;
    }

    /**
     * Month picker starting at the shown month, limited to fixed minimum and maximum dates.
     */
    private void showDateDialog() {
        IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FOCUS_TIME_YEAR_MONTH);
        dialog.onSetListener(new OnOperationBtnClickListener() {

            @Override
            public void onConfirmClick(List<ValueData> values) {
                ValueData objectData = values.get(0);
                if (objectData != null) {
                    DatePickerBean dataBean = (DatePickerBean) objectData.value;
                    // Confirming moves to day 1 of the chosen year and month at midnight, then
                    // updates the labels and reloads.
                    dateTime = new DateTime().withDate(dataBean.getYear(), dataBean.getMonth(), 1).withTimeAtStartOfDay();
                    updateDate(dateTime);
                    getBillData(dateTime);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        DateTime minDate = new DateTime(1900, 1, 1, 9, 9);
        DateTime maxDate = new DateTime(2070, 1, 1, 9, 9);
        dialog.onShow(new IDateTimeBean(dateTime == null ? DateTime.now() : dateTime, minDate, maxDate));
        dialog.setTitle("请选择月份");
    }

    /**
     * The year label gets a 年 suffix. The today button is hidden only when the shown month's
     * yyyyMM string equals the current one.
     */
    private void updateDate(DateTime dateTime) {
        billYearTxt.setText(String.format("%d年", dateTime.getYear()));
        billMonthTxt.setText(String.format("%d", dateTime.getMonthOfYear()));
        if (dateTime.toString("yyyyMM").equals(DateTime.now().toString("yyyyMM"))) {
            todayIv.setVisibility(View.GONE);
        } else {
            todayIv.setVisibility(View.VISIBLE);
        }
    }

    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Fetches the server's current book. On success it is cached as JSON and the current month
     * loads; a failed request, an unsuccessful result or null data restore the cached book
     * instead.
     */
    private void getCurrentAccountBook(boolean isAnimator) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("startDay", WeekUtils.getWeekStartDayStr());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class).getAccountBookCurrent
                (GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        finishRefreshLayout();
                        loadCachedCurrentAccountBook();
                    }

                    @Override
                    public void onNext(BaseResult<BillAccountBookBean> baseResult) {
                        if (baseResult != null && baseResult.isSuccessful()) {
                            accountBookBean = baseResult.getData();
                            if (accountBookBean != null) {
                                BillDataCacheHelper.Companion.get()
                                        .cacheCurrentAccount(GsonUtils.getInstance().toJson(accountBookBean));
                                loadCurrentAccountSuccess(isAnimator);
                            } else {
                                loadCachedCurrentAccountBook();
                            }
                        } else {
                            finishRefreshLayout();
                            loadCachedCurrentAccountBook();
                        }
                    }
                });
    }

    /**
     * Loads the current calendar month, not dateTime, and refreshes the title bar buttons.
     */
    private void loadCurrentAccountSuccess(boolean isAnimator) {
        getBillData(new DateTime(), isAnimator);
        moreUI();
    }

    /**
     * With no cached JSON, or JSON that parses to null, nothing loads and accountBookBean is left
     * as it was.
     */
    private void loadCachedCurrentAccountBook() {
        String cachedCurrentAccount = BillDataCacheHelper.Companion.get().getCachedCurrentAccount();
        if (!TextUtils.isEmpty(cachedCurrentAccount)){
            accountBookBean = GsonUtils.getInstance().fromJson(cachedCurrentAccount,
                    new TypeToken<BillAccountBookBean>(){}.getType());
            if (accountBookBean != null) {
                loadCurrentAccountSuccess(true);
            }
        }
    }

    /**
     * A plus symbol shows the remaining format, anything else the over-budget format, labelled by
     * year, quarter, month or week; an unknown budget type or no budget hides the line.
     */
    private void refreshAccountBook() {
        if (monthBudget != null) {
            accountBookRemain.setVisibility(View.VISIBLE);
            String format = getString("+".equals(monthBudget.getSymbol()) ? R.string.bill_remaining : R.string.bill_over);
            if (AccountBookBudgetType.YEAR.equals(monthBudget.getBudgetType())) {
                accountBookRemain.setText(String.format(format, getString(R.string.bill_year),
                        nf.format(monthBudget.getMoney())));
            } else if (AccountBookBudgetType.QUARTER.equals(monthBudget.getBudgetType())) {
                accountBookRemain.setText(String.format(format, getString(R.string.bill_quarterly),
                        nf.format(monthBudget.getMoney())));
            } else if (AccountBookBudgetType.MONTH.equals(monthBudget.getBudgetType())) {
                accountBookRemain.setText(String.format(format, getString(R.string.bill_month),
                        nf.format(monthBudget.getMoney())));
            } else if (AccountBookBudgetType.WEEK.equals(monthBudget.getBudgetType())) {
                accountBookRemain.setText(String.format(format, getString(R.string.bill_weekly),
                        nf.format(monthBudget.getMoney())));
            } else {
                accountBookRemain.setVisibility(View.GONE);
            }
        } else {
            accountBookRemain.setVisibility(View.GONE);
        }
    }

    /**
     * BILL_EDIT may carry a yyyyMMddHHmm bill date, a book id and a bill type: the list moves to
     * that month and book, and the pig plays for income or expense. Book or wallet edits reload
     * the month, a skin update for this app id reapplies the skin, and the exit action clears the
     * bill cache.
     */
    @Subscribe
    public void onEvent(EventActionBean event) {
        if (event == null) {
            return;
        }
        if ("BILL_EDIT".equals(event.getAction_key())) {
            // Without a date the view moves to the current time's month.
            if (event.getAction_data() != null && event.getAction_data().get("BILL_DATE") != null) {
                dateTime = DateUtils.transformYYYYMMddHHmm2Date((Long) event.getAction_data().get("BILL_DATE"));
            } else {
                dateTime = DateTime.now();
            }
            if (event.getAction_data() != null && event.getAction_data().get("BILL_ACCOUNT_BOOK_ID") != null) {
                getBillData(StringUtils.parseLong((String) event.getAction_data().get("BILL_ACCOUNT_BOOK_ID")),
                        dateTime, true);
            } else {
                getBillData(dateTime);
            }
            updateDate(dateTime);
            if (event.getAction_data() != null && event.getAction_data().get("BILL_TYPE") != null) {
                String type = (String) event.getAction_data().get("BILL_TYPE");
                if (!TextUtils.isEmpty(type)) {
                    playSvga(type);
                }
            }
        } else if ("BILL_ACCOUNT_EDIT".equals(event.getAction_key())) {
            getBillData(dateTime);
        } else if ("BILL_WALLET_EDIT".equals(event.getAction_key())) {
            getBillData(dateTime);
        } else if ("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(event.getAction_key())) { //有appId才换肤
            //主题更换了
            Object appId = event.getAction_data().get("KEY_SKIN_KEY");
            // The skin is applied only when the event's skin key is a string equal to this app id.
            if (appId instanceof String && ((String) appId).equals(getAppId())) {
                setDynamicSkin();
            }
        } else if ("com.calvovo.smarttool.exitapp".equals(event.getAction_key())) {
            // Clears the local bill cache when the exit action is received.
            BillDataCacheHelper.Companion.get().clearCache();
        }
    }

    /**
     * 通用更新界面的事件 尽量不和其他名冲突
     */
    @Subscribe
    public void onRefresh(String event) {
        // The classify key matches ignoring case, while the recycle-bin restore key must match
        // exactly; both reload the shown month.
        if ("event_key_refresh_bill_classify".equalsIgnoreCase(event)) {
            getBillData(dateTime);
        } else if ("event_key_applet_sync_finish".equalsIgnoreCase(event)) {
            // 同步完成时不刷新
        } else if ("EVENT_KEY_BILL_RECYCLEBIN_RESTORE".equals(event)) {
            getBillData(dateTime);
        }
    }

    @Subscribe
    public void onNativeSynEvent(NativeSynEvent event){
        // Native sync events reload the month only when they name this app id.
        if (event != null && getAppId().equals(event.getAppid())){
            getBillData(dateTime);
        }
    }

    /**
     * 记账后按收入/支出和日夜播放小猪动画
     */
    public void playSvga(String type) {
        // Hours 6 through 19 count as day here; a type other than income or expend plays nothing.
        if (type.equals("income")) {
            if (themeDateTime.getHourOfDay() > MORNING && themeDateTime.getHourOfDay() <= EVENING) {
                playDayIncomeSvga();
            } else {
                playNightIncomeSvga();
            }
        } else if (type.equals("expend")) {
            if (themeDateTime.getHourOfDay() > MORNING && themeDateTime.getHourOfDay() <= EVENING) {
                playDayExpendSvga();
            } else {
                playNightExpendSvga();
            }
        }
    }

    /**
     * Deletes one bill on the server. Success reloads the month and posts the history update; an
     * error shows its message and redraws from cache, where the bill was already removed.
     */
    private void deleteData(long id) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .deleteBookKeepingBill(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            getBillData(dateTime);
                            EventBus.getDefault().post("history_bean_update");
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                        loadCachedBillDatas(selectAccountBookId, dateTime, false);
                    }
                });
    }

    /**
     * 动态切换背景图的 图标
     */
    @Override
    protected void updateSkin(Drawable background, boolean isThemeWhite,
            Float tintColor, SkinBean skinBean) {
        // Applies a skin, remembers whether its bar is white, sets bottom padding and icons, picks
        // day or night art, plays a jump segment and finally rethemes the title bar.
        super.updateSkin(background, isThemeWhite, tintColor, skinBean);

        // Read by resetTitleBarTheme when the skin is not the applet default.
        this.isThemeWhite = isThemeWhite;

        SkinThemeBean skinThemeBean = SkinCacheLogicUtil.getCacheTheme();
        // Inside an AppletsMainInterface host, bottom padding clears the tab bar, using the
        // default height or the theme's own, and icons come from the theme unless it is the
        // default.
        if (getLifecycleActivity() instanceof AppletsMainInterface) {
            if (view != null) {
                view.setPadding(0, 0, 0, skinThemeBean.isDefault ? (int) getResources()
                        .getDimension(R.dimen.home_bottom_bar_height) : skinThemeBean.getTabBarHeight(context));
            }
            if (skinThemeBean.isDefault) {
                addIcon.setImage(R.drawable.bookkeeping_add, 0, 0);
                todayIv.setImage(R.drawable.bookkeeping_btn_today,0,0);
            } else {
                addIcon.setImageBitmap(skinThemeBean.getRealBitmapByType(context,
                        skinThemeBean.getResNameByType(context, "theme_icon_add.png"), 4));
                todayIv.setImageBitmap(skinThemeBean.getRealBitmapByType(context,
                        skinThemeBean.getResNameByType(context, SkinThemeBean.NAME_THEME_TODAY), 4));
            }
        } else {
            addIcon.setImage(R.drawable.bookkeeping_add, 0, 0);
            todayIv.setImage(R.drawable.bookkeeping_btn_today,0,0);
        }
        //默认皮肤按日夜切换
        if (skinBean == null || skinBean.isAppletDefault) {
            // A null or applet-default skin picks day or night art by the construction-time hour
            // (6 through 18 is day); any other skin shows the given background with the day art.
            isAppletDefault = true;
            if (themeDateTime.getHourOfDay() > MORNING && themeDateTime.getHourOfDay() < EVENING) {
                mainBg.setImageResource(R.drawable.img_bg_day_higher2);
                billTitle.setImageResource(R.drawable.img_bg_day4);
                billBookShelfImg.setImageResource(R.drawable.img_bookshelf_day);
                statisticsImg.setImageResource(R.drawable.img_repot_day);
                billTotalLayout.setBackgroundColor(Color.parseColor("#00C6DF"));
                collapsingToolbarLayout.setStatusBarScrimColor(Color.parseColor("#00C6DF"));
                collapsingToolbarLayout.setContentScrimColor(Color.parseColor("#00C6DF"));
                playDayJumpSvga();
            } else {
                mainBg.setImageResource(R.drawable.img_bg_night_higher2);
                billTitle.setImageResource(R.drawable.img_bg_night4);
                billBookShelfImg.setImageResource(R.drawable.img_bookshelf_night);
                statisticsImg.setImageResource(R.drawable.img_repot_night);
                billTotalLayout.setBackgroundColor(Color.parseColor("#196EA4"));
                collapsingToolbarLayout.setStatusBarScrimColor(Color.parseColor("#196EA4"));
                collapsingToolbarLayout.setContentScrimColor(Color.parseColor("#196EA4"));
                playNightJumpSvga();
            }
        } else {
            isAppletDefault = false;
            imgBg.setImageDrawable(background);
            mainBg.setImageResource(R.drawable.icon_jz_home_bg2);
            billTitle.setImageResource(R.drawable.img_bg_day4);
            billBookShelfImg.setImageResource(R.drawable.img_bookshelf_day);
            statisticsImg.setImageResource(R.drawable.img_repot_day);
            billTotalLayout.setBackgroundColor(Color.parseColor("#00C6DF"));
            collapsingToolbarLayout.setStatusBarScrimColor(Color.parseColor("#00C6DF"));
            collapsingToolbarLayout.setContentScrimColor(Color.parseColor("#00C6DF"));
            playDayJumpSvga();
        }
        resetTitleBarTheme();
    }

    /*************************************************** 改变颜色 ********************************************************/

    private View.OnClickListener onTitleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Set on the title only while the app bar is collapsed. It shows the up arrow while
            // the book picker is open and the down arrow after it closes; picking a book behaves
            // like tapping the book image.
            if (isBatchEdit){
                return;
            }
            if (mTitleDrawableUp == null) {
                mTitleDrawableUp = getResources().getDrawable(R.drawable.icon_hide_white);
                mTitleDrawableUp.setBounds(0, 0, mTitleDrawableUp.getIntrinsicWidth(),
                        mTitleDrawableUp.getIntrinsicHeight());
            }
            mTitle.setCompoundDrawables(null, null, mTitleDrawableUp, null);

            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(accountBookImg, "scaleX", 1f, 1.2f, 1f).setDuration(300);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(accountBookImg, "scaleY", 1f, 1.2f, 1f).setDuration(300);
            animatorSet.playTogether(animatorX, animatorY);
            animatorSet.start();
            BillAccountBookDialogFragment accountBookDialogFragment = new BillAccountBookDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("BILL_ACCOUNT_BOOK", accountBookBean);
            accountBookDialogFragment.setArguments(bundle);
            accountBookDialogFragment.show(context.getSupportFragmentManager(), "BillAccountBookDialogFragment");
            accountBookDialogFragment.setBillAccountItemClickListener(new BillAccountBookDialogFragment.BillAccountItemClickListener() {
                @Override
                public void onClick(BillAccountBookBean accountBookBean) {
                    BillProgramMainFragment.this.accountBookBean = accountBookBean;
                    mTitle.setText(BillProgramMainFragment.this.accountBookBean.getName());
                    getBillData(dateTime);
                    updateAccountBookCurrent(accountBookBean);
                    moreUI();
                }
            });
            accountBookDialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mTitleDrawableDown == null) {
                        mTitleDrawableDown = getResources().getDrawable(R.drawable.icon_show_white);
                        mTitleDrawableDown.setBounds(0, 0, mTitleDrawableDown.getIntrinsicWidth(),
                                mTitleDrawableDown.getIntrinsicHeight());
                    }
                    mTitle.setCompoundDrawables(null, null, mTitleDrawableDown, null);
                }
            });
        }
    };

    /**
     * Saves the chosen book as current on the server; it is cached locally only after success, so
     * the cached current book follows the server.
     */
    private void updateAccountBookCurrent(BillAccountBookBean accountBookBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("accountBookId", accountBookBean.getId());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class).updateAccountBookCurrent
                (GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult != null && baseResult.isSuccessful()) {
                            BillDataCacheHelper.Companion.get().cacheCurrentAccount(GsonUtils.getInstance().toJson(accountBookBean));
                        }
                    }
                });
    }

    /**
     * Stores and caches the current wallet; on a network error it loads the current month for the
     * current book instead.
     */
    private void getCurrentWallet() {
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class).getWalletCurrent()
                .subscribe(new BaseSubscriber<BaseResult<BillWalletBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        getBillData(new DateTime());
                    }

                    @Override
                    public void onNext(BaseResult<BillWalletBean> baseResult) {
                        if (baseResult != null && baseResult.getData() != null) {
                            walletBean = baseResult.getData();
                            BillDataCacheHelper.Companion.get().cacheCurrentWallet(walletBean);
                        }
                    }
                });
    }

    /**
     * 修改账单
     */
    private void billUpdate(BillMonthBean bean) {
        // Saves an edited bill, sending walletBean's id when a current wallet is known. On success
        // the returned wallet id is written into every bill row in the adapter and the list
        // redrawn.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        map.put("accountBookId", bean.getAccountBookId());
        map.put("accountTypeId", bean.getAccountTypeId());
        map.put("money", bean.getMoney());
        map.put("remark", bean.getRemark());
        map.put("symbol", bean.getSymbol());
        map.put("title", bean.getTitle());
        map.put("useTime", bean.getUseTime());
        if (walletBean != null) {
            map.put("walletId", walletBean.getId());
        } else {
            map.put("walletId", bean.getWalletId());
        }
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .updateBookKeepingBillV2(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillMonthBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResult<BillMonthBean> baseResult) {
                        hideLoadingDialog();
                        if (baseResult != null && baseResult.isSuccessful() && baseResult.getData() != null) {
                            BillMonthBean itemEntity = baseResult.getData();
                            if (itemEntity != null){
                                if (adapter != null){
                                    List<MultiItemEntity> data = adapter.getData();
                                    if (data.size() > 0){
                                        for (MultiItemEntity bean : data) {
                                            if (bean instanceof BillMonthBean){
                                                ((BillMonthBean) bean).setWalletId(itemEntity.getWalletId());
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Single-button notice; the confirm button calls setFirstOpenBill(false), while the left
     * button only closes the dialog.
     */
    private void showUpdateNoticeDialog() {
        final LitPgNoticeApi dialog = (LitPgNoticeApi)
                DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
        dialog.onSetListener(new LitPgNoticeListener() {
            @Override
            public void onLeftClick() {
                dialog.onDismiss();
            }

            @Override
            public void onRightClick() {
                dialog.onDismiss();
                UserInfoPref.getInstance().setFirstOpenBill(false);
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onConfirmClick(Object value) {

            }
        });
        dialog.setTitleText("记账重要更新说明");
        dialog.setContentText("<br>1、账本</br><br> " +
                "将“全部账本”改名为“日常账本”，与其他账本一样可修改名称。</br><br>" +
                "以后全部仅作为筛选条件，不作为账本，方便用户分别查看全部和各个账本的数据。 " +
                "同时原全部的预算转到日常账本预算，不再受其他账本记账信息影响。</br><br> " +
                "  " +
                "</br><br>2、分类</br><br>不同账本的分类可单独设置，不再互相影响，可根据不同场景分别设置账本的分类。</br>");
        dialog.setRightBtnText("我知道了");
        dialog.setSingleBtn();
        dialog.setContentTextColor(Color.parseColor("#FF3C3C43"));
        dialog.setContentGravity(Gravity.LEFT);
        dialog.setRightBtnTextColor(Color.parseColor("#FF2899FB"));
        dialog.onShow("");
    }



    /**
     * Classify and budget entries appear only when a book is known and its id isn't "-1"; batch
     * edit is always offered. The dialog is built once, but its item list is rebuilt on each show.
     */
    private void showMoreMenu() {
        if (mMoreMenu == null) {
            mMoreMenu = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_MENU_LIST);
            mMoreMenu.onSetListener(new IDefaultListener<IDialogMenuBean>() {
                @Override
                public void onConfirmClick(IDialogMenuBean bean) {
                    mMoreMenu.onDismiss();
                    if ("0".equals(bean.getId())) {
                        if (accountBookBean != null) {
                            Intent intent = new Intent(context, BillProgramClassifyManagerActivity.class);
                            startActivity(intent);
                        }
                    }else if ("1".equals(bean.getId())){
                        if (accountBookBean != null && !"-1".equals(accountBookBean.getId())){
                            Intent intent = new Intent(context, BillBudgetManagerActivity.class);
                            startActivity(intent);
                        }
                    }else if ("2".equals(bean.getId())){
                        //批量编辑
                        isBatchEdit = !isBatchEdit;
                        batchEditUI();
                    }
                }

                @Override
                public void onCancelClick() {
                    mMoreMenu.onDismiss();
                }
            });
        }
        IListBean menu = new IListBean();
        List<IDialogMenuItemBean> list = new ArrayList<>();
        if (accountBookBean != null && !"-1".equals(accountBookBean.getId())) {
            IDialogMenuItemBean item = new IDialogMenuItemBean("0", "分类管理",R.drawable.common_icon_classify);
            list.add(item);
            item = new IDialogMenuItemBean("1", "预算管理",R.drawable.bookkeeping_icon_budget);
            list.add(item);
        }
        IDialogMenuItemBean item = new IDialogMenuItemBean("2", "批量编辑",R.drawable.common_icon_bulkedit);
        list.add(item);

        menu.setListData(list);
        menu.setObjectData("取消");

        mMoreMenu.onShow(menu);
    }

    /**
     * Runs on the UI handler and returns when none exists. In an AppletsMainInterface host the
     * back button, right background and divider are hidden; otherwise back and divider show, and
     * the right background shows when the right layout is visible.
     */
    private void moreUI() {
        if (mUiHandler == null) {
            return;
        }
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (rightLayout.getVisibility() == View.VISIBLE) {
                    mQcVRightBg.setVisibility(View.VISIBLE);
                }
                rightDividerView.setVisibility(View.VISIBLE);
                moreIv.setVisibility(View.VISIBLE);
                if (getLifecycleActivity() instanceof AppletsMainInterface) {
                    back.setVisibility(View.GONE);
                    mQcVRightBg.setVisibility(View.GONE);
                    rightDividerView.setVisibility(View.GONE);
                } else {
                    if (rightLayout.getVisibility() == View.VISIBLE) {
                        mQcVRightBg.setVisibility(View.VISIBLE);
                    }
                    back.setVisibility(View.VISIBLE);
                    rightDividerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 密码功能
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment becomes visible and this app is on the home tab, the password screen
        // may be required.
        super.setUserVisibleHint(isVisibleToUser);
        if (context != null && isVisibleToUser){
            if (CustomTabUtil.isOnHomeTab(getAppId())) {
                showPassActivity();
            }
        }
    }

    /**
     * Asks for the app password only when pass type is 3, this app id is in the protected list,
     * enough time has passed and a gesture pattern or a type-2 number password is set.
     */
    private void showPassActivity() {
        SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
        if (safeCenterBean.getPassType() != 3) {
            return;
        }
        List<String> applicationIds = safeCenterBean.getApplicationId();
        if (applicationIds == null) {
            return;
        }
        if (!applicationIds.contains(getAppId())) {
            return;
        }
        long timespace = System.currentTimeMillis();
        long appTime = 0;
        if (BaseApplication.getInstance().containsKey(getAppId())) {
            appTime = (Long) BaseApplication.getInstance().getValue(getAppId());
        }
        // Minutes since the timestamp stored under this app id; with 10 minutes elapsed and a 15
        // minute setting it returns without asking. With no stored time the count starts from 0,
        // so the elapsed value is very large.
        int minAxis = (int) ((timespace - appTime) / 1000 / 60);
        if (safeCenterBean.getMinute() > minAxis) {
            return;
        }
        if (!(safeCenterBean.isGesturePassLock() && safeCenterBean.getmChosenPattern() != null) &&
                !(safeCenterBean.getPasswordType() == 2 && !TextUtils.isEmpty(safeCenterBean.getNumPassString()))) {
            return;
        }
        // The gesture lock wins when both a gesture pattern and a number password are set.
        if (safeCenterBean.getmChosenPattern() != null && safeCenterBean.isGesturePassLock()) {
            ARouter.getInstance()
                    .build("/mine/gesture")
                    .withBoolean("has_back", false)
                    .withBoolean("auto_jump_app", false)
                    .withString("appletId", getAppId())
                    .navigation();
        } else if (safeCenterBean.getPasswordType() == 2 &&
                !TextUtils.isEmpty(safeCenterBean.getNumPassString())) {
            ARouter.getInstance()
                    .build("/mine/number")
                    .withBoolean("has_back", false)
                    .withBoolean("auto_jump_app", false)
                    .withString("appletId", getAppId())
                    .navigation();
        }
    }

    @Override
    public void showPassWord() {
        showPassActivity();
    }

    /**
     * One entry of the batch request body; its single id field becomes the JSON object's key.
     */
    private static class BatchOpBean {
        public String id;

        BatchOpBean(String id) {
            this.id = id;
        }
    }

    /**
     * Collapsed always uses the dark bar with a down arrow on the title. Expanded uses the hour
     * for the default skin, else the skin's white flag, and removes the arrow; IDLE changes
     * nothing.
     */
    private void resetTitleBarTheme() {
        if (mCurrentState == AppBarStateChangeListener.State.COLLAPSED) {
            blackTheme();
            mTitle.setCompoundDrawables(null, null, mTitleDrawableDown, null);
        } else if (mCurrentState == AppBarStateChangeListener.State.EXPANDED) {
            if (isAppletDefault) {
                if (themeDateTime.getHourOfDay() > MORNING
                        && themeDateTime.getHourOfDay() < EVENING) {
                    whiteTheme();
                } else {
                    blackTheme();
                }
            } else {
                if (isThemeWhite) {
                    whiteTheme();
                } else {
                    blackTheme();
                }
            }
            mTitle.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Light bar: black text and dark arrow icons. The arrows are rebuilt here so later title taps
     * show the matching colour.
     */
    private void whiteTheme() {
        rightText.setTextColor(Color.BLACK);
        mQcVRightBg.setBackgroundResource(R.drawable.shape_lit_pg_main_titlebar_bg_white);
        mTitleDrawableDown = getResources().getDrawable(R.drawable.icon_show_dark);
        mTitleDrawableDown.setBounds(0, 0, mTitleDrawableDown.getIntrinsicWidth(),
                mTitleDrawableDown.getIntrinsicHeight());
        mTitleDrawableUp = getResources().getDrawable(R.drawable.icon_show_dark_up);
        mTitleDrawableUp.setBounds(0, 0, mTitleDrawableUp.getIntrinsicWidth(),
                mTitleDrawableUp.getIntrinsicHeight());
        setTitleBarWhiteTheme();
    }

    /**
     * Dark bar: white text and white arrow icons, rebuilt for the same reason as in whiteTheme.
     */
    private void blackTheme() {
        rightText.setTextColor(Color.WHITE);
        mQcVRightBg.setBackgroundResource(R.drawable.shape_lit_pg_main_titlebar_bg);
        mTitleDrawableDown = getResources().getDrawable(R.drawable.icon_show_white);
        mTitleDrawableDown.setBounds(0, 0, mTitleDrawableDown.getIntrinsicWidth(),
                mTitleDrawableDown.getIntrinsicHeight());
        mTitleDrawableUp = getResources().getDrawable(R.drawable.icon_hide_white);
        mTitleDrawableUp.setBounds(0, 0, mTitleDrawableUp.getIntrinsicWidth(),
                mTitleDrawableUp.getIntrinsicHeight());
        setTitleBarBlackTheme();
    }

    /**
     * Starts as IDLE; onNext only acts when collapsed and onPre only when expanded.
     */
    private AppBarStateChangeListener.State mCurrentState = AppBarStateChangeListener.State.IDLE;

    private Drawable mTitleDrawableDown;
    private Drawable mTitleDrawableUp;

    private View mQcTvBillBudget;
    private View mQcTvBillClassify;
    private boolean isAppletDefault;
    private TextView tvRecycleBin;
    private View mQcLlBatchEdit;
    private TextView mQcTvBatchCount;
    private TextView mQcTvCheckAll;
    private TextView mQcTvWallet;
    private TextView mQcTvDelete;
    private TextView customBgTv;
    /**
     * Selected bill ids as strings, kept free of duplicates by check-all and the row toggle;
     * cleared when batch mode ends.
     */
    private List<String> ids = new ArrayList<>();
    private boolean isBatchEdit;

    /**
     * 批量编辑
     */
    private void batchEditUI() {
        // Entering batch mode hides the navigation, add and today controls and shows the toggle
        // and batch bar; leaving restores them and clears the selection.
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) billRecycler.getLayoutParams();
        if (isBatchEdit){
            leftMenuIv.setVisibility(View.GONE);
            rightLayout.setVisibility(View.GONE);
            mQcVRightBg.setVisibility(View.GONE);
            addIcon.setVisibility(View.GONE);
            todayIv.setVisibility(View.GONE);
            rightText.setVisibility(View.VISIBLE);
            mQcLlBatchEdit.setVisibility(View.VISIBLE);
            // The 49 dp bottom margin keeps the last rows above the batch bar.
            layoutParams.bottomMargin = DpPxConvertUtil.dip2px(context, 49);
        }else{
            leftMenuIv.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.VISIBLE);
            mQcVRightBg.setVisibility(View.VISIBLE);
            addIcon.setVisibility(View.VISIBLE);
            if (dateTime.toString("yyyyMM").equals(DateTime.now().toString("yyyyMM"))) {
                todayIv.setVisibility(View.GONE);
            } else {
                todayIv.setVisibility(View.VISIBLE);
            }
            rightText.setVisibility(View.GONE);
            mQcLlBatchEdit.setVisibility(View.GONE);
            layoutParams.bottomMargin = DpPxConvertUtil.dip2px(context, 0);
            // Clearing here means the next batch session starts with nothing selected.
            ids.clear();
            mQcTvBatchCount.setVisibility(View.GONE);
        }
        editSelectUI();
        adapter.notifyDataSetChanged();
    }


    /**
     * Updates the counter, check-all state and the active or inactive look of delete and wallet
     * from the selection size.
     */
    private void editSelectUI(){
        if (ids.size() > 0){
            mQcTvBatchCount.setVisibility(View.VISIBLE);
            mQcTvBatchCount.setText(String.valueOf(ids.size()));
            // Check-all shows as selected only when every bill row is picked; with 3 bill rows and
            // 3 ids it is on, with 2 ids off.
            mQcTvCheckAll.setSelected(ids.size() == getBillCount());
            mQcTvDelete.setTextColor(Color.parseColor("#FF232323"));
            mQcTvWallet.setTextColor(Color.parseColor("#FF232323"));
            mQcTvWallet.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.common_icon_wallet,0,0);
            mQcTvDelete.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.matter_tools_delete_on,0,0);
        }else{
            mQcTvBatchCount.setVisibility(View.GONE);
            mQcTvCheckAll.setSelected(false);
            mQcTvDelete.setTextColor(Color.parseColor("#663C3C43"));
            mQcTvWallet.setTextColor(Color.parseColor("#663C3C43"));
            mQcTvWallet.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.common_icon_wallet_off,0,0);
            mQcTvDelete.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.matter_tools_delete_off,0,0);
        }
    }

    /**
     * Counts only bill rows (type 2) in the adapter, leaving out day headers.
     */
    private int getBillCount(){
        int count = 0;
        if (adapter != null){
            List<MultiItemEntity> data = adapter.getData();
            if (data.size() > 0){
                for (MultiItemEntity bean : data) {
                    if (2 == bean.getItemType()){
                        count ++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Fetches the wallet list for the batch wallet change; a non-empty list is cached and offered,
     * while a failure falls back to the cached list.
     */
    private void getWalletData(){
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class)
                .walletList().subscribe(new BaseSubscriber<BaseResult<BillWalletList>>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                throwable.printStackTrace();
                loadCachedWalletData();
            }

            @Override
            public void onNext(BaseResult<BillWalletList> baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()){
                    BillWalletList result = baseResult.getData();
                    if (result != null && result.getWalletList() != null && result.getWalletList().size() > 0){
                        BillDataCacheHelper.Companion.get().cacheWalletList(result.getWalletList());
                        showChooseWalletDialog(result.getWalletList());
                    }
                } else {
                    ToastUtils.show(baseResult.getMsg());
                    loadCachedWalletData();
                }
            }
        });
    }

    /**
     * Offers the cached wallets when there are any; with no cache nothing is shown.
     */
    private void loadCachedWalletData() {
        List<BillWalletBean> walletBeanList = BillDataCacheHelper.Companion.get().getCachedWalletList();
        if (walletBeanList != null) {
            showChooseWalletDialog(walletBeanList);
        }
    }

    /**
     * The dialog is created once; choosing a wallet starts the batch move, and the dialog closes
     * whether or not one was chosen.
     */
    private void showChooseWalletDialog(List<BillWalletBean> data) {
        if (mChooseWalletDialog == null) {
            mChooseWalletDialog = new ChooseWalletDialog(getContext());
            mChooseWalletDialog.setOnWalletSelectListener(new ChooseWalletDialog.OnWalletSelectListener() {
                @Override
                public void onWalletSelect(DialogInterface dialog, BillWalletBean item) {
                    if (item != null){
                        batchUpdateBillWallet(String.valueOf(item.getId()));
                    }
                    dialog.dismiss();
                }
            });
        }
        mChooseWalletDialog.show();
        // The data is set after show on each call, so a reused dialog shows the latest list.
        mChooseWalletDialog.setData(data,null);
    }
}
