/*
 * Lets the user pick a birthday wish card from a server list, edit its greeting, record a voice
 * message and send it. setUpDatas takes a Birthday from the intent, or fetches one by id, and then
 * loads the cards. It keeps those with an image or gif URL in mCacheBirthdayCards, and buildData
 * turns each into a BirthDayUiBean that points at a file in the local gif directory. Missing files
 * download one at a time through mGIFQueue, and buildData runs again when the queue drains. While
 * mGIFQueue holds anything, taps on record, send and the card text are ignored. Recording and
 * playback share one bottom dialog, one MediaPlayer and mUiHandler, whose pending callbacks are
 * cleared all at once.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.Birthday;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.lib_qccommon.utils.FileUtils;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.KeyboardUtils;
import com.calvovo.lib_qccommon.widget.VoiceWaveView;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.DownLoadHelper;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.net.models.FileInfo;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.BirthdayCardList;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.module_importantday.util.BirthdayCacheUtil;
import com.calvovo.module_importantday.util.BirthdayConstants;
import com.calvovo.module_importantday.util.BrithDayAudioManager;
import com.calvovo.ui.cardui.CardUIFactory;
import com.calvovo.ui.cardui.CardUIType;
import com.calvovo.ui.cardui.birthdaycard.BirthDayUiBean;
import com.calvovo.ui.cardui.birthdaycard.BirthdayCardUIAPI;
import com.calvovo.ui.cardui.birthdaycard.BirthdayCardUIListener;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Registered as an ARouter route. Callers pass either a Birthday parcelable under "birthday_model"
 * or a birthday id string under "_birthday_id"; setUpDatas checks them in that order.
 */
@Route(path = "/importantday/add_birthday_card")
public class AddBirthdayCardActivity extends BaseTitleActivity {
    /**
     * Limit for the recording counter in RecodeRunnable, in seconds, because that runnable ticks
     * once per 1000 ms.
     */
    private static final int RECORD_DURATION = 60;
    /**
     * 卡片
     */
    private CardUIFactory mQcVpBirthdayCard;
    /**
     * 删除录音
     */
    private View mQcTvDelete;
    /**
     * 录音
     */
    private TextView mQcTvRecord;
    /**
     * 添加文本
     */
    private View mQcLlAddText;
    /**
     * 取消添加文本
     */
    private View mQcTvAddTextCancel;
    /**
     * 确定添加文本
     */
    private View mQcTvAddTextConfirm;
    /**
     * 文本编辑
     */
    private EditText mQcEtAddText;
    /**
     * Created in setUpDatas, loaded lazily by playRecord, and released and set to null in
     * onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Shared recorder writing under BirthdayConstants.getMp3Path; it reports the finished file
     * through the wellPrepared callback set in initDialog.
     */
    private BrithDayAudioManager mAudioManager;
    /**
     * Per-second tick that updates mQcTvRecordingTime during recording; startRecord resets its
     * counter before each run.
     */
    private RecodeRunnable mRecodeRunnable;
    /**
     * Bottom sheet used both for recording and for playing back the recording; its dismiss
     * listener stops whichever of the two is active.
     */
    private Dialog mRecordingDialog;
    /**
     * 是否正在录音
     */
    private boolean mIsRecording;
    /**
     * Time label inside the recording dialog, written by both RecodeRunnable and
     * RecordPlayRunnable.
     */
    private TextView mQcTvRecordingTime;
    /**
     * Button-like label in the dialog whose click handler is replaced: startRecord makes it stop
     * recording, and playRecord makes it start a new recording.
     */
    private TextView mQcImgRecordState;
    private RecordPlayRunnable mRecordPlayRunnable;
    /**
     * Recorded audio, set only by the audio manager's wellPrepared callback. Delete actions and
     * startRecord reset it to null, send does nothing while it is null, and onDestroy deletes the
     * file.
     */
    private File audioFile = null;
    /**
     * Play/pause toggle shown in the dialog only in playback mode.
     */
    private TextView mQcTvPlayOrPause;
    /**
     * Discards the recording from inside the dialog and returns the dialog to its record layout.
     */
    private TextView mQcTvPlayingDelete;
    /**
     * 是否正在播放录音
     */
    private boolean mIsPlaying;
    /**
     * True once mMediaPlayer holds audioFile as its data source. startRecord and the dialog's
     * delete set it back to false so the next playRecord reloads the player.
     */
    private boolean mIsInitMedia;
    /**
     * Busy marker as well as a download queue: guarded taps are accepted only while it is empty.
     */
    private Queue<String> mGIFQueue;
    /**
     * Preview button, visible only while a recording exists.
     */
    private View btnPlay;
    private View mQcTvTips;
    /**
     * Card pager controller from the factory; its getCurrentPosition indexes mCacheBirthdayCards
     * directly.
     */
    private BirthdayCardUIAPI birthdayCardUIAPI;
    /**
     * Cards that have an image or gif URL. buildData skips no entry of this list, so index i here
     * is bean i in the pager.
     */
    private List<BirthdayCardList.BirthdayCard> mCacheBirthdayCards;
    /**
     * Recipient whose nickname is drawn as the "TO:" line; it is null until the intent or
     * getBirthday supplies it.
     */
    private Birthday mBirthday;
    private Dialog mShareDialog;
    /**
     * Set by send and read by VideoTask to decide whether to update the visible card.
     */
    private boolean isShare;
    /**
     * Id from the intent, used by getBirthday when no Birthday parcelable was passed.
     */
    private String birthdayId;

    @Override
    protected void setUpViews() {
        // Clears the title bar background and switches to the white back icon.
        title.setBackground(null);
        mTitle.setText(getResources().getString(R.string.importantDay_birthdayDetails_wishCard_chooseWishCard));
        back.setImageResource(R.drawable.nav_icon_back_white_new_nor);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getResources().getString(R.string.importantDay_birthdayDetails_wishCard_send));
        // Posted through mUiHandler, so the light status bar mode is applied after setUpViews
        // returns, not inline.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(AddBirthdayCardActivity.this);
            }
        });
        mQcVpBirthdayCard = findViewById(R.id.qc_vp_birthday_card);
        mQcTvDelete = findViewById(R.id.qc_tv_delete);
        mQcTvRecord = findViewById(R.id.qc_tv_record);
        mQcLlAddText = findViewById(R.id.qc_ll_add_text);
        mQcTvAddTextCancel = findViewById(R.id.qc_tv_add_text_cancel);
        mQcTvAddTextConfirm = findViewById(R.id.qc_tv_add_text_confirm);
        mQcEtAddText = findViewById(R.id.qc_et_add_text);
        btnPlay = findViewById(R.id.btn_preview);
        // Must be obtained here because setListenner and buildData call birthdayCardUIAPI without
        // a null check.
        birthdayCardUIAPI = (BirthdayCardUIAPI) mQcVpBirthdayCard.obtain(CardUIType.BIRTHDAY_CARD);
        // initDialog creates mQcTvRecordingTime, which setUpDatas passes to RecodeRunnable, so the
        // dialogs must be built before that point.
        initDialog();
    }

    @Override
    protected void setUpDatas() {
        // Seeds the queue with one placeholder so the record, send and edit guards reject taps
        // until buildResourceDownloadQueue swaps in the real queue.
        mGIFQueue = new ArrayDeque<>(1);
        mGIFQueue.add("gif");
        mBirthday = getIntent().getParcelableExtra("birthday_model");
        mMediaPlayer = new MediaPlayer();
        mRecodeRunnable = new RecodeRunnable(mQcTvRecordingTime, mUiHandler, this);
        mRecordPlayRunnable = new RecordPlayRunnable(this);
        // A passed Birthday loads the cards at once; otherwise the id path fetches the Birthday
        // first, and with no id nothing loads.
        if (mBirthday != null) {
            getBirthdayCardList();
        } else {
            birthdayId = getIntent().getStringExtra("_birthday_id");
            if (!TextUtils.isEmpty(birthdayId)) {
                getBirthday();
            }
        }
    }

    @Override
    protected void setListenner() {
        mQcLlAddText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Opens recording, after the audio permission check, only when no card resources are
        // pending.
        mQcTvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGIFQueue == null || mGIFQueue.size() <= 0) {
                    checkPermission();
                }
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGIFQueue == null || mGIFQueue.size() <= 0) {
                    // The current pager position is used as an index into mCacheBirthdayCards,
                    // which relies on the one-to-one order kept by buildData.
                    BirthdayCardList.BirthdayCard currentCard = mCacheBirthdayCards.get(birthdayCardUIAPI.getCurrentPosition());
                    // Member-only cards stop non-VIP users here and open the VIP video screen
                    // instead of the share sheet.
                    if (currentCard != null && currentCard.memberExclusive && !UserInfoPref.getInstance().isVip()) {
                        showVipPopWindow();
                        return;
                    }
                    mShareDialog.show();
                }
            }
        });
        // Opens the recording dialog in playback mode for the existing recording.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playRecord();
            }
        });
        // Resets the main screen to its no-recording state; only the reference is cleared here,
        // and onDestroy deletes only a file still referenced.
        mQcTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioFile = null;
                mQcTvDelete.setVisibility(View.GONE);
                btnPlay.setVisibility(View.GONE);
                mQcTvRecord.setText(getResources().getString(R.string.importantDay_birthdayDetails_wishCard_recordingVoice));
            }
        });
        // Closes the edit panel without saving; the EditText keeps the typed text until the next
        // onSelectListener overwrites it.
        mQcTvAddTextCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQcEtAddText.clearFocus();
                KeyboardUtils.hideSoftInput(mQcEtAddText,AddBirthdayCardActivity.this);
                mQcLlAddText.setVisibility(View.GONE);
            }
        });

        // Saves the text into the current card and rebuilds the pager. The panel closes even when
        // addText2Mp4 rejects empty text with a toast.
        mQcTvAddTextConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(mQcEtAddText,AddBirthdayCardActivity.this);
                addText2Mp4();
                mQcLlAddText.setVisibility(View.GONE);
            }
        });

        birthdayCardUIAPI.setListener(new BirthdayCardUIListener() {
            @Override
            public void onSelectListener(int position) {
                // Swiping to a card replaces the editor text with that card's stored content, so
                // unsaved edits made for another card are dropped.
                mQcEtAddText.setText(mCacheBirthdayCards.get(position).content);
            }

            @Override
            public void onClick(View view) {
                // Tapping a card opens the text panel with the cursor placed at the end of the
                // current text and the keyboard shown.
                if (mGIFQueue == null || mGIFQueue.size() <= 0) {
                    mQcLlAddText.setVisibility(View.VISIBLE);
                    mQcEtAddText.setSelection(mQcEtAddText.getText().toString().length());
                    mQcEtAddText.requestFocus();
                    KeyboardUtils.showSoftInput(mQcEtAddText,AddBirthdayCardActivity.this);
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_add_birthday_card;
    }

    /**
     * Reads the cached VIP privilege list as JSON and opens /mine/vip_video for each entry whose
     * id equals "9", ignoring case. It passes the whole list plus that entry's index; for example,
     * ids ["3","9"] give currentIndex 1. With no match or an empty list, nothing opens.
     */
    public void showVipPopWindow() {
        String perfValue = UserInfoPref.getInstance().getVIPFunctionJson();
        Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
        }.getType();
        ArrayList<VipCenter.PrerogativeListBean> videoPaths = (ArrayList<VipCenter.PrerogativeListBean>) GsonUtils.getInstance().fromJson(perfValue, type);

        if (null != videoPaths && videoPaths.size() > 0) {
            for (int i = 0; i < videoPaths.size(); i++) {
                String vipFuntionId = videoPaths.get(i).getId();
                if ("9".equalsIgnoreCase(vipFuntionId)) {
                    ARouter.getInstance().build("/mine/vip_video")
                            .withSerializable("videoPath", videoPaths)
                            .withBoolean("showOpenVIP", true)
                            .withString("Tracker", "countdown_day_birthday_card")
                            .withInt("currentIndex", i)
                            .navigation();
                }
            }
        }
    }

    /**
     * 一些初始化对话框
     */
    private void initDialog() {
        // Each dialog is built only while its field is null, so calling initDialog again keeps the
        // existing dialogs and listeners.
        if (mRecordingDialog == null) {
            mAudioManager = BrithDayAudioManager.getInstance(BirthdayConstants.getMp3Path(this));
            mAudioManager.setOnAudioStateListene(new BrithDayAudioManager.AudioStateListene() {
                @Override
                public void wellPrepared(File file) {
                    audioFile = file;
                }
            });
            // Record and playback layouts live in one dialog; startRecord and playRecord toggle
            // which controls are visible.
            mRecordingDialog = new Dialog(this,R.style.loadDialog);
            mRecordingDialog.setContentView(R.layout.layout_birthday_recording);
            mQcTvTips = mRecordingDialog.findViewById(R.id.qc_tv_tips);
            mQcTvPlayingDelete = mRecordingDialog.findViewById(R.id.qc_tv_playing_delete);
            mQcTvPlayOrPause = mRecordingDialog.findViewById(R.id.qc_tv_play_or_pause);
            mQcTvRecordingTime = mRecordingDialog.findViewById(R.id.qc_tv_recording_time);
            mQcImgRecordState = mRecordingDialog.findViewById(R.id.qc_img_record_state);
            mQcTvPlayingDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops only if running, then reset returns the player to its idle state so
                    // the next playRecord can call setDataSource again.
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    mMediaPlayer.reset();
                    mIsInitMedia = false;
                    audioFile = null;
                    mQcTvRecordingTime.setText("00:00");
                    mQcTvTips.setVisibility(View.VISIBLE);
                    mQcTvPlayingDelete.setVisibility(View.GONE);
                    mQcTvPlayOrPause.setVisibility(View.GONE);
                    mQcTvDelete.setVisibility(View.GONE);
                    btnPlay.setVisibility(View.GONE);
                    mQcTvRecord.setText(getResources().getString(R.string.importantDay_birthdayDetails_wishCard_recordingVoice));
                    mQcImgRecordState.setText(getResources().getString(R.string.importantDay_birthdayDetails_wishCard_recordingVoice));
                    mQcImgRecordState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_bir_voice_blue, 0, 0);
                }
            });

            mQcTvPlayOrPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon and label show the action the next tap will do: a paused player
                    // shows play, a running one shows pause.
                    if (mIsPlaying) {
                        mQcTvPlayOrPause.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_bir_play_black, 0, 0);
                        mQcTvPlayOrPause.setText(getResources().getString(R.string.importantDay_birthdayDetails_wishCard_play));
                        playingPause();
                    } else {
                        mQcTvPlayOrPause.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_bir_pause_black, 0, 0);
                        mQcTvPlayOrPause.setText(getResources().getString(R.string.importantDay_birthdayDetails_wishCard_pause));
                        playRecord();
                    }
                    // The flag flips after playRecord, which set it to true; RecordPlayRunnable's
                    // next tick sets it true again while the player runs.
                    mIsPlaying = !mIsPlaying;
                }
            });
            mRecordingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Closing the sheet by any route ends an active recording or pauses playback,
                    // so neither continues without visible controls.
                    if (mIsRecording) {
                        stopRecord();
                    }
                    if (mIsPlaying) {
                        playingPause();
                    }
                }
            });

            // Anchors the sheet at the bottom at full width and content height, with the slide
            // animation style.
            Window window = mRecordingDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialog_anim_style);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
            final VoiceWaveView view = mRecordingDialog.findViewById(R.id.qc_vwv);
            view.setVoiceLineColor(Color.parseColor("#FF3593F5"));
        }

        // Share sheet. Both share targets in its layout call send() the same way, so no target is
        // passed on.
        if (mShareDialog == null) {
            mShareDialog = new Dialog(this,R.style.loadDialog);
            mShareDialog.setContentView(R.layout.layout_birthday_card_send2);
            Window window = mShareDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialog_anim_style);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
            mShareDialog.findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShareDialog.dismiss();
                }
            });
            mShareDialog.findViewById(R.id.qc_img_share_wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    send();
                }
            });
            mShareDialog.findViewById(R.id.qc_img_share_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    send();
                }
            });
        }
    }

    /**
     * 分享
     */
    private void send() {
        // Marks the flow as a share before merging. Without a recording, send does nothing beyond
        // setting the flag.
        isShare = true;
        if (audioFile != null) {
            mergeGifAndAudio();
        }
    }

    /**
     * Renders the "TO:" line and the editor text with the current card's layout into content.png
     * in the pic directory at quality 100. The bitmap is recycled once saved, and then
     * MergeGifAndAudioTask continues to the upload. Nothing happens when mBirthday is null.
     */
    private void mergeGifAndAudio() {
        if (mBirthday != null) {
            String toStr = "TO:" + mBirthday.getNickName();
            Bitmap bitmap = getTextBitmapFromView(mCacheBirthdayCards.get(birthdayCardUIAPI.getCurrentPosition()), toStr, mQcEtAddText.getText().toString());
            BitmapUtil.saveBitmap(new File(BirthdayConstants.getPicPath(this) + "/" + "content.png"), bitmap, 100);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            new MergeGifAndAudioTask(this).execute();
        }
    }

    /**
     * Empty text shows a toast and leaves the card unchanged. Otherwise the text replaces the
     * current card's content in memory, and buildData rebuilds every bean so the pager shows it.
     */
    private void addText2Mp4() {
        String contentText = mQcEtAddText.getText().toString();

        if (TextUtils.isEmpty(contentText)) {
            ToastUtils.show(getResources().getString(R.string.impday_imput_blessing));
            return;
        }

        mCacheBirthdayCards.get(birthdayCardUIAPI.getCurrentPosition()).content = contentText;

        buildData();
    }

    private void getBirthdayCardList() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // The request body is JSON holding only the terminal code from AppUtils under "device".
        map.put("device", AppUtils.getErminalCode(context));
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .getBirthdayCardList(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BirthdayCardList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<BirthdayCardList> birthdayCardListBaseResult) {
                        hideLoadingDialog();
                        // A result that is unsuccessful or has no data only hides the loader;
                        // mCacheBirthdayCards stays as it was.
                        if (birthdayCardListBaseResult.isSuccessful() && birthdayCardListBaseResult.getData() != null) {
                            mCacheBirthdayCards = new ArrayList<>();
                            for (BirthdayCardList.BirthdayCard card : birthdayCardListBaseResult.getData().rows) {
                                // Keeps cards with at least one URL, which is the same test
                                // buildData uses to skip cards, so the list and the pager stay
                                // index-aligned.
                                if (!TextUtils.isEmpty(card.gifUrl) || !TextUtils.isEmpty(card.imgUrl)) {
                                    mCacheBirthdayCards.add(card);
                                }
                            }
                            // The editor starts with the first kept card's text, matching the
                            // pager's initial position 0.
                            mQcEtAddText.setText(mCacheBirthdayCards.get(0).content);
                            // Shows the cards at once from whatever is cached; files still missing
                            // are fetched next, and buildData runs again when they arrive.
                            buildData();
                            // Passes the unfiltered rows; buildResourceDownloadQueue skips
                            // URL-less rows itself, so the set of downloads is the same.
                            checkPermission(birthdayCardListBaseResult.getData().rows);
                        }
                    }
                });
    }

    /**
     * Downloads need write access to external storage. If the request is refused, a toast appears
     * and the placeholder queue set in setUpDatas stays in place.
     */
    private void checkPermission(final List<BirthdayCardList.BirthdayCard> birthdayCardList) {
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                performRequestPermissions(null, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1, new BasePermissionsActivity.PermissionsResultListener() {
                    @Override
                    public void onPermissionAllGranted() {
                        buildResourceDownloadQueue(birthdayCardList);
                    }

                    @Override
                    public void onPermissionGranted(int[] missedPermissionsRequestCodes) {
                        ToastUtils.show(getResources().getString(R.string.common_permission_denied));
                    }
                });
            } else {
                buildResourceDownloadQueue(birthdayCardList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the gif URL when present, otherwise the image URL, matching the choice in buildData,
     * and queues only files not yet cached.
     */
    private void buildResourceDownloadQueue(List<BirthdayCardList.BirthdayCard> birthdayCardList) {
        // A fresh queue replaces the placeholder. When every file is already cached it stays
        // empty, which unblocks the guarded taps without another buildData.
        mGIFQueue = new ArrayDeque<>();
        for (BirthdayCardList.BirthdayCard birthdayCard : birthdayCardList) {
            String fileUrl = birthdayCard.imgUrl;
            if (!TextUtils.isEmpty(birthdayCard.gifUrl)) {
                fileUrl = birthdayCard.gifUrl;
            }
            if (TextUtils.isEmpty(fileUrl)) {
                continue;
            }
            String fileName = FileUtils.getFileName(fileUrl);
            boolean checkGIF = BirthdayCacheUtil.checkGIF(this, fileName);
            // 只下载尚未缓存的资源
            if (!checkGIF) {
                mGIFQueue.offer(fileUrl);
            }
        }
        if (mGIFQueue != null && mGIFQueue.size() > 0) {
            downloadResource();
        }
    }

    /**
     * Downloads run one at a time. Each completion in onNext polls the next URL, and only an empty
     * queue leads to buildData, so the views pick up the newly cached files. The chain advances
     * from onNext and from onError, so a failed download is skipped.
     */
    private void downloadResource() {
        if (mGIFQueue.size() > 0) {
            // poll removes the URL before its download starts, so during the last download the
            // queue is already empty and guarded taps are accepted.
            String fileUrl = mGIFQueue.poll();
            DownLoadHelper.getInstance().
                    downloadFile(ImageUtils.getImageUrl(fileUrl), BirthdayConstants.getGifPath(this), new DownLoadHelper.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess() {
                        }

                        @Override
                        public void onDownloading(FileInfo fileinfo) {

                        }
                    }, new BaseSubscriber<FileInfo>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            downloadResource();
                        }

                        @Override
                        public void onNext(FileInfo fileInfo) {
                            downloadResource();
                        }
                    });
        } else {
            buildData();
        }

    }

    /**
     * Builds one bean per cached card and hands the whole list to the pager. Each anonymous bean
     * reads the card object when asked, so getContent returns the card's current content.
     * getFileUrl always returns the local cache path, even before the file has downloaded.
     */
    private void buildData() {
        List<BirthDayUiBean> birthdays = new ArrayList<>();
        for (final BirthdayCardList.BirthdayCard birthdayCard : mCacheBirthdayCards) {
            String fileUrl = birthdayCard.imgUrl;
            if (!TextUtils.isEmpty(birthdayCard.gifUrl)) {
                fileUrl = birthdayCard.gifUrl;
            }
            if (TextUtils.isEmpty(fileUrl)) {
                continue;
            }
            final String fileName = FileUtils.getFileName(fileUrl);
            // The local name comes from FileUtils.getFileName on the chosen URL, the same rule
            // buildResourceDownloadQueue uses for its cache check.
            final File file = new File(BirthdayConstants.getGifPath(this), fileName);
            BirthDayUiBean birthDayUiBean = new BirthDayUiBean() {
                @Override
                public String getFileUrl() {
                    return file.getAbsolutePath();
                }

                @Override
                public String getCardName() {
                    return fileName;
                }

                @Override
                public String getToContent() {
                    // Without a recipient or nickname the "TO:" line is empty, not "TO:" alone.
                    String toStr = "";
                    if (mBirthday != null && !TextUtils.isEmpty(mBirthday.getNickName())) {
                        toStr = "TO:" + mBirthday.getNickName();
                    }
                    return toStr;
                }

                @Override
                public String getContent() {
                    return birthdayCard.content;
                }

                @Override
                public int getToX() {
                    return birthdayCard.toX;
                }

                @Override
                public int getContentX() {
                    return birthdayCard.contentX;
                }

                @Override
                public int getToY() {
                    return birthdayCard.toY;
                }

                @Override
                public int getContentY() {
                    return birthdayCard.contentY;
                }

                @Override
                public String getToColor() {
                    return birthdayCard.toTextColor;
                }

                @Override
                public String getContentColor() {
                    return birthdayCard.contentTextColor;
                }

                @Override
                public boolean getContentCenterHorizontal() {
                    return birthdayCard.contentCenterHorizontal;
                }

                @Override
                public boolean getToCenterHorizontal() {
                    return birthdayCard.toCenterHorizontal;
                }

                @Override
                public int getToTextSize() {
                    return birthdayCard.toTextSize;
                }

                @Override
                public int getContentTextSize() {
                    return birthdayCard.contentTextSize;
                }

                @Override
                public int getContentWidth() {
                    return birthdayCard.contentWidth;
                }

                @Override
                public int getContentHeight() {
                    return birthdayCard.contentHeight;
                }

                @Override
                public boolean memberExclusive() {
                    return birthdayCard.memberExclusive;
                }

                @Override
                public int getHolderId() {
                    return R.drawable.img_bir_card;
                }
            };

            birthdays.add(birthDayUiBean);
        }
        // Replaces the pager's data with the new list; position-to-card mapping follows the order
        // of mCacheBirthdayCards.
        birthdayCardUIAPI.refreshData(birthdays);
    }

    /**
     * 获取纯文本的图片
     *
     * @param textContent 文本内容
     * @param textSize    字体大小
     * @param textColor   字体颜色
     * @param isBold      是否加粗
     * @return bitmap
     */
    public static Bitmap getTextBitmap(String textContent, int textSize, int textColor, boolean isBold) {
        //创建一个画笔
        Paint textPaint = new Paint();
        //是否抗锯齿
        textPaint.setAntiAlias(true);
        //设置字体颜色
        textPaint.setColor(textColor);
        //设置字体大小
        textPaint.setTextSize(textSize);
        //是否加粗
        if (isBold) {
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // Line height below is fm.bottom - fm.top; fm.top is negative, so -fm.top is the baseline
        // offset of the first line.
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        StringBuilder str = new StringBuilder();
        StringBuilder string = new StringBuilder();
        // 每行宽度达到400时换行
        for (int i = 0; i < textContent.length(); i++) {
            string.append(textContent.charAt(i));
            float measureText = textPaint.measureText(string.toString());
            if (!(measureText < 400)) {
                str.append(string.append("\n"));
                string = new StringBuilder();
            }
        }
        str.append(string);
        String textStr = str.toString();
        // When the text ends exactly at a break, split drops the trailing empty piece, so no blank
        // line is added.
        String[] lines = textStr.split("\n");

        int height = (int) (fm.bottom - fm.top) * lines.length;
        // Width is the first line's width, about 400 px when the text wrapped. Input must be
        // non-empty, because an empty first line gives width 0, which Bitmap.createBitmap rejects.
        int width = (int) textPaint.measureText(lines[0]);
        Bitmap textBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);    //建立一个空的Bitmap
        Canvas canvas = new Canvas(textBitmap);
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (i == 0) {
                canvas.drawText(line, 0, -fm.top, textPaint);        //在Canvas上绘制文本
            } else {
                canvas.drawText(line, 0, ((fm.bottom - fm.top) * i) - fm.top, textPaint);        //在Canvas上绘制文本
            }
        }

        return textBitmap;
    }

    /**
     * Lays out the card's text layer off-screen at exactly 582x878 px and draws it into a bitmap
     * of the same size. The card's color strings must parse with Color.parseColor, and text sizes
     * go through TextView.setTextSize in sp units.
     */
    private Bitmap getTextBitmapFromView(BirthdayCardList.BirthdayCard birthdayCard, String to, String content) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_birthday_card_text, null);
        TextView to_tv = view.findViewById(R.id.tv_to);
        TextView content_tv = view.findViewById(R.id.tv_content);

        to_tv.setText(to);
        to_tv.setTextSize(birthdayCard.toTextSize);
        to_tv.setTextColor(Color.parseColor(birthdayCard.toTextColor));

        content_tv.setText(content);
        content_tv.setTextSize(birthdayCard.contentTextSize);
        content_tv.setTextColor(Color.parseColor(birthdayCard.contentTextColor));

        // The cast requires tv_to's parent in the layout to be a RelativeLayout. Centered text
        // uses only the top margin, and toX applies only when not centered.
        RelativeLayout.LayoutParams to_params = (RelativeLayout.LayoutParams) to_tv.getLayoutParams();
        if (birthdayCard.toCenterHorizontal) {
            to_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            to_params.topMargin = birthdayCard.toY;
        } else {
            to_params.leftMargin = birthdayCard.toX;
            to_params.topMargin = birthdayCard.toY;
        }

        to_tv.setLayoutParams(to_params);

        // Fresh params replace the layout's own, fixing the content width to contentWidth while
        // the height wraps the text.
        RelativeLayout.LayoutParams content_params = new RelativeLayout.LayoutParams(birthdayCard.contentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (birthdayCard.contentCenterHorizontal) {
            content_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            content_params.topMargin = birthdayCard.contentY;
        } else {
            content_params.leftMargin = birthdayCard.contentX;
            content_params.topMargin = birthdayCard.contentY;
        }

        content_tv.setLayoutParams(content_params);

        int specW = View.MeasureSpec.makeMeasureSpec(582, View.MeasureSpec.EXACTLY);
        int specH = View.MeasureSpec.makeMeasureSpec(878, View.MeasureSpec.EXACTLY);

        view.measure(specW, specH);
        // measure and layout must both run before draw, since an inflated view that is never
        // attached has no size of its own.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bmp = Bitmap.createBitmap(582, 878, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.draw(c);
        return bmp;
    }

    /**
     * Shows the rendered text layer on the visible card in place of its live text views. Weak
     * references keep the task from holding the activity, and every get() is used without a null
     * check.
     */
    private static class VideoTask extends AsyncTask<File, Void, File> {
        private WeakReference<BirthdayCardUIAPI> birthdayCardUIAPI;
        private WeakReference<View> mQcLlAddText;
        private WeakReference<AddBirthdayCardActivity> baseActivity;
        private BirthdayCardList.BirthdayCard mBirthdayCard;
        private File contentPngFile;

        VideoTask(BirthdayCardUIAPI birthdayCardUIAPI, View mQcLlAddText, AddBirthdayCardActivity baseActivity, BirthdayCardList.BirthdayCard mBirthdayCard) {
            this.birthdayCardUIAPI = new WeakReference<>(birthdayCardUIAPI);
            this.mQcLlAddText = new WeakReference<>(mQcLlAddText);
            this.baseActivity = new WeakReference<>(baseActivity);
            this.mBirthdayCard = mBirthdayCard;
        }

        @Override
        protected void onPreExecute() {
            baseActivity.get().showLoadingDialog();
        }

        @Override
        protected File doInBackground(File... files) {
            File audioFile = files[0];
            File gifFile = files[1];
            contentPngFile = files[2];
            return files[1];
        }

        @Override
        protected void onPostExecute(File file) {
            baseActivity.get().hideLoadingDialog();
            if (file != null) {
                // In share mode the visible card is left as is; otherwise its text layout is
                // hidden and the content image shows the saved PNG.
                if (!baseActivity.get().isShare) {
                    View currentView = birthdayCardUIAPI.get().getCurrentView();
                    ImageView gif_iv = currentView.findViewById(R.id.qc_img_gif);
                    View text_layout = currentView.findViewById(R.id.rl_layout);
                    text_layout.setVisibility(View.GONE);
                    ImageView content_iv = currentView.findViewById(R.id.qc_content_iv);
                    content_iv.setImageBitmap(BitmapFactory.decodeFile(contentPngFile.getAbsolutePath()));
                    content_iv.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils.show(R.string.impday_video_syn_fail);
            }
            // The text panel is hidden on success and on failure.
            mQcLlAddText.get().setVisibility(View.GONE);
        }
    }

    /**
     * Bridges the share flow to the upload, showing the loader around its run.
     */
    private static class MergeGifAndAudioTask extends AsyncTask<Void, Void, Integer> {
        WeakReference<AddBirthdayCardActivity> activityWeakReference;

        MergeGifAndAudioTask(AddBirthdayCardActivity addBirthdayCardActivity) {
            this.activityWeakReference = new WeakReference<>(addBirthdayCardActivity);
        }

        @Override
        protected void onPreExecute() {
            activityWeakReference.get().showLoadingDialog();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            activityWeakReference.get().hideLoadingDialog();
            // doInBackground returns 0, so this path calls uploadMp3; any other value would show
            // the audio failure toast.
            if (integer == 0) {
                activityWeakReference.get().uploadMp3();
            } else {
                ToastUtils.show(R.string.impday_syn_audio_fail);
            }
        }
    }

    /**
     * Recording timer posted on the UI handler once per second, with the activity's stopRecord as
     * its end point.
     */
    private static class RecodeRunnable implements Runnable {
        WeakReference<TextView> textViewWeakReference;
        WeakReference<Handler> handlerWeakReference;
        WeakReference<AddBirthdayCardActivity> baseActivity;
        /**
         * Seconds shown so far; startRecord sets it back to 0 before each recording.
         */
        int last = 0;

        RecodeRunnable(TextView textView, Handler handler, AddBirthdayCardActivity baseActivity) {
            this.textViewWeakReference = new WeakReference<>(textView);
            this.handlerWeakReference = new WeakReference<>(handler);
            this.baseActivity = new WeakReference<>(baseActivity);
        }

        @Override
        public void run() {
            String time;
            // Values below 10 get a leading zero, for example 7 becomes "00:07" and 42 becomes
            // "00:42"; there is no minutes field.
            if (last < 10) {
                time = "00:0" + last;
            } else {
                time = "00:" + last;
            }
            textViewWeakReference.get().setText(time);
            // Post-increment compares the old value: the tick showing 60 still reschedules, and
            // the next tick, about 61 s after start, calls stopRecord.
            if (last++ <= RECORD_DURATION) {
                handlerWeakReference.get().postDelayed(this, 1000);
            } else {
                baseActivity.get().stopRecord();
            }
        }
    }

    /**
     * Playback poller: while the player runs it refreshes the time label every 500 ms, and once
     * the player stops it restores the play control and closes the dialog.
     */
    private static class RecordPlayRunnable implements Runnable {
        WeakReference<AddBirthdayCardActivity> baseActivity;

        RecordPlayRunnable(AddBirthdayCardActivity baseActivity) {
            this.baseActivity = new WeakReference<>(baseActivity);
        }

        @Override
        public void run() {
            MediaPlayer mediaPlayer = baseActivity.get().mMediaPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (mediaPlayer.getCurrentPosition() <= mediaPlayer.getDuration()) {
                    // Milliseconds are truncated to whole seconds, for example 12,700 ms shows
                    // "00:12".
                    int playSecondTime = mediaPlayer.getCurrentPosition() / 1000;
                    String time;
                    if (playSecondTime < 10) {
                        time = "00:0" + playSecondTime;
                    } else {
                        time = "00:" + playSecondTime;
                    }
                    baseActivity.get().mQcTvRecordingTime.setText(time);
                    // Re-asserting the pause icon and mIsPlaying on every tick keeps them right
                    // after the toggle's flag flip.
                    baseActivity.get().mQcTvPlayOrPause.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_bir_pause_black, 0, 0);
                    baseActivity.get().mQcTvPlayOrPause.setText(R.string.importantDay_birthdayDetails_wishCard_pause);
                    baseActivity.get().mIsPlaying = true;
                    baseActivity.get().mUiHandler.postDelayed(this, 500);
                } else {
                    // mIsPlaying is cleared before dismiss, so the dialog's dismiss listener skips
                    // playingPause.
                    baseActivity.get().mIsPlaying = false;
                    baseActivity.get().mQcTvPlayOrPause.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_bir_play_black, 0, 0);
                    baseActivity.get().mQcTvPlayOrPause.setText(R.string.importantDay_birthdayDetails_wishCard_play);
                    // Rewinds so the next start plays from the beginning.
                    mediaPlayer.seekTo(0);
                    baseActivity.get().mRecordingDialog.dismiss();
                }
            } else {
                // Reached when playback has ended or been paused; the dialog closes and the
                // control shows play again.
                baseActivity.get().mIsPlaying = false;
                baseActivity.get().mQcTvPlayOrPause.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_bir_play_black, 0, 0);
                baseActivity.get().mQcTvPlayOrPause.setText(R.string.importantDay_birthdayDetails_wishCard_play);
                baseActivity.get().mRecordingDialog.dismiss();
            }
        }
    }

    private void playRecord() {
        try {
            // Without an existing file on disk the call does nothing, so the dialog stays closed.
            if (audioFile != null && audioFile.exists()) {
                // In playback mode the state button means record again. It pauses playback, drops
                // the playing flag and starts a new recording, which also clears audioFile.
                mQcImgRecordState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playingPause();
                        mIsPlaying = false;
                        startRecord();
                    }
                });
                // Switches the dialog to playback mode: record prompt hidden, delete and
                // play/pause shown.
                mQcImgRecordState.setText(getResources().getString(R.string.importantDay_birthdayDetails_wishCard_recordVoiceAgain));
                mQcImgRecordState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_bir_voice_blue, 0, 0);
                mQcTvTips.setVisibility(View.GONE);
                mQcTvPlayingDelete.setVisibility(View.VISIBLE);
                mQcTvPlayOrPause.setVisibility(View.VISIBLE);
                mRecordingDialog.show();
                // The player is loaded once per recording; a later call calls start() on the
                // prepared, possibly paused player, which resumes from its current position.
                if (!mIsInitMedia) {
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(audioFile.getAbsolutePath());
                    mMediaPlayer.prepare();
                    mIsInitMedia = true;
                }
                mMediaPlayer.start();
                // Starts the poller that drives the time label and closes the dialog when playback
                // ends.
                mUiHandler.post(mRecordPlayRunnable);
                mIsPlaying = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses only a running player. removeCallbacksAndMessages(null) clears every pending task on
     * mUiHandler, not only the playback poller.
     */
    private void playingPause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mUiHandler.removeCallbacksAndMessages(null);
        }
    }

    private File allOutput;

    @Override
    protected void onDestroy() {
        // Releases the player, cancels the recorder, clears pending handler work and deletes the
        // recorded file, so a recording never outlives the screen.
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mAudioManager != null) {
            mAudioManager.cancel();
        }
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }
        if (audioFile != null && audioFile.exists()) {
            audioFile.delete();
        }
        if (allOutput != null && allOutput.exists()) {
            allOutput.delete();
        }
        if (birthdayCardUIAPI != null) {
            birthdayCardUIAPI.release();
        }
    }

    /**
     * Puts the dialog into record mode and makes the state button stop the recording.
     */
    private void startRecord() {
        mQcTvTips.setVisibility(View.VISIBLE);
        mQcTvPlayingDelete.setVisibility(View.GONE);
        mQcTvPlayOrPause.setVisibility(View.GONE);
        mQcImgRecordState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_bir_suspend, 0, 0);
        mQcImgRecordState.setText(getResources().getString(R.string.importantDay_birthdayDetails_wishCard_stopRecordingVoice));
        mQcImgRecordState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecord();
            }
        });
        mRecordingDialog.show();
        // The recording starts only with an audio manager. The old file reference and player state
        // are cleared first, and the tick is posted at once so the label starts at "00:00".
        if (mAudioManager != null) {
            mIsInitMedia = false;
            audioFile = null;
            mIsRecording = true;
            mAudioManager.prepareAudio();
            mRecodeRunnable.last = 0;
            mUiHandler.post(mRecodeRunnable);
        }
    }

    /**
     * mIsRecording is cleared before dismiss, so the dismiss listener does not call stopRecord a
     * second time.
     */
    private void stopRecord() {
        mIsRecording = false;
        mQcTvDelete.setVisibility(View.VISIBLE);
        btnPlay.setVisibility(View.VISIBLE);
        mQcTvRecord.setText(getResources().getString(R.string.importantDay_birthdayDetails_wishCard_recordVoiceAgain));
        // After release, the recorder's wellPrepared callback is the route by which audioFile is
        // set.
        mAudioManager.release();
        mRecordingDialog.dismiss();
        // Removes the pending timer tick along with any other queued handler work.
        mUiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Records at once when the microphone permission is already held; otherwise it asks first.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            showVoiceDialog();
        } else {
            startRecord();
        }
    }

    private void showVoiceDialog() {
        // Uses request code 1, the same code as the storage request. The callback named
        // onPermissionGranted receives the missed codes and shows the denied toast.
        performRequestPermissions(null, new String[]{Manifest.permission.RECORD_AUDIO}, 1, new BasePermissionsActivity.PermissionsResultListener() {
            @Override
            public void onPermissionAllGranted() {
                startRecord();
            }

            @Override
            public void onPermissionGranted(int[] missedPermissionsRequestCodes) {
                ToastUtils.show(getResources().getString(R.string.common_permission_denied));
            }
        });
    }

    /**
     * Uploads audioFile with file type "10" through OssUploadUtil while a loading notice is shown;
     * setDialogCannotCansel(false) is applied to that loader. Success only hides the loader,
     * failure also shows a toast, and progress reports are ignored. audioFile must be non-null
     * here, which send guarantees.
     */
    private void uploadMp3() {
        List<UploadFileBean> mUploadFileBeans = new ArrayList<>();
        UploadFileBean uploadFileBean = new UploadFileBean();
        uploadFileBean.setFileType("10");
        uploadFileBean.setFilePath(audioFile.getAbsolutePath());
        mUploadFileBeans.add(uploadFileBean);
        showLoadingDialog();
        setDialogCannotCansel(false);
        setLoadingNoticeText(getResources().getString(R.string.android_toast_processing));
        OssUploadUtil.uploadPic(context, mUploadFileBeans, "").setUploadCallBackListenner(new OssService.UploadCallBackListener() {
            @Override
            public void uploadSuccess(List<String> urlList, List<OssCallBackBean> calLBackList) {
                hideLoadingDialog();
            }

            @Override
            public void uploadFail() {
                hideLoadingDialog();
                ToastUtils.show(getResources().getString(R.string.common_upload_fail));
            }

            @Override
            public void uploadProgres(long progress, long max) {
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back closes the text panel first; only a second press leaves the screen.
        if (mQcLlAddText.getVisibility() == View.VISIBLE) {
            mQcLlAddText.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fetches the Birthday by id, then chains to getBirthdayCardList. On failure or an empty
     * result no cards load, and the placeholder keeps the guarded taps blocked.
     */
    private void getBirthday() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", birthdayId);
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .getBirthday(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<Birthday>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<Birthday> birthdayListBaseResult) {
                        hideLoadingDialog();
                        if (birthdayListBaseResult.isSuccessful() && birthdayListBaseResult.getData() != null) {
                            // The fetched Birthday becomes the recipient for the "TO:" line before
                            // the cards are built.
                            mBirthday = birthdayListBaseResult.getData();
                            getBirthdayCardList();
                        }
                    }
                });
    }
}
