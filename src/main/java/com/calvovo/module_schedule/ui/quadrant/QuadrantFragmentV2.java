/*
 * Shows the user's schedule items split into four importance quadrants and keeps them in step with
 * stored data, selection mode and drag gestures. setUpData and getModels build one QuadrantModel
 * per importance id, store that list as the quadrant view's tag, and load the groups through
 * queryTodoUnitDataByImportant; the adapter from createQuadrantAdapter then binds each quadrant
 * with a collapsed list or, for the expanded one, a big list. In the big list, dragging reorders
 * items through ScheduleHelperUtils.dragSort; in a collapsed list, dragging moves an item to
 * another quadrant and saves its new importance. In edit mode, clicks and select-all fill two
 * parallel selection lists and post selection-status events. Pull-to-refresh and many EventBus
 * events funnel into eventUpdate, which reloads and filters the data.
 */
package com.calvovo.module_schedule.ui.quadrant;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.OperateJsonCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.bean.CacheScheduleUploadEvent;
import com.calvovo.lib_qccommon.bean.NativeSynEvent;
import com.calvovo.lib_qccommon.impl.AddViewController;
import com.calvovo.lib_qccommon.impl.RecordAddClickController;
import com.calvovo.lib_qccommon.impl.RecordEditStateController;
import com.calvovo.lib_qccommon.manager.CacheScheduleManager;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.SouceSubscriber;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.lib_qccommon.widget.dialog.RepeatTaskDeleteWarningDialog;
import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BasePermissionFragment;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.module_record.impl.IBatchEditSelectCallback;
import com.calvovo.module_record.utils.RecordUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.quadrant.QuadrantModel;
import com.calvovo.module_schedule.bean.quadrant.QuadrantScheduleEntity;
import com.calvovo.module_schedule.ui.main.IPullDownListener;
import com.calvovo.module_schedule.ui.main.RecordMainFragment;
import com.calvovo.module_schedule.ui.main.RecordPageChangeEvent;
import com.calvovo.module_schedule.ui.quadrant.popup.QuadrantPopupBean;
import com.calvovo.module_schedule.utils.DataSourceUtils;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.module_schedule.utils.WeekUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 四象限
 */
public class QuadrantFragmentV2 extends BasePermissionFragment implements IPullDownListener, RecordAddClickController, RecordEditStateController, IBatchEditSelectCallback {

    /**
     * Finished by eventUpdate when its query stream completes, so every reload, not only a pull,
     * ends the refresh animation.
     */
    protected SmartRefreshLayout refreshLayout; //下拉刷新布局
    private View rootView;
    /**
     * Read from the "Tracker" argument in setUpData and passed on unchanged as "Tracker" when
     * onRecordClick opens the add-schedule page.
     */
    private String trackerFrom;
    /**
     * Held by the fragment, not by one quadrant, so a tap on any big-list header of item type 2
     * flips the same flag for all of them.
     */
    private boolean mIsShowFinish = true;
    /**
     * Passed to TempQuadrantView.startDrag as the parent layout for every drag, from both the big
     * and the collapsed lists.
     */
    private RelativeLayout rlDragParent;

    /**
     * Set only by editStateChange. While true, item clicks toggle selection instead of opening an
     * item, and a tap on a quadrant or its collapse button does nothing; adapters read it through
     * setEdit each time a quadrant is bound.
     */
    private boolean isEdit = false;
    /**
     * Parallel to cacheSelectRecordFunBeans: the entry at index i in each describes the same item.
     * Every add and remove below touches both lists at the same index, and every clear empties
     * both, which keeps the indexes lined up.
     */
    private final List<ScheduleEntity> cacheSelectSchedules = new ArrayList<>();
    private final List<RecordFunBean> cacheSelectRecordFunBeans = new ArrayList<>();
    /**
     * The first list bound becomes current; after that it is whichever list was last touched,
     * opened or closed. Each change posts a RecordPageChangeEvent, and getCurrentRecyclerView
     * hands the value out.
     */
    private RecyclerView mCurrentRecycleView = null;
    /**
     * Cap on how many items one selection may hold; the big-list click path and the
     * expanded-quadrant select-all path both stop adding at this count and show the matching
     * toast.
     */
    private static int MAX_SELECT_ALL_COUNT = 200;

    @Override
    protected int generateLayout() {
        return R.layout.activity_quadrant_v2;
    }

    /**
     * Runs before setUpData, which reads rootView through getCurQuadrantView, so the fields set
     * here must exist before any data is loaded.
     */
    @Override
    protected void setUpView(View rootView) {
        this.rootView = rootView;
        rlDragParent = rootView.findViewById(R.id.rlDragParent);
        TempQuadrantView quadrantView = rootView.findViewById(R.id.quadrant_view);
        // A 2 dp margin, converted to pixels for this device, between the quadrant cells.
        quadrantView.setHorizontalMargin(DpPxConvertUtil.dip2px(getContext(), 2));
        refreshLayout = rootView.findViewById(R.id.layout_refresh);
        // The current user id is stored before each upload so the cache manager syncs under that
        // user; onBackToFont repeats the same pair of calls.
        CacheScheduleManager.INSTANCE.setLastUserid(UserInfoPref.getInstance().getuserId());
        CacheScheduleManager.INSTANCE.synchToServer();
    }

    /**
     * Default thread mode, so the reload starts on the thread that posted the upload event.
     */
    @Subscribe
    public void onCacheScheduleUploadEvent(CacheScheduleUploadEvent event) {
        refreshData();
    }

    /**
     * Subscribed to every String event, like callback below; EventBus delivers a posted String to
     * both methods, and only this exact action triggers the cache upload here.
     */
    @Subscribe
    public void onBackToFont(String action) {
        if ("event_key_back_to_front".equals(action)) {
            CacheScheduleManager.INSTANCE.setLastUserid(UserInfoPref.getInstance().getuserId());
            CacheScheduleManager.INSTANCE.synchToServer();
        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Registered before the first query so no refresh event is lost while data loads;
        // onDestroy removes the registration.
        EventBus.getDefault().register(this);
        //init Data

        if (getArguments() != null) {
            trackerFrom = getArguments().getString("Tracker");
        }
        // Same construction as getModels: the i-th entry of each ScheduleUtils array describes the
        // i-th quadrant, so all those arrays must be at least as long as getImportantidsNew().
        List<QuadrantModel> models = new ArrayList<>();
        for (int i = 0; i < ScheduleUtils.getImportantidsNew().length; i++) {
            QuadrantModel quadrantModel = new QuadrantModel();
            quadrantModel.setWeekIndex(0);
            quadrantModel.setDateTime(DateTime.now());
            quadrantModel.setImporntId(ScheduleUtils.getImportantidsNew()[i]);
            quadrantModel.setColorId(ScheduleUtils.getImportantColor()[i]);
            quadrantModel.setImageId(ScheduleUtils.getImportantImg()[i]);
            quadrantModel.setBackgroundTopId(ScheduleUtils.getImportantTopBackground()[i]);
            quadrantModel.setSmallerClickRes(ScheduleUtils.getImportantSmallerClickImg()[i]);
            quadrantModel.setBigImageId(ScheduleUtils.getImportantBigImg()[i]);
            quadrantModel.setSmallerImageId(ScheduleUtils.getImportantSmallerClickImg()[i]);
            quadrantModel.setText(ScheduleUtils.getImportantStrNew()[i]);
            // Keeps the expanded quadrant expanded across a rebuild: the model whose index equals
            // the view's open position is flagged as biggest.
            if (getCurQuadrantView().isOpen() && getCurQuadrantView().getBigPosition() == i) {
                quadrantModel.setBiggest(true);
            }
            models.add(quadrantModel);
        }
        // Placeholder wrappers carrying only the model; their entity lists stay null, so the first
        // bind shows empty lists until the query below delivers data.
        List<QuadrantScheduleEntity> entities = new ArrayList<>();
        for (int i = 0; i < ScheduleUtils.getImportantidsNew().length; i++) {
            QuadrantScheduleEntity entity = new QuadrantScheduleEntity();
            entity.object = models.get(i);
            entities.add(entity);
        }
        final TempQuadrantView curQuadrantView = getCurQuadrantView();
        TempQuadrantView.Adapter adapter =
                createQuadrantAdapter(curQuadrantView, entities);
        curQuadrantView.setAdapter(adapter);
        // The tag is the model list shared by onDragUp, getBigIndex and onSelectAll; getModels
        // replaces it on each reload.
        curQuadrantView.setTag(models);
        // A weekIndex of 0 selects the month query in queryTodoUnitDataByImportant.
        queryTodoUnitDataByImportant(DateTime.now(), models, 0)
                .subscribe(new SouceSubscriber<List<QuadrantScheduleEntity>>() {
                    @Override
                    public void onNext(final List<QuadrantScheduleEntity> list) {
                        // The result can arrive after the fragment has been detached, and the code
                        // below needs getArguments, the handler and the view tree.
                        if (QuadrantFragmentV2.this == null || !QuadrantFragmentV2.this.isAdded()) {
                            return;
                        }
                        // Removes each group that is not local and whose first entity's type is
                        // missing from the user's filter types. Local groups, and groups with a
                        // null or empty entity list, always stay. Example: with filter [1, 3], a
                        // remote group whose first entity has type 2 is dropped, while a local one
                        // of type 2 stays.
                        List<Integer> scheduleFilter = UserInfoPref.getInstance().getScheduleFilterType();
                        for (QuadrantScheduleEntity entity : list
                        ) {
                            if (entity.entities != null) {
                                Iterator<ScheduleModel> iterator = entity.entities.iterator();
                                while (iterator.hasNext()) {
                                    ScheduleModel group = iterator.next();
                                    List<ScheduleEntity> scheduleEntities = group.getList();
                                    if (scheduleEntities != null && scheduleEntities.size() > 0) {
                                        if (!group.isLocal() && !scheduleFilter.contains(scheduleEntities.get(0).getType())) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }

                        }
                        // An empty result, such as the one emitted when no token is stored, leaves
                        // the placeholder data in place instead of clearing the quadrants.
                        if (adapter != null && list.size() > 0) {
                            adapter.setDatas(list);
                        }
                        // An optional "type" argument opens one quadrant on entry: 9990 to 9993
                        // map to children 0 to 3, and any other positive value does nothing. The
                        // click is posted 100 ms after setDatas, so it runs on the children bound
                        // with the new data and goes through the same openBigView path as a real
                        // tap.
                        final int type = getArguments() != null ? getArguments().getInt("type", -1) : -1;
                        if (type > 0) {
                            mUiHandler.postDelayed(() -> {
                                    View view;
                                switch (type) {
                                    case 9990:
                                        view = (getCurQuadrantView()).getChildAt(0);
                                        break;
                                    case 9991:
                                        view = (getCurQuadrantView()).getChildAt(1);
                                        break;
                                    case 9992:
                                        view = (getCurQuadrantView()).getChildAt(2);
                                        break;
                                    case 9993:
                                        view = (getCurQuadrantView()).getChildAt(3);
                                        break;
                                    default:
                                        view = null;
                                        break;
                                }
                                if (view != null) {
                                    view.performClick();
                                }

                            }, 100);
                        }
                    }

                });
    }

    @Override
    protected void setListenner() {
        // A pull first syncs all schedules and then reloads through eventUpdate, whose completion
        // stops the refresh animation; cached local schedules are pushed to the server in
        // parallel.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            SyncHelperUtils.syncAllSchedule(b -> eventUpdate());
            CacheScheduleManager.INSTANCE.synchToServer();
        });
    }


    /**
     * Inflates a new view on each call, because an Android view can have only one parent and every
     * adapter needs its own empty view.
     */
    protected View getEmptyView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_recycleview_empty, null, false);
    }

    /**
     * Gives collapsed lists their own new instance of the same empty layout;
     * getQuadrantSmallerAdapter then attaches a click listener to it.
     */
    protected View getSmallerEmptyView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_recycleview_empty, null, false);
    }

    /**
     * 创建适配器
     */
    private TempQuadrantView.Adapter<QuadrantScheduleEntity> createQuadrantAdapter(TempQuadrantView quadrantView,
                                                                                   List<QuadrantScheduleEntity> datas) {
        // TempQuadrantView calls convert once for each quadrant child, with i as the child
        // position; that same index selects corner shapes, models and adapters below.
        return new TempQuadrantView.Adapter<QuadrantScheduleEntity>(datas) {
            @Override
            public void convert(View view, int i, QuadrantScheduleEntity typeEntity) {
                QuadrantModel object = typeEntity.object;
                // Resolves the quadrant's color resource once for the divider line; the title uses
                // the resource id directly.
                int color = view.getContext().getResources().getColor(object.getColorId());
                ImageView iv_quadrant = getViewById(view, R.id.iv_quadrant);
                FrameLayout fl_smaller = getViewById(view, R.id.fl_smaller);
                SkinCompatTextView tv_quadrant = getViewById(view, R.id.tv_quadrant);
                FrameLayout fl_quadrant_item_parent = getViewById(view, R.id.fl_quadrant_item_parent);
                ViewGroup ll_quadrant_top = getViewById(view, R.id.ll_quadrant_top);
                FrameLayout ll_content_quadrant_smaller = getViewById(view, R.id.ll_content_quadrant_smaller);
                ImageView iv_smaller = getViewById(view, R.id.iv_smaller);
                View line = getViewById(view, R.id.line);
                View fl_add = getViewById(view, R.id.fl_add);
                ImageView iv_add = getViewById(view, R.id.iv_add);
                UIAdapter.setAdapterTextSize(tv_quadrant, 12);
                // The add icon depends on the wrapper's importantId from 0 to 3; any other value
                // leaves the icon set by the layout.
                switch (typeEntity.importantId) {
                    case 0:
                        iv_add.setImageResource(R.drawable.common_icon_add_blue);
                        break;
                    case 1:
                        iv_add.setImageResource(R.drawable.common_icon_add_green);
                        break;
                    case 2:
                        iv_add.setImageResource(R.drawable.common_icon_add_orange);
                        break;
                    case 3:
                        iv_add.setImageResource(R.drawable.common_icon_add_red);
                        break;
                }
                //初始化Recycleview
                QuadrantRecyclerView recyclerView = getViewById(view, R.id.recyclerView);
                // Only the first bound list becomes current here; later binds keep whatever list
                // the user last touched.
                if (mCurrentRecycleView == null) {
                    mCurrentRecycleView = recyclerView;
                    EventBus.getDefault().post(new RecordPageChangeEvent());
                }
                // Touching a list makes it current and posts the page-change event with argument
                // 1, unlike the argument-less event used on bind, open and close.
                recyclerView.setonTouchDownListener(() -> {
                    mCurrentRecycleView = recyclerView;
                    EventBus.getDefault().post(new RecordPageChangeEvent(1));
                });
                // The collapse button is ignored in edit mode, so the expanded quadrant stays
                // expanded while items are being selected.
                fl_smaller.setOnClickListener(v -> {
                    if (isEdit) {
                        return;
                    }
                    closeBigView(object, i, recyclerView);
                });
                // Opens the add-schedule page with this quadrant's importance id as a string, so
                // the new item starts in the quadrant whose add button was tapped.
                fl_add.setOnClickListener(view1 -> ARouter.getInstance().build("/schedule/add_schedule").
                        withString("extra_important", String.valueOf(object.getImporntId())).navigation());
                // A tap on the quadrant cell expands it, except in edit mode; the collapse icon is
                // made visible before the open animation starts.
                view.setOnClickListener(v -> {
                    if (isEdit) {
                        return;
                    }
                    iv_smaller.setVisibility(View.VISIBLE);
                    openBigView(object, i, quadrantView);
                });
                tv_quadrant.setTextColorResId(object.getColorId());
                line.setBackgroundColor(color);
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                // Only the expanded quadrant shows the collapse control; collapsed lists let the
                // parent intercept touches so the cell's own click and drag handling still work.
                if (object.isBiggest()) {
                    fl_smaller.setVisibility(View.VISIBLE);
                } else {
                    fl_smaller.setVisibility(View.GONE);
                    recyclerView.setDisallowInterceptTouchEvent(false);
                }

                // The queried groups are stored on the model, which is the list both adapters read
                // and the list that onSelectAll and onDelete walk.
                object.setTodoUnitData(typeEntity.entities);
                iv_quadrant.setImageResource(object.getImageId());
                iv_smaller.setImageResource(object.getSmallerImageId());
                tv_quadrant.setText(object.getText());
                // An 8 dp radius, in pixels, for the outer corners of the four-cell grid.
                int ratioRadius = DpPxConvertUtil.dip2px(context, 8);
                GradientDrawable topDrawable = (GradientDrawable) ll_quadrant_top.getBackground();
                GradientDrawable bottomDrawable = (GradientDrawable) ll_content_quadrant_smaller.getBackground();
                // Drawables inflated from the same resource share state; mutate makes the color
                // and radius changes below apply only to this cell.
                topDrawable.mutate();
                bottomDrawable.mutate();
                topDrawable.setColor(getResources().getColor(object.getBackgroundTopId()));
                //上方两个象限
                if (i == 0 || i == 1) {
                    topDrawable.setCornerRadii(new float[]{ratioRadius, ratioRadius,
                            ratioRadius, ratioRadius,
                            0, 0,
                            0, 0});
                    bottomDrawable.setCornerRadius(0);
                } else if (i == 3) {
                    //右下
                    topDrawable.setCornerRadius(0);
                    bottomDrawable.setCornerRadii(new float[]{0, 0,
                            0, 0,
                            ratioRadius, ratioRadius,
                            0, 0});
                } else {
                    //左下
                    topDrawable.setCornerRadius(0);
                    bottomDrawable.setCornerRadii(new float[]{0, 0,
                            0, 0,
                            0, 0,
                            ratioRadius, ratioRadius});
                }
                // The expanded cell keeps touches inside its list, hides the add button and gets a
                // big adapter. A collapsed cell gets a small adapter that is also stored on the
                // model, where closeBigView restores it and the big list's drag mirrors its moves.
                if (object.isBiggest()) {
                    recyclerView.setDisallowInterceptTouchEvent(true);
                    fl_add.setVisibility(View.GONE);
                    QuadrantBigAdapter adapter = getQuadrantBigAdapter(i, object, quadrantView);
                    if (adapter != null) {
                        adapter.setEdit(isEdit);
                        adapter.setEmptyView(getEmptyView());
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    fl_add.setVisibility(View.VISIBLE);
                    QuadrantListAdapter adapter = getQuadrantSmallerAdapter(i, object, quadrantView);
                    adapter.setEdit(isEdit);
                    recyclerView.setAdapter(adapter);
                    object.setSamllerAdapter(adapter);
                }
            }

            // Copies the model's groups into a list of MultiItemEntity and marks each group with
            // item type 1. With null or empty data it returns an empty adapter with no listeners
            // and a refresh that does nothing.
            private QuadrantBigAdapter getQuadrantBigAdapter(int index, QuadrantModel quadrantModel, TempQuadrantView quadrantView) {
                if (quadrantModel.getTodoUnitData() != null) {
                    if (quadrantModel.getTodoUnitData() != null && quadrantModel.getTodoUnitData().size() > 0) {
                        List<MultiItemEntity> list = new ArrayList<>(quadrantModel.getTodoUnitData().size());
                        for (ScheduleModel group : quadrantModel.getTodoUnitData()) {
                            list.add(group);
                        }
                        for (MultiItemEntity scheduleEntity : list) {
                            ((ScheduleModel) scheduleEntity).itemType = 1;
                        }
                        // The first callback is empty, so no select callback from this adapter
                        // reaches the fragment; selection is handled in onClick below.
                        QuadrantBigAdapter adapter = new QuadrantBigAdapter(list, index, (group, localDataIndex) -> {

                        }, new QuadrantListAdapter.OnClickListener() {
                                    @Override
                                    public void onClick(BaseViewHolder holder, ScheduleModel item, BaseQuickAdapter adapter) {
                                        // Items without a default entity cannot be opened or
                                        // selected, so the click is dropped.
                                        if (item == null || item.getDefaultEntity() == null) {
                                            return;
                                        }
                                        if (isEdit) {
                                            // Matching is by fromId, ignoring case, together with
                                            // type; a hit gives the shared index used to remove
                                            // from both selection lists.
                                            int index = isContains(cacheSelectSchedules, item.getDefaultEntity());
                                            if (index != -1) {
                                                cacheSelectSchedules.remove(index);
                                                cacheSelectRecordFunBeans.remove(index);
                                            } else {
                                                // The cap is checked only when adding. At 200 items
                                                // the tap is undone by clearing the item's flag and
                                                // redrawing, and the lists stay unchanged.
                                                if (cacheSelectSchedules.size() >= MAX_SELECT_ALL_COUNT) {
                                                    ToastUtils.show(getString(R.string.android_maximumOperation200));
                                                    item.isSelect = false;
                                                    adapter.notifyDataSetChanged();
                                                    return;
                                                }
                                                cacheSelectRecordFunBeans.add(new RecordFunBean(item.getDefaultEntity(), item.isLocal()));
                                                cacheSelectSchedules.add(item.getDefaultEntity());
                                            }
                                            // Posts the selection status: "noshow_time" when any
                                            // selected item is a repeat, "SHOW_ALL" when none is,
                                            // and "SHOW_NOTHING" when the selection is empty; the
                                            // count event follows.
                                            if (cacheSelectSchedules.size() > 0) {
                                                if (hasContainsRepeat(cacheSelectSchedules)) {
                                                    EventActionBean actionBean = new EventActionBean();
                                                    actionBean.setAction_key("event_key_record_main_select");
                                                    actionBean.getAction_data().put("event_key_record_main_select", "noshow_time");
                                                    EventBus.getDefault().post(actionBean);
                                                } else {
                                                    EventActionBean actionBean = new EventActionBean();
                                                    actionBean.setAction_key("event_key_record_main_select");
                                                    actionBean.getAction_data().put("event_key_record_main_select", "SHOW_ALL");
                                                    EventBus.getDefault().post(actionBean);
                                                }
                                            } else {
                                                EventActionBean actionBean = new EventActionBean();
                                                actionBean.setAction_key("event_key_record_main_select");
                                                actionBean.getAction_data().put("event_key_record_main_select", "SHOW_NOTHING");
                                                EventBus.getDefault().post(actionBean);
                                            }
                                            EventActionBean eventActionBean = new EventActionBean("event_key_record_batch_select_num");
                                            eventActionBean.getAction_data().put("event_key_record_batch_select_num", String.valueOf(cacheSelectSchedules.size()));
                                            EventBus.getDefault().post(eventActionBean);
                                            return;
                                        }
                                        // Local items, which exist only in the upload cache, open
                                        // the add-schedule editor with the entity; stored items go
                                        // through scheduleJump.
                                        if (item.isLocal()) {
                                            RecordUtils.jumpAddSchedule(true, item.getDefaultEntity());
                                            return;
                                        }
                                        JumpUtils.scheduleJump(getContext(), item.getDefaultEntity(), "");
                                    }

                                    @Override
                                    public void onLongClick(BaseViewHolder holder, ScheduleModel item) {
                                        if (item == null) {
                                            return;
                                        }
                                        if (item.getDefaultEntity() != null && "p1".equalsIgnoreCase(item.getDefaultEntity().getTodotype())) {
                                            return;
                                        }
                                        if (item.getDefaultEntity() != null && item.getDefaultEntity().isMasterTask() && item.getDefaultEntity().isExpanded()) {
                                            return;
                                        }
                                        View view1 = null;
                                        // The host activity's add view is passed to the drag only
                                        // when the activity implements AddViewController;
                                        // otherwise null is passed.
                                        if (getContext() instanceof AddViewController) {
                                            view1 = ((AddViewController) getContext()).getAddView();
                                        }

                                        quadrantView.startDrag(holder,
                                                view1,
                                                rlDragParent,
                                                new TempQuadrantView.OnDragListener() {
                                                    @Override
                                                    public void onDragUp(int startPosition, int endPosition) {
                                                        //只有优先级才可以排序
                                                        if (UserInfoPref.getInstance().getAllRecordSortType() != 1) {
                                                            return;
                                                        }
                                                        ScheduleEntity currentEntity = item.getDefaultEntity();
                                                        if (startPosition == endPosition) {
                                                            return;
                                                        } else {
                                                            RecyclerView.Adapter currentListAdapter = quadrantView.getCurrentListAdapter();
                                                            if (currentListAdapter instanceof QuadrantBigAdapter) {
                                                                // An endPosition of 0 pins the item to the top,
                                                                // which dragSort marks with -1, -1. The data moved
                                                                // with each step (onMovePre), so either way the
                                                                // anchor is the row just above the drop point
                                                                // (endPosition - 1).
                                                                if (endPosition > 0) {
                                                                    if (startPosition < endPosition) {
                                                                        MultiItemEntity multiItemEntity = ((QuadrantBigAdapter) currentListAdapter).getItem(endPosition - 1);
                                                                        if (multiItemEntity instanceof ScheduleModel) {
                                                                            ScheduleModel scheduleModel = (ScheduleModel) multiItemEntity;
                                                                            //不能拖动到已完成的下面
                                                                            if (scheduleModel.getDefaultEntity().getFinishstate() == 1) {
                                                                                return;
                                                                            }
                                                                            //子任务
                                                                            if (scheduleModel.getDefaultEntity().isMasterTask() && scheduleModel.getDefaultEntity().isExpanded()) {
                                                                                return;
                                                                            }
                                                                            ScheduleHelperUtils.dragSort(StringUtils.parseLong(currentEntity.getFromId()), currentEntity.getType(),
                                                                                    StringUtils.parseLong(scheduleModel.getFromId()), scheduleModel.getDefaultEntity().getType());
                                                                        } else if (multiItemEntity instanceof RecordFunBean) {
                                                                            RecordFunBean recordFunBean = (RecordFunBean) multiItemEntity;
                                                                            ScheduleHelperUtils.dragSort(StringUtils.parseLong(currentEntity.getFromId()), currentEntity.getType(),
                                                                                    StringUtils.parseLong(recordFunBean.getEntity().getParenttodoid()), recordFunBean.getEntity().getType());
                                                                        }
                                                                        // The same move is copied into the collapsed
                                                                        // adapter's data, remove at start then insert at
                                                                        // end, so the list restored by closeBigView shows
                                                                        // the new order; without a stored collapsed adapter
                                                                        // only the stored sort changes.
                                                                        QuadrantListAdapter samllerAdapter = quadrantModel.getSamllerAdapter();
                                                                        if (samllerAdapter == null) {
                                                                            return;
                                                                        }
                                                                        samllerAdapter.getData().remove(startPosition);
                                                                        samllerAdapter.getData().add(endPosition, item);
                                                                    } else {
                                                                        // Dragging upward uses the same anchor rules; this
                                                                        // branch also redraws the collapsed adapter after
                                                                        // copying the move.
                                                                        MultiItemEntity multiItemEntity = ((QuadrantBigAdapter) currentListAdapter).getItem(endPosition - 1);

                                                                        if (multiItemEntity instanceof ScheduleModel) {
                                                                            ScheduleModel scheduleModel = (ScheduleModel) multiItemEntity;
                                                                            //不能拖动到已完成的下面
                                                                            if (scheduleModel.getDefaultEntity().getFinishstate() == 1) {
                                                                                return;
                                                                            }
                                                                            if (scheduleModel.getDefaultEntity().isMasterTask() && scheduleModel.getDefaultEntity().isExpanded()) {
                                                                                return;
                                                                            }
                                                                            ScheduleHelperUtils.dragSort(StringUtils.parseLong(currentEntity.getFromId()), currentEntity.getType(),
                                                                                    StringUtils.parseLong(scheduleModel.getFromId()), scheduleModel.getDefaultEntity().getType());
                                                                        } else if (multiItemEntity instanceof RecordFunBean) {
                                                                            RecordFunBean recordFunBean = (RecordFunBean) multiItemEntity;
                                                                            ScheduleHelperUtils.dragSort(StringUtils.parseLong(currentEntity.getFromId()), currentEntity.getType(),
                                                                                    StringUtils.parseLong(recordFunBean.getEntity().getParenttodoid()), recordFunBean.getEntity().getType());
                                                                        }
                                                                        QuadrantListAdapter samllerAdapter = quadrantModel.getSamllerAdapter();
                                                                        if (samllerAdapter == null) {
                                                                            return;
                                                                        }
                                                                        samllerAdapter.getData().remove(startPosition);
                                                                        samllerAdapter.getData().add(endPosition, item);
                                                                        samllerAdapter.notifyDataSetChanged();
                                                                    }

                                                                } else {
                                                                    //置顶
                                                                    ScheduleHelperUtils.dragSort(StringUtils.parseLong(currentEntity.getFromId()), currentEntity.getType(),
                                                                            -1, -1);
                                                                    QuadrantListAdapter samllerAdapter = quadrantModel.getSamllerAdapter();
                                                                    if (samllerAdapter == null) {
                                                                        return;
                                                                    }
                                                                    samllerAdapter.getData().remove(startPosition);
                                                                    samllerAdapter.getData().add(0, item);
                                                                }
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onDelete(int position) {
                                                        if (item.isLocal()) {
                                                            CacheScheduleManager.INSTANCE.deleteSchedule(item.getDefaultEntity());
                                                            updateData();
                                                            return;
                                                        }
                                                        //增加侧滑删除拦截 如果是新版子任务的话 任然需要走 更新父任务的接口
                                                        if (item.getDefaultEntity() != null && item.getDefaultEntity().isChildTask()) {
                                                            for (ScheduleModel scheduleModel : quadrantModel.getTodoUnitData()) {
                                                                if (scheduleModel.getDefaultEntity() != null &&
                                                                        !TextUtils.isEmpty(item.getDefaultEntity().getParenttodoid()) &&
                                                                        item.getDefaultEntity().getParenttodoid().equalsIgnoreCase(scheduleModel.getFromId())) {
                                                                    ArrayList<ScheduleEntity> sonlists = scheduleModel.getDefaultEntity().getSonlist();
                                                                    for (int i = 0; i < sonlists.size(); i++) {
                                                                        ScheduleEntity scheduleEntity1 = sonlists.get(i);
                                                                        if (scheduleEntity1.getFromId().equals(item.getFromId())) {
                                                                            //删除
                                                                            sonlists.remove(i);
                                                                            break;
                                                                        }
                                                                    }
                                                                    scheduleModel.getDefaultEntity().setSonlist(sonlists);
                                                                    scheduleModel.getDefaultEntity().getOperate().updateSchedule(new OperateCallBack() {
                                                                        @Override
                                                                        public void onSuccess(ScheduleEntity entity) {
                                                                            updateData();
                                                                        }

                                                                        @Override
                                                                        public void onFail(String error) {

                                                                        }
                                                                    });
                                                                    break;
                                                                }
                                                            }
                                                            return;
                                                        }
                                                        handleSwipeDelete(item);
                                                    }

                                                    @Override
                                                    public boolean onMovePre(int startPosition, int endPosition) {
                                                        //只有优先级才可以排序
                                                        if (UserInfoPref.getInstance().getAllRecordSortType() != 1) {
                                                            return false;
                                                        }
                                                        //防止crash
                                                        if (item == null || item.getDefaultEntity() == null) {
                                                            return false;
                                                        }
                                                        //如果是本地的日程 也不进行排序
                                                        if (item.isLocal()) {
                                                            return false;
                                                        }
                                                        ScheduleEntity currentEntity = item.getDefaultEntity();
                                                        //已完成不能拖动
                                                        if (currentEntity.getFinishstate() == 1) {
                                                            return false;
                                                        }
                                                        if ("99".equalsIgnoreCase(currentEntity.getSpecialtype())) {
                                                            return false;
                                                        }
                                                        RecyclerView.Adapter currentListAdapter = quadrantView.getCurrentListAdapter();
                                                        if (currentListAdapter instanceof QuadrantBigAdapter) {
                                                            for (int i = 0; i < currentListAdapter.getItemCount(); i++) {
                                                                MultiItemEntity entity = ((QuadrantBigAdapter) currentListAdapter).getItem(i);
                                                                if (entity instanceof RecordFunBean) {
                                                                    RecordFunBean recordFunBean = (RecordFunBean) entity;
                                                                    if (recordFunBean != null && recordFunBean.getEntity() != null && "p1".equalsIgnoreCase(recordFunBean.getEntity().getTodotype())) {
                                                                        return false;
                                                                    }
                                                                }
                                                            }
                                                            //不能拖动到已完成的位置
                                                            MultiItemEntity multiItemEntity = ((QuadrantBigAdapter) currentListAdapter).getItem(endPosition);
                                                            if (multiItemEntity instanceof ScheduleModel) {
                                                                ScheduleModel scheduleModel = (ScheduleModel) multiItemEntity;
                                                                if (scheduleModel != null && scheduleModel.getDefaultEntity() != null) {
                                                                    if (scheduleModel.getDefaultEntity().getFinishstate() == 1) {
                                                                        return false;
                                                                    }
                                                                    //子任务
                                                                    if (scheduleModel.getDefaultEntity().isMasterTask() && scheduleModel.getDefaultEntity().isExpanded()) {
                                                                        return false;
                                                                    }
                                                                }
                                                            }
                                                            List<MultiItemEntity> bigData = ((QuadrantBigAdapter) currentListAdapter).getData();
                                                            bigData.add(endPosition, bigData.remove(startPosition));
                                                            currentListAdapter.notifyItemMoved(startPosition, endPosition);
                                                            return true;
                                                        }
                                                        return false;
                                                    }
                                                });
                                        // An 80 ms vibration marks the start of the drag.
                                        ScheduleUtils.vibrate(getCuActivity(), 80L);
                                    }

                                    @Override
                                    public void onCheckInClick(ScheduleModel item, int position) {

                                    }
                                },
                                (adapter1, group, localDataIndex) -> {
                                    if (group.itemType == 2) {
                                        mIsShowFinish = !mIsShowFinish;
                                        group.isShow = mIsShowFinish;
                                        adapter1.setData(localDataIndex, group);
                                        List<MultiItemEntity> list1 = new ArrayList<>(quadrantModel.getTodoUnitData().size());
                                        for (ScheduleModel scheduleEntity : quadrantModel.getTodoUnitData()) {
                                            list1.add(scheduleEntity);
                                        }
                                        for (MultiItemEntity scheduleEntity : list1) {
                                            ((ScheduleModel) scheduleEntity).itemType = 1;
                                        }
                                        adapter1.setNewData(list1);

                                    }
                                }) {
                            // Reloads the quadrants whenever the big adapter asks for a refresh.
                            @Override
                            protected void refreshData() {
                                updateData();
                            }
                        };
                        adapter.setEmptyView(getEmptyView());
                        return adapter;
                    }
                }
                // Fallback for a quadrant with no groups: null listeners, so clicks and long
                // presses in it have nothing to call.
                return new QuadrantBigAdapter(new ArrayList<>(), index, null, null, null) {
                    @Override
                    protected void refreshData() {

                    }
                };
            }

            // Fetches the list inside the quadrant child at position i, used when openBigView
            // swaps adapters after its animation.
            private RecyclerView getRecycleView(TempQuadrantView quadrantView, int i) {
                View view = quadrantView.getChileView(i);
                return view.findViewById(R.id.recyclerView);
            }

            // Collapsed lists are built straight from the model's groups; the select listener is
            // empty, so selection changes go only through onClick.
            private QuadrantListAdapter getQuadrantSmallerAdapter(int index, QuadrantModel quadrantModel, TempQuadrantView quadrantView) {
                QuadrantSmallListAdapter adapter = new QuadrantSmallListAdapter(quadrantModel.getTodoUnitData(), index, new QuadrantListAdapter.OnScheduleSelectListener() {
                    @Override
                    public void onScheduleSelect(ScheduleModel todoUnit, boolean isSelected) {

                    }
                }, new QuadrantListAdapter.OnClickListener() {
                    @Override
                    public void onClick(BaseViewHolder holder, ScheduleModel item, BaseQuickAdapter adapter) {
                        if (item == null || item.getDefaultEntity() == null) {
                            return;
                        }
                        // Unlike the big list, this path has no 200-item cap, and removing an item
                        // clears "select all" in a parent RecordMainFragment. The status also
                        // turns to "noshow_time" when a finished item is selected.
                        if (isEdit) {
                            int index = isContains(cacheSelectSchedules, item.getDefaultEntity());
                            if (index != -1) {
                                cacheSelectSchedules.remove(index);
                                cacheSelectRecordFunBeans.remove(index);
                                if (getParentFragment() instanceof RecordMainFragment) {
                                    ((RecordMainFragment) getParentFragment()).setSelectAll(false);
                                }
                            } else {
                                cacheSelectRecordFunBeans.add(new RecordFunBean(item.getDefaultEntity(), item.isLocal()));
                                cacheSelectSchedules.add(item.getDefaultEntity());
                            }
                            if (cacheSelectSchedules.size() > 0) {
                                if (hasContainsRepeat(cacheSelectSchedules) || hasContainsFinish(cacheSelectSchedules)) {
                                    EventActionBean actionBean = new EventActionBean();
                                    actionBean.setAction_key("event_key_record_main_select");
                                    actionBean.getAction_data().put("event_key_record_main_select", "noshow_time");
                                    EventBus.getDefault().post(actionBean);
                                } else {
                                    EventActionBean actionBean = new EventActionBean();
                                    actionBean.setAction_key("event_key_record_main_select");
                                    actionBean.getAction_data().put("event_key_record_main_select", "SHOW_ALL");
                                    EventBus.getDefault().post(actionBean);
                                }
                            } else {
                                EventActionBean actionBean = new EventActionBean();
                                actionBean.setAction_key("event_key_record_main_select");
                                actionBean.getAction_data().put("event_key_record_main_select", "SHOW_NOTHING");
                                EventBus.getDefault().post(actionBean);
                            }
                            EventActionBean eventActionBean = new EventActionBean("event_key_record_batch_select_num");
                            eventActionBean.getAction_data().put("event_key_record_batch_select_num", String.valueOf(cacheSelectSchedules.size()));
                            EventBus.getDefault().post(eventActionBean);
                            return;
                        }
                        if (item.isLocal()) {
                            RecordUtils.jumpAddSchedule(true, item.getDefaultEntity());
                            return;
                        }
                        JumpUtils.scheduleJump(getContext(), item.getDefaultEntity(), "");
                    }

                    @Override
                    public void onLongClick(BaseViewHolder helper, ScheduleModel item) {
                        View view1 = null;
                        if (getContext() instanceof AddViewController) {
                            view1 = ((AddViewController) getContext()).getAddView();
                        }
                        quadrantView.startDrag(helper, view1, rlDragParent, new TempQuadrantView.OnDragListener() {
                            @Override
                            public void onDragUp(int startPosition, int endPosition) {
                                if (startPosition == endPosition) {
                                    return;
                                }
                                // Uses the tag list that setUpData or getModels stored, so the
                                // indexes refer to the same quadrant order as the importance
                                // arrays.
                                List<Object> models = (List<Object>) getCurQuadrantView().getTag();
                                if (models == null || startPosition < 0 || startPosition > models.size() || endPosition < 0 || endPosition > models.size()) {
                                    return;
                                }
                                // Stops when the source quadrant has no more rows than the dragged
                                // row's position, or when the holder has no adapter position.
                                if (((QuadrantModel) models.get(startPosition)).getTodoUnitData() != null
                                        && ((QuadrantModel) models.get(startPosition)).getTodoUnitData().size() <= helper.getAdapterPosition() || helper.getAdapterPosition() < 0) {
                                    return;
                                }
                                item.getDefaultEntity().setImportance(ScheduleUtils.getImportantidsNew()[endPosition]);
                                if (models.get(startPosition) != null &&
                                        ((QuadrantModel) models.get(startPosition)).getTodoUnitData() != null &&
                                        ((QuadrantModel) models.get(startPosition)).getTodoUnitData().size() > helper.getBindingAdapterPosition()) {
                                    ((QuadrantModel) models.get(startPosition)).getTodoUnitData().remove(helper.getBindingAdapterPosition());
                                }
                                if (models.get(endPosition) != null && ((QuadrantModel) models.get(endPosition)).getTodoUnitData() != null) {
                                    ((QuadrantModel) models.get(endPosition)).getTodoUnitData().add(0, item);
                                }
                                notifiyDataChange();
                                changeImportance(quadrantView, startPosition, endPosition, item);
                            }

                            @Override
                            public void onDelete(int position) {
                                if (item.isLocal()) {
                                    CacheScheduleManager.INSTANCE.deleteSchedule(item.getDefaultEntity());
                                    updateData();
                                    return;
                                }
                                handleSwipeDelete(item);
                            }

                            @Override
                            public boolean onMovePre(int startPosition, int endPosition) {
                                return false;
                            }
                        });
                        ScheduleUtils.vibrate(getCuActivity(), 80L);
                    }

                    @Override
                    public void onCheckInClick(ScheduleModel item, int position) {
                        if (item.isLocal()) {
                            ToastUtils.showCenter(R.string.android_unuploadedCannotCompleted);
                            return;
                        }
                        ScheduleUtils.signSchedule(context, item.getDefaultEntity(), (result, entity) -> {
                            //完成成功后更新
                            updateData();

                        });

                    }
                });
                // Setting a click listener makes the empty view clickable, so a tap on the empty
                // area is consumed there instead of reaching the quadrant cell's own click
                // handler.
                View smallerEmptyView = getSmallerEmptyView();
                smallerEmptyView.setOnClickListener(view -> {

                });
                adapter.setEmptyView(smallerEmptyView);
                return adapter;
            }

            // The model is flagged as expanded before the animation; the big adapter is attached
            // only when the animation ends and the fragment still has a context, and that list
            // becomes current.
            private void openBigView(QuadrantModel quadrantModel, int position, TempQuadrantView quadrantView) {
                quadrantModel.setBiggest(true);
                quadrantView.openView(position, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (getContext() != null && quadrantView != null) {
                            QuadrantRecyclerView recyclerView = quadrantView.getChileView(position).
                                    findViewById(R.id.recyclerView);
                            recyclerView.setDisallowInterceptTouchEvent(true);
                            mCurrentRecycleView = recyclerView;
                            EventBus.getDefault().post(new RecordPageChangeEvent());
                            QuadrantBigAdapter adapter = getQuadrantBigAdapter(position, quadrantModel, quadrantView);
                            if (adapter != null) {
                                View emptyView = getEmptyView();
                                if (emptyView == null) {
                                    return;
                                }
                                adapter.setEmptyView(emptyView);
                                getRecycleView(quadrantView, position).setAdapter(adapter);
                            }

                            notifiyDataChange(position);
                        }
                    }


                }, animation -> {
                });
            }

            // Flags are cleared at once so touches go back to the parent; when the close animation
            // ends on a live fragment, the collapsed adapter saved during bind is put back.
            private void closeBigView(QuadrantModel quadrantModel, int position, QuadrantRecyclerView recyclerView) {
                recyclerView.setDisallowInterceptTouchEvent(false);
                quadrantModel.setBiggest(false);
                mCurrentRecycleView = recyclerView;
                EventBus.getDefault().post(new RecordPageChangeEvent());
                quadrantView.close(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!isAlive()) {
                            return;
                        }
                        notifiyDataChange(position);
                        QuadrantListAdapter samllerAdapter = quadrantModel.getSamllerAdapter();
                        recyclerView.setAdapter(samllerAdapter);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                }, null);
            }

            // Layout inflated for each quadrant cell; the lookups in convert expect its views.
            @Override
            public int inflateViewRes() {
                return R.layout.adapter_quadrant;
            }
        };
    }

    /**
     * Saves the importance set by onDragUp. On success or failure the quadrants are reloaded from
     * stored data, so the local move is replaced by what was actually saved; a failure also shows
     * a toast.
     */
    private void changeImportance(TempQuadrantView quadrantView, int startPosition, int endPosition, ScheduleModel group) {
        group.getDefaultEntity().getBackuptodotime();
        group.getDefaultEntity().setImportance(ScheduleUtils.getImportantidsNew()[endPosition]);
        group.getDefaultEntity().getOperate().updateSchedule(new OperateCallBack() {
            @Override
            public void onSuccess(ScheduleEntity entity) {

                List<QuadrantModel> models = getModels();
                queryTodoUnitDataByImportant(DateTime.now(), models, 0)
                        .subscribe(new SouceSubscriber<List<QuadrantScheduleEntity>>() {
                            @Override
                            public void onNext(List<QuadrantScheduleEntity> list) {
                                if (quadrantView.getAdapter() != null && list.size() > 0) {
                                    quadrantView.getAdapter().setDatas(list);
                                    quadrantView.getAdapter().notifiyDataChange();
                                }
                            }

                        });
            }

            @Override
            public void onFail(String rootInfo) {
                ToastUtils.show(getString(R.string.editMatter_toast_failToUpdate));

                List<QuadrantModel> models = getModels();
                queryTodoUnitDataByImportant(DateTime.now(), models, 0)
                        .subscribe(new SouceSubscriber<List<QuadrantScheduleEntity>>() {
                            @Override
                            public void onNext(List<QuadrantScheduleEntity> list) {
                                if (quadrantView.getAdapter() != null && list.size() > 0) {
                                    quadrantView.getAdapter().setDatas(list);
                                    quadrantView.getAdapter().notifiyDataChange();
                                }
                            }

                        });
            }


        });
    }

    /**
     * Reloads the grid and then posts three refresh strings. This fragment's own callback matches
     * two of them, so each updateData also runs eventUpdate, which reapplies the type filter and
     * ends any refresh animation.
     */
    private void updateData() {

        List<QuadrantModel> models = getModels();
        queryTodoUnitDataByImportant(DateTime.now(), models, 0)
                .subscribe(new SouceSubscriber<List<QuadrantScheduleEntity>>() {
                    @Override
                    public void onNext(List<QuadrantScheduleEntity> list) {
                        TempQuadrantView curView = getCurQuadrantView();
                        if (curView.getAdapter() != null && list.size() > 0) {
                            curView.getAdapter().setDatas(list);
                            curView.getAdapter().notifiyDataChange();
                        }
                    }

                });
        EventBus.getDefault().post("refresh_quadrant_schedule");
        EventBus.getDefault().post("event_key_refresh_plan_list");
        EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");

    }


    private void handleSwipeDelete(ScheduleModel item) {
        ScheduleEntity entity = item.getDefaultEntity();
        if (entity == null) {
            return;
        }
        if (entity.getType() == 2) {
            RepeatTaskDeleteWarningDialog mRepeatTaskWarningDialog = new RepeatTaskDeleteWarningDialog.RepeatTaskDeleteWarningBuilder(context)
                    .
                            setDeleteInterval(3)
                    .
                            setMenuItemOnClickListener(new RepeatTaskDeleteWarningDialog.MenuItemOnClickListener() {

                                @Override
                                public void onDeleteCurrent() {
                                    // The quadrants reload after both success and failure, so the
                                    // grid always matches stored data after this choice.
                                    ScheduleHelperUtils.deleteSchedule(item.getDefaultEntity(), new OperateCallBack() {

                                        @Override
                                        public void onSuccess(ScheduleEntity rootBean) {
                                            updateData();
                                        }

                                        @Override
                                        public void onFail(String rootBean) {
                                            updateData();
                                        }
                                    });
                                }

                                @Override
                                public void onDeleteToadyAfter() {
                                    // The repeat rule is looked up by the item's fromId; a null
                                    // rule, or a failure in either step, leaves the grid as it is.
                                    ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(item.getDefaultEntity().getFromId()), new RepeatCallBack() {
                                        @Override
                                        public void onSuccess(RepeatEntity rootBean) {
                                            if (rootBean != null) {
                                                ScheduleHelperUtils.deleteAfterRepeat(rootBean, new OperateCallBack() {
                                                    @Override
                                                    public void onSuccess(ScheduleEntity entity) {
                                                        updateData();
                                                    }

                                                    @Override
                                                    public void onFail(String rootBean) {

                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onFail(String rootBean) {

                                        }
                                    });
                                }

                                @Override
                                public void onDeleteAll() {
                                    // Deleting every occurrence uses the group's fromId rather
                                    // than the entity's.
                                    ScheduleHelperUtils.deleteAllSchedule(StringUtils.parseLong(item.getFromId()), new OperateJsonCallBack() {
                                        @Override
                                        public void onSuccess(String s) {
                                            updateData();
                                        }

                                        @Override
                                        public void onFail(String rootBean) {
                                            updateData();
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            })
                    .
                            createDialog();
            // The dialog text is set after show is called.
            mRepeatTaskWarningDialog.show();
            mRepeatTaskWarningDialog.setDeleteDialogText();
        } else if (entity.getType() == 3 && entity instanceof TodoEntity) {
            TodoHelperUtils.deleteTodo((TodoEntity) entity, new OperateCallBack() {

                @Override
                public void onSuccess(ScheduleEntity rootBean) {
                    updateData();
                }

                @Override
                public void onFail(String rootBean) {
                    updateData();
                }
            });
        } else {
            ScheduleHelperUtils.deleteSchedule(entity, new OperateCallBack() {

                @Override
                public void onSuccess(ScheduleEntity rootBean) {
                    updateData();
                }

                @Override
                public void onFail(String rootBean) {
                    updateData();
                }
            });
        }
    }

    /**
     * Builds new models on each call, keeps the open quadrant flagged, and replaces the view's
     * tag, so drag and select-all code afterwards sees these models.
     */
    private List<QuadrantModel> getModels() {
        List<QuadrantModel> models = new ArrayList<>();
        for (int i = 0; i < ScheduleUtils.getImportantidsNew().length; i++) {
            QuadrantModel quadrantModel = new QuadrantModel();
            quadrantModel.setWeekIndex(0);
            quadrantModel.setDateTime(DateTime.now());

            quadrantModel.setImporntId(ScheduleUtils.getImportantidsNew()[i]);
            quadrantModel.setColorId(ScheduleUtils.getImportantColor()[i]);
            quadrantModel.setImageId(ScheduleUtils.getImportantImg()[i]);
            quadrantModel.setBackgroundTopId(ScheduleUtils.getImportantTopBackground()[i]);
            quadrantModel.setSmallerClickRes(ScheduleUtils.getImportantSmallerClickImg()[i]);

            quadrantModel.setBigImageId(ScheduleUtils.getImportantBigImg()[i]);
            quadrantModel.setSmallerImageId(ScheduleUtils.getImportantSmallerClickImg()[i]);
            quadrantModel.setText(ScheduleUtils.getImportantStrNew()[i]);
            if (getCurQuadrantView().isOpen() && getCurQuadrantView().getBigPosition() == i) {
                quadrantModel.setBiggest(true);
            }
            models.add(quadrantModel);
        }
        getCurQuadrantView().setTag(models);
        return models;
    }

    /**
     * Looked up from rootView on every call, which requires setUpView to have run.
     */
    private TempQuadrantView getCurQuadrantView() {
        return (TempQuadrantView) rootView.findViewById(R.id.quadrant_view);
    }

    /**
     * With no stored token it emits one empty list, built on the io scheduler and delivered on the
     * main thread, and then completes. Otherwise weekIndex 0 or less queries the month around
     * showDate, and a positive value moves a calendar to that week of the month and queries the
     * week. Every call in this class passes 0.
     */
    public Observable<List<QuadrantScheduleEntity>> queryTodoUnitDataByImportant(DateTime showDate, List<QuadrantModel> quadrantModels, int weekIndex) {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            Observable<List<QuadrantScheduleEntity>> observable = Observable.create((Observable.OnSubscribe<List<QuadrantScheduleEntity>>) subscriber -> {
                List<QuadrantScheduleEntity> monthSchedule = new ArrayList<>();
                subscriber.onNext(monthSchedule);
                subscriber.onCompleted();
            });
            observable = observable.subscribeOn(BaseApplication.io()).observeOn(AndroidSchedulers.mainThread());
            return observable;
        }
        if (weekIndex <= 0) {
            //查询某月
            return DataSourceUtils.queryTodoUnitDataQuadrantMonth(showDate, quadrantModels);
        } else {
            //查询某周
            Calendar calendar = WeekUtils.createCalendar();
            calendar.setTimeInMillis(showDate.getMillis());
            calendar.set(Calendar.WEEK_OF_MONTH, weekIndex);
            return DataSourceUtils.queryTodoUnitDataWeek(calendar.getTime(), quadrantModels);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in setUpData so the fragment stops receiving events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Three keys reload and may show a success toast when the data
     * carries a schedule bean of type 1; four other keys only reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(EventActionBean bean) {
        // 收到日程更新
        if ("refresh_schedule".equals(bean.getAction_key())
                || "event_key_login_success".equals(bean.getAction_key()) ||
                "add_dateschedule".equals(bean.getAction_key())) {
            eventUpdate();
            if (bean.getAction_data().containsKey("data_schedule_bean")) {
                // The stored value is cast to DateScheduleEntity, so any event carrying this key
                // must put that type in it.
                DateScheduleEntity dateScheduleEntity = (DateScheduleEntity) (bean.getAction_data().get("data_schedule_bean"));
                if (1 == dateScheduleEntity.getType()) {
                    ToastUtils.showCenter(R.string.schedule_add_matter_success);
                }
            }
        } else if ("add_dateschedule".equals(bean.getAction_key()) ||
                "add_todo".equals(bean.getAction_key()) ||
                "EVENT_KEY_REPEATE_DETAI_SIGN_SUUCESS".equals(bean.getAction_key())
                || "event_key_schedule_update".equals(bean.getAction_key())) {
            eventUpdate();
        }
    }


    /**
     * Every matched action leads to the same reload; unmatched strings, such as
     * "refresh_quadrant_schedule" posted by updateData, are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(String action) {
        //收藏夹或 日历被改变，则 这里应该同步日历数据
        if ("refresh_month_schedule".equals(action) || "refresh_schedule".equals(action) ||
                "event_key_refresh_plan_list".equals(action) || "ADD_REPEAT_TODO_REFRESH_HOME".equals(action) || "EVENT_NO_MAIN".equals(action)
                || "event_key_refresh_week_schedule".equals(action) || "event_key_refresh_quadrant_finish_state".equals(action)) {
            eventUpdate();
        } else if ("com.calvovo.smarttool.exitapp".equals(action) || "event_key_login_success".equals(action)) {
            eventUpdate();
        } else if ("batch_add_schedule".equalsIgnoreCase(action)) {
            eventUpdate();
        } else if ("EVENT_KEY_REFRESH_SCHEDULE_DELETE_LINE".equals(action)) {
            eventUpdate();
        }
    }

    @Subscribe
    public void onNativeSynEvent(NativeSynEvent event) {
        if (event == null) {
            return;
        }
        // Only sync events whose app id is "49" trigger a reload.
        if ("49".equals(event.getAppid())) {
            eventUpdate();
        }
    }

    /**
     * Shared reload: rebuilds models, queries the month, applies the same type filter as
     * setUpData, and replaces the grid data. A missing adapter or an empty result leaves the grid
     * untouched.
     */
    private void eventUpdate() {

        List<QuadrantModel> models = getModels();
        queryTodoUnitDataByImportant(DateTime.now(), models, 0)
                .subscribe(new SouceSubscriber<List<QuadrantScheduleEntity>>() {
                    @Override
                    public void onNext(final List<QuadrantScheduleEntity> list) {
                        TempQuadrantView curView = getCurQuadrantView();
                        if (curView.getAdapter() != null && list.size() > 0) {
                            List<Integer> scheduleFilter = UserInfoPref.getInstance().getScheduleFilterType();
                            for (QuadrantScheduleEntity entity : list
                            ) {
                                if (entity.entities != null) {
                                    Iterator<ScheduleModel> iterator = entity.entities.iterator();
                                    while (iterator.hasNext()) {
                                        ScheduleModel group = iterator.next();
                                        List<ScheduleEntity> scheduleEntities = group.getList();
                                        if (scheduleEntities != null && scheduleEntities.size() > 0) {
                                            if (!group.isLocal() && !scheduleFilter.contains(scheduleEntities.get(0).getType())) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                }

                            }
                            curView.getAdapter().setDatas(list);
                            curView.getAdapter().notifiyDataChange();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Runs when the stream completes, so the pull-to-refresh animation stops
                        // whether or not data was replaced.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Returns the importance id of the expanded model from the tag list, or -1 when none is
     * expanded or the list is empty.
     */
    private int getBigIndex() {
        final List<QuadrantModel> models = (List<QuadrantModel>) getCurQuadrantView().getTag();
        int imporntId = -1;
        if (models.size() == 0) {
            return imporntId;
        }
        QuadrantModel quadrantModel = models.get(0);
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).isBiggest()) {
                imporntId = models.get(i).getImporntId();
                break;
            }
        }

        return imporntId;
    }


    /**
     * Opens the add page for the plus button. Without a token it goes to login instead. The
     * expanded quadrant's id is sent only when it lies within 0 to length - 1, and the "today" or
     * "tomorrow" filter adds that day's start time. Example: with "tomorrow" the extra is the next
     * day at 00:00 formatted by transformDate2YYYYMMddHHmm.
     */
    @Override
    public void onRecordClick() {
        String loginToken = UserInfoPref.getInstance().getToken();
        //未登录跳转登录页面
        if (TextUtils.isEmpty(loginToken)) {
            ARouter.getInstance()
                    .build("/login/loginoneactiivity")
                    .navigation();
            ToastUtils.show(getString(R.string.android_loginFirst));
            return;
        }
        int index = getBigIndex();
        String importance = "";
        if (index >= 0 && index < ScheduleUtils.getImportantidsNew().length) {
            importance = String.valueOf(index);
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(importance)) {
            bundle.putString("extra_important", importance);
        }
        String filterType = UserInfoPref.getInstance().getQuadrantFilter();
        if ("today".equalsIgnoreCase(filterType)) {
            bundle.putLong("extra_content", DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay()));
        } else if ("tomorrow".equalsIgnoreCase(filterType)) {
            bundle.putLong("extra_content", DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().plusDays(1).withTimeAtStartOfDay()));
        }
        bundle.putString("Tracker", trackerFrom);
        bundle.putString("Tracker2", "matter_four_quadrant+");
        ARouter.getInstance().build("/schedule/add_schedule").with(bundle).navigation();
    }

    /**
     * Returns the first index whose entry has the same fromId, ignoring case, and the same type,
     * or -1 for a null entity, a null or empty list, or no match.
     */
    private int isContains(List<ScheduleEntity> schedules, ScheduleEntity entity) {
        if (schedules == null || schedules.size() == 0) {
            return -1;
        }
        if (entity == null) {
            return -1;
        }
        for (int i = 0; i < schedules.size(); i++) {
            ScheduleEntity schedule = schedules.get(i);
            if (schedule.getFromId().equalsIgnoreCase(entity.getFromId()) && schedule.getType() == entity.getType()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Leaving edit mode empties both selection lists together; either way the quadrants reload, so
     * the next bind passes the new state to setEdit.
     */
    @Override
    public void editStateChange(boolean b) {
        isEdit = b;
        if (!isEdit) {
            cacheSelectSchedules.clear();
            cacheSelectRecordFunBeans.clear();
        }
        eventUpdate();
    }

    /**
     * Counts groups already flagged as selected; onSelectAll uses it as the starting count for the
     * cap.
     */
    private int getSelectedCount(List<ScheduleModel> scheduleEntities) {
        int count = 0;
        for (int i = 0; i < scheduleEntities.size(); i++) {
            if (scheduleEntities.get(i).isSelect) {
                count++;
            }
        }
        return count;
    }

    /**
     * When a quadrant is expanded, only its groups are selected, starting from those already
     * flagged and stopping after the 200th. Example: 150 flagged and 100 unflagged gives counts
     * 151 to 200 for the first 50; the 51st makes 201 and ends the loop unchanged. With nothing
     * expanded, every group in all quadrants is set, with no cap.
     */
    @Override
    public void onSelectAll(boolean selectAll) {
        final List<QuadrantModel> models = (List<QuadrantModel>) getCurQuadrantView().getTag();
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).isBiggest()) {
                    cacheSelectSchedules.clear();
                    cacheSelectRecordFunBeans.clear();
                    List<ScheduleModel> scheduleEntities = models.get(i).getTodoUnitData();
                    int count = getSelectedCount(scheduleEntities);
                    if (scheduleEntities.size() > MAX_SELECT_ALL_COUNT) {
                        ToastUtils.show(getString(R.string.android_maximumOperation200));
                    }
                    for (ScheduleModel groupEntity : scheduleEntities
                    ) {
                        if (!groupEntity.isSelect) {
                            count++;
                            if (count > MAX_SELECT_ALL_COUNT) {
                                break;
                            }
                        }
                        groupEntity.isSelect = selectAll;
                        if (selectAll && isContains(cacheSelectSchedules, groupEntity.getDefaultEntity()) == -1) {
                            cacheSelectRecordFunBeans.add(new RecordFunBean(groupEntity.getDefaultEntity(), groupEntity.isLocal()));
                            cacheSelectSchedules.add(groupEntity.getDefaultEntity());
                        }
                    }
                    getCurQuadrantView().getAdapter().notifiyDataChange();
                    notifySelect();
                    return;
                }
            }
        }
        // Covers a grid with no expanded quadrant: both lists are rebuilt from every quadrant's
        // groups in data order.
        if (getCurQuadrantView() != null && getCurQuadrantView().getAdapter() != null) {
            cacheSelectSchedules.clear();
            cacheSelectRecordFunBeans.clear();
            List<QuadrantScheduleEntity> datas = getCurQuadrantView().getAdapter().getDatas();
            if (datas != null && datas.size() > 0) {
                for (QuadrantScheduleEntity scheduleEntity : datas) {
                    if (scheduleEntity.entities != null && scheduleEntity.entities.size() > 0) {
                        for (ScheduleModel groupEntity : scheduleEntity.entities
                        ) {
                            groupEntity.isSelect = selectAll;
                            if (selectAll) {
                                cacheSelectRecordFunBeans.add(new RecordFunBean(groupEntity.getDefaultEntity(), groupEntity.isLocal()));
                                cacheSelectSchedules.add(groupEntity.getDefaultEntity());
                            }
                        }
                    }

                }
            }
            getCurQuadrantView().getAdapter().notifiyDataChange();
            notifySelect();
        }
    }

    /**
     * Same status rule as the collapsed-list click: repeat or finished items give "noshow_time", a
     * non-empty selection otherwise gives "SHOW_ALL", and an empty one gives "SHOW_NOTHING"; the
     * count follows.
     */
    private void notifySelect() {
        if (cacheSelectSchedules.size() > 0) {
            if (hasContainsRepeat(cacheSelectSchedules) || hasContainsFinish(cacheSelectSchedules)) {
                EventActionBean actionBean = new EventActionBean();
                actionBean.setAction_key("event_key_record_main_select");
                actionBean.getAction_data().put("event_key_record_main_select", "noshow_time");
                EventBus.getDefault().post(actionBean);
            } else {
                EventActionBean actionBean = new EventActionBean();
                actionBean.setAction_key("event_key_record_main_select");
                actionBean.getAction_data().put("event_key_record_main_select", "SHOW_ALL");
                EventBus.getDefault().post(actionBean);
            }
        } else {
            EventActionBean actionBean = new EventActionBean();
            actionBean.setAction_key("event_key_record_main_select");
            actionBean.getAction_data().put("event_key_record_main_select", "SHOW_NOTHING");
            EventBus.getDefault().post(actionBean);
        }
        EventActionBean eventActionBean = new EventActionBean("event_key_record_batch_select_num");
        eventActionBean.getAction_data().put("event_key_record_batch_select_num", String.valueOf(cacheSelectSchedules.size()));
        EventBus.getDefault().post(eventActionBean);
    }

    private boolean hasContainsRepeat(List<ScheduleEntity> entities) {
        return QuadrantHelper.hasContainsRepeat(entities);
    }

    private boolean hasContainsFinish(List<ScheduleEntity> entities) {
        return QuadrantHelper.hasContainsFinish(entities);
    }

    /**
     * Returns the field itself, so callers see later changes and any change they make affects this
     * fragment's selection.
     */
    @Override
    public List<ScheduleEntity> getSelectList() {
        return cacheSelectSchedules;
    }

    /**
     * Also returns the live list; its order matches getSelectList entry by entry.
     */
    @Override
    public List<RecordFunBean> getSelectRecordFunBean() {
        return cacheSelectRecordFunBeans;
    }

    /**
     * Public entry to the same reload used by events and pull-to-refresh.
     */
    public void refreshData() {
        eventUpdate();
    }

    public static List<QuadrantPopupBean> getQuadrantFilterList() {
        return QuadrantHelper.getQuadrantFilterList();
    }

    public String getQuadrantFilterTitle() {
        return QuadrantHelper.getQuadrantFilterTitle();
    }

    /**
     * Null until the first quadrant is bound.
     */
    @Override
    public RecyclerView getCurrentRecyclerView() {
        return mCurrentRecycleView;
    }

    /**
     * Reports the flag set by editStateChange.
     */
    public boolean getEditState() {
        return isEdit;
    }
}
