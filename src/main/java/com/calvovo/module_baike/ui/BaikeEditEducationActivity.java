/*
 * Adds a new education entry, or edits, saves and deletes an existing one. The mode depends on
 * whether the launching intent carries a serialized wiki item under KEY_WIKI_ITEM_DATA. setUpDatas
 * fills the form and keeps a cloned baseline of the original fields. The date dialogs write both a
 * display label (yyyy/MM/dd) and a request string (yyyyMMdd), and addOrModify sends the request
 * strings. Saving validates required fields, then either uploads a newly cropped picture to OSS
 * and passes the returned path into addOrModify, or calls addOrModify directly. Each successful
 * add, update or delete posts EVENT_KEY_REFRESH_WIKI and closes the screen.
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
import com.calvovo.module_baike.bean.BaseWikiBean;
import com.calvovo.module_baike.bean.EducationInfoBean;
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
 * Registered with ARouter under this path, so other modules can open it by path; edit mode
 * additionally needs the caller to put the item under KEY_WIKI_ITEM_DATA.
 */
@Route(path = "/baike/education_edit")
public class BaikeEditEducationActivity extends BaseTitleActivity {

    private TextView mQcTvBegin, mQcTvEnd, mQcTvWordLeft;
    private EditText mQcEtSchoolName, mQcEtDesc;
    private ImageView mQcImgPic;

    /**
     * Fixed once in setUpDatas; it picks the update or add request, enables the delete action and
     * decides whether isChanged compares anything at all.
     */
    private boolean mIsEdit;
    /**
     * Set only after a cropped image file is found in onActivityResult; it routes saving through
     * ObservableUpload first and makes isChanged report a change.
     */
    private boolean mIsChoosePic; //是否选择了新照片

    /**
     * Used only to preset the picker dialogs; before each dialog opens they are re-parsed from the
     * visible label, while the values sent to the server come from mBeginStr and mEndStr.
     */
    private DateTime mBeginDateTime;
    private DateTime mEndDateTime;

    /**
     * Created lazily on the first tap and reused afterwards, so their listeners and titles are set
     * up only once.
     */
    private IDialogObjectApi mBeginDialog;
    private IDialogObjectApi mEndDialog;

    /**
     * Taken with clone() before anything is written into mCacheBaseWikiBean.items, so it stays the
     * untouched baseline for isChanged and isModify; null in add mode.
     */
    private EducationInfoBean mTempBasicInfoBean;//备份之前的数据

    /**
     * Picking chains into cropping: the album result starts the clip screen with
     * REQUEST_CODE_CLIPIMGAGE, and the clip result is then read from a fixed file path.
     */
    private static final int REQUEST_CODE_ALBUM = 1;  //选择照片
    private static final int REQUEST_CODE_CLIPIMGAGE = 2;  //剪切照片

    private ModifyConfirmDialog modifyConfirmDialog;

    private LitPgNoticeApi mNoticeDialog;
    /**
     * Request-format dates (yyyyMMdd); in add mode both stay null until a dialog is confirmed, and
     * a null mEndStr after confirming means the entry is ongoing ("now").
     */
    private String mBeginStr;
    private String mEndStr;
    /**
     * Relative OSS path of a photo uploaded during this save; set only in ObservableUpload's
     * onNext, and when non-empty it replaces the photo field in the request.
     */
    private String mImageUrl;

    /**
     * The item passed in by the caller; addOrModify writes the form values back into its items
     * before comparing and sending. It stays null in add mode, which the photo click handler uses
     * to tell the modes apart.
     */
    private BaseWikiBean<EducationInfoBean> mCacheBaseWikiBean;

    @Override
    protected void setUpViews() {
        // The title bar is white with dark text, so the status bar is switched to light mode; that
        // call is posted to the UI handler and so runs after the current setup pass.
        title.setBackgroundColor(Color.WHITE);
        mTitle.setTextColor(Color.parseColor("#FF29282B"));
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(Color.parseColor("#FF4BA2F3"));
        // The right action starts as a save text; in edit mode setUpDatas swaps it for an icon,
        // but the same click handler still saves.
        rightText.setText(BaseApplication.getStr(R.string.importantDay_save));
        back.setImageResource(R.drawable.btn_back__black_selector);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });
        mQcTvBegin = (TextView) findViewById(R.id.qc_tv_begin);
        mQcTvEnd = (TextView) findViewById(R.id.qc_tv_end);
        mQcEtSchoolName = (EditText) findViewById(R.id.qc_et_school_name);
        mQcEtDesc = (EditText) findViewById(R.id.qc_et_desc);
        mQcTvWordLeft = (TextView) findViewById(R.id.qc_tv_word_left);
        mQcImgPic = (ImageView) findViewById(R.id.qc_img_pic);
    }

    @Override
    protected void setUpDatas() {
        // Registered so deleteImageCallBack receives PictureBean events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Unchecked cast of the serialized extra; whether it is present alone selects edit or add
        // mode.
        BaseWikiBean<EducationInfoBean> mBaseWikiBean = (BaseWikiBean<EducationInfoBean>) intent.getSerializableExtra("KEY_WIKI_ITEM_DATA");

        if (mBaseWikiBean == null) {
            mTitle.setText(BaseApplication.getStr(R.string.myProfile_addEducationalExperience));
            mIsEdit = false;
            // Add mode presets both pickers to today at midnight, but the labels stay empty until
            // a date is confirmed, which canSaveOrModify rejects.
            mBeginDateTime = DateTime.now().withTimeAtStartOfDay();
            mEndDateTime = DateTime.now().withTimeAtStartOfDay();
        } else {
            mTitle.setText(BaseApplication.getStr(R.string.android_myProfile_editEducationExperience));
            rightText.setText("");
            rightTextOther.setVisibility(View.VISIBLE);
            rightText.setPadding(0, 0, 0, 0);
            rightText.setBackgroundResource(R.drawable.wiki_icon_collection_nor);
            rightTextOther.setBackgroundResource(R.drawable.wiki_icon_share_nor);

            mIsEdit = true;
            mCacheBaseWikiBean = mBaseWikiBean;
            // The clone is taken before any edit is copied into mCacheBaseWikiBean.items, so
            // writes in addOrModify and deleteImageCallBack never alter the baseline.
            mTempBasicInfoBean = mBaseWikiBean.items.clone();
            EducationInfoBean baseBasicInfoBean = mTempBasicInfoBean;
            mQcEtSchoolName.setText(baseBasicInfoBean.name);
            // startDate is parsed as yyyyMMdd; for example 20150901 becomes 2015-09-01 at start of
            // day, is shown as 2015/09/01 and is stored back in mBeginStr as 20150901.
            mBeginDateTime = DateTime.parse(mTempBasicInfoBean.startDate, DateTimeFormat.forPattern("yyyyMMdd")).withTimeAtStartOfDay();
            mBeginStr = mBeginDateTime.toString("yyyyMMdd");
            mQcTvBegin.setText(mBeginDateTime.toString("yyyy/MM/dd"));
            // An empty endDate marks an ongoing entry: the label shows the "now" string, mEndStr
            // stays null and the end picker is preset to today.
            if (TextUtils.isEmpty(mTempBasicInfoBean.endDate)) {
                mEndDateTime = DateTime.now().withTimeAtStartOfDay();
                mQcTvEnd.setText(BaseApplication.getStr(R.string.myProfile_now));
            } else {
                mEndDateTime = DateTime.parse(mTempBasicInfoBean.endDate, DateTimeFormat.forPattern("yyyyMMdd")).withTimeAtStartOfDay();
                mEndStr = mEndDateTime.toString("yyyyMMdd");
                mQcTvEnd.setText(mEndDateTime.toString("yyyy/MM/dd"));
            }
            if (!TextUtils.isEmpty(mTempBasicInfoBean.description)) {
                mQcEtDesc.setText(mTempBasicInfoBean.description);
                // The counter shows characters left out of 1000; a stored 30-character description
                // shows 970.
                mQcTvWordLeft.setText(String.valueOf(1000 - mTempBasicInfoBean.description.length()));
            }
            if (!TextUtils.isEmpty(mTempBasicInfoBean.photo)) {
                // photo holds a path relative to the OSS base path from the system config, so the
                // two are joined before loading.
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + mTempBasicInfoBean.photo, mQcImgPic);
            }
        }
    }

    @Override
    protected void setListenner() {
        // Keeps the remaining-character counter in step with every edit; only afterTextChanged
        // does any work.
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

        // Tapping the row around each date label opens that label's picker.
        findViewById(R.id.qc_ll_begin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBeginDialog();
            }
        });

        findViewById(R.id.qc_ll_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDialog();
            }
        });

        mQcImgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a photo, a tap opens the selector to pick one. With a photo, a tap shows
                // it full size. In add mode mCacheBaseWikiBean is null, so a tap always opens the
                // selector.
                if (mCacheBaseWikiBean == null || TextUtils.isEmpty(mCacheBaseWikiBean.items.photo)) {//无照片先拍照
                    // At most one image is allowed and the camera is offered; the chosen path
                    // returns in onActivityResult under REQUEST_CODE_ALBUM.
                    Intent intent = new Intent(context, ImagesSelectorActivity.class);
                    intent.putExtra("selector_max_image_number", 1);
                    intent.putExtra("selector_min_image_size", 100000);
                    intent.putExtra("selector_show_camera", true);
                    ArrayList<String> mSendeds = null;
                    intent.putStringArrayListExtra("selector_initial_selected_list", mSendeds);
                    context.startActivityForResult(intent, REQUEST_CODE_ALBUM);
                } else {//有照片先放大
                    // The image browser receives a one-element list holding the full URL and opens
                    // at position 0.
                    ArrayList<PicUpload> picUploads = new ArrayList<>(1);
                    PicUpload upload = new PicUpload();
                    //大图  对象
                    upload.setPicName(Constant.systemConfig.getOssFilePath() + mCacheBaseWikiBean.items.photo);
                    picUploads.add(upload);
                    Bundle bundle = new Bundle();
                    bundle.putInt("choose_pos", 0);
                    bundle.putParcelableArrayList("image_list", picUploads);
                    ARouter.getInstance().build("/util/image_browse").with(bundle).navigation();
                }
            }
        });

        // Same rule as onBackPressed: the confirmation dialog appears only when isChanged reports
        // edits.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChanged()) {
                    showDialog();
                } else {
                    finish();
                }
            }
        });
        // Save path: validate first, then upload a newly cropped picture if there is one; the
        // upload's onNext calls addOrModify with the new path, otherwise addOrModify runs at once.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canSaveOrModify()) {
                    if (mIsChoosePic) {
                        ObservableUpload();
                    } else {
                        addOrModify();
                    }
                }
            }
        });
        // The second icon acts only in edit mode, where it asks for confirmation before deleting
        // the entry.
        rightTextOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsEdit) {
                    showDeleteNoticeDialog();
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_baike_edit_education_info;
    }


    /**
     * 显示开始时间
     */
    private void showBeginDialog() {
        // Built on first use; its confirm handler writes the chosen date to both the label and
        // mBeginStr, then dismisses the dialog.
        if (mBeginDialog == null) {
            mBeginDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FILTER_TIME_DATE_NORMAL);
            mBeginDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick(List<ParseData> list) {
                    // Only the first ParseData is read; it carries the chosen year, month and day.
                    ParseData parseData = list.get(0);
                    // Midnight of the chosen day; for example 2015, 9, 1 gives the label
                    // 2015/09/01 and mBeginStr 20150901.
                    DateTime dateTime = new DateTime(
                            parseData.getYear(),
                            parseData.getMonth(),
                            parseData.getDay(),
                            0,
                            0);
                    mQcTvBegin.setText(dateTime.toString("yyyy/MM/dd"));
                    mBeginStr = dateTime.toString("yyyyMMdd");
                    mBeginDialog.onDismiss();
                }

                @Override
                public void onCancel() {
                }
            });
            mBeginDialog.setCanScrollLoop(false);
            mBeginDialog.setTitle(BaseApplication.getStr(R.string.myProfile_addEducationalExperience_admissionTime));
        }

        // The allowed range runs from early 1900 up to today, so an admission date in the future
        // cannot be chosen.
        DateTime minDate = new DateTime(1900, 1, 1, 9, 9);
        DateTime maxDate = DateTime.now().withTimeAtStartOfDay();
        // Re-read from the label before each showing so the picker opens on the last confirmed
        // date; with an empty label in add mode it keeps today.
        if (!TextUtils.isEmpty(mQcTvBegin.getText().toString())) {
            mBeginDateTime = DateTime.parse(mQcTvBegin.getText().toString(),
                    DateTimeFormat.forPattern("yyyy/MM/dd")).withTimeAtStartOfDay();
        }
        IDateTimeBean dateBean = new IDateTimeBean<>(mBeginDateTime, minDate, maxDate);
        //日期
        mBeginDialog.onShow(dateBean);
    }

    /**
     * 显示结束时间
     */
    private void showEndDialog() {
        // Built once; its confirm handler treats a pick whose name equals the "now" string
        // followed by // as the ongoing option.
        if (mEndDialog == null) {
            mEndDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FILTER_TIME_DATE_NORMAL);
            mEndDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick(List<ParseData> list) {
                    ParseData parseData = list.get(0);
                    // Choosing "now" clears the end everywhere: the label shows the "now" text,
                    // mEndStr becomes null and, in edit mode, the cached item's endDate is nulled
                    // too.
                    if ((BaseApplication.getStr(R.string.myProfile_now) + "//").equals(parseData.getName())) {
                        mQcTvEnd.setText(BaseApplication.getStr(R.string.myProfile_now));
                        if (mCacheBaseWikiBean != null) {
                            mCacheBaseWikiBean.items.endDate = null;
                        }
                        mEndStr = null;
                    } else {
                        // Any other pick becomes midnight of that day; 2019, 6, 30 gives the label
                        // 2019/06/30 and mEndStr 20190630.
                        DateTime dateTime = new DateTime(
                                parseData.getYear(),
                                parseData.getMonth(),
                                parseData.getDay(),
                                0,
                                0);
                        mQcTvEnd.setText(dateTime.toString("yyyy/MM/dd"));
                        mEndStr = dateTime.toString("yyyyMMdd");
                    }
                    mEndDialog.onDismiss();
                }

                @Override
                public void onCancel() {
                }
            });
            mEndDialog.setTitle(BaseApplication.getStr(R.string.myProfile_addEducationalExperience_graduationTime));
        }

        DateTime minDate = new DateTime(1900, 1, 1, 9, 9);
        DateTime maxDate = DateTime.now().withTimeAtStartOfDay();
        // The label is parsed only when it holds a real date; when it is empty or reads "now", the
        // picker keeps its previous preset, today from setUpDatas or the last parsed date.
        if (!TextUtils.isEmpty(mQcTvEnd.getText().toString()) &&
                !BaseApplication.getStr(R.string.myProfile_now).equals(mQcTvEnd.getText().toString().trim())) {
            mEndDateTime = DateTime.parse(mQcTvEnd.getText().toString(),
                    DateTimeFormat.forPattern("yyyy/MM/dd")).withTimeAtStartOfDay();

        }
        // Same range as the begin picker, and the "now" string is always supplied through setData
        // as an extra first-column choice, so an ongoing end can be chosen in both modes.
        IDateTimeBean dateBean = new IDateTimeBean<>(mEndDateTime, minDate, maxDate);
        // When the entry is currently ongoing, the key marks "now" as the preselected choice.
        if (BaseApplication.getStr(R.string.myProfile_now).equals(mQcTvEnd.getText().toString().trim())) {
            dateBean.setKey(BaseApplication.getStr(R.string.myProfile_now));
        }
        //首列数据
        dateBean.setData(BaseApplication.getStr(R.string.myProfile_now));
        mEndDialog.setCanScrollLoop(false);
        //日期
        mEndDialog.onShow(dateBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or cropper leaves the form and mIsChoosePic unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_ALBUM) {//选择照片的请求码
            // Only the first selected path is handed to the clip screen, which is started for a
            // result with REQUEST_CODE_CLIPIMGAGE.
            List<String> path = data.getStringArrayListExtra("selector_results");
            if (path != null && path.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("image_list", path.get(0));
                ARouter.getInstance().build("/mine/imageclip").with(bundle).navigation(context, REQUEST_CODE_CLIPIMGAGE, null);
            }
        } else if (requestCode == REQUEST_CODE_CLIPIMGAGE) {//剪切照片
            // The cropped output is read from the fixed path Constant.USER_HEADER_IMAGEPATH rather
            // than from the result intent; ObservableUpload later uploads that same file.
            File bitmapFile = new File(Constant.USER_HEADER_IMAGEPATH);
            if (bitmapFile.exists()) {
                mIsChoosePic = true;
                // Only the preview is decoded at about 100dp square in pixels; the full file on
                // disk is what gets uploaded.
                Bitmap bitmap = BitmapUtil.decodeFile(Constant.USER_HEADER_IMAGEPATH,
                        DpPxConvertUtil.dip2px(context, 100),
                        DpPxConvertUtil.dip2px(context, 100));
                mQcImgPic.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * 添加或者修改
     */
    private void addOrModify() {
        // Shown before branching; the network callbacks hide it again.
        showLoadingDialog();
        if (mIsEdit) { //编辑
            String content = mQcEtSchoolName.getText().toString();
            String description = mQcEtDesc.getText().toString();
            // Form values are copied into the cached item first so isModify can compare them with
            // the clone. mImageUrl replaces photo only after a new upload; otherwise the existing
            // photo, possibly emptied by deleteImageCallBack, is kept.
            mCacheBaseWikiBean.encyclopediasTemplatedCode = "V1";
            mCacheBaseWikiBean.items.name = content;
            mCacheBaseWikiBean.items.startDate = mBeginStr;
            mCacheBaseWikiBean.items.endDate = mEndStr;
            if (!TextUtils.isEmpty(mImageUrl)) {
                mCacheBaseWikiBean.items.photo = mImageUrl;
            }
            mCacheBaseWikiBean.items.description = description;
            //判断前后数据是否一致
            if (mTempBasicInfoBean.isModify(mCacheBaseWikiBean.items)) {
                // The update request carries template code, version and the item id, plus all five
                // item fields; endDate comes from mEndStr and is null for an ongoing entry.
                Map<String, Object> params = new HashMap<>();
                params.put("encyclopediasTemplateCode", "jyjl");
                params.put("templateVersion", "V1");
                params.put("id", mCacheBaseWikiBean.id);   //如果是编辑，需要传id
                Map<String, String> items = new HashMap<>();
                items.put("name", mCacheBaseWikiBean.items.name);
                items.put("startDate", mCacheBaseWikiBean.items.startDate);
                items.put("endDate", mCacheBaseWikiBean.items.endDate);
                items.put("description", mCacheBaseWikiBean.items.description);
                items.put("photo", mCacheBaseWikiBean.items.photo);
                params.put("items", items);
                HttpUtils.createRetrofit(context, BaikeAPIService.API.class)
                        .updateInfo(GsonUtils.createJsonRequestBody(params))
                        .subscribe(new BaseSubscriber<BaseResult>() {
                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                hideLoadingDialog();
                                ToastUtils.show(responeThrowable.getMessage());
                            }

                            @Override
                            public void onNext(BaseResult result) {
                                hideLoadingDialog();
                                if (result.isSuccessful()) {
                                    ToastUtils.show(BaseApplication.getStr(R.string.android_savedSuccessfully));
                                    // The refresh event tells subscribers to reload wiki data
                                    // before the screen closes.
                                    EventBus.getDefault().post(new EventActionBean("EVENT_KEY_REFRESH_WIKI"));
                                    finish();
                                } else {
                                    ToastUtils.show(result.getMsg());
                                }
                            }
                        });
            } else {
                finish();
            }
        } else {
            // The add request has no id; name and both date strings are always put, while
            // description and photo are included only when non-empty.
            Map<String, Object> params = new HashMap<>();
            params.put("encyclopediasTemplateCode", "jyjl");
            params.put("templateVersion", "V1");
            Map<String, String> items = new HashMap<>();
            items.put("name", mQcEtSchoolName.getText().toString());
            items.put("startDate", mBeginStr);
            items.put("endDate", mEndStr);
            String description = mQcEtDesc.getText().toString();
            if (!TextUtils.isEmpty(description)) {
                items.put("description", description);
            }
            if (!TextUtils.isEmpty(mImageUrl)) {
                items.put("photo", mImageUrl);
            }
            params.put("items", items);
            HttpUtils.createRetrofit(context, BaikeAPIService.API.class)
                    .addInfo(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            hideLoadingDialog();
                            ToastUtils.show(responeThrowable.getMessage());
                        }

                        @Override
                        public void onNext(BaseResult result) {
                            hideLoadingDialog();
                            if (result.isSuccessful()) {
                                ToastUtils.show(BaseApplication.getStr(R.string.android_savedSuccessfully));
                                EventBus.getDefault().post(new EventActionBean("EVENT_KEY_REFRESH_WIKI"));
                                finish();
                            } else {
                                ToastUtils.show(result.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * Wraps the cropped file at USER_HEADER_IMAGEPATH, with file type 18, as the single upload
     * item, then saves the form once the upload succeeds.
     */
    private void ObservableUpload() {
        final List<UploadFileBean> uploadFileBeans = new ArrayList<>(1);
        UploadFileBean file = new UploadFileBean();
        file.setFileType("18");
        file.setFilePath(Constant.USER_HEADER_IMAGEPATH);
        uploadFileBeans.add(file);

        showLoadingDialog();
        setDialogCannotCansel(false);
        // The loading dialog shows a processing notice for the whole upload, and the save request
        // started afterwards hides it.
        setLoadingNoticeText(BaseApplication.getStr(R.string.android_toast_processing));

        // OSSUpload runs on the app's io scheduler and results are delivered on the main thread,
        // so onNext can update views and start the save request.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                OSSUpload(uploadFileBeans, subscriber);
            }
        }).subscribeOn(BaseApplication.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // The save started in onNext hides the loading dialog when it finishes.
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any upload failure ends here: the dialog is hidden and a failure toast
                        // is shown, with no save attempted.
                        e.printStackTrace();
                        hideLoadingDialog();
                        ToastUtils.show(BaseApplication.getStr(R.string.baike_handle_fail));
                    }

                    @Override
                    public void onNext(String path) {
                        ToastUtils.show(BaseApplication.getStr(R.string.baike_upload_success));
                        // The returned URL is converted with the livelihood/encyclopedias prefix
                        // into the relative form stored in photo, the same form setUpDatas joins
                        // with the OSS base path.
                        mImageUrl = StringUtils.getOSSRelativePath("livelihood/encyclopedias", path);
                        addOrModify();
                    }
                });
    }

    /**
     * Bridges the OSS callback to the Rx subscriber: on success the first URL is emitted and the
     * stream completes, while uploadFail becomes onError.
     */
    private void OSSUpload(List<UploadFileBean> uploadFileBeans, final Subscriber<? super String> subscriber) {
        OssUploadUtil.uploadPic(context, uploadFileBeans, "")
                .setUploadCallBackListenner(new OssService.UploadCallBackListener() {
                    @Override
                    public void uploadSuccess(List<String> urls, List<OssCallBackBean> mOssInfoBeans) {
                        // A success callback with a null or empty URL list is also treated as
                        // failure.
                        if (urls != null && urls.size() > 0) {
                            subscriber.onNext(urls.get(0));
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Exception(BaseApplication.getStr(R.string.android_uploadedFailed)));
                        }
                    }

                    @Override
                    public void uploadFail() {//上传失败
                        subscriber.onError(new Exception(BaseApplication.getStr(R.string.android_uploadedFailed)));
                    }

                    @Override
                    public void uploadProgres(long progres, long total) {

                    }
                });
    }

    /**
     * 检查是否可以保存
     */
    private boolean canSaveOrModify() {
        // Checks run in order and stop at the first failure, each with its own toast: school name,
        // then begin label, then end label. For an ongoing entry the end label holds the "now"
        // text, so it passes.
        if (TextUtils.isEmpty(mQcEtSchoolName.getText().toString())) {
            ToastUtils.show(BaseApplication.getStr(R.string.myProfile_addEducationalExperience_enterTheSchool_name));
            return false;
        }
        if (TextUtils.isEmpty(mQcTvBegin.getText().toString())) {
            ToastUtils.show(BaseApplication.getStr(R.string.android_myProfile_chooseEnrollmentTime));
            return false;
        }
        if (TextUtils.isEmpty(mQcTvEnd.getText().toString())) {
            ToastUtils.show(BaseApplication.getStr(R.string.android_myProfile_chooseGraduationTime));
            return false;
        }
        return true;
    }

    private void showDeleteNoticeDialog() {
        // Created once; the right button deletes the entry and the left button only dismisses.
        if (mNoticeDialog == null) {
            mNoticeDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
            mNoticeDialog.onSetListener(new LitPgNoticeListener() {
                @Override
                public void onLeftClick() {
                    mNoticeDialog.onDismiss();
                }

                @Override
                public void onRightClick() {
                    // delete() only starts the request, so the dialog closes right away while the
                    // request shows its own loading dialog.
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
            mNoticeDialog.setTitleText(BaseApplication.getStr(R.string.android_myProfile_deleteSchool));
            mNoticeDialog.setLeftBtnText(BaseApplication.getStr(R.string.comm_cancel));
            mNoticeDialog.setRightBtnText(BaseApplication.getStr(R.string.comm_sure));
            mNoticeDialog.setLeftBtnTextColor(Color.parseColor("#FF29282B"));
            mNoticeDialog.setRightBtnTextColor(Color.parseColor("#4BA2F3"));
        }
        mNoticeDialog.onShow("");
    }

    /**
     * 创建提示对话框
     */
    private void showDialog() {
        // Built once and shown on back when edits exist; "save" repeats the title action's
        // validate, upload and save path, and "not save" closes without saving.
        if (modifyConfirmDialog == null) {
            modifyConfirmDialog = new ModifyConfirmDialog.ModifyConfirmBuilder(context)
                    .setMenuItemOnClickListener(new ModifyConfirmDialog.MenuItemOnClickListener() {

                        @Override
                        public void onSaved() {// 保存
                            modifyConfirmDialog.dismiss();
                            // The dialog is already dismissed, so a failed validation leaves the
                            // screen open with only the toast.
                            if (canSaveOrModify()) {
                                if (mIsChoosePic) {
                                    ObservableUpload();
                                } else {
                                    addOrModify();
                                }
                            }
                        }

                        @Override
                        public void notSave() {// 不保存
                            context.finish();
                        }

                        @Override
                        public void onCancel() {// 取消
                            modifyConfirmDialog.dismiss();
                        }
                    }).createDialog();
        }
        modifyConfirmDialog.show();
    }

    /**
     * Reachable only from the edit-mode delete dialog, where mCacheBaseWikiBean and its id are
     * set; success posts the refresh event and closes.
     */
    private void delete() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", mCacheBaseWikiBean.id);
        HttpUtils.createRetrofit(context, BaikeAPIService.API.class)
                .deleteWikiInfo(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            ToastUtils.show(BaseApplication.getStr(R.string.baike_delete_success));
                            EventBus.getDefault().post(new EventActionBean("EVENT_KEY_REFRESH_WIKI"));
                            finish();
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }


    /**
     * Add mode never reports a change, so back always closes without asking. In edit mode, a
     * cleared description, a switch of the end date to "now" and a photo deleted through the viewer
     * count as changes too.
     */
    private boolean isChanged() {
        if (mIsEdit) {
            String schoolName = mQcEtSchoolName.getText().toString();
            String desc = mQcEtDesc.getText().toString();
            if (!schoolName.equals(mTempBasicInfoBean.name)) {
                return true;
            }
            // A null or empty stored description compares as "", so an untouched empty field is
            // not a change.
            if (!desc.equals(TextUtils.isEmpty(mTempBasicInfoBean.description) ? "" : mTempBasicInfoBean.description)) {
                return true;
            }
            // In edit mode mBeginStr is always set from startDate in setUpDatas, so this compares
            // two yyyyMMdd strings.
            if (!mBeginStr.equals(mTempBasicInfoBean.startDate)) {
                return true;
            }
            // When both end values are empty, the entry was and still is ongoing, so there is no
            // change. Otherwise they must match exactly: stored 20190630 against a null mEndStr
            // after picking "now" counts as a change.
            if (!TextUtils.isEmpty(mEndStr) || !TextUtils.isEmpty(mTempBasicInfoBean.endDate)) {
                if (!TextUtils.equals(mEndStr, mTempBasicInfoBean.endDate)) {
                    return true;
                }
            }
            // A newly cropped picture, or a photo emptied through deleteImageCallBack, differs
            // from the baseline photo.
            if (mIsChoosePic || !TextUtils.equals(mCacheBaseWikiBean.items.photo, mTempBasicInfoBean.photo)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same rule as the title back button.
        if (isChanged()) {
            showDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setUpDatas so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs for any PictureBean posted on the default bus, without reading its content. It acts
     * only in edit mode when a photo exists: it empties the cached photo and restores the add
     * icon, so the next tap opens the selector and a save sends an empty photo unless a new upload
     * supplies one.
     */
    @Subscribe
    public void deleteImageCallBack(PictureBean pictureBean) {
        if (mTempBasicInfoBean != null) {
            if (!TextUtils.isEmpty(mCacheBaseWikiBean.items.photo)) {
                mCacheBaseWikiBean.items.photo = "";
                mQcImgPic.setImageResource(R.drawable.baike_icon_add);
            }
        }
    }
}
