package com.calvovo.lib_qccommon.utils;

import android.text.TextUtils;

import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's stored data read back as beans.
 */
public class UserInfoUtils {

    /**
     * The user's classifies as stored (the built-in five until the user's own were fetched);
     * empty, never null.
     */
    public static List<ClassifyList.ListBean> getClassifies() {
        String json = UserInfoPref.getInstance().getMineClassifyData();
        List<ClassifyList.ListBean> list = GsonUtils.getInstance().getGson().fromJson(
                TextUtils.isEmpty(json) ? ScheduleUtilsNew.defaultClassify : json,
                new TypeToken<List<ClassifyList.ListBean>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The classify new items go to: the user's default one, or the first while the default is
     * gone; null without any.
     */
    public static ClassifyList.ListBean getClassify() {
        List<ClassifyList.ListBean> list = getClassifies();
        String defaultId = String.valueOf(UserInfoPref.getInstance().getDefaultClassifyId());
        for (ClassifyList.ListBean bean : list) {
            if (defaultId.equals(bean.getClassifyId())) {
                return bean;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }
}
