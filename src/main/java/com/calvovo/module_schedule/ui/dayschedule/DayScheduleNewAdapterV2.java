/*
 * Binds a RecyclerView day-schedule list that mixes three row kinds: date title rows
 * (DayScheduleTime), schedule rows (ScheduleModel wrapping a default ScheduleEntity) and a single
 * footer (DayScheduleFooter). convert dispatches on the item type. For a schedule row, it first
 * walks back to the nearest title to learn the row's day, then builds a nested
 * ScheduleSubTaskAdapter for any sub-items and fills the status, title, time and subtitle views.
 * State kept across binds is the set of expanded rows in expandIds, the edit flag, the search key
 * used for highlighting, the status-click flag and a cached system icon bitmap. Parent and child
 * clicks are forwarded to one OnAdapterItemClickListener, and item clicks also go through the base
 * adapter's item click listener.
 */
package com.calvovo.module_schedule.ui.dayschedule;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateTimeUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TextViewAppearanceUtil;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.ScheduleSubTaskAdapter;
import com.calvovo.module_schedule.utils.DayScheduleUtils;
import com.calvovo.module_schedule.utils.ScheduleDateUtils;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.widget.drawmark.view.DrawMarkView;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 事项列表
 */
public class DayScheduleNewAdapterV2 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View type values returned by each item's getItemType; each one is paired with a layout in
     * the constructor, so a new type needs both a constant and an addItemType call.
     */
    public static final int TYPE_FATHER = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * HTML wrapper placed around the first match of keyStr in a title, which Html.fromHtml then
     * renders in red.
     */
    private String colorStart = "<font color='#F95C5F'>";
    private String colorEnd = "</font>";
    private String keyStr;
    private boolean isEdit;//是否出现编辑态的选择框
    private BaseActivity activity;

    private OnAdapterItemClickListener mOnAdapterItemClickListener;

    /**
     * Tinted system-schedule icon, decoded and colour-filtered on the first system row bound and
     * then shared by every later system row.
     */
    private Bitmap sysIcon;

    /**
     * The data list is handed to the base adapter, and each view type is registered with its
     * layout before any binding happens.
     */
    public DayScheduleNewAdapterV2(List<MultiItemEntity> data, BaseActivity activity) {
        super(data);
        this.activity = activity;
        addItemType(TYPE_FATHER, R.layout.item_dayschedule_new2);
        addItemType(TYPE_TITLE, R.layout.item_day_chedule_title);
        addItemType(TYPE_FOOTER, R.layout.day_schedule_footerview);

    }

    /**
     * When false, every schedule row's status view is bound as disabled; the setter refreshes the
     * whole list so rows already on screen pick up the change.
     */
    private boolean isStatusClickEnable = true;

    /**
     * Holds the fromId, as a String, of each schedule row whose sub-task list is open. Keying by
     * id rather than by position keeps the open state through view recycling, rebinds and list
     * reordering.
     */
    private List<String> expandIds = new ArrayList<>();

    /**
     * Linear scan with equals, returning false for an empty list; ids are compared as Strings, so
     * callers must pass String.valueOf(fromId).
     */
    private boolean isExpandById(String pos) {
        if (expandIds.size() == 0) {
            return false;
        }
        for (String p : expandIds) {
            if (p.equals(pos)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 长按监听
     *
     * @param listener
     */
    public void setOnLongClickListener(OnAdapterItemClickListener listener) {
        // Despite the name, this one listener also receives child item clicks and child status
        // clicks from the nested sub-task lists.
        this.mOnAdapterItemClickListener = listener;
    }

    public boolean isStatusClickEnable() {
        return isStatusClickEnable;
    }

    public void setStatusClickEnable(boolean statusClickEnable) {
        isStatusClickEnable = statusClickEnable;
        notifyDataSetChanged();
    }

    /**
     * Walks backwards from the row above position to find the nearest date title and returns its
     * time. The scan includes index 0, and 0 is returned when no title is found.
     */
    private long findLastDate(int position) {
        int index = position - 1;
        while (index >= 0) {
            MultiItemEntity item = getData().get(index);
            index--;
            if (item.getItemType() == TYPE_TITLE && item instanceof DayScheduleTime) {
                return ((DayScheduleTime) item).getTime();
            }
        }
        return 0;
    }

    /**
     * data传值关联布局中各个控件的逻辑关系
     */
    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity multiItemEntity) {
        switch (multiItemEntity.getItemType()) {
            case DayScheduleNewAdapterV2.TYPE_FATHER://父项
                // The day found here goes to the sub-task adapter and to the cross-day time text
                // of system rows; it is 0 when no title row precedes this row.
                long lastDate = findLastDate(helper.getPosition());
                final ScheduleModel model = (ScheduleModel) multiItemEntity;
                final ScheduleEntity item = model.getDefaultEntity();
                DrawMarkView scheduleStatusView = helper.getView(R.id.schedule_status);
                TextView tv_title = helper.getView(R.id.tv_title);
                TextView tv_subTitle = helper.getView(R.id.tv_subtitle);
                TextView tv_time = helper.getView(R.id.tv_schedule_time);
                View bot_view = helper.getView(R.id.v_divider_bot);
                ImageView dayschedule_select_iv = helper.getView(R.id.dayschedule_select_iv);
                ImageView iv_system_icon = helper.getView(R.id.iv_system_icon);
                ImageView iv_expand = helper.getView(R.id.iv_expand);

                View view_content = helper.getView(R.id.ly_content);
                // Parent rows report long presses with type 0, and child rows use type 1, so the
                // listener can tell them apart.
                view_content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnAdapterItemClickListener != null) {
                            return mOnAdapterItemClickListener.onLongClick(helper, getRecyclerView(), multiItemEntity, 0);
                        }
                        return false;
                    }
                });
                view_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode a tap toggles the model's selection and its check icon
                        // first; the item click listener is then still notified for the same tap.
                        if (isEdit) {
                            model.isSelect = !model.isSelect;
                            dayschedule_select_iv.setSelected(model.isSelect);
                        }
                        getOnItemClickListener()
                                .onItemClick(DayScheduleNewAdapterV2.this, helper.itemView, helper.getLayoutPosition());
                    }
                });

                final RecyclerView childRecycleView = helper.getView(R.id.mRecyclerView);
                if (item.getSonlist() != null && item.getSonlist().size() > 0) {
                    iv_expand.setVisibility(View.VISIBLE);
                    // Open or closed state comes from expandIds rather than the view, so a
                    // recycled view shows the state of the row now bound to it.
                    if (isExpandById(String.valueOf(item.getFromId()))) {
                        iv_expand.setImageResource(R.drawable.icon_list_chevron_up_common);
                        childRecycleView.setVisibility(View.VISIBLE);
                    } else {
                        iv_expand.setImageResource(R.drawable.icon_list_chevron_down_common);
                        childRecycleView.setVisibility(View.GONE);
                    }
                    Collections.sort(item.getSonlist(),
                            new Comparator<ScheduleEntity>() {
                                @Override
                                public int compare(ScheduleEntity o1, ScheduleEntity o2) {
                                    int ret = -1;
                                    if (o1.getFinishstate() != o2.getFinishstate()
                                            && (o1.getFinishstate() == 1 || o2.getFinishstate() == 1)) {
                                        return o1.getFinishstate() == 1 ? 1 : ret;
                                    }
                                    if (o1.getTodosort() > o2.getTodosort()) {
                                        return -1;
                                    } else if (o1.getTodosort() < o2.getTodosort()) {
                                        return 1;
                                    } else {
                                        return 0;
                                    }
                                }
                            });
                    childRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
                    // A fresh child adapter is built on every bind over the same sorted list, so
                    // child positions in the callbacks below index item.getSonlist() directly.
                    final ScheduleSubTaskAdapter adapter = new ScheduleSubTaskAdapter(item.getSonlist());
                    adapter.setDayLong(lastDate);
                    adapter.bindToRecyclerView(childRecycleView);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (mOnAdapterItemClickListener != null) {
                                // The parent position is read when the click happens, so it
                                // reflects any inserts or removals made since this bind.
                                mOnAdapterItemClickListener.onChildItemClick(item.getSonlist().get(position), helper.getBindingAdapterPosition(), position);
                            }
                        }
                    });
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (mOnAdapterItemClickListener != null) {
                                mOnAdapterItemClickListener.onChildStatusClick(item.getSonlist().get(position), helper.getBindingAdapterPosition(), position);
                            }
                        }
                    });

                    adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                            // The child view holder is looked up at press time and passed with
                            // type 1 so the listener can anchor its popup or drag to the child
                            // row.
                            RecyclerView.ViewHolder viewHolder = childRecycleView.findViewHolderForAdapterPosition(position);
                            if (mOnAdapterItemClickListener != null) {
                                return mOnAdapterItemClickListener.onLongClick(viewHolder, childRecycleView, item.getSonlist().get(position), 1);
                            }
                            return false;
                        }
                    });

                    iv_expand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Expanding is blocked in edit mode, matching the forced-collapsed
                            // state applied below.
                            if (isEdit) {
                                return;
                            }
                            if (childRecycleView.getVisibility() == View.VISIBLE) {
                                // The visible state of the child list decides the toggle, and
                                // expandIds is updated alongside it so the next bind restores the
                                // same state.
                                expandIds.remove(String.valueOf(item.getFromId()));
                                childRecycleView.setVisibility(View.GONE);
                                iv_expand.setImageResource(R.drawable.icon_list_chevron_down_common);
                            } else {
                                expandIds.add(String.valueOf(item.getFromId()));
                                childRecycleView.setVisibility(View.VISIBLE);
                                iv_expand.setImageResource(R.drawable.icon_list_chevron_up_common);
                            }
                        }
                    });
                } else {
                    childRecycleView.setVisibility(View.GONE);
                    iv_expand.setVisibility(View.GONE);
                }
                // Edit mode hides sub-tasks whatever expandIds says; expandIds is left as it is,
                // so rows reopen when edit mode ends and the list is rebound.
                if (isEdit) {
                    childRecycleView.setVisibility(View.GONE);
                    iv_expand.setImageResource(R.drawable.icon_list_chevron_down_common);
                }

                // The status view is configured only when the row's classify entry has colour
                // settings; otherwise it keeps whatever a recycled view last showed.
                ClassifyList.ListBean classListBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(item.getTodoclassifyid()));
                if (classListBeanByClassifyId != null && classListBeanByClassifyId.getExtParams() != null && classListBeanByClassifyId.getExtParams().getColor() != null) {
                    try {
                        // 系统日程状态设置
                        if (item.isSystem()) {
                            scheduleStatusView.setVisibility(View.GONE);
                            if (iv_system_icon != null) {
                                iv_system_icon.setVisibility(View.VISIBLE);
                            }
                            // System rows hide the status view and show the tinted icon instead,
                            // with the status state cleared to -1 on a transparent colour.
                            scheduleStatusView.setCurrentStateAndColor(-1, com.dourong.ui.R.color.transparent);
                            if (sysIcon == null) {
                                sysIcon = BitmapUtil.getColorFilterBitmap(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), com.dourong.ui.R.drawable.matter_icon_1999_flat), Color.parseColor("#2899FB"));
                            }
                            iv_system_icon.setImageBitmap(sysIcon);
                        } else {
                            scheduleStatusView.setVisibility(View.VISIBLE);
                            if (iv_system_icon != null) {
                                iv_system_icon.setVisibility(View.GONE);
                            }
                            // finishstate 2 draws a full ring in the default colour with progress
                            // 101 and the cross icon.
                            if (item.getFinishstate() == 2) {
                                scheduleStatusView.setCurrentStateAndColor(Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor()),
                                        Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor()), true, 101,
                                        com.calvovo.lib_qccommon.R.drawable.icon_hook_x);
                            } else if (model.getAllCount() > 1 && model.getSignCount() > 0) {
                                // Progress is an integer percentage of signed counts over all
                                // counts, drawn in the complete colour; for example 1 signed of 4
                                // gives 1 * 100 / 4 = 25.
                                scheduleStatusView.setCurrentStateAndColor(Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getCompleteColor()),
                                        Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor()), true, model.getSignCount() * 100 / model.getAllCount(),
                                        com.calvovo.lib_qccommon.R.drawable.matter_icon_hook);
                            } else {
                                // The remaining case draws the same percentage in the default
                                // colour; with 0 signed this is 0.
                                scheduleStatusView.setCurrentStateAndColor(Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor()),
                                        Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor()), true, model.getSignCount() * 100 / model.getAllCount(),
                                        com.calvovo.lib_qccommon.R.drawable.matter_icon_hook);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception raised while setting the status, such as an unparsable
                        // colour string from parseColor, is printed, and the row keeps its
                        // previous status look.
                        e.printStackTrace();
                    }
                }

                // The short title takes priority over the full title. Only the first occurrence of
                // keyStr is wrapped; for example, "Team meeting" with key "meet" becomes "Team
                // <font color='#F95C5F'>meet</font>ing".
                if (!TextUtils.isEmpty(item.getShorttitle())) {
                    if (!TextUtils.isEmpty(keyStr) && item.getShorttitle().indexOf(keyStr) >= 0) {
                        int indexs = item.getShorttitle().indexOf(keyStr);
                        String fromHtmlStr = item.getShorttitle().substring(0, indexs) + colorStart + keyStr + colorEnd +
                                item.getShorttitle().substring(indexs + keyStr.length(), item.getShorttitle().length());
                        tv_title.setText(Html.fromHtml(fromHtmlStr));
                    } else {
                        tv_title.setText(item.getShorttitle());
                    }
                } else if (!TextUtils.isEmpty(item.getTitle())) {
                    if (!TextUtils.isEmpty(keyStr) && item.getTitle().indexOf(keyStr) >= 0) {
                        int indexs = item.getTitle().indexOf(keyStr);
                        String fromHtmlStr = item.getTitle().substring(0, indexs) + colorStart + keyStr + colorEnd +
                                item.getTitle().substring(indexs + keyStr.length(), item.getTitle().length());
                        tv_title.setText(Html.fromHtml(fromHtmlStr));
                    } else {
                        tv_title.setText(item.getTitle());
                    }
                }

                // States 1 and 2 are both dimmed, but only state 1 gets a strikethrough, and only
                // when the user's delete-line setting is on.
                if (item.getFinishstate() == 1 || item.getFinishstate() == 2) {
                    tv_title.setTextColor(Color.parseColor("#66000000"));
                    tv_time.setSelected(true);
                    tv_time.setTextColor(Color.parseColor("#4D000000"));
                    scheduleStatusView.setSelected(true);
                    tv_subTitle.setTextColor(Color.parseColor("#4D000000"));
                    if (item.getFinishstate() == 1) {
                        TextViewAppearanceUtil.textViewDeleteLine(tv_title, UserInfoPref.getInstance().getIsScheduleDeleteLineEnable());//已完成的才按存储的开关设置删除线
                    } else {
                        TextViewAppearanceUtil.textViewDeleteLine(tv_title, false);
                    }
                } else {
                    tv_title.setTextColor(Color.parseColor("#FF000000"));
                    tv_time.setSelected(false);
                    tv_time.setTextColor(Color.parseColor("#D9000000"));
                    scheduleStatusView.setSelected(false);
                    tv_subTitle.setTextColor(Color.parseColor("#A33C3C43"));
                    TextViewAppearanceUtil.textViewDeleteLine(tv_title, false);
                }

                // The bottom divider is hidden only on the last item of the whole data list, which
                // is the footer's slot once a footer is added.
                if (helper.getAdapterPosition() == getData().size() - 1) {
                    bot_view.setVisibility(View.GONE);
                } else {
                    bot_view.setVisibility(View.VISIBLE);
                }
                // Taps on the status view and the time text are reported through the base
                // adapter's item child click listener, not through OnAdapterItemClickListener.
                helper.addOnClickListener(R.id.schedule_status);
                helper.addOnClickListener(R.id.tv_schedule_time);
                if (isStatusClickEnable) {
                    scheduleStatusView.setEnabled(true);
                } else {
                    scheduleStatusView.setEnabled(false);
                }

                // This sets the default time text, which the system branch of the "d" subtype
                // below may overwrite.
                DayScheduleUtils.setStartTime(item, tv_time);

                String allDateStr = "";
                if ("ad".equals(item.getTodosubtype())) {
                    tv_time.setVisibility(View.GONE);
                    allDateStr = DateTimeUtils.getAllDateStr(item.getTodotime(), item.getDuration());
                } else if ("d".equals(item.getTodosubtype())) {
                    tv_time.setVisibility(View.VISIBLE);
                    DateTime startTime = DateUtils.transformYYYYMMddHHmm2Date(item.getTodotime());
                    String formatedTimeDateStr = StringUtils.parserYYYYMMDDhhmmssToTime(item.getTodotime());
                    String endTimeDesc = StringUtils.getEndDurationTimeDesc(item.getTodotime(), item.getDuration());
                    if (item.isSystem()) {
                        // System rows on cross-day index 1 show a date string worked out against
                        // the row's day from findLastDate; other system rows show start-end clock
                        // times.
                        if (item.getCrossDayIndex() == 1) {
                            tv_time.setText(DayScheduleUtils.getDateStr(item.getTodotime(), item.getDuration(), lastDate));
                        } else {
                            String start = StringUtils.parserYYYYMMDDhhmmssToTime(item.getStarttime());
                            String end = StringUtils.parserYYYYMMDDhhmmssToTime(item.getEndtime());
                            tv_time.setText(start + "-" + end);
                        }
                    } else {
                        allDateStr = String.format("%s %s - %s",
                                DateTimeUtils.getFormatedTimeDateStrGangV2(startTime),
                                formatedTimeDateStr, endTimeDesc);
                    }

                } else {
                    allDateStr = StringUtils.parserYYYYMMDDhhmmssToTime(item.getTodotime());
                }

                // The importance icon is drawn only when the user setting is on and the row is not
                // a system row; setBounds is required because setCompoundDrawables uses the
                // drawable's bounds as given.
                if (UserInfoPref.getInstance().isSubTitleImportanceShow() && model.getDefaultEntity() != null && !item.isSystem()) {
                    int miniIconV2 = ScheduleUtils.getImportanceMiniIcon(model.getDefaultEntity().getImportance());
                    Drawable drawable = mContext.getResources().getDrawable(miniIconV2);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tv_subTitle.setCompoundDrawables(drawable, null, null, null);
                    tv_subTitle.setCompoundDrawablePadding(DpPxConvertUtil.dip2px(mContext, 2));
                } else {
                    tv_subTitle.setCompoundDrawables(null, null, null, null);
                }

                // For system rows the subtitle is the record remark; for other rows it is the
                // optional cross-day date text followed by the remark. When there is no remark but
                // importance display is on, the subtitle stays visible with empty text so the icon
                // still shows.
                if (!TextUtils.isEmpty(ScheduleEntityUtils.getViewRemark(model.getDefaultEntity()))) {
                    StringBuilder builder = new StringBuilder();
                    if (item.isSystem()) {
                        builder.append(model.getDefaultEntity().getRecordRemark());
                    } else {
                        if (model.getDefaultEntity().getCrossDayIndex() > 0) {
                            builder.append(allDateStr);
                            builder.append(" ");
                        }
                        builder.append(ScheduleEntityUtils.getRecordRemark(model.getDefaultEntity(), false, false, true));
                    }
                    tv_subTitle.setText(builder);
                    tv_subTitle.setVisibility(View.VISIBLE);
                } else if (UserInfoPref.getInstance().isSubTitleImportanceShow()){
                    tv_subTitle.setText("");
                    tv_subTitle.setVisibility(View.VISIBLE);
                }else {
                    tv_subTitle.setText("");
                    tv_subTitle.setVisibility(View.GONE);
                }
                // Edit mode swaps the status view for the selection box. System rows get neither a
                // box nor a clickable content area, so they cannot be selected.
                if (isEdit) {
                    scheduleStatusView.setVisibility(View.GONE);
                    dayschedule_select_iv.setVisibility(View.VISIBLE);
                    view_content.setEnabled(true);
                    if (item.isSystem()) {
                        dayschedule_select_iv.setVisibility(View.GONE);
                        view_content.setEnabled(false);
                    }
                } else {
                    scheduleStatusView.setVisibility(View.VISIBLE);
                    dayschedule_select_iv.setVisibility(View.GONE);
                }

                // Selection is reapplied on every bind so a recycled view does not keep the check
                // state of a different row.
                dayschedule_select_iv.setSelected(model.isSelect);

                break;

            case TYPE_TITLE:
                TextView tv_schedule_time = helper.getView(R.id.tv_schedule_time);
                DayScheduleTime time = (DayScheduleTime) multiItemEntity;
                setUpTime(time.getTime(), tv_schedule_time);
                break;


            case TYPE_FOOTER:
                DayScheduleFooter detail = (DayScheduleFooter) multiItemEntity;
                TextView tv_notice = helper.getView(R.id.tv_notice);

                View view_left = helper.getView(R.id.view_left);
                View view_right = helper.getView(R.id.view_right);
                // Both side views of the footer are hidden, and the notice is filled with the year
                // and month of the footer's date.
                UIAdapter.setAdapterViewVisible(view_left, false);
                UIAdapter.setAdapterViewVisible(view_right, false);

                tv_notice.setText(String.format(mContext.getString(R.string.schedule_hint),
                        detail.getDetail().getYear(), detail.getDetail().getMonthOfYear()));
                break;
            default:
                break;
        }
    }

    /**
     * 设置时间文本的显示，例如 yyyy/MM/dd 加星期，今天则显示 yyyy/MM/dd 加今天
     */
    public static void setUpTime(long time, TextView tv_schedule_time) {
        // The time is truncated to the start of its day before the today check. Today is labelled
        // with the date plus the localised "today" string, and other days with the date plus a
        // weekday name.
        if (Utils.isToday(new DateTime(time).withTimeAtStartOfDay())) {
            String todayDesc = TimeStrUtils.getString(R.string.matter_today);
            tv_schedule_time.setText(com.calvovo.lib_qccommon.utils.DateUtils.formatDate(new Date(time), "yyyy/MM/dd") + " " + todayDesc);
        } else {
            String day = ScheduleDateUtils.getWeekOfDate2(new Date(time));
            tv_schedule_time.setText(String.format("%s %s", com.calvovo.lib_qccommon.utils.DateUtils.formatDate(new Date(time), "yyyy/MM/dd"), day));
        }
    }

    /**
     * 加入footer
     */
    public void addScheduleFooter() {
        List<MultiItemEntity> data = getData();
        // Scanning from the end returns early when any footer is already present, so repeated
        // calls never add a second one.
        for (int i = data.size() - 1; i >= 0; i--) {
            MultiItemEntity entity = data.get(i);
            if (entity instanceof DayScheduleFooter) return;
        }

        DateTime dateTime = DateTime.now();
        DayScheduleFooter footer = new DayScheduleFooter();
        // The footer date is set to 23:59 on 31 December of the year after the current one; the
        // footer view shows its year and month.
        DateTime d = new DateTime(dateTime.getYear() + 1, 12, 31, 23, 59);
        footer.setDetail(d);
        // addData appends the footer after all existing rows and notifies the insert.
        this.addData(footer);
    }
    /**
     * Uses the same backward scan as addScheduleFooter and reports whether any footer item is
     * already in the data.
     */
    public boolean hasAddFooter() {
        boolean hasAdd = false;
        List<MultiItemEntity> data = getData();
        for (int i = data.size() - 1; i >= 0; i--) {
            MultiItemEntity entity = data.get(i);
            if (entity instanceof DayScheduleFooter) {
                hasAdd = true;
                break;
            }
        }
        return hasAdd;
    }

    /**
     * Unlike setStatusClickEnable, this does not notify the adapter, so the caller must refresh
     * the list for rows on screen to switch mode.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }


    /**
     * Callback for parent and child rows. onLongClick gets type 0 with the parent row's holder, or
     * type 1 with a child row's holder and its nested RecyclerView. parentPosition is the parent's
     * binding position at click time, and childPosition indexes the sorted sub-list.
     */
    public interface OnAdapterItemClickListener {
        boolean onLongClick(RecyclerView.ViewHolder holder, RecyclerView parent, Object item, int type);

        void onChildItemClick(ScheduleEntity listBean, int parentPosition, int childPosition);

        void onChildStatusClick(ScheduleEntity listBean, int parentPosition, int childPosition);

    }
}
