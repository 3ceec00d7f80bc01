/*
 * Shows a monthly bookkeeping calendar for one account book or for all books, with a list below it
 * for the selected day. setUpDatas either resolves the current account book first or goes straight
 * to an all-books query. Most later changes of month, week or book, and several bus events, end in
 * getBillData, which posts the month and year to the server and feeds both the list and the
 * calendar's daily income and expense labels. When that request fails, rows come from
 * BillDataCacheHelper's local cache instead. Bills whose upload failed are listed ahead of the
 * selected day's entries, with a retry icon. accountBookBean, mDateTime and dateList are shared
 * state that the listeners read to decide what to reload, so they must be set before a refetch
 * relies on them.
 */
package com.calvovo.module_accounting.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.bean.NativeSynEvent;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.model.BillMonthBean;
import com.calvovo.lib_qccommon.model.BillMonthList;
import com.calvovo.lib_qccommon.model.BillMonthlyBeanV2;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.NetworkUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.db.BillDataCacheHelper;
import com.calvovo.module_accounting.model.BillCalendarBean;
import com.calvovo.module_accounting.widget.BillAccountBookDialogFragment;
import com.calvovo.module_accounting.widget.DragImageView;
import com.calvovo.module_accounting.widget.calender.BillNCalendar;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.bean.IDialogMenuBean;
import com.calvovo.ui.dialog.bean.IDialogMenuItemBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.filter.bean.ValueData;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.listener.OnOperationBtnClickListener;
import com.calvovo.ui.pickerdialog.weekly.DatePickerBean;
import com.calvovo.ui.view.QcCalenderHeaderView;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.necer.ncalendar.listener.OnCalendarChangedListener;
import com.necer.ncalendar.utils.Attrs;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * mTitle, moreIv, context, TAG and the loading dialog used throughout are not declared here and
 * come from BaseTitleActivity.
 */
public class BillCalendarActivity extends BaseTitleActivity {
    private BillNCalendar nCalendar;
    private ImageView leftcalendarIv;
    private ImageView rightcalendarIv;
    private TextView dateTv;
    private RecyclerView billRecycler;
    private CommenAdapter adapter;
    /**
     * Shared formatter for every amount on screen; setUpDatas fixes it to exactly two decimals
     * with no grouping, so 1234.5 is shown as 1234.50.
     */
    private NumberFormat nf = NumberFormat.getInstance();
    /**
     * Date the screen is on; calendar callbacks and the month picker update it, and a book switch
     * or bus event refetches the month it falls in.
     */
    private DateTime mDateTime = DateTime.now();
    /**
     * Payload of the last successful month response.
     */
    private BillMonthlyBeanV2 billMonthlyBeanV2;
    private DragImageView addView;
    /**
     * Book currently shown; it stays null until the current-book request, its cached copy or the
     * first successful bill response supplies one, and several handlers skip reloading while it is
     * null. An id of "-1" hides the more icon and blocks budget management.
     */
    private BillAccountBookBean accountBookBean;
    /**
     * Days of the last successfully loaded month, each with a yyyyMMdd day string and its entries;
     * a tap on a day in week view filters this list locally instead of calling the server.
     */
    private List<BillMonthList> dateList;
    private DragImageView todayView;
    /**
     * More-actions menu, built on first use and reused afterwards.
     */
    private IDialogObjectApi mMoreMenu;

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_calendar;
    }

    @Override
    protected void setUpViews() {
        // Copies the user's first-day-of-week preference into the calendar library's shared Attrs
        // before the calendar view is looked up.
        Attrs.firstDayOfWeek = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        nCalendar = findViewById(R.id.bill_calendar);
        QcCalenderHeaderView headerView = findViewById(R.id.ll_calender_title);
        headerView.setUpHeaderTextText();
        leftcalendarIv = findViewById(R.id.bill_calendar_left_iv);
        rightcalendarIv = findViewById(R.id.bill_calendar_right_iv);
        dateTv = findViewById(R.id.bill_calendar_date_tv);
        billRecycler = findViewById(R.id.bill_calendar_list_rv);
        billRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommenAdapter();
        // View type 2 renders one bill entry and BillMonthList.TYPE_CONTENT renders a day header
        // with that day's totals; the list mixes both, each header followed by its entries.
        adapter.registerType(2, R.layout.item_bill_content, billMonthImpl);
        adapter.registerType(BillMonthList.TYPE_CONTENT, R.layout.item_bill_date, billDateImpl);
        billRecycler.setAdapter(adapter);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so
        // bindToRecyclerView has to run first.
        adapter.bindToRecyclerView(billRecycler);
        adapter.setEmptyView(R.layout.item_empty);
        dateTv.setText(mDateTime.toString("yyyy/MM"));
        // setCompoundDrawables uses the drawable's bounds as they are, so each arrow gets its
        // intrinsic size before it is attached; this arrow marks the book picker as closed.
        Drawable drawableRight = getResources().getDrawable(R.drawable.icon_show_dark);
        drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
        mTitle.setCompoundDrawables(null, null, drawableRight, null);
        addView = findViewById(R.id.bill_add);
        todayView = findViewById(R.id.bill_today);
        todayView.setImage(R.drawable.bookkeeping_btn_today,0,0);
        // Hidden at start because the calendar opens on today; the change callbacks show it
        // whenever another day is selected.
        todayView.setVisibility(View.GONE);

    }

    @Override
    protected void setUpDatas() {
        // Paired with the unregister call in onDestroy; the @Subscribe methods below only receive
        // events between the two.
        EventBus.getDefault().register(this);
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        // Retries uploads of this month's failed bills before the first fetch.
        syncLocalCached();
        // A static selection of 0 or -1 in BillProgramMainFragment means no specific book: the
        // more icon is hidden and all books are queried for the current month. Otherwise the
        // current book is resolved first, and loading it starts the bill query.
        if (BillProgramMainFragment.selectAccountBookId == 0 || BillProgramMainFragment.selectAccountBookId == -1) {
            moreUI();
            getBillData(-1, DateTime.now());
        }else {
            getCurrentAccountBook();
        }
    }

    private void syncLocalCached() {
        // Nothing is attempted offline; failed bills then stay cached until a later call or a
        // manual retry from the list.
        if(NetworkUtil.isNetworkAvailable()) {
            List<BillMonthBean> bills = BillDataCacheHelper.Companion.get().getAllFailedBillInfosByMonth(DateTime.now());
            if(bills.size() > 0){
                BillDataCacheHelper.Companion.get().uploadBillDatas(bills);
            }
        }
    }

    @Override
    protected void setListenner() {
        leftcalendarIv.setOnClickListener(v->{
            // Taps that PreventFastClickUtil treats as too soon after the previous one are
            // dropped, so rapid taps page only once.
            if (!PreventFastClickUtil.isNotFastClick()) return;
            nCalendar.toLastPager();
        });
        rightcalendarIv.setOnClickListener(v->{
            if (!PreventFastClickUtil.isNotFastClick()) return;
            nCalendar.toNextPager();
        });
        dateTv.setOnClickListener(v->{
            if (!PreventFastClickUtil.isNotFastClick()) return;

            showDateDialog();
        });
        nCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onMonthCalendarChanged(DateTime dateTime, boolean isClick) {
                // Every month-page change refetches, passing -1 (all books) while no book is known
                // yet.
                if(dateTime == null) return;
                // The Today button shows only when the selected day differs from today; comparing
                // yyyyMMdd strings ignores the time of day.
                if (DateTime.now().toString("yyyyMMdd").equals(dateTime.toString("yyyyMMdd"))) {
                    todayView.setVisibility(View.GONE);
                }else{
                    todayView.setVisibility(View.VISIBLE);
                }
                mDateTime = dateTime;
                dateTv.setText(mDateTime.toString("yyyy/MM"));
                if (accountBookBean != null) {
                    getBillData(StringUtils.parseLong(accountBookBean.getId()), dateTime);
                }else{
                    getBillData(-1,dateTime);
                }
            }

            @Override
            public void onWeekCalendarChanged(DateTime dateTime, boolean isClick) {
                if(dateTime == null) return;
                if (DateTime.now().toString("yyyyMMdd").equals(dateTime.toString("yyyyMMdd"))) {
                    todayView.setVisibility(View.GONE);
                }else{
                    todayView.setVisibility(View.VISIBLE);
                }
                mDateTime = dateTime;
                dateTv.setText(mDateTime.toString("yyyy/MM"));
                // A tap on a day reuses dateList from the last load and shows that day's header
                // and entries, or an empty list if it has none. A swipe instead refetches the
                // month, but only once a book is known.
                if(isClick) {
                    //选中日期
                    if (dateList != null && dateList.size() > 0) {
                        List<MultiItemEntity> dataList = new ArrayList<>();
                        // Only a matching day with at least one entry contributes, header first
                        // and then entries, the same order getBillData builds.
                        for (BillMonthList month : dateList) {
                            if (dateTime != null && dateTime.toString("yyyyMMdd").equals(month.getDay())) {
                                if (month.getDayList() != null && month.getDayList().size() > 0) {
                                    dataList.add(month);
                                    dataList.addAll(month.getDayList());
                                }
                            }
                        }
                        adapter.replaceData(dataList);
                    } else {
                        adapter.replaceData(new ArrayList<>());
                    }
                }else{
                    //滑动日历
                    if (accountBookBean != null) {
                        getBillData(StringUtils.parseLong(accountBookBean.getId()), dateTime);
                    }
                }
            }
        });
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow switches to its open state while the book picker is showing; the
                // dismiss listener below switches it back.
                Drawable drawableRight = getResources().getDrawable(R.drawable.icon_hide_dark);
                drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                mTitle.setCompoundDrawables(null, null, drawableRight, null);
                BillAccountBookDialogFragment dialogFragment = new BillAccountBookDialogFragment();
                Bundle bundle = new Bundle();
                // The current book, which may be null, goes to the picker under BILL_ACCOUNT_BOOK.
                bundle.putSerializable("BILL_ACCOUNT_BOOK", accountBookBean);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(context.getSupportFragmentManager(), "BillAccountBookDialogFragment");
                dialogFragment.setBillAccountItemClickListener(new BillAccountBookDialogFragment.BillAccountItemClickListener() {
                    @Override
                    public void onClick(BillAccountBookBean item) {
                        // Picking a book replaces the shared selection, updates the more icon for
                        // it and reloads the month already on screen rather than today's.
                        accountBookBean = item;
                        mTitle.setText(item.getName());
                        moreUI();
                        getBillData(StringUtils.parseLong(accountBookBean.getId()), mDateTime);
                    }
                });
                dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        Drawable drawableRight = getResources().getDrawable(R.drawable.icon_show_dark);
                        drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                        mTitle.setCompoundDrawables(null, null, drawableRight, null);

                    }
                });
            }
        });
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add screen opens with the calendar's selected day and the current book,
                // which may still be null.
                DateTime selectDate = nCalendar.getCurrentSelectDate();
                ARouter.getInstance().build("/account/program_bill_add")
                        .withSerializable("BILL_ACCOUNT_BOOK", accountBookBean)
                        .withSerializable("select_time", selectDate)
                        .navigation();
            }
        });
        todayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(nCalendar != null){
                    // Moves the calendar to today; this button hides again only when a change
                    // callback reports today's date.
                    nCalendar.toToday();
                }
            }
        });
        moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreMenu();
            }
        });
    }

    /**
     * Binds one bill entry row: icon, sync status, texts, signed amount, an optional tinted circle
     * behind the icon and a picture marker when the bill has images.
     */
    private CommenAdapter.BindAdapterImpl<BillMonthBean,BaseViewHolder> billMonthImpl = new CommenAdapter.BindAdapterImpl<BillMonthBean, BaseViewHolder>() {
        @Override
        public void bindData(BillMonthBean item, BaseViewHolder holder) {
            View itemView = holder.itemView;
            ImageView syncState = itemView.findViewById(R.id.iv_status);
            ImageView billTypeImg = itemView.findViewById(R.id.bill_type_img);
            TextView billContent = itemView.findViewById(R.id.bill_content);
            TextView billContentTips = itemView.findViewById(R.id.bill_content_tips);
            TextView walletContent = itemView.findViewById(R.id.wallet_content_account);
            // The account type's logo is used first; the wallet logo only when the type has none.
            if(!TextUtils.isEmpty(item.getAccountTypeLogoUrl())){
                GlideImageUtil.loadImageFromIntenet(item.getAccountTypeLogoUrl(),billTypeImg);
            }else {
                GlideImageUtil.loadImageFromIntenet(item.getWalletLogoUrl(),billTypeImg);
            }

            // sync state 2: upload in progress, show a rotating sync icon
            if(item.syncState == 2){
                syncState.setImageResource(R.drawable.ic_sync);
                // A fresh rotation is built on each bind of an in-progress row and attached to the
                // icon before it is started.
                Animation rotate = getAnimation();
                syncState.setAnimation(rotate);
                rotate.start();
            }else{
                // Any other state shows a red warning. The running rotation is cancelled and
                // cleared because rows are recycled and would otherwise keep spinning from an
                // earlier bill.
                syncState.setImageResource(R.drawable.icon_red_warning);
                if(syncState.getAnimation()!=null){
                    syncState.getAnimation().cancel();
                }
                syncState.clearAnimation();
            }

            // State 0 hides the icon with INVISIBLE, which keeps its space so the row layout does
            // not shift.
            syncState.setVisibility(item.syncState == 0 ? View.INVISIBLE : View.VISIBLE);

            // Tapping the icon re-uploads just this bill when online, then rebinds the row so it
            // is drawn again from the bill's syncState.
            syncState.setOnClickListener(v->{
                if(!NetworkUtil.isNetworkAvailable()){
                    ToastUtils.showCenter(R.string.network_error);
                    return;
                }
                BillDataCacheHelper.Companion.get().uploadBillData(item);
                adapter.notifyItemChanged(holder.getAbsoluteAdapterPosition());
            });
            billContent.setText(item.getAccountTypeName());
            // With no title, only the wallet name shows; otherwise the text is the wallet name, a
            // colon and the title.
            if(TextUtils.isEmpty(item.getTitle())){
                billContentTips.setText(item.getWalletName());
            }else{
                billContentTips.setVisibility(View.VISIBLE);
                billContentTips.setText(item.getWalletName()+": "+item.getTitle());
            }
            // Income "+" uses the income color and expense "-" the schedule text color, each with
            // its sign in front: a "-" bill of 12.5 reads -12.50.
            if("+".equals(item.getSymbol())){
                walletContent.setText("+" + nf.format(item.getMoney()));
                walletContent.setTextColor(itemView.getContext().getResources().getColor(R.color.bill_income_theme_color));
            }else if("-".equals(item.getSymbol())){
                walletContent.setText("-" + nf.format(item.getMoney()));
                walletContent.setTextColor(itemView.getContext().getResources().getColor(R.color.qc_schedule_text_color));
            }
            // The color string goes to Color.parseColor, which accepts forms like #RRGGBB and
            // throws on anything it cannot parse. Clearing the background in the other branch
            // stops a recycled row from keeping the previous bill's circle.
            if(!TextUtils.isEmpty(item.getColor())){
                ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
                shapeDrawable.getPaint().setColor(Color.parseColor(item.getColor()));
                billTypeImg.setBackground(shapeDrawable);
            }else {
                billTypeImg.setBackground(null);
            }
            // A bill with at least one image gets a picture icon at the end of its tips text;
            // others have it removed for the same recycling reason.
            if(item.getImgList() != null && item.getImgList().size() > 0){
                Drawable imgDrawable = getResources().getDrawable(R.drawable.bookkeeping_list_icon_pic);

                imgDrawable.setBounds(0, 0, imgDrawable.getIntrinsicWidth(), imgDrawable.getIntrinsicHeight());
                billContentTips.setCompoundDrawables(null, null, imgDrawable, null);
            }else {
                billContentTips.setCompoundDrawables(null, null, null, null);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offline, only a bill with syncState 1 can be opened for editing; any other
                    // state shows a toast and stays on this screen.
                    if(!NetworkUtil.isNetworkAvailable() && item.syncState != 1){
                        ToastUtils.show(R.string.tip_memo_offline_edit);
                        return;
                    }
                    // The same add screen used for new bills opens in edit mode, with this bill
                    // under BILL_EDIT plus the current book.
                    ARouter.getInstance().build("/account/program_bill_add")
                            .withSerializable("BILL_EDIT", item)
                            .withSerializable("BILL_ACCOUNT_BOOK", accountBookBean)
                            .navigation();
                }
            });
        }
    };


    /**
     * Binds a day header: the day string is parsed as a yyyyMMdd number and shown as month/day
     * plus a short weekday name, followed by the day's income and expense totals.
     */
    private CommenAdapter.BindAdapterImpl<BillMonthList,BaseViewHolder> billDateImpl = new CommenAdapter.BindAdapterImpl<BillMonthList, BaseViewHolder>() {
        @Override
        public void bindData(BillMonthList item, BaseViewHolder holder) {
            // Any parse or format error is caught and printed, leaving the row's views as they
            // were from an earlier bind.
            try {
                View itemView = holder.itemView;
                DateTime dateTime = DateUtils.transformYYYYMMdd2Date(Long.parseLong(item.getDay()));
                TextView billDate = itemView.findViewById(R.id.bill_date);
                TextView billIncomeExpend = itemView.findViewById(R.id.bill_income_expend);
                // Month and day have no leading zeros, so the fifth of March starts with 3/5; EE
                // gives the short weekday name in the default locale.
                billDate.setText(dateTime.getMonthOfYear() + "/" + dateTime.getDayOfMonth() + " " + dateTime.toString("EE"));
                // The totals use the two-decimal formatter, so income 100 and expense 12.5 read
                // 100.00 and 12.50 after their Chinese labels.
                billIncomeExpend.setText(String.format("收入：%s 支出：%s",nf.format(item.getIncome()),nf.format(item.getExpend())));
            } catch (Exception e) {
                e.printStackTrace();
            }



        }
    };

    /**
     * Spinner for in-progress sync: 0 to 720 degrees around the view's centre over 1200 ms, two
     * turns every 1.2 s at a constant rate, restarting without end.
     */
    private Animation getAnimation() {
        Animation animation = new RotateAnimation(
                0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1200);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        return animation;
    }

    /**
     *
     * @param accountBookId 账本id
     * @param time 时间
     */
    public void getBillData(long accountBookId,DateTime time){

        // Request body: week start day, month and year, plus either accountBookId with isAllData
        // false or only isAllData true when the id is 0 or -1. A book id of 5 sends accountBookId
        // 5 and isAllData false.
        Map map = new HashMap();
        map.put("startDay", WeekUtils.getWeekStartDayStr());
        if(accountBookId != -1 && accountBookId != 0) {
            map.put("accountBookId", accountBookId);
            map.put("isAllData", false);
        }else{
            map.put("isAllData", true);
        }
        map.put("month",time.getMonthOfYear());
        map.put("year",time.getYear());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class)
                .searchBookkeepingBillByMonthV2(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillMonthlyBeanV2>>(){

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Any network or server error falls back to the local cache for the same
                        // book and month, so the list still fills offline.
                        loadCachedBillDatas(accountBookId,time);
                    }

                    @Override
                    public void onNext(BaseResult<BillMonthlyBeanV2> baseResult) {
                        // A successful result sets the title from the book name, fills in
                        // accountBookBean if no book is chosen yet, caches the month and rebuilds
                        // the rows.
                        if(baseResult != null && baseResult.isSuccessful()){
                            billMonthlyBeanV2 = baseResult.getData();
                            if(!TextUtils.isEmpty(billMonthlyBeanV2.getBookName())){
                                mTitle.setText(billMonthlyBeanV2.getBookName());
                                mTitle.setVisibility(View.VISIBLE);
                            }
                            // Only a response that arrives while no book is set names the book;
                            // later ones leave a book picked in the dialog or loaded as current
                            // untouched.
                            if(accountBookBean == null){
                                accountBookBean = new BillAccountBookBean();
                                if(billMonthlyBeanV2.getBookId() == 0){//表示当前账本-1
                                    accountBookBean.setId(-1);
                                }else{
                                    accountBookBean.setId(billMonthlyBeanV2.getBookId());
                                }
                                accountBookBean.setName(billMonthlyBeanV2.getBookName());
                            }
                            dateList = billMonthlyBeanV2.getList();
                            // Rows are taken for the calendar's selected day, matched against each
                            // response day as a yyyyMMdd string.
                            DateTime selectDay = nCalendar.getCurrentSelectDate();

                            if (dateList != null && dateList.size() > 0) {
                                //加载成功后，先刷新本地缓存
                                BillDataCacheHelper.Companion.get().cacheMonthDataFromServerBeans(dateList, time);
                                List<MultiItemEntity> dataList = new ArrayList<>();
                                List<BillMonthBean> tipsDataList;
                                // Locally stored bills that failed to sync go first in the list;
                                // they come from all books for id 0 or -1, otherwise from the
                                // given book only.
                                if(accountBookId == 0 || accountBookId == -1) {
                                    tipsDataList = BillDataCacheHelper.Companion.get().querySyncFailedBillInfosByDayOfMonthForAllBook(time);
                                }else{
                                    tipsDataList = BillDataCacheHelper.Companion.get().querySyncFailedBillInfosByMonthOfDayAndBookID(time,accountBookId);
                                }
                                if(tipsDataList.size() > 0){
                                    dataList.addAll(tipsDataList);
                                }
                                List<BillCalendarBean> billCalendarBeans = new ArrayList<>();
                                // Every day of the month becomes a calendar label such as +100.00
                                // and -12.50, while only the selected day adds its header and
                                // entries to the list.
                                for(BillMonthList item : dateList){
                                    BillCalendarBean billCalendarBean = new BillCalendarBean(item.getDay(),"+" +nf.format(item.getIncome()),"-" + nf.format(item.getExpend()));
                                    billCalendarBeans.add(billCalendarBean);
                                    if (selectDay != null && selectDay.toString("yyyyMMdd").equals(item.getDay())) {
                                        if (item.getDayList() != null && item.getDayList().size() > 0) {
                                            dataList.add(item);
                                            dataList.addAll(item.getDayList());
                                        }
                                    }
                                }
                                adapter.replaceData(dataList);
                                nCalendar.refreshBillInfo(billCalendarBeans);
                            } else {
                                adapter.replaceData(new ArrayList<>());
                            }
                        }else {
                            // An unsuccessful result clears any shown rows through showEmptyPaper.
                            showEmptyPaper();
                        }
                    }
                });
    }

    private void loadCachedBillDatas(long accountBookId, DateTime time) {
        // The cache helper builds the mixed header and entry rows itself; calendar labels are not
        // refreshed on this path.
        List<MultiItemEntity> dataList = BillDataCacheHelper.Companion.get().queryBillDatasByDayOfMonthAndBookId(accountBookId,time);
        adapter.replaceData(dataList);
    }

    /**
     * Turns day totals into calendar labels and shows the given rows with them, or hands off to
     * showEmptyPaper when there are no rows.
     */
    private void loadBillDataListSuccess(List<BillMonthList> dateList, List<MultiItemEntity> dataList) {
        List<BillCalendarBean> billCalendarBeans = new ArrayList<>();
        if(dateList != null){
            for(BillMonthList item : this.dateList){
                BillCalendarBean billCalendarBean = new BillCalendarBean(item.getDay(),"+" +nf.format(item.getIncome()),"-" + nf.format(item.getExpend()));
                billCalendarBeans.add(billCalendarBean);
            }
        }
        if(dataList.size() > 0) {
            adapter.replaceData(dataList);
            nCalendar.refreshBillInfo(billCalendarBeans);
        }else {
            showEmptyPaper();
        }
    }

    private void showEmptyPaper() {
        // Acts only when rows are present: it clears them and switches off the empty view, so the
        // list ends up blank instead of showing item_empty.
        if(adapter.getData().size() > 0) {
            adapter.replaceData(new ArrayList<>());
            adapter.isUseEmpty(false);
            adapter.notifyDataSetChanged();
        }
    }



    @Override
    protected void onDestroy() {
        // Without this, EventBus would keep the finished activity registered as a subscriber.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 显示时间选择框
     */
    private void showDateDialog() {
        // Year-month picker; confirming moves the calendar to the first day of the chosen month at
        // the start of that day.
        IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FOCUS_TIME_YEAR_MONTH);
        dialog.onSetListener(new OnOperationBtnClickListener() {
            @Override
            public void onConfirmClick(List<ValueData> listener) {
                // Only the first ValueData is read; its value is a DatePickerBean holding the year
                // and month.
                ValueData valueData = listener.get(0);
                if (valueData != null) {
                    DatePickerBean selectValue = (DatePickerBean) valueData.value;
                    mDateTime = new DateTime()
                            .withDate(selectValue.getYear(), selectValue.getMonth(), 1).withTimeAtStartOfDay();
                    nCalendar.setDate(mDateTime);
                }
            }

            @Override
            public void onCancelClick() {
                //do nothing
            }
        });
        // Earliest and latest dates the picker offers, with mDateTime as its starting value.
        DateTime dateTime = new DateTime(1900, 1, 1, 9, 9);
        DateTime dateTime2 = new DateTime(2070, 1, 1, 9, 9);

        dialog.onShow(new IDateTimeBean(mDateTime, dateTime, dateTime2));
        dialog.setTitle("请选择月份");
    }

    @Subscribe
    public void onEvent(EventActionBean bean){
        // A BILL_EDIT action posted elsewhere reloads the shown month for the current book;
        // nothing happens before a book is known.
        if(bean != null && "BILL_EDIT".equals(bean.getAction_key())){
            if(accountBookBean != null) {
                getBillData(StringUtils.parseLong(accountBookBean.getId()), mDateTime);
            }
        }
    }

    @Subscribe
    public void onRefresh(String bean){
        if(accountBookBean == null){
            return;
        }
        // Both string events, matched ignoring case, reload the current book's month: a
        // classification refresh and an applet sync finish.
        if("event_key_refresh_bill_classify".equalsIgnoreCase(bean)){
            getBillData(StringUtils.parseLong(accountBookBean.getId()), mDateTime);
        }else if("event_key_applet_sync_finish".equalsIgnoreCase(bean)){
            getBillData(StringUtils.parseLong(accountBookBean.getId()), mDateTime);
        }
    }

    @Subscribe
    public void onNativeSynEvent(NativeSynEvent event){
        // Only an event whose appid is "10" is handled; it closes the loading dialog even when no
        // book is known and reloads only when one is.
        if(event != null && "10".equals(event.getAppid())){
            hideLoadingDialog();
            if(accountBookBean != null) {
                getBillData(StringUtils.parseLong(accountBookBean.getId()), mDateTime);
            }
        }
    }

    /**
     * 获取当前账本
     */
    private void getCurrentAccountBook(){
        // Asks the server for the current book, sending the week start day; a loaded book is
        // cached as JSON so that copy can stand in when a later request fails.
        showLoadingDialog();
        Map map = new HashMap(1);
        map.put("startDay",WeekUtils.getWeekStartDayStr());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class)
                .getAccountBookCurrent(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookBean>>(){

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Errors and unsuccessful results both fall back to the cached book, so a
                        // screen opened offline can still load bills.
                        hideLoadingDialog();
                        loadCachedCurrentAccountBook();
                        LogUtil.Log.e(TAG,e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillAccountBookBean> baseResult) {
                        hideLoadingDialog();
                        if(baseResult != null && baseResult.isSuccessful()){
                            // A successful result with null data stops here: no cache write and no
                            // bill load.
                            accountBookBean = baseResult.getData();
                            if(accountBookBean != null) {
                                BillDataCacheHelper.Companion.get().cacheCurrentAccount(GsonUtils.getInstance().toJson(accountBookBean));
                                loadCurrentAccountSuccess();
                            }
                        }else {
                            loadCachedCurrentAccountBook();
                        }
                    }
                });
    }

    private void loadCachedCurrentAccountBook() {
        String json = BillDataCacheHelper.Companion.get().getCachedCurrentAccount();
        if(!TextUtils.isEmpty(json)){
            // Restores the book last cached by getCurrentAccountBook; with no cached JSON, no
            // bills are loaded.
            accountBookBean = GsonUtils.getInstance().fromJson(json, new TypeToken<BillAccountBookBean>() {}.getType());
            if(accountBookBean != null){
                loadCurrentAccountSuccess();
            }
        }
    }

    private void loadCurrentAccountSuccess() {
        // Loads the current month for the book first, then updates the more icon for it.
        getBillData(StringUtils.parseLong(accountBookBean.getId()), DateTime.now());
        moreUI();
    }

    private void showMoreMenu() {
        // Built once and kept; later taps reuse the same dialog and only replace its items.
        if(mMoreMenu == null){
            mMoreMenu = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_MENU_LIST);
            mMoreMenu.onSetListener(new IDefaultListener<IDialogMenuBean>() {
                @Override
                public void onConfirmClick(IDialogMenuBean iDialogMenuBean) {
                    mMoreMenu.onDismiss();
                    // Item 0 opens classification management for the current book. Item 1 opens
                    // budget management, but never for the book with id -1.
                    if("0".equals(iDialogMenuBean.getId())){
                        if(accountBookBean != null) {
                            Intent intent = new Intent(context, BillProgramClassifyManagerActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("BILL_ACCOUNT_BOOK_ID", accountBookBean.getId());
                            bundle.putString("BILL_ACCOUNT_BOOK_NAME", accountBookBean.getName());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }else if("1".equals(iDialogMenuBean.getId())){
                        if(accountBookBean != null && !"-1".equals(accountBookBean.getId())){//当前账本不允许打开
                            Bundle bundle = new Bundle();
                            bundle.putString("id",accountBookBean.getId());
                            Intent intent = new Intent(context, BillBudgetManagerActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onCancelClick() {
                    mMoreMenu.onDismiss();

                }
            });
        }
        IListBean dialogBeanData = new IListBean();
        List<IDialogMenuItemBean> listData = new ArrayList<>();
        // Item ids 0 and 1 are the ones onConfirmClick matches; the labels read classification
        // management and budget management, and the object data is the cancel label.
        listData.add(new IDialogMenuItemBean("0", "分类管理", R.drawable.common_icon_classify));
        listData.add(new IDialogMenuItemBean("1", "预算管理", R.drawable.bookkeeping_icon_budget));
        dialogBeanData.setListData(listData);
        dialogBeanData.setObjectData("取消");
        mMoreMenu.onShow(dialogBeanData);
    }

    /**
     * 更多icon是否显示
     */
    private void moreUI() {
        // The more icon shows only for a known book whose id is not -1.
        if(accountBookBean != null && !"-1".equals(accountBookBean.getId())) {//不是当前账号本，展示更多icon
            moreIv.setVisibility(View.VISIBLE);
        }else{
            moreIv.setVisibility(View.GONE);
        }
    }
}
