/*
 * Hosts one week page of a scrollable time table, turning IData items into ItemNode entries in the
 * table's NodeListCenter and turning the table's taps, drags, drops and empty-slot adds into calls
 * on an IWeeklyViewTableListener. For a drag that reschedules an item, onItemDrag may first be
 * vetoed by the listener. Otherwise it opens an editor dialog preset from the drop position, and
 * the chosen text is parsed into pending start, end and type fields on the node before the
 * listener gets onModify. The owner then calls modify or modifyRepeat, which copy those pending
 * fields into the node and re-add it. initListener, listCenter-backed methods and the
 * scroll-to-now logic all rely on initView having assigned mTimeTable and listCenter, and on
 * setPosition having set the week index.
 */
package com.calvovo.ui.weeklyviewtable.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import com.dourong.ui.R;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.TraceTimeUtil;
import com.calvovo.ui.common.BaseViewHolder;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.scheduleeditor.IScheduleEditor;
import com.calvovo.ui.dialog.util.TimeSelectUtils;
import com.calvovo.ui.reminddialog.RemindDialogFactiory;
import com.calvovo.ui.reminddialog.RemindDialogType;
import com.calvovo.ui.reminddialog.weekly.ITextRemindDialog;
import com.calvovo.ui.reminddialog.weekly.ITextRimindDialogListener;
import com.calvovo.ui.reminddialog.weekly.IWeeklyCancelRepeatDialog;
import com.calvovo.ui.reminddialog.weekly.IWeeklyCancelRepeatDialogListener;
import com.calvovo.ui.weeklyviewtable.WeeklyViewTableDelegate;
import com.calvovo.widget.deleteaddview.impl.IDefaultDADrag;
import com.calvovo.widget.timetable.datacenter.ItemNode;
import com.calvovo.widget.timetable.datacenter.NodeListCenter;
import com.calvovo.widget.timetable.datacenter.RepeatItemNodeInfo;
import com.calvovo.widget.timetable.datacenter.TimeAddItemInfo;
import com.calvovo.widget.timetable.ui.TimeTable;
import com.calvovo.widget.timetable.ui.core.TimeTableScrollView;
import com.calvovo.widget.timetable.ui.core.item.TimeTableItem;
import com.calvovo.widget.timetable.ui.drag.DragItemView;
import com.calvovo.widget.timetable.ui.listener.IItemDragOpanTimeSelete;
import com.calvovo.widget.timetable.ui.listener.ITimeTableListener;
import com.calvovo.widget.timetable.ui.listener.IWeekTimeTableListener;
import com.calvovo.widget.timetable.utilits.Utils;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Keeps mDatas as the raw items of this page alongside the ItemNodes held by listCenter; every add
 * or remove path updates both and then asks listCenter for a redraw.
 */
public class WeeklyTableHolder extends BaseViewHolder {
    protected final String TAG = "WeeklyTableHolder";
    private View mRootView;
    /**
     * Scroll view that owns the drawn week grid, its drag machinery and its NodeListCenter;
     * getScrollerView exposes it as a plain ScrollView.
     */
    public TimeTableScrollView mTimeTable;
    /**
     * Week page index, used to ask iWeekly for this page's start and end calendars and passed to
     * the listener in onItemViewHandle and onChange.
     */
    public int mPosition;
    protected WeeklyViewTableDelegate mWeeklyViewTableDelegate;
    protected IWeeklyViewTableListener mTableListener;
    /**
     * Editor dialog last chosen by obtainDialog; handleOpenSeleteTimeDialog shows whatever is
     * stored here, so obtainDialog must run before it.
     */
    protected IDialogDataApi mDialog;
    /**
     * Membership in this list decides whether removeData does anything.
     */
    private List<IData> mDatas = new ArrayList<>();
    /**
     * One-shot flag: it is set after the first scroll to the current hour and is not reset
     * anywhere in this class, so each holder auto-scrolls at most once.
     */
    private boolean isScrollToPosition = false;
    private Context context;

    /**
     * initListener dereferences mTimeTable, which only initView assigns, so initView must already
     * have run when this constructor reaches that call.
     */
    public WeeklyTableHolder(Context context, WeeklyViewTableDelegate weeklyViewTableDelegate) {
        super(context);
        this.context = context;
        this.mWeeklyViewTableDelegate = weeklyViewTableDelegate;
        initListener();
    }

    public ScrollView getScrollerView()
    {
        return mTimeTable;
    }

    @Override
    protected View initView() {
        // Inflated with no parent and attachToRoot false; the holder returns the root view and the
        // caller attaches it.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.ui_weekly_table_pager_item, null, false);
        mTimeTable = (TimeTableScrollView) mRootView.findViewById(R.id.weekly_table);
        mTimeTable.setOnTextDrawListener(new TimeTable.OnTextDrawListener() {
            @Override
            public void onDrawText(final String text, float x, final float y) {
                //找到今天，划过去
                try {
                    // Bounds of the week shown on this page, looked up by mPosition, so
                    // setPosition must have been called before the labels are drawn.
                    Calendar calendarOfStartDay = mWeeklyViewTableDelegate.iWeekly.getWeekStartCalendar(mPosition);
                    Calendar calendarOfEndDay = mWeeklyViewTableDelegate.iWeekly.getWeekEndCalendar(mPosition);
                    // Both ends are inclusive, so the auto-scroll only happens on the page whose
                    // week contains the current instant.
                    if (DateTime.now().getMillis() >= calendarOfStartDay.getTimeInMillis() && DateTime.now().getMillis() <= calendarOfEndDay.getTimeInMillis()) {
                        // Takes the part of the drawn label before the first colon; for a label
                        // "14:00" this gives "14".
                        String hours = text.split(":")[0];
                        // Picks the first drawn hour label not earlier than the current hour: at
                        // 13:20, label "12:00" fails (12 < 13) and "13:00" passes (13 >= 13), so
                        // the grid scrolls to that label's y.
                        if (TextUtils.isDigitsOnly(hours) && Integer.parseInt(hours) >= DateTime.now().getHourOfDay()) {
                            if(!isScrollToPosition) {
                                //滑动到这个点
                                mTimeTable.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTimeTable.smoothScrollTo(0, (int) y);
                                    }
                                }, 100);
                                isScrollToPosition = true;
                            }
                        }
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
    });
        // listCenter is taken from the table here; every data method below (add, remove, modify,
        // calendar setters) needs this to have happened.
        listCenter = mTimeTable.getNodeCenter();
        return mRootView;
    }


    public void resetStartPoint(float mStartX, float mStartY) {
        mTimeTable.resetStartPoint(mStartX, mStartY);
    }

    /**
     * Repeating nodes get the repeat-slot editor and other nodes the plain editor; the choice is
     * also stored in mDialog, which later code shows.
     */
    protected IDialogDataApi obtainDialog(ItemNode mNode) {
        if (mNode.mIsRepeat) {
            mDialog = DialogFactory.obtainDialog(mContext, DialogType.SCHEDULE_EDITOR_ALL_TYPE_REPEAT_SLOT);
        } else {
            mDialog = DialogFactory.obtainDialog(mContext, DialogType.SCHEDULE_EDITOR_ALL_TYPE);
        }
        return mDialog;
    }

    /**
     * Stores the page index for this holder's own lookups and passes the index and calendar on to
     * the table.
     */
    public void setPosition(int position,Calendar calendar) {
        mPosition = position;
        mTimeTable.setPosition(position,calendar);
    }

    /**
     * Builds the two table callbacks, the general week listener and the drag-to-time-select hook,
     * and registers both on the table's view delegate; each callback is ignored when no listener
     * has been set.
     */
    protected void initListener() {
        IWeekTimeTableListener mWeekTimeTableListener = new IWeekTimeTableListener() {

            @Override
            public void clickMoreTab() {
                if (mTableListener != null) {
                    mTableListener.clickMoreTab();
                }
            }

            @Override
            public void onItemViewHandle(View view, ItemNode node, int position) {
                if (mTableListener != null) {
                    // Reports the holder's page index rather than the position argument the table
                    // passes in.
                    mTableListener.onItemViewHandle(view, (IData) node.mRawData, mPosition);
                }
            }

            @Override
            public void onDragStart(View view, ItemNode node, int position) {
                if (mTableListener != null) {
                    // Drag start is reported to the listener through its onDragDown, the same call
                    // the next method makes.
                    mTableListener.onDragDown((IData) node.mRawData, position);
                }
            }

            @Override
            public void onDragDown(ItemNode node, int position) {
                if (mTableListener != null) {
                    mTableListener.onDragDown((IData) node.mRawData, position);
                }
            }

            @Override
            public void onDragMove(float mLastX, float mLastY, ItemNode node, View view, int position) {
                if (mTableListener != null) {
                    mTableListener.onDragMove(mLastX, mLastY, (IData) node.mRawData, view, position);
                }
            }

            @Override
            public ITimeTableListener.DragUpType onDragUp(final ItemNode data, final int position, final TimeTableItem rawView, final DragItemView dragView) {
                DragUpType mDragUpType = DragUpType.DISMISS;
                IDefaultDADrag.DragUpType type = IDefaultDADrag.DragUpType.DELETE;
                if (data.mIsRepeat) {
                    type = IDefaultDADrag.DragUpType.HOLDER;
                }
                if (mTableListener != null) {
                    boolean isCommit = mTableListener.onDragUp((IData) data.mRawData, position, type);
                    if (isCommit) {
                        mDragUpType = DragUpType.COMMIT;
                    } else {
                        mDragUpType = DragUpType.DISMISS;
                    }
                }

                // For a repeating item the first listener answer only opens the choice dialog; the
                // actual delete is sent later from the chosen option.
                if (mDragUpType == DragUpType.COMMIT && data.mIsRepeat) {
                    mDragUpType = DragUpType.HOLDER;
                    IWeeklyCancelRepeatDialog mWeeklyCancelRepeatDialog = (IWeeklyCancelRepeatDialog) RemindDialogFactiory.obtain(mContext, RemindDialogType.WEEKLY_CANCLE_REPEAT);
                    mWeeklyCancelRepeatDialog.setListener(new IWeeklyCancelRepeatDialogListener() {

                        @Override
                        public void onCancle() {
                            // Cancelling puts the dragged view and the grid item back where they
                            // were.
                            mTimeTable.resetDragAndView(rawView, dragView);
                        }

                        @Override
                        public void onDeleteCurrent() {
                            if (mTableListener != null) {
                                IData iData = (IData) data.mRawData;
                                // Each delete option marks the raw data with its repeat handling
                                // type before sending a DELETE drop, so the listener sees which
                                // part of the series to remove.
                                iData.setRepeatHandleType(IData.RepeatHandleType.ONLY_NOE_DAY);
                                mTableListener.onDragUp(iData, position, IDefaultDADrag.DragUpType.DELETE);
                            }
                        }

                        @Override
                        public void onDeleteAll() {
                            if (mTableListener != null) {
                                IData iData = (IData) data.mRawData;
                                iData.setRepeatHandleType(IData.RepeatHandleType.ALL_REPEAT);
                                mTableListener.onDragUp((IData) data.mRawData, position, IDefaultDADrag.DragUpType.DELETE);
                            }
                        }

                        @Override
                        public void onDeleteToadyAfter() {
                            if (mTableListener != null) {
                                IData iData = (IData) data.mRawData;
                                iData.setRepeatHandleType(IData.RepeatHandleType.AFTER_TODAY_REPEAT);
                                mTableListener.onDragUp((IData) data.mRawData, position, IDefaultDADrag.DragUpType.DELETE);
                            }
                        }
                    });
                    mWeeklyCancelRepeatDialog.onShow();
                }
                return mDragUpType;
            }

            @Override
            public void addItem(TimeAddItemInfo info) {
                if (mTableListener != null) {
                    WeeklyTableViewTimeType mViewType = WeeklyTableViewTimeType.ALL_DATA;
                    if (info.timeType == ItemNode.TimeType.TIME_ALL) {
                        mViewType = WeeklyTableViewTimeType.ALL_DATA;
                    } else {
                        mViewType = WeeklyTableViewTimeType.POINT_TIME;
                    }
                    mTableListener.addItem(info.mCalendar, mViewType);
                }
            }

        };
        mTimeTable.getTimeTableViewDelegate().setTimeTableListener(mWeekTimeTableListener);
        IItemDragOpanTimeSelete mDragOpanTimeSelete = new IItemDragOpanTimeSelete() {
            @Override
            public void onItemDrag(final TimeTableItem rawView, final DragItemView dragView) {
                ItemNode dragNode = dragView.getNode();
                if(mTableListener!=null && !mTableListener.showTimeDialog(dragNode))
                {
                    mTimeTable.resetDragAndView(rawView, dragView);
                    return;
                }
                // Weak references let resetDragAndView and removeDragView find these views later
                // from the data alone without keeping them alive.
                dragNode.rawView = new WeakReference<>(rawView);
                dragNode.dragView = new WeakReference<>(dragView);
                mDialog = obtainDialog(dragView.getNode());
                mDialog.onSetListener(new IScheduleEditor() {
                    @Override
                    public void onSelect(String text) {
                        // A cleared time selection skips parsing and pending fields and goes
                        // straight to onChange with this page's index.
                        if(TimeSelectUtils.isClear(text)) {
                            //如果为不限时，直接默认更新
                            if (mTableListener != null) {
                                mTableListener.onChange((IData) dragView.getNode().mRawData, mPosition);
                            }
                        } else {
                            handleSeleteDialogOnSelete(text, rawView, dragView);
                        }
                    }

                    @Override
                    public void onCancel() {
                        mTimeTable.resetDragAndView(rawView, dragView);
                    }
                });
                // The dialog is shown only after its listener is attached, using a preset string
                // built from where the item was dropped.
                handleOpenSeleteTimeDialog(dragView);

            }

        };
        mTimeTable.getTimeTableViewDelegate().setItemDragOpanTimeSelete(mDragOpanTimeSelete);
    }

    /**
     * Parses the editor text into pending modify fields on the dragged node and forwards the
     * change. Point text is tried first, then section text, and anything else is treated as
     * all-day. Only the section form produces an end calendar; the others leave the pending end
     * time null.
     */
    private void handleSeleteDialogOnSelete(String text, final TimeTableItem rawView, final DragItemView dragView) {
        final ItemNode node = dragView.getNode();
        if(node ==null)
        {

            return;
        }

        Calendar startCalendar = null;
        Calendar endCalendar = null;
        if (TimeSelectUtils.isPointType(text)) {
            node.mModifyTimeType = ItemNode.TimeType.TIME_POINT;
            startCalendar = parsePointSeleteStr(text);
        } else if (TimeSelectUtils.isSectionType(text)) { //区间类型
            node.mModifyTimeType = ItemNode.TimeType.TIME_SECTION;
            startCalendar = parseSectionTypeStartSeleteStr(text);
            endCalendar = parseSectionTypeEndSeleteStr(text);
        } else { //全天类型
            node.mModifyTimeType = ItemNode.TimeType.TIME_ALL;
            startCalendar = parseAllDayTypeSeleteStr(text);
        }


        // Only the pending fields change here; mStartTime, mEndTime and mType keep their old
        // values until modify or modifyRepeat applies these.
        node.mModifyStartTime = startCalendar;
        node.mModifyEndTime = endCalendar;

        // The new start time picks the week page reported to the listener; a negative index ends
        // the method with no listener call.
        final int curPosition = mWeeklyViewTableDelegate.iWeekly.getPositionByCalendar(startCalendar);
        if (curPosition < 0) { //无对应位置
            return;
        }


        if (node.mIsRepeat) {
            // Weekday index of the new start, computed from its milliseconds, used for the repeat
            // clash lookup below.
            int start = Utils.utilDataToWeek(startCalendar.getTimeInMillis(), context);
            RepeatItemNodeInfo info;
            // The lookup is chosen by the node's current mType, not by the newly selected type in
            // mModifyTimeType.
            if (node.mType == ItemNode.TimeType.TIME_POINT) {
                 info = listCenter.getRepeatPointItem(node, start, startCalendar, endCalendar);
            } else if (node.mType == ItemNode.TimeType.TIME_SECTION) {
                info  = listCenter.getRepeatSectiionItem(node, start, startCalendar, endCalendar);
            } else {
                info = listCenter.getRepeatAllTypleItem(node, start, startCalendar, endCalendar);
            }
            node.mModifyStartTime = startCalendar;
            node.mModifyEndTime = endCalendar;
            // When the repeat lookup reports a clash, the user must confirm before onModify is
            // sent; cancelling restores the dragged views.
            if(info.isRepeat) {
                //弹框
                ITextRemindDialog remindDialog = (ITextRemindDialog) RemindDialogFactiory.obtain(mContext, RemindDialogType.TEXT);
                remindDialog.setListener(new ITextRimindDialogListener() {
                    @Override
                    public void onCancel() {
                        mTimeTable.resetDragAndView(rawView,dragView);
                    }

                    @Override
                    public void onDetermine() {
                        if(mTableListener!=null) {
                            mTableListener.onModify((IData) node.mRawData, curPosition);
                        }
                    }
                });
                remindDialog.onShow();
            }
            else
            {
                if(mTableListener!=null) {
                    mTableListener.onModify((IData) node.mRawData, curPosition);
                }
            }
        } else {
            if (mTableListener != null) {
                mTableListener.onModify((IData) node.mRawData, curPosition);
            }
        }
    }

    /**
     * Each parser starts from Calendar.getInstance(), so if the text fails to parse the returned
     * calendar holds the current time. Point text gets ":00" appended as seconds before parsing
     * with TIME_FORMAT.
     */
    private Calendar parsePointSeleteStr(String text) {
        Calendar calendarOfStartDay = Calendar.getInstance();
        String time = TimeSelectUtils.getTimeByPointType(text);
        time +=":00";
        try {
            Date date = TimeSelectUtils.stringToDate(time, TimeSelectUtils.TIME_FORMAT);
            calendarOfStartDay.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendarOfStartDay;
    }

    private Calendar parseAllDayTypeSeleteStr(String text) {
        Calendar calendarOfStartDay = Calendar.getInstance();
        String dateTime = TimeSelectUtils.getTimeByAllDayType(text);
        // An all-day selection carries only a date, so midnight is appended to parse it with the
        // same full TIME_FORMAT.
        dateTime += " 00:00:00";
        try {
            Date date = TimeSelectUtils.stringToDate(dateTime, TimeSelectUtils.TIME_FORMAT);
            calendarOfStartDay.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendarOfStartDay;
    }

    private Calendar parseSectionTypeStartSeleteStr(String text) {
        Calendar calendarOfStartDay = Calendar.getInstance();
        String startTime = TimeSelectUtils.getStartTimeBySectionType(text);
        startTime+=":00";
        try {
            Date date = TimeSelectUtils.stringToDate(startTime, TimeSelectUtils.TIME_FORMAT);
            calendarOfStartDay.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendarOfStartDay;
    }

    /**
     * The local named startTime actually holds the section's end time; it is parsed the same way
     * as the start, with ":00" seconds added.
     */
    private Calendar parseSectionTypeEndSeleteStr(String text) {
        Calendar calendarOfStartDay = Calendar.getInstance();
        String startTime = TimeSelectUtils.getEndTimeBySectionType(text);

        startTime+=":00";
        try {
            Date date = TimeSelectUtils.stringToDate(startTime, TimeSelectUtils.TIME_FORMAT);
            calendarOfStartDay.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendarOfStartDay;
    }


    public NodeListCenter listCenter;

    /**
     * Clears both the raw item list and the table's drawn data.
     */
    public void clearAllData() {
        if (mDatas != null) {
            mDatas.clear();
        }
        mTimeTable.clearAllDatas();
    }

    public void setListener(IWeeklyViewTableListener listener) {
        mTableListener = listener;
    }

    /**
     * A null or empty list is ignored, so the page keeps its previous contents rather than being
     * cleared. Otherwise listCenter is emptied and nodes are added with all non-whole-day nodes
     * first and whole-day nodes after, followed by a single redraw request; the TraceTimeUtil
     * calls time each stage.
     */
    public void addWeekData(List<IData> items) {
        if (items != null && items.size() != 0) {
            TraceTimeUtil.startTime("addWeekData");
            mDatas.clear();
            mDatas.addAll(items);
            listCenter.apiClearAllData();
            List<ItemNode> allDatas = new ArrayList<>();
            for (IData item : items) {
                ItemNode node = createItemNode(item);
                if (node.mType == ItemNode.TimeType.TIME_ALL) {
                    allDatas.add(node);
                } else {
                    listCenter.apiAddItemNode(node);
                }
            }

            TraceTimeUtil.computeTimeFromStartTimeAndUpdate("addWeekData", "for");
            LogUtil.d(TAG, "sort...............");
            for (ItemNode item : allDatas) {
                listCenter.apiAddItemNode(item);
            }

            TraceTimeUtil.computeTimeFromStartTimeAndUpdate("addWeekData", "apiAddItemNode," + allDatas.size());
            listCenter.apiRequestUpdate();
            TraceTimeUtil.computeTimeFromStartTime("addWeekData", "apiRequestUpdate");

        }
    }

    /**
     * Copies every display field from the item into a fresh node and links the two both ways
     * through setItemNode and mRawData. The repeat, start, end and create calendars are
     * dereferenced, so they must not be null. isDone always starts false. A time or data type not
     * covered by the switches leaves the node's default value.
     */
    protected ItemNode createItemNodeInner(IData item)
    {
        ItemNode node = new ItemNode();
        node.mIsRepeat = item.isRepeat();
        node.mRepeatStartTime = item.getRepeatStartTime().getTimeInMillis();
        node.mRepeatEndTime = item.getRepeatEndTime().getTimeInMillis();
        node.fromId = item.getFromId();
        node.specialtype = item.getSpecialType();
        node.mBackgroud = item.getBackground();
        node.mStartTime = item.getStartTime().getTimeInMillis();
        node.mEventType = item.getEventType();
        node.isDone = false;
        node.isFinish = item.isFinish();
        node.mCreateTime = item.getCreateTime().getTimeInMillis();
        node.rawTodoTime = item.rawTodoTime();
        node.deleteLineEnable = item.isDeleteLineEnable();
        node.restCrossDayCount = item.restCrossDayCount();
        node.duration = (int) item.duration();
        node.todotime = item.todotime();
        node.rawType = item.rawType();
        node.viewDateTime = item.viewDateTime();


        switch (item.getTimeType()) {
            case ALL_DATA:
                node.mType = ItemNode.TimeType.TIME_ALL;
                break;
            case POINT_TIME:
                node.mType = ItemNode.TimeType.TIME_POINT;
                break;
            case SECTION_TIME:
                node.mType = ItemNode.TimeType.TIME_SECTION;
                break;
        }
        switch (item.getDataType()) {
            case SCHEDULE:
                node.mDataType = ItemNode.DataType.SCHEDULE;
                break;
            case PRACTICAL_FUNCTION:
                node.mDataType = ItemNode.DataType.PRACTICAL_FUNCTION;
                break;
        }

        node.mEndTime = item.getEndTime().getTimeInMillis();
        item.setItemNode(node);
        node.mRawData = item;
        node.mText = item.getContextText();
        return node;
    }
    /**
     * Children are built with createItemNodeInner, so only one level of child data is converted;
     * grandchildren of an item are not turned into nodes.
     */
    protected ItemNode createItemNode(IData item) {
        ItemNode node = createItemNodeInner(item);


        List<IData> childs = item.getChildData();
        List<ItemNode> itemNodeHolder = node.child;
        if (childs != null && childs.size() > 0) {
            for (IData child : childs) {
                itemNodeHolder.add(createItemNodeInner(child));
            }
        }
        return node;
    }

    /**
     * Items not present in mDatas are ignored. The item leaves mDatas even when it has no node,
     * but listCenter is updated only when an ItemNode is attached.
     */
    public void removeData(IData data) {
        if (!mDatas.contains(data)) {
            return;
        }
        mDatas.remove(data);
        if (data != null && data.getItemNode() != null) {
            if (data.getItemNode() instanceof ItemNode) {
                ItemNode itemNode = (ItemNode) data.getItemNode();
                listCenter.apiRemoveItemNode(itemNode.getKey());
          }
            listCenter.apiRequestUpdate();
        }
    }

    /**
     * Adds without a duplicate check; calling this twice with the same item puts it in mDatas
     * twice.
     */
    public void addData(IData iData) {
        ItemNode node = createItemNode(iData);
        mDatas.add(iData);
        listCenter.apiAddItemNode(node);
        listCenter.apiRequestUpdate();
    }

    /**
     * Chooses the preset text for the editor from the node's type and whether it was dropped on
     * the whole-day row. A whole-day node dropped on the whole-day row gets all-day text when its
     * rawType equals "ad" and section text otherwise; dropped on a timed slot it gets point text.
     * Point nodes get all-day or point text, and section nodes get all-day or section text.
     * rawType must not be null on this path.
     */
    protected void handleOpenSeleteTimeDialog(DragItemView dragNode) {
        boolean isAllDay = dragNode.isAllDay();
        ItemNode.TimeType mNodeType = dragNode.getNode().mType;
        switch (mNodeType) {
            case TIME_ALL:
                if (isAllDay) {
                    mDialog.onShow(dragNode.getNode().rawType.equals("ad")?makeAllDayTime(dragNode):makeSectionTime(dragNode));
                } else {
                    mDialog.onShow(makePointTime(dragNode));
                }
                break;
            case TIME_POINT:
                if (isAllDay) {
                    mDialog.onShow(makeAllDayTime(dragNode));
                } else {
                    mDialog.onShow(makePointTime(dragNode));
                }
                break;
            case TIME_SECTION:
                if (isAllDay) {
                    mDialog.onShow(makeAllDayTime(dragNode));
                } else {
                    mDialog.onShow(makeSectionTime(dragNode));
                }
                break;
        }

    }

    /**
     * 待办全天类型
     *
     * @param dragNode
     * @return
     */
    protected String makeAllDayTime(DragItemView dragNode) {

        return makeSectionOrAllDayTime(dragNode, true);
    }

    /**
     * 转换成跨天的全天或区间类型
     * @param dragNode
     * @param isAllDay true为全天,false为区间
     * @return
     */
    protected String makeSectionOrAllDayTime(DragItemView dragNode, boolean isAllDay) {
        long startTime = dragNode.getNode().mStartTime;
        String endDay = dragNode.getDragDay();
        String startDay = dragNode.getDragDay();
        try {
            DateTime startDate;
            if(isAllDay) {
                startDate = DateTime.parse(startDay);
            } else {
                DateTime startDateTemp =  DateTime.parse(startDay);//只取日期,时分取自todotime
                startDate = DateUtils.transformYYYYMMddHHmm2Date(dragNode.getNode().todotime);
                startDate = startDate.withDate(startDateTemp.getYear(),
                        startDateTemp.getMonthOfYear(), startDateTemp.getDayOfMonth());//取得是从小时,分钟的时间
                startDay = startDate.toString("yyyy-MM-dd HH:mm:ss");
            }
            DateTime endDate = startDate.plusSeconds(dragNode.getNode().duration);
            if(isAllDay) {
                endDay = endDate.toString("yyyy-MM-dd");
            } else {
                endDay = endDate.toString("yyyy-MM-dd HH:mm:ss");
            }

            LogUtil.d(TAG,"getDragDay:"+dragNode.getDragDay() +",duration:"+dragNode.getNode().duration+",statTime:"+startTime+",endTime:"+endDay);

        } catch (Exception e) {
            e.printStackTrace();

        }
        if(isAllDay) {
            return TimeSelectUtils.createDefaultAllDayTypeTime(startDay, endDay);
        } else {
            return TimeSelectUtils.createSectionType(startDay, endDay);
        }
    }

    protected String makeSectionTime(DragItemView dragNode) {
        return makeSectionOrAllDayTime(dragNode, false);
    }


    /**
     * 点类型
     *
     * @param dragNode
     */
    protected String makePointTime(DragItemView dragNode) {
        return TimeSelectUtils.createPointType(
                dragNode.getDragDay() + " " + dragNode.getDragTime());
    }


    /**
     * 将Node所对应的时间轴的dragView复位
     *
     * @param item
     */
    public void resetDragAndView(IData item) {
        if (item == null) {
            return;
        }
        if (item.getItemNode() == null) {
            return;
        }
        if (item.getItemNode() instanceof ItemNode) {
            ItemNode node = (ItemNode) item.getItemNode();
            if (node.dragView == null || node.rawView == null) {
                return;
            }
            DragItemView dragView = node.dragView.get();
            TimeTableItem rawView = node.rawView.get();
            if (dragView == null || rawView == null) {
                return;
            }
            mTimeTable.resetDragAndView(rawView, dragView);
        }
    }

    /**
     * 修改通过IData驱动　ItemNode
     *
     * @param data
     */
    public void modify(IData data) {
        if (data == null) {
            return;
        }
        if (data.getItemNode() instanceof ItemNode) {
            ItemNode node = (ItemNode) data.getItemNode();
            listCenter.apiRemoveItemNode(node.getKey());
            listCenter.apiRequestUpdate();


            if (node.mModifyStartTime != null) {
                node.mStartTime = node.mModifyStartTime.getTimeInMillis();
            }
            if (node.mModifyEndTime != null) {
                node.mEndTime = node.mModifyEndTime.getTimeInMillis();
            }
            if (node.mModifyTimeType != null) {
                node.mType = node.mModifyTimeType;
            }

            listCenter.apiAddItemNode(node);
            listCenter.apiRequestUpdate();

            resetDragAndView(data);
        }

    }

    /**
     * 如果周期性数据被拆分成3份，则其第一份为第二份之前所属的数据,其第三份为只有当天的
     * @param maskView
     * @param firstData
     * @param secondData
     * @param threeData
     */
    public void modifyRepeat(IData maskView,IData firstData,IData secondData ,IData threeData)
    {
        if (maskView == null) {
            return;
        }
        if (!(maskView.getItemNode() instanceof ItemNode)) {
            return;
        }

        if (firstData != null && !(firstData.getItemNode() instanceof ItemNode)) {
            return;
        }

        if (secondData != null && !(secondData.getItemNode() instanceof ItemNode)) {
            return;
        }
        if (threeData == null || !(threeData.getItemNode() instanceof ItemNode)) {
            return;
        }
        ItemNode maskViewNode = (ItemNode) maskView.getItemNode();
        ItemNode firstNode = firstData != null?(ItemNode) firstData.getItemNode():null;
        ItemNode secondNode = secondData!= null?(ItemNode) secondData.getItemNode():null;
        ItemNode threeNode = (ItemNode) threeData.getItemNode();

        //移除maskViewNode
        listCenter.apiRemoveItemNode(maskViewNode.getKey());

        //添加firstNode
        if(firstNode != null) {
            listCenter.apiAddItemNode(firstNode);
        }

        //删除secondNode
        if(secondNode != null) {
            listCenter.apiRemoveItemNode(secondNode.getKey());
        }

        if (threeNode.mModifyStartTime != null) {
            threeNode.mStartTime = threeNode.mModifyStartTime.getTimeInMillis();
        }
        if (threeNode.mModifyEndTime != null) {
            threeNode.mEndTime = threeNode.mModifyEndTime.getTimeInMillis();
        }
        if (threeNode.mModifyTimeType != null) {
            threeNode.mType = threeNode.mModifyTimeType;
        }
        //添加threeNode
        listCenter.apiAddItemNode(threeNode);
        listCenter.apiRequestUpdate();

        removeDragView(maskView);

    }


    /**
     * 移除Node所对应的时间轴的dragView
     *
     * @param item
     */
    public void removeDragView(IData item) {
        if (item == null) {
            return;
        }
        if (item.getItemNode() == null) {
            return;
        }
        if (item.getItemNode() instanceof ItemNode) {
            ItemNode node = (ItemNode) item.getItemNode();
            if (node.dragView == null) {
                return;
            }
            DragItemView dragView = node.dragView.get();
            if (dragView == null) {
                return;
            }
            mTimeTable.removeDragView(dragView);
        }
    }

    public void closeOpenDialog() {
        mTimeTable.closeOpenDialog();
    }


    @Override
    public void applySkin() {
        if(mTimeTable !=null) {
            mTimeTable.applySkin();
        }
    }

    /**
     * Both calendar setters keep a local copy and pass the value to listCenter, so initView must
     * have run first.
     */
    public void setStartCalendar(Calendar startCalendar){
        this.startCalendar =startCalendar;
        listCenter.setStartCalendar(startCalendar);
    }
    public void setEndCalendar(Calendar endCalendar){
        this.endCalendar =endCalendar;
        listCenter.setEndCalendar(endCalendar);
    }
    /**
     * These two fields are only written in this class, never read here.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;

}
