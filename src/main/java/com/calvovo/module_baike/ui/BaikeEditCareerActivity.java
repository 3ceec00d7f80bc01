/*
 * Creates or edits a single work-experience entry and submits it to a backend. With no
 * "KEY_WIKI_ITEM_DATA" extra the screen starts in add mode; with one it fills the form from the
 * passed item and keeps a cloned copy as the baseline for change checks. The date pickers write
 * compact yyyyMMdd strings into mBeginStr and mEndStr, which the submit path reads. A chosen
 * picture is cropped to a fixed file, uploaded first, and its relative path is stored in mImageUrl
 * before addOrModify sends the request. A successful save or delete posts a refresh event on
 * EventBus and closes the screen. EventBus registration in setUpDatas is paired with unregistering
 * in onDestroy, and a posted PictureBean clears the stored photo.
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
import com.calvovo.module_baike.bean.CareerInfoBean;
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
 * The ARouter path under which this screen is opened.
 */
@Route(path = "/baike/career_edit")
public class BaikeEditCareerActivity extends BaseTitleActivity {

    /**
     * Shows the entry date as yyyy/MM/dd. Empty text means no date has been chosen;
     * canSaveOrModify and showBeginDialog both read it.
     */
    private TextView mQcTvInTime;

    /**
     * Shows the leave date as yyyy/MM/dd, or the "now" string for a current job; showEndDialog
     * parses it back only when it is not that string.
     */
    private TextView mQcTvOutTime;

    private EditText mQcEtCompanyName;

    private EditText mQcEtTitleName;

    private EditText mQcEtDesc;

    /**
     * Shows the remaining characters, computed as 1000 minus the description length.
     */
    private TextView mQcTvWordLeft;

    private ImageView mQcImgPic;

    private EditText mQcEtDepartmentName;

    private EditText mQcEtWorkPlace;

    /**
     * True when the screen was launched with an existing item. It selects update over add and
     * enables deletion.
     */
    private boolean mIsEdit;

    /**
     * Both picker dialogs are created on first use and reused on later opens.
     */
    private IDialogObjectApi mBeginDialog;

    private IDialogObjectApi mEndDialog;

    /**
     * Entry date as yyyyMMdd, the form sent to the server. It stays null in add mode until the
     * picker is confirmed.
     */
    private String mBeginStr;

    /**
     * Leave date as yyyyMMdd; null means the job is current ("now").
     */
    private String mEndStr;

    /**
     * The item passed in. addOrModify overwrites its items with the form values, and its id
     * identifies the record for update and delete.
     */
    private BaseWikiBean<CareerInfoBean> mCacheBaseWikiBean;

    /**
     * Copy of the item taken at load time, non-null only in edit mode; it is the baseline for
     * isChanged and isModify.
     */
    private CareerInfoBean mTempCareerInfoBean;

    /**
     * Initial value for the entry picker, refreshed from the label each time the dialog opens.
     */
    private DateTime mBeginDateTime;

    /**
     * Initial value for the leave picker, refreshed from the label only when the label holds a
     * date.
     */
    private DateTime mEndDateTime;

    /**
     * Request code for the image selector; its result leads to the crop screen.
     */
    private static final int REQUEST_CODE_ALBUM = 0X01;

    /**
     * Request code for the crop screen; its result marks a picture as chosen.
     */
    private static final int REQUEST_CODE_CLIPIMGAGE = 0X02;

    /**
     * Set once a cropped file exists; saving then uploads the file before submitting.
     */
    private boolean mIsChoosePic;

    /**
     * Relative path of the uploaded picture. When empty, the existing photo is kept.
     */
    private String mImageUrl;

    private ModifyConfirmDialog modifyConfirmDialog;

    private LitPgNoticeApi mNoticeDialog;

    /**
     * Set when a PictureBean event removed the stored photo. It makes isChanged and addOrModify
     * treat the entry as changed.
     */
    private boolean mIsPhotoDeleted;

    @Override
    protected void setUpViews() {

        title.setBackgroundColor(Color.WHITE);

        mTitle.setTextColor(Color.parseColor("#FF29282B"));

        rightText.setVisibility(View.VISIBLE);

        rightText.setTextColor(Color.parseColor("#FF4BA2F3"));

        rightText.setText(BaseApplication.getStr(R.string.importantDay_save));

        back.setImageResource(R.drawable.btn_back__black_selector);

        // Posted to the UI handler rather than called directly, so it runs on a later pass of the
        // main looper after setup returns.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {

                QCStatusBarHelper.setStatusBarLightMode(context);

            }

        });

        // Each view is looked up once here and cached in a field for the listeners and data setup.
        mQcTvInTime = (TextView) findViewById(R.id.qc_tv_in_time);

        mQcTvOutTime = (TextView) findViewById(R.id.qc_tv_out_time);

        mQcEtCompanyName = (EditText) findViewById(R.id.qc_et_company_name);

        mQcEtTitleName = (EditText) findViewById(R.id.qc_et_title_name);

        mQcEtDesc = (EditText) findViewById(R.id.qc_et_desc);

        mQcTvWordLeft = (TextView) findViewById(R.id.qc_tv_word_left);

        mQcImgPic = (ImageView) findViewById(R.id.qc_img_pic);

        mQcEtDepartmentName = (EditText) findViewById(R.id.qc_et_department_name);

        mQcEtWorkPlace = (EditText) findViewById(R.id.qc_et_work_place);

    }

    @Override
    protected void setUpDatas() {

        // Lets deleteImageCallBack receive PictureBean events; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Whether this extra is present decides between add mode and edit mode for the whole
        // screen.
        Serializable serializable = getIntent().getSerializableExtra("KEY_WIKI_ITEM_DATA");

        if (serializable == null) {

            mTitle.setText(BaseApplication.getStr(R.string.myProfile_addworkingExperience));

            mIsEdit = false;

            // In add mode both pickers default to today at midnight, while mBeginStr and mEndStr
            // stay null until a date is confirmed.
            mBeginDateTime = DateTime.now().withTimeAtStartOfDay();
            mEndDateTime = DateTime.now().withTimeAtStartOfDay();

        } else {

            mTitle.setText(BaseApplication.getStr(R.string.android_myProfile_editWorkExperience));

            // In edit mode the right text loses its label and shows an icon, and rightTextOther
            // becomes visible. Their click listeners still save and delete.
            rightText.setText("");

            rightTextOther.setVisibility(View.VISIBLE);

            rightText.setPadding(0, 0, 0, 0);

            rightText.setBackgroundResource(R.drawable.wiki_icon_collection_nor);

            rightTextOther.setBackgroundResource(R.drawable.wiki_icon_share_nor);

            mIsEdit = true;

            mCacheBaseWikiBean = (BaseWikiBean<CareerInfoBean>) serializable;

            // A separate clone is needed because addOrModify writes the form into
            // mCacheBaseWikiBean.items, and comparing the two reveals real edits.
            mTempCareerInfoBean = mCacheBaseWikiBean.items.clone();

            mQcEtCompanyName.setText(mTempCareerInfoBean.name);

            // startDate must be in yyyyMMdd form, or parse throws. For example, "20150301" gives
            // 2015-03-01 at midnight, stored back as "20150301" and shown as 2015/03/01.
            mBeginDateTime = DateTime.parse(mTempCareerInfoBean.startDate, DateTimeFormat.forPattern("yyyyMMdd")).withTimeAtStartOfDay();

            mBeginStr = mBeginDateTime.toString("yyyyMMdd");

            mQcTvInTime.setText(mBeginDateTime.toString("yyyy/MM/dd"));

            // An empty endDate means the job is current. The label reads "now", mEndStr stays null
            // and the picker defaults to today.
            if (TextUtils.isEmpty(mTempCareerInfoBean.endDate)) {

                mEndDateTime = DateTime.now().withTimeAtStartOfDay();

                mQcTvOutTime.setText(BaseApplication.getStr(R.string.myProfile_now));

            } else {

                mEndDateTime = DateTime.parse(mTempCareerInfoBean.endDate, DateTimeFormat.forPattern("yyyyMMdd")).withTimeAtStartOfDay();

                mEndStr = mEndDateTime.toString("yyyyMMdd");

                mQcTvOutTime.setText(mEndDateTime.toString("yyyy/MM/dd"));

            }

            if (!TextUtils.isEmpty(mTempCareerInfoBean.description)) {

                mQcEtDesc.setText(mTempCareerInfoBean.description);

                int length = mTempCareerInfoBean.description.length();

                // A description of 120 characters, for example, shows 880.
                mQcTvWordLeft.setText(String.valueOf(1000 - length));

            }

            if (!TextUtils.isEmpty(mTempCareerInfoBean.photo)) {

                // The photo is stored as a relative path, so the OSS base path from the system
                // config is prefixed to build the load URL.
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + mTempCareerInfoBean.photo, mQcImgPic);

            }

            if (!TextUtils.isEmpty(mTempCareerInfoBean.department)) {

                mQcEtDepartmentName.setText(mTempCareerInfoBean.department);

            }

            if (!TextUtils.isEmpty(mTempCareerInfoBean.address)) {

                mQcEtWorkPlace.setText(mTempCareerInfoBean.address);

            }

            String position = mTempCareerInfoBean.position;

            mQcEtTitleName.setText(position);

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

                // Recomputed after every edit. For example, clearing the field shows 1000.
                int length = mQcEtDesc.getText().toString().length();

                mQcTvWordLeft.setText(String.valueOf(1000 - length));

            }

        });

        findViewById(R.id.qc_ll_in_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showBeginDialog();

            }

        });

        findViewById(R.id.qc_ll_out_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showEndDialog();

            }

        });

        mQcImgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no stored photo (add mode, or after a photo deletion) the tap opens the
                // selector for one image with the camera option. Otherwise it opens the image
                // browser on the current photo.
                if (mTempCareerInfoBean == null || TextUtils.isEmpty(mTempCareerInfoBean.photo)) {

                    Intent intent = new Intent(context, ImagesSelectorActivity.class);

                    //设置最大可选择数量
                    intent.putExtra("selector_max_image_number", 1);

                    //最小图片限制大小
                    intent.putExtra("selector_min_image_size", 100000);

                    //是否显示拍摄图片
                    intent.putExtra("selector_show_camera", true);

                    //已经选择的图片的地址list
                    intent.putStringArrayListExtra("selector_initial_selected_list", null);

                    context.startActivityForResult(intent, REQUEST_CODE_ALBUM);

                } else {

                    ArrayList<PicUpload> filePaths = new ArrayList<>(1);

                    PicUpload picUpload = new PicUpload();

                    // The browser gets the full URL: the OSS base path plus the relative photo
                    // path.
                    picUpload.setPicName(Constant.systemConfig.getOssFilePath() + mTempCareerInfoBean.photo);

                    filePaths.add(picUpload);

                    Bundle bundle = new Bundle();

                    bundle.putInt("choose_pos", 0);

                    bundle.putParcelableArrayList("image_list", filePaths);

                    // Position 0 with a one-item list, so the browser opens on the current photo.
                    ARouter.getInstance().build("/util/image_browse").with(bundle).navigation();

                }

            }

        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In add mode isChanged returns false, so back closes at once. In edit mode a
                // detected change asks through showDialog.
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

                // Validation runs first. With a cropped picture the upload runs, and its success
                // calls addOrModify; otherwise the data is submitted directly.
                if (canSaveOrModify()) {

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

                // rightTextOther is only made visible in edit mode, and this check keeps deletion
                // to that mode as well.
                if (mIsEdit) {

                    showDeleteNoticeDialog();

                }

            }

        });

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_baike_edit_career_info;
    }

    /**
     * Opens the entry-date picker, bounded from a 1900 date up to today and starting at the date
     * currently shown.
     */
    private void showBeginDialog() {

        if (mBeginDialog == null) {

            mBeginDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FILTER_TIME_DATE_NORMAL);

            mBeginDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onConfirmClick(List<ParseData> list) {

                    // Only the first element of the result is used; the date is built at midnight
                    // in the default zone.
                    ParseData data = list.get(0);

                    DateTime dateTime = new DateTime(data.getYear(), data.getMonth(), data.getDay(), 0, 0);

                    mQcTvInTime.setText(dateTime.toString("yyyy/MM/dd"));

                    // Only the label and mBeginStr are updated here; mBeginDateTime is refreshed
                    // from the label the next time the dialog opens.
                    mBeginStr = dateTime.toString("yyyyMMdd");

                    mBeginDialog.onDismiss();

                }

                @Override
                public void onCancelClick() {

                }

                @Override
                public void onCancel() {

                }

            });

            mBeginDialog.setCanScrollLoop(false);

            mBeginDialog.setTitle(BaseApplication.getStr(R.string.myProfile_addworkingExperience_entryTime));

        }

        // The range runs from a date in 1900 up to today at midnight, so a future entry date
        // cannot be picked.
        DateTime minDate = new DateTime(1900, 1, 1, 9, 9);

        DateTime maxDate = DateTime.now().withTimeAtStartOfDay();

        // For example, the label "2015/03/01" becomes 2015-03-01 at midnight. An empty label keeps
        // the earlier value, today in add mode.
        if (!TextUtils.isEmpty(mQcTvInTime.getText().toString())) {

            mBeginDateTime = DateTime.parse(mQcTvInTime.getText().toString(), DateTimeFormat.forPattern("yyyy/MM/dd")).withTimeAtStartOfDay();

        }

        IDateTimeBean dateTimeBean = new IDateTimeBean<>(mBeginDateTime, minDate, maxDate);

        mBeginDialog.onShow(dateTimeBean);

    }

    /**
     * Opens the leave-date picker, which also offers a "now" choice for a current job; the range
     * matches the entry picker.
     */
    private void showEndDialog() {

        if (mEndDialog == null) {

            mEndDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FILTER_TIME_DATE_NORMAL);

            mEndDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onConfirmClick(List<ParseData> list) {

                    ParseData data = list.get(0);

                    // The picker reports the "now" choice by a name equal to the "now" string
                    // followed by "//". Matching it clears the end date, and addOrModify then
                    // sends a null endDate.
                    if ((BaseApplication.getStr(R.string.myProfile_now) + "//").equals(data.getName())) {

                        mQcTvOutTime.setText(BaseApplication.getStr(R.string.myProfile_now));

                        if (mCacheBaseWikiBean != null) {

                            // Clears the date on the cached item too. In edit mode addOrModify
                            // overwrites it with mEndStr anyway.
                            mCacheBaseWikiBean.items.endDate = null;

                        }

                        mEndStr = null;

                    } else {

                        // Any other choice is a concrete date. For example, 2019-06-30 shows as
                        // 2019/06/30 and is stored as "20190630".
                        DateTime dateTime = new DateTime(data.getYear(), data.getMonth(), data.getDay(), 0, 0);

                        mQcTvOutTime.setText(dateTime.toString("yyyy/MM/dd"));

                        mEndStr = dateTime.toString("yyyyMMdd");

                    }

                    mEndDialog.onDismiss();

                }

                @Override
                public void onCancelClick() {

                }

                @Override
                public void onCancel() {

                }

            });

            mEndDialog.setTitle(BaseApplication.getStr(R.string.myProfile_addworkingExperience_resignationTime));

        }

        DateTime minDate = new DateTime(1900, 1, 1, 9, 9);

        DateTime maxDate = DateTime.now().withTimeAtStartOfDay();

        // The label is parsed only when it holds a date; "now" or an empty label leaves
        // mEndDateTime as it was, today by default.
        if (!TextUtils.isEmpty(mQcTvOutTime.getText().toString())
                && !BaseApplication.getStr(R.string.myProfile_now).equals(mQcTvOutTime.getText().toString().trim())) {

            mEndDateTime = DateTime.parse(mQcTvOutTime.getText().toString(), DateTimeFormat.forPattern("yyyy/MM/dd")).withTimeAtStartOfDay();

        }

        IDateTimeBean dateTimeBean = new IDateTimeBean<>(mEndDateTime, minDate, maxDate);

        // The "now" string is passed as key only when the label already reads "now". setData below
        // supplies it on every open.
        if (BaseApplication.getStr(R.string.myProfile_now).equals(mQcTvOutTime.getText().toString().trim())) {
            dateTimeBean.setKey(BaseApplication.getStr(R.string.myProfile_now));
        }

        dateTimeBean.setData(BaseApplication.getStr(R.string.myProfile_now));

        mEndDialog.setCanScrollLoop(false);

        mEndDialog.onShow(dateTimeBean);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled selection or crop leaves the form unchanged.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                case REQUEST_CODE_ALBUM:

                    // The selector returns a list of paths; only the first is sent on to the crop
                    // screen, whose result comes back here under REQUEST_CODE_CLIPIMGAGE.
                    List<String> list = data.getStringArrayListExtra("selector_results");

                    if (list != null && list.size() > 0) {

                        // 点击相册中的图片后,跳转到图片裁切界面
                        Bundle bundle_clipImage = new Bundle();

                        bundle_clipImage.putString("image_list", list.get(0));
                        // 点击相册中的图片后,跳转到图片裁切界面
                        ARouter.getInstance().build("/mine/imageclip").with(bundle_clipImage).navigation(context, REQUEST_CODE_CLIPIMGAGE, null);

                    }

                    break;

                case REQUEST_CODE_CLIPIMGAGE:

                    // The crop result is read from the fixed path Constant.USER_HEADER_IMAGEPATH,
                    // not from the result intent. When that file exists, a preview bounded by
                    // 100dp is decoded and the picture is marked chosen.
                    if (new File(Constant.USER_HEADER_IMAGEPATH).exists()) {

                        mIsChoosePic = true;

                        // 经过裁切后图片的路径
                        Bitmap bitmap = BitmapUtil.decodeFile(Constant.USER_HEADER_IMAGEPATH,
                                DpPxConvertUtil.dip2px(context, 100), DpPxConvertUtil.dip2px(context, 100));

                        mQcImgPic.setImageBitmap(bitmap);

                    }

                    break;

            }

        }

    }

    /**
     * Sends the form. It expects canSaveOrModify to have passed and, when a picture was chosen,
     * mImageUrl to be set by the upload. The loading dialog shown here is hidden in the request
     * callbacks.
     */
    private void addOrModify() {

        showLoadingDialog();

        // Edit mode first copies every form value into the cached item, then compares that item
        // with the load-time clone.
        if (mIsEdit) {

            String name = mQcEtCompanyName.getText().toString();

            String position = mQcEtTitleName.getText().toString();

            String desc = mQcEtDesc.getText().toString();

            String department = mQcEtDepartmentName.getText().toString();

            String workPlace = mQcEtWorkPlace.getText().toString();

            mCacheBaseWikiBean.encyclopediasTemplatedCode = "V1";

            mCacheBaseWikiBean.items.name = name;

            mCacheBaseWikiBean.items.position = position;

            mCacheBaseWikiBean.items.startDate = mBeginStr;

            mCacheBaseWikiBean.items.endDate = mEndStr;

            // With no new upload, the cached photo is kept: either the original path or "" after
            // deleteImageCallBack.
            if (!TextUtils.isEmpty(mImageUrl)) {

                mCacheBaseWikiBean.items.photo = mImageUrl;

            }

            mCacheBaseWikiBean.items.description = desc;

            mCacheBaseWikiBean.items.department = department;

            mCacheBaseWikiBean.items.address = workPlace;

            // When isModify finds no difference from the loaded copy and no photo was removed, the
            // screen closes without a network request.
            if (mTempCareerInfoBean.isModify(mCacheBaseWikiBean.items) || mIsPhotoDeleted) {

                // The update body carries the template code, version and record id, plus an items
                // map with all eight fields, null values included (endDate is null for a current
                // job).
                Map<String, Object> commitMap = new HashMap<>();

                commitMap.put("encyclopediasTemplateCode", "gzjl");

                commitMap.put("templateVersion", "V1");

                commitMap.put("id", mCacheBaseWikiBean.id);

                Map<String, Object> itemsMap = new HashMap<>();

                itemsMap.put("name", mCacheBaseWikiBean.items.name);

                itemsMap.put("position", mCacheBaseWikiBean.items.position);

                itemsMap.put("startDate", mCacheBaseWikiBean.items.startDate);

                itemsMap.put("endDate", mCacheBaseWikiBean.items.endDate);

                itemsMap.put("description", mCacheBaseWikiBean.items.description);

                itemsMap.put("photo", mCacheBaseWikiBean.items.photo);

                itemsMap.put("department", mCacheBaseWikiBean.items.department);

                itemsMap.put("address", mCacheBaseWikiBean.items.address);

                commitMap.put("items", itemsMap);

                // On success it shows a toast, posts the refresh event and closes. On an error or
                // a failed result it shows the message and stays open, so the user can retry.
                HttpUtils.createRetrofit(context, BaikeAPIService.API.class)
                        .updateInfo(GsonUtils.createJsonRequestBody(commitMap)).subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                        // 隐藏加载条
                        hideLoadingDialog();

                        ToastUtils.show(responeThrowable.getMessage());

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {

                        // 隐藏加载条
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

            } else {

                finish();

            }

        } else {

            // The add body has no id. Name, position and both dates are always put, with endDate
            // possibly null, while description, photo, department and address are added only when
            // non-empty.
            Map<String, Object> commitMap = new HashMap<>();

            commitMap.put("encyclopediasTemplateCode", "gzjl");

            commitMap.put("templateVersion", "V1");

            Map<String, Object> itemsMap = new HashMap<>();

            itemsMap.put("name", mQcEtCompanyName.getText().toString());

            itemsMap.put("position", mQcEtTitleName.getText().toString());

            itemsMap.put("startDate", mBeginStr);

            itemsMap.put("endDate", mEndStr);

            String desc = mQcEtDesc.getText().toString();

            if (!TextUtils.isEmpty(desc)) {

                itemsMap.put("description", desc);

            }

            if (!TextUtils.isEmpty(mImageUrl)) {

                itemsMap.put("photo", mImageUrl);

            }

            String department = mQcEtDepartmentName.getText().toString();

            if (!TextUtils.isEmpty(department)) {

                itemsMap.put("department", department);

            }

            String workPlace = mQcEtWorkPlace.getText().toString();

            if (!TextUtils.isEmpty(workPlace)) {

                itemsMap.put("address", workPlace);

            }

            commitMap.put("items", itemsMap);

            // Same response handling as the update request: toast, refresh event and finish on
            // success; the message otherwise.
            HttpUtils.createRetrofit(context, BaikeAPIService.API.class).
                    addInfo(GsonUtils.createJsonRequestBody(commitMap)).subscribe(new BaseSubscriber<BaseResult>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    // 隐藏加载条
                    hideLoadingDialog();

                    ToastUtils.show(responeThrowable.getMessage());

                }

                @Override
                public void onNext(BaseResult baseResult) {

                    // 隐藏加载条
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
     * Wraps the callback-based upload in an Observable, so the upload runs on BaseApplication.io()
     * and the results arrive on the main thread. It uploads the one cropped file at the fixed path
     * with file type "18".
     */
    private void ObservableUpload() {

        final List<UploadFileBean> uploadFileBeans = new ArrayList<>(1);

        UploadFileBean uploadFileBean = new UploadFileBean();

        uploadFileBean.setFileType("18");

        uploadFileBean.setFilePath(Constant.USER_HEADER_IMAGEPATH);

        uploadFileBeans.add(uploadFileBean);

        // 显示加载条
        showLoadingDialog();

        setDialogCannotCansel(false);

        // The loading text switches to a processing message while the upload runs.
        setLoadingNoticeText(BaseApplication.getStr(R.string.android_toast_processing));

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                OSSUpload(uploadFileBeans, subscriber);

            }

        })
                .subscribeOn(BaseApplication.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();

                        // On error the loading dialog is hidden and a generic failure toast
                        // replaces the error message, so the form stays open for another try.
                        hideLoadingDialog();

                        ToastUtils.show(BaseApplication.getStr(R.string.baike_handle_fail));

                    }

                    @Override
                    public void onNext(String filePath) {

                        ToastUtils.show(BaseApplication.getStr(R.string.baike_upload_success));

                        // Converts the returned path into a relative path with the
                        // "livelihood/encyclopedias" prefix, the form later joined to the OSS base
                        // path for display. addOrModify then shows its own loading dialog and
                        // submits.
                        mImageUrl = StringUtils.getOSSRelativePath("livelihood/encyclopedias", filePath);

                        addOrModify();

                    }

                });

    }

    /**
     * Turns the upload callbacks into subscriber events. A non-empty result emits its first path
     * and then completes; an empty or null list becomes an error.
     */
    private void OSSUpload(List<UploadFileBean> filePaths, final Subscriber<? super String> subscriber) {

        OssUploadUtil.uploadPic(context, filePaths, "").setUploadCallBackListenner(new OssService.UploadCallBackListener() {
            @Override
            public void uploadSuccess(List<String> pictureFilePaths, List<OssCallBackBean> ossCallBackBeans) {

                if (pictureFilePaths != null && pictureFilePaths.size() > 0) {

                    subscriber.onNext(pictureFilePaths.get(0));

                    subscriber.onCompleted();

                } else {

                    subscriber.onError(new Exception(BaseApplication.getStr(R.string.android_uploadedFailed)));

                }

            }

            @Override
            public void uploadProgres(long currentSize, long totalSize) {

            }

            // On failure the error is passed on to the subscriber, which hides the loading dialog
            // and shows a toast on the main thread.
            @Override
            public void uploadFail() {

                subscriber.onError(new Exception(BaseApplication.getStr(R.string.android_uploadedFailed)));


            }

        });

    }

    /**
     * Checks company, title, entry date and leave date in that order, and the first empty one
     * shows its toast and returns false. The leave label counts as filled when it reads "now";
     * description, department, place and picture are optional.
     */
    private boolean canSaveOrModify() {

        if (TextUtils.isEmpty(mQcEtCompanyName.getText().toString())) {

            ToastUtils.show(BaseApplication.getStr(R.string.android_myProfile_enterCompanyName));

            return false;

        }

        if (TextUtils.isEmpty(mQcEtTitleName.getText().toString())) {

            ToastUtils.show(BaseApplication.getStr(R.string.android_myProfile_enterJobTitle));

            return false;

        }

        if (TextUtils.isEmpty(mQcTvInTime.getText().toString())) {

            ToastUtils.show(BaseApplication.getStr(R.string.android_myProfile_chooseEntryTime));

            return false;

        }

        if (TextUtils.isEmpty(mQcTvOutTime.getText().toString())) {

            ToastUtils.show(BaseApplication.getStr(R.string.android_myProfile_chooseResignationTime));

            return false;

        }

        return true;

    }

    /**
     * Asks for confirmation before deleting. The right button runs delete and the left one only
     * dismisses; the dialog is built once and reused.
     */
    private void showDeleteNoticeDialog() {

        if (mNoticeDialog == null) {

            mNoticeDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);

            mNoticeDialog.onSetListener(new LitPgNoticeListener() {
                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick(Object data) {

                }

                @Override
                public void onLeftClick() {

                    mNoticeDialog.onDismiss();

                }

                @Override
                public void onRightClick() {

                    delete();

                    mNoticeDialog.onDismiss();

                }

            });

            mNoticeDialog.setTitleText(BaseApplication.getStr(R.string.android_myProfile_deleteJob));

            mNoticeDialog.setLeftBtnText(BaseApplication.getStr(R.string.comm_cancel));

            mNoticeDialog.setRightBtnText(BaseApplication.getStr(R.string.comm_sure));

            mNoticeDialog.setLeftBtnTextColor(Color.parseColor("#FF29282B"));

            mNoticeDialog.setRightBtnTextColor(Color.parseColor("#4BA2F3"));

        }

        mNoticeDialog.onShow("");

    }

    /**
     * Offers to save, discard or stay. Save dismisses the dialog and follows the same validation
     * and upload path as the save button, so a failed check leaves the screen open with a toast.
     * Discard closes without saving, and cancel stays.
     */
    private void showDialog() {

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
     * Sends only the record id. On success it shows a toast, posts the refresh event and closes;
     * otherwise it shows the server message.
     */
    private void delete() {

        showLoadingDialog();

        Map<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("id", mCacheBaseWikiBean.id);

        HttpUtils.createRetrofit(context, BaikeAPIService.API.class)
                .deleteWikiInfo(GsonUtils.createJsonRequestBody(paramsMap)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                // 隐藏加载条
                hideLoadingDialog();

                ToastUtils.show(responeThrowable.getMessage());

            }

            @Override
            public void onNext(BaseResult baseResult) {

                // 隐藏加载条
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
     * Returns true only in edit mode. It checks position, name, description, start date and end
     * date against the load-time clone, then the picture flags, and returns at the first
     * difference found.
     */
    private boolean isChanged() {

        if (mIsEdit) {

            String name = mQcEtCompanyName.getText().toString();

            String position = mQcEtTitleName.getText().toString();

            String desc = mQcEtDesc.getText().toString();

            if (!position.equals(mTempCareerInfoBean.position)) {

                return true;

            }

            if (!name.equals(mTempCareerInfoBean.name)) {

                return true;

            }

            // Description is compared only when either side is non-empty. An empty field against a
            // null original counts as unchanged, while "" against null would otherwise fail
            // equals.
            if (!TextUtils.isEmpty(desc) || !TextUtils.isEmpty(mTempCareerInfoBean.description)) {

                if (!desc.equals(mTempCareerInfoBean.description)) {

                    return true;

                }

            }

            // mBeginStr is non-null here because setUpDatas sets it in edit mode before any
            // comparison.
            if (!mBeginStr.equals(mTempCareerInfoBean.startDate)) {

                return true;

            }

            // Same rule for the end date, with TextUtils.equals accepting nulls. For example, a
            // null mEndStr against an empty endDate counts as unchanged.
            if (!TextUtils.isEmpty(mEndStr) || !TextUtils.isEmpty(mTempCareerInfoBean.endDate)) {

                if (!TextUtils.equals(mEndStr, mTempCareerInfoBean.endDate)) {

                    return true;

                }

            }

            // A newly cropped picture or a removed stored photo counts as a change even when every
            // text field matches.
            if (mIsChoosePic || mIsPhotoDeleted) {

                return true;

            }

        } else {

            return false;

        }

        return false;

    }

    /**
     * The system back key follows the same rule as the toolbar back button.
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
        // Unregisters after the base teardown, matching the registration in setUpDatas.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs when a PictureBean is posted and acts only when a stored photo exists. It blanks the
     * photo in both the clone and the cached item, sets mIsPhotoDeleted so the removal is saved,
     * and shows the add icon. After this, tapping the picture opens the selector again.
     */
    @Subscribe
    public void deleteImageCallBack(PictureBean picBean) {

        if (mTempCareerInfoBean != null && !TextUtils.isEmpty(mTempCareerInfoBean.photo)) {

            mTempCareerInfoBean.photo = "";

            mCacheBaseWikiBean.items.photo = "";

            mIsPhotoDeleted = true;

            mQcImgPic.setImageResource(R.drawable.baike_icon_add);

        }

    }

}
