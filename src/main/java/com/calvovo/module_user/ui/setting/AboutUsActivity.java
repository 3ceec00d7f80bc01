package com.calvovo.module_user.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.UpdateBean;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.UpdateUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.module_user.R;
import com.calvovo.widget.toast.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AboutUsActivity extends BaseTitleActivity {

    private TextView update;
    private LinearLayout goodpingjiaLinear;
    private LinearLayout updateLinear;
    private TextView updateText;
    private LinearLayout fuwuLinear,privacyLinear;
    private LinearLayout programLinear;
    private ImageView im_logo;
    private TextView mQcTvCopyright;
    /**
     * Created the first time it is needed and reused by later events; onActivityResult dismisses
     * it once permission is granted.
     */
    private CommonDialog baseNoticeDialog;
    /**
     * The "url" value from the latest matching event; onActivityResult builds the File to install
     * from it.
     */
    private String fileString;
    /**
     * The latest UpdateBean from either check; it stays null until a check calls back.
     */
    private UpdateBean result;
    @Override
    protected void setUpViews() {
        update = findViewById(R.id.publish_metting_show);
        goodpingjiaLinear = findViewById(R.id.goodpingjia_linear);
        updateLinear = findViewById(R.id.update_linear);
        updateText = findViewById(R.id.update_text);
        fuwuLinear = findViewById(R.id.fuwu_linear);
        privacyLinear = findViewById(R.id.privacy_linear);
        im_logo=findViewById(R.id.im_logo);
        mQcTvCopyright = findViewById(R.id.qc_tv_copyright);
        programLinear = findViewById(R.id.program_linear);

    }

    @Override
    protected void setUpDatas() {
        // Paired with unregister in onDestroy so the subscriber is not left registered after the
        // activity is gone.
        EventBus.getDefault().register(this);
        mTitle.setText(R.string.myPage_settings_aboutUs);
        update.setText(String.format(getString(R.string.settings_aboutus_versionNumber), AppUtil.getVersionName(context)));
        im_logo.setImageBitmap(BitmapUtil.getRoundedCornerBitmap(BitmapUtil.decodeResource(context,R.drawable.ic_launcher),30));
        mQcTvCopyright.setText("Copyright © " + "2020" + " " + getString(R.string.app_name) + " All Rights Reserved");
        UpdateUtils.checkUpdate(AboutUsActivity.this, false, new UpdateUtils.OnUpdateListener() {
            @Override
            public void hasUpdate(UpdateBean bean, boolean force) {
                result = bean;
                // The latest-version text is set only when an update is needed; otherwise the
                // layout's default text stays.
                if(bean.isNeedUpdate()) {
                    updateText.setText(String.format(getString(R.string.user_latest_version_value),bean.getVersionCode()));
                }
            }
        });
    }

    @Override
    protected void setListenner() {
        goodpingjiaLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If no app handles the market: link, startActivity throws, and the catch
                    // shows a toast asking the user to install an app store.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent appMarket = new Intent(Intent.ACTION_VIEW, uri);
                    appMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(appMarket);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(getString(R.string.user_tips_install_app_store_first));
                }
            }
        });
        fuwuLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoadUrlActivity.class);
                intent.putExtra("url", Constant.systemConfig.getRegisterAgreement());
                intent.putExtra("title", getString(R.string.settings_aboutus_serviceAgreement));
                startActivity(intent);
            }
        });
        privacyLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoadUrlActivity.class);
                intent.putExtra("url", Constant.systemConfig.getUserPrivacyPolicy());
                intent.putExtra("title", getString(R.string.settings_aboutus_privacyProtectionPolicy));
                startActivity(intent);
            }
        });
        programLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoadUrlActivity.class);
                // Only this page also sets NO_TITLE false and WHITE_STYPE true for
                // LoadUrlActivity.
                intent.putExtra("url",Constant.systemConfig.getVersionH5());
                intent.putExtra("NO_TITLE",false);
                intent.putExtra("WHITE_STYPE",true);
                intent.putExtra("title", getString(R.string.settings_aboutus_functionsIntroduction));
                startActivity(intent);
            }
        });
        updateLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cached result that already needs an update opens the dialog with no new
                // request. Otherwise a fresh check runs, and its bean replaces result even when no
                // update is needed. Both calls pass "1", the same value the event handler requires
                // in apk_from.
                if(result!=null&&result.isNeedUpdate()){
                    UpdateUtils.buildUpdateDialog(AboutUsActivity.this,result,"1",false);
                }else {
                    UpdateUtils.checkUpdate(AboutUsActivity.this, true, new UpdateUtils.OnUpdateListener() {
                        @Override
                        public void hasUpdate(UpdateBean bean, boolean force) {
                            result=bean;
                            if(bean.isNeedUpdate()){
                              UpdateUtils.buildUpdateDialog(AboutUsActivity.this,bean,"1",false);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 matches the startActivityForResult call in the event handler. The result code is
        // ignored, and the permission itself is checked again instead.
        if (requestCode == 10086) {
            // canRequestPackageInstalls exists only from API 26 (O), hence the version guard here
            // and in the event handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    if (baseNoticeDialog != null) {
                        baseNoticeDialog.dismiss();
                    }
                    File file = new File(fileString);
                    UpdateUtils.installApk(context, file);
                }
            }
        }
    }
    @Subscribe
    public void uploadApkSucess(EventActionBean bean) {
        // Events with any other action key, and downloads whose apk_from is not "1", are ignored,
        // and fileString is left unchanged.
        if ("EVENT_KEY_UPLOAD_APK_SUCCESS".equals(bean.getAction_key())) {
            String apkFrom = (String) bean.getAction_data().get("apk_from");
            if ("1".equals(apkFrom)) {//前台弹出
                fileString = (String) bean.getAction_data().get("url");
                // Below O, or when install permission is already granted, this handler does
                // nothing after saving fileString.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!getPackageManager().canRequestPackageInstalls()) {
                        if (baseNoticeDialog == null) {
                            baseNoticeDialog = new CommonDialog(context);
                        }
                        // The title, text and buttons are set again on every show, so the reused
                        // dialog always shows the same prompt.
                        baseNoticeDialog.show();
                        baseNoticeDialog.setTitle(getString(R.string.user_warm_tips));
                        baseNoticeDialog.setContent(String.format(getString(R.string.user_tips_permit_install_app), getString(R.string.app_name)));
                        baseNoticeDialog.setRightTitle(getString(R.string.user_system_notice_dialog_open));
                        baseNoticeDialog.setLeftTitle(getString(R.string.comm_cancel));
                        baseNoticeDialog.setConfirm(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                startActivityForResult(intent, 10086);
                            }
                        });
                    }
                }
            }
        }
    }
}
