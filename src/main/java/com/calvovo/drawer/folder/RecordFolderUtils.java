/*
 * Helpers that build and search classify bean lists. getAllFolderBean reads the cached
 * folder-and-classify data from user prefs, flattens it one level and wraps the result in a
 * synthetic folder bean. It falls back to the default classify list when the flattened cache is
 * empty. findGroupBeanById scans a top-level list by id.
 */
package com.calvovo.drawer.folder;

import android.text.TextUtils;

import com.calvovo.lib_qccommon.model.ClassifyExtParams;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_schedule.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class RecordFolderUtils {

    public static ClassifyList.ListBean getAllFolderBean(int scheduleType) {
        ClassifyList.ListBean subClassifyFolder = new ClassifyList.ListBean();
        subClassifyFolder.setClassifyName(BaseApplication.getStr(R.string.matter_all));
        subClassifyFolder.setClassifyId("0");
        subClassifyFolder.setExtParams(new ClassifyExtParams());
        subClassifyFolder.getExtParams().setColor(new ClassifyExtParams.ColorBean());
        subClassifyFolder.setFolder(true);
        // Flattening the cache gives every classify as one flat child list of the synthetic
        // folder.
        List<ClassifyList.ListBean> allClassify = RecordFolderUtils.flatAllClassifies(RecordFolderUtils.getCacheFolderAndClassifyList());
        // An empty cache marks the folder as defaulted and fills it with the default list instead.
        if (allClassify.size() == 0) {
            allClassify = ClassifyList.getDefaulClassifyList();
            subClassifyFolder.setDefaulted(true);
        }else {
            subClassifyFolder.setDefaulted(false);
        }
        subClassifyFolder.setSubClassifys(allClassify);
        // The folder's default color depends only on whether scheduleType is 22.
        if (scheduleType == 22){
            subClassifyFolder.getExtParams().getColor().setDefaultColor("#52A5F2");
        }else {
            subClassifyFolder.getExtParams().getColor().setDefaultColor("#465B88");
        }
        return subClassifyFolder;
    }

    /**
     * Folders contribute their sub-classifies, others themselves, one level deep: [Folder{a,b}, c]
     * gives [a,b,c]. A null list, or a folder with null children, adds nothing.
     */
    public static List<ClassifyList.ListBean> flatAllClassifies(List<ClassifyList.ListBean> parentList) {
        List<ClassifyList.ListBean> allChildList = new ArrayList<>();
        if (parentList != null) {
            for (ClassifyList.ListBean listBean : parentList) {
                if (listBean.isFolder()) {
                    if (listBean.getSubClassifys() != null) {
                        allChildList.addAll(listBean.getSubClassifys());
                    }
                } else {
                    allChildList.add(listBean);
                }
            }
        }
        return allChildList;
    }

    public static List<ClassifyList.ListBean> getCacheFolderAndClassifyList() {
        return GsonUtils.getInstance().fromJson(UserInfoPref.getInstance().getMineFolderAndClassifyData(), new TypeToken<List<ClassifyList.ListBean>>() {
        }.getType());
    }

    public static ClassifyList.ListBean findGroupBeanById(List<ClassifyList.ListBean> folderList, String curOpenFolderId) {
        if (folderList == null) return null;
        for (ClassifyList.ListBean listBean : folderList) {
            // Only top-level beans are checked and the first match wins; TextUtils.equals also
            // matches two null ids.
            if (TextUtils.equals(listBean.getClassifyId(), curOpenFolderId)) {
                return listBean;
            }
        }
        return null;
    }
}
