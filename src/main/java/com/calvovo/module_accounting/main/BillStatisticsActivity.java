/*
 * Shows a bill statistics screen for one account book: totals, ranked expense and income
 * categories with pie charts, for a chosen month or a whole year. The activity first resolves an
 * account book, either from the launching intent or by asking the server for the current one. It
 * then calls getDatas, which rebuilds the single RecyclerView list in this order: a year/month
 * chooser header, the totals row, then the expense and income chart cards when they have ranks.
 * The fields year, month, hasMonth and accountBookBean hold the current selection, and every
 * header, title and row click reads them when it refetches or opens a detail popup.
 */
package com.calvovo.module_accounting.main;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillChartBean;
import com.calvovo.module_accounting.model.BillStaticsBean;
import com.calvovo.module_accounting.model.BillStatisticsExpendBean;
import com.calvovo.module_accounting.model.BillStatisticsIncomeBean;
import com.calvovo.module_accounting.model.BillStatisticsMonthChooseBean;
import com.calvovo.module_accounting.model.BillStatisticsRankBean;
import com.calvovo.module_accounting.model.BillStatisticsWalletBean;
import com.calvovo.module_accounting.model.StatisticsMonthBean;
import com.calvovo.module_accounting.util.BillImageUtils;
import com.calvovo.module_accounting.widget.BillAccountBookChoosePop;
import com.calvovo.module_accounting.widget.BillDetailPop;
import com.calvovo.module_accounting.widget.BillWalletDetailPop;
import com.calvovo.ui.chart.ChartFactory;
import com.calvovo.ui.chart.ChartType;
import com.calvovo.ui.chart.pie.PieChartUIAPi;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.qcchart.mikephil.charting.data.PieEntry;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class BillStatisticsActivity extends BaseTitleActivity {
    /**
     * Shown when the last response has no expense ranks and no income ranks, whatever the totals
     * say.
     */
    private RelativeLayout emptyLayout;
    private RecyclerView billStatisticsRecycler;
    /**
     * Not inflated here: it is taken from the month chooser header each time that header is bound.
     * It stays null until the first successful getDatas has been bound, so code outside the header
     * checks it for null.
     */
    private RecyclerView monthRecycler;
    private CommenAdapter adapter;
    private BillAccountBookBean accountBookBean;
    /**
     * Selected year. Each fetch sends it, and the detail popups opened from rank rows receive it.
     */
    private int year;
    /**
     * Selected month, 1 to 12. In year mode it is -1, and then no month is marked chosen in the
     * header list.
     */
    private int month;
    /**
     * Decides whether getDatas sends a month. If false, the server gets only the year, which gives
     * yearly figures.
     */
    private boolean hasMonth = true;
    /**
     * One formatter for all money texts. setUpDatas sets it to exactly two decimals with no
     * grouping, in the default locale, so 1234.5 prints as "1234.50".
     */
    private NumberFormat nf = NumberFormat.getInstance();
    /**
     * Compared with the key that the date dialog returns; a different key forces a refetch even if
     * the date is unchanged.
     */
    private String lastDateDialogType = "";

    /**
     * Styles the transparent title bar and sets the expand arrow on the title, which opens the
     * account book chooser. It also registers one layout and binder per list item type. The
     * expense and income cards share one layout and differ only in their binder.
     */
    @Override
    protected void setUpViews() {
        // The title texts and icons are white because the title bar is transparent over the
        // screen's background.
        back.setImageResource(R.drawable.common_icon_back_white_new);
        title.setBackgroundResource(R.color.transparent);
        mTitle.setText("全部");
        mTitle.setTextColor(getResources().getColor(R.color.white));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_show_white);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the intrinsic size
        // is set first. The same pattern recurs wherever the arrow icon is swapped.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTitle.setCompoundDrawables(null, null, drawable, null);

        emptyLayout = (RelativeLayout) findViewById(R.id.statistics_empty_page);
        billStatisticsRecycler = (RecyclerView) findViewById(R.id.bill_statistics_recycler);
        billStatisticsRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommenAdapter();
        billStatisticsRecycler.setAdapter(adapter);

        // The type constants must match each bean's item type, or CommenAdapter cannot find a
        // layout and binder for it.
        adapter.registerType(BillStatisticsMonthChooseBean.TYPE_CONTENT, R.layout.item_statistics_month_choose, statisticsMonthChooseImpl);
        adapter.registerType(BillStaticsBean.TYPE_CONTENT, R.layout.item_statistics_preview, statisticsTotalImpl);
        adapter.registerType(BillStatisticsExpendBean.TYPE_CONTENT, R.layout.item_statistics_chart, statisticsExpandImpl);
        adapter.registerType(BillStatisticsIncomeBean.TYPE_CONTENT, R.layout.item_statistics_chart, statisticsIncomeImpl);
    }

    /**
     * Sets the number format before any rows are bound, starts on the current year and month, then
     * picks the account book. An intent extra with a real id is used directly. A missing extra, or
     * an id of "0" or "-1", falls back to the server's current book.
     */
    @Override
    protected void setUpDatas() {
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        DateTime now = DateTime.now();
        year = now.getYear();
        month = now.getMonthOfYear();

        if (getIntent().getSerializableExtra("BILL_ACCOUNT_BOOK") != null) {
            accountBookBean = (BillAccountBookBean) getIntent().getSerializableExtra("BILL_ACCOUNT_BOOK");
            if (accountBookBean == null) {
                getCurrentAccountBook();
            } else {
                // The ids "0" and "-1" are treated as having no concrete book; getDatas also
                // leaves either value out of its request.
                if ("0".equals(accountBookBean.getId()) || "-1".equals(accountBookBean.getId())) {
                    getCurrentAccountBook();
                } else {
                    // The title is set after the request starts, but the request runs
                    // asynchronously, so the name appears before the data arrives.
                    getDatas(StringUtils.parseLong(accountBookBean.getId()), year, month);
                    mTitle.setText(accountBookBean.getName());
                }
            }
        } else {
            getCurrentAccountBook();
        }
    }

    /**
     * Clicking the title turns its arrow to the hide icon and opens the account book chooser over
     * the whole window. Choosing a book refetches its statistics; dismissing the chooser restores
     * the show icon.
     */
    @Override
    protected void setListenner() {
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_hide_white);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mTitle.setCompoundDrawables(null, null, drawable, null);
                BillAccountBookChoosePop pop = new BillAccountBookChoosePop(BillStatisticsActivity.this, accountBookBean);
                pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
                pop.setAccountBookChooseListener(new BillAccountBookChoosePop.BillAccountBookChooseListener() {
                    @Override
                    public void choose(BillAccountBookBean billAccountBookBean) {
                        // The chosen book is stored even when it is null, and later clicks read
                        // accountBookBean.getId().
                        accountBookBean = billAccountBookBean;
                        if (accountBookBean != null) {
                            mTitle.setText(accountBookBean.getName());
                            //当切换账本时，重新获取年月，显示当前年月
                            DateTime now = DateTime.now();
                            year = now.getYear();
                            month = now.getMonthOfYear();
                            // Switching books always returns to month mode for the current month.
                            // The month strip is shown again, since it may have been hidden in
                            // year mode.
                            hasMonth = true;
                            if (monthRecycler != null) {
                                monthRecycler.setVisibility(View.VISIBLE);
                            }
                            // The request sends the reset year and month, so a year-mode selection
                            // from the previous book is not carried over.
                            getDatas(StringUtils.parseLong(accountBookBean.getId()), year, month);
                        }
                    }
                });
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_show_white);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        mTitle.setCompoundDrawables(null, null, drawable, null);
                    }
                });
            }
        });
    }

    /**
     * Binds the header: a year button that opens a year/month picker, and a horizontal strip of 12
     * months. Both change the year, month and hasMonth fields and call getDatas. getDatas then
     * rebuilds the whole list, and this header is bound again with the new values.
     */
    private CommenAdapter.BindAdapterImpl<BillStatisticsMonthChooseBean, BaseViewHolder> statisticsMonthChooseImpl = new CommenAdapter.BindAdapterImpl<BillStatisticsMonthChooseBean, BaseViewHolder>() {
        @Override
        public void bindData(BillStatisticsMonthChooseBean billStatisticsMonthChooseBean, BaseViewHolder baseViewHolder) {
            View itemView = baseViewHolder.itemView;
            TextView yearChoose = (TextView) itemView.findViewById(R.id.year_choose);
            yearChoose.setText(String.valueOf(billStatisticsMonthChooseBean.getYear()));
            yearChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click builds a new dialog, and its listener captures that dialog so it
                    // can dismiss itself after confirming.
                    final IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_TAB_MONTH_AND_YEAR);
                    /**设置监听返回事件，可做其他操作**/
                    dialog.onSetListener(new IDefaultListener<IDateTimeBean>() {
                        @Override
                        public void onConfirmClick(IDateTimeBean item) {
                            // A refetch is needed when the year or month differs from the stored
                            // one, or when the dialog key differs from lastDateDialogType.
                            boolean monthChanaged = false;
                            if ((item.getDateTime().getYear() != year) || (item.getDateTime().getMonthOfYear() != month)) {
                                monthChanaged = true;
                                year = item.getDateTime().getYear();
                                month = item.getDateTime().getMonthOfYear();
                            }
                            if (!lastDateDialogType.equals(item.getKey())) {
                                monthChanaged = true;
                            }
                            // Key "1" means month mode and key "0" means year mode. For any other
                            // key, the visibility and hasMonth stay as they were.
                            if ("1".equals(item.getKey())) {
                                monthRecycler.setVisibility(View.VISIBLE);
                                hasMonth = true;
                            } else if ("0".equals(item.getKey())) {
                                monthRecycler.setVisibility(View.GONE);
                                hasMonth = false;
                                // In year mode the month strip is hidden, and month becomes -1
                                // after the change check above. Confirming year mode on, say, 2024
                                // and month 5 sets month to -1 for the request and the header.
                                month = -1;//不传month时，表示按年统计
                            }

                            if (monthChanaged) {
                                // Called only on a real change, because getDatas clears and
                                // rebuilds every row and shows the loading dialog.
                                getDatas(StringUtils.parseLong(accountBookBean.getId()), year, month);
                            }

                            dialog.onDismiss();
                        }

                        // Cancel does nothing here, and the dialog handles its own dismissal.
                        @Override
                        public void onCancelClick() {

                        }
                    });
                    /*****设置显示时间范围****/
                    DateTime minDate = new DateTime(1900, 1, 1, 9, 9);
                    DateTime maxDate = new DateTime(2070, 1, 1, 23, 55);

                    // In year mode month is -1, which Joda's DateTime constructor rejects, so the
                    // picker opens on January of the selected year.
                    int selectedMonth = month;
                    if (selectedMonth < 0) {
                        selectedMonth = 1;
                    }
                    DateTime selectedTime = new DateTime(year, selectedMonth, 1, 0, 0);
                    dialog.onShow(new IDateTimeBean(selectedTime, minDate, maxDate));

                    dialog.setTitle("");
                }
            });
            // The field is reassigned on every header bind, so code elsewhere always reaches the
            // strip of the current header.
            monthRecycler = (RecyclerView) itemView.findViewById(R.id.month_recycler);
            monthRecycler.setLayoutManager(new LinearLayoutManager(BillStatisticsActivity.this, LinearLayoutManager.HORIZONTAL, false));
            final CommenAdapter monthAdapter = new CommenAdapter();
            monthRecycler.setAdapter(monthAdapter);
            // Each month cell shows "N月". The chosen month is drawn at full opacity and the others
            // at 0.36.
            monthAdapter.registerType(StatisticsMonthBean.TYPE_CONTENT, R.layout.item_statistics_month, new CommenAdapter.BindAdapterImpl<StatisticsMonthBean, BaseViewHolder>() {
                @Override
                public void bindData(final StatisticsMonthBean data, final BaseViewHolder baseViewHolder) {
                    // This local TextView named month hides the month field, so the field is
                    // reached as BillStatisticsActivity.this.month below.
                    TextView month = (TextView) baseViewHolder.itemView.findViewById(R.id.item_month);
                    month.setText(String.format("%d月", data.getMonth()));
                    if (data.isChoose()) {
                        month.setAlpha(1.0f);
                    } else {
                        month.setAlpha(0.36f);
                    }
                    month.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A month tap keeps the current year and the current hasMonth. The
                            // strip can only be tapped while it is visible, which is month mode,
                            // so the month is sent.
                            BillStatisticsActivity.this.month = data.getMonth();
                            //获取数据
                            getDatas(StringUtils.parseLong(accountBookBean.getId()), year, BillStatisticsActivity.this.month);
                            // Marks only the tapped month as chosen and then redraws the strip.
                            // The strip may be bound again anyway when getDatas rebuilds the
                            // header.
                            for (int i = 0; i < monthAdapter.getData().size(); i++) {
                                MultiItemEntity entity = monthAdapter.getData().get(i);
                                if (entity instanceof StatisticsMonthBean) {
                                    StatisticsMonthBean bean = (StatisticsMonthBean) entity;
                                    if (bean.getMonth() == data.getMonth()) {
                                        bean.setChoose(true);
                                    } else {
                                        bean.setChoose(false);
                                    }
                                }
                            }
                            monthAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
            // Scrolls so the chosen month sits near the left, with one month before it. Month 7
            // gives position 5, so June comes first; months 1 and 2, and -1 in year mode, give
            // position 0.
            monthRecycler.scrollToPosition(month - 2 >= 0 ? month - 2 : 0);
            List<StatisticsMonthBean> monthList = new ArrayList<>();
            // Builds months 1 to 12 and marks the one equal to the month field. In year mode,
            // month is -1, so no month is marked.
            for (int i = 0; i < 12; i++) {
                StatisticsMonthBean monthBean = new StatisticsMonthBean();
                monthBean.setMonth(i + 1);
                if (month == (i + 1)) {
                    monthBean.setChoose(true);
                } else {
                    monthBean.setChoose(false);
                }
                monthList.add(monthBean);
            }
            monthAdapter.replaceData(monthList);
        }
    };

    /**
     * Fills the totals row with income, expense and surplus, each with two decimals, from the bean
     * the server returned.
     */
    private CommenAdapter.BindAdapterImpl<BillStaticsBean, BaseViewHolder> statisticsTotalImpl = new CommenAdapter.BindAdapterImpl<BillStaticsBean, BaseViewHolder>() {
        @Override
        public void bindData(BillStaticsBean data, BaseViewHolder baseViewHolder) {
            View itemView = baseViewHolder.itemView;
            TextView income = (TextView) itemView.findViewById(R.id.income_num);
            TextView expend = (TextView) itemView.findViewById(R.id.expend_num);
            TextView remain = (TextView) itemView.findViewById(R.id.remain_num);

            income.setText(nf.format(data.getIncome()));
            expend.setText(nf.format(data.getExpend()));
            remain.setText(nf.format(data.getSurplus()));
        }
    };

    /**
     * Expense card; setChartView gives it the "expend" heading and colours.
     */
    private CommenAdapter.BindAdapterImpl<BillStatisticsExpendBean, BaseViewHolder> statisticsExpandImpl = new CommenAdapter.BindAdapterImpl<BillStatisticsExpendBean, BaseViewHolder>() {
        @Override
        public void bindData(BillStatisticsExpendBean data, BaseViewHolder baseViewHolder) {
            setChartView("expend", data.getExpendRankList(), data.getExpendChartList(), baseViewHolder);
        }
    };

    /**
     * Income card; any type other than "expend" gets the income heading in setChartView.
     */
    private CommenAdapter.BindAdapterImpl<BillStatisticsIncomeBean, BaseViewHolder> statisticsIncomeImpl = new CommenAdapter.BindAdapterImpl<BillStatisticsIncomeBean, BaseViewHolder>() {
        @Override
        public void bindData(BillStatisticsIncomeBean data, BaseViewHolder baseViewHolder) {
            setChartView("income", data.getIncomeRankList(), data.getIncomeChartList(), baseViewHolder);
        }
    };

    /**
     * Builds one chart card. It sorts the ranks by total money from highest to lowest, puts the
     * chart beans into the same order, and draws the pie. It then lists at most three rank rows,
     * or all of them when there are four or fewer, with an expand toggle for the rest. The sort
     * changes the caller's list in place, and the expand listener reads that sorted list later.
     */
    private void setChartView(String billOperatorType, List<BillStatisticsRankBean> statisticsRankBeans,
                              List<BillChartBean> chartBeans, BaseViewHolder baseViewHolder) {
        final TextView rank;

        View itemView = baseViewHolder.itemView;
        rank = itemView.findViewById(R.id.statistics_rank);
        if ("expend".equals(billOperatorType)) {
            rank.setText("支出排行");
        } else {
            rank.setText("收入排行");
        }
        final LinearLayout charListLayout = (LinearLayout) itemView.findViewById(R.id.char_list_layout);
        final RelativeLayout openOrCloseLayout = (RelativeLayout) itemView.findViewById(R.id.open_or_close);
        final TextView openOrCloseTxt = (TextView) itemView.findViewById(R.id.open_or_close_txt);
        final ImageView openOrCloseImg = (ImageView) itemView.findViewById(R.id.open_or_close_img);

        ChartFactory chartView = (ChartFactory) itemView.findViewById(R.id.chart_pie_view);
        PieChartUIAPi pieChartUIAPi = (PieChartUIAPi) chartView.obtain(ChartType.PIE);
        final ArrayList<PieEntry> values = new ArrayList<>();

        // Copy of the ranks in the order sent, taken before sorting, so each rank's original index
        // can be found again below.
        final List<BillStatisticsRankBean> sentRanks = new ArrayList<>(statisticsRankBeans);
        // Sorts in descending order of getTotalMoney; equal totals compare as 0, so the sort keeps
        // their order from the server.
        Collections.sort(statisticsRankBeans, new Comparator<BillStatisticsRankBean>() {
            @Override
            public int compare(BillStatisticsRankBean o1, BillStatisticsRankBean o2) {
                if (o1.getTotalMoney() > o2.getTotalMoney()) {
                    return -1;
                } else if (o1.getTotalMoney() == o2.getTotalMoney()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        // The server sends each chart bean at the index of its rank, so the chart beans are put in
        // the ranks' new order too, and each slice keeps its own name and colour.
        final List<BillChartBean> sentCharts = new ArrayList<>(chartBeans);
        // indexOf finds each sorted rank's position in the order sent, and the chart bean at that
        // position is moved to the rank's new index. The loop stops at the shorter of the two
        // lists.
        for (int i = 0; i < chartBeans.size() && i < statisticsRankBeans.size(); i++) {
            int sent = sentRanks.indexOf(statisticsRankBeans.get(i));
            if (sent < sentCharts.size()) {
                chartBeans.set(i, sentCharts.get(sent));
            }
        }
        if (statisticsRankBeans != null && statisticsRankBeans.size() > 0) {
            // With more than four ranks, the pie shows the top three as slices, and one "其他" slice
            // adds up all the rest. For six ranks, ranks 4 to 6 are summed into that slice, which
            // gets the colour of the last chart bean.
            if (statisticsRankBeans.size() > 4) {
                double other = 0;
                for (int i = 0; i < statisticsRankBeans.size(); i++) {
                    if (i < 3 && i < chartBeans.size()) {
                        PieEntry entry = new PieEntry((float) statisticsRankBeans.get(i).getTotalMoney(), chartBeans.get(i).getPieName());
                        // The trimmed colour string rides in the entry's data field, where the pie
                        // view reads the slice colour.
                        entry.setData(chartBeans.get(i).getPieColor().trim());// For color
                        values.add(entry);
                    } else {
                        other += statisticsRankBeans.get(i).getTotalMoney();
                    }
                }
                // The summed remainder is cast to int, so its fractional part is dropped from the
                // slice value.
                PieEntry pieEntry = new PieEntry((int) other, "其他");
                pieEntry.setData(chartBeans.get(chartBeans.size() - 1).getPieColor().trim());
                values.add(pieEntry);
            } else {
                // With one to four ranks, every chart bean becomes its own slice, taking the rank
                // at the same index as its value.
                for (int i = 0; i < chartBeans.size(); i++) {
                    PieEntry entry = new PieEntry((float) statisticsRankBeans.get(i).getTotalMoney(), chartBeans.get(i).getPieName());
                    entry.setData(chartBeans.get(i).getPieColor().trim());// For color
                    values.add(entry);
                }
            }
            pieChartUIAPi.show(values);
            chartView.setVisibility(View.VISIBLE);
        } else {
            chartView.setVisibility(View.GONE);
        }

        // Binding can reuse a view holder, so earlier rows are removed and the toggle text is
        // reset to collapsed first.
        charListLayout.removeAllViews();
        openOrCloseTxt.setText("展开");

        final int totalSize = statisticsRankBeans.size();

        // Zero ranks: no rows and no toggle. One to four: all rows, no toggle. Five or more: three
        // rows with the toggle shown. This differs from the pie, which shows three slices plus
        // "其他" only above four.
        if (totalSize == 0) {
            openOrCloseLayout.setVisibility(View.GONE);
        } else if (totalSize <= 4) {
            for (int i = 0; i < totalSize; i++) {
                addAccountItem(billOperatorType, itemView, statisticsRankBeans.get(i), charListLayout);
            }
            openOrCloseLayout.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < 3; i++) {
                addAccountItem(billOperatorType, itemView, statisticsRankBeans.get(i), charListLayout);
            }
            openOrCloseLayout.setVisibility(View.VISIBLE);
        }

        // Collects the rows added by expanding, so collapsing removes only those and keeps the
        // first three.
        final List<View> views = new ArrayList<>();
        openOrCloseLayout.setOnClickListener(new View.OnClickListener() {
            // Open state belongs to this listener instance. A rebind installs a new listener, so
            // the card starts collapsed again.
            boolean isOpen = false;

            @Override
            public void onClick(View v) {
                if (isOpen) {
                    if (views.size() > 0) {
                        for (View view : views) {
                            if (view != null) {
                                charListLayout.removeView(view);
                            }
                        }
                    }
                    views.clear();
                    openOrCloseTxt.setText("展开");
                    openOrCloseImg.setImageResource(R.drawable.icon_show_dark);
                } else {
                    // Expanding appends ranks from index 3 to the end, after the three fixed rows.
                    // With five ranks it adds rows 4 and 5.
                    for (int i = 3; i < totalSize; i++) {
                        BillStatisticsRankBean billStatisticsRankBean = statisticsRankBeans.get(i);
                        View view = addAccountItem(billOperatorType, itemView, billStatisticsRankBean, charListLayout);
                        views.add(view);
                    }
                    openOrCloseTxt.setText("收起");
                    openOrCloseImg.setImageResource(R.drawable.icon_hide_dark);
                }
                isOpen = !isOpen;
            }
        });
    }

    /**
     * Inflates one rank row and appends it to layout. It shows the icon, the name with a
     * whole-number percent and count, a bar sized to the percentage, and the signed amount.
     * Tapping the row opens the detail popup for that rank. The row is also returned, so the
     * expand toggle can remove it later.
     */
    private View addAccountItem(final String type, View view, final BillStatisticsRankBean billStatisticsRankBean, LinearLayout layout) {
        View accountItem = LayoutInflater.from(view.getContext()).inflate(R.layout.item_statistics_chart_content, null);
        ImageView itemImg = (ImageView) accountItem.findViewById(R.id.item_img);
        TextView itemContent = (TextView) accountItem.findViewById(R.id.item_content);
        final View useAccount = accountItem.findViewById(R.id.use_account);
        final View totalAccounmt = accountItem.findViewById(R.id.total_account);
        TextView account = (TextView) accountItem.findViewById(R.id.account);
        // getBillTypeImg returns -1 when the logo has no local resource; the icon is then loaded
        // from getLogoUrl through Glide.
        int imgRes = BillImageUtils.getBillTypeImg(billStatisticsRankBean.getLogo());
        if (imgRes != -1) {
            itemImg.setImageResource(imgRes);
        } else {
            GlideImageUtil.loadImageFromIntenet(billStatisticsRankBean.getLogoUrl(), itemImg);
        }

        // The percentage is a fraction of 1. Turning it into text and then into BigDecimal moves
        // the decimal point exactly, with no binary rounding. With doubles, 0.29 * 100 is
        // 28.999999999999996 and truncates to 28; movePointRight(2) gives 29. A value of 0.256
        // gives 25.6, which the int cast truncates to 25, so the text reads "25%".
        Double percent = new Double(String.valueOf(billStatisticsRankBean.getPercentage()));

        String cotent = String.format("%s %d%% %s笔", billStatisticsRankBean.getName(),
                (int) new BigDecimal(String.valueOf(percent)).movePointRight(2).doubleValue(), billStatisticsRankBean.getCount());
        itemContent.setText(cotent);
        //用户动态控制使用率的背景长度，需要在relativelayout绑定完成后进行设置
        totalAccounmt.post(new Runnable() {
            @Override
            public void run() {
                int totalWidth = totalAccounmt.getWidth();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) useAccount.getLayoutParams();
                params.width = (int) (totalWidth * billStatisticsRankBean.getPercentage());
                useAccount.setLayoutParams(params);
            }
        });
        // Expense amounts get a leading minus and one bar background, and income amounts get none
        // and another background. For any other type string, the amount text and bar background
        // are left as inflated.
        if (type.equals("expend")) {
            account.setText(String.format("-%s", nf.format(billStatisticsRankBean.getTotalMoney())));
            useAccount.setBackgroundResource(R.drawable.bg_conner_4_04c2da);
        } else if (type.equals("income")) {
            account.setText(nf.format(billStatisticsRankBean.getTotalMoney()));
            useAccount.setBackgroundResource(R.drawable.bg_conner_4_46d378);
        }
        accountItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup receives the year and month stored at tap time, not at bind time, so
                // in year mode month is -1.
                BillDetailPop pop = new BillDetailPop(BillStatisticsActivity.this, billStatisticsRankBean.getId(),
                        StringUtils.parseLong(accountBookBean.getId()),
                        type, year, month,
                        billStatisticsRankBean);
                pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            }
        });
        layout.addView(accountItem);
        return accountItem;
    }

    /**
     * Binder for a wallet ranking card, using the same expand pattern as setChartView but without
     * a pie. An empty wallet list hides the whole item view and returns before anything else is
     * bound.
     */
    private CommenAdapter.BindAdapterImpl<BillStatisticsWalletBean, BaseViewHolder> statisticsWalletImpl = new CommenAdapter.BindAdapterImpl<BillStatisticsWalletBean, BaseViewHolder>() {
        @Override
        public void bindData(BillStatisticsWalletBean data, BaseViewHolder baseViewHolder) {
            View itemView = baseViewHolder.itemView;
            final LinearLayout charListLayout = itemView.findViewById(R.id.char_list_layout);
            final RelativeLayout openOrCloseLayout = itemView.findViewById(R.id.open_or_close);
            final TextView openOrCloseTxt = itemView.findViewById(R.id.open_or_close_txt);
            final ImageView openOrCloseImg = itemView.findViewById(R.id.open_or_close_img);

            List<BillStatisticsRankBean> walletRankList = data.getWalletRankList();
            if (walletRankList.size() == 0) {
                itemView.setVisibility(View.GONE);
                return;
            }

            // Clears rows from an earlier bind of a reused view holder, as in setChartView.
            charListLayout.removeAllViews();
            openOrCloseTxt.setText("展开");

            final int totalSize = walletRankList.size();

            if (totalSize == 0) {
                openOrCloseLayout.setVisibility(View.GONE);
            } else if (totalSize <= 4) {
                for (int i = 0; i < totalSize; i++) {
                    addWalletItem(itemView, walletRankList.get(i), charListLayout);
                }
                openOrCloseLayout.setVisibility(View.GONE);
            } else {
                // With five or more wallets, three rows are shown first, and the toggle appends
                // the rest from index 3.
                for (int i = 0; i < 3; i++) {
                    addWalletItem(itemView, walletRankList.get(i), charListLayout);
                }
                openOrCloseLayout.setVisibility(View.VISIBLE);
            }

            final List<View> views = new ArrayList<>();
            openOrCloseLayout.setOnClickListener(new View.OnClickListener() {
                // State for this card's toggle only, starting collapsed on each bind.
                boolean isOpen = false;

                @Override
                public void onClick(View v) {
                    if (isOpen) {
                        if (views.size() > 0) {
                            for (View view : views) {
                                if (view != null) {
                                    charListLayout.removeView(view);
                                }
                            }
                        }
                        views.clear();
                        openOrCloseTxt.setText("展开");
                        openOrCloseImg.setImageResource(R.drawable.icon_show_dark);
                    } else {
                        for (int i = 3; i < totalSize; i++) {
                            BillStatisticsRankBean billStatisticsRankBean = walletRankList.get(i);
                            View view = addWalletItem(itemView, billStatisticsRankBean, charListLayout);
                            views.add(view);
                        }
                        openOrCloseTxt.setText("收起");
                        openOrCloseImg.setImageResource(R.drawable.icon_hide_dark);
                    }
                    isOpen = !isOpen;
                }
            });
        }
    };

    /**
     * Inflates one wallet row with its icon, its name, its count as "共N笔" and its total formatted
     * by nf, and appends it to layout. Tapping the row opens the wallet detail popup with the type
     * "wallet" and the current year and month. The row is returned for the expand toggle.
     */
    private View addWalletItem(View view, final BillStatisticsRankBean billStatisticsRankBean, LinearLayout layout) {
        View walletItem = LayoutInflater.from(view.getContext()).inflate(R.layout.item_statistics_wallet_content, null);
        ImageView imgView = walletItem.findViewById(R.id.item_img);
        TextView content = walletItem.findViewById(R.id.item_content);
        TextView account = walletItem.findViewById(R.id.account);
        TextView count = walletItem.findViewById(R.id.use_count);
        // As in addAccountItem, -1 means no local icon, so the logo URL is loaded instead.
        int imgRes = BillImageUtils.getBillTypeImg(billStatisticsRankBean.getLogo());
        if (imgRes != -1) {
            imgView.setImageResource(imgRes);
        } else {
            GlideImageUtil.loadImageFromIntenet(billStatisticsRankBean.getLogoUrl(), imgView);
        }

        String countContent = String.format("共%s笔", billStatisticsRankBean.getCount());
        count.setText(countContent);
        content.setText(billStatisticsRankBean.getName());
        account.setText(nf.format(billStatisticsRankBean.getTotalMoney()));

        walletItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillWalletDetailPop pop = new BillWalletDetailPop(BillStatisticsActivity.this, billStatisticsRankBean.getId(),
                        StringUtils.parseLong(accountBookBean.getId()),
                        "wallet", year, month,
                        billStatisticsRankBean);
                pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            }
        });
        layout.addView(walletItem);
        return walletItem;
    }

    /**
     * Layout for the activity; it holds the statistics list and the empty page that setUpViews
     * looks up.
     */
    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_statistics;
    }

    /**
     * Posts the report request and, on success, rebuilds every list row from the response. The
     * year and month parameters hide the fields of the same names, and the callback builds the
     * header from these captured values. The loading dialog is hidden on both success and error,
     * and an error only logs, so the old rows stay.
     */
    private void getDatas(long accountBookId, final int year, final int month) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // A book id of 0 or -1 leaves accountBookId out of the request body.
        if (accountBookId != 0 && accountBookId != -1) {
            map.put("accountBookId", accountBookId);
        }
        // Year mode leaves the month out; the request then carries only the year, plus the book id
        // when there is one.
        if (hasMonth) {
            map.put("month", String.valueOf(month));
        }
        map.put("year", String.valueOf(year));
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "",
                AccountAPIService.API.class)
                .reportData(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillStaticsBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        LogUtil.Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillStaticsBean> billStaticsBeanBaseResult) {
                        hideLoadingDialog();
                        if (billStaticsBeanBaseResult != null) {
                            // A failed result changes nothing on screen; only a successful one
                            // clears and rebuilds the list.
                            if (billStaticsBeanBaseResult.isSuccessful()) {
                                // The list is cleared on the data directly, and each addData call
                                // that follows adds one row. The header always comes first, so it
                                // stays at position 0.
                                adapter.getData().clear();
                                BillStatisticsMonthChooseBean monthBean = new BillStatisticsMonthChooseBean();
                                monthBean.setYear(year);
                                monthBean.setMonth(month);
                                adapter.addData(monthBean);
                                boolean isEmpty = true;
                                // With null data, only the header remains and isEmpty stays true,
                                // so the empty page shows.
                                if (billStaticsBeanBaseResult.getData() != null) {
                                    BillStaticsBean billStaticsBean = billStaticsBeanBaseResult.getData();
                                    adapter.addData(billStaticsBean);
                                    // A chart card is added only if its rank list is non-null and
                                    // non-empty, and either card clears isEmpty. Totals alone
                                    // leave the empty page visible.
                                    if (billStaticsBean.getExpendRank() != null && billStaticsBean.getExpendRank().getExpendRankList() != null
                                            && billStaticsBean.getExpendRank().getExpendRankList().size() > 0) {
                                        adapter.addData(billStaticsBean.getExpendRank());
                                        isEmpty = false;
                                    }
                                    if (billStaticsBean.getIncomeRank() != null && billStaticsBean.getIncomeRank().getIncomeRankList() != null
                                            && billStaticsBean.getIncomeRank().getIncomeRankList().size() > 0) {
                                        adapter.addData(billStaticsBean.getIncomeRank());
                                        isEmpty = false;
                                    }
                                }
                                //显示空白页
                                if (isEmpty) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    emptyLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server for the current account book, sending the start day of the week from
     * WeekUtils. On a non-null book it stores the book, fetches its statistics for the stored year
     * and month, and shows its name as the title. Errors are only logged, and no loading dialog is
     * shown for this request.
     */
    private void getCurrentAccountBook() {
        Map<String, String> map = new HashMap<String, String>(1);
        map.put("startDay", WeekUtils.getWeekStartDayStr());
        HttpUtils.createRetrofit(BaseApplication.getInstance(),
                BaseHttpService.API.class)
                .getAccountBookCurrent(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        LogUtil.Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillAccountBookBean> billAccountBookBeanBaseResult) {
                        if (billAccountBookBeanBaseResult != null) {
                            if (billAccountBookBeanBaseResult.getData() != null) {
                                // Stored before getDatas runs, because later clicks read
                                // accountBookBean for their requests and popups.
                                accountBookBean = billAccountBookBeanBaseResult.getData();
                                getDatas(StringUtils.parseLong(accountBookBean.getId()), year, month);
                                if (accountBookBean != null) {
                                    mTitle.setText(accountBookBean.getName());
                                }
                            }
                        }
                    }
                });
    }
}
