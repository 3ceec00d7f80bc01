package com.calvovo.module_schedule.ui.edit.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.utils.DateTimeUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.edit.ScheduleClassifyInfoBean;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;

import org.joda.time.DateTime;

// Fixed viewtype 显示分类
public class ScheduleEditClassifyAdapter extends DelegateAdapter.Adapter<ScheduleEditClassifyAdapter.EditScheduleClassifyViewHolder> {
    /**
     * Data for the only row; while null, getItemCount returns 0.
     */
    private ScheduleClassifyInfoBean scheduleClassifyInfoBean;

    private OnClassifyChangedListener classifyChangedListener;

    public ScheduleEditClassifyAdapter(OnClassifyChangedListener onClassifyChangedListener) {
        this.classifyChangedListener = onClassifyChangedListener;
    }

    /**
     * Accepts null, which hides the row, and refreshes the whole section.
     */
    public void setData(ScheduleClassifyInfoBean scheduleClassifyInfoBean) {
        this.scheduleClassifyInfoBean = scheduleClassifyInfoBean;
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, null is ignored here, and only position 0 is refreshed.
     */
    public void updateData(ScheduleClassifyInfoBean scheduleClassifyInfoBean) {
        if (scheduleClassifyInfoBean == null) {
            return;
        }
        this.scheduleClassifyInfoBean = scheduleClassifyInfoBean;
        notifyItemChanged(0);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The sticky helper keeps this row pinned while the list scrolls.
        return new StickyLayoutHelper();
    }

    @NonNull
    @Override
    public EditScheduleClassifyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EditScheduleClassifyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_classify_edit_layout, parent, false), classifyChangedListener);
    }

    @Override
    public void onBindViewHolder(EditScheduleClassifyViewHolder holder, int position) {
        holder.bindData(scheduleClassifyInfoBean);
    }

    @Override
    public int getItemCount() {
        return scheduleClassifyInfoBean == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Constant view type; the additional-info section uses 4.
        return 1;
    }

    public static class EditScheduleClassifyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout rlRootContainer;
        private ImageView ivClassifyPic;
        private TextView tvClassifyName;
        private TextView tvNoticeRule;
        private TextView tvNoticeTime;
        private OnClassifyChangedListener classifyChangedListener;

        public EditScheduleClassifyViewHolder(View itemView, OnClassifyChangedListener onClassifyChangedListener) {
            super(itemView);
            this.classifyChangedListener = onClassifyChangedListener;
            initView(itemView);
        }

        private void initView(View itemView) {
            rlRootContainer = itemView.findViewById(R.id.rl_category_container);
            ivClassifyPic = itemView.findViewById(R.id.imv_type_bg);
            tvClassifyName = itemView.findViewById(R.id.tv_type_text);
            tvNoticeRule = itemView.findViewById(R.id.tv_aheadtime);
            tvNoticeTime = itemView.findViewById(R.id.tv_todotime);

            rlRootContainer.setOnClickListener(this);
            tvNoticeRule.setOnClickListener(this);
            tvNoticeTime.setOnClickListener(this);
        }

        public void bindData(ScheduleClassifyInfoBean bean) {
            //分类信息
            updateClassifyInfo(bean);
            //通知时间
            updateTimeView(bean);
            //通知规则和文件夹信息
            updateNotifyRuleAndFolderInfo(bean);
        }

        //通知规则和文件夹信息
        private void updateNotifyRuleAndFolderInfo(ScheduleClassifyInfoBean bean) {
            // The rule is shown only for subtypes "s" and "d"; any other subtype, null included,
            // clears the text and hides the view.
            if("s".equals(bean.getTodoSubType())||"d".equals(bean.getTodoSubType())){
                String noticeTime = DateTimeUtils.generateNoticeTimeStr(bean.getNotifyRule());
                switchNoticeFolderView(noticeTime,true);
            }else {
                switchNoticeFolderView("", false);
            }
        }

        private void switchNoticeFolderView(String rule, boolean show) {
            tvNoticeRule.setText(rule);
            tvNoticeRule.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        private void updateClassifyInfo(ScheduleClassifyInfoBean bean) {
            tvClassifyName.setText(bean.getClassifyName());
            GlideImageUtil.loadImageFromIntenet(bean.getClassifyIconResource(), ivClassifyPic);
        }

        private void updateTimeView(ScheduleClassifyInfoBean bean) {
            String todoType = bean.getTodoType();
            if ("".equals(todoType) || todoType==null) {
                updateListDataTime(bean.getSpecToDoTag());
                return;
            }
            DateTime dateTime;
            if (ScheduleEditDataHelper.isMock()) {
                dateTime = DateTime.now();
            } else {
                if (bean.getTodoTime() <= 0) {
                    dateTime = DateTime.now();
                } else {
                    dateTime = DateUtils.transformYYYYMMddHHmm2Date(bean.getTodoTime());
                }
            }
            String subtype = bean.getTodoSubType();
            // The "p0" branch differs from the else branch only in its empty-subtype case, which
            // shows the click-to-set prompt and makes the view visible.
            if ("p0".equals(todoType)) {
                if (TextUtils.isEmpty(subtype)) { //单次(待定)
                    tvNoticeTime.setText(R.string.editMatter_clickToSetTime);
                    tvNoticeTime.setVisibility(View.VISIBLE);
                } else if ("s".equals(subtype) && bean.getTodoTime() > 0) { //有时间的计划：开始时间
                    tvNoticeTime.setVisibility(View.VISIBLE);
                    tvNoticeTime.setText(DateTimeUtils.getFormatedTimeStrGang(dateTime.getMillis()));
                } else if ("d".equals(subtype) && bean.getTodoTime() > 0) {//有日期的计划：开始 - 结束时间
                    tvNoticeTime.setVisibility(View.VISIBLE);
                    String startData = StringUtils.parserYYYYMMDDhhmmssToTime(bean.getTodoTime());
                    String endData = StringUtils.parserYYYYMMDDhhmmssToTime(bean.getTodoTime(), bean.getDuration());
                    tvNoticeTime.setText(String.format("%s %s - %s", DateTimeUtils.getFormatedTimeDateStrGang(dateTime.getMillis()), startData, endData));
                } else if ("ad".equals(subtype) && bean.getTodoTime() > 0) { //全天的计划：日期
                    tvNoticeTime.setVisibility(View.VISIBLE);
                    tvNoticeTime.setText(DateTimeUtils.getFormatedTimeDateStrGang(dateTime.getMillis()));
                } else if ("t".equals(subtype)) { //泛时间计划
                    tvNoticeTime.setText(TimeStrUtils.getString(R.string.editMatter_clickToSetTime));
                } else {
                    updateListDataTime(bean.getSpecToDoTag());
                }
            } else {
                // Outside "p0" an unmatched subtype falls back to the list-data time text;
                // visibility is left as it was.
                if ("s".equals(subtype) && bean.getTodoTime() > 0) { //有时间的计划：开始时间
                    tvNoticeTime.setVisibility(View.VISIBLE);
                    tvNoticeTime.setText(DateTimeUtils.getFormatedTimeStrGang(dateTime.getMillis()));
                } else if ("d".equals(subtype) && bean.getTodoTime() > 0) { //有日期的计划：开始 - 结束时间
                    tvNoticeTime.setVisibility(View.VISIBLE);
                    String startData = StringUtils.parserYYYYMMDDhhmmssToTime(bean.getTodoTime());
                    String endData = StringUtils.parserYYYYMMDDhhmmssToTime(bean.getTodoTime(), bean.getDuration());
                    tvNoticeTime.setText(String.format("%s %s - %s", DateTimeUtils.getFormatedTimeDateStrGang(dateTime.getMillis()), startData, endData));
                } else if ("ad".equals(subtype) && bean.getTodoTime() > 0) { //全天的计划：日期
                    tvNoticeTime.setVisibility(View.VISIBLE);
                    tvNoticeTime.setText(DateTimeUtils.getFormatedTimeDateStrGang(dateTime.getMillis()));
                } else if ("t".equals(bean.getTodoSubType())) { //泛时间计划
                    tvNoticeTime.setText(TimeStrUtils.getString(R.string.editMatter_clickToSetTime));
                } else {
                    updateListDataTime(bean.getSpecToDoTag());
                }
            }
        }

        /**
         * A tag of 1 gives empty text and any other value gives the prompt. Visibility is not
         * changed here.
         */
        private void updateListDataTime(int specToDoTag) {
            tvNoticeTime.setText(specToDoTag == 1 ? "" : TimeStrUtils.getString(R.string.editMatter_clickToSetTime));
        }

        @Override
        public void onClick(View view) {
            // With no listener, every click is ignored, including the container's focus request.
            if (classifyChangedListener == null) {
                return;
            }
            int id = view.getId();
            if (id == rlRootContainer.getId()) {
                // Focus is requested before the host is notified; requestFocus only takes effect
                // if the container can take focus.
                rlRootContainer.requestFocus();
                classifyChangedListener.onClassifyTypeChanged();
            } else if (id == tvNoticeRule.getId()) {
                classifyChangedListener.onNoticeRuleChanged();
            } else if (id == tvNoticeTime.getId()) {
                classifyChangedListener.onNoticeDateChanged();
            }
        }
    }

    /**
     * Carries no data: the host is only told which of the three views was tapped.
     */
    public interface OnClassifyChangedListener {
        public void onClassifyTypeChanged();

        public void onNoticeRuleChanged();

        public void onNoticeDateChanged();
    }
}
