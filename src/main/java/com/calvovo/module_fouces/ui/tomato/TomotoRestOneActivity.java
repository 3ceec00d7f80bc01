package com.calvovo.module_fouces.ui.tomato;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.impl.ScheduleImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.TomotoSet;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.FoucesClockCacheUtil;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.PushBean;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.ui.FoucesFinishNewActivity;
import com.calvovo.module_fouces.ui.countdown.FocusCountDownActivity;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.ui.bottompopupmenu.BottomMenuFactory;
import com.calvovo.ui.bottompopupmenu.BottomMenuType;
import com.calvovo.ui.bottompopupmenu.base.BaseMenuListener;
import com.calvovo.ui.bottompopupmenu.base.BottomMenuApi;
import com.calvovo.ui.bottompopupmenu.bean.BottomPopupMenuData;
import com.calvovo.widget.toast.ToastUtils;
import com.calvovo.widget.view.WaggleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * ARouter opens this screen by this path, and the generated injector fills focusServiceProvider.
 */
@Route(path = "/focus/tomoto_finish_one")
public class TomotoRestOneActivity extends BaseTitleActivity {

    private TextView tvCount;
    private TextView tvRest;
    private TextView tvJump;
    /**
     * Focus record from the FOUCES_FINISH_DATA extra; sendStatic overwrites some fields with
     * server values, and every outgoing screen receives it.
     */
    private FoucesFinish foucesFinish;
    private TextView tvFinish;
    /**
     * Alarm payload from the alarm_clock extra, forwarded unchanged to the rest screen when
     * present.
     */
    private PushBean pushBean;
    private TextView tvNum;
    private ScheduleEntity scheduleEntity;
    /**
     * Tomato settings from FOUCES_TOMOTO; setFinish adds time only when this is non-null, and it
     * is forwarded to the rest screen even when null.
     */
    private TomotoSet tomotoSet;
    /**
     * Set by ARouter.inject in setUpDatas; the upload error path in sendStatic depends on it.
     */
    @Autowired
    IFocusServiceProvider focusServiceProvider;
    /**
     * Background image view that receives the skin drawable in updateSkin.
     */
    private WaggleImageView mQcImgBg;
    private String mTitleString;
    /**
     * Container hosting the bottom menu; made visible when the menu opens and hidden again in the
     * menu's onDismiss.
     */
    private BottomMenuFactory editMoreMenuFactory;
    /**
     * Obtained once in setUpViews and reused each time the finish button opens the menu.
     */
    private BottomMenuApi<BottomPopupMenuData> bottommMenu;

    @Override
    protected int generateLayout() {
        return R.layout.activity_tomoto_rest_one;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display on while this screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpDatas() {
        // Injection runs here, before any click can reach sendStatic and its use of
        // focusServiceProvider.
        ARouter.getInstance().inject(this);
        // Every extra is optional; a missing key leaves its field null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("title")) {
                mTitleString = bundle.getString("title");
            }
            if (bundle.containsKey("alarm_clock")) {
                pushBean = bundle.getParcelable("alarm_clock");
            }
            if (bundle.containsKey("FOUCES_TOMOTO")) {
                tomotoSet = (TomotoSet) bundle.getSerializable("FOUCES_TOMOTO");
            }
            if (bundle.containsKey("schedule_bean")) {
                scheduleEntity = (ScheduleEntity) bundle.getSerializable("schedule_bean");
            }

            // Writes to tvNum and tvCount, so the views bound in setUpViews must already exist.
            if (bundle.containsKey("FOUCES_FINISH_DATA")) {
                foucesFinish = (FoucesFinish) bundle.getSerializable("FOUCES_FINISH_DATA");
                if (foucesFinish != null) {
                    // When getAgin() returns an object, its useTime is added to the parsed
                    // focusNum, e.g. focusNum "3" with useTime 2 shows 5 in both views.
                    if (foucesFinish.getAgin() != null) {
                        tvNum.setText((StringUtils.parseInt(foucesFinish.getFocusNum()) + foucesFinish.getAgin().getUseTime()) + "");
                        //如果是重新计数
                        tvCount.setText(getString(R.string.focus_done_tomato, StringUtils.parseInt(foucesFinish.getFocusNum()) + foucesFinish.getAgin().getUseTime()));
                    } else {
                        // Otherwise tvNum shows focusNum as the raw string while tvCount formats
                        // the parsed number.
                        tvNum.setText(foucesFinish.getFocusNum());
                        tvCount.setText(getString(R.string.focus_done_tomato, StringUtils.parseInt(foucesFinish.getFocusNum())));
                    }


                }
            }
        }

    }

    @Override
    protected void setListenner() {
        // The TomotoFoucesActivity target in this intent is never started; setResult only hands
        // the record back to whoever started this screen for a result.
        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TomotoFoucesActivity.class);
                intent.putExtra("FOUCES_FINISH_DATA", foucesFinish);
                setResult(RESULT_OK, intent);
                context.finish();
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In strict mode the menu never opens and the user only sees a toast.
                if (UserInfoPref.getInstance().isFocusStrictOpen()){
                    ToastUtils.show(getResources().getString(R.string.focus_strict_cancel));
                }else {
                    editMoreMenuFactory.setVisibility(View.VISIBLE);
                    // Items come from FocusCountDownActivity.getMenu(), so positions 0 and 1 in
                    // the switch below must match that list's order.
                    bottommMenu.setListData(FocusCountDownActivity.getMenu());
                    bottommMenu.show();
                    bottommMenu.setListener(new BaseMenuListener() {
                        @Override
                        public void onItemClick(View rootView, int position, BottomPopupMenuData itemData) {
                            bottommMenu.onDismiss();
                            switch (position) {
                                // Giving up clears the cached clock and posts the finish event
                                // string without uploading anything.
                                case 0://放弃本次计时
                                    CommonDialog dialog = new CommonDialog(context);
                                    dialog.show();
                                    dialog.setTitle(getResources().getString(R.string.focus_focusing_giveUp_hint)).settvContentVisbility(View.GONE);
                                    dialog.setConfirm(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            FoucesClockCacheUtil.clearCache();
                                            EventBus.getDefault().post("EVENT_KEY_FOCUES_FINISH_TOMOTO");
                                            context.finish();
                                        }
                                    });
                                    break;
                                case 1://完成本次计时
                                    // An endTime of 0 means none was recorded, so the current time
                                    // is stamped in the yyyyMMddHHmm form produced by DateUtils.
                                    if (foucesFinish.getEndTime() == 0) {
                                        foucesFinish.setEndTime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
                                    }
                                    // useTime is multiplied by 60 before it is added to the
                                    // schedule's completeTime, e.g. 25 becomes 1500.
                                    setFinish(foucesFinish.getUseTime() * 60L);
                                    // isEnd true and jumpRest false, so after the upload next
                                    // opens the finish page.
                                    sendStatic(true, false);
                                    break;
                            }
                        }

                        @Override
                        public void onDismiss(ImageView accessIv) {
                            // Hides the host container whenever the menu closes, including after
                            // an item click.
                            editMoreMenuFactory.setVisibility(View.GONE);
                        }
                    });
                }

            }
        });

        tvRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing when no finish record was passed in.
                if (foucesFinish != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FOUCES_FINISH_DATA", foucesFinish);
                    if (pushBean != null) {
                        bundle.putParcelable("alarm_clock", pushBean);
                    }
                    if (scheduleEntity != null) {
                        bundle.putSerializable("schedule_bean", scheduleEntity);
                    }
                    //存储休息数据
                    bundle.putSerializable("FOUCES_TOMOTO", tomotoSet);
                    if (!TextUtils.isEmpty(mTitleString)) {
                        bundle.putString("title", mTitleString);
                    }
                    // The rest screen gets the same extras this screen received, then the rest
                    // event is posted and this screen closes.
                    startActivity(TomotoRestActivity.class, bundle);
                    EventActionBean eventActionBean = new EventActionBean("event_key_focus_rest");
                    eventActionBean.getAction_data().put("event_key_focus_rest", true);
                    EventBus.getDefault().post(eventActionBean);
                    context.finish();
                }
            }
        });
    }

    // Back press is ignored on this screen
    @Override
    public void onBackPressed() {

    }

    @Override
    protected String getAppId() {
        return "43";
    }

    /**
     * Uploads the focus record; on failure it is stored locally instead.
     *
     * @param isEnd    whether to open the finish page afterwards
     * @param jumpRest whether to open the rest page afterwards
     */
    private void sendStatic(final boolean isEnd, final boolean jumpRest) {

        // Clearing the cache first means it is gone even when the upload fails. The request
        // endpoint is chosen in order: focusAginAdd when the record already has a positive id,
        // addMultiFocusRecord when repeatId is nonzero, otherwise focusAdd.
        showLoadingDialog();
        FoucesClockCacheUtil.clearCache();
        (foucesFinish != null && foucesFinish.getId() > 0
                ? HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(),
                FoucesAPIService.API.class)
                .focusAginAdd(GsonUtils.createJsonRequestBody(foucesFinish))
                : foucesFinish.getRepeatId() != 0
                ? HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(),
                FoucesAPIService.API.class).addMultiFocusRecord(foucesFinish)
                : HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(),
                FoucesAPIService.API.class)
                .focusAdd(GsonUtils.createJsonRequestBody(foucesFinish)))
                .subscribe(new BaseSubscriber<BaseResult<FoucesFinish>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                long id = focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 1);
                if (id != 0) {
                    foucesFinish.setLocalId(id);
                }
                next(foucesFinish, isEnd, jumpRest);
            }

            @Override
            public void onNext(BaseResult<FoucesFinish> result) {
                hideLoadingDialog();
                // Only id, useTime, startTime and focusNum are copied from the server model; an
                // unsuccessful result shows its message and leaves the screen open.
                if (result.isSuccessful()) {
                    FoucesFinish model = result.getData();
                    if (model != null) {
                        if (foucesFinish != null) {
                            foucesFinish.setId(model.getId());
                            foucesFinish.setUseTime(model.getUseTime());
                            foucesFinish.setStartTime(model.getStartTime());
                            foucesFinish.setFocusNum(model.getFocusNum());
                        }
                    }
                    next(foucesFinish, isEnd, jumpRest);
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        });
    }

    /**
     * isEnd takes priority over jumpRest, and with both false the method does nothing.
     */
    private void next(FoucesFinish foucesFinish, boolean isEnd, boolean jumpRest) {
        if (isEnd) {
            // The finish event is posted before FoucesFinishNewActivity starts, so listeners see
            // it while this screen is still open.
            EventBus.getDefault().post("EVENT_KEY_FOCUES_FINISH_TOMOTO");
            Bundle bundle = new Bundle();
            bundle.putSerializable("FOUCES_FINISH_DATA", foucesFinish);
            startActivity(FoucesFinishNewActivity.class, bundle);
            context.finish();
        } else if (jumpRest) {
            // Builds the same extras as the rest button, so both paths reach TomotoRestActivity
            // with identical data.
            Bundle bundle = new Bundle();
            bundle.putSerializable("FOUCES_FINISH_DATA", foucesFinish);
            if (pushBean != null) {
                bundle.putParcelable("alarm_clock", pushBean);
            }
            if (scheduleEntity != null) {
                bundle.putSerializable("schedule_bean", scheduleEntity);
            }
            if (!TextUtils.isEmpty(mTitleString)) {
                bundle.putString("title", mTitleString);
            }
            bundle.putSerializable("FOUCES_TOMOTO", tomotoSet);
            startActivity(TomotoRestActivity.class, bundle);
            context.finish();
        }
    }


    /**
     * Binds the views that setUpDatas fills and the click handlers use.
     */
    @Override
    protected void setUpViews() {
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvRest = (TextView) findViewById(R.id.tv_rest);
        tvJump = (TextView) findViewById(R.id.tv_jump);
        tvFinish = (TextView) findViewById(R.id.tv_finish);
        tvNum = (TextView) findViewById(R.id.tv_to_Num);
        mQcImgBg = (WaggleImageView) findViewById(R.id.qc_img_bg);

        //底部菜单
        editMoreMenuFactory = (BottomMenuFactory) findViewById(R.id.edit_more_menu_factory);
        // The null check keeps the menu obtained only once, in the COMMON_FOUCES_NO_CLOSE style.
        if (bottommMenu == null) {
            bottommMenu = editMoreMenuFactory.obtain(BottomMenuType.COMMON_FOUCES_NO_CLOSE);
        }
    }

    @Override
    protected ResBean getDefaultResId() {
        // Drawable used as the background when no other skin applies.
        return new ResBean(R.drawable.zdy_app_wallpaper_02, ResBean.ResType.DRAWABLE_RES);
    }

    @Override
    protected void updateSkin(Drawable drawable, boolean isDefaultSkin) {
        // The skin drawable replaces the background image.
        mQcImgBg.setImageDrawable(drawable);
    }

    /**
     * Adds limitTime to the linked item's completeTime and saves it, taking one of three paths. A
     * finishstate of 1 saves directly. A master task is rechecked through checkSchedule first. Any
     * other item is signed through a dialog service and marked finished. Without a scheduleEntity
     * nothing happens. Saves run asynchronously; success posts event_key_refresh_fouces_finish and
     * failures are ignored.
     */
    public void setFinish(final long limitTime) {
        if (scheduleEntity != null) {
            if (scheduleEntity.getFinishstate() == 1) {
                if (tomotoSet != null) {
                    // e.g. limitTime 1500 on a completeTime of 3000 gives 4500.
                    scheduleEntity.setCompleteTime(limitTime + scheduleEntity.getCompleteTime());
                }
                if (!"t".equals(scheduleEntity.getTodosubtype())) {
                    ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) scheduleEntity, new CommonCallBack() {

                        @Override
                        public void onSuccess() {
                            EventActionBean actionBean = new EventActionBean("event_key_refresh_fouces_finish");
                            actionBean.setAction_data("schedule_bean", scheduleEntity);
                            EventBus.getDefault().post(actionBean);
                        }

                        @Override
                        public void onFail(String errorMsg) {

                        }
                    });

                } else {
                    //更新todo逻辑
                    TodoHelperUtils.updateTodoCompleteTime((TodoEntity) scheduleEntity, new CommonCallBack() {
                        @Override
                        public void onSuccess() {
                            EventActionBean actionBean = new EventActionBean("event_key_refresh_fouces_finish");
                            actionBean.setAction_data("schedule_bean", scheduleEntity);
                            EventBus.getDefault().post(actionBean);
                        }

                        @Override
                        public void onFail(String errorMsg) {

                        }
                    });

                }
            } else {
                if (scheduleEntity.isMasterTask()) {
                    // The entity returned by the check replaces scheduleEntity before the time is
                    // added, so the save works on fresh data.
                    scheduleEntity.getOperate().checkSchedule(new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity entity) {
                            scheduleEntity = entity;
                            if (tomotoSet != null) {
                                scheduleEntity.setCompleteTime(limitTime + scheduleEntity.getCompleteTime());
                            }
                            if (!"t".equals(scheduleEntity.getTodosubtype())) {
                                ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) scheduleEntity, new CommonCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        EventActionBean actionBean = new EventActionBean("event_key_refresh_fouces_finish");
                                        actionBean.setAction_data("schedule_bean", scheduleEntity);
                                        EventBus.getDefault().post(actionBean);
                                    }

                                    @Override
                                    public void onFail(String errorMsg) {

                                    }
                                });

                            } else {
                                //更新todo逻辑
                                TodoHelperUtils.updateTodoCompleteTime((TodoEntity) scheduleEntity, new CommonCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        EventActionBean actionBean = new EventActionBean("event_key_refresh_fouces_finish");
                                        actionBean.setAction_data("schedule_bean", scheduleEntity);
                                        EventBus.getDefault().post(actionBean);
                                    }

                                    @Override
                                    public void onFail(String errorMsg) {

                                    }
                                });

                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {

                        }
                    });

                } else {
                    // The sign service is found by route path and cast to ScheduleImpl.SignImpl;
                    // the cast fails if another type is registered there.
                    ScheduleImpl.SignImpl impl = (ScheduleImpl.SignImpl) ARouter.getInstance().build("/schedule/sign_entity_with_dialog").navigation();
                    impl.signEntity(context, scheduleEntity, new CheckScheduleImpl() {
                        @Override
                        public void refresh(int result, ScheduleEntity scheduleDetailEntity) {
                            // Marks the item finished locally whatever result the sign returned,
                            // before adding time and saving.
                            scheduleEntity.setFinishstate(1);
                            if (tomotoSet != null) {
                                scheduleEntity.setCompleteTime(limitTime + scheduleEntity.getCompleteTime());
                            }
                            if (!"t".equals(scheduleEntity.getTodosubtype())) {
                                ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) scheduleEntity, new CommonCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // After a sign, success reloads the item through
                                        // refreshSchedyle instead of posting the stale entity.
                                        refreshSchedyle(result, scheduleEntity);
                                    }

                                    @Override
                                    public void onFail(String errorMsg) {

                                    }
                                });

                            } else {
                                //更新todo逻辑
                                TodoHelperUtils.updateTodoCompleteTime((TodoEntity) scheduleEntity, new CommonCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        refreshSchedyle(result, scheduleEntity);
                                    }

                                    @Override
                                    public void onFail(String errorMsg) {

                                    }
                                });

                            }
                        }
                    });
                }

            }

        }
    }

    private void refreshSchedyle(int result, ScheduleEntity scheduleDetailEntity) {
        if (!TextUtils.isEmpty(scheduleDetailEntity.getTodotype()) && !"t".equals(scheduleEntity.getTodosubtype())) {
            ScheduleHelperUtils.queryScheduleById(scheduleDetailEntity.getFromId(), scheduleDetailEntity.getTodotime(), new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity entity) {
                    scheduleEntity = entity;
                    // A home refresh string is posted first, then the finish refresh event
                    // carrying the reloaded entity.
                    EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                    EventActionBean actionBean = new EventActionBean("event_key_refresh_fouces_finish");
                    actionBean.setAction_data("schedule_bean", scheduleEntity);
                    EventBus.getDefault().post(actionBean);

                }

                @Override
                public void onFail(String errorMsg) {

                }
            });
        } else if (!TextUtils.isEmpty(scheduleDetailEntity.getTodotype()) && "t".equals(scheduleDetailEntity.getTodosubtype())) {
            TodoHelperUtils.queryTodoById(StringUtils.parseLong(scheduleDetailEntity.getFromId()), new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity entity) {
                    scheduleEntity = entity;
                    EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                    EventActionBean actionBean = new EventActionBean("event_key_refresh_fouces_finish");
                    actionBean.setAction_data("schedule_bean", scheduleEntity);
                    EventBus.getDefault().post(actionBean);
                }

                @Override
                public void onFail(String errorMsg) {
                }
            });
        }

    }


    /**
     * @description 判断属于一个主任务的子任务是否都已完成
     */
    public boolean isAllChildIsFinish(ScheduleEntity scheduleEntity) {
        // A null or empty son list counts as not finished and returns false.
        List<ScheduleEntity> sonlist = scheduleEntity.getSonlist();
        if (sonlist == null || sonlist.size() == 0) {
            return false;
        }
        boolean isFinish = true;
        for (ScheduleEntity thisSchedule : sonlist) {
            // The loop does not stop at the first match, and any finishstate other than 0 counts
            // as finished, e.g. states [1,1] give true and [1,0] give false.
            if (thisSchedule.getFinishstate() == 0) {
                isFinish = false;
            }
        }
        return isFinish;
    }

}
