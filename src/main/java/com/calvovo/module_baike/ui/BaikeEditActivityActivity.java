/*
 * Screen for adding a new social-activity entry or editing an existing one, with a name, a start
 * date, a description of up to 1000 characters shown as a countdown, and up to four photos. An
 * intent extra picks the mode, and in edit mode a clone of the incoming item is kept as the
 * baseline for change checks. Saving splits the photos into those already on the server and local
 * files, uploads the local ones off the main thread, and merges both path lists into mImageUrl.
 * addOrModify then sends an add or update request and posts a refresh event. Leaving with unsaved
 * edits opens a save, discard or cancel dialog. EventBus registration in setUpDatas is paired with
 * unregistration in onDestroy.
 */
package com.calvovo.module_baike.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.PictureBean;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.widget.DragViewGroup;
import com.calvovo.lib_qccommon.widget.dialog.ModifyConfirmDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.bean.ActivityInfoBean;
import com.calvovo.module_baike.bean.BaseWikiBean;
import com.calvovo.module_baike.net.BaikeAPIService;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Registered with ARouter under this path so other modules can open the screen by route instead of
 * by class; an entry to edit arrives as the KEY_WIKI_ITEM_DATA extra.
 */
@Route(path = "/baike/activity_edit")
public class BaikeEditActivityActivity extends BaseTitleActivity {
    /**
     * Upper bound on photos per entry: it caps the picker's selection count and truncates lists in
     * addImages.
     */
    private static final int MAX_IMAGE_SIZE = 4;
    /**
     * Result codes dispatched in onActivityResult; only REQUEST_CODE_PICK_IMAGE is started from
     * this class, by startPickPictureForm.
     */
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_CLIPIMGAGE = 2;
    private static final int REQUEST_CODE_PICK_IMAGE = 3;
    private TextView mQcTvWordLeft;
    private DragViewGroup mDragViewGroup;
    private EditText mQcEtName;
    private EditText mQcEtDesc;
    private TextView mQcTvTime;
    /**
     * Start date as yyyyMMdd, the form sent as startDate and compared with the stored startDate;
     * set at load in edit mode and on each date confirm.
     */
    private String mBeginStr;
    /**
     * Date the picker dialog opens on: today at midnight when adding, the stored start date when
     * editing.
     */
    private DateTime mBeginDateTime;
   /**
    * Entry passed in for editing; addOrModify writes the form values into its items before
    * deciding whether to send an update.
    */
   private BaseWikiBean<ActivityInfoBean> mCacheBaseWikiBean;
    /**
     * True when the screen opened with an existing entry; it switches save between update and add
     * and enables delete and change detection.
     */
    private boolean mIsEdit;
    private IDialogObjectApi mBeginDialog;
    private LitPgNoticeApi mNoticeDialog;
    private ModifyConfirmDialog modifyConfirmDialog;
    /**
     * Photo paths sent to the server; replaced wholesale just before addOrModify, either from
     * mResults directly or from the upload result.
     */
    private List<String> mImageUrl = new ArrayList<>();
    private boolean mIsChoosePic;
    /**
     * Accumulator shared by the save path and OSSUpload: cleared before each save, filled first
     * with kept server paths, then appended with newly uploaded paths, so the emitted list has the
     * kept photos ahead of the new ones.
     */
    private List<String> mResults = new ArrayList<>();
   /**
    * Clone of the entry taken at load and never edited, used as the baseline by isChanged and by
    * isModify in addOrModify.
    */
   private ActivityInfoBean mTempActivityInfoBean;

    @Override
    protected void setUpViews() {
        title.setBackgroundColor(Color.WHITE);
        mTitle.setTextColor(Color.parseColor("#FF29282B"));
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(Color.parseColor("#FF4BA2F3"));
        rightText.setText(BaseApplication.getStr(R.string.importantDay_save));
        back.setImageResource(R.drawable.btn_back__black_selector);
        // Posted to the UI handler, so the light status bar is applied on a later pass of the
        // message queue rather than inline.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });
        mQcTvTime = (TextView) findViewById(R.id.qc_tv_time);
        mQcEtName = (EditText) findViewById(R.id.qc_et_name);
        mQcEtDesc = (EditText) findViewById(R.id.qc_et_desc);
        mQcTvWordLeft = (TextView) findViewById(R.id.qc_tv_word_left);
        mDragViewGroup = (DragViewGroup) findViewById(R.id.mDragViewGroup);

    }

    @Override
    protected void setUpDatas() {
        // Registration here is undone in onDestroy; it lets deleteImageCallBack receive
        // PictureBean events.
        EventBus.getDefault().register(this);
        Serializable wikiItemData = getIntent().getSerializableExtra("KEY_WIKI_ITEM_DATA");
        //添加
        if (wikiItemData == null) {
            mTitle.setText(BaseApplication.getStr(R.string.myProfile_addSocialActivities));
            mIsEdit = false;
            mBeginDateTime = DateTime.now().withTimeAtStartOfDay();
        } else {
            //编辑
            mTitle.setText(BaseApplication.getStr(R.string.android_myProfile_editSociaActivities));
            // In edit mode the save view loses its text and shows an icon instead, but keeps its
            // save click handler; rightTextOther becomes visible and opens the delete prompt.
            rightText.setText("");
            rightTextOther.setVisibility(View.VISIBLE);
            rightText.setPadding(0, 0, 0, 0);
            rightText.setBackgroundResource(R.drawable.wiki_icon_collection_nor);
            rightTextOther.setBackgroundResource(R.drawable.wiki_icon_share_nor);
            mIsEdit = true;
            mCacheBaseWikiBean = (BaseWikiBean<ActivityInfoBean>) wikiItemData;
            // The clone is taken before any field is filled, so later writes into
            // mCacheBaseWikiBean.items leave this baseline intact.
            mTempActivityInfoBean = mCacheBaseWikiBean.items.clone();
            mQcEtName.setText(mTempActivityInfoBean.name);
            mQcEtName.setSelection(mQcEtName.getText().toString().length());
            // The stored date is parsed with the yyyyMMdd pattern and kept in both forms: yyyyMMdd
            // for sending and comparing, yyyy/MM/dd for display.
            mBeginDateTime = DateTime.parse(mTempActivityInfoBean.startDate, DateTimeFormat.forPattern("yyyyMMdd")).withTimeAtStartOfDay();
            mBeginStr = mBeginDateTime.toString("yyyyMMdd");
            mQcTvTime.setText(mBeginDateTime.toString("yyyy/MM/dd"));
            if (!TextUtils.isEmpty(mTempActivityInfoBean.description)) {
                mQcEtDesc.setText(mTempActivityInfoBean.description);
                // Remaining-character count: a stored 120-character description shows 880.
                mQcTvWordLeft.setText(String.valueOf(1000 - mTempActivityInfoBean.description.length()));
            }
            List<String> photos = mTempActivityInfoBean.photos;
            if (photos != null && photos.size() > 0) {
                List<PicUpload> tempPicList = new ArrayList<>();
                for (String str : photos) {
                    PicUpload upload = new PicUpload();
                    // Relative server paths get the configured file base prepended so they can be
                    // loaded and recognised as remote on save; any other string is used as is.
                    if (str.startsWith("livelihood/encyclopedias")) {//服务器上的分享图片
                        upload.setPicName(Constant.systemConfig.getOssFilePath() + str);
                    } else {
                        upload.setPicName(str);
                    }
                    tempPicList.add(upload);
                }
                // Goes through addImages, so more than four stored photos are cut to the first
                // four.
                addImages(tempPicList);
            }


        }


    }

    @Override
    protected void setListenner() {
        // Keeps the counter in step with every edit; 1000 minus the current length, recomputed
        // from the full text each time.
        mQcEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mQcTvWordLeft.setText(String.valueOf(1000 - mQcEtDesc.getText().toString().length()));
            }
        });
        findViewById(R.id.qc_ll_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBeginDialog();
            }
        });
        // A null picUpload is the add tile: the picker opens, allowed only the slots still free. A
        // real tile opens the image browser at that position with the current list.
        mDragViewGroup.setOnclickListener(new DragViewGroup.OnClickListener() {
            @Override
            public void onClick(View v, int position, PicUpload picUpload) {
                if (picUpload == null) {
                    int dataCount = mDragViewGroup.getDataCount();
                    startPickPictureForm(dataCount);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("choose_pos", position);
                    // The browser receives the full current list plus the tapped index.
                    bundle.putParcelableArrayList("image_list", (ArrayList) mDragViewGroup.getDatas());
                    ARouter.getInstance().build("/util/image_browse")
                            .with(bundle)
                            .navigation(context, 9);

                }


            }
        });
        // The title back arrow follows the same rule as the system back button in onBackPressed.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChanged()) {
                    showDialog();
                } else {
                    finish();
                }


            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validation gates the whole save; on failure a toast is shown and nothing is
                // uploaded or sent.
                if (canSaveOrModify()) {
                    List<PicUpload> checkPicList = mDragViewGroup.getDatas();
                    List<String> uploadPicList = new ArrayList<>();
                    // Cleared first because OSSUpload appends to this same list and emits it as
                    // the complete photo list.
                    mResults.clear();
                    for (PicUpload bean : checkPicList) {
                        String imageUrl = ImageUtils.getImageUrl(bean.getPicName());
                        // A path whose resolved URL does not start with http is treated as a local
                        // file that must be uploaded; a remote one has the file base stripped back
                        // to its relative server path.
                        if (!(imageUrl.startsWith("http"))) {
                            uploadPicList.add(bean.getPicName());
                        } else {
                            mResults.add(bean.getPicName().replace(Constant.systemConfig.getOssFilePath(), ""));
                        }
                    }
                    // With any local file present, the upload's callback finishes the save;
                    // otherwise the kept server paths become the final list and the request goes
                    // out at once.
                    if (uploadPicList.size() > 0) {
                        ObservableUpload(uploadPicList);
                    } else {
                        mImageUrl.clear();
                        mImageUrl.addAll(mResults);
                        addOrModify();
                    }
                }
            }
        });
        rightTextOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete is offered only for an existing entry, since an add has no id to delete.
                if (mIsEdit) {
                    showDeleteNoticeDialog();
                }

            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_baike_edit_activity;
    }


    /**
     * The dialog is built and wired once, then reused; each call reopens it on mBeginDateTime.
     */
    private void showBeginDialog() {
        if (mBeginDialog == null) {
            mBeginDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FILTER_TIME_DATE_NORMAL);
            mBeginDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick(List<ParseData> parseDataList) {
                    // Only the first parsed element is used; it becomes midnight of the chosen
                    // day, is shown as yyyy/MM/dd and is stored in mBeginStr as yyyyMMdd.
                    ParseData parseData = parseDataList.get(0);
                    DateTime beginDateTime = new DateTime(parseData.getYear(), parseData.getMonth(), parseData.getDay(), 0, 0);
                    mQcTvTime.setText(beginDateTime.toString("yyyy/MM/dd"));
                    mBeginStr = beginDateTime.toString("yyyyMMdd");
                    mBeginDialog.onDismiss();
                }

                @Override
                public void onCancel() {

                }
            });
            mBeginDialog.setTitle(BaseApplication.getStr(R.string.myProfile_addSocialActivities_activityTime));
        }
        // Selectable range runs from the first day of 1900 up to today at midnight, so no future
        // date can be picked.
        DateTime start = new DateTime(1900, 1, 1, 9, 9);
        DateTime end = DateTime.now().withTimeAtStartOfDay();
        mBeginDialog.onShow(new IDateTimeBean(mBeginDateTime, start, end));
    }


    /**
     * 开启图库选择器页面
     *
     * @param size 已经选择的图片数量
     */
    private void startPickPictureForm(int size) {
        Intent intent = new Intent(context, ImagesSelectorActivity.class);
        // 最大图片选择数量
        intent.putExtra("selector_max_image_number", MAX_IMAGE_SIZE - size);
        // 最小提示
        int minNum = 100 * 1000;
        // Passed to the selector as its minimum-size value, 100 * 1000.
        intent.putExtra("selector_min_image_size", minNum);
        // 是否显示相机选项
        intent.putExtra("selector_show_camera", true);
        // 默认已选中的图片
        ArrayList<String> selectedUrls = null;
        // Null here means no images start out selected.
        intent.putStringArrayListExtra("selector_initial_selected_list", selectedUrls);

        startActivityForResult(intent,
                REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below relies on RESULT_OK; cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_ALBUM) {
            // Only the first chosen path is forwarded to the clip screen, whose result comes back
            // as REQUEST_CODE_CLIPIMGAGE.
            ArrayList<String> paths = data.getStringArrayListExtra("selector_results");
            if (paths != null && paths.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("image_list", paths.get(0));
                ARouter.getInstance().build("/mine/imageclip").with(bundle).navigation(context, REQUEST_CODE_CLIPIMGAGE, null);
            }
        } else if (requestCode == REQUEST_CODE_CLIPIMGAGE) {
            // The clip result is read from a fixed file path rather than from the intent; when
            // that file exists mIsChoosePic is set, which isChanged falls back to.
            File file = new File(Constant.USER_HEADER_IMAGEPATH);
            if (file.exists()) {
                mIsChoosePic = true;
                BitmapUtil.decodeFile(Constant.USER_HEADER_IMAGEPATH, DpPxConvertUtil.dip2px(context, 100.0F), DpPxConvertUtil.dip2px(context, 100.0F));


            }


        } else if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Each picked path becomes a PicUpload holding the local path, which the save
                    // step later detects as needing upload.
                    List<String> pictures = data.getStringArrayListExtra("selector_results");
                    if (pictures != null && pictures.size() > 0) {
                        List<PicUpload> tempPicList = new ArrayList<>();
                        for (String str : pictures) {
                            PicUpload upload = new PicUpload();
                            upload.setPicName(str);
                            tempPicList.add(upload);
                        }
                        addImages(tempPicList);


                    }
                }
            }
        }

    }

    /**
     * 显示图片
     */
    private void addImages(List<PicUpload> pictures) {
        // Null or empty input is ignored; otherwise at most four pictures are passed on, e.g. six
        // yield the first four.
        if (pictures != null && pictures.size() != 0) {
            if (pictures.size() > MAX_IMAGE_SIZE) {
                pictures = pictures.subList(0, MAX_IMAGE_SIZE);
            }
            mDragViewGroup.addData(pictures);

        }
    }

    /**
     * Final step of every save; expects mImageUrl to already hold the complete photo list. It
     * shows the loading dialog, then either updates the existing entry or creates a new one.
     */
    private void addOrModify() {

        showLoadingDialog();
        if (mIsEdit) {
            String cache1 = mQcEtName.getText().toString();
            String cache2 = mQcEtDesc.getText().toString();
            // The form values are written into the passed-in entry first, so isModify can compare
            // them against the clone taken at load.
            mCacheBaseWikiBean.encyclopediasTemplatedCode = "V1";
            mCacheBaseWikiBean.items.name = cache1;
            mCacheBaseWikiBean.items.startDate = mBeginStr;
            mCacheBaseWikiBean.items.photos = mImageUrl;
            mCacheBaseWikiBean.items.description = cache2;
            // When nothing differs from the baseline, no request is sent and the screen just
            // closes.
            if (mTempActivityInfoBean.isModify(mCacheBaseWikiBean.items)) {
                Map<String, Object> map = new HashMap<>();
                map.put("encyclopediasTemplateCode", "shhd");
                map.put("templateVersion", "V1");
                // The update body is the add body plus the entry id, with the items rebuilt field
                // by field.
                map.put("id", mCacheBaseWikiBean.id);
                Map<String, Object> items = new HashMap<>();
                items.put("name", mCacheBaseWikiBean.items.name);
                items.put("startDate", mCacheBaseWikiBean.items.startDate);
                items.put("description", mCacheBaseWikiBean.items.description);
                items.put("photos", mCacheBaseWikiBean.items.photos);
                map.put("items", items);

                HttpUtils.createRetrofit(context, BaikeAPIService.API.class).updateInfo(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            ToastUtils.show(BaseApplication.getStr(R.string.android_savedSuccessfully));
                            // Success posts the refresh event and closes the screen; a failed
                            // result keeps the screen open with the server message.
                            EventBus.getDefault().post(new EventActionBean("EVENT_KEY_REFRESH_WIKI"));
                            finish();
                        } else {

                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });


            } else {
                finish();
            }


        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("encyclopediasTemplateCode", "shhd");
            map.put("templateVersion", "V1");
            Map<String, Object> items = new HashMap<>();
            items.put("name", mQcEtName.getText().toString());
            items.put("startDate", mBeginStr);
            String cache2 = mQcEtDesc.getText().toString();
            // An empty description is left out of the add request entirely rather than sent as an
            // empty string.
            if (!TextUtils.isEmpty(cache2)) {
                items.put("description", cache2);
            }
            items.put("photos", mImageUrl);
            map.put("items", items);
            HttpUtils.createRetrofit(context, BaikeAPIService.API.class).addInfo(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    hideLoadingDialog();
                    ToastUtils.show(responeThrowable.getMessage());

                }

                @Override
                public void onNext(BaseResult baseResult) {
                    hideLoadingDialog();
                    if (baseResult.isSuccessful()) {
                        ToastUtils.show(BaseApplication.getStr(R.string.android_savedSuccessfully));
                        EventBus.getDefault().post(new EventActionBean("EVENT_KEY_REFRESH_WIKI"));
                        finish();
                    } else {
                        ToastUtils.show(baseResult.getMsg());
                    }
                }
            });


        }
    }

    /**
     * Wraps the local paths as upload records and runs the upload inside an Observable on
     * BaseApplication.io(), delivering the result on the main thread. onNext hands off to
     * addOrModify, while onError hides the loading dialog and leaves the form unchanged.
     */
    private void ObservableUpload(List<String> pictures) {


        final List<UploadFileBean> uploadFileBeans = new ArrayList<>(1);
        if (pictures != null && pictures.size() > 0) {
            for (String str : pictures) {
                UploadFileBean bean = new UploadFileBean();
                bean.setFileType("18");
                bean.setFilePath(str);
                uploadFileBeans.add(bean);
            }
        }
        showLoadingDialog();
        setDialogCannotCansel(false);
        setLoadingNoticeText(BaseApplication.getStr(R.string.android_toast_processing));
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                OSSUpload(uploadFileBeans, subscriber);

            }
        }).subscribeOn(BaseApplication.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoadingDialog();
                        ToastUtils.show(BaseApplication.getStr(R.string.baike_handle_fail));
                    }

                    @Override
                    public void onNext(List<String> strings) {
                        ToastUtils.show(BaseApplication.getStr(R.string.baike_upload_success));
                        // A null or empty result leaves mImageUrl as it was; the save still
                        // proceeds.
                        if (strings != null && strings.size() > 0) {
                            mImageUrl.clear();
                            mImageUrl.addAll(strings);
                        }

                        addOrModify();

                    }
                });

    }

    /**
     * Bridges the upload utility's callback to the Rx subscriber: success emits the combined list
     * and completes, while an empty result or a failure signals onError.
     */
    private void OSSUpload(List<UploadFileBean> uploadImages, final Subscriber<? super List<String>> subscriber) {

        OssUploadUtil.uploadPic(context, uploadImages, "").setUploadCallBackListenner(new OssService.UploadCallBackListener() {
            @Override
            public void uploadSuccess(List<String> results, List<OssCallBackBean> ossCallBackBeans) {
                if (results != null && results.size() > 0) {
                    for (String result : results) {
                        String userInfo = UserInfoPref.getInstance().getuserId();
                        // Each uploaded name becomes a relative path under
                        // livelihood/encyclopedias/ and the user id, matching the prefix
                        // setUpDatas and isChanged expand, and is appended after the kept server
                        // paths already in mResults.
                        mResults.add("livelihood/encyclopedias/" + userInfo + "/" + result);
                    }
                    subscriber.onNext(mResults);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Exception(BaseApplication.getStr(R.string.android_uploadedFailed)));
                }
            }

            @Override
            public void uploadFail() {
                subscriber.onError(new Exception(BaseApplication.getStr(R.string.android_uploadedFailed)));

            }

            @Override
            public void uploadProgres(long progress, long max) {

            }
        });
    }

    /**
     * Requires a non-empty name and non-empty date text; it shows a toast for the first missing
     * field and returns false.
     */
    private boolean canSaveOrModify() {
        String nameStr = mQcEtName.getText().toString();
        if (TextUtils.isEmpty(nameStr)) {
            ToastUtils.show(BaseApplication.getStr(R.string.android_myProfile_enterEventName));
            return false;
        }
        String timeStr = mQcTvTime.getText().toString();
        if (TextUtils.isEmpty(timeStr)) {
            ToastUtils.show(BaseApplication.getStr(R.string.android_myProfile_chooseTheActivityTime));
            return false;
        }
        return true;
    }

    /**
     * Built once on first use and reused; only the right button deletes, and the dialog is
     * dismissed after the request is started.
     */
    private void showDeleteNoticeDialog() {
        if (mNoticeDialog == null) {
            mNoticeDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
            mNoticeDialog.onSetListener(new LitPgNoticeListener() {
                @Override
                public void onLeftClick() {
                    mNoticeDialog.onDismiss();
                }

                @Override
                public void onRightClick() {
                    delete();
                    mNoticeDialog.onDismiss();
                }

                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick(Object data) {

                }
            });
            mNoticeDialog.setTitleText(BaseApplication.getStr(R.string.android_myProfile_deleteSocialActivity));
            mNoticeDialog.setLeftBtnText(BaseApplication.getStr(R.string.comm_cancel));
            mNoticeDialog.setRightBtnText(BaseApplication.getStr(R.string.comm_sure));
            mNoticeDialog.setLeftBtnTextColor(Color.parseColor("#FF29282B"));
            mNoticeDialog.setRightBtnTextColor(Color.parseColor("#4BA2F3"));
        }
        mNoticeDialog.onShow("");

    }


    /**
     * 弹出对话框
     */
    private void showDialog() {
        if (modifyConfirmDialog == null) {
            modifyConfirmDialog = new ModifyConfirmDialog.ModifyConfirmBuilder(context)
                    .setMenuItemOnClickListener(new ModifyConfirmDialog.MenuItemOnClickListener() {
                        @Override
                        public void onSaved() {
                            modifyConfirmDialog.dismiss();
                            if (canSaveOrModify()) {
                                List<PicUpload> checkPicList = mDragViewGroup.getDatas();
                                List<String> uploadPicList = new ArrayList<>();
                                mResults.clear();
                                for (PicUpload bean : checkPicList) {
                                    String imageUrl = ImageUtils.getImageUrl(bean.getPicName());
                                    if (!(imageUrl.startsWith("http"))) {
                                        uploadPicList.add(bean.getPicName());
                                    } else {
                                        mResults.add(bean.getPicName().replace(Constant.systemConfig.getOssFilePath(), ""));
                                    }
                                }
                                if (uploadPicList.size() > 0) {
                                    ObservableUpload(uploadPicList);
                                } else {
                                    mImageUrl.clear();
                                    mImageUrl.addAll(mResults);
                                    addOrModify();
                                }
                            }
                        }

                        @Override
                        public void notSave() {
                            // Discards the edits by closing the screen without saving.
                            context.finish();

                        }

                        @Override
                        public void onCancel() {
                            modifyConfirmDialog.dismiss();

                        }
                    }).createDialog();


        }
        modifyConfirmDialog.show();


    }

    /**
     * Sends only the entry id; success posts the same refresh event used after saving and closes
     * the screen.
     */
    private void delete() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", mCacheBaseWikiBean.id);
        HttpUtils.createRetrofit(context,BaikeAPIService.API.class).deleteWikiInfo(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            ToastUtils.show(BaseApplication.getStr(R.string.baike_delete_success));
                            EventBus.getDefault().post(new EventActionBean("EVENT_KEY_REFRESH_WIKI"));
                            finish();

                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Reports unsaved edits only in edit mode; add mode always returns false, so back leaves at
     * once. Checks run in order: name, then description, then date, then photos, then the clip
     * flag.
     */
    private boolean isChanged() {
        if (mIsEdit) {
            String nameStr = mQcEtName.getText().toString();
            String descStr = mQcEtDesc.getText().toString();
            if (!(nameStr.equals(mTempActivityInfoBean.name))) {
                return true;
            }
            // An emptied description does not count as a change; only a non-empty one that differs
            // from the stored text does.
            if (!TextUtils.isEmpty(descStr) && !(descStr.equals(mTempActivityInfoBean.description))) {
                return true;
            }
            if (!(mBeginStr.equals(mTempActivityInfoBean.startDate))) {
                return true;
            }
            // The stored photos are expanded exactly as setUpDatas did, so they compare equal to
            // the grid's remote entries.
            List<String> images = mTempActivityInfoBean.photos;
            List<PicUpload> oldImages = new ArrayList<>();
            if (images != null && images.size() > 0) {
                for (String str : images) {
                    PicUpload upload = new PicUpload();
                    if (str.startsWith("livelihood/encyclopedias")) {
                        upload.setPicName(Constant.systemConfig.getOssFilePath() + str);
                    } else {
                        upload.setPicName(str);
                    }
                    oldImages.add(upload);
                }
            }
            List<PicUpload> checkPicList = mDragViewGroup.getDatas();
            List<String> uploadPicList = new ArrayList<>();
            List<String> serveriList = new ArrayList<>();
            for (PicUpload bean : checkPicList) {
                String imageUrl = ImageUtils.getImageUrl(bean.getPicName());
                if (!(imageUrl.startsWith("http"))) {
                    uploadPicList.add(bean.getPicName());
                } else {
                    serveriList.add(bean.getPicName());
                }
            }
            // Any local photo means a new picture was added.
            if (uploadPicList.size() > 0) {//有新增图片
                return true;
            }
            // Count checks come first; after them the two loops test membership in both
            // directions, so a reordered but identical set counts as unchanged.
            if (oldImages.size() != checkPicList.size()) {
                return true;
            }
            if (serveriList.size() != oldImages.size()) {
                return true;
            }
            for (PicUpload ss : oldImages) {
                boolean isDiff = false;
                for (String dd : serveriList) {
                    if (ss.getPicName().equals(dd)) {
                        isDiff = true;
                    }
                }
                if (!isDiff) {//存在删除
                    return true;
                }
            }
            for (String dd : serveriList) {
                boolean isDiff = false;
                for (PicUpload ss : oldImages) {
                    if (ss.getPicName().equals(dd)) {
                        isDiff = true;
                    }
                }
                if (!isDiff) {//存在新增
                    return true;
                }
            }

            // Falls back to whether a clipped picture was produced.
            return mIsChoosePic;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        if (isChanged()) {
            showDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setUpDatas, so this screen stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);


    }

    /**
     * When any PictureBean event is posted on the EventBus, the grid tile whose path matches its
     * image path is removed.
     */
    @Subscribe
    public void deleteImageCallBack(PictureBean pictureBean) {
        mDragViewGroup.removeData(pictureBean.getImagePath());


    }
}
