/*
 * Lets the user choose, for either phone-call or SMS reminders, which of four importance and
 * urgency quadrants should trigger a reminder, and saves the choice to the server. setUpViews
 * binds the views. setUpDatas reads the reminder type and the remaining message count from the
 * extras, fetches the count if it is absent, and loads the saved quadrant settings. Taps toggle
 * the selected state of four icons; each tap first tries to add a contact and is blocked while the
 * count is unknown or zero. Leaving the screen sends all four icon states back and finishes. The
 * icons' selected flags are the shared store of the settings, and phoneCount decides whether taps
 * may change them.
 */
package com.calvovo.module_user.ui.noticesetting.noticetype;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.RemindType;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Uses the mTitle, back and context fields and the loading and permission helpers inherited from
 * BaseTitleActivity.
 */
public class PhoneOrSmsNoticeActivity extends BaseTitleActivity {
    /**
     * Values of the bundle "type" extra, which comeType is compared against; when saving, any
     * value other than PHONE_TYPE takes the SMS branch.
     */
    public static final int PHONE_TYPE = 0;
    public static final int SMS_TYPE = 1;

    /**
     * customType keys of the quadrant rows, used both to match rows on load and to build the four
     * rows on save.
     */
    public static final String important3config = "important3config";//重要紧急
    public static final String important2config = "important2config";//重要不紧急
    public static final String important1config = "important1config";//不重要紧急
    public static final String important0config = "important0config";//不重要不紧急

    /**
     * Tap targets for the four quadrants; each one toggles the same icon as the matching ivSelect.
     */
    private FrameLayout flImport1;//重要紧急
    private FrameLayout flImport2;//重要不紧急
    private FrameLayout flImport3;//不重要紧急
    private FrameLayout flImport4;//不重要不紧急
    /**
     * Containers resized in setUpWidght to half the width left after a 71 dp margin.
     */
    private FrameLayout ff1;//重要紧急
    private FrameLayout ff2;//重要不紧急
    private FrameLayout ff3;//不重要紧急
    private FrameLayout ff4;//不重要不紧急
    /**
     * The selected state of these four icons is the only record of each quadrant's setting, and it
     * is read back when saving.
     */
    private ImageView ivSelect;
    private ImageView ivSelect2;
    private ImageView ivSelect3;
    private ImageView ivSelect4;
    private TextView tvPhoneNum;//短信提醒剩余数
    private TextView tvGetMsg;//获取更多剩余数
    private TextView tvNoticeType;//通知类型说明
    private TextView tvNotice1;
    private TextView tvNotice2;
    private ImageView imImage;
    /**
     * Stays -1 until the extras are read, and stays -1 if the activity starts without extras.
     */
    private int comeType = -1;
    /**
     * Remaining message count as a string, taken from the extra or from the msgcount row; null
     * until one of them supplies it, and a null value blocks toggling.
     */
    private String phoneCount;
    private CommonDialog baseNoticeDialog;

    @Override
    protected int generateLayout() {
        return R.layout.activity_phone_or_sms_notice;
    }

    @Override
    protected void setUpDatas() {
        // Needs the views bound by setUpViews. The icons start unselected, so quadrants the server
        // does not return are saved as "0".
        Bundle bundle = getIntent().getExtras();
        ivSelect.setSelected(false);
        ivSelect2.setSelected(false);
        ivSelect3.setSelected(false);
        ivSelect4.setSelected(false);
        if (null != bundle) {
            comeType = bundle.getInt("type");
            // With a MESSAGE_COUNT extra the count is shown directly; without it the count comes
            // from the pattern request, and toggles stay blocked until that request returns.
            if(bundle.containsKey("MESSAGE_COUNT")){
                phoneCount = bundle.getString("MESSAGE_COUNT");
                if (!TextUtils.isEmpty(phoneCount)) {
                    tvPhoneNum.setText(String.format(getString(R.string.user_phone_message_left_count), phoneCount));
                }
            }else{
                loadGetWeixinSetting();
            }
            // Phone mode keeps the layout's default texts and queries with type "3"; SMS mode
            // swaps in the SMS texts and image and queries with type "2". The same type code is
            // sent again by loadFourXiangxianModify.
            if (comeType == PHONE_TYPE) {
                mTitle.setText(R.string.editMatter_mobileReminder);
                loadFourXiangxianSettig("3");
            } else if (comeType == SMS_TYPE) {
                mTitle.setText(R.string.user_message_notice);
                tvNoticeType.setText(R.string.user_tips_notice_type_title);
                tvNotice1.setText(R.string.user_tips_notice_type_content1);
                tvNotice2.setText(String.format(getString(R.string.user_tips_notice_type_content2), getString(R.string.app_name)));
                imImage.setImageResource(R.drawable.dxtx_img_one);
                loadFourXiangxianSettig("2");
            }
            // Runs only when extras exist, so without them neither the sizing nor the loading
            // happens.
            setUpWidght();
        }
    }

    @Override
    protected void setUpViews() {
        tvPhoneNum = findViewById(R.id.tv_phone_num);
        tvGetMsg = findViewById(R.id.tv_get_msg);
        tvNoticeType = findViewById(R.id.tv_noticeType);
        flImport1 = findViewById(R.id.fl_import1);
        ivSelect = findViewById(R.id.iv_select);
        flImport2 = findViewById(R.id.fl_import2);
        ff1 = findViewById(R.id.ff_1);
        ff2 = findViewById(R.id.ff_2);
        ff3 = findViewById(R.id.ff_3);
        ff4 = findViewById(R.id.ff_4);
        ivSelect2 = findViewById(R.id.iv_select2);
        flImport3 = findViewById(R.id.fl_import3);
        ivSelect3 = findViewById(R.id.iv_select3);
        flImport4 = findViewById(R.id.fl_import4);
        ivSelect4 = findViewById(R.id.iv_select4);
        tvNotice1 = findViewById(R.id.tv_notice1);
        tvNotice2 = findViewById(R.id.tv_notice2);
        imImage = findViewById(R.id.im_image);
    }

    @Override
    protected void setListenner() {
        // Every tap tries to add the contact first, whether or not the toggle is then allowed;
        // setSettingNotice returning true stops the toggle.
        flImport1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertContact();
                if (setSettingNotice()) return;
                setTextModified(ivSelect);
            }
        });

        flImport2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertContact();
                if (setSettingNotice()) return;
                setTextModified(ivSelect2);
            }
        });

        flImport3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertContact();
                if (setSettingNotice()) return;
                setTextModified(ivSelect3);
            }
        });

        flImport4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertContact();
                if (setSettingNotice()) return;
                setTextModified(ivSelect4);
            }
        });

        // Icon clicks do the same as the matching container click.
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertContact();
                if (setSettingNotice()) return;
                setTextModified(ivSelect);
            }
        });

        ivSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertContact();
                if (setSettingNotice()) return;
                setTextModified(ivSelect2);
            }
        });

        ivSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertContact();
                if (setSettingNotice()) return;
                setTextModified(ivSelect3);
            }
        });

        ivSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertContact();
                if (setSettingNotice()) return;
                setTextModified(ivSelect4);
            }
        });

        tvGetMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cached user JSON is the source of the share page URL; an empty cache makes
                // the tap do nothing.
                String userMessage = UserInfoPref.getInstance().getUserMessage();
                if (TextUtils.isEmpty(userMessage)) {
                    return;
                } else {
                    Type type = new TypeToken<LoginMessage>() {
                    }.getType();
                    LoginMessage loginMessage = GsonUtils.getInstance().getGson().fromJson(userMessage, type);
                    // If parsing gives null, a fresh user-info fetch opens the page instead and
                    // refreshes the cache.
                    if (null != loginMessage) {
                        Intent intent = new Intent(context, LoadUrlActivity.class);
                        intent.putExtra("url", loginMessage.getFriendShareCodePath());
                        intent.putExtra("title", String.format(getString(R.string.user_team_name), getString(R.string.app_name)));
                        startActivity(intent);
                    } else {
                        loadPersonMessage();
                    }
                }
            }
        });
        // The title bar back button and the system back both save before leaving. Any comeType
        // other than PHONE_TYPE, including -1, saves as type "2".
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comeType == PHONE_TYPE) {
                    loadFourXiangxianModify("3");
                } else {
                    loadFourXiangxianModify("2");
                }
            }
        });
    }

    /**
     * Returns true to block a toggle, after showing a toast with the reason. The first test passes
     * only when phoneCount is null, because isEmpty(null) is true and both parts must hold; an
     * empty string falls through to the next check. Example: "0" shows the zero-count toast and
     * blocks, while "5" returns false.
     */
    private boolean setSettingNotice() {
        if (TextUtils.isEmpty(phoneCount) && null == phoneCount) {
            ToastUtils.showCenter(getString(R.string.user_notice_data_load_failed));
            return true;
        }
        if ("0".equals(phoneCount)) {
            ToastUtils.showCenter(getString(R.string.user_notice_left_count_zero));
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour; the activity closes only when the save request
        // reports back.
        if (comeType == PHONE_TYPE) {
            loadFourXiangxianModify("3");
        } else {
            loadFourXiangxianModify("2");
        }
    }

    /**
     * Fetches the saved quadrant settings for one reminder type and sets each icon from the row
     * whose customType matches its key. Both callbacks hide the loading dialog.
     */
    private void loadFourXiangxianSettig(String type) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getRemindquadrant(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult<RemindType>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                ToastUtils.show(throwable.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResult<RemindType> baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    if (null != baseResult.getData()) {
                        RemindType re = baseResult.getData();
                        if (re != null) {
                            List<RemindType.RowsBean> rows = re.getRows();
                            if (rows != null && rows.size() > 0) {
                                // Each row is checked against all four keys. Rows with other keys
                                // are ignored, a missing key leaves its icon unselected, and with
                                // duplicate keys the last row wins.
                                for (RemindType.RowsBean b : rows) {
                                    if (important3config.equals(b.getCustomType())) {
                                        setTextModifiedShow(ivSelect, b.getCustomValue());
                                    }
                                    if (important2config.equals(b.getCustomType())) {
                                        setTextModifiedShow(ivSelect2, b.getCustomValue());
                                    }
                                    if (important1config.equals(b.getCustomType())) {
                                        setTextModifiedShow(ivSelect3, b.getCustomValue());
                                    }
                                    if (important0config.equals(b.getCustomType())) {
                                        setTextModifiedShow(ivSelect4, b.getCustomValue());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends all four quadrants in one request, in the order 3, 2, 1, 0 config, each as "1" when
     * its icon is selected and "0" otherwise. Example: with only the first and last icons
     * selected, the values are 1, 0, 0, 1.
     */
    private void loadFourXiangxianModify(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        List<RemindType.RowsBean> bbs = new ArrayList<>();
        RemindType.RowsBean bbs1 = new RemindType.RowsBean();
        bbs1.setCustomType(important3config);
        bbs1.setCustomValue(ivSelect.isSelected() ? "1" : "0");
        bbs.add(bbs1);
        RemindType.RowsBean bbs2 = new RemindType.RowsBean();
        bbs2.setCustomType(important2config);
        bbs2.setCustomValue(ivSelect2.isSelected() ? "1" : "0");
        bbs.add(bbs2);
        RemindType.RowsBean bbs3 = new RemindType.RowsBean();
        bbs3.setCustomType(important1config);
        bbs3.setCustomValue(ivSelect3.isSelected() ? "1" : "0");
        bbs.add(bbs3);
        RemindType.RowsBean bbs4 = new RemindType.RowsBean();
        bbs4.setCustomType(important0config);
        bbs4.setCustomValue(ivSelect4.isSelected() ? "1" : "0");
        bbs.add(bbs4);
        params.put("quadrant", bbs);

        // The activity finishes on both success and error, so a failed save still leaves the
        // screen after its toast.
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .updateRemindquadrant(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                ToastUtils.show(throwable.getMessage());
                PhoneOrSmsNoticeActivity.this.context.finish();
            }

            @Override
            public void onNext(BaseResult baseResult) {
                PhoneOrSmsNoticeActivity.this.context.finish();
            }
        });
    }

    /**
     * Flips one icon between its selected and default image, keeping the selected flag in step
     * with the image.
     */
    private void setTextModified(ImageView iv) {
        if (iv.isSelected()) {
            iv.setImageResource(R.drawable.icon_ring_38px_def);
            iv.setSelected(false);
        } else {
            iv.setImageResource(R.drawable.icon_ring_38px_sel);
            iv.setSelected(true);
        }
    }

    /**
     * Treats the server value as a set of characters. In phone mode the icon is selected when the
     * value contains "3"; in any other mode it is selected when the value contains "2". Example:
     * "23" selects the icon in both modes, while "2" selects it only in SMS mode.
     */
    private void setTextModifiedShow(ImageView iv, String code) {
        if (comeType == PHONE_TYPE) {
            if (code.indexOf("3") != -1) {
                iv.setImageResource(R.drawable.icon_ring_38px_sel);
                iv.setSelected(true);
            } else {
                iv.setImageResource(R.drawable.icon_ring_38px_def);
                iv.setSelected(false);
            }
        } else {
            if (code.indexOf("2") != -1) {
                iv.setImageResource(R.drawable.icon_ring_38px_sel);
                iv.setSelected(true);
            } else {
                iv.setImageResource(R.drawable.icon_ring_38px_def);
                iv.setSelected(false);
            }
        }
    }

    /**
     * 获取用户中心最新信息
     */
    private void loadPersonMessage() {
        // On success, opens the share page and then caches the fresh user JSON so the next tap can
        // read it from the cache; an error only hides the dialog.
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getUserinfo().subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
            @Override
            public void onNext(BaseResult<LoginMessage> baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    LoginMessage loginMessage = baseResult.getData();
                    if (null != loginMessage) {
                        Intent intent = new Intent(context, LoadUrlActivity.class);
                        intent.putExtra("url", loginMessage.getFriendShareCodePath());
                        intent.putExtra("title", String.format(getString(R.string.user_team_name), getString(R.string.app_name)));
                        startActivity(intent);
                        UserInfoPref.getInstance().putUserMessage(GsonUtils.getInstance().getGson().toJson(loginMessage));
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * 获取短信设置接口信息
     */
    private void loadGetWeixinSetting() {
        // Scans the pattern rows for customType "msgcount" and stores its value in phoneCount,
        // which unblocks the toggles; the text is updated only for a non-empty value.
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getRemindpattern().subscribe(new BaseSubscriber<BaseResult<RemindType>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                ToastUtils.show(throwable.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResult<RemindType> baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    if (null != baseResult.getData()) {
                        RemindType re = baseResult.getData();
                        if (re != null) {
                            List<RemindType.RowsBean> rows = re.getRows();
                            if (rows != null) {
                                for (RemindType.RowsBean b : rows) {
                                    if ("msgcount".equals(b.getCustomType())) {
                                        phoneCount = b.getCustomValue();
                                        if (!TextUtils.isEmpty(phoneCount)) {
                                            tvPhoneNum.setText(String.format(getString(R.string.user_phone_message_left_count), phoneCount));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 动态申请联系人权限
     */
    private void insertContact() {
        // Collects only the contact permissions not yet granted, so the request asks for just
        // those.
        List<String> missingPermissions = new ArrayList<>();
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS)!= PackageManager.PERMISSION_GRANTED){
            missingPermissions.add(Manifest.permission.WRITE_CONTACTS);
        }
        if(ContextCompat.checkSelfPermission(context,Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED){
            missingPermissions.add(Manifest.permission.READ_CONTACTS);
        }

        if(missingPermissions.size()>0) {
            String[] permissionArray = new String[missingPermissions.size()];
            missingPermissions.toArray(permissionArray);
            // Uses request code 1 with an empty rationale. The contact insert runs only from
            // onPermissionAllGranted, while the other callback shows the denied toast.
            performRequestPermissions("", permissionArray, 1, new BasePermissionsActivity.PermissionsResultListener() {
                @Override
                public void onPermissionGranted(int[] results) {
                    ToastUtils.show(getString(R.string.common_permission_denied));
                }

                @Override
                public void onPermissionAllGranted() {
                    if (null != baseNoticeDialog) {
                        baseNoticeDialog.dismiss();
                    }
                    betchInsertIntoContact();
                }
            });
        } else {
            // With both permissions already held, the insert runs at once.
            betchInsertIntoContact();
        }
    }

    private void betchInsertIntoContact() {
        // Checks for the contact and adds it only if it is absent, on the io scheduler so contact
        // access stays off the main thread. The empty emitted value and the empty callbacks mean
        // the result is ignored.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (!AppUtils.searchContactIfExists(context)) {
                    AppUtils.addContact(context);
                }
                subscriber.onNext("");
            }
        }).subscribeOn(BaseApplication.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    private void setUpWidght() {
        // Example: on a 1080 px wide screen where 71 dp converts to 213 px, each width is (1080 -
        // 213) / 2 = 433 px, because integer division drops the half.
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) ff1.getLayoutParams();
        parms.width = (AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context, 71)) / 2;
        ff1.setLayoutParams(parms);
        // ff3 gets the same params instance as ff1, and ff4 the same instance as ff2, so each pair
        // shares one width.
        ff3.setLayoutParams(parms);
        LinearLayout.LayoutParams parms2 = (LinearLayout.LayoutParams) ff2.getLayoutParams();
        parms2.width = (AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context, 71)) / 2;
        ff2.setLayoutParams(parms2);
        ff4.setLayoutParams(parms2);
    }
}
