/*
 * Runs the membership centre screen: the user's profile header, a VIP status card, a four-column
 * grid of privileges, and the buy, sign-in and invite pages drawn by VipShipView. setUpDatas
 * registers with EventBus and asks VipPresenter for profile and member-centre data; the
 * presenter's *Suucess callbacks fill the views, and getUserVipSuucess stores userVipInfo, which
 * later drives the status card and the bottom button. A payment starts in vipViewListener, creates
 * a server order, and launches the WeChat, Alipay or Google Play SDK. Success from any channel
 * leads to searchStatusByOrderId, and searchStatusByOrderIdSuccess refreshes VIP state. orderId,
 * curGoogleProductId and curViewType are shared across these callbacks, and onDestroy unregisters
 * from EventBus and stops the countdown.
 */
package com.calvovo.module_user.ui.remembership;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.AcquisitionType;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.model.GoogleProductType;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.SystemNameplateBean;
import com.calvovo.lib_qccommon.model.UserVipInfo;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.model.VipLotteryInfo;
import com.calvovo.lib_qccommon.model.pay.AliPayServerBean;
import com.calvovo.lib_qccommon.model.pay.GooglePlayServerBean;
import com.calvovo.lib_qccommon.model.pay.WeixinPayServerBean;
import com.calvovo.lib_qccommon.model.pay.WeixinRequest;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.LoginUiHelper;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.QcNoApplySkinImageView;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.lib_skinsupport.utils.SkinConstants;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.mvp.BaseMvpActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.module_user.ui.remembership.google.BillingDataSource;
import com.calvovo.module_user.ui.remembership.google.GoogleProductInfo;
import com.calvovo.module_user.ui.remembership.google.OnPurchaseListener;
import com.calvovo.module_user.widght.MemberDiscountDialog;
import com.calvovo.module_user.widght.VipShipView;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 会员中心
 */
@Route(path = "/mine/vip_home")
public class RememberShipActivity extends BaseMvpActivity<VipPresenter> implements VipContract.IVipView {

    /**
     * Screen Y position of rlTop, read once after the first layout. The scroll listener measures
     * how far the header has moved against this baseline to fade in backView.
     */
    private int rlTopHeight;

    /**
     * Holds the paged buy, sign-in and invite sections; the bottom button, the discount dialog and
     * the Google price filling all work through it.
     */
    private VipShipView vipShipView;//会员中心View

    private ImageView qcBgImage;

    private QcNoApplySkinImageView iconIv;

    private LinearLayout qcLlA1;

    private TextView nicknameTv;

    private TextView introTv;

    private ImageView qcVipImage;

    private TextView qcVipText;

    private TextView tvNo;//vip的id
    private FrameLayout flGetVip;//未开通点击去开通

    private RecyclerView rvVipList;//vip特权的图标

    private VipListAdapter vipListAdapter;
    private TextView tvQuanli;
    private FrameLayout rlTop;//头像渐变部分
    private View backView;
    private NestedScrollView nestedScrollView;//滚动父容器
    private RelativeLayout llVipFoever;//永久VIP
    private TextView tv_vip_get;//领取福利
    private ImageView bottom_image;
    private TextView tvAlllongVip;//永久vip文字提示
    private TextView tvCountdown; //会员的剩余时间
    private ImageView im_vip_image;//按钮状态图
    private static final String BUY = "buy";
    private static final String INVITE = "invite";
    private static final String SIGN = "sign";
    private Button btnVipBottom;//立即订阅的按钮
    private ImageView im_star;//使用星星的样式
    private TextView tv_qq;//加入qq群
    /**
     * Last row holder passed in by VipShipView through signNeedShowVedio, kept so the sign-in flow
     * can refer to it after the call returns.
     */
    private BaseViewHolder baseViewHolder;

    private Map<String, VipCenter.AcquisitionListBean> acquisitionList = new HashMap<>();
    /**
     * Created in requestVipWindow when the server asks for the limited-time offer window. Each
     * payment success path (Google purchase listener, WeChat event, Alipay status 9000) dismisses
     * it and sets it back to null.
     */
    private MemberDiscountDialog memberDiscountDialog;
    /**
     * Comes from BillingDataSource.getInstance with the application context, so it is shared
     * beyond this activity; setUpDatas installs this screen's purchase listener on it.
     */
    private BillingDataSource billingDataSource;
    /**
     * Server order id from the latest create-order response of whichever channel was used. The
     * payment-success paths check it: when it is set they ask the server for the order status, and
     * when it is empty they refresh VIP data directly.
     */
    private String orderId;
    /**
     * Play product id chosen in createGooglePay. The purchase listener reads it for analytics,
     * createPayOrderGooglePlaySuccess reads it to launch billing, and searchStatusByOrderIdSuccess
     * reads it to consume the purchase and to cache or clear a failed order id.
     */
    private String curGoogleProductId;
    /**
     * Value of the "Tracker" intent extra, or empty when the screen was opened without it; each
     * tracker event below sends it as sourceName.
     */
    private String sourceName = "";

    @Override
    protected int generateLayout() {
        return R.layout.activity_remember_ship;
    }

    @Override
    protected void setUpViews() {
        btnVipBottom = findViewById(R.id.btn_vip_bottom);
        titleParent = findViewById(R.id.title_parent);
        qcBgImage = findViewById(R.id.qc_bg_image);
        iconIv = findViewById(R.id.icon_iv);
        qcLlA1 = findViewById((R.id.qc_ll_a1));
        nicknameTv = findViewById(R.id.nickname_tv);
        introTv = findViewById(R.id.intro_tv);
        qcVipImage = findViewById(R.id.qc_vip_image);
        qcVipText = findViewById(R.id.qc_vip_text);
        tvNo = findViewById(R.id.tv_No);
        flGetVip = findViewById(R.id.fl_getVip);
        rvVipList = findViewById(R.id.rv_vip_list);
        tvQuanli = findViewById(R.id.tv_quanli);
        rlTop = findViewById(R.id.rl_top);
        backView = findViewById(R.id.back_view);
        nestedScrollView = findViewById(R.id.scrollView);
        llVipFoever = findViewById(R.id.ll_vip_foever);
        vipShipView = findViewById(R.id.vip_remember_view);
        tv_vip_get = findViewById(R.id.tv_vip_get);
        bottom_image = findViewById(R.id.bottom_image);//底部功能介绍的图片
        tvAlllongVip = findViewById(R.id.tv_alllong_vip);
        tvCountdown = findViewById(R.id.tv_countdown);
        im_vip_image = findViewById(R.id.im_vip_image);
        im_star = findViewById(R.id.im_star);
        tv_qq = findViewById(R.id.tv_qq);
        // Fills the lifetime-VIP caption by putting the app name into the localized format string.
        tvAlllongVip.setText(String.format(getString(R.string.android_member_permanentVIP),getString(R.string.app_name)));

        // The bottom illustration keeps a 750:543 width-to-height ratio; for example, a 1080 px
        // wide screen gives 1080 * 543 / 750 = 781 px in integer math.
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottom_image.getLayoutParams();
        bottomParams.width = AppUtil.getScreenWidth(context);
        bottomParams.height = bottomParams.width * 543 / 750;
        bottom_image.setLayoutParams(bottomParams);
        ViewGroup.MarginLayoutParams qqParams = (ViewGroup.MarginLayoutParams) tv_qq.getLayoutParams();
        // Places the group-join text at four fifths of the illustration height so it sits on the
        // picture; with the 781 px example the margin is 781 * 4 / 5 = 624 px.
        qqParams.topMargin = bottomParams.height*4/5;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlTop.getLayoutParams();
        // The header's top margin is the status bar height plus 45 dp, leaving room for the title
        // bar that overlays the top of the screen.
        layoutParams.topMargin = QCStatusBarHelper.getStatusbarHeight(this) + DpPxConvertUtil.dip2px(context, 45);
        // The title's height is only known after layout, so a one-shot global layout listener
        // copies it into backView's height. The listener then removes itself so later layout
        // passes don't repeat the work.
        title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) backView.getLayoutParams();
                params.height = title.getHeight();
                backView.setLayoutParams(params);
                title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Shows the cached nameplate immediately; initVipData may later replace it with the
        // expired-card image or set it again.
        setNameplate();
    }

    @Override
    protected VipPresenter initPresenter() {
        return new VipPresenter(this);
    }

    @Override
    protected void setUpDatas() {
        // Registration happens before any request is sent, so the WeChat-payment and refresh
        // events handled by the recieveCallback methods can reach this screen. onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        // The page-view event is reported only when the screen was opened with a "Tracker" extra;
        // the same source name is passed to VipShipView for its own events.
        if (getIntent().hasExtra("Tracker")) {
            sourceName = getIntent().getStringExtra("Tracker");
            TrackerProvider provider = ( TrackerProvider ) ARouter.getInstance().build("/tracker/update").navigation();
            Map<String,Object> map = new HashMap<>();
            map.put("sourceName",sourceName);
            map.put("isMember",UserInfoPref.getInstance().isVip());

            provider.updateTracherViewPageEvent("view_member_page", map,"member/view_member_page");
            LogUtils.d("sgx 会员页: sourceName: " + sourceName);

            vipShipView.setSourceName(sourceName);
        }
        // Posted to the title view so the dark status bar mode is applied after the current setup
        // work has finished.
        mTitle.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarDarkMode(context);
            }
        });
        // Privileges are laid out four per row.
        rvVipList.setLayoutManager(new GridLayoutManager(context, 4));
        vipListAdapter = new VipListAdapter();
        rvVipList.setAdapter(vipListAdapter);
        // Profile and member-centre data load in parallel. Passing true marks the first load,
        // which lets filterAndFillPrice request the discount window once; later refreshes pass
        // false.
        presenter.getUserinfo(context);//个人信息
        presenter.memberCenter(context, true);

        // The listener is replaced on the shared billing singleton, so purchases completed while
        // this screen is alive report to this activity.
        billingDataSource = BillingDataSource.getInstance(getApplicationContext());
        billingDataSource.setPurchaseListener(new OnPurchaseListener() {
            @Override
            public void onPurchaseSuccess(Purchase purchase) {
                // Sends the server the order id from createPayOrderGooglePlaySuccess together with
                // Play's purchase token, so the server can verify the purchase before VIP state is
                // refreshed.
                presenter.searchStatusByOrderId(getContext(), orderId, purchase.getPurchaseToken());

                // The Firebase purchase event is logged only when Play price details for the
                // current product are cached. VALUE is the digit part of Play's localized price
                // string, and CURRENCY is Play's currency code.
                Bundle bundle = new Bundle();
                SkuDetails skuDetails = billingDataSource.getSkuDetails(curGoogleProductId);
                if (skuDetails != null) {
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, skuDetails.getPriceCurrencyCode());//货币代码
                    bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, purchase.getOrderId());//订单号
                    bundle.putString(FirebaseAnalytics.Param.VALUE, StringUtils.filterDigit(skuDetails.getPrice()));//订单总金额
                    bundle.putString(FirebaseAnalytics.Param.AFFILIATION, "Google Store");//固定store
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, curGoogleProductId);//产品ID
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, billingDataSource.getPurchaseTitle(curGoogleProductId));//产品名称
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "product");//固定product
                    FirebaseAnalytics.getInstance(getContext()).logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);//购买事件
                }

                //关闭弹窗
                if (memberDiscountDialog != null) {
                    memberDiscountDialog.dismiss();
                    memberDiscountDialog = null;
                }
            }
        });
    }


    /**
     * 获取会员限时福利
     */
    private void requestVipWindow() {
        // Asks the server whether to show a limited-time member discount; called from
        // filterAndFillPrice on the first load only. The dialog uses the same vipViewListener as
        // VipShipView, so buying from it follows the normal payment flow.
        HttpUtils.createRetrofit(this, UserAPIService.API.class)
                .checkVipWindow()
                .subscribe(new BaseSubscriber<BaseResult<VipLotteryInfo>>() {
                    @Override
                    public void onNext(BaseResult<VipLotteryInfo> result) {
                        if (result.isSuccessful()) {
                            VipLotteryInfo vipLotteryInfo = result.getData();
                            // Nothing is built unless the server sets popWindows; a failed request
                            // shows the server message as a toast instead.
                            if (vipLotteryInfo.popWindows) {
                                memberDiscountDialog = new MemberDiscountDialog(getContext());
                                memberDiscountDialog.setOwnerActivity(RememberShipActivity.this);
                                memberDiscountDialog.setOnVipViewListener(vipViewListener);
                                memberDiscountDialog.setTitle(vipLotteryInfo.title);
                                // The dialog is shown only when the server supplied a current
                                // price and Play has details for that product. Play's localized
                                // price then replaces the server amount, split into a number and a
                                // unit by StringUtils.filterDigit and filterUnit.
                                if (vipLotteryInfo.currentPrice != null) {
                                    SkuDetails skuDetails = billingDataSource.getSkuDetails(vipLotteryInfo.currentPrice.getProductId());
                                    if (skuDetails != null) {
                                        vipLotteryInfo.currentPrice.setCurrency(StringUtils.filterDigit(skuDetails.getPrice()));
                                        vipLotteryInfo.currentPrice.setCurrencyUnit(StringUtils.filterUnit(skuDetails.getPrice()));
                                        memberDiscountDialog.setOriPriceInfo(vipLotteryInfo.currentPrice);
                                        memberDiscountDialog.show();
                                    }
                                }
                            }
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void handleUiMessage(Message msg) {
        // Only the base class handling runs; this screen handles no message codes of its own.
        super.handleUiMessage(msg);
        int what = msg.what;

    }


    /**
     * Starts Google Play checkout for a product, passing the server's clientParam as the developer
     * payload.
     */
    private void callGooglePlaySdk(String productId, String developerPayload) {
        // When BillingDataSource says the product can't be bought, it is treated as already
        // purchased but not yet confirmed with the server. The order id cached by
        // searchStatusByOrderIdSuccess for that product is then sent again with the stored
        // purchase token. If no id is cached, nothing happens.
        if (billingDataSource.canPurchase(productId)) {
            billingDataSource.launchBillingFlow(this, productId, developerPayload);
        } else {
            String orderId = UserInfoPref.getInstance().getUpdateFailedOrderId(productId);
            if (!TextUtils.isEmpty(orderId)) {
                presenter.searchStatusByOrderId(getContext(), orderId, billingDataSource.getPurchaseToken(productId));
            }
        }
    }

    @Override
    protected void setListenner() {
        // The bottom button acts on whichever page VipShipView is showing, so its label must match
        // that page; updateBottomBtnState keeps the two in step.
        btnVipBottom.setOnClickListener(v -> vipShipView.performBottomClick());
        //跳转到获取记录页
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitywithnoBundle(VipGetRecordActivity.class);
            }
        });
        //特权是跳转到视频页
        vipListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //启动Activity播放视频
                Intent intent = new Intent(RememberShipActivity.this.context, VipVedioActivity.class);
                // The video screen receives the whole privilege list from the adapter as an
                // ArrayList extra, plus the tapped position, so it can start at that item.
                intent.putExtra("videoPath", ( ArrayList<VipCenter.PrerogativeListBean>) vipListAdapter.getData());
                intent.putExtra("currentIndex", position);
                RememberShipActivity.this.startActivity(intent);
            }
        });
        // The same listener instance is given to the discount dialog, so both entry points share
        // the payment and sign-in handling.
        vipShipView.setOnVipViewlistenner(vipViewListener);

        flGetVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PreventFastClickUtil rejects rapid repeated taps, so a double tap opens the
                // activation-code page only once.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // Only users who have ever been VIP are routed to the activation-code page; for
                // others the tap does nothing.
                if (userVipInfo != null && userVipInfo.everVip) {//跳转到激活码页面
                    ARouter.getInstance().build("/mine/vip_sn").navigation();
                }
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // The member-number page opens only when the server returned a non-empty vipId,
                // which is also the case where initVipData shows tvNo.
                if (userVipInfo != null && !TextUtils.isEmpty(userVipInfo.vipId)) {
                    ARouter.getInstance().build("/mine/vip_sn_show").navigation();
                }
            }
        });
        // Reads rlTop's starting screen position once, after the first layout, then removes the
        // listener so the baseline is not overwritten while scrolling.
        rlTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                rlTop.getLocationOnScreen(location);
                rlTopHeight = location[1];
                rlTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                rlTop.getLocationOnScreen(location);
                // Alpha rises from 0 as the header moves up, over a 40 dp distance. For example,
                // with 40 dp = 120 px, moving 60 px up gives alpha 0.5, and 120 px gives 1.
                float alpha = (rlTopHeight - location[1]) * 1f / DpPxConvertUtil.dip2px(context, 40);
                backView.setAlpha(alpha);
            }
        });
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an external app through a deep link built from qqJumpKey, only when VIP
                // info is loaded and the key is not digits only.
                if (userVipInfo != null && !TextUtils.isDigitsOnly(userVipInfo.qqJumpKey)) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + userVipInfo.qqJumpKey));
                    // The exception is caught so that a device without an app for this link
                    // doesn't crash the screen when the activity can't be started.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Handles the WeChat payment success event. It closes the discount dialog, records the
     * success, and then follows the same paths as Alipay: it checks the order status when orderId
     * is known, or else marks the VIP dialog to show, posts the recharge-success event and reloads
     * VIP and member-centre data.
     */
    @Subscribe
    public void recieveCallback(EventActionBean eventActionBean) {
        if ("EVENT_KEY_WEIIXN_PAY_SUCCESS".equals(eventActionBean.getAction_key())) {
            if (memberDiscountDialog != null) {
                memberDiscountDialog.dismiss();
                memberDiscountDialog = null;
            }
            trackerPaySuccess();
            if (!TextUtils.isEmpty(orderId)) {
                presenter.searchStatusByOrderId(context, orderId, null);
            } else {
                UserInfoPref.getInstance().putVipDialogShow(true);
                EventBus.getDefault().post("EVENT_KEY_REFRESH_VIP_RECHARGE_SUCCESS");
                presenter.getUserVip(context);
                presenter.memberCenter(context, false);
            }
        }
    }

    /**
     * String events from other screens. A VIP id change reloads only VIP info. A finished
     * countdown or a claimed coupon reloads the member-centre pages without the first-load
     * discount window.
     */
    @Subscribe
    public void recieveCallback(String action) {
        if ("EVENT_KEY_REFRESH_VIP_ID".equals(action)) {
            presenter.getUserVip(context);
        } else if ("EVENT_KEY_REFRESH_VIP_COUNTDOWN_FINISH".equals(action) ||
                "EVENT_KEY_GET_COUPUN_SUCCESS".equals(action)) {
            presenter.memberCenter(context, false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in setUpDatas. It is followed by clearing runnables that
        // updateBottomBtnState may have posted, and by stopping the offer countdown, so neither
        // touches views after destroy.
        EventBus.getDefault().unregister(this);
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    private LoginMessage loginMessage;

    /**
     * Stores the returned profile in preferences (as JSON, plus email, old mobile and area code)
     * and fills the header.
     */
    @Override
    public void getUserinfoSuucess(BaseResult<LoginMessage> result) {
        loginMessage = result.getData();
        if (loginMessage != null) {
            UserInfoPref.getInstance().putUserMessage(GsonUtils.getInstance().getGson().toJson(loginMessage));
            UserInfoPref.getInstance().putEmail(loginMessage.getEmail());
            UserInfoPref.getInstance().putOldMobile(loginMessage.getOldMobile());
            //储存国家代码
            if (loginMessage.getAreaCodeMobile() != null && loginMessage.getAreaCodeMobile().getAreaCode() != null) {
                LoginUiHelper.saveCode(loginMessage.getAreaCodeMobile().getAreaCode());
            }

            // userName takes priority over nickName; when both are empty, the nickname view keeps
            // its current text.
            if (!TextUtils.isEmpty(loginMessage.getUserName())) {
                nicknameTv.setText(loginMessage.getUserName());
                UserInfoPref.getInstance().putNickName(loginMessage.getUserName());
            } else if (!TextUtils.isEmpty(loginMessage.getNickName())) {
                nicknameTv.setText(loginMessage.getNickName());
                UserInfoPref.getInstance().putNickName(loginMessage.getNickName());

            }
            if (!TextUtils.isEmpty(loginMessage.getSignature())) {
                introTv.setText(loginMessage.getSignature());
            } else {
                introTv.setText("");
            }
            // Without a user image, the avatar falls back by gender: "1" gives the boy drawable
            // and "0" the girl drawable; any other value leaves the current image.
            if (!TextUtils.isEmpty(loginMessage.getUserImage())) {
                GlideImageUtil.loadImageFromIntenetCircle(loginMessage.getUserImage(), iconIv);
                UserInfoPref.getInstance().putUserImage(loginMessage.getUserImage());
            } else {
                if ("1".equals(loginMessage.getGender())) {
                    iconIv.setImageResource(R.drawable.uc_avatar_boy);
                } else if ("0".equals(loginMessage.getGender())) {
                    iconIv.setImageResource(R.drawable.uc_avatar_girl);
                }
            }
        }
    }


    /**
     * Stores the VIP info that the click handlers and updateBottomBtnState read. initVipData also
     * writes the ad list into preferences, where the sign-in callbacks later parse it. The bottom
     * button is then refreshed for the current page, since its label depends on everVip and
     * allLifeVip.
     */
    @Override
    public void getUserVipSuucess(BaseResult<UserVipInfo> result) {
        if (result != null) {
            userVipInfo = result.getData();
            UserInfoPref.getInstance().putIsVip(userVipInfo.isVip);
            initVipData(userVipInfo);
            vipShipView.setUserVioInfo(userVipInfo);
            updateBottomBtnState(curViewType);
            List<UserVipInfo.Ad> ads = userVipInfo.adList;
            if (ads != null && ads.size() > 0) {
                // The loop has no break, so when several sign-in ads are of the INSPIRE type, adId
                // ends up as the last one's id.
                for (UserVipInfo.Ad ad : ads) {
                    if (ad.adPosition == UserVipInfo.AdPosition.SIGN && ad.adThirdpartyType == UserVipInfo.AdThirdpartyType.INSPIRE) {
                        adId = ad.id;
                    }
                }
            }
        }
    }

    /**
     * Loads the nameplate card background from the skin cache with 10 px rounded corners. A
     * default nameplate is looked up as a drawable by its skinImg name; otherwise skinImg is
     * appended to the user nameplate path from SkinConstants.
     */
    private void setNameplate() {
        SystemNameplateBean systemNameplateBean = SkinCacheLogicUtil.getCacheNameplate();
        if (systemNameplateBean.isDefault) {
            int resId = QcResourceUtil.getDrawableIdByName(context, systemNameplateBean.skinImg);
            GlideImageUtil.loadImageFromResourceCenterCropRadius(resId, qcBgImage,10);
        } else {
            GlideImageUtil.loadImageFromInternetCenterCropRadius(SkinConstants.getUserNameplatePath(context) + systemNameplateBean.skinImg,qcBgImage,10);
        }
    }

    /**
     * Fills the privilege grid and prepares the acquisition pages. isFirst is passed through, so
     * only the first load leads to the discount window.
     */
    @Override
    public void memberCenterSuucess(BaseResult<VipCenter> result, boolean isFirst) {
        VipCenter vipCenter = result.getData();
        if (vipCenter != null) {
            List<VipCenter.PrerogativeListBean> prerogativeList = vipCenter.getPrerogativeList();//vip特权
            if (prerogativeList != null) {
                vipListAdapter.setNewData(prerogativeList);
            }
            if (vipCenter.getAcquisitionList() != null && vipCenter.getAcquisitionList().size() > 0) {
                List<VipCenter.AcquisitionListBean> onList = new ArrayList<>();
                for (VipCenter.AcquisitionListBean bean : vipCenter.getAcquisitionList()) {
                    // Only entries whose status is "on" are kept; these are the pages VipShipView
                    // will show.
                    if ("on".equals(bean.getStatus())) {
                        onList.add(bean);
                    }
                }
                // BillingDataSource checks, based on the count of enabled entries, whether Play
                // in-app prices were already loaded. If they were, prices are filled at once; if
                // not, product ids are fetched and Play is queried first.
                boolean equals = BillingDataSource.getInstance(getContext()).hasQueriedInappPriceSuccess(onList.size());
                if (!equals) {
                    requestAllGoogleProductIdAndQueryDetail(onList, isFirst);
                } else {
                    filterAndFillPrice(onList, isFirst);
                }
            }
            // Runs before prices may have arrived, so the bottom button reflects the current page
            // right away.
            updateBottomBtnState(curViewType);
        }
    }


    /**
     * 请求所有Google商品ID信息
     */
    private void requestAllGoogleProductIdAndQueryDetail(List<VipCenter.AcquisitionListBean> onList, boolean isFirst) {
        // Fetches every Google product id from the server, queries Play for details, and then
        // fills prices. Only products of type ONCE go into the in-app detail query. If the request
        // fails or returns no rows, filterAndFillPrice is not reached from here.
        HttpUtils.createRetrofit(getContext(), UserAPIService.API.class)
                .requestAllProductId()
                .subscribe(new BaseSubscriber<BaseResult<BaseResultList<GoogleProductInfo>>>() {
                    @Override
                    public void onNext(BaseResult<BaseResultList<GoogleProductInfo>> result) {
                        if (result.isSuccessful()) {
                            List<GoogleProductInfo> allProducts = result.getData().getRows();
                            if (allProducts != null) {
                                LogUtils.d("sgx all products: " + allProducts.toString());
                                List<String> normalProductIds = new ArrayList<>();
                                List<String> consumeProductIds = new ArrayList<>();
                                for (GoogleProductInfo productInfo : allProducts) {
                                    if (productInfo.consumeType == GoogleProductType.ONCE) {
                                        normalProductIds.add(productInfo.productId);
                                    } else {
                                        consumeProductIds.add(productInfo.productId);
                                    }
                                }
                                // The callback continues to filterAndFillPrice whatever Play's
                                // response code is; an error or an empty list is only logged.
                                BillingDataSource.getInstance(getContext()).queryInappSkuDetailsAsync(normalProductIds, (billingResult, skuDetailsList) -> {
                                    int responseCode = billingResult.getResponseCode();
                                    String debugMessage = billingResult.getDebugMessage();
                                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                                        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                                            Log.e(TAG, "sgx onSkuDetailsResponse: " +
                                                    "Found null or empty SkuDetails. " +
                                                    "Check to see if the SKUs you requested are correctly published " +
                                                    "in the Google Play Console.");
                                        }
                                    } else {
                                        Log.wtf(TAG, "sgx onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                                    }
                                    // Without Play's prices the pages keep the server's (sign-in and invite need none).
                                    filterAndFillPrice(onList, isFirst);
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Copies Play's localized prices into the server's charge items, then hands the list to
     * VipShipView.
     */
    private void filterAndFillPrice(List<VipCenter.AcquisitionListBean> onList, boolean isFirst) {
        LogUtils.d("sgx onList: " + onList.size());
        for (VipCenter.AcquisitionListBean acquisitionListBean : onList) {
            // Only buy entries carry charge items; sign-in and invite entries pass through
            // unchanged.
            if (acquisitionListBean.getAcquisitionType() == AcquisitionType.buy) {
                VipCenter.AcquisitionListBean.ExtraDataBean extraData = acquisitionListBean.getExtraData();
                if (extraData != null) {
                    for (VipCenter.PayDataItem dataBean : extraData.getUserVipChargeList()) {
                        // Items with no cached Play details keep the server's currency and unit.
                        SkuDetails skuDetails = BillingDataSource.getInstance(getContext()).getSkuDetails(dataBean.getProductId());
                        if (skuDetails != null) {
                            dataBean.setCurrency(StringUtils.filterDigit(skuDetails.getPrice()));
                            dataBean.setCurrencyUnit(StringUtils.filterUnit(skuDetails.getPrice()));
                            LogUtils.d("sgx " + skuDetails.getPrice());
                        }
                        // When an item names an original product, its description becomes the
                        // origin-price label followed by that product's Play price, for showing
                        // the pre-discount amount.
                        if (!TextUtils.isEmpty(dataBean.getOriginalProductId())) {
                            SkuDetails originSkuDetails = BillingDataSource.getInstance(getContext()).getSkuDetails(dataBean.getOriginalProductId());
                            if (originSkuDetails != null) {
                                dataBean.setDescription(getString(R.string.origin_price_format) + originSkuDetails.getPrice());
                            }
                        }
                    }
                }
            }
        }
        // The discount window is requested after the pages are filled, so its price lookup can use
        // the same cached Play details.
        vipShipView.refreshData(onList, isFirst);
        if (isFirst) {
            requestVipWindow();
        }
    }

    /**
     * Linear search of the given detail list by SKU; returns null when no entry matches.
     */
    private SkuDetails findSkuDetailsBySku(String productId, List<SkuDetails> skuDetailsList) {
        for (SkuDetails skuDetails : skuDetailsList) {
            if (skuDetails.getSku().equals(productId)) {
                return skuDetails;
            }
        }
        return null;
    }

    /**
     * Page type last reported by VipShipView, starting at -1 before any page change.
     * updateBottomBtnState reads 2 as the invite page and 4 as the buy page; any other value hides
     * the button.
     */
    private int curViewType = -1;
    private VipShipView.OnVipViewListener vipViewListener = new VipShipView.OnVipViewListener() {
        // Remembers the page so that later data refreshes redraw the button for the page still on
        // screen.
        @Override
        public void onPageChanged(int type) {
            curViewType = type;
            updateBottomBtnState(type);
        }

        // Records a sign-in success event, then reloads VIP and member-centre data when
        // VipShipView asks for a refresh.
        @Override
        public void signSuccess(boolean needRefresh, boolean signInspireVideo, VipCenter.AcquisitionListBean acquisitionListBean) {
            LogUtils.d("sgx 签到成功埋点: " + sourceName);
            TrackerProvider provider = ( TrackerProvider ) ARouter.getInstance().build("/tracker/update").navigation();
            if (null != provider) {
                Map<String,Object> map = new HashMap<>();
                map.put("sourceName",sourceName);
                map.put("isMember",UserInfoPref.getInstance().isVip());
                provider.updateTracherInfoV2("ClickFunctionEvent", "sign_success", map,"member/sign_success");
            }

            RememberShipActivity.this.acquisitionListBean = acquisitionListBean;
            if (needRefresh) {//需要刷新
                presenter.getUserVip(context);
                presenter.memberCenter(context, false);
            }
            // For a sign-in that needs a video, a loading dialog that can't be cancelled is shown.
            // The ad list saved by initVipData is parsed, and the first sign-in ad of the HENGFU
            // type is chosen. A native ad is loaded only when its source is TENCENT, TOUTIAO or
            // ADSCOPE.
            if (signInspireVideo) {
                showLoadingDialog();
                setDialogCannotCansel(false);
                String adList = UserInfoPref.getInstance().getUserAdList();
                Type type = new TypeToken<List<UserVipInfo.Ad>>() {
                }.getType();
                List<UserVipInfo.Ad> ads = GsonUtils.getInstance().getGson().fromJson(adList, type);
                if (ads != null && ads.size() > 0) {
                    for (UserVipInfo.Ad ad : ads) {
                        if (ad.adPosition == UserVipInfo.AdPosition.SIGN && ad.adThirdpartyType == UserVipInfo.AdThirdpartyType.HENGFU) {
                            adId = ad.id;
                            if (UserVipInfo.AdThirdpartySource.TENCENT.equals(ad.adThirdpartySource) || UserVipInfo.AdThirdpartySource.TOUTIAO.equals(ad.adThirdpartySource) || UserVipInfo.AdThirdpartySource.ADSCOPE.equals(ad.adThirdpartySource)) {
                                loadNativeAd(ad.adThirdpartyId);
                            }
                            // The search stops at the first matching sign-in ad even when its
                            // source is not one of the three, so later matches are not considered.
                            break;
                        }
                    }
                }
            }
        }

        // WeChat and Alipay orders are created by the presenter; the SDK is launched in the
        // matching create*Success callback once the server returns an order.
        @Override
        public void createPayOrderWeixin(String type, String productStrId) {
            presenter.createPayOrderWeixin(context, type, productStrId);
            trackerPayClick();
        }

        @Override
        public void createPayOrderAli(String type, String productStrId) {
            presenter.createPayOrderAli(context, type, productStrId);
            trackerPayClick();
        }

        // A Google order is created only when Play details for the product are cached; otherwise
        // nothing happens and no click is tracked.
        @Override
        public void createGooglePay(String type, String productStrId) {
            curGoogleProductId = productStrId;
            SkuDetails skuDetails = billingDataSource.getSkuDetails(curGoogleProductId);
            if (skuDetails != null) {
                // The amount sent is the digit part of Play's price with commas removed; for
                // example, a filtered "1,299.00" is sent as "1299.00", together with Play's
                // currency code for the product.
                presenter.createPayOrderGoogle(getContext(), type, productStrId, StringUtils.filterDigit(skuDetails.getPrice()).replaceAll(",", ""), billingDataSource.getCurrencyCode(curGoogleProductId));
                trackerPayClick();
            }
        }

        // Returns true when the stored ad list has a sign-in ad of the INSPIRE type. In that case
        // it shows a loading dialog that can't be cancelled, marks the video as not prepared,
        // records the ad id and starts loading the rewarded video.
        @Override
        public boolean signNeedShowVedio(BaseViewHolder baseViewHolder) {
            RememberShipActivity.this.baseViewHolder = baseViewHolder;
            String adList = UserInfoPref.getInstance().getUserAdList();
            // An empty preference string means getUserVipSuucess has not stored any ads, so no
            // video is needed.
            if (TextUtils.isEmpty(adList)) {
                return false;
            }
            Type type = new TypeToken<List<UserVipInfo.Ad>>() {
            }.getType();
            List<UserVipInfo.Ad> ads = GsonUtils.getInstance().getGson().fromJson(adList, type);
            if (ads != null && ads.size() > 0) {
                for (UserVipInfo.Ad ad : ads) {
                    if (ad.adPosition == UserVipInfo.AdPosition.SIGN && ad.adThirdpartyType == UserVipInfo.AdThirdpartyType.INSPIRE) {
                        showLoadingDialog();
                        setDialogCannotCansel(false);
                        videoPreraed = false;
                        //激励视频
                        adId = ad.id;
                        loadInspireVideo(ad.adThirdpartyId, true);
                        return true;
                    }
                }
            }
            return false;
        }

        // Returns true when the stored ad list has a sign-in ad of the HENGFU type, and false when
        // the list is empty or has none.
        @Override
        public boolean signNeedShowSignDialog(BaseViewHolder baseViewHolder) {
            baseViewHolder = RememberShipActivity.this.baseViewHolder;
            String adList = UserInfoPref.getInstance().getUserAdList();
            if (TextUtils.isEmpty(adList)) {
                return false;
            }
            Type type = new TypeToken<List<UserVipInfo.Ad>>() {
            }.getType();
            List<UserVipInfo.Ad> ads = GsonUtils.getInstance().getGson().fromJson(adList, type);
            if (ads != null && ads.size() > 0) {
                for (UserVipInfo.Ad ad : ads) {
                    if (ad.adPosition == UserVipInfo.AdPosition.SIGN && ad.adThirdpartyType == UserVipInfo.AdThirdpartyType.HENGFU) {
                        return true;
                    }
                }
            }
            return false;
        }
    };
    /**
     * Stays null until getUserVipSuucess runs; the click handlers and updateBottomBtnState check
     * for null before reading it.
     */
    private UserVipInfo userVipInfo;
    //激励视频
    private boolean videoPreraed = true;
    /**
     * Id of the ad last picked, overwritten by getUserVipSuucess and by both sign-in callbacks.
     */
    private String adId = "";
    /**
     * Sign-in entry last reported by signSuccess.
     */
    private VipCenter.AcquisitionListBean acquisitionListBean;

    /**
     * 底部按钮事件
     */
    private void updateBottomBtnState(int curViewType) {
        // Posted through mUiHandler, so the change runs as a handler message after current work,
        // and onDestroy can drop it if the screen is gone.
        mUiHandler.post(() -> {
            // Invite page: always visible, with white text and the invite background.
            if (curViewType == 2) {
                btnVipBottom.setVisibility(View.VISIBLE);
                btnVipBottom.setTextColor(Color.WHITE);
                btnVipBottom.setText(R.string.InviteFriends_btn_inviteNow);
                btnVipBottom.setBackgroundResource(R.drawable.shape_suggest_input_bg_sg);
            } else if (curViewType == 4) {
                if (userVipInfo != null) {
                    if (userVipInfo.allLifeVip) {
                        btnVipBottom.setVisibility(View.GONE);
                    } else {
                        btnVipBottom.setVisibility(View.VISIBLE);
                        btnVipBottom.setTextColor(Color.parseColor("#FF74430E"));
                        btnVipBottom.setBackgroundResource(R.drawable.shape_buy_input_bg_sg);
                        if (userVipInfo.everVip) {
                            btnVipBottom.setText(R.string.menber_btn_repayNow);
                        } else {
                            btnVipBottom.setText(R.string.menber_btn_subscribeNow);
                        }
                    }
                } else {
                    btnVipBottom.setVisibility(View.GONE);
                }
            } else {
                btnVipBottom.setVisibility(View.GONE);
            }
        });

    }


    /**
     * The success toast depends on the result flag, but the threshold check reads the returned
     * data regardless of it.
     */
    @Override
    public void memberSignSuucess(BaseResult<VipCenter.AcquisitionListBean> result) {
        if (result.isSuccessful()) {
            ToastUtils.show(getString(R.string.user_sign_success));
        }
        // VIP state is refreshed only when the consecutive-day count equals the threshold exactly.
        // For example, with a threshold of 7, a count of 7 refreshes, while 6 or 8 do not.
        VipCenter.AcquisitionListBean signData = result.getData();
        //连续签到天数达到门槛后刷新会员状态
        if (signData != null && signData.getExtraData() != null && signData.getExtraData().getUserSignContinuousDayCount() == signData.getQuantityThreshold()) {
            presenter.getUserVip(context);
            EventBus.getDefault().post("EVENT_KEY_REFRESH_VIP_RECHARGE_SUCCESS");
        }

    }

    /**
     * Saves the order id before opening WeChat so that the success event handled in
     * recieveCallback can check this order's status.
     */
    @Override
    public void createPayOrderWeixinSuccess(BaseResult<WeixinPayServerBean> result) {
        if (result.isSuccessful()) {
            WeixinPayServerBean model = result.getData();
            if (model != null) {
                orderId = model.getOrderId();
                weixinPay(context, model);
            }
        }
    }

    /**
     * Alipay is launched only when the server sent a non-empty client parameter; the order id is
     * saved first for the status check after payment.
     */
    @Override
    public void createPayOrderAliSuccess(BaseResult<AliPayServerBean> result) {
        if (result.isSuccessful()) {
            AliPayServerBean model = result.getData();
            if (!TextUtils.isEmpty(model.clientParam)) {
                orderId = model.orderId;
                aliPay(context, model.clientParam);
            }
        }
    }

    /**
     * The server's clientParam becomes the developer payload passed to Play's billing flow for the
     * product chosen in createGooglePay.
     */
    @Override
    public void createPayOrderGooglePlaySuccess(BaseResult<GooglePlayServerBean> result) {
        if (result != null && result.getData() != null) {
            orderId = result.getData().orderId;
            callGooglePlaySdk(curGoogleProductId, result.getData().clientParam);
        }
    }

    /**
     * Called after the server is asked about an order. It marks the VIP dialog to show, posts the
     * recharge-success event and reloads VIP and member-centre data.
     */
    @Override
    public void searchStatusByOrderIdSuccess(BaseResult result) {
        UserInfoPref.getInstance().putVipDialogShow(true);
        EventBus.getDefault().post("EVENT_KEY_REFRESH_VIP_RECHARGE_SUCCESS");
        presenter.getUserVip(context);
        presenter.memberCenter(context, false);

        // Consumes the in-app purchase for the current Google product so that canPurchase reports
        // it as buyable again.
        if (!TextUtils.isEmpty(curGoogleProductId)) {
            billingDataSource.consumeInappPurchase(curGoogleProductId);
        }

        //没有结果时缓存订单号，否则清除缓存
        if (result == null) {
            // Caches the order id under the product, so that a later tap on the same product
            // resends it through callGooglePlaySdk instead of starting a new purchase.
            UserInfoPref.getInstance().cacheUpdateFailedOrderId(curGoogleProductId, orderId);
        } else {
            UserInfoPref.getInstance().clearUpdateFailedOrderId(curGoogleProductId);
        }
    }

    /**
     * Reports a recharge-button tap with the source name and current VIP flag; skipped when the
     * tracker provider can't be found.
     */
    private void trackerPayClick() {
        LogUtils.d("sgx 支付点击埋点: " + sourceName);
        TrackerProvider provider = ( TrackerProvider ) ARouter.getInstance().build("/tracker/update").navigation();
        if (null != provider) {
            Map<String,Object> map = new HashMap<>();
            map.put("sourceName",sourceName);
            map.put("isMember",UserInfoPref.getInstance().isVip());
            provider.updateTracherInfoV2("ClickFunctionEvent", "click_recharge_button", map,"member/click_recharge_button");
        }
    }

    /**
     * Reports a completed payment with the same fields as the click event.
     */
    private void trackerPaySuccess() {
        LogUtils.d("sgx 支付成功埋点: " + sourceName);
        TrackerProvider provider = ( TrackerProvider ) ARouter.getInstance().build("/tracker/update").navigation();
        if (null != provider) {
            Map<String,Object> map = new HashMap<>();
            map.put("sourceName",sourceName);
            map.put("isMember",UserInfoPref.getInstance().isVip());
            provider.updateTracherInfoV2("ClickFunctionEvent", "recharge_success", map,"member/recharge_success");
        }
    }

    /**
     * 支付宝调起
     */
    private void aliPay(Activity activity, String clientParam) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on the io scheduler and its
        // result map is handled on the main thread.
        Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            @Override
            public void call(Subscriber<? super Map<String, String>> subscriber) {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(clientParam, true);
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(BaseApplication.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<String, String> result) {
                        LogUtils.d("sgx alipay result: " + result);
                        String resultStatus = result.get("resultStatus");
                        // 同步返回需要验证的信息
                        String resultInfo = result.get("result");
                        // A resultStatus of "9000" is treated as success. The follow-up matches
                        // the WeChat event: close the dialog, track, then check the order status
                        // or refresh directly. Any other status shows the pay-failed toast.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            if (memberDiscountDialog != null) {
                                memberDiscountDialog.dismiss();
                                memberDiscountDialog = null;
                            }
                            trackerPaySuccess();
                            if (!TextUtils.isEmpty(orderId)) {
                                presenter.searchStatusByOrderId(context, orderId, null);
                            } else {
                                UserInfoPref.getInstance().putVipDialogShow(true);
                                EventBus.getDefault().post("EVENT_KEY_REFRESH_VIP_RECHARGE_SUCCESS");
                                presenter.getUserVip(context);
                                presenter.memberCenter(context, false);
                            }
                        } else {
                            ToastUtils.show(getString(R.string.user_pay_failed_and_retry));
                        }
                    }
                });
    }

    /**
     * 微信调起
     */
    private void weixinPay(Activity activity, WeixinPayServerBean model) {
        // Nothing is sent when the server returned no client parameters.
        if (model.getClientParam() != null) {
            WeixinRequest wxRq = model.getClientParam();
            // Registers the app id from the server response before sending the request, as the
            // WeChat SDK requires.
            IWXAPI mWXApi = WXAPIFactory.createWXAPI(activity, null);
            mWXApi.registerApp(wxRq.appid);
            PayReq request = new PayReq();
            request.appId = wxRq.appid;
            request.partnerId = wxRq.partnerid;
            request.prepayId = wxRq.prepayid;
            // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payments.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxRq.noncestr;
            request.timeStamp = wxRq.timestamp;
            request.sign = wxRq.sign;
            // Hands the request to WeChat. The result comes back later as the success event
            // handled in recieveCallback, not from this call.
            mWXApi.sendReq(request);
        }
    }


    /**
     * Updates the VIP card in one of three states: no info (treated as not logged in), VIP not
     * active, or VIP active. The active state then splits into lifetime and regular membership.
     */
    private void initVipData(UserVipInfo vipInfo) {
        if (vipInfo != null) {
            // Saves the ad list as JSON in preferences; the sign-in callbacks parse this copy
            // rather than userVipInfo.
            UserInfoPref.getInstance().putUserAdList(GsonUtils.getInstance().getGson().toJson(vipInfo.adList));
            if (!vipInfo.isVip) {
                UserInfoPref.getInstance().putDailyLoadingType(2);
            }
            // The non-VIP branch shows the unregistered text and the activation entry. It cancels
            // any running countdown before possibly starting a new one, so at most one timer runs.
            if (!vipInfo.vipState) {//没有VIP 或者vip过期是
                qcVipText.setText(R.string.myPage_unregistered);
                qcVipImage.setImageResource(R.drawable.vip_icon_vip);
                qcVipText.setVisibility(View.VISIBLE);
                tvNo.setVisibility(View.GONE);
                flGetVip.setVisibility(View.VISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Three entry-button styles: no limited-time offer, an offer with seconds left
                // (with a countdown), or an offer whose time has run out.
                if (!vipInfo.isShowLimit) {//是否显示 限时优惠
                    im_vip_image.setImageResource(R.drawable.vip_btn_text_3);
                    im_star.setImageResource(R.drawable.vip_icon_star_entranc2);
                    tvCountdown.setVisibility(View.GONE);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) im_vip_image.getLayoutParams();
                    layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 10);
                    layoutParams.rightMargin = DpPxConvertUtil.dip2px(context, 10);
                    im_vip_image.setLayoutParams(layoutParams);
                } else if (vipInfo.limitSeconds > 0) {//显示 限时优惠 的并且在有效时间
                    tvCountdown.setVisibility(View.VISIBLE);
                    im_vip_image.setImageResource(R.drawable.vip_btn_text_2);
                    if (!TextUtils.isEmpty(vipInfo.allLifeVipCornerIcon)) {
                        GlideImageUtil.loadImageFromIntenet(vipInfo.allLifeVipCornerIcon, im_star);
                    } else {
                        im_star.setImageResource(R.drawable.vip_btn_sale);
                    }
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) im_vip_image.getLayoutParams();
                    layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 4);
                    layoutParams.rightMargin = DpPxConvertUtil.dip2px(context, 10);
                    im_vip_image.setLayoutParams(layoutParams);
                    // Runs for limitSeconds and ticks once a second. For example, limitSeconds
                    // 3661 gives 3,661,000 ms. On each tick the remaining seconds are formatted by
                    // StringUtils.getCountTimeByLong.
                    countDownTimer = new CountDownTimer(vipInfo.limitSeconds * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Whole seconds left, with any fraction dropped; for example,
                            // 3,660,500 ms gives 3660.
                            long totalSeconds = millisUntilFinished / 1000;
                            tvCountdown.setText(StringUtils.getCountTimeByLong(totalSeconds));
                        }

                        @Override
                        public void onFinish() {
                            // When time runs out, the button returns to the no-offer style, with
                            // the same images and 10 dp margins as that branch.
                            im_vip_image.setImageResource(R.drawable.vip_btn_text_3);
                            im_star.setImageResource(R.drawable.vip_icon_star_entranc2);
                            tvCountdown.setVisibility(View.GONE);
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) im_vip_image.getLayoutParams();
                            layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 10);
                            layoutParams.rightMargin = DpPxConvertUtil.dip2px(context, 10);
                            im_vip_image.setLayoutParams(layoutParams);
                        }
                    };
                    countDownTimer.start();
                } else {//显示 限时优惠 的并且不在有效时间
                    tvCountdown.setVisibility(View.GONE);
                    im_vip_image.setImageResource(R.drawable.vip_btn_text_1);
                    if (!TextUtils.isEmpty(vipInfo.allLifeVipCornerIcon)) {
                        GlideImageUtil.loadImageFromIntenet(vipInfo.allLifeVipCornerIcon, im_star);
                    } else {
                        im_star.setImageResource(R.drawable.vip_btn_sale);
                    }
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) im_vip_image.getLayoutParams();
                    layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 10);
                    layoutParams.rightMargin = DpPxConvertUtil.dip2px(context, 10);
                    im_vip_image.setLayoutParams(layoutParams);
                }
                // Non-VIP users see the local expired-card image with corners rounded to 10 dp,
                // replacing the nameplate.
                qcBgImage.setImageBitmap(BitmapUtil.getRoundedCornerBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_vip_card_overdue_default), DpPxConvertUtil.dip2px(context, 10)));

            } else {//有VIP
                // Active VIPs get no countdown, so any timer left from an earlier non-VIP state is
                // stopped.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Lifetime VIPs see the lifetime icon and privilege panel, and VipShipView is
                // hidden since there is nothing left to buy.
                if (vipInfo.allLifeVip) {
                    qcVipImage.setImageResource(R.drawable.vip_icon_lifevip);
                    qcVipText.setVisibility(View.GONE);
                    llVipFoever.setVisibility(View.VISIBLE);//显示永久vip和vip的特权img
                    tv_vip_get.setVisibility(View.GONE);
                    vipShipView.setVisibility(View.GONE);
                    // Without a member number, the activation entry is shown in place of tvNo; the
                    // same rule applies to regular VIPs below.
                    if (TextUtils.isEmpty(vipInfo.vipId)) {//vip 但是没有 会员号
                        tvNo.setVisibility(View.GONE);
                        flGetVip.setVisibility(View.VISIBLE);
                        im_vip_image.setImageResource(R.drawable.vip_btn_text_4);
                        im_star.setImageResource(R.drawable.vip_icon_star_entranc2);
                        tvCountdown.setVisibility(View.GONE);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) im_vip_image.getLayoutParams();
                        layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 10);
                        layoutParams.rightMargin = DpPxConvertUtil.dip2px(context, 10);
                        im_vip_image.setLayoutParams(layoutParams);
                    } else {
                        tvNo.setVisibility(View.VISIBLE);
                        flGetVip.setVisibility(View.GONE);
                        //显示会员号
                        tvNo.setText(vipInfo.vipId);
                    }
                    // Reapplies the nameplate in case an earlier non-VIP state replaced it with
                    // the expired-card image.
                    setNameplate();
                } else {//普通vip
                    qcVipImage.setImageResource(R.drawable.vip_icon_vip);
                    qcVipText.setVisibility(View.VISIBLE);
                    // A negative expireDay shows the expired text and card. Otherwise the end date
                    // is shown as yyyy/MM/dd after the due-date label.
                    if (vipInfo.expireDay < 0) {//是否vip有效剩余小于0
                        qcVipText.setText(R.string.myPage_expired);
                        qcBgImage.setImageBitmap(BitmapUtil.getRoundedCornerBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_vip_card_overdue_default), DpPxConvertUtil.dip2px(context, 10)));
                    } else {
                        setNameplate();
                        // vipEndTime arrives as a string; it is parsed to a long and converted to
                        // a date by DateUtils.
                        DateTime endDate = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(vipInfo.vipEndTime));
                        StringBuilder builder = new StringBuilder(getString(R.string.myPage_dueYyyyMmDd));
                        // Expiry notes: expireDay 0 adds the valid-today text, 1 to 6 adds the
                        // remaining-days text (for example 3 gives that text, 3 and the day unit),
                        // and 7 or more adds nothing.
                        builder.append(endDate.toString("yyyy/MM/dd"));
                        //7天内的提示
                        if (vipInfo.expireDay == 0) {
                            builder.append(getString(R.string.user_vip_valid_today));
                        } else if (vipInfo.expireDay < 7) {
                            builder.append(getString(R.string.user_vip_remain_day)).append(vipInfo.expireDay).append(getString(R.string.editRepetition_personalized_day));
                        }
                        qcVipText.setText(builder);
                    }
                    if (TextUtils.isEmpty(vipInfo.vipId)) {//vip 但是没有 会员号
                        tvNo.setVisibility(View.GONE);
                        flGetVip.setVisibility(View.VISIBLE);
                        im_vip_image.setImageResource(R.drawable.vip_btn_text_4);
                        im_star.setImageResource(R.drawable.vip_icon_star_entranc2);
                        tvCountdown.setVisibility(View.GONE);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) im_vip_image.getLayoutParams();
                        layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 10);
                        layoutParams.rightMargin = DpPxConvertUtil.dip2px(context, 10);
                        im_vip_image.setLayoutParams(layoutParams);
                    } else {
                        tvNo.setVisibility(View.VISIBLE);
                        flGetVip.setVisibility(View.GONE);
                        //显示会员号
                        tvNo.setText(vipInfo.vipId);
                    }
                }
            }
        } else {//未登录的
            // With no VIP info, the card shows the unregistered state and the daily loading type
            // is set to 2, as for non-VIP users.
            qcVipText.setText(getString(R.string.myPage_unregistered));
            qcVipImage.setImageResource(R.drawable.vip_icon_vip);
            qcVipText.setVisibility(View.VISIBLE);
            tvNo.setVisibility(View.GONE);
            flGetVip.setVisibility(View.VISIBLE);
            UserInfoPref.getInstance().putDailyLoadingType(2);
        }
    }

    /**
     * Offer countdown from initVipData; every call with non-null info cancels it first, and
     * onDestroy cancels it too.
     */
    private CountDownTimer countDownTimer;


    /**
     * 加载激励视频广告
     */
    private void loadInspireVideo(String adId,boolean isSign) {

    }

    /**
     * 加载原生广告
     */
    private void loadNativeAd(String adId) {

    }


    private static final int MSG_INIT_AD = 0;

    private static final int AD_COUNT = 1;

}
