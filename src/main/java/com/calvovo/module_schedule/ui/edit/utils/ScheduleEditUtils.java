package com.calvovo.module_schedule.ui.edit.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.ScheduleEditSelectTimeBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BasePermissionsActivity;

import java.util.ArrayList;
import java.util.List;

public class ScheduleEditUtils {

    /**
     * Opens ImagesSelectorActivity with request code 2, so the caller's onActivityResult must
     * handle code 2. The selectable count is the room left under four images: with 1 already
     * attached, the picker allows 3. After launching, it reports a click event to the tracker at
     * the ARouter path, or skips that when no provider is found.
     */
    public static void startPickPictureForm(Activity activity,int picInfoCount){
        Intent intent = new Intent(activity, ImagesSelectorActivity.class);
        intent.putExtra("selector_max_image_number", 4 - picInfoCount);
         /* 最小图片大小 */
        intent.putExtra("selector_min_image_size", 100000);
         /* 显示拍摄图片 */
        intent.putExtra("selector_show_camera", true);

        intent.putStringArrayListExtra("selector_initial_selected_list",null);
        activity.startActivityForResult(intent,2);

        TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (trackerProvider != null){
            trackerProvider.updateTracherInfo("edit_picture_click");
        }
    }

    /***
     * scheduleEntity转TodoEntity
     */
    public static TodoEntity scheduleEntity2Todo(ScheduleEntity scheduleEntity, long todoTime, ScheduleEditSelectTimeBean timeOption){

            TodoEntity todoEntity = new TodoEntity(((TodoEntity) scheduleEntity).getId(), ((TodoEntity) scheduleEntity).getLocalId());

            // Time, duration and subtype come from the arguments, not from the source entity.
            todoEntity.setTodotime(todoTime);
            todoEntity.setDuration(timeOption.getDuringTime());
            todoEntity.setTodosubtype(timeOption.getTodoType());
 
            todoEntity.setTitle(scheduleEntity.getTitle());
            todoEntity.setShorttitle(scheduleEntity.getShorttitle());

            // The ahead type is set to the user's default from preferences, not copied from the
            // source.
            todoEntity.setAheadtype(UserInfoPref.getInstance().getDefaultAheadtype());

            todoEntity.setTodoclassifyid(scheduleEntity.getTodoclassifyid());
            todoEntity.setSonlist(scheduleEntity.getSonlist());
            todoEntity.setImportance(scheduleEntity.getImportance());
            todoEntity.setAddress(scheduleEntity.getAddress());
            todoEntity.setRemark(scheduleEntity.getRemark());
            todoEntity.setPicinfo(scheduleEntity.getPicinfo());

            todoEntity.setLat(scheduleEntity.getLat());
            todoEntity.setLng(scheduleEntity.getLng());
            todoEntity.setArea(scheduleEntity.getArea());
            todoEntity.setCity(scheduleEntity.getCity());

           return todoEntity;


    }

    /**
     * The bundle may be null, in which case no extras are attached.
     */
    public static void startActivityForResult(Activity mActivity, Class clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(mActivity, clz);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Places an ACTION_CALL to the given number as a tel: URI. If CALL_PHONE is already granted,
     * the call starts at once. Otherwise, on API 23 and above, it requests the permission with
     * request code 16 and starts the call only when onPermissionAllGranted fires.
     */
    public static void callPhone(final BasePermissionsActivity mActivity, String recipientPhone){
        final List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(mActivity, Manifest
                .permission.CALL_PHONE) !=          PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CALL_PHONE);
        }
        final Uri data = Uri.parse("tel:" + recipientPhone);
        if (permissions.size() > 0){
            final String[] call_permission = new String[permissions.size()];
            permissions.toArray(call_permission);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mActivity.performRequestPermissions(null,  call_permission ,
                        16, new BasePermissionsActivity
                                .PermissionsResultListener() {
                            @Override
                            public void onPermissionGranted(int[] grantResults) {

                            }
                            @Override
                            public void onPermissionAllGranted() {
                                startSystemAnonymousActivity(mActivity, Intent.ACTION_CALL
                                        , data);
                            }
                        });
            }
        }else {

            startSystemAnonymousActivity(mActivity, Intent.ACTION_CALL, data);
        }
    }

    /**
     * Any exception from startActivity, such as no activity handling the intent, is caught and
     * ignored, so a failed launch leaves the screen unchanged.
     */
    public static void startSystemAnonymousActivity(Activity mActivity, String mAction, Uri mData) {
        try {
            Intent intent = new Intent(mAction);
            intent.setData(mData);
            mActivity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     *  是否显示清除时间弹窗
     * @param scheduleEntities
     */
    public static boolean isShowClearTimeDailog(List<ScheduleEntity> scheduleEntities){
        if (scheduleEntities == null || scheduleEntities.size() == 0){
            return false;
        }
        for (ScheduleEntity scheduleEntity : scheduleEntities){
            if (scheduleEntity.getTodotime() > 0){
                return true;
            }
        }
        return false;
    }

    /**
     * 判断列表中是否存在成员标题为空的
     * @param scheduleEntityList
     * @return
     */
    public static boolean judgeSubListContainsEmptyTitle(List<ScheduleEntity> scheduleEntityList){
        int size = scheduleEntityList == null ? 0 : scheduleEntityList.size();
        if (size <=0){
            return false;
        }
        // Null entries are skipped, and a null or empty title both count as empty, since
        // TextUtils.isEmpty covers both.
        for (int i = 0; i< size;i++){
            ScheduleEntity scheduleEntity = scheduleEntityList.get(i);
            if (scheduleEntity != null && TextUtils.isEmpty(scheduleEntity.getTitle())) return true;
        }
        return false;
    }

    /**
     * 查询列表中是否存在成员标题为空的
     * @param scheduleEntityList
     * @return
     */
    public static ScheduleEntity subListContainsEmptyTitle(List<ScheduleEntity> scheduleEntityList){
        // Same scan as judgeSubListContainsEmptyTitle, but returns the first matching entity, or
        // null when there is none.
        int size = scheduleEntityList == null ? 0 : scheduleEntityList.size();
        if (size <=0){
            return null;
        }
        for (int i = 0; i< size;i++){
            ScheduleEntity scheduleEntity = scheduleEntityList.get(i);
            if (scheduleEntity != null && TextUtils.isEmpty(scheduleEntity.getTitle())) return scheduleEntity;
        }
        return null;
    }

}
