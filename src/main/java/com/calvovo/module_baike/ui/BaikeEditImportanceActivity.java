/*
 * Lets the user add or edit one important-moment record made of a name, a start date, a
 * description and an optional photo. With no serializable extra the screen is in add mode. With
 * one, it keeps a cloned snapshot of the record's items, fills the fields and adds a title button
 * for deletion. Saving checks the name and date label, uploads a newly cropped picture to OSS
 * first when there is one, then posts JSON to the add or update endpoint and, on success, posts a
 * refresh event and finishes. The activity is registered on EventBus from setUpDatas until
 * onDestroy.
 */
package com.calvovo.module_baike.ui;

import android.app.Activity;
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
import com.calvovo.module_baike.bean.BaseWikiBean;
import com.calvovo.module_baike.bean.ImportantInfoBean;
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
 * Shown through the router path below; edit mode expects a BaseWikiBean carrying ImportantInfoBean
 * items under the extra key read in setUpDatas.
 */
@Route(path = "/baike/importance_edit")
public class BaikeEditImportanceActivity extends BaseTitleActivity {

    /**
     * Request code for the picker; its result is forwarded to the crop screen, which answers with
     * the crop request code.
     */
    private final static int REQUEST_CODE_ALBUM = 1;
    private final static int REQUEST_CODE_CLIPIMGAGE = 2;//裁剪

    /**
     * Chosen once in setUpDatas from whether the intent extra exists, and never changed
     * afterwards.
     */
    private boolean mIsEdit;//当前页面是否是编辑状态
    /**
     * Record received in edit mode and null in add mode; addOrModify writes the edited values into
     * its items before comparing them with the snapshot.
     */
    private BaseWikiBean<ImportantInfoBean> mCacheBaseWikiBean;
    /**
     * Clone of the received items, used as the reference for isChanged and isModify.
     */
    private ImportantInfoBean mTempImportantInfoBean;
    /**
     * Set only after a crop result file is found, and never reset; while true, every save uploads
     * the cropped file before writing the record.
     */
    private boolean mIsChoosePic;//是否选择了图片

    /**
     * Used only as the date dialog's initial selection. In add mode it is the start of today; in
     * edit mode it is the stored start date.
     */
    private DateTime mBeginDateTime;
    private LitPgNoticeApi mNoticeDialog;
    private IDialogObjectApi mBeginDialog;

    /**
     * Date sent to the server as yyyyMMdd. In add mode it stays null until a date is confirmed in
     * the dialog.
     */
    private String mBeginStr;
    private TextView mQcTvTime;
    private EditText mQcEtName;
    private EditText mQcEtDesc;
    private TextView mQcTvWordLeft;
    private ImageView mQcImgPic;


    /**
     * OSS path relative to the encyclopedia folder, filled after a successful upload and sent as
     * the photo value.
     */
    private String mImageUrl;
    private ModifyConfirmDialog modifyConfirmDialog;

    @Override
    protected void setUpViews() {
        title.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        mTitle.setTextColor(Color.parseColor("#FF29282B"));
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(Color.parseColor("#FF4BA2F3"));
        rightText.setText(BaseApplication.getStr(R.string.importantDay_save));
        back.setImageResource(R.drawable.btn_back__black_selector);

        // Posted to the UI handler so the light status bar is applied after setUpViews returns
        // rather than during it.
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

    /**
     * Runs after the views are bound, so the fields filled here already exist.
     */
    @Override
    protected void setUpDatas() {
        EventBus.getDefault().register(this);

        // A null extra selects add mode; any other value is cast to the edit-mode record type.
        Serializable extra = getIntent().getSerializableExtra("KEY_WIKI_ITEM_DATA");

        /*** 解析传送过来的数据 ***/
        if (extra == null) {
            mTitle.setText(BaseApplication.getStr(R.string.myProfile_addImportantMoment));
            mIsEdit = false;
            // Midnight today is the dialog's default selection, and it matches the dialog's upper
            // bound.
            mBeginDateTime = DateTime.now().withTimeAtStartOfDay();
        } else {
            mTitle.setText(BaseApplication.getStr(R.string.android_myProfile_editImportantMoment));
            rightText.setText("");
            // In edit mode the save button loses its text and shows an icon, while this second
            // button opens the delete confirmation.
            rightTextOther.setVisibility(View.VISIBLE);
            rightText.setPadding(0, 0, 0, 0);
            rightText.setBackgroundResource(R.drawable.wiki_icon_collection_nor);
            rightTextOther.setBackgroundResource(R.drawable.wiki_icon_share_nor);
            /***如果是编辑状态 拷贝一份 编辑此拷贝**/
            mIsEdit = true;
            mCacheBaseWikiBean = (BaseWikiBean<ImportantInfoBean>) extra;
            // Edits go into the cached bean while the clone stays as it was, so the clone is what
            // changes are compared against.
            mTempImportantInfoBean = mCacheBaseWikiBean.items.clone();

            mQcEtName.setText(mTempImportantInfoBean.name);
            // The stored date must be an eight-digit yyyyMMdd string or parsing throws. It is kept
            // as yyyyMMdd for the request and shown as yyyy/MM/dd.
            mBeginDateTime = DateTime.parse(mTempImportantInfoBean.startDate, DateTimeFormat.forPattern("yyyyMMdd")).withTimeAtStartOfDay();
            mBeginStr = mBeginDateTime.toString("yyyyMMdd");
            mQcTvTime.setText(mBeginDateTime.toString("yyyy/MM/dd"));
            // The remaining-count label is set here only when a description exists. The text
            // watcher also fires when setText runs, so the count is updated either way.
            if (!TextUtils.isEmpty(mTempImportantInfoBean.description)){
                mQcEtDesc.setText(mTempImportantInfoBean.description);
                mQcTvWordLeft.setText(String.valueOf(1000 - mTempImportantInfoBean.description.length()));
            }
            if (!TextUtils.isEmpty(mTempImportantInfoBean.photo)){
                // The stored photo is a relative path, so the configured OSS base path is put in
                // front of it to build the URL.
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + mTempImportantInfoBean.photo, mQcImgPic);
            }
        }

    }

    @Override
    protected void setListenner() {

        /*** 描述剩余字数 **/
        mQcEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is 1000 minus the current length, for example 880 after 120
                // characters. Nothing here caps the input, so longer text gives a negative number.
                mQcTvWordLeft.setText(String.valueOf(1000 - mQcEtDesc.getText().toString().length()));
            }
        });

        // The whole time row opens the date dialog, not just the label.
        findViewById(R.id.qc_ll_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBeginDialog();
            }
        });

        mQcImgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When a saved photo exists, a tap opens the viewer with that one image. Otherwise
                // the tap opens the picker for a single picture. In add mode the cached bean is null,
                // so the tap always goes to the picker.
                if (mCacheBaseWikiBean != null && !TextUtils.isEmpty(mCacheBaseWikiBean.items.photo)) {
                    // The viewer gets a list with one full URL and a start index of 0.
                    ArrayList<PicUpload> urlList = new ArrayList<>(1);
                    PicUpload picUpload = new PicUpload();
                    picUpload.setPicName(Constant.systemConfig.getOssFilePath() + mCacheBaseWikiBean.items.photo);
                    urlList.add(picUpload);

                    Bundle bundle = new Bundle();
                    bundle.putInt("choose_pos", 0);
                    bundle.putParcelableArrayList("image_list", urlList);
                    ARouter.getInstance().build("/util/image_browse").with(bundle).navigation();

                } else {
                    // The picker allows one image and returns its path list under
                    // REQUEST_CODE_ALBUM, which onActivityResult handles.
                    Intent intent = new Intent(context, ImagesSelectorActivity.class);
                    intent.putExtra("selector_max_image_number", 1);
                    intent.putExtra("selector_min_image_size", 100000);
                    intent.putExtra("selector_show_camera", true);
                    intent.putStringArrayListExtra("selector_initial_selected_list", null);
                    context.startActivityForResult(intent, REQUEST_CODE_ALBUM);

                }

            }
        });

        // Leaving warns only when isChanged reports edits, and isChanged is always false in add
        // mode.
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

        // The button saves in both modes. The upload path runs first when a new picture was
        // cropped and then calls addOrModify itself, so the record is written only after the
        // upload succeeds.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSaveOrModify()) {
                    if (mIsChoosePic){
                        ObservableUpload();
                    }else{
                        addOrModify();
                    }
                }
            }
        });

        rightTextOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rightTextOther is made visible only in edit mode, and this check also stops a
                // delete in add mode, where the cached record is null.
                if (mIsEdit) {
                    showDeleteNoticeDialog();
                }
            }
        });


    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_baike_edit_importance;
    }

    /**
     * 开始时间dialog
     **/
    private void showBeginDialog() {

        // The dialog and its listener are created once and reused. The bounds and the initial date
        // are passed again on every show.
        if (mBeginDialog == null) {
            mBeginDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FILTER_TIME_DATE_NORMAL);
            mBeginDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onConfirmClick(List<ParseData> date) {
                    ParseData parseData = date.get(0);
                    // The picked year, month and day become a midnight DateTime, which is then
                    // formatted for both the label and the request string.
                    DateTime resultTime = new DateTime(parseData.getYear(), parseData.getMonth(), parseData.getDay(), 0, 0);

                    mQcTvTime.setText(resultTime.toString("yyyy/MM/dd"));
                    // Only the label and mBeginStr are updated. mBeginDateTime keeps its earlier
                    // value, so the dialog reopens on that value.
                    mBeginStr = resultTime.toString("yyyyMMdd");
                    mBeginDialog.onDismiss();
                }

                @Override
                public void onCancelClick() {
                }

                @Override
                public void onCancel() {

                }
            });
            mBeginDialog.setTitle(BaseApplication.getStr(R.string.matter_time));
        }

        DateTime min = new DateTime(1900, 1, 1, 9, 9);
        // Start of today is the upper bound, so no date after today can be chosen.
        DateTime max = DateTime.now().withTimeAtStartOfDay();
        mBeginDialog.onShow(new IDateTimeBean(mBeginDateTime, min, max));
    }

    /**
     * 选图与裁剪完成回调
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or crop changes nothing, so the current image and mIsChoosePic stay
        // as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_ALBUM){
            List<String> pathList = data.getStringArrayListExtra("selector_results");
            if (pathList != null && pathList.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("image_list", pathList.get(0));
                // Only the first selected path goes to the crop screen, and its result comes back
                // with the crop request code.
                ARouter.getInstance().build("/mine/imageclip").with(bundle).navigation(context, REQUEST_CODE_CLIPIMGAGE);
            }
        } else if (requestCode == REQUEST_CODE_CLIPIMGAGE ){
            // The crop result is read from the fixed file path rather than from the intent, and
            // that same path is what ObservableUpload sends.
            if (new File(Constant.USER_HEADER_IMAGEPATH).exists()) {
                mIsChoosePic = true;
                // The preview is decoded to fit 100 dp in each direction, converted to pixels for
                // the current density.
                Bitmap bitmap = BitmapUtil.decodeFile(Constant.USER_HEADER_IMAGEPATH, DpPxConvertUtil.dip2px(context, 100), DpPxConvertUtil.dip2px(context, 100));
                mQcImgPic.setImageBitmap(bitmap);
            }
        }

    }

    /**
     * Shared by the save button, the unsaved-changes dialog and the end of an upload. The loading
     * dialog stays until a response arrives or edit mode finds nothing to change.
     */
    private void addOrModify() {
        showLoadingDialog();
        if (mIsEdit) {//本地编辑
            /***编辑-修改接口**/
            String name = mQcEtName.getText().toString();
            String desc = mQcEtDesc.getText().toString();
            mCacheBaseWikiBean.encyclopediasTemplatedCode = "V1";
            mCacheBaseWikiBean.items.name = name;
            mCacheBaseWikiBean.items.startDate = mBeginStr;
            // The photo is replaced only by a new upload. Otherwise it keeps its stored value, or
            // the empty string left by deleteImageCallBack.
            if (!TextUtils.isEmpty(mImageUrl))
            mCacheBaseWikiBean.items.photo = mImageUrl;
            mCacheBaseWikiBean.items.description = desc;
            // When nothing differs from the snapshot, no request is sent and the screen closes,
            // with the loading dialog still up from above.
            if (mTempImportantInfoBean.isModify(mCacheBaseWikiBean.items)) {
                // The update always sends all four item keys, so an empty description or a cleared
                // photo is written to the server as empty.
                Map<String, Object> map = new HashMap<>();
                map.put("encyclopediasTemplateCode", "zyyk");
                map.put("templateVersion","V1");
                map.put("id", mCacheBaseWikiBean.id);
                Map<String, String> item = new HashMap<>();
                item.put("name", mCacheBaseWikiBean.items.name);
                item.put("startDate", mCacheBaseWikiBean.items.startDate);
                item.put("description", mCacheBaseWikiBean.items.description);
                item.put("photo", mCacheBaseWikiBean.items.photo);
                map.put("items", item);

                HttpUtils.createRetrofit(context, BaikeAPIService.API.class).updateInfo(GsonUtils.createJsonRequestBody(map))
                        .subscribe(new BaseSubscriber<BaseResult>() {
                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable t) {
                                hideLoadingDialog();
                                ToastUtils.show(t.getMessage());
                            }

                            @Override
                            public void onNext(BaseResult baseResult) {
                                hideLoadingDialog();
                                // A request that succeeds but carries a failed result shows the
                                // server message and keeps the screen open for another try.
                                if (baseResult.isSuccessful()) {
                                    ToastUtils.show(BaseApplication.getStr(R.string.android_savedSuccessfully));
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
            /**添加**/
            Map<String, Object> map = new HashMap<>();
            map.put("encyclopediasTemplateCode", "zyyk");
            map.put("templateVersion","V1");

            Map<String, String> item = new HashMap<>();
            item.put("name", mQcEtName.getText().toString());
            item.put("startDate", mBeginStr);
            String desc = mQcEtDesc.getText().toString();
            // The add request leaves out description and photo when they are empty instead of
            // sending empty strings.
            if (!TextUtils.isEmpty(desc)){
                item.put("description", desc);
            }

            if (!TextUtils.isEmpty(mImageUrl)){
                item.put("photo", mImageUrl);
            }

            map.put("items", item);
            // On success the add request shows the same toast, posts the same refresh event and
            // finishes, just like the update request.
            HttpUtils.createRetrofit(context, BaikeAPIService.API.class).addInfo(GsonUtils.createJsonRequestBody(map))
                    .subscribe(new BaseSubscriber<BaseResult>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable t) {
                            hideLoadingDialog();
                            ToastUtils.show(t.getMessage());
                        }

                        @Override
                        public void onNext(BaseResult s) {
                            hideLoadingDialog();
                            if (s.isSuccessful()) {
                                ToastUtils.show(BaseApplication.getStr(R.string.android_savedSuccessfully));
                                EventBus.getDefault().post(new EventActionBean("EVENT_KEY_REFRESH_WIKI"));
                                finish();
                            } else {
                                ToastUtils.show(s.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 上传图片到OSS
     **/
    private void ObservableUpload() {
        // One entry is sent, pointing at the crop output file. The file type value is passed
        // through as it is.
        final List<UploadFileBean> list = new ArrayList<UploadFileBean>(1);
        UploadFileBean uploadFileBean = new UploadFileBean();
        uploadFileBean.setFileType("18");
        uploadFileBean.setFilePath(Constant.USER_HEADER_IMAGEPATH);
        list.add(uploadFileBean);

        // The loading dialog shows a processing message while the upload runs.
        showLoadingDialog();
        setDialogCannotCansel(false);
        setLoadingNoticeText(BaseApplication.getStr(R.string.android_toast_processing));

        // The callback-based upload is wrapped in an Observable: it starts on the IO scheduler,
        // and its result is delivered on the main thread so the handlers can update views.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                OSSUpload(list, subscriber);
            }
        }).subscribeOn(BaseApplication.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoadingDialog();
                        // After a failed upload nothing is saved and mIsChoosePic stays true, so
                        // the next save tries the upload again.
                        ToastUtils.show(BaseApplication.getStr(R.string.baike_handle_fail));
                    }

                    @Override
                    public void onNext(String objectKey) {
                        ToastUtils.show(BaseApplication.getStr(R.string.baike_upload_success));
                        // The returned object key is turned into a path under the encyclopedia
                        // folder, and that path is then sent as the photo.
                        mImageUrl = StringUtils.getOSSRelativePath("livelihood/encyclopedias", objectKey);
                        hideLoadingDialog();
                        // addOrModify shows its own loading dialog, so hiding the upload dialog
                        // just before it does not leave the screen without feedback.
                        addOrModify();
                    }
                });
    }

    /**
     * 具体的上传
     **/
    private void OSSUpload(List<UploadFileBean> list, Subscriber<? super String> subscriber) {
        // Only the first object key is emitted, and upload progress is ignored.
        OssUploadUtil.uploadPic(context, list, "").setUploadCallBackListenner(new OssService.UploadCallBackListener() {
            @Override
            public void uploadSuccess(List<String> objectKeys, List<OssCallBackBean> objectKeyocb) {
                // A success callback with a null or empty key list is reported as an upload
                // failure.
                if (objectKeys != null && objectKeys.size() > 0) {
                    subscriber.onNext(objectKeys.get(0));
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
            public void uploadProgres(long currentSize, long totalSize) {
            }
        });

    }

    /** 是否可以保存 **/
    private boolean canSaveOrModify(){
        // TextUtils.isEmpty checks only for zero length, so a name of only spaces passes. The date
        // is checked through its label text, not through mBeginStr.
        if (TextUtils.isEmpty(mQcEtName.getText().toString())) {
            ToastUtils.show(BaseApplication.getStr(R.string.myProfile_addworkingExperience_enterAName));
            return false;
        } else if (TextUtils.isEmpty(mQcTvTime.getText().toString())) {
            ToastUtils.show(BaseApplication.getStr(R.string.planPage_PleaseChooseTime));
            return false;
        }
        return true;
    }


    /**
     * The confirmation dialog is built once. Its left button only dismisses it, and its right
     * button deletes.
     */
    private void showDeleteNoticeDialog() {
        if (mNoticeDialog == null) {
            mNoticeDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
            mNoticeDialog.onSetListener(new LitPgNoticeListener() {
                @Override
                public void onConfirmClick(Object data) {
                }

                @Override
                public void onCancelClick() {
                }

                @Override
                public void onLeftClick() {
                    mNoticeDialog.onDismiss();
                }

                @Override
                public void onRightClick() {

                    // delete() shows its own loading dialog, so the confirmation is dismissed
                    // after the request has started.
                    delete();

                    mNoticeDialog.onDismiss();
                }
            });
            mNoticeDialog.setTitleText(BaseApplication.getStr(R.string.android_myProfile_deleteImportantMoment));
            mNoticeDialog.setLeftBtnText(BaseApplication.getStr(R.string.comm_cancel));
            mNoticeDialog.setRightBtnText(BaseApplication.getStr(R.string.comm_sure));
            mNoticeDialog.setLeftBtnTextColor(Color.parseColor("#FF29282B"));
            mNoticeDialog.setRightBtnTextColor(Color.parseColor("#4BA2F3"));
        }
        mNoticeDialog.onShow("");
    }

    /**
     * show dialog
     */
    private void showDialog() {
        // The dialog is built once. Saving from it uses the same checks and upload-then-save order
        // as the title button.
        if (modifyConfirmDialog == null) {
            modifyConfirmDialog = new ModifyConfirmDialog.ModifyConfirmBuilder(context)
                    .setMenuItemOnClickListener(new ModifyConfirmDialog.MenuItemOnClickListener() {
                        @Override
                        public void onSaved() {
                            modifyConfirmDialog.dismiss();
                            if (canSaveOrModify()) {
                                if (mIsChoosePic){
                                    ObservableUpload();
                                }else{
                                    addOrModify();
                                }
                            }
                        }

                        @Override
                        public void notSave() {
                            // Closes without saving; the cached record and the server keep their
                            // old values.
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
     * 删除记录
     **/
    private void delete() {
        // Only the record id is sent. On success the screen posts the refresh event and closes,
        // just like a save.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", mCacheBaseWikiBean.id);
        HttpUtils.createRetrofit(context, BaikeAPIService.API.class).deleteWikiInfo(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable t) {
                        hideLoadingDialog();
                        ToastUtils.show(t.getMessage());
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


    /** 是否编辑过当前页面的情况**/
    private boolean isChanged() {
        // Only edit mode has a snapshot to compare with, so add mode never asks before leaving.
        if (mIsEdit) {
            String name = mQcEtName.getText().toString();
            String desc = mQcEtDesc.getText().toString();
            if (!name.equals(mTempImportantInfoBean.name)) {
                return true;
            }

            // Any text that differs from the snapshot counts as a change, including clearing it.
            if (!desc.equals(TextUtils.isEmpty(mTempImportantInfoBean.description) ? "" : mTempImportantInfoBean.description)){
                return true;
            }

            // In edit mode mBeginStr is filled in setUpDatas, so it is never null here.
            if (!mBeginStr.equals(mTempImportantInfoBean.startDate)) {
                return true;
            }

            // Catches a photo cleared through deleteImageCallBack, because the cached items hold
            // the current photo while the snapshot keeps the original.
            if (!TextUtils.equals(mCacheBaseWikiBean.items.photo, mTempImportantInfoBean.photo)) {
                return true;
            }

            // A newly cropped picture counts as a change even when every text field matches the
            // snapshot.
            return mIsChoosePic;
        }
        return false;
    }

    /**
     * The system back key follows the same rule as the title back button.
     */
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
        // Unregistering here matches the register call in setUpDatas.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event's contents are ignored; any PictureBean posted on the default bus triggers this
     * method.
     */
    @Subscribe
    public void deleteImageCallBack(PictureBean bean){
        // Acts only when the snapshot had a photo. Clearing the cached photo makes isChanged
        // report a change, sends an empty photo on update and makes the next image tap open the
        // picker.
        if (mTempImportantInfoBean != null && !TextUtils.isEmpty(mTempImportantInfoBean.photo)){

            mCacheBaseWikiBean.items.photo = "";
            mQcImgPic.setImageResource(R.drawable.baike_icon_add);
        }
    }

}
