package com.calvovo.module_importantday.util;

import android.media.MediaRecorder;

import java.io.File;
import java.util.UUID;

/**
 * Records a spoken birthday blessing into a new file of one folder. prepareAudio starts a
 * recording and tells the listener which file it goes to; release ends it and keeps the file;
 * cancel ends it and deletes the file.
 */
public class BrithDayAudioManager {

    public interface AudioStateListene {
        void wellPrepared(File file);
    }

    private static BrithDayAudioManager mInstance;

    private final String mDir;
    private MediaRecorder mMediaRecorder;
    private File mCurrentFile;
    private AudioStateListene mListener;

    private BrithDayAudioManager(String dir) {
        mDir = dir;
    }

    /**
     * One manager a folder: asking for another folder gives a new manager.
     */
    public static synchronized BrithDayAudioManager getInstance(String dir) {
        if (mInstance == null || !mInstance.mDir.equals(dir)) {
            mInstance = new BrithDayAudioManager(dir);
        }
        return mInstance;
    }

    public void setOnAudioStateListene(AudioStateListene listener) {
        mListener = listener;
    }

    public void prepareAudio() {
        release();
        try {
            File dir = new File(mDir);
            if (!dir.exists()) dir.mkdirs();
            File file = new File(dir, UUID.randomUUID().toString() + ".mp3");
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(file.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            mCurrentFile = file;
            if (mListener != null) {
                mListener.wellPrepared(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    public void release() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        mCurrentFile = null;
    }

    public void cancel() {
        File file = mCurrentFile;
        release();
        if (file != null) {
            file.delete();
        }
    }
}
