/*
 * Binds a day list of ScheduleModel rows, picking a layout per row type: schedule items with an
 * optional expandable list of sub-tasks, a day-summary entry row, a health card and a daily news
 * card. Schedule rows build a fresh nested ScheduleTodayTaskAdapter on each bind and pass taps,
 * status taps and long presses to OnAdapterItemClickListener. Which parents are open is kept in
 * expandIds, so the open state survives view recycling. A health card bound before today's
 * preference flag is set builds animators, and a caller must then call startTodayHealthyAnimation,
 * which sets the flag and plays them, so later binds show the collapsed card.
 */
package com.calvovo.module_schedule.ui.today;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.entity.AppletEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.ShotAdapter;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TextViewAppearanceUtil;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.lib_qccommon.widget.tikerview.HomeTickViewV2;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.DayScheduleUtils;
import com.calvovo.ui.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Row types come from each model's getItemType, so the constants below must match what the models
 * report; TYPE_HEAD has no layout registered in the constructor.
 */
public class TodayAdapter extends BaseMultiItemQuickAdapter<ScheduleModel, BaseViewHolder> implements ShotAdapter {
    public final static int TYPE_ITEM = 0;
    public final static int TYPE_HEAD = 1;
    public final static int TYPE_PLACEHOLDER = 2;
    public final static int TYPE_ADD_DAY_SUMMARY = 3;
    public final static int TYPE_HEALTHY_ITEM = 4;
    public final static int TYPE_DAY_NEWS= 5;
    /**
     * May be null; every use below checks it before calling.
     */
    private OnAdapterItemClickListener mOnAdapterItemClickListener;
    /**
     * Starts true and is only read at the end of the TYPE_ITEM branch, where it turns the status
     * tick view on or off for every schedule row.
     */
    private boolean statusClickEnable = true;
    /**
     * Holds String.valueOf(fromId) of each parent whose sub-task list is open; the chevron handler
     * adds and removes entries, and convert reads them so a rebound row reopens in the same state.
     */
    private List<String> expandIds = new ArrayList<>();
    /**
     * The four animator fields belong to the most recently bound health card that still needed its
     * animation; each such bind replaces them, and startTodayHealthyAnimation plays whichever set
     * is stored.
     */
    private AnimatorSet mAnimatorSet;

    private ValueAnimator mMinusHeightAnimator;
    private ObjectAnimator mAlphaAnimator;
    private ObjectAnimator mImgUpAnimator;
    /**
     * Looked up again through ARouter on every news-card tap and kept here; it stays null until
     * the first tap.
     */
    private TrackerProvider trackerProvider;
    /**
     * Context given by the caller; only the news-card login check uses it, while the other code
     * uses the base adapter's mContext.
     */
    private Context activity;

    /**
     * Linear scan that returns true on the first string equal to id; the size check only skips the
     * loop for an empty list. Callers pass String.valueOf(fromId), so id is never null here.
     */
    private boolean isExpandById(String id) {
        if (expandIds.size() == 0) return false;
        for (String isExpandById : expandIds) {
            if (isExpandById.equals(id)) return true;
        }
        return false;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mOnAdapterItemClickListener) {
        this.mOnAdapterItemClickListener = mOnAdapterItemClickListener;
    }

    /**
     * Callbacks for schedule rows and their nested sub-task rows; positions are read when the
     * event fires, not when the row was bound.
     */
    public interface OnAdapterItemClickListener {
        void onChildItemClick(ScheduleEntity selectParent, ScheduleEntity childItem, int position, int childPosition);

        /**
         * Fired by a child view click in a sub-task row, with the sub-task, the parent row's
         * binding position and the sub-task's index.
         */
        void onChildStatusClick(ScheduleEntity childItem, int position, int childPosition);

        /**
         * mode is 0 for top-level rows, which pass their ScheduleModel as the object, and 1 for
         * sub-task rows, which pass the ScheduleEntity and the nested RecyclerView, hence the
         * Object type.
         */
        boolean onLongClick(RecyclerView.ViewHolder viewHolder, RecyclerView recyclerView, Object scheduleEntity, int mode);
    }

    /**
     * Registers one layout per handled row type; a model reporting a type with no registered
     * layout cannot be inflated by the base adapter.
     */
    public TodayAdapter(List<ScheduleModel> data, Context activity) {
        super(data);
        this.activity=activity;
        addItemType(TYPE_ITEM, R.layout.item_notice);
        addItemType(TYPE_ADD_DAY_SUMMARY, R.layout.layout_add_day_summary);
        addItemType(TYPE_PLACEHOLDER, R.layout.item_placeholder);
        addItemType(TYPE_HEALTHY_ITEM,R.layout.layout_healthy_item);
        addItemType(TYPE_DAY_NEWS,R.layout.item_day_news);
    }


    /**
     * Binds one row according to its type. Listeners are set again on every bind because a
     * recycled view may have shown another row; TYPE_PLACEHOLDER has no case, so its rows show the
     * layout as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, ScheduleModel item) {
        switch (item.getItemType()) {
            case TYPE_ITEM:
                final TextView timeText = helper.getView(R.id.tv_schedule_time);
                final TextView titleText = helper.getView(R.id.tv_title);
                final TextView remarkText = helper.getView(R.id.tv_remark);
                HomeTickViewV2 tickView = helper.getView(R.id.schedule_status);
                final ImageView iv_expand = helper.getView(R.id.iv_expand);
                UIAdapter.setAdapterTextSize(titleText, 15);
                final View contentLayout = helper.getView(R.id.ly_content);
                // Every view in this branch reads the model's default entity; item itself is used
                // only for the long-press payload, the repeat counts and the child adapter's date.
                final ScheduleEntity scheduleEntity = item.getDefaultEntity();

                // Long press on the content area reports the whole model with mode 0; returning
                // the listener's result lets it consume the event.
                contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnAdapterItemClickListener != null) {
                            return mOnAdapterItemClickListener.onLongClick(helper, getRecyclerView(), item, 0);
                        }
                        return false;
                    }
                });
                // Taps on the content go to the base adapter's OnItemClickListener with the layout
                // position at tap time, not to OnAdapterItemClickListener.
                contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getOnItemClickListener() != null) {
                            getOnItemClickListener().onItemClick(TodayAdapter.this, helper.itemView, helper.getLayoutPosition());
                        }
                    }
                });
                final RecyclerView childRecycleView = (RecyclerView) helper.getView(R.id.mRecyclerView);

                // A null or empty sub-task list hides both the chevron and the nested list, and no
                // child adapter is built.
                if (scheduleEntity.getSonlist() != null && scheduleEntity.getSonlist().size() > 0) {
                    iv_expand.setVisibility(View.VISIBLE);
                    // Open state comes from expandIds rather than the view, since a recycled view
                    // may still hold another row's visibility.
                    if (isExpandById(String.valueOf(scheduleEntity.getFromId()))) {
                        iv_expand.setImageResource(R.drawable.icon_list_chevron_up_common);
                        childRecycleView.setVisibility(View.VISIBLE);
                    } else {
                        iv_expand.setImageResource(R.drawable.icon_list_chevron_down_common);
                        childRecycleView.setVisibility(View.GONE);
                    }
                    if ("58".equalsIgnoreCase(scheduleEntity.getSpecialtype())) {
                        Collections.sort(scheduleEntity.getSonlist(), new Comparator<ScheduleEntity>() {
                            @Override
                            public int compare(ScheduleEntity sc1, ScheduleEntity sc2) {
                                if (sc1.getTodosort() > sc2.getTodosort()) {
                                    return 1;
                                } else if (sc1.getTodosort() < sc2.getTodosort()) {
                                    return -1;
                                }
                                return 0;
                            }
                        });
                    } else {
                        Collections.sort(scheduleEntity.getSonlist(), new Comparator<ScheduleEntity>() {
                            @Override
                            public int compare(ScheduleEntity sc1, ScheduleEntity sc2) {
                                if (sc1.getFinishstate() != sc2.getFinishstate() && (sc1.getFinishstate() == 1 || sc2.getFinishstate() == 1)) {
                                    return sc1.getFinishstate() == 1 ? 1 : -1;
                                } else {
                                    if (sc1.getTodosort() > sc2.getTodosort()) {
                                        return -1;
                                    } else if (sc1.getTodosort() < sc2.getTodosort()) {
                                        return 1;
                                    }
                                    return 0;
                                }
                            }

                        });
                    }
                    // A new layout manager and child adapter are made on every bind, each holding
                    // the list just sorted and the model's dateTime.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                    childRecycleView.setLayoutManager(layoutManager);
                    ScheduleTodayTaskAdapter scheduleTaskAdapter = new ScheduleTodayTaskAdapter(scheduleEntity.getSonlist());
                    scheduleTaskAdapter.setDateTime(item.dateTime);

                    scheduleTaskAdapter.bindToRecyclerView(childRecycleView);
                    // The child callbacks look up getSonlist() by the child adapter's position, so
                    // they rely on the nested list showing sub-tasks in the sorted order. The
                    // parent position is read at click time and can be RecyclerView.NO_POSITION
                    // (-1) if the row has left the adapter.
                    scheduleTaskAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (mOnAdapterItemClickListener != null) {
                                mOnAdapterItemClickListener.onChildItemClick(scheduleEntity, scheduleEntity.getSonlist().get(position), helper.getBindingAdapterPosition(), position);
                            }
                        }
                    });
                    scheduleTaskAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (mOnAdapterItemClickListener != null) {
                                mOnAdapterItemClickListener.onChildStatusClick(scheduleEntity.getSonlist().get(position), helper.getBindingAdapterPosition(), position);
                            }
                        }
                    });
                    scheduleTaskAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                            // The view holder is looked up in the nested list at press time; it
                            // can be null if that child is not laid out, and is passed on as is.
                            RecyclerView.ViewHolder viewHolder = childRecycleView.findViewHolderForAdapterPosition(position);
                            if (mOnAdapterItemClickListener != null) {
                                return mOnAdapterItemClickListener.onLongClick(viewHolder, childRecycleView, scheduleEntity.getSonlist().get(position), 1);
                            }
                            return false;
                        }
                    });
                    // The toggle goes by current visibility rather than expandIds, then updates
                    // both so the next bind matches what is shown.
                    iv_expand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (childRecycleView.getVisibility() == View.VISIBLE) {
                                expandIds.remove(String.valueOf(scheduleEntity.getFromId()));
                                childRecycleView.setVisibility(View.GONE);
                                iv_expand.setImageResource(R.drawable.icon_list_chevron_down_common);
                            } else {
                                expandIds.add(String.valueOf(scheduleEntity.getFromId()));
                                childRecycleView.setVisibility(View.VISIBLE);
                                iv_expand.setImageResource(R.drawable.icon_list_chevron_up_common);
                            }
                        }
                    });
                } else {
                    childRecycleView.setVisibility(View.GONE);
                    iv_expand.setVisibility(View.GONE);
                }
                helper.itemView.setTag(scheduleEntity.getFromId());
                DayScheduleUtils.setPlanSubTitle(scheduleEntity, remarkText);
                DayScheduleUtils.setStartTime(scheduleEntity, timeText);
                // Special type "99" shows the short title; other entities get their title from
                // ScheduleEntityUtils.getViewTitle.
                if ("99".equals(scheduleEntity.getSpecialtype())) {
                    titleText.setText(scheduleEntity.getShorttitle());
                } else {
                    titleText.setText(ScheduleEntityUtils.getViewTitle(scheduleEntity));
                }
                if (item.getDefaultEntity() instanceof AppletEntity) {
                    AppletEntity entity= (AppletEntity) item.getDefaultEntity();
                    if (entity.getColor() != null) {
                        ClassifyList.ListBean classifyBean = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(scheduleEntity.getTodoclassifyid()));
                        int  color = Color.parseColor(entity.getColor());
                        // The first colour is the entity colour with each RGB channel times 0.6,
                        // truncated, and alpha kept: "#FF8000" gives red 153, green 76 (from
                        // 76.8), blue 0, i.e. #994C00, paired with #FF8000 itself.
                        tickView.getConfig().setRepeateClolors(Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.6f), (int) (Color.green(color) * 0.6f), (int) (Color.blue(color) * 0.6f)), color);
                        if (classifyBean != null) {
                            tickView.setCurrentAndFinishBitmap(ScheduleUtilsNew.getClassifyManagerIcon(classifyBean.getClassifyIcon()), R.drawable.matter_icon_hook);
                        }
                    } else {
                        ClassifyList.ListBean classifyListBean = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(scheduleEntity.getTodoclassifyid()));
                        if (classifyListBean != null && classifyListBean.getExtParams() != null && classifyListBean.getExtParams().getColor() != null) {
                            try {

                                // Color.parseColor throws IllegalArgumentException on a malformed
                                // string; the catch leaves the tick with whatever it had already
                                // been given.
                                tickView.getConfig().setRepeateClolors(Color.parseColor(classifyListBean.getExtParams().getColor().getCompleteColor()), Color.parseColor(classifyListBean.getExtParams().getColor().getDefaultColor()));
                                // Type "99" swaps in a fixed icon and fixed colours, overriding
                                // the classify colours set just before; this only runs when a
                                // classify entry with colours was found.
                                if ("99".equals(scheduleEntity.getSpecialtype())) {
                                    tickView.setCurrentAndFinishBitmap(com.calvovo.lib_qccommon.R.drawable.matter_icon_1999_flat, R.drawable.matter_icon_hook);
                                    tickView.getConfig().setRepeateClolors(Color.parseColor("#A4DFBD"), Color.parseColor("#2899FB"));
                                } else {
                                    tickView.setCurrentAndFinishBitmap(ScheduleUtilsNew.getClassifyManagerIcon(classifyListBean.getClassifyIcon()), R.drawable.matter_icon_hook);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Same classify colouring as the applet case without its own colour, used for
                    // entities that are not AppletEntity.
                    ClassifyList.ListBean classifyListBean = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(scheduleEntity.getTodoclassifyid()));
                    if (classifyListBean != null && classifyListBean.getExtParams() != null && classifyListBean.getExtParams().getColor() != null) {
                        try {
                            tickView.getConfig().setRepeateClolors(Color.parseColor(classifyListBean.getExtParams().getColor().getCompleteColor()), Color.parseColor(classifyListBean.getExtParams().getColor().getDefaultColor()));
                            if ("99".equals(scheduleEntity.getSpecialtype())) {
                                tickView.setCurrentAndFinishBitmap(com.calvovo.lib_qccommon.R.drawable.matter_icon_1999_flat, R.drawable.matter_icon_hook);
                                tickView.getConfig().setRepeateClolors(Color.parseColor("#A4DFBD"), Color.parseColor("#2899FB"));
                            } else {
                                tickView.setCurrentAndFinishBitmap(ScheduleUtilsNew.getClassifyManagerIcon(classifyListBean.getClassifyIcon()), R.drawable.matter_icon_hook);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                // State 1 is done: checked tick, texts at half alpha, and a strike-through on the
                // title only if the user preference turns it on.
                if (scheduleEntity.getFinishstate() == 1) {
                    timeText.setSelected(true);
                    tickView.setChecked(true, false);
                    timeText.setAlpha((float) 0.5);
                    remarkText.setAlpha((float) 0.5);
                    titleText.setAlpha((float) 0.5);
                    TextViewAppearanceUtil.textViewDeleteLine(titleText, UserInfoPref.getInstance().getIsScheduleDeleteLineEnable());
                } else if (scheduleEntity.getFinishstate() == 2) {
                    timeText.setSelected(false);
                    timeText.setAlpha((float) 0.5);
                    remarkText.setAlpha((float) 0.5);
                    titleText.setAlpha((float) 0.5);
                    TextViewAppearanceUtil.textViewDeleteLine(titleText, false);
                    tickView.setCurrentAndFinishBitmap(com.calvovo.lib_qccommon.R.drawable.matter_icon_1999_flat, R.drawable.icon_hook_x);
                    tickView.setChecked(true, false);
                } else {
                    // Any other state restores full alpha and clears the strike-through, since a
                    // recycled view may have been dimmed.
                    timeText.setSelected(false);
                    timeText.setAlpha((float) 1);
                    remarkText.setAlpha((float) 1);
                    titleText.setAlpha((float) 1);
                    TextViewAppearanceUtil.textViewDeleteLine(titleText, false);
                    // A repeating model with more than one entry and at least one sign-in shows
                    // progress, e.g. allCount 5 and signCount 2; with no sign-ins it shows a plain
                    // unchecked tick.
                    if (item.isRepeat() && item.getList().size() > 1) {
                        if (item.getSignCount() > 0) {
                            tickView.setChecked(false, false, item.getAllCount(), item.getSignCount());
                        } else {
                            tickView.setChecked(false, false);
                        }
                    } else {
                        tickView.setChecked(false, false);
                    }
                }
                // Status taps go to the base adapter's item-child-click listener, which a caller
                // registers separately.
                helper.addOnClickListener(R.id.schedule_status);
                if (statusClickEnable) {
                    tickView.setEnabled(true);
                } else {
                    tickView.setEnabled(false);
                }
                break;
            case TYPE_ADD_DAY_SUMMARY:
                // Tapping the summary row opens the "/daysummury/home" route with a Tracker extra;
                // long press reports the model with mode 0.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/daysummury/home").withString("Tracker","my_apps_tab").navigation();
                    }
                });

                helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnAdapterItemClickListener != null) {
                            return mOnAdapterItemClickListener.onLongClick(helper, getRecyclerView(), item, 0);
                        }
                        return false;
                    }
                });
                break;
            case TYPE_HEALTHY_ITEM:
                // Only an AppletEntity fills the health card; any other entity leaves its views,
                // height and tap action as inflated, and only the long press below is bound.
                if (item.getDefaultEntity() instanceof AppletEntity) {
                    AppletEntity entity = (AppletEntity) item.getDefaultEntity();
                    if (entity != null) {
                        View healthyDetail = helper.getView(R.id.qc_fl_healthy_detail);
                        View healthyOneline=helper.getView(R.id.qc_fl_healthy);
                        ImageView img_healthy=helper.getView(R.id.qc_img_healthy);
                        TextView detailTime=helper.getView(R.id.qc_tv_healthy_detail_time);
                        TextView detailTitle=helper.getView(R.id.qc_tv_healthy_detail_title);
                        TextView detailNext=helper.getView(R.id.qc_tv_healthy_detail_next);
                        View blackBoardView=helper.getView(R.id.qc_fl_blackboard);
                        TextView healthyTitle=helper.getView(R.id.qc_healthy_title);
                        TextView healthyNext=helper.getView(R.id.qc_healthy_next);
                        String title;
                        if (!TextUtils.isEmpty(entity.getShorttitle())){
                            title=entity.getShorttitle();
                        }else {
                            title=entity.getShorttitle();
                        }
                        // An empty title hides both the detail title and the one-line title.
                        if (!TextUtils.isEmpty(title)){
                            detailTitle.setVisibility(View.VISIBLE);
                            healthyTitle.setVisibility(View.VISIBLE);
                            detailTitle.setText(title);
                            healthyTitle.setText(title);
                        }else {
                            detailTitle.setVisibility(View.GONE);
                            healthyTitle.setVisibility(View.GONE);
                        }
                        try {
                            if (entity.getTodotime()!=0){
                                detailTime.setVisibility(View.VISIBLE);
                                String startTime= StringUtils.parserYYYYMMDDhhmmssToTime(entity.getTodotime());
                                DateTime dateTime1= DateTime.parse(String.valueOf(entity.getTodotime()), DateTimeFormat.forPattern("yyyyMMddHHmmss"));
                                // duration is in seconds, so 1800 puts the end 1,800,000 ms, 30
                                // minutes, after the start; with duration 0 only the start time is
                                // shown.
                                long endTimeLong=dateTime1.getMillis()+entity.getDuration()*1000L;
                                String endTime= StringUtils.parserYYYYMMDDhhmmssToTime(StringUtils.parseLong(new DateTime(endTimeLong).toString("yyyyMMddHHmmss")));
                                if (entity.getDuration()==0){
                                    detailTime.setText(startTime);
                                    // The time is added to the one-line title's current text, so
                                    // it relies on that text having just been set above.
                                    healthyTitle.setText(healthyTitle.getText().toString()+" "+startTime);
                                }else {
                                    detailTime.setText(startTime+"-"+endTime);
                                    healthyTitle.setText(healthyTitle.getText().toString()+" "+startTime+"-"+endTime);
                                }
                            }else {
                                detailTime.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // When a remark exists, the one-line view shows the remark while the
                        // detail view shows getExtendData.
                        if (!TextUtils.isEmpty(ScheduleEntityUtils.getViewRemark(entity))){
                            healthyNext.setVisibility(View.VISIBLE);
                            detailNext.setVisibility(View.VISIBLE);
                            healthyNext.setText(ScheduleEntityUtils.getViewRemark(entity));
                            detailNext.setText(entity.getExtendData());
                        }else {
                            detailNext.setVisibility(View.GONE);
                            healthyNext.setVisibility(View.GONE);
                        }
                        // getHourOfDay gives 0–23: 5–8 breakfast, 9–10 morning, 11–13 noon, 14–18
                        // afternoon, and 19–23 or 0–4 evening, the only bucket with the dark board
                        // background.
                        int hour=DateTime.now().getHourOfDay();
                        if (hour>=5&&hour<9){//早餐time
                            img_healthy.setImageResource(R.drawable.img_breakfast);
                            blackBoardView.setBackgroundResource(R.drawable.img_calendar_yellow);
                        }else if (hour>=9&&hour<11){//上午time
                            img_healthy.setImageResource(R.drawable.img_morning);
                            blackBoardView.setBackgroundResource(R.drawable.img_calendar_yellow);
                        }else if (hour>=11&&hour<14){//中午time
                            img_healthy.setImageResource(R.drawable.img_noon);
                            blackBoardView.setBackgroundResource(R.drawable.img_calendar_yellow);
                        }else if (hour>=14&&hour<19){//下午time
                            img_healthy.setImageResource(R.drawable.img_afternoon);
                            blackBoardView.setBackgroundResource(R.drawable.img_calendar_yellow);
                        }else if ((hour>=19&&hour<=24)||(hour>=0&&hour<5)){//晚time
                            img_healthy.setImageResource(R.drawable.img_evening);
                            blackBoardView.setBackgroundResource(R.drawable.img_calendar_black);
                        }
                        // The key holds today's date, so the flag read here resets each calendar
                        // day; startTodayHealthyAnimation builds the same key.
                        String keyShow="KEY_TODAY_HEALTHY_SHOW_"+DateTime.now().toString("yyyy-MM-dd");
                        // Before today's animation has played, the detail panel shows and the
                        // one-line row is transparent; the animators are only built here and wait
                        // for startTodayHealthyAnimation.
                        if (!UserInfoPref.getInstance().getTodayHealthyShow(keyShow)){
                            //需要动画
                            healthyDetail.setVisibility(View.VISIBLE);
                            healthyOneline.setAlpha((float) 0);
                            initMinusHeightAnimation(helper.itemView);
                            initImgAnimationUp(healthyDetail);
                            initAlphaAnimation(healthyOneline);
                            initAnimatorSet(healthyDetail);
                        }else {
                            //不需要动画
                            healthyDetail.setVisibility(View.GONE);
                            healthyOneline.setAlpha((float) 1);
                            // Once played, the row is pinned at 82dp, the same height the shrink
                            // animation ends on.
                            ViewGroup.LayoutParams layoutParams=helper.itemView.getLayoutParams();
                            layoutParams.height=DpPxConvertUtil.dip2px(mContext,82);
                            helper.itemView.setLayoutParams(layoutParams);
                        }
                        // Taps do nothing unless logged in; otherwise they open "/health/home" and
                        // then report the click to the tracker provider, if the route resolves to
                        // one.
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!LoginUtils.isLogin(mContext)){
                                    return;
                                }
                                ARouter.getInstance().build("/health/home")
                                        .withString("Tracker","today")
                                        .navigation();
                                TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                                if (provider != null) {
                                    provider.updateTracherInfo("today_health_click");
                                }
                            }
                        });
                    }

                }
                helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnAdapterItemClickListener != null) {
                            return mOnAdapterItemClickListener.onLongClick(helper, getRecyclerView(), item, 0);
                        }
                        return false;
                    }
                });
                break;
            case TYPE_DAY_NEWS:
                // After the login check and tracking, the tap opens the news page; the first tap
                // of an unfinished card marks it finished in the model and in a preference keyed
                // by today's yyyyMMdd date.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!LoginUtils.isLogin(activity)) {
                            return;
                        }
                        trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                        if (trackerProvider != null) {
                            trackerProvider.updateTracherClickFunctionEvent("click_my_day_tab","daily_prophet","my_day_tab/view_my_day_tab");
                        }
                        ARouter.getInstance().build("/dailynews/news").navigation();
                        if (!item.isFinished()) {
                            item.setFinished(true);
                            UserInfoPref.getInstance().putDayNewsFinishState(DateTime.now().toString("yyyyMMdd"), true);
                            // Removing at the current position and appending the same model moves
                            // the finished card to the end of the list, where its rebind shows the
                            // finished view.
                            remove(helper.getBindingAdapterPosition());
                            addData(item);
                        }
                    }
                });
                // Image width is the screen width less 16dp on each side; ViewUtil.widthFixed gets
                // that width with the 702 and 198 pair.
                int width= AppUtil.getScreenWidth(mContext)- DpPxConvertUtil.dip2px(mContext,16*2);
                ImageView img_logo=helper.getView(R.id.qc_img_logo);
                ViewUtil.widthFixed(img_logo,width,702,198);
                HomeTickViewV2 tick= (HomeTickViewV2) helper.getView(R.id.schedule_status);
                // The news tick is always checked with a fixed colour and icon, whatever the
                // finished state.
                tick.setChecked(true,false);
                tick.getConfig().setRepeateClolors(Color.parseColor("#FF2899FB"),Color.parseColor("#FF2899FB"));
                tick.setCurrentAndFinishBitmap(R.drawable.matter_icon_1001_flat,R.drawable.matter_icon_hook);
                View qc_ll_unfinished=helper.getView(R.id.qc_ll_unfinished);
                View qc_fl_finished=helper.getView(R.id.qc_fl_finished);
                // Finished and unfinished layouts are set both ways so a recycled view never keeps
                // the other state.
                if (item.isFinished()){
                    qc_ll_unfinished.setVisibility(View.GONE);
                    qc_fl_finished.setVisibility(View.VISIBLE);
                }else {
                    qc_ll_unfinished.setVisibility(View.VISIBLE);
                    qc_fl_finished.setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.schedule_status);
                helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnAdapterItemClickListener != null) {
                            return mOnAdapterItemClickListener.onLongClick(helper, getRecyclerView(), item, 0);
                        }
                        return false;
                    }
                });
                break;
        }

    }
    /**
     * 最小化高度动画
     */
    private void initMinusHeightAnimation(View targetView) {
        // Holds 200dp, 82dp, 82dp as three evenly spaced keyframes, so over 1000 ms the height
        // reaches 82dp at about 500 ms and stays. Each update writes the view's layout params, so
        // the view must already have them.
        if (targetView != null) {
            mMinusHeightAnimator = ValueAnimator.ofInt(DpPxConvertUtil.dip2px(targetView.getContext(),200), DpPxConvertUtil.dip2px(targetView.getContext(),82),DpPxConvertUtil.dip2px(targetView.getContext(),82));
            mMinusHeightAnimator.setDuration(1000);
            mMinusHeightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    int height = (int) animator.getAnimatedValue();
                    ViewGroup.LayoutParams params = targetView.getLayoutParams();
                    params.height = height;
                    targetView.setLayoutParams(params);
                }
            });
        }
    }
    /**
     * 图片向上移动动画
     */
    private void initImgAnimationUp(View targetView) {
        if (targetView != null) {
            // Moves the panel up 100dp by the middle of its 1000 ms run and holds there, after its
            // own 300 ms start delay.
            mImgUpAnimator = ObjectAnimator.ofFloat(targetView, "translationY",
                    0, -DpPxConvertUtil.dip2pxFloat(100),-DpPxConvertUtil.dip2pxFloat(100));
            mImgUpAnimator.setDuration(1000);
            mImgUpAnimator.setStartDelay(300);
        }
    }
    /**
     * targetView透明度动画
     */
    private void initAlphaAnimation(View targetView) {
        if (targetView != null) {
            // Fades from 0 to 1 over the first half of 800 ms, then holds at 1.
            mAlphaAnimator = ObjectAnimator.ofFloat(targetView, "alpha", 0, 1f,1f);
            mAlphaAnimator.setDuration(800);
        }
    }
    /**
     * 组合动画
     */
    private void initAnimatorSet(final View... views) {
        // Uses the animator fields filled just before, so the three init methods must run first.
        // The height and slide run together after a 500 ms gap, and the fade starts when the
        // height animation ends.
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setStartDelay(1500);
        // From start(): 1500 ms set delay plus the 500 ms gap start the shrink at about 2000 ms;
        // it ends and the fade begins at about 3000 ms.
        mAnimatorSet.play(mMinusHeightAnimator).with(mImgUpAnimator).after(500).before(mAlphaAnimator);

        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the detail panel once everything ends, leaving the faded-in one-line row.
                for (View view : views) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Shows the panel as the set starts, in case a rebind hid it.
                for (View view : views) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    //播放动画，一天仅一次
    public void startTodayHealthyAnimation(){
        // Does nothing if no health card has built a set. The flag is written before start(), so
        // the set plays at most once per day key even if called again or rebound mid-run.
        if (mAnimatorSet!=null){
            String  keyShow="KEY_TODAY_HEALTHY_SHOW_"+DateTime.now().toString("yyyy-MM-dd");
            if (!UserInfoPref.getInstance().getTodayHealthyShow(keyShow)){
                //需要动画
                UserInfoPref.getInstance().putTodayHealthyShow(keyShow,true);
                mAnimatorSet.start();
            }
        }
    }
}
