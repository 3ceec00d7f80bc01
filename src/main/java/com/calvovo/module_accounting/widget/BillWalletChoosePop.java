/*
 * Presents the user's wallets in a full-window popup, fetched from the walletList endpoint while
 * the popup is being built, and reports the one tapped. The wallet whose id matches the
 * currentBean passed in is marked chosen before the list reaches the adapter. Showing waits for
 * the first layout pass, then slides the inner panel up while the popup view's background fades
 * in. Tapping the outer layout or choosing a wallet runs the reverse slide, and the window is
 * dismissed only when that animation ends. setChooseListener must be called before a row is
 * tapped, because the row handlers call the listener without a null check.
 */
package com.calvovo.module_accounting.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.lib_qccommon.model.BillWalletList;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.util.BillImageUtils;
import com.calvovo.widget.base.util.QCDeviceHelper;
import com.calvovo.widget.base.util.QCDisplayHelper;

import java.util.List;

/**
 * 选择账户
 */

public class BillWalletChoosePop extends PopupWindow {

    private View mPopView;
    private RelativeLayout popupChoosePocketLayout;
    //账户列表recyclerView
    private RecyclerView chooseRecycleView;
    private static final String TAG = BillWalletChoosePop.class.getSimpleName();
    //记录当前选中的位置
    private int selectPosition = -1;

    private CommenAdapter adapter;

    /**
     * Cleared by the first global-layout callback, so the show animation starts once per popup
     * instance.
     */
    private boolean isFirst = true;

    //需要悬浮的布局
    private RelativeLayout parent;

    public interface BillWalletChoosePopListener {
        void choose(BillWalletBean billAccountBookBean);
    }

    private BillWalletChoosePopListener listener;

    /**
     * Only its id is read, to mark the matching fetched wallet as chosen; null skips the marking.
     */
    private BillWalletBean currentBean;

    private Context context;

    /**
     * init runs before setPopupWindow, so the request is already sent before the window is
     * configured, and its result may arrive before or after the popup is shown. On devices outside
     * the brands QCDeviceHelper checks, context must be an Activity because setPopupWindow casts
     * it.
     */
    public BillWalletChoosePop(Context context, BillWalletBean currentBean) {
        super(context);
        this.context = context;
        this.currentBean = currentBean;
        init(context);
        setPopupWindow();
    }

    /**
     * 初始化布局并加载数据
     */
    private void init(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        mPopView = mInflater.inflate(R.layout.popup_choose_pocket, null);
        popupChoosePocketLayout = (RelativeLayout) mPopView.findViewById(R.id.popup_choose_pocket_layout);
        parent = mPopView.findViewById(R.id.parent);
        // Kept hidden until an animation frame sets its top margin, so the panel never shows at
        // its layout position before sliding.
        parent.setVisibility(View.INVISIBLE);
        chooseRecycleView = (RecyclerView) mPopView.findViewById(R.id.choose_pocket_recycler);
        chooseRecycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommenAdapter();
        chooseRecycleView.setAdapter(adapter);
        adapter.registerType(BillWalletBean.TYPE_CONTENT, R.layout.item_wallet_type_popup, walletListImpl);
        popupChoosePocketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAnimation();
            }
        });
        setData();
    }

    /**
     * 设置pop
     */
    private void setPopupWindow() {
        this.setContentView(mPopView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        // On the device brands QCDeviceHelper checks, the height is the full screen height when a
        // virtual bar height is reported, otherwise MATCH_PARENT. Elsewhere it is the usable
        // screen height, reduced by the navigation menu height when that menu exists and is
        // showing; for example, 2200 usable with a visible 130 menu gives 2070.
        if (QCDeviceHelper.isMeizu() || QCDeviceHelper.isOppo()) {
            int virtualBarHeigh = ScreenUtils.getVirtualBarHeigh(context);
            if (virtualBarHeigh > 0) {
                this.setHeight(ScreenUtils.getScreenHeight(context));// 设置弹出窗口的高
            } else {
                this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } else {
            this.setHeight(QCDisplayHelper.getUsefulScreenHeight((Activity) context) + (QCDisplayHelper.isNavMenuExist(context) && QCDisplayHelper.isNavigationBarShow((Activity) context) ? -QCDisplayHelper.getNavMenuHeight(context) : 0));
        }
        this.setFocusable(true);// 设置弹出窗口可获取焦点
        // With clipping off the window is not held within the screen bounds, so the heights set
        // above apply as given.
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(0x0B1222));// 设置背景
        this.setOutsideTouchable(true);//设置外部触摸事件
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * 请求账户列表并填充recyclerView
     */
    public void setData() {

        // Public, so calling it again refetches and replaces the list. Failures are only logged,
        // and an unsuccessful result or a missing wallet list leaves the adapter as it was.
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class)
                .walletList()
                .subscribe(new BaseSubscriber<BaseResult<BillWalletList>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable t) {
                        LogUtil.Log.e(TAG, t.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillWalletList> billWalletBeanBaseResult) {
                        if (billWalletBeanBaseResult.isSuccessful()) {
                            BillWalletList data = billWalletBeanBaseResult.getData();
                            if (data != null && data.getWalletList() != null) {
                                List<BillWalletBean> result = data.getWalletList();
                                if (currentBean != null) {
                                    if (result.size() > 0) {
                                        for (BillWalletBean bean : result) {
                                            // Marks only the first wallet with the matching id;
                                            // the loop stops there.
                                            if (bean.getId() == currentBean.getId()) {
                                                bean.setChoose(true);
                                                break;
                                            }
                                        }
                                    }
                                }
                                adapter.replaceData(result);
                            }
                        }
                    }
                });
    }


    /**
     * 设置选择 item 的监听
     */
    public void setChooseListener(BillWalletChoosePopListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the last four characters for the row label: "12345678" gives "5678", "123" stays
     * "123", and null gives an empty string.
     */
    private static String lastFour(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The super call comes first so the window exists before the layout listener that starts
        // the slide-in is attached.
        viewAnimationUp();
    }

    /**
     * 弹出动画
     */
    protected void viewAnimationUp() {
        // 给view设置OnGlobalLayoutListener监听器。
        // 只有在view的位置和大小确定了，才能获取到正确的view高度。
        mPopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global-layout callbacks can fire many times; only the first starts the
                // animation, and later calls return at once.
                if (isFirst) {
                    isFirst = false;
                } else {
                    return;
                }
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1.0f);
                RectF rectF = new RectF();
                int[] point = new int[2];
                mPopView.getLocationInWindow(point);
                // rectF.bottom holds the measured popup height alone, and delta is that height
                // minus the panel's top in window coordinates. For example, height 2000 and panel
                // top 1400 give delta 600, so the top margin runs from 2000 at the start down to
                // 1400 at the end.
                float bottom = mPopView.getMeasuredHeight();
                float width = mPopView.getMeasuredWidth();
                rectF.set(point[0], point[1], width, bottom);

                parent.getLocationInWindow(point);

                final float delta = rectF.bottom - point[1];
                final float originY = point[1];

                valueAnimator.setDuration(300);
                parent.setVisibility(View.INVISIBLE);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float now = (float) animation.getAnimatedValue();
                        Drawable drawable = mPopView.getBackground();
                        // Background alpha follows progress over 300 ms: 0 at the start, 64
                        // halfway, 128 at the end.
                        drawable.setAlpha((int) (128f * now));
                        float y = originY + (delta) * (1 - now);

                        parent.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                        param.topMargin = (int) y;
                        parent.setLayoutParams(param);
                    }
                });
                valueAnimator.start();
            }
        });

    }

    /**
     * 消失动画
     */
    public void dismissAnimation() {

        // The reverse of the show animation: progress runs from 1 to 0, so the top margin moves
        // from originY down by delta and the background alpha falls from 128 to 0. Positions are
        // measured again here rather than reused from the show animation.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0);
        RectF rectF = new RectF();
        int[] point = new int[2];
        mPopView.getLocationInWindow(point);
        float bottom = mPopView.getMeasuredHeight();
        float width = mPopView.getMeasuredWidth();
        rectF.set(point[0], point[1], width, bottom);

        parent.getLocationInWindow(point);

        final float delta = rectF.bottom - point[1];
        final float originY = point[1];

        valueAnimator.setDuration(300);
        parent.setVisibility(View.INVISIBLE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float now = (float) animation.getAnimatedValue();
                Drawable drawable = mPopView.getBackground();
                drawable.setAlpha((int) (128f * now));
                float y = originY + delta * (1 - now);
                parent.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                param.topMargin = (int) y;
                parent.setLayoutParams(param);
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismissing only at the end keeps the window on screen until the panel has slid
                // out.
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


    /**
     * Binds one wallet row. A local icon from BillImageUtils is used unless it returns -1, in
     * which case the logo URL is loaded. Debit and credit wallets are labelled bank name, card
     * kind and last four digits, such as a card ending 5678 giving the bank name followed by
     * 储蓄卡5678. getType must not be null, since equals is called on it.
     */
    private CommenAdapter.BindAdapterImpl<BillWalletBean, BaseViewHolder> walletListImpl = new CommenAdapter.BindAdapterImpl<BillWalletBean, BaseViewHolder>() {
        @Override
        public void bindData(final BillWalletBean item, BaseViewHolder helper) {
            View rootView = helper.itemView;
            ImageView walletImg = rootView.findViewById(R.id.wallet_img);
            TextView walletName = rootView.findViewById(R.id.wallet_name);
            ImageView walletChoose = rootView.findViewById(R.id.wallet_choose);
            //选择账户图标
            int imgRes = BillImageUtils.getWalletTypeImg(item.getLogo());
            if (imgRes != -1) {
                walletImg.setImageResource(imgRes);
            } else {
                GlideImageUtil.loadImageFromIntenet(item.getLogoUrl(), walletImg);
            }

            //账户名称 type字段: debit(储蓄卡) | credit(信用卡) | 其他类型显示名称
            if (item.getType().equals("debit")) {
                walletName.setText(String.format("%s储蓄卡%s", item.getBankName() != null ? item.getBankName() : "", lastFour(item.getBankCardNo())));
            } else if (item.getType().equals("credit")) {
                walletName.setText(String.format("%s信用卡%s", item.getBankName() != null ? item.getBankName() : "", lastFour(item.getBankCardNo())));
            } else {
                walletName.setText(item.getName());
            }

            //是否是选中的状态
            if (item.isChoose()) {
                walletChoose.setImageResource(R.drawable.icon_list_checkbox_sel);
            } else {
                walletChoose.setImageResource(R.drawable.icon_list_checkbox_nor);
            }

            //点击
            walletChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The choice is reported before the exit animation starts, so the caller sees
                    // it while the popup is still visible; the checkbox and the row behave the
                    // same.
                    listener.choose(item);
                    dismissAnimation();
                }
            });

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.choose(item);
                    dismissAnimation();
                }
            });
        }
    };


}
