/*
 * Asks a backend whether a newer app build exists, shows an update notice dialog, and starts the
 * APK download or install. checkUpdate posts the app type, device type and trimmed version name
 * through the shared Retrofit client and reports the answer to an OnUpdateListener. The caller
 * then passes the returned UpdateBean to buildUpdateDialog, whose confirm button checks storage
 * permission before handing the download URL to DownloadService. installApk is the last step: it
 * opens the system package installer for a downloaded file. The methods share no state; each works
 * only from its arguments.
 */
package com.calvovo.lib_qccommon.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.UpdateBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.service.DownloadService;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.widght.LoadingDialog;
import com.calvovo.library.widght.UpdateNoticeDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateUtils {


    public static final String ABOUT_TYPE="1";
    public static final String HOME_TYPE="2";
    public interface OnUpdateListener{
       void hasUpdate(UpdateBean updateBean, boolean hasUpdate);
    }


    /**
     * Shows a blocking loading dialog only when called from the about screen. The listener is
     * called only when the request succeeds with non-null data: true when isNeedUpdate is set,
     * otherwise false. Network errors and unsuccessful results just dismiss the dialog and never
     * reach the listener. The isShowing checks keep dismiss harmless when the dialog was never
     * shown.
     */
    public static void checkUpdate(final Context context, final boolean isFromAboutActivity , final OnUpdateListener onUpdateListener){

        final LoadingDialog loadingDialog = new LoadingDialog(context);
        if (isFromAboutActivity){
            loadingDialog.show();
        }
        // Request body fields sent as JSON; when the version name is empty, versionCode is left
        // out entirely.
        Map<String, Object> map = new HashMap<>();
        map.put("appType", "sgx");
        map.put("deviceType", 1);
        String version = AppUtil.getVersionName(context);
        try {
            if (!TextUtils.isEmpty(version)){
                String[] split = version.split("\\.");
                if (split != null && split.length>=3){
                    map.put("versionCode", split[0]+"."+split[1]+"."+split[2]);
                }else {
                    map.put("versionCode", version);
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
            map.put("versionCode", AppUtil.getVersionName(context));
        }

        UpdateAPIService.API api = HttpUtils.createRetrofit(context, UpdateAPIService.API.class);
        api.checkUpdate(com.calvovo.library.utils.GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<UpdateBean>>(){

                    // Errors only close the loading dialog; the caller gets no callback, so any UI
                    // waiting on the listener stays as it was.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onNext(BaseResult<UpdateBean> updateBeanBaseResult) {
                        if (loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        if (updateBeanBaseResult.isSuccessful()
                                && updateBeanBaseResult.getData() != null){
                            UpdateBean updateBean = updateBeanBaseResult.getData();
                            if (updateBean != null && updateBean.isNeedUpdate()){
                                if (onUpdateListener != null){
                                    onUpdateListener.hasUpdate(updateBean, true);
                                }
                            }else {
                                if (onUpdateListener != null){
                                    onUpdateListener.hasUpdate(updateBean, false);
                                }
                                // Only a manual check from the about screen tells the user they
                                // are already up to date; a silent check from elsewhere shows
                                // nothing.
                                if (isFromAboutActivity){
                                    com.calvovo.widget.toast.ToastUtils.show( BaseApplication.getStr(R.string.common_update_already_latest));
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Shows the dialog first, then fills in its title and left-aligned notice text from the bean.
     * from is passed through to DownloadService as the apk_from extra. finishSelf marks a forced
     * update: the close icon is hidden, and a close click also finishes the hosting activity.
     */
    public static void buildUpdateDialog(final BasePermissionsActivity context, final UpdateBean bean,
                                            final String from ,final boolean finishSelf){
        final UpdateNoticeDialog baseNoticeDialog = new UpdateNoticeDialog(context);
        baseNoticeDialog.show();
        baseNoticeDialog.setUpNoticeTitle(bean.getTitle());
        baseNoticeDialog.setUpNoticeDetail(bean.getUpdateNotice());
        baseNoticeDialog.setUpNoticeDetailGravity(Gravity.LEFT);
        // INVISIBLE rather than GONE keeps the icon's space in the layout while making it
        // unclickable.
        baseNoticeDialog.setCloseIconVisibility(finishSelf? View.INVISIBLE:View.VISIBLE);
        baseNoticeDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> requestCodeList=new ArrayList<>();
                // Only write-external-storage is checked; the list holds at most that one
                // permission, and an empty list means the download can start straight away.
                if (ContextCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    requestCodeList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                }

                if (requestCodeList.size()>0){
                    String[] permission=new String[requestCodeList.size()];
                    requestCodeList.toArray(permission);
                    // On M and later, the download waits for the runtime permission result under
                    // request code 16. The dialog stays open until every requested permission is
                    // granted, so the user can tap confirm again after a denial.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        context.performRequestPermissions(null, permission, 16, new BasePermissionsActivity.PermissionsResultListener() {
                            @Override
                            public void onPermissionGranted(int[] grantResults) {
                                com.calvovo.widget.toast.ToastUtils.show(BaseApplication.getStr(R.string.common_permission_denied));
                            }

                            @Override
                            public void onPermissionAllGranted() {
                                // Dismisses the notice and starts DownloadService with the bean's
                                // download URL and the caller's source tag.
                                if (baseNoticeDialog != null){
                                    baseNoticeDialog.dismiss();
                                }
                                Intent intent = new Intent(context, DownloadService.class);
                                intent.putExtra("apk_url", bean.getDownloadUrl());
                                intent.putExtra("apk_from", from);
                                context.startService(intent);
                            }
                        });
                    }else {
                        if (baseNoticeDialog != null){
                            baseNoticeDialog.dismiss();
                        }
                        Intent intent = new Intent(context, DownloadService.class);
                        intent.putExtra("apk_url", bean.getDownloadUrl());
                        intent.putExtra("apk_from", from);
                        context.startService(intent);
                    }


                }else {
                    if (baseNoticeDialog != null){
                        baseNoticeDialog.dismiss();
                    }
                    Intent intent = new Intent(context, DownloadService.class);
                    intent.putExtra("apk_url", bean.getDownloadUrl());
                    intent.putExtra("apk_from", from);
                    context.startService(intent);
                }

            }
        });
        // Closing stores this version name in the user preferences, presumably so later checks can
        // tell the notice was dismissed for it.
        baseNoticeDialog.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseNoticeDialog.dismiss();
                UserInfoPref.getInstance().putAppUpdateShowDialog(context,bean.getVersionName());
                if (finishSelf){
                    context.finish();
                }
            }
        });
    }

    /**
     * Starts the installer in a new task so that a non-activity context, such as the download
     * service, can launch it.
     */
    public static void installApk(Context context, File file){

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //判读版本是否在7.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName()+".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);


    }



}
