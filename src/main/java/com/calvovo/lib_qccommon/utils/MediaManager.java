/*
 * Plays one audio file at a time through a single static MediaPlayer that is created on first use
 * and reset for each new file. playSound prepares asynchronously and starts playback in the
 * prepared callback. pause and resume track the paused state in a flag, and release frees the
 * player so the next playSound builds a new one.
 */
package com.calvovo.lib_qccommon.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 类似于单例，只能同时控制一个声音
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    private static boolean isPause;

    //播放声音
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();

            // 如果发生错误，重置mediaplayer状态
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            // Reset returns the reused player to its idle state, which setDataSource requires
            // before a new file is set.
            mMediaPlayer.reset();
        }
        try {
            //设置音频文件类型
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // 设置监听器播放完成监听
            mMediaPlayer.setOnCompletionListener(onCompletionListener);

            mMediaPlayer.setDataSource(filePath);
            // 异步准备完成后再开始播放
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mMediaPlayer.prepareAsync();

        } catch (Exception e) {
            // A bad path or a failed setup is reported as a completion, so the caller's finish
            // handling still runs.
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mMediaPlayer);
            }
        }
    }


    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        // Resume only acts after pause has actually paused a playing sound.
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


}
