/*
 * Keeps the selected phone area in a static Area object backed by the user preference store.
 * saveCode writes the code to both places, getSelectedArea refills the code and name from
 * preferences whenever the cached name is empty, and isChina checks the resulting code.
 */
package com.calvovo.lib_qccommon.utils;

import android.text.TextUtils;

import com.calvovo.lib_qccommon.bean.Area;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseActivity;

public class LoginUiHelper {

    public static final String KEY_SELECTED_AREA_CODE = "selected_area_code";
    private static final String KEY_SELECTED_AREA_NAME = "selected_area_name";
    /**
     * Starts with code "86" and an empty name, so isChina returns true before any code is saved.
     */
    private static Area selectedArea = new Area("", "86");

    public static boolean isChina() {
        return "86".equals(getSelectedArea().getCode());
    }


    public static void saveCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        selectedArea.setCode(code);
        // Clearing the name makes the next getSelectedArea call re-read preferences; e.g. after
        // saveCode("1"), getSelectedArea returns code "1" and isChina returns false.
        selectedArea.setName("");
        UserInfoPref.getInstance().putString(KEY_SELECTED_AREA_CODE, code);
    }

    public static Area getSelectedArea() {
        if (TextUtils.isEmpty(selectedArea.getName())) {
            String selectArea = UserInfoPref.getInstance().getString(KEY_SELECTED_AREA_CODE, "");
            if (!TextUtils.isEmpty(selectArea)) {
                selectedArea.setCode(selectArea);
            }
            String areaName = UserInfoPref.getInstance().getString(KEY_SELECTED_AREA_NAME, "");
            if (!TextUtils.isEmpty(areaName)) {
                selectedArea.setName(areaName);
            }
        }
        return selectedArea;
    }


    public static void setArea(BaseActivity baseActivity) {
    }
}
