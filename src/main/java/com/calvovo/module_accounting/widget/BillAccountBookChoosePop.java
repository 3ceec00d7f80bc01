/*
 * Shows a full-screen popup listing the user's account books, marks the one matching the book
 * passed in, and reports the picked book to a registered listener. The constructor inflates the
 * views and sets up the adapter first, then requests the list, then applies the window settings;
 * the response fills the adapter whenever it arrives. Showing the popup slides the inner panel up
 * from the bottom while the background fades to a light dim. Every close path runs the reverse
 * animation before dismissing the window.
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GlideRoundTransform;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillAccountBookList;
import com.calvovo.module_accounting.util.BillImageUtils;
import com.calvovo.widget.base.util.QCDeviceHelper;
import com.calvovo.widget.base.util.QCDisplayHelper;
import com.calvovo.widget.timetable.utilits.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The content view is the inflated layout. Its inner panel, held in parent, is what slides, while
 * the outer view carries the dimmed background.
 */
public class BillAccountBookChoosePop extends PopupWindow {

    private View mPopView;
    private RelativeLayout layout_2;
    private RecyclerView chooseRecycleView;
    /**
     * Stored as an Activity, so the constructors throw ClassCastException for any other kind of
     * context.
     */
    private Activity context;
    private RelativeLayout parent;
    private BillAccountBookChooseListener listener;
    private CommenAdapter adapter;
    /**
     * Sent to the server as the showAllBook request parameter. It stays false unless the
     * three-argument constructor is used.
     */
    private boolean showAllBook = false;
    /**
     * Book to mark as chosen once the list arrives. Null means no row is marked.
     */
    private BillAccountBookBean currentBean;


    public BillAccountBookChoosePop(Context context, BillAccountBookBean currentBean) {
        super(context);
        this.context = (Activity) context;
        // Runs before the request so the adapter already exists when the response is bound to it.
        init(context);
        this.currentBean = currentBean;
        getAccountBookDatas();
        setPopupWindow();
    }

    public BillAccountBookChoosePop(Context context, BillAccountBookBean currentBean, boolean showAllBook) {
        super(context);
        this.context = (Activity) context;
        init(context);
        this.currentBean = currentBean;
        // Must be set before getAccountBookDatas reads it into the request parameters.
        this.showAllBook = showAllBook;
        getAccountBookDatas();
        setPopupWindow();
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(
                R.layout.popup_choose_account_book, null);
        layout_2 = (RelativeLayout) mPopView.findViewById(R.id.popup_choose_account_book_layout);
        chooseRecycleView = (RecyclerView) mPopView.findViewById(R.id.choose_account_book_recycler);
        chooseRecycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommenAdapter();
        adapter.registerType(BillAccountBookBean.TYPE_CONTENT, R.layout.item_account_book_popup, chooseImpl);
        chooseRecycleView.setAdapter(adapter);
        parent = mPopView.findViewById(R.id.parent);
        // Kept hidden until the first animation frame places it, so it never flashes at its
        // laid-out position.
        parent.setVisibility(View.INVISIBLE);
        // Tapping the area around the panel closes the popup through the same exit animation as
        // choosing a book.
        layout_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissAnimation();
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The entrance animation waits for layout, so it is armed right after the window is shown.
        viewAnimationUp();

    }

    /**
     * Guards the layout listener, which is never removed and fires on every layout pass, so only
     * the first pass of this instance starts the entrance.
     */
    boolean isFirst = true;

    /**
     * Triggered only from the showAtLocation override; other PopupWindow show methods do not start
     * it.
     */
    protected void viewAnimationUp() {
        mPopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isFirst) {
                    return;
                }
                isFirst = false;
                final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                RectF end = new RectF();
                int[] location = new int[2];
                mPopView.getLocationInWindow(location);
                float endH = mPopView.getMeasuredHeight();
                float endW = mPopView.getMeasuredWidth();
                // RectF.set takes left, top, right and bottom, so end.bottom holds the popup's
                // measured height rather than its top plus its height.
                end.set(location[0], location[1], endW, endH);
                parent.getLocationInWindow(location);
                // Distance the panel travels. With a popup 2000 px tall and the panel's top at
                // 1400, difHeight is 600, so the top margin animates from 2000 down to 1400.
                final float difHeight = end.bottom - location[1];
                final float baseTop = location[1];
                valueAnimator.setDuration(300);
                parent.setVisibility(View.INVISIBLE);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedValue = (float) animation.getAnimatedValue();
                        // Background alpha rises from 0 to 51, which is 20 percent of 255.
                        mPopView.getBackground().setAlpha((int) (0.2f * 255 * animatedValue));
                        float dif = difHeight * (1 - animatedValue);
                        float top = baseTop + dif;
                        // Becomes visible only once a frame has set its margin, starting from the
                        // lower position.
                        parent.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                        layoutParams.topMargin = (int) (top);
                        parent.setLayoutParams(layoutParams);
                    }
                });
                valueAnimator.start();

            }
        });

    }

    /**
     * 设置PopupWindow属性
     */
    private void setPopupWindow() {
        this.setContentView(mPopView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        // On the device brands checked here, the window gets the full screen height when a virtual
        // navigation bar exists and MATCH_PARENT otherwise. Other devices get the usable screen
        // height, minus the navigation menu height when that menu exists and is shown.
        if (QCDeviceHelper.isMeizu() || QCDeviceHelper.isOppo()) {
            if (ScreenUtils.getVirtualBarHeigh(context) > 0) {
                this.setHeight(ScreenUtils.getScreenHeight(context));// 设置弹出窗口高
            } else {
                this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口高
            }
        } else { // 不是魅族 和oppo手机等 要分开设置
            this.setHeight(QCDisplayHelper.getUsefulScreenHeight(context)
                    + (QCDisplayHelper.isNavMenuExist(context) && QCDisplayHelper.isNavigationBarShow(context) ? -QCDisplayHelper.getNavMenuHeight(context) : 0));// 设置弹出窗口的高
        }
        // Focusable so the popup takes focus, and with clipping disabled the window may extend
        // beyond the screen bounds.
        this.setFocusable(true);
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(725538));
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        // The window resizes when the soft keyboard appears.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void getAccountBookDatas() {
        Map<String, Object> params = new HashMap();
        // The request body carries the showAllBook flag and the start day of the current week from
        // WeekUtils.
        params.put("showAllBook", showAllBook);
        params.put("startDay", WeekUtils.getWeekStartDayStr());

        HttpUtils.createRetrofit(BaseApplication.getInstance(),
                "", AccountAPIService.API.class).accountBookListV3(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookList>>() {
                    // Errors are ignored, leaving the list empty.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }

                    @Override
                    public void onNext(BaseResult<BillAccountBookList> billAccountBookListBaseResult) {
                        // A failure reported by the server also leaves the list unchanged.
                        if (!billAccountBookListBaseResult.isSuccessful()) return;
                        BillAccountBookList data = billAccountBookListBaseResult.getData();
                        if (data != null && data.getAccountBookList() != null) {
                            List<BillAccountBookBean> accountBookList = data.getAccountBookList();
                            if (currentBean != null && accountBookList.size() > 0) {
                                for (BillAccountBookBean bean : accountBookList) {
                                    // Ids are compared after StringUtils.parseLong, and the loop
                                    // stops at the first match, so at most one book is marked.
                                    if (StringUtils.parseLong(bean.getId()) == StringUtils.parseLong(currentBean.getId())) {
                                        bean.setChoose(true);
                                        break;
                                    }
                                }
                            }
                            adapter.replaceData(accountBookList);
                        }
                    }
                });
    }

    /**
     * The exit is the entrance run backwards. The value goes from 1 to 0, so the panel's top
     * margin moves from baseTop to baseTop plus difHeight and the dim fades from 51 to 0.
     */
    public void dismissAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        RectF end = new RectF();
        int[] location = new int[2];
        mPopView.getLocationInWindow(location);
        float endH = mPopView.getMeasuredHeight();
        float endW = mPopView.getMeasuredWidth();
        end.set(location[0], location[1], endW, endH);
        parent.getLocationInWindow(location);
        final float difHeight = end.bottom - location[1];
        final float baseTop = location[1];
        valueAnimator.setDuration(300);
        parent.setVisibility(View.INVISIBLE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                mPopView.getBackground().setAlpha((int) (0.2f * 255 * animatedValue));
                float dif = difHeight * (1 - animatedValue);
                float top = baseTop + dif;
                parent.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                layoutParams.topMargin = (int) (top);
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
                // The window closes only after the 300 ms slide finishes, so the panel is seen
                // leaving.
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
     * Callback for the picked book. Without one, row taps still close the popup but nothing is
     * reported.
     */
    public interface BillAccountBookChooseListener {
        void choose(BillAccountBookBean bean);
    }

    public void setAccountBookChooseListener(BillAccountBookChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Binds each account book row: its logo, its name and a checkbox icon showing the chosen flag.
     */
    private CommenAdapter.BindAdapterImpl<BillAccountBookBean, BaseViewHolder> chooseImpl = new CommenAdapter.BindAdapterImpl<BillAccountBookBean, BaseViewHolder>() {
        @Override
        public void bindData(BillAccountBookBean bean, BaseViewHolder viewHolder) {
            View rootView = viewHolder.itemView;
            ImageView img = rootView.findViewById(R.id.account_book_img);
            TextView name = rootView.findViewById(R.id.account_book_name);
            ImageView choose = rootView.findViewById(R.id.account_book_choose);
            // A local logo resource is used when the logo key maps to one. A result of -1 means
            // there is none, and the logo URL is loaded instead; both get 8 dp rounded corners.
            int imgId = BillImageUtils.getAccountBookImg(bean.getLogo());
            if (imgId != -1) {
                Glide.with(BaseApplication.getInstance().getApplicationContext())
                        .load(imgId)
                        .transform(new GlideRoundTransform(BaseApplication.getInstance().getApplicationContext(), Utils.dip2px(rootView.getContext(), 8)))
                        .into(img);
            } else {
                GlideImageUtil.loadImageFromIntenetRound(bean.getLogoUrl(), img, Utils.dip2px(rootView.getContext(), 8));
            }

            name.setText(bean.getName());
            if (bean.isChoose()) {
                choose.setImageResource(R.drawable.icon_list_checkbox_sel);
            } else {
                choose.setImageResource(R.drawable.icon_list_checkbox_nor);
            }
            // The checkbox acts only when a listener is set: it marks this bean chosen, reports it
            // and closes the popup. With no listener, tapping it does nothing.
            choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        bean.setChoose(true);
                        listener.choose(bean);
                        dismissAnimation();
                    }
                }
            });
            // A row tap reports the bean without changing its chosen flag, and closes the popup
            // even when no listener is set.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.choose(bean);
                    dismissAnimation();
                }
            });

        }
    };
}
