/*
 * Turns a captured view or a given bitmap into a ShareDataBean and opens ShareActivity with it. It
 * also offers helpers that add a share button to a title bar and save a decoded image under the
 * download directory. Each public doShare overload first asks for external-storage read and write
 * permissions, and only when all are granted calls one of the two private onShare methods. onShare
 * shows a loading dialog, builds the bean in an Rx subscription through getShareDataBean, then
 * hides the dialog and starts ShareActivity with the bean under the "BASE_BEAN" extra.
 * getShareDataBean hands the image over as a file path or as raw bytes, depending on whether the
 * bitmap is taller than the screen.
 */
package com.calvovo.lib_qccommon.ui.share;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.ActivityUtils;
import com.calvovo.lib_qccommon.utils.FileUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.utils.ShotUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ShareUtils {

    /**
     * Reuses the activity's view with id right_button as the share button, and does nothing if the
     * layout has no such view. hasTag picks the black nav icon when true and the common icon when
     * false; it is a boxed Boolean that the ternary unboxes, so it must not be null.
     */
    public static void addAllUiTitleBarShare(Activity activity, Boolean hasTag, View.OnClickListener listener){
        ImageView ivShare = activity.findViewById(R.id.right_button);
        if (ivShare != null) {
            ivShare.setImageResource(hasTag? R.drawable.nav_icon_share_black : R.drawable.common_icon_share);
            ivShare.setVisibility(View.VISIBLE);
            ivShare.setOnClickListener(listener);
        }
    }

    /**
     * Decodes the image at filePath and writes it into the img folder of the download directory,
     * creating that folder first if it is absent. The file name is the current time formatted as
     * year_month_day_hour_minute_second plus ".png", so two saves within the same second target
     * the same name. Any exception is printed and null is returned.
     */
    public static File saveBitmapFileIntoSdCard(Context context, String filePath){
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        try {
            String downloadPath = FileUtils.getDownloadDir(context);
            File flile = new File(downloadPath, "img");
            if (!flile.exists()) {
                flile.mkdirs();
            }
            DateTime dateTime = new DateTime();
            File imgFIle = new File(flile, dateTime.toString("yyyy_MM_dd_HH_mm_ss") + ".png");
            BitmapUtil.saveBitmap(imgFIle, bitmap, 90);

            return imgFIle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Follows the same save path as saveBitmapFileIntoSdCard but decodes from an in-memory byte
     * array. Null or empty data returns null without touching the file system.
     */
    public static File saveBitmapIntoSdCard(Context context, byte[] data){
        if(data != null && data.length > 0){
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            try {
                String downloadPath = FileUtils.getDownloadDir(context);
                File flile = new File(downloadPath, "img");
                if (!flile.exists()) {
                    flile.mkdirs();
                }
                DateTime dateTime = new DateTime();
                File imgFIle = new File(flile, dateTime.toString("yyyy_MM_dd_HH_mm_ss") + ".png");
                BitmapUtil.saveBitmap(imgFIle, bitmap, 90);

                return imgFIle;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Shares a snapshot built by ShotUtils.shotView from flParent and viewGroup. The capture is
     * deferred until both storage permissions are granted.
     */
    public static  <T extends BasePermissionsActivity> void doShare(T activity,View flParent,View viewGroup,String appid){
        activity.performRequestPermissions(null, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},
                287, new BasePermissionsActivity.PermissionsResultListener() {
                    @Override
                    public void onPermissionAllGranted() {
                        onShare(activity,flParent,viewGroup,appid);
                    }

                    // This other callback of PermissionsResultListener shows the permission-denied
                    // toast, and no share is started.
                    @Override
                    public void onPermissionGranted(int[] grantResults) {
                        ToastUtils.show(StringUtils.getString(R.string.common_permission_denied));
                    }
                });
    }

    /**
     * The capture runs on BaseApplication.io() and the bean arrives on the main thread. onError
     * only hides the loading dialog, so a failed capture opens no share screen.
     */
    private static <T extends BasePermissionsActivity> void  onShare(T activity , View flParent , View viewGroup,String appid){
        // The loading dialog is shown only for a live activity, and setDialogCannotCansel(false)
        // is called right after showLoadingDialog so that it applies to the dialog just shown.
        if (ActivityUtils.isActivityAlive(activity)) {
            activity.showLoadingDialog();
            activity.setDialogCannotCansel(false);
        }
        Observable.create(new Observable.OnSubscribe<ShareDataBean>() {
            @Override
            public void call(Subscriber<? super ShareDataBean> subscriber) {
                // In RxJava 1 an exception thrown inside call, whether from shotView or from
                // getShareDataBean, is routed to onError below rather than escaping.
                subscriber.onNext(getShareDataBean(ShotUtils.shotView(flParent, viewGroup,null), activity,appid));
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(BaseApplication.io())
                .subscribe(new Subscriber<ShareDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(ActivityUtils.isActivityAlive(activity)){
                            activity.hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onNext(ShareDataBean shareDataBean) {
                        // If the activity died during the capture, the bean is dropped and no
                        // screen is opened.
                        if(!ActivityUtils.isActivityAlive(activity)){
                            return;
                        }
                        activity.hideLoadingDialog();
                        Bundle extras = new Bundle();
                        // The bean is put as a Serializable, so when the IMAGE_BYTE route was
                        // taken the JPEG bytes travel inside this Bundle.
                        extras.putSerializable("BASE_BEAN", shareDataBean);
                        activity.startActivity(ShareActivity.class, extras);
                    }
                });

    }


    /**
     * Builds an image share bean marked for saving, for an added bottom section and for finishing,
     * and copies appid through. The bitmap is first JPEG-compressed at quality 50 into memory on
     * every call.
     */
    public static <T extends BasePermissionsActivity> ShareDataBean getShareDataBean(Bitmap bitmap, T activity,String appid) {
        ShareDataBean shareDataBean = new ShareDataBean();
        shareDataBean.setShareType(ShareType.SHARE_IMAGE);
        shareDataBean.setNeedSave(true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] bytes = baos.toByteArray();

        // Compares the bitmap's height with the screen height. For a screen 2400 px tall, a bitmap
        // 3000 px tall is written to cacheDir/SmartTool/share/<millis>_share.jpg and passed by
        // path as IMAGE_FILE. A 2000 px bitmap, or one exactly 2400 px tall, is passed as bytes as
        // IMAGE_BYTE.
        int screenHeight = ScreenUtils.getScreenHeight(BaseApplication.getInstance());
        if(bitmap.getHeight() > screenHeight){
            String imgPath = BaseApplication.getInstance().getCacheDir()+ "/SmartTool/share/"+System.currentTimeMillis()+"_" + "share.jpg";
            BitmapUtil.writeBytesToFile(bytes, imgPath);
            shareDataBean.setImageFileUrl(imgPath);
            shareDataBean.setImageType(ImageType.IMAGE_FILE);
        }else{
            shareDataBean.setImageType(ImageType.IMAGE_BYTE);
            shareDataBean.setShareImagesByte(bytes);
        }
        LogUtils.d("bitmap:"+ BitmapUtil.getByteCount(bitmap)/1024+"kb");
        shareDataBean.setAppid(appid);
        shareDataBean.setIsAddBottom(true);
        shareDataBean.setNeedFinishActivity(true);
        return shareDataBean;
    }

    /**
     * Variant for a scrolling area. ShotUtils.shotMesureNestedScrollView builds the bitmap from
     * targetView, headView and contentDrawable, wrapped in an IGetBitmap lambda so that the
     * capture runs inside onShare's subscription rather than in the permission callback. The
     * calling activity is left open (false).
     */
    public static <T extends BasePermissionsActivity> void doShare(T activity, ViewGroup targetView, ViewGroup headView, String tempAppId, Drawable contentDrawable) {
        activity.performRequestPermissions(null, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},
                287, new BasePermissionsActivity.PermissionsResultListener() {
                    @Override
                    public void onPermissionAllGranted() {
                        onShare(activity,tempAppId,()->ShotUtils.shotMesureNestedScrollView(targetView, null, headView, contentDrawable),false);
                    }

                    @Override
                    public void onPermissionGranted(int[] grantResults) {
                        ToastUtils.show(StringUtils.getString(R.string.common_permission_denied));
                    }
                });
    }

    /**
     * Shares an existing bitmap and keeps the calling activity open.
     */
    public static <T extends BasePermissionsActivity> void doShare(T activity, Bitmap bitmap,String tempAppId){
        doShare(activity,bitmap,tempAppId,false);
    }

    /**
     * The lambda hands back the given bitmap unchanged. When isCurrentActivityFinished is true,
     * the calling activity is finished right after ShareActivity is started.
     */
    public static <T extends BasePermissionsActivity> void doShare(T activity, Bitmap bitmap,String tempAppId,boolean isCurrentActivityFinished){
        activity.performRequestPermissions(null, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},
                287, new BasePermissionsActivity.PermissionsResultListener() {
                    @Override
                    public void onPermissionAllGranted() {
                        onShare(activity,tempAppId,()->bitmap,isCurrentActivityFinished);
                    }

                    @Override
                    public void onPermissionGranted(int[] grantResults) {
                        ToastUtils.show(StringUtils.getString(R.string.common_permission_denied));
                    }
                });
    }

    /**
     * Shared path for the bitmap-based overloads. The IGetBitmap supplier is called inside the
     * subscription, on BaseApplication.io() through subscribeOn, while results are observed on the
     * main thread. Exceptions from the supplier or from getShareDataBean end in onError, which
     * only prints the exception and hides the dialog.
     */
    private static <T extends BasePermissionsActivity> void  onShare(T activity, String appid, ShareUtils.IGetBitmap getBitmap, boolean isCurrentActivityFinished){
        if (ActivityUtils.isActivityAlive(activity)) {
            activity.showLoadingDialog();
            activity.setDialogCannotCansel(false);
        }
        Observable.create(new Observable.OnSubscribe<ShareDataBean>() {
            @Override
            public void call(Subscriber<? super ShareDataBean> subscriber) {
                subscriber.onNext(getShareDataBean(getBitmap.getBitmap(), activity,appid));
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(BaseApplication.io())
                .subscribe(new Subscriber<ShareDataBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(ActivityUtils.isActivityAlive(activity)){
                            activity.hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onNext(ShareDataBean shareDataBean) {
                        // A dead activity still gets hideLoadingDialog before the method returns,
                        // and no screen is started.
                        if(!ActivityUtils.isActivityAlive(activity)){
                            activity.hideLoadingDialog();
                            return;
                        }
                        activity.hideLoadingDialog();
                        Bundle extras = new Bundle();
                        extras.putSerializable("BASE_BEAN", shareDataBean);
                        if(activity != null) {
                            activity.startActivity(ShareActivity.class, extras);
                            if(isCurrentActivityFinished) {
                                activity.finish();
                            }
                        }
                    }
                });

    }

    /**
     * Package-private supplier that lets onShare ask for the bitmap lazily, on the subscription's
     * thread.
     */
    interface IGetBitmap{
        Bitmap getBitmap();
    }
}
