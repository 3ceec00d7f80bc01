/*
 * Shows a list of phone-setting guides for keeping reminders working, backed by a
 * PermissionsStrategy that MyBrandSallocation supplies for this activity. setUpDatas relies on the
 * RecyclerView and count label that setUpViews looks up: it takes the collapsed list from the
 * strategy, wraps it in MyAdapter and passes row taps back to the strategy by position. MyAdapter
 * binds three row kinds. Permission rows take their text from a type string and the phone brand, a
 * ring row holds a switch stored in UserInfoPref, and a stability row opens its own screen.
 * onResume rebinds every row so that stored values are read again when the user comes back.
 */
package com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice;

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
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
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
 * ARouter opens this screen by this path string, so other modules can launch it by the path
 * without referring to the class.
 */
@Route(path = "/notice/notice_permissions")
public class PermissionsNoticeActivity extends BaseTitleActivity {
    /**
     * Heading label above the list; it gets the options text only when the strategy returned a
     * non-null list, and otherwise keeps whatever the layout gave it.
     */
    private TextView numTv;
    /**
     * Records which list notifiDataSetChange last loaded: true for the full list from getPmsList,
     * false for the collapsed one from getPmsListClose, which is also what setUpDatas starts with.
     */
    private boolean isExpand = false;
    private RecyclerView mRecyclerView;
    private MyAdapter myAdapter;
    /**
     * The list currently shown; it is the same instance handed to MyAdapter, and
     * notifiDataSetChange replaces it and passes the new one through setNewData.
     */
    private ArrayList<PermissionBean> mData;
    /**
     * Created in setUpDatas with this activity; it is the only source of permissionsStrategy here.
     */
    private MyBrandSallocation mySallocation;
    /**
     * Supplies both row lists and handles row taps, so the positions it receives in onItemClick
     * index into whichever of its lists is loaded.
     */
    private PermissionsStrategy permissionsStrategy;

    @Override
    protected int generateLayout() {
        return R.layout.activity_notice_permissions;
    }

    @Override
    protected void setUpViews() {
        numTv = findViewById(R.id.permissions_num);
        mRecyclerView = findViewById(R.id.permissions_rv);
        // Clears the title bar's background drawable so the bar shows no background of its own on
        // this screen.
        title.setBackground(null);
        mTitle.setText(R.string.user_optimize_notice);
        QCStatusBarHelper.getStatusbarHeight(context);

    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected void setUpDatas() {
        mySallocation = new MyBrandSallocation(this);
        permissionsStrategy = mySallocation.getPermissionsStrategy();
        // Starts with the collapsed list, matching the initial isExpand value of false.
        mData = permissionsStrategy.getPmsListClose();
        if (null != mData) {
            numTv.setText(R.string.user_optimize_options);
        }
        myAdapter = new MyAdapter(mData);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter adds no header here, so the adapter position equals the index into
                // the strategy's list.
                permissionsStrategy.onItemClick(view, position);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();
    }

    //更新recycleview
    private void notifiDataSetChange(boolean isExpand) {
        this.isExpand = isExpand;
        if (isExpand) {
            mData = permissionsStrategy.getPmsList();
        } else {
            mData = permissionsStrategy.getPmsListClose();
        }
        myAdapter.setNewData(mData);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter exists only after setUpDatas has run, so the null check skips the refresh if
        // onResume comes first; otherwise every row rebinds and re-reads the ring switch and ring
        // type from UserInfoPref.
        if (null != myAdapter) {
            myAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Maps PermissionBean.getItemType() to a row layout; the item type doubles as the view type,
     * so rows are recycled only among rows of the same type even where two types share a layout.
     */
    private class MyAdapter extends BaseMultiItemQuickAdapter<PermissionBean, BaseViewHolder> {

        public MyAdapter(List<PermissionBean> data) {
            super(data);
            // Types 0 and 2 inflate the same permission-row layout and type 1 inflates the ring
            // layout; convert picks the binding by the same numbers.
            addItemType(0, R.layout.item_permissions_lin_layout);
            addItemType(1, R.layout.item_permissions_lin_layout_other);
            addItemType(2, R.layout.item_permissions_lin_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, PermissionBean item) {
            switch (item.getItemType()) {
                case 0:
                    updateItemView(helper, item.getType());
                    break;
                case 1:
                    // Ring row: the switch, the ring-choice line, its text and the bottom divider
                    // are all re-read from the holder on every bind because rows are recycled.
                    SwitchButton switchButton = helper.getView(R.id.gestrue_notice);
                    LinearLayout view = helper.getView(R.id.ll_ring);
                    TextView viewById = helper.getView(R.id.tv_ring);
                    View view_bottom = helper.getView(R.id.view_bottom);
                    setRingName(viewById);
                    // The switch shows the stored preference on each bind rather than keeping
                    // whatever state a recycled view had.
                    switchButton.setCheck(UserInfoPref.getInstance().getThirdMobileShowRing());
                    // The ring-choice line and the bottom divider are shown only while the switch
                    // is on, e.g. with the switch off both are GONE and the row shrinks to the
                    // switch alone.
                    view.setVisibility(switchButton.isChecked() ? View.VISIBLE : View.GONE);
                    view_bottom.setVisibility(!switchButton.isChecked() ? View.GONE : View.VISIBLE);
                    // The preference is written before LocalReminder.init() runs, so an init that
                    // reads it sees the new value; notifyDataSetChanged then rebinds the row,
                    // which reads that value again to show or hide the ring line and divider.
                    switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                            UserInfoPref.getInstance().putThirdMobileShowRing(isChecked);
                            LocalReminder.getInstance().init();
                            notifyDataSetChanged();
                        }
                    });
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppLetList appLetList = new AppLetList();
                            // Integer.parseInt("55") yields 55, the same key that setRingName
                            // passes as the string "55" when it reads the schedule notice type.
                            appLetList.setAppletId(Integer.parseInt("55"));
                            // The ring screen receives the AppLetList under the key
                            // "extras_plan_data"; after returning, onResume rebinds this row so
                            // setRingName shows any newly stored type.
                            ARouter.getInstance().build("/mine/notice_ring").withSerializable("extras_plan_data", appLetList).navigation();
                        }
                    });
                    break;
                case 2:
                    updateItemView2(helper);

                    break;
            }
        }

        /**
         * Binds the type-2 row with a fixed icon and title, no description, an indented divider
         * and its own tap action.
         */
        private void updateItemView2(BaseViewHolder helper) {
            helper.setImageResource(R.id.permissions_icon, R.drawable.icon_meg_stable);
            helper.setText(R.id.permissions_name, R.string.user_setting_notice_dialog_accurate);
            // In this adapter's holder, setGone with false sets the view to GONE, so the row shows
            // only the icon and title.
            helper.setGone(R.id.permissions_des, false);
            View backgroundTag = helper.getView(R.id.permissions_line);
            // The margin is changed only when the layout params support margins; with other params
            // the divider keeps its layout position. 51 dp is converted to pixels for this screen,
            // e.g. about 102 px at density 2.0.
            if (backgroundTag.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) backgroundTag.getLayoutParams()).leftMargin = DpPxConvertUtil.dip2px(context, 51);
            }
            // A View keeps a single OnClickListener, so this replaces any listener the row had
            // before, and taps on this row open the stability screen.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isNotFastClick returns false for a tap that follows the previous one too
                    // quickly, and that tap is ignored so the screen is not opened twice.
                    if (!PreventFastClickUtil.isNotFastClick()) {
                        return;
                    }
                    ARouter.getInstance().build("/notice/app_stability").navigation();
                }
            });
        }

        /**
         * Sets name, description and icon from the permission type string, with some descriptions
         * varying by phone brand. An unknown type falls to default and sets no text or icon, so
         * those keep their previous binding.
         */
        private void updateItemView(BaseViewHolder holder, String type) {
            // The divider starts each bind at the margin it had when the row was inflated.
            View lineView = holder.getView(R.id.permissions_line);
            if (lineView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lineParams = (ViewGroup.MarginLayoutParams) lineView.getLayoutParams();
                // The margin is stored under the divider's own id as a keyed tag, so it does not
                // clash with the view's plain tag; View.setTag with a key needs a resource id like
                // this.
                Object layoutMargin = lineView.getTag(R.id.permissions_line);
                // On the first bind the inflated margin is recorded; on later binds it is
                // restored. For example, a divider inflated at 16 dp, set to 51 dp while the row
                // showed permissions_background_dialog, goes back to 16 dp when the row is rebound
                // as a battery row.
                if (layoutMargin == null) {
                    lineView.setTag(R.id.permissions_line, lineParams.leftMargin);
                } else {
                    lineParams.leftMargin = (Integer) layoutMargin;
                }
            }
            // Java throws NullPointerException when a switch is given a null String, so every
            // PermissionBean reaching this method needs a non-null type.
            switch (type) {
                case "permissions_battery_optimizer":
                    holder.setText(R.id.permissions_name, R.string.user_setting_ignore_battery_optimize);
                    // The brand checks run in order and the first match wins; a brand matching
                    // none of them gets the common description.
                    if (DeviceUtils.Brand.isBrandHUAWEI()) {
                        // String.format inserts the app name into the brand text's placeholder,
                        // using the default locale.
                        holder.setText(R.id.permissions_des,
                                String
                                        .format(
                                                getString(R.string.user_setting_ignore_battery_optimize_huawei)
                                                ,
                                                getString(R.string.app_name))
                        );
                    } else if (DeviceUtils.Brand.isBrandVIVO()) {
                        holder.setText(R.id.permissions_des, R.string.user_setting_ignore_battery_optimize_vivo);
                    } else if (DeviceUtils.Brand.isBrandXIAOMI()) {

                        holder.setText(R.id.permissions_des,
                                String
                                        .format(
                                                getString(R.string.user_setting_ignore_battery_optimize_xiaomi)
                                                ,
                                                getString(R.string.app_name))
                        );

                    } else if (DeviceUtils.Brand.isBrandONEPLUS()) {
                        holder.setText(R.id.permissions_des, R.string.user_setting_ignore_battery_optimize_oneplus);
                    } else if (DeviceUtils.Brand.isBrandMEIZU()) {
                        holder.setText(R.id.permissions_des,
                                String
                                        .format(
                                                getString(R.string.user_setting_ignore_battery_optimize_meizu)
                                                ,
                                                getString(R.string.app_name))
                        );
                    } else {
                        holder.setText(R.id.permissions_des, R.string.user_setting_ignore_battery_optimize_common);

                    }

                    holder.setImageResource(R.id.permissions_icon, R.drawable.icon_battery);
                    break;
                case "permissions_autorun":
                    holder.setText(R.id.permissions_name, R.string.user_setting_autorun);
                    // Autorun descriptions differ for Huawei, OPPO, vivo and Xiaomi; any other
                    // brand falls back to the launch-manager text.
                    if (DeviceUtils.Brand.isBrandHUAWEI()) {
                        holder.setText(R.id.permissions_des, R.string.user_setting_autorun_huawei);
                    } else if (DeviceUtils.Brand.isBrandOPPO()) {
                        holder.setText(R.id.permissions_des, String
                                .format(
                                        getString(R.string.user_setting_autorun_oppo),
                                        getString(R.string.app_name)));
                    } else if (DeviceUtils.Brand.isBrandVIVO()) {
                        holder.setText(R.id.permissions_des, String
                                .format(
                                        getString(R.string.user_setting_autorun_vivo),
                                        getString(R.string.app_name)));
                    } else if (DeviceUtils.Brand.isBrandXIAOMI()) {
                        holder.setText(R.id.permissions_des, String
                                .format(
                                        getString(R.string.user_setting_autorun_xiaomi),
                                        getString(R.string.app_name)));
                    } else {
                        holder.setText(R.id.permissions_des, R.string.user_phone_manager_launch_manager_permit);
                    }
                    holder.setImageResource(R.id.permissions_icon, R.drawable.icon_start);
                    break;
                case "permissions_otherrun":
                    holder.setText(R.id.permissions_name, R.string.user_setting_relative_launch);
                    // This description is the same on every brand, with the app name inserted into
                    // the text.
                    holder.setText(R.id.permissions_des,
                            String.format(
                                    getString(R.string.user_phone_manager_privacy_permission_raltive_switch)
                                    , getString(R.string.app_name)));
                    holder.setImageResource(R.id.permissions_icon, R.drawable.icon_relevance);
                    break;
                case "permissions_notification":
                    holder.setText(R.id.permissions_name, R.string.user_message_notification);
                    // Notification steps have a variant for each listed brand, all filled with the
                    // app name, and a default for any other brand.
                    if (DeviceUtils.Brand.isBrandHUAWEI()) {
                        holder.setText(R.id.permissions_des,
                                String.format(getString(R.string.user_setting_notification), getString(R.string.app_name)));
                    } else if (DeviceUtils.Brand.isBrandOPPO()) {
                        holder.setText(R.id.permissions_des,
                                String.format(getString(R.string.user_setting_notification_and_statusbar_oppo), getString(R.string.app_name)));
                    } else if (DeviceUtils.Brand.isBrandVIVO()) {
                        holder.setText(R.id.permissions_des,
                                String.format(getString(R.string.user_setting_notification_and_statusbar_vivo), getString(R.string.app_name)));
                    } else if (DeviceUtils.Brand.isBrandXIAOMI()) {
                        // The Xiaomi text is given the app name for two format arguments, unlike
                        // the other brands, which pass it once.
                        holder.setText(R.id.permissions_des,
                                String.format(getString(R.string.user_setting_notification_and_statusbar_xiaomi), getString(R.string.app_name), getString(R.string.app_name)));
                    } else if (DeviceUtils.Brand.isBrandONEPLUS()) {
                        holder.setText(R.id.permissions_des,
                                String.format(getString(R.string.user_setting_notification_and_statusbar_oneplus), getString(R.string.app_name)));
                    } else if (DeviceUtils.Brand.isBrandMEIZU()) {
                        holder.setText(R.id.permissions_des,
                                String.format(getString(R.string.user_setting_notification_and_statusbar_meizu), getString(R.string.app_name)));
                    } else {
                        holder.setText(R.id.permissions_des,
                                String.format(getString(R.string.user_setting_notification_and_statusbar_default), getString(R.string.app_name)));
                    }
                    holder.setImageResource(R.id.permissions_icon, R.drawable.icon_message);
                    break;
                case "permissions_battery_protect":
                    holder.setText(R.id.permissions_name, R.string.user_setting_intellij_battery_prevent);
                    // Brand-independent text; the app name fills the format placeholder.
                    holder.setText(R.id.permissions_des,
                            String.format(getString(R.string.user_setting_battery_permit_bg_run),
                                    getString(R.string.app_name)));
                    holder.setImageResource(R.id.permissions_icon, R.drawable.icon_battery);
                    break;

                case "permissions_app_cold":
                    holder.setText(R.id.permissions_name, R.string.user_close_app_fast_freeze);
                    holder.setText(R.id.permissions_des,
                            String.format(getString(R.string.user_setting_battery_app_fast_freeze_close),
                                    getString(R.string.app_name)));
                    holder.setImageResource(R.id.permissions_icon, R.drawable.icon_cyclic);
                    break;
                case "permissions_close_sleep":
                    holder.setText(R.id.permissions_name, R.string.user_close_sleep_mode);
                    // Only OPPO gets the sleep-mode close-button text; all other brands share one
                    // description.
                    if (DeviceUtils.Brand.isBrandOPPO()) {
                        holder.setText(R.id.permissions_des, R.string.user_setting_sleep_mode_close_btn);
                    } else {
                        holder.setText(R.id.permissions_des, R.string.user_setting_battery_sleep_close);
                    }
                    holder.setImageResource(R.id.permissions_icon, R.drawable.icon_notice);
                    break;

                case "permissions_notification_ai":
                    // These guide rows set fixed name, description and icon resources with no
                    // brand or app-name variation.
                    holder.setText(R.id.permissions_name, R.string.user_setting_smart_notice_manage);
                    holder.setText(R.id.permissions_des, R.string.user_setting_smart_notice_manager_steps);
                    holder.setImageResource(R.id.permissions_icon, R.drawable.icon_notice);
                    break;

                case "permissions_sleep_net":
                    holder.setText(R.id.permissions_name, R.string.user_setting_sleep_and_keey_network);
                    holder.setText(R.id.permissions_des, R.string.user_setting_sleep_and_keey_network_steps);
                    holder.setImageResource(R.id.permissions_icon, R.drawable.icon_wifi);
                    break;

                case "permissions_white_list":
                    holder.setText(R.id.permissions_name, R.string.user_setting_fast_white_list);
                    holder.setText(R.id.permissions_des, R.string.user_setting_fast_white_list_steps);
                    holder.setImageResource(R.id.permissions_icon, R.drawable.icon_cyclic);
                    break;
                case "permissions_background_run":
                    holder.setText(R.id.permissions_name, R.string.user_setting_bg_run);
                    holder.setText(R.id.permissions_des, R.string.user_setting_bg_run_steps);
                    holder.setImageResource(R.id.permissions_icon, R.drawable.icon_start);
                    break;
                case "permissions_background_dialog":
                    holder.setText(R.id.permissions_name, R.string.user_setting_bg_dialog);
                    holder.setText(R.id.permissions_des,
                            String.format(getString(R.string.user_setting_bg_dialog_steps),
                                    getString(R.string.app_name)));
                    holder.setImageResource(R.id.permissions_icon, R.drawable.icon_background_notice);
                    // Only this type indents the divider to 51 dp; because each bind first
                    // restores the recorded margin, the indent lasts only while a row shows this
                    // type.
                    View backgroundTag = holder.getView(R.id.permissions_line);
                    if (backgroundTag.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) backgroundTag.getLayoutParams()).leftMargin = DpPxConvertUtil.dip2px(context, 51);
                    }
                    break;

                case "permissions_help":
                    // The help row takes fixed text and the help icon, with no brand check.
                    holder.setText(R.id.permissions_name, R.string.user_setting_open_notification_and_bell);
                    holder.setText(R.id.permissions_des, R.string.user_setting_open_notification_and_bell_steps);
                    holder.setImageResource(R.id.permissions_icon, R.drawable.icon_permission_help);
                    break;
                case "permissions_background":
                    holder.setText(R.id.permissions_name, R.string.focusSidebar_optimizeTheAppStability_huawei_backgroundFunction);
                    holder.setText(R.id.permissions_des, R.string.focusSidebar_optimizeTheAppStability_huawei_backgroundFunction_subtitle);
                    holder.setImageResource(R.id.permissions_icon, R.drawable.icon_backstage);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the schedule notice type stored under "55" and maps 1 to vibrate, 2 to mute, 3 to
     * ringtone and 4 to ringtone with vibrate. Any other value leaves the text unchanged, so a
     * recycled row keeps its earlier text and a fresh row keeps the layout's text.
     */
    private void setRingName(TextView viewById) {
        int extendType = UserInfoPref.getInstance().getScheduleNoticeType("55");
        if (extendType == 1) {
            viewById.setText(getString(R.string.functions_vibrate));
        } else if (extendType == 2) {
            viewById.setText(getString(R.string.functions_mute));
        } else if (extendType == 3) {
            viewById.setText(getString(R.string.functions_ringtone));
        }else if (extendType == 4) {
            viewById.setText(getString(R.string.functions_ringtoneAndVibrate));
        }
    }
}
