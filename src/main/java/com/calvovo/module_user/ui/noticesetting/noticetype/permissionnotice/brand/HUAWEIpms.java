/*
 * Fills the three type arrays for one brand list. Each getter wraps every string, in array order,
 * into a new PermissionBean with only its type set. Status checks and taps are inherited from
 * Brandpms, and each getter call returns a fresh list.
 */
package com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.brand;

import android.content.Context;

import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.base.Brandpms;
import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.bean.PermissionBean;

import java.util.ArrayList;

public class HUAWEIpms extends Brandpms {



    public HUAWEIpms(String url, Context context) {
        super(context);

        // Nine entries. Row positions from onItemClick(View, int) index this array, so reordering
        // it changes which action each row runs.
        pmsList = new String[]{"permissions_notification",
                "permissions_help",
                "permissions_notice_ring",
                "permissions_notice_collapse",
                "permissions_battery_optimizer",
                "permissions_notification_ai",
                "permissions_sleep_net",
                "permissions_autorun",
                "permissions_background"};

        // The first three entries of pmsList, in the same order.
        pmsListClose = new String[]{"permissions_notification",
                "permissions_help",
                "permissions_notice_ring"};


        // permissions_autorun opens its help page on any brand, because its case in the base class
        // has no brand check.
        pmsListStability = new String[]{"permissions_autorun"
                ,"permissions_background",
                "permissions_notice_good"
        };
    }

    @Override
    public ArrayList getPmsList() {
        ArrayList arrayList = new ArrayList();

        // One bean per string, so an empty array yields an empty list.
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
