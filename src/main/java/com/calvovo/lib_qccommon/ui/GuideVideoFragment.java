/*
 * Plays an app's guide video with ijkplayer inside a rounded card, with play/pause and mute
 * controls. setUpData turns the app_id and optional IS_FROM_NAVIGATE arguments into a video URL,
 * reports the guide as finished to the server, sizes the video and wires the player listeners;
 * playback starts in onPrepared. The mute state lives both in the voice button's selected flag and
 * in a saved preference: onPrepared applies the preference and each button tap flips and saves it.
 * mCurrentVolume, read once in setUpView, is the volume used whenever sound is on, and onStop
 * stops and releases the player and ends the native profile begun in the static block.
 */
package com.calvovo.lib_qccommon.ui;

import android.content.Context;
import android.graphics.Outline;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.PreventFastClick;
import com.calvovo.lib_qccommon.widget.PlayerProgressFrameLayout;
import com.calvovo.library.base.BasePostDelayFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkVideoProgressListener;
import tv.danmaku.ijk.media.player.IjkVideoView;

public class GuideVideoFragment extends BasePostDelayFragment {

    private LinearLayout llContainer;
    private ImageView imImage;
    private ImageView vioceImage;
    private IjkVideoView videoView;
    private String url;
    private PlayerProgressFrameLayout ppfLayout;
    private ImageView common_iv_play_state;
    private boolean prepared = false;
    /**
     * Music-stream volume captured when the view is set up; unmuting restores this value instead
     * of reading the system volume again.
     */
    private int mCurrentVolume;

    static {
        // Runs once when the class loads, before any instance exists: loads ijkplayer's native
        // libraries and begins its native profile, which onStop ends.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }


    @Override
    protected int generateLayout() {
        return R.layout.item_common_guide_video_player;
    }

    @Override
    protected void setUpView(View contentView) {
        llContainer = contentView.findViewById(R.id.ll_container);
        imImage = contentView.findViewById(R.id.im_image);
        vioceImage = contentView.findViewById(R.id.vioce_image);
        videoView = contentView.findViewById(R.id.video_view);
        ppfLayout = contentView.findViewById(R.id.ppfLayout);
        common_iv_play_state = contentView.findViewById(R.id.common_iv_play_state);

        // On API 21 and up the container, video and cover image clip to 10dp rounded corners, and
        // ppfLayout gets 10dp on the last two of its four radius arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), DpPxConvertUtil.dip2px(context, 10));
                }
            };
            llContainer.setOutlineProvider(viewOutlineProvider);
            llContainer.setClipToOutline(true);

            videoView.setOutlineProvider(viewOutlineProvider);
            videoView.setClipToOutline(true);
            imImage.setOutlineProvider(viewOutlineProvider);
            imImage.setClipToOutline(true);
            ppfLayout.setCornerRadius(0, 0, DpPxConvertUtil.dip2px(context, 10), DpPxConvertUtil.dip2px(context, 10));
        }
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // A URL is built only when app_id is present and non-empty: navigate true picks the
        // "_2.mp4" file, false or an absent flag picks ".mp4". For appId "x" with navigate true
        // the path ends in "butler/res/sgx/video/index/x_2.mp4".
        if (getArguments() != null && getArguments().containsKey("app_id")) {
            String appId = getArguments().getString("app_id");
            if (!TextUtils.isEmpty(appId)) {
                if (getArguments().containsKey("IS_FROM_NAVIGATE")) {
                    boolean isNavigate = getArguments().getBoolean("IS_FROM_NAVIGATE");
                    if (isNavigate) {
                        url = Constant.systemConfig.getOssFilePath() + "butler/res/sgx/video/index/" + appId + "_2.mp4";
                    } else {
                        url = Constant.systemConfig.getOssFilePath() + "butler/res/sgx/video/index/" + appId + ".mp4";
                    }
                } else {
                    url = Constant.systemConfig.getOssFilePath() + "butler/res/sgx/video/index/" + appId + ".mp4";
                }
            }
            // This runs whenever the key exists, even for an empty id, so opening the guide
            // reports it finished before any video plays.
            finishAppletGuide(appId);
        }

        // Without a URL none of the sizing or player setup below runs.
        if (!TextUtils.isEmpty(url)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            // Same 600:1066 sizing as the host frame but with a 119dp margin; the cover image
            // takes the same params object so it matches the video's size.
            int width = AppUtil.getScreenWidth(context) - DpPxConvertUtil.dip2px(context, 119);
            int height = width * 1066 / 600;
            layoutParams.width = width;
            layoutParams.height = height;
            videoView.setLayoutParams(layoutParams);
            imImage.setLayoutParams(layoutParams);


            ppfLayout.setIjkVideoView(videoView);
            // Play state 3 hides the overlay button; every other state shows it with the play
            // icon.
            videoView.setProgressListener(new IjkVideoProgressListener() {
                @Override
                public void onPlayState(int playState) {
                    // 3: playing
                    if (playState == 3) {
                        common_iv_play_state.setVisibility(View.GONE);
                        common_iv_play_state.setImageResource(R.drawable.memo_video_pause_160px);
                    } else {
                        common_iv_play_state.setVisibility(View.VISIBLE);
                        common_iv_play_state.setImageResource(R.drawable.memo_video_play_160px);
                    }
                }

                @Override
                public void onProgress(int progress) {

                }
            });

            // PreventFastClick filters rapid taps, and the icon is set to the state being entered:
            // pause when starting, play when pausing.
            common_iv_play_state.setOnClickListener(new PreventFastClick() {
                @Override
                public void onClickNotFast(View v) {
                    if (!videoView.isPlaying()) {
                        common_iv_play_state.setImageResource(R.drawable.memo_video_pause_160px);
                        videoView.start();
                    } else {
                        common_iv_play_state.setImageResource(R.drawable.memo_video_play_160px);
                        videoView.pause();
                    }
                }
            });


            videoView.setVideoPath(url);
            videoView.setOnCompletionListener(player -> {
                common_iv_play_state.setVisibility(View.VISIBLE);
                common_iv_play_state.setImageResource(R.drawable.memo_video_play_160px);
            });
            videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    // Skips a second start if prepare fires while already playing; otherwise the
                    // video is shown and started.
                    if (videoView != null && videoView.isPlaying()) return;
                    if (videoView != null) {
                        videoView.setVisibility(View.VISIBLE);
                        videoView.start();
                        // The volume is applied in a posted runnable so it runs after start
                        // returns. A true preference means sound on: unselected button, wave icon
                        // and mCurrentVolume; false means selected, mute icon and zero volume.
                        videoView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (UserInfoPref.getInstance().isKEY_VIP_VIP_VIDIO_GUIDE_VIOCE()) {
                                    vioceImage.setSelected(false);
                                    vioceImage.setImageResource(R.drawable.video_icon_wave);
                                    videoView.setVolume(mCurrentVolume, mCurrentVolume);
                                } else {
                                    vioceImage.setSelected(true);
                                    vioceImage.setImageResource(R.drawable.video_icon_mute);
                                    videoView.setVolume(0, 0);
                                }
                            }
                        });
                    }
                }
            });

            videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    // Returning true reports the error as handled, and nothing else is done with
                    // it.
                    return true;
                }
            });
            videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    // Rewinding on completion makes the next play tap start from the beginning.
                    videoView.seekTo(0);
                }
            });
        }

    }

    @Override
    protected void setListenner() {
        vioceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means muted; each tap flips the state, sets the volume to match and
                // saves the preference so the next onPrepared starts the same way.
                if (vioceImage.isSelected()) {
                    vioceImage.setSelected(false);
                    vioceImage.setImageResource(R.drawable.video_icon_wave);
                    videoView.setVolume(mCurrentVolume, mCurrentVolume);
                    UserInfoPref.getInstance().putKEY_VIP_VIP_VIDIO_GUIDE_VIOCE(true);
                } else {
                    vioceImage.setSelected(true);
                    vioceImage.setImageResource(R.drawable.video_icon_mute);
                    videoView.setVolume(0, 0);
                    UserInfoPref.getInstance().putKEY_VIP_VIP_VIDIO_GUIDE_VIOCE(false);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops and releases the player whenever the fragment stops, then ends the native profile
        // begun in the static block.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.release(true);
        }
        IjkMediaPlayer.native_profileEnd();


    }


    /**
     * Without the navigate flag setUpData builds the plain ".mp4" URL. app_id is stored with
     * putSerializable and read back with getString, which works because the value is a String.
     */
    public static GuideVideoFragment getInstance(String appId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("app_id", appId);
        GuideVideoFragment fragment = new GuideVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Adds the navigate flag, which setUpData uses to choose between the "_2.mp4" and ".mp4"
     * files.
     */
    public static GuideVideoFragment getInstance(String appId, boolean isFromNavigate) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("app_id", appId);
        bundle.putBoolean("IS_FROM_NAVIGATE", isFromNavigate);
        GuideVideoFragment fragment = new GuideVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Sends {"appletId": appId} as a JSON body; a successful response is ignored and a failure
     * shows its message as a toast.
     */
    private void finishAppletGuide(String appId) {
        Map<String, String> map = new HashMap<>();
        map.put("appletId", appId);
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .finishAppletGuide(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                    }
                });
    }

}
