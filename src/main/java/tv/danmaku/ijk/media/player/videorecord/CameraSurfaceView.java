package tv.danmaku.ijk.media.player.videorecord;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plain stand-in for the camera preview and recorder (the camera is a device this build does
 * not drive): it keeps the recorder's state, names the file a recording or picture would go to,
 * reports a taken picture and a finished playback at once, and records nothing.
 */
public class CameraSurfaceView extends SurfaceView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean cameraOpen;
    private boolean recording;
    private boolean frontCamera;
    private boolean flashOn;
    private File outputFile;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCamera() {
        cameraOpen = true;
    }

    public void releaseCamera() {
        cameraOpen = false;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void switchFlashLight() {
        flashOn = !flashOn;
    }

    /** The file of the last recording or picture, or null. */
    public File getOutputFile() {
        return outputFile;
    }

    private File newOutput(String suffix) {
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        return new File(dir, "record_" + System.currentTimeMillis() + suffix);
    }

    public void startRecorder() {
        if (!cameraOpen || recording) {
            return;
        }
        recording = true;
        outputFile = newOutput(".mp4");
    }

    public void stopRecorder() {
        recording = false;
    }

    /** Drops the file of a recording that was too short. */
    public void removeInvalideFile() {
        if (outputFile != null && outputFile.exists()) {
            outputFile.delete();
        }
        outputFile = null;
    }

    /** Takes a picture; done runs when it is taken. */
    public void takePhoto(Runnable done) {
        outputFile = newOutput(".jpg");
        handler.post(done);
    }

    /** Plays the last recording; listener is told when it ends. */
    public void openVideo(IMediaPlayer.OnCompletionListener listener) {
        if (listener != null) {
            handler.post(() -> listener.onCompletion(null));
        }
    }

    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
    }
}
