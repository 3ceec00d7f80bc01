/*
 * Runs a feedback chat screen where the user picks one of four categories and then sends typed or
 * dictated text, photos, album images or videos. Each outgoing message is added at once as a
 * pending row with a null id. Media is uploaded first, then every message is posted, and
 * updateMsgStatus finds the row by its toString key and writes the server id or a negative failure
 * code. Server rows come from three sources: an initial load for the saved category,
 * pull-to-refresh for older history inserted at the top, and a self-reposting poll for rows newer
 * than the last row. The nested adapter draws four row types and opens the image and video
 * browsers.
 */
package com.calvovo.module_user.ui.suggeust;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_baiduvoice.SpeechRecogManager;
import com.calvovo.lib_baiduvoice.base.RecogResult;
import com.calvovo.lib_baiduvoice.recogization.StatusRecogListener;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.imageselect.VideoSelectoraActivity;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.model.VideoSpanItemBean;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.keybord.KeyboardUtil;
import com.calvovo.lib_qccommon.utils.keybord.KeybordFrameLayout;
import com.calvovo.lib_qccommon.widget.VoiceRecordView;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.ColorFilterTransformation;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GlideRoundTransformV2;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.module_user.ui.suggeust.bean.SuggestionConversationBean;
import com.calvovo.module_user.ui.suggeust.bean.SuggestionConversationDetailBean;
import com.calvovo.module_user.ui.suggeust.bean.SuggestionConversationListBean;
import com.calvovo.module_user.ui.suggeust.bean.SuggestionConversionAutoReplyBean;
import com.calvovo.module_user.ui.suggeust.bean.SuggestionConversionRichTextBean;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.notice.LitPgNoticeTypeDialog;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.ui.util.ViewUtil;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.necer.ncalendar.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.Minutes;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import tv.danmaku.ijk.media.player.IjkVideoActivity;
import tv.danmaku.ijk.media.player.videorecord.VideoRecordActivity;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * Registered with ARouter under /mine/suggestion. The base class supplies context, mUiHandler and
 * the back view used here, and calls generateLayout, setUpViews, setUpDatas and setListenner.
 */
@Route(path = "/mine/suggestion")
public class SuggestionActivityNew extends BaseTitleActivity {

    private static final String REGEX = "(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
    /**
     * Category ids for the four chips. The same numbers go to the server as adviceClassifyId, are
     * stored as the saved hot key, and are what the adapter checks when it wraps user text in a
     * category-specific format for 2, 3 and 4.
     */
    private static final int SUGGESTION_TYPE_CONSULT = 1;
    private static final int SUGGESTION_TYPE_BUG = 2;
    private static final int SUGGESTION_TYPE_OPTIMIZE = 3;
    private static final int SUGGESTION_TYPE_NEW_NEED = 4;

    private SmartRefreshLayout mQcSmrf;
    private RecyclerView mQcRvConversation;
    private ImageView mQcImgOp;
    private EditText mQcEtInput;
    private ImageView mQcImgVoiceInput;
    private View mQcLlMore;
    private VoiceRecordView mVoiceRecordView;
    private View mRecordVoice;
    /**
     * True while the input holds any character, whitespace included. It decides whether mQcImgOp
     * sends the text or toggles the more panel.
     */
    private boolean mTyped;
    private TextView mQcTvConsult;
    private TextView mQcTvBug;
    private TextView mQcTvOptimize;
    private TextView mQcTvNewNeed;
    /**
     * Current category, restored from preferences in setUpDatas and saved on each chip change. New
     * outgoing messages take it as adviceClassifyId; quick-ask replies use the tapped row's
     * category instead.
     */
    private int mSuggestionType;
    /**
     * Paging cursors from the latest getAdviceChatList response, overwritten on every successful
     * response that has data. Pull-to-refresh sends them back to fetch older rows.
     */
    private String mLastUserAdviceId;
    private String mLastUserAdviceReplyId;
    private ConversationAdapter mAdapter;
    /**
     * Categories already requested in this activity instance. The saved category is added at start
     * because its rows come from getAdviceChatList. Each other category gets one getHotMsg call
     * the first time its chip is chosen.
     */
    private HashSet<Integer> mCacheHotKey;
    private static final long REFRESH_DURATION = 30 * 1000L;    //刷新间隔 30秒
    private RefreshConversationRunnable mRefreshConversationRunnable;
    /**
     * Overlay made visible while the keyboard or the more panel is open. Touching it hides the
     * keyboard and the more panel together.
     */
    private View mQcVMask;
    /**
     * Request codes that onActivityResult uses to tell results from the camera recorder, the album
     * selector and the video picker apart.
     */
    private static final int CAMERA_REQUEST_CODE = 694;
    private static final int REQUEST_CODE_ALBUM = 600;
    private static final int REQUEST_CODE_CLIP_IMAGE = 601;
    private static final int REQUEST_CODE_PICK_VIDEO = 603;
    /**
     * 30 × 1024 × 1024 = 31,457,280 bytes. Camera results and picked videos above this size are
     * refused with a toast, and zero-length files get a separate toast. Album images are not
     * size-checked.
     */
    private static final long MAXIMUM_SIZE_PER_FILE = 30 * 1024 * 1024L;

    @Override
    protected int generateLayout() {
        return R.layout.activity_suggestion_new;
    }

    @Override
    protected void setUpViews() {
        mQcSmrf = findViewById(R.id.qc_smrf);
        mQcRvConversation = findViewById(R.id.qc_rv_conversation);
        // The list is a plain vertical LinearLayoutManager. Older history is placed at the top by
        // inserting at index 0, and new rows are appended at the bottom.
        mQcRvConversation.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ConversationAdapter();
        mAdapter.bindToRecyclerView(mQcRvConversation);
        // Empty 46dp footer after the data rows. With no header, its adapter position equals
        // getData().size(), which is the position every smoothScrollToPosition call in this file
        // scrolls to. That brings the newest row fully into view above it.
        View footer = new View(context);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpPxConvertUtil.dip2px(context, 46)));
        mAdapter.addFooterView(footer);
        mQcImgOp = findViewById(R.id.qc_img_op);
        mQcEtInput = findViewById(R.id.qc_et_input);
        mQcImgVoiceInput = findViewById(R.id.qc_img_voice_input);
        mQcLlMore = findViewById(R.id.qc_ll_more);
        mVoiceRecordView = findViewById(R.id.voice_speak);
        mRecordVoice = findViewById(R.id.record_voice);
        mQcTvConsult = findViewById(R.id.qc_tv_consult);
        mQcTvBug = findViewById(R.id.qc_tv_bug);
        mQcTvOptimize = findViewById(R.id.qc_tv_optimize);
        mQcTvNewNeed = findViewById(R.id.qc_tv_new_need);
        // Created here so that the long-click handler and setOnOperationClick in setListenner find
        // it already set.
        mConversationPopupWindow = new ConversationPopupWindow(context);
        mVoiceRecordView.setTipText( getString(R.string.user_speak_you_want));
        mQcVMask = findViewById(R.id.qc_v_mask);
    }

    @Override
    protected void setUpDatas() {
        // Registration is needed for onEvent to receive the clear-record broadcast and is undone
        // in onDestroy.
        EventBus.getDefault().register(this);
        mRefreshConversationRunnable = new RefreshConversationRunnable(this);
        mCacheHotKey = new HashSet<>();
        // The saved category is marked as loaded, so choosing its chip again later does not add
        // its hot message on top of the history fetched below.
        mSuggestionType = UserInfoPref.getInstance().getSuggestionHotKey();
        mCacheHotKey.add(mSuggestionType);
        selectSuggestType(mSuggestionType);
        // A recognizer is built now, and it is rebuilt on every voice start in onUesrStart.
        initializeSpeechRecord();
        getAdviceChatList(mSuggestionType, "", "");
        // The first poll runs 5 seconds after start. RefreshConversationRunnable then reposts
        // itself every REFRESH_DURATION, which is 30 seconds.
        mUiHandler.postDelayed(mRefreshConversationRunnable, 5 * 1000L);

        //显示反馈引导弹窗
        if (UserInfoPref.getInstance().getNeedShowSuggestionGuide()) {
           // The guide dialog shows only while the preference flag is set. Either button clears
           // the flag, so the dialog appears once. Either button also sends the choice through
           // voteState (left false, right true) and dismisses the dialog.
           final LitPgNoticeApi dialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
            dialog.onSetListener(new LitPgNoticeListener() {
                @Override
                public void onLeftClick() {
                    UserInfoPref.getInstance().putNeedShowSuggestionGuide(false);
                    voteState(false);
                    dialog.onDismiss();
                }

                @Override
                public void onRightClick() {
                    UserInfoPref.getInstance().putNeedShowSuggestionGuide(false);
                    voteState(true);
                    dialog.onDismiss();
                }

                @Override
                public void onConfirmClick(Object data) {

                }

                @Override
                public void onCancelClick() {

                }
            });
            // The app name is inserted into both the title and the content format strings.
            dialog.setTitleText(String.format(getString(R.string.feedback_welcomePopup_title), getString(R.string.app_name)));
            dialog.setContentText(String.format(getString(R.string.feedback_welcomePopup_content), getString(R.string.app_name)));
            dialog.setLeftBtnText(getString(R.string.feedback_welcomePopup_btn_no));
            dialog.setRightBtnText(getString(R.string.feedback_welcomePopup_btn_yes));
            dialog.setLeftBtnTextColor(Color.parseColor("#CC3C3C43"));
            dialog.setRightBtnTextColor(Color.parseColor("#FF2899FB"));
            ((LitPgNoticeTypeDialog) dialog).setCanceledOnTouchOutside(false);
            dialog.onShow("");
        }
    }

    @Override
    protected void setListenner() {
        // The mask hides itself along with the keyboard and the more panel. Returning false leaves
        // the touch unconsumed.
        mQcVMask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mQcVMask.setVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(mQcEtInput);
                hideMore(false);
                return false;
            }
        });
        // Unsent input is saved to preferences before finishing. The last statement of
        // setListenner restores it into mQcEtInput on the next visit. onBackPressed saves it the
        // same way.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = mQcEtInput.getText().toString();
                UserInfoPref.getInstance().putSuggestionInput(input);
                finish();
            }
        });
        // This listener only logs. No scrolling behavior depends on it.
        mQcRvConversation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("addOnScrollListener", "");
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("addOnScrollListener", "");
            }
        });
        mQcSmrf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passing -1 omits adviceClassifyId, and the stored cursors select older history,
                // which getAdviceChatList inserts at index 0. When no lastUserAdviceId has been
                // stored yet, getAdviceChatList just closes the refresh indicator without a
                // request.
                getAdviceChatList(-1, mLastUserAdviceId, mLastUserAdviceReplyId);
            }
        });
        mVoiceRecordView.setUserActionCallback(new VoiceRecordView.UserActionCallback() {
            @Override
            public void onUesrStart() {
                // The previous recognizer is released and a new one is built before every start.
                if (manager != null) {
                    manager.releaseRecog();
                }
                initializeSpeechRecord();
                startRecord();
            }

            @Override
            public void onUserCancel() {
                // Cancel leaves the voice panel open but ends recognition and resets the recording
                // view through cancelRecord.
                cancelRecord();
            }

            @Override
            public void onUserFinish() {
                // Finish closes the voice panel. hideRecord stops recognition, resets the view and
                // raises the keyboard so recognized text can be edited.
                hideRecord(true);
            }
        });
        KeybordFrameLayout keyboardLayout=new KeybordFrameLayout(context);
        // When the keyboard opens, both bottom panels close without re-raising the keyboard, the
        // mask appears, and the list scrolls to the footer so the newest row stays visible.
        KeyboardUtil.attachV2(context, keyboardLayout,
                new KeyboardUtil.OnKeyboardShowingListener() {
                    @Override
                    public void onKeyboardShowing(boolean isShowing) {
                        if(isShowing) {
                            hideMore(false);
                            hideRecord(false);
                            mQcVMask.setVisibility(View.VISIBLE);
                            if(mQcRvConversation!=null&&mAdapter!=null){
                                mQcRvConversation.smoothScrollToPosition(mAdapter.getData().size());
                            }
                        }
                    }
                });
        mQcImgVoiceInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the voice panel is visible closes it. Otherwise RECORD_AUDIO is
                // checked; if it is missing it is requested with request code 1, and the panel
                // opens only when the permission is granted.
                if (mRecordVoice.getVisibility() == View.VISIBLE) {
                    hideRecord(true);
                } else {
                    ArrayList<String> requestPermissions = new ArrayList< >();
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions.add(Manifest.permission.RECORD_AUDIO);
                    }
                    if (requestPermissions.size() > 0) {
                        performRequestPermissions(null, new String[]{Manifest.permission.RECORD_AUDIO}, 1, new BasePermissionsActivity.PermissionsResultListener() {
                            // This callback only shows the permission-denied toast. The panel
                            // opens only from onPermissionAllGranted or when the permission was
                            // already held.
                            @Override
                            public void onPermissionGranted(int[] grantResults) {
                                ToastUtils.show(getString(R.string.common_permission_denied));
                            }

                            @Override
                            public void onPermissionAllGranted() {
                                showRecord(true);
                            }
                        });
                    } else {
                        showRecord(true);
                    }
                }
            }
        });
        mQcEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, including setText during restore or after sending, flips mTyped and
                // swaps the icon between send and add.
                mTyped = !TextUtils.isEmpty(s);
                if (mTyped) {
                    mQcImgOp.setImageResource(R.drawable.feedback_icon_send_nor);
                } else {
                    mQcImgOp.setImageResource(R.drawable.feedback_icon_add1_nor);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mQcImgOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With text present, whitespace-only input is refused with a toast; otherwise the
                // untrimmed text is sent and the box is cleared, and that clearing flips mTyped
                // back through the watcher. With no text the same button opens or closes the more
                // panel.
                if (mTyped) {
                    if (TextUtils.isEmpty(mQcEtInput.getText().toString().trim())) {
                        ToastUtils.show(getString(R.string.user_suggest_tips_send_empty_message));
                    } else {
                        sendTextMsg(mQcEtInput.getText().toString());
                        mQcEtInput.setText("");
                    }
                } else {
                    if (mQcLlMore.getVisibility() == View.VISIBLE) {
                        hideMore(true);
                    } else {
                        showMore(true);
                    }
                }
            }
        });
        findViewById(R.id.qc_ll_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera, storage and audio permissions are checked, and only the missing ones are
                // requested together under code 2. The recorder opens only when all are granted.
                // Its result may be a photo or an .mp4 file; onActivityResult tells them apart.
                ArrayList<String> requestPermissions = new ArrayList< >();
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions.add(Manifest.permission.CAMERA);
                }
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions.add(Manifest.permission.RECORD_AUDIO);
                }
                if (requestPermissions.size() > 0) {
                    String[] strs = new String[requestPermissions.size()];
                    requestPermissions.toArray(strs);
                    performRequestPermissions(null, strs, 2,
                            new BasePermissionsActivity.PermissionsResultListener() {
                                @Override
                                public void onPermissionGranted(int[] grantResults) {
                                    ToastUtils.show(getString(R.string.common_permission_denied));
                                }

                                @Override
                                public void onPermissionAllGranted() {
                                    VideoRecordActivity.start(context, CAMERA_REQUEST_CODE);
                                }
                            });

                } else {
                    VideoRecordActivity.start(context, CAMERA_REQUEST_CODE);
                }
            }
        });
        findViewById(R.id.qc_ll_pick_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up to 9 images, with 100000 passed as the selector's minimum image size, a
                // camera tile, and nothing preselected. Results return under REQUEST_CODE_ALBUM as
                // the selector_results list.
                Intent intent = new Intent(context, ImagesSelectorActivity.class);
                intent.putExtra("selector_max_image_number", 9);
                intent.putExtra("selector_min_image_size", 100000);
                intent.putExtra("selector_show_camera", true);
                intent.putStringArrayListExtra("selector_initial_selected_list", null);
                context.startActivityForResult(intent, REQUEST_CODE_ALBUM);
            }
        });
        findViewById(R.id.qc_ll_pick_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker returns one path under REQUEST_CODE_PICK_VIDEO, as a string extra
                // rather than a list.
                VideoSelectoraActivity.start(context, REQUEST_CODE_PICK_VIDEO);
            }
        });
        findViewById(R.id.qc_img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitywithnoBundle(SuggestionSettingActivity.class);
            }
        });
        mQcTvConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already-selected chip does nothing. Otherwise the choice is saved,
                // all four chips are restyled, and the category's hot message is fetched only the
                // first time it is chosen in this activity instance.
                if (SUGGESTION_TYPE_CONSULT == mSuggestionType) {
                    return;
                }
                UserInfoPref.getInstance().putSuggestionHotKey(SUGGESTION_TYPE_CONSULT);
                mSuggestionType = SUGGESTION_TYPE_CONSULT;
                selectSuggestType(mSuggestionType);
                if (!mCacheHotKey.contains(SUGGESTION_TYPE_CONSULT)) {
                    mCacheHotKey.add(SUGGESTION_TYPE_CONSULT);
                    getHotMsg(SUGGESTION_TYPE_CONSULT);
                }
            }
        });
        mQcTvBug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the consult chip, for the bug category.
                if (SUGGESTION_TYPE_BUG == mSuggestionType) {
                    return;
                }
                UserInfoPref.getInstance().putSuggestionHotKey(SUGGESTION_TYPE_BUG);
                mSuggestionType = SUGGESTION_TYPE_BUG;
                selectSuggestType(mSuggestionType);
                if (!mCacheHotKey.contains(SUGGESTION_TYPE_BUG)) {
                    mCacheHotKey.add(SUGGESTION_TYPE_BUG);
                    getHotMsg(SUGGESTION_TYPE_BUG);
                }
            }
        });
        mQcTvOptimize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the consult chip, for the optimize category.
                if (SUGGESTION_TYPE_OPTIMIZE == mSuggestionType) {
                    return;
                }
                UserInfoPref.getInstance().putSuggestionHotKey(SUGGESTION_TYPE_OPTIMIZE);
                mSuggestionType = SUGGESTION_TYPE_OPTIMIZE;
                selectSuggestType(mSuggestionType);
                if (!mCacheHotKey.contains(SUGGESTION_TYPE_OPTIMIZE)) {
                    mCacheHotKey.add(SUGGESTION_TYPE_OPTIMIZE);
                    getHotMsg(SUGGESTION_TYPE_OPTIMIZE);
                }
            }
        });
        mQcTvNewNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the consult chip, for the new-need category.
                if (SUGGESTION_TYPE_NEW_NEED == mSuggestionType) {
                    return;
                }
                UserInfoPref.getInstance().putSuggestionHotKey(SUGGESTION_TYPE_NEW_NEED);
                mSuggestionType = SUGGESTION_TYPE_NEW_NEED;
                selectSuggestType(mSuggestionType);
                if (!mCacheHotKey.contains(SUGGESTION_TYPE_NEW_NEED)) {
                    mCacheHotKey.add(SUGGESTION_TYPE_NEW_NEED);
                    getHotMsg(SUGGESTION_TYPE_NEW_NEED);
                }
            }
        });
        // Fired from clickable rich_text segments in server rows. Rapid repeat taps are dropped.
        // quick_ask sends the segment's text as a user text message in the tapped row's category.
        // redirect opens functionValue in LoadUrlActivity. Any other function value does nothing.
        mAdapter.setOnAskClickListener(new ConversationAdapter.OnAskClickListener() {
            @Override
            public void onAskClick(View v, int adviceClassifyId, SuggestionConversionRichTextBean richTextBean) {
                if(!PreventFastClickUtil.isNotFastClick()) return;
                if (richTextBean == null) {
                    return;
                }
                if ("quick_ask".equals(richTextBean.function)) {
                    // Built the same way as in sendTextMsg, except the category comes from the row
                    // that held the segment rather than from mSuggestionType.
                    SuggestionConversationDetailBean advice = new SuggestionConversationDetailBean();
                    advice.adviceContentType = "text";
                    advice.adviceClassifyId = adviceClassifyId;
                    advice.chatBelongType = "user";
                    advice.content = richTextBean.content;
                    advice.createdTime = DateTime.now().toString("yyyyMMddHHmmss");
                    SuggestionConversationBean data = new SuggestionConversationBean();
                    data.advice = advice;
                    data.type = ConversationAdapter.TYPE_TO_TEXT;
                    mAdapter.addData(data);
                    addUserAdvice(data.toString(), adviceClassifyId, "text", richTextBean.content);
                } else if ("redirect".equals(richTextBean.function)) {
                    Intent intent = new Intent(context, LoadUrlActivity.class);
                    intent.putExtra("url", richTextBean.functionValue);
                    intent.putExtra("WHITE_STYPE", true);
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeat taps are dropped, positions outside the data range are ignored, and
                // both bottom panels are closed before the tapped part is handled.
                if(!PreventFastClickUtil.isNotFastClick()) return;
                if (mAdapter == null) {
                    return;
                }
                if (position < 0 || position >= mAdapter.getData().size()) {
                    return;
                }
                hideMore(false);
                hideRecord(false);
                // The error icon retries a failed message. A row whose id is still null is already
                // in flight, so the tap is ignored.
                if (view.getId() == R.id.qc_img_error) {
                    SuggestionConversationBean msgBean = mAdapter.getItem(position);
                    if (msgBean == null || msgBean.advice == null) {
                        return;
                    }
                    SuggestionConversationDetailBean data = msgBean.advice;
                    if (data.id == null) {
                        return;
                    }
                    // -1 means the addUserAdvice request failed; a text message is sent again with
                    // the stored content. -2 means the upload failed. For -2, and for an image or
                    // video with -1, the file at the local path in content is uploaded again.
                    if (data.id == -1L && "text".equals(data.adviceContentType)) {
                        retrySendTextMsg(msgBean.toString(), data.adviceClassifyId, data.content);
                    } else if (data.id == -1L || data.id == -2L) {
                        boolean image = "image".equals(data.adviceContentType);
                        ObservableUpload(data.content, image, msgBean.toString(), data.adviceClassifyId);
                    }
                    // Setting id to null makes convert show the spinner again until
                    // updateMsgStatus writes the new result. setData rebinds only that position.
                    data.id = null;
                    mAdapter.setData(position, msgBean);
                } else if (view.getId() == R.id.qc_ll_content) {
                    // 点击文本内容不做处理
                } else if (view.getId() == R.id.qc_img_reply) {
                    // The flag is true only for this synchronous call. It makes toImagePreview
                    // open at the row's quoted image instead of the row's own image when the row
                    // has both.
                    mPreviewQuotedImage = true;
                    toImagePreview(position);
                    mPreviewQuotedImage = false;
                } else if (view.getId() == R.id.qc_ll_reply_video) {
                    toVideoPreview(position);
                }else if (view.getId() == R.id.qc_img_content) {
                    toImagePreview(position);
                } else if (view.getId() == R.id.qc_ll_video) {
                    toVideoPreview(position);
                } else if (view.getId() == R.id.qc_img_pic) {
                    toImagePreview(position);
                }else if(view.getId() == R.id.qc_fl_video){
                    toVideoPreview(position);
                }
            }
        });
        // Only user rows get a popup; server rows return false so the long press is not consumed.
        // The popup's top edge is 40dp above the pressed view, and it is centred on the view using
        // a 120dp width when two buttons show and 60dp when one shows.
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter == null) {
                    return false;
                }
                if (position < 0 || position >= mAdapter.getData().size()) {
                    return false;
                }
                SuggestionConversationBean msgBean = mAdapter.getItem(position);
                if (msgBean == null || msgBean.advice == null) {
                    return false;
                }
                SuggestionConversationDetailBean data = msgBean.advice;
                mConversationPopupWindow.setSuggestionConversationDetailBean(data);
                if ("user".equals(data.chatBelongType)) {
                    final int[] location = new int[2];
                    view.getLocationInWindow(location);
                    // Rows with a server id of zero or more that are at most 2 minutes old show a
                    // popup with the second flag set; text rows also get the first flag. Older
                    // image and video rows show nothing. Pending or failed rows show a popup only
                    // for text, with the first flag alone.
                    if (data.id != null && data.id >= 0) {
                        DateTime msgTime = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(data.createdTime));
                        DateTime now = DateTime.now();
                        // Example at density 3: a view at x=100 px that is 300 px wide, with a
                        // 120dp (360 px) popup, gives x = 100 + (300 − 360) / 2 = 70. The popup is
                        // then shifted 30 px left so that it stays centred.
                        int y = location[1] - DpPxConvertUtil.dip2px(context, 40);
                        int x;
                        // Minutes.minutesBetween counts whole minutes between the message time
                        // parsed from createdTime and now, so the window holds while that count is
                        // 0, 1 or 2.
                        if (Minutes.minutesBetween(msgTime, now).getMinutes() <= 2) {
                            if ("text".equals(data.adviceContentType)) {
                                x = location[0] + (view.getMeasuredWidth() - DpPxConvertUtil.dip2px(context, 120)) / 2;
                                mConversationPopupWindow.setShowBtn(true, true);
                            } else {
                                x = location[0] + (view.getMeasuredWidth() - DpPxConvertUtil.dip2px(context, 60)) / 2;
                                mConversationPopupWindow.setShowBtn(false, true);
                            }
                            mConversationPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, x, y);
                        } else {
                            if ("text".equals(data.adviceContentType)) {
                                mConversationPopupWindow.setShowBtn(true, false);
                                x = location[0] + (view.getMeasuredWidth() - DpPxConvertUtil.dip2px(context, 60)) / 2;
                                mConversationPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, x, y);
                            }
                        }
                    } else {
                        if ("text".equals(data.adviceContentType)) {
                            mConversationPopupWindow.setShowBtn(true, false);
                            int x = location[0] + (view.getMeasuredWidth() - DpPxConvertUtil.dip2px(context, 60)) / 2;
                            int y = location[1] - DpPxConvertUtil.dip2px(context, 40);
                            mConversationPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, x, y);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        mConversationPopupWindow.setOnOperationClick(new ConversationPopupWindow.OnOperationClick() {
            @Override
            public void onCopyClick(PopupWindow window, String content) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                //创建ClipData对象
                ClipData clipData = ClipData.newPlainText(null, content);
                //添加ClipData对象到剪切板中
                cmb.setPrimaryClip(clipData);
                ToastUtils.show(getString(R.string.user_suggest_copied));
                window.dismiss();
            }

            @Override
            public void onDeleteClick(PopupWindow window, Long replyId) {
                window.dismiss();
                delUserAdvice(replyId);
            }
        });
        // Restoring saved input triggers the TextWatcher, so mTyped and the op icon match the
        // restored text from the start.
        mQcEtInput.setText(UserInfoPref.getInstance().getSuggestionInput());
    }

    //隐藏多功能
    private void hideMore(boolean showKeyboard) {
        if (mQcLlMore != null && mQcLlMore.getVisibility() == View.VISIBLE) {
            mQcLlMore.setVisibility(View.GONE);
            mQcImgOp.setImageResource(R.drawable.feedback_icon_add1_nor);
            if (showKeyboard) {
                KeyboardUtil.showKeyboard(mQcEtInput);
            }
        }
    }
    //显示多功能
    private void showMore(boolean hideKeyboard) {
        if (mQcLlMore != null && mQcLlMore.getVisibility() != View.VISIBLE) {
            mQcVMask.setVisibility(View.VISIBLE);
            hideRecord(false);
            if (hideKeyboard) {
                hideSoftInput(context);
            }
            mQcLlMore.setVisibility(View.VISIBLE);
            mQcImgOp.setImageResource(R.drawable.feedback_icon_close_nor);
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(mQcRvConversation!=null&&mAdapter!=null){
                        mQcRvConversation.smoothScrollToPosition(mAdapter.getData().size());
                    }
                }
            });
        }
    }

    /**
     * Rebuilt before every voice start and released before each rebuild and in onDestroy, so at
     * most one recognizer is held at a time.
     */
    private SpeechRecogManager manager;
    private void initializeSpeechRecord() {
        manager = new SpeechRecogManager.SpeechRecogBuilder(this)
                .setRecogListener(new StatusRecogListener() {
                    @Override
                    public void onAsrReady() {
                        super.onAsrReady();
                        // When the recognizer reports ready, the recording view's prompt changes
                        // to the start-speaking text.
                        mVoiceRecordView.setRecordTips( getString(R.string.user_suggest_start_speak));
                    }

                    @Override
                    public void onAsrBegin() {
                        super.onAsrBegin();

                    }

                    @Override
                    public void onAsrEnd() {
                        super.onAsrEnd();
                    }

                    @Override
                    public void onAsrFinalResult(String[] results, RecogResult recogResult) {
                        super.onAsrFinalResult(results, recogResult);
                        // Only the first result candidate is used. It is appended to whatever is
                        // already typed, and the cursor moves to the end so further typing
                        // continues after it.
                        String message = results[0];
                        mQcEtInput.setText(mQcEtInput.getText() + message);
                        mQcEtInput.setSelection(mQcEtInput.getText().length());
                    }

                    @Override
                    public void onAsrFinishError(int errorType, int errorCode, String errorMessage,
                                                 String descMessage, RecogResult recogResult) {
                        super.onAsrFinishError(errorType, errorCode, errorMessage, descMessage, recogResult);
                    }

                    @Override
                    public void onAsrVolume(int volumePercent, int volume) {
                        super.onAsrVolume(volumePercent, volume);
                        // The raw volume value, not the percentage, drives the recording view's
                        // level animation.
                        mVoiceRecordView.voiceViewRun(volume);
                    }

                    @Override
                    public void onAsrExit() {
                        super.onAsrExit();

                    }

                    @Override
                    public void onAsrOnlineNluResult(String nluResult) {
                        super.onAsrOnlineNluResult(nluResult);
                    }

                }).build();
    }

    /**
     * Calls the recognizer's start only when one exists. onUesrStart always builds one just before
     * this call.
     */
    private void startRecord() {
        if (manager != null) {
            manager.startRecog();
        }
    }

    /**
     * Cancel and stop both reset the recording view through speechEnded. They differ only in which
     * recognizer method is called.
     */
    private void cancelRecord() {
        if (manager != null) {
            manager.cancelRecog();
        }
        mVoiceRecordView.speechEnded();
    }

    private void stopRecord() {
        if (manager != null) {
            manager.stopRecog();
        }
        mVoiceRecordView.speechEnded();
    }

    /**
     * Unregisters from EventBus, matching setUpDatas, and releases the recognizer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (manager != null) {
            manager.releaseRecog();
        }
    }

    /**
     * Does nothing unless the voice panel is visible. It stops recognition, restores the idle
     * voice icon, resets the recording view and moves the cursor to the end before optionally
     * raising the keyboard.
     */
    private void hideRecord(boolean showkeyboard) {
        if (mRecordVoice.getVisibility() == View.VISIBLE) {
            mRecordVoice.setVisibility(View.GONE);
            mQcImgVoiceInput.setImageResource(R.drawable.feedback_icon_voice_nor);
            stopRecord();
            mVoiceRecordView.reset();
            mQcEtInput.setSelection(mQcEtInput.getText().toString().length());
            if (showkeyboard) {
                KeyboardUtil.showKeyboard(mQcEtInput);
            }
        }
    }

    /**
     * Unlike hideRecord this has no visibility guard, so each call restarts the view's speaking
     * state. It closes the more panel and scrolls to the footer after this event.
     */
    private void showRecord(boolean hidekeyboard) {
        if(hidekeyboard) {
            hideSoftInput(context);
        }
        hideMore(false);
        mRecordVoice.setVisibility(View.VISIBLE);
        mQcImgVoiceInput.setImageResource(R.drawable.feedback_icon_voice_sel);
        mVoiceRecordView.startSpeek();
        mQcEtInput.setSelection(mQcEtInput.getText().toString().length());
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mQcRvConversation!=null&&mAdapter!=null){
                    mQcRvConversation.smoothScrollToPosition(mAdapter.getData().size());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Each accepted file becomes a pending user row
        // with a null id in the current category. The row is added to the list before
        // ObservableUpload is called with that row's toString as the key.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CAMERA_REQUEST_CODE) {
            // The recorder returns one path under save_path. A missing file is ignored silently.
            // The size checks apply to both kinds of capture.
            String videoPath = data.getStringExtra("save_path");
            if (!TextUtils.isEmpty(videoPath)) {
                File file = new File(videoPath);
                if (!file.exists()) {
                    return;
                } else {
                    if (file.length() > MAXIMUM_SIZE_PER_FILE) {
                        ToastUtils.showCenter( getString(R.string.user_suggest_tips_too_big_file));
                    } else if (file.length() <= 0) {
                        ToastUtils.showCenter( getString(R.string.common_file_invalid));
                    } else {
                        // A path ending in .mp4 is sent as a video; any other path is sent as an
                        // image, with the same size limits already applied.
                        if(file.getAbsolutePath().endsWith(".mp4")) {
                            SuggestionConversationDetailBean advice = new SuggestionConversationDetailBean();
                            advice.adviceContentType = "video";
                            advice.adviceClassifyId = mSuggestionType;
                            advice.chatBelongType = "user";
                            advice.content = videoPath;
                            advice.createdTime = DateTime.now().toString("yyyyMMddHHmmss");
                            SuggestionConversationBean data1 = new SuggestionConversationBean();
                            data1.advice = advice;
                            data1.type = ConversationAdapter.TYPE_TO_VIDEO;
                            mAdapter.addData(data1);
                            ObservableUpload(videoPath, false, data1.toString(), advice.adviceClassifyId);
                        }else {
                            SuggestionConversationDetailBean advice = new SuggestionConversationDetailBean();
                            advice.adviceContentType = "image";
                            advice.adviceClassifyId = mSuggestionType;
                            advice.chatBelongType = "user";
                            advice.content = videoPath;
                            advice.createdTime = DateTime.now().toString("yyyyMMddHHmmss");
                            SuggestionConversationBean data1 = new SuggestionConversationBean();
                            data1.advice = advice;
                            data1.type = ConversationAdapter.TYPE_TO_IMAGE;
                            mAdapter.addData(data1);
                            ObservableUpload(videoPath, true, data1.toString(), advice.adviceClassifyId);
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_ALBUM) {
            // Each selected path gets its own row and its own upload, in selection order. An empty
            // or missing path shows a toast for that path and the others continue.
            ArrayList<String> selectedImageAbsPathList = data.getStringArrayListExtra("selector_results");
            if (selectedImageAbsPathList != null && selectedImageAbsPathList.size() > 0) {
                for (String imagePath : selectedImageAbsPathList) {
                    if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                        SuggestionConversationDetailBean advice = new SuggestionConversationDetailBean();
                        advice.adviceContentType = "image";
                        advice.adviceClassifyId = mSuggestionType;
                        advice.chatBelongType = "user";
                        advice.content = imagePath;
                        advice.createdTime = DateTime.now().toString("yyyyMMddHHmmss");
                        SuggestionConversationBean data1 = new SuggestionConversationBean();
                        data1.advice = advice;
                        data1.type = ConversationAdapter.TYPE_TO_IMAGE;
                        mAdapter.addData(data1);
                        ObservableUpload(imagePath, true, data1.toString(), advice.adviceClassifyId);
                    } else {
                        ToastUtils.show( getString(R.string.user_skin_open_picture_failed));
                    }
                }
            }
        } else if(requestCode == REQUEST_CODE_PICK_VIDEO){
            // The picker returns a single path as a string. Empty or missing paths are ignored,
            // then the same size checks as for camera videos apply.
            String path = data.getStringExtra("selector_results");
            if(TextUtils.isEmpty(path)){
                return;
            }
            File file = new File(path);
            if (!file.exists()) {
                return;
            }else{
                if (file.length() > MAXIMUM_SIZE_PER_FILE) {
                    ToastUtils.showCenter( getString(R.string.user_suggest_tips_too_big_file));
                } else if (file.length() <= 0) {
                    ToastUtils.showCenter( getString(R.string.common_file_invalid));
                } else {
                    SuggestionConversationDetailBean advice = new SuggestionConversationDetailBean();
                    advice.adviceContentType = "video";
                    advice.adviceClassifyId = mSuggestionType;
                    advice.chatBelongType = "user";
                    advice.content = path;
                    advice.createdTime = DateTime.now().toString("yyyyMMddHHmmss");
                    SuggestionConversationBean data1 = new SuggestionConversationBean();
                    data1.advice = advice;
                    data1.type = ConversationAdapter.TYPE_TO_VIDEO;
                    mAdapter.addData(data1);
                    ObservableUpload(path, false, data1.toString(), advice.adviceClassifyId);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the more panel first, then the voice panel, and only when neither is open
        // does it save the typed input and leave.
        if (mQcLlMore.getVisibility() == View.VISIBLE) {
            hideMore(false);
        } else if (mRecordVoice.getVisibility() == View.VISIBLE) {
            hideRecord(false);
        } else {
            String input = mQcEtInput.getText().toString();
            UserInfoPref.getInstance().putSuggestionInput(input);
            super.onBackPressed();
        }
    }

    /**
     * Applies the selected style to the chip for type and the normal style to the other three. A
     * value outside 1–4, such as an unset preference, leaves all four chips as they are.
     */
    private void selectSuggestType(int type) {
        if (SUGGESTION_TYPE_CONSULT == type) {
            mQcTvConsult.setBackgroundResource(R.drawable.shape_ff2899fb_15);
            mQcTvConsult.setTextColor(Color.WHITE);
            mQcTvConsult.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback_icon_advisory_sel, 0, 0, 0);

            mQcTvBug.setBackgroundResource(R.drawable.shape_1a000000_stroke_15);
            mQcTvBug.setTextColor(Color.parseColor("#FF232323"));
            mQcTvBug.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback_icon_bug_nor, 0, 0, 0);

            mQcTvOptimize.setBackgroundResource(R.drawable.shape_1a000000_stroke_15);
            mQcTvOptimize.setTextColor(Color.parseColor("#FF232323"));
            mQcTvOptimize.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback_icon_upgrade_nor, 0, 0, 0);

            mQcTvNewNeed.setBackgroundResource(R.drawable.shape_1a000000_stroke_15);
            mQcTvNewNeed.setTextColor(Color.parseColor("#FF232323"));
            mQcTvNewNeed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback_icon_demand_nor, 0, 0, 0);
        } else if (SUGGESTION_TYPE_BUG == type) {
            mQcTvConsult.setBackgroundResource(R.drawable.shape_1a000000_stroke_15);
            mQcTvConsult.setTextColor(Color.parseColor("#FF232323"));
            mQcTvConsult.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback_icon_advisory_nor, 0, 0, 0);

            mQcTvBug.setBackgroundResource(R.drawable.shape_ff2899fb_15);
            mQcTvBug.setTextColor(Color.WHITE);
            mQcTvBug.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback_icon_bug_sel, 0, 0, 0);

            mQcTvOptimize.setBackgroundResource(R.drawable.shape_1a000000_stroke_15);
            mQcTvOptimize.setTextColor(Color.parseColor("#FF232323"));
            mQcTvOptimize.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback_icon_upgrade_nor, 0, 0, 0);

            mQcTvNewNeed.setBackgroundResource(R.drawable.shape_1a000000_stroke_15);
            mQcTvNewNeed.setTextColor(Color.parseColor("#FF232323"));
            mQcTvNewNeed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback_icon_demand_nor, 0, 0, 0);
        } else if (SUGGESTION_TYPE_OPTIMIZE == type) {
            mQcTvConsult.setBackgroundResource(R.drawable.shape_1a000000_stroke_15);
            mQcTvConsult.setTextColor(Color.parseColor("#FF232323"));
            mQcTvConsult.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback_icon_advisory_nor, 0, 0, 0);

            mQcTvBug.setBackgroundResource(R.drawable.shape_1a000000_stroke_15);
            mQcTvBug.setTextColor(Color.parseColor("#FF232323"));
            mQcTvBug.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback_icon_bug_nor, 0, 0, 0);

            mQcTvOptimize.setBackgroundResource(R.drawable.shape_ff2899fb_15);
            mQcTvOptimize.setTextColor(Color.WHITE);
            mQcTvOptimize.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback_icon_upgrade_sel, 0, 0, 0);

            mQcTvNewNeed.setBackgroundResource(R.drawable.shape_1a000000_stroke_15);
            mQcTvNewNeed.setTextColor(Color.parseColor("#FF232323"));
            mQcTvNewNeed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback_icon_demand_nor, 0, 0, 0);
        } else if (SUGGESTION_TYPE_NEW_NEED == type) {
            mQcTvConsult.setBackgroundResource(R.drawable.shape_1a000000_stroke_15);
            mQcTvConsult.setTextColor(Color.parseColor("#FF232323"));
            mQcTvConsult.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback_icon_advisory_nor, 0, 0, 0);

            mQcTvBug.setBackgroundResource(R.drawable.shape_1a000000_stroke_15);
            mQcTvBug.setTextColor(Color.parseColor("#FF232323"));
            mQcTvBug.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback_icon_bug_nor, 0, 0, 0);

            mQcTvOptimize.setBackgroundResource(R.drawable.shape_1a000000_stroke_15);
            mQcTvOptimize.setTextColor(Color.parseColor("#FF232323"));
            mQcTvOptimize.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback_icon_upgrade_nor, 0, 0, 0);

            mQcTvNewNeed.setBackgroundResource(R.drawable.shape_ff2899fb_15);
            mQcTvNewNeed.setTextColor(Color.WHITE);
            mQcTvNewNeed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback_icon_demand_sel, 0, 0, 0);
        }
    }

    /**
     * 获取反馈会话聊天列表
     */
    private void getAdviceChatList(int adviceClassifyId, String lastUserAdviceId, String lastUserAdviceReplyId) {
        // Called with a category and empty cursors for the initial load, and with -1 plus the
        // stored cursors for pull-to-refresh. Each parameter is put in the JSON body only when it
        // is set. The device's terminal code is always included.
        Map<String, Object> map = new HashMap< >();
        map.put("device", AppUtils.getErminalCode(context));
        if (adviceClassifyId >= 0) {
            map.put("adviceClassifyId", adviceClassifyId);
        }
        if (!TextUtils.isEmpty(lastUserAdviceId)) {
            map.put("lastUserAdviceId", lastUserAdviceId);
        }
        if (!TextUtils.isEmpty(lastUserAdviceReplyId)) {
            map.put("lastUserAdviceReplyId", lastUserAdviceReplyId);
        }
        // A negative category with no lastUserAdviceId leaves nothing to page by, so the refresh
        // indicator is closed without a request.
        if (adviceClassifyId < 0 && TextUtils.isEmpty(lastUserAdviceId)) {
            mQcSmrf.finishRefresh(300);
            return;
        }
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getAdviceChatList(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult< SuggestionConversationListBean>>() {
                    @Override
                    public void onNext(BaseResult<SuggestionConversationListBean> baseResult) {
                        if (baseResult.isSuccessful()) {
                            if (baseResult.getData() != null) {
                                // The cursors are replaced whenever data is present, even when the
                                // list is empty, so the next pull pages from the server's latest
                                // cursor.
                                mLastUserAdviceId = baseResult.getData().lastUserAdviceId;
                                mLastUserAdviceReplyId = baseResult.getData().lastUserAdviceReplyId;
                                List< SuggestionConversationBean> adviceChatList = baseResult.getData().adviceChatList;
                                if (adviceChatList != null && adviceChatList.size() > 0) {
                                    //过滤无效数据
                                    filterInvalidateData(adviceChatList);
                                    if (adviceChatList.size() > 0) {
                                        //内部接口找到消息为两侧
                                        buildSuggestionConversationListBean(adviceChatList);
                                        //设置数据
                                        if (TextUtils.isEmpty(lastUserAdviceId)) {
                                            mAdapter.addData(baseResult.getData().adviceChatList);
                                        } else {
                                            mAdapter.addData(0, baseResult.getData().adviceChatList);
                                        }
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showCenter(baseResult.getMsg());
                        }
                        // The indicator closes 300 ms later on success and on server error alike;
                        // onError does the same for network failures.
                        mQcSmrf.finishRefresh(300);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        throwable.printStackTrace();
                        mQcSmrf.finishRefresh(300);
                    }
                });
    }

    /**
     * 添加用户反馈会话
     */
    private void addUserAdvice(String cacheKey, int adviceClassifyId, String adviceContentType, String content) {
        // cacheKey identifies the pending row this request belongs to. The map holds category,
        // content type, content, the stored user contact value and the device code. For media,
        // content is the relative path that ObservableUpload passes in.
        Map<String, Object> map = new HashMap< >(4);
        map.put("adviceClassifyId", adviceClassifyId);
        map.put("adviceContentType", adviceContentType);
        map.put("content", content);
        map.put("userMobile", UserInfoPref.getInstance().getEmail());
        map.put("device", AppUtils.getErminalCode(context));
        LogUtils.d("sgx cacheKey: " + cacheKey + " typeId: " + adviceClassifyId + " adviceContentType: " + adviceContentType + " content: " + content);
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .addUserAdvice(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<SuggestionConversionAutoReplyBean>>() {
                    @Override
                    public void onNext(BaseResult<SuggestionConversionAutoReplyBean> baseResult) {
                        if (baseResult.isSuccessful()) {
                            SuggestionConversionAutoReplyBean data = baseResult.getData();
                            // A successful response without data returns before updateMsgStatus,
                            // so the pending row keeps its null id.
                            if (data == null) {
                                return;
                            }
                            List< SuggestionConversationBean> adviceChatList = data.adviceChatList;
                            // Any chat rows in the response are filtered, typed and appended below
                            // the user's message.
                            if (adviceChatList != null && adviceChatList.size() > 0) {
                                //过滤无效数据
                                filterInvalidateData(adviceChatList);
                                if (adviceChatList.size() > 0) {
                                    //内部接口找到消息为两侧
                                    buildSuggestionConversationListBean(adviceChatList);
                                    //设置数据
                                    mAdapter.addData(adviceChatList);
                                }
                            }
                            // On success the pending row receives the server id. Video rows also
                            // receive the posted relative path as content, replacing the local
                            // path. Image rows keep their local path.
                            updateMsgStatus(cacheKey, data.id, "video".equals(adviceContentType) ? content : null);
                        } else {
                            ToastUtils.showCenter(baseResult.getMsg());
                            // Server errors and network failures both mark the row with -1, which
                            // the retry handler treats as a failed post.
                            updateMsgStatus(cacheKey, -1L, null);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        throwable.printStackTrace();
                        updateMsgStatus(cacheKey, -1L, null);
                    }
                });
    }

    /**
     * 获取热门key消息
     */
    private void getHotMsg(int id) {
        // Asks for the hot message of one category, identified by id, together with the device
        // code.
        Map<String, Object> map = new HashMap< >(2);
        map.put("id", id);
        map.put("device", AppUtils.getErminalCode(context));
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getHotMsg(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult< SuggestionConversationDetailBean>>() {
                    @Override
                    public void onNext(BaseResult<SuggestionConversationDetailBean> baseResult) {
                        if (baseResult.isSuccessful()) {
                            SuggestionConversationDetailBean data = baseResult.getData();
                            // The message is used only when it has a non-null id. It is wrapped by
                            // buildSuggestionConversationBean and appended at the bottom through
                            // the scrolling override.
                            if (data == null || data.id == null) {
                                return;
                            }
                            // 添加热点消息
                            SuggestionConversationBean conversationBean = buildSuggestionConversationBean(data);
                            if (conversationBean != null) {
                                mAdapter.addData(conversationBean);
                            }
                        } else {
                            ToastUtils.showCenter(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Server messages always map to TYPE_FROM_TEXT whatever their content type. User messages map
     * by content type to text, image or video. Any other combination leaves type unassigned here.
     * A null argument throws inside the try and null is returned, which getHotMsg skips.
     */
    private SuggestionConversationBean buildSuggestionConversationBean(SuggestionConversationDetailBean suggestionConversationDetailBean) {
        try {
            SuggestionConversationBean suggestionConversationBean = new SuggestionConversationBean();
            suggestionConversationBean.advice = suggestionConversationDetailBean;
            if ("admin".equals(suggestionConversationDetailBean.chatBelongType)) {
                suggestionConversationBean.type = ConversationAdapter.TYPE_FROM_TEXT;
            } else if ("user".equals(suggestionConversationDetailBean.chatBelongType)) {
                if ("text".equals(suggestionConversationDetailBean.adviceContentType)) {
                    suggestionConversationBean.type = ConversationAdapter.TYPE_TO_TEXT;
                } else if ("image".equals(suggestionConversationDetailBean.adviceContentType)) {
                    suggestionConversationBean.type = ConversationAdapter.TYPE_TO_IMAGE;
                } else if ("video".equals(suggestionConversationDetailBean.adviceContentType)) {
                    suggestionConversationBean.type = ConversationAdapter.TYPE_TO_VIDEO;
                }
            }
            return suggestionConversationBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The same mapping as buildSuggestionConversationBean, applied in place to each row. A row
     * with only refAdvice becomes TYPE_FROM_TEXT, because only the server layout draws a quote.
     */
    private void buildSuggestionConversationListBean(List< SuggestionConversationBean> suggestionConversationListBeans) {
        if (suggestionConversationListBeans == null) {
            return;
        }
        for (SuggestionConversationBean suggestionConversationListBean : suggestionConversationListBeans) {
            SuggestionConversationDetailBean advice = suggestionConversationListBean.advice;
            if (advice == null) {
                suggestionConversationListBean.type = ConversationAdapter.TYPE_FROM_TEXT;
                continue;
            }
            if ("admin".equals(advice.chatBelongType)) {
                suggestionConversationListBean.type = ConversationAdapter.TYPE_FROM_TEXT;
            } else if ("user".equals(advice.chatBelongType)) {
                if ("text".equals(advice.adviceContentType)) {
                    suggestionConversationListBean.type = ConversationAdapter.TYPE_TO_TEXT;
                } else if ("image".equals(advice.adviceContentType)) {
                    suggestionConversationListBean.type = ConversationAdapter.TYPE_TO_IMAGE;
                } else if ("video".equals(advice.adviceContentType)) {
                    suggestionConversationListBean.type = ConversationAdapter.TYPE_TO_VIDEO;
                }
            }
        }
    }

    /**
     * Removes null rows, rows with neither part, and rows whose only part has a null id. Rows with
     * both parts are kept without their ids being checked. Example: [advice id 5, advice id null,
     * refAdvice id 3, null] keeps the first and the third. Removal goes through the iterator so
     * that the list can change while it is walked.
     */
    private void filterInvalidateData(List< SuggestionConversationBean> adviceChatList) {
        if (adviceChatList != null && adviceChatList.size() > 0) {
            Iterator< SuggestionConversationBean> iterator = adviceChatList.iterator();
            while (iterator.hasNext()) {
                SuggestionConversationBean suggestionConversationListBean = iterator.next();
                if (suggestionConversationListBean == null || (suggestionConversationListBean.advice == null && suggestionConversationListBean.refAdvice == null)) {
                    iterator.remove();
                } else if (suggestionConversationListBean.advice != null && suggestionConversationListBean.refAdvice == null) {
                    if (suggestionConversationListBean.advice.id == null) {
                        iterator.remove();
                    }
                } else if (suggestionConversationListBean.advice == null && suggestionConversationListBean.refAdvice != null) {
                    if (suggestionConversationListBean.refAdvice.id == null) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Dispatches each row on getItemType to one of four layouts, compared against the same numbers
     * as the TYPE_ constants: 1 server message with an optional quote, 2 user text, 3 user image,
     * 4 user video. The two addData overrides scroll to the footer after each append.
     */
    private static class ConversationAdapter extends BaseMultiItemQuickAdapter< SuggestionConversationBean, BaseViewHolder> {

        public static final int TYPE_FROM_TEXT = 1;
        public static final int TYPE_TO_TEXT = 2;
        public static final int TYPE_TO_IMAGE = 3;
        public static final int TYPE_TO_VIDEO = 4;

        /**
         * Set by the activity and called from the clickable rich_text segments built in convert.
         */
        OnAskClickListener onAskClickListener;

        public ConversationAdapter() {
            // Starts with no data. The activity adds rows through addData and clears them with
            // setNewData.
            super(null);
            addItemType(ConversationAdapter.TYPE_FROM_TEXT, R.layout.item_suggestion_from);
            addItemType(ConversationAdapter.TYPE_TO_TEXT, R.layout.item_suggestion_to_text);
            addItemType(ConversationAdapter.TYPE_TO_IMAGE, R.layout.item_suggestion_to_pic);
            addItemType(ConversationAdapter.TYPE_TO_VIDEO, R.layout.item_suggestion_to_video);
        }

        @Override
        protected void convert(BaseViewHolder helper, SuggestionConversationBean item) {
            // Holders are reused across rows, so each branch hides every optional view first and
            // then shows only the ones that apply to the item.
            int itemType = item.getItemType();
            if (itemType == 1) {
                TextView qcTvFromTime = helper.getView(R.id.qc_tv_from_time);
                ImageView qcImgFromLogo = helper.getView(R.id.qc_img_from_logo);
                View qcLlReplyZoom = helper.getView(R.id.qc_ll_reply_zoom);
                View qcVLine = helper.getView(R.id.qc_v_line);
                TextView qcTvReply = helper.getView(R.id.qc_tv_reply);
                ImageView qcImgReply = helper.getView(R.id.qc_img_reply);
                View qcLlVideoReply = helper.getView(R.id.qc_ll_reply_video);
                ImageView qcImgReplyVideoBg = helper.getView(R.id.qc_img_reply_video_bg);
                TextView qcTvContent = helper.getView(R.id.qc_tv_content);
                ImageView qcImgContent = helper.getView(R.id.qc_img_content);
                View qcLlVideo = helper.getView(R.id.qc_ll_video);
                ImageView qcImgVideoBg = helper.getView(R.id.qc_img_video_bg);
                View qcLlContent = helper.getView(R.id.qc_ll_content);
                // setTime decides only whether the time header shows; its text is written later
                // from advice.createdTime, and only when advice exists.
                setTime(helper, item, qcTvFromTime);
                SuggestionConversationDetailBean advice = item.advice;
                SuggestionConversationDetailBean refAdvice = item.refAdvice;
                GlideImageUtil.loadImageFromResourceCircleNoDefault(R.drawable.ic_launcher, qcImgFromLogo);
                // The quote area and its divider line show only when the row quotes an earlier
                // message.
                qcLlReplyZoom.setVisibility(refAdvice == null ? View.GONE : View.VISIBLE);
                qcVLine.setVisibility(refAdvice == null ? View.GONE : View.VISIBLE);
                if (refAdvice != null) {
                    qcTvReply.setVisibility(View.GONE);
                    qcImgReply.setVisibility(View.GONE);
                    qcLlVideoReply.setVisibility(View.GONE);
                    qcImgReplyVideoBg.setVisibility(View.GONE);
                    if ("text".equals(refAdvice.adviceContentType)) {
                        qcTvReply.setVisibility(View.VISIBLE);
                        setContent(refAdvice.content, qcTvReply);
                    } else if ("image".equals(refAdvice.adviceContentType)) {
                        qcImgReply.setVisibility(View.VISIBLE);
                        // A quoted image is loaded into a custom target, so that its drawable's
                        // intrinsic width and height can be passed to ViewUtil.widthFixed with an
                        // 80dp width. The trailing arguments are corner radius 4 and a mask colour
                        // of 0.
                        GlideImageUtil.loadImageFromInternetTargetWithRadiusAndMaskColor(ImageUtils.getImageUrl(refAdvice.content), new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                qcImgReply.setImageDrawable(resource);
                                ViewUtil.widthFixed(qcImgReply, DpPxConvertUtil.dip2px(mContext,80),
                                        resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        }, 4, 0);
                    } else if ("video".equals(refAdvice.adviceContentType)) {
                        qcLlVideoReply.setVisibility(View.VISIBLE);
                        qcImgReplyVideoBg.setVisibility(View.VISIBLE);
                        // A quoted video passes its content through the same image-URL helper for
                        // the thumbnail, with the same sizing call plus the dark mask colour.
                        GlideImageUtil.loadImageFromInternetTargetWithRadiusAndMaskColor(ImageUtils.getImageUrl(refAdvice.content), new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                qcImgReplyVideoBg.setImageDrawable(resource);
                                ViewUtil.widthFixed(qcImgReplyVideoBg, DpPxConvertUtil.dip2px(mContext,80),
                                        resource.getIntrinsicWidth(), resource.getIntrinsicHeight());

                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        }, 4, Color.parseColor("#66000000"));
                    }
                }
                if (advice != null) {
                    qcTvFromTime.setText(getTimeStr(advice.createdTime));
                    qcTvContent.setVisibility(View.GONE);
                    qcImgContent.setVisibility(View.GONE);
                    qcLlVideo.setVisibility(View.GONE);
                    qcImgVideoBg.setVisibility(View.GONE);

                    // A row with a quote always gets the padded white bubble and a 4dp margin.
                    // Otherwise text and rich_text get the bubble, while image and video drop
                    // background and padding and take a 10dp margin. Setting these on every bind
                    // overwrites values left by a reused holder.
                    if(refAdvice!=null){
                        qcLlContent.setBackgroundResource(R.drawable.feedback_img_bubble_white);
                        qcLlContent.setPadding(DpPxConvertUtil.dip2px(mContext, 16),
                                        DpPxConvertUtil.dip2px(mContext, 10),
                                        DpPxConvertUtil.dip2px(mContext, 16),
                                        DpPxConvertUtil.dip2px(mContext, 10));
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) qcLlContent.getLayoutParams();
                        params.leftMargin = DpPxConvertUtil.dip2px(mContext, 4);
                        qcLlContent.setLayoutParams(params);
                    }else{
                        if ("text".equals(advice.adviceContentType)|| "rich_text".equals(advice.adviceContentType)) {
                            qcLlContent.setBackgroundResource(R.drawable.feedback_img_bubble_white);
                            qcLlContent.setPadding(DpPxConvertUtil.dip2px(mContext, 16),
                                    DpPxConvertUtil.dip2px(mContext, 10),
                                    DpPxConvertUtil.dip2px(mContext, 16),
                                    DpPxConvertUtil.dip2px(mContext, 10));
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) qcLlContent.getLayoutParams();
                            params.leftMargin = DpPxConvertUtil.dip2px(mContext, 4);
                            qcLlContent.setLayoutParams(params);
                        } else if ("image".equals(advice.adviceContentType)|| "video".equals(advice.adviceContentType)) {
                            qcLlContent.setBackground(null);
                            qcLlContent.setPadding(0,0,0,0);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) qcLlContent.getLayoutParams();
                            params.leftMargin = DpPxConvertUtil.dip2px(mContext, 10);
                            qcLlContent.setLayoutParams(params);
                        }
                    }

                    if ("text".equals(advice.adviceContentType)) {
                        qcTvContent.setVisibility(View.VISIBLE);
                        setContent(advice.content, qcTvContent);
                    } else if ("image".equals(advice.adviceContentType)) {
                        qcImgContent.setVisibility(View.VISIBLE);
                        // Server images load centre-cropped with radius 4. Server videos below get
                        // the same crop and radius plus the dark mask.
                        GlideImageUtil.loadImageFromInternetCenterCropRadius(ImageUtils.getImageUrl(advice.content), qcImgContent, 4);
                    } else if ("video".equals(advice.adviceContentType)) {
                        qcLlVideo.setVisibility(View.VISIBLE);
                        qcImgVideoBg.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(ImageUtils.getImageUrl(advice.content)).transform(new CenterCrop(), new GlideRoundTransformV2(BaseApplication.getInstance().getApplicationContext(), 4), new ColorFilterTransformation(Color.parseColor("#66000000"))).into(qcImgVideoBg);
                    }else if ("rich_text".equals(advice.adviceContentType)) {
                        // Each segment becomes one line, joined by newlines with none after the
                        // last. A segment with a function other than none or empty becomes one
                        // clickable span covering all of its text, drawn with colour and underline
                        // only for redirect. Plain segments get spans only on the URLs they
                        // contain.
                        List< SuggestionConversionRichTextBean> richTexts = advice.richTexts;
                        if(richTexts!=null&&richTexts.size()>0){
                            qcTvContent.setVisibility(View.VISIBLE);
                            SpannableStringBuilder spannableString = new SpannableStringBuilder();
                            for(int i=0;i<richTexts.size();i++){
                                SpannableString spannableStr=null;
                                final SuggestionConversionRichTextBean content = richTexts.get(i);
                                if(!"none".equals(content.function)&&!TextUtils.isEmpty(content.function)){
                                    spannableStr= new SpannableString(content.content);
                                    ClickableSpan clickSpan = new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            if (onAskClickListener != null) {
                                                onAskClickListener.onAskClick(widget, advice.adviceClassifyId, content);
                                            }
                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            if("redirect".equals(content.function)){
                                                ds.setColor(Color.parseColor("#FF2899FB"));
                                                ds.setUnderlineText(true);
                                            }else{
                                                ds.setColor(Color.parseColor("#FF232323"));
                                                ds.setUnderlineText(false);
                                            }
                                        }
                                    };
                                    spannableStr.setSpan(clickSpan, 0, content.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }else{
                                    spannableStr= getContainUrlSpannableString(content.content);
                                    if(spannableStr==null){
                                        spannableStr= new SpannableString(content.content);
                                    }
                                }
                                spannableString.append(spannableStr);
                                if(i<richTexts.size()-1) {
                                    spannableString.append("\n");
                                }
                            }
                            qcTvContent.setText(spannableString);
                            // LinkMovementMethod is what routes taps on the text to the
                            // ClickableSpans.
                            qcTvContent.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                }
                // These registrations let the activity's child-click handler receive taps on the
                // quoted media and the row's own media.
                helper.addOnClickListener(R.id.qc_tv_content);
                helper.addOnClickListener(R.id.qc_img_reply);
                helper.addOnClickListener(R.id.qc_ll_reply_video);
                helper.addOnClickListener(R.id.qc_img_content);
                helper.addOnClickListener(R.id.qc_ll_video);
            } else if (itemType == 2) {
                ImageView qcImgToLogo = helper.getView(R.id.qc_img_to_logo);
                TextView qcTvContent = helper.getView(R.id.qc_tv_content);
                View qcImgLoading = helper.getView(R.id.qc_img_loading);
                View qcImgError = helper.getView(R.id.qc_img_error);
                TextView qcTvTime = helper.getView(R.id.qc_tv_time);
                qcImgLoading.setVisibility(View.GONE);
                qcImgError.setVisibility(View.GONE);
                setTime(helper, item, qcTvTime);
                loadUserIcon(qcImgToLogo);
                SuggestionConversationDetailBean advice = item.advice;
                if (advice != null) {
                    qcTvTime.setText(getTimeStr(advice.createdTime));
                    String originContent = advice.content;
                    String content = originContent;
                    // Consult text is shown unchanged. Bug, optimize and new-need text is placed
                    // into the category's format string before display.
                    if (SUGGESTION_TYPE_BUG == advice.adviceClassifyId) {
                        content = String.format(BaseApplication.getStr(R.string.user_suggest_feedback_bug_foramt), originContent);
                    } else if (SUGGESTION_TYPE_OPTIMIZE == advice.adviceClassifyId) {
                        content = String.format(BaseApplication.getStr(R.string.user_suggest_feedback_optimize_format), originContent);
                    } else if (SUGGESTION_TYPE_NEW_NEED == advice.adviceClassifyId) {
                        content = String.format(BaseApplication.getStr(R.string.user_suggest_feedback_feature_format), originContent);
                    }
                    setContent(content, qcTvContent);
                    // A null id shows the spinning loader while the message is in flight. A
                    // negative id shows the error icon used for retry. A non-negative id shows
                    // neither.
                    if (advice.id == null) {
                        qcImgLoading.setVisibility(View.VISIBLE);
                        qcImgLoading.clearAnimation();
                        qcImgLoading.startAnimation(getAnimation());
                    } else {
                        if (advice.id < 0) {
                            qcImgLoading.setVisibility(View.GONE);
                            qcImgError.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The error icon is registered for the retry tap, and the content view for the
                // long-press popup.
                helper.addOnClickListener(R.id.qc_ll_content);
                helper.addOnClickListener(R.id.qc_img_error);
                helper.addOnLongClickListener(R.id.qc_ll_content);
            } else if (itemType == 3) {
                ImageView qcImgToLogo = helper.getView(R.id.qc_img_to_logo);
                ImageView qcImgPic = helper.getView(R.id.qc_img_pic);
                View qcImgLoading = helper.getView(R.id.qc_img_loading);
                View qcImgError = helper.getView(R.id.qc_img_error);
                TextView qcTvTime = helper.getView(R.id.qc_tv_time);
                loadUserIcon(qcImgToLogo);
                setTime(helper, item, qcTvTime);
                qcImgLoading.setVisibility(View.GONE);
                qcImgError.setVisibility(View.GONE);
                SuggestionConversationDetailBean advice = item.advice;
                if (advice != null) {
                    qcTvTime.setText(getTimeStr(advice.createdTime));
                    // While pending, the image loads from content, which is still the local path,
                    // with the dark mask over it. Once an id is set it loads without the mask, and
                    // a negative id also shows the error icon.
                    if (advice.id == null) {
                        qcImgLoading.setVisibility(View.VISIBLE);
                        qcImgLoading.clearAnimation();
                        qcImgLoading.startAnimation(getAnimation());
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(ImageUtils.getImageUrl(advice.content)).transform(new CenterCrop(), new GlideRoundTransformV2(BaseApplication.getInstance().getApplicationContext(), 4), new ColorFilterTransformation(Color.parseColor("#66000000"))).into(qcImgPic);
                    } else {
                        if (advice.id < 0) {
                            qcImgLoading.setVisibility(View.GONE);
                            qcImgError.setVisibility(View.VISIBLE);
                        }
                        GlideImageUtil.loadImageFromInternetCenterCropRadius(ImageUtils.getImageUrl(advice.content), qcImgPic, 4);
                    }
                    // These registrations happen only when the row has advice, so a row without
                    // advice gets no taps.
                    helper.addOnClickListener(R.id.qc_img_error);
                    helper.addOnClickListener(R.id.qc_img_pic);
                    helper.addOnLongClickListener(R.id.qc_img_pic);
                }
            } else if (itemType == 4) {
                ImageView qcImgToLogo = helper.getView(R.id.qc_img_to_logo);
                ImageView qcImgVideoBg = helper.getView(R.id.qc_img_video_bg);
                View qcImgLoading = helper.getView(R.id.qc_img_loading);
                View qcImgError = helper.getView(R.id.qc_img_error);
                TextView qcTvTime = helper.getView(R.id.qc_tv_time);
                View qcImgPlay = helper.getView(R.id.qc_img_play);
                loadUserIcon(qcImgToLogo);
                setTime(helper, item, qcTvTime);
                qcImgLoading.setVisibility(View.GONE);
                qcImgError.setVisibility(View.GONE);
                // The play icon shows only for rows with a non-negative id. Pending rows show the
                // loader and failed rows show the error icon.
                qcImgPlay.setVisibility(View.GONE);
                SuggestionConversationDetailBean advice2 = item.advice;
                if (advice2 != null) {
                    qcTvTime.setText(getTimeStr(advice2.createdTime));
                    if (advice2.id == null) {
                        qcImgLoading.setVisibility(View.VISIBLE);
                        qcImgPlay.setVisibility(View.GONE);
                        qcImgLoading.clearAnimation();
                        qcImgLoading.startAnimation(getAnimation());
                    } else {
                        if (advice2.id < 0) {
                            qcImgLoading.setVisibility(View.GONE);
                            qcImgError.setVisibility(View.VISIBLE);
                        } else {
                            qcImgLoading.setVisibility(View.GONE);
                            qcImgPlay.setVisibility(View.VISIBLE);
                        }
                    }
                    // The thumbnail is the frame at time 0, read off the main thread with
                    // FFmpegMediaMetadataRetriever from content, which is a local path before
                    // posting and a relative path after. Any failure yields a null bitmap, and the
                    // retriever is released whenever it was created.
                    new AsyncTask<Void,Bitmap, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(Void... voids) {
                            Bitmap bitmap=null;
                            FFmpegMediaMetadataRetriever media = null;
                            try {
                                media = new FFmpegMediaMetadataRetriever();
                                media.setDataSource(ImageUtils.getImageUrl(advice2.content));
                                bitmap = media.getFrameAtTime(0);
                            }catch (Exception e){
                            } finally {
                                if (media != null) {
                                    try {
                                        media.release();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            return bitmap;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            // A frame arriving after the holder was rebound to another row is
                            // dropped. Only a usable bitmap is passed to Glide. It gets the same
                            // crop, 4-radius corners and dark mask as other video thumbnails.
                            int pos = helper.getBindingAdapterPosition();
                            if (pos == RecyclerView.NO_POSITION || getItem(pos) != item) {
                                return;
                            }
                            if(bitmap!=null&&!bitmap.isRecycled()&&bitmap.getWidth()>0&&bitmap.getHeight()>0){
                                Glide.with(mContext).load(bitmap).transform(new CenterCrop(), new GlideRoundTransformV2(BaseApplication.getInstance().getApplicationContext(), 4), new ColorFilterTransformation(Color.parseColor("#66000000"))).into(qcImgVideoBg);
                            }
                        }
                    }.execute();
                }
                helper.addOnClickListener(R.id.qc_img_error);
                helper.addOnClickListener(R.id.qc_fl_video);
                helper.addOnLongClickListener(R.id.qc_fl_video);
            }
        }

        /**
         * Uses the stored avatar URL when there is one. Otherwise gender in the stored login JSON
         * picks the image: "1" boy, "0" girl, and any other value sets nothing. The boy image is
         * also used when there is no JSON or when it parses to null.
         */
        private void loadUserIcon(ImageView qcImgToLogo) {
            String image = UserInfoPref.getInstance().getUserImage();
            if (!TextUtils.isEmpty(image)) {
                GlideImageUtil.loadImageFromIntenetCircle(ImageUtils.getImageUrl(image), qcImgToLogo);
            } else {
                String userMessage = UserInfoPref.getInstance().getUserMessage();
                if (!TextUtils.isEmpty(userMessage)) {
                    LoginMessage loginMessage = GsonUtils.getInstance().getGson().fromJson(userMessage, new TypeToken< LoginMessage>() {
                    }.getType());
                    if (loginMessage != null) {
                        if ("1".equals(loginMessage.getGender())) {
                            qcImgToLogo.setImageResource(R.drawable.uc_avatar_boy);
                        } else if ("0".equals(loginMessage.getGender())) {
                            qcImgToLogo.setImageResource(R.drawable.uc_avatar_girl);
                        }
                    } else {
                        qcImgToLogo.setImageResource(R.drawable.uc_avatar_boy);
                    }
                } else {
                    qcImgToLogo.setImageResource(R.drawable.uc_avatar_boy);
                }
            }
        }

        /**
         * Shows the time header on the first row. On later rows it shows only when createdTime
         * is more than 60 seconds after the previous row's. The yyyyMMddHHmmss values are read
         * as times before they are compared.
         */
        private void setTime(BaseViewHolder helper, SuggestionConversationBean item, TextView qcTvFromTime) {
            int position = helper.getBindingAdapterPosition();
            // Position 0 always shows the header. NO_POSITION, which is negative, leaves
            // visibility unchanged.
            if (position == 0) {
                qcTvFromTime.setVisibility(View.VISIBLE);
            } else if (position > 0) {
                SuggestionConversationBean itemOne = getItem(position - 1);
                if (itemOne != null && itemOne.advice != null && item.advice != null) {
                    long createdTime1 = StringUtils.parseLong(itemOne.advice.createdTime);
                    long createdTime2 = StringUtils.parseLong(item.advice.createdTime);
                    // If either time parses to 0, visibility stays as the reused holder had it.
                    // Example: rows at 12:00:30 and 12:01:20 are 50 s apart, so the header hides;
                    // 12:00:30 and 12:01:40 are 70 s apart, so it shows.
                    if (createdTime1 != 0 && createdTime2 != 0) {
                        DateTime time1 = DateUtils.transformYYYYMMddHHmm2Date(createdTime1);
                        DateTime time2 = DateUtils.transformYYYYMMddHHmm2Date(createdTime2);
                        if (time2.getMillis() - time1.getMillis() > 60 * 1000L) {
                            qcTvFromTime.setVisibility(View.VISIBLE);
                        } else {
                            qcTvFromTime.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        /**
         * Today returns HH:mm. When getIntervalDay reports a gap of exactly one day, the yesterday
         * format is followed by HH:mm. Earlier days use MM/dd, weekday and time. A day after today
         * returns an empty string.
         */
        private String getTimeStr(String createdTime) {
            String timeStr = "";
            DateTime time = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(createdTime));
            if (DateUtils.isToday(time)) {
                timeStr = time.toString("HH:mm");
            } else {
                DateTime timesTart = time.withTimeAtStartOfDay();
                DateTime nowTimeStart = DateTime.now().withTimeAtStartOfDay();
                if (timesTart.isBefore(nowTimeStart)) {
                    if (Math.abs(Utils.getIntervalDay(timesTart, nowTimeStart)) == 1) {
                        timeStr = BaseApplication.getStr(R.string.user_suggest_yesterday_format) + time.toString("HH:mm");
                    } else {
                        timeStr = time.toString("MM/dd EEE HH:mm");
                    }
                }
            }
            return timeStr;
        }

        public void setOnAskClickListener(OnAskClickListener onAskClickListener) {
            this.onAskClickListener = onAskClickListener;
        }

        interface OnAskClickListener {
            void onAskClick(View v, int adviceClassifyId, SuggestionConversionRichTextBean richTextBean);
        }

        @Override
        public void addData(SuggestionConversationBean data) {
            super.addData(data);
            if (getRecyclerView() != null) {
                getRecyclerView().post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted so that the scroll runs after the appended row is laid out.
                        // getData().size() is the footer's position.
                        getRecyclerView().smoothScrollToPosition(getData().size());
                    }
                });
            }
        }

        @Override
        public void addData(Collection< ? extends SuggestionConversationBean> newData) {
            super.addData(newData);
            if (getRecyclerView() != null) {
                getRecyclerView().post(new Runnable() {
                    @Override
                    public void run() {
                        getRecyclerView().smoothScrollToPosition(getData().size());
                    }
                });
            }
        }

        private Animation getAnimation() {
            // Two full turns about the view's centre per 1.2 s, which is 600° per second at
            // constant speed, repeating until cleared. Each bind gets a new instance after
            // clearAnimation.
            Animation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setFillAfter(true);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setDuration(1200);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setRepeatMode(Animation.RESTART);
            return rotate;
        }

        // 提取文本中的链接
        private List<String> filterSpecialStr(String content) {
            // Returns every match in the order found, duplicates included. The pattern is compiled
            // on each call.
            List<String> specialStr = new ArrayList< >();
            Matcher m = Pattern.compile(REGEX).matcher(content);
            while (m.find()) {
                specialStr.add(m.group());
            }
            return specialStr;
        }

        private void setContent(String content, TextView textView) {
            // Empty content returns early, so the TextView keeps whatever text it showed before.
            if (TextUtils.isEmpty(content) || textView == null) {
                return;
            }
            SpannableString spannableString = getContainUrlSpannableString(content);
            if (spannableString != null) {
                textView.setText(spannableString);
                textView.setMovementMethod(LinkMovementMethod.getInstance());// 开始响应点击事件
            } else {
                textView.setText(content);
            }
        }

        private SpannableString getContainUrlSpannableString(String content) {
            // Returns null when no URL is found, which callers take as plain text. Each span
            // starts at content.indexOf(url), the first occurrence of that text, so a URL matched
            // twice gets both of its spans at that first position.
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            List<String> specialStr = filterSpecialStr(content);
            if (specialStr.size() > 0) {
                final SpannableString spannableString = new SpannableString(content);
                for (final String url : specialStr) {
                    ClickableSpan clickSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // A tap opens the URL in the /util/load_url route with WHITE_STYPE
                            // set, the same extra LoadUrlActivity gets for redirect segments.
                            ARouter.getInstance().build("/util/load_url")
                                    .withString("url", url)
                                    .withBoolean("WHITE_STYPE", true)
                                    .navigation();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#FF2899FB"));
                            ds.setUnderlineText(true);
                        }
                    };
                    spannableString.setSpan(clickSpan, content.indexOf(url), content.indexOf(url) + url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
               return spannableString;
            }
            return null;
        }
    }

    private static class RefreshConversationRunnable implements Runnable {
        //弱引用进行操作，防止内存泄露
        WeakReference<SuggestionActivityNew> weakReference = null;

        public RefreshConversationRunnable(SuggestionActivityNew activity) {
            this.weakReference = new WeakReference< >(activity);
        }

        @Override
        public void run() {
            // Once the activity is no longer reachable, run returns without reposting, which ends
            // the polling loop.
            SuggestionActivityNew activity = weakReference.get();
            if (activity == null) {
                return;
            }
            activity.getLatestAdviceReplyList();
            // The next poll is scheduled 30 seconds after this one is sent, not after its response
            // arrives.
            activity.mUiHandler.postDelayed(this, REFRESH_DURATION);
        }
    }

    /**
     * The typed text as a new user message in the chosen category, shown at once with a null id
     * (in flight) and sent to the server.
     */
    private void sendTextMsg(String content) {
        SuggestionConversationDetailBean advice = new SuggestionConversationDetailBean();
        advice.adviceContentType = "text";
        advice.adviceClassifyId = mSuggestionType;
        advice.chatBelongType = "user";
        advice.content = content;
        advice.createdTime = DateTime.now().toString("yyyyMMddHHmmss");
        SuggestionConversationBean data = new SuggestionConversationBean();
        data.advice = advice;
        data.type = ConversationAdapter.TYPE_TO_TEXT;
        mAdapter.addData(data);
        // The key is the row's toString taken right after the row is added, before any id is
        // written to it.
        addUserAdvice(data.toString(), mSuggestionType, "text", content);
    }

    private void retrySendTextMsg(String cacheKey, int adviceClassifyId, String content) {
        // Reuses the existing row's key, so the answer updates that row instead of adding a new
        // one.
        addUserAdvice(cacheKey, adviceClassifyId, "text", content);
    }

    private void updateMsgStatus(String cacheKey, Long id, String content) {
        try {
            // Applied 300 ms later on mUiHandler. It scans user rows from the top and updates the
            // first whose toString equals cacheKey. For video rows a non-empty content also
            // replaces the stored path. setData then rebinds that row. When no row matches,
            // nothing changes.
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(cacheKey) && mAdapter != null && mAdapter.getData().size() > 0) {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            SuggestionConversationBean data = mAdapter.getData().get(i);
                            if (data == null) {
                                continue;
                            }
                            SuggestionConversationDetailBean suggestionConversationDetailBean = data.advice;
                            if (suggestionConversationDetailBean == null) {
                                continue;
                            }
                            if (!"user".equals(suggestionConversationDetailBean.chatBelongType)) {
                                continue;
                            }
                            if (data.toString().equals(cacheKey)) {
                                suggestionConversationDetailBean.id = id;
                                if ("video".equals(suggestionConversationDetailBean.adviceContentType)) {
                                    if (!TextUtils.isEmpty(content)) {
                                        suggestionConversationDetailBean.content = content;
                                    }
                                }
                                mAdapter.setData(i, data);
                                break;
                            }
                        }
                    }
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ObservableUpload(String originPath, boolean isImage, String cacheKey, int typeId) {
        List< UploadFileBean> uploadFileBeans = new ArrayList< >(1);
        UploadFileBean uploadFileBean = new UploadFileBean();
        // isImage selects one of two file-type codes for the uploader, and later the images or
        // videos folder and the content type posted to the server.
        uploadFileBean.setFileType(isImage ? "26" : "27");
        LogUtils.d("sgx: originPath: " + originPath);
        uploadFileBean.setFilePath(originPath);
        uploadFileBeans.add(uploadFileBean);
        Observable.create(new Observable.OnSubscribe< String>() {
            @Override
            public void call(Subscriber< ? super String> subscriber) {
                OSSUpload(uploadFileBeans, subscriber);
            }
        }).subscribeOn(BaseApplication.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber< String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                updateMsgStatus(cacheKey, -2L, null);
            }

            @Override
            public void onNext(String dir) {
                // The uploaded path is turned into a relative path under the matching folder and
                // then posted. This is why media rows post a path rather than a local file.
                addUserAdvice(cacheKey, typeId, isImage ? "image" : "video",
                        StringUtils.getOSSRelativePath(isImage ? "livelihood/qa/images" : "livelihood/qa/videos", dir));
            }
        });
    }

    /**
     * Bridges the uploader's callbacks to the Subscriber. Success emits the first returned path
     * and completes; an empty or null path list and uploadFail both emit an error. Progress is
     * ignored. Only one file is sent per call, so the first path is the only one.
     */
    private void OSSUpload(List< UploadFileBean> uploadFileBeans, final Subscriber< ? super String> subscriber) {
        OssUploadUtil.uploadPic(context, uploadFileBeans, "", new OssService.UploadCallBackListener() {
            @Override
            public void uploadProgres(long progressProgress, long totalProgress) {
            }

            @Override
            public void uploadSuccess(List< String> filePaths, List< OssCallBackBean> ossCallBackBeans) {
                LogUtils.d("sgx uploadSuccess: " + filePaths);
                if (filePaths != null && filePaths.size() > 0) {
                    subscriber.onNext(filePaths.get(0));
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Exception("上传失败"));
                }
            }

            @Override
            public void uploadFail() {
                subscriber.onError(new Exception("上传失败"));
            }
        });
    }

    /**
     * Collects every image in the conversation, each row's quoted image before its own. Opens the
     * browser at the last image the tapped row added, or at its quoted image when that was tapped.
     * If that row added none, choosePos points at the image before it, or is -1 when no image came
     * earlier.
     */
    private void toImagePreview(int position) {
        SuggestionConversationBean conversationBean = mAdapter.getItem(position);
        ArrayList<PicUpload> picUploadData = new ArrayList< >();
        int choosePos = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            SuggestionConversationBean data = mAdapter.getItem(i);
            if (data != null) {
                SuggestionConversationDetailBean refAdvice = data.refAdvice;
                SuggestionConversationDetailBean advice = data.advice;
                if(refAdvice!=null&&"image".equals(refAdvice.adviceContentType)){
                    PicUpload picUpload = new PicUpload();
                    picUpload.setPicName(ImageUtils.getImageUrl(refAdvice.content));
                    picUploadData.add(picUpload);
                }
                if ((advice != null&&"image".equals(advice.adviceContentType))) {
                    PicUpload picUpload = new PicUpload();
                    picUpload.setPicName(ImageUtils.getImageUrl(advice.content));
                    picUploadData.add(picUpload);
                }
                // Example: row 0 has an image, and row 1 has a quoted image and its own image. The
                // list is [row0, row1 quote, row1]. Tapping row 1's own image gives choosePos 2,
                // and tapping its quote lowers it to 1.
                if (data == conversationBean) {
                    choosePos = picUploadData.size() - 1;
                    if (mPreviewQuotedImage && refAdvice != null && "image".equals(refAdvice.adviceContentType)
                            && advice != null && "image".equals(advice.adviceContentType)) {
                        choosePos--;
                    }
                }
            }

        }
        Bundle bundle = new Bundle();
        // The browser receives the full list, the start index and KEY_SHARE set to true, through
        // the /util/image_browse_new route.
        bundle.putParcelableArrayList("image_list", picUploadData);
        bundle.putInt("choose_pos", choosePos);
        bundle.putBoolean("KEY_SHARE", true);
        ARouter.getInstance().build("/util/image_browse_new").with(bundle).navigation();
    }

    /**
     * Same collection rule as toImagePreview, for videos. Opens at the last video the tapped row
     * added.
     */
    private void toVideoPreview(int position) {
        SuggestionConversationBean conversationBean = mAdapter.getItem(position);
        ArrayList<VideoSpanItemBean> videoItems = new ArrayList< >();
        int choosePos = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            SuggestionConversationBean data = mAdapter.getItem(i);
            if (data != null) {
                SuggestionConversationDetailBean refAdvice = data.refAdvice;
                SuggestionConversationDetailBean advice = data.advice;
                if(refAdvice!=null&&"video".equals(refAdvice.adviceContentType)){
                    // Each entry passes the same URL twice to VideoSpanItemBean, for the quoted
                    // video and then for the row's own video.
                    videoItems.add(new VideoSpanItemBean(ImageUtils.getImageUrl(refAdvice.content), ImageUtils.getImageUrl(refAdvice.content)));
                }
                if (advice != null&&"video".equals(advice.adviceContentType)) {
                    videoItems.add(new VideoSpanItemBean(ImageUtils.getImageUrl(advice.content), ImageUtils.getImageUrl(advice.content)));
                }
                if (data == conversationBean) {
                    choosePos = videoItems.size() - 1;
                }
            }
        }
        // Opens the player on the full list, starting at choosePos.
        Intent itent = IjkVideoActivity.newIntent(context, videoItems, choosePos, false);
        IjkVideoActivity.start(context, itent);
    }

    private ConversationPopupWindow mConversationPopupWindow;
    /**
     * True only while the quoted-image tap's call to toImagePreview runs.
     */
    private boolean mPreviewQuotedImage;

    /**
     * Sends the guide dialog's choice as isJoinVote. A server failure shows its message and a
     * network error shows the throwable's message. No local state changes either way.
     */
    private void voteState(boolean isChoose) {
        Map<String, Object> params = new HashMap< >(1);
        params.put("isJoinVote", isChoose);
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .updateIsJoinVote(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber< BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (!baseResult.isSuccessful()) {
                            ToastUtils.showCenter(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.showCenter(throwable.getMessage());
                    }
                });

    }

    private void delUserAdvice(long replyId) {
        Map<String, Object> map = new HashMap< >(1);
        map.put("id", replyId);
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .delUserAdvice(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber< BaseResult>() {

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.isSuccessful()) {
                            // The position is looked up when the response arrives, not when the
                            // request was made, so rows added or removed in between do not shift
                            // the target. An id that is not found removes nothing.
                            int position = getMsgPositionById(replyId);
                            if (position >= 0 && position < mAdapter.getData().size()) {
                                mAdapter.remove(position);
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private int getMsgPositionById(long id) {
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                SuggestionConversationBean conversationBean = mAdapter.getItem(i);
                if (conversationBean != null) {
                    SuggestionConversationDetailBean data = conversationBean.advice;
                    SuggestionConversationDetailBean replyData = conversationBean.refAdvice;
                    // id is a primitive long, so == unboxes data.id and compares values. The null
                    // check must come first, because unboxing a null Long throws. A row matches on
                    // either its own id or its quoted id.
                    if (data != null && data.id != null && data.id == id) {
                        return i;
                    }
                    if (replyData != null && replyData.id != null && replyData.id == id) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    private void getLatestAdviceReplyList() {
        // Polling asks for rows newer than the last row's createdTime. With an empty list, or a
        // last row without a time, it returns without a request.
        String lastChatTime = getLastChatTime();
        if (TextUtils.isEmpty(lastChatTime)) {
            return;
        }
        Map< String, Object> map = new HashMap< >(1);
        map.put("lastChatTime", lastChatTime);
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getLatestAdviceReplyList(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber< BaseResult<SuggestionConversationListBean>>() {
                    @Override
                    public void onNext(BaseResult<SuggestionConversationListBean> baseResult) {
                        if (baseResult.isSuccessful() && baseResult.getData() != null) {
                            List< SuggestionConversationBean> adviceChatList = baseResult.getData().adviceChatList;
                            if (adviceChatList != null && adviceChatList.size() > 0) {
                                //过滤无效数据
                                filterInvalidateData(adviceChatList);
                                // New rows are filtered, typed and appended through the scrolling
                                // override, so each poll that brings rows moves the list to the
                                // bottom.
                                if (adviceChatList.size() > 0) {
                                    //内部接口找到消息为两侧
                                    buildSuggestionConversationListBean(baseResult.getData().adviceChatList);
                                    //设置数据
                                    mAdapter.addData(baseResult.getData().adviceChatList);
                                }

                            }
                        } else {
                            ToastUtils.showCenter(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private String getLastChatTime() {
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            SuggestionConversationBean lastConversation = mAdapter.getItem(mAdapter.getData().size() - 1);
            // The last row's own time is preferred over its quoted time. The empty string returned
            // when neither exists is what getLatestAdviceReplyList treats as no request.
            if (lastConversation != null && lastConversation.advice != null) {
                return lastConversation.advice.createdTime;
            }else if (lastConversation != null && lastConversation.refAdvice != null) {
                return lastConversation.refAdvice.createdTime;
            }
        }
        return "";
    }

    @Subscribe
    public void onEvent(String event) {
        // The clear-record event empties the list. Later polls then find no last time and return
        // early until new rows are added.
        if ("EVENT_KEY_CLEAR_ADVICE_RECORD".equals(event)) {
            if (mAdapter != null) {
                mAdapter.setNewData(null);
            }
        }
    }
}
