/*
 * Shows a full-screen popup listing the income or expense detail of one accounting project for a
 * year or a single month, with a summary row, month headers and per-entry rows. The constructor
 * inflates the views and registers the row binders, starts an asynchronous detail request, and
 * then configures the window. Later the response callback fills the shared adapter in display
 * order. When shown, the content panel slides up from below while the backdrop fades in. A tap on
 * the outer layout reverses that animation and dismisses only when it ends.
 */
package com.calvovo.module_accounting.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

public class BillDetailPop extends PopupWindow {
    private View mPopView;
    private RelativeLayout parent;
    private RelativeLayout popupChoosePocketLayout;
    private TextView title;
    private RecyclerView chooseRecycleView;
    private CommenAdapter adapter;
    private static final String TAG = BillDetailPop.class.getSimpleName();
    /**
     * Configured in init to drop grouping and always print exactly two decimals, so 1234.5 renders
     * as "1234.50" and 1234 as "1234.00".
     */
    private  NumberFormat nf = NumberFormat.getInstance();
  // 实例化一个NumberFormat对象
    private boolean isFirst = true;
    /**
     * Either "expend" or another value treated as income. It picks the title, the sign of the
     * summary amount and the request's type field.
     */
    private String type;

    /**
     * Summary row supplied by the caller; it is re-added as the first list item every time a
     * response arrives.
     */
    private BillStatisticsRankBean rankBean;
    private Context context;
    /**
     * The type field must be assigned before init, because init reads it for the title and the
     * summary sign. The adapter must exist before the request is made, because its callback writes
     * into the adapter.
     */
    public BillDetailPop(Context context, long projectId,long accountBookId,String type, int year, int month,BillStatisticsRankBean rankBean) {
        super(context);
        this.type = type;
        this.rankBean = rankBean;
        this.context = context;
        init(context);
        getDatas(projectId,accountBookId,type, year, month);

        setPopupWindow();
    }


    private void init(Context context) {
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        LayoutInflater inflater = LayoutInflater.from(context);
        mPopView = inflater.inflate(R.layout.popup_bill_detail, null);
        popupChoosePocketLayout = mPopView.findViewById(R.id.popup_bill_detail_layout);
        title = mPopView.findViewById(R.id.bill_detail_title);
        parent = mPopView.findViewById(R.id.parent);
        parent.setVisibility(View.INVISIBLE);

        chooseRecycleView = mPopView.findViewById(R.id.bill_detail_recycler);
        chooseRecycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommenAdapter();
        // Binder for the summary row. It uses a built-in icon when one maps to the logo, or loads
        // the logo URL otherwise. It shows name, whole percent and count, and sizes a bar to the
        // share of the full track.
        adapter.registerType(BillStatisticsRankBean.TYPE_CONTENT, R.layout.item_statistics_chart_content_inner, new CommenAdapter.BindAdapterImpl<BillStatisticsRankBean, BaseViewHolder>() {
                    @Override
                    public void bindData(BillStatisticsRankBean bean, BaseViewHolder holder) {
                        View root = holder.itemView;
                        final TextView account = root.findViewById(R.id.account);
                        ImageView imageView = root.findViewById(R.id.item_img);
                        TextView content = root.findViewById(R.id.item_content);
                        final View use_account = root.findViewById(R.id.use_account);
                        final View total_account = root.findViewById(R.id.total_account);
                        int res_id = BillImageUtils.getBillTypeImg(bean.getLogo());
                        if (res_id != -1) {
                            imageView.setImageResource(res_id);
                        } else {
                            GlideImageUtil.loadImageFromIntenet(bean.getLogoUrl(),imageView);
                        }
                        // The percentage is a fraction: 0.256 becomes 25.6 through BigDecimal,
                        // which avoids binary rounding in the shift, and is then truncated to 25.
                        // The text becomes "name 25% 3笔".
                        Double fraction = new Double(String.valueOf(bean.getPercentage()));
                        double percent = new BigDecimal(String.valueOf(fraction)).movePointRight(2).doubleValue();
                        int wholePercent = (int) percent;

                        content.setText(String.format("%s %d%% %s笔", bean.getName(), wholePercent, bean.getCount()));
                        // Width is read in a posted runnable because the track has no measured
                        // width while binding. For example, a 400px track at 0.256 gives a 102px
                        // filled bar.
                        total_account.post(new Runnable() {
                            @Override
                            public void run() {
                                int totalwitch = total_account.getWidth();
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) use_account.getLayoutParams();
                                params.width = (int) (totalwitch * bean.getPercentage());
                                use_account.setLayoutParams(params);
                            }
                        });
                        if (type.equals("expend")) {
                            account.setText("-" + nf.format(bean.getTotalMoney()));
                        } else {
                            account.setText(nf.format(bean.getTotalMoney()));
                        }
                    }
                });

        // Binder for individual entries under key 2. The "+".equals check is null-safe; any symbol
        // other than "+", including null, shows a minus sign and the expense color.
        adapter.registerType(2, R.layout.item_bill_detail, new CommenAdapter.BindAdapterImpl<BillReportDetailBean, BaseViewHolder>() {
            @Override
            public void bindData(BillReportDetailBean bean, BaseViewHolder holder) {
                View root = holder.itemView;
                TextView pocket_detail_item_title = root.findViewById(R.id.bill_detail_title);
                TextView pocket_detail_item_content = root.findViewById(R.id.bill_detail_tips_content);
                TextView pocket_account = root.findViewById(R.id.pocket_detail_account);
                pocket_detail_item_title.setText(bean.getDay());
                pocket_detail_item_content.setText(bean.getRemark());
                if ("+".equals(bean.getSymbol())) {
                    pocket_account.setText(String.format("+%s", nf.format(bean.getMoney())));

                    pocket_account.setTextColor(context.getResources().getColor(R.color.bill_income_theme_color));
                } else {
                    pocket_account.setText(String.format("-%s", nf.format(bean.getMoney())));

                    pocket_account.setTextColor(context.getResources().getColor(R.color.qc_schedule_text_color));
                }

            }
        });
        // Binder for month header rows under key 93; it shows the month string copied from the
        // response.
        adapter.registerType(93, R.layout.item_date, new CommenAdapter.BindAdapterImpl<BillDateBean, BaseViewHolder>() {
            @Override
            public void bindData(BillDateBean bean, BaseViewHolder holder) {
                View root = holder.itemView;
                TextView textView = root.findViewById(R.id.date_time);
                textView.setText(bean.monthStr);

            }
        });

        chooseRecycleView.setAdapter(adapter);

        if (type.equals("expend")) {
            title.setText("支出明细");
        } else {
            title.setText("收入明细");
        }
        popupChoosePocketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAnimation();
            }
        });

    }

    /**
     * Window height depends on the device. On the two vendor checks it uses the full screen height
     * when a virtual bar is reported, or MATCH_PARENT otherwise. Elsewhere it uses the usable
     * height minus the navigation bar when one exists and is showing.
     */
    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        if (QCDeviceHelper.isMeizu() || QCDeviceHelper.isOppo()) {
            if (ScreenUtils.getVirtualBarHeigh(context) > 0) {
                this.setHeight(ScreenUtils.getScreenHeight(context));
            } else {
                this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } else {
            // This cast requires the popup to be built with an Activity context; any other Context
            // throws ClassCastException here.
            int h = QCDisplayHelper.getUsefulScreenHeight((Activity) context);
            if (QCDisplayHelper.isNavMenuExist(context) && QCDisplayHelper.isNavigationBarShow((Activity) context)) {
                h += -QCDisplayHelper.getNavMenuHeight(context);
            }
            this.setHeight(h);
        }
        this.setFocusable(true);
        this.setClippingEnabled(false);
        // Fully transparent, so only the content's own background, whose alpha the animations
        // drive, darkens the screen.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * A month of -1 omits the month key so the request covers the whole year; year and month are
     * sent as strings, while the ids stay numeric.
     */
    public void getDatas(long projectId,long accountBookId,String type, int year, int month) {
        Map<String ,Object> map = new HashMap();
        map.put("id", projectId);
        map.put("accountBookId", accountBookId);
        map.put("type", type);
        if (month != -1) {
            map.put("month", String.valueOf(month));
        }
        map.put("year", String.valueOf(year));
        // The request is subscribed to immediately, so results can arrive before or after the
        // popup is shown; onNext updates the adapter either way.
        AccountAPIService.API api = HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class);
        api.reportDataDetail(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillReportDetail>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Failures are only logged, so the list keeps whatever it held before,
                        // which is nothing on the first load.
                        LogUtil.Log.e(TAG, throwable.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillReportDetail> billReportDetailBaseResult) {
                        // A null result or null data leaves the list untouched; otherwise the list
                        // is rebuilt from scratch. The order is the summary row, then for each
                        // month a header followed by that month's entries.
                        if (billReportDetailBaseResult != null && billReportDetailBaseResult.getData() != null) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            adapter.addData(rankBean);
                            BillReportDetail billReportDetail = billReportDetailBaseResult.getData();
                            // Null or empty month lists are skipped, so a response with no months
                            // still shows the summary row alone.
                            if (billReportDetail.getReportDetailList() != null && billReportDetail.getReportDetailList().size() > 0) {
                                for (BillReportDetailList templist : billReportDetail.getReportDetailList()) {
                                    BillDateBean itemBean = new BillDateBean();
                                    itemBean.setMonthStr(templist.getMonth());
                                    adapter.addData(itemBean);
                                    if (templist.getReportDetailList() != null && templist.getReportDetailList().size() > 0) {
                                        for (BillReportDetailBean detailBean : templist.getReportDetailList()) {
                                            adapter.addData(detailBean);
                                        }
                                    }
                                }
                            }

                        }
                    }
                });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // The slide-in is queued on the layout listener rather than run here, because positions
        // and sizes are not known until the window has laid out.
        viewAnimationUp();
    }

    /*
     * 进入时所有控件上移
     */
    protected void viewAnimationUp() {
        // On the first layout, diff is the popup's measured height minus the panel's top in the
        // window, and baseTop is that top. For example, with a height of 1800 and a top of 600,
        // the top margin animates from 1800 through 1200 at the midpoint to 600. Meanwhile the
        // backdrop alpha rises from 0 to 128.
        mPopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (!isFirst) {
                    return;
                }
                isFirst = false;
                ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
                RectF rect = new RectF();
                int[] location = new int[2];
                mPopView.getLocationInWindow(location);
                float height = mPopView.getMeasuredHeight();
                float width = mPopView.getMeasuredWidth();
                rect.set(location[0], location[1], width, height);
                parent.getLocationInWindow(location);
                final float diff = rect.bottom - location[1];
                final float baseTop = location[1];
                va.setDuration(300);
                // Hidden before the animator starts so the panel does not flash at its resting
                // place; the first update makes it visible again at the offset position.
                parent.setVisibility(View.INVISIBLE);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float curValue = (Float) animation.getAnimatedValue();
                        mPopView.getBackground().setAlpha(
                                (int) (128 * (curValue)));
                        float top = baseTop + (diff * (1 - curValue));
                        parent.setVisibility(View.VISIBLE);

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                        layoutParams.topMargin = (int) top;
                        parent.setLayoutParams(layoutParams);
                    }
                });
                va.start();
            }
        });
    }

    /*
     *底部到下所有控件下移
     */
    public void dismissAnimation() {

        // Runs the slide-in in reverse: the value goes from 1 to 0, so the top margin moves from
        // baseTop down to baseTop plus diff and the backdrop alpha falls from 128 to 0. Positions
        // are read again now, so the measurements reflect the current layout.
        ValueAnimator va = ValueAnimator.ofFloat(1.0f, 0.0f);
        RectF rect = new RectF();
        int[] location = new int[2];
        mPopView.getLocationInWindow(location);
        float height = mPopView.getMeasuredHeight();
        float width = mPopView.getMeasuredWidth();
        rect.set(location[0], location[1], width, height);
        parent.getLocationInWindow(location);
        final float diff = rect.bottom - location[1];
        final float baseTop = location[1];
        va.setDuration(300);
        parent.setVisibility(View.INVISIBLE);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float curValue = (Float) animation.getAnimatedValue();
                mPopView.getBackground().setAlpha(
                        (int) (128 * (curValue)));
                float top = baseTop + (diff * (1 - curValue));
                parent.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                layoutParams.topMargin = (int) top;
                parent.setLayoutParams(layoutParams);
            }
        });
        va.start();
        // The window is dismissed only in onAnimationEnd, so the panel finishes sliding out before
        // it disappears; start and repeat need no handling here.
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Calling dismiss here, instead of in the click listener, keeps the window alive
                // for the full 300 ms slide-out.
                dismiss();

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
