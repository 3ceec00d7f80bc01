/*
 * Shows a bottom sheet of quick-access settings for one applet, whose id comes from the "app_id"
 * argument. setUpView looks up the views; setUpData and setListenner then use those fields, so
 * they rely on it having run first. Picking the home or add option saves the choice to preferences
 * and sets needRefresh. When the dialog is dismissed, that flag decides whether an EventBus
 * refresh event is posted. Other controls add a desktop shortcut, open the widget web page, or add
 * the applet to or remove it from the home tabs, with a VIP check first.
 */
package com.calvovo.module_main.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.util.CustomAppUtil;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.ShortcutUtils;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_main.R;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AppQuickSettingDialogFragment extends BaseBottomSheetFragment {

    /**
     * Read once in setUpData. Every listener then uses it as the key for preferences, shortcuts,
     * tabs and the widget URL.
     */
    private String appId;
    /**
     * Set to true only when the home/add choice really changes. It is read once, by the dismiss
     * listener, to decide whether to post the refresh event.
     */
    private boolean needRefresh;

    private TextView mQcTvTitle;
    private TextView mQcTvDesktop;
    private ImageView mQcImgHome;
    private ImageView mQcImgAdd;
    private SwitchButton mQcSbAddToTab;
    private View mQcTvDesktopWidget;

    @Override
    protected int generateLayout() {
        return R.layout.dialog_fragment_app_quick_setting;
    }

    @Override
    protected void setUpView(View contentView) {
        mQcTvTitle = contentView.findViewById(R.id.qc_tv_title);
        mQcTvDesktop = contentView.findViewById(R.id.qc_tv_desktop);
        mQcImgHome = contentView.findViewById(R.id.qc_img_home);
        mQcImgAdd = contentView.findViewById(R.id.qc_img_add);
        mQcSbAddToTab = contentView.findViewById(R.id.qc_sb_add_to_tab);
        mQcTvDesktopWidget = contentView.findViewById(R.id.qc_tv_desktop_widget);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Missing arguments or an empty id both show an error toast and dismiss. The early return
        // keeps the rest of setup from running without an id.
        Bundle arguments = getArguments();
        if (arguments == null) {
            ToastUtils.show(getResources().getString(R.string.common_data_err));
            this.dismiss();
            return;
        }
        // Defaults to "" so that a missing key falls into the same empty check as an empty value.
        appId = arguments.getString("app_id", "");
        if (TextUtils.isEmpty(appId)) {
            ToastUtils.show(getResources().getString(R.string.common_data_err));
            this.dismiss();
            return;
        }

        // For these four ids the add option row is hidden, so the user only sees the home option.
        if ("11".equals(appId) || "43".equals(appId)
                || "14".equals(appId) || "51".equals(appId)) {
            contentView.findViewById(R.id.qc_ll_add).setVisibility(View.GONE);
        }

        // Visibility is set in both branches, so the layout's default does not affect the result.
        if ("37".equals(appId) || "43".equals(appId)
                || "11".equals(appId) || "31".equals(appId)
                || "47".equals(appId) || "42".equals(appId)
                || "48".equals(appId) || "34".equals(appId)) {
            mQcTvDesktopWidget.setVisibility(View.GONE);
        }else {
            mQcTvDesktopWidget.setVisibility(View.VISIBLE);
        }

        HomeTab tabByAppId = HomeTab.getTabByAppId(appId);
        mQcTvTitle.setText(getString(R.string.application_list_XXquickAccess, tabByAppId.name));
        // The two image views act as a radio pair. The stored flag selects exactly one of them.
        boolean isHome = UserInfoPref.getInstance().getQuickSettingIsHome(appId);
        mQcImgHome.setSelected(isHome);
        mQcImgAdd.setSelected(!isHome);
        // The switch starts from the applet's current home-tab membership, so toggling it means
        // add when off and remove when on.
        mQcSbAddToTab.setCheck(CustomTabUtil.isOnHomeTab(appId));
    }

    @Override
    protected void setListenner() {
        mQcTvDesktop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                ShortcutUtils.addShortcut(getContext(), appId);
            }
        });
        contentView.findViewById(R.id.qc_ll_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the option that is already selected does nothing, so there is no
                // preference write and no refresh request.
                if (!mQcImgHome.isSelected()) {
                    mQcImgHome.setSelected(true);
                    mQcImgAdd.setSelected(false);
                    UserInfoPref.getInstance().putQuickSettingIsHome(appId, true);
                    needRefresh = true;
                }
            }
        });
        contentView.findViewById(R.id.qc_ll_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mQcImgAdd.isSelected()) {
                    mQcImgAdd.setSelected(true);
                    mQcImgHome.setSelected(false);
                    UserInfoPref.getInstance().putQuickSettingIsHome(appId, false);
                    needRefresh = true;
                }
            }
        });

        mQcSbAddToTab.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isOn) {
                // For VIP users, a failed add or remove shows a toast and puts the switch back.
                // The switch then matches the real tab state, and the dialog stays open.
                if (UserInfoPref.getInstance().isVip()) {
                    if (isOn) {
                        if (CustomAppUtil.addTabByAppId(getContext(), appId)) {
                            ToastUtils.show(getResources().getString(R.string.main_add_to_tab_success));
                            AppQuickSettingDialogFragment.this.dismiss();
                        } else {
                            ToastUtils.show(getResources().getString(R.string.main_add_to_tab_fail_overflow));
                            mQcSbAddToTab.setCheck(false);
                        }
                    } else {
                        if (CustomAppUtil.removeTabByAppId(getContext(), appId)) {
                            ToastUtils.show(getResources().getString(R.string.main_remove_from_tab_success));
                            AppQuickSettingDialogFragment.this.dismiss();
                        } else {
                            ToastUtils.show(getResources().getString(R.string.main_cannot_remove));
                            mQcSbAddToTab.setCheck(true);
                        }
                    }
                } else {
                    // Non-VIP users cannot change tabs. The stored VIP feature JSON is parsed with
                    // Gson, and /mine/vip_video is opened for the entry with id "3". The full list
                    // is passed along with that entry's index. For example, if that entry is at
                    // position 2, currentIndex is 2.
                    String vip_function_json = UserInfoPref.getInstance().getVIPFunctionJson();
                    Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
                    }.getType();
                    ArrayList<VipCenter.PrerogativeListBean> prerogativeListBeans = GsonUtils.getInstance().fromJson(vip_function_json, type);
                    if (prerogativeListBeans != null && prerogativeListBeans.size() > 0) {
                        for (int i = 0; i < prerogativeListBeans.size(); i++) {
                            VipCenter.PrerogativeListBean prerogativeListBean = prerogativeListBeans.get(i);
                            if ("3".equalsIgnoreCase(prerogativeListBean.getId())) {
                                ARouter.getInstance().build("/mine/vip_video")
                                        .withSerializable("videoPath", prerogativeListBeans)
                                        .withBoolean("showOpenVIP", true)
                                        .withString("Tracker", "applet_quick_tab_add").withInt("currentIndex", i).navigation();
                            }
                        }
                    }

                    // Puts the switch back to its previous position, because a non-VIP user's
                    // toggle never changes the tab state.
                    mQcSbAddToTab.setCheck(!isOn);
                }
            }
        });

        mQcTvDesktopWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoadUrlActivity.class);
                // The appId is appended to the configured widget base URL twice. For appId "12"
                // the suffix is "?pageSource=12&appletId=12".
                intent.putExtra("url", Constant.systemConfig.getDesktop().getWidgetAndroid() + "?pageSource=" + appId + "&appletId=" + appId);
                intent.putExtra("title", getResources().getString(R.string.myPage_desktopWidgets));
                intent.putExtra("WHITE_STYPE", true);
                getContext().startActivity(intent);
                dismiss();
            }
        });

        // The listener is attached only when a dialog exists. It posts the refresh event after any
        // dismissal, but only if the home/add choice changed.
        if (getDialog() != null) {
            getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (needRefresh)
                        EventBus.getDefault().post("EVENT_KEY_QUILK_APPLICATION_REFRESH");
                }
            });
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        AppQuickSettingDialogFragment.this.dismiss();
    }
}
