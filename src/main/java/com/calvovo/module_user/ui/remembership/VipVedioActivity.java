/*
 * Plays the VIP privilege videos passed in by the caller, one VipVedioFragment per item, in a
 * ViewPager with a scaling page transformer. Intent extras drive it: "videoPath" gives the items,
 * "currentIndex" the starting page, "showOpenVIP" the open-VIP button, "appId" the applet whose
 * trial is checked, and "Tracker" the value forwarded to the VIP home page. The trial flow runs
 * checkInTry, then the trial button, then the confirm dialog, then tryFreeRequest, which closes
 * the screen on success. EventBus registration lasts from setUpDatas to onDestroy.
 */
package com.calvovo.module_user.ui.remembership;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.adapter.BasicFragmentPagerAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.ShortcutUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.TryFreeBean;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：会员视频播放
 */
@Route(path = "/mine/vip_video")
public class VipVedioActivity extends BaseTitleActivity {

    private ViewPager mViewPager;
    private BasicFragmentPagerAdapter mPagerAdapter;
    /**
     * Items from the "videoPath" extra, in page order. mFragments is built from this list, index
     * for index.
     */
    protected ArrayList<VipCenter.PrerogativeListBean> mVideoPaths = new ArrayList<>();
    private ArrayList<Fragment> mFragments;
    /**
     * The page the activity opened on. It is not updated on swipes, so the trial button stays tied
     * to that starting page.
     */
    protected int currentIndex = 0;
    private String mTracker = "";
    private View openVipView;
    private ImageView im_close;
    private String appId;
    /**
     * Set only by checkInTry, from the server's status. onPageSelected uses it to decide whether
     * the trial button reappears.
     */
    private boolean showTryFree = false;//是否显示免费试用
    private TextView btnTryFree;
    /**
     * Null until checkInTry succeeds. showTryFreeNoticeDialog reads trialDay and content from it.
     */
    private TryFreeBean tryFreeBean;
    private LitPgNoticeApi tryFreeConfirmDialog;

    @Override
    protected void setUpViews() {
        if (getIntent().hasExtra("Tracker")) {
            mTracker = getIntent().getStringExtra("Tracker");
        }
        im_close = findViewById(R.id.im_close);
        mViewPager = findViewById(R.id.mViewPager);
        openVipView = findViewById(R.id.open_vip_tv);
        btnTryFree = findViewById(R.id.tv_btn_try);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        // The pager width is the screen width minus 121 dp. The height keeps a 270:390 ratio and
        // adds 90 dp. Example: on a 1080 px screen where 121 dp is 363 px and 90 dp is 270 px, the
        // width is 717 px. The height is 717*390/270 = 1035 with integer division, plus 270,
        // giving 1305 px.
        params.width = AppUtil.getScreenWidth(context) - DpPxConvertUtil.dip2px(context, 10 + 55 + 56);
        params.height = params.width * 390 / 270 + DpPxConvertUtil.dip2px(context, 50 + 12 + 28);
        mViewPager.setLayoutParams(params);
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_vip_player;
    }

    @Override
    protected void setUpDatas() {
        EventBus.getDefault().register(this);

        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        boolean showOpenVip = getIntent().getBooleanExtra("showOpenVIP", false);
        appId = getIntent().getStringExtra("appId");
        // The trial check runs only when an applet id was passed; without one the trial button
        // keeps its layout visibility.
        if(!TextUtils.isEmpty(appId)){
            checkInTry(appId);
        }
        if (showOpenVip) {
            openVipView.setVisibility(View.VISIBLE);
            // The close button sits at a 72 dp top margin when the open-VIP button is shown, and
            // at 28 dp otherwise. Layout params without margins are left unchanged.
            ViewGroup.LayoutParams layoutParams = im_close.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = DpPxConvertUtil.dip2px(context, 72);
            }

        } else {
            ViewGroup.LayoutParams layoutParams = im_close.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = DpPxConvertUtil.dip2px(context, 28);
            }
        }

        ScaleInTransformerVip scaleInTransformer = new ScaleInTransformerVip();
        //缩放过渡
        mViewPager.setPageTransformer(true, scaleInTransformer);
        mViewPager.setPageMargin(DpPxConvertUtil.dip2px(context, 20));//图片间页面

        // The "videoPath" extra must be present, because addAll on a null list throws.
        ArrayList<VipCenter.PrerogativeListBean> videoPaths = (ArrayList<VipCenter.PrerogativeListBean>) getIntent().getSerializableExtra("videoPath");
        mVideoPaths.addAll(videoPaths);
        mFragments = new ArrayList<>();
        for (VipCenter.PrerogativeListBean path : mVideoPaths) {
            mFragments.add(VipVedioFragment.getInstance(path));
        }
        mPagerAdapter = new BasicFragmentPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setFragments(mFragments);
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so neighbouring fragments
        // are not rebuilt while the user swipes.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(currentIndex);

    }

    /**
     * 试用
     * @param appletId
     */
    private void checkInTry(String appletId) {
        Map<String, String> params = new HashMap<>();
        params.put("appletId", appletId);
        HttpUtils.createRetrofit(getApplicationContext(), UserAPIService.API.class).
                checkTryFree(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<TryFreeBean>>() {
                    @Override
                    public void onNext(BaseResult<TryFreeBean> resultBaseResult) {
                        if (resultBaseResult.isSuccessful()) {
                            tryFreeBean = resultBaseResult.getData();
                            // A successful response with no body leaves showTryFree false and the
                            // button untouched.
                            if(tryFreeBean == null) return;
                            showTryFree = tryFreeBean.status == TryFreeBean.Status.on;
                            btnTryFree.setVisibility(showTryFree ? View.VISIBLE : View.GONE);
                            // trialDay fills the day count in android_TryForXdays. The same text
                            // reappears in the confirm dialog title.
                            btnTryFree.setText(String.format(getString(R.string.android_TryForXdays), tryFreeBean.trialDay));
                        } else {
                            ToastUtils.showLong(resultBaseResult.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void setListenner() {
        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        openVipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that comes too soon after the previous one, so a double tap does
                // not open the VIP home page twice.
                if (!PreventFastClickUtil.isNotFastClick()) return;
                ARouter.getInstance().build("/mine/vip_home")
                        .withString("Tracker", mTracker)//mTracker上一页的Tracker
                        .navigation();
                context.finish();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The trial button shows only on the starting page, and only when the trial is
                // available.
                if (position == currentIndex && showTryFree) {
                    btnTryFree.setVisibility(View.VISIBLE);
                } else {
                    btnTryFree.setVisibility(View.GONE);
                }
                // Every other page that implements OnViewPagerChangeListener is told the selection
                // moved. For example, selecting page 2 of 4 notifies pages 0, 1 and 3.
                for (int i = 0; i < mFragments.size(); i++) {
                    if (i != position) {
                        if (mFragments.get(i) instanceof OnViewPagerChangeListener) {
                            ((OnViewPagerChangeListener) mFragments.get(i)).onPagerChange();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        btnTryFree.setOnClickListener(view -> {
            showTryFreeNoticeDialog();
        });
    }

    /**
     * 弹窗
     */
    private void showTryFreeNoticeDialog() {
        // A new dialog is obtained on each tap and stored in tryFreeConfirmDialog, so the dismiss
        // calls act on the latest one. The left button starts the trial; the right button only
        // dismisses.
        tryFreeConfirmDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(this, DialogType.LIT_PG_NOTICE);
        tryFreeConfirmDialog.onSetListener(new LitPgNoticeListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onLeftClick() {
                tryFreeRequest();
            }

            @Override
            public void onRightClick() {
                if(tryFreeConfirmDialog != null){
                    tryFreeConfirmDialog.onDismiss();
                }
            }

            @Override
            public void onConfirmClick(Object values) {

            }
        });
        tryFreeConfirmDialog.setCanceledOnTouch(false);
        tryFreeConfirmDialog.setTitleText(ShortcutUtils.getAppletNameByAppId(appId) + "：" + String.format(getString(R.string.android_TryForXdays), tryFreeBean.trialDay));
        if(!TextUtils.isEmpty(tryFreeBean.content)){
            // Carriage returns are dropped and line feeds become <br/>, so "a\r\nb" becomes
            // "a<br/>b".
            tryFreeConfirmDialog.setContentText(tryFreeBean.content.replaceAll("\r","").replaceAll("\n","<br/>"));
        }
        tryFreeConfirmDialog.setLeftBtnText(getString(R.string.android_StartTrial));
        tryFreeConfirmDialog.setBtnVertical();
        tryFreeConfirmDialog.setContentGravity(Gravity.CENTER);
        tryFreeConfirmDialog.setLeftBtnTextColor(Color.parseColor("#74430E"));
        tryFreeConfirmDialog.setLeftBtnBackground(getResources().getDrawable(R.drawable.shape_ffe9c893_fill_22));
        tryFreeConfirmDialog.setRightBtnText(getString(R.string.comm_cancel));
        tryFreeConfirmDialog.setRightBtnTextColor(Color.parseColor("#803c3c3c"));
        tryFreeConfirmDialog.onShow("");
    }

    /**
     * 开启试用
     */
    private void tryFreeRequest(){
        Map<String, String> params = new HashMap<>();
        params.put("appletId", appId);
        HttpUtils.createRetrofit(this, UserAPIService.API.class).
                requestTryFree(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult resultBaseResult) {
                        if (resultBaseResult.isSuccessful()) {
                            ToastUtils.show(R.string.try_free_success);
                            if(tryFreeConfirmDialog != null){
                                tryFreeConfirmDialog.onDismiss();
                            }
                            finish();
                        } else {
                            ToastUtils.showLong(resultBaseResult.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in setUpDatas, so a destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Implemented by pages that must react when another page becomes selected. onPageSelected
     * calls it on each page that is not selected.
     */
    public interface OnViewPagerChangeListener {
        void onPagerChange();
    }

    /**
     * Closes the screen when the recharge-success tag arrives; the tag is compared without regard
     * to case.
     */
    @Subscribe
    public void onEvent(String eventTag) {
        if ("EVENT_KEY_REFRESH_VIP_RECHARGE_SUCCESS".equalsIgnoreCase(eventTag)) {
            finish();
        }
    }
}
