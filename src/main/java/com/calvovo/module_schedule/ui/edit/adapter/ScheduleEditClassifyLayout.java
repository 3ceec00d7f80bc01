/*
 * Shows the category header of the schedule edit screen: a full-width category picture with
 * rounded top corners, the category name, a reminder line with a bell icon, and a time line. A
 * caller passes a ScheduleClassifyInfoBean and two flags to updateData, which stores the bean and
 * runs bindData. bindData fills the name and picture, then the time line, then the reminder line,
 * all from the same bean. Taps on the container, name, reminder line and time line go to the
 * OnClassifyChangedListener set through setClassifyChangedListener. The child views are found once
 * during construction, and every update method relies on that.
 */
package com.calvovo.module_schedule.ui.edit.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.utils.DateTimeUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.SizeUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.edit.ScheduleClassifyInfoBean;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;

import org.joda.time.DateTime;

/**
 *
 * Describe： 分类选择Layout
 */
public class ScheduleEditClassifyLayout extends RelativeLayout implements View.OnClickListener {


    private Context context;
    private View rootView;
    private RelativeLayout rlRootContainer;
    private TextView tvClassifyName;
    private ImageView ivClassifyPic;
    private TextView tvNoticeRule;
    private TextView tvNoticeTime;

    private View iv_notice;

    /**
     * Stays null until setClassifyChangedListener is called. While it is null, onClick ignores all
     * taps, though the name's own click handler still sends its tracking event.
     */
    private OnClassifyChangedListener classifyChangedListener ;
    /**
     * Holds the last bean given to updateData; a direct bindData call does not replace it.
     */
    private ScheduleClassifyInfoBean scheduleClassifyInfoBean;

    public ScheduleEditClassifyLayout(Context context) {
        super(context);
        init(context,null);
    }

    public ScheduleEditClassifyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public ScheduleEditClassifyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * All three constructors route here. Inflating with this as the root attaches the layout as
     * children of this view, so rootView is this layout and initView can find the children in it.
     */
    public void init(Context context, AttributeSet attrs) {
        this.context = context;

        this.rootView = inflate(context, R.layout.schedule_classify_edit_layout, this);
        initView(rootView);
    }


    /**
     * 设置y轴的缩放长度
     */
    public void changeY(int maxLength) {
        // Stretches the view vertically so its drawn height grows by maxLength pixels: a height of
        // 100 with maxLength 20 gives a scale of 120 / 100 = 1.2. Before layout the height is 0,
        // and this check avoids dividing by it.
        int height = getHeight();
        if (height > 0) {
            setScaleY((height + maxLength) / (float) height);
        }
    }

    public void setClassifyChangedListener(OnClassifyChangedListener classifyChangedListener) {
        this.classifyChangedListener = classifyChangedListener;
    }

    /**
     * 更新分类数据并刷新视图
     *
     * @param item
     * @param isSetTimePoint
     * @param isSetNoticeRule
     */
    public void updateData(ScheduleClassifyInfoBean item, boolean isSetTimePoint, boolean isSetNoticeRule) {
        // A null bean leaves every view and the stored bean unchanged.
        if (item == null) {
            return;
        }
        scheduleClassifyInfoBean = item;
        bindData(scheduleClassifyInfoBean, isSetTimePoint, isSetNoticeRule);
    }

    private void initView(View rootView) {
        rlRootContainer = rootView.findViewById(R.id.rl_category_container);
        ivClassifyPic = rootView.findViewById(R.id.imv_type_bg);
        tvClassifyName = rootView.findViewById(R.id.tv_type_text);
        tvNoticeRule = rootView.findViewById(R.id.tv_aheadtime);
        tvNoticeTime = rootView.findViewById(R.id.tv_todotime);
        iv_notice = rootView.findViewById(R.id.iv_notice);
        rlRootContainer.setOnClickListener(this);
        tvNoticeRule.setOnClickListener(this);
        tvNoticeTime.setOnClickListener(this);
        // Outline clipping exists only from API 21, so older devices show the picture with square
        // corners.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            ivClassifyPic.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // 高度多出圆角半径，只让顶部两角显示为圆角
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + 30, 30.0F);
                }
            });
            ivClassifyPic.setClipToOutline(true);
        }
    }

    /**
     * 更新分类信息,相关的数据
     *
     * @param classifyInfoBean
     */
    public void bindData(ScheduleClassifyInfoBean classifyInfoBean, boolean isSetTimePoint, boolean isSetNoticeRule) {

        // All three steps read classifyInfoBean without a null check, so it must not be null here.
        updateClassifyInfo(classifyInfoBean);
        updateTimeView(classifyInfoBean);
        updateNotifyRuleAndFolderInfo(classifyInfoBean, isSetTimePoint, isSetNoticeRule);
    }

    /**
     * 设置通知规则或者事夹信息
     *
     * @param classifyInfoBean
     * @param isSetTimePoint
     * @param isSetNoticeRule
     */
    private void updateNotifyRuleAndFolderInfo(ScheduleClassifyInfoBean classifyInfoBean, boolean isSetTimePoint, boolean isSetNoticeRule) {

        // Only subtypes s and d show the reminder line. With neither flag set, the text is the
        // not-remind string; otherwise it is built from the notify rule, even when only the time
        // point flag is set.
        String todoSubType = classifyInfoBean.getTodoSubType();
        //只有具体事项显示通知规则或者事夹
        if ("s".equals(todoSubType) || "d".equals(todoSubType)) {
            //如果都没有设置
            if (!isSetTimePoint && !isSetNoticeRule) {
                switchNoticeFolderView(context.getString(R.string.common_not_remind), true, isSetTimePoint, isSetNoticeRule);
            } else {
                String noticeTimeStr = DateTimeUtils.generateNoticeTimeStr(classifyInfoBean.getNotifyRule());
                switchNoticeFolderView(noticeTimeStr, true, isSetTimePoint, isSetNoticeRule);
            }
        } else {
            // Any other subtype, including null, hides both the line and the bell and clears the
            // text.
            switchNoticeFolderView("", false, isSetTimePoint, isSetNoticeRule);
        }
    }

    /**
     * 切换通知规则、文件夹的显示
     *
     * @param text
     * @param isShow
     * @param isSetTimePoint
     * @param isSetNoticeRule
     */
    private void switchNoticeFolderView(String text, boolean isShow, boolean isSetTimePoint, boolean isSetNoticeRule) {
        tvNoticeRule.setText(text);
        // This first bell visibility is overwritten below. The net rule is: hidden when the line
        // is hidden, shown when isSetNoticeRule is true, and also shown when neither flag is set.
        // For example, isSetTimePoint true with isSetNoticeRule false leaves the bell gone.
        iv_notice.setVisibility(isShow ? VISIBLE : GONE);
        tvNoticeRule.setVisibility(isShow ? VISIBLE : GONE);
        if (isShow) {

            //设置了通知规则,就显示铃铛
            if (isSetNoticeRule) {
                iv_notice.setVisibility(VISIBLE);
            } else {
                //没有设置通知规则,就不显示铃铛
                iv_notice.setVisibility(GONE);
            }
            //如果都没有设置,则默认显示铃铛
            if (!isSetTimePoint && !isSetNoticeRule) {
                iv_notice.setVisibility(VISIBLE);
            }
        } else {
            iv_notice.setVisibility(GONE);
        }

    }

    /**
     *  更新分类名称
     * @param classifyInfoBean
     */
    private void updateClassifyInfo(ScheduleClassifyInfoBean classifyInfoBean) {
        tvClassifyName.setText(classifyInfoBean.getClassifyName());
        // The cast relies on the picture's parent being a RelativeLayout. Each bind forces the
        // picture to the full screen width and 140 dp tall.
        RelativeLayout.LayoutParams mLayoutParams = (LayoutParams) ivClassifyPic.getLayoutParams();
        int screenWidth = AppUtil.getScreenWidth(getContext());
        mLayoutParams.width = screenWidth;
        mLayoutParams.height = SizeUtils.dp2px(140.0F);
        ivClassifyPic.setLayoutParams(mLayoutParams);
        GlideImageUtil.loadImageFromIntenet(classifyInfoBean.getClassifyIconResource(), ivClassifyPic);
        // Each bind replaces the previous listener. It sends the tracking event through the
        // ARouter path first, then calls onClassifyTypeChanged if a listener is set. Because the
        // name has its own listener, taps on the name never reach this class's onClick.
        tvClassifyName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if(trackerProvider!=null){
                    trackerProvider.updateTracherInfo("edit_title_click");
                }
                if (classifyChangedListener != null) {
                    classifyChangedListener.onClassifyTypeChanged();
                }
            }
        });
    }

    /**
     * 1- 如果没有打点，则显示打点规则，如果已经打点显示
     * 2- 如果没有打卡，则显示打卡规则，如果已经打卡，则显示已经打卡
     *
     * @param data
     */
    private void updateTimeView(ScheduleClassifyInfoBean data) {
        //没有设置打点规则，也没有设置打点时间
        String todoType = data.getTodoType();
        if (TextUtils.isEmpty(todoType)) {
            updateListDataTime(data.getSpecToDoTag());
            return;
        }
        DateTime dateTimeNow;
        if (ScheduleEditDataHelper.isMock()) {
            dateTimeNow = DateTime.now();
        } else {
            if (data.getTodoTime() > 0) {
                dateTimeNow = DateUtils.transformYYYYMMddHHmm2Date(data.getTodoTime());
            } else {
                dateTimeNow = DateTime.now();
            }
        }
        String todoSubType = data.getTodoSubType();
        // The p0 branch differs from the other branch in two ways. It shows the click-to-set
        // prompt for an empty subtype, and it sends unmatched subtypes to updateListDataTime. In
        // the other branch, an unmatched subtype leaves the time line unchanged.
        if ("p0".equals(todoType)) {
            if (TextUtils.isEmpty(todoSubType)) {
                tvNoticeTime.setText(TimeStrUtils.getString(R.string.editMatter_clickToSetTime));
                tvNoticeTime.setVisibility(View.VISIBLE);
            } else if ("s".equals(todoSubType) && data.getTodoTime() > 0) {
                tvNoticeTime.setVisibility(View.VISIBLE);
                tvNoticeTime.setText(DateTimeUtils.getFormatedTimeStrGang(dateTimeNow));
            } else if ("d".equals(todoSubType) && data.getTodoTime() > 0) {
                tvNoticeTime.setVisibility(View.VISIBLE);
                String startTime = StringUtils
                        .parserYYYYMMDDhhmmssToTime(data.getTodoTime());
                String endTime = StringUtils.getEndDurationTimeDesc(data.getTodoTime(),
                        data.getDuration());
                tvNoticeTime.setText(String.format("%s %s - %s",
                        DateTimeUtils.getFormatedTimeDateStrGangV2(dateTimeNow), startTime, endTime));
            } else if ("ad".equals(todoSubType) && data.getTodoTime() > 0) {
                tvNoticeTime.setVisibility(View.VISIBLE);
                tvNoticeTime.setText(DateTimeUtils.getAllDateStr(data.getTodoTime(), data.getDuration()));
            } else if ("t".equals(todoSubType)) {//无具体时间

                // This case sets the prompt text but does not change visibility, so the line keeps
                // whatever visibility it already had.
                tvNoticeTime.setText(TimeStrUtils.getString(R.string.editMatter_clickToSetTime));
            } else {
                // 视图上显示无时间信息
                updateListDataTime(data.getSpecToDoTag());
            }
        } else {

            if ("s".equals(todoSubType) && data.getTodoTime() > 0) {
                tvNoticeTime.setVisibility(View.VISIBLE);
                tvNoticeTime.setText(DateTimeUtils.getFormatedTimeStrGang(dateTimeNow));
            } else if ("d".equals(todoSubType) && data.getTodoTime() > 0) {
                tvNoticeTime.setVisibility(View.VISIBLE);
                String startTime = StringUtils
                        .parserYYYYMMDDhhmmssToTime(data.getTodoTime());
                String endTime = StringUtils.getEndDurationTimeDesc(data.getTodoTime(),
                        data.getDuration());
                tvNoticeTime.setText(String.format("%s %s - %s",
                        DateTimeUtils.getFormatedTimeDateStrGangV2(dateTimeNow), startTime, endTime));
            } else if ("ad".equals(todoSubType) && data.getTodoTime() > 0) {
                tvNoticeTime.setVisibility(View.VISIBLE);
                tvNoticeTime.setText(DateTimeUtils.getAllDateStr(data.getTodoTime(), data.getDuration()));
            } else if ("t".equals(data.getTodoSubType())) {
                tvNoticeTime.setText(TimeStrUtils.getString(R.string.editMatter_clickToSetTime));
            }
        }
    }

    // 更新列表时间（即：打点规则存在，并且没有任何设置的时间时）
    private void updateListDataTime(int specToDoTag) {
        // A spec tag of exactly 1 blanks the time line. Any other value, including 0, shows the
        // click-to-set prompt.
        tvNoticeTime.setText(specToDoTag == 1
                ? "" : TimeStrUtils.getString(R.string.editMatter_clickToSetTime));
    }

    @Override
    public void onClick(View v) {
        // With no listener every tap is ignored, including the container's focus request.
        if (classifyChangedListener == null)
            return;
        int id = v.getId();
        if (id == rlRootContainer.getId()) {
            rlRootContainer.requestFocus();
            classifyChangedListener.onClassifyTypeChanged();
        } else if (id == tvNoticeRule.getId()) {
            classifyChangedListener.onNoticeRuleChanged();
        } else if (id == tvNoticeTime.getId()) {
            classifyChangedListener.onNoticeDateChanged();
        }
    }

    /**
     * Callbacks for the tappable areas: a category change comes from the container or the name, a
     * date change from the time line, and a rule change from the reminder line.
     */
    public interface OnClassifyChangedListener {

        void onClassifyTypeChanged();

        void onNoticeDateChanged();

        void onNoticeRuleChanged();
    }
}
