/*
 * Shows one calendar year of countdown entries as a card list and lets the user switch years,
 * share a screenshot, open an entry, and delete entries by long-press dragging them. setUpView
 * finds the views, and setUpData registers with EventBus and asks CountdownPresenter for the
 * current year's range. The presenter results come back through loadCountdownSuccess,
 * loadNextOrPreYearSuccess and the delete callbacks. The displayed range lives in mStartTime and
 * mEndTime, and most events and edits reload that whole range. The unfiltered last result is
 * cached so the show-completed toggle can re-filter locally. A pull-down header lists
 * little-program items fed by LittleProgramService, and onDestroy undoes both registrations.
 */
package com.calvovo.module_year.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.adapter.CommonExtendHeaderViewAdapter;
import com.calvovo.lib_qccommon.adapter.TabFragmentAdapter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.impl.LittleProgramService;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.ui.share.SharePreviewActivity;
import com.calvovo.lib_qccommon.utils.ARouterUtils;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.OnRecyclerItemClickListener;
import com.calvovo.lib_qccommon.utils.ShotUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.CommonShareDialog;
import com.calvovo.lib_qccommon.widget.ScheduleItemTouchDrag;
import com.calvovo.lib_qccommon.widget.cardrecyclerview.CardStackFactory;
import com.calvovo.lib_qccommon.widget.cardrecyclerview.countdown.CountDownApi;
import com.calvovo.lib_qccommon.widget.cardrecyclerview.countdown.CountDownHolder;
import com.calvovo.lib_qccommon.widget.cardrecyclerview.countdown.CountDownListener;
import com.calvovo.lib_qccommon.widget.commonheader.CommonHeader;
import com.calvovo.lib_qccommon.widget.commonheader.CommonHeaderPopupWindow;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_qccommon.widget.dialog.RepeatTaskDeleteWarningDialog;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendHeaderView;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendListHeader;
import com.calvovo.lib_qccommon.widget.pullextends.PullExtendLayoutForRecyclerView;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.mvp.BaseMvpFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.module_schedule.widght.AddScheduleTodoLayout;
import com.calvovo.module_year.presenter.CountdownContract;
import com.calvovo.module_year.presenter.CountdownPresenter;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Registered with ARouter under this path, so other modules can obtain the fragment by route
 * string instead of by class.
 */
@Route(path = "/schedule/year_main")
public class YearScheduleFragment extends BaseMvpFragment<CountdownPresenter> implements CountdownContract.ICountdownView, TabFragmentAdapter.RefreshImpl {

    /**
     * Half-width of the year picker, which lists currentYear-5 through currentYear+5, 11 entries
     * in all. Index 5 is therefore always the current year, which the today button and the
     * picker's first display both rely on.
     */
    private static final int MAX_LOAD_YEAR = 5;
    /**
     * First instant of the displayed year, Jan 1 at 00:00. Every reload passes it and mEndTime to
     * the presenter, so the two must always be changed together.
     */
    private DateTime mStartTime;
    private DateTime mEndTime;
    /**
     * The next and previous range fields are reset to the same values as mStartTime and mEndTime
     * wherever the year changes in this fragment.
     */
    private DateTime mNextStartTime;
    private DateTime mNextEndTime;
    private DateTime mPreStartTime;
    private DateTime mPreEndTime;
    private CardStackFactory mCsvFactory;
    private CountDownApi<ScheduleModel> countDownApi;
    CommonShareDialog mCommonShareDialog;
    private CommonHeader mCommonHeader;
    private DragParentFrameLayout mQcDragParent;
    private ImageView mQcImgToday;
    private ScheduleItemTouchDrag homeItemTouchDrag;
    private IDialogObjectApi mChooseYearDialog;
    private IListBean<IDialogBaseBean<String>> mIListBean;
    private View countdown_guide;
    /**
     * Static, so once the guide's close button is pressed the flag stays set for the rest of the
     * process, including for new instances of this fragment.
     */
    public static boolean closeGuide = false;
    /**
     * Holds the fromId of the last tapped entry, written before that entry is routed.
     */
    private String mCacheId;
    private int mCacheIndex;
    /**
     * Unfiltered copy of the last full-year result, completed entries included, or null when the
     * last load was empty. The show-completed toggle re-renders from it without asking the
     * presenter.
     */
    private List<ScheduleEntity> mCacheScheduleEntityList;
    private AddScheduleTodoLayout addView;
    private ExtendListHeader extendHeader;
    private PullExtendLayoutForRecyclerView pullExtendLayoutForRecyclerView;
    private ExtendHeaderView.ExtendHeaderViewAdapter mExtendHeaderViewAdapter;
    private ExtendHeaderView programRecycleView;

    /**
     * Backing list for the pull-down header's adapter. The LittleProgramService callbacks clear
     * and refill it in place and never replace the reference.
     */
    List<MyApplicationItemBean> myApplicationItemBeans = new ArrayList<>();


    @Override
    protected int generateLayout() {
        return R.layout.fragment_countdown;
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    protected void setUpView(View view) {
        SkinCacheLogicUtil.getCacheTheme();
        // Must run before the recycler is handed to pullExtendLayoutForRecyclerView below, because
        // initPullView is what assigns that field.
        initPullView(view);
        mCommonHeader = view.findViewById(R.id.qc_header);
        mCsvFactory = view.findViewById(R.id.qc_csv_factory);
        // The factory view supplies the list API, and the cast fixes its item type to
        // ScheduleModel. Every getItem and add call in this fragment depends on that type.
        countDownApi = (CountDownApi<ScheduleModel>) mCsvFactory.obtain();
        pullExtendLayoutForRecyclerView.setRecyclerView(countDownApi.getRecyclerView());
        mCommonHeader.setDateTime(115, DateTime.now());
        mQcDragParent = (DragParentFrameLayout) findView(R.id.qc_drag_parent);
        mQcImgToday = view.findViewById(R.id.qc_img_today);
        countdown_guide = view.findViewById(R.id.main_countdown_guide);
        countdown_guide.setVisibility(View.GONE);
        // Giving the guide overlay a click listener makes it clickable, so taps on it are consumed
        // instead of reaching the list underneath.
        countdown_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Closing the guide hides the overlay and records the choice in the static closeGuide
        // flag.
        view.findViewById(R.id.year_guide_view_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeGuide = true;
                countdown_guide.setVisibility(View.GONE);
            }
        });
        homeItemTouchDrag = new ScheduleItemTouchDrag();
        // The tracker is looked up through ARouter by path and may come back null, so each use is
        // guarded.
        TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (provider != null) {
            provider.updateTracherInfo("countdown_view");
        }
        addView = view.findViewById(R.id.add_schedule);
        addView.setAddImageRes(R.drawable.matter_icon_add4);
    }


    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. The two onEvent overloads receive String
        // posts and EventActionBean posts respectively.
        EventBus.getDefault().register(this);
        DateTime first = DateTime.now().withMonthOfYear(1).withDayOfMonth(1).withTimeAtStartOfDay();//初始化当前时间1月一号
        mStartTime = first;
        mNextStartTime = first;
        mPreStartTime = first;
        // Example: start at Jan 1 00:00 of year Y. plusYears(1) gives Jan 1 of Y+1, minusDays(1)
        // gives Dec 31 of Y, and the time is then pushed to 23:59:59, so the range covers the
        // whole year inclusive.
        DateTime endTime = mStartTime.plusYears(1).minusDays(1).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59);
        mEndTime = endTime;
        mNextEndTime = endTime;
        mPreEndTime = endTime;
        needRefreshPosition = true;
        // Both bounds are formatted as year-month-day-hour-minute strings. loadCountdownSuccess is
        // the view callback that renders a full-year result.
        presenter.loadCountdownDay(DateUtils.transformDate2YYYYMMddHHmm(mStartTime), DateUtils.transformDate2YYYYMMddHHmm(mEndTime));
        AppWidgetUtils.refreshAppWidgetCountDown();
    }


    @Override
    protected void setListenner() {
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转创建界面
                Fragment fragment2 = ARouterUtils.getFragment("/importantday/countdown_add");
                // The add screen is fetched by route path and shown only when it is a
                // DialogFragment; any other result is silently ignored.
                if (fragment2 instanceof DialogFragment){
                    DialogFragment addDialog = (DialogFragment) fragment2;
                    addDialog.show(getFragmentManager(),"countdown");
                }
            }
        });
        mCommonHeader.setOnButtonClickListener(new CommonHeaderPopupWindow.OnButtonClickListener() {
            @Override
            public void onButtonClick(String buttonType) {
                // Only the "share" button type is handled; any other button type does nothing.
                if (buttonType.equals("share")) {
                    // Captures the date header and the whole recycler into one bitmap tagged with
                    // this view's app id. The bitmap is saved to the share preview path before
                    // SharePreviewActivity is started with the same id.
                    Bitmap headerBitmap = ShotUtils.shotRecyclerView(mCommonHeader.getDateView(),
                            countDownApi.getRecyclerView(), "9998", 0);
                    ImageUtils.save(headerBitmap, Constant.getSharePreviewPath(context), Bitmap.CompressFormat.PNG, 50);
                    Bundle bundle = new Bundle();
                    bundle.putString("app_id",  getAppId());
                    startActivity(SharePreviewActivity.class, bundle);
                }
            }
        });
        mCommonHeader.setOnDateZoneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the year picker first clears the header's red dot.
                mCommonHeader.setRedPointState(false);
                showChooseYearDialog();
            }
        });
        mCommonHeader.setOnChangeSwitchClick(new CommonHeader.OnChangeSwitchClick() {
            @Override
            public void onChangeSwitchClick(int lastSelect) {
                // The tab is not switched here. The last selected index is only posted on EventBus
                // under EVENT_MAIN_CHANGE_TAB.
                EventActionBean eventActionBean = new EventActionBean();
                eventActionBean.setAction_key("EVENT_MAIN_CHANGE_TAB");
                eventActionBean.setAction_data("type", Integer.valueOf(lastSelect));
                EventBus.getDefault().post(eventActionBean);
            }
        });
        countDownApi.setListener(new CountDownListener() {
            @Override
            public void onItemClick(int position, ScheduleModel item) {
                // Routing uses the entry's default entity, and its fromId is kept in mCacheId
                // before any branch runs.
                ScheduleEntity scheduleEntity = item.getDefaultEntity();
                mCacheId = scheduleEntity.getFromId();
                // Special types 4 and 12 are flagged to open their detail view before the generic
                // jump below.
                if (scheduleEntity.getSpecialtype().equals("4") || scheduleEntity.getSpecialtype().equals("12")) {
                    scheduleEntity.setToDetail(true);
                }
                // Type 58 entries bypass JumpUtils. With a non-empty sonlist they open the
                // multi-target page, otherwise the single-target page, both keyed by fromId.
                if ("58".equalsIgnoreCase(scheduleEntity.getSpecialtype())) {
                    if (scheduleEntity.getSonlist() != null && scheduleEntity.getSonlist().size() > 0) {
                        ARouter.getInstance().build("/newtarget/multi_target").withString("BASE_BEAN", scheduleEntity.getFromId()).navigation();
                    } else {
                        ARouter.getInstance().build("/newtarget/single_target").withString("BASE_BEAN", scheduleEntity.getFromId()).navigation();
                    }
                    return;
                }
                // All other types go through JumpUtils with the my_year source tag. Type 0
                // additionally reports an edit_view tracker event.
                JumpUtils.scheduleJump(getContext(), scheduleEntity, "my_year");
                if ("0".equals(scheduleEntity.getSpecialtype())) {
                    TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                    if (provider != null) {
                        provider.updateTracherInfo("edit_view", "countdown");
                    }
                }
            }

            @Override
            public void onItemLongClick(int position, View itemView, ScheduleModel item) {

            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void scroll2Top() {

            }

            @Override
            public void scroll2Bottom() {

            }

        });
        // Long press is read from this item-touch listener; CountDownListener.onItemLongClick is
        // left empty. The adapter position may map to no item, so a null item stops the drag from
        // starting.
        countDownApi.getRecyclerView().addOnItemTouchListener(
                new OnRecyclerItemClickListener(countDownApi.getRecyclerView()) {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder vh) {
                    }

                    @Override
                    public void onLongClick(RecyclerView.ViewHolder vh) {
                        ScheduleModel item = countDownApi.getItem(vh.getAdapterPosition());
                        if (item == null) {
                            return;
                        }
                        // Starts dragging the pressed entry's default entity. The outcome comes
                        // back through the OnItemMoveListener set below, where only onDelete acts.
                        homeItemTouchDrag.startDrag(vh, mQcDragParent, addView, countDownApi.getRecyclerView(), item.getDefaultEntity(), null, getContext());
                    }
                });

        homeItemTouchDrag.setOnItemMoveListener(new ScheduleItemTouchDrag.OnItemMoveListener() {
            @Override
            public void onMoveEnd(int groupPos, int childPos, ScheduleEntity toSchedule, int admitTab) {

            }

            @Override
            public boolean onMovePre(int groupPos, int childPos, ScheduleEntity dragSchedule) {
                return false;
            }

            // Branches are tested in order: type 2 (repeating) first, then system-calendar
            // entries, then any special type other than "0", and plain entries last. An entry
            // matching several conditions takes the first branch it matches.
            @Override
            public void onDelete(int groupPos, int childPos, ScheduleEntity mDragSchedule, View view) {
                if (mDragSchedule == null) {
                    return;
                }
                // Repeating entries get a three-way choice: delete this occurrence, delete this
                // and later occurrences, or delete the whole series. Cancel does nothing.
                if(mDragSchedule.getType() == 2){
                    new RepeatTaskDeleteWarningDialog.RepeatTaskDeleteWarningBuilder(context)
                            .setMenuItemOnClickListener(new RepeatTaskDeleteWarningDialog.MenuItemOnClickListener() {
                                @Override
                                public void onDeleteCurrent() {
                                    // Deletes only this occurrence, passing the group position
                                    // along with the entity.
                                    presenter.deleteScheduleOnDay(groupPos, mDragSchedule);
                                }
                                @Override
                                public void onDeleteToadyAfter() {
                                    // Deleting this and later occurrences first fetches the repeat
                                    // rule by fromId parsed to long. A null rule does nothing.
                                    // After a successful delete the whole year range is reloaded
                                    // rather than a single card being removed.
                                    ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(mDragSchedule.getFromId()), new RepeatCallBack() {
                                        @Override
                                        public void onSuccess(RepeatEntity repeatEntity) {
                                            if (repeatEntity != null) {
                                                ScheduleHelperUtils.deleteAfterRepeat(repeatEntity, new OperateCallBack() {
                                                    @Override
                                                    public void onSuccess(ScheduleEntity scheduleEntity) {
                                                        presenter.loadCountdownDay(DateUtils.transformDate2YYYYMMddHHmm(mStartTime), DateUtils.transformDate2YYYYMMddHHmm(mEndTime));
                                                    }
                                                    @Override
                                                    public void onFail(String reason) {
                                                        ToastUtils.show(reason);
                                                    }
                                                });
                                            }
                                        }
                                        @Override
                                        public void onFail(String reason) {
                                            ToastUtils.show(reason);
                                        }
                                    });

                                }
                                @Override
                                public void onDeleteAll() {
                                    // Deletes the whole series by fromId, again passing the group
                                    // position.
                                    presenter.deleteAllRepeatSchedule(groupPos, mDragSchedule.getFromId());
                                }
                                @Override
                                public void onCancel() {
                                }
                            })
                            .createDialog()
                            .show();
                } else if (mDragSchedule.isSystem()) {
                    // System-calendar entries are not deleted one by one. Confirming turns off
                    // system calendar sync in UserInfoPref and posts two string events announcing
                    // the change.
                    CommonDialog commonDialog = new CommonDialog(context);
                    commonDialog.show();
                    commonDialog.setTitle(getString(R.string.android_turnOffSystemCalendar)).settvContentVisbility(View.GONE)
                            .setConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UserInfoPref.getInstance().putIsSyncSystemCalendar(false);
                            EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                            EventBus.getDefault().post("EVENT_KEY_CALENDER_SYSTEM_STATUS");
                        }
                    });
                }
                else if (!"0".equals(mDragSchedule.getSpecialtype())) {
                    // Other special types are little-program entries. The dialog title is that
                    // program's close notice, and confirming starts a status request for the YEAR
                    // view.
                    CommonDialog commonDialog = new CommonDialog(context);
                    commonDialog.show();
                    commonDialog.setTitle(ScheduleUtils.getLittleProgramCloseNotice(mDragSchedule, 4)).settvContentVisbility(View.GONE)
                            .setConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The loading dialog is hidden on both the error path and the result
                            // path. Only a successful result reloads the year; otherwise the
                            // returned message is shown as a toast.
                            showLoadingDialog();
                            ScheduleUtils.displayLittleProgramStatus(context, "YEAR", mDragSchedule.getFromId(), mDragSchedule.getSpecialtype(), new BaseSubscriber<BaseResult>() {
                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable ex) {
                                    hideLoadingDialog();
                                    ToastUtils.show(ex.getMessage());
                                }

                                @Override
                                public void onNext(BaseResult baseResult) {
                                    hideLoadingDialog();
                                    if (baseResult.isSuccessful()) {
                                        presenter.loadCountdownDay(DateUtils.transformDate2YYYYMMddHHmm(mStartTime), DateUtils.transformDate2YYYYMMddHHmm(mEndTime));
                                    } else {
                                        ToastUtils.show(baseResult.getMsg());
                                    }
                                }
                            });


                        }
                    });

                } else {
                    // Plain entries (special type "0", not repeating, not system) are deleted
                    // directly. deleteScheduleSuccess then removes the card and reloads.
                    presenter.deleteSchedule(groupPos, mDragSchedule);
                }
            }
        });
        mQcImgToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps back to the current year. All six range fields are reset together, the
                // picker index returns to MAX_LOAD_YEAR (the current year's entry), and the button
                // hides itself.
                DateTime now = DateTime.now();
                mStartTime = mPreStartTime = mNextStartTime = now.withMonthOfYear(1).withDayOfMonth(1).withTimeAtStartOfDay();
                mEndTime = mPreEndTime = mNextEndTime = mStartTime.plusYears(1).minusDays(1).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59);
                // mIListBean stays null until the year picker has been opened at least once.
                if (mIListBean != null) {
                    mIListBean.setCurIndex(MAX_LOAD_YEAR);
                }
                mCommonHeader.setDateTime(115, now);
                presenter.loadCountdownDay(DateUtils.transformDate2YYYYMMddHHmm(mStartTime), DateUtils.transformDate2YYYYMMddHHmm(mEndTime));
                view.setVisibility(View.GONE);

            }
        });

        mCommonHeader.setOnShowOrHideCompleteClickListener(new CommonHeader.OnShowOrHideCompleteClickListener() {
            @Override
            public void onShowOrHideCompleteClick(boolean isShowComplete) {
                // Toggling show-completed re-renders from the cached unfiltered list with no
                // presenter call. loadCountdownSuccess copies its argument before caching, so
                // passing the cache in replaces it with an equal copy. A null cache just clears
                // the cards.
                needRefreshPosition = true;
                // 走本地刷新
                loadCountdownSuccess(mCacheScheduleEntityList);
            }
        });

    }




    @Override
    public CountdownPresenter initPresenter() {
        return new CountdownPresenter(this);
    }

    /**
     * Renders a full-year result. The cards are cleared first so an empty result leaves none
     * behind, and the raw list is cached. Entries are then split by date against today, and
     * completed ones are appended only when the show-completed preference is on.
     */
    @Override
    public void loadCountdownSuccess(List<ScheduleEntity> countDownEntityList) {
        AppWidgetUtils.refreshAppWidgetCountDown();
        countDownApi.deleteAll();
        if (countDownEntityList == null || countDownEntityList.size() <= 0) {
            mCacheScheduleEntityList = null;
            return;
        }
        mCacheScheduleEntityList = new ArrayList<>(countDownEntityList);
        // 根据“是否显示已完成”最终展示的数据
        boolean showComplete = UserInfoPref.getInstance().getShowCompleteInYearView();
        List<ScheduleEntity> uncompleteDataList = new ArrayList<>();
        List<ScheduleEntity> completeDataList = new ArrayList<>();
        // 跟今天比较
        DateTime now = DateTime.now().withTimeAtStartOfDay();
        for (ScheduleEntity dataBean : countDownEntityList) {
            DateTime date = DateUtils.transformYYYYMMddHHmm2Date(dataBean.getTodotime()).withTimeAtStartOfDay();
            // Both dates are truncated to midnight, so time of day never counts. Example: an entry
            // due yesterday at 18:00 gives -1 and counts as completed; one due today at 08:00
            // gives 0 and stays uncompleted even after that hour.
            int daysBetween = Days.daysBetween(now, date).getDays();
            if (daysBetween < 0) {
                completeDataList.add(dataBean);
            } else {
                uncompleteDataList.add(dataBean);
            }
        }
        // Upcoming entries ascend by day, nearest first. Collections.sort is stable, so entries on
        // the same day keep their incoming order.
        Collections.sort(uncompleteDataList, new Comparator<ScheduleEntity>() {
            @Override
            public int compare(ScheduleEntity o1, ScheduleEntity o2) {
                DateTime o1DateTime = DateUtils.transformYYYYMMddHHmm2Date(o1.getTodotime()).withTimeAtStartOfDay();
                DateTime o2DateTime = DateUtils.transformYYYYMMddHHmm2Date(o2.getTodotime()).withTimeAtStartOfDay();
                return o1DateTime.compareTo(o2DateTime);
            }
        });
        // Past entries descend, most recent first. Example: with today as day 10 and entries on
        // days 12, 11, 8 and 5, the display order is 11, 12, 8, 5.
        Collections.sort(completeDataList, new Comparator<ScheduleEntity>() {
            @Override
            public int compare(ScheduleEntity o1, ScheduleEntity o2) {
                DateTime o1DateTime = DateUtils.transformYYYYMMddHHmm2Date(o1.getTodotime()).withTimeAtStartOfDay();
                DateTime o2DateTime = DateUtils.transformYYYYMMddHHmm2Date(o2.getTodotime()).withTimeAtStartOfDay();
                return o2DateTime.compareTo(o1DateTime);
            }
        });
        // Uncompleted entries always come first; completed ones are only appended after them.
        List<ScheduleEntity> countDownList = new ArrayList<>(uncompleteDataList);
        if (showComplete) {
            countDownList.addAll(completeDataList);
        }
        // getScheduleModels wraps the entries as display models. A null or empty result adds
        // nothing, so the list stays cleared.
        List<ScheduleModel> scheduleModelList = ScheduleModel.getScheduleModels(countDownList, false, true, null);
        if (scheduleModelList == null || scheduleModelList.size() <= 0) {
            return;
        }
        // The models are handed over in a fresh ArrayList.
        countDownApi.add(new ArrayList<>(scheduleModelList));
    }

    /**
     * Set to true for adds, filter changes, year changes and the completed toggle, and to false
     * for edits and deletes.
     */
    private boolean needRefreshPosition = true;

    /**
     * Merges an adjacent year's entries into the cache, at the end when isAfter is true and at the
     * front otherwise, then re-renders. An empty incoming list changes nothing, not even the
     * cards.
     */
    @Override
    public void loadNextOrPreYearSuccess(List<ScheduleEntity> countDownEntityList, boolean isAfter) {
        AppWidgetUtils.refreshAppWidgetCountDown();
        if (countDownEntityList == null || countDownEntityList.size() <= 0) {
            return;
        }
        if (mCacheScheduleEntityList == null || mCacheScheduleEntityList.size() <= 0) {
            // When the cache is empty, the incoming list itself becomes the cache, so later merges
            // add into that same list object.
            mCacheScheduleEntityList = countDownEntityList;
        } else {
            if (isAfter) {
                mCacheScheduleEntityList.addAll(countDownEntityList);
            } else {
                mCacheScheduleEntityList.addAll(0, countDownEntityList);
            }
        }
        // 根据“是否显示已完成”最终展示的数据
        List<ScheduleEntity> mCacheScheduleEntityListCopy = new ArrayList<>(mCacheScheduleEntityList);
        boolean showComplete = UserInfoPref.getInstance().getShowCompleteInYearView();
        DateTime now = DateTime.now().withTimeAtStartOfDay();
        // Filtering works on a copy, so the cache keeps completed entries for the show-completed
        // toggle.
        Iterator<ScheduleEntity> iterator = mCacheScheduleEntityListCopy.iterator();
        while (iterator.hasNext()) {
            ScheduleEntity next = iterator.next();
            DateTime date = DateUtils.transformYYYYMMddHHmm2Date(next.getTodotime()).withTimeAtStartOfDay();
            int daysBetween = Days.daysBetween(now, date).getDays();
            // Past entries (daysBetween below 0) are dropped only when show-completed is off.
            // Unlike loadCountdownSuccess, nothing is re-sorted or regrouped, so the merged order
            // is kept as is.
            if (!showComplete) {
                if (daysBetween < 0) {
                    iterator.remove();
                }
            }
        }
        List<ScheduleModel> scheduleModelList = ScheduleModel.getScheduleModels(mCacheScheduleEntityListCopy, false, true, null);
        List<ScheduleModel> scheduleModelListCopy = new ArrayList<>(scheduleModelList);
        // Old cards are cleared only when there is something to show. If every entry is filtered
        // out, the previous cards remain on screen.
        if (scheduleModelListCopy.size() <= 0) {
            return;
        }
        countDownApi.deleteAll();
        countDownApi.add(scheduleModelListCopy);
    }

    /**
     * Removes the card at the group position, then reloads the whole current year from the
     * presenter and refreshes the countdown widget.
     */
    @Override
    public void deleteScheduleSuccess(int groupId) {
        countDownApi.delete(groupId);
        presenter.loadCountdownDay(DateUtils.transformDate2YYYYMMddHHmm(mStartTime), DateUtils.transformDate2YYYYMMddHHmm(mEndTime));
        AppWidgetUtils.refreshAppWidgetCountDown();
    }

    /**
     * Unlike deleteScheduleSuccess, this only drops the card locally and refreshes the widget,
     * with no reload.
     */
    @Override
    public void deleteCountdownSuccess(int groupId) {
        AppWidgetUtils.refreshAppWidgetCountDown();
        countDownApi.delete(groupId);
    }


    /**
     * String events: login success hides a visible guide. Classify change, sync finish, login
     * success and filter change reload the year. A pull-type change collapses the pull header and
     * reapplies the stored pull preference.
     */
    @Subscribe
    public void onEvent(String object) {
        if (object != null) {
            // Login success is matched case-insensitively for hiding the guide, but exactly for
            // the reload below.
            if ("event_key_login_success".equalsIgnoreCase(object.toString()) && countdown_guide.getVisibility() == View.VISIBLE) {
                countdown_guide.setVisibility(View.GONE);
            }
            if ("EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equals(object.toString())  // 分类变更通知
                    || object.equals("event_key_sync_finish") // 同步完成通知
                    || object.equals("event_key_login_success")) { // 登录成功通知

                presenter.loadCountdownDay(DateUtils.transformDate2YYYYMMddHHmm(mStartTime), DateUtils.transformDate2YYYYMMddHHmm(mEndTime));

            } else if ("EVENT_KEY_ADD_COUNT_DOWN".equals(object.toString())) {
                // Add and edit/delete notices only set the flag here; they trigger no reload in
                // this handler.
                needRefreshPosition = true;
            } else if ("EVENT_KEY_EDIT_COUNT_DOWN".equals(object.toString()) || "EVENT_KEY_DELETE_COUNT_DOWN".equals(object.toString())) {
                needRefreshPosition = false;
            } else if ("EVENT_KEY_REFRESH_FILTER".equalsIgnoreCase(object.toString())) {
                needRefreshPosition = true;
                presenter.loadCountdownDay(DateUtils.transformDate2YYYYMMddHHmm(mStartTime), DateUtils.transformDate2YYYYMMddHHmm(mEndTime));
            } else if("EVENT_KEY_PULL_TYPE_UPDATE".equals(object.toString())){
                if (pullExtendLayoutForRecyclerView != null) {
                    // The header is collapsed before pull-down is enabled or disabled from the
                    // stored preference.
                    pullExtendLayoutForRecyclerView.hideHeaderLayout();
                    pullExtendLayoutForRecyclerView.setCanPullDown(UserInfoPref.getInstance().getIsApplicationShowTypePullSelected());
                }
            }

        }
    }

    /**
     * EventActionBean events are dispatched on action_key. A null bean or the exit-app key returns
     * at once.
     */
    @Subscribe
    public void onEvent(EventActionBean eventActionBean) {

        if (eventActionBean == null) {
            return;
        }
        if ("com.calvovo.smarttool.exitapp".equals(eventActionBean.getAction_key())) {
            return;
        }
        if ("event_key_todo_update".equals(eventActionBean.getAction_key()) || "event_key_schedule_update".equals(eventActionBean.getAction_key())
                || "add_dateschedule".equals(eventActionBean.getAction_key()) || "refresh_schedule".equals(eventActionBean.getAction_key())
                || "EVENT_KEY_REPEATE_DETAI_SIGN_SUUCESS".equals(eventActionBean.getAction_key()) || "add_todo".equals(eventActionBean.getAction_key())) {

            presenter.loadCountdownDay(DateUtils.transformDate2YYYYMMddHHmm(mStartTime), DateUtils.transformDate2YYYYMMddHHmm(mEndTime));

        } else if ("EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equals(eventActionBean.getAction_key()) // 分类更新
                || "EVENT_KEY_REFRESH_CLASSIFY_SORT_UPDATE".equals(eventActionBean.getAction_key()) // 分类排序更新
                || "event_key_todo_recycle__update".equals(eventActionBean.getAction_key())) { // 待办回收站更新

            presenter.loadCountdownDay(DateUtils.transformDate2YYYYMMddHHmm(mStartTime), DateUtils.transformDate2YYYYMMddHHmm(mEndTime));
        } else if ("LIFE_DAY_REFRESH".equals(eventActionBean.getAction_key())) {
            // LIFE_DAY_REFRESH reloads after a 300 ms delay posted on mUiHandler instead of
            // reloading immediately.
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.loadCountdownDay(DateUtils.transformDate2YYYYMMddHHmm(mStartTime), DateUtils.transformDate2YYYYMMddHHmm(mEndTime));
                }
            }, 300);

        } else if ("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(eventActionBean.getAction_key())) {
            // Skin updates are keyed by app id. Only one naming this fragment's id re-applies the
            // dynamic skin, and a key that is not a String is ignored.
            Object key = eventActionBean.getAction_data().get("KEY_SKIN_KEY");
            if(key instanceof String &&  ((String)key).equals(getAppId())) {
                setDynamicSkin();
            }
        }
    }

    /**
     * Undoes the registrations made in initPullView and setUpData. Without them the fragment would
     * stay registered with LittleProgramService and with the EventBus default instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LittleProgramService.getInstance(getContext()).unRegisterDataSetChangeListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Linear search by fromId that returns the first matching index, or -1 when nothing matches or
     * the list is empty. getFromId is dereferenced, so each entry needs a non-null fromId.
     */
    private int getPositionById(List<ScheduleEntity> datas, String id) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getFromId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The picker is built once and then reused. Later calls only show it again with mIListBean,
     * whose current index tracks the selected year.
     */
    private void showChooseYearDialog() {
        if (mChooseYearDialog == null) {
            mChooseYearDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_SINGLE_PICKER);
            mChooseYearDialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                @Override
                public void onConfirmClick(IDialogBaseBean<String> value) {
                    mChooseYearDialog.onDismiss();
                    // Picker keys are year strings, so the key parses back to the year. Example:
                    // with current year Y, picking Y-2 sets the index to -2+5 = 3, its position in
                    // the Y-5..Y+5 list.
                    int year = Integer.valueOf(value.getKey());
                    mIListBean.setCurIndex(year - DateTime.now().getYear() + MAX_LOAD_YEAR);
                    mCommonHeader.setDateTime(115, DateTime.now().withYear(year));
                    // mStartTime is always Jan 1 at midnight, so withYear keeps that day and only
                    // swaps the year. The end is rebuilt from it the same way as in setUpData.
                    mStartTime = mPreStartTime = mNextStartTime = mStartTime.withYear(year).withTimeAtStartOfDay();
                    mEndTime = mPreEndTime = mNextEndTime = mStartTime.plusYears(1).minusDays(1).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59);
                    needRefreshPosition = true;
                    presenter.loadCountdownDay(DateUtils.transformDate2YYYYMMddHHmm(mStartTime), DateUtils.transformDate2YYYYMMddHHmm(mEndTime));

                    // The today button is shown only while a year other than the current one is
                    // selected.
                    if(year == DateTime.now().getYear()) {
                        mQcImgToday.setVisibility(View.GONE);
                    } else {
                        mQcImgToday.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onCancelClick() {
                }
            });
            int currentYear = DateTime.now().getYear();
            mIListBean = new IListBean<>();
            List<IDialogBaseBean<String>> list = new ArrayList<>();
            // Builds 2*MAX_LOAD_YEAR+1 = 11 year entries, oldest first, each keyed by its year as
            // a string.
            for (int i = currentYear - MAX_LOAD_YEAR; i <= currentYear + MAX_LOAD_YEAR; i++) {
                IDialogBaseBean<String> iDialogBaseBean = new IDialogBaseBean<>();
                iDialogBaseBean.setKey(String.valueOf(i));
                list.add(iDialogBaseBean);
            }
            mIListBean.setListData(list);
            mIListBean.setCurIndex(MAX_LOAD_YEAR);
            mChooseYearDialog.setTitle(getString(R.string.focusSidebar_statistics_chooseYear));
        }
        mChooseYearDialog.onShow(mIListBean);
    }

    /**
     * Default background drawable handed to the base fragment.
     */
    @Override
    protected ResBean getDefaultResId() {
        return new ResBean(R.drawable.shape_e8ebf1, ResBean.ResType.DRAWABLE_RES);
    }

    /**
     * Pushes the white/dark choice to the header, the pull-down adapter and the card holder when
     * each is of the expected type. It then swaps the add and today icons: the default theme
     * restores bundled resources, while a custom theme loads bitmaps by their theme resource name.
     */
    @Override
    protected void updateSkin(Drawable drawable, boolean isWhite, Float alpha) {
        if (mCommonHeader != null) {
            mCommonHeader.setWhite(isWhite);
        }
        if (mExtendHeaderViewAdapter instanceof CommonExtendHeaderViewAdapter) {
            ((CommonExtendHeaderViewAdapter) mExtendHeaderViewAdapter).setIsWhite(isWhite);
        }
        if (countDownApi instanceof CountDownHolder) {
            ((CountDownHolder) countDownApi).updateSkin(drawable, isWhite, alpha);
        }
        SkinThemeBean skinTheme = SkinCacheLogicUtil.getCacheTheme();
        if (skinTheme.isDefault) {
            mQcImgToday.setImageResource(R.drawable.common__btn_today);
            addView.resetRes();
        } else {
            addView.setAddImage(skinTheme.getRealBitmapByType(context, skinTheme.getResNameByType(context, "theme_icon_add.png"), 4.0F));
            mQcImgToday.setImageBitmap(skinTheme.getRealBitmapByType(context, skinTheme.getResNameByType(context, SkinThemeBean.NAME_THEME_TODAY), 4.0F));
        }
        // Top padding clears the status bar. Bottom padding is the default bottom bar height, or
        // the custom theme's own tab bar height.
        if (view != null) { 
                view.setPadding(0, QCStatusBarHelper.getStatusbarHeight(context), 0, skinTheme.isDefault ? getResources().getDimensionPixelSize(R.dimen.home_bottom_bar_height) : skinTheme.getTabBarHeight(context));
        }
        SkinDynamicUtil.applyDynamicSkin(this);
    }

    /**
     * Fixed app id for this view. It tags the share screenshot and the share preview, and filters
     * skin update events.
     */
    @Override
    protected String getAppId() {
        return "9998";
    }

    /**
     * Wires up the pull-down header. Its recycler gets an adapter over myApplicationItemBeans, and
     * pull-down is enabled from the stored preference. LittleProgramService both pushes later
     * changes and delivers an initial load; each callback clears and refills the same list, then
     * notifies the adapter.
     */
    private void initPullView(View rootView) {
        pullExtendLayoutForRecyclerView = rootView.findViewById(R.id.ly_pull);
        extendHeader = rootView.findViewById(R.id.extend_header);
        programRecycleView = extendHeader.getRecyclerView();
        mExtendHeaderViewAdapter =new CommonExtendHeaderViewAdapter(myApplicationItemBeans);
        programRecycleView.setExtendHeaderViewAdapter(mExtendHeaderViewAdapter);

        pullExtendLayoutForRecyclerView.setCanPullDown(UserInfoPref.getInstance().getIsApplicationShowTypePullSelected());
        LittleProgramService.getInstance(getContext())
                .registerDataSetChangeListener(this, new LittleProgramService.OnDataSetChangeListener() {
                    @Override
                    public void onDataSetChange(List<MyApplicationItemBean> list) {
                        myApplicationItemBeans.clear();
                        myApplicationItemBeans.addAll(list);
                        mExtendHeaderViewAdapter.notifyDataSetChange();
                    }
                }).loadData(new LittleProgramService.LittleProgramServiceCallback() {
                    @Override
                    public void onResult(List<MyApplicationItemBean> list) {
                        myApplicationItemBeans.clear();
                        myApplicationItemBeans.addAll(list);
                        mExtendHeaderViewAdapter.notifyDataSetChange();
                    }
                });
    }

}
