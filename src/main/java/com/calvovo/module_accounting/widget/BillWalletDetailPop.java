/*
 * Shows a full-width popup with a wallet's summary header and its bill entries grouped by month,
 * loaded from the report-detail request. The constructor first stores the context and the rank
 * bean. It then inflates the layout and registers three row types on a multi-type adapter, starts
 * the request, and sizes the window. The request callback rebuilds the adapter as a header row,
 * then a date row for each month followed by that month's entries. The header binder reads the
 * totals that the same callback stores in fields. Showing the popup slides the inner layout up
 * while the background fades in; tapping the outer layout runs the reverse and dismisses when it
 * ends.
 */
package com.calvovo.module_accounting.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillDateBean;
import com.calvovo.module_accounting.model.BillReportDetail;
import com.calvovo.module_accounting.model.BillReportDetailBean;
import com.calvovo.module_accounting.model.BillReportDetailList;
import com.calvovo.module_accounting.model.BillStatisticsRankBean;
import com.calvovo.module_accounting.util.BillImageUtils;
import com.calvovo.widget.base.util.QCDeviceHelper;
import com.calvovo.widget.base.util.QCDisplayHelper;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillWalletDetailPop extends PopupWindow {
    private final static String TAG = BillWalletDetailPop.class.getSimpleName();
    private View mPopView;
    private RelativeLayout parent;
    private RecyclerView chooseRecycleView;
    private CommenAdapter adapter;
    /**
     * Formats entry amounts; init fixes it to two decimals with no grouping, so 1234.5 prints as
     * "1234.50".
     */
    private NumberFormat nf = NumberFormat.getInstance();
    /**
     * Wallet shown in the header row; it is also the first item added on every successful
     * response.
     */
    private BillStatisticsRankBean rankBean;
    private RelativeLayout popupChoosePocketLayout;
    /**
     * Set by the response callback before the header row is added, so the header binder has them
     * when it binds.
     */
    private String totalIncome;
    private String totalExpend;

    /**
     * init must run before getDatas, because the response callback writes into the adapter that
     * init creates.
     */
    public BillWalletDetailPop(final Context context, long sub, long accountBookId, String type, int year, int month, BillStatisticsRankBean rankBean) {
        super(context);
        this.context = context;
        this.rankBean = rankBean;
        init(context);
        getDatas(sub, accountBookId, type, year, month);
        setPopupWindow();
    }

    private void init(Context context) {
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        mPopView = LayoutInflater.from(context).inflate(R.layout.popup_pocket_detail, null);
        popupChoosePocketLayout = mPopView.findViewById(R.id.popup_pocket_detail_layout);
        parent = mPopView.findViewById(R.id.parent);
        // Hidden until the entry animation's first frame places it, so it never flashes at its
        // final position.
        parent.setVisibility(View.INVISIBLE);
        chooseRecycleView = (RecyclerView) mPopView.findViewById(R.id.pocket_detail_recycler);
        chooseRecycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommenAdapter(null);
        // The header binder ignores its own item argument and reads the captured rankBean and the
        // stored totals.
        adapter.registerType(BillStatisticsRankBean.TYPE_CONTENT, R.layout.item_wallet_detail_title, new CommenAdapter.BindAdapterImpl<BillStatisticsRankBean, BaseViewHolder>() {
            @Override
            public void bindData(final BillStatisticsRankBean billStatisticsRankBean, BaseViewHolder baseViewHolder) {
                View view = baseViewHolder.itemView;
                ImageView imgWallet = view.findViewById(R.id.wallet_title_img);
                TextView txtWalletName = view.findViewById(R.id.wallet_detail_name);
                TextView txtWalletIncome = view.findViewById(R.id.wallet_detail_income);
                TextView txtWalletExpend = view.findViewById(R.id.wallet_detail_expend);
                int logo = BillImageUtils.getBillTypeImg(rankBean.getLogo());
                // getBillTypeImg returns -1 when there is no bundled image for the logo key; the
                // image is then loaded from the logo URL instead.
                if (logo != -1) {
                    imgWallet.setImageResource(logo);
                } else {
                    GlideImageUtil.loadImageFromIntenet(rankBean.getLogoUrl(), imgWallet);
                }
                txtWalletName.setText(rankBean.getName());
                // A null or empty total shows as blank text.
                txtWalletIncome.setText(TextUtils.isEmpty(totalIncome)?"":totalIncome);
                txtWalletExpend.setText(TextUtils.isEmpty(totalExpend)?"":totalExpend);
            }
        });

        adapter.registerType(2, R.layout.item_wallet_detail, new CommenAdapter.BindAdapterImpl<BillReportDetailBean, BaseViewHolder>() {
            @Override
            public void bindData(BillReportDetailBean billReportDetailBean, BaseViewHolder baseViewHolder) {
                View view = baseViewHolder.itemView;
                TextView txtName = view.findViewById(R.id.wallet_detail_name);
                TextView txtDate = view.findViewById(R.id.wallet_detail_date);
                TextView txtTips = view.findViewById(R.id.wallet_detail_tips);
                TextView txtCount = view.findViewById(R.id.wallet_detail_account);
                if (billReportDetailBean != null) {
                    txtName.setText(billReportDetailBean.getName());
                    txtDate.setText(billReportDetailBean.getDay());
                    txtTips.setText(billReportDetailBean.getRemark());
                    // The symbol picks the sign and colour, so money 12.5 with "-" shows "-12.50".
                    // Any other symbol sets nothing on the amount view.
                    if ("+".equals(billReportDetailBean.getSymbol())) {
                        txtCount.setText(String.format("+%s", nf.format(billReportDetailBean.getMoney())));
                        txtCount.setTextColor(context.getResources().getColor(R.color.bill_income_theme_color));
                    } else if ("-".equals(billReportDetailBean.getSymbol())) {
                        txtCount.setText(String.format("-%s", nf.format(billReportDetailBean.getMoney())));
                        txtCount.setTextColor(context.getResources().getColor(R.color.qc_schedule_text_color));
                    }
                }
            }
        });

        adapter.registerType(93, R.layout.item_date, new CommenAdapter.BindAdapterImpl<BillDateBean, BaseViewHolder>() {
            @Override
            public void bindData(BillDateBean billDateBean, BaseViewHolder baseViewHolder) {
                TextView textView = baseViewHolder.itemView.findViewById(R.id.date_time);
                // Date rows show the month string copied from each report group in the response
                // callback.
                textView.setText(billDateBean.monthStr);
            }

        });

        chooseRecycleView.setAdapter(adapter);

        // The outer layout fills the window around the sheet, so a tap there runs the slide-out
        // instead of dismissing at once.
        popupChoosePocketLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissAnimation();
            }
        });
    }

    private Context context;

    /**
     * 设置popuwindow
     */
    private void setPopupWindow() {

        this.setContentView(mPopView);// 设置View
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        //适配魅族等手机虚拟键盘
        if (!QCDeviceHelper.isMeizu() && !QCDeviceHelper.isOppo()) {
            // Usable screen height, minus the navigation menu height when one exists and is
            // showing; context must be an Activity for these casts.
            int height1 = QCDisplayHelper.getUsefulScreenHeight((Activity) context)
                    + (QCDisplayHelper.isNavMenuExist(context) && QCDisplayHelper.isNavigationBarShow((Activity) context) ? -QCDisplayHelper.getNavMenuHeight(context) : 0);
            this.setHeight(height1);
        } else if (ScreenUtils.getVirtualBarHeigh(context) > 0) {
            this.setHeight(ScreenUtils.getScreenHeight(context));
        } else {
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        }

        // Focusable plus outside-touchable with a non-null background lets the window take key
        // events and react to touches outside it.
        this.setFocusable(true);
        // With clipping off, the window may extend past the screen edges, which the computed
        // heights above can require.
        this.setClippingEnabled(false);
        ColorDrawable colorDrawable = new ColorDrawable(0x0B1222);
        this.setBackgroundDrawable(colorDrawable);// 设置弹出窗口的背景
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Builds a JSON body where id is the sub value; a month of -1 leaves the month key out, so
     * only the year filters the report.
     */
    public void getDatas(long sub, long accountBookId,String type,int year,int month) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", sub);
        params.put("accountBookId", accountBookId);
        params.put("type", type);
        if(month!=-1){
            params.put("month",String.valueOf(month));
        }
        params.put("year", String.valueOf(year));
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .reportDataDetail(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BillReportDetail>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // On failure the error is only logged, and the list keeps whatever it
                        // showed before.
                        LogUtil.Log.e(TAG, throwable.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillReportDetail> result) {
                        // A null result or null data leaves the current rows untouched; otherwise
                        // the list is rebuilt from scratch.
                        if (result != null && result.getData() != null) {
                            // Clearing first keeps a repeated request from appending a second copy
                            // of every row.
                            adapter.getData().clear();
                            BillReportDetail data = result.getData();
                            totalIncome=data.getTotalIncome();
                            totalExpend=data.getTotalExpend();
                            adapter.addData(rankBean);
                            // Row order is header, then for each month a date row followed by its
                            // entries. Two months with 2 and 0 entries give header, date, entry,
                            // entry, date: 5 rows.
                            if (data.getReportDetailList() != null && data.getReportDetailList().size() > 0) {
                                List<BillReportDetailList> listData = data.getReportDetailList();
                                for (BillReportDetailList billReportDetail : listData) {
                                    BillDateBean billDateBean = new BillDateBean();
                                    billDateBean.setMonthStr(billReportDetail.getMonth());
                                    adapter.addData(billDateBean);
                                    if (billReportDetail.getReportDetailList() != null && billReportDetail.getReportDetailList().size() > 0) {
                                        List<BillReportDetailBean> reportDetailList = billReportDetail.getReportDetailList();
                                        for (BillReportDetailBean billStatisticsRankBean : reportDetailList) {
                                            adapter.addData(billStatisticsRankBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The global-layout listener stays registered and fires on every layout pass; this flag limits
     * the entry animation to the first pass.
     */
    private boolean isFirst = true;

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The animation waits for layout, since positions and sizes are only known after the
        // window has been laid out.
        viewAnimationUp();
    }

    /**
     * 进场退场平移动画
     */
    protected void viewAnimationUp() {
        mPopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirst) {
                    isFirst = false;
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                    RectF rect = new RectF();
                    int[] local = new int[2];
                    mPopView.getLocationInWindow(local);
                    rect.set(local[0], local[1], mPopView.getMeasuredWidth(), mPopView.getMeasuredHeight());
                    parent.getLocationInWindow(local);
                    // rect.bottom holds the popup's measured height, so diff is the distance from
                    // the sheet's top to the popup's bottom.
                    final float diff = rect.bottom - local[1];
                    final float baseTop = local[1];
                    valueAnimator.setDuration(300);
                    parent.setVisibility(View.INVISIBLE);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // topMargin runs from baseTop + diff at t = 0 down to baseTop at t =
                            // 1. With height 2000 and a sheet top of 800, diff is 1200, so the
                            // margin goes 2000, then 1400 at t = 0.5, then 800. The background
                            // alpha rises from 0 to 128.
                            float curveTime = (float) animation.getAnimatedValue();
                            mPopView.getBackground().setAlpha((int) (0x80 * curveTime));
                            float offsetTop = baseTop + diff * (1 - curveTime);
                            // Visibility is restored here so the sheet first appears already moved
                            // below the screen.
                            parent.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                            layoutParams.topMargin = (int) offsetTop;
                            parent.setLayoutParams(layoutParams);
                        }
                    });
                    valueAnimator.start();
                }
            }
        });
    }

    public void dismissAnimation() {
        // Mirrors the entry animation with the value running from 1 to 0. The sheet slides from
        // its current top down to the popup's bottom while the background fades from 128 to 0.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        RectF rect = new RectF();
        int[] local = new int[2];
        mPopView.getLocationInWindow(local);
        rect.set(local[0], local[1], mPopView.getMeasuredWidth(), mPopView.getMeasuredHeight());
        parent.getLocationInWindow(local);
        final float diff = rect.bottom - local[1];
        final float baseTop = local[1];
        valueAnimator.setDuration(300);
        parent.setVisibility(View.INVISIBLE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curveTime = (float) animation.getAnimatedValue();
                mPopView.getBackground().setAlpha((int) (0x80 * curveTime));
                float offsetTop = baseTop + diff * (1 - curveTime);
                parent.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                layoutParams.topMargin = (int) offsetTop;
                parent.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The window is dismissed only after the slide-out ends, so the exit animation is
                // visible.
                BillWalletDetailPop.this.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

}
