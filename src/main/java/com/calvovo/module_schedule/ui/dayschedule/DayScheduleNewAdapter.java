/*
 * Binds a day-schedule list that mixes three row kinds: schedule rows (ScheduleModel), date header
 * rows (DayScheduleTime) and one footer row (DayScheduleFooter). The constructor maps each item
 * type to its layout, and convert picks the binding branch from getItemType. A schedule row gets a
 * progress ring coloured from its classify settings, a title with the search keyword highlighted,
 * greyed styling when finished, time text chosen by subtype, and a remark subtitle with an
 * optional importance icon. The fields keyStr, statusClickEnable and isEdit are read on every
 * bind. Only setStatusClickEnable refreshes the list itself; after setKeyStr or setEdit the caller
 * must notify the adapter before bound rows change.
 */
package com.calvovo.module_schedule.ui.dayschedule;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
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
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleDateUtils;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.widget.drawmark.view.DrawMarkView;
import com.necer.ncalendar.utils.Utils;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class DayScheduleNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Item type ids returned by each entity's getItemType; the constructor pairs each one with a
     * layout, and convert switches on them.
     */
    public static final int TYPE_FATHER = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_FOOTER = 2;
    /**
     * Html.fromHtml turns colorStart, the keyword and colorEnd into a red span in the title.
     */
    private String colorStart = "<font color='#F95C5F'>";
    private String colorEnd = "</font>";
    /**
     * Search keyword to highlight in titles; when null or empty, titles are shown as plain text.
     */
    private String keyStr;
    /**
     * Read during binding to enable or disable the status ring on every schedule row.
     */
    private boolean statusClickEnable = true;
    /**
     * In edit mode rows show a selection icon instead of the status ring, and clicks toggle
     * ScheduleModel.isSelect.
     */
    private boolean isEdit;
    private BaseActivity activity;

    public DayScheduleNewAdapter(List<MultiItemEntity> data, BaseActivity activity) {
        super(data);
        this.activity = activity;
        addItemType(TYPE_FATHER, R.layout.item_dayschedule_new);
        addItemType(TYPE_TITLE, R.layout.item_day_chedule_title);
        addItemType(TYPE_FOOTER, R.layout.day_schedule_footerview);
    }

    public boolean isStatusClickEnable() {
        return statusClickEnable;
    }

    /**
     * Calls notifyDataSetChanged so rows that are already bound rebind and pick up the new enabled
     * state.
     */
    public void setStatusClickEnable(boolean statusClickEnable) {
        this.statusClickEnable = statusClickEnable;

        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_FATHER:
                // Assumes any item that reports TYPE_FATHER is a ScheduleModel; its default entity
                // supplies most of the displayed fields.
                final ScheduleModel model = (ScheduleModel) item;
                ScheduleEntity scheduleEntity = model.getDefaultEntity();
                DrawMarkView status = helper.getView(R.id.schedule_status);
                TextView title = helper.getView(R.id.tv_title);
                TextView subtitle = helper.getView(R.id.tv_subtitle);
                TextView time = helper.getView(R.id.tv_schedule_time);
                View bot = helper.getView(R.id.v_divider_bot);
                final ImageView selectIv = helper.getView(R.id.dayschedule_select_iv);
                LinearLayout contentLayout = helper.getView(R.id.ll_content);
                int adapterPosition = helper.getAdapterPosition();
                int size = adapterPosition - 1;
                if (size >= 0) {
                    MultiItemEntity top = getData().get(size);
                }
                int nextSize = adapterPosition + 1;
                if (nextSize < getData().size()) {
                    MultiItemEntity next = getData().get(nextSize);
                }
                // The classify id is converted to a string for the lookup; if there is no
                // classify, no ext params or no colour, the ring is not restyled in this bind.
                ClassifyList.ListBean listBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(scheduleEntity.getTodoclassifyid()));
                if (null != listBeanByClassifyId) {

                    if (null != listBeanByClassifyId.getExtParams()) {

                        if (listBeanByClassifyId.getExtParams().getColor() != null) {
                            try {
                                // Partial completion needs more than one sub-item and at least one
                                // signed. For example, signCount 2 and allCount 5 give 2*100/5 =
                                // 40 percent, drawn in the complete colour over the default
                                // colour. Integer division truncates, so 1 of 3 gives 33.
                                if (model.getAllCount() > 1 && model.getSignCount() > 0) {
                                    //部分完成
                                    status.setCurrentStateAndColor(Color.parseColor(listBeanByClassifyId.getExtParams().getColor().getCompleteColor()),
                                            Color.parseColor(listBeanByClassifyId.getExtParams().getColor().getDefaultColor()), true,
                                            model.getSignCount() * 100 / model.getAllCount(), com.calvovo.lib_qccommon.R.drawable.matter_icon_hook);


                                } else {
                                    //完全完成以及未完成
                                    status.setCurrentStateAndColor(Color.parseColor(listBeanByClassifyId.getExtParams().getColor().getDefaultColor()),
                                            Color.parseColor(listBeanByClassifyId.getExtParams().getColor().getDefaultColor()), true,
                                            model.getSignCount() * 100 / model.getAllCount(), com.calvovo.lib_qccommon.R.drawable.matter_icon_hook);


                                }

                            } catch (Exception e) {
                                // Color.parseColor throws on a malformed colour string, and an
                                // allCount of 0 makes the percentage divide by zero. Both land
                                // here, and the ring update is skipped.
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // The short title wins over the full title. If both are empty, the title view's
                // text is not set in this bind.
                if (!TextUtils.isEmpty(scheduleEntity.getShorttitle())) {
                    // Only the first occurrence is highlighted. For example, "buy milk" with
                    // keyStr "milk" has indexOf 4, giving "buy " + red "milk" + "".
                    if (!TextUtils.isEmpty(keyStr) && scheduleEntity.getShorttitle().indexOf(keyStr) >= 0) {
                        int indexOf = scheduleEntity.getShorttitle().indexOf(keyStr);
                        String content = scheduleEntity.getShorttitle().substring(0, indexOf) +
                                colorStart + keyStr + colorEnd +
                                scheduleEntity.getShorttitle().substring(indexOf + keyStr.length(), scheduleEntity.getShorttitle().length());
                        title.setText(Html.fromHtml(content));
                    } else {
                        title.setText(scheduleEntity.getShorttitle());
                    }
                } else if (!TextUtils.isEmpty(scheduleEntity.getTitle())) {


                    if (!TextUtils.isEmpty(keyStr) && scheduleEntity.getTitle().indexOf(keyStr) >= 0) {
                        int indexOf = scheduleEntity.getTitle().indexOf(keyStr);
                        String content = scheduleEntity.getTitle().substring(0, indexOf) +
                                colorStart + keyStr + colorEnd +
                                scheduleEntity.getTitle().substring(indexOf + keyStr.length(), scheduleEntity.getTitle().length());
                        title.setText(Html.fromHtml(content));
                    } else {
                        title.setText(scheduleEntity.getTitle());
                    }
                }


                // Finish states 1 and 2 both count as done. Done rows get translucent black text
                // and selected state, and the strikethrough follows the user preference. Other
                // states reset all of these, because row views are reused.
                if (scheduleEntity.getFinishstate() == 1 || scheduleEntity.getFinishstate() == 2) {//已完成
                    title.setTextColor(Color.parseColor("#66000000"));
                    time.setSelected(true);
                    time.setTextColor(Color.parseColor("#4D000000"));
                    status.setSelected(true);
                    subtitle.setTextColor(Color.parseColor("#4D000000"));
                    TextViewAppearanceUtil.textViewDeleteLine(title, UserInfoPref.getInstance().getIsScheduleDeleteLineEnable());
                } else {
                    title.setTextColor(Color.parseColor("#FF000000"));
                    time.setSelected(false);
                    time.setTextColor(Color.parseColor("#D9000000"));
                    status.setSelected(false);
                    subtitle.setTextColor(Color.parseColor("#A33C3C43"));
                    TextViewAppearanceUtil.textViewDeleteLine(title, false);
                }
                // Compared against the whole data list. If the footer is the last item, the last
                // schedule row above it keeps its divider.
                if (helper.getAdapterPosition() == (getData().size() - 1)) {//最后一条
                    bot.setVisibility(View.GONE);
                } else {
                    bot.setVisibility(View.VISIBLE);
                }
                // These views report taps through the adapter's child-click listener instead of
                // the row click handler below.
                helper.addOnClickListener(R.id.schedule_status);
                helper.addOnClickListener(R.id.tv_schedule_time);
                if (statusClickEnable) {
                    status.setEnabled(true);
                } else {
                    status.setEnabled(false);
                }

                if ("ad".equals(scheduleEntity.getTodosubtype())) {
                    time.setVisibility(View.GONE);
                } else if ("d".equals(scheduleEntity.getTodosubtype())) {
                    time.setVisibility(View.VISIBLE);
                    DateTime withoutTimeDateTime = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
                    String str_time = StringUtils.parserYYYYMMDDhhmmssToTime(scheduleEntity.getTodotime());
                    String endTimeDesc = StringUtils.getEndDurationTimeDesc(scheduleEntity.getTodotime(),
                            scheduleEntity.getDuration());
                    time.setText(String.format("%s %s - %s", DateTimeUtils.getFormatedTimeDateStrGangV2(withoutTimeDateTime), str_time, endTimeDesc));
                } else {
                    time.setVisibility(View.VISIBLE);
                    time.setText(StringUtils.parserYYYYMMDDhhmmssToTime(scheduleEntity.getTodotime()));
                }
                // Starts empty so that a row without a remark clears any subtitle text left over
                // from a reused view.
                String content = "";
                // Drawable bounds must be set by hand because setCompoundDrawables draws with the
                // drawable's current bounds and does not apply intrinsic size.
                if (UserInfoPref.getInstance().isSubTitleImportanceShow() && model.getDefaultEntity() != null) {
                    int iconId;
                    iconId = ScheduleUtils.getImportanceMiniIcon(model.getDefaultEntity().getImportance());
                    Drawable levelNumTopLeft = mContext.getResources().getDrawable(iconId);
                    levelNumTopLeft.setBounds(0, 0, levelNumTopLeft.getIntrinsicWidth(), levelNumTopLeft.getIntrinsicHeight());
                    subtitle.setCompoundDrawables(levelNumTopLeft, null, null, null);
                    subtitle.setCompoundDrawablePadding(DpPxConvertUtil.dip2px(mContext, 2));
                } else {
                    subtitle.setCompoundDrawables(null, null, null, null);
                }
                if (!TextUtils.isEmpty(ScheduleEntityUtils.getViewRemark(model.getDefaultEntity()))) {

                    content = ScheduleEntityUtils.getViewRemark(model.getDefaultEntity());
                    subtitle.setText(content);
                    subtitle.setVisibility(View.VISIBLE);
                } else {
                    // When the importance icon is enabled, the subtitle stays visible even with
                    // empty text so the icon still shows.
                    if (UserInfoPref.getInstance().isSubTitleImportanceShow()) {
                        subtitle.setText(content);
                        subtitle.setVisibility(View.VISIBLE);
                    } else {
                        subtitle.setText(content);
                        subtitle.setVisibility(View.GONE);
                    }

                }
                // Edit mode swaps the status ring for the selection icon, and the icon's selected
                // state mirrors model.isSelect.
                if (isEdit) {
                    status.setVisibility(View.GONE);
                    selectIv.setVisibility(View.VISIBLE);
                } else {
                    status.setVisibility(View.VISIBLE);
                    selectIv.setVisibility(View.GONE);
                }
                selectIv.setSelected(model.isSelect);
                // A new listener replaces the previous one on each bind, so it always refers to
                // this row's model. An item click listener must already be registered, because
                // getOnItemClickListener() is used without a null check.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isEdit) {
                            // The selection is toggled before the outer listener runs, so that
                            // listener sees the updated isSelect.
                            model.isSelect = !model.isSelect;
                            selectIv.setSelected(model.isSelect);
                        }

                        // Passes the layout position, which reflects the current layout rather
                        // than pending adapter updates.
                        getOnItemClickListener().onItemClick(DayScheduleNewAdapter.this, helper.itemView, helper.getLayoutPosition());
                    }
                });
                break;
            case TYPE_TITLE:
                TextView tv_title_schedule = helper.getView(R.id.tv_schedule_time);
                // Header rows carry a time value that setUpTime formats as a date followed by
                // either 今天 or a weekday string.
                DayScheduleTime dayScheduleTime = (DayScheduleTime) item;
                setUpTime(dayScheduleTime.getTime(), tv_title_schedule);
                break;
            case TYPE_FOOTER:
                final DayScheduleFooter mBasicAchievement = (DayScheduleFooter) item;
                TextView tv_notice = helper.getView(R.id.tv_notice);
                String noticeText = mContext.getString(R.string.schedule_hint);
                // The schedule_hint format string receives the footer detail's year and month.
                // addScheduleFooter sets that detail to December of the current year plus one.
                tv_notice.setText(String.format(noticeText, mBasicAchievement.getDetail().getYear(), mBasicAchievement.getDetail().getMonthOfYear()));
                break;
            default:
                break;
        }

    }

    /**
     * Builds a Joda DateTime from the epoch-millisecond value in the default zone. The date is
     * formatted yyyy/MM/dd, with 今天 when it falls on today, otherwise the weekday text from
     * ScheduleDateUtils.
     */
    public static void setUpTime(long time, TextView tv_title_schedule) {
        DateTime todoTimeDateTime1 = new DateTime(time);
        if (Utils.isToday(todoTimeDateTime1.withTimeAtStartOfDay())) {
            tv_title_schedule.setText(String.format("%s %s", com.calvovo.lib_qccommon.utils.DateUtils.formatDate(todoTimeDateTime1.toDate(), "yyyy/MM/dd"), "今天"));
        } else {
            String weekString = ScheduleDateUtils.getWeekOfDate2(todoTimeDateTime1.toDate());
            tv_title_schedule.setText(String.format("%s %s", com.calvovo.lib_qccommon.utils.DateUtils.formatDate(todoTimeDateTime1.toDate(), "yyyy/MM/dd"), weekString));
        }
    }

    /**
     * Same output as the long overload for a DateTime the caller already holds. The start-of-day
     * value is used only for the today check.
     */
    public static void setUpTime(DateTime todoTimeDateTime, TextView tv_title_schedule) {
        if (Utils.isToday(todoTimeDateTime.withTimeAtStartOfDay())) {
            tv_title_schedule.setText(String.format("%s %s", com.calvovo.lib_qccommon.utils.DateUtils.formatDate(todoTimeDateTime.toDate(), "yyyy/MM/dd"), "今天"));
        } else {
            String weekString = ScheduleDateUtils.getWeekOfDate2(todoTimeDateTime.toDate());
            tv_title_schedule.setText(String.format("%s %s", com.calvovo.lib_qccommon.utils.DateUtils.formatDate(todoTimeDateTime.toDate(), "yyyy/MM/dd"), weekString));
        }
    }

    public String getKeyStr() {
        return keyStr;
    }

    /**
     * Does not refresh the list; already bound titles keep the old highlight until the adapter is
     * notified.
     */
    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }


    /**
     * Scans from the end, where a footer appended by this method sits, and returns as soon as one
     * is found. This keeps the list to at most one footer.
     */
    public void addScheduleFooter() {
        List<MultiItemEntity> datas = getData();
        for (int i = datas.size() - 1; i >= 0; i--) {
            MultiItemEntity entity = datas.get(i);
            if (entity instanceof DayScheduleFooter) {
                return;
            }
        }
        DateTime dateTime = DateTime.now();
        DayScheduleFooter dayScheduleFooter = new DayScheduleFooter();
        // The footer detail is the last minute of December 31 in the year after the current one.
        dayScheduleFooter.setDetail(new DateTime(dateTime.getYear() + 1, 12, 31, 23, 59));
        addData(dayScheduleFooter);
    }

    /**
     * Uses the same backward scan as addScheduleFooter and reports whether a footer is present
     * anywhere in the data.
     */
    public boolean hasAddFooter() {
        List<MultiItemEntity> datas = getData();
        for (int i = datas.size() - 1; i >= 0; i--) {
            MultiItemEntity entity = datas.get(i);
            if (entity instanceof DayScheduleFooter) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must refresh so rows swap between the status
     * ring and the selection icon.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
