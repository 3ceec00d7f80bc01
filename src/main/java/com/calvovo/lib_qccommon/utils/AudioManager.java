package com.calvovo.lib_qccommon.utils;

import android.media.MediaRecorder;

import java.io.File;
import java.util.UUID;

/**
 * Records the voice into a new AAC file of a folder, for the recording service, and tells how
 * loud it is.
 */
public class AudioManager {

    public interface AudioStateListener {
        void wellPrepared();
    }

    private static AudioManager sInstance;

    private final String dir;
    private MediaRecorder recorder;
    private String currentFilePath;
    private AudioStateListener listener;

    private AudioManager(String dir) {
        this.dir = dir;
    }

    /**
     * One recorder at a time; asking for another folder gives a recorder for that folder.
     */
    public static synchronized AudioManager getInstance(String dir) {
        if (sInstance == null || !sInstance.dir.equals(dir)) {
            sInstance = new AudioManager(dir);
        }
        return sInstance;
    }

    public void setOnAudioStateListene(AudioStateListener listener) {
        this.listener = listener;
    }

    /**
     * Starts recording into a new file; the listener hears when it runs.
     */
    public void prepareAudio() {
        try {
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(folder, UUID.randomUUID() + ".aac");
            currentFilePath = file.getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setOutputFile(currentFilePath);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.prepare();
            recorder.start();
            if (listener != null) {
                listener.wellPrepared();
            }
        } catch (Exception e) {
            LogUtils.e("AudioManager prepareAudio: " + e);
            release();
        }
    }

    /**
     * The loudness since the last call, from 1 to maxLevel.
     */
    public int getVoiceLevel(int maxLevel) {
        if (recorder != null) {
            try {
                return maxLevel * recorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
                LogUtils.e("AudioManager getVoiceLevel: " + e);
            }
        }
        return 1;
    }

    public void release() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                LogUtils.e("AudioManager release: " + e);
            }
            recorder.release();
            recorder = null;
        }
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }
}
