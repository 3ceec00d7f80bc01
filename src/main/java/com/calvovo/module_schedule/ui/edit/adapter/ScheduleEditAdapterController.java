/*
 * Drives the schedule edit screen. It holds the ScheduleEntity being edited, builds the classify,
 * generic and additional view beans from it, and feeds them to a DelegateAdapter on a
 * VirtualLayoutManager. That adapter holds the generic-info, sub-task and additional-info
 * sections, while the classify, finish and fail views are attached separately. User actions arrive
 * through the inner listener classes and the dialogs; they change mScheduleEntity and the beans,
 * redraw what changed and set isNeedUpdate. Saving goes through saveAllDataAndUpload2Server to the
 * entity's updateSchedule, and results are posted on EventBus so list screens refresh. setData
 * must run before the editing methods, because they read mScheduleEntity and the beans it builds.
 */
package com.calvovo.module_schedule.ui.edit.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.OperateJsonCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.AheadTypeData;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.adapter.OperateCallBackFailToast;
import com.calvovo.lib_qccommon.adapter.QueryScheduleCallBackAdapter;
import com.calvovo.lib_qccommon.adapter.RepeatCallBackAdapter;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.AheadTimeBean;
import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.ScheduleEditSelectTimeBean;
import com.calvovo.lib_qccommon.model.ScheduleLocationBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.DateTimeUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.MediaUtils;
import com.calvovo.lib_qccommon.utils.PushAndPermisionNoticeUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.SoftKeyboardListener;
import com.calvovo.lib_qccommon.utils.SouceSubscriber;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonBottomMenuListDialog;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_qccommon.widget.dialog.RepeatTaskDeleteWarningDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.widght.LoadingDialog;
import com.calvovo.module_record.widget.ImportanceSelectDialog;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.ScheduleCopyReq;
import com.calvovo.module_schedule.bean.edit.ScheduleAdditionalInfoBean;
import com.calvovo.module_schedule.bean.edit.ScheduleClassifyCodeBean;
import com.calvovo.module_schedule.bean.edit.ScheduleClassifyInfoBean;
import com.calvovo.module_schedule.bean.edit.ScheduleGenericPropertyInfoBean;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.ui.edit.activity.ScheduleEditActivity;
import com.calvovo.module_schedule.ui.edit.activity.ScheduleImageBrowseActivity;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;
import com.calvovo.module_schedule.ui.edit.scroll.ScheduleEditHeaderViewBehavior;
import com.calvovo.module_schedule.ui.edit.utils.ScheduleEditUtils;
import com.calvovo.module_schedule.ui.edit.widget.EditFailView;
import com.calvovo.module_schedule.ui.edit.widget.EditFinishView;
import com.calvovo.module_schedule.ui.edit.widget.JumpAskDialog;
import com.calvovo.module_schedule.ui.edit.widget.MoreSettingPopUpWindow;
import com.calvovo.module_schedule.ui.edit.widget.ScheduleEditClassifyTypePickerDialog;
import com.calvovo.module_schedule.ui.repeat.add.PlanFrequencyActivity;
import com.calvovo.module_schedule.ui.repeat.detail.PlanDetailActivity;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.base.dialog.DefaultAllTypeDialog;
import com.calvovo.ui.dialog.listener.IDataSelectListener;
import com.calvovo.ui.dialog.scheduleeditor.IScheduleEditor;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.TimeDayWithHourAndMinDialog;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.util.AccessUtil;
import com.calvovo.ui.dialogfragment.adapter.RemindNoticeAdapter;
import com.calvovo.ui.dialogfragment.bean.RemindData;
import com.calvovo.ui.dialogfragment.fragment.remind.LittleProgramNoticeFragment;
import com.calvovo.ui.dialogfragment.fragment.remind.ScheduleNoticeFragment;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One instance acts as the classify picker callback, the default update-result callback, the
 * drag-reorder listener, the header behavior's update hook and the keyboard intercept hook, so all
 * of those paths share the same entity, beans and dirty flag held below.
 */
public class ScheduleEditAdapterController implements ScheduleEditClassifyTypePickerDialog.OnClassifyCodeSelected, OperateCallBack, RecyclerViewItemDragHelper.OnItemPositionChangedListener, ScheduleEditHeaderViewBehavior.OnUpdateScheduleEntityListener, SoftKeyboardListener.InterceptKeyboardListener {

    private static final int CHANGE_TO_TODO = 1;
    private static final int CHANGE_TO_SCHEDULE = 2;
    private static final int CHANGE_TO_REPEATE = 3;
    private static final int TODO_CHANGE_TO_REPEATE = 4;
    private static final int NO_CHANGE = 0;

    private static final String KDJDK = "KDJDK";
    public static final String SCHEDULE_ALL_TYPE = "SCHEDULE_TYPE_ALL";
    /**
     * Read in onSuccess: when true, a successful update without a check operation ends by closing
     * the activity through closeFinishLater.
     */
    private boolean needClosePage = false;
    /**
     * Sub type and short title captured by setData from the entity as loaded. saveFinishSuccess
     * compares the saved sub type against this one to detect a move to or from "t", and closePage
     * puts sourceTitle back when the user emptied the title.
     */
    private String sourceSubType = "";
    private String sourceTitle = "";
    public String getSourceTitle() {
        return sourceTitle;
    }

    private static final String TAG = "Tst_" + ScheduleEditAdapterController.class.getSimpleName();

    /**
     * Parent adapter that stacks the three section adapters from constructAdapters; it is built on
     * layoutManager, so both are created together in the constructor.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Layout manager whose vertical scrolling is suppressed while the additional-info section
     * intercepts the keyboard; addPic and the fail/check flows scroll through it.
     */
    VirtualLayoutManager layoutManager;

    /**
     * Host screen used for dialogs, loading indicators, navigation, focus handling and redrawing
     * the whole page with setData after saves.
     */
    ScheduleEditActivity mActivity;


    /**
     * Points to this controller; handed to the classify picker builder so a picked classify comes
     * back through onCategorySelected.
     */
    private ScheduleEditClassifyTypePickerDialog.OnClassifyCodeSelected classifyCodeSelected;

    /**
     * Classify options shown in the picker, each flagged selected or not. Rebuilt from the server
     * list, the cached list or defaults, and kept in step with the chosen id by
     * upadteCategoryList.
     */
    private List<ScheduleClassifyCodeBean> currentScheduleClassifyList;
    /**
     * Header data (classify id, name, icon, notify rule, time) shared by the classify layout and
     * the finish and fail views; every classify or notice change writes here before those views
     * are redrawn.
     */
    private ScheduleClassifyInfoBean currentClassifyInfoBean;
    /**
     * Bean behind the generic-info section (title, importance, classify id, repeat and progress
     * info); changes are pushed with genericInfoAdapter.updateData.
     */
    private ScheduleGenericPropertyInfoBean currentGenericInfoBean;
    /**
     * Bean behind the additional-info section (pictures, upload entries, location, remark);
     * addPic, the image removal methods and updateLocation edit it before redrawing.
     */
    private ScheduleAdditionalInfoBean currentAdditionalInfoBean;

    /**
     * Request codes for activities started for a result; this class itself starts image browsing
     * with REQUEST_CODE_BROWSE_IMAGE and the repeat frequency page with
     * REQUEST_CODE_REPEAT_ACTION.
     */
    public static final int REQUEST_CODE_LOCATION = 0x01;

    public static final int REQUEST_CODE_PICK_IMAGE = 0x02;

    public static final int REQUEST_CODE_BROWSE_IMAGE = 0x03;

    public static final int REQUEST_CODE_AHEADTYPE = 0x04;

    public static final int REQUEST_CODE_TRANS_PLAN = 0x05;

    public static final int REQUEST_CODE_REPEAT_ACTION = 0x06;

    /**
     * Index into the sub-task adapter's list of the sub task whose title last took focus, or -1
     * for none. The public showSubTaskScheduleTimePickerDialog does nothing while this is
     * negative.
     */
    private int currentFocusedSubTaskPosition = -1;

    /**
     * Dirty flag set by edits. closePage saves the entity before leaving only when this is true
     * and the entity's finishstate is not 1; otherwise it just closes.
     */
    private boolean isNeedUpdate = false;

    /**
     * Compared in onSuccess with OPERATOR_CHECK and OPERATOR_CHECK_ADD_SUBTASK to pick the
     * follow-up after an update; its starting value -1 matches neither.
     */
    private int lastOperatorType = -1;

    /**
     * Listener objects built in initListeners and handed to the adapters and layouts; the
     * additional-info one is public so the finish and fail views can receive it through setData.
     */
    private OnScheduleClassifyInfoChangeListener classifyInfoChangeListener;
    private OnScheduleGenericInfoChangeListener genericInfoChangeListener;
    public OnScheduleAdditionalInfoChagedListener schedulePicInfoChagedListener;
    private OnScheduleSubTaskInfoChangeListener scheduleSubTaskInfoChangeListener;

    /**
     * Construction order matters: the layout manager comes first because DelegateAdapter takes it,
     * the listeners are built before constructAdapters because the adapters take them, and an
     * adapter built before its listener would get a null.
     */
    public ScheduleEditAdapterController(ScheduleEditActivity activity) {
        this.layoutManager = new VirtualLayoutManager(activity) {
            @Override
            public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Returning 0 consumes none of the requested distance, so the list stays still
                // while the additional-info section reports that it wants the keyboard
                // interaction.
                if (onInterceptKeyboard()) {
                    return 0;
                }
                return super.scrollVerticallyBy(dy, recycler, state);
            }
        };
        this.delegateAdapter = new DelegateAdapter(layoutManager);
        this.mActivity = activity;
        // Dim overlay taken from the activity; showMoreSettingPickerDialog makes it visible while
        // its popup is open and hides it on dismiss.
        this.maskBackGroundFakeView = mActivity.getMaskBackgroundView();
        // Assigned here so the classify picker built later can call back into onCategorySelected.
        classifyCodeSelected = this;
        initListeners();
        constructAdapters();
    }

    /**
     * Reminder choices offered in the notice fragment, with their selection state. When null or
     * empty, onNoticeRuleChanged loads them from the network first; onConfirmClick later replaces
     * them with the user's latest choices.
     */
    private ArrayList<AheadTimeBean.ScheduleNoticeTypeBean> remindAll;

    /**
     * Creates the four listener instances; must run before constructAdapters and before any
     * set*Layout call, since those pass the listeners on.
     */
    private void initListeners() {
        classifyInfoChangeListener = new OnScheduleClassifyInfoChangeListener();
        genericInfoChangeListener = new OnScheduleGenericInfoChangeListener();
        schedulePicInfoChagedListener = new OnScheduleAdditionalInfoChagedListener();
        scheduleSubTaskInfoChangeListener = new OnScheduleSubTaskInfoChangeListener();
    }

    /**
     * The order in which adapters are added sets the section order from top to bottom: generic
     * info, sub tasks, additional info. addPic depends on additional info being last when it
     * scrolls to the final item.
     */
    private void constructAdapters() {
        genericInfoAdapter = new ScheduleEditGenericInfoAdapter(genericInfoChangeListener);

        subTaskAdapter = new ScheduleEditSubTaskAdapter(scheduleSubTaskInfoChangeListener);

        additionInfoAdapter = new ScheduleEditAdditionInfoAdapter(schedulePicInfoChagedListener, mActivity);

        // The classify header is not one of these adapters; it is attached through
        // setClassifyLayout and redrawn directly.
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>(5);
        adapters.add(genericInfoAdapter);
        adapters.add(subTaskAdapter);
        adapters.add(additionInfoAdapter);
        this.delegateAdapter.setAdapters(adapters);
    }


    private ScheduleEditClassifyLayout classifyLayout;
    private ScheduleEditGenericInfoAdapter genericInfoAdapter;
    private ScheduleEditSubTaskAdapter subTaskAdapter;
    private ScheduleEditAdditionInfoAdapter additionInfoAdapter;

    /**
     * Finish, fail and classify views share one classify listener, so the picker, notice rule and
     * time actions behave the same whichever view is on screen; a null view is stored and then
     * skipped by later updates.
     */
    public void setClassifyFinishLayout(EditFinishView editFinishView) {
        mEditFinishView = editFinishView;
        if (mEditFinishView != null) {
            mEditFinishView.setClassifyChangedListener(this.classifyInfoChangeListener);
        }
    }

    public void setClassifyFailLayout(EditFailView editFailView) {
        this.mEditFailView = editFailView;
        if (mEditFailView != null) {
            mEditFailView.setClassifyChangedListener(classifyInfoChangeListener);
        }
    }

    public void setClassifyLayout(ScheduleEditClassifyLayout classifyLayout) {
        this.classifyLayout = classifyLayout;
        if (classifyLayout != null) {
            this.classifyLayout.setClassifyChangedListener(this.classifyInfoChangeListener);
        }
    }

    /**
     * Picker kept between openings so onClassifyTypeChanged can refresh and reshow it; set to null
     * after a classify is applied, so the next opening builds a new dialog.
     */
    private ScheduleEditClassifyTypePickerDialog classifyTypePickerDialog;

    public VirtualLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public DelegateAdapter getDelegateAdapter() {
        return this.delegateAdapter;
    }

    /**
     * Applies a classify list from the server. A null or empty list does nothing, not even
     * caching. Otherwise it caches the list as JSON, rebuilds the options around the entity's
     * classify id, then refreshes an open picker (isfromPi) or applies a newly created classify
     * (newlyClassifyId other than -1). It finishes by syncing the header's name and icon.
     * mScheduleEntity and currentClassifyInfoBean must already be set by setData.
     */
    public void updateClassifyTypeData(ClassifyList classifyList, long newlyClassifyId, boolean isfromPi) {
        if (classifyList != null && ScheduleEditDataHelper.getListSize(classifyList.getList()) > 0) {
            // The cached copy is what updateClassifyTypeDefault reads when the page is opened
            // again.
            UserInfoPref.getInstance().putMineClassifyData(GsonUtils.getInstance().getGson().toJson(classifyList.getList()));
            ScheduleUtilsNew.checkTodoClassifyId(classifyList.getList());
            // Options are marked selected against the entity's current classify id, before any new
            // id is applied.
            currentScheduleClassifyList = ScheduleEditDataHelper.parseServerClassifyType(classifyList.getList(), mScheduleEntity.getTodoclassifyid());
            // A picker-initiated refresh only swaps the list in the open dialog; the entity's
            // classify is left unchanged on this path.
            if (isfromPi && classifyTypePickerDialog != null && classifyTypePickerDialog.isShowing()) {
                classifyTypePickerDialog.setDataList(currentScheduleClassifyList);
            } else if (newlyClassifyId != -1) {
                if (classifyTypePickerDialog != null && classifyTypePickerDialog.isShowing()) {
                    classifyTypePickerDialog.dismiss();
                }
                // upadteCategoryList inside the loop moves the selected flag to the new id, so a
                // later entry with that code also passes the check and writes its own icon and
                // name over the bean.
                for (ScheduleClassifyCodeBean item: currentScheduleClassifyList) {
                    if (item.isSelected()) {
                        upadteCategoryList(newlyClassifyId);

                        mScheduleEntity.setTodoclassifyid(newlyClassifyId);
                        currentClassifyInfoBean.setClassifyID(newlyClassifyId);
                        currentClassifyInfoBean.setClassifyIconResource(item.getClassifyIcon());
                        currentClassifyInfoBean.setClassifyName(item.getClassifyName());
                        /* classifyLayout is Exist*/
                        if (classifyLayout != null) {
                            classifyLayout.updateData(currentClassifyInfoBean, mScheduleEntity.isTellphoneOpen(), mScheduleEntity.isRemind());
                        }
                        /* mEditFinishView is Exist*/
                        if (mEditFinishView != null) {
                            mEditFinishView.updateData(currentClassifyInfoBean);
                        }
                        /* mEditFailView is Exist*/
                        if (mEditFailView != null) {
                            mEditFailView.updateData(currentClassifyInfoBean);
                        }

                        // Keeps the generic section's classify id in step with the header so both
                        // sections show the same classify.
                        currentGenericInfoBean.setTodoClassifyID(newlyClassifyId);
                        genericInfoAdapter.updateData(currentGenericInfoBean);

                        /**
                         * 父事务修改类目时，子事务全部修改为相同类目
                         */
                        ArrayList<ScheduleEntity> sonList = ScheduleEditDataHelper.updateScheduleClassifyID(mScheduleEntity.getSonlist(), newlyClassifyId);
                        mScheduleEntity.setSonlist(sonList);
                        subTaskAdapter.setDataList(sonList, showChildAddBtn(), mScheduleEntity);
                        // Dropping the reference makes the next onClassifyTypeChanged create a
                        // fresh picker from the new list.
                        classifyTypePickerDialog = null;
                        // Marks the page dirty so closePage saves the new classify.
                        setNeedUpdate(true);
                    }
                }
            }
            // Matches by code against the header's current id and copies the entry's name, id and
            // icon into the bean; classifyName also keeps the name for later rebuilds in
            // saveScheduleTime. With no match the bean keeps its previous values.
            for (int i = 0; i < currentScheduleClassifyList.size(); i++) {
                if (currentScheduleClassifyList.get(i).getClassfyCode() == currentClassifyInfoBean.getClassifyID()) {
                    classifyName = currentScheduleClassifyList.get(i).getClassifyName();
                    currentClassifyInfoBean.setClassifyName(currentScheduleClassifyList.get(i).getClassifyName());
                    currentClassifyInfoBean.setClassifyID(currentScheduleClassifyList.get(i).getClassfyCode());
                    currentClassifyInfoBean.setClassifyIconResource(currentScheduleClassifyList.get(i).getClassifyIcon());
                }
            }
            // Redraws the classify layout and the finish and fail views from the bean.
            updateClassifyInfo(currentClassifyInfoBean);
        }
    }

    /**
     * Same name and icon sync as updateClassifyTypeData, but fed from the list cached in
     * preferences, with a built-in default list when that cache parses to an empty list. Unlike
     * the server path it does not reassign the bean's classify id.
     */
    public void updateClassifyTypeDefault(boolean isfromPi) {
        Type listType = new TypeToken<List<ClassifyList.ListBean>>(){}.getType();
        // Parses the cached JSON into ListBean entries; the parse result may be null or empty and
        // the two are handled differently below.
        List<ClassifyList.ListBean> localClassifyBean = (List<ClassifyList.ListBean>) GsonUtils.getInstance().fromJson(UserInfoPref.getInstance().getMineClassifyData(), listType);

        // Only a non-null list of size 0 is replaced by the built-in list; a null result skips
        // this and goes to parseServerClassifyType unchanged.
        if (localClassifyBean != null && localClassifyBean.size() == 0) {
            // 本地缓存为空时使用内置的默认类目
            localClassifyBean = (List<ClassifyList.ListBean>) GsonUtils.getInstance().fromJson("[{\"classifyBgId\":\"20002\",\"classifyColorId\":\"10055\",\"classifyIcon\":1002,\"classifyId\":\"5584463537939418040\",\"classifyName\":\"\u5de5\u4f5c\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"\u5de5\u4f5c\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1002.jpg\",\"id\":\"20002\",\"index\":\"20002_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#A9D7FE\",\"defaultColor\":\"#4A8CF1\",\"id\":\"10055\",\"index\":\"10055_49_3\",\"version\":\"3\"}},\"grade\":0},{\"classifyBgId\":\"20005\",\"classifyColorId\":\"10011\",\"classifyIcon\":1005,\"classifyId\":\"5584463537939418041\",\"classifyName\":\"\u5b66\u4e60\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"\u5b66\u4e60\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1005.jpg\",\"id\":\"20005\",\"index\":\"20005_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#A4DFBD\",\"defaultColor\":\"#1BAF59\",\"id\":\"10011\",\"index\":\"10011_49_3\",\"version\":\"3\"}},\"grade\":1},{\"classifyBgId\":\"20001\",\"classifyColorId\":\"10006\",\"classifyIcon\":1001,\"classifyId\":\"5584463537939418042\",\"classifyName\":\"\u79c1\u4e8b\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"\u79c1\u4e8b\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1001.jpg\",\"id\":\"20001\",\"index\":\"20001_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#FCD2B3\",\"defaultColor\":\"#F78D3F\",\"id\":\"10006\",\"index\":\"10006_49_3\",\"version\":\"3\"}},\"grade\":2},{\"classifyBgId\":\"20003\",\"classifyColorId\":\"10001\",\"classifyIcon\":1003,\"classifyId\":\"5584463537939418043\",\"classifyName\":\"\u5065\u5eb7\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"\u5065\u5eb7\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1003.jpg\",\"id\":\"20003\",\"index\":\"20003_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#F5AFAF\",\"defaultColor\":\"#E63737\",\"id\":\"10001\",\"index\":\"10001_49_3\",\"version\":\"3\"}},\"grade\":3},{\"classifyBgId\":\"20004\",\"classifyColorId\":\"10052\",\"classifyIcon\":1004,\"classifyId\":\"5584463537939418044\",\"classifyName\":\"\u5a31\u4e50\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"\u5a31\u4e50\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1004.jpg\",\"id\":\"20004\",\"index\":\"20004_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#DFB9ED\",\"defaultColor\":\"#AD50D0\",\"id\":\"10052\",\"index\":\"10052_49_3\",\"version\":\"3\"}},\"grade\":4}]", listType);
        }
        /**
         * 此处，currentScheduleClassifyList是本地缓存
         */
        currentScheduleClassifyList = ScheduleEditDataHelper.parseServerClassifyType(localClassifyBean, mScheduleEntity.getTodoclassifyid());
        // With isfromPi set and the picker open, the dialog receives the rebuilt option list.
        if (isfromPi && classifyTypePickerDialog != null && classifyTypePickerDialog.isShowing()) {
            classifyTypePickerDialog.setDataList(currentScheduleClassifyList);
        }
        // Guards against parseServerClassifyType returning null, in which case neither the names
        // nor the views are updated.
        if (currentScheduleClassifyList != null) {
            for (int i = 0; i < currentScheduleClassifyList.size(); i++) {
                if (currentScheduleClassifyList.get(i).getClassfyCode() == currentClassifyInfoBean.getClassifyID()) {
                    classifyName = currentScheduleClassifyList.get(i).getClassifyName();
                    currentClassifyInfoBean.setClassifyName(currentScheduleClassifyList.get(i).getClassifyName());
                    currentClassifyInfoBean.setClassifyIconResource(currentScheduleClassifyList.get(i).getClassifyIcon());
                }
            }
            updateClassifyInfo(currentClassifyInfoBean);
        }
    }


    /**
     * Classify name found during the last sync; saveScheduleTime passes it to
     * produceScheduleClassifyInfo so the rebuilt header bean keeps the name.
     */
    private String classifyName;

    /**
     * Repeat rule of the entity, if any. It is attached to a DateScheduleEntity before every
     * update and used to open the plan detail page; set through updateRepeatInfo or
     * setInitialRepeatInfo.
     */
    private RepeatEntity currentRepeatEntity;

    /**
     * The entity under edit. Several success callbacks replace it with the stored or returned copy
     * (check-add-subtask in onSuccess, saveFinishSuccess, onSubTaskSign, onSubTaskStatusClicked),
     * so code holding the old reference can drift from it.
     */
    private ScheduleEntity mScheduleEntity;

    /**
     * Warning dialog about clearing sub-task times. processSettingClickAction builds it only while
     * it is null and afterwards reuses it, together with the click handlers it was first built
     * with.
     */
    private CommonDialog dialog;

    /**
     * Fake mask view; see the constructor and showMoreSettingPickerDialog.
     */
    private View maskBackGroundFakeView;


    private long startOfToday = DateUtils.transformDate2YYYYMMddHHmm(new DateTime().withTimeAtStartOfDay());
    /**
     * Binds a new entity. It records the source sub type and title, normalises the sub-task list,
     * derives the three beans and pushes each to its view. updateClassifyTypeDefault has to run
     * after produceScheduleClassifyInfo because it reads and edits currentClassifyInfoBean.
     */
    public void setData(ScheduleEntity scheduleEntity) {
        Log.d(TAG, "setData() begin");
        this.mScheduleEntity = scheduleEntity;
        // Taken before any edit, so saveFinishSuccess can tell whether a save moved the entity
        // into or out of sub type "t".
        sourceSubType = mScheduleEntity.getTodosubtype();
        sourceTitle = mScheduleEntity.getShorttitle();
        // When the helper's mock switch is on, the entity's real sub tasks are replaced with a
        // generated list.
        if (ScheduleEditDataHelper.isSubTaskMock()) {
            ArrayList mockList = ScheduleEditDataHelper.mockSubTaskList(mScheduleEntity);
            mScheduleEntity.setSonlist(mockList);
        }
         // spliteFinishState orders the sub tasks by finish state before any adapter sees them;
         // the result is written back so the entity and the adapter start from the same list.
         ArrayList<ScheduleEntity>    sonlist = ScheduleEditDataHelper.spliteFinishState(mScheduleEntity.getSonlist());
        mScheduleEntity.setSonlist(sonlist);
        // A null classify name lets the helper take the name from the entity;
        // updateClassifyTypeDefault then fills it in from the option list.
        currentClassifyInfoBean = ScheduleEditDataHelper.produceScheduleClassifyInfo(mScheduleEntity, null);
        currentAdditionalInfoBean = ScheduleEditDataHelper.produceScheduleAdditionalInfo(mScheduleEntity);
        currentGenericInfoBean = ScheduleEditDataHelper.produceScheduleGenericInfo(mScheduleEntity);

        // false means the picker is not refreshed, only the header name and icon.
        updateClassifyTypeDefault(false);
        updateScheduleGenericInfo(currentGenericInfoBean);
        updateAdditionalInfo(currentAdditionalInfoBean);
        updateSubTaskInfo(mScheduleEntity.getSonlist());
        Log.d(TAG, "setData() end");
    }

    /**
     * Upload entries from the latest addPic call; each call replaces the list rather than adding
     * to it.
     */
    ArrayList<PicUpload> picUploads = new ArrayList<>();

    private void updateSubTaskInfo(ArrayList<ScheduleEntity> scheduleEntities) {
        subTaskAdapter.setDataList(scheduleEntities, showChildAddBtn(), mScheduleEntity);
    }

    private void updateAdditionalInfo(ScheduleAdditionalInfoBean additionalInfo) {
        additionInfoAdapter.updateData(additionalInfo);
    }

    /**
     * Adds picked photo paths to the additional-info bean as local upload entries and redraws the
     * section. A null or empty selection returns at once. The entity's picinfo JSON is not
     * rewritten here.
     */
    public void addPic(List<String> selectedPhotos) {
        // getListSize is treated as 0 for a null list, so both null and empty return.
        if (ScheduleEditDataHelper.getListSize(selectedPhotos) <= 0) {
            return;
        }

        List<String> pics = MediaUtils.media2PicList(ScheduleHelperUtils.getPicInfos(mScheduleEntity.getPicinfo()));

        if (pics != null) {
            pics.addAll(selectedPhotos);
        }

        picUploads.clear();
        picUploads = ScheduleEditDataHelper.convertLocalPicUploadList(selectedPhotos);

        // Adds the upload entries and the raw paths, and sets the add-pic flag, before the single
        // updateData redraw.
        currentAdditionalInfoBean.addPicUploadInfo(picUploads);
        currentAdditionalInfoBean.addPicList(selectedPhotos);
        currentAdditionalInfoBean.setAddPic(true);
        additionInfoAdapter.updateData(currentAdditionalInfoBean);

        // The last item of the delegate adapter belongs to the additional-info section, so this
        // scrolls the new pictures into view.
        getLayoutManager().scrollToPosition(getDelegateAdapter().getItemCount() - 1);
    }

    /**
     * img holds one or more paths joined by '#'; "a#b" removes two images. The list work runs on
     * the main thread and rewrites currentAdditionalInfoBean and mScheduleEntity there, as does the
     * adapter refresh. An empty img or a missing upload list is
     * ignored.
     */
    public void removeTargetImages(String img) {
        if (TextUtils.isEmpty(img) || currentAdditionalInfoBean.getPicUploadList() == null) {
            return;
        }
        // Runs the list rewrite inside Observable.create so the work and the redraw go through the
        // same subscriber; both steps are scheduled on the main thread.
        Observable.create(new Observable.OnSubscribe<ArrayList<PicUpload>>() {    // 第一步：初始化Observable
            @Override
            public void call(Subscriber<? super ArrayList<PicUpload>> subscriber) {
                // Example: "p1#p2" gives ["p1", "p2"], and deleteTargetElement removes the
                // matching upload entries.
                String[] removeImages = img.split("#");
                // The reduced list replaces the bean's upload list, and the path list below is
                // rebuilt from it, so the two stay the same length and order.
                ArrayList<PicUpload> nextPicUploadList = ScheduleEditDataHelper.deleteTargetElement(removeImages, currentAdditionalInfoBean.getPicUploadList());
                currentAdditionalInfoBean.setPicUploadList(nextPicUploadList);

                List<String> imgUrlList = new ArrayList<>();
                for (int i = 0; i < nextPicUploadList.size(); i++) {
                    imgUrlList.add(nextPicUploadList.get(i).getLocalFilePath());
                }
                currentAdditionalInfoBean.setPicList(imgUrlList);

                // Only entries flagged isFromIntenet go into the entity's picinfo JSON; local
                // images still in the upload list are kept out of the saved entity.
                List<String> pics = new ArrayList<>();
                for (PicUpload item: nextPicUploadList) {
                    if (item.isFromIntenet()) {
                        pics.add(item.getLocalFilePath());
                    }
                }
                // The JSON replaces picinfo, and the list returned by getPicInfos for the new
                // string is cleared and refilled with the same media entries.
                String json = GsonUtils.getInstance().toJson(MediaUtils.pic2MediaList(pics));
                mScheduleEntity.setPicinfo(json);
                ScheduleHelperUtils.getPicInfos(mScheduleEntity.getPicinfo()).clear();
                ScheduleHelperUtils.getPicInfos(mScheduleEntity.getPicinfo()).addAll(MediaUtils.pic2MediaList(pics));

               // Emits the picUploads field; the subscriber ignores its argument and redraws from
               // currentAdditionalInfoBean.
               subscriber.onNext(picUploads);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())    // 指定 subscribe() 发生在主线程
                .observeOn(AndroidSchedulers.mainThread())  // 指定 Subscriber 的回调发生在主线程
                .subscribe(new SouceSubscriber<ArrayList<PicUpload>>() {
                    // Redraws the additional-info section from the bean after the list and picinfo
                    // have been rewritten.
                    @Override
                    public void onNext(ArrayList<PicUpload> uploads) {
                        additionInfoAdapter.updateData(currentAdditionalInfoBean);
                    }
                });
    }

    /**
     * Same list and picinfo rewrite as removeTargetImages for the finish and fail layers: the
     * result goes to those views through setData and setHasChange(true) instead of the section
     * adapter. An empty img or a null upload list is ignored.
     */
    public void removeFinishTargetImages(String img) {
        if (TextUtils.isEmpty(img) || currentAdditionalInfoBean.getPicUploadList() == null) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<ArrayList<PicUpload>>() {    // 第一步：初始化Observable
            @Override
            public void call(Subscriber<? super ArrayList<PicUpload>> subscriber) {
                // '#' separates the paths, as in removeTargetImages.
                String[] removeImages = img.split("#");
                ArrayList<PicUpload> nextPicUploadList = ScheduleEditDataHelper.deleteTargetElement(removeImages, currentAdditionalInfoBean.getPicUploadList());
                currentAdditionalInfoBean.setPicUploadList(nextPicUploadList);

                List<String> imgUrlList = new ArrayList<>();
                for (int i = 0; i < nextPicUploadList.size(); i++) {
                    imgUrlList.add(nextPicUploadList.get(i).getLocalFilePath());
                }
                currentAdditionalInfoBean.setPicList(imgUrlList);

                List<String> pics = new ArrayList<>();
                for (PicUpload item: nextPicUploadList) {
                    // Only images flagged isFromIntenet are written into picinfo.
                    if (item.isFromIntenet()) {
                        pics.add(item.getLocalFilePath());
                    }
                }
                String json = GsonUtils.getInstance().toJson(MediaUtils.pic2MediaList(pics));

                mScheduleEntity.setPicinfo(json);
                ScheduleHelperUtils.getPicInfos(mScheduleEntity.getPicinfo()).clear();
                ScheduleHelperUtils.getPicInfos(mScheduleEntity.getPicinfo()).addAll(MediaUtils.pic2MediaList(pics));

              subscriber.onNext(picUploads);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())    // 指定 subscribe() 发生在主线程
                .observeOn(AndroidSchedulers.mainThread())  // 指定 Subscriber 的回调发生在主线程
                .subscribe(new SouceSubscriber<ArrayList<PicUpload>>() {
                           // Each non-null view receives the updated entity together with the
                           // public additional-info listener and is marked changed.
                           @Override
                           public void onNext(ArrayList<PicUpload> uploads) {
                               if (mEditFinishView != null) {
                                   mEditFinishView.setData(mScheduleEntity, schedulePicInfoChagedListener);
                                   mEditFinishView.setHasChange(true);
                               }

                               if (mEditFailView != null) {
                                   mEditFailView.setData(mScheduleEntity, schedulePicInfoChagedListener);
                                   mEditFailView.setHasChange(true);
                               }
                           }
                       });
    }

    /**
     * Copies a chosen location into the bean and the entity; latitude and longitude are stored as
     * strings through String.valueOf. locationBean must not be null, since its getters are called
     * unguarded.
     */
    public void updateLocation(ScheduleLocationBean locationBean) {
        currentAdditionalInfoBean.setLocationBean(locationBean);
        mScheduleEntity.setAddress(locationBean.getName());
        mScheduleEntity.setLat(String.valueOf(locationBean.getLatitude()));
        mScheduleEntity.setLng(String.valueOf(locationBean.getLongitude()));
        mScheduleEntity.setCity(locationBean.getCity());
        mScheduleEntity.setProvince(locationBean.getProvince());
        mScheduleEntity.setArea(locationBean.getDistrict());
        additionInfoAdapter.updateData(currentAdditionalInfoBean);
    }

    private EditFailView mEditFailView;
    private EditFinishView mEditFinishView;

    /**
     * A null argument is ignored. The classify layout draws the argument, while the finish and
     * fail views draw currentClassifyInfoBean; every caller in this class passes that same bean.
     */
    public void updateClassifyInfo(ScheduleClassifyInfoBean classifyInfo) {
        if (classifyInfo == null) {
            return;
        }
        /* classifyLayout is Exist*/
        if (classifyLayout != null) {
            classifyLayout.updateData(classifyInfo,mScheduleEntity.isTellphoneOpen(),mScheduleEntity.isRemind());
        }
        /* mEditFinishView is Exist*/
        if(mEditFinishView!=null){
            mEditFinishView.updateData(currentClassifyInfoBean);
        }
        /* mEditFailView is Exist*/
        if(mEditFailView!=null){
            mEditFailView.updateData(currentClassifyInfoBean);
        }
    }


    /**
     * 更新本地列表的对应的类目选择情况
     *
     * @param newClassifyCodeId
     */

    private void upadteCategoryList(long newClassifyCodeId) {
        if (currentScheduleClassifyList == null) {
            return;
        }
        for (int i = 0; i < currentScheduleClassifyList.size(); i++) {
            if (currentScheduleClassifyList.get(i) == null) {
                continue;
            }
            currentScheduleClassifyList.get(i).setSelected(currentScheduleClassifyList.get(i).getClassfyCode() == newClassifyCodeId);
        }
    }


    /**
     * Applies a classify picked in the picker to the option list, the entity, the header bean, the
     * classify views, the generic section and every sub task, then marks the page dirty. Nothing
     * is saved here; closePage or another save sends it. A null pick is ignored.
     */
    @Override
    public void onCategorySelected(ScheduleClassifyCodeBean scheduleClassifyCodeBean) {
        if (scheduleClassifyCodeBean == null) {
            return;
        }

        // Computed once and used for the option list, the entity, the bean, the generic section
        // and the sub-task cascade, so all of them get the same id.
        long newCategoryCodeid = scheduleClassifyCodeBean.getClassfyCode();
        upadteCategoryList(newCategoryCodeid);
        mScheduleEntity.setTodoclassifyid(newCategoryCodeid);
        currentClassifyInfoBean.setClassifyID(newCategoryCodeid);
        currentClassifyInfoBean.setClassifyIconResource(scheduleClassifyCodeBean.getClassifyIcon());
        currentClassifyInfoBean.setClassifyName(scheduleClassifyCodeBean.getClassifyName());

        /* mEditFinishView is Exist*/
        if (mEditFinishView != null) {
            mEditFinishView.updateData(currentClassifyInfoBean);
        }
        /* mEditFailView is Exist*/
        if (mEditFailView != null) {
            mEditFailView.updateData(currentClassifyInfoBean);
        }
        /* classifyLayout is Exist*/
        if (classifyLayout != null) {
            classifyLayout.updateData(currentClassifyInfoBean, mScheduleEntity.isTellphoneOpen(), mScheduleEntity.isRemind());
        }

        // Keeps the generic section's classify id in step with the header.
        currentGenericInfoBean.setTodoClassifyID(newCategoryCodeid);
        genericInfoAdapter.updateData(currentGenericInfoBean);
        /**
         * 父事务修改类目时，子事务全部修改为相同类目
         */
        ArrayList<ScheduleEntity> sonList = ScheduleEditDataHelper.updateScheduleClassifyID(mScheduleEntity.getSonlist(), newCategoryCodeid);
        mScheduleEntity.setSonlist(sonList);
        subTaskAdapter.setDataList(sonList, showChildAddBtn(), mScheduleEntity);
        // Drops the picker reference so the next opening builds a new dialog.
        classifyTypePickerDialog = null;
        setNeedUpdate(true);
    }

    /**
     * Default result handler when saveAllDataAndUpload2Server is called without a callback. It
     * broadcasts the saved entity first, then the check operation shows the finish layer and
     * stops, check-add-subtask adopts the returned entity, and needClosePage closes the page.
     */
    @Override
    public void onSuccess(ScheduleEntity scheduleEntity) {
        notifyScheduleEntityUpdated(scheduleEntity);
        mActivity.hideLoading();
        // The finish layer needs a DateScheduleEntity and a live activity; the early return skips
        // needClosePage for check operations.
        if (lastOperatorType == ScheduleEntityOperatorType.OPERATOR_CHECK) {
            if (mActivity != null && !mActivity.isFinishing() && scheduleEntity instanceof DateScheduleEntity) {
                mActivity.showFinishStateLayer((DateScheduleEntity) scheduleEntity);
            }
            return;
        }
        // The returned copy is adopted only when it is a DateScheduleEntity; otherwise the old
        // reference stays.
        if (lastOperatorType == ScheduleEntityOperatorType.OPERATOR_CHECK_ADD_SUBTASK) {
            if (scheduleEntity instanceof DateScheduleEntity) {
                mScheduleEntity = (DateScheduleEntity) scheduleEntity;
            }
        }
        if (needClosePage) {
            mActivity.closeFinishLater();
        }
    }

    /**
     * Logs the message and clears focus.
     */
    @Override
    public void onFail(String message) {
        LogUtil.Log.e(TAG, message);
        mActivity.dismissFocus();
    }

    /**
     * The drag helper delivers the whole reordered list; unused rows are filtered out before it
     * becomes the entity's sub-task list. Only the dirty flag is set; saving happens later.
     */
    @Override
    public void onSubTaskPositionChanged(ArrayList<ScheduleEntity> catList) {
        mScheduleEntity.setSonlist(ScheduleEditDataHelper.filterUnUsedSubTaskList(catList));
        setNeedUpdate(true);
    }

    /**
     * Marks the page dirty, then posts the update event chosen by the entity's class.
     */
    public void notifyScheduleEntityUpdated(ScheduleEntity eventScheduleEntity) {
        setNeedUpdate(true);
        notifyScheduleEntityUpdated(eventScheduleEntity, false);
    }

    private void notifyScheduleEntityUpdated(ScheduleEntity eventScheduleEntity, boolean isRepeatRefresh) {
        // Example: a saved DateScheduleEntity with isRepeatRefresh false posts
        // "event_key_schedule_update" carrying the entity, then "ADD_REPEAT_TODO_REFRESH_HOME".
        if (!isRepeatRefresh) {
            EventActionBean eventActionBean = new EventActionBean();
            if (eventScheduleEntity instanceof DateScheduleEntity) {
                eventActionBean.setAction_key("event_key_schedule_update");
                eventActionBean.setAction_data("schedule_bean", eventScheduleEntity);
                //更新子任务后事务变化时相关列表刷新
                EventBus.getDefault().post(eventActionBean);
                EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
            } else if (eventScheduleEntity instanceof TodoEntity) {
                eventActionBean.setAction_key("event_key_todo_update");
                eventActionBean.setAction_data("tododata_bean", eventScheduleEntity);
                //更新子任务后事务变化时相关列表刷新
                EventBus.getDefault().post(eventActionBean);
            }
        } else {
            EventActionBean eventActionBean = new EventActionBean();
            // 更新事务列表中的具体条目，刷新当前条目的显示数量
            eventActionBean.setAction_key("event_key_schedule_update");
            eventActionBean.setAction_data("schedule_bean", eventScheduleEntity);
            EventBus.getDefault().post(eventActionBean);
            // 发送添加重复性事务刷新首页总量
            EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
            // 更新列表中的待办
            eventActionBean.setAction_key("event_key_todo_update");
            eventActionBean.setAction_data("tododata_bean", eventScheduleEntity);
            EventBus.getDefault().post(eventActionBean);
        }
    }

    /**
     * Called by the header behavior; saves with this controller as the callback, so onSuccess
     * handles the result.
     */
    @Override
    public void updateScheduleEntityData() {
        saveAllDataAndUpload2Server();
    }

    @Override
    public void closePage() {
        // ① 、事务状态为已完成，返回关闭列表页
        // ② 、事务状态为未完成，有修改保存以后返回关闭列表页
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        } else {
            //日程完成状态，不更新Java端
            if (mScheduleEntity.getFinishstate() != 1 && isNeedUpdate) {
                // An emptied title is replaced by the title loaded in setData, since
                // saveAllDataAndUpload2Server refuses an empty short title.
                if (TextUtils.isEmpty(mScheduleEntity.getShorttitle()) && !TextUtils.isEmpty(sourceTitle)) {
                    mScheduleEntity.setShorttitle(sourceTitle);
                    mScheduleEntity.setTitle(sourceTitle);
                }
                // Filters the sub-task adapter's live list rather than the entity's, so edits made
                // in the rows are what get saved.
                ArrayList<ScheduleEntity> sonlist = ScheduleEditDataHelper.filterUnUsedSubTaskList(subTaskAdapter.getSubTaskList());
                 if(mScheduleEntity.getType() == 2 &&  sonlist!=null){
                     for (ScheduleEntity item : sonlist) {
                     item.setTodosubtype("t");
                     item.setTodotime(-1);
                     item.setTodosubtype("t");
                     if (item instanceof DateScheduleEntity) {
                         ((DateScheduleEntity) item).setSid(-1);
                     } else if (item instanceof TodoEntity) {
                         ((TodoEntity) item).setId(-1);
                     }
            }
        }
                // saveAll closes the page on both success and failure, so the user leaves either
                // way.
                mScheduleEntity.setSonlist(sonlist);
                saveAll();
            } else {
                // Reached when the entity's finishstate is 1 or nothing was changed; the page
                // closes without saving.
                mActivity.closeFinishLater();
            }
        }
    }

    /**
     * Saves and then closes the page whatever the result. On success it hides loading, broadcasts
     * in the repeat-refresh form so both list kinds update, and posts "history_bean_update"; on
     * failure the base toast shows, the error is logged and a slide-down transition is applied.
     */
    public void saveAll() {
        mScheduleEntity.setTitle(mScheduleEntity.getShorttitle());
        mActivity.showLoading();
        // If saveAllDataAndUpload2Server stops at its finished or empty-title guard, neither
        // branch runs and the page stays open.
        saveAllDataAndUpload2Server(new OperateCallBackFailToast() {
            @Override
            public void onSuccess(ScheduleEntity scheduleEntity) {
                mActivity.hideLoading();
                notifyScheduleEntityUpdated(scheduleEntity, true);
                EventBus.getDefault().post("history_bean_update");
                mActivity.closeFinishLater();
            }

            @Override
            public void onFail(String message) {
                // super.onFail shows the failure toast provided by OperateCallBackFailToast.
                super.onFail(message);
                mActivity.hideLoading();
                LogUtil.Log.e(TAG, message);
                mActivity.closeFinishLater();
                // Applies the slide-down animation to the closing screen.
                mActivity.overridePendingTransition(R.anim.anim_slide_in_up, R.anim.anim_slide_out_down);
            }
        });
    }

    /**
     * Saves without closing; the caller's callback decides what follows. When a guard in
     * saveAllDataAndUpload2Server stops the save, the callback is not called and loading is hidden
     * there.
     */
    public void saveAllNotFinish(OperateCallBack callBack) {
        mScheduleEntity.setTitle(mScheduleEntity.getShorttitle());
        mActivity.showLoading();
        saveAllDataAndUpload2Server(callBack);
    }

     /**
      * Shared failure path for saves that keep the page open: hides loading, logs, and shows the
      * update-failed toast.
      */
     private void saveFinishError(String message) {
        mActivity.hideLoading();
        LogUtil.Log.e(TAG, message);
        ToastUtils.showCenter(TimeStrUtils.getString(R.string.editMatter_toast_failToUpdate));
    }
    /**
     * After a save that keeps the page open, redraws the screen from the saved data. For type 1 it
     * reloads the entity by fromId and adopts it; for other types it uses the returned entity. The
     * flag b is true when the sub type moved from "t" to another value or the reverse, and moving
     * into "t" also shows the no-remind toast.
     */
    private void saveFinishSuccess(ScheduleEntity scheduleEntity) {
        int type = scheduleEntity.getType();
        // Type 1 entities are reloaded from local storage and adopted into mScheduleEntity; an
        // empty or null result does nothing, and loading stays visible.
        if (type == 1) {
            ScheduleHelperUtils.queryScheduleById(StringUtils.parseLong(scheduleEntity.getFromId()), new QueryScheduleCallBackAdapter() {
                @Override
                public void onSuccess(ArrayList<ScheduleEntity> obj) {
                    if (obj != null && obj.size() > 0) {
                        mScheduleEntity = obj.get(0);
                        boolean b = false;
                        // Example: loaded as "t" and saved as "s" gives b = true with no toast;
                        // loaded as "s" and saved as "t" shows the no-remind toast and also gives
                        // b = true.
                        if (sourceSubType.equals("t") && !mScheduleEntity.getTodosubtype().equals("t")) {
                            b = true;
                        }
                        if (!sourceSubType.equals("t") && mScheduleEntity.getTodosubtype().equals("t")) {
                            ToastUtils.showCenter(R.string.schedule_not_remind);
                            b = true;
                        }
                        mActivity.hideLoading();
                        notifyScheduleEntityUpdated(mScheduleEntity, b);
                        mActivity.setData(mScheduleEntity);
                    }
                }
            });
        } else {
            // Same sub type comparison for other types, using the returned entity without adopting
            // it into mScheduleEntity.
            boolean b = false;
            if (sourceSubType.equals("t") && !scheduleEntity.getTodosubtype().equals("t")) {
                b = true;
            }
            if (!sourceSubType.equals("t") && scheduleEntity.getTodosubtype().equals("t")) {
                ToastUtils.showCenter(R.string.schedule_not_remind);
                b = true;
            }
            mActivity.hideLoading();
            notifyScheduleEntityUpdated(scheduleEntity, b);
            mActivity.setData(scheduleEntity);
        }
    }

    /**
     * Saves the new time and then goes on to the repeat flow through processSettingClickAction(7);
     * a failure shows the update-failed toast and stops.
     */
    public void saveAllNotFinish2Repeate() {
        mScheduleEntity.setTitle(mScheduleEntity.getShorttitle());
        mActivity.showLoading();
        saveAllDataAndUpload2Server(new OperateCallBackFailToast() {
            @Override
            public void onSuccess(ScheduleEntity scheduleEntity) {
                mActivity.hideLoading();
                mActivity.setData(scheduleEntity);
                // Action 7 goes to plan detail when the entity is type 2 and to the frequency page
                // otherwise.
                processSettingClickAction(7);
            }

            @Override
            public void onFail(String message) {
                saveFinishError(message);
            }
        });
    }

    /**
     * Entry point from the activity; the sub-task listener does the save and check sequence.
     */
    public void finishSchedule() {
        if (scheduleSubTaskInfoChangeListener != null) {
            scheduleSubTaskInfoChangeListener.onFinishCurrentSchedule();
        }
    }

    /**
     * Also consulted by the layout manager's scrollVerticallyBy.
     */
    @Override
    public boolean onInterceptKeyboard() {
        return additionInfoAdapter.onInterceptKeyboard();
    }

    /**
     * List that insertNewSubtask scrolls; must be set before a sub task is added, since it is used
     * without a null check.
     */
    private RecyclerView mRvEditScheduleContainer;
    public void setRecycleView(RecyclerView recyclerView) {
        this.mRvEditScheduleContainer = recyclerView;
    }

    public boolean hasEditFocus() {
        return additionInfoAdapter.hasEditFocus();
    }

    /**
     * Saves the current sub tasks and repeat rule first, then on success redraws, broadcasts and
     * starts the fail flow with the saved entity. A failed save hides loading after the base
     * toast.
     */
    public void failSchedule() {
        mActivity.dismissFocus();
        mActivity.showLoading();
        if(mScheduleEntity instanceof DateScheduleEntity){
        ((DateScheduleEntity) mScheduleEntity).setRepeatEntity(currentRepeatEntity);
        }
        // The adapter's list is used so sub-task edits not yet copied to the entity go with the
        // save.
        mScheduleEntity.setSonlist(subTaskAdapter.getSubTaskList());
        // OperateCallBackFailToast supplies the failure toast through super.onFail.
        mScheduleEntity.getOperate().updateSchedule(new OperateCallBackFailToast() {
            @Override
            public void onSuccess(ScheduleEntity entity) {
                mActivity.setData(entity);
                notifyScheduleEntityUpdated(entity);
                failScheduleEntity(entity);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                mActivity.hideLoading();
                LogUtil.Log.e(TAG,message);
            }
        });
    }

    /**
     * Picks the copy endpoint by entity type: 3 copies a checklist, 1 a schedule, and 2 first asks
     * through a bottom menu whether to copy only this occurrence or the following ones. Other
     * types do nothing. The request carries the fromId.
     */
    public void copySchedule() {
        final ScheduleCopyReq req = new ScheduleCopyReq(mScheduleEntity.getFromId());
        if (mScheduleEntity.getType() == 3) {
            copy(mScheduleEntity.getType(), HttpUtils.createRetrofit(mActivity, ScheduleAPIService.API.class).copyChecklist(req));
        } else if (mScheduleEntity.getType() == 1) {
            copy(mScheduleEntity.getType(), HttpUtils.createRetrofit(mActivity, ScheduleAPIService.API.class).copySchedule(req));
        } else if (mScheduleEntity.getType() == 2) {
            // Repeat copies need the occurrence time, which is set on the request only once a menu
            // item is chosen.
            CommonBottomMenuListDialog dialog = new CommonBottomMenuListDialog();
            CommonBottomMenuListDialog.Menu menuItem = new CommonBottomMenuListDialog.Menu("1", mActivity.getString(R.string.android_copyOnlyThisRepeat));
            dialog.addMenu(menuItem);
            menuItem = new CommonBottomMenuListDialog.Menu("2", mActivity.getString(R.string.android_copySubsequentRepetitions));
            dialog.addMenu(menuItem);
            // Menu id "1" calls copyOneRepeat; any other id calls copyRepeat. The dialog is
            // dismissed after the request starts.
            dialog.setOnMenuClickListener(menu -> {
                req.setTodoTime(String.valueOf(mScheduleEntity.getTodotime()));
                if ("1".equals(menu.id)) {
                    copy(mScheduleEntity.getType(), HttpUtils.createRetrofit(mActivity, ScheduleAPIService.API.class).copyOneRepeat(req));
                } else {
                    copy(mScheduleEntity.getType(), HttpUtils.createRetrofit(mActivity, ScheduleAPIService.API.class).copyRepeat(req));
                }
                dialog.dismiss();
            });
            dialog.show(mActivity.getSupportFragmentManager(), "copy_repeat");
        }
    }

    private void copy(int type, NetObservable<BaseResult> call) {
        if (call == null) {
            return;
        }
            mActivity.showLoading();
        // hideLoading runs on both the result and the error path, so the indicator is cleared
        // either way.
        call.subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mActivity.hideLoading();
                if (baseResult.isSuccessful()) {
                    // The type passed in decides which local store is re-synced so the copy
                    // appears in the matching list.
                    if (type == 3) {
                        SyncHelperUtils.syncTodo(success -> ToastUtils.show(mActivity.getString(success ? R.string.android_matter_copySuccessfully : R.string.android_copyFailed)));
                    } else {
                        SyncHelperUtils.syncSchedule(success -> ToastUtils.show(mActivity.getString(success ? R.string.android_matter_copySuccessfully : R.string.android_copyFailed)));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mActivity.hideLoading();
                ToastUtils.show(mActivity.getString(R.string.android_copyFailed));
            }
        });
    }

    /**
     * Hides loading and hands the saved entity to ScheduleUtils.failSchedule. When that reports
     * type 1, the page is rebound and the entity re-queried; a stored finishstate of 2 shows the
     * fail layer and broadcasts, and a master task scrolls back to the top.
     */
    private void failScheduleEntity(ScheduleEntity entity) {
        mActivity.hideLoading();
        // setData(mScheduleEntity) rebinds the in-memory entity before the re-query returns with
        // the stored one.
        ScheduleUtils.failSchedule(mActivity, entity, (type, data) -> {
            if (type == 1) {
                setData(mScheduleEntity);
                OperateCallBackFailToast queryCallBack = new OperateCallBackFailToast() {
                    @Override
                    public void onSuccess(ScheduleEntity scheduleEntity) {
                        if (scheduleEntity == null) {
                            return;
                        }
                        if (scheduleEntity.getFinishstate() == 2) {
                            mActivity.showFailStateLayer(scheduleEntity);
                            notifyScheduleEntityUpdated(scheduleEntity);
                        }
                        if (scheduleEntity.isMasterTask()) {
                            layoutManager.scrollToPosition(0);
                        }
                    }
                };
                if (mScheduleEntity.getTodosubtype().equals("t")) {
                    TodoHelperUtils.queryTodoById(StringUtils.parseLong(mScheduleEntity.getFromId()), queryCallBack);
                } else {
                    ScheduleHelperUtils.queryScheduleById(mScheduleEntity.getFromId(), mScheduleEntity.getTodotime(), queryCallBack);
                }
            }
        });
    }

    /**
     * Asks what to do with a link or number in the remark. jumpType 0 opens the text as a URL and
     * 1 dials it after a confirmation; any other type keeps the preview label and its first button
     * does nothing. The second button copies the text, and the third has no action of its own.
     */
    private void showJumpNoticeDialog(final int jumpType, final String skinResouce, final String title, final String content) {
        String firstBtnStr;
        String secondBtnStr;
        String thirdBtnStr;

        // The preview label is the default and is replaced only for jump types 0 and 1.
        firstBtnStr = mActivity.getString(R.string.android_preview);
        if (jumpType == 0) {
            firstBtnStr = mActivity.getString(R.string.android_openURL);
        } else if (jumpType == 1) {
            firstBtnStr = mActivity.getString(R.string.android_callUp);
        }
        secondBtnStr = mActivity.getString(R.string.matter_copy);
        thirdBtnStr = TimeStrUtils.getString(R.string.matter_cancel);
        JumpAskDialog jumpAskDialog = new JumpAskDialog.JumpAskDialogBuilder(mActivity)
                .setTipsContent(skinResouce, title)
                .setBtnContent(firstBtnStr, secondBtnStr, thirdBtnStr)
                .setMenuItemOnClickListener(new JumpAskDialog.MenuItemOnClickListener() {
                    @Override
                    public void onFirstBtnClick() {
                        // Only jumpType 0 and 1 have a first-button action.
                        if (jumpType == 0) {
                            StringBuffer url = new StringBuffer();
                            if (!content.startsWith("http") && !content.startsWith("https")) {
                                url.append("https://");
                                url.append(content);
                            } else {
                                url.append(content);
                            }
                            // The page is shown in the app's own LoadUrlActivity, passed through
                            // the "url" extra.
                            Intent intent = new Intent(mActivity, LoadUrlActivity.class);
                            intent.putExtra("url", url.toString());
                            startActivity(intent);
                        } else if (jumpType == 1) {
                            // The call happens only from the confirm button of this second dialog.
                            CommonDialog dialog = new CommonDialog(mActivity);
                            dialog.setTitleVisbility(View.GONE).setContent(content).setContentMagin().setRightTitle(mActivity.getString(R.string.android_call)).setConfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    callPhone(content);
                                }
                            }).show();
                        }
                    }

                    @Override
                    public void onSecondBtnClick() {
                        // The clipboard gets the text as plain text with a null label, then a
                        // toast confirms it.
                        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
                        ToastUtils.showCenter(mActivity.getString(R.string.android_copyToPasteBoard));
                    }

                    @Override
                    public void onThirdBtnClick() {

                    }
                })
                .createDialog();
        jumpAskDialog.show();
    }

    private void callPhone(String phoneNnum) {
        ScheduleEditUtils.callPhone(mActivity, phoneNnum);
    }

    /**
     * Applies a repeat rule from the frequency flow: sets the entity type to mschedulFlag, stores
     * the rule, rebuilds the generic bean with it, resets progress to "0%", redraws and marks
     * dirty. A null rule is ignored.
     */
    public void updateRepeatInfo(RepeatEntity repeatEntity, int mschedulFlag) {
        if (repeatEntity == null) {
            return;
        }
        // The type change is what makes later code treat the entity as a repeat, for example the
        // type 2 checks in closePage and showTimePickerDialog.
        mScheduleEntity.setType(mschedulFlag);
        currentRepeatEntity = repeatEntity;
        currentGenericInfoBean = ScheduleEditDataHelper.constructRepeatInfo(currentGenericInfoBean, currentRepeatEntity);

        currentGenericInfoBean.setTaskType(mschedulFlag);
        // Progress restarts at "0%" because the bean now describes the new rule.
        currentGenericInfoBean.setProgressInfo("0%");
        genericInfoAdapter.updateData(currentGenericInfoBean);
        setNeedUpdate(true);
    }

    /**
     * Stores the rule and rebuilds the generic bean from it, but changes neither the type nor the
     * progress, does not redraw and leaves isNeedUpdate as it is. A null rule is ignored.
     */
    public void setInitialRepeatInfo(RepeatEntity repeatEntity) {
        if (repeatEntity == null) {
            return;
        }
        currentRepeatEntity = repeatEntity;
        currentGenericInfoBean = ScheduleEditDataHelper.constructRepeatInfo(currentGenericInfoBean, currentRepeatEntity);
    }

    /**
     * Opens the importance picker under the clicked view. A pick is cast from long to int into the
     * entity and the bean, redrawn and marked dirty. The tracker is reached through ARouter, and a
     * null provider is skipped.
     */
    private void showImportancePickerDialog(View dependencyView) {
        mActivity.dismissFocus();
        ImportanceSelectDialog importanceSelectDialog = new ImportanceSelectDialog(dependencyView.getContext());
        importanceSelectDialog.setOnImportanceSelectListener(new ImportanceSelectDialog.OnImportanceSelectListener() {
            @Override
            public void onSelect(long importance) {
                // The same int goes to the entity and to the bean, so the saved value and the
                // shown value agree.
                mScheduleEntity.setImportance((int) importance);
                currentGenericInfoBean.setImportance((int) importance);
                updateScheduleGenericInfo(currentGenericInfoBean);
                setNeedUpdate(true);
            }
        });
        // The current importance is marked in the list after show.
        importanceSelectDialog.show();
        importanceSelectDialog.setAdapterSelectImport(mScheduleEntity.getImportance());
        //埋点
        TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        // A missing tracker route returns null, so the click is simply not recorded.
        if (trackerProvider != null) {
            trackerProvider.updateTracherInfo("edit_important_click");
        }
    }

    /**
     * Redraws the generic section from the given bean.
     */
    private void updateScheduleGenericInfo(ScheduleGenericPropertyInfoBean genericInfo) {
        genericInfoAdapter.updateData(genericInfo);
    }

    /**
     * Replaces the entity's reminder rule. ruleData, a JSON array of AheadTypeData, becomes the
     * aheadtype string (null when empty), and the list returned by getAheadTypeList for that
     * string is cleared and refilled. The header bean takes that list, the classify views are
     * redrawn and the page is marked dirty.
     */
    public void updateNoticeRuleInfo(String ruleData, List<AheadTypeData> tempAheadtimeList) {
        // An empty string is stored as null.
        mScheduleEntity.setAheadtype(TextUtils.isEmpty(ruleData) ? null : ruleData);
        // tempAheadtimeList entries go into the list first; a null tempAheadtimeList leaves it
        // empty at this step.
        ScheduleHelperUtils.getAheadTypeList(mScheduleEntity.getAheadtype()).clear();
        if (tempAheadtimeList != null) {
            ScheduleHelperUtils.getAheadTypeList(mScheduleEntity.getAheadtype()).addAll(tempAheadtimeList);
        }

        // A JSON rule is parsed and its entries are added as well, sorted by offset.
        if (!TextUtils.isEmpty(ruleData)) {
            Type listType = new TypeToken<List<AheadTypeData>>() {
            }.getType();
            // Uses the same Gson instance as elsewhere; a list that parses to null or empty adds
            // nothing.
            List<AheadTypeData> aheadTypeDataList = GsonUtils.getInstance().getGson().fromJson(ruleData, listType);
            if (aheadTypeDataList != null && aheadTypeDataList.size() > 0) {
                //按照偏移量从小到大排序
                Collections.sort(aheadTypeDataList, (o1, o2) -> {
                    // Example: offsets [3600, 0, 600] sort to [0, 600, 3600].
                    if (o1.getOffset() < o2.getOffset()) {
                        return -1;
                    }
                    if (o1.getOffset() > o2.getOffset()) {
                        return 1;
                    }
                    return 0;
                });
                // The sorted entries are appended after the ones added from tempAheadtimeList.
                ScheduleHelperUtils.getAheadTypeList(mScheduleEntity.getAheadtype()).addAll(aheadTypeDataList);
            }
        }
        // The header bean holds the list object itself, so the views show what was just built.
        currentClassifyInfoBean.setNotifyRule(ScheduleHelperUtils.getAheadTypeList(mScheduleEntity.getAheadtype()));

        /* classifyLayout is Exist*/
        if (classifyLayout != null) {
            //更新界面
            classifyLayout.updateData(currentClassifyInfoBean, mScheduleEntity.isTellphoneOpen(), mScheduleEntity.isRemind());
        }
        /* mEditFinishView is Exist*/
        if (mEditFinishView != null) {
            mEditFinishView.updateData(currentClassifyInfoBean);
        }
        /* mEditFailView is Exist*/
        if (mEditFailView != null) {
            mEditFailView.updateData(currentClassifyInfoBean);
        }

        // Marks the page dirty so closePage saves the new reminders.
        setNeedUpdate(true);
    }

    /**
     * Opens the more-settings popup under the clicked view. The picture item shows with fewer than
     * 4 uploads, the sub-task item with fewer than 30 sub tasks and showChildAddBtn true, and
     * repeat for types other than 3. Clicks go to processSettingClickAction by item position.
     */
    private void showMoreSettingPickerDialog(View dependencyView) {
        mActivity.dismissFocus();
        // The subtask gate calls getSubTaskList().size(), so the adapter list must not be null
        // here.
        MoreSettingPopUpWindow moreSettingPopUpWindow = new MoreSettingPopUpWindow.MoreSettingBuilder(mActivity)
                .setShowPicture(currentAdditionalInfoBean.getPicUploadListSize() < 4)
                .setIsBackgroundDark(true)
                .setIsOutsideTouchable(true)
                .setShowSubtask(subTaskAdapter.getSubTaskList().size()<30&& showChildAddBtn())
                .setShowChangeTodo(mScheduleEntity.getType() == 3, false)
                .setIsTouchOutsideDismiss(true)
                .isShowRepeat(mScheduleEntity!=null&&mScheduleEntity.getType() != 3)
                .setOnSettingItemClickListener(new MoreSettingPopUpWindow.MoreSettingBuilder.OnSettingItemClickListener() {
                    @Override
                    public void onClick(int itemPosition) {
                        processSettingClickAction(itemPosition);
                    }
                })
                .setOnWindowDismissListener(new MoreSettingPopUpWindow.MoreSettingBuilder.OnWindowDismissListener() {
                    @Override
                    public void onDismiss() {
                        maskBackGroundFakeView.setVisibility(View.GONE);
                    }
                })
                .createDialog();

        // The mask is shown before the popup and hidden by the popup's dismiss listener.
        maskBackGroundFakeView.setVisibility(View.VISIBLE);
        moreSettingPopUpWindow.showAsDropDown(dependencyView);
    }


    public boolean showChildAddBtn() {
        return mScheduleEntity != null &&
                (mScheduleEntity.getType() != 2 ||
                        mScheduleEntity.getTodotime() >= startOfToday);
    }

    /**
     * Dispatches a settings action code from the popup or from internal callers:
     * saveAllNotFinish2Repeate passes 7 and onLocationChange passes 3. Codes without a case fall
     * through the switch and do nothing.
     */
    public void processSettingClickAction(int settingAction) {
        switch (settingAction) {

            // Action 8 opens the time picker with the CHANGE_TO_REPEATE marker, so the save
            // continues into the repeat flow.
            case 8:   //修改时间
                showTimePickerDialog(CHANGE_TO_REPEATE);
                break;

            case 5:   //专注
                // Focus is blocked only while the app value "zuanzhu_ing" exists and either it is
                // true or the focus float preference is set; the cast expects a Boolean stored
                // under that key.
                if(BaseApplication.getInstance().containsKey("zuanzhu_ing") && ((Boolean) BaseApplication.getInstance().getValue("zuanzhu_ing") || UserInfoPref.getInstance().getFoucesFloatShow())){
                       ToastUtils.showCenter(BaseApplication.getInstance().getString(R.string.focus_processing_tips));
                       return;
                 }

                // The entity is saved first. On success the saved copy goes to focus; on failure
                // the in-memory mScheduleEntity goes to the same destination.
                saveAllNotFinish(new OperateCallBackFailToast() {
                    @Override
                    public void onSuccess(ScheduleEntity scheduleEntity) {
                        saveFinishSuccess(scheduleEntity);
                        if (CustomTabUtil.isOnHomeTab("43")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("appletId", "43");
                            bundle.putSerializable("schedule_bean", scheduleEntity);
                            ARouter.getInstance().build("/main/activity").with(bundle).navigation();
                        } else {
                            ARouter.getInstance().build("/focus/foucesactiivity").withSerializable("schedule_bean", scheduleEntity).withString("Tracker", "matter_editpage_more_focus").navigation();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // Tab "43" on the home screen decides between routing to the main activity
                        // with that tab and opening the focus activity directly.
                        if (CustomTabUtil.isOnHomeTab("43")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("appletId", "43");
                            bundle.putSerializable("schedule_bean", mScheduleEntity);
                            ARouter.getInstance().build("/main/activity").with(bundle).navigation();
                        } else {
                            ARouter.getInstance().build("/focus/foucesactiivity").withSerializable("schedule_bean", mScheduleEntity).withString("Tracker", "matter_editpage_more_focus").navigation();
                        }
                    }
                });
                break;
            case 1:  //添加子任务
                insertNewSubtask(null, -1);
                break;
            case 6:   //添加图片
                // The number of pictures already stored in picinfo is passed as the selected
                // count, or 0 when getPicInfos returns null.
                int picCount = (ScheduleHelperUtils.getPicInfos(mScheduleEntity.getPicinfo()) == null) ? 0 : ScheduleHelperUtils.getPicInfos(mScheduleEntity.getPicinfo()).size();
                startPickPictureForm(picCount);
                break;
            case 7:   //重复频率
                // Repeat entities (type 2) close this page and open plan detail, but only when a
                // repeat rule is loaded; otherwise the page still closes.
                if (mScheduleEntity != null && mScheduleEntity.getType() == 2) {
                   mActivity.closeFinishLater();
                    if (currentRepeatEntity != null) {
                        ARouter.getInstance().build("/schedule/plan_detail")
                                .withSerializable("plan_data", currentRepeatEntity)
                                .withLong("plan_todotime", currentRepeatEntity.getTodotime())
                                .navigation();
                    }
                } else {
                    // For other entities, sub tasks with times get a warning first, since turning
                    // the entity into a repeat clears them.
                    if (mScheduleEntity != null && isShowClearTimeDailog(mScheduleEntity.getSonlist())) {
                        // See the dialog field: it is built once and reused with the handlers it
                        // was built with.
                        if (dialog == null) {
                            dialog = new CommonDialog(mActivity);
                            dialog.setContent(mActivity.getString(R.string.android_repeat_clearSubtaskTime));
                            dialog.setTitleVisbility(View.GONE);
                            dialog.setContentMagin();
                            dialog.setConfirm(v -> {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("plan_data", mScheduleEntity);
                                startActivityForResult(PlanFrequencyActivity.class, bundle, REQUEST_CODE_REPEAT_ACTION);
                            });
                            dialog.setLeftClick(v -> {
                                dialog.dismiss();
                            });
                        }
                        dialog.show();
                        return;
                    }
                    // Without timed sub tasks the frequency page opens directly with the entity as
                    // "plan_data".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("plan_data", mScheduleEntity);
                    startActivityForResult(PlanFrequencyActivity.class, bundle, REQUEST_CODE_REPEAT_ACTION);
                }
                break;

            case 4:   //删除事务
                delete();
                break;
            // Action 2 opens the time picker with the CHANGE_TO_SCHEDULE marker, which leads to a
            // plain save.
            case 2:
                showTimePickerDialog(CHANGE_TO_SCHEDULE);
                break;
            case 9:  //转为重复
                if (isShowClearTimeDailog(mScheduleEntity.getSonlist())) {
                    if (dialog == null) {
                        dialog = new CommonDialog(mActivity).setContent(mActivity.getString(R.string.android_repeat_clearSubtaskTime))
                                .setContentAlpha(1f)
                                .setTitleVisbility(View.GONE)
                                .setContentMagin()
                                .setConfirm(v -> {
                                    toRepeat();
                                }).setLeftClick(v -> {
                                    dialog.dismiss();
                                });
                    }
                    dialog.show();
                    return;
                }
                toRepeat();
                break;
        }
    }

    public boolean isShowClearTimeDailog(List<ScheduleEntity> entities) {
        return ScheduleEditUtils.isShowClearTimeDailog(entities);
    }
    /**
     * Deletes the entity. Repeat entities (type 2) first load their occurrences and, when that
     * returns a list, ask whether to delete this one, all of them or the ones from today on. Other
     * types are deleted at once. A failed query does nothing.
     */
    private void delete() {
        final LoadingDialog loadingDialog = new LoadingDialog(mActivity);
        // The loading dialog is created up front and shown only by the paths that start a deletion
        // from the dialog.
        if (mScheduleEntity.getType() == 2) {
            ScheduleHelperUtils.queryScheduleAllFrequencyById(mScheduleEntity.getFromId(), mScheduleEntity.getTodotime(), new QueryScheduleCallBack() {
                @Override
                public void onSuccess(ArrayList<ScheduleEntity> obj) {
                    if (obj != null) {
                        // setDeleteInterval(3) and setDeleteDialogText configure the warning; the
                        // text is set after show.
                        RepeatTaskDeleteWarningDialog dialog = new RepeatTaskDeleteWarningDialog.RepeatTaskDeleteWarningBuilder(mActivity).setDeleteInterval(3)
                                .setMenuItemOnClickListener(new RepeatTaskDeleteWarningDialog.MenuItemOnClickListener() {
                                    @Override
                                    public void onDeleteCurrent() {
                                        loadingDialog.show();
                                        deleteSchedule(mScheduleEntity, loadingDialog);
                                    }

                                    @Override
                                    public void onDeleteAll() {
                                        loadingDialog.show();
                                        deleteAllSchedule(mScheduleEntity, loadingDialog);
                                    }

                                    // The later occurrences are removed through the repeat rule
                                    // first, and only after that succeeds is the current
                                    // occurrence deleted.
                                    @Override
                                    public void onDeleteToadyAfter() {
                                        //删除后续重复存在更新和删除本地数据，需要等待结果
                                        ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(mScheduleEntity.getFromId()), new RepeatCallBackAdapter() {
                                            @Override
                                            public void onSuccess(RepeatEntity repeatEntity) {
                                                // A null repeat entity ends the flow here and
                                                // nothing is deleted.
                                                if (repeatEntity != null) {
                                                    ScheduleHelperUtils.deleteAfterRepeat(repeatEntity, new OperateCallBackFailToast() {
                                                        @Override
                                                        public void onSuccess(ScheduleEntity scheduleEntity) {
                                                            deleteSchedule(mScheduleEntity, loadingDialog);
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onCancel() {
                                        // Cancelling hides the loading dialog.
                                        loadingDialog.dismiss();
                                    }
                                }).createDialog();
                        dialog.show();
                        dialog.setDeleteDialogText();
                    }
                }

                @Override
                public void onFail(String message) {
                }
            });
        } else {
            // Non-repeat entities skip the confirmation dialog.
            deleteSchedule(mScheduleEntity, loadingDialog);
        }
    }

    /**
     * Deletes one entity through its operate object. On success it dismisses loading, closes a
     * live activity and broadcasts; on failure it keeps the page open and logs the id after the
     * base toast. A null entity returns.
     */
    private void deleteSchedule(ScheduleEntity scheduleBean, LoadingDialog loadingDialog) {
        if (scheduleBean == null) {
            return;
        }
        scheduleBean.getOperate().deleteSchedule(new OperateCallBackFailToast() {
            @Override
            public void onSuccess(ScheduleEntity scheduleEntity) {
                loadingDialog.dismiss();
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.closeFinishLater();
                }
                // Broadcasts mScheduleEntity rather than the returned entity; the callers pass
                // mScheduleEntity as scheduleBean.
                notifyScheduleEntityUpdated(mScheduleEntity);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                loadingDialog.dismiss();
                LogUtil.Log.e(TAG, "id:" + scheduleBean.getFromId() + "delete fail:" + message);
            }
        });
    }


    /**
     * Deletes the whole repeat by its parsed fromId through the native helper. Success closes the
     * page, broadcasts and posts "event_key_repeat_all_delete"; failure logs and shows the
     * delete-failed toast.
     */
    private void deleteAllSchedule(ScheduleEntity scheduleBean, LoadingDialog loadingDialog) {
        ScheduleHelperUtils.deleteAllSchedule(StringUtils.parseLong(scheduleBean.getFromId()), new OperateJsonCallBack() {

            @Override
            public void onSuccess(String obj) {
                loadingDialog.dismiss();
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.closeFinishLater();
                }
                // Posts the single-type update, then the separate event for removing the whole
                // series.
                notifyScheduleEntityUpdated(mScheduleEntity);
                //连单删除
                EventBus.getDefault().post(new EventActionBean("event_key_repeat_all_delete"));
            }

            @Override
            public void onFail(String message) {
                loadingDialog.dismiss();
                LogUtil.Log.e(TAG, "id:" + scheduleBean.getFromId() + "delete fail:" + message);
                ToastUtils.showCenter(mActivity.getString(R.string.schedule_delete_fail));
            }
        });
    }



    /**
     * Opens the picture picker with the count of pictures already chosen.
     */
    private void startPickPictureForm(int selected) {
        ScheduleEditUtils.startPickPictureForm(mActivity,selected);
    }

    /**
     * 通过更新的事务数据对象更新DB，和上传云端
     */
    public void saveAllDataAndUpload2Server() {
        // Uses this controller as the callback, so onSuccess and onFail handle the result.
        saveAllDataAndUpload2Server(this);
    }

    /**
     * Sends the entity to updateSchedule with the given callback, or this controller when it is
     * null. It stops first, without calling back, when the entity's finishstate is 1 or its short
     * title is empty, hiding loading in both cases and showing a toast for the empty title.
     */
    public void saveAllDataAndUpload2Server(OperateCallBack callBack) {
        // Entities with finishstate 1 are not updated from this screen.
        if (mScheduleEntity.getFinishstate() == 1) {
            //事务已完成，不允许在更新本地Java端数据
            mActivity.hideLoading();
            return;
        }
        // The short title is required; the toast explains why nothing was saved.
        if (TextUtils.isEmpty(mScheduleEntity.getShorttitle())) {
            ToastUtils.showCenter(mActivity.getString(R.string.android_titleCannotEmpty));
            mActivity.hideLoading();
            return;
        }
        // The current repeat rule travels with a DateScheduleEntity on every save.
        if (mScheduleEntity instanceof DateScheduleEntity) {
            ((DateScheduleEntity) mScheduleEntity).setRepeatEntity(currentRepeatEntity);
        }

        mScheduleEntity.getOperate().updateSchedule(callBack != null ? callBack : this);
    }


    /**
     * Ignores a null intent before starting the activity on the host.
     */
    private void startActivity(Intent intent) {
        if (intent == null) {
            return;
        }
        mActivity.startActivity(intent);
    }

    /**
     * Opens the reminder fragment from the cached remindAll options. Notices show as on only when
     * the entity's remind flag and the applet remind result are both true. The current aheadtype
     * and phone notice state are passed along.
     */
    private void showScheduleNoticeFragment(boolean isRemind) {
        ScheduleNoticeFragment scheduleNoticeFragment = new ScheduleNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("BASE_BEAN", remindAll);
        bundle.putBoolean("MULTI_SELECT", true);
        // isRemind is the applet-level answer from queryAppletRemind.
        bundle.putBoolean("BOOL_NOTICE", mScheduleEntity.isRemind() && isRemind);
        bundle.putInt("NOTICE_DAY_RO_MINUTE", 2);
        bundle.putBoolean("addNeedUploadNet", true);
        bundle.putBoolean("phone_notice", mScheduleEntity.isTellphoneOpen());
        bundle.putString("AHEADER_NOTICE_SWITCH", mScheduleEntity.getAheadtype());
        scheduleNoticeFragment.setArguments(bundle);
        scheduleNoticeFragment.show(mActivity.getSupportFragmentManager(), TAG);
        // The click listener is attached after show; it writes the user's choices back through
        // updateNoticeRuleInfo.
        scheduleNoticeFragment.setOnRemindFragmentClickListener(new MyRemindFragmentClickListener());
    }

    private void toRepeat() {
        if (mScheduleEntity instanceof TodoEntity) {
            ScheduleEditSelectTimeBean timeBean = new ScheduleEditSelectTimeBean();
            timeBean.setTodoType("s");
            TodoEntity todoEntity = ScheduleEditUtils.scheduleEntity2Todo(mScheduleEntity, 0L, timeBean);
            Bundle bundle = new Bundle();
            bundle.putSerializable("plan_data", todoEntity);
            bundle.putInt("repeat_add_data", 3);
            startActivityForResult(PlanFrequencyActivity.class, bundle, REQUEST_CODE_REPEAT_ACTION);
        }
    }


    /**
     * Receives the reminder fragment's actions: adding a custom time, confirming choices, and
     * checks of the system and applet notice state.
     */
    class MyRemindFragmentClickListener implements ScheduleNoticeFragment.ScheduleNoticeFragmentListener {
        @Override
        public void onAddClick(RemindNoticeAdapter remindNoticeAdapter) {
            // Opens the day, hour and minute picker whose result is saved online and then added to
            // this adapter.
            showTimePickerDialog(remindNoticeAdapter);
        }

        /**
         * Stores the remind flag and marks the page dirty, keeps all rows with their selection in
         * remindAll for the next opening, and turns the user's rows into offsets in seconds.
         * Example: 30 minutes becomes AheadTypeData(1800). The rule is cleared when nothing
         * changed and reminders are off.
         */
        @Override
        public void onConfirmClick(List<RemindData> data, List<RemindData> user, boolean isRemind, boolean isPhoneNotice, boolean isRuleChanged) {
            mScheduleEntity.setRemind(isRemind);
            setNeedUpdate(true);
            // Rebuilt from all rows so the next fragment opens with the same options and
            // selection.
            ArrayList<AheadTimeBean.ScheduleNoticeTypeBean> listAll = new ArrayList<>();
            for (RemindData remindData : data) {
                AheadTimeBean.ScheduleNoticeTypeBean item = new AheadTimeBean.ScheduleNoticeTypeBean();
                item.setSelected(remindData.isSelected());
                item.setAdvanceMinute(remindData.getAdvanceMinute());
                listAll.add(item);
            }
            remindAll = listAll;

            List<AheadTypeData> list = new ArrayList<>();
            for (RemindData remindData : user) {
                // Minutes are multiplied by 60 because AheadTypeData holds offsets in seconds;
                // loadAheadtimeOptionsFromNet divides by 60 when matching them back.
                list.add(new AheadTypeData(remindData.getAdvanceMinute() * 60));
            }
            // With the rule unchanged and reminders off, a null rule and list clear the stored
            // reminders; otherwise the user list is saved as JSON.
            if (!isRuleChanged && !mScheduleEntity.isRemind()) {
                list = null;
                updateNoticeRuleInfo(null, list);
            } else {
                updateNoticeRuleInfo(GsonUtils.getInstance().toJson(list), list);
            }
        }

        @Override
        public void onSystemCheckStatusChange(ScheduleNoticeFragment.BooleanCallback callback) {
            queryAppletRemind(callback);
        }

        @Override
        public void queryOpenSystemNoticeCheck(ScheduleNoticeFragment.BooleanCallback callback) {
            ScheduleEditAdapterController.this.queryOpenSystemNoticeCheck(callback);
        }

        @Override
        public void onPhoneNoticeChange(boolean isPhoneNotice, Runnable runnable) {
            if (mScheduleEntity.isTellphoneOpen() == isPhoneNotice) {
                return;
            }
        }

    }

    /**
     * Switches applet reminders on for applet "49" on the server. The callback gets true only for
     * a successful result; an error or unsuccessful result gives false with a toast of the
     * message.
     */
    private void setAppletRemind(ScheduleNoticeFragment.BooleanCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("appletId", "49");
        param.put("reminded", true);
        // The parameters are sent as a JSON request body built from the map.
        HttpUtils.createRetrofit(mActivity, BaseHttpService.API.class).setAppletRemind(GsonUtils.createJsonRequestBody(param)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                //TODO 当网络请求失败时，需要友好的提示
                ToastUtils.show(e.getMessage());
                callback.onCall(false);
            }

            @Override
            public void onNext(BaseResult repeatTaskFinishStatBeanBaseResult) {
                if (repeatTaskFinishStatBeanBaseResult.isSuccessful()) {
                    callback.onCall(true);
                } else {
                    callback.onCall(false);
                    ToastUtils.show(repeatTaskFinishStatBeanBaseResult.getMsg());
                }
            }
        });
    }

    //提示开启系统提醒
    private void queryOpenSystemNoticeCheck(ScheduleNoticeFragment.BooleanCallback callback) {
        // Asks the user to turn on system reminders. The left button reports false and the right
        // one calls setAppletRemind, which reports the server result. The dialog is shown before
        // its texts and buttons are set, and touching outside does not close it.
        CommonDialog dialog = new CommonDialog(mActivity);
        dialog.show();
        dialog.setLeftVisibility(View.GONE);
        dialog.setTitle(mActivity.getString(R.string.android_systemRemindersTurnOff));
        dialog.setContent("");
        dialog.setLeftTitle(TimeStrUtils.getString(R.string.matterSidebar_addToTheMobileDesktop_close));
        dialog.setLeftVisibility(View.VISIBLE);
        dialog.setLeftClick(view -> {
            callback.onCall(false);
        });
        dialog.setRightTitle(TimeStrUtils.getString(R.string.android_open));
        dialog.setConfirm(view -> {
            setAppletRemind(callback);
        });
        // Outside touches are ignored so the callback is answered through one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Returns the adapter's sub task at the index, or null when the index is at or past the end; a
     * null list counts as size 0. Negative indexes are not handled here, and both callers check
     * for them first.
     */
    private ScheduleEntity getSubTask(int currentFocusedSubTaskPosition) {
        List<ScheduleEntity> scheduleEntities = subTaskAdapter.getSubTaskList();
        // Example: with 3 sub tasks, index 3 returns null and index 2 returns the last one.
        int lastPosition = (scheduleEntities == null ? 0 : scheduleEntities.size());
        if (currentFocusedSubTaskPosition >= lastPosition) {
            return null;
        }
        return scheduleEntities.get(currentFocusedSubTaskPosition);
    }

    /**
     * Opens the time picker for the sub task whose title last had focus; does nothing when none
     * has focus or the index no longer fits the list.
     */
    public void showSubTaskScheduleTimePickerDialog() {
        if (currentFocusedSubTaskPosition < 0) {
            return;
        }
        ScheduleEntity entity = getSubTask(currentFocusedSubTaskPosition);
        if (entity == null) {
            return;
        }
        showSubTaskScheduleTimePickerDialog(currentFocusedSubTaskPosition, entity);
    }

    private void showSubTaskScheduleTimePickerDialog(int taskPosition, ScheduleEntity scheduleEntity) {
        if (taskPosition < 0) {
            return;
        }
        IScheduleEditor selectTimescheduleTimeBase = new IScheduleEditor() {
            @Override
            public void onSelect(String value) {
                // The second argument true selects sub-task parsing.
                ScheduleEditSelectTimeBean mScheduleEditSelectTimeBean = ScheduleEditDataHelper.parseSelectorTime(value, true);
                scheduleEntity.setTodosubtype(mScheduleEditSelectTimeBean.getTodoType());
                scheduleEntity.setTodotime(mScheduleEditSelectTimeBean.getTodoTime());
                scheduleEntity.setDuration(mScheduleEditSelectTimeBean.getDuringTime());
                subTaskAdapter.updatePositionItem(taskPosition, scheduleEntity);
                setNeedUpdate(true);
            }

            @Override
            public void onCancel() {

            }
        };
        // The dialog opens on the sub task's own time, formatted without a repeat rule.
        String currentDateTime = DateTimeUtils.formatCurrentScheduleDateTime(scheduleEntity, null);
        IDialogDataApi select = DialogFactory.obtainDialog(mActivity, DialogType.SCHEDULE_EDITOR_ALL_TYPE);
        select.onSetListener(selectTimescheduleTimeBase);
        select.onShow(currentDateTime);
    }

    IDialogDataApi timeSelect;

    /**
     * Maps a sub type key to a dialog type: "t" text-add slot, "ad" all-day and "d" section (both
     * given the entity's start and end as calendars), "s" point, SCHEDULE_ALL_TYPE general
     * all-type, and KDJDK all-type in repeat mode. Any other key gets the weekly view. The key
     * must not be null, since equals is called on it.
     */
    private void showScheduleTimePickerDialog(String mScheduleSubgroupType, IDataSelectListener selectTimescheduleTimeBase) {

        String currentDateTime = DateTimeUtils.formatCurrentScheduleDateTime(mScheduleEntity, currentRepeatEntity);
        LogUtils.d("subType:" + mScheduleSubgroupType);
        if (mScheduleSubgroupType.equals("t")) {
            // The "ad" and "d" branches convert starttime and endtime from the yyyyMMddHHmm long
            // form to calendars, so both must be valid values of that form.
            timeSelect = DialogFactory.obtainDialog(mActivity, DialogType.TEXT_ADD_TIME_SLOT);
        } else if (mScheduleSubgroupType.equals("ad")) {
            //全天日程事务
            timeSelect = DialogFactory.obtainDialog(mActivity, DialogType.SCHEDULE_EDITOR_ALL_DAY_TYPE_NO_CLEAR_SLOT, DateUtils.transformYYYYMMddHHmm2Date(mScheduleEntity.getStarttime()).toCalendar(Locale.CHINA), DateUtils.transformYYYYMMddHHmm2Date(mScheduleEntity.getEndtime()).toCalendar(Locale.CHINA));
        } else if (mScheduleSubgroupType.equals("d")) {
            //日程区间事务
            timeSelect = DialogFactory.obtainDialog(mActivity, DialogType.SCHEDULE_EDITOR_SECTION_TYPE_SLOT, DateUtils.transformYYYYMMddHHmm2Date(mScheduleEntity.getStarttime()).toCalendar(Locale.CHINA), DateUtils.transformYYYYMMddHHmm2Date(mScheduleEntity.getEndtime()).toCalendar(Locale.CHINA));
        } else if (mScheduleSubgroupType.equals("s")) {
            //日程点事务
            timeSelect = DialogFactory.obtainDialog(mActivity, DialogType.SCHEDULE_EDITOR_POINT_TYPE_ALL_SLOT);
        } else if (mScheduleSubgroupType.equals(SCHEDULE_ALL_TYPE)) {
            //常规事务
            timeSelect = DialogFactory.obtainDialog(mActivity, DialogType.SCHEDULE_EDITOR_ALL_TYPE, currentDateTime);
        } else if (mScheduleSubgroupType.equals(KDJDK)) {
            //重复任务
            currentDateTime = DateTimeUtils.formatRepeatSchduleTime(mScheduleEntity);
            // The repeat variant opens on formatRepeatSchduleTime's string, and a
            // DefaultAllTypeDialog is switched into repeat mode.
            timeSelect = DialogFactory.obtainDialog(mActivity, DialogType.SCHEDULE_EDITOR_ALL_TYPE);
            if (timeSelect instanceof DefaultAllTypeDialog) {
                ((DefaultAllTypeDialog) timeSelect).setRepeat(true);
            }
        } else {
            // Fallback for any key not listed above, including a repeat's own sub type passed by
            // showRepeatTimePickerDialog.
            timeSelect = DialogFactory.obtainDialog(mActivity, DialogType.WEEKLY_VIEW);
        }
        // Listener and initial value are set after the dialog type is chosen, for every branch.
        timeSelect.onSetListener(selectTimescheduleTimeBase);
        timeSelect.onShow(currentDateTime);
    }

    /**
     * Explains on the first time clear what clearing does. Confirming saves and clears the
     * first-time flag, so later clears skip this dialog; cancelling leaves the flag, so it appears
     * again next time.
     */
    private void showClearBtnGuideDialog(ScheduleEditSelectTimeBean mScheduleEditSelectTimeBean) {
        CommonDialog dialog = new CommonDialog(mActivity);
        dialog.show();
        dialog.setTitle(mActivity.getString(R.string.android_clearTimeNotRemind));
        dialog.setContent("");
        dialog.setLeftTitle(TimeStrUtils.getString(R.string.matter_cancel));
        dialog.setRightTitle(TimeStrUtils.getString(R.string.schedule_ok));
        dialog.setConfirm(view -> {
            saveScheduleTime(mScheduleEditSelectTimeBean);
            // The flag is cleared only on confirm.
            UserInfoPref.getInstance().putFirstClearTime(false);
        });
    }

    /**
     * Starts the target with the bundle and request code on the host activity.
     */
    private void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        ScheduleEditUtils.startActivityForResult(mActivity,clz,bundle,requestCode);
    }

    private void saveScheduleTime(ScheduleEditSelectTimeBean mScheduleEditSelectTimeBean2) {
        setNeedUpdate(true);
        // The notify rule is copied into the header before the time changes; the rebuilt bean
        // below takes the rule from the entity again.
        DateTimeUtils.generateNoticeTimeStr(ScheduleHelperUtils.getAheadTypeList(mScheduleEntity.getAheadtype()));

            currentClassifyInfoBean.setNotifyRule(ScheduleHelperUtils.getAheadTypeList(mScheduleEntity.getAheadtype()));

        boolean isSubAllDayTask = mScheduleEditSelectTimeBean2.getTodoTime() == -1;
        long startTime = mScheduleEditSelectTimeBean2.getTodoTime();
        long durTime = mScheduleEditSelectTimeBean2.getDuringTime();
        if (isSubAllDayTask) {
            // For -1 on other entities nothing is written, but the save still runs below.
            if (1 == mScheduleEntity.getType() || "s".equals(mScheduleEntity.getTodosubtype()) || "ad".equals(mScheduleEntity.getTodosubtype()) || "d".equals(mScheduleEntity.getTodosubtype())) {
                mScheduleEntity.setTodotime(startTime);
                mScheduleEntity.setTodosubtype(mScheduleEditSelectTimeBean2.getTodoType());
                if (mScheduleEntity.getTodotype().equals("s") || "ad".equals(mScheduleEntity.getTodosubtype()) || "d".equals(mScheduleEntity.getTodosubtype())) {
                    mScheduleEntity.setTodotype(mScheduleEditSelectTimeBean2.getTodoType());
                }
                mScheduleEntity.setDuration(durTime);
                // A -1 time resets reminders to the user's default aheadtype.
                mScheduleEntity.setAheadtype(UserInfoPref.getInstance().getDefaultAheadtype());
                currentClassifyInfoBean.setTodoTime(startTime);
                currentClassifyInfoBean.setTodoSubType(mScheduleEditSelectTimeBean2.getTodoType());
                currentClassifyInfoBean = ScheduleEditDataHelper.produceScheduleClassifyInfo(mScheduleEntity, classifyName);
            }
        } else {
            if ((mScheduleEntity.getTodotime() == -1 || mScheduleEntity.getTodotime() == 0) && startTime != 0) {
                PushAndPermisionNoticeUtils.identifyIfNeedToShowPushNotification(mActivity, true, 3);
            }

            if ("s".equals(mScheduleEntity.getTodosubtype())) {
                mScheduleEntity.setTodotime(startTime);
                mScheduleEntity.setTodosubtype(mScheduleEditSelectTimeBean2.getTodoType());
                mScheduleEntity.setDuration(durTime);
                currentClassifyInfoBean = ScheduleEditDataHelper.produceScheduleClassifyInfo(mScheduleEntity, classifyName);
            } else if ("t".equals(mScheduleEntity.getTodosubtype())) {
                mScheduleEntity.setTodotime(startTime);
                mScheduleEntity.setAheadtype(UserInfoPref.getInstance().getDefaultAheadtype());
                mScheduleEntity.setDuration(durTime);
                mScheduleEntity.setTodosubtype(mScheduleEditSelectTimeBean2.getTodoType());
                currentClassifyInfoBean = ScheduleEditDataHelper.produceScheduleClassifyInfo(mScheduleEntity, classifyName);
            } else if ("p0".equals(mScheduleEntity.getTodotype())) {
                // The "p0" case is reached only when the sub type is neither "s" nor "t".
                mScheduleEntity.setTodotime(startTime);
                mScheduleEntity.setTodosubtype(mScheduleEditSelectTimeBean2.getTodoType());
                mScheduleEntity.setDuration(durTime);
                currentClassifyInfoBean = ScheduleEditDataHelper.produceScheduleClassifyInfo(mScheduleEntity, classifyName);
            } else {
                mScheduleEntity.setTodotime(startTime);
                mScheduleEntity.setAheadtype(UserInfoPref.getInstance().getDefaultAheadtype());
                mScheduleEntity.setDuration(durTime);
                mScheduleEntity.setTodosubtype(mScheduleEditSelectTimeBean2.getTodoType());
                currentClassifyInfoBean = ScheduleEditDataHelper.produceScheduleClassifyInfo(mScheduleEntity, classifyName);
            }
        }
        // Both repeat change types save through saveAllNotFinish2Repeate, which continues into the
        // repeat flow.
        if (mScheduleEditSelectTimeBean2.getChangeType() == CHANGE_TO_REPEATE) {
            saveAllNotFinish2Repeate();
        } else if (mScheduleEditSelectTimeBean2.getChangeType() == TODO_CHANGE_TO_REPEATE) {
            saveAllNotFinish2Repeate();
        } else {
            // Other change types save and then redraw from the saved entity, showing the
            // update-failed toast on error.
            saveAllNotFinish(new OperateCallBackFailToast() {
                @Override
                public void onSuccess(ScheduleEntity scheduleEntity) {
                    saveFinishSuccess(scheduleEntity);
                }

                @Override
                public void onFail(String message) {
                    saveFinishError(message);
                }
            });
        }
    }

    /**
     * Size of the entity's sub-task list, or 0 for null; passed to constructSubSchedule when a new
     * sub task is built.
     */
    private int getSubTaskListLastPosition() {
        List<ScheduleEntity> scheduleEntities = mScheduleEntity.getSonlist();
        return scheduleEntities == null ? 0 : scheduleEntities.size();
    }

    /**
     * True when the list has a sub task without a title; used to stop adding or checking while a
     * blank row exists.
     */
    private boolean judgeSubListContainsEmptyTitle(List<ScheduleEntity> subTaskList) {
        return ScheduleEditUtils.judgeSubListContainsEmptyTitle(subTaskList);
    }

    /**
     * Returns the first untitled sub task found by the helper, or null.
     */
    private ScheduleEntity subListContainsEmptyTitle(List<ScheduleEntity> subTaskList) {
        return ScheduleEditUtils.subListContainsEmptyTitle(subTaskList);
    }

    public void insertNewSubtask(String title, long todotime) {
        ArrayList<ScheduleEntity> catList = subTaskAdapter.getSubTaskList();
        if (catList == null) {
            catList = new ArrayList<>();
        }
        // Only one blank row is allowed at a time, so the user fills in the open one first.
        if (judgeSubListContainsEmptyTitle(catList)) {
            ToastUtils.showCenter(mActivity.getString(R.string.android_subtasksNameEmpty_2));
            return;
        }
        // Reaching the limit also hides the sub-task text indicator on the activity.
        if (ScheduleEditDataHelper.getListSize(catList) >= ScheduleEditSubTaskAdapter.MAX_SUBTASK_COUNT) {
            mActivity.switchSubTaskTextIndicatorVisibility(false);
            ToastUtils.showCenter(mActivity.getString(R.string.android_addUpSubtasks, ScheduleEditSubTaskAdapter.MAX_SUBTASK_COUNT));
            return;
        }
        mActivity.switchSubTaskTextIndicatorVisibility(true);

        // constructSubSchedule gets the entity's sub-task count, which can differ from the adapter
        // list's size.
        DateScheduleEntity subTask = ScheduleEditDataHelper.constructSubSchedule(title, todotime, mScheduleEntity, getSubTaskListLastPosition());
        for (ScheduleEntity item : catList) {
            item.setTodosort(item.getTodosort() + 1);
        }
        catList.add(subTask);
        mScheduleEntity.setSonlist(catList);
        updateSubTaskInfo(catList);
        // The adapter's data list is searched for the first empty title, normally the row just
        // added; without one the position is catList.size().
        ArrayList<ScheduleEntity> adapterList = subTaskAdapter.getDataList();
        int position = catList.size();
        for (int i = 0; i < adapterList.size(); i++) {
            if (TextUtils.isEmpty(adapterList.get(i).getTitle())) {
                position = i;
                break;
            }
        }
        // The plain scroll moves to the row at once, and the smooth scroll follows for the final
        // settle.
        mRvEditScheduleContainer.scrollToPosition(position);
        mRvEditScheduleContainer.smoothScrollToPosition(position);
    }

    /**
     * Removes the untitled sub task, if there is one, and reports the remaining count to the
     * activity.
     */
    public void removeNewTask() {
        List<ScheduleEntity> subTaskList = subTaskAdapter.getSubTaskList();
        ScheduleEntity response = subListContainsEmptyTitle(subTaskList);
        if (response != null) {
            subTaskAdapter.deleteSubTask(response);
            mActivity.onRemoveTask(subTaskAdapter.getSubTaskList().size());
        }
    }

    /**
     * Rebuilds the generic bean with the given repeat progress and redraws the section.
     */
    public void constructRepeatProgress(int progress) {
        currentGenericInfoBean = ScheduleEditDataHelper.constructRepeatProgressInfo(currentGenericInfoBean, progress);
        genericInfoAdapter.updateData(currentGenericInfoBean);
    }

    /**
     * Takes a boxed Boolean, so passing null throws on unboxing.
     */
    public void setNeedUpdate(Boolean needUpdate) {
        isNeedUpdate = needUpdate;
    }


    /**
     * Receives sub-task row events from the adapter, and also serves as the result callback for
     * signing the parent in checkScheduleEntity.
     */
    class OnScheduleSubTaskInfoChangeListener implements ScheduleEditSubTaskAdapter.OnSubTaskInfoChangedListener, OperateCallBack, CheckScheduleImpl {

        /**
         * Reset to -1 in onSuccess.
         */
        private int subTaskListLastOperator = -1;

        private OnScheduleSubTaskInfoChangeListener() {
        }

        /**
         * Records which sub task is focused: its time color is shown on the activity, with the
         * last flag true for non-repeat parents, and its index is found by unique key. Several
         * rows with one key leave the last index; no match keeps the previous index. A null task
         * is ignored.
         */
        @Override
        public void onSubTaskTitleGotFocus(ScheduleEntity subTask) {
            if (subTask == null) {
                return;
            }
            mActivity.updateSubTaskTimeColor(subTask.getTodosubtype(), subTask.getTodotime(), mScheduleEntity.getType() != 2);
            // Reads the adapter's list on each pass; it must not be null here.
            for (int i = 0; i < subTaskAdapter.getSubTaskList().size(); i++) {
                if (subTaskAdapter.getSubTaskList().get(i).getUniqueKey().equals(subTask.getUniqueKey())) {
                    currentFocusedSubTaskPosition = i;
                }
            }
        }

        @Override
        public void dismissFocus() {
            mActivity.dismissFocus();
        }

        /**
         * Saves the current sub tasks and repeat rule, then signs the parent through ScheduleUtils
         * with this listener as the result callback. A failed save hides loading after the base
         * toast.
         */
        @Override
        public void onFinishCurrentSchedule() {
            mActivity.dismissFocus();
            mActivity.showLoading();
            // Only a DateScheduleEntity can carry the repeat rule.
            if(mScheduleEntity instanceof DateScheduleEntity){
                ((DateScheduleEntity) mScheduleEntity).setRepeatEntity(currentRepeatEntity);
            }
            mScheduleEntity.setSonlist(subTaskAdapter.getSubTaskList());
            mScheduleEntity.getOperate().updateSchedule(new OperateCallBackFailToast() {
                @Override
                public void onSuccess(ScheduleEntity scheduleEntity) {
                    mActivity.setData(scheduleEntity);
                    notifyScheduleEntityUpdated(scheduleEntity);
                    checkScheduleEntity(scheduleEntity);
                }

                @Override
                public void onFail(String message) {
                    super.onFail(message);
                    mActivity.hideLoading();
                    LogUtil.Log.e(TAG,message);
                }
            });
        }

        @Override
        public void onRemoveNewTask() {
            removeNewTask();
        }

        /**
         * Hides loading before the signing UI opens; results arrive in onSuccess and refresh.
         */
        private void checkScheduleEntity(ScheduleEntity scheduleEntity) {
            mActivity.hideLoading();
            ScheduleUtils.signSchedule(mActivity, scheduleEntity, this);
        }

        @Override
        public void onSuccess(ScheduleEntity scheduleEntity) {
            notifyScheduleEntityUpdated(scheduleEntity);
            subTaskListLastOperator = -1;
        }

        /**
         * Acts only for OPERATOR_DELETE. The page is rebound, then the entity is re-queried by the
         * same "t" rule as elsewhere. A stored finishstate of 1 shows the finish layer and
         * broadcasts, and a master task scrolls to the top.
         */
        @Override
        public void refresh(int type, ScheduleEntity scheduleEntity) {
            if (type == ScheduleEntityOperatorType.OPERATOR_DELETE) {
                // Rebinds the in-memory entity at once; the query result arrives later.
                setData(mScheduleEntity);
                OperateCallBackFailToast queryCallBack = new OperateCallBackFailToast() {
                    @Override
                    public void onSuccess(ScheduleEntity scheduleEntity) {
                        if (scheduleEntity == null) {
                            return;
                        }
                        if (scheduleEntity.getFinishstate() == 1) {
                            mActivity.showFinishStateLayer(scheduleEntity);
                            notifyScheduleEntityUpdated(scheduleEntity);
                        }
                        if (scheduleEntity.isMasterTask()) {
                            layoutManager.scrollToPosition(0);
                        }
                    }
                };
                if (mScheduleEntity.getTodosubtype().equals("t")) {
                TodoHelperUtils.queryTodoById(StringUtils.parseLong(mScheduleEntity.getFromId()),queryCallBack);
                } else {
                    ScheduleHelperUtils.queryScheduleById(mScheduleEntity.getFromId(), mScheduleEntity.getTodotime(), queryCallBack);
                }
            }
        }

        @Override
        public void onFail(String message) {

        }

        /**
         * After a sub task is signed, reloads the parent when it has sub tasks. The reloaded copy
         * replaces mScheduleEntity and is broadcast, and a parent now at finishstate 1 switches to
         * the finish view.
         */
        @Override
        public void onSubTaskSign(ScheduleEntity clickedTask) {
            // A parent without sub tasks skips the reload.
            if (mScheduleEntity.getSonlist() != null && mScheduleEntity.getSonlist().size() > 0) {
                OperateCallBackFailToast callBackFailToast = new OperateCallBackFailToast() {
                    @Override
                    public void onSuccess(ScheduleEntity data) {
                        if (data != null) {
                            // Later edits then work on the reloaded parent.
                            mScheduleEntity = data;
                            notifyScheduleEntityUpdated(mScheduleEntity);
                            if (data.getFinishstate() == 1) {
                                mActivity.setEditFinishViewVisible(mScheduleEntity);
                            }
                        }
                    }
                };
                if (mScheduleEntity.getTodosubtype().equals("t")) {
                    TodoHelperUtils.queryTodoById(StringUtils.parseLong(mScheduleEntity.getFromId()), callBackFailToast);
                } else {
                    ScheduleHelperUtils.queryScheduleById(mScheduleEntity.getFromId(), mScheduleEntity.getTodotime(), callBackFailToast);
                }
            }
        }

        @Override
        public void onSubTaskTitleClicked() {

        }

        /**
         * Copies the new title into both title fields of every adapter row whose fromId equals the
         * edited one, then marks dirty. Unsaved rows with the same fromId are all changed; the
         * isNeedUpdate parameter is not read.
         */
        @Override
        public void onSubTaskTitleUpdated(ScheduleEntity scheduleEntity, String title, boolean isNeedUpdate) {
            List<ScheduleEntity> scheduleEntities = subTaskAdapter.getSubTaskList();
            if ((scheduleEntities == null ? 0 : scheduleEntities.size()) > 0) {
                for (ScheduleEntity task : scheduleEntities) {
                    // getFromId must not be null for these rows, since equals is called on it.
                    if (task.getFromId().equals(scheduleEntity.getFromId())) {
                        task.setTitle(title);
                        task.setShorttitle(title);
                    }
                }
            }
            setNeedUpdate(true);
        }

        /**
         * Toggles a sub task's state. It refuses while any row is untitled, ignores a null or
         * untitled task, and saves the parent first when the task has no stored id. On a type 1
         * result the adapter reorders the row by state, the entity's list is refreshed, the page
         * is marked dirty and the parent is reloaded.
         */
        @Override
        public void onSubTaskStatusClicked(ScheduleEntity clickedTask) {
            ArrayList<ScheduleEntity> catList = subTaskAdapter.getSubTaskList();
            if (catList == null) {
                catList = new ArrayList<>();
            }
            // The toast differs from insertNewSubtask's but guards the same blank-row condition.
            if (judgeSubListContainsEmptyTitle(catList)) {
                ToastUtils.showCenter(mActivity.getString(R.string.android_subtasksNameEmpty_1));
                return;
            }
            if (clickedTask == null) {
                return;
            }

            if (TextUtils.isEmpty(clickedTask.getTitle()) && TextUtils.isEmpty(clickedTask.getShorttitle())) {
                return;
            }
            // 未保存的子任务先保存，再按标题找回后标记
            if (StringUtils.parseLong(clickedTask.getFromId()) <= 0) {
                saveAllDataAndUpload2Server(new OperateCallBackFailToast() {
                    @Override
                    public void onSuccess(ScheduleEntity scheduleEntity) {
                        mScheduleEntity = scheduleEntity;
                        updateSubTaskInfo(scheduleEntity.getSonlist());
                        ScheduleEntity entity = null;
                        if (scheduleEntity != null && scheduleEntity.getSonlist() != null) {
                            for (ScheduleEntity task : scheduleEntity.getSonlist()) {
                                // Compares the saved title with the clicked task's short title;
                                // the saved title must not be null.
                                if (task.getTitle().equals(clickedTask.getShorttitle()) && task.getTodotime() == clickedTask.getTodotime()) {
                                    entity = task;
                                }
                            }
                        }
                        if (entity != null) {
                            ScheduleUtils.signSchedule(mActivity, entity, (type, data) -> {
                                if (type == 1) {
                                    subTaskAdapter.adjustScheduleEntityPositionByState(data);
                                    ArrayList<ScheduleEntity> subTaskList = ScheduleEditDataHelper.filterUnUsedSubTaskList(subTaskAdapter.getDataList());
                                    mScheduleEntity.setSonlist(subTaskList);
                                    setNeedUpdate(true);
                                    onSubTaskSign(data);
                                }
                            });
                        }
                    }
                });
            } else {
                // Stored sub tasks are signed directly; type 1 means the state change went
                // through.
                ScheduleUtils.signSchedule(mActivity, clickedTask, (type, data) -> {
                    if (type == 1) {
                        subTaskAdapter.adjustScheduleEntityPositionByState(data);
                        ArrayList<ScheduleEntity> subTaskList = ScheduleEditDataHelper.filterUnUsedSubTaskList(subTaskAdapter.getDataList());
                        mScheduleEntity.setSonlist(subTaskList);
                        setNeedUpdate(true);
                        onSubTaskSign(data);
                    }
                });    // 选中状态
            }
        }

        @Override
        public void onSubTaskMove(ScheduleEntity scheduleEntity) {
            // moves reach the controller as a whole new order (onSubTaskPositionChanged)
        }

        @Override
        public void onSubTaskTimeClicked(int taskPosition, ScheduleEntity scheduleEntity) {
            showSubTaskScheduleTimePickerDialog(taskPosition, scheduleEntity);
        }

        /**
         * Deletes one sub task and saves right away. The work is posted to classifyLayout's queue,
         * so that layout must be set. After a successful save the page redraws and broadcasts, and
         * the dirty flag is set when no sub tasks remain. A null task is ignored.
         */
        @Override
        public void onSubTaskDelete(ScheduleEntity scheduleEntity) {
            if (scheduleEntity == null) {
                return;
            }
            // The adapter list is changed first and then filtered, so the saved list matches what
            // the rows show.
            classifyLayout.post(() -> {
                subTaskAdapter.deleteSubTask(scheduleEntity);
                ArrayList<ScheduleEntity> currentSubTaskList = ScheduleEditDataHelper.filterUnUsedSubTaskList(subTaskAdapter.getSubTaskList());
                mScheduleEntity.setSonlist(currentSubTaskList);
                if(mScheduleEntity instanceof DateScheduleEntity){
                    ((DateScheduleEntity) mScheduleEntity).setRepeatEntity(currentRepeatEntity);
                }
                mScheduleEntity.getOperate().updateSchedule(new OperateCallBackFailToast() {
                    @Override
                    public void onSuccess(ScheduleEntity enitty) {
                        if (enitty != null) {
                            mActivity.setData(enitty);
                            notifyScheduleEntityUpdated(enitty);
                        }
                        // With sub tasks still present the immediate save is taken as enough and
                        // the flag is left alone.
                        if (currentSubTaskList == null || currentSubTaskList.size() <= 0) {
                            setNeedUpdate(true);
                        }
                    }

                    public void onFail(String message) {
                        super.onFail(message);
                        ToastUtils.showCenter(message);
                    }

                });
            });
        }

        /**
         * Adds a blank sub task row and marks the page dirty.
         */
        @Override
        public void onAddSubTask() {
            insertNewSubtask(null, -1);
            setNeedUpdate(true);
        }
    }

    /**
     * Operation codes compared with lastOperatorType and the refresh type; IntDef limits annotated
     * ints to these four values.
     */
    @IntDef({ScheduleEntityOperatorType.OPERATOR_UPDATE, ScheduleEntityOperatorType.OPERATOR_DELETE, ScheduleEntityOperatorType.OPERATOR_CHECK, ScheduleEntityOperatorType.OPERATOR_CHECK_ADD_SUBTASK})
    private @interface ScheduleEntityOperatorType {
        int OPERATOR_UPDATE = 0;
        int OPERATOR_DELETE = 1;
        int OPERATOR_CHECK = 2;
        int OPERATOR_CHECK_ADD_SUBTASK = 3;
    }

    /**
     * Shared by the classify layout and the finish and fail views: opening the classify picker,
     * editing the notice rule and changing the time.
     */
    public class OnScheduleClassifyInfoChangeListener implements ScheduleEditClassifyLayout.OnClassifyChangedListener {

        /**
         * Opens the classify picker on the current classify. Without options a default list is
         * generated; otherwise the selection is re-marked. An existing picker is refreshed and
         * shown again rather than rebuilt. Opening alone marks the page dirty and posts
         * "schedule_edit_update".
         */
        @Override
        public void onClassifyTypeChanged() {
            // An empty or null option list falls back to the generated default around the current
            // classify id.
            if (ScheduleEditDataHelper.getListSize(currentScheduleClassifyList) <= 0) {
                currentScheduleClassifyList = ScheduleEditDataHelper.generateDefaultClassifyCodeInfo(currentClassifyInfoBean.getClassifyID());
            } else {
                ScheduleEditDataHelper.updateClassifyBeanSelect(currentScheduleClassifyList, currentClassifyInfoBean.getClassifyID());
            }
            // A null picker means none was built yet or the last pick cleared it; see
            // onCategorySelected.
            if (classifyTypePickerDialog == null) {
                classifyTypePickerDialog = new ScheduleEditClassifyTypePickerDialog.Builder()
                        .context(mActivity)
                        .currentClassifyCode(currentClassifyInfoBean.getClassifyID())
                        .onClassifyCodeSelected(classifyCodeSelected)
                        .classifyTypeList(currentScheduleClassifyList)
                        .create();
                classifyTypePickerDialog.setBlur(mActivity);
                classifyTypePickerDialog.show();
            } else {
                classifyTypePickerDialog.setDataList(currentScheduleClassifyList);
                classifyTypePickerDialog.setBlur(mActivity);

                if (!classifyTypePickerDialog.isShowing()) {
                    classifyTypePickerDialog.show();
                }
            }
            // The flag is set just by opening, even before a classify is picked.
            setNeedUpdate(true);
            EventBus.getDefault().post("schedule_edit_update");
            //埋点
            TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (trackerProvider != null) {
                trackerProvider.updateTracherInfo("edit_sort_click");
            }
        }

        /**
         * Opens the reminder fragment. When options are not loaded yet,
         * loadAheadtimeOptionsFromNet fetches them and opens the fragment itself; otherwise the
         * applet remind state is queried first.
         */
        @Override
        public void onNoticeRuleChanged() {
            // A null or empty cache takes the network path and returns.
            if (remindAll == null || remindAll.size() <= 0) {
                loadAheadtimeOptionsFromNet();
                return;
            }
            queryAppletRemind(new ScheduleNoticeFragment.BooleanCallback() {
                @Override
                public void onCall(boolean isRemind) {
                    showScheduleNoticeFragment(isRemind);
                }
            });
        }

        /**
         * Opens the time picker with CHANGE_TO_TODO. Repeat entities (type 2) dated before
         * startOfToday get a toast instead.
         */
        @Override
        public void onNoticeDateChanged() {
            if (mScheduleEntity.getType() == 2 && mScheduleEntity.getTodotime() < startOfToday) {
                ToastUtils.showCenter(mActivity.getString(R.string.android_pastRepeatedCannotChangeTime));
                return;
            }
            showTimePickerDialog(CHANGE_TO_TODO);
            //埋点
            TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (trackerProvider != null) {
                trackerProvider.updateTracherInfo("edit_time_click");
            }
        }
    }

    /**
     * Handles the generic section: plan progress, title edits, the more-settings menu and
     * importance.
     */
    private class OnScheduleGenericInfoChangeListener implements ScheduleEditGenericInfoAdapter.OnGenericInfoChangedListener {

        /**
         * Opens plan detail for the loaded repeat rule and closes this page; without a rule it
         * does nothing.
         */
        @Override
        public void onPlanProgressChangeListener() {
            if (currentRepeatEntity == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(mActivity, PlanDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("plan_data", currentRepeatEntity);
            intent.putExtras(bundle);
            startActivity(intent);
            if (!mActivity.isFinishing()) {
                mActivity.closeFinishLater();
            }
            setNeedUpdate(true);
        }

        /**
         * Writes the title into both title fields and the bean, then marks dirty; the section is
         * redrawn only when isRepeat is true.
         */
        @Override
        public void onGenericTitleChangedListener(String title, boolean isRepeat) {
            mScheduleEntity.setTitle(title);
            mScheduleEntity.setShorttitle(title);
            currentGenericInfoBean.setTaskTitle(title);
            // With isRepeat false the bean is updated without a redraw.
            if (isRepeat) {
                genericInfoAdapter.updateData(currentGenericInfoBean);
            }
            setNeedUpdate(true);
        }

        @Override
        public void onTitleLongClick(View clickedView) {
        }

        @Override
        public void onGenericMoreInfoChangeListener(View clickedView) {
            showMoreSettingPickerDialog(clickedView);
        }

        @Override
        public void onGenericImportanceChangeListener(View clickedView) {
            showImportancePickerDialog(clickedView);
        }
    }

    /**
     * Handles the additional-info section: description focus, picture upload and order, image
     * clicks, location, remark and spans in the remark.
     */
    public class OnScheduleAdditionalInfoChagedListener implements ScheduleEditAdditionInfoAdapter.OnScheduleAdditionalInfoChangedListener, ScheduleEditAdditionInfoAdapter.OnSchedulePicPosChangeListener {

        private OnScheduleAdditionalInfoChagedListener() {
        }

        @Override
        public void onDiscriptionFocus(boolean isGaining){
           if(isGaining){
               mActivity.switchSubTaskToolLayerVisibility(false);
           }
        }

        /**
         * Rewrites picinfo from the uploaded paths as media JSON and refills the list returned by
         * getPicInfos; null or empty uploads store "[]" and clear that list.
         */
        @Override
        public void onUploade(List<String> uploads) {
            if (uploads != null && uploads.size() > 0) {
                String json = GsonUtils.getInstance().toJson(MediaUtils.pic2MediaList(uploads));

                mScheduleEntity.setPicinfo(json);
                ScheduleHelperUtils.getPicInfos(mScheduleEntity.getPicinfo()).clear();
                ScheduleHelperUtils.getPicInfos(mScheduleEntity.getPicinfo()).addAll(MediaUtils.pic2MediaList(uploads));
            } else {
                mScheduleEntity.setPicinfo("[]");
                ScheduleHelperUtils.getPicInfos(mScheduleEntity.getPicinfo()).clear();
            }
        }

        /**
         * Position -10 opens the picker with the stored picture count; any other position opens
         * the image browser on the bean's upload list, with positions past the end moved back to
         * the last picture.
         */
        @Override
        public void onImageClicked(int clickedPosition, long scheduleId) {
            int picLength = (ScheduleHelperUtils.getPicInfos(mScheduleEntity.getPicinfo()) == null) ? 0 : ScheduleHelperUtils.getPicInfos(mScheduleEntity.getPicinfo()).size();
            // -10 表示点击了添加图片
            if (clickedPosition == -10) {
                startPickPictureForm(picLength);
            } else {
                // Example: with 3 pictures, position 5 becomes 2, and positions 0 to 2 pass
                // through unchanged.
                int choosePosition = clickedPosition;
                if (clickedPosition >= picLength) {
                    choosePosition = picLength - 1;
                }
                Bundle mbundle = new Bundle();
                mbundle.putLong("schedule_id", scheduleId);
                mbundle.putInt("choose_pos", choosePosition);
                mbundle.putParcelableArrayList("image_list", currentAdditionalInfoBean.getPicUploadList());
                startActivityForResult(ScheduleImageBrowseActivity.class, mbundle, REQUEST_CODE_BROWSE_IMAGE);
            }
        }

        /**
         * Forwards location changes as settings action 3.
         */
        @Override
        public void onLocationChange(String location) {
            processSettingClickAction(3);
        }

        @Override
        public void onRemarkInfoChanged(String newComment,boolean isFirstEdit) {
            mScheduleEntity.setRemark(newComment);
            if (currentAdditionalInfoBean != null) {
                currentAdditionalInfoBean.setEditedCommentInfo(newComment);
            }
            setNeedUpdate(true);
        }

        @Override
        public void onSoftWareInfoChanged(boolean isHide) {
            if (!isHide) {
                mActivity.switchSubTaskToolLayerVisibility(false);
            }
        }

        @Override
        public void onDiscriptionLongClick(View clickedView) {
        }

        @Override
        public void onEditSpannableInfoClicked(int jumpType, String title, String skinResouce, String content) {
            showJumpNoticeDialog(jumpType, title, skinResouce, content);
            mActivity.dismissFocus();
        }

        /**
         * Same picinfo rewrite as onUploade after pictures were reordered; a non-empty list also
         * sets the dirty flag directly.
         */
        @Override
        public void onPosChange(List<String> uploads) {
            if (uploads != null && uploads.size() > 0) {
                // Written straight to the field, which has the same effect as setNeedUpdate(true).
                isNeedUpdate = true;
                String json = GsonUtils.getInstance().toJson(MediaUtils.pic2MediaList(uploads));
                mScheduleEntity.setPicinfo(json);
                ScheduleHelperUtils.getPicInfos(mScheduleEntity.getPicinfo()).clear();
                ScheduleHelperUtils.getPicInfos(mScheduleEntity.getPicinfo()).addAll(MediaUtils.pic2MediaList(uploads));
            } else {
                mScheduleEntity.setPicinfo("[]");
                ScheduleHelperUtils.getPicInfos(mScheduleEntity.getPicinfo()).clear();
            }
        }
    }


    private void showTimePickerDialog(int changeType) {
        //重复性计划更改时间后返回编辑详情页
        if (mScheduleEntity.getType() == 2) {
            // Repeat edits are range-checked and confirmed in showRepeatTimePickerDialog.
            showRepeatTimePickerDialog();
        } else {
            if ("t".equals(mScheduleEntity.getTodotype()) ||
                    ("p0".equals(mScheduleEntity.getTodotype()) && "t".equals(mScheduleEntity.getTodosubtype()))) {
                showScheduleTimePickerDialog(changeType == TODO_CHANGE_TO_REPEATE ? KDJDK : "t", new IScheduleEditor() {
                    @Override
                    public void onSelect(String value) {
                        // The value is parsed with the sub-task flag false, since this is the
                        // parent's time.
                        ScheduleEditSelectTimeBean mTempTimeBean = ScheduleEditDataHelper.parseSelectorTime(value, false);
                        if (changeType == TODO_CHANGE_TO_REPEATE) {
                            // In the repeat variant the bean is re-parsed from the dialog's
                            // delegate, replacing the value string's result; this needs timeSelect
                            // to still be the dialog just shown.
                            if (timeSelect instanceof DefaultAllTypeDialog) {
                                mTempTimeBean = ScheduleEditDataHelper.parseRepeatTime(((DefaultAllTypeDialog) timeSelect).getmDelegate(), false);
                            }
                        }
                        mTempTimeBean.setChangeType(changeType);
                        if (changeType == CHANGE_TO_TODO || changeType == CHANGE_TO_SCHEDULE || changeType == CHANGE_TO_REPEATE) {
                            saveScheduleTime(mTempTimeBean);
                        } else if (changeType == TODO_CHANGE_TO_REPEATE) {
                            long todotime = mTempTimeBean.getTodoTime();
                            if (mScheduleEntity instanceof TodoEntity) {
                                TodoEntity todoEntity = ScheduleEditUtils.scheduleEntity2Todo(mScheduleEntity, todotime, mTempTimeBean);
                                // 选择时间后，跳转到创建重复计划页
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("plan_data", todoEntity);
                                bundle.putInt("repeat_add_data", 3);
                                startActivityForResult(PlanFrequencyActivity.class, bundle, REQUEST_CODE_REPEAT_ACTION);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        LogUtil.d(TAG, "onCancel");
                    }
                });
            } else {
                showScheduleTimePickerDialog(SCHEDULE_ALL_TYPE, new IScheduleEditor() {
                    @Override
                    public void onSelect(String value) {
                        ScheduleEditSelectTimeBean mTempTimeBench = ScheduleEditDataHelper.parseSelectorTime(value, false);
                        // A "clear" value goes through the first-time guide dialog until the user
                        // has confirmed a clear once.
                        if ("clear".equals(value)) {
                            if (UserInfoPref.getInstance().isFirstClearTime()) {
                                showClearBtnGuideDialog(mTempTimeBench);
                            } else {
                                saveScheduleTime(mTempTimeBench);
                            }
                        } else {
                            saveScheduleTime(mTempTimeBench);
                        }
                    }

                    @Override
                    public void onCancel() {
                        LogUtil.d(TAG, "onCancel");
                    }
                });
            }
        }
    }

    private void showRepeatTimePickerDialog() {
        showScheduleTimePickerDialog(mScheduleEntity.getTodosubtype(), new IScheduleEditor() {
            @Override
            public void onSelect(String value) {
                ScheduleEditSelectTimeBean mTempTimeBench = ScheduleEditDataHelper.parseSelectorTime(value, false);
                if ("clear".equals(value)) {
                    if (UserInfoPref.getInstance().isFirstClearTime()) {
                        showClearBtnGuideDialog(mTempTimeBench);
                    } else {
                        saveScheduleTime(mTempTimeBench);
                    }
                } else {
                    if (mScheduleEntity != null) {
                        // Example: with starttime S and endtime E, a pick before S or after E is
                        // refused with a toast and nothing is saved.
                        if (mTempTimeBench.getTodoTime() < mScheduleEntity.getStarttime()
                                || mTempTimeBench.getTodoTime() > mScheduleEntity.getEndtime()) {
                            ToastUtils.showCenter(mActivity.getString(R.string.planPage_Repeat_drag_ModifiedData_poput_toast_3), mActivity);
                            return;
                        }
                    }
                    // Today's start is computed at call time here, not taken from the startOfToday
                    // field.
                    if (mScheduleEntity != null && mTempTimeBench.getTodoTime() < DateUtils.transformDate2YYYYMMddHHmm(new DateTime().withTimeAtStartOfDay())) {
                        ToastUtils.showCenter(mActivity.getString(R.string.android_unableModifyTimeBeforeToday), mActivity);
                        return;
                    }
                    // Looks up the occurrence at the picked time by fromId and that time.
                    ScheduleHelperUtils.queryScheduleById(mScheduleEntity.getFromId(), mTempTimeBench.getTodoTime(), new OperateCallBackFailToast() {
                        @Override
                        public void onSuccess(ScheduleEntity data) {
                            if (data != null && data.getBackuptodotime() != mScheduleEntity.getTodotime()) {
                                CommonDialog dialog = new CommonDialog(mActivity);
                                dialog.show();
                                dialog.setLeftVisibility(View.GONE);
                                dialog.setTitle(mActivity.getString(R.string.android_matter_modifiedData));
                                dialog.setContent("");
                                dialog.setLeftTitle(TimeStrUtils.getString(R.string.matter_cancel));
                                dialog.setLeftVisibility(View.VISIBLE);
                                dialog.setRightTitle(TimeStrUtils.getString(R.string.schedule_ok));
                                dialog.setConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        saveScheduleTime(mTempTimeBench);
                                    }
                                });
                                dialog.setCanceledOnTouchOutside(false);
                            } else {
                                saveScheduleTime(mTempTimeBench);
                            }
                        }
                    });
                }
            }

            @Override
            public void onCancel() {
                LogUtil.d(TAG, "onCancel");
            }
        });
    }

    /**
     * Asks the server whether applet "49" has reminders on and passes the flag to the callback. An
     * unsuccessful result or an error shows a toast and passes false; a successful result's data
     * must not be null.
     */
    private void queryAppletRemind(ScheduleNoticeFragment.BooleanCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("appletId", "49");
        // The dataVersion parameter is sent with each query.
        param.put("dataVersion", "SGX_V19");
        HttpUtils.createRetrofit(mActivity, BaseHttpService.API.class).queryAppletRemind(GsonUtils.createJsonRequestBody(param)).subscribe(new BaseSubscriber<BaseResult<AppLetList>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                //TODO 当网络请求失败时，需要友好的提示
                ToastUtils.show(e.getMessage());
                callback.onCall(false);
            }

            @Override
            public void onNext(BaseResult<AppLetList> repeatTaskFinishStatBeanBaseResult) {
                if (repeatTaskFinishStatBeanBaseResult.isSuccessful()) {
                    AppLetList appLetList = repeatTaskFinishStatBeanBaseResult.getData();
                    callback.onCall(appLetList.isReminded());
                } else {
                    ToastUtils.show(repeatTaskFinishStatBeanBaseResult.getMsg());
                    callback.onCall(false);
                }
            }
        });
    }


    /**
     * Loads the reminder options, system defaults first and then the user's, marking those that
     * match the entity's current offsets. It caches them in remindAll and then opens the notice
     * fragment after the applet remind query. An unsuccessful result or null data shows nothing.
     */
    private void loadAheadtimeOptionsFromNet() {
        HttpUtils.createRetrofit(mActivity, ScheduleAPIService.API.class).getRemindTimeList().subscribe(new BaseSubscriber<BaseResult<AheadTimeBean>>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Errors with codes 1002, 1006 and 1000 produce no toast; other codes show the
                // message.
                if (e.code != 1002 && e.code != 1006 && e.code != 1000) {
                    ToastUtils.show(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResult<AheadTimeBean> data) {
                if (data.isSuccessful() && data.getData() != null) {
                    AheadTimeBean temp = data.getData();
                    List<AheadTimeBean.ScheduleNoticeTypeBean> mTempSysList = temp.getSysDefaultList();
                    List<AheadTimeBean.ScheduleNoticeTypeBean> mTempUserList = temp.getUserList();
                    ArrayList<AheadTimeBean.ScheduleNoticeTypeBean> listAll = new ArrayList<>();
                    // System defaults go before user options, and the fragment shows them in that
                    // order.
                    listAll.addAll(mTempSysList);
                    listAll.addAll(mTempUserList);
                    if (mScheduleEntity != null) {
                        ScheduleEntity mDateScheduleEntity = mScheduleEntity;
                        if (mDateScheduleEntity != null) {
                            List<AheadTypeData> aheadtimeBaseList = ScheduleHelperUtils.getAheadTypeList(mDateScheduleEntity.getAheadtype());
                            if (aheadtimeBaseList != null && aheadtimeBaseList.size() > 0) {
                                for (AheadTimeBean.ScheduleNoticeTypeBean bean : listAll) {
                                    for (AheadTypeData aheadTypeData : aheadtimeBaseList) {
                                        // Offsets are seconds and options are minutes: an entry
                                        // with offset 1800 selects the 30-minute option.
                                        if (bean.getAdvanceMinute() == aheadTypeData.getOffset() / 60) {
                                            bean.setSelected(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Cached so later openings skip the network and go through
                    // showScheduleNoticeFragment.
                    remindAll = listAll;
                    queryAppletRemind(new ScheduleNoticeFragment.BooleanCallback() {
                        @Override
                        public void onCall(boolean isRemind) {
                            ScheduleNoticeFragment scheduleNoticeFragment = new ScheduleNoticeFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("BASE_BEAN", remindAll);
                            bundle.putBoolean("MULTI_SELECT", true);
                            bundle.putBoolean("BOOL_NOTICE", mScheduleEntity.isRemind() && isRemind);
                            bundle.putBoolean("phone_notice", mScheduleEntity.isTellphoneOpen());
                            bundle.putInt("NOTICE_DAY_RO_MINUTE", 2);
                            bundle.putBoolean("addNeedUploadNet", true);
                            bundle.putString("AHEADER_NOTICE_SWITCH", mScheduleEntity.getAheadtype());
                            scheduleNoticeFragment.setArguments(bundle);
                            scheduleNoticeFragment.show(mActivity.getSupportFragmentManager(), TAG);
                            scheduleNoticeFragment.setOnRemindFragmentClickListener(new MyRemindFragmentClickListener());
                        }
                    });

                }
            }
        });
    }

    /**
     * Saves a custom reminder time to the server as a one-item "addList" with its advance minute,
     * showing a loading dialog. Success adds the row to the open fragment; failure or error toasts
     * the message and adds nothing.
     */
    private void loadAddAheadtime(final int timeData, RemindNoticeAdapter remindNoticeAdapter) {
        mActivity.showLoadingDialog();
        List<AheadTimeBean.ScheduleNoticeTypeBean> list = new ArrayList<>();
        AheadTimeBean.ScheduleNoticeTypeBean scheduleNoticeTypeBean = new AheadTimeBean.ScheduleNoticeTypeBean();
        scheduleNoticeTypeBean.setAdvanceMinute(timeData);
        list.add(scheduleNoticeTypeBean);

        Map<String, Object> param = new HashMap<>();
        // The server takes a list, and this sends a single option.
        param.put("addList", list);

        HttpUtils.createRetrofit(mActivity, ScheduleAPIService.API.class).remindTimeAdd(GsonUtils.createJsonRequestBody(param)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                mActivity.hideLoadingDialog();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResult data) {
                mActivity.hideLoadingDialog();
                if (data.isSuccessful()) {
                    addNoticeItem(timeData, remindNoticeAdapter);
                } else {
                    ToastUtils.showCenter(data.getMsg());
                }
            }
        });
    }

    /**
     * Opens the picker for a custom reminder offset, starting from the value AccessUtil builds
     * from "30". On confirm, the first selection's value is rejected when it already exists in the
     * adapter or is 0; otherwise the dialog closes and the value is saved online.
     */
    private void showTimePickerDialog(RemindNoticeAdapter remindNoticeAdapter) {
        IDialogDataApi idialogDataApi = DialogFactory.obtainDialog(mActivity, DialogType.FILTER_TIME_SCHEUDULE_ADEADER_DAY_HOUR_MIN);
        idialogDataApi.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> selectData) {
                if (selectData == null) {
                    return;
                }
                try {
                    if (!selectData.isEmpty()) {
                        ParseData data = selectData.get(0);
                        // getSecond supplies the value later used as the option's advance minute.
                        int timeData = data.getSecond();
                        // Duplicates are checked against the rows already in this adapter.
                        boolean exist = LittleProgramNoticeFragment.listExist(remindNoticeAdapter.getData(), timeData);
                        if (exist) {
                            ToastUtils.show(mActivity.getString(R.string.android_theSameRemindingTime_2));
                            return;
                        }
                        // A zero offset is refused with its own toast.
                        if (timeData == 0) {
                            ToastUtils.show(R.string.android_chooseTimeCannotZero);
                            return;
                        }
                        // The dialog closes before the request; a failed request leaves it closed.
                        idialogDataApi.onDismiss();
                        loadAddAheadtime(timeData, remindNoticeAdapter);//http 保存
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCancelClick() {

            }
        });
        // The cast needs the factory to return a TimeDayWithHourAndMinDialog for this dialog type.
        idialogDataApi.onShow(AccessUtil.accessDayWithHourAndMin(DialogType.FILTER_TIME_DAY_HOUR_MIN, String.valueOf(30)));
        ((TimeDayWithHourAndMinDialog) idialogDataApi).setTitle(R.string.editMatter_remindAheadOfTime);

    }

    /**
     * Adds a row for the new offset to the fragment's adapter, sorts the rows by advance minute in
     * ascending order and redraws. Example: [60, 10, 30] becomes [10, 30, 60].
     */
    private void addNoticeItem(int testData, RemindNoticeAdapter remindNoticeAdapter) {
        remindNoticeAdapter.addData(new RemindData() {

            // The new row starts unselected.
            private boolean select;

            @Override
            public boolean isSelected() {
                return select;
            }

            @Override
            public void setSelected(boolean isSelected) {
                select = isSelected;
            }

            @Override
            public String getAdvanceMinuteStr() {
                // 0 shows the on-time label; other values are formatted by
                // StringUtils.getAdvanceTimeStr.
                if (testData == 0) {
                    return mActivity.getString(R.string.editMatter_remindOnTime);
                } else {
                    return StringUtils.getAdvanceTimeStr(testData);
                }
            }

            @Override
            public int getAdvanceMinute() {
                return testData;
            }

            @Override
            public int getItemType() {
                return 0;
            }

            @Override
            public String getId() {
                return null;
            }

            // Writes the advance minute and then the selection as one byte, 1 or 0.
            @Override
            public void writeToParcel(Parcel dest, int parcel) {
                dest.writeInt(getAdvanceMinute());
                dest.writeByte((byte) (isSelected() ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }
        });

        // The comparator uses the sign of the difference between advance minutes.
        Collections.sort(remindNoticeAdapter.getData(), (t1, t2) -> {
            if ((t1.getAdvanceMinute() - t2.getAdvanceMinute()) > 0) {
                return 1;
            } else if ((t1.getAdvanceMinute() - t2.getAdvanceMinute()) < 0) {
                return -1;
            }
            return 0;
        });
        remindNoticeAdapter.notifyDataSetChanged();
    }

    /**
     * View type ids for the edit page sections: classify, general info, sub task and additional
     * info.
     */
    public static class ViewHolderType {
        public static final int EDIT_SCHEDULE_CLASSIFY_VIEW_TYPE = 1;
        public static final int EDIT_SCHEDULE_GENERAL_INFO_VIEW_TYPE = 2;
        public static final int EDIT_SCHEDULE_SUB_TASK_INFO_VIEW_TYPE = 3;
        public static final int EDIT_SCHEDULE_ADDITIONAL_INFO_VIEW_TYPE = 4;
    }


}
