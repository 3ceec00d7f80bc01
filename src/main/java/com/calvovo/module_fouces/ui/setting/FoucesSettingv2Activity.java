/*
 * Builds the focus settings screen. It holds a link to the notice screen, a switch whose state is
 * stored and announced to the rest of the app over EventBus, a rest-reminder interval picker, a
 * home-screen shortcut button and a skin-chooser route. buildData creates the four interval
 * options, and setTimeIndex maps the stored interval to the picker index and label. setTimeIndex
 * runs again after each confirm so the picker and label stay in step with the stored value. A
 * nonzero interval prompts for notification permission when notifications are turned off.
 */
package com.calvovo.module_fouces.ui.setting;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.PushAndPermisionNoticeUtils;
import com.calvovo.lib_qccommon.utils.ShortcutUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.ui.FoucesMainActivity;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.bean.INumListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.widget.base.util.QCStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FoucesSettingv2Activity extends BaseTitleActivity {
    private TextView tvNotice;
    private TextView tvFestival;
    private SwitchButton qcSwitchChange;
    private TextView tvJiange;
    private TextView tvTableAdd;
    /**
     * Created by DialogFactory on the first tap and reused, so the listener and title are set only
     * once.
     */
    private IDialogObjectApi mDialog;
    /**
     * Interval options in the fixed order 0, 30, 45, 60 minutes. setTimeIndex relies on this order
     * when it maps a stored value to an index.
     */
    private IListBean<IDialogBaseBean<String>> timeValue;
    private INumListBean mINumListBean;


    @Override
    protected int generateLayout() {
        return R.layout.activity_fouces_setting2;
    }

    @Override
    protected void setUpDatas() {
        buildData();
        mTitle.setText(getResources().getString(R.string.focusSidebar_settings));
        // Posted to the title view's message queue, so the status-bar style is applied after the
        // current setup pass instead of immediately.
        mTitle.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });
        qcSwitchChange.setChecked(UserInfoPref.getInstance().getZuanzhuSwitchButtonStatus());
    }

    @Override
    protected void setListenner() {
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitywithnoBundle(FoucesNoticeActivity.class);
            }
        });
        qcSwitchChange.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                UserInfoPref.getInstance().putZuanzhuSwitchButtonStatus(isChecked);
                // The preference is written before the string event is posted, so subscribers that
                // read it see the new value.
                EventBus.getDefault().post("EVENT_KEY_FOUCES_TYPE_CHANGE");
            }
        });
        tvJiange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        tvTableAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same "43" key is also passed to the skin chooser route below.
                ShortcutUtils.addShortcut(context, FoucesMainActivity.class, "43");
            }
        });
        findViewById(R.id.qc_tv_custom_skin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/skin_choose").withString("KEY_SKIN_KEY", "43").navigation();
            }
        });
    }

    private void showDialog() {
        if (mDialog == null) {
            mDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_SINGLE_PICKER);
            mDialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                @Override
                public void onConfirmClick(IDialogBaseBean<String> formData) {
                    if (formData != null) {
                        tvJiange.setText(formData.getKey());
                        mDialog.onDismiss();
                        // The option data is one of "0", "30", "45" or "60", so it parses to
                        // minutes. setTimeIndex then updates curIndex so the next opening
                        // highlights this choice, and may show the permission prompt.
                        UserInfoPref.getInstance().putFoucesIntervalLong(Integer.valueOf(formData.getData()));
                        setTimeIndex();
                    }

                }

                @Override
                public void onCancelClick() {

                }
            });
            mDialog.setTitle(getResources().getString(R.string.focus_rest_remind));
        }
        // Passes the shared option list, whose curIndex sets which option starts highlighted.
        mDialog.onShow(timeValue);
    }

    private void buildData() {
        timeValue = new IListBean<>();
        List<IDialogBaseBean<String>> value = new ArrayList<>();
        IDialogBaseBean<String> initValue = new IDialogBaseBean<>();
        initValue.setKey(getResources().getString(R.string.common_not_remind));
        // The value 0 means no rest reminder, and setTimeIndex maps it to index 0.
        initValue.setData("0");
        value.add(initValue);
        IDialogBaseBean<String> thirtyValue = new IDialogBaseBean<>();
        thirtyValue.setKey("30" + getResources().getString(R.string.focus_singleFocus_min));
        thirtyValue.setData("30");
        IDialogBaseBean<String> fortyFourValue = new IDialogBaseBean<>();
        fortyFourValue.setKey("45" + getResources().getString(R.string.focus_singleFocus_min));
        fortyFourValue.setData("45");
        IDialogBaseBean<String> sixtyValue = new IDialogBaseBean<>();
        sixtyValue.setKey("60" + getResources().getString(R.string.focus_singleFocus_min));
        sixtyValue.setData("60");
        value.add(thirtyValue);
        value.add(fortyFourValue);
        value.add(sixtyValue);
        timeValue.setListData(value);
        // Because buildData calls this during setUpDatas, the permission prompt can appear as soon
        // as the screen opens when a reminder interval is stored.
        setTimeIndex();
    }

    private void setTimeIndex() {
        int foucesIntervalLong = UserInfoPref.getInstance().getFoucesIntervalLong();
        // A stored value other than 0, 30, 45 or 60 leaves both the picker index and the label
        // unchanged.
        if (foucesIntervalLong == 0) {
            timeValue.setCurIndex(0);
            tvJiange.setText(getResources().getString(R.string.common_not_remind));
        } else if (foucesIntervalLong == 30) {
            timeValue.setCurIndex(1);
            tvJiange.setText("30" + getResources().getString(R.string.focus_singleFocus_min));
        } else if (foucesIntervalLong == 45) {
            timeValue.setCurIndex(2);
            tvJiange.setText("45" + getResources().getString(R.string.focus_singleFocus_min));
        } else if (foucesIntervalLong == 60) {
            timeValue.setCurIndex(3);
            tvJiange.setText("60" + getResources().getString(R.string.focus_singleFocus_min));
        }
        // Any nonzero interval needs notifications. For example, a stored 45 selects index 2 and
        // the label "45 min", and if notifications are disabled it calls
        // showPushNoticeDialog(true, context, 3).
        if (foucesIntervalLong != 0) {
            boolean notifacationStatus = AppUtils.getNotifacationStatus(context);
            if (!notifacationStatus) {
                PushAndPermisionNoticeUtils.showPushNoticeDialog(true, context, 3);
            }
        }

    }

    @Override
    protected void setUpViews() {
        tvNotice = findViewById(R.id.tv_notice);
        tvFestival = findViewById(R.id.tv_festival);
        qcSwitchChange = findViewById(R.id.qc_switchChange);
        tvJiange = findViewById(R.id.tv_jiange);
        tvTableAdd = findViewById(R.id.tv_tableAdd);
    }
}
