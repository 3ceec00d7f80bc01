/*
 * Bound service that records audio through AudioManager and reports to a single listener. onBind
 * picks the output directory, starts preparation and builds the notification. When AudioManager
 * calls wellPrepared, a message moves the work to the main thread. There the service marks
 * recording as active, tells the listener, starts a thread that polls the voice level every 100
 * ms, and promotes itself to the foreground. The isRecoding flag is shared between that thread and
 * the main thread, and reset clears it to stop polling, then releases the recorder and drops the
 * notification.
 */
package com.calvovo.lib_qccommon.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.AudioManager;
import com.calvovo.lib_qccommon.utils.LogUtils;

/**
 * 功能描述：音频录制，后台服务
 */

public class AudioRecordService extends Service implements AudioManager.AudioStateListener {

    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGED = 0x111;

    /**
     * Volatile because it is written on the main thread and read in the polling loop on a
     * background thread.
     */
    private volatile boolean isRecoding;

    private AudioManager mAudioManager;
    /**
     * Bound to the main looper, so listener callbacks and startForeground run on the main thread
     * whichever thread posts the messages.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    isRecoding = true;
                    if (audioRecordListener != null) {
                        audioRecordListener.onAudioPrepare();
                    }
                    // 显示应该在audio end prepared以后
                    new Thread(mGetVoiceLevelRunnable).start();
                    // Uses the notification built in onBind. Because onBind runs on the main
                    // thread, this message cannot be handled while onBind is still running, so the
                    // notification already exists here.
                    startForeground(110, notification);
                    break;
                case MSG_VOICE_CHANGED:
                    // Passes 100 to getVoiceLevel and forwards the result unchanged to the
                    // listener.
                    int voiceLevel = mAudioManager.getVoiceLevel(100);
                    if (audioRecordListener != null) {
                        audioRecordListener.onAudioVoiceChange(voiceLevel);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 录音期间每100毫秒发送一次音量变化消息
     */
    private final Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is only checked after each sleep-and-send cycle, so one more voice message
            // may still be sent after reset clears it.
            while (isRecoding) {
                try {
                    Thread.sleep(100);
                    mHandler.sendEmptyMessage(MSG_VOICE_CHANGED);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private static final String NOTIFICATION_CHANNEL_ID = "sgx_audio_record";
    public static final String MEMO_FILE_SAVE_DIC = Environment.getExternalStorageDirectory() + "/SmartTool/memo";
    private Notification notification;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("sgx onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A missing or empty dir extra falls back to SmartTool/audio under external storage.
        String dir = intent.getStringExtra("dir");
        mAudioManager = AudioManager.getInstance(TextUtils.isEmpty(dir) ? Environment.getExternalStorageDirectory() + "/SmartTool/audio" : dir);
        // Registering this service as the state listener is what leads to wellPrepared and,
        // through it, to the prepared message.
        mAudioManager.setOnAudioStateListene(AudioRecordService.this);//设置回调
        mAudioManager.prepareAudio();

        Notification.Builder builder = new Notification.Builder(getApplicationContext())
                .setContentTitle(getString(R.string.common_chronological_order))
                .setContentText(getString(R.string.common_recording))
                .setSmallIcon(R.drawable.icon_sgx_logo).setWhen(System.currentTimeMillis());
        // 注意: android 8 或者以上必须带channelID
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later the channel must exist and be set on the builder before build
            // is called.
            setupNotificationChannel(getApplicationContext(), builder);
        }
        notification = builder.build();

        return new AudioRecordBinder();
    }

    /**
     * android 8 需要指定通道id，否则不行
     *
     * @param context 上下文
     */
    private static void setupNotificationChannel(Context context, Notification.Builder builder) {
        // 通道
        NotificationChannel channel =
                new NotificationChannel(
                        NOTIFICATION_CHANNEL_ID, context.getString(R.string.sgx_audio_memo), NotificationManager.IMPORTANCE_MIN);

        // 不开启通知指示灯
        channel.enableLights(false);
        // 不显示角标
        channel.setShowBadge(false);
        // 震动
        channel.enableVibration(false);
        channel.setSound(null, null);
        // 重要等级：无声音
        channel.setImportance(NotificationManager.IMPORTANCE_LOW);
        // 是否在锁屏
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel with an id that already exists is allowed, so repeated binds can run
        // this again.
        notificationManager.createNotificationChannel(channel);
        builder.setChannelId(NOTIFICATION_CHANNEL_ID);
    }

    @Override
    public void wellPrepared() {
        // Only posts a message; the real work happens in the handler on the main thread.
        mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }

    private AudioRecordListener audioRecordListener;

    public void setAudioRecordListener(AudioRecordListener audioRecordListener) {
        this.audioRecordListener = audioRecordListener;
    }

    public class AudioRecordBinder extends Binder {
        public AudioRecordService getService() {
            return AudioRecordService.this;
        }
    }

    public boolean isRecoding() {
        return isRecoding;
    }

    /**
     * Requires onBind to have run first, since that is where mAudioManager is set.
     */
    public String getAudioFilePath() {
        return mAudioManager.getCurrentFilePath();
    }

    /**
     * The null checks let reset run even if onBind never created the recorder or the notification;
     * stopForeground(true) also removes the notification.
     */
    public void reset() {
        isRecoding = false;
        if (mAudioManager != null) {
            mAudioManager.release();
        }
        if (notification != null) {
            stopForeground(true);//移除通知栏
        }
    }

    /**
     * 录音的回调
     */
    public interface AudioRecordListener {

        /**
         * 录音的准备工作
         */
        void onAudioPrepare();

        /**
         * 录音的音量变化
         *
         * @param audioVoiceLevel 音量等级
         */
        void onAudioVoiceChange(int audioVoiceLevel);

    }
}
