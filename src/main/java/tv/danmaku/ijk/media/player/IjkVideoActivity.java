/*
 * Plays the videos passed in the launching Intent, one page per video in a ViewPager2, starting at
 * the given index. Each bound page gets its own player, an AndroidMediaController over the title
 * bar, its play button and the shared progress layout, and a background task that grabs the first
 * frame as a cover. Its listeners keep the play icon in step with playback. mCurrentPlayIndex
 * records the page last started, so a page change can pause it. Share is offered only for remote
 * items, and delete posts the current item on EventBus and closes.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.VideoSpanItemBean;
import com.calvovo.lib_qccommon.ui.share.ShareActivity;
import com.calvovo.lib_qccommon.ui.share.ShareDataBean;
import com.calvovo.lib_qccommon.ui.share.ShareType;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.FileUtils;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.widget.PlayerProgressFrameLayout;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import wseemann.media.FFmpegMediaMetadataRetriever;

//视频播放
public class IjkVideoActivity extends BaseTitleActivity {
    /**
     * Filled once in setUpViews from the "videoPath" extra; the adapter count and every position
     * lookup index into it.
     */
    protected List<VideoSpanItemBean> mVideoPaths = new ArrayList<>();
    protected int currentIndex = 0;
    private ViewPager2 mViewPager;
    /**
     * Each onBindViewHolder appends the holder without checking, so a recycled holder can appear
     * more than once. findPlayerAt returns the first entry whose adapter position matches, and
     * onStop releases every entry.
     */
    private List<VideoViewHolder> mPlayers = new ArrayList<>();
    //当前播放的位置
    private int mCurrentPlayIndex = -1;
    private PlayerProgressFrameLayout ppfLayout;
    /**
     * Holds only the most recently started frame task; each bind overwrites it, so onDestroy
     * cancels just that one.
     */
    private AsyncTask<Void, Bitmap, Bitmap> asyncTask;
    private ImageView right_button3;

    /**
     * Only forwards to startActivity; the Intent is expected to come from newIntent.
     */
    public static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Delegates with canDelete true, so the delete button is shown.
     */
    public static Intent newIntent(Context context, ArrayList<VideoSpanItemBean> imagePaths, int currentIndex) {
        return newIntent(context, imagePaths, currentIndex, true);
    }

    /**
     * These extra keys must match the ones read in setUpViews.
     */
    public static Intent newIntent(Context context, ArrayList<VideoSpanItemBean> imagePaths, int currentIndex, boolean canDelete) {
        Intent intent = new Intent(context, IjkVideoActivity.class);
        intent.putParcelableArrayListExtra("videoPath", imagePaths);
        intent.putExtra("currentIndex", currentIndex);
        intent.putExtra("canDelete", canDelete);
        return intent;
    }

    @Override
    protected void setUpViews() {
        setTitleBarBlackTheme();
        right_button3 = findViewById(R.id.right_button3);
        right_button3.setImageResource(R.drawable.daily_icon_share_nor);
        // 0x80000000 is ARGB with alpha 0x80 over black, giving a half-transparent title bar.
        title.setBackgroundColor(0x80000000);
        back.setImageResource(R.drawable.nav_icon_back_white_new_nor);
        rightButton.setImageResource(R.drawable.nav_icon_delete_white_nor);
        mViewPager = findViewById(R.id.mViewPager);
        ppfLayout = findViewById(R.id.ppfLayout);
        List<VideoSpanItemBean> videoPath = getIntent().getParcelableArrayListExtra("videoPath");
        boolean canDelete = getIntent().getBooleanExtra("canDelete", true);
        if (canDelete) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        mVideoPaths.addAll(videoPath);
        // Runs before currentIndex is read from the Intent, so it uses the starting value 0, e.g.
        // "1/5" for five videos; onPageSelected writes the title again for the selected page.
        mTitle.setText((currentIndex + 1) + "/" + mVideoPaths.size());
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        // On every page change: set share visibility for the new item, pause the page that was
        // playing, then update currentIndex, the title and the new page's controls.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // A resolved URL that starts with "http" (which also covers "https") counts as
                // remote and shareable; local paths hide the share button.
                if (!ImageUtils.getImageUrl(mVideoPaths.get(position).getPlayPath()).startsWith("http")) {
                    right_button3.setVisibility(View.GONE);
                } else {
                    right_button3.setVisibility(View.VISIBLE);
                }
                // -1 means no page has been started since the last page change.
                if (mCurrentPlayIndex != -1) {
                    VideoViewHolder videoViewHolder = findPlayerAt(mCurrentPlayIndex);
                    if (videoViewHolder != null) {
                        videoViewHolder.btn_start.setImageResource(R.drawable.memo_video_play_160px);
                        videoViewHolder.mIjkVideoView.pause();
                        videoViewHolder.mIjkVideoView.getMediaController().show();
                    }
                    // Cleared even when the old holder was not found, so a later page change does
                    // not try it again.
                    mCurrentPlayIndex = -1;
                }
                currentIndex = position;
                mTitle.setText((currentIndex + 1) + "/" + mVideoPaths.size());
                // The page may not be bound yet.
                VideoViewHolder shown = findPlayerAt(currentIndex);
                if (shown != null) {
                    shown.mIjkVideoView.getMediaController().show();
                }
            }
        });
        // Keeps up to three pages on each side bound, so their players and frame tasks are set up
        // before the user swipes to them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(IjkVideoActivity.this).inflate(R.layout.video_player_item, parent, false);
                return new VideoViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                // 　必须为　mIjkVideoView 设置控制器
                videoViewHolder.mIjkVideoView.setMediaController(new AndroidMediaController(context, mHandler, title, videoViewHolder.btn_start, ppfLayout));
                mPlayers.add(videoViewHolder);
                // Re-pointed on every bind, so it follows whichever page was bound last.
                ppfLayout.setIjkVideoView(videoViewHolder.mIjkVideoView);
                videoViewHolder.mIjkVideoView.setVideoPath(ImageUtils.getImageUrl(mVideoPaths.get(position).getPlayPath()));

                // Extracts the frame at time 0 off the main thread, saves it, announces the
                // URL-to-file mapping on EventBus, and hands the bitmap to onPostExecute for the
                // cover image.
                asyncTask = new AsyncTask<Void, Bitmap, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(Void... voids) {
                        FFmpegMediaMetadataRetriever mmr = new FFmpegMediaMetadataRetriever();
                        Bitmap frameAtTime;
                        try {
                            mmr.setDataSource(ImageUtils.getImageUrl(mVideoPaths.get(position).getPlayPath()));
                            frameAtTime = mmr.getFrameAtTime(0);
                        } catch (Exception e) {
                            // On any retriever error the result is null, so onPostExecute clears
                            // the cover image.
                            return null;
                        } finally {
                            // Runs on both success and failure, releasing the retriever before the
                            // file is written.
                            mmr.release();
                        }
                        String path = FileUtils.saveToSdCard(frameAtTime);
                        // The cache event is posted only when the save returned a non-empty path;
                        // the bitmap is returned either way.
                        if (!TextUtils.isEmpty(path)) {
                            String originPath = mVideoPaths.get(position).getPlayPath();
                            EventActionBean eventActionBean = new EventActionBean("key_video_image_cache");
                            eventActionBean.getAction_data().put("url", ImageUtils.getImageUrl(originPath));
                            eventActionBean.getAction_data().put("imagePath", ImageUtils.getImageUrl(path));
                            EventBus.getDefault().post(eventActionBean);
                        }
                        return frameAtTime;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        if (videoViewHolder.video_preview != null) {
                            videoViewHolder.video_preview.setImageBitmap(bitmap);
                        }
                    }
                };
                // AsyncTask.execute runs tasks one at a time on a shared serial executor, so
                // covers for several bound pages load in turn.
                asyncTask.execute();

                videoViewHolder.mIjkVideoView.setOnPreparedListener(mp -> {

                });

                videoViewHolder.mIjkVideoView.setOnCompletionListener(mp -> {

                    // Restores the play icon and rewinds to 0, so the next tap plays from the
                    // start; mCurrentPlayIndex is left unchanged.
                    videoViewHolder.btn_start.setImageResource(R.drawable.memo_video_play_160px);
                    videoViewHolder.mIjkVideoView.seekTo(0);
                });

                videoViewHolder.btn_start.setOnClickListener(v -> {
                    // Start records this page as playing, hides the cover and calls show(0), which
                    // schedules the 2000 ms auto-hide. Pause calls show(), which cancels any
                    // pending hide, so the controls stay visible while paused.
                    if (!videoViewHolder.mIjkVideoView.isPlaying()) {
                        videoViewHolder.btn_start.setImageResource(R.drawable.memo_video_pause_160px);
                        videoViewHolder.mIjkVideoView.start();
                        mCurrentPlayIndex = position;
                        videoViewHolder.video_preview.setVisibility(View.GONE);
                        videoViewHolder.mIjkVideoView.getMediaController().show(0);
                    } else {
                        videoViewHolder.btn_start.setImageResource(R.drawable.memo_video_play_160px);
                        videoViewHolder.mIjkVideoView.pause();
                        videoViewHolder.mIjkVideoView.getMediaController().show();
                    }

                });
                videoViewHolder.mIjkVideoView.setProgressListener(new IjkVideoProgressListener() {
                    @Override
                    public void onPlayState(int state) {
                        // State 3 is handled like a start from the button, and any other state
                        // like a pause.
                        if (state == 3) {
                            videoViewHolder.btn_start.setImageResource(R.drawable.memo_video_pause_160px);
                            mCurrentPlayIndex = position;
                            videoViewHolder.video_preview.setVisibility(View.GONE);
                            videoViewHolder.mIjkVideoView.getMediaController().show(0);
                        } else {
                            videoViewHolder.btn_start.setImageResource(R.drawable.memo_video_play_160px);
                            videoViewHolder.mIjkVideoView.getMediaController().show();
                        }

                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }

            @Override
            public int getItemCount() {
                return mVideoPaths.size();
            }
        });
        mViewPager.setCurrentItem(currentIndex, false);
        // Math.min clamps an index past the end to the last item, e.g. index 7 with 5 videos reads
        // item 4.
        if (!ImageUtils.getImageUrl(mVideoPaths.get(Math.min(mVideoPaths.size() - 1, currentIndex)).getPlayPath()).startsWith("http")) {
            right_button3.setVisibility(View.GONE);
        } else {
            right_button3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Linear search over bound holders; returns null when no holder currently sits at that
     * position.
     */
    private VideoViewHolder findPlayerAt(int position) {
        for (VideoViewHolder holder : mPlayers) {
            if (holder.getAdapterPosition() == position) {
                return holder;
            }
        }
        return null;
    }

    //show删除按钮
    private void showDeleteNoticeDialog() {
        LitPgNoticeApi dialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
        dialog.onSetListener(new LitPgNoticeListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onConfirmClick(Object obj) {

            }

            @Override
            public void onLeftClick() {
                dialog.onDismiss();
            }

            @Override
            public void onRightClick() {
                // Deletion only posts a VideoBean with the current index, the resolved URL and
                // getmVideoUrl, then closes; mVideoPaths is not changed here.
                dialog.onDismiss();
                EventBus.getDefault().post(new VideoBean(currentIndex, ImageUtils.getImageUrl(mVideoPaths.get(currentIndex).getPlayPath()), mVideoPaths.get(currentIndex).getmVideoUrl()));
                finish();
            }
        });
        dialog.setTitleText(getResources().getString(R.string.common_delete_title));
        dialog.setLeftBtnText(getResources().getString(R.string.common_cancel));
        dialog.setRightBtnText(getResources().getString(R.string.common_delete));
        dialog.setLeftBtnTextColor(Color.parseColor("#CC3C3C43"));
        dialog.setRightBtnTextColor(Color.parseColor("#FFFA4941"));
        dialog.onShow("");
    }


    @Override
    protected void setUpDatas() {

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_player;
    }

    /**
     * Cancels only the last frame task; cancel(true) also interrupts it if it is running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
    }

    @Override
    protected void setListenner() {
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteNoticeDialog();
            }
        });
        right_button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDataBean shareDataBean = new ShareDataBean();
                shareDataBean.setShareType(ShareType.SHARE_VIDEO);
                shareDataBean.setNeedSave(false);
                // Uses the pager's current item directly.
                VideoSpanItemBean videoSpanItemBean = mVideoPaths.get(mViewPager.getCurrentItem());
                shareDataBean.setVideoUrl(ImageUtils.getImageUrl(videoSpanItemBean.getPlayPath()));
                // The thumbnail URL is the video URL with a fixed query suffix appended.
                shareDataBean.setVideoThumb(ImageUtils.getImageUrl(videoSpanItemBean.getPlayPath()) + "?x-oss-process=video/snapshot,t_1,f_png,w_0,h_0,m_fast,ar_auto");
                shareDataBean.setNeedFinishActivity(true);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BASE_BEAN", shareDataBean);
                startActivity(ShareActivity.class, bundle);
            }
        });
    }

    /**
     * Looks up the three views of video_player_item once for each created holder.
     */
    private class VideoViewHolder extends RecyclerView.ViewHolder {
        public IjkVideoView mIjkVideoView;
        private ImageView btn_start;
        private ImageView video_preview;

        public VideoViewHolder(View itemView) {
            super(itemView);
            mIjkVideoView = itemView.findViewById(R.id.video_view);
            btn_start = itemView.findViewById(R.id.btn_start);
            video_preview = itemView.findViewById(R.id.video_preview);
        }

    }


    static {
        // The static initializer runs when the class is first loaded, before any instance creates
        // a player view.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPlayers.size() > 0) {
            for (VideoViewHolder viewHolder : mPlayers) {
                // Every holder ever bound is stopped and released, offscreen pages included.
                viewHolder.mIjkVideoView.stopPlayback();
                viewHolder.mIjkVideoView.release(true);
            }
        }
        IjkMediaPlayer.native_profileEnd();
    }

    /**
     * Receives AndroidMediaController hide messages, whose obj is the controller, and calls that
     * controller's handleMessage; messages with a null obj are skipped and exceptions are
     * swallowed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.obj != null) {
                    (((AndroidMediaController) msg.obj)).handleMessage(msg);
                }
            } catch (Exception e) {
            }

        }
    };
}
