/*
 * Shows a full-screen popup that lists account books fetched from the server, each row with its
 * budget text, a percentage and a progress bar, inside a panel that slides up over a dimmed
 * backdrop. The constructor configures the number format, inflates the layout, starts the list
 * request and then sizes the window. showAtLocation defers the slide-in to the first layout pass,
 * and taps on the backdrop or on a row run dismissAnimation, which calls dismiss only when the
 * slide-out ends. accountBookBean is shared between the caller and the row binder as the current
 * selection, and bookList is shared with the add button, which hands it to an edit fragment.
 */
package com.calvovo.module_accounting.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.main.BillAccountBookEditFragment;
import com.calvovo.module_accounting.model.BillAccountBookList;
import com.calvovo.module_accounting.util.AccountBookBudgetType;
import com.calvovo.widget.base.util.QCDeviceHelper;
import com.calvovo.widget.base.util.QCDisplayHelper;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class BillAccountBookPop extends PopupWindow {

    private View mPopView;
    /**
     * Set up in init to always print two decimals with no grouping, so 1234.5 becomes "1234.50"
     * and 3 becomes "3.00".
     */
    private NumberFormat nf;
    /**
     * RooLayout is the full-size backdrop that starts the exit animation on tap; parent is the
     * panel whose topMargin the enter and exit animations drive.
     */
    private RelativeLayout parent, RooLayout;
    private RecyclerView chooseRecycleView;
    /**
     * Guards the enter animation so that the layout listener registered on each show animates only
     * once, even though later layout passes call it again.
     */
    private boolean isFirst = true;
    protected ArrayList<BillAccountBookBean> list;
    /**
     * Current selection: it starts as the book passed in, may be null, and is replaced when a
     * row's select icon is tapped.
     */
    private BillAccountBookBean accountBookBean;
    private CommenAdapter adapter;
    /**
     * Last successful server result; it stays null until the first request succeeds and is passed
     * as-is to the edit fragment.
     */
    private BillAccountBookList bookList;
    private View addLayout;
    private Context context;
    private BillAccountItemClickListener listener;

    /**
     * Order matters: nf must exist before init binds rows, and init must inflate mPopView before
     * setPopupWindow installs it. Unless the device is Meizu or OPPO, context must be an Activity
     * because setPopupWindow casts it.
     */
    public BillAccountBookPop(Context context, BillAccountBookBean accountBookBean) {
        super(context);
        this.accountBookBean = accountBookBean;
        this.context = context;
        nf = NumberFormat.getInstance();
        init(context);
        setPopupWindow();
    }

    //初始化
    private void init(final Context context) {
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        mPopView = LayoutInflater.from(context).inflate(R.layout.popup_account_book, null);
        RooLayout = mPopView.findViewById(R.id.popup_account_book_layout);
        parent = mPopView.findViewById(R.id.parent);
        // The panel stays hidden until the enter animation positions it; otherwise it would flash
        // at its final spot before sliding in.
        this.parent.setVisibility(View.INVISIBLE);

        chooseRecycleView = mPopView.findViewById(R.id.account_book_recycler);
        chooseRecycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommenAdapter();
        // Each row of type TYPE_CONTENT is bound by accountBookImpl, which is declared further
        // down as a field initializer and so exists before this constructor body runs.
        adapter.registerType(BillAccountBookBean.TYPE_CONTENT, R.layout.item_account_book, accountBookImpl);
        chooseRecycleView.setAdapter(adapter);

        RooLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the backdrop closes the popup with the slide-out rather than an
                // immediate dismiss.
                dismissAnimation();
            }
        });

        addLayout = mPopView.findViewById(R.id.rl_bottom_add);
        addLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any other kind of context makes this tap do nothing; if the list has not loaded
                // yet, the fragment receives a null list.
                if (context instanceof FragmentActivity){
                    BillAccountBookEditFragment editFragment = new BillAccountBookEditFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("ACCOUNT_BOOK_LIST", bookList);
                    editFragment.setArguments(args);
                    editFragment.show(((FragmentActivity) context).getSupportFragmentManager()
                            , "BillAccountBookAddFragment");



                }

            }
        });

        // The request starts at construction, so rows may arrive before or after the popup is
        // shown; adapter.replaceData fills them in whenever the response comes.
        getAccountBookDatas();
    }

    private void go() {
        if (accountBookBean == null) {
            // Opens the book list route, adding the current selection as an extra only when there
            // is one.
            ARouter.getInstance().build("/account/program_bill_account_book_list").navigation();
        } else {
            ARouter.getInstance().build("/account/program_bill_account_book_list")
                    .withSerializable("BILL_ACCOUNT_BOOK", accountBookBean).navigation();
        }
    }


    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体的高
        if (QCDeviceHelper.isMeizu() || QCDeviceHelper.isOppo()) {
            //处理魅族、OPPO机型
            if (ScreenUtils.getVirtualBarHeigh(context) > 0) {
                //获取屏幕的高度
                int dm = ScreenUtils.getScreenHeight(context);
                this.setHeight(dm);
            } else {
                this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            }

        } else {
            // Casting here throws ClassCastException when the popup is built from a non-Activity
            // context on these devices.
            int popHeight = QCDisplayHelper.getUsefulScreenHeight((Activity) context);
            if (QCDisplayHelper.isNavMenuExist(context) && QCDisplayHelper.isNavigationBarShow((Activity) context)) {
                //导航栏显示时减去其高度
                popHeight = popHeight - QCDisplayHelper.getNavMenuHeight(context);
            }
            this.setHeight(popHeight);
        }
        // 设置弹出窗体可点击
        this.setFocusable(true);
        //允许超出屏幕边界
        this.setClippingEnabled(false);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0));

        // Because the window is focusable, the back key closes it through dismiss() directly, so
        // that path skips the slide-out.
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        // With ADJUST_RESIZE the popup shrinks rather than being covered when a keyboard opens
        // inside it.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    private void getAccountBookDatas() {
        Map<String, Object> json = new HashMap<>();
        // The body asks for every book, including the all-bills entries, with budgets computed
        // from the start day of the current week.
        json.put("showAllBook", true);
        json.put("startDay", WeekUtils.getWeekStartDayStr());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .accountBookListV3(GsonUtils.createJsonRequestBody(json))
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookList>>() {
                    @Override
                    public void onNext(BaseResult<BillAccountBookList> billAccountBookListBaseResult) {
                        // An unsuccessful result, or a null list, leaves the rows already shown
                        // unchanged; a good one is copied into a new list before it replaces the
                        // adapter data.
                        if (billAccountBookListBaseResult.isSuccessful()) {
                            bookList = billAccountBookListBaseResult.getData();
                            if (bookList != null && bookList.getAccountBookList() != null) {
                                list = new ArrayList<BillAccountBookBean>(bookList.getAccountBookList());
                                adapter.replaceData(list);



                            }
                        }

                    }

                    // A failed request is swallowed, so the popup keeps whatever rows it had.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        isFirst = true;
        // The animation waits for layout because window locations and measured sizes are zero
        // before the popup is laid out.
        viewAnimationUp();
    }

    protected void viewAnimationUp() {
        mPopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // isFirst is reset on each show, so only the first layout after each show animates.
                if (isFirst) {
                    isFirst = false;
                    final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
                    RectF rectF = new RectF();
                    int[] location = new int[2];
                    mPopView.getLocationInWindow(location);
                    float height = mPopView.getMeasuredHeight();
                    float width = mPopView.getMeasuredWidth();
                    // Right and bottom are set to the measured width and height, not offsets from
                    // the location, so rectF.bottom is just the popup's measured height.
                    rectF.set(location[0], location[1], width, height);


                    parent.getLocationInWindow(location);
                    // Distance from the panel's laid-out top to the popup's bottom; with a 2000 px
                    // popup and the panel top at 800 px, changeHeight is 1200 and baseHeight is
                    // 800.
                    final float changeHeight = rectF.bottom - location[1];
                    float baseHeight = location[1];
                    valueAnimator.setDuration(300);
                    // The panel stays hidden until the first frame moves it to the bottom, and
                    // each update then makes it visible again.
                    parent.setVisibility(View.INVISIBLE);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float fraction = (float) animation.getAnimatedValue();
                            // The backdrop fades from alpha 0 to 51 out of 255. This needs the
                            // inflated root view to have a background drawable.
                            mPopView.getBackground().setAlpha((int) (51 * fraction));

                            // topMargin runs from base plus change down to base; in the example
                            // above it is 2000 at fraction 0, 1400 at 0.5 and 800 at 1, so the
                            // panel rises from the bottom edge.
                            float currentTranslationY = baseHeight + changeHeight * (1 - fraction);
                            parent.setVisibility(View.VISIBLE);

                            ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                            // The margin is only written when the panel's parent uses margin
                            // params; otherwise the fade still runs but the panel does not move.
                            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = (int) currentTranslationY;
                                parent.setLayoutParams(layoutParams);
                            }

                        }
                    });
                    valueAnimator.start();
                }
            }
        });

    }

    //退出动画
    public void dismissAnimation() {
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0f);
        // The laid-out margin is saved so it can be put back once the popup is gone.
        final int restTopMargin = ((RelativeLayout.LayoutParams) parent.getLayoutParams()).topMargin;
        RectF rectF = new RectF();
        int[] location = new int[2];
        mPopView.getLocationInWindow(location);
        float height = mPopView.getMeasuredHeight();
        float width = mPopView.getMeasuredWidth();
        rectF.set(location[0], location[1], width, height);

        parent.getLocationInWindow(location);
        // Same geometry as the enter animation, but the fraction runs from 1 to 0, so the panel
        // sinks and the backdrop fades out.
        final float changeHeight = rectF.bottom - location[1];
        float baseHeight = location[1];
        valueAnimator.setDuration(300);
        parent.setVisibility(View.INVISIBLE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                mPopView.getBackground().setAlpha((int) (51 * fraction));
                // With a 2000 px popup and the panel at 800 px, topMargin goes 800, then 1400 at
                // the midpoint, then 2000, ending at the bottom edge.
                float currentTranslationY = baseHeight + changeHeight * (1 - fraction);
                parent.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                layoutParams.topMargin = (int) currentTranslationY;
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
                // Restoring the margin after dismiss matters: the next show measures the panel's
                // window position, and if the panel were left at the bottom, changeHeight would be
                // 0 and no slide would play.
                dismiss();
                parent.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams restParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                restParams.topMargin = restTopMargin;
                parent.setLayoutParams(restParams);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private CommenAdapter.BindAdapterImpl<BillAccountBookBean, BaseViewHolder> accountBookImpl =
            new CommenAdapter.BindAdapterImpl<BillAccountBookBean, BaseViewHolder>() {
                @Override
                public void bindData(final BillAccountBookBean item, BaseViewHolder holder) {
                    final View itemView = holder.itemView;

                    //选中状态
                    ImageView ivSelectStatus = itemView.findViewById(R.id.iv_select_status);
                    ImageView book_img = itemView.findViewById(R.id.account_book_img);
                    TextView account_book_title = itemView.findViewById(R.id.account_book_title);
                    TextView account_book_total_txt = itemView.findViewById(R.id.account_book_total_txt);
                    TextView accout_book_left_txt = itemView.findViewById(R.id.account_book_left_txt);
                    final View totalProgress = itemView.findViewById(R.id.account_total);
                    final View remainProgress = itemView.findViewById(R.id.account_remain);
                    totalProgress.setVisibility(View.VISIBLE);
                    remainProgress.setVisibility(View.VISIBLE);

                    final TextView account_precent = itemView.findViewById(R.id.account_precent);
                    // A row shows as selected only when its id equals the current selection's id,
                    // and none does while the selection is null.
                    ivSelectStatus.setSelected(accountBookBean != null && Objects.equals(item.getId(), accountBookBean.getId()));
                    ivSelectStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the icon changes the selection without calling the listener;
                            // notifyDataSetChanged rebinds every row, which clears the old check.
                            accountBookBean = item;
                            adapter.notifyDataSetChanged();
                        }
                    });
                    GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(item.getLogoUrl()), book_img);
                    account_book_title.setText(item.getName());

                    float precent;
                    // getBudgetType must not be null, since equals is called on it. The NONE case
                    // hides the total and the percentage and leaves the bar at zero width.
                    if (item.getBudgetType().equals(AccountBookBudgetType.NONE)) {
                        account_book_total_txt.setVisibility(View.GONE);
                        account_book_total_txt.setText("");
                        accout_book_left_txt.setText("未设置预算");
                        precent = 0;
                        account_precent.setVisibility(View.INVISIBLE);
                    } else {
                        account_book_total_txt.setVisibility(View.VISIBLE);

                        // A budget type matching none of these branches leaves the total text as
                        // the recycled view last had it.
                        if (item.getBudgetType().equals(AccountBookBudgetType.MONTH)) {
                            account_book_total_txt.setText(String.format("月预算：%s", nf.format(item.getBudget())));

                        } else if (item.getBudgetType().equals(AccountBookBudgetType.YEAR)) {
                            account_book_total_txt.setText(String.format("年预算：%s", nf.format(item.getBudget())));
                        } else if (item.getBudgetType().equals(AccountBookBudgetType.WEEK)) {
                            account_book_total_txt.setText(String.format("周预算：%s", nf.format(item.getBudget())));
                        } else if (item.getBudgetType().equals(AccountBookBudgetType.QUARTER)) {
                            account_book_total_txt.setText(String.format("季度预算：%s", nf.format(item.getBudget())));
                        }
                        // The remaining-budget line is written only for the symbols "+" and "-";
                        // any other value keeps the earlier text.
                        if ("+".equals(item.getRemainingBudgetSymbol())) {
                            accout_book_left_txt.setText(String.format("预算剩余：%s", nf.format(item.getRemainingBudget())));
                        } else if ("-".equals(item.getRemainingBudgetSymbol())) {
                            accout_book_left_txt.setText(String.format("预算已超：%s", nf.format(item.getRemainingBudget())));
                        }
                        // budgetPercent is a fraction string with empty treated as 0; a
                        // non-numeric string throws NumberFormatException.
                        precent = Float.valueOf(TextUtils.isEmpty(item.getBudgetPercent()) ? "0" : item.getBudgetPercent());
                        account_precent.setVisibility(View.VISIBLE);
                        // The fraction goes through its decimal string and is truncated, so
                        // "0.456" shows as 45% and "1.2" shows as 120%.
                        account_precent.setText(String.format("%d%%", new BigDecimal(String.valueOf(precent)).movePointRight(2).intValue()));
                    }


                    // Posted so it runs after layout, when the track width is known rather than 0.
                    totalProgress.post(new Runnable() {
                        @Override
                        public void run() {
                            int width = totalProgress.getWidth();
                            int height = DpPxConvertUtil.dip2px(totalProgress.getContext(), 6);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) remainProgress.getLayoutParams();
                            // For example, a 600 px track at 0.45 gives a 270 px bar, 6 dp tall
                            // converted to pixels.
                            layoutParams.width = (int) (width * precent);
                            layoutParams.height = height;
                            remainProgress.setLayoutParams(layoutParams);
                        }
                    });

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no listener set, tapping a row neither reports it nor closes
                            // the popup.
                            if (listener != null) {
                                listener.onClick(item);
                                dismissAnimation();
                            }
                        }
                    });


                    // The ids "-1" and "0" mark the all-bills entries; this check runs last so its
                    // hiding and text override what the budget branches set.
                    if("-1".equals(item.getId()) || "0".equals(item.getId())){
                        //显示所有账单
                        totalProgress.setVisibility(View.GONE);
                        remainProgress.setVisibility(View.GONE);
                        accout_book_left_txt.setText("选中将展示所有账单");
                    }
                }
            };


    /**
     * The listener receives the tapped book just before the popup starts its exit animation.
     */
    public void setBillAccountItemClickListener(BillAccountItemClickListener listener) {
        this.listener = listener;
    }

    public interface BillAccountItemClickListener {
        void onClick(BillAccountBookBean item);
    }

    /**
     * Re-runs the same request, so the rows are replaced only when the new response is successful
     * and non-null.
     */
    public void refreshAccountBook() {
        getAccountBookDatas();
    }
}
