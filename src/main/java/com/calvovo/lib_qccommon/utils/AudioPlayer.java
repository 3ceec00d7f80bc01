/*
 * Holds at most one MediaPlayer in mPlayer. play and playRaw call stop first to free the current
 * player, then configure a new one and pass it to start. A completion frees a player only while it
 * is still the current one. stop frees the player, while stopPlay only halts it. A single instance
 * is kept for each application context.
 */
package com.calvovo.lib_qccommon.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * Plays one sound at a time for the app: rings, finish sounds and previews, from a raw resource,
 * a file or a URL, once or looping, with an optional vibration. A new sound stops the one before.
 */
public class AudioPlayer {

    /**
     * Set while a recording stopped the music, so closing a ring picker doesn't stop it again.
     */
    public static boolean sIsRecordStopMusic;

    private static AudioPlayer sInstance;

    protected final Context context;
    private MediaPlayer mPlayer;

    protected AudioPlayer(Context context) {
        // Stores the application context, so the shared instance keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioPlayer getInstance(Context context) {
        // An activity and its application return the same application context, so both get the
        // same instance; any other application context replaces it.
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new AudioPlayer(context);
        }
        return sInstance;
    }

    public MediaPlayer getmPlayer() {
        return mPlayer;
    }

    public void play(String path, boolean looping, boolean canShake) {
        play(path, null, looping, canShake);
    }

    public void play(String path, AudioAttributes.Builder attributes, boolean looping, boolean canShake) {
        // Frees the previous player first, so two sounds never overlap.
        stop();
        MediaPlayer player = new MediaPlayer();
        try {
            if (attributes != null) {
                player.setAudioAttributes(attributes.build());
            }
            player.setDataSource(path);
            // Paths and URLs prepare asynchronously and start from the prepared listener; raw
            // resources prepare and start synchronously.
            start(player, looping, canShake, true);
        } catch (Exception e) {
            LogUtils.e("AudioPlayer play " + path + ": " + e);
            player.release();
        }
    }

    public void playRaw(int resId, boolean looping, boolean canShake) {
        playRaw(resId, null, looping, canShake);
    }

    public void playRaw(int resId, AudioAttributes.Builder attributes, boolean looping, boolean canShake) {
        stop();
        MediaPlayer player = new MediaPlayer();
        // The descriptor closes when the block ends, after start has already prepared and started
        // the player synchronously.
        try (AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId)) {
            if (attributes != null) {
                player.setAudioAttributes(attributes.build());
            }
            // Offset and length pick out the resource's bytes inside the shared descriptor.
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            start(player, looping, canShake, false);
        } catch (Exception e) {
            LogUtils.e("AudioPlayer playRaw " + resId + ": " + e);
            player.release();
        }
    }

    private void start(MediaPlayer player, boolean looping, boolean canShake, boolean async) throws Exception {
        player.setLooping(looping);
        player.setOnCompletionListener(mp -> {
            // A completion from a player that is no longer current is ignored, so it cannot free
            // the newer one; a looping player never completes.
            if (mPlayer == mp) {
                stop();
            }
        });
        // Set before preparing, so a stop during asynchronous preparation still frees this player.
        mPlayer = player;
        if (async) {
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } else {
            player.prepare();
            player.start();
        }
        if (canShake) {
            // Vibrates once for 1000 ms whether or not the sound loops.
            PushNoticeUtils.vibrate(context, 1000);
        }
    }

    /**
     * Vibrates once, for the vibrate-only reminder.
     */
    public void vibrate() {
        PushNoticeUtils.vibrate(context, 1000);
    }

    /**
     * Stops the sound but keeps the player.
     */
    public void stopPlay() {
        try {
            // stop is called only while playing; an IllegalStateException from a player in a bad
            // state is logged, not thrown.
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.stop();
            }
        } catch (IllegalStateException e) {
            LogUtils.e("AudioPlayer stopPlay: " + e);
        }
    }

    /**
     * Stops the sound and frees the player.
     */
    public void stop() {
        MediaPlayer player = mPlayer;
        // Cleared before release, so the completion check and later calls no longer see the freed
        // player.
        mPlayer = null;
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException e) {
                LogUtils.e("AudioPlayer stop: " + e);
            }
            player.release();
        }
    }
}
