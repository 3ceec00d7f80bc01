/*
 * Shows playback controls for an attached video view: a play/pause button, elapsed time, a seek
 * bar and the total duration, all inflated from one layout. Nothing reacts to playback until
 * setIjkVideoView stores the player and registers listeners on it. Progress callbacks then update
 * the elapsed text and the bar, and play-state callbacks swap the button icon. The prepared and
 * completion callbacks set or reset the time texts. The button toggles the stored player, and the
 * corner-radius setters replace the background with a rounded shape.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.PreventFastClick;
import com.calvovo.lib_qccommon.utils.ScreenUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkVideoProgressListener;
import tv.danmaku.ijk.media.player.IjkVideoView;

public class PlayerProgressFrameLayout extends FrameLayout {
    private IjkVideoView ijkVideoView;
    private TextView tv_play_time;
    private SeekBar seekbar;
    private TextView tv_duration;
    private ImageView iv_play_state;

    public PlayerProgressFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public PlayerProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerProgressFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PlayerProgressFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * GradientDrawable takes an x and a y radius for each corner, in the order top-left,
     * top-right, bottom-right, bottom-left, so each dp value is converted to pixels and written
     * twice. Setting the background discards any earlier background, and no fill color is set
     * here.
     */
    public void setCornerRadius(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        float[] radii = new float[8];
        radii[0] = ScreenUtils.dip2px(getContext(), topLeftRadius);
        radii[1] = ScreenUtils.dip2px(getContext(), topLeftRadius);
        radii[2] = ScreenUtils.dip2px(getContext(), topRightRadius);
        radii[3] = ScreenUtils.dip2px(getContext(), topRightRadius);
        radii[4] = ScreenUtils.dip2px(getContext(), bottomRightRadius);
        radii[5] = ScreenUtils.dip2px(getContext(), bottomRightRadius);
        radii[6] = ScreenUtils.dip2px(getContext(), bottomLeftRadius);
        radii[7] = ScreenUtils.dip2px(getContext(), bottomLeftRadius);
        gradientDrawable.setCornerRadii(radii);
        setBackground(gradientDrawable);
    }

    /**
     * Uses one radius for all four corners, so 8 yields eight entries of dip2px(8).
     */
    public void setCornerRadius(int rodius) {
        setCornerRadius(rodius, rodius, rodius, rodius);
    }

    /**
     * The lookups rely on the inflated layout holding these four ids. The click handler asks the
     * player whether it is playing at click time instead of keeping its own flag. Before a player
     * is attached, a click does nothing.
     */
    private void init(Context context) {
        inflate(context, R.layout.layout_player_progress, this);
        tv_play_time = (TextView) findViewById(R.id.tv_play_time);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        tv_duration = (TextView) findViewById(R.id.tv_duration);
        iv_play_state = (ImageView) findViewById(R.id.iv_play_state);
        iv_play_state.setOnClickListener(new PreventFastClick() {
            @Override
            public void onClickNotFast(View v) {
                if (ijkVideoView == null) {
                    return;
                }
                if (ijkVideoView.isPlaying()) {
                    ijkVideoView.pause();
                } else {
                    ijkVideoView.start();
                }
            }
        });
    }

    /**
     * Takes whole seconds, not milliseconds: 125 gives "02:05". Minutes are never folded into
     * hours, so 3725 gives "62:05".
     */
    private String formatTime(int time) {
        int minutes = time / 60;
        int seconds = time % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * The progress value goes straight to the seek bar, so its range must match the bar's max. The
     * elapsed text is read from the player's position in milliseconds instead, so the two can come
     * from different sources.
     */
    private final IjkVideoProgressListener ijkVideoProgressListener = new IjkVideoProgressListener() {
        @Override
        public void onProgress(int progress) {
            if (ijkVideoView == null) {
                return;
            }
            tv_play_time.setText(formatTime(ijkVideoView.getCurrentPosition() / 1000));
            seekbar.setProgress(progress);
        }

        // Any state other than 3 shows the play icon, including the 4 sent on completion.
        @Override
        public void onPlayState(int playState) {
            // state 3 means playing
            iv_play_state.setImageResource(playState == 3 ? R.drawable.memo_video_pause_20px : R.drawable.memo_video_play_20px);
        }
    };

    /**
     * A null argument is ignored and keeps the current player. The listeners are registered on the
     * new player only, and nothing is removed from a previously attached one.
     */
    public void setIjkVideoView(IjkVideoView ijkVideoView) {
        if (ijkVideoView == null) {
            return;
        }
        this.ijkVideoView = ijkVideoView;
        this.ijkVideoView.setProgressListener(ijkVideoProgressListener);
        // On completion the texts and bar go back to zero, and the play icon is forced by calling
        // the play-state callback directly with 4.
        this.ijkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                tv_play_time.setText(formatTime(0));
                seekbar.setProgress(0);
                ijkVideoProgressListener.onPlayState(4);
            }
        });
        // The duration is set once, when the player is prepared. For example, 90500 ms becomes 90
        // s, which shows as "01:30".
        this.ijkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                tv_play_time.setText(formatTime(0));
                tv_duration.setText(formatTime(ijkVideoView.getDuration() / 1000));
            }
        });
    }
}
