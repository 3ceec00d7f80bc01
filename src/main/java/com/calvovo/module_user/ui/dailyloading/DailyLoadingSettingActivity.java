/*
 * Shows the daily loading page switch, how often the page appears, and the current content mode.
 * Frequency is an int in UserInfoPref: 0 once per day, 1 every time, 2 off. The switch writes 0 or
 * 2, the picker dialog writes 0 or 1, and each change posts "EVENT_KEY_DAILY_LOADING_UPDATE". The
 * content row opens DailyLoadingContentSettingActivity. The activity registers with EventBus in
 * setUpDatas, refreshes the content tip when that screen posts its update event, and unregisters
 * in onDestroy.
 */
package com.calvovo.module_user.ui.dailyloading;

import android.view.View;
import android.widget.TextView;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_user.R;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DailyLoadingSettingActivity extends BaseTitleActivity {
    private SwitchButton mQcSbDailyLoading;
    private TextView mQcTvShowType;
    private IDialogObjectApi dailyLoadingTypeDialog;
    private TextView mQcTvShowContent;
    private View mQcLlFunction;

    @Override
    protected void setUpViews() {
        mTitle.setText(R.string.user_loading_type_title);
        mQcSbDailyLoading = findViewById(R.id.qc_sb_daily_loading);
        mQcTvShowType = findViewById(R.id.qc_tv_show_type);
        mQcTvShowContent = findViewById(R.id.qc_tv_show_content);
        mQcLlFunction = findViewById(R.id.qc_ll_function);
    }

    @Override
    protected void setUpDatas() {
        EventBus.getDefault().register(this);
        boolean isOpen = false;
        // Any stored value other than 2 counts as switched on.
        int dailyLoadingType = UserInfoPref.getInstance().getDailyLoadingType();
        // 2 means the daily loading page is switched off
        if(dailyLoadingType == 2) {
            isOpen = false;
        } else {
            isOpen = true;
        }
        // The function rows are hidden while the page is switched off.
        mQcLlFunction.setVisibility(isOpen? View.VISIBLE : View.GONE);
        mQcSbDailyLoading.setCheck(isOpen);

        if(dailyLoadingType == 0) {
            mQcTvShowType.setText(getString(R.string.user_show_one_time_per_day));
        } else if(dailyLoadingType == 1) {
            mQcTvShowType.setText(getString(R.string.user_show_every_time));
        } else {
            mQcTvShowType.setText(getString(R.string.user_show_one_time_per_day));
        }

        setContentTypeTip();
    }

    @Override
    protected void setListenner() {
        mQcSbDailyLoading.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mQcLlFunction.setVisibility(isChecked? View.VISIBLE : View.GONE);
                // Switching on always resets the frequency to 0, which matches the once-per-day
                // text set just below.
                UserInfoPref.getInstance().putDailyLoadingType(isChecked? 0 : 2);
                if(isChecked) {
                    mQcTvShowType.setText(getString(R.string.user_show_one_time_per_day));
                }
                EventBus.getDefault().post("EVENT_KEY_DAILY_LOADING_UPDATE");
            }
        });

        mQcTvShowType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDailyLoadingTypeDialog();
            }
        });

        findViewById(R.id.qc_ll_content_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitywithnoBundle(DailyLoadingContentSettingActivity.class);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_daily_loading_setting;
    }

    private void showDailyLoadingTypeDialog() {
        // The dialog is created once and reused, so its listener and title are set only on the
        // first show; the option list is rebuilt on every show.
        if(dailyLoadingTypeDialog == null) {
            dailyLoadingTypeDialog = (IDialogObjectApi) DialogFactory.obtainDialog(this.context, DialogType.LIT_PG_SINGLE_PICKER);
            dailyLoadingTypeDialog.onSetListener(new IDefaultListener<IDialogBaseBean<Integer>>() {
                @Override
                public void onConfirmClick(IDialogBaseBean<Integer> object) {
                    dailyLoadingTypeDialog.onDismiss();
                    if(object != null) {
                        // The key is the text shown to the user, and the data is the int written
                        // to the preference.
                        mQcTvShowType.setText(object.getKey());
                        UserInfoPref.getInstance().putDailyLoadingType(object.getData());
                        EventBus.getDefault().post("EVENT_KEY_DAILY_LOADING_UPDATE");
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
            dailyLoadingTypeDialog.setTitle(getString(R.string.user_load_type_show_frequency));
        }
        IListBean bean = new IListBean();
        List<IDialogBaseBean<Integer>> list = new ArrayList<>();
        IDialogBaseBean<Integer> dayType = new IDialogBaseBean<>();
        dayType.setKey(getString(R.string.user_show_one_time_per_day));
        dayType.setData(0);
        list.add(dayType);
        dayType = new IDialogBaseBean<>();
        dayType.setKey(getString(R.string.user_show_every_time));
        dayType.setData(1);
        list.add(dayType);
        bean.setListData(list);
        // The list order matches the stored values, so 0 and 1 preselect their own entries.
        bean.setCurIndex(UserInfoPref.getInstance().getDailyLoadingType());
        dailyLoadingTypeDialog.onShow(bean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String key) {
        if("EVENT_KEY_DAILY_LOADING_CONTENT_UPDATE".equals(key)) {
            setContentTypeTip();
        }
    }

    private void setContentTypeTip() {
        // Values other than "DEFAULT" and "CUSTOM" leave the tip text as it was.
        String contentType = UserInfoPref.getInstance().getDailyLoadingContentType();
        if("DEFAULT".equals(contentType)) {
            mQcTvShowContent.setText(R.string.user_one_clause_per_day);
        } else if("CUSTOM".equals(contentType)) {
            mQcTvShowContent.setText(R.string.importantDay_addCountdown_personalized);
        }
    }

}
