/*
 * Plays one VIP privilege video as a pager page, using the IjkPlayer video view with a placeholder
 * image and a title and description. setUpView binds the views, reads the serialized bean from the
 * arguments, marks the page prepared and tries lazyLoad. setUpData then uses those views: it sizes
 * the video and image, sets the video path and listeners, applies the stored sound preference, and
 * rounds the corners. lazyLoad starts playback once the page is visible, onPagerChange pauses it,
 * and onStop stops and releases the player. The muted or unmuted choice is kept in UserInfoPref,
 * so each page and each later start reads the same setting.
 */
package com.calvovo.module_user.ui.remembership;

import android.content.Context;
import android.graphics.Outline;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BasePostDelayFragment;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_user.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkVideoView;

public class VipVedioFragment extends BasePostDelayFragment implements VipVedioActivity.OnViewPagerChangeListener {
    static {
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }
    /**
     * Becomes true once setUpView has bound the views; lazyLoad checks it together with isVisible.
     */
    private boolean prepared=false;
    private LinearLayout llContainer;
    private ImageView imImage;
    private ImageView vioceImage;
    private IjkVideoView videoView;
    private TextView tvName;
    private TextView tvSub;
    private VipCenter.PrerogativeListBean prerogativeListBean;
    private int mCurrentVolume;
    @Override
    public void onPagerChange() {
        if(videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }    }

    @Override
    protected int generateLayout() {
        return R.layout.item_vedio_player;
    }

    @Override
    protected void setUpView(View v) {
        llContainer= (LinearLayout) v.findViewById(R.id.ll_container);
        imImage = (ImageView) v.findViewById(R.id.im_image);
        vioceImage = (ImageView) v.findViewById(R.id.vioce_image);
        videoView = (IjkVideoView) v.findViewById(R.id.video_view);
        tvName = (TextView) v.findViewById(R.id.tv_name);
        tvSub = (TextView) v.findViewById(R.id.tv_sub);
        // The bean is read only when the key is present; otherwise it stays null and setUpData
        // skips every video setting.
        if(getArguments()!=null&&getArguments().containsKey("BASE_BEAN")){
            prerogativeListBean = (VipCenter.PrerogativeListBean) getArguments().getSerializable("BASE_BEAN");
        }
        // 获取系统音量
        AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
         // The "unmuted" level is full player gain (1.0); the system music stream volume still
         // decides how loud that is, so later system volume changes apply.
         mCurrentVolume = 1;
        prepared=true;
        // Called here so that a page that is already visible when its views are bound starts
        // playing without waiting for another visibility change.
        lazyLoad();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        if(prerogativeListBean!=null){
            // The cast requires the video view's parent to be a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            // Width is the screen width minus 120dp, and height keeps a 270:390 portrait ratio;
            // for a 1080px screen at density 3, width is 1080-360=720 and height is
            // 720*390/270=1040, with integer division truncating.
            params.width= AppUtil.getScreenWidth(context)- DpPxConvertUtil.dip2px(context,120);
            params.height = params.width*390/270;
            videoView.setLayoutParams(params);
            // The same params object is given to the placeholder image, so it always matches the
            // video's size.
            imImage.setLayoutParams(params);
            tvName.setText(prerogativeListBean.getListTitle());
            tvSub.setText(prerogativeListBean.getDescription());
            // The OSS base path and the detail URL are joined with no separator added, so one of
            // them must supply the slash.
            videoView.setVideoPath(Constant.systemConfig.getOssFilePath()+prerogativeListBean.getDetailUrl());
            videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                }
            });
            videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    // Returning true reports the error as handled, so the player's default error
                    // handling does not run.
                    return true;
                }
            });
            // The icon's selected state means muted: a stored true shows the wave icon at full
            // gain, and false shows the mute icon at zero volume.
            if(UserInfoPref.getInstance().isKEY_VIP_VIP_VIDIO_VIOCEShow()){
                vioceImage.setSelected(false);
                vioceImage.setImageResource(R.drawable.video_icon_wave);
                videoView.setVolume(mCurrentVolume,mCurrentVolume);
            }else{
                vioceImage.setSelected(true);
                vioceImage.setImageResource(R.drawable.video_icon_mute);
                videoView.setVolume(0, 0);
            }
            videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    // Rewinds to the start when the video ends.
                    videoView.seekTo(0);
                }
            });
        }
        // Outline clipping exists only from API 21, so on older devices the corners stay square.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewOutlineProvider provider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is built from the view's current size with a 10dp radius, so it
                    // follows later layout changes.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            DpPxConvertUtil.dip2px(context,10));
                }
            };
            llContainer.setOutlineProvider(provider);
            llContainer.setClipToOutline(true);
            videoView.setOutlineProvider(provider);
            videoView.setClipToOutline(true);
            imImage.setOutlineProvider(provider);
            imImage.setClipToOutline(true);
        }
    }



    @Override
    protected void setListenner() {
        vioceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between muted and unmuted, updating the icon and the volume, and stores
                // the choice so that setUpData and lazyLoad apply it the next time they run.
                if (vioceImage.isSelected()) {
                    vioceImage.setSelected(false);
                    vioceImage.setImageResource(R.drawable.video_icon_wave);
                    videoView.setVolume(mCurrentVolume, mCurrentVolume);
                    UserInfoPref.getInstance().putKEY_VIP_VIP_VIDIO_VIOCE(true);

                } else {
                    vioceImage.setSelected(true);
                    vioceImage.setImageResource(R.drawable.video_icon_mute);
                    videoView.setVolume(0, 0);
                    UserInfoPref.getInstance().putKEY_VIP_VIP_VIDIO_VIOCE(false);
                }            }
        });
    }


    @Override
    protected void lazyLoad() {
        // Returns only when the page is neither visible nor prepared; a prepared but hidden page
        // falls through and does nothing.
        if(!isVisible&&!prepared){
            return;
        }
        if(isVisible){
        // Skips an unbound view and does not restart a video that is already playing, so repeated
        // calls are harmless.
        if (videoView == null || videoView.isPlaying())
            return;
        if (videoView!=null){
            videoView.setVisibility(View.VISIBLE);
            videoView.start();
            // The stored sound setting is applied again on a later pass of the UI queue, after
            // start() has begun playback.
            videoView.post(new Runnable() {
                @Override
                public void run() {
                    if(UserInfoPref.getInstance().isKEY_VIP_VIP_VIDIO_VIOCEShow()){
                        vioceImage.setSelected(false);
                        vioceImage.setImageResource(R.drawable.video_icon_wave);
                        videoView.setVolume(mCurrentVolume,mCurrentVolume);
                    }else{
                        vioceImage.setSelected(true);
                        vioceImage.setImageResource(R.drawable.video_icon_mute);
                        videoView.setVolume(0, 0);
                    }

                }
            });
        }
    }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoView != null){
            // Stops and releases the player each time the fragment stops.
            videoView.stopPlayback();
            videoView.release(true);
        }
        IjkMediaPlayer.native_profileEnd();
    }

    /**
     * Stores the bean under the same "BASE_BEAN" key that setUpView reads; the bean must be
     * Serializable.
     */
    public static VipVedioFragment getInstance(VipCenter.PrerogativeListBean vedio) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BASE_BEAN", vedio);
        VipVedioFragment vipVedioFragment = new VipVedioFragment();
        vipVedioFragment.setArguments(bundle);
        return vipVedioFragment;
    }

}
