/*
 * Started service that downloads an APK from the apk_url extra into the app's download directory,
 * shows progress in a single notification, and then starts installation. onCreate builds the
 * shared notification builder, onStartCommand reads the extras and starts the download, and the
 * download callbacks drive notifyMsg and stop the service. On completion, installation starts
 * directly when allowed. On Android 8 and later without install permission, an EventBus event
 * instead carries the file path and the apk_from value. The URL field is shared between the
 * callbacks and getInstallIntent, which both locate the file from it.
 */
package com.calvovo.lib_qccommon.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.FileUtils;
import com.calvovo.lib_qccommon.utils.UpdateUtils;
import com.calvovo.library.net.DownLoadHelper;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.net.models.FileInfo;
import com.calvovo.library.utils.LogUtil;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class DownloadService extends Service {
    public static final String apkName = "shiguangxu.apk";
    /**
     * Set in onStartCommand and read again by getInstallIntent and the success callback, which
     * find the downloaded file by the URL's last path segment.
     */
    private String mDownloadUrl;
    private NotificationCompat.Builder builder;
    private NotificationManager mNotificationManager;
    /**
     * Copied into the install event under the key apk_from.
     */
    private String apkFrom;

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // On Android 8 and later a channel is created and passed to the builder; otherwise both
        // branches set the same icons, auto-cancel and alert-once behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String appName = getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel("my_channel", appName, NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(channel);

            builder = new NotificationCompat.Builder(this, "my_channel");
            builder.setSmallIcon(R.drawable.ic_launcher)
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        } else {
            builder = new NotificationCompat.Builder(this, (String) null);
            builder.setSmallIcon(R.drawable.ic_launcher)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Service.onStartCommand defaults to START_STICKY, so the system may restart the service
        // with a null intent; that case reports a failed download and stops the service.
        if (intent == null) {
            notifyMsg(getString(R.string.common_warm_reminder), getString(R.string.common_file_download_failed), 0);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        mDownloadUrl = intent.getStringExtra("apk_url");
        apkFrom = intent.getStringExtra("apk_from");
        try {
            // downloadFile only starts the transfer, so the toast appears right away; an
            // IOException thrown while starting ends in a failure notification.
            downloadFile(mDownloadUrl);
            Toast.makeText(getApplicationContext(), getString(R.string.common_file_downloading), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.Log.i("DownloadService", "下载目录不存在");
            notifyMsg(getString(R.string.common_warm_reminder), getString(R.string.common_file_download_failed), 0);
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void notifyMsg(String title, String msg, int progress) {
        builder.setContentTitle(title);
        builder.setContentText(msg);
        // Progress outside 1 to 99 shows an empty bar: 0 for failure and 100 for completion both
        // set the bar to 0, while 45 shows 45 of 100.
        if (progress > 0 && progress < 100) {
            builder.setProgress(100, progress, false);
        } else {
            builder.setProgress(100, 0, false);
        }
        // Only the completion call with progress 100 attaches the install intent, so tapping the
        // finished notification opens the installer.
        if (progress >= 100 && getInstallIntent() != null) {
            builder.setContentIntent(getInstallIntent());
        }
        builder.setWhen(System.currentTimeMillis());
        Notification notification = builder.build();
        // Every message reuses id 0, so each call replaces the previous notification.
        mNotificationManager.notify(0, notification);
    }

    private PendingIntent getInstallIntent() {
        try {
            Uri parse = Uri.parse(mDownloadUrl);
            String apkName = parse.getLastPathSegment();
            // Resolves the same path the success callback uses: the FileUtils download directory
            // plus the URL's last segment, so a URL ending in /files/update.apk gives update.apk.
            File downloadDir = new File(FileUtils.getDownloadDir(getApplicationContext()));
            File file = new File(downloadDir, apkName);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data;
            // From Android 7 a file URI cannot be handed to another app, so the file is exposed
            // through the FileProvider with authority package name plus .fileprovider and read
            // permission is granted. Older versions use the plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
            } else {
                data = Uri.fromFile(file);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
            }

            return PendingIntent.getActivity(DownloadService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void downloadFile(String url) throws IOException {
        DownLoadHelper.getInstance().downloadFile(url, FileUtils.getDownloadDir(getApplicationContext()),
                new DownLoadHelper.OnDownloadListener() {
                    @Override
                    public void onDownloading(FileInfo fileInfo) {
                        // Integer percentage: 5,000,000 of 20,000,000 bytes gives 25 and is
                        // skipped, while 10,000,000 gives 50 and updates the notification. Only
                        // multiples of ten notify, and the same percentage can notify again if
                        // several chunks land on it.
                        long l = fileInfo.getCurrentSize() * 100 / fileInfo.getFileSize();
                        int progress = (int) l;
                        if (progress % 10 == 0) {
                            notifyMsg(getString(R.string.common_warm_reminder), getString(R.string.common_file_downloading_1), (int) (fileInfo.getCurrentSize() * 100 / fileInfo.getFileSize()));
                            LogUtil.Log.i("DownloadService", fileInfo.getCurrentSize() + "----" + fileInfo.getFileSize());
                        }
                    }

                    @Override
                    public void onDownloadSuccess() {
                    }
                }, new BaseSubscriber<FileInfo>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        notifyMsg(getString(R.string.common_warm_reminder), getString(R.string.common_file_download_failed), 0);
                        LogUtil.Log.i("DownloadService", throwable.toString());
                        stopSelf();
                    }

                    @Override
                    public void onNext(FileInfo fileInfo) {
                        // Cancels the progress notification before posting the completion one with
                        // progress 100, which carries the install intent.
                        mNotificationManager.cancel(0);
                        notifyMsg(getString(R.string.common_warm_reminder), getString(R.string.common_download_complete), 100);
                        LogUtil.Log.i("DownloadService", "下载完成");
                        // stopSelf is called before the install work below, which still runs
                        // inside this callback.
                        stopSelf();
                        try {
                            Uri parse = Uri.parse(mDownloadUrl);
                            String apkName = parse.getLastPathSegment();
                            File downloadDir = new File(FileUtils.getDownloadDir(getApplicationContext()));
                            File file = new File(downloadDir, apkName);
                            // If no file exists at the derived path, nothing is installed and no
                            // message is shown.
                            if (file.exists()) {
                                // From Android 8, installing needs the user-granted install
                                // permission. Without it, the install is handed off through
                                // EventBus with the file path and apk_from instead of starting
                                // here.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    if (getPackageManager().canRequestPackageInstalls()) {
                                        UpdateUtils.installApk(DownloadService.this, file);
                                    } else {
                                        EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_UPLOAD_APK_SUCCESS");
                                        eventActionBean.setAction_data("url", file.getAbsolutePath());
                                        eventActionBean.setAction_data("apk_from", apkFrom);
                                        EventBus.getDefault().post(eventActionBean);
                                    }
                                } else {
                                    UpdateUtils.installApk(DownloadService.this, file);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
