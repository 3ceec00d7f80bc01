/*
 * JavaScript bridge that saves a Base64 image sent by a web page to external storage. saveimage
 * drops empty input. Then, on the handler's thread, it checks the write-storage permission and,
 * only if that is granted, hands the data to FileUtils to decode into the H5 image directory. When
 * the decode reports a saved path, a media-scan broadcast asks the system to index that file so it
 * shows in the gallery, and a centered toast confirms the save.
 */
package com.calvovo.lib_qccommon.ui.js;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.FileUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.io.File;

/**
 * 文件说明：js保存图片信息
 */
public class JSGoSaveImage {

    public JSGoSaveImage() {
    }

    private BasePermissionsActivity basePermissionsActivity;
    private Handler handler;

    public JSGoSaveImage(BasePermissionsActivity basePermissionsActivity) {
        this.basePermissionsActivity = basePermissionsActivity;
        handler = new Handler();
    }

    @JavascriptInterface
    public void saveimage(final String base64ImgSrc) {
        // Checked on the calling thread before posting, so null or empty data never queues any
        // work.
        if (TextUtils.isEmpty(base64ImgSrc)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without the permission the request is dropped silently, and no prompt is
                    // shown here.
                    if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(basePermissionsActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        saveImageToSdCard(base64ImgSrc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void saveImageToSdCard(String base64ImgSrc) {
        // The subscriber's onNext receives the path of the written file.
        FileUtils.decoderBase64File(base64ImgSrc, FileUtils.H5_CACHE_EXTERNAL_IMAGE_DIR, new BaseSubscriber<String>() {
            @Override
            public void onNext(String s) {
                // Broadcast errors are caught here so the success toast below still shows.
                try {
                    //发送广播更新相册
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    Uri uri = Uri.fromFile(new File(s));
                    intent.setData(uri);
                    BaseApplication.getInstance().sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.showCenter(StringUtils.getString(R.string.common_picture_saved_successfully));

            }

            // A decode error produces no toast and no log.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
            }
        });
    }

}
