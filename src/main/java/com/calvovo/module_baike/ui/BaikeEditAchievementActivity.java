/*
 * Adds a new achievement entry or edits an existing one, with a name, a start date, an optional
 * description and an optional photo, and saves it through the Baike API. Edit mode is chosen when
 * the Intent carries a serialized wiki item; a clone of that item's data is the baseline for
 * spotting changes. Saving runs validation, then uploads the clipped image to OSS if one was
 * chosen, then sends an add or update request; a successful add, update or delete posts a refresh
 * event on EventBus and closes the screen. A picture is picked in a selector and then clipped, and
 * the clipped result is read from a fixed file path. The activity is registered on EventBus in
 * setUpDatas and unregistered in onDestroy, so PictureBean events can clear the stored photo.
 */
package com.calvovo.module_baike.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.ModifyConfirmDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.bean.AchievementInfoBean;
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

@Route(path = "/baike/achievement_edit")
public class BaikeEditAchievementActivity extends BaseTitleActivity {
    private TextView mQcTvTime;
    private EditText mQcEtName;
    private EditText mQcEtDesc;
    private TextView mQcTvWordLeft;
    private ImageView mQcImgPic;
    /**
     * True only when the Intent carried an existing item. It makes addOrModify send an update
     * instead of an add, turns on the unsaved-changes check, and enables delete.
     */
    private boolean mIsEdit;
    /**
     * The start date as yyyyMMdd, sent as startDate. In add mode it is set only when the date
     * dialog is confirmed.
     */
    private String mBeginStr;
    /**
     * The date the picker opens on. Confirming in the dialog changes only mBeginStr and the label,
     * not this field.
     */
    private DateTime mBeginDateTime;
    private IDialogObjectApi mBeginDialog;
    private ModifyConfirmDialog modifyConfirmDialog;
    /**
     * The item passed in. addOrModify writes the form values into its items before the update, and
     * deleteImageCallBack clears its photo.
     */
    private BaseWikiBean<AchievementInfoBean> mCacheBaseWikiBean;
    private static final int REQUEST_CODE_ALBUM = 1;//打开图库
    private static final int REQUEST_CODE_CLIPIMGAGE = 2;//剪切图片
    private LitPgNoticeApi mNoticeDialog;
    /**
     * A clone of the loaded items that stays untouched. isChanged and isModify compare against it.
     */
    private AchievementInfoBean mTempAchievementInfoBean;
    /**
     * Set once a clipped image file exists. It makes saving upload first, and isChanged always
     * counts it as a change.
     */
    private boolean mIsChoosePic;
    /**
     * Relative OSS path of the uploaded photo. While it is empty, an add omits photo and an update
     * keeps the item's current photo.
     */
    private String mImageUrl;

    @Override
    protected void setUpViews() {
        title.setBackgroundColor(Color.WHITE);
        mTitle.setTextColor(Color.parseColor("#FF29282B"));
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(Color.parseColor("#FF4BA2F3"));
        rightText.setText(BaseApplication.getStr(R.string.importantDay_save));
        back.setImageResource(R.drawable.btn_back__black_selector);
        // Posted to the UI handler so it runs after the current setup message, not during it.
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
        mQcImgPic = (ImageView) findViewById(R.id.qc_img_pic);
    }

    @Override
    protected void setUpDatas() {
        // Must stay paired with the unregister in onDestroy; it is needed for deleteImageCallBack
        // to receive events.
        EventBus.getDefault().register(this);
        Serializable extra = getIntent().getSerializableExtra("KEY_WIKI_ITEM_DATA");
        if (extra != null) {
            mTitle.setText(BaseApplication.getStr(R.string.android_myProfile_editAchievementHonor));
            rightText.setText("");
            rightTextOther.setVisibility(View.VISIBLE);
            rightText.setPadding(0, 0, 0, 0);
            rightText.setBackgroundResource(R.drawable.wiki_icon_collection_nor);
            rightTextOther.setBackgroundResource(R.drawable.wiki_icon_share_nor);
            mIsEdit = true;
            mCacheBaseWikiBean = (BaseWikiBean<AchievementInfoBean>) extra;
            // Edits are written into mCacheBaseWikiBean.items later, so the clone keeps the values
            // as they were loaded.
            mTempAchievementInfoBean = mCacheBaseWikiBean.items.clone();
            mQcEtName.setText(mTempAchievementInfoBean.name);
            // startDate must match yyyyMMdd, or DateTime.parse throws. It is normalised to
            // midnight, then reformatted both for the request string and for the yyyy/MM/dd label.
            mBeginDateTime = DateTime.parse(mTempAchievementInfoBean.startDate, DateTimeFormat.forPattern("yyyyMMdd"))
                    .withTimeAtStartOfDay();
            mBeginStr = mBeginDateTime.toString("yyyyMMdd");
            mQcTvTime.setText(mBeginDateTime.toString("yyyy/MM/dd"));
            if (!TextUtils.isEmpty(mTempAchievementInfoBean.description)) {
                mQcEtDesc.setText(mTempAchievementInfoBean.description);
                // The counter is 1000 minus the length; for example, a 250-character description
                // shows 750. With no description the counter keeps its layout text.
                mQcTvWordLeft.setText(String.valueOf(1000 - mTempAchievementInfoBean.description.length()));
            }
            if (!TextUtils.isEmpty(mTempAchievementInfoBean.photo)) {
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + mTempAchievementInfoBean.photo, mQcImgPic);
            }
        } else {
            mTitle.setText(BaseApplication.getStr(R.string.myProfile_addCreditsAndHonors));
            mIsEdit = false;
            // Add mode opens the picker on today, while mBeginStr stays unset until the user
            // confirms a date.
            mBeginDateTime = DateTime.now().withTimeAtStartOfDay();
        }
    }

    @Override
    protected void setListenner() {
        mQcEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed from the whole text after every edit, with the same 1000 base used in
                // setUpDatas.
                mQcTvWordLeft.setText(String.valueOf(1000 - mQcEtDesc.getText().toString().length()));
            }
        });
        findViewById(R.id.qc_ll_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBeginDialog();
            }
        });
        mQcImgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a stored photo, a tap opens the browser on it; otherwise the tap opens the
                // selector. Because deleteImageCallBack clears items.photo, a tap after deletion
                // goes to the selector.
                if (mCacheBaseWikiBean != null && !TextUtils.isEmpty(mCacheBaseWikiBean.items.photo)) {
                    ArrayList<PicUpload> imageList = new ArrayList<>(1);
                    PicUpload picUpload = new PicUpload();
                    // The browser gets a full URL built from the OSS file path prefix plus the
                    // stored relative path.
                    picUpload.setPicName(Constant.systemConfig.getOssFilePath() + mCacheBaseWikiBean.items.photo);
                    imageList.add(picUpload);
                    Bundle bundle = new Bundle();
                    bundle.putInt("choose_pos", 0);
                    bundle.putParcelableArrayList("image_list", imageList);
                    ARouter.getInstance().build("/util/image_browse")
                            .with(bundle)
                            .navigation();
                } else {
                    // The selector is set to one image, camera allowed, a minimum size of 100000
                    // bytes and no preselected list. Its result arrives in onActivityResult under
                    // REQUEST_CODE_ALBUM.
                    Intent intent = new Intent(context, ImagesSelectorActivity.class);
                    // 最大选择图片数量
                    int selectMax = 1;
                    intent.putExtra("selector_max_image_number", selectMax);
                    // 是否显示相机
                    intent.putExtra("selector_show_camera", true);
                    // 头像最小100k
                    intent.putExtra("selector_min_image_size", 100000);
                    // 记录已选的图片
                    ArrayList<String> selected = null;
                    intent.putStringArrayListExtra("selector_initial_selected_list", selected);
                    context.startActivityForResult(intent, REQUEST_CODE_ALBUM);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same decision as onBackPressed: ask only when isChanged reports a change.
                if (isChanged()) {
                    showDialog();
                } else {
                    finish();
                }
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canSaveOrModify shows its own toast when it refuses, so nothing else is needed
                // on false.
                if (canSaveOrModify()) {
                    // With a new picture the upload runs first. Its onNext stores the relative
                    // path in mImageUrl and its onCompleted then calls addOrModify, so the request
                    // carries the new photo.
                    if (mIsChoosePic) {
                        ObservableUpload();
                    } else {
                        addOrModify();
                    }
                }
            }
        });
        rightTextOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rightTextOther is made visible only in edit mode; this guard keeps delete to
                // items that have an id.
                if (mIsEdit) {
                    showDeleteNoticeDialog();
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_baike_edit_achievement_info;
    }

    private void showBeginDialog() {
        // The dialog and its listener are built once and reused on later taps.
        if (mBeginDialog == null) {
            mBeginDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FILTER_TIME_DATE_NORMAL);
            mBeginDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onConfirmClick(List<ParseData> obj) {
                    ParseData date = obj.get(0);
                    // Builds a midnight DateTime from the picked parts; it feeds both the
                    // yyyy/MM/dd label and the yyyyMMdd request string.
                    DateTime beginDateTime = new DateTime(date.getYear(), date.getMonth(), date.getDay(), 0, 0);
                    mQcTvTime.setText(beginDateTime.toString("yyyy/MM/dd"));
                    mBeginStr = beginDateTime.toString("yyyyMMdd");
                    mBeginDialog.onDismiss();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onCancelClick() {
                }
            });
            mBeginDialog.setTitle(BaseApplication.getStr(R.string.myProfile_addCreditsAndHonors_getTime));
        }
        // Bounds for the picker: the range starts in 1900 and ends at today's midnight.
        DateTime start = new DateTime(1900, 1, 1, 9, 9);
        DateTime end = DateTime.now().withTimeAtStartOfDay();
        mBeginDialog.onShow(new IDateTimeBean(mBeginDateTime, start, end));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ALBUM:
                    //相册内容
                    ArrayList<String> mImageUrl = data.getStringArrayListExtra("selector_results");
                    if (mImageUrl != null && mImageUrl.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("image_list", mImageUrl.get(0));
                        ARouter.getInstance().build("/mine/imageclip")
                                .with(bundle)
                                .navigation(context, REQUEST_CODE_CLIPIMGAGE, null);
                    }
                    break;
                case REQUEST_CODE_CLIPIMGAGE: {
                    // The returned Intent data is not read. The clipped image is taken from the
                    // fixed file path, and only its existence is checked.
                    File file = new File(Constant.USER_HEADER_IMAGEPATH);
                    if (file.exists()) {
                        mIsChoosePic = true;
                        // The preview is decoded at about 100dp square, while the upload later
                        // reads the full file at the same path.
                        Bitmap bitmap = BitmapUtil.decodeFile(Constant.USER_HEADER_IMAGEPATH, DpPxConvertUtil.dip2px(context, 100), DpPxConvertUtil.dip2px(context, 100));
                        mQcImgPic.setImageBitmap(bitmap);
                    }
                    break;
                }
            }
        }
    }

    private void addOrModify() {
        // Each request branch below hides this dialog in both onError and onNext.
        showLoadingDialog();
        if (mIsEdit) {
            final String name = mQcEtName.getText().toString();
            String desc = mQcEtDesc.getText().toString();
            // Edit mode copies the form into the cached item first, so isModify compares the new
            // values with the clone.
            mCacheBaseWikiBean.encyclopediasTemplatedCode = "V1";
            mCacheBaseWikiBean.items.name = name;
            mCacheBaseWikiBean.items.startDate = mBeginStr;
            // Without a fresh upload the photo stays as it was, which is "" after
            // deleteImageCallBack.
            if (!TextUtils.isEmpty(mImageUrl)) {
                mCacheBaseWikiBean.items.photo = mImageUrl;
            }
            mCacheBaseWikiBean.items.description = desc;
            // When isModify finds no difference, the screen closes without a request.
            if (mTempAchievementInfoBean.isModify(mCacheBaseWikiBean.items)) {
                // The update body holds the template code, version, id and an items map. All four
                // item fields are always included, even when empty.
                Map<String, Object> params = new HashMap<>();
                params.put("encyclopediasTemplateCode", "cjry");
                params.put("templateVersion", "V1");
                params.put("id", mCacheBaseWikiBean.id);
                Map<String, Object> itemParams = new HashMap<>();
                itemParams.put("name", mCacheBaseWikiBean.items.name);
                itemParams.put("startDate", mCacheBaseWikiBean.items.startDate);
                itemParams.put("description", mCacheBaseWikiBean.items.description);
                itemParams.put("photo", mCacheBaseWikiBean.items.photo);
                params.put("items", itemParams);
                HttpUtils.createRetrofit(context, BaikeAPIService.API.class).updateInfo(GsonUtils.createJsonRequestBody(params))
                        .subscribe(new BaseSubscriber<BaseResult>() {
                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                hideLoadingDialog();
                                ToastUtils.show(e.getMessage());
                            }


                            @Override
                            public void onNext(BaseResult baseResult) {
                                hideLoadingDialog();
                                if (baseResult.isSuccessful()) {
                                    ToastUtils.show(BaseApplication.getStr(R.string.android_savedSuccessfully));
                                    // The refresh event tells other subscribers to reload before
                                    // this screen closes.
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
            // The add body always has name and startDate. description and photo are included only
            // when non-empty.
            final Map<String, Object> params = new HashMap<>();
            params.put("encyclopediasTemplateCode", "cjry");
            params.put("templateVersion", "V1");
            final Map<String, Object> itemParams = new HashMap<>();
            itemParams.put("name", mQcEtName.getText().toString());
            itemParams.put("startDate", mBeginStr);
            String desc = mQcEtDesc.getText().toString();
            if (!TextUtils.isEmpty(desc)) {
                itemParams.put("description", desc);
            }
            if (!TextUtils.isEmpty(mImageUrl)) {
                itemParams.put("photo", mImageUrl);
            }
            params.put("items", itemParams);
            HttpUtils.createRetrofit(context, BaikeAPIService.API.class).addInfo(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            hideLoadingDialog();
                            ToastUtils.show(e.getMessage());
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

    private void ObservableUpload() {
        // Uploads the single clipped file from the fixed path with file type "18".
        final List<UploadFileBean> uploadFileBeans = new ArrayList<>(1);
        UploadFileBean uploadFileBean = new UploadFileBean();
        uploadFileBean.setFileType("18");
        uploadFileBean.setFilePath(Constant.USER_HEADER_IMAGEPATH);
        uploadFileBeans.add(uploadFileBean);
        showLoadingDialog();
        setDialogCannotCansel(false);
        setLoadingNoticeText(BaseApplication.getStr(R.string.android_toast_processing));
        // Bridges the callback-based upload into an Observable. It runs on the io scheduler and is
        // observed on the main thread, so the toast, the dialog calls and addOrModify all run
        // there.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                OSSUpload(uploadFileBeans, subscriber);
            }
        }).subscribeOn(BaseApplication.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Completion hides the upload dialog and then starts saving with the path
                        // stored in onNext.
                        hideLoadingDialog();
                        addOrModify();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure no save happens and mIsChoosePic stays true, so the next save
                        // tries the upload again.
                        e.printStackTrace();
                        hideLoadingDialog();
                        ToastUtils.show(BaseApplication.getStr(R.string.baike_handle_fail));
                    }

                    @Override
                    public void onNext(String path) {
                        ToastUtils.show(BaseApplication.getStr(R.string.baike_upload_success));
                        // Only the relative part of the returned path, under
                        // "livelihood/encyclopedias", is kept for the request.
                        mImageUrl = StringUtils.getOSSRelativePath("livelihood/encyclopedias", path);
                    }
                });

    }

    /**
     * OSS文件上传
     *
     * @param subscriber
     */
    private void OSSUpload(List<UploadFileBean> uploadFileBeans, final Subscriber<? super String> subscriber) {
        // Gets the upload service for the file list and attaches the callbacks that drive the
        // subscriber. Progress is ignored.
        OssService uploadPicOssService = OssUploadUtil.uploadPic(context, uploadFileBeans, "");
        uploadPicOssService.setUploadCallBackListenner(new OssService.UploadCallBackListener() {
            @Override
            public void uploadProgres(long currentSize, long totalSize) {
            }

            @Override
            public void uploadSuccess(List<String> path, List<OssCallBackBean> list) {
                // Success emits only the first path and then completes. A null or empty path list
                // is treated as failure, so onCompleted never runs without a path.
                if (path != null && path.size() > 0) {
                    subscriber.onNext(path.get(0));
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Exception(BaseApplication.getStr(R.string.android_uploadedFailed)));
                }
            }

            @Override
            public void uploadFail() {
                subscriber.onError(new Exception(BaseApplication.getStr(R.string.android_uploadedFailed)));
            }
        });
    }

    private boolean canSaveOrModify() {
        // The checks run in order, so an empty name is reported before a missing date.
        if (TextUtils.isEmpty(mQcEtName.getText().toString())) {
            ToastUtils.show(BaseApplication.getStr(R.string.android_myProfile_enterHonorName));
            return false;
        }
        // The date check reads the label text, not mBeginStr.
        if (TextUtils.isEmpty(mQcTvTime.getText().toString())) {
            ToastUtils.show(BaseApplication.getStr(R.string.android_myProfile_chooseTheTime));
            return false;
        }
        return true;
    }

    private void showDeleteNoticeDialog() {
        // Built once; the right button confirms deletion and the left one only closes.
        if (mNoticeDialog == null) {
            mNoticeDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
            mNoticeDialog.onSetListener(new LitPgNoticeListener() {
                @Override
                public void onLeftClick() {
                    mNoticeDialog.onDismiss();
                }

                @Override
                public void onRightClick() {
                    // delete runs asynchronously, and the dialog closes at once while the request
                    // is in flight.
                    delete();
                    mNoticeDialog.onDismiss();
                }

                @Override
                public void onConfirmClick(Object o) {

                }

                @Override
                public void onCancelClick() {

                }
            });
            mNoticeDialog.setTitleText(BaseApplication.getStr(R.string.android_myProfile_sureDeleteHonor));
            mNoticeDialog.setLeftBtnText(BaseApplication.getStr(R.string.comm_cancel));
            mNoticeDialog.setRightBtnText(BaseApplication.getStr(R.string.comm_sure));
            mNoticeDialog.setLeftBtnTextColor(Color.parseColor("#FF29282B"));
            mNoticeDialog.setRightBtnTextColor(Color.parseColor("#4BA2F3"));
        }
        mNoticeDialog.onShow("");
    }

    private void showDialog() {
        // Unsaved-changes dialog, built once, offering save, discard or stay.
        if (modifyConfirmDialog == null) {
            modifyConfirmDialog = new ModifyConfirmDialog.ModifyConfirmBuilder(context)
                    .setMenuItemOnClickListener(new ModifyConfirmDialog.MenuItemOnClickListener() {

                        @Override
                        public void onSaved() {
                            modifyConfirmDialog.dismiss();
                            if (canSaveOrModify()) {
                                if (mIsChoosePic) {
                                    ObservableUpload();
                                } else {
                                    addOrModify();
                                }
                            }
                        }

                        @Override
                        public void notSave() {
                            // Discard closes the screen without sending anything.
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

    private void delete() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        // Only the id is sent. It is reached only from edit mode, where mCacheBaseWikiBean is set.
        params.put("id", mCacheBaseWikiBean.id);
        HttpUtils.createRetrofit(context, BaikeAPIService.API.class).deleteWikiInfo(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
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
     * Add mode always returns false, so leaving a new entry never asks to save. In edit mode, name,
     * description and start date are compared with the clone, so clearing the description counts.
     * A newly chosen picture or a deleted stored photo always counts.
     */
    private boolean isChanged() {
        if (mIsEdit) {
            String name = mQcEtName.getText().toString();
            String desc = mQcEtDesc.getText().toString();
            if (!name.equals(mTempAchievementInfoBean.name)) {
                return true;
            }
            // A null or empty baseline description is treated as "", so an empty field matches it.
            if (!desc.equals(TextUtils.isEmpty(mTempAchievementInfoBean.description) ? "" : mTempAchievementInfoBean.description)) {
                return true;
            }
            // Both sides are yyyyMMdd strings. mBeginStr was produced by reformatting the parsed
            // baseline, so an untouched date compares equal.
            if (!mBeginStr.equals(mTempAchievementInfoBean.startDate)) {
                return true;
            }
            // The photo comparison catches a stored photo cleared by deleteImageCallBack.
            return mIsChoosePic || !TextUtils.equals(mCacheBaseWikiBean.items.photo, mTempAchievementInfoBean.photo);
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title-bar back button.
        if (isChanged()) {
            showDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in setUpDatas.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void deleteImageCallBack(PictureBean pictureBean) {
        // Any PictureBean on the bus triggers this, and its contents are not read. It acts only in
        // edit mode and only while a stored photo exists.
        if (mCacheBaseWikiBean != null && !TextUtils.isEmpty(mCacheBaseWikiBean.items.photo)) {
            // "" rather than null, so an update then sends an empty photo and isChanged sees the
            // difference. mIsChoosePic is not reset here.
            mCacheBaseWikiBean.items.photo = "";
            mQcImgPic.setImageResource(R.drawable.baike_icon_add);
        }
    }
}
