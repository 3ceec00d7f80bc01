/*
 * Shows a home-screen widget of schedules and to-dos split into four importance quadrants, each a
 * small RecyclerView list under its own title. refreshData builds one QuadrantModel per importance
 * id and queries this month's items. setData then gives every list a QuadrantSmallListAdapter and
 * fills it, cut down to the user's show count. If the query returns nothing, for example when
 * logged out, sample records are fetched from a local HTTP service and shown with an example
 * image. Long-press drags an item to another quadrant to change its importance, or to delete it.
 * Check-ins and edits refresh this widget and post events so other widgets refresh too.
 */
package com.calvovo.module_schedule;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.OperateJsonCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.SouceSubscriber;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.RepeatTaskDeleteWarningDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_schedule.bean.WidghtSchedule;
import com.calvovo.module_schedule.bean.quadrant.QuadrantModel;
import com.calvovo.module_schedule.bean.quadrant.QuadrantScheduleEntity;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.ui.quadrant.QuadrantListAdapter;
import com.calvovo.module_schedule.ui.quadrant.QuadrantSmallListAdapter;
import com.calvovo.module_schedule.utils.DataSourceUtils;
import com.calvovo.module_schedule.utils.QuadrantWidgetTouchDrag;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.module_schedule.utils.WeekUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

//四象限
@Route(path = "/schedule/widget_schedule_quadrant")
public class ScheduleQuadrantWidget extends ScheduleBaseWidget {

    /**
     * Adapters keyed by the importance index each one was built with, not by screen position, so
     * updateData can find a quadrant's list from an importance id; the array is rebuilt on each
     * refreshData and set to null on destroy.
     */
    private SparseArray<QuadrantSmallListAdapter> smallListAdapterSparseArray;
    /**
     * Importance index of the quadrant whose item was last checked in; updateData reads it to
     * decide which single list to reload.
     */
    private int mCurrentImportantIndex;
    /**
     * Created once in initView over the widget's root view; setData's long-click handler starts
     * drags through it, and its listener receives the move and delete results.
     */
    private QuadrantWidgetTouchDrag mQuadrantWidgetTouchDrag;
    /**
     * Quadrant title views, in the order top-left, top-right, bottom-left, bottom-right; index i
     * matches recyclerViews index i.
     */
    private List<View> textViews;
    /**
     * Quadrant lists in the same four-position order as textViews; drag positions and model
     * indexes are used as indexes into this list.
     */
    private List<RecyclerView> recyclerViews;

    /**
     * Most items each quadrant shows, read per applet id in refreshData; it sets both the list
     * height and the sublist length.
     */
    private int mShowCount;
    private RecyclerView.SimpleOnItemTouchListener simpleOnItemTouchListener;

    // 没有真实数据时展示示例数据
    private boolean exampleData;

    @Override
    int getWidgetTitleLogo() {
        return R.drawable.gj_xcx_icon_title_matter;
    }

    @Override
    String getWidgetTitle() {
        return mContext.getString(R.string.application_applicationWidget_matter_matter4quadrants);
    }

    @Override
    int getWidgetTitleColor() {
        return 0xFF4BA2F3;
    }

    @Override
    void initData() {
        // Loads data as soon as the widget initialises; initView has to run first, because setData
        // returns early while recyclerViews is still null.
        refreshData();
    }

    @Override
    void initView(View view) {
        // Both lists are filled in the same corner order, so position 0 to 3 means the same
        // quadrant in both.
        textViews = new ArrayList<>(4);
        recyclerViews = new ArrayList<>(4);
        textViews.add(view.findViewById(R.id.qc_tv_tl_title));
        textViews.add(view.findViewById(R.id.qc_tv_tr_title));
        textViews.add(view.findViewById(R.id.qc_tv_bl_title));
        textViews.add(view.findViewById(R.id.qc_tv_br_title));
        recyclerViews.add((RecyclerView) view.findViewById(R.id.qc_tl_rv));
        recyclerViews.add((RecyclerView) view.findViewById(R.id.qc_tr_rv));
        recyclerViews.add((RecyclerView) view.findViewById(R.id.qc_bl_rv));
        recyclerViews.add((RecyclerView) view.findViewById(R.id.qc_br_rv));
        mQuadrantWidgetTouchDrag = new QuadrantWidgetTouchDrag(view);
        mQuadrantWidgetTouchDrag.setOnItemMoveListener(new QuadrantWidgetTouchDrag.OnItemMoveListener() {
            @Override
            public void onMoveEnd(int oldPosition, int newPosition, ScheduleModel data) {
                // Dropping an item back on its own quadrant changes nothing and only restores the
                // tab bar.
                if (oldPosition != newPosition) {
                    try {
                        // newPosition indexes the four lists. The target adapter's importance
                        // index becomes the item's new importance, and its old value is saved
                        // first so a failed update can restore it.
                        RecyclerView recyclerView = recyclerViews.get(newPosition);
                        QuadrantSmallListAdapter smallListAdapter = (QuadrantSmallListAdapter) recyclerView.getAdapter();
                        int addToIndexImp = smallListAdapter.getImportantIndex();
                        final int oldImp = data.getDefaultEntity().getImportance();
                        final ScheduleEntity movedEntity = data.getDefaultEntity();
                        // The entity is changed in place before the save, so the shown item
                        // already has the new importance while the update runs.
                        data.getDefaultEntity().setImportance(addToIndexImp);
                        data.getDefaultEntity().getOperate().updateSchedule(new OperateCallBack() {
                            @Override
                            public void onSuccess(ScheduleEntity newEntity) {
                                // On success the whole widget reloads, so the item shows up in its
                                // new quadrant list.
                                refreshData();
                            }

                            @Override
                            public void onFail(String error) {
                                movedEntity.setImportance(oldImp);
                                ToastUtils.show(mContext.getString(R.string.editMatter_toast_failToUpdate));

                            }
                        });
                    } catch (Exception e) {
                        // Any exception here, such as a missing adapter at newPosition, is only
                        // printed; the drag still ends and showTab runs below.
                        e.printStackTrace();
                    }
                }
                // Brings back the bottom tab bar that the long-press in setData hid with hideTab.
                showTab();
            }

            @Override
            public void onDelete(int position, ScheduleModel data) {
                // A drop on the delete target goes to handleSwipeDelete, which picks the delete
                // call by entity type; the tab bar is shown again right after.
                handleSwipeDelete(data);
                showTab();
            }

            @Override
            public boolean onMovePre(int currentIndex, int prePosition, ScheduleModel data) {
                // Returns false for every move.
                return false;
            }
        });
    }

    @Override
    int getWidgetLayoutRes() {
        return R.layout.widget_quadrant;
    }

    @Override
    protected void refreshData() {
        // Old adapters are dropped because setData makes four new ones and registers them again by
        // importance index.
        if (smallListAdapterSparseArray != null) {
            smallListAdapterSparseArray.clear();
            smallListAdapterSparseArray = null;
        }

        smallListAdapterSparseArray = new SparseArray<>(4);
        // The applet id string is parsed as an int to key the stored show count; getAppletId
        // returns "50", so this reads the count stored for 50.
        mShowCount = UserInfoPref.getInstance().getScheduleAllWidgetShowCount(Integer.valueOf(getAppletId()));
        final List<QuadrantModel> modelList = getModels();
        // Week index 0 sends the query down the month branch of queryTodoUnitDataByImportant.
        queryTodoUnitDataByImportant(DateTime.now(), modelList, 0)
                .subscribe(new SouceSubscriber<List<QuadrantScheduleEntity>>() {
                    @Override
                    public void onNext(List<QuadrantScheduleEntity> models) {
                        // A null or empty result switches to example mode. exampleData then
                        // changes what clicks, long-presses and check-ins do in setData's
                        // listeners.
                        if (models != null && models.size() > 0) {
                            // 有数据
                            exampleData = false;
                            setData(models);
                        } else {
                            // 加载假数据
                            exampleData = true;
                            loadFakeData();
                        }
                        // The example image is visible only while sample data is shown.
                        setUpExampleImageShow(exampleData ? View.VISIBLE : View.GONE);
                    }

                });
    }

    private Observable<List<QuadrantScheduleEntity>> queryTodoUnitDataByImportant(final DateTime dateTime, final List<QuadrantModel> modelList, int mWeekIndex) {
        // 未登录时返回空列表
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            // With no login token the method emits one empty list and completes. It subscribes on
            // the io scheduler and delivers on the main thread, which sends refreshData down the
            // sample-data path.
            return Observable.create(new Observable.OnSubscribe<List<QuadrantScheduleEntity>>() {
                @Override
                public void call(Subscriber<? super List<QuadrantScheduleEntity>> e) {
                    e.onNext(new ArrayList<QuadrantScheduleEntity>());
                    e.onCompleted();
                }
            }).subscribeOn(BaseApplication.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // Zero or negative week indexes query the whole month of dateTime. Both callers here pass
        // 0, so the month query is the one used.
        if (mWeekIndex <= 0) {
            return DataSourceUtils.queryTodoUnitDataQuadrantMonth(dateTime, modelList, false);
        }

        // For a positive index the calendar is set to that week of dateTime's month. For example,
        // mWeekIndex 2 queries the second week, and the result goes to the week query.
        Calendar createCalendar = WeekUtils.createCalendar();
        createCalendar.setTimeInMillis(dateTime.getMillis());
        createCalendar.set(Calendar.WEEK_OF_MONTH, mWeekIndex);
        return DataSourceUtils.queryTodoUnitDataWeek(createCalendar.getTime(), modelList, false);

    }

    private void setData(List<QuadrantScheduleEntity> models) {
        // Does nothing until initView has built the view lists, or after onDestroy has cleared
        // them.
        if (recyclerViews == null || models == null) {
            return;
        }
        // The loop runs once per quadrant view, not once per model, so all four lists get adapters
        // and empty views even when models is empty.
        for (int i = 0; i < recyclerViews.size(); i++) {
            final int finalI = i;
            View mTextView = textViews.get(finalI);
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each title opens a different applet id depending on its corner position,
                    // always with the same tab argument.
                    switch (finalI) {
                        case 0:
                            JumpUtils.jumpAppById(String.valueOf(9990), "my_apps_tab");
                            break;
                        case 1:
                            JumpUtils.jumpAppById(String.valueOf(9991), "my_apps_tab");
                            break;
                        case 2:
                            JumpUtils.jumpAppById(String.valueOf(9992), "my_apps_tab");
                            break;
                        case 3:
                            JumpUtils.jumpAppById(String.valueOf(9993), "my_apps_tab");
                            break;
                    }
                }
            });
            final RecyclerView qcRv = recyclerViews.get(i);
            qcRv.setNestedScrollingEnabled(false);
            ViewGroup.LayoutParams layoutParams = qcRv.getLayoutParams();
            // Height is the show count times 50dp in pixels. For example, a show count of 3 gives
            // 150dp whatever the real item count, so the list fits exactly mShowCount rows.
            layoutParams.height = mShowCount * DpPxConvertUtil.dip2px(mContext, 50);

            qcRv.setLayoutParams(layoutParams);

            qcRv.setLayoutManager(new LinearLayoutManager(mContext));

            // Importance index is counted backwards from the model count. With four models,
            // position 0 gets 3 and position 3 gets 0. With an empty list the indexes become -1 to
            // -4, and the second loop below sets no data.
            QuadrantSmallListAdapter smallListAdapter = new QuadrantSmallListAdapter(null, models.size() - 1 - i, new QuadrantListAdapter.OnScheduleSelectListener() {
                @Override
                public void onScheduleSelect(ScheduleModel schedule, boolean isRepeat) {

                }
            }, new QuadrantListAdapter.OnClickListener() {
                @Override
                public void onClick(BaseViewHolder helper, ScheduleModel item, BaseQuickAdapter adapter) {

                    // In example mode, clicking a sample item opens this widget's own applet
                    // instead of an item.
                    if (exampleData) {
                        JumpUtils.jumpAppById(getAppletId(), "my_apps_tab");
                    } else {
                        // A real item opens through scheduleJump, but only when it has a default
                        // entity.
                        if (item != null&& item.getDefaultEntity()!=null) {
                            JumpUtils.scheduleJump(mContext,item.getDefaultEntity(),"");
                        }
                    }
                }

                @Override
                public void onLongClick(BaseViewHolder helper, ScheduleModel item) {
                    // Dragging is allowed only for real data. finalI is passed as the source
                    // quadrant, which onMoveEnd later compares with the drop position.
                    if (!exampleData) {
                        mQuadrantWidgetTouchDrag.startDrag(mContext, helper, getDragParentFrameLayout(), qcRv, item, finalI);
                        hideTab();
                    }
                }

                @Override
                public void onCheckInClick(ScheduleModel data, final int selectImp) {

                    // As with clicks, a check-in on sample data opens the applet instead.
                    if (exampleData) {
                        JumpUtils.jumpAppById(getAppletId(), "my_apps_tab");
                    } else {
                        ScheduleUtils.signSchedule(mContext, data.getDefaultEntity(), new CheckScheduleImpl() {
                            @Override
                            public void refresh(int position, ScheduleEntity item) {
                                // selectImp is stored only after signSchedule calls back with
                                // refresh, so updateData reloads the quadrant that was checked in.
                                mCurrentImportantIndex = selectImp;
                                updateData();
                            }
                        });
                    }
                }
            });

            // Each adapter needs its own empty view, because one View cannot be attached to more
            // than one parent.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.widget_quadrant_empty_view, null);
            smallListAdapter.setEmptyView(inflate);

            qcRv.setAdapter(smallListAdapter);
            // Keyed by importance index rather than i. For example, with four models the top-left
            // adapter is stored under 3.
            smallListAdapterSparseArray.put(smallListAdapter.getImportantIndex(), smallListAdapter);
        }


        // Model i goes into list i. A model with more entities than mShowCount gets a subList view
        // of its first mShowCount entries.
        for (int i = 0; i < models.size(); i++) {
            QuadrantScheduleEntity model = models.get(i);
            QuadrantSmallListAdapter adapter = (QuadrantSmallListAdapter) recyclerViews.get(i).getAdapter();
            if (model.entities.size() > mShowCount) {
                adapter.setNewData(model.entities.subList(0, mShowCount));
            } else {
                adapter.setNewData(model.entities);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view lists and adapter map are cleared and set to null. After this, setData returns
        // early and updateData's callback skips its update.
        if (textViews != null) {
            textViews.clear();
            textViews = null;
        }
        if (recyclerViews != null) {
            recyclerViews.clear();
            recyclerViews = null;
        }
        if (smallListAdapterSparseArray != null) {
            smallListAdapterSparseArray.clear();
            smallListAdapterSparseArray = null;
        }
    }

    private void updateData() {
        final List<QuadrantModel> modelList = getModels();
        // Re-queries the month but reloads only one list, the adapter whose importance id equals
        // mCurrentImportantIndex. That list gets its full entity list with no show-count cut.
        queryTodoUnitDataByImportant(DateTime.now(), modelList, 0)
                .subscribe(new SouceSubscriber<List<QuadrantScheduleEntity>>() {
                    @Override
                    public void onNext(List<QuadrantScheduleEntity> models) {
                        // A result that arrives after onDestroy, or before any refreshData, is
                        // ignored.
                        if (smallListAdapterSparseArray == null) {
                            return;
                        }
                        for (QuadrantScheduleEntity entity : models) {
                            if (entity.object.getImporntId() == mCurrentImportantIndex) {
                                QuadrantSmallListAdapter adapter = smallListAdapterSparseArray.get(mCurrentImportantIndex);
                                if (adapter != null) {
                                    adapter.setNewData(entity.entities);
                                }
                                break;
                            }
                        }
                    }

                });

        // These keys are posted so other schedule widgets refresh. The ALL key is also one that
        // onEvent here answers with a full refreshData.
        EventBus.getDefault().post("EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET");
        EventBus.getDefault().post("EVENT_KEY_REFRESH_SCHEDULE_SCHEDULE_WIDGET");
        EventBus.getDefault().post("EVENT_KEY_REFRESH_TODO_SCHEDULE_WIDGET");
        EventBus.getDefault().post("EVENT_KEY_REFRESH_REPEAT_SCHEDULE_WIDGET");
    }

    private List<QuadrantModel> getModels() {
        List<QuadrantModel> modelList = new ArrayList<>();
        QuadrantModel model;
        // Builds one model per entry of getImportantidsNew. Index i reads the same position from
        // each parallel resource array, so those arrays must be at least that long.
        for (int i = 0; i < ScheduleUtils.getImportantidsNew().length; i++) {
            model = new QuadrantModel();
            model.setWeekIndex(0);
            // Each call makes new models stamped with the current time, so every query uses a
            // fresh set.
            model.setDateTime(DateTime.now());
            model.setImporntId(ScheduleUtils.getImportantidsNew()[i]);
            model.setColorId(ScheduleUtils.getImportantColor()[i]);
            model.setImageId(ScheduleUtils.getImportantImg()[i]);
            model.setBackgroundTopId(ScheduleUtils.getImportantTopBackground()[i]);
            model.setSmallerClickRes(ScheduleUtils.getImportantSmallerClickImg()[i]);
            model.setBigImageId(ScheduleUtils.getImportantBigImg()[i]);
            // The smaller image id comes from the same array as the smaller click resource on the
            // line above.
            model.setSmallerImageId(ScheduleUtils.getImportantSmallerClickImg()[i]);
            model.setText(ScheduleUtils.getImportantStrNew()[i]);
            modelList.add(model);
        }
        return modelList;
    }

    @Override
    public void onEvent(String msg) {
        super.onEvent(msg);
        // Only the quadrant and all-widgets keys reload this widget; other keys go only to the
        // superclass handler.
        if ("EVENT_KEY_REFRESH_QUADRANT_SCHEDULE_WIDGET".equals(msg) ||
                "EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET".equals(msg)) {
            refreshData();
        }
    }

    @Override
    protected String getAppletId() {
        // The same id keys the show-count preference, the sample-data request, and the applet
        // opened from sample items.
        return "50";
    }

    private void handleSwipeDelete(final ScheduleModel item) {
        final ScheduleEntity todoUnitData = item.getDefaultEntity();
        // Items with no default entity cannot be deleted and are ignored.
        if (todoUnitData == null) {
            return;
        }
        // Type 2 items open a dialog with three choices: delete this occurrence, delete from today
        // on, or delete every occurrence.
        if (todoUnitData.getType() == 2) {
            RepeatTaskDeleteWarningDialog repeatTaskDeleteWarningDialog = new RepeatTaskDeleteWarningDialog.RepeatTaskDeleteWarningBuilder(mContext)
                    .setDeleteInterval(3)
                    .setMenuItemOnClickListener(new RepeatTaskDeleteWarningDialog.MenuItemOnClickListener() {
                        @Override
                        public void onDeleteCurrent() {
                            // Both success and failure reload the widget, so the lists always show
                            // the stored state after the attempt.
                            ScheduleHelperUtils.deleteSchedule(item.getDefaultEntity(), new OperateCallBack() {
                                @Override
                                public void onSuccess(ScheduleEntity item) {
                                    refreshData();
                                }

                                @Override
                                public void onFail(String error) {
                                    refreshData();
                                }
                            });
                        }

                        @Override
                        public void onDeleteToadyAfter() {
                            // The repeat rule is looked up by the entity's fromId parsed as a
                            // long, then everything after today is deleted through it.
                            ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(todoUnitData.getFromId()), new RepeatCallBack() {

                                @Override
                                public void onSuccess(RepeatEntity repeatEntity) {
                                    // A null rule gives no delete and no refresh.
                                    if (repeatEntity != null) {
                                        ScheduleHelperUtils.deleteAfterRepeat(repeatEntity, new OperateCallBack() {
                                            @Override
                                            public void onSuccess(ScheduleEntity item) {
                                                refreshData();
                                            }

                                            @Override
                                            public void onFail(String error) {
                                                refreshData();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFail(String error) {
                                    refreshData();
                                }
                            });
                        }

                        @Override
                        public void onDeleteAll() {
                            // This branch uses the ScheduleModel's fromId, not the entity's,
                            // parsed as a long.
                            ScheduleHelperUtils.deleteAllSchedule(StringUtils.parseLong(item.getFromId()), new OperateJsonCallBack() {
                                @Override
                                public void onSuccess(String item) {
                                    refreshData();
                                }

                                @Override
                                public void onFail(String error) {
                                    refreshData();
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .createDialog();

            // The warning text is set only after the dialog is shown.
            repeatTaskDeleteWarningDialog.show();
            repeatTaskDeleteWarningDialog.setDeleteDialogText();

        } else if (todoUnitData.getType() == 3) {
            TodoHelperUtils.deleteTodo((TodoEntity) todoUnitData, new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity item) {
                    refreshData();
                }

                @Override
                public void onFail(String error) {
                    refreshData();
                }
            });
        } else {
            ScheduleHelperUtils.deleteSchedule(todoUnitData, new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity item) {
                    refreshData();
                }

                @Override
                public void onFail(String error) {
                    refreshData();
                }
            });
        }
    }

    private void showTab() {
        // Looks up the bottom tab bar in whichever activity is current. If it has none, nothing
        // animates.
        View bottomBar = BaseApplication.getInstance().getCurActivity().findViewById(R.id.ly_tab);
        if (bottomBar != null) {
            bottomBar.animate().translationY(0).setDuration(300).start();
        }
    }

    private void hideTab() {
        View bottomBar = BaseApplication.getInstance().getCurActivity().findViewById(R.id.ly_tab);
        if (bottomBar != null) {
            // Slides the bar down by its own measured height over 300 ms; showTab moves it back to
            // 0.
            bottomBar.animate().translationY(bottomBar.getMeasuredHeight()).setDuration(300).start();
        }
    }



    private void loadFakeData() {
        // Sample records come from a local HTTP server on the port reported by CXXOperateHelper.
        final String BASE_URL = "http://127.0.0.1:" + CXXOperateHelper.getHttpPort();


        Map<String, String> mMap = new HashMap<>();
        // The request body is JSON holding only this widget's applet id.
        mMap.put("appletId", getAppletId());

        ScheduleAPIService.API service = HttpUtils.createRetrofit(BaseApplication.getInstance(), BASE_URL, ScheduleAPIService.API.class);
        service.fakeRecords(GsonUtils.createJsonRequestBody(mMap))

                .subscribe(new BaseSubscriber<BaseResult<BaseResultList<WidghtSchedule>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }

                    @Override
                    public void onNext(BaseResult<BaseResultList<WidghtSchedule>> listBaseResult) {
                        // An unsuccessful result, like an error, leaves the lists as they are.
                        if (listBaseResult.isSuccessful()) {
                            BaseResultList<WidghtSchedule> data = listBaseResult.getData();
                            if (data != null) {
                                List<WidghtSchedule> schedules = data.getRows();
                                if (schedules.size() > 0) {
                                    // Starts with one empty bucket per importance id, in the same
                                    // order getModels uses, so setData lays them out the same way
                                    // as real data.
                                    final List<QuadrantModel> models = getModels();
                                    List<QuadrantScheduleEntity> ententies = new ArrayList<>();
                                    for (QuadrantModel quadrantModel : models) {
                                        QuadrantScheduleEntity entity = new QuadrantScheduleEntity();
                                        entity.object = quadrantModel;
                                        entity.importantId = quadrantModel.getImporntId();
                                        entity.entities = new ArrayList<>();
                                        ententies.add(entity);
                                    }
                                    for (WidghtSchedule schedule : schedules) {

                                        for (QuadrantScheduleEntity model : ententies) {
                                            // Each record goes into the bucket whose importantId
                                            // equals its importance. Records matching no bucket
                                            // are left out.
                                            if (model.importantId == schedule.getImportance()) {
                                                DateScheduleEntity info = new DateScheduleEntity();
                                                info.setRemark(schedule.getRemark());
                                                info.setShorttitle(schedule.getShorttitle());
                                                info.setSpecialtype(schedule.getSpecialtype());
                                                info.setTodoclassifyid(schedule.getTodoclassifyid());
                                                info.setTodosubtype(schedule.getTodosubtype());
                                                info.setTodotime(schedule.getTodotime());
                                                info.setTodotype(schedule.getTodotype());
                                                info.setImportance(schedule.getImportance());
                                                if (info.getTodotype().equals("s")) {
                                                    info.setType(1);
                                                } else if (info.getTodotype().equals("t")) {
                                                    info.setType(3);
                                                }
                                                model.entities.add(new ScheduleModel(info));
                                            }
                                        }
                                    }
                                    setData(ententies);

                                } else {
                                    // No rows, or no data, still calls setData with an empty list,
                                    // so each quadrant shows its empty view.
                                    setData(new ArrayList<QuadrantScheduleEntity>());
                                }
                            } else {
                                setData(new ArrayList<QuadrantScheduleEntity>());
                            }
                        }
                    }
                });
    }
}
