/*
 * Runs file downloads on an RxJava io scheduler and returns the results on the Android main
 * thread. Both download paths wrap a blocking FileDownLoader.download call in an Observable. That
 * Observable emits one FileInfo or an IOException and then goes through the shared
 * schedulersTransformer and a backpressure buffer. downloadFile returns the Subscription so the
 * caller can cancel it. downloadAndUnzipFile also extracts the downloaded archive and deletes it,
 * and forwards results through an inner subscriber.
 */
package com.calvovo.library.net;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.net.models.FileInfo;
import com.calvovo.library.net.utils.FileDownLoader;
import com.calvovo.library.utils.ZipUtils;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 文件下载业务接口
 */
public class DownLoadHelper {

    private static DownLoadHelper mInstance;

    /**
     * 下载文件的监听
     */
    public interface OnDownloadListener {

        /**
         * 下载中回调
         *
         * @param info 回调的下载文件信息
         */
        void onDownloading(FileInfo info);

        /**
         * 下载成功回调
         */
        void onDownloadSuccess();
    }

    /**
     * 文件下载任务
     *
     * @param url        资源地址
     * @param dest       文件下载到本地的存储路径
     * @param subscriber 请求回调监听
     * @return 返回当前请求句柄
     */
    public Subscription downloadFile(final String url, final String dest, OnDownloadListener listener, BaseSubscriber<FileInfo> subscriber) {
        return downloadFile(url, dest, "", listener, subscriber);
    }

    /**
     * 文件下载任务
     *
     * @param url        资源地址
     * @param dest       文件下载到本地的存储路径
     * @param subscriber 请求回调监听
     * @return 返回当前请求句柄
     */
    public Subscription downloadFile(final String url, final String dest, final String suffix, final OnDownloadListener onDownloadListener, BaseSubscriber<FileInfo> subscriber) {
        // Nothing runs until the subscribe call at the end. The download then executes
        // synchronously on the io scheduler chosen by schedulersTransformer, not on the calling
        // thread.
        return Observable.create(new Observable.OnSubscribe<FileInfo>() {
            @Override
            public void call(Subscriber<? super FileInfo> subscriber) {
                // A subscriber that unsubscribed before the io thread picked up the work gets no
                // download and no callbacks.
                if (!subscriber.isUnsubscribed()) {
                    FileInfo fileInfo = null;
                    try {
                        // Blocks until the transfer ends, and the listener is handed to
                        // FileDownLoader, which decides when to call it.
                        fileInfo = new FileDownLoader().download(url, dest, suffix, onDownloadListener);
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    }
                    // A null result without an exception is still reported as an IOException,
                    // using the comm_download_err string resource as its message.
                    if (fileInfo == null) {
                        subscriber.onError(new IOException(BaseApplication.getStr(com.calvovo.library.R.string.comm_download_err)));
                        return;
                    }
                    subscriber.onNext(fileInfo);
                    subscriber.onCompleted();
                }
            }
        }).compose(schedulersTransformer).onBackpressureBuffer().subscribe(subscriber);
    }

    /**
     * Double-checked locking: the second null test inside the class lock stops two threads that
     * both saw null from creating two instances.
     */
    public static DownLoadHelper getInstance() {
        if (mInstance == null) {
            synchronized (DownLoadHelper.class) {
                if (mInstance == null) {
                    mInstance = new DownLoadHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 下载并通过解压解压压缩文件
     *
     * @param url        文件下载地址
     * @param destFile   解压缩路径地址
     * @param subscriber 请求反馈
     */
    public void downloadAndUnzipFile(final String url, final File destFile, final BaseSubscriber subscriber) {
        // A null target fails synchronously on the caller's thread, before any Observable is
        // built. If the subscriber is also null, the error is dropped.
        if (destFile == null) {
            if (subscriber != null)
                subscriber.onError(new IOException(BaseApplication.getStr(com.calvovo.library.R.string.comm_file_exist_err)));
            return;
        }
        Observable.create(new Observable.OnSubscribe<FileInfo>() {
            @Override
            public void call(Subscriber<? super FileInfo> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    FileInfo fileInfo = null;
                    try {
                        // The archive is saved into the target's parent directory with an empty
                        // suffix and no progress listener.
                        fileInfo = new FileDownLoader().download(url, destFile.getParent(), "", null);
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    }
                    if (fileInfo == null) {
                        subscriber.onError(new IOException(BaseApplication.getStr(com.calvovo.library.R.string.comm_download_err)));
                        return;
                    }
                    try {
                        // Example: destFile a/b/res with a downloaded name res.zip gives the
                        // archive a/b/res.zip, which is extracted into a/b/res and then deleted.
                        // Deletion only runs if extraction did not throw.
                        String zipDir = destFile.getParent() + File.separator + fileInfo.getFileName();
                        ZipUtils.unzipFile(zipDir, destFile.getAbsolutePath());
                        ZipUtils.deleteFile(zipDir);
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    }
                    // Only onNext is sent here, and completion is triggered by the wrapping
                    // subscriber below.
                    subscriber.onNext(fileInfo);
                }
            }
        }).compose(schedulersTransformer).onBackpressureBuffer().subscribe(new BaseSubscriber<FileInfo>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (subscriber != null)
                    subscriber.onError(throwable);
            }

            @Override
            public void onNext(FileInfo fileInfo) {
                // Runs on the main thread because of observeOn; unzipping and deletion have
                // already run on the io scheduler.
                if (subscriber != null)
                    subscriber.onNext(fileInfo);
                // Calls its own onCompleted, so the caller's subscriber sees onNext followed by
                // onCompleted even though the source never signals completion.
                onCompleted();
            }

            @Override
            public void onCompleted() {
                if (subscriber != null)
                    subscriber.onCompleted();
            }
        });
    }

    /** 切换线程封装 */
    final Observable.Transformer schedulersTransformer = new Observable.Transformer() {
        // Applied with compose to both download Observables. Work and unsubscription run on
        // BaseApplication.io(), and callbacks are delivered on the Android main thread.
        @Override
        public Object call(Object observable) {
            return ((Observable) observable)
                    .subscribeOn(BaseApplication.io())
                    .unsubscribeOn(BaseApplication.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

}
