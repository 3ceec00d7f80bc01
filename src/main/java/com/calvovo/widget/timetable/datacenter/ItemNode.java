package com.calvovo.widget.timetable.datacenter;

import android.graphics.Color;
import android.text.TextUtils;

import com.calvovo.widget.timetable.ui.core.item.TimeTableItem;
import com.calvovo.widget.timetable.ui.drag.DragItemView;
import com.calvovo.widget.timetable.utilits.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

public class ItemNode implements Cloneable {

    public static final String GRADIENT_SPLIT = "&";
    public Object mRawData;
    public int rawY;
    public Object mRawSchedule;
    public long rawTodoTime;
    public String rawType;
    public long todotime;
    /**
     * Weak references do not stop the garbage collector from reclaiming views, so get() may return
     * null once a view is gone.
     */
    public WeakReference<TimeTableItem> rawView;

    public WeakReference<TimeTableItem> mItemView;
    public WeakReference<DragItemView> dragView;
    /**
     * Cache for parseBackgroudGradientColor; while it is non-null, later changes to mBackgroud are
     * not re-parsed.
     */
    public int[] mBackgroundA;
    public String mBackgroud; //背景色
    public List<ItemNode> child = new ArrayList<>();
    public SameTypeTupleInfo sameTypeTupleInfo = new SameTypeTupleInfo();
    public boolean deleteLineEnable;
    public boolean isAllDayTypeMaskCount = false;

    public String fromId;
    public String key = "";
    /**
     * 修改后的开始时间
     */
    public Calendar mModifyStartTime;
    /**
     * 修改后的结束时间
     */
    public Calendar mModifyEndTime;
    /**
     * 修改后的时间类型
     */
    public TimeType mModifyTimeType;
    public long mStartTime;
    public long mEndTime;
    public long mRepeatStartTime;
    public long mRepeatEndTime;
    public boolean mIsRepeat = false;
    public String specialtype = "";
    public long mCreateTime;
    public boolean isPlaceholder = false;
    public float widthNor = 0;
    public int mCurIndex;
    public String mText;
    public String mViewText;

  public int tuples = 1;
  public int duration;
  public int tupleY;
  public int restCrossDayCount;
  public int tupleX;
  public int tupleX2;
  public TimeType mType = TimeType.TIME_POINT;
  public DataType mDataType = DataType.SCHEDULE;//数据类型
  public String mEventType= "";//事件类型，用于取颜色
  /** 完成状态标志 */
  public boolean isDone = false;
  public boolean isFinish;
  public boolean mIsShowText = false;
  public List<ItemNode> mRepeatChild = new ArrayList<>();

  public long viewDateTime;

  /**
   * Same as Object's identity hash, matching the inherited identity equals.
   */
  @Override
  public int hashCode() {
    return super.hashCode();
  }

  /**
   * Shallow copy: child, mRepeatChild, sameTypeTupleInfo, the Calendars and the weak references
   * are shared with the original. The catch cannot fire because the class implements Cloneable.
   */
  @Override
  public ItemNode clone() {
    try {
      ItemNode node = (ItemNode) super.clone();
      node.mType = this.mType;
      return node;
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * A done node looks up its event type with "-" appended, so "meeting" and "meeting-" can map to
   * different colors. An empty cached string triggers a fresh lookup.
   */
  public String getBackGroundColor() {
    if (!TextUtils.isEmpty(mBackgroud)) {
      return mBackgroud;
    }
    mBackgroud = TypeColorMap.getColor(isDone ? this.mEventType + "-" : this.mEventType);
    return mBackgroud;
  }

  /**
   * Rebuilt and stored on every call, so the key follows current field values. For example, fromId
   * "a", specialtype "", restCrossDayCount 1 and rawTodoTime 0 give the prefix "a__1_0".
   */
  public String getKey() {
    this.key = Utils.createNodeKey(fromId + "_" + specialtype + "_" + restCrossDayCount + "_" + rawTodoTime, mCreateTime, mStartTime, mEndTime, mType.ordinal());
    return key;
  }

  /**
   * Result is cached after the first split. Returns null when the background holds no "&", e.g.
   * "#FF0000" gives null, "#FF0000&#0000FF" gives two colors. Only the first two parts are read.
   */
  public int[] parseBackgroudGradientColor() {
    if(mBackgroundA!= null){
      return mBackgroundA;
    }
    // mBackgroud must already be set, for example by getBackGroundColor.
    if(!mBackgroud.contains(GRADIENT_SPLIT)){
      return mBackgroundA;
    }
    String[] sp = mBackgroud.split(GRADIENT_SPLIT);
    if(sp == null){
      return mBackgroundA;
    }
    int[] colors = new int[2];
    String from = sp[0];
    String to = sp[1];
    // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as an
    // unknown color name.
    colors[0] = Color.parseColor(from);
    colors[1] = Color.parseColor(to);
    mBackgroundA = colors;
    return mBackgroundA;
  }

  /**
   * For "#FF0000" and "#0000FF" this gives "#FF0000&#0000FF".
   */
  public String createBackgroudGradientColor(String from, String to) {
    StringBuffer sb = new StringBuffer();
    sb.append(from);
    sb.append(ItemNode.GRADIENT_SPLIT);
    sb.append(to);
    return sb.toString();
  }

  protected static class SameTypeTupleInfo {
    public int positionInTuple;
    public int positionByTupleY;
  }

  /**
   * The ordinal feeds getKey, so reordering these constants changes every key.
   */
  public enum TimeType {
    TIME_POINT,//时间点
    TIME_SECTION,//时间段
    TIME_ALL,
    TIME_ALL_SECTION
  }

  public enum DataType {
      SCHEDULE,
      PRACTICAL_FUNCTION; //实用功能
  }

  @Override
  public String toString() {
    // withMillis keeps the zone of DateTime.now(), so the start time prints in the device's
    // default time zone.
    final DateTime now = DateTime.now();
    return "ItemNode{" +
        "fromId='" + fromId + '\'' +
        ", mStartTime=" + now.withMillis(mStartTime).toString("yyyyMMddHHmmss") +

        ", mText='" + mText + '\'' +
        ", mCurIndex=" + mCurIndex +

        ", tupleX=" + tupleX +
        ", tupleX2=" + tupleX2 +
        ", tupleY=" + tupleY +

        ", tuples=" + tuples +
        ", duration=" + duration +
        '}';
  }
}
