/*
 * Shows a list of device-specific permission and power-setting steps, plus one switch row for a
 * ring option. setUpDatas gets a strategy from MyBrandSallocation and asks it for the rows. It
 * gives those rows to MyAdapter and sends each tapped row's type string back to the same strategy,
 * so the strategy decides both which rows appear and what a tap does. MyAdapter binds each row by
 * its item type: type 0 rows get their title, subtitle and icon from updateItemView, chosen by the
 * type string and the device brand, while the type 1 row reads and writes user preferences.
 * onResume rebinds every row so that values changed on other screens appear again.
 */
package com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DeviceUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_remind.remind.LocalReminder;
import com.calvovo.module_user.R;
import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.base.PermissionsStrategy;
import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.bean.PermissionBean;
import com.calvovo.widget.base.util.QCStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under a router path, so other screens open it through ARouter by that path string
 * rather than by naming the class.
 */
@Route(path = "/notice/app_stability")
public class AppStabilityActivity extends BaseTitleActivity {

    private TextView numTv;
    private RecyclerView mRecyclerView;

    private boolean isExpand = false;
    /**
     * Brand-based factory; in this class it is used only in setUpDatas, to obtain the strategy.
     */
    private MyBrandSallocation mySallocation;
    /**
     * Supplies the row list and also handles row taps. It is assigned in setUpDatas before the
     * click listener is attached, so a tap always finds it set.
     */
    private PermissionsStrategy permissionsStrategy;
    /**
     * Rows as returned by the strategy. Each bean's item type picks the row layout, and its type
     * string picks the texts and icon.
     */
    private ArrayList<PermissionBean> mData;
    /**
     * Kept as a field so onResume can rebind the rows. It stays null until setUpDatas has run,
     * which onResume checks.
     */
    private MyAdapter myAdapter;

    @Override
    protected void setUpViews() {
        numTv = findViewById(R.id.permissions_num);
        mRecyclerView = findViewById(R.id.permissions_rv);

        title.setBackground(null);
        mTitle.setText(R.string.focusSidebar_optimizeTheAppStability);
        QCStatusBarHelper.getStatusbarHeight(context);
        // The heading text comes from the layout; only its tail is recoloured below.
        TextView recyclTitle = findViewById(R.id.recycler_title);
        CharSequence text = recyclTitle.getText();
        // The orange span covers the last n characters, where n is the length of the
        // user_suggest_authorize string, so the heading must end with that string and be at least
        // as long as it. For a 14-character heading and a 4-character suggestion, the span runs
        // from index 10 to 14. The length check only skips empty or very short headings.
        if(!TextUtils.isEmpty(text) && text.length()>5){
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
            // Color.parseColor reads this as alpha, red, green and blue pairs; the leading FF
            // makes the orange fully opaque.
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFA7734")),
                    text.length()-getString(R.string.user_suggest_authorize).length(), text.length()
                    ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The spanned builder replaces the plain text, so the recoloured tail shows.
            recyclTitle.setText(stringBuilder);
        }
    }

    @Override
    protected void setUpDatas() {
        mySallocation = new MyBrandSallocation(this);
        // 通过什么厂商 设备 进行对应适配
        permissionsStrategy = mySallocation.getPermissionsStrategy();
        // The list is fetched only once. Later rebinds in onResume redraw these same beans rather
        // than asking the strategy for a new list.
        mData = permissionsStrategy.getPmsStabilityList();

        myAdapter= new MyAdapter(mData);
        // Only the row's type string is passed on, so where a row leads is decided by the
        // strategy, not by this screen.
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores stale positions and null beans. For example, position 5 in a 5-item list
                // fails the size check and is dropped instead of making get throw.
                if(myAdapter.getData() != null && myAdapter.getData().size() > position && position>=0
                && myAdapter.getData().get(position) != null){
                    permissionsStrategy.onItemClick(myAdapter.getData().get(position).getType());
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(myAdapter);

        // The footer is inflated without a parent and kept by the adapter apart from the data
        // list, so it sits below the last row and is not one of the beans.
        View footView = LayoutInflater.from(context).inflate(R.layout.footerview_appstability, null);
        myAdapter.addFooterView(footView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // myAdapter is created in setUpDatas, and the null check covers a resume before that has
        // happened. Rebinding makes convert re-read preferences, such as the ring label chosen on
        // the ring screen and the switch state.
        if(myAdapter != null){
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int generateLayout() {
        // This layout must contain the permissions_num, permissions_rv and recycler_title views
        // looked up in setUpViews.
        return R.layout.activity_app_stability;
    }

    @Override
    protected void setListenner() {

    }

    /**
     * Turns the stored schedule notice type for key "55" into a label: 1 is vibrate, 2 mute, 3
     * ringtone, 4 ringtone and vibrate. Any other value leaves the TextView's current text, which
     * on a reused row can be the label from its last bind. The key matches the applet id sent to
     * the ring screen, so a choice made there is read back here.
     */
    private void setRingName(TextView tvCurrentRing) {
        int scheduleNoticeType = UserInfoPref.getInstance().getScheduleNoticeType("55");
        if (scheduleNoticeType == 1) {
            tvCurrentRing.setText(getString(R.string.functions_vibrate));
        } else if (scheduleNoticeType == 2) {
            tvCurrentRing.setText(getString(R.string.functions_mute));
        } else if (scheduleNoticeType == 3) {
            tvCurrentRing.setText(getString(R.string.functions_ringtone));
        } else if (scheduleNoticeType == 4) {
            tvCurrentRing.setText(getString(R.string.functions_ringtoneAndVibrate));
        }
    }

    /**
     * Multi-type adapter: each bean's getItemType picks one of the layouts registered in the
     * constructor, and convert then binds the row by that same number.
     */
    private class MyAdapter extends BaseMultiItemQuickAdapter<PermissionBean, BaseViewHolder> {

        public MyAdapter(List<PermissionBean> data) {
            super(data);
            //这里一定要注意，必须为多Item类型添加layout
            addItemType(0, R.layout.item_permissions_lin_layout);
            addItemType(1, R.layout.item_permissions_lin_layout_other);
            // Types 0 and 2 share one layout, but convert fills in only type 0.
            addItemType(2, R.layout.item_permissions_lin_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, PermissionBean item) {
            // Type 0 rows are permission steps described by their type string, and type 1 is the
            // switch row for the ring option. Any other type, 2 included, falls to default and
            // shows the layout as inflated.
            switch (item.getItemType()){
                case 0:
                    updateItemView(helper, item.getType());
                    break;
                case 1:
                    SwitchButton switchThird = helper.getView(R.id.gestrue_notice);
                    LinearLayout llRing = helper.getView(R.id.ll_ring);
                    TextView tvRing = helper.getView(R.id.tv_ring);
                    View viewBottom = helper.getView(R.id.view_bottom);
                    setRingName(tvRing);

                    // The switch state is read from preferences on every bind. The ring row and
                    // the divider below it are visible only while the switch is on, so turning it
                    // off hides both.
                    switchThird.setCheck(UserInfoPref.getInstance().getThirdMobileShowRing());
                    llRing.setVisibility(switchThird.isChecked() ? View.VISIBLE : View.GONE);
                    viewBottom.setVisibility(switchThird.isChecked() ? View.VISIBLE : View.GONE);
                    // A new listener is set on each bind, replacing any listener from an earlier
                    // bind of this holder.
                    switchThird.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                            // Saves the new state first, then re-initialises local reminders, then
                            // rebinds every row so the ring row's visibility follows the saved
                            // value.
                            UserInfoPref.getInstance().putThirdMobileShowRing(isChecked);
                            LocalReminder.getInstance().init();
                            notifyDataSetChanged();
                        }
                    });
                    llRing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppLetList appletBean = new AppLetList();
                            // parseInt turns "55" into 55, the same key setRingName reads, so
                            // after a pick on the ring screen the label is refreshed by the rebind
                            // in onResume.
                            appletBean.setAppletId(Integer.parseInt("55"));
                            // The ring screen receives the applet bean as a serializable extra
                            // under the key extras_plan_data.
                            ARouter.getInstance().build("/mine/notice_ring")
                                    .withSerializable("extras_plan_data", appletBean)
                                    .navigation();
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        /**
         * 更新单个的条目
         */
        private void updateItemView(BaseViewHolder helper, String type) {
            // The divider keeps the margin it was inflated with, so a recycled row does not keep
            // the indent of another row.
            View line = helper.getView(R.id.permissions_line);
            // The first bind of a holder stores the divider's inflated left margin as a tag keyed
            // by the divider's id, and every later bind copies it back. For example, if the
            // inflated margin is 16 px and the row is first bound as background_dialog, the tag
            // stores 16. That case then sets 51dp, and when the holder is reused for another type,
            // 16 is restored.
            if(line != null && line.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lineParams = (ViewGroup.MarginLayoutParams) line.getLayoutParams();
                if(line.getTag(R.id.permissions_line) == null) line.setTag(R.id.permissions_line, lineParams.leftMargin);
                lineParams.leftMargin = (Integer) line.getTag(R.id.permissions_line);
                // setLayoutParams makes the divider lay out again with the restored margin.
                line.setLayoutParams(lineParams);
            }
            // Switching on a String throws a NullPointerException when the type is null. A type
            // that is not listed leaves the texts and icon as they were.
            switch (type){
                // Each case sets the name, description and icon for one type string. Where texts
                // depend on the device, the brand checks run in the order written, and a device
                // matching none of them takes the final branch.
                case "permissions_help":
                    helper.setText(R.id.permissions_name, R.string.user_setting_open_notification_and_bell);
                    helper.setText(R.id.permissions_des, R.string.user_setting_open_notification_and_bell_steps);
                    helper.setImageResource(R.id.permissions_icon, R.drawable.icon_permission_help);
                    break;
                case "permissions_notification":
                    helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_huawei_notificationAuthorization);
                    // The brand picks the subtitle template; any other brand gets the generic one.
                    // Each template takes the app name as its format argument.
                    if(DeviceUtils.Brand.isBrandHUAWEI()) {
                        helper.setText(R.id.permissions_des, String.format(getString(R.string.focusSidebar_optimizeTheAppStability_huawei_notificationAuthorization_subtitle), getString(R.string.app_name)));
                    }else if(DeviceUtils.Brand.isBrandOPPO()) {
                        helper.setText(R.id.permissions_des, String.format(getString(R.string.focusSidebar_optimizeTheAppStability_oppo_notificationAuthorization_subtitle), getString(R.string.app_name)));
                    }else if(DeviceUtils.Brand.isBrandVIVO()) {
                        helper.setText(R.id.permissions_des, String.format(getString(R.string.focusSidebar_optimizeTheAppStability_vivo_notificationAuthorization_subtitle), getString(R.string.app_name)));
                    }else if(DeviceUtils.Brand.isBrandXIAOMI()) {
                        helper.setText(R.id.permissions_des, String.format(getString(R.string.focusSidebar_optimizeTheAppStability_xiaomi_notificationAuthorization_subtitle), getString(R.string.app_name)));
                    }else
                        helper.setText(R.id.permissions_des, String.format(getString(R.string.user_app_notification_open), getString(R.string.app_name)));
                    helper.setImageResource(R.id.permissions_icon, R.drawable.icon_message);
                    break;
                case "permissions_background_run":
                    helper.setText(R.id.permissions_name, R.string.user_setting_bg_run);
                    helper.setText(R.id.permissions_des, R.string.user_setting_bg_run_steps);
                    helper.setImageResource(R.id.permissions_icon, R.drawable.icon_start);
                    break;
                case "permissions_background":
                    helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_huawei_backgroundFunction);
                    helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_huawei_backgroundFunction_subtitle);
                    helper.setImageResource(R.id.permissions_icon, R.drawable.icon_backstage);
                    break;
                case "permissions_background_dialog":
                    helper.setText(R.id.permissions_name, R.string.user_setting_bg_dialog);
                    // The step text takes the app name as its format argument; this case also
                    // indents its divider below.
                    helper.setText(R.id.permissions_des, String.format(getString(R.string.user_setting_bg_dialog_steps), getString(R.string.app_name)));
                    helper.setImageResource(R.id.permissions_icon, R.drawable.icon_background_notice);

                    View viewLine = helper.getView(R.id.permissions_line);
                    // Changes the margin on the existing params object in place, so requestLayout
                    // is needed for it to take effect. The reset at the top of the next bind
                    // undoes it.
                    if(viewLine.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) viewLine.getLayoutParams()).leftMargin = DpPxConvertUtil.dip2px(context, 51);
                        viewLine.requestLayout();
                    }
                    break;
                case "permissions_battery_protect":
                    helper.setText(R.id.permissions_name, R.string.user_setting_intellij_battery_prevent);
                    helper.setText(R.id.permissions_des, String.format(getString(R.string.user_setting_battery_permit_bg_run), getString(R.string.app_name)));
                    helper.setImageResource(R.id.permissions_icon, R.drawable.icon_battery);
                    break;
                case "permissions_autorun":
                    helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_huawei_automaticInitiation);
                    // The four named brands keep the title set above and get their own
                    // description. The fallback replaces both the title and the description.
                    if(DeviceUtils.Brand.isBrandHUAWEI())
                        helper.setText(R.id.permissions_des,  String.format(getString(R.string.user_setting_hand_manage), getString(R.string.app_name)));
                    else if(DeviceUtils.Brand.isBrandOPPO())
                        helper.setText(R.id.permissions_des,  String.format(getString(R.string.user_setting_app_list_auto_run_open), getString(R.string.app_name)));
                    else if(DeviceUtils.Brand.isBrandVIVO())
                        helper.setText(R.id.permissions_des,  String.format(getString(R.string.user_setting_app_manage_auto_run_open), getString(R.string.app_name)));
                    else if(DeviceUtils.Brand.isBrandXIAOMI())
                        helper.setText(R.id.permissions_des,  R.string.focusSidebar_optimizeTheAppStability_xiaomi_automaticInitiation_subtitle);
                    else{
                        helper.setText(R.id.permissions_name, R.string.user_setting_auto_run_manage);
                        helper.setText(R.id.permissions_des, R.string.user_phone_manager_launch_manager_permit);
                    }
                    helper.setImageResource(R.id.permissions_icon, R.drawable.icon_start);
                    break;
                case "permissions_otherrun":
                    helper.setText(R.id.permissions_name, R.string.user_setting_relative_launch);
                    helper.setText(R.id.permissions_des, String.format(getString(R.string.user_phone_manager_privacy_permission_raltive_switch), getString(R.string.app_name)));
                    helper.setImageResource(R.id.permissions_icon, R.drawable.icon_relevance);
                    break;
                case "permissions_battery_optimizer":
                    // The four named brands share one title and differ only in subtitle; any other
                    // brand gets its own title and subtitle.
                    if(DeviceUtils.Brand.isBrandHUAWEI()) {
                        helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_huawei_batteryOptimization);
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_huawei_batteryOptimization_subtitle);
                    }else if(DeviceUtils.Brand.isBrandOPPO()) {
                        helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_huawei_batteryOptimization);
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_oppo_batteryOptimization_subtitle);
                    }else if(DeviceUtils.Brand.isBrandVIVO()) {
                        helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_huawei_batteryOptimization);
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_vivo_batteryOptimization_subtitle);
                    }else if(DeviceUtils.Brand.isBrandXIAOMI()) {
                        helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_huawei_batteryOptimization);
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_xiaomi_batteryOptimization_subtitle);
                    }else {
                        helper.setText(R.id.permissions_name, R.string.user_app_stability_battery_ignore);
                        helper.setText(R.id.permissions_des, R.string.user_app_stability_battery_close_subtitle_default);
                    }
                    helper.setImageResource(R.id.permissions_icon, R.drawable.icon_battery);
                    break;
                case "permissions_app_cold":
                    helper.setText(R.id.permissions_name, R.string.user_close_app_fast_freeze);
                    helper.setText(R.id.permissions_des, String.format(getString(R.string.user_setting_battery_app_fast_freeze_close), getString(R.string.app_name)));
                    helper.setImageResource(R.id.permissions_icon, R.drawable.icon_cyclic);
                    break;
                case "permissions_close_sleep":
                    helper.setText(R.id.permissions_name, R.string.user_close_sleep_mode);
                    // Only OPPO has its own description; every other brand shares the second one.
                    if(DeviceUtils.Brand.isBrandOPPO())
                        helper.setText(R.id.permissions_des, R.string.user_setting_sleep_mode_close_btn);
                    else
                        helper.setText(R.id.permissions_des, R.string.user_setting_battery_sleep_close);
                    helper.setImageResource(R.id.permissions_icon, R.drawable.icon_notice);
                    break;
                case "permissions_notification_ai":
                    helper.setText(R.id.permissions_name, R.string.user_setting_smart_notice_manage);
                    helper.setText(R.id.permissions_des, R.string.user_setting_smart_notice_manager_steps);
                    helper.setImageResource(R.id.permissions_icon, R.drawable.icon_notice);
                    break;
                case "permissions_white_list":
                    helper.setText(R.id.permissions_name, R.string.user_setting_fast_white_list);
                    helper.setText(R.id.permissions_des, R.string.user_setting_fast_white_list_steps);
                    helper.setImageResource(R.id.permissions_icon, R.drawable.icon_cyclic);
                    break;
                case "permissions_sleep_net":
                    helper.setText(R.id.permissions_name, R.string.user_setting_sleep_and_keey_network);
                    helper.setText(R.id.permissions_des, R.string.user_setting_sleep_and_keey_network_steps);
                    helper.setImageResource(R.id.permissions_icon, R.drawable.icon_wifi);
                    break;

                case "permissions_notice_lock":
                    // Xiaomi is checked first and reuses the screen-locking subtitle from the
                    // fallback. Any brand not matched, Huawei included, uses the fallback title
                    // and subtitle.
                    if(DeviceUtils.Brand.isBrandXIAOMI()) {
                        helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_xiaomi_brightScreen);
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_huawei_screenLocking_subtitle);
                    }else if(DeviceUtils.Brand.isBrandVIVO()) {
                        helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_vivo_screenLocking);
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_vivo_screenLocking_subtitle);
                    }else if(DeviceUtils.Brand.isBrandOPPO()) {
                        helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_oppo_screenLocking);
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_oppo_screenLocking_subtitle);
                    }else{
                        helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_huawei_screenLocking);
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_huawei_screenLocking_subtitle);
                    }
                    helper.setImageResource(R.id.permissions_icon, R.drawable.icon_backend_lock);
                    break;
                case "permissions_notice_light":
                    // The title and subtitle follow the brand chain, but the icon is chosen by a
                    // separate Huawei check: Huawei gets one icon and every other brand the other.
                    if(DeviceUtils.Brand.isBrandVIVO()) {
                        helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_vivo_brightScreen);
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_vivo_brightScreen_subtitle);
                    }else if(DeviceUtils.Brand.isBrandOPPO()) {
                        helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_xiaomi_brightScreen);
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_oppo_brightScreen_subtitle);
                    }else if(DeviceUtils.Brand.isBrandXIAOMI()) {
                        helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_xiaomi_brightScreen);
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_xiaomi_brightScreen_subtitle);
                    }else {
                        helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_huawei_brightScreen);
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_huawei_brightScreen_subtitle);
                    }
                    if(DeviceUtils.Brand.isBrandHUAWEI())
                        helper.setImageResource(R.id.permissions_icon, R.drawable.icon_backend);
                    else
                        helper.setImageResource(R.id.permissions_icon, R.drawable.icon_backend_bright);
                    break;
                case "permissions_notice_sleep_link":
                    helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_huawei_networkConnected);
                    helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_huawei_networkConnected_subtitle);
                    helper.setImageResource(R.id.permissions_icon, R.drawable.icon_wifi);
                    break;
                case "permissions_notice_battery_strategy":
                    helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_xiaomi_batterySavingStrategy);
                    helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_xiaomi_batterySavingStrategy_subtitle);
                    helper.setImageResource(R.id.permissions_icon, R.drawable.ic_battery_opt);
                    break;
                case "permissions_notice_opt_permission":
                    helper.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_xiaomi_authorizationOptimizationSettings);
                    // vivo gets its own description; every other brand gets the Xiaomi-named one.
                    if(DeviceUtils.Brand.isBrandVIVO())
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_vivo_authorizationOptimizationSettings_subtitle);
                    else
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_xiaomi_authorizationOptimizationSettings_subtitle);
                    helper.setImageResource(R.id.permissions_icon, R.drawable.icon_backend);
                    break;
                case "permissions_notice_good":
                    // Every branch sets the same name, subtitle and icon, so this row looks the
                    // same on any brand.
                    if(DeviceUtils.Brand.isBrandHUAWEI()) {
                        helper.setText(R.id.permissions_name, R.string.importantDaySidebar_notificationSetting);
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_huawei_notificationSettings_subtitle);
                        helper.setImageResource(R.id.permissions_icon, R.drawable.icon_remind_optimize);
                    }else if(DeviceUtils.Brand.isBrandVIVO()) {
                        helper.setText(R.id.permissions_name, R.string.importantDaySidebar_notificationSetting);
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_huawei_notificationSettings_subtitle);
                        helper.setImageResource(R.id.permissions_icon, R.drawable.icon_remind_optimize);
                    }else if(DeviceUtils.Brand.isBrandOPPO()) {
                        helper.setText(R.id.permissions_name, R.string.importantDaySidebar_notificationSetting);
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_huawei_notificationSettings_subtitle);
                        helper.setImageResource(R.id.permissions_icon, R.drawable.icon_remind_optimize);
                    }else if(DeviceUtils.Brand.isBrandXIAOMI()) {
                        helper.setText(R.id.permissions_name, R.string.importantDaySidebar_notificationSetting);
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_huawei_notificationSettings_subtitle);
                        helper.setImageResource(R.id.permissions_icon, R.drawable.icon_remind_optimize);
                    }else {
                        helper.setText(R.id.permissions_name, R.string.importantDaySidebar_notificationSetting);
                        helper.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_huawei_notificationSettings_subtitle);
                        helper.setImageResource(R.id.permissions_icon, R.drawable.icon_remind_optimize);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
