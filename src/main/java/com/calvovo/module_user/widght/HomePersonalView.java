/*
 * Builds the "mine" panel that a host screen shows through the `/mine/personal_view` route. `init`
 * must run first: it stores the context, inflates the layout, finds every view, wires clicks and
 * starts the first profile and VIP requests. The two network callbacks write into the views and
 * also cache values in `UserInfoPref`. `onClick` then reads the cached profile (`userMessage`) to
 * open pages, most of them only after a login check. `mUserVipInfo` and the single
 * `countDownTimer` carry VIP state between `initVipData`, `setNameplate`, `updateSkin` and
 * `cancelCountDown`, which the host calls later together with `onActivityResultListener` and
 * `setUnreadCount`.
 */
package com.calvovo.module_user.widght;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.HomeDrawerViewImpl;
import com.calvovo.lib_qccommon.manager.RedPointManager;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.SystemNameplateBean;
import com.calvovo.lib_qccommon.model.UnreadCountBean;
import com.calvovo.lib_qccommon.model.UserVipInfo;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.ui.LoadUrlFullScreenActivity;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.QcNoApplySkinImageView;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.lib_skinsupport.utils.SkinConstants;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.adapter.ViewHolder;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.module_user.ui.customization.CustomizationActivity;
import com.calvovo.module_user.ui.personmessage.PersonMessageActivity;
import com.calvovo.module_user.ui.remind.RemindActivity;
import com.calvovo.module_user.ui.safe.SafeActivity;
import com.calvovo.module_user.ui.setting.MySettingActivity;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Description：个人界面 ui交互逻辑
 *
 */

@Route(path = "/mine/personal_view")
public class HomePersonalView extends ViewHolder implements HomeDrawerViewImpl, View.OnClickListener {
    /**
     * Request code used when opening the profile editor; an OK result with this code makes
     * `onActivityResultListener` reload the profile.
     */
    private static final int PERSON_MESSAGE_REQUEST = 1;
    /**
     * Request codes for the customization and settings screens; `onActivityResultListener` has no
     * branch for them, so their results change nothing in this panel.
     */
    private static final int CHANGE_HOME_TAB = 9987;
    private static final int PERSON_MESSAGE_SETTING = 9988;
    /**
     * Profile from the latest successful `getUserinfo` response. It stays null until that arrives,
     * and the invite branch of `onClick` checks it before use.
     */
    private LoginMessage userMessage;//用户信息
    /**
     * Set by `getVipInfo` before `initVipData` runs; `setNameplate` returns early and `updateSkin`
     * uses the non-VIP colors while it is null.
     */
    private UserVipInfo mUserVipInfo;
    /**
     * Set when the invite entry is tapped before the profile has loaded; the profile callback then
     * opens the invite page and clears it.
     */
    private boolean isLoadMessageForSare = false;
    /**
     * Set in `init`; `startActivityNeedResult` casts it to `Activity`, so the host must pass an
     * Activity context.
     */
    private Context mContext;

    private QcNoApplySkinImageView iconIv;//头像
    private TextView nickNameTv;//昵称
    private TextView introTv;//个性签名
    private View imSetting;//设置

    private TextView tvMessage;//消息
    private LinearLayout llMessage;

    private ImageView imNew;//小红条
    private TextView tvVipText;//会员
    private View remindLy;//提醒（日程、习惯、倒数日、私人空间）
    private View qcForum;//社区
    private View lineForm;//社区横线

    private View featuresLy;//手机功能定制
    private View shareLy;//推荐好友
    private View ideaLy;//意见反馈
    private View tvHelp;//帮助
    private TextView mQcTvAppCount;
    private TextView mQcTvAppTitle;
    private View qc_ll_no_vip_bg;
    private TextView mQcTvAdviceUnreadCount;//消息反馈未读消息数
    private TextView tvAdviceUnreadCount;//消息反馈未读消息数
    private View mQcFlNotVip;
    private View mQcFlVip;
    private ImageView mQcImgVipLogo;
    private TextView mQcTvVipTime;
    private TextView mQcTvVipId;
    private View mQcTvPickVipId;
    private ImageView mQcImgNameplate;
    private View mQcImgVipStar;
    private ImageView mQcImgAvatar;
    private View mQcVAddition;
    private TextView mQcTvReward;
    private TextView tvCountdown;
    private ImageView im_vip_image;
    private ImageView im_star;
    /**
     * At most one timer is referenced here; `initVipData` cancels it before switching cards, and
     * `cancelCountDown` lets the host stop it.
     */
    private CountDownTimer countDownTimer;
    private View scrollview;
    /**
     * Becomes true the first time a profile response carries non-null data.
     */
    private boolean mHasLoadedOnce;

    @Override
    public View getView() {
        return mRootView;
    }

    /**
     * Null until `init` inflates the layout, so `getView` returns null if called before `init`.
     */
    private View mRootView;

    @Override
    public void init(Context context) {
        mContext = context;
        // With a null parent, the root's own layout attributes are not applied, and the container
        // the host adds it to decides its size.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_personal, null);
        iconIv = mRootView.findViewById(R.id.icon_iv);
        nickNameTv = mRootView.findViewById(R.id.nickname_tv);
        introTv = mRootView.findViewById(R.id.intro_tv);
        imSetting = mRootView.findViewById(R.id.im_setting);
        tvMessage = mRootView.findViewById(R.id.tv_message);
        llMessage = mRootView.findViewById(R.id.ll_message);
        imNew = mRootView.findViewById(R.id.im_new);
        tvVipText = mRootView.findViewById(R.id.tv_vip_text);
        remindLy = mRootView.findViewById(R.id.remind_ly);
        qcForum = mRootView.findViewById(R.id.qc_tv_forum);
        lineForm = mRootView.findViewById(R.id.line_form);
        tvHelp = mRootView.findViewById(R.id.tv_help);
        featuresLy = mRootView.findViewById(R.id.menu1);
        shareLy = mRootView.findViewById(R.id.menu2);
        ideaLy = mRootView.findViewById(R.id.menu3);
        mQcTvAppCount = mRootView.findViewById(R.id.qc_tv_app_count);
        mQcTvAppTitle = mRootView.findViewById(R.id.qc_tv_app_title);
        qc_ll_no_vip_bg = mRootView.findViewById(R.id.qc_ll_no_vip_bg);
        mQcTvAdviceUnreadCount = mRootView.findViewById(R.id.qc_tv_advice_unread_count);
        tvAdviceUnreadCount = mRootView.findViewById(R.id.tv_advise_unread);
        mQcFlNotVip = mRootView.findViewById(R.id.qc_fl_not_vip);
        mQcFlVip = mRootView.findViewById(R.id.qc_fl_vip);
        mQcImgVipLogo = mRootView.findViewById(R.id.qc_img_vip_logo);
        mQcTvVipTime = mRootView.findViewById(R.id.qc_tv_vip_time);
        mQcTvVipId = mRootView.findViewById(R.id.qc_tv_vip_id);
        mQcTvPickVipId = mRootView.findViewById(R.id.qc_tv_pick_vip_id);
        mQcImgNameplate = mRootView.findViewById(R.id.qc_img_nameplate);
        mQcImgVipStar = mRootView.findViewById(R.id.qc_img_vip_star);
        mQcImgAvatar = mRootView.findViewById(R.id.qc_img_avatar);
        mQcVAddition = mRootView.findViewById(R.id.qc_v_addition);
        mQcTvReward = mRootView.findViewById(R.id.qc_tv_reward);
        tvCountdown = mRootView.findViewById(R.id.tv_countdown);
        im_vip_image = mRootView.findViewById(R.id.im_vip_image);
        im_star = mRootView.findViewById(R.id.im_star);
        scrollview = mRootView.findViewById(R.id.qc_user_scrollview);
        // The provider reads the view's current width and height each time the outline is queried,
        // so the 10dp rounded corners follow later size changes; `setClipToOutline` is what makes
        // the content itself clip to that shape.
        qc_ll_no_vip_bg.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        DpPxConvertUtil.dip2px(mContext, 10));
            }
        });
        qc_ll_no_vip_bg.setClipToOutline(true);
        // Same 10dp rounded clipping for the VIP card as for the non-VIP background above.
        mQcFlVip.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        DpPxConvertUtil.dip2px(mContext, 10));
            }
        });
        mQcFlVip.setClipToOutline(true);
        mQcTvReward.setText(mContext.getResources().getString(R.string.reward_text));//开启捐赠
        // The member label is built by inserting the app name into a format string, so
        // translations control where the name appears.
        tvVipText.setText(String.format(BaseApplication.getStr(R.string.user_vip_member_format), mContext.getResources().getString(R.string.app_name)));
        // `setData` starts the network requests, whose callbacks write into the views found above,
        // so every `findViewById` has to come before it.
        setData();
        setListener();
        // The reward row is hidden unconditionally; its click listener, attached above, stays
        // registered.
        mRootView.findViewById(R.id.qc_ll_reward).setVisibility(View.GONE);
    }

    private void setData() {
        // Returns at once without a token, so logged-out users keep the layout's default texts and
        // images.
        loadPersonMessage();
        // The forum entry and its divider are shown together only when the config value is exactly
        // `"1"`; any other value, including null, hides both.
        qcForum.setVisibility("1".equals(Constant.systemConfig.getForumShow()) ? View.VISIBLE : View.GONE);
        lineForm.setVisibility("1".equals(Constant.systemConfig.getForumShow()) ? View.VISIBLE : View.GONE);
        // Sets the apps title from the current home tab configuration.
        changeAppShowType();
    }

    /**
     * Most views route to this class's `onClick`, which has the double-click guard; the help and
     * desktop entries get their own listeners and skip that guard.
     */
    private void setListener() {
        iconIv.setOnClickListener(this);
        remindLy.setOnClickListener(this);
        imSetting.setOnClickListener(this);
        featuresLy.setOnClickListener(this);
        shareLy.setOnClickListener(this);
        ideaLy.setOnClickListener(this);
        llMessage.setOnClickListener(this);

        mRootView.findViewById(R.id.menu4).setOnClickListener(this);
        mRootView.findViewById(R.id.qc_tv_skin).setOnClickListener(this);
        mRootView.findViewById(R.id.qc_tv_forum).setOnClickListener(this);
        mRootView.findViewById(R.id.qc_tv_safe).setOnClickListener(this);
        mRootView.findViewById(R.id.qc_ll_all_app).setOnClickListener(this);
        mRootView.findViewById(R.id.qc_ll_reward).setOnClickListener(this);
        mRootView.findViewById(R.id.qc_tv_stable).setOnClickListener(this);
        mRootView.findViewById(R.id.qc_ll_open_vip).setOnClickListener(this);
        mQcTvPickVipId.setOnClickListener(this);
        mQcFlVip.setOnClickListener(this);
        mRootView.findViewById(R.id.qc_ll_no_vip);
        mQcFlNotVip.setOnClickListener(this);

        tvHelp.setOnClickListener(new View.OnClickListener() {//使用帮助
            @Override
            public void onClick(View v) {

                // Does nothing when `LoginUtils` reports no login.
                if (!LoginUtils.isLogin(mContext)) {
                    return;
                }
                Intent intent = new Intent(mContext, LoadUrlActivity.class);
                // The page URL is the configured help center address followed by the query string
                // built by `StringUtils.getUrlKeyAndValue`.
                intent.putExtra("url", Constant.systemConfig.getHelp().getHelpCenter() + StringUtils.getUrlKeyAndValue(mContext));
                intent.putExtra("title", BaseApplication.getStr(R.string.common_help));
                intent.putExtra("NO_TITLE", true);
                mContext.startActivity(intent);
            }
        });


        // Opens the desktop widget page without a login check; the fixed query marks the personal
        // page as both source and applet.
        mRootView.findViewById(R.id.tv_destop).setOnClickListener(new View.OnClickListener() {//桌面组件
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LoadUrlActivity.class);
                intent.putExtra("url", Constant.systemConfig.getDesktop().getWidgetAndroid()
                        + "?pageSource=personal&appletId=personal");
                intent.putExtra("title", BaseApplication.getStr(R.string.myPage_desktopWidgets));
                intent.putExtra("WHITE_STYPE", true);
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Drops a click that `PreventFastClickUtil` reports as too soon after the previous one,
        // for every branch below.
        if (PreventFastClickUtil.isDoubleClick()) {
            return;
        }
        int id = view.getId();
        // Branches by view id; most entries require login and return without feedback when the
        // check fails.
        if (id == R.id.icon_iv) {//头像登录
            if (!LoginUtils.isLogin(mContext)) {
                return;
            }
            Bundle bundle = new Bundle();
            // Passes the cached profile, which may still be null, and uses
            // `PERSON_MESSAGE_REQUEST` so a saved edit triggers a reload.
            bundle.putSerializable("user_message", userMessage);
            startActivityNeedResult(PersonMessageActivity.class, bundle, PERSON_MESSAGE_REQUEST);
        } else if (id == R.id.remind_ly) {//用户提醒
            if (!LoginUtils.isLogin(mContext)) {
                return;
            }
            Intent intent = new Intent(mContext, RemindActivity.class);
            mContext.startActivity(intent);
        } else if (id == R.id.menu1) {//手机功能定制
            // Opens customization for a result without any login check.
            startActivityNeedResult(CustomizationActivity.class, null, CHANGE_HOME_TAB);
        } else if (id == R.id.menu2) {//推荐好友
            if (!LoginUtils.isLogin(mContext)) {
                return;
            }
            // If the profile has not arrived, the page cannot be built yet, so the flag defers
            // opening it to the next successful profile response.
            if (userMessage != null) {
                Intent intentInvite = new Intent(mContext, LoadUrlActivity.class);
                intentInvite.putExtra("url", userMessage.getFriendShareCodePath() + StringUtils.getUrlKeyAndValue(mContext));
                intentInvite.putExtra("title", BaseApplication.getStr(R.string.myPage_InviteFriends));
                intentInvite.putExtra("color", R.color._6DBFFF);
                mContext.startActivity(intentInvite);
            } else {
                isLoadMessageForSare = true;
                loadPersonMessage();
            }
        } else if (id == R.id.menu3) {//意见反馈
            if (!LoginUtils.isLogin(mContext)) {
                return;
            }
            // Clears the badge here and zeroes the shared count, so a later `setUnreadCount` keeps
            // it hidden until `RedPointManager` reports new replies.
            mQcTvAdviceUnreadCount.setVisibility(View.INVISIBLE);
            mQcTvAdviceUnreadCount.setText("0");
            UnreadCountBean unreadCountBean = RedPointManager.getInstance().getUnreadCountBean();
            if (unreadCountBean != null) {
                unreadCountBean.adviceReplyUnreadCount = 0;
            }
            ARouter.getInstance().build("/mine/suggestion").navigation();
        } else if (id == R.id.im_setting) {//设置
            startActivityNeedResult(MySettingActivity.class, null, PERSON_MESSAGE_SETTING);
        } else if (id == R.id.ll_message) {//消息
            if (!LoginUtils.isLogin(mContext)) {
                return;
            }
            ARouter.getInstance().build("/mine/home").navigation();
        } else if (id == R.id.menu4) {//多平台
            if (!LoginUtils.isLogin(mContext)) {
                return;
            }
            ARouter.getInstance().build("/user/multi_platform").navigation();
        } else if (id == R.id.qc_tv_skin) {//皮肤商店
            // VIP users go straight to the skin chooser; others get the VIP feature video page
            // built from the cached feature list.
            if (UserInfoPref.getInstance().isVip()) {
                ARouter.getInstance().build("/user/skin_choose").withString("KEY_SKIN_KEY", "999")
                        .navigation();
            } else {
                String functionJson = UserInfoPref.getInstance().getVIPFunctionJson();
                // The `TypeToken` keeps the generic element type, so Gson builds
                // `PrerogativeListBean` items rather than plain maps.
                Type dataType = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
                }.getType();
                ArrayList<VipCenter.PrerogativeListBean> list = GsonUtils.getInstance().fromJson(functionJson, dataType);
                // A null or empty cached list means the tap does nothing.
                if (list != null && list.size() > 0) {
                    int currentIndex = 0;
                    // For an entry whose id equals `"2"` (ignoring case), the page opens with the
                    // whole list and that entry's index. For example, a match at position 3 passes
                    // `currentIndex` 3.
                    for (int i = 0; i < list.size(); i++) {
                        if ("2".equalsIgnoreCase(list.get(i).getId())) {
                            currentIndex = i;
                            ARouter.getInstance().build("/mine/vip_video")
                                    .withSerializable("videoPath", list)
                                    .withBoolean("showOpenVIP", true)
                                    .withString("Tracker", "customize_app")
                                    .withInt("currentIndex", currentIndex)
                                    .navigation();
                        }
                    }
                }
            }
        } else if (id == R.id.qc_tv_forum) {//社区
            ARouter.getInstance().build("/mine/forum_activity").navigation();
        } else if (id == R.id.qc_tv_safe) {//安全中心
            if (!LoginUtils.isLogin(mContext)) {
                return;
            }
            mContext.startActivity(new Intent(mContext, SafeActivity.class));
        } else if (id == R.id.qc_tv_help) {//帮助中心
            if (!LoginUtils.isLogin(mContext)) {
                return;
            }
            Intent intentHelp = new Intent(mContext, LoadUrlActivity.class);
            intentHelp.putExtra("url", Constant.systemConfig.getHelpCenter() + StringUtils.getUrlKeyAndValue(mContext));
            intentHelp.putExtra("title", BaseApplication.getStr(R.string.common_help));
            intentHelp.putExtra("WHITE_STYPE", true);
            mContext.startActivity(intentHelp);
        } else if (id == R.id.qc_ll_all_app) {//全部应用
            if (!LoginUtils.isLogin(mContext)) {
                return;
            }
            // The destination depends on whether the app center tab is currently in the home tab
            // list.
            boolean appTabShow = isAppTabShow();
            ARouter.getInstance().build(appTabShow ? "/main/fast_app" : "/main/more_application").navigation();
        } else if (id == R.id.qc_ll_reward) {//开启捐赠
            if (!LoginUtils.isLogin(mContext)) {
                return;
            }
            Intent intent = new Intent(mContext, LoadUrlFullScreenActivity.class);
            // The reward URL carries the stored token as a plain query parameter.
            intent.putExtra("url", Constant.systemConfig.getReward().getUrl2()
                    + "?token=" + UserInfoPref.getInstance().getToken());
            intent.putExtra("title", mContext.getResources().getString(R.string.reward_text));
            mContext.startActivity(intent);
        } else if (id == R.id.qc_tv_stable) {//软件稳定性公告
            if (!LoginUtils.isLogin(mContext)) {
                return;
            }
            ARouter.getInstance().build("/notice/app_stability").navigation();
        } else if (id == R.id.qc_ll_open_vip
                || id == R.id.qc_fl_vip
                || id == R.id.qc_ll_no_vip
                || id == R.id.qc_fl_not_vip) {
            // All four VIP card and button views lead to the same VIP home page with the `"my"`
            // tracker value.
            if (!LoginUtils.isLogin(mContext)) {
                return;
            }
            ARouter.getInstance().build("/mine/vip_home").withString("Tracker", "my").navigation();//开启会员
        } else if (id == R.id.qc_tv_pick_vip_id) {//提取专属id
            if (!LoginUtils.isLogin(mContext)) {
                return;
            }
            ARouter.getInstance().build("/mine/vip_sn").navigation();
        }
    }

    /**
     * 消息与意见反馈未读数显示
     */
    public void setUnreadCount() {
        // Reads the shared counts from `RedPointManager`; when no bean exists yet, every badge
        // keeps its current state.
        UnreadCountBean unreadCountBean = RedPointManager.getInstance().getUnreadCountBean();
        if (unreadCountBean != null) {
            if (unreadCountBean.myMsgUnreadCount <= 0) {
                tvMessage.setVisibility(View.GONE);
            } else {
                // The message badge caps at two digits and shows an ellipsis above 99: 42 shows
                // `"42"`, 150 shows `"···"`.
                tvMessage.setText(unreadCountBean.myMsgUnreadCount > 99 ? "···" : String.valueOf(unreadCountBean.myMsgUnreadCount));
                tvMessage.setVisibility(View.VISIBLE);
            }

            if (unreadCountBean.adviceReplyUnreadCount <= 0) {
                mQcTvAdviceUnreadCount.setVisibility(View.GONE);
                tvAdviceUnreadCount.setVisibility(View.GONE);
            } else {
                // The two advice badges cap differently. With 120 unread, `tvAdviceUnreadCount`
                // shows `"99"` while `mQcTvAdviceUnreadCount` shows `"···"`.
                tvAdviceUnreadCount.setText(unreadCountBean.adviceReplyUnreadCount > 99 ? "99" : String.valueOf(unreadCountBean.adviceReplyUnreadCount));
                tvAdviceUnreadCount.setVisibility(View.VISIBLE);
                mQcTvAdviceUnreadCount.setText(unreadCountBean.adviceReplyUnreadCount > 99 ? "···" : String.valueOf(unreadCountBean.adviceReplyUnreadCount));
                mQcTvAdviceUnreadCount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The next four `HomeDrawerViewImpl` callbacks have empty bodies, so host calls to them leave
     * this panel unchanged.
     */
    @Override
    public void setSelectPosition(int position) {

    }

    @Override
    public void setOnDrawerItemClickListener(OnDrawerItemClickListener onDrawerItemClickListener) {

    }

    @Override
    public void setUpSystemCalenderStatus() {

    }


    @Override
    public void setExtendsData(String result) {

    }

    @Override
    public void onActivityResultListener(int requestCode, int resultCode, Intent data) {
        // Results other than `RESULT_OK` are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return;
        // Only the profile editor code reloads data; code 2 opens the login route.
        if (requestCode == PERSON_MESSAGE_REQUEST) {//更新个人信息
            loadPersonMessage();
        } else if (requestCode == 2) {
            ARouter.getInstance().build("/login/loginoneactiivity").navigation();
        }
    }

    /**
     * The result is delivered to the hosting Activity's own `onActivityResult`, so this class sees
     * it only when the host forwards it to `onActivityResultListener`. Calls with a null context
     * or class do nothing.
     */
    public void startActivityNeedResult(Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        if (mContext != null && cls != null) {
            Intent intent = new Intent(mContext, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 网络获取登录用户信息
     */
    public void loadPersonMessage() {
        // With an empty or null token, neither the VIP nor the profile request is sent.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        // The VIP request is started alongside the profile request, so the two callbacks can
        // arrive in either order.
        getVipInfo();
        HttpUtils.createRetrofit(mContext, UserAPIService.API.class)
                .getUserinfo()
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
                    // Profile errors are ignored, and the views keep whatever they showed before.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {
                    }

                    @Override
                    public void onNext(BaseResult<LoginMessage> result) {
                        // On a successful result, `userMessage` is replaced even when the data is
                        // null; in that case a later invite tap starts another reload.
                        if (result.isSuccessful()) {
                            userMessage = result.getData();
                            if (userMessage != null) {
                                mHasLoadedOnce = true;
                                // Completes an invite tap made before the profile was available,
                                // then clears the flag so later reloads don't reopen the page.
                                if (isLoadMessageForSare) {
                                    Intent intentInvite = new Intent(mContext, LoadUrlActivity.class);
                                    intentInvite.putExtra("url", userMessage.getFriendShareCodePath() + StringUtils.getUrlKeyAndValue(mContext));
                                    intentInvite.putExtra("title", BaseApplication.getStr(R.string.myPage_InviteFriends));
                                    mContext.startActivity(intentInvite);
                                    isLoadMessageForSare = false;
                                }
                                // The whole profile is cached as JSON, and email and old mobile
                                // are stored separately, before any view is updated.
                                UserInfoPref.getInstance().putUserMessage(GsonUtils.getInstance().getGson().toJson(userMessage));
                                UserInfoPref.getInstance().putEmail(userMessage.getEmail());
                                UserInfoPref.getInstance().putOldMobile(userMessage.getOldMobile());
                                // The user name takes priority over the nickname. If both are
                                // empty, the text view and the stored nickname keep their previous
                                // values.
                                if (!TextUtils.isEmpty(userMessage.getUserName())) {
                                    nickNameTv.setText(userMessage.getUserName());
                                    UserInfoPref.getInstance().putNickName(userMessage.getUserName());
                                } else if (!TextUtils.isEmpty(userMessage.getNickName())) {
                                    nickNameTv.setText(userMessage.getNickName());
                                    UserInfoPref.getInstance().putNickName(userMessage.getNickName());
                                }
                                if (!TextUtils.isEmpty(userMessage.getSignature())) {
                                    introTv.setText(userMessage.getSignature());
                                } else {
                                    introTv.setText("");
                                }
                                // Without an image URL, gender `"1"` and `"0"` pick the bundled
                                // avatars; any other value leaves the current image in place.
                                if (!TextUtils.isEmpty(userMessage.getUserImage())) {
                                    GlideImageUtil.loadImageFromIntenetCircle(userMessage.getUserImage(), iconIv);
                                    UserInfoPref.getInstance().putUserImage(userMessage.getUserImage());
                                } else {
                                    if ("1".equals(userMessage.getGender())) {
                                        iconIv.setImageResource(R.drawable.uc_avatar_boy);
                                    } else if ("0".equals(userMessage.getGender())) {
                                        iconIv.setImageResource(R.drawable.uc_avatar_girl);
                                    }
                                }
                                // Shows the subscribed count through a format string, or clears
                                // the text when the count is empty.
                                if (!TextUtils.isEmpty(userMessage.getSubscribeCount())) {
                                    mQcTvAppCount.setText(String.format(BaseApplication.getStr(R.string.myPage_appsManagement_subscribedX), userMessage.getSubscribeCount()));
                                } else {
                                    mQcTvAppCount.setText("");
                                }

                            }
                        }
                    }
                });
    }

    public void getVipInfo() {
        HttpUtils.createRetrofit(mContext, BaseHttpService.API.class)
                .getUserVip()
                .subscribe(new BaseSubscriber<BaseResult<UserVipInfo>>() {
                    // VIP request failures are shown as a toast with the error message.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {
                        ToastUtils.show(error.getMessage());
                        error.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<UserVipInfo> result) {
                        if (result.isSuccessful()) {
                            // Stored before `initVipData` runs, because `setNameplate`, called
                            // inside it, reads `mUserVipInfo` and would return early otherwise.
                            mUserVipInfo = result.getData();
                            initVipData(result.getData());
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 根据会员状态显示不同UI
     *
     * @param userVipInfo
     */
    private void initVipData(UserVipInfo userVipInfo) {
        // Null data falls to the last branch, which shows the non-VIP card and stores daily
        // loading type 2.
        if (userVipInfo != null) {
            // The VIP flag and ad list are cached before any view changes; every non-VIP response
            // also forces daily loading type 2.
            UserInfoPref.getInstance().putIsVip(userVipInfo.isVip);
            UserInfoPref.getInstance().putUserAdList(GsonUtils.getInstance().getGson().toJson(userVipInfo.adList));
            if (!userVipInfo.isVip) {
                UserInfoPref.getInstance().putDailyLoadingType(2);
            }
            // The small red marker is shown only to users who have never been VIP.
            if (!userVipInfo.everVip) {
                imNew.setVisibility(View.VISIBLE);
            } else {
                imNew.setVisibility(View.GONE);
            }
            // The VIP card requires both a non-empty id and `vipState` true; `isVip` alone does
            // not select it.
            if (!TextUtils.isEmpty(userVipInfo.id) && (userVipInfo.vipState)) {
                // Stops any non-VIP offer countdown so it stops updating views on the card that is
                // about to be hidden.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                nickNameTv.setTextColor(Color.WHITE);
                introTv.setTextColor(Color.parseColor("#CCFFFFFF"));
                introTv.setHintTextColor(Color.parseColor("#CCFFFFFF"));
                mQcFlVip.setVisibility(View.VISIBLE);
                mQcFlNotVip.setVisibility(View.GONE);
                // Lifetime VIP uses a wrap-content logo and hides the expiry line; fixed-term VIP
                // uses a 37x18dp logo and shows it.
                if (userVipInfo.allLifeVip) {

                    mQcImgVipLogo.setImageResource(R.drawable.vip_icon_lifevip);
                    mQcImgVipLogo.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mQcImgVipLogo.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mQcTvVipTime.setVisibility(View.GONE);
                    setNameplate();
                } else {
                    mQcImgVipLogo.setImageResource(R.drawable.vip_icon_vip);
                    mQcImgVipLogo.getLayoutParams().width = DpPxConvertUtil.dip2px(mContext, 37);
                    mQcImgVipLogo.getLayoutParams().height = DpPxConvertUtil.dip2px(mContext, 18);
                    mQcTvVipTime.setVisibility(View.VISIBLE);
                    // A negative `expireDay` means expired: the overdue nameplate and the expired
                    // text replace the date line.
                    if (userVipInfo.expireDay < 0) {
                        mQcImgNameplate.setImageResource(R.drawable.img_vip_card_overdue_default);
                        mQcTvVipTime.setText(R.string.myPage_expired);//已过期
                    } else {
                        setNameplate();

                        // Only the end time feeds the text, which is the due label plus the date
                        // as `yyyy/MM/dd`. The suffix depends on `expireDay`: 0 adds "valid
                        // today"; 1 to 7 adds the remaining count, so 5 gives the date, the remain
                        // label, "5" and the day word; above 7 adds nothing.
                        DateTime vipEndTime = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(userVipInfo.vipEndTime));
                        DateTime vipStarTime = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(userVipInfo.vipStartTime));
                        StringBuilder vipTimeBuilder = new StringBuilder(BaseApplication.getStr(R.string.myPage_dueYyyyMmDd));//到期
                        vipTimeBuilder.append(vipEndTime.toString("yyyy/MM/dd"));
                        if (userVipInfo.expireDay == 0) {
                            vipTimeBuilder.append(BaseApplication.getStr(R.string.user_vip_valid_today));//(今日有效)
                        } else if (userVipInfo.expireDay <= 7) {
                            vipTimeBuilder.append(BaseApplication.getStr(R.string.user_vip_remain_day));//(剩余
                            vipTimeBuilder.append(userVipInfo.expireDay);
                            vipTimeBuilder.append(BaseApplication.getStr(R.string.editRepetition_personalized_day));
                            // The smaller 8sp size is applied only in the one-to-seven-day case.
                            mQcTvVipTime.setTextSize(8);
                        }
                        mQcTvVipTime.setText(vipTimeBuilder);
                    }
                }
                // Without a VIP id, the star and the pick-id entry are shown instead of the id
                // text.
                if (TextUtils.isEmpty(userVipInfo.vipId)) {
                    mQcImgVipStar.setVisibility(View.VISIBLE);
                    mQcTvVipId.setVisibility(View.GONE);
                    mQcTvPickVipId.setVisibility(View.VISIBLE);
                } else {
                    mQcImgVipStar.setVisibility(View.GONE);
                    mQcTvPickVipId.setVisibility(View.GONE);
                    mQcTvVipId.setVisibility(View.VISIBLE);
                    mQcTvVipId.setText(userVipInfo.vipId);
                }
            } else {
                mQcFlVip.setVisibility(View.GONE);
                mQcFlNotVip.setVisibility(View.VISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // With no limited offer, the button shows the third text image and the regular
                // star, hides the countdown and uses 10dp side margins.
                if (!userVipInfo.isShowLimit) {
                    im_vip_image.setImageResource(R.drawable.vip_btn_text_3);
                    im_star.setImageResource(R.drawable.vip_icon_star_entranc2);
                    tvCountdown.setVisibility(View.GONE);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) im_vip_image.getLayoutParams();
                    marginLayoutParams.leftMargin = DpPxConvertUtil.dip2px(mContext, 10);
                    marginLayoutParams.rightMargin = DpPxConvertUtil.dip2px(mContext, 10);
                    im_vip_image.setLayoutParams(marginLayoutParams);
                } else {
                    // The countdown layout is used only with a positive number of seconds; a
                    // limited offer with 0 or fewer seconds falls to the no-timer layout below.
                    if (userVipInfo.limitSeconds > 0) {//限时倒计时
                        tvCountdown.setVisibility(View.VISIBLE);
                        im_vip_image.setImageResource(R.drawable.vip_btn_text_2);
                        if (!TextUtils.isEmpty(userVipInfo.allLifeVipCornerIcon)) {
                            GlideImageUtil.loadImageFromIntenet(userVipInfo.allLifeVipCornerIcon, im_star);
                        } else {
                            im_star.setImageResource(R.drawable.vip_btn_sale);
                        }
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) im_vip_image.getLayoutParams();
                        marginLayoutParams.leftMargin = DpPxConvertUtil.dip2px(mContext, 4);
                        marginLayoutParams.rightMargin = DpPxConvertUtil.dip2px(mContext, 10);
                        im_vip_image.setLayoutParams(marginLayoutParams);
                        // The timer runs for `limitSeconds * 1000` ms and ticks every 1000 ms.
                        // With 90 seconds, the first ticks show about 90 and count down, since the
                        // milliseconds are divided by 1000 and rounded down before
                        // `StringUtils.getCountTimeByLong` formats them.
                        countDownTimer = new CountDownTimer(userVipInfo.limitSeconds * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                long countdown = millisUntilFinished / 1000;
                                tvCountdown.setText(StringUtils.getCountTimeByLong(countdown));
                            }

                            @Override
                            public void onFinish() {
                                // When time runs out, the button returns to exactly the no-offer
                                // state: third text image, regular star, hidden countdown and 10dp
                                // margins.
                                im_vip_image.setImageResource(R.drawable.vip_btn_text_3);
                                im_star.setImageResource(R.drawable.vip_icon_star_entranc2);
                                tvCountdown.setVisibility(View.GONE);
                                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) im_vip_image.getLayoutParams();
                                marginLayoutParams.leftMargin = DpPxConvertUtil.dip2px(mContext, 10);
                                marginLayoutParams.rightMargin = DpPxConvertUtil.dip2px(mContext, 10);
                                im_vip_image.setLayoutParams(marginLayoutParams);
                            }
                        }.start();
                    } else {
                        // Limited offer without time left: no timer is created, the first text
                        // image is shown, and the corner icon comes from the server URL or a
                        // bundled fallback.
                        tvCountdown.setVisibility(View.GONE);
                        im_vip_image.setImageResource(R.drawable.vip_btn_text_1);
                        if (!TextUtils.isEmpty(userVipInfo.allLifeVipCornerIcon)) {
                            GlideImageUtil.loadImageFromIntenet(userVipInfo.allLifeVipCornerIcon, im_star);
                        } else {
                            im_star.setImageResource(R.drawable.vip_btn_sale);
                        }
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) im_vip_image.getLayoutParams();
                        marginLayoutParams.leftMargin = DpPxConvertUtil.dip2px(mContext, 10);
                        marginLayoutParams.rightMargin = DpPxConvertUtil.dip2px(mContext, 10);
                        im_vip_image.setLayoutParams(marginLayoutParams);
                    }
                }
            }
        } else {
            mQcFlVip.setVisibility(View.GONE);
            mQcFlNotVip.setVisibility(View.VISIBLE);
            UserInfoPref.getInstance().putDailyLoadingType(2);
        }
    }

    /**
     * Walks the current home tab list and returns true at the first app center entry, or false
     * when the list has none.
     */
    private boolean isAppTabShow() {
        List<HomeTab> homeTabList = CustomTabUtil.getDynamicHomeTabCompatibleOldVersion();

        boolean isShowAppTab = false;
        for (HomeTab homeTab : homeTabList) {
            //appId=9993为app中心
            if ("9993".equals(homeTab.appId)) {
                isShowAppTab = true;
                break;
            }
        }
        return isShowAppTab;
    }

    /**
     * The title reflects the tab configuration as of this call, so it has to be called again after
     * the tabs change.
     */
    public void changeAppShowType() {
        boolean appTabShow = isAppTabShow();
        mQcTvAppTitle.setText(BaseApplication.getStr(appTabShow ? R.string.application_applicationManagement : R.string.myPage_moreApps));//全部应用  ：  更多应用
    }

    /**
     * Does nothing before VIP info arrives. When expired, it shows the overdue image; otherwise it
     * shows the cached nameplate, loaded from a bundled drawable found by name for the default, or
     * from the user nameplate path plus file name, with a corner radius of 6.
     */
    private void setNameplate() {
        if (mUserVipInfo == null) return;
        if (mUserVipInfo.expireDay < 0) {
            mQcImgNameplate.setImageResource(R.drawable.img_vip_card_overdue_default);
        } else {
            SystemNameplateBean cacheNameplate = SkinCacheLogicUtil.getCacheNameplate();
            if (cacheNameplate.isDefault) {
                GlideImageUtil.loadImageFromResourceCenterCropRadius(QcResourceUtil.getDrawableIdByName(mContext, cacheNameplate.skinImg), mQcImgNameplate, 6);
            } else {
                GlideImageUtil.loadImageFromInternetCenterCropRadius(SkinConstants.getUserNameplatePath(mContext) + cacheNameplate.skinImg, mQcImgNameplate, 6);
            }
        }
    }

    /**
     * The avatar frame comes from the cached theme only when it is not the default and contains
     * `theme_avatar_dec.png`; in every other case the background is cleared.
     */
    private void setAvatar() {
        SkinThemeBean cacheTheme = SkinCacheLogicUtil.getCacheTheme();
        if (cacheTheme.isDefault) {
            mQcImgAvatar.setBackground(null);
        } else {
            if (cacheTheme.isResExist(mContext, "theme_avatar_dec.png")) {
                mQcImgAvatar.setBackground(new BitmapDrawable(mContext.getResources(), cacheTheme.getRealBitmapByType(mContext, cacheTheme.getResNameByType(mContext, "theme_avatar_dec.png"), 4f)));
            } else {
                mQcImgAvatar.setBackground(null);
            }
        }
    }

    /**
     * Users who were ever VIP keep white text; for others, `b` true selects black text and
     * translucent black hints. The drawable and alpha arguments are not read.
     */
    public void updateSkin(Drawable drawable, boolean b, Float alpha) {
        if (mUserVipInfo != null && mUserVipInfo.everVip) {
            nickNameTv.setTextColor(Color.WHITE);
            introTv.setTextColor(Color.parseColor("#CCFFFFFF"));
            introTv.setHintTextColor(Color.parseColor("#CCFFFFFF"));
        } else {
            nickNameTv.setTextColor(b ? Color.BLACK : Color.WHITE);
            introTv.setTextColor(b ? Color.parseColor("#CC000000") : Color.parseColor("#CCFFFFFF"));
            introTv.setHintTextColor(b ? Color.parseColor("#CC000000") : Color.parseColor("#CCFFFFFF"));
        }
        SkinThemeBean cacheTheme = SkinCacheLogicUtil.getCacheTheme();
        // The scroll view's bottom padding equals the tab bar height, taken from resources for the
        // default theme or from the theme otherwise.
        int tabBarHeight = cacheTheme.isDefault ? mContext.getResources().getDimensionPixelSize(R.dimen.home_bottom_bar_height)
                : cacheTheme.getTabBarHeight(mContext);
        scrollview.setPadding(0, 0, 0, tabBarHeight);
        // Refreshes the nameplate and avatar frame for the new theme, then reapplies the dynamic
        // skin to the tagged views under the root.
        setNameplate();
        setAvatar();
        SkinDynamicUtil.findAllTaggedViewAndApplyDynamicSkin(mRootView);
    }

    /**
     * A `CountDownTimer` keeps ticking until cancelled, so the host calls this to stop view
     * updates. Before `init` (null context) it does nothing.
     */
    public void cancelCountDown() {
        if (mContext != null && countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
