/*
 * Shows the user's VIP serial number screen. It fetches the user's VIP record from the server,
 * saves VIP status and the ad list to UserInfoPref, and fills in the number, the join date and the
 * texts of a hidden message. It also plays a planet animation chosen by language. setUpDatas
 * triggers getVipInfo, and the listeners wired in setListenner read views that setUpViews assigns.
 * Sharing renders a detached copy of the same layout to a JPEG and hands the bytes to
 * ShareActivity.
 */
package com.calvovo.module_user.ui.remembership;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.UserVipInfo;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.share.ImageType;
import com.calvovo.lib_qccommon.ui.share.ShareActivity;
import com.calvovo.lib_qccommon.ui.share.ShareDataBean;
import com.calvovo.lib_qccommon.ui.share.ShareType;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.ShotUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.ByteArrayOutputStream;

import org.joda.time.DateTime;

@Route(path = "/mine/vip_sn_show")
public class VipSnShowActivity extends BaseTitleActivity {
    private TextView mQcTvEggSmall;
    private TextView mQcTvVipId;
    private TextView mQcTvCreateTime;
    private View mQcLlEggBig;
    private TextView mQcTvEggTitle;
    private TextView mQcTvEggContent;
    private VipSnPopupWindow mVipSnPopupWindow;
    /**
     * Null until getVipInfo gets a successful response. The share button refuses to share while it
     * is null, because share() reads vipId from it.
     */
    private UserVipInfo mUserVipInfo;

    @Override
    protected void setUpViews() {
        // Posted instead of called directly, so the dark status bar is applied after the current
        // setup pass on the UI thread finishes.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarDarkMode(context);
            }
        });
        mTitle.setText(R.string.claimNum_claimed_navBar_title);
        mQcTvVipId = (TextView) findViewById(R.id.qc_tv_vip_id);
        mQcTvEggSmall = (TextView) findViewById(R.id.qc_tv_egg_small);
        mQcTvCreateTime = findViewById(R.id.qc_tv_create_time);
        mQcLlEggBig = findViewById(R.id.qc_ll_egg_big);
        mQcTvEggTitle = findViewById(R.id.qc_tv_egg_title);
        mQcTvEggContent = findViewById(R.id.qc_tv_egg_content);
        //标题图片
        TextView tvEnTitle = findViewById(R.id.tv_sign_title_en);
        // The two title elements are mutually exclusive: Chinese locales get the image title and
        // all others get the text title. share() repeats this choice on its copy of the layout.
        tvEnTitle.setVisibility(LanguageUtils.isChina() ? View.GONE : View.VISIBLE);
        ImageView ivSignTitle = findViewById(R.id.iv_sign_title);
        ivSignTitle.setVisibility(LanguageUtils.isChina() ? View.VISIBLE : View.GONE);
        //初始化svga动画
        SVGAImageView svgaImageView = findViewById(R.id.svga_vip_planet);
        String svgaName = !LanguageUtils.isChina()
                ? "fx_sgx_vip_plantet_en-US.svga"
                : "fx_sgx_vip_plantet.svga";
        SVGAParser parser = new SVGAParser(getApplicationContext());
        // Playback starts only once the parsed entity is delivered. On a decode error the view is
        // left without an animation, and the trailing lambda ignores the parser's extra callback.
        parser.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaImageView.setVideoItem(videoItem);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, (list) -> {});
    }

    @Override
    protected void setUpDatas() {
        getVipInfo();
    }

    @Override
    protected void setListenner() {
        findViewById(R.id.right_button_another).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers taps made before the request returns, or after it failed.
                if (mUserVipInfo == null) {
                    ToastUtils.show(getString(R.string.common_data_err));
                    return;
                }
                share();
            }
        });
        mQcTvEggSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the server sent neither a title nor a content text there is nothing to
                // reveal, so the panel stays hidden.
                if (TextUtils.isEmpty(mQcTvEggTitle.getText()) &&
                        TextUtils.isEmpty(mQcTvEggContent.getText())) {
                    return;
                }
                // Fades the message panel in, then fades it back out 2000 ms later. A second tap
                // inside that window starts another fade-in and queues another fade-out.
                mQcLlEggBig.animate().alpha(1.0f).start();

                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mQcLlEggBig != null) {
                            mQcLlEggBig.animate().alpha(0.0f).start();
                        }
                    }
                }, 2000);

            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVipSnPopupWindow();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_vip_sn_show;
    }


    /**
     * Shows a loading dialog and hides it on both the success path and the error path. A
     * successful result is stored before initVipData runs. A result flagged unsuccessful only
     * shows the server's message and leaves the screen unpopulated.
     */
    public void getVipInfo() {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .getUserVip()
                .subscribe(new BaseSubscriber<BaseResult<UserVipInfo>>() {
                    @Override
                    public void onNext(BaseResult<UserVipInfo> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            mUserVipInfo = result.getData();
                            initVipData(result.getData());
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                        responeThrowable.printStackTrace();
                    }
                });
    }

    /**
     * Preferences are written before the data is checked, so VIP status and the ad list are saved
     * even when the screen then closes because of missing fields.
     */
    private void initVipData(UserVipInfo data) {
        if (data != null) {
            UserInfoPref.getInstance().putIsVip(data.isVip);
            UserInfoPref.getInstance().putUserAdList(GsonUtils.getInstance().getGson().toJson(data.adList));
        }
        //非会员
        if (data != null) {
            // A missing record and a non-VIP record both store daily loading type 2. A VIP record
            // leaves the stored value unchanged.
            if (!data.isVip) {
                UserInfoPref.getInstance().putDailyLoadingType(2);
            }
        } else {
            UserInfoPref.getInstance().putDailyLoadingType(2);
        }
        // Without an id and a creation time there is nothing to show, so the user gets an error
        // toast and the activity closes.
        if (data == null || TextUtils.isEmpty(data.vipIdCreatedTime) || TextUtils.isEmpty(data.vipId)) {
            ToastUtils.show(getString(R.string.common_data_err));
            finish();
            return;
        }
        mQcTvVipId.setText(data.vipId);
        // The creation time arrives as a numeric string. It is parsed to a long and turned into a
        // DateTime by DateUtils, then formatted with the user_join_time_format pattern. The result
        // goes through UIAdapter.getDateFormat and is wrapped in user_join_format.
        DateTime time = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(data.vipIdCreatedTime));
        mQcTvCreateTime.setText(String.format(getString(R.string.user_join_format), UIAdapter.getDateFormat(time.toString(getString(R.string.user_join_time_format)))));
        // Each copywriting field replaces the layout's text only when it is non-empty; otherwise
        // the text the layout already holds stays.
        if (data.userVipIdCopywriting != null) {
            UserVipInfo.UserVipIdCopyWriteBean userVipIdCopywriting = data.userVipIdCopywriting;
            if (!TextUtils.isEmpty(userVipIdCopywriting.preview)) {
                mQcTvEggSmall.setText(userVipIdCopywriting.preview);
            }
            if (!TextUtils.isEmpty(userVipIdCopywriting.title)) {
                mQcTvEggTitle.setText(userVipIdCopywriting.title);
            }
            if (!TextUtils.isEmpty(userVipIdCopywriting.content)) {
                mQcTvEggContent.setText(userVipIdCopywriting.content);
            }
        }

    }

    private void showVipSnPopupWindow() {
        // Created on first use and reused afterwards.
        if (mVipSnPopupWindow == null) {
            mVipSnPopupWindow = new VipSnPopupWindow(context);
        }

        // Anchored to the top-right of the window, 8 dp in from the edge. It is pushed down by the
        // title bar's measured height, so it opens just beneath the bar.
        mVipSnPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, DpPxConvertUtil.dip2px(context, 8f), title.getMeasuredHeight());
    }

    /**
     * Requires mUserVipInfo to be non-null, which the share button's listener checks. Builds the
     * image from a freshly inflated copy of the layout instead of the live views, so only what is
     * set here appears: the language-matched title, the planet and star images, and the VIP id.
     */
    private void share() {
        View mShareView = LayoutInflater.from(context).inflate(R.layout.activity_vip_sn_show, null);
        // INVISIBLE keeps the title bar's space, so the rest of the layout sits where it does on
        // screen.
        mShareView.findViewById(com.calvovo.library.R.id.base_titleBar).setVisibility(View.INVISIBLE);
        TextView tvVipId = mShareView.findViewById(R.id.qc_tv_vip_id);
        View imgPlanet = mShareView.findViewById(R.id.qc_img_planet);
        View imgStars = mShareView.findViewById(R.id.qc_img_stars);
        //标题图片
        TextView tvEnTitle = mShareView.findViewById(R.id.tv_sign_title_en);
        tvEnTitle.setVisibility(LanguageUtils.isChina() ? View.GONE : View.VISIBLE);
        ImageView ivSignTitle = mShareView.findViewById(R.id.iv_sign_title);
        ivSignTitle.setVisibility(LanguageUtils.isChina() ? View.VISIBLE : View.GONE);
        imgPlanet.setVisibility(View.VISIBLE);
        imgStars.setVisibility(View.VISIBLE);
        tvVipId.setText(mUserVipInfo.vipId);
        //生成截图
        Bitmap dialyBitmap = ShotUtils.shotMesureInflateViewDialy(mShareView, null, null);
        Bundle bundle = new Bundle();
        ShareDataBean shareDataBean = new ShareDataBean();
        shareDataBean.setShareType(ShareType.SHARE_IMAGE);
        shareDataBean.setNeedSave(true);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Compressed to JPEG at quality 50 into an in-memory array. The bytes travel to
        // ShareActivity inside the ShareDataBean under the "BASE_BEAN" key, flagged as IMAGE_BYTE,
        // with saving and activity finishing requested.
        dialyBitmap.compress(Bitmap.CompressFormat.JPEG, 50, output);
        byte[] result = output.toByteArray();
        shareDataBean.setImageType(ImageType.IMAGE_BYTE);
        shareDataBean.setShareImagesByte(result);
        shareDataBean.setNeedFinishActivity(true);
        bundle.putParcelable("BASE_BEAN", shareDataBean);
        startActivity(ShareActivity.class, bundle);
    }
}
