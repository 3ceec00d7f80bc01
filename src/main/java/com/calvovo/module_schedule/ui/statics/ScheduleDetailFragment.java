package com.calvovo.module_schedule.ui.statics;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.dros.nativepackage.callback.CommonBooleanCallBack;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.RepeatTaskDeleteWarningDialog;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.widght.MyLeftTextView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.DeleteBean;
import com.calvovo.module_schedule.bean.ScheduleStaticsBean;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.util.AccessUtil;
import com.calvovo.widget.toast.ToastUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class ScheduleDetailFragment extends BaseBottomSheetFragment {

    private RelativeLayout llTitle;
    private TextView closeIv;
    private TextView titleText;
    private SwipeRecyclerView rvRemind;
    private DayStaticsAdapter dayStaticsAdapter;
    /**
     * The day being shown, read from the "BASE_BEAN" argument; its getDay() string is parsed with
     * Long.parseLong as a yyyyMMdd number for each reload and for the title, so a non-numeric day
     * throws NumberFormatException.
     */
    private ScheduleStaticsBean.DayStatisticsBean dayStatisticsBean;
    private MyLeftTextView tvManager;
    private String classfiId;
    private String classfiname;
    private String importId;
    @Override
    protected int generateLayout() {
        return R.layout.fragment_schedule_detail;
    }

    @Override
    protected void setUpView(View view) {
        // Paired with the unregister in onDestroy; the subscriber methods below only receive
        // events while this registration holds.
        EventBus.getDefault().register(this);
        llTitle = view.findViewById(R.id.ll_title);
        closeIv = view.findViewById(R.id.close_iv);
        titleText = view.findViewById(R.id.title_text);
        rvRemind = view.findViewById(R.id.rv_remind);
        tvManager = view.findViewById(R.id.tv_manager);



    }

    /**
     * Builds the adapter and swipe menu; setListenner attaches click listeners to
     * dayStaticsAdapter, so it needs the instance created here.
     */
    @Override
    protected void setUpData(Bundle savedInstanceState) {

        // Starts with no data; getDayReport fills it through setNewData with either the day's
        // items or a single placeholder row.
        dayStaticsAdapter = new DayStaticsAdapter(null);
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // The list passes the row's position here; the type-1 empty row gets no menu.
                ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean item = dayStaticsAdapter.getItem(viewType);
                // Type 1 marks the placeholder row that getDayReport inserts when the day has no
                // items, so an empty day cannot be swiped into a delete.
                if (item != null && item.getType() == 1) return;
                // One red delete action, 90 dp wide and as tall as the row, placed on the right
                // side only.
                SwipeMenuItem delteItem = new SwipeMenuItem(getContext())
                        .setWidth(DpPxConvertUtil.dip2px(getContext(), 90))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setText(getString(R.string.matter_delete))
                        .setTextSize(15)
                        .setBackgroundColor(Color.parseColor("#FFFA4941"))
                        .setTextColor(Color.WHITE);
                rightMenu.addMenuItem(delteItem);
            }

            @Override
            public boolean shouldShowSwapMenu(int position) {
                // Not asked by the list; onCreateMenu leaves the type-1 empty row without a menu.
                return true;
            }

            @Override
            public int[] getMargins() {
                return null;
            }
        };
        // The swipe menu and its click listener are set before the adapter, and the creator reads
        // the adapter when it builds each row's menu.
        rvRemind.setSwipeMenuCreator(mSwipeMenuCreator);
        rvRemind.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                    // The menu closes before the delete starts, so the row is no longer open when
                    // the list is reloaded after a delete.
                    menuBridge.closeMenu();
                // Only positions inside the current data reach scheduleDelete; the placeholder row
                // never gets here because it has no menu.
                if (adapterPosition < dayStaticsAdapter.getData().size()) {
                    scheduleDelete(dayStaticsAdapter.getItem(adapterPosition));
                }
            }
        });



        rvRemind.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRemind.setAdapter(dayStaticsAdapter);

    }


    /**
     * Reads the arguments and starts the report request before the sheet is shown, so setArguments
     * must have been called with at least "BASE_BEAN"; getArguments() is used without a null
     * check.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        dayStatisticsBean = (ScheduleStaticsBean.DayStatisticsBean) getArguments().getSerializable("BASE_BEAN");
        if (getArguments().containsKey("extra_important")) {
            importId = getArguments().getString("extra_important");
        }

        // The classify name is read only together with the classify id, and both are forwarded
        // together to the add sheet.
        if (getArguments().containsKey("CLASSIFY_BEAN")) {
            classfiId = getArguments().getString("CLASSIFY_BEAN");
            classfiname = getArguments().getString("TODOCLASSFY_NAME");
        }

        if (dayStatisticsBean != null) {
            // The request is asynchronous; its callback fills the adapter and title views once the
            // response arrives.
            getDayReport(DateUtils.transformYYYYMMdd2Date(Long.parseLong(dayStatisticsBean.getDay())),classfiId,importId);
        }
        // The base show is called last, after the fields that later reloads read have been set.
        super.show(manager, tag);
    }


    /**
     * The time dialog opened most recently from a row; setCompleteTime's sync callbacks dismiss it
     * through this field after a successful save.
     */
    private IDialogDataApi takeTimeDialog;

    @Override
    protected void setListenner() {
        // Opens ScheduleAddFragment for the same day and filters. The day is passed under
        // "BASE_BEAN" as a DateTime here, not as the day bean this fragment receives.
        tvManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dayStatisticsBean != null) {
                    DateTime dateTime = DateUtils.transformYYYYMMdd2Date(Long.parseLong(dayStatisticsBean.getDay()));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BASE_BEAN",dateTime);
                    if (!TextUtils.isEmpty(importId)) {
                        bundle.putString("extra_important",importId);
                    }

                    // The classify name is added only when the id is non-empty, keeping the pair
                    // together the same way show() reads them.
                    if (!TextUtils.isEmpty(classfiId)) {
                        bundle.putString("CLASSIFY_BEAN",classfiId);
                        bundle.putString("TODOCLASSFY_NAME",classfiname);
                    }
                    ScheduleAddFragment scheduleAddFragment = new ScheduleAddFragment();
                    scheduleAddFragment.setArguments(bundle);
                    // Shown on the same fragment manager with this fragment's TAG; the sheet being
                    // added reloads this one only through the add refresh event handled in
                    // recieveCallback.
                    scheduleAddFragment.show(getFragmentManager() , TAG);
                }
            }
        });


        dayStaticsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the used-time view inside a row opens the time dialog; other child clicks
                // are ignored.
                if (view.getId() == R.id.tv_take_time) {
                    // The tapped row is captured as final, so the dialog callbacks save to this
                    // entry even if the list is replaced while the dialog is open.
                    final ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean object =dayStaticsAdapter.getItem(position);
                    takeTimeDialog = DialogFactory.obtainDialog(getContext(), DialogType.FILTER_TIME_DAY_HOUR_MIN_CLEAR_TIME);
                    takeTimeDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                        @Override
                        public void onConfirmClick(List<ParseData> data) {
                            // Only the first ParseData is read; its seconds value is sent as the
                            // completeTime.
                            if (data != null && data.get(0) != null) {
                                long second = data.get(0).getSecond();
                                setCompleteTime(object,second);
                            }
                        }

                        @Override
                        public void onCancel() {///清空
                            // Clearing the dialog sends 0 as the completeTime, the same request as
                            // a normal save.
                            setCompleteTime(object,0L);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    // Preselects the row's current used time, passed to AccessUtil as a string and
                    // converted to the day, hour and minute form.
                    takeTimeDialog.onShow(AccessUtil.accessDayWithHourAndMin(DialogType.FILTER_TIME_DAY_HOUR_MIN, String.valueOf(object.getUsedTime())));
                }
            }
        });


        dayStaticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean object =dayStaticsAdapter.getItem(position);
                if ("3".equals(object.getTodoType())) {
                    TodoHelperUtils.queryTodoById(StringUtils.parseLong(object.getId()), new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity entity) {
                            if (entity != null){
                                // A null entity opens nothing; lookup failures are only logged,
                                // with no message to the user.
                                JumpUtils.scheduleJump(getContext(), entity,"");
                            }
                        }

                        @Override
                        public void onFail(String errorInfo) {
                            LogUtil.Log.e(TAG,errorInfo);
                        }
                    });
                }else{
                    ScheduleHelperUtils.queryScheduleById(String.valueOf(object.getId()), object.getTodoTime(), new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity entity) {
                            if (entity != null){
                                JumpUtils.scheduleJump(getContext(), entity,"");
                            }
                        }

                        @Override
                        public void onFail(String errorInfo) {
                            LogUtil.Log.e(TAG,errorInfo);
                        }
                    });
                }


            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the sheet; EventBus unregistering happens later in
                // onDestroy.
                ScheduleDetailFragment.this.dismiss();
            }
        });
    }

    @Subscribe
    public void recieveCallback(String action) {
            // The delete, add and modify refresh strings reload the current day with the filters
            // saved in show(); other strings, including the completion-time refresh posted by
            // setCompleteTime, are ignored here.
            if ("event_key_static_delete_schedule_refresh".equals(action)
              || "event_key_static_add_schedule_refresh".equals(action)
              ||"event_key_static_delete_schedule_refresh".equals(action)
              || "event_key_static_modify_schedule_refresh".equals(action)) {
                if (dayStatisticsBean != null) {
                    getDayReport(DateUtils.transformYYYYMMdd2Date(Long.parseLong(dayStatisticsBean.getDay())),classfiId,importId);
                }
            }else if ("event_key_applet_sync_finish".equals(action)){
                if (dayStatisticsBean != null) {
                    getDayReport(DateUtils.transformYYYYMMdd2Date(Long.parseLong(dayStatisticsBean.getDay())),classfiId,importId);
                }
            }
    }

    @Subscribe
    public void recieveCallback(EventActionBean eventActionBean) {
        // Only this action key reloads the day; other EventActionBean events are ignored.
        if ("event_key_schedule_update".equals(eventActionBean.getAction_key())) {
            if (dayStatisticsBean != null) {
                getDayReport(DateUtils.transformYYYYMMdd2Date(Long.parseLong(dayStatisticsBean.getDay())),classfiId,importId);
            }
        }
    }

    /**
     * Posts startDay as yyyyMMdd, plus classifyId and importance only when they are non-empty. The
     * loading dialog is hidden in both onNext and onError. The list and title change only when the
     * response has data.
     */
    private void getDayReport(DateTime dateTime , String classfiId, String importanceId) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("startDay", dateTime.toString("yyyyMMdd"));
        if (!TextUtils.isEmpty(classfiId)) {
            map.put("classifyId", classfiId);
        }

        if (!TextUtils.isEmpty(importanceId)) {
            map.put("importance", importanceId);
        }


        HttpUtils.createRetrofit(getContext(), ScheduleAPIService.API.class)
                .getDayReport(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<ScheduleStaticsBean>>() {
                    @Override
                    public void onNext(BaseResult<ScheduleStaticsBean> bean) {
                        hideLoadingDialog();
                        // On failure the server message is shown and the current list and title
                        // stay as they were.
                        if (bean.isSuccessful()) {
                            ScheduleStaticsBean scheduleStaticsBean = bean.getData();
                            // A successful response with null data changes nothing apart from
                            // hiding the loading dialog.
                            if (scheduleStaticsBean != null) {
                                List<ScheduleStaticsBean.DayStatisticsBean> dayStatistics = scheduleStaticsBean.getDayStatistics();
                                if (dayStatistics != null && dayStatistics.size() > 0) {
                                    // Only the first day statistics entry is used, since the
                                    // request asks for a single startDay.
                                    List<ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean> dayStatisticItems = dayStatistics.get(0).getDayStatisticItems();
                                    if (dayStatisticItems != null && dayStatisticItems.size() > 0) {
                                        dayStaticsAdapter.setNewData(dayStatisticItems);

                                        // getUsettimes splits the total into day, hour and minute
                                        // strings; a part equal to "0" is skipped. For example,
                                        // {"0","2","30"} gives "2" plus the hour label and "30"
                                        // plus the minute label. If all three are "0" the suffix
                                        // is empty. If the array is null or its length is not 3,
                                        // the title is not updated at all.
                                        String[] usettimes = DayStaticViewFragment.getUsettimes(scheduleStaticsBean.getTotalUsedTime());
                                        if (usettimes != null && usettimes.length == 3) {
                                            StringBuilder stringBuilder = new StringBuilder();
                                            if (!"0".equals(usettimes[0])) {//天
                                                stringBuilder.append(usettimes[0]).append(getString(R.string.editRepetition_personalized_day));
                                            }

                                            if (!"0".equals(usettimes[1])) {//小时
                                                stringBuilder.append(usettimes[1]).append(getString(R.string.schedule_hour));
                                            }

                                            if (!"0".equals(usettimes[2])) {//分钟
                                                stringBuilder.append(usettimes[2]).append(getString(R.string.schedule_minute));
                                            }

                                            if (dayStatisticsBean != null) {
                                                DateTime dateTime = DateUtils.transformYYYYMMdd2Date(Long.parseLong(dayStatisticsBean.getDay()));
                                                // The year is shown only when the day is not in the
                                                // current year; otherwise the title uses month and
                                                // day only.
                                                if (dateTime.getYear() != DateTime.now().getYear()) {
                                                    titleText.setText(dateTime.toString("yyyy/MM/dd") + " " +stringBuilder.toString());
                                                }else {
                                                    titleText.setText(dateTime.toString("MM/dd") + " " + stringBuilder.toString());
                                                }
                                            }else {
                                                // With no day bean the title holds the total used
                                                // time alone, with no date.
                                                titleText.setText(stringBuilder.toString());
                                            }
                                        }
                                    } else {
                                        // An empty item list is replaced by one type 1 placeholder
                                        // row, which gets no swipe menu, and the title shows the
                                        // date without a total.
                                        ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean dayStatisticItemsBean = new ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean();
                                        dayStatisticItemsBean.setType(1);
                                        List<ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean> beans = new ArrayList<>();
                                        beans.add(dayStatisticItemsBean);
                                        dayStaticsAdapter.setNewData(beans);
                                        if (dayStatisticsBean != null) {
                                            DateTime dateTime = DateUtils.transformYYYYMMdd2Date(Long.parseLong(dayStatisticsBean.getDay()));
                                            if (dateTime.getYear() != DateTime.now().getYear()) {
                                                titleText.setText(dateTime.toString("yyyy/MM/dd"));
                                            }else {
                                                titleText.setText(dateTime.toString("MM/dd"));
                                            }
                                        }
                                    }
                                } else {
                                    // The same placeholder row and date-only title are used when
                                    // the response has no day statistics at all.
                                    ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean dayStatisticItemsBean = new ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean();
                                    dayStatisticItemsBean.setType(1);
                                    List<ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean> beans = new ArrayList<>();
                                    beans.add(dayStatisticItemsBean);
                                    dayStaticsAdapter.setNewData(beans);
                                    if (dayStatisticsBean != null) {
                                        DateTime dateTime = DateUtils.transformYYYYMMdd2Date(Long.parseLong(dayStatisticsBean.getDay()));
                                        if (dateTime.getYear() != DateTime.now().getYear()) {
                                            titleText.setText(dateTime.toString("yyyy/MM/dd"));
                                        }else {
                                            titleText.setText(dateTime.toString("MM/dd"));
                                        }

                                    }
                                }
                            }
                        } else {
                            ToastUtils.showCenter(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(error.getMessage());
                    }
                });
    }

    private void setCompleteTime(final ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean object , long completeTime) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("completeTime", completeTime);
        map.put("id",object.getId());
        map.put("todoTime",object.getTodoTime());

        ("3".equals(object.getTodoType())
                ? HttpUtils.createRetrofit(getContext(), ScheduleAPIService.API.class).checklistSetCompleteTime(GsonUtils.createJsonRequestBody(map))//todo
                : HttpUtils.createRetrofit(getContext(), ScheduleAPIService.API.class).setCompleteTime(GsonUtils.createJsonRequestBody(map)))//日程
                .subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult bean) {
                hideLoadingDialog();
                // After a successful save the local store is synced first. Only in the sync
                // callback, whatever its boolean result, is the dialog dismissed, the refresh
                // string posted and the day reloaded.
                if (bean.isSuccessful()) {
                    if ("3".equals(object.getTodoType())) {//todo
                        SyncHelperUtils.syncTodo(new CommonBooleanCallBack() {
                            @Override
                            public void callBack(boolean b) {
                                takeTimeDialog.onDismiss();
                                // This string notifies other screens; recieveCallback here does
                                // not handle it, so the reload just below is what updates this
                                // list.
                                EventBus.getDefault().post("event_key_complete_time_refresh");
                                //刷新
                                if (dayStatisticsBean != null) {
                                    DateTime dateTime = DateUtils.transformYYYYMMdd2Date(Long.parseLong(dayStatisticsBean.getDay()));
                                    getDayReport(dateTime,classfiId,importId);
                                }
                            }
                        });
                    }else {//日程

                        SyncHelperUtils.syncSchedule(new CommonBooleanCallBack() {
                            @Override
                            public void callBack(boolean b) {
                                takeTimeDialog.onDismiss();
                                EventBus.getDefault().post("event_key_complete_time_refresh");
                                //刷新
                                if (dayStatisticsBean != null) {
                                    DateTime dateTime = DateUtils.transformYYYYMMdd2Date(Long.parseLong(dayStatisticsBean.getDay()));
                                    getDayReport(dateTime,classfiId,importId);
                                }
                            }
                        });
                    }

               }else {
                    // On a failed save the server message is shown, and the time dialog stays open
                    // because only the success path dismisses it.
                    ToastUtils.showCenter(bean.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {
                hideLoadingDialog();
                ToastUtils.showCenter(error.getMessage());
            }
        });


    }


    private void scheduleDelete(final ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean object) {
        final List<DeleteBean> deleteBeans = new ArrayList<>();
        if ("3".equals(object.getTodoType())) {//进来的是Todo
            DeleteBean deleteBean = new DeleteBean();
            deleteBean.setId(object.getId());
            deleteBeans.add(deleteBean);

            Map<String, Object> map = new HashMap<>();
            map.put("deleteInfos", deleteBeans);
            showLoadingDialog();

            HttpUtils.createRetrofit(getContext(), ScheduleAPIService.API.class)
                    .checklistDelete(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {

                @Override
                public void onNext(BaseResult bean) {
                    hideLoadingDialog();
                    if (bean.isSuccessful()) {
                        // This fragment also receives this event, so the list reloads through
                        // recieveCallback.
                        EventBus.getDefault().post("event_key_static_delete_schedule_refresh");
                    } else {
                        ToastUtils.showCenter(bean.getMsg());
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable error) {
                    hideLoadingDialog();
                    ToastUtils.showCenter(error.getMessage());
                }
            });

        } else {//进来的是日程
            if ("1".equals(object.getTodoType())) {//单次事件
                DeleteBean deleteBean = new DeleteBean();
                deleteBean.setId(object.getId());
                List<String> todotList = new ArrayList<>();
                todotList.add(String.valueOf(object.getTodoTime()));
                deleteBean.setTodoTimes(todotList);
                deleteBeans.add(deleteBean);

                Map<String, Object> map = new HashMap<>();
                map.put("deleteInfos", deleteBeans);

                showLoadingDialog();
                HttpUtils.createRetrofit(getContext(), ScheduleAPIService.API.class)
                        .planDelete(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {

                    @Override
                    public void onNext(BaseResult bean) {
                        hideLoadingDialog();
                        if (bean.isSuccessful()) {
                            EventBus.getDefault().post("event_key_static_delete_schedule_refresh");
                        } else {
                            ToastUtils.showCenter(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(error.getMessage());
                    }
                });
            }else {
                final RepeatTaskDeleteWarningDialog.RepeatTaskDeleteWarningBuilder builder = new RepeatTaskDeleteWarningDialog.RepeatTaskDeleteWarningBuilder(getContext());
                builder.setMenuItemOnClickListener(new RepeatTaskDeleteWarningDialog.MenuItemOnClickListener() {
                    @Override
                    public void onDeleteCurrent() {
                        DeleteBean deleteBean = new DeleteBean();
                        deleteBean.setId(object.getId());
                        List<String> todotList = new ArrayList<>();
                        todotList.add(String.valueOf(object.getTodoTime()));
                        deleteBean.setTodoTimes(todotList);
                        // deleteBeans is the list created at the start of scheduleDelete and is
                        // shared by the three choices; each choice adds its own bean before
                        // sending.
                        deleteBeans.add(deleteBean);
                        showLoadingDialog();
                        Map<String, Object> map = new HashMap<>();
                        map.put("deleteInfos", deleteBeans);
                        HttpUtils.createRetrofit(getContext(), ScheduleAPIService.API.class)
                                .planDelete(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {

                            @Override
                            public void onNext(BaseResult bean) {
                                hideLoadingDialog();
                                if (bean.isSuccessful()) {
                                    EventBus.getDefault().post("event_key_static_delete_schedule_refresh");
                                } else {
                                    ToastUtils.showCenter(bean.getMsg());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable error) {
                                hideLoadingDialog();
                                ToastUtils.showCenter(error.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onDeleteToadyAfter() {
                        showLoadingDialog();
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", object.getId());
                        map.put("endDateTime", DateUtils.transformDate2YYYYMMddHHmm(DateUtils.transformYYYYMMddHHmm2Date(object.getTodoTime()).withTimeAtStartOfDay().plusMillis(-1)));
                        HttpUtils.createRetrofit(getContext(), ScheduleAPIService.API.class)
                                .delTodayAndAfterRepeat(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {

                            @Override
                            public void onNext(BaseResult bean) {
                                hideLoadingDialog();
                                if (bean.isSuccessful()) {
                                    EventBus.getDefault().post("event_key_static_delete_schedule_refresh");
                                } else {
                                    ToastUtils.showCenter(bean.getMsg());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable error) {
                                hideLoadingDialog();
                                ToastUtils.showCenter(error.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onDeleteAll() {
                        DeleteBean deleteBean = new DeleteBean();
                        deleteBean.setId(object.getId());
                        deleteBeans.add(deleteBean);
                        showLoadingDialog();
                        Map<String, Object> map = new HashMap<>();
                        map.put("deleteInfos", deleteBeans);
                        HttpUtils.createRetrofit(getContext(), ScheduleAPIService.API.class)
                                .planDelete(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {

                            @Override
                            public void onNext(BaseResult bean) {
                                hideLoadingDialog();
                                if (bean.isSuccessful()) {
                                    EventBus.getDefault().post("event_key_static_delete_schedule_refresh");
                                } else {
                                    ToastUtils.showCenter(bean.getMsg());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable error) {
                                hideLoadingDialog();
                                ToastUtils.showCenter(error.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                builder.createDialog().show();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops the refresh events from calling getDayReport
        // once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
