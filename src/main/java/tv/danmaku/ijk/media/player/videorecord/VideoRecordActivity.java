/*
 * Runs a camera screen where tapping the circle button takes a photo and long-pressing it records
 * a video, then switches to a review state where the user can replay, redo or confirm. Capture
 * options live in static flags that the start methods set before launching; setUpDatas and
 * setListenner read them to decide which gestures are active. Listeners switch the layout between
 * a capture state (setRecordStatus) and a review state (setUnRecordStatus). mIsRecoreder tracks an
 * active recording so onPause can stop it before releasing the camera. Confirming returns
 * RESULT_OK, with the output file path under "save_path" when a file exists.
 */
package tv.danmaku.ijk.media.player.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.widget.toast.ToastUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoRecordActivity extends BaseTitleActivity {


    /**
     * Static, so they are shared by every instance and keep whatever the most recent start call
     * wrote; a launch that skips both start methods sees the previous values.
     */
    private static boolean canTakePic = true;
    private static boolean canRecordVideo = true;

    /**
     * Resets both flags to true, so a caller that earlier disabled a mode does not carry that
     * choice into this launch.
     */
    public static void start(Activity context, int requestCode) {
        canTakePic = true;
        canRecordVideo = true;
        Intent intent = new Intent(context, VideoRecordActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * If both flags are false, no tap listener is registered here and long press is disabled,
     * leaving the circle button without a capture action.
     */
    public static void start(Activity context, int requestCode, boolean canTakePic, boolean canRecordVideo) {
        VideoRecordActivity.canTakePic = canTakePic;
        VideoRecordActivity.canRecordVideo = canRecordVideo;
        Intent intent = new Intent(context, VideoRecordActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    private CircleButtonView mCircleButtonView;
    private CameraSurfaceView mCameraSurfaceView;
    private View tv_hint;
    private View btn_flash;
    private View btn_play;
    private View ly_finish_btns;
    private View btn_finish;
    private View btn_re_record;
    private View btn_close;
    private View btn_video_flip;
    /**
     * True only from startRecorder until a stop path clears it; onPause relies on it to stop an
     * unfinished recording.
     */
    private boolean mIsRecoreder = false;

    @Override
    protected void setUpViews() {
        mCircleButtonView = findViewById(R.id.mCircleButtonView);
        mCameraSurfaceView = findViewById(R.id.mCameraSurfaceView);
        ly_finish_btns = findViewById(R.id.ly_finish_btns);
        btn_flash = findViewById(R.id.btn_flash);
        btn_close = findViewById(R.id.btn_close);
        btn_video_flip = findViewById(R.id.btn_video_flip);
        tv_hint = findViewById(R.id.tv_hint);
        btn_re_record = findViewById(R.id.btn_re_record);
        btn_finish = findViewById(R.id.btn_finish);
        btn_play = findViewById(R.id.btn_play);
    }

    @Override
    protected void setUpDatas() {
        // Long press is disabled exactly when video capture is not allowed, so the button's own
        // long-press handling matches the listener setup below.
        mCircleButtonView.disableLongClick(!canRecordVideo);

    }

    @Override
    protected void setListenner() {
        // The tap listener is registered only when photos are allowed; otherwise a tap reaches no
        // handler set here.
        if (canTakePic) {
            mCircleButtonView.setOnClickListener(new CircleButtonView.OnClickListener() {
                @Override
                public void onClick() {
                    // The callback stops any recorder and shows the review layout with true, so no
                    // play button appears for a still photo.
                    mCameraSurfaceView.takePhoto(new Runnable() {
                        @Override
                        public void run() {
                            mCameraSurfaceView.stopRecorder();
                            mIsRecoreder = false;
                            setUnRecordStatus(true);
                        }
                    });
                }
            });
        }

        if (canRecordVideo) {
            mCircleButtonView.setOnLongClickListener(new CircleButtonView.OnLongClickListener() {
                @Override
                public void onLongClick() {
                    mCameraSurfaceView.startRecorder();
                    mIsRecoreder = true;
                    tv_hint.setVisibility(View.GONE);
                }

                @Override
                public void onNoMinRecord(int currentTime) {
                    ToastUtils.show(getResources().getString(R.string.common_take_video_too_short));
                    tv_hint.setVisibility(View.VISIBLE);
                    mIsRecoreder = false;
                    setRecordStatus();
                    mCameraSurfaceView.stopRecorder();
                    mCameraSurfaceView.removeInvalideFile();
                }

                @Override
                public void onRecordFinishedListener() {
                    mCameraSurfaceView.stopRecorder();
                    mCameraSurfaceView.releaseCamera();
                    mIsRecoreder = false;
                    setUnRecordStatus(false);
                    // setUnRecordStatus hid the hint, so it is shown again here for the video
                    // review state.
                    tv_hint.setVisibility(View.VISIBLE);
                }
            });
        }


        btn_close.setOnClickListener(v -> finish());

        btn_flash.setOnClickListener(v -> {
            mCameraSurfaceView.switchFlashLight();
        });

        btn_re_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the capture layout and restarts the camera, which the video-finish path
                // released.
                setRecordStatus();
                mCameraSurfaceView.startCamera();
            }
        });

        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden during playback and shown again by the completion callback, so it cannot
                // be tapped twice while a clip is playing.
                btn_play.setVisibility(View.GONE);
                mCameraSurfaceView.openVideo(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer iMediaPlayer) {
                        btn_play.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        btn_video_flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraSurfaceView.switchCamera();
            }
        });

        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The extra is added only when an output file exists; otherwise the caller still
                // gets RESULT_OK with no "save_path".
                if (mCameraSurfaceView.getOutputFile() != null) {
                    intent.putExtra("save_path", mCameraSurfaceView.getOutputFile().getAbsolutePath());
                }

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void setRecordStatus() {
        mCircleButtonView.setVisibility(View.VISIBLE);
        tv_hint.setVisibility(View.VISIBLE);
        btn_flash.setVisibility(View.VISIBLE);
        btn_video_flip.setVisibility(View.VISIBLE);
        btn_play.setVisibility(View.GONE);
        ly_finish_btns.setVisibility(View.GONE);
    }

    /**
     * true gives the photo review, with no play button; false gives the video review, with play
     * visible.
     */
    private void setUnRecordStatus(boolean isPhone) {
        mCircleButtonView.setVisibility(View.GONE);
        tv_hint.setVisibility(View.GONE);
        btn_flash.setVisibility(View.GONE);
        btn_video_flip.setVisibility(View.GONE);
        if (isPhone) {
            btn_play.setVisibility(View.GONE);
        } else {
            btn_play.setVisibility(View.VISIBLE);
        }
        ly_finish_btns.setVisibility(View.VISIBLE);
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_video_record;
    }

    /**
     * ======生命周期======
     * <p>
     * onResuem==>onPause
     * startCamera==>releaseCamera
     */
    @Override
    protected void onResume() {
        // Runs on every resume, paired with releaseCamera in onPause, so the camera is held only
        // while the screen is in the foreground.
        mCameraSurfaceView.startCamera();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops an active recording before the camera is released, then clears the flag so the
        // next pause does not stop it again.
        if (mIsRecoreder) {
            mCameraSurfaceView.stopRecorder();
            mIsRecoreder = false;
        }
        mCameraSurfaceView.releaseCamera();
        mCameraSurfaceView.stopPlayback();
        super.onPause();
    }
}
