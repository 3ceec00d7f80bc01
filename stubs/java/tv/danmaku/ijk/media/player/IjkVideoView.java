/*
 * Stand-in for the IjkVideoView the app imports (ijkplayer's example view, customised; not served
 * here): a VideoView-like FrameLayout that plays a path or URI through android.media.MediaPlayer
 * (the native ijk player can't exist here) onto a TextureView kept at the video's aspect ratio.
 * It drives an IMediaController, reports play states and progress to an IjkVideoProgressListener,
 * and hands an IMediaPlayer to its prepared/completion/error listeners.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

import java.io.IOException;

public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {

    private static final String TAG = "IjkVideoView";
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final TextureView textureView;
    private Surface surface;
    private Uri uri;
    private MediaPlayer mediaPlayer;
    private final IMediaPlayer player = new PlayerAdapter();
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    private int seekWhenPrepared;
    private int bufferPercentage;
    private int videoWidth;
    private int videoHeight;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    private IMediaController mediaController;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IjkVideoProgressListener progressListener;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying()) {
                return;
            }
            if (progressListener != null) {
                int duration = getDuration();
                progressListener.onProgress(duration > 0 ? (int) (getCurrentPosition() * 100L / duration) : 0);
            }
            postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setFocusable(true);
    }

    /** The video keeps its aspect ratio inside this view. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
            textureView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (uri == null) {
            return;
        }
        release(false);
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        bufferPercentage = 0;
        mp.setOnPreparedListener(m -> onPrepared());
        mp.setOnCompletionListener(m -> onCompletion());
        mp.setOnErrorListener((m, what, extra) -> onError(what, extra));
        mp.setOnBufferingUpdateListener((m, percent) -> bufferPercentage = percent);
        mp.setOnVideoSizeChangedListener((m, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        });
        // Unlike ijkplayer's example view, which requests audio focus when it opens a video and
        // abandons it on release, this stub never requests or abandons audio focus.
        try {
            mp.setDataSource(getContext(), uri);
            if (surface != null) {
                mp.setSurface(surface);
            }
            mp.setVolume(leftVolume, rightVolume);
            mp.setScreenOnWhilePlaying(true);
            mp.prepareAsync();
            setState(STATE_PREPARING);
            attachMediaController();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Unable to open content: " + uri, e);
            onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void onPrepared() {
        setState(STATE_PREPARED);
        if (mediaController != null) {
            mediaController.setEnabled(true);
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(player);
        }
        if (seekWhenPrepared != 0) {
            seekTo(seekWhenPrepared);
        }
        // When ijkplayer's example view starts here, it also shows the controller, and it shows
        // the controller without a timeout when a video that is not playing already has a
        // position. This stub leaves the controller as it is after preparing.
        if (targetState == STATE_PLAYING) {
            start();
        }
    }

    private void onCompletion() {
        targetState = STATE_PLAYBACK_COMPLETED;
        setState(STATE_PLAYBACK_COMPLETED);
        if (mediaController != null) {
            mediaController.hide();
        }
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(player);
        }
    }

    private boolean onError(int what, int extra) {
        Log.w(TAG, "Error: " + what + "," + extra);
        targetState = STATE_ERROR;
        setState(STATE_ERROR);
        if (mediaController != null) {
            mediaController.hide();
        }
        // In ijkplayer's example view, an error listener that returns true ends the handling, and
        // otherwise an error dialog is shown. Here the listener's answer is ignored, and no dialog
        // ever appears.
        if (onErrorListener != null) {
            onErrorListener.onError(player, what, extra);
        }
        return true;
    }

    private void setState(int state) {
        currentState = state;
        if (state == STATE_PLAYING) {
            removeCallbacks(progressTick);
            post(progressTick);
        } else {
            removeCallbacks(progressTick);
        }
        if (progressListener != null) {
            progressListener.onPlayState(state);
        }
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE && currentState != STATE_PREPARING;
    }

    @Override
    public void start() {
        if (isInPlaybackState() && currentState != STATE_PLAYING) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        }
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
        targetState = STATE_PAUSED;
    }

    /** Stops and frees the player; a new setVideoPath starts over. */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            targetState = STATE_IDLE;
            setState(STATE_IDLE);
        }
    }

    /** Frees the player; clearTargetState also forgets that it was meant to play. */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
            setState(STATE_IDLE);
        }
    }

    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return mediaPlayer != null ? bufferPercentage : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    public void setMediaController(IMediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        attachMediaController();
    }

    public IMediaController getMediaController() {
        return mediaController;
    }

    private void attachMediaController() {
        if (mediaPlayer != null && mediaController != null) {
            mediaController.setMediaPlayer(this);
            View anchor = getParent() instanceof View ? (View) getParent() : this;
            mediaController.setAnchorView(anchor);
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    /** A touch while a video is loaded shows or hides the controller. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // ijkplayer's example view toggles the controller on every touch event and returns false.
        // This stub toggles it only on ACTION_DOWN and leaves the return value to FrameLayout.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isInPlaybackState() && mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressTick);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setProgressListener(IjkVideoProgressListener listener) {
        progressListener = listener;
    }

    /** The IMediaPlayer face of the current android.media.MediaPlayer. */
    private final class PlayerAdapter implements IMediaPlayer {
        @Override
        public void start() {
            IjkVideoView.this.start();
        }

        @Override
        public void pause() {
            IjkVideoView.this.pause();
        }

        @Override
        public void seekTo(long msec) {
            IjkVideoView.this.seekTo((int) msec);
        }

        @Override
        public boolean isPlaying() {
            return IjkVideoView.this.isPlaying();
        }

        @Override
        public long getDuration() {
            return IjkVideoView.this.getDuration();
        }

        @Override
        public long getCurrentPosition() {
            return IjkVideoView.this.getCurrentPosition();
        }

        @Override
        public void setVolume(float leftVolume, float rightVolume) {
            IjkVideoView.this.setVolume(leftVolume, rightVolume);
        }

        @Override
        public void release() {
            IjkVideoView.this.release(true);
        }
    }
}
