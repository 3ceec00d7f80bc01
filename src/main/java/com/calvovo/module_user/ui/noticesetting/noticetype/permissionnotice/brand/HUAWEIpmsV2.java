/*
 * Keeps the base class's status check but overrides getPmsList to return null and a row tap to do
 * nothing. The constructor sets no arrays, and the close and stability getters are the base
 * versions, which return empty lists.
 */
package com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.brand;

import android.content.Context;
import android.view.View;

import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.base.Brandpms;
import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.bean.PermissionBean;

import java.util.ArrayList;

public class HUAWEIpmsV2 extends Brandpms {





    public HUAWEIpmsV2(Context context) {
        super(context);

    }

    @Override
    public ArrayList getPmsList() {
        return null;
    }

    @Override
    public boolean checkPermission(PermissionBean permissionBean) {
        return super.checkPermission(permissionBean);
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
