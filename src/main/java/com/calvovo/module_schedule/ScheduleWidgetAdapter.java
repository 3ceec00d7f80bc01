package com.calvovo.module_schedule;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.TextViewAppearanceUtil;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.ui.expandlist.bean.ExpandStyleBean;
import com.calvovo.widget.drawmark.view.DrawMarkView;

import java.util.List;

public class ScheduleWidgetAdapter extends BaseQuickAdapter<RecordFunBean, BaseViewHolder>  {
    /**
     * May be null, in which case taps on the row and the status mark do nothing.
     */
    private OnCheckinListener mOnCheckinListener;
    private ScheduleType type;
    public ScheduleWidgetAdapter(List<RecordFunBean> mData, OnCheckinListener mOnCheckinListener, ScheduleType type) {
        super(R.layout.item_schedule_widget_all, mData);
        this.mOnCheckinListener = mOnCheckinListener;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, final RecordFunBean item) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_sub_title = holder.getView(R.id.tv_subtitle);
        TextView tv_type = holder.getView(R.id.tv_type);
        DrawMarkView status = holder.getView(R.id.status);
        TextView remainTime = holder.getView(R.id.tv_time);
        View lineView = holder.getView(R.id.line_divider);
        LinearLayout ll_sub = holder.getView(R.id.ll_sub);
        int res = item.getSubDrawableRes();
        if (res != 0) {
            Drawable drawable = mContext.getResources().getDrawable(res);
            // setCompoundDrawables uses the drawable's bounds, so they are set to its intrinsic
            // size first. A drawable res of 0 clears the icon.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_sub_title.setCompoundDrawables(drawable, null, null, null);
            tv_sub_title.setCompoundDrawablePadding(DpPxConvertUtil.dip2px(mContext, 2));
        } else {
            tv_sub_title.setCompoundDrawables(null, null, null, null);
        }
        // The plain title comes first, then the colour title, then empty text, so a recycled row
        // never keeps old text.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tv_title.setText(item.getTitle());
        } else if (!TextUtils.isEmpty(item.getColorTitle())) {
            tv_title.setText(item.getColorTitle());
        } else {
            tv_title.setText("");
        }
        String subTitle = item.getSubTitle();
        if (type == ScheduleType.all) {
            tv_type.setText(item.getAllTabType());
        } else {
            tv_type.setText("");
        }
        switch (type) {
            case todo:
                // The prefix with the full-width colon is checked first so the colon is also
                // removed: with a checklist label L, "L：Buy milk" becomes "Buy milk", while the
                // bare-prefix branch alone would leave "：Buy milk".
                if (subTitle.startsWith(mContext.getString(R.string.matter_checklist) + "：")) {
                    subTitle = subTitle.substring((mContext.getString(R.string.matter_checklist) + "：").length());
                } else if (subTitle.startsWith(mContext.getString(R.string.matter_checklist))) {
                    subTitle = subTitle.substring(mContext.getString(R.string.matter_checklist).length());
                }
                break;
            case schedule:
                if (subTitle.startsWith(mContext.getString(R.string.matter_schedule) + "：")) {
                    subTitle = subTitle.substring((mContext.getString(R.string.matter_schedule) + "：").length());
                } else if (subTitle.startsWith(mContext.getString(R.string.matter_schedule))) {
                    subTitle = subTitle.substring(mContext.getString(R.string.matter_schedule).length());
                }
                break;
            case all:

                break;
            default:
                break;
        }

        // An empty subtitle stays visible with empty text when there is an icon, so the icon still
        // shows. Without an icon, the view is hidden.
        if (subTitle == null || subTitle.isEmpty()) {
            if (res != 0) {
                tv_sub_title.setText("");
                tv_sub_title.setVisibility(View.VISIBLE);
            } else {
                tv_sub_title.setVisibility(View.GONE);
            }
        } else {
            tv_sub_title.setText(subTitle);
            tv_sub_title.setVisibility(View.VISIBLE);
        }
        ExpandStyleBean styleBeanWithNull = item.getStyleBeanWithNull();
        // The subtitle and tag colors and the tag background are reset on every bind, so a recycled
        // row does not keep the previous row's style.
        tv_sub_title.setTextColor(SkinCompatResources.getColor(mContext, R.color.qc_record_title_finish));
        tv_type.setTextColor(mContext.getResources().getColor(R.color.qc_home_sub_color));
        tv_type.setBackgroundResource(R.drawable.bg_home_schedule_type);
        // A custom style applies only to type 1 entities that have a style. A subtitle colour of
        // -1 means none, so the default tag colour and background are kept.
        if (styleBeanWithNull != null && item.getEntity().getType() == 1) {
            if (styleBeanWithNull.getSubTitleColor() != -1) {
                tv_sub_title.setTextColor(SkinCompatResources.getColor(mContext, styleBeanWithNull.getSubTitleColor()));
                tv_type.setTextColor(SkinCompatResources.getColor(mContext, styleBeanWithNull.getSubTitleColor()));
                if (type != ScheduleType.all) {
                    tv_type.setBackgroundResource(R.drawable.bg_home_schedule_type_later);
                } else {
                    tv_type.setBackgroundResource(R.drawable.bg_home_schedule_type_later);
                }
            } else {
                tv_type.setTextColor(mContext.getResources().getColor(R.color.qc_home_sub_color));
                tv_type.setBackgroundResource(R.drawable.bg_home_schedule_type);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCheckinListener != null) {
                    mOnCheckinListener.onItemClickListener(item.getEntity());
                }
            }
        });
        if (type == ScheduleType.all || type == ScheduleType.schedule) {
            remainTime.setVisibility(View.GONE);
        } else {
            if (item.getEntity().getTodosubtype().equals("ad")) {
                remainTime.setVisibility(View.GONE);
            } else {
                remainTime.setVisibility(View.VISIBLE);
            }
            remainTime.setText(item.getTime());
        }
        // A finished entry (finish state 1) is greyed, and it is struck through only when the user
        // preference allows it. Otherwise both are reset explicitly for recycled rows.
        if (item.getEntity().getFinishstate() == 1) {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.qc_black_50_alpha));
            TextViewAppearanceUtil.textViewDeleteLine(tv_title,UserInfoPref.getInstance().getIsScheduleDeleteLineEnable());
        } else {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.black));
            TextViewAppearanceUtil.textViewDeleteLine(tv_title,false);
        }
        // The status mark, its click listener and the subtitle margin are bound only when the row
        // has a status.
        if (item.getStatus() != null) {

            // A finish image of -1 means none, so the mark falls back to the flag form, which is
            // true when the status type is 2.
            if (item.getStatus().getFinishImg() != -1) {
                status.setCurrentStateAndColor(item.getStatus().getUnfinishColor(), item.getStatus().getFinishColor(), true, item.getStatus().getFinishPercent(), item.getStatus().getFinishImg());

            }else {
                status.setCurrentStateAndColor(item.getStatus().getUnfinishColor(), item.getStatus().getFinishColor(), true, item.getStatus().getFinishPercent(),item.getStatus().getType() ==2);
            }
            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCheckinListener != null) {
                        mOnCheckinListener.onCheckinClick(item.getEntity());
                    }
                }
            });
            // With both the tag and subtitle text empty, the subtitle row loses its 2dp top margin
            // so the title is not pushed down.
            if (TextUtils.isEmpty(tv_type.getText().toString())&&TextUtils.isEmpty(tv_sub_title.getText().toString())){
                ViewGroup.MarginLayoutParams  layoutParams = (ViewGroup.MarginLayoutParams)ll_sub.getLayoutParams();
                layoutParams.topMargin = 0;
                ll_sub.setLayoutParams(layoutParams);
            }else {
                ViewGroup.MarginLayoutParams  layoutParams = (ViewGroup.MarginLayoutParams)ll_sub.getLayoutParams();
                layoutParams.topMargin = DpPxConvertUtil.dip2px(mContext,2);
                ll_sub.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The new type is read only by later binds. This method does not redraw existing rows.
     */
    public void setType(ScheduleType type) {
        this.type = type;
    }

    /**
     * Both callbacks receive the row's ScheduleEntity, not the RecordFunBean wrapper.
     */
    public interface OnCheckinListener {
        void onCheckinClick(ScheduleEntity recordsDTO);
        void onItemClickListener(ScheduleEntity recordsDTO);
    }

    public enum ScheduleType {
        todo, schedule, all
    }
}
