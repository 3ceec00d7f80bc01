/*
 * Sets this brand's three type arrays and wraps each string into a new PermissionBean, in array
 * order, every time a getter is called. Checks and taps use the Brandpms logic for each type
 * string.
 */
package com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.brand;

import android.content.Context;

import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.base.Brandpms;
import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.bean.PermissionBean;

import java.util.ArrayList;

public class MEIZUpms extends Brandpms {


    public MEIZUpms(String url, Context context) {
        super(context);

        // Six entries in display order. The base onItemClick(View, int) maps a row position
        // straight to an index here.
        pmsList = new String[]{"permissions_notification",
                "permissions_notice_collapse",
                "permissions_battery_optimizer",
                "permissions_background_run",
                "permissions_background",
                "permissions_background_dialog"};

        // The short list holds only the notification entry, which checkPermission can report on.
        pmsListClose = new String[]{"permissions_notification"};


        // permissions_notice_good routes to the notice permissions page, while the other two types
        // open help pages.
        pmsListStability = new String[]{"permissions_autorun",
                "permissions_background",
                "permissions_notice_good"
        };

    }


    @Override
    public ArrayList getPmsList() {
        ArrayList arrayList = new ArrayList();

        // Beans carry only their type, and any other state is left to the caller.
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
