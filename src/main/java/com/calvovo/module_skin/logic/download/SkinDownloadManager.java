/*
 * Downloads a skin file from a URL into the skin external directory and reports progress, success
 * and failure to a SkinDownloadListener. getDate starts the download. The listener must be set
 * through setListener before the callbacks fire, because each callback skips its listener call
 * while mListener is null. Progress from the download callback is posted as a Message to a Handler
 * bound to the main looper, so onProgress runs on the main thread. Completion and errors arrive
 * through the BaseSubscriber.
 */
package com.calvovo.module_skin.logic.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.calvovo.lib_skinsupport.utils.SkinFileUtils;
import com.calvovo.library.net.DownLoadHelper;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.net.models.FileInfo;
import com.calvovo.module_skin.listener.ISkin;
import com.calvovo.module_skin.logic.base.BaseLogic;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * SkinDownloadManager
 * 下载主题文件
 */

public class SkinDownloadManager extends BaseLogic {
    private Context mContext;
    private DownloadUpdateHandler mHandler;
    private SkinDownloadListener mListener;

    public SkinDownloadManager(Context context) {
        mContext = context;
        // The Handler is bound to the context's main looper, so the progress messages sent from
        // onDownloading are handled on the main thread.
        mHandler = new DownloadUpdateHandler(context.getMainLooper(), this);
    }

    @Override
    public void getDate(final String... params) {
        // Only the first parameter is used, as the URL; null params, an empty array, or a null or
        // empty first entry start nothing.
        if (params != null && params.length > 0) {
            if (!TextUtils.isEmpty(params[0])) {
                download(params[0]);
            }
        }
    }

    @Override
    public void setListener(ISkin listener) {
        // A listener of any other ISkin type is ignored and leaves the previous listener in place.
        if (listener instanceof SkinDownloadListener) {
            mListener = (SkinDownloadListener) listener;
        }
    }

    private void download(String url) {
        String path = SkinFileUtils.getSkinExternalDir(mContext);
        File dir = new File(path);
        // Creates the skin directory and any missing parents before downloadFile writes into it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        DownLoadHelper.getInstance().downloadFile(url, path, new DownLoadHelper.OnDownloadListener() {
            @Override
            public void onDownloading(FileInfo download) {
                Log.e("skinDownload", download.getCurrentSize() + "----" + download.getFileSize());
                // Fraction done, or 0 when the total size is 0 or less so nothing is divided by
                // zero; for example 512 of 2048 bytes gives 0.25.
                double result = download.getFileSize() > 0 ? download.getCurrentSize() / (double) download.getFileSize() : 0;
                // The fraction is scaled to a percent, floored, formatted with no decimals and
                // parsed back to an int, so 0.997 becomes 99 and 100 appears only once every byte
                // is counted.
                int  rate = Integer.valueOf(String.format(Locale.CHINA, "%.0f",  Math.floor(result*100)));
                if (mHandler != null) {
                    Message message = Message.obtain();
                    message.arg1 = rate;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onDownloadSuccess() {

            }
        }, new BaseSubscriber<FileInfo>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                Log.e("skinDownload", throwable.toString());
                if (mListener != null) {
                    mListener.onError();
                }
            }

            @Override
            public void onNext(FileInfo fileInfo) {
                Log.e("skinDownload", "下载完成");
                // Success only when the received size equals the expected size; a null or
                // incomplete file is reported through onError.
                if (fileInfo != null && fileInfo.getCurrentSize() == fileInfo.getFileSize()) {
                    if (mListener != null) {
                        mListener.onSuccess(fileInfo);
                    }
                } else if (mListener != null) {
                    mListener.onError();
                }
            }
        });

    }


    private static class DownloadUpdateHandler extends Handler {
        SkinDownloadManager manager;

        DownloadUpdateHandler(Looper looper, SkinDownloadManager manager) {
            super(looper);
            this.manager = new WeakReference<>(manager).get();
        }

        @Override
        public void handleMessage(Message msg) {
            // arg1 carries the whole percent computed in onDownloading.
            if (manager.mListener != null) {
                manager.mListener.onProgress(msg.arg1);
            }
        }
    }

}
