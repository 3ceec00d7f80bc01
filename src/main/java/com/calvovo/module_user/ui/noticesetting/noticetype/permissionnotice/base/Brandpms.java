/*
 * Backs the notice settings permission guide: it reports whether a permission entry is granted and
 * sends a tap on an entry to a system settings page, the app's detail page, or an in-app help
 * page, chosen by the entry's type string. Brand subclasses fill the three string arrays in their
 * constructors and override the three list getters to wrap those strings into PermissionBean
 * items. The base getters return empty lists. A row tap by position reads pmsList, so positions
 * must come from a list built from that same array. A new type string does nothing when tapped
 * until it gets a case in onItemClick(String).
 */
package com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.utils.DeviceUtils;
import com.calvovo.lib_qccommon.utils.PermissionsManage;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_user.R;
import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.bean.PermissionBean;

import java.util.ArrayList;

public class Brandpms implements PermissionsStrategy {

    /**
     * Type strings for the full list, in display order. It stays null here until a subclass
     * constructor sets it, and onItemClick(View, int) indexes it by row position.
     */
    protected String[] pmsList;

    /**
     * Type strings for the shorter list that subclasses return from getPmsListClose.
     */
    protected String[] pmsListClose;
    /**
     * Type strings for the stability help list that subclasses return from getPmsStabilityList.
     */
    protected String[] pmsListStability;
    protected Context mContext;
    /**
     * Built once from the context and shared by every check and by most settings jumps below.
     */
    protected PermissionsManage permissionsManage;

    public Brandpms(Context context){
        mContext = context;
        permissionsManage = new PermissionsManage(mContext);
    }

    /**
     * Default with no entries. Subclasses override all three getters to build one bean per string
     * in their arrays.
     */
    @Override
    public ArrayList getPmsList() {
        return new ArrayList();
    }

    @Override
    public ArrayList getPmsListClose() {
        return new ArrayList();
    }

    @Override
    public ArrayList getPmsStabilityList() {
        return new ArrayList();
    }

    // Only the notification and battery optimizer states can be queried; all others report false
    @Override
    public boolean checkPermission(PermissionBean permissionBean) {

        switch (permissionBean.getType()){
            case "permissions_notification":
                return permissionsManage.hasNotifySetting();
            // Types whose case only breaks reach the final return false, the same result as a type
            // with no case at all. A real check must return from its own case.
            case "permissions_notice_ring":
                break;
            case "permissions_notice_collapse":
                break;
            case "permissions_battery_optimizer":
                return permissionsManage.hasBatteryProtect();
            case "permissions_background_run":
                break;
            case "permissions_close_sleep":
                break;
            case "permissions_app_cold":
                break;
            case "permissions_autorun":
                break;
            case "permissions_otherrun":
                break;
            case "permissions_notification_ai":
                break;
            case "permissions_white_list":
                break;
            case "permissions_sleep_net":
                break;
            case "permissions_background":
                break;
        }

        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Turns a row position into its type string. The position must be below pmsList.length for
        // the array in use.
        String test = pmsList[position];

        onItemClick(test);

    }

    @Override
    public void onItemClick(String permissions) {

        // Cases that only break, and any unlisted type, leave the tap with no effect.
        switch (permissions){
            case "permissions_notification":
                permissionsManage.setNotifyPermission();
                break;
            case "permissions_notice_ring":

                break;
            case "permissions_notice_collapse":

                break;
            case "permissions_battery_optimizer":
                // On any brand that passes isMainBrand the user sees a help page instead. Other
                // devices jump straight to battery protection.
                if (isMainBrand()){
                    gotoHelpPage(HelpUrl.BARRERY_OPT,mContext.getString(R.string.focusSidebar_optimizeTheAppStability_huawei_batteryOptimization),permissions);

                }else {
                    permissionsManage.gotoBatteryProtect();
                }
                break;
            case "permissions_background_run":
                // When isBrandOPPO holds, this opens the system setting through a fresh
                // PermissionsManage instance rather than the shared one. Otherwise it opens the
                // battery protection page.
                if (DeviceUtils.Brand.isBrandOPPO()){
                    new PermissionsManage(mContext).gotoSystemSetting();
                }else {
                    permissionsManage.gotoBatteryProtect();
                }
                break;
            // Four types share one target, the app's detail settings page.
            case "permissions_close_sleep":
            case "permissions_app_cold":
            case "permissions_background_dialog":
            case "permissions_battery_protect":
                permissionsManage.gotoAppDetailSetting();
                break;
            case "permissions_autorun":

                gotoHelpPage(HelpUrl.AUTO_START,mContext.getString(R.string.focusSidebar_optimizeTheAppStability_huawei_automaticInitiation),permissions);

                break;
            case "permissions_otherrun":
                permissionsManage.gotoOtherrunPage();
                break;
            // These three types all open the system settings page.
            case "permissions_notification_ai":
            case "permissions_white_list":
            case "permissions_sleep_net":
                permissionsManage.gotoSystemSetting();
                break;
            case "permissions_background":
                gotoHelpPage(HelpUrl.LOCK_BACKGROUND,BaseApplication.getStr(R.string.focusSidebar_optimizeTheAppStability_huawei_backgroundFunction),permissions);
                break;
            // Opens the in-app web page. The URL comes from the channel value of the loaded system
            // config, NO_TITLE is set to false and WHITE_STYPE to true.
            case "permissions_help":
                Intent intent = new Intent(mContext, LoadUrlActivity.class);
                intent.putExtra("url",   Constant.systemConfig.getMatter().getChannel());
                intent.putExtra("NO_TITLE",false);
                intent.putExtra("WHITE_STYPE",true);
                intent.putExtra("title", BaseApplication.getStr(R.string.user_setting_open_notification_and_bell));
                mContext.startActivity(intent);
                break;
            // Navigates through ARouter to the notice permissions route with no extras.
            case "permissions_notice_good":
                ARouter.getInstance().build("/notice/notice_permissions")
                        .navigation();
                break;
            case "permissions_notice_lock":
                // Only brands that pass isMainBrand get a help page, and other devices ignore the
                // tap. The title uses the vivo screen-lock string when isBrandVIVO holds and the
                // other screen-lock string for the rest.
                if (isMainBrand()){
                    gotoHelpPage(HelpUrl.LOCK_NOTICE,(DeviceUtils.Brand.isBrandVIVO()? mContext.getString(R.string.focusSidebar_optimizeTheAppStability_vivo_screenLocking):mContext.getString(R.string.focusSidebar_optimizeTheAppStability_huawei_screenLocking)),permissions);
                }
                break;
            case "permissions_notice_light":
                if (isMainBrand()){
                    gotoHelpPage(HelpUrl.LIGHT_NOTICE,mContext.getString(R.string.focusSidebar_optimizeTheAppStability_huawei_brightScreen),permissions);
                }
                break;
            case "permissions_notice_sleep_link":
                if (isMainBrand()){
                    gotoHelpPage(HelpUrl.SLEEP_NETLINK,mContext.getString(R.string.focusSidebar_optimizeTheAppStability_huawei_networkConnected),permissions);
                }
                break;
            case "permissions_notice_battery_strategy":

                if (isMainBrand()){
                    gotoHelpPage(HelpUrl.POWER_SAVING,mContext.getString(R.string.focusSidebar_optimizeTheAppStability_xiaomi_batterySavingStrategy),permissions);
                }
                break;
            case "permissions_notice_opt_permission":

                // Opens the auto-start help page only when isBrandVIVO holds. On any other device
                // this tap does nothing.
                if (DeviceUtils.Brand.isBrandVIVO()){
                    gotoHelpPage(HelpUrl.AUTO_START,mContext.getString(R.string.focusSidebar_optimizeTheAppStability_huawei_automaticInitiation),permissions);
                }
                break;
        }

    }

    /**
     * Passes the help URL, the page title and the tapped type string as string extras to the app
     * stability help route.
     */
    private void gotoHelpPage(String urlParam , String titleParam, String permission){
        ARouter.getInstance().build("/notice/app_stability_help")
                .withString("url",urlParam)
                .withString("title", titleParam)
                .withString("app_stability_type",permission)
                .navigation();
    }

    /**
     * True when any of the four brand checks passes. The help-page branches in onItemClick use it
     * as their gate.
     */
    private boolean isMainBrand(){
        return  DeviceUtils.Brand.isBrandHUAWEI() || DeviceUtils.Brand.isBrandXIAOMI()  || DeviceUtils.Brand.isBrandOPPO() || DeviceUtils.Brand.isBrandVIVO();
    }


    /**
     * Addresses passed as the url extra to gotoHelpPage. Each one joins BASE_URL to a fixed page
     * path.
     */
    public static interface HelpUrl{

        String BASE_URL = "https://help.example/";


        String PERMISSION_OPT = BASE_URL+"member/version2/optimization/permissionSettings.html";
        String BARRERY_OPT = BASE_URL+"member/version2/optimization/stability.html";
        String AUTO_START = BASE_URL+"member/version2/optimization/allowAutoStart_TimePlan.html";
        String LOCK_BACKGROUND = BASE_URL+"member/version2/optimization/LockTheBackgroundProcess_TimePlan.html";
        String LOCK_NOTICE = BASE_URL+"member/version2/optimization/screenNotification.html";
        String LIGHT_NOTICE = BASE_URL+"member/version2/optimization/brightScreenNotification.html";
        String SLEEP_NETLINK = BASE_URL+"member/version2/optimization/maintainNetworkLinks.html";
        String POWER_SAVING = BASE_URL+"member/version2/optimization/savingStrategy.html";


    }
}
