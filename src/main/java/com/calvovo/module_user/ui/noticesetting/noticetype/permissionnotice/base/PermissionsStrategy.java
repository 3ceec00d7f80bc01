package com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.base;

import android.view.View;

import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.bean.PermissionBean;

import java.util.ArrayList;

/**
 * The permission guide of one phone brand: which permission rows it lists (all of them, the short
 * list, the stability list), whether a permission is granted, and what a tapped row opens.
 */
public interface PermissionsStrategy {

    ArrayList getPmsList();

    ArrayList getPmsListClose();

    ArrayList getPmsStabilityList();

    boolean checkPermission(PermissionBean permissionBean);

    void onItemClick(View view, int position);

    void onItemClick(String permissions);
}
