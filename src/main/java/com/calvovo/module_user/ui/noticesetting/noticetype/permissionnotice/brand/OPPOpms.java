/*
 * Sets the type arrays for this brand list and wraps them into PermissionBean lists on each getter
 * call. It names PermissionsStrategy again, although Brandpms already implements it, and relies on
 * the base class for checks and taps.
 */
package com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.brand;

import android.content.Context;

import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.base.Brandpms;
import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.base.PermissionsStrategy;
import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.bean.PermissionBean;

import java.util.ArrayList;

public class OPPOpms extends Brandpms implements PermissionsStrategy {





    public OPPOpms(String url, Context context) {
        super(context);

        // Ten entries. permissions_battery_protect, permissions_close_sleep and
        // permissions_app_cold all open app detail settings, and permissions_otherrun calls
        // gotoOtherrunPage.
        pmsList = new String[]{"permissions_notification",
                "permissions_help",
                "permissions_notice_ring",
                "permissions_notice_collapse",
                "permissions_battery_protect",
                "permissions_close_sleep",
                "permissions_app_cold",
                "permissions_autorun",
                "permissions_otherrun",
                "permissions_background"};

        // The first three entries of pmsList, in the same order.
        pmsListClose = new String[]{"permissions_notification",
                "permissions_help",
                "permissions_notice_ring"};


        // The three types shown on the stability help list.
        pmsListStability = new String[]{"permissions_autorun",
                "permissions_background",
                "permissions_notice_good"};


    }

    @Override
    public ArrayList getPmsList() {
        ArrayList arrayList = new ArrayList();

        // Iterates in array order, so the beans keep the display order of pmsList.
        for (int i = 0; i < pmsList.length;i++){
            PermissionBean permissionBean = new PermissionBean();
            permissionBean.setType(pmsList[i]);

            arrayList.add(permissionBean);
        }
        return arrayList;
    }

    @Override
    public ArrayList getPmsListClose() {
        ArrayList arrayList = new ArrayList();

        for (int i = 0; i < pmsListClose.length;i++){
            PermissionBean permissionBean = new PermissionBean();
            permissionBean.setType(pmsListClose[i]);

            arrayList.add(permissionBean);
        }
        return arrayList;
    }

    @Override
    public ArrayList getPmsStabilityList() {
        ArrayList arrayList = new ArrayList();

        for (int i = 0; i < pmsListStability.length;i++){
            PermissionBean permissionBean = new PermissionBean();
            permissionBean.setType(pmsListStability[i]);

            arrayList.add(permissionBean);
        }
        return arrayList;
    }
}
