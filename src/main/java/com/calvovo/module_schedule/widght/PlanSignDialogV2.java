/*
 * Shows a bottom-anchored dialog for one schedule or plan item on a given day, where the user
 * writes a remark and attaches up to four pictures, and saves both as the item's impression each
 * time the dialog is dismissed. Picking a picture goes from the add tile through an image selector
 * started on the current activity, back into onActivityObserverResult, then to an upload whose
 * returned object keys are appended to the shared images list. The images list is meant to follow
 * the order of the pictures in the drag group: moves are mirrored by swaps, and deletions arrive
 * as EventBus PictureBean events. EventBus is registered in onCreate and unregistered in the
 * dismiss listener, which serializes images to JSON and calls loadAddImpression. Views are bound
 * only in onCreate, which Dialog runs during show(), so setUpNoticeTitle and both setUpImpression
 * overloads must be called after show().
 */
package com.calvovo.module_schedule.widght;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyExtParams;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.PictureBean;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.DragViewGroup;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.LoadingDialog;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.ui.repeat.detail.PlanDetailActivity;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements BaseActivity.ActivityResultObserver so that picker results delivered to the hosting
 * BaseActivity are passed back here. Each of the two constructors supplies either a plain schedule
 * entity or a plan model.
 */
public class PlanSignDialogV2 extends Dialog implements BaseActivity.ActivityResultObserver {
    private static String TAG = PlanSignDialogV2.class.getSimpleName();
    /**
     * Cap on attached pictures. The picker is asked for this value minus the tiles already shown,
     * so with 3 tiles present it allows 1 more.
     */
    public static final int MAX_IMAGE_SIZE = 4;
    private EditText etRemark;
    private TextView tvTitle;
    private TextView tvConfirm;
    private TextView tvCancel;
    private TextView tvTime;
    private ImageView icon_iv;
    private TextView tvTextcount;
    private Context context;
    private ScheduleEntity scheduleEntity;
    /**
     * When set, onCreate replaces scheduleEntity with this model's default entity. On dismiss, the
     * first element of its list supplies the rule id.
     */
    private ScheduleModel todoUnitData;//印象保存使用到的Model本身
    /**
     * The occurrence being signed. It is formatted as yyyyMMdd and parsed into an eight-digit long
     * that is passed as whichDay when saving.
     */
    private DateTime dateTime;
    private DragViewGroup mDragViewGroup;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    /**
     * Decor-view screen position recorded on the first global layout, used as the baseline for
     * detecting the keyboard shift.
     */
    private int[] currentLocation;
    /**
     * Vertical shift measured the first time the decor view moves. A value of -1 means no move has
     * been seen yet.
     */
    private int diff=-1;
    private static final int REQUEST_CODE_BROWSE_IMAGE = 4;
    /**
     * Uploaded object keys in display order, serialized as a JSON array on dismiss. Keys are
     * appended only after an upload succeeds, so while an upload is pending this list can hold
     * fewer entries than the drag group shows.
     */
    List<String> images = new ArrayList<>();

    public PlanSignDialogV2(Context context, ScheduleEntity scheduleEntity, DateTime dateTime) {
        super(context, R.style.loadDialog);
        this.context = context;
        this.scheduleEntity = scheduleEntity;
        this.dateTime = dateTime;
    }

    public PlanSignDialogV2(Context context, ScheduleModel todoUnitData, DateTime dateTime) {
        super(context, R.style.loadDialog);
        this.context = context;
        this.todoUnitData = todoUnitData;
        this.dateTime = dateTime;
    }

    /**
     * Places the window full-width at the bottom with wrap-content height and the shared dialog
     * animation. A null window is skipped.
     */
    protected void onLayoutDialog(Window dialogWindow) {
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(com.dourong.ui.R.style.dialog_anim_style);
    }

    /**
     * 重写，防止崩溃
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes this dialog to PictureBean deletion events. The matching unregister is in the
        // dismiss listener, so each created dialog is expected to be dismissed.
        EventBus.getDefault().register(this);
        setContentView(R.layout.dialog_plan_sign_v2);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etRemark = (EditText) findViewById(R.id.et_remark);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvTextcount = (TextView) findViewById(R.id.tv_textcount);
        icon_iv = (ImageView) findViewById(R.id.icon_iv);
        mDragViewGroup = (DragViewGroup) findViewById(R.id.mDragViewGroup);
        // The 30dp corner radius is converted to pixels using the current activity's metrics.
        int radius = DpPxConvertUtil.dip2px(BaseApplication.getInstance().getCurActivity(), 30);
        // Outline clipping needs API 21 (Lollipop) or newer. On older devices the icon keeps
        // square corners.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            icon_iv.setOutlineProvider(new ViewOutlineProvider() {
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);//最后的是圆角半径
                }
            });
            icon_iv.setClipToOutline(true);
        }
        // A plan model takes precedence over any entity passed to the other constructor.
        if (todoUnitData != null) {
            scheduleEntity = todoUnitData.getDefaultEntity();
        }
        if (scheduleEntity != null) {
            tvTitle.setText(scheduleEntity.getShorttitle());
            // Looks up the stored occurrence by fromId and a yyyyMMddHHmm time. The label uses the
            // queried finish time if it is positive, otherwise the passed entity's finish time,
            // otherwise the current time, each formatted like "05/17 · 09:30".
            ScheduleHelperUtils.queryScheduleById(scheduleEntity.getFromId(), DateUtils.transformDate2YYYYMMddHHmm(dateTime),
                    new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity entity) {
                            String time = DateTime.now().toString("MM/dd · HH:mm");
                            if (entity != null && entity.getFinishtime() > 0) {
                                time = DateUtils.transformYYYYMMddHHmm2Date(entity.getFinishtime()).toString("MM/dd · HH:mm");
                            } else if (scheduleEntity.getFinishtime() > 0) {
                                time = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getFinishtime()).toString("MM/dd · HH:mm");
                            }
                            tvTime.setText(time + " " + BaseApplication.getStr(R.string.matter_finish));
                        }

                        @Override
                        public void onFail(String error) {
                            String time = DateTime.now().toString("MM/dd · HH:mm");
                            // On a failed lookup only the passed entity's finish time is
                            // considered, and the current time is the fallback.
                            if (scheduleEntity.getFinishtime() > 0) {
                                time = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getFinishtime()).toString("MM/dd · HH:mm");
                            }
                            tvTime.setText(time + " " + BaseApplication.getStr(R.string.matter_finish));
                        }
                    });
            // The icon image comes from the classify bean's icon field. The background colour
            // comes from its extension params, and only when a non-empty default colour string is
            // present.
            ClassifyList.ListBean classListBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(scheduleEntity.getTodoclassifyid()));
            ClassifyExtParams extParams = classListBeanByClassifyId.getExtParams();
            int classifyManagerHomeIcon_v2 = ScheduleUtilsNew.getClassifyManagerHomeIcon_V2(classListBeanByClassifyId.getClassifyIcon());
            icon_iv.setImageResource(classifyManagerHomeIcon_v2);
            if (extParams != null && extParams.getColor() != null) {
                if (!TextUtils.isEmpty(extParams.getColor().getDefaultColor())) {
                    int drawColor = Color.parseColor(extParams.getColor().getDefaultColor());
                    icon_iv.setBackgroundColor(drawColor);
                }
            }
        }

        // Confirm only dismisses the dialog. Saving happens in the dismiss listener, so every
        // dismissal stores the current text and keys.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // If both sources are set, scheduleEntity wins, and onCreate already filled it from the
        // model. The dialog closes, and therefore saves, only after the switch request succeeds.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String todoId = null;
                if (todoUnitData != null) {
                    todoId = todoUnitData.getDefaultEntity().getFromId();
                }
                if (scheduleEntity != null) {
                    todoId = scheduleEntity.getFromId();
                }
                if (todoId != null) {
                    updateFinishImpressionSwitch(todoId);
                }

            }
        });
        // Stops the parent from intercepting touches so the multi-line remark can scroll inside
        // the dialog. A scroll action hands interception back and consumes the event.
        etRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                return false;
            }
        });
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 1000, so 25 typed characters display 975.
                tvTextcount.setText(String.valueOf(1000 - s.length()));
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Unregistered first so that no deletion event reaches a dialog that is closing.
                EventBus.getDefault().unregister(PlanSignDialogV2.this);
                // With no pictures the saved value is an empty string, not "[]".
                String impression = "";
                if (images.size() > 0) {
                    impression = GsonUtils.getInstance().toJson(images);
                }
                if (todoUnitData != null) {
                    DateScheduleEntity dateScheduleEntity = null;
                    // The rule id is taken from the first list element cast to DateScheduleEntity.
                    // With an empty or null list nothing is saved and only the layout listener is
                    // removed.
                    if (todoUnitData.getList() != null && todoUnitData.getList().size() > 0) {
                        dateScheduleEntity = (DateScheduleEntity) todoUnitData.getList().get(0);
                    }
                    if (dateScheduleEntity == null) {
                        unregisterWindow();
                        return;
                    }
                    // Long.parseLong throws NumberFormatException if fromId is not numeric.
                    loadAddImpression(Long.parseLong(todoUnitData.getFromId()), dateScheduleEntity.getRuleId(),
                            Long.parseLong(dateTime.toString("yyyyMMdd")), impression, etRemark.getText().toString());
                } else if (scheduleEntity != null && scheduleEntity instanceof DateScheduleEntity) {
                    DateScheduleEntity dateScheduleEntity = (DateScheduleEntity) scheduleEntity;
                    loadAddImpression(Long.parseLong(dateScheduleEntity.getFromId()), dateScheduleEntity.getRuleId(),
                            Long.parseLong(dateTime.toString("yyyyMMdd")), impression, etRemark.getText().toString());
                }
                unregisterWindow();

            }
        });
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The layout listener is attached once the dialog is showing and its decor view
                // exists.
                registerWindow(getWindow().getDecorView());
            }
        });
        mDragViewGroup.setOnclickListener(new DragViewGroup.OnClickListener() {
            @Override
            public void onClick(View v, int position, PicUpload data) {
                // A null item marks the add tile. Picking starts with the number of tiles already
                // present.
                if (data == null) {//点击添加按钮
                    int dataCount = mDragViewGroup.getDataCount();
                    startPickPictureForm(dataCount);
                    return;
                }
                // Opens the image browser on the tapped position with the full tile list.
                // Deletions made there return through deleteImageCallBack.
                Bundle bundle = new Bundle();
                bundle.putInt("choose_pos", position);
                bundle.putBoolean("IS_NOT_SHARE", false);
                ArrayList<PicUpload> datas = (ArrayList<PicUpload>) mDragViewGroup.getDatas();
                bundle.putParcelableArrayList("image_list", datas);
                ARouter
                        .getInstance()
                        .build("/util/image_browse")
                        .with(bundle)
                        .navigation(BaseApplication.getInstance().getCurActivity(), REQUEST_CODE_BROWSE_IMAGE);
            }
        });

        mDragViewGroup.setOnItemMoveListener(new DragViewGroup.OnItemMoveListener() {
            @Override
            public void onItemMove(int fromPos, int toPos) {
                // Mirroring is skipped when the counts differ, for example while freshly picked
                // previews are still uploading.
                if (images.size() != mDragViewGroup.getDataCount()) {
                    return;
                }
                // Adjacent swaps shift the moved key into place. For example, moving from 0 to 2
                // turns [a,b,c] into [b,a,c] and then [b,c,a], which matches the tile order.
                if (fromPos < toPos) {
                    for (int i = fromPos; i < toPos; i++) {
                        Collections.swap(images, i, i + 1);
                    }
                } else {
                    for (int i = fromPos; i > toPos; i--) {
                        Collections.swap(images, i, i - 1);
                    }

                }
            }
        });
        // The window is laid out after content and listeners are set.
        onLayoutDialog(getWindow());
    }

    /**
     * Launches the image selector from the current activity, which is cast to BaseActivity. It
     * registers this dialog as the observer for request code 2, so the result arrives in
     * onActivityObserverResult.
     */
    private void startPickPictureForm(int dataCount) {
        Intent selectImageIntent = new Intent(BaseApplication.getInstance().getCurActivity(), ImagesSelectorActivity.class);
        //最大图片选择数量
        selectImageIntent.putExtra("selector_max_image_number", MAX_IMAGE_SIZE - dataCount);
        //图片最小尺寸
        selectImageIntent.putExtra("selector_min_image_size", 100000);
        //是否显示相机
        selectImageIntent.putExtra("selector_show_camera", true);
        //初始选择
        selectImageIntent.putStringArrayListExtra("selector_initial_selected_list", null);
        ((BaseActivity) BaseApplication.getInstance().getCurActivity()).startActivityForResult(selectImageIntent, 2);
        ((BaseActivity) BaseApplication.getInstance().getCurActivity()).registerActivityResultObserver(2, this);

    }


    /**
     * Uploads the files and completes or fails the given Rx subscriber. On success, each returned
     * key is expanded by getDefaultObjKey and appended to images in return order.
     */
    private void OSSUpload(final List<UploadFileBean> uploadFileBeans, final Subscriber<? super Void> subscriber) {
        OssUploadUtil.uploadPic(BaseApplication.getInstance().getCurActivity(), uploadFileBeans, "")
                .setUploadCallBackListenner(new OssService.UploadCallBackListener() {
            @Override
            public void uploadProgres(long currentSize, long totalSize) {

            }

            @Override
            public void uploadSuccess(List<String> objKey, List<OssCallBackBean> callBeans) {
                for (String key : objKey) {
                    key = getDefaultObjKey("livelihood/userpic", key);
                    images.add(key);
                }
                // onNext and then onCompleted let ObservableUpload show its success toast and hide
                // the loading dialog.
                subscriber.onNext(null);
                subscriber.onCompleted();
            }

            @Override
            public void uploadFail() {
                ((BaseActivity) BaseApplication.getInstance().getCurActivity()).hideLoadingDialog();
                for (UploadFileBean uploadFileBean : uploadFileBeans) {
                    // Previews are removed by file path because addImages names each tile after
                    // its path.
                    mDragViewGroup.removeData(uploadFileBean.getFilePath());
                }
                ToastUtils.show(context.getString(R.string.common_upload_fail));
                // After this toast, the subscriber's onError shows a second failure toast from
                // ObservableUpload.
                subscriber.onError(new Exception((context.getString(R.string.common_upload_fail))));
            }
        });
    }

    /**
     * Builds type/userId/key. For example, type "livelihood/userpic", user id 42 and key "a.jpg"
     * give "livelihood/userpic/42/a.jpg".
     */
    private String getDefaultObjKey(String type, String imagePath) {
        return type + "/" + UserInfoPref.getInstance().getuserId() + "/" + imagePath;

    }

    /**
     * Adds preview tiles named by file path, at most the first four beans. Null or empty input
     * adds nothing.
     */
    private void addImages(List<UploadFileBean> uploadFileBeans) {
        if (uploadFileBeans == null || uploadFileBeans.size() == 0) {
            return;
        }
        List<UploadFileBean> subList;
        if (uploadFileBeans.size() > 4) {
            subList = uploadFileBeans.subList(0, 4);
        } else {
            subList = uploadFileBeans;
        }
        List<PicUpload> picUploadList = new ArrayList<>();
        for (UploadFileBean uploadFileBean : subList) {
            PicUpload picUpload = new PicUpload();
            picUpload.setPicName(uploadFileBean.getFilePath());
            picUploadList.add(picUpload);
        }
        mDragViewGroup.addData(picUploadList);
    }

    /**
     * Receives deletion events posted on EventBus. The key at the event's position and the tile
     * with the event's path are both removed. The event is ignored when views are not bound or the
     * position is greater than the tile count.
     */
    @Subscribe
    public void deleteImageCallBack(PictureBean pictureBean) {
        if (mDragViewGroup == null || mDragViewGroup.getDataCount() < pictureBean.getPosition()) {
            return;
        }
        images.remove(pictureBean.getPosition());
        mDragViewGroup.removeData(pictureBean.getImagePath());

    }

    private void updateFinishImpressionSwitch(String todoId) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("todoId", todoId);
        map.put("isOpen", false);
        HttpUtils.createRetrofit(context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), ScheduleAPIService.API.class)
                .updateFinishImpressionSwitch(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        loadingDialog.dismiss();
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult response) {
                        loadingDialog.dismiss();
                        if (response.isSuccessful()) {
                            dismiss();
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });


    }

    /**
     * 监听界面布局变化，切换输入提示
     *
     * @param parentLayout 界面根view
     */
    private void registerWindow(final View parentLayout) {
        // The first layout records the baseline position. The first change sets diff to how far
        // the view rose (for example, from y=1200 to y=600 gives 600) and shows the enter hint.
        // Later layouts show the record-process hint while the current rise is below diff, and the
        // enter hint otherwise.
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] loc = new int[2];
                parentLayout.getLocationOnScreen(loc);
                if (currentLocation == null) {
                    currentLocation=loc;
                }else if(diff==-1){
                    if(currentLocation[1]==loc[1]){
                        return;
                    }
                    diff=currentLocation[1]-loc[1];
                    etRemark.setHint(R.string.android_pleaseEnter);
                }else {
                    if(diff>currentLocation[1]-loc[1]){
                        etRemark.setHint(R.string.android_recordProcess);
                    }else {
                        etRemark.setHint(R.string.android_pleaseEnter);
                    }
                }
            }
        };
        // The listener is attached to this dialog's decor view, the same view onShow passes in as
        // parentLayout.
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * 取消注册view树，防止内存泄漏
     */
    private void unregisterWindow() {
        // Called from the dismiss listener on both the saving and the early-return paths.
        getWindow().getDecorView().getViewTreeObserver()
                .removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    //设置标题部分
    public PlanSignDialogV2 setUpNoticeTitle(String title) {
        // tvTitle is bound in onCreate, so this must follow show(). It returns the dialog for
        // chaining.
        tvTitle.setText(title);
        return this;
    }

    //设置印象部分
    public void setUpImpression() {
        //根据条件加载已保存的印象
        DateScheduleEntity dateScheduleEntity = null;
        // The plan model's default entity is used only when it is a DateScheduleEntity. Otherwise
        // the plain entity is used under the same type check.
        if (todoUnitData != null) {
            if (todoUnitData.getDefaultEntity() instanceof DateScheduleEntity) {
                dateScheduleEntity = (DateScheduleEntity) todoUnitData.getDefaultEntity();
            }
        } else if (scheduleEntity != null && scheduleEntity instanceof DateScheduleEntity) {
            dateScheduleEntity = (DateScheduleEntity) scheduleEntity;
        }
        // Saved data is loaded only when the impression text or the image JSON is non-empty. The
        // cursor is moved to the end of the restored text.
        if (dateScheduleEntity != null && (!TextUtils.isEmpty(dateScheduleEntity.getImpression()) || !TextUtils.isEmpty(dateScheduleEntity.getImpressionImages()))) {
            etRemark.setText(dateScheduleEntity.getImpression());
            etRemark.setSelection(etRemark.getText().length());
            String impressionImages = dateScheduleEntity.getImpressionImages();
            if (!TextUtils.isEmpty(impressionImages)) {
                // Stored keys are parsed from a JSON string array and appended to images. Each
                // call appends again, so calling it twice repeats every key.
                List<String> list = GsonUtils.getInstance().fromJson(impressionImages, new TypeToken<ArrayList<String>>() {
                }.getType());
                if (list.size() > 0) {
                    images.addAll(list);
                    List<UploadFileBean> uploadFileBeans1 = new ArrayList<>();
                    for (String num : images) {
                        UploadFileBean uploadFileBean1 = new UploadFileBean();
                        // Tiles show full URLs built by ImageUtils.getImageUrl, while images keeps
                        // the raw keys that are saved back.
                        uploadFileBean1.setFilePath(ImageUtils.getImageUrl(num));
                        uploadFileBeans1.add(uploadFileBean1);
                    }
                    addImages(uploadFileBeans1);
                }
            }
        }

    }

    /**
     * Replaces the remark text and puts the cursor at its end. A null argument throws at length().
     */
    public void setUpImpression(String impressionText) {
        etRemark.setText(impressionText);
        etRemark.setSelection(impressionText.length());
    }

    private void jumpDetail() {
        if (todoUnitData != null) {
            ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(todoUnitData.getFromId()), new RepeatCallBack() {
                @Override
                public void onSuccess(RepeatEntity entity) {
                    if (entity == null) return;
                    entity.setShorttitle(todoUnitData.getDefaultEntity().getShorttitle());
                    Bundle bundle = new Bundle();
                    bundle.putLong("plan_todotime", todoUnitData.getDefaultEntity().getTodotime());
                    bundle.putSerializable("plan_data", entity);
                    Intent intent = new Intent(context, PlanDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

                @Override
                public void onFail(String error) {
                }
            });
        } else if (scheduleEntity != null) {
            ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(scheduleEntity.getFromId()), new RepeatCallBack() {
                @Override
                public void onSuccess(RepeatEntity entity) {
                    if (entity == null) return;
                    entity.setShorttitle(scheduleEntity.getShorttitle());
                    Bundle bundle = new Bundle();
                    bundle.putLong("plan_todotime", scheduleEntity.getTodotime());
                    bundle.putSerializable("plan_data", entity);
                    Intent intent = new Intent(context, PlanDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

                @Override
                public void onFail(String error) {
                }
            });
        }

    }

    /**
     * On success, a string event is posted so plan screens reload impressions; a failure shows a
     * toast.
     */
    public void loadAddImpression(long fromId, long ruleIds, long whichDay, String images, String text) {
        // The images parameter shadows the field and holds the JSON string. Text is passed before
        // images, matching the helper's argument order.
        ScheduleHelperUtils.updateImpression(fromId, ruleIds, whichDay, text, images, new CommonCallBack() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post("event_key_refresh_plan_refresh_impression");
            }

            @Override
            public void onFail(String error) {
                ToastUtils.show(context.getString(R.string.android_operationFailed));
            }
        });


    }

    @Override
    public void onActivityObserverResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 2) {
            ArrayList<String> selectedPics = data.getStringArrayListExtra("selector_results");
            if (selectedPics != null && selectedPics.size() > 0) {
                mDragViewGroup.setVisibility(View.VISIBLE);
                List<UploadFileBean> uploadFileBeans = new ArrayList<>();
                for (String num : selectedPics) {
                    UploadFileBean uploadFileBean = new UploadFileBean();
                    uploadFileBean.setFileType("1");
                    uploadFileBean.setFilePath(num);
                    uploadFileBeans.add(uploadFileBean);
                }
                addImages(uploadFileBeans);
                ObservableUpload(uploadFileBeans);
            }
        }
    }

    /**
     * Shows the current activity's loading dialog with a processing notice. It then runs OSSUpload
     * on the io scheduler and delivers callbacks on the main thread. Completion and error both
     * hide the loading dialog, and error also shows a failure toast.
     */
    private void ObservableUpload(final List<UploadFileBean> uploadFileBeans) {
        ((BaseActivity) BaseApplication.getInstance().getCurActivity()).showLoadingDialog();
        ((BaseActivity) BaseApplication.getInstance().getCurActivity()).setDialogCannotCansel(false);
        ((BaseActivity) BaseApplication.getInstance().getCurActivity()).setLoadingNoticeText(getContext().getString(R.string.editMatter_toast_processing));
        Observable
            .create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    OSSUpload(uploadFileBeans, subscriber);
                }
            })
            .subscribeOn(BaseApplication.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Void>() {
                @Override
                public void onCompleted() {
                    ((BaseActivity) BaseApplication.getInstance().getCurActivity()).hideLoadingDialog();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    ((BaseActivity) BaseApplication.getInstance().getCurActivity()).hideLoadingDialog();
                    ToastUtils.show(context.getString(R.string.android_matter_processingFailed));
                }

                @Override
                public void onNext(Void aVoid) {
                    // Runs once per successful batch, before onCompleted hides the loading dialog.
                    ToastUtils.show(context.getString(R.string.android_uploadedSuccessfully));

                }
            });
    }
}
