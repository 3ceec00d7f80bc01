/*
 * Shows a tabbed records screen: a bookmark strip on top and a horizontal ViewPager2 below, with
 * one RecordFunFragment page per bookmark. The bookmarks are built from the folder and classify
 * tree, which is read from a cached JSON preference or fetched from the server.
 * loadClassifySuccess then rebuilds the strip, the page fragments and the adapter in one pass, so
 * that bookmark index and page index meet in the shared currentRecordTab. EventBus events,
 * drag-delete callbacks from the pages and host callbacks (add, edit mode, select all) mostly act
 * on the page that getCurrentFragment resolves from that index. The selected tab is stored in
 * UserInfoPref and read back during setup and on resume.
 */
package com.calvovo.module_record.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.drawer.folder.FolderInfo;
import com.calvovo.drawer.folder.RecordFolderUtils;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.OperateJsonCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.bean.CacheScheduleUploadEvent;
import com.calvovo.lib_qccommon.bean.CacheScheduleUploadStatus;
import com.calvovo.lib_qccommon.bean.NativeSynEvent;
import com.calvovo.lib_qccommon.bean.SelectFragmentEvent;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.RecordAddClickController;
import com.calvovo.lib_qccommon.impl.RecordEditStateController;
import com.calvovo.lib_qccommon.impl.RecordGuideControll;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.manager.CacheScheduleManager;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.LittleProgramList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.bookmark.BookMarkData;
import com.calvovo.lib_qccommon.widget.bookmark.BookMarkLayout;
import com.calvovo.lib_qccommon.widget.bookmark.DirectionType;
import com.calvovo.lib_qccommon.widget.dialog.RepeatTaskDeleteWarningDialog;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentRelativeLayout;
import com.calvovo.lib_qccommon.widget.highlight.CurrentGuide;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_main.IGetTopDragLayout;
import com.calvovo.module_main.ITopDragLayout;
import com.calvovo.module_record.bean.DragBean;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.module_record.impl.DragCallbackImpl;
import com.calvovo.module_record.impl.IBatchEditSelectCallback;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.ui.main.IPullDownListener;
import com.calvovo.module_schedule.ui.main.RecordMainFragment;
import com.calvovo.module_schedule.ui.main.RecordPageChangeEvent;
import com.calvovo.module_schedule.ui.quadrant.popup.QuadrantPopupBean;
import com.calvovo.module_schedule.ui.today.ILittleProgramPresenterCallback;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgWithTextApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.ICancleListener;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Registered as an ARouter route, so other modules can reach this fragment by path. It also
 * implements several host interfaces whose callbacks are forwarded to the current page.
 */
@Route(path = "/schedule/record_main")
public class RecordFragment extends BaseFragment implements IPullDownListener, ITopDragLayout, ILittleProgramPresenterCallback, RecordGuideControll, RecordAddClickController, RecordEditStateController, IBatchEditSelectCallback {

    /**
     * Value of the "recordType" argument and the default when it is absent; onResume re-syncs the
     * tab only for this type, and onRecordClick adds the quadrant date only for this type.
     */
    public static final int RECORD_TYPE_RECORD = 11;
    /**
     * The other "recordType" value. For this type onRecordClick tags the add screen with the
     * "matter_inventory+" tracker instead of a date.
     */
    public static final int RECORD_TYPE_LIST = 22;
    private static final String TAG = RecordFragment.class.getSimpleName();

    /**
     * Maps each bookmark to the page fragment built for it in getFragmentList. Entries are only
     * ever added.
     */
    private Map<BookMarkData, Fragment> bookFragmentDatas = new HashMap<>();

    BookMarkLayout bookMarkLayout;
    private FrameLayout bookMarkPage;
    private ViewPager2 viewPager;
    private RecordClassifyFragmentAdapter adapter;
    /**
     * Mirrors the highlighted bookmark. refreshWidght serialises it for the widget, and
     * onRecordClick uses its value to pick the classify for a new record.
     */
    BookMarkData currentBookMark;
    /**
     * Single index shared by the bookmark strip, the pager, the stored preference and
     * getCurrentFragment. Bookmark 0 is the folder itself and its children start at 1.
     */
    int currentRecordTab=0;

    /**
     * Child classifies of the folder that is shown, set as a side effect of getClassifyBookMark
     * and read by loadClassifySuccess and onResume.
     */
    private List<ClassifyList.ListBean> classifyList;
    /**
     * One list instance that getClassifyBookMark clears and refills on each call. Its size is the
     * bound that currentRecordTab is clamped against.
     */
    private List<BookMarkData> classifyBookMarks = new ArrayList<>();
    //点击item按钮时保存当前选中项
    private List<RecordFunBean> selectItemCache=new ArrayList<>();
    //是否编辑状态
    private boolean isEdit = false;
    /**
     * Either RECORD_TYPE_RECORD or RECORD_TYPE_LIST, read from the arguments in setUpData. It
     * stays 0 when no arguments are given.
     */
    private int recordType;
    private String trackerFrom;
    /**
     * Folder (or classify) whose tabs are shown. It comes from the arguments, the folder dialog or
     * reloadDataWithBundle, and requestClassify swaps it for the fresh server copy.
     */
    private ClassifyList.ListBean clickParentListBean;
    /**
     * Classify whose tab should be selected inside the folder. It is cleared when a folder is
     * chosen from the dialog.
     */
    private ClassifyList.ListBean clickChildListBean;
    /**
     * Stored from the host; not read anywhere in this class.
     */
    private IGetTopDragLayout iGetTopDragLayout;

    /**
     * Called when the second guide is dismissed, so it has to be set before showGuide runs.
     */
    private OnScrollToRightListener onScrollToRightListener;

    /**
     * Supplies the layout resource that the base fragment inflates before setUpView.
     */
    @Override
    protected int generateLayout() {
        return R.layout.fragment_record;
    }

    /**
     * Finds the views and configures the bookmark strip: add button on, filter off, top direction,
     * no dragging. The pager is only created here; setUpData attaches it.
     */
    @Override
    protected void setUpView(View view) {
        bookMarkLayout = view.findViewById(R.id.record_book_mark);
        bookMarkLayout.setAddStartColor(Color.parseColor("#56AFFB"));
        bookMarkLayout.setAddEndColor(Color.parseColor("#56AFFB"));
        bookMarkLayout.setNeedAddView(true);
        bookMarkLayout.setNeedFilterView(false);
        bookMarkLayout.setDirection(DirectionType.TOP);
        bookMarkLayout.setDraggable(false);

        bookMarkPage = view.findViewById(R.id.record_book_mark_page);
        // The pager is built in code rather than inflated, and it fills the page container once
        // setUpData adds it.
        viewPager = new ViewPager2(getContext());
        FrameLayout.LayoutParams pagerParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(pagerParam);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
    }

    /**
     * Registers for EventBus, reads the arguments, restores the saved tab, sets margins and
     * background for the record type, attaches the pager and loads the bookmarks, then starts the
     * cache upload. The EventBus registration is paired with the unregister in onDestroyView.
     */
    @Override
    protected void setUpData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Cleared so that an earlier bookmark does not reach refreshWidght before the new strip is
        // built.
        currentBookMark=null;
        if (getArguments() != null) {
            recordType = getArguments().getInt("recordType", RECORD_TYPE_RECORD);
            trackerFrom = getArguments().getString("Tracker");
        }
        currentRecordTab = UserInfoPref.getInstance().getRecordTab();
        if (getArguments() != null) {
             clickParentListBean = getArguments().getParcelable("FOLDER_BEAN");
             clickChildListBean = getArguments().getParcelable("CLASSIFY_BEAN");
        }
        // The cast requires both views to sit directly in a RelativeLayout in the inflated layout.
        RelativeLayout.LayoutParams bookMarkLayoutParam = (RelativeLayout.LayoutParams) bookMarkLayout.getLayoutParams();

        RelativeLayout.LayoutParams bookMarkPageParam = (RelativeLayout.LayoutParams) bookMarkPage.getLayoutParams();

        // Both record types zero the same margins and square the page corners. They differ only in
        // the string passed to putScheduleModuleShow.
        if (recordType == RECORD_TYPE_LIST) {
            bookMarkLayoutParam.leftMargin = 0;
            bookMarkLayoutParam.rightMargin = 0;
            bookMarkPageParam.leftMargin = 0;
            bookMarkPageParam.rightMargin = 0;
            bookMarkPageParam.bottomMargin = 0;

            UserInfoPref.getInstance().putScheduleModuleShow(true, "3");
            // This String event also reaches this fragment's own String subscribers, but neither
            // of them handles this key.
            EventBus.getDefault().post("EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET");

            Drawable background = bookMarkPage.getBackground();
            if (background instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) background;
                // mutate() gives this view its own drawable state, so zeroing the radius does not
                // change other views that share the same background resource.
                gradientDrawable.mutate();
                gradientDrawable.setCornerRadius(0);
            }
        } else if (recordType == RECORD_TYPE_RECORD) {
            bookMarkLayoutParam.leftMargin = 0;
            bookMarkLayoutParam.rightMargin = 0;
            bookMarkPageParam.leftMargin = 0;
            bookMarkPageParam.rightMargin = 0;
            bookMarkPageParam.bottomMargin = 0;

            UserInfoPref.getInstance().putScheduleModuleShow(true, "49");
            EventBus.getDefault().post("EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET");
            Drawable background = bookMarkPage.getBackground();
            if (background instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) background;
                gradientDrawable.mutate();
                gradientDrawable.setCornerRadius(0);
            }
        }

        bookMarkLayout.setLayoutParams(bookMarkLayoutParam);
        bookMarkPage.setLayoutParams(bookMarkPageParam);

        // A view built in code starts with no id, so one is generated before the pager is added to
        // the container.
        viewPager.setId(View.generateViewId());
        bookMarkPage.addView(viewPager);

        String allFolderData = UserInfoPref.getInstance().getMineFolderAndClassifyData();
        // With no cached tree the tabs stay empty until requestClassify returns and calls
        // reloadDataWithBundle. Otherwise they are built at once from the cache.
        if (TextUtils.isEmpty(allFolderData)) {
            requestClassify();
        } else {
            loadClassifySuccess(true);
            // Posted so that it runs after the adapter created by loadClassifySuccess is in place,
            // and rebinds the page of the restored tab.
            viewPager.post(() -> adapter.notifyItemChanged(currentRecordTab));
        }
        // Points the upload manager at the current user before syncing records cached locally;
        // onBackToFont repeats the same pair.
        CacheScheduleManager.INSTANCE.setLastUserid(UserInfoPref.getInstance().getuserId());
        CacheScheduleManager.INSTANCE.synchToServer();
    }

    /**
     * Maps a classify id to its bookmark index, which is one more than its list index because
     * getClassifyBookMark puts the folder bookmark first. Example: for [A, B, C] and B's id, i is
     * 1 and the result is 2. An id that is not found returns 0, the folder tab.
     */
    private int findCurrentTabIndex(List<ClassifyList.ListBean> listBeanList, String defaultClassfiyId) {
        //先找到对应value的索引
        int currentPos = 0;
        for (int i = 0; i < listBeanList.size(); i++) {
            if (TextUtils.equals(listBeanList.get(i).getClassifyId(), defaultClassfiyId)) {
                currentPos = i + 1;//临事添加了全部位于position = 0的位置，所以此处需要向后移动一位
                break;
            }
        }
        return currentPos;
    }

    /**
     * Builds one RecordFunFragment per bookmark, in bookmark order. Each page gets the bookmark
     * and recordType as arguments. A bookmark whose value is "add" gets no page.
     */
    private List<Fragment> getFragmentList(List<BookMarkData> list) {

        List<Fragment> fragmentList = new ArrayList<>();
        for (BookMarkData bookMarkData : list) {
            if ("add".equals(bookMarkData.getValue())) {
                continue;
            }
            RecordFunFragment recordFunFragment = new RecordFunFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("record_filter_type", bookMarkData);
            bundle.putInt("recordType", recordType);
            recordFunFragment.setArguments(bundle);
            recordFunFragment.setDragCallback(new DragCallbackImpl() {
                @Override
                public boolean canDrag(DragBean dragBean) {
                    // Drag is disabled while batch edit is on, so dragging cannot delete rows
                    // while they are being selected.
                    return !isEdit;
                }

                @Override
                public void onDelete(ScheduleEntity dragSchedule, View dragHolderView, Runnable runnable) {
                    // The page hands drag-deletes back to the host, which chooses the delete path
                    // by entity type.
                    RecordFragment.this.removeEntity(dragSchedule, dragHolderView, runnable);
                }

            });
            bookFragmentDatas.put(bookMarkData, recordFunFragment);
            fragmentList.add(recordFunFragment);
        }
        return fragmentList;
    }

    /**
     * Wires the bookmark clicks, then, in a posted block, the page-change callback and the initial
     * selection. This keeps the strip, the pager and currentRecordTab in step in both directions.
     */
    @Override
    protected void setListenner() {
        bookMarkLayout.setIBookMarkClickListen(new BookMarkLayout.IBookMarkClickListen() {
            @Override
            public void onBookMarkClick(View view, BookMarkData bookMarkData, int position, boolean isCurrentSelect) {
                // Drops a repeated tap that comes right after the previous one.
                if (PreventFastClickUtil.isDoubleClick()) {
                    return;
                }
                // The "add" bookmark opens classify management rather than a page.
                if (bookMarkData != null && bookMarkData.getValue() != null && "add".equals(bookMarkData.getValue())) {
                    ARouter.getInstance().build("/schedule/custom_classify").navigation();
                    return;
                }
                currentRecordTab = position;
                // The tab is saved before the page switch, so it survives even if the switch never
                // completes.
                UserInfoPref.getInstance().putRecordTab(currentRecordTab);
                if (position != viewPager.getCurrentItem()) {//不是当前的切换到当前的tab
                    // Posted, so the pager changes page on a later main-thread pass.
                    // currentBookMark is set at once, and onPageSelected sets it again when the
                    // page changes.
                    viewPager.post(() -> viewPager.setCurrentItem(position));
                    currentBookMark = bookMarkData;
                } else {//点击当前的tab
                    // Tapping the folder bookmark that is already selected opens the folder
                    // chooser.
                    if (position == 0) {
                        showChooseFolderDialog();
                    }
                }
            }
        });
        UserInfoPref.getInstance().putRecordTab(currentRecordTab);
        // Deferred onto the pager's queue, so the callback and the first selection run after the
        // current main-thread work has finished.
        viewPager.post(() -> {
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    currentRecordTab = position;
                    bookMarkLayout.setCurrentBookMark(position);
                    currentBookMark = bookMarkLayout.getBookMark(position);
                    EventBus.getDefault().post(new RecordPageChangeEvent());
                    // Each page change pushes the new bookmark to the home widget, subject to the
                    // checks in refreshWidght.
                    refreshWidght();
                }
            });

            bookMarkLayout.setCurrentBookMark(currentRecordTab);
            currentBookMark = bookMarkLayout.getBookMark(currentRecordTab);
            viewPager.setCurrentItem(currentRecordTab);
        });
    }

    /**
     * Fetches the folder list, then shows a bottom menu with an "all" entry (value "0") followed
     * by one entry per folder (value = folder id). Choosing an entry resets the child classify and
     * rebuilds the tabs for that folder.
     */
    private void showChooseFolderDialog() {

        ScheduleAPIService.API apiService = HttpUtils.createRetrofit(getContext(), ScheduleAPIService.API.class);
        apiService.requestScheduleFolders().subscribe(new BaseSubscriber<BaseResult<BaseResultList<FolderInfo>>>() {
            @Override
            public void onNext(@NonNull BaseResult<BaseResultList<FolderInfo>> BaseResult) {
                if (BaseResult.isSuccessful()) {
                    List<FolderInfo> folderInfos = BaseResult.getData().getRows();
                    if (folderInfos != null) {
                        LitPgWithTextApi confirmBackDialog = (LitPgWithTextApi)DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_BOTTOM_MENU_LIST);
                        confirmBackDialog.onSetListener(new ICancleListener<IDialogBaseBean<String>>() {
                            @Override
                            public void onConfirmClick(IDialogBaseBean<String> iDialogBaseBean) {
                                if (iDialogBaseBean != null) {

                                    // 从缓存中获取完整的文件夹和分类数据
                                    List<ClassifyList.ListBean> allData = RecordFolderUtils.getCacheFolderAndClassifyList();

                                    // The selection is resolved against the cached tree. If the
                                    // cache is empty, or the id is not in it, clickParentListBean
                                    // keeps its old value, but the tabs are still rebuilt.
                                    if (allData != null && allData.size() > 0) {
                                        if ("0".equals(iDialogBaseBean.getData())) {
                                            // 选择了"所有文件夹"选项
                                            clickParentListBean = RecordFolderUtils.getAllFolderBean(recordType);
                                        } else {
                                            // 选择了具体文件夹，通过ID查找对应的文件夹Bean
                                            String selectedFolderId = iDialogBaseBean.getData();
                                            ClassifyList.ListBean foundFolder = RecordFolderUtils.findGroupBeanById(allData, selectedFolderId);
                                            if (foundFolder != null) {
                                                clickParentListBean = foundFolder;
                                            }
                                        }

                                    }
                                    clickChildListBean = null;
                                    reloadDataWithBundle(null);
                                }
                                // The menu is dismissed on every confirm, including one with no
                                // data.
                                confirmBackDialog.onDismiss();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                        confirmBackDialog.setTitle(getString(R.string.android_matter_chooseFolder));
                        // Called on the dialog with GONE before it is shown.
                        confirmBackDialog.setVisibility(View.GONE);
                        IListBean<IDialogBaseBean<String>> listBean = new IListBean();
                        List<IDialogBaseBean<String>> list = new ArrayList<>();
                        list.add(new IDialogBaseBean(getString(R.string.matter_all), "0"));
                        for (FolderInfo folderInfo : folderInfos) {
                            list.add(new IDialogBaseBean(folderInfo.name, folderInfo.id));
                        }
                        listBean.setListData(list);
                        confirmBackDialog.onShow(listBean);
                    }
                } else {
                    // On a failed response the server message is shown as a toast and no menu
                    // appears. A null row list also shows nothing.
                    ToastUtils.show(BaseResult.getMsg());
                }

            }
        });

    }

    /**
     * Does nothing without a current bookmark. Otherwise it writes to the widget only when the
     * main-record preference is "SCHEDULE_SHOW_ALL" or empty: it stores record type 1 and the
     * bookmark as JSON, then refreshes the widget list.
     */
    final void refreshWidght() {
        if (this.currentBookMark != null) {
            String mainShow = UserInfoPref.getInstance().getMainRecordShow();
            if ("SCHEDULE_SHOW_ALL".equals(mainShow) || "".equals(mainShow)) {
                UserInfoPref.getInstance().putRecordType(1);
                UserInfoPref.getInstance().putKEY_BOOK_MARK_DATA(GsonUtils.getInstance().getGson().toJson(this.currentBookMark));
                AppWidgetUtils.refreshAppWidgetEveryThingList(this.currentBookMark);
            }

        }
    }

    /**
     * Stores the host callback; nothing in this class reads it back.
     */
    @Override
    public void setTopGetDrag(IGetTopDragLayout iGetTopDragLayout) {
        this.iGetTopDragLayout = iGetTopDragLayout;
    }

    @Override
    public void setTopDragLayout(DragParentRelativeLayout dragFrameLayout) {
    }


    /**
     * Deletes a dragged item. Child tasks go straight to list removal. Type 2 opens a scope dialog
     * (this one, all, from today on). Everything else deletes through the entity's own operate
     * object. The runnable runs when the dialog is cancelled or deleting from today on fails, so
     * the caller can put the dragged row back.
     */
    public void removeEntity(ScheduleEntity mDragSchedule, View dragHolderView, Runnable runnable) {
        if (mDragSchedule.isChildTask()) {
            deleteRefreshList(mDragSchedule, dragHolderView);
        } else if (mDragSchedule.getType() == 2) {
            // Repeating records ask which part of the series to delete. Each menu choice ends in a
            // different refresh path.
            final RepeatTaskDeleteWarningDialog dialog = new RepeatTaskDeleteWarningDialog.RepeatTaskDeleteWarningBuilder(context)
                    .setMenuItemOnClickListener(new RepeatTaskDeleteWarningDialog.MenuItemOnClickListener() {
                        @Override
                        public void onDeleteCurrent() {
                            // Deletes only this occurrence, so only its row is removed. A failure
                            // is just logged and the runnable is not run.
                            ScheduleHelperUtils.deleteSchedule(mDragSchedule, new OperateCallBack() {
                                @Override
                                public void onSuccess(ScheduleEntity entity) {
                                    deleteRefreshList(entity, dragHolderView);
                                }

                                @Override
                                public void onFail(String error) {
                                    LogUtil.Log.e(TAG, error);
                                }
                            });
                        }

                        @Override
                        public void onDeleteAll() {
                            // fromId links the occurrence to its series. Deleting the series can
                            // remove several rows, so the whole page is reloaded instead of one
                            // row being removed.
                            ScheduleHelperUtils.deleteAllSchedule(StringUtils.parseLong(mDragSchedule.getFromId()), new OperateJsonCallBack() {
                                @Override
                                public void onSuccess(String json) {
                                    reloadAfterSeriesDelete(dragHolderView);
                                }

                                @Override
                                public void onFail(String error) {
                                    LogUtil.Log.e(TAG, error);
                                }
                            });
                            // Reported as soon as the delete is requested, before its result is
                            // known.
                            TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                            if (trackerProvider != null) {
                                trackerProvider.updateTracherInfo("record_delete");
                            }
                        }

                        @Override
                        public void onDeleteToadyAfter() {
                            // The repeat rule is loaded first because deleteAfterRepeat works on
                            // the RepeatEntity. If it comes back null nothing is deleted and the
                            // runnable is not run.
                            ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(mDragSchedule.getFromId()), new RepeatCallBack() {
                                @Override
                                public void onSuccess(RepeatEntity repeatEntity) {
                                    if (repeatEntity != null)
                                        ScheduleHelperUtils.deleteAfterRepeat(repeatEntity, new OperateCallBack() {
                                            @Override
                                            public void onSuccess(ScheduleEntity entity) {
                                                reloadAfterSeriesDelete(dragHolderView);
                                            }

                                            @Override
                                            public void onFail(String error) {
                                                LogUtil.Log.e(TAG, error);
                                                ToastUtils.show(error);
                                                if (runnable != null) {
                                                    runnable.run();
                                                }
                                            }


                                        });
                                }

                                @Override
                                public void onFail(String error) {
                                    LogUtil.Log.e(TAG, error);
                                    ToastUtils.show(error);
                                    if (runnable != null) {
                                        runnable.run();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            if (runnable != null) {
                                runnable.run();
                            }
                        }
                    })
                    .createDialog();
            dialog.show();
            // The dialog text is set after show() has been called.
            dialog.setDeleteDialogText();
        } else {
            // Non-repeating records delete through their own operate object. A failure is only
            // logged.
            mDragSchedule.getOperate().deleteSchedule(new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity entity) {
                    deleteRefreshList(entity, dragHolderView);
                }

                @Override
                public void onFail(String error) {
                    LogUtil.Log.e(TAG, error);
                }
            });
        }
    }


    /**
     * Removes one row after a delete: the dragged view is made transparent first so it vanishes at
     * once, then the current page drops the entity. The update event posted by refreshSchedule
     * comes back to onEvent(EventActionBean) and makes the current page refresh again.
     */
    public void deleteRefreshList(ScheduleEntity entity, View view) {
        if (view != null) {
            view.setAlpha(0);
        }
        RecordFunFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.removeEntity(entity, view);
        }

        refreshSchedule();
        TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (trackerProvider != null) {
            trackerProvider.updateTracherInfo("record_delete");
        }
    }

    /**
     * Reloads the current page instead of removing one row, and makes the dragged view fully
     * opaque again because the rows are rebuilt rather than removed.
     */
    private void reloadAfterSeriesDelete(View dragHolderView) {
        RecordFunFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.refreshData();
        }
        if (dragHolderView != null) {
            dragHolderView.setAlpha(1);
        }
        refreshSchedule();
    }

    /**
     * The "event_key_schedule_update" key is also handled by this fragment's own
     * onEvent(EventActionBean), which refreshes the current page.
     */
    public void refreshSchedule() {
        EventActionBean entity = new EventActionBean("event_key_schedule_update");
        EventBus.getDefault().post(entity);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in setUpData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the folder bookmark followed by one bookmark per child, and stores the children in
     * classifyList. Example: a folder with two children gives three bookmarks at indices 0, 1 and
     * 2. A folder with no child list gets the default list when its id is "0", otherwise an empty
     * one. At least one bookmark is returned, so data.get(0) in loadClassifySuccess has an
     * element.
     */
    private List<BookMarkData> getClassifyBookMark(ClassifyList.ListBean bean) {
        this.classifyList = bean.getSubClassifys();
        if (classifyList == null) {
            //如果是全部分组展开时,可以获取到默认分类列表
            if ("0".equalsIgnoreCase(bean.getClassifyId())) {
                classifyList = ClassifyList.getDefaulClassifyList();
            } else {
                classifyList = new ArrayList<>();
            }
        }

        this.classifyBookMarks.clear();
        classifyBookMarks.add(buildBookMarkDataFromClassifyListBean(bean));
        if (classifyList != null && classifyList.size() > 0) {
            for (int i = 0; i < classifyList.size(); i++) {
                BookMarkData bookMarkData = buildBookMarkDataFromClassifyListBean(classifyList.get(i));
                classifyBookMarks.add(bookMarkData);
            }
        }
        return classifyBookMarks;
    }

    private BookMarkData buildBookMarkDataFromClassifyListBean(ClassifyList.ListBean listBean) {
        BookMarkData bookMarkData = new BookMarkData();
        // Type 0 marks a folder and 1 a classify.
        bookMarkData.setType(listBean.isFolder() ? 0 : 1);
        bookMarkData.setName(listBean.getClassifyName());
        bookMarkData.setValue(listBean.getClassifyId());
        bookMarkData.setFolder(listBean.isFolder());
        // Color priority is the extended default color, then the filter color, then a fixed folder
        // or classify color. Start and end are the same, so each tab is one flat color.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (listBean.getExtParams() != null && listBean.getExtParams().getColor() != null) {
            int start = Color.parseColor(listBean.getExtParams().getColor().getDefaultColor());
            int end = Color.parseColor(listBean.getExtParams().getColor().getDefaultColor());
            bookMarkData.setStartColor(start);
            bookMarkData.setEndColor(end);
        } else if (listBean.getColorFilterColor()!=null){
            bookMarkData.setStartColor(Color.parseColor(listBean.getColorFilterColor()));
            bookMarkData.setEndColor(Color.parseColor(listBean.getColorFilterColor()));
        }else{
            int start = Color.parseColor(listBean.isFolder() ? "#465B88" : "#52A5F2");
            int end = Color.parseColor(listBean.isFolder() ? "#465B88" : "#52A5F2");
            bookMarkData.setStartColor(start);
            bookMarkData.setEndColor(end);
        }
        return bookMarkData;
    }

    /**
     * Without a thread mode EventBus runs this on the posting thread. It routes action keys to
     * refreshing the current page, refetching the classify tree, or resetting to the all-folder
     * bookmarks on app exit.
     */
    @Subscribe
    public void onEvent(EventActionBean eventActionBean) {
        if (eventActionBean != null) {
            if ("event_key_todo_update".equals(eventActionBean.getAction_key())
                    || "event_key_schedule_update".equals(eventActionBean.getAction_key())) {

                RecordFunFragment currentFragment = getCurrentFragment();
                if (currentFragment != null) {
                    currentFragment.refreshData();
                }

            } else if ("EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equals(eventActionBean.getAction_key()) ||
                    eventActionBean.getAction_key().equals("EVENT_KEY_REFRESH_CLASSIFY_SORT_DELETE")) {
                requestClassify();
            } else if ("com.calvovo.smarttool.exitapp".equals(eventActionBean.getAction_key())) {
                if (getCurrentFragment() != null) {
                    getCurrentFragment().clearData();
                }
                // On app exit the page data is cleared and the strip is rebuilt for the all-folder
                // bean, with bookmark 1 selected. The pager adapter is left unchanged.
                ClassifyList.ListBean listBean = RecordFolderUtils.getAllFolderBean(recordType);
                bookMarkLayout.addBookMark(getClassifyBookMark(listBean));
                bookMarkLayout.setCurrentBookMark(1);
            } else if ("add_dateschedule".equals(eventActionBean.getAction_key())
                    || "add_todo".equals(eventActionBean.getAction_key())) {
                if (getCurrentFragment() != null) {
                    // Moves the pager back to the stored tab before that page reloads.
                    viewPager.setCurrentItem(currentRecordTab);
                    getCurrentFragment().refreshData();
                }

            } else if ("event_key_todo_recycle__update".equals(eventActionBean.getAction_key())) {
                RecordFunFragment currentFragment = getCurrentFragment();
                if (currentFragment != null) {
                    currentFragment.refreshData();

                }

            } else if ("EVENT_KEY_REPEATE_DETAI_SIGN_SUUCESS".equals(eventActionBean.getAction_key())) {
                RecordFunFragment currentFragment = getCurrentFragment();
                if (currentFragment != null) {
                    currentFragment.refreshData();
                }
            }
        }
    }

    /**
     * Runs on the main thread. Every posted String also reaches onBackToFont, so the two handlers
     * must use different keys.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {

        if (event != null) {
            if ("EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equals(event)) {
                //重新加载分类和分组列表
                requestClassify();
            } else if ("EVENT_KEY_REFRESH_CLASSIFY_SORT_UPDATE".equals(event)) {
                //重新加载分类和分组列表
                requestClassify();
            } else if ("EVENT_KEY_EDIT_CLASSIFY_SORT_UPDATE".equals(event)) {
                requestClassify();
            } else if (event.equals("ADD_REPEAT_TODO_REFRESH_HOME") || event.equals("batch_add_schedule") || event.equals("EVENT_KEY_REFRESH_SCHEDULE_DELETE_LINE")) {
                // Refreshes the current page, and when another tab is showing also refreshes page
                // 0, the folder bookmark, so that it is up to date when the user returns to it.
                refreshData();
                if (currentRecordTab > 0) {
                    if (adapter != null) {
                        Fragment fragment = adapter.createFragment(0);
                        if (fragment instanceof RecordFunFragment) {
                            ((RecordFunFragment) fragment).refreshData();
                        }
                    }

                }
            } else if (event.equals("EVENT_KEY_LOAD_CLASSICFY")) {
            }

        }
    }

    /**
     * Reacts only to sync events whose app id is "49", the same string setUpData passes for the
     * record type. It reloads the current page and refetches the classify tree.
     */
    @Subscribe
    public void onNativeSynEvent(NativeSynEvent nativeSynEvent) {
        if (nativeSynEvent != null) {
            if ("49".equals(nativeSynEvent.getAppid())) {
                if (getCurrentFragment() != null) {
                    getCurrentFragment().refreshData();
                }
                requestClassify();
            }
        }
    }

    @Subscribe
    public void onSelectFragmentEvent(SelectFragmentEvent selectFragmentEvent) {
    }


    /**
     * Rebuilds everything from clickParentListBean and clickChildListBean: bookmarks, the target
     * tab, a new adapter with new page fragments, and the stored tab. The callers in this class
     * pass true. With false it only refreshes the current page.
     */
    public void loadClassifySuccess(boolean isSuccess) {
        if (isSuccess) {
            List<BookMarkData> data;
            if (clickParentListBean != null) {
                if (clickParentListBean.isFolder()) {
                    //是文件夹
                    data = getClassifyBookMark(clickParentListBean);

                    // A folder with no classify hides the parent's add button, because there is
                    // nowhere to add to.
                    if (classifyList == null || classifyList.isEmpty()) {
                        //当前分组未分类
                        showOrHideEmptyContainer(true);

                    } else {
                        //定位到指定分类tab
                        if (clickChildListBean != null) {
                            // Example: the child is the second classify in the folder, so the tab
                            // becomes 2.
                            currentRecordTab = findCurrentTabIndex(classifyList, clickChildListBean.getClassifyId());
                        }
                        showOrHideEmptyContainer(false);
                    }
                } else {
                    //全部分组
                    data = getClassifyBookMark(RecordFolderUtils.getAllFolderBean(recordType));
                    //定位所选择的的分组
                    if (classifyList != null) {
                        currentRecordTab = findCurrentTabIndex(classifyList, clickParentListBean.getClassifyId());
                    }
                }
            } else {
                data = getClassifyBookMark(RecordFolderUtils.getAllFolderBean(recordType));
            }

            //存在分组时第一个书签显示下拉图标
            List<ClassifyList.ListBean> oldClassify = RecordFolderUtils.getCacheFolderAndClassifyList();
            // If the cached tree has any folder, the first bookmark gets a drop icon; tapping it
            // while selected opens the folder chooser in setListenner.
            if (oldClassify != null) {
                for (ClassifyList.ListBean listBean1 : oldClassify) {
                    if (listBean1.isFolder()) {
                        if (data != null) {

                            data.get(0).setShowDropIcon(true);
                        }
                        break;
                    }
                }
            }
            bookMarkLayout.addBookMark(data);
            // Clamps a stale tab. Example: a saved tab of 4 with three bookmarks falls back to 0.
            if (currentRecordTab > 0) {
                if (currentRecordTab >= classifyBookMarks.size()) {
                    currentRecordTab = 0;
                }
            }
            List<Fragment> fragmentList = getFragmentList(data);
            // A new adapter is built on every reload, so getCurrentFragment returns pages from the
            // latest list.
            adapter = new RecordClassifyFragmentAdapter(this, fragmentList);
            viewPager.setAdapter(adapter);
            bookMarkLayout.setCurrentBookMark(currentRecordTab);
            currentBookMark = bookMarkLayout.getBookMark(currentRecordTab);
            UserInfoPref.getInstance().putRecordTab(currentRecordTab);
            // Selects the tab without the swipe animation, so a reload does not visibly scroll.
            viewPager.setCurrentItem(currentRecordTab, false);
        } else {
            refreshData();
        }
    }

    /**
     * The flag is inverted for the parent: show=true hides the add button and false shows it. It
     * does nothing unless the parent is a RecordMainFragment.
     */
    private void showOrHideEmptyContainer(boolean show) {
        if (show) {
            if (getParentFragment() instanceof RecordMainFragment) {
                ((RecordMainFragment) getParentFragment()).showOrHideAddButton(false);
            }
        } else {
            if (getParentFragment() instanceof RecordMainFragment) {
                ((RecordMainFragment) getParentFragment()).showOrHideAddButton(true);
            }
        }
    }


    /**
     * Fetches the folder and classify tree, caches it as JSON, maps clickParentListBean onto the
     * fresh data and rebuilds the tabs. Without a token it returns before any request.
     */
    public void requestClassify() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) return;
        Map<String, Object> param = new HashMap<>();
        param.put("classifyVersion", "4");
        param.put("matterClassifyVersion", "4");
        param.put("withCount", true);
        // Uses getView(), so it must run while the view exists.
        ScheduleAPIService.API apiService = HttpUtils.createRetrofit(getView().getContext(), ScheduleAPIService.API.class);
        apiService.requestScheduleFolderAndClassify(GsonUtils.createJsonRequestBody(param)).subscribe(new BaseSubscriber<BaseResult<ClassifyList>>() {
            @Override
            public void onNext(@NonNull BaseResult<ClassifyList> BaseResult) {
                if (BaseResult != null && BaseResult.getData() != null) {
                    List<ClassifyList.ListBean> foldList = BaseResult.getData().getList();
                    if (foldList != null) {
                        UserInfoPref.getInstance().putMineFolderAndClassifyData(GsonUtils.getInstance().getGson().toJson(foldList));

                        // A parent with id "0" or one no longer on the server, such as a deleted
                        // folder, falls back to the all-folder bean, as does no parent at all.
                        if (clickParentListBean != null) {
                            //找所点击的文件夹数据
                            //找到全部分类
                            if ("0".equals(clickParentListBean.getClassifyId())) {
                                clickParentListBean = RecordFolderUtils.getAllFolderBean(recordType);
                            } else {
                                ClassifyList.ListBean temp = RecordFolderUtils.findGroupBeanById(foldList, clickParentListBean.getClassifyId());
                                if (temp != null) {
                                    clickParentListBean = temp;
                                } else {
                                    clickParentListBean = RecordFolderUtils.getAllFolderBean(recordType);
                                }
                            }
                        } else {
                            clickParentListBean = RecordFolderUtils.getAllFolderBean(recordType);
                        }
                        // 分类数据已更新，直接重新加载页面
                        reloadDataWithBundle(null);
                    }
                }

            }

            @Override
            public void onError(@NonNull ExceptionHandle.ResponeThrowable throwable) {
                // On error the stack trace is printed and the existing tabs stay as they were.
                throwable.printStackTrace();
            }

        });
    }


    /**
     * Looks up the page at currentRecordTab through the adapter, which returns the prebuilt
     * instance and does not create a new one. It returns null before the first adapter is set.
     */
    public RecordFunFragment getCurrentFragment() {
        if (adapter != null) {
            Fragment fragment = adapter.createFragment(currentRecordTab);
            if (fragment instanceof RecordFunFragment) {
                return (RecordFunFragment) fragment;
            }
        }
        return null;

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Runs only with a login token and while the first-record-guide flag is set. It shows two
     * overlays in sequence: the first's dismissal clears the flag and opens the second, and the
     * second's dismissal calls onScrollToRightListener.
     */
    @Override
    public void showGuide() {
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken()) && UserInfoPref.getInstance().getFirstRecordGuide()) {
            if (getLifecycleActivity() == null) {
                return;
            }
            if (view == null || bookMarkLayout == null) {
                return;
            }
            CurrentGuide.Builder builder = new CurrentGuide.Builder();
            CurrentGuide currentGuide = builder.setCancelOutSide(true).create();
            // First image box in dp: from (10, 80) to (40, 339), over the bookmark strip.
            int bookstartX = DpPxConvertUtil.dip2px(context, 10f);
            int bookstartY = DpPxConvertUtil.dip2px(context, 80f);
            int bookEndX = bookstartX + DpPxConvertUtil.dip2px(context, 30f);
            int bookEndY = bookstartY + DpPxConvertUtil.dip2px(context, 259f);
            currentGuide.addImageView(R.drawable.img_guide_label, bookstartX, bookstartY, bookEndX, bookEndY);
            // Second image starts 2 dp right of the first, giving a box from (42, 170) to (268,
            // 238) in dp.
            bookstartX = bookEndX + DpPxConvertUtil.dip2px(context, 2f);
            bookstartY = DpPxConvertUtil.dip2px(context, 170f);
            bookEndX = bookstartX + DpPxConvertUtil.dip2px(context, 226f);
            bookEndY = bookstartY + DpPxConvertUtil.dip2px(context, 68f);
            currentGuide.addImageView(R.drawable.img_guide_record1, bookstartX, bookstartY, bookEndX, bookEndY);
            CurrentGuide currentGuide1 = new CurrentGuide.Builder().setCancelOutSide(true).create();
            // Measured from the right edge: x runs from display width − 168 dp to width − 16 dp,
            // and y from 260 to 322 dp.
            int matterQuickX = Utils.getDisplayWidth(context) - DpPxConvertUtil.dip2px(context, 168f);
            int matterQuickY = DpPxConvertUtil.dip2px(context, 260f);
            int matterQuickEndX = matterQuickX + DpPxConvertUtil.dip2px(context, 152f);
            int matterQuickEndY = matterQuickY + DpPxConvertUtil.dip2px(context, 62f);
            currentGuide1.addImageView(R.drawable.img_guide_finger1, matterQuickX, matterQuickY, matterQuickEndX, matterQuickEndY);
            // The lower image is shifted 13 dp right and placed 5 dp below the first, so y runs
            // from 327 to 372 dp. It shares the first image's right edge.
            matterQuickX += DpPxConvertUtil.dip2px(context, 13f);
            matterQuickY = matterQuickEndY + DpPxConvertUtil.dip2px(context, 5f);
            matterQuickEndY = matterQuickY + DpPxConvertUtil.dip2px(context, 45f);
            currentGuide1.addImageView(R.drawable.home_guide_quilk, matterQuickX, matterQuickY, matterQuickEndX, matterQuickEndY);
            currentGuide1.setOnDismissListener(new CurrentGuide.OnDismissListener() {
                @Override
                public void dismiss() {
                    onScrollToRightListener.scrollToRight();
                }
            });
            currentGuide.setOnDismissListener(new CurrentGuide.OnDismissListener() {
                @Override
                public void dismiss() {
                    UserInfoPref.getInstance().putFirstRecordGuide(false);
                    if (!currentGuide1.isShowing()) {
                        currentGuide1.show(getLifecycleActivity());
                    }
                }
            });
            if (!currentGuide.isShowing()) {
                currentGuide.show(getLifecycleActivity());
            }

        }
    }

    /**
     * Opens the add screen after the login check. The target classify comes from the current
     * bookmark: for a folder its first child, for a classify its own id, and for a bookmark not in
     * the cache its raw value.
     */
    @Override
    public void onRecordClick() {
        if (!LoginUtils.isLogin(context)) {
            return;
        }
        Bundle bundle = new Bundle();
        if (currentBookMark != null) {
            ClassifyList.ListBean findBookMarkBean = RecordFolderUtils.findGroupBeanById(RecordFolderUtils.getCacheFolderAndClassifyList(), currentBookMark.getValue());
            if (findBookMarkBean != null) {
                if (findBookMarkBean.isFolder()) {
                    //分组
                    if (findBookMarkBean.getSubClassifys() != null && findBookMarkBean.getSubClassifys().size() > 0) {
                        bundle.putString("extra_todoclassifyid", findBookMarkBean.getSubClassifys().get(0).getClassifyId());
                    }
                } else {
                    bundle.putString("extra_todoclassifyid", findBookMarkBean.getClassifyId());
                }
            } else {
                bundle.putString("extra_todoclassifyid", currentBookMark.getValue());
            }
        }
        if (recordType == RECORD_TYPE_LIST) {
            bundle.putString("Tracker", trackerFrom);
            bundle.putString("Tracker2", "matter_inventory+");
            ARouter.getInstance().build("/schedule/add_schedule").with(bundle).navigation(getLifecycleActivity());
        } else {
            // Only the "today" and "tomorrow" quadrant filters preset a date, at the start of that
            // day. Other filters send no date.
            String filterType = UserInfoPref.getInstance().getQuadrantFilter();
            if ("today".equalsIgnoreCase(filterType)) {
                bundle.putLong("extra_content", DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay()));
            } else if ("tomorrow".equalsIgnoreCase(filterType)) {
                bundle.putLong("extra_content", DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().plusDays(1).withTimeAtStartOfDay()));
            }
            bundle.putString("Tracker", trackerFrom);
            bundle.putString("Tracker2", "matter+");
            ARouter.getInstance().build("/schedule/add_schedule").with(bundle).navigation(getLifecycleActivity());
        }
        // Reports the add view with the tags "add_view" and "record".
        TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (trackerProvider != null) {
            trackerProvider.updateTracherInfo("add_view", "record");
        }
    }

    /**
     * 记账页面多选功能点击编辑按钮
     *
     * @param isEdit
     */
    @Override
    public void editStateChange(boolean isEdit) {
        // The flag also gates dragging through canDrag. Leaving edit mode clears the selection and
        // reloads the page so that the selection marks go away.
        this.isEdit = isEdit;

        RecordFunFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.setEditState(isEdit);
        }
        if (!isEdit) {
            selectItemCache.clear();
            if (currentFragment != null) {
                currentFragment.refreshData();
            }
        }
    }

    /**
     * Forwarded to the current page, which marks its own items.
     */
    @Override
    public void onSelectAll(boolean isSelectAll) {
        if (getCurrentFragment() != null) {
            getCurrentFragment().isSelectAll(isSelectAll);
        }
    }

    /**
     * Reports the select-all state up to a RecordMainFragment parent; it does nothing for any
     * other parent.
     */
    public void setSelectAll(boolean isSelectAll) {
        Fragment recordMainFragment = getParentFragment();
        if (recordMainFragment instanceof RecordMainFragment) {
            ((RecordMainFragment) recordMainFragment).setSelectAll(isSelectAll);
        }
    }

    /**
     * 获取选择的事项列表
     *
     * @return
     */
    @Override
    public List<ScheduleEntity> getSelectList() {
        // Maps the cached selection to entities in selection order.
        List<ScheduleEntity> scheduleEntitylist = new ArrayList<>();
        for (RecordFunBean recordFunBean : selectItemCache) {
            scheduleEntitylist.add(recordFunBean.getEntity());
        }
        return scheduleEntitylist;
    }

    /**
     * Returns the live cache, so callers change the selection directly.
     */
    @Override
    public List<RecordFunBean> getSelectRecordFunBean() {
        return selectItemCache;
    }

    @Override
    public RecyclerView getCurrentRecyclerView() {
        // Requires a current page; with no adapter getCurrentFragment returns null.
        return getCurrentFragment().getRecyclerView();
    }

    /**
     * A null bundle keeps the current parent and child, so a plain reload reuses the last
     * selection.
     */
    public void reloadDataWithBundle(Bundle bundle) {
        if (bundle != null) {
            clickParentListBean = bundle.getParcelable("FOLDER_BEAN");
            clickChildListBean = bundle.getParcelable("CLASSIFY_BEAN");
        }
        loadClassifySuccess(true);
    }

    /**
     * False when no parent is set.
     */
    public boolean isDefaultedClassify() {
        return clickParentListBean != null && clickParentListBean.isDefaulted();
    }

    public void setOnScrollToRightListener(OnScrollToRightListener onScrollToRightListener) {
        this.onScrollToRightListener = onScrollToRightListener;
    }

    public boolean getEditState() {
        return isEdit;
    }
    /**
     * Removes system items from the shared cache in place before returning it. Every cached item
     * must be an ExpandBeanImpl for the cast to succeed.
     */
    public List<RecordFunBean> getSelectItemCache() {
        Iterator<RecordFunBean> iterator = selectItemCache.iterator();
        while (iterator.hasNext()) {
            if(((ExpandBeanImpl) iterator.next()).isSystem()){
                iterator.remove();
            }
        }
        return selectItemCache;
    }

    public void refreshData(){
        RecordFunFragment currentFragment = getCurrentFragment();
        if(currentFragment!=null){
            currentFragment.refreshData();
        }
    }


    /**
     * Serves the prebuilt fragment list rather than new instances, which is why getCurrentFragment
     * can use createFragment as a lookup.
     */
    public class RecordClassifyFragmentAdapter extends FragmentStateAdapter {
        private List<Fragment> list = new ArrayList<>();

        public RecordClassifyFragmentAdapter(@NonNull Fragment fragment, List<Fragment> fragmentList) {
            super(fragment);
            if (fragmentList != null) {
                list.clear();
                list.addAll(fragmentList);
            }
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Clamps out-of-range positions. Example: with three pages, 7 gives page 2 and −1
            // gives page 0.
            if (position < 0) {
                position = 0;
            } else if (position >= list.size()) {
                position = list.size() - 1;
            }
            return list.get(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
    //全部事项支持的筛选项
    public static List<QuadrantPopupBean> getRecordFilterList() {
        List<QuadrantPopupBean> items = new ArrayList<>();
        items.add(new QuadrantPopupBean(BaseApplication.getStr(R.string.matter_all), "all"));
        items.add(new QuadrantPopupBean(BaseApplication.getStr(R.string.habit_today), "today"));
        items.add(new QuadrantPopupBean(BaseApplication.getStr(R.string.matter_tomorrow_2), "tomorrow"));
        items.add(new QuadrantPopupBean(BaseApplication.getStr(R.string.matter_3days), "three_day"));
        items.add(new QuadrantPopupBean(BaseApplication.getStr(R.string.matter_thisWeek), "week"));
        items.add(new QuadrantPopupBean(BaseApplication.getStr(R.string.matter_thisMouth), "month"));
        return items;
    }

    /**
     * Any other value, including "all" or null, falls back to the all-matters title, because
     * equalsIgnoreCase returns false for null.
     */
    public String getRecordFilterTitle(){
        String  filterType = UserInfoPref.getInstance().getQuadrantFilter();
        if ("today".equalsIgnoreCase(filterType)) {
            return getString(R.string.matter_todayMatter);
        } else if ("tomorrow".equalsIgnoreCase(filterType)) {
            return getString(R.string.matter_tomorrowMatter);
        } else if ("week".equalsIgnoreCase(filterType)) {
            return getString(R.string.matter_thisWeekMatter);
        } else if ("month".equalsIgnoreCase(filterType)) {
            return getString(R.string.matter_thisMouthMatter);
        } else if ("three_day".equalsIgnoreCase(filterType)) {
            return getString(R.string.matter_3daysMatter);
        }
        return getString(R.string.matter_allMatter);


    }

    /**
     * Only a failed upload is reported, as a toast; other statuses are ignored.
     */
    @Subscribe
    public void onCacheScheduleUploadEvent(CacheScheduleUploadEvent cacheScheduleUploadEvent) {
        if (cacheScheduleUploadEvent != null) {
            if (cacheScheduleUploadEvent.getUploadStatus() == CacheScheduleUploadStatus.UPLOAD_FAILD) {
                ToastUtils.show(R.string.upload_server_fail_tips);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The base call is kept; the rest only logs the resulting hint.
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.d("," + "getUserVisibleHint:" + getUserVisibleHint());
    }

    /**
     * Re-syncs cached records when the app returns to the foreground, using the same two calls as
     * setUpData.
     */
    @Subscribe
    public void onBackToFont(String action) {
        if ("event_key_back_to_front".equals(action)) {
            CacheScheduleManager.INSTANCE.setLastUserid(UserInfoPref.getInstance().getuserId());
            CacheScheduleManager.INSTANCE.synchToServer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the saved tab in the bookmark strip for the record type only; the pager page is
        // not changed here.
        if (recordType == RECORD_TYPE_RECORD) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    currentRecordTab = UserInfoPref.getInstance().getRecordTab();
                    if (currentRecordTab >= 0) {
                        // Example: a saved tab of 3 with three bookmarks resets to 0.
                        if (classifyBookMarks.size() <= currentRecordTab) {
                            currentRecordTab = 0;
                        }
                        if (classifyList != null && classifyList.size() >= currentRecordTab) {
                            currentBookMark = bookMarkLayout.getBookMark(currentRecordTab);
                            bookMarkLayout.setCurrentBookMark(currentRecordTab);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void loadMyAppListSuccess(BaseResult<LittleProgramList> baseResult) {

    }

    @Override
    public void loadModifyLittleProgramTimeSuccess(BaseResult baseResult) {

    }

    /**
     * bookMarkLayout is checked because the skin can be applied before setUpView has run.
     */
    @Override
    public void updateSkin(Drawable drawable, boolean isNight) {
        super.updateSkin(drawable, isNight);
        if (bookMarkLayout != null)
            bookMarkLayout.applySkin();
    }

    public interface OnScrollToRightListener {
        void scrollToRight();
    }
}
