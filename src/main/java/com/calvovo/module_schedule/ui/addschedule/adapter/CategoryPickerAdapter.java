/*
 * Builds one category chip view per position for a caller that asks for views by index up to
 * getItemCount; it is not a RecyclerView adapter. Views are cached by position in inflateViews and
 * rebound on each call, so the same View object comes back for a given position. Entries with a
 * code get their category color, icon, selection mark and a click callback. Entries without a code
 * are either the special id -1 entry or are blanked out.
 */
package com.calvovo.module_schedule.ui.addschedule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.OptionMenuBean;
import com.calvovo.lib_qccommon.utils.DrawableUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryPickerAdapter {

    private List<OptionMenuBean> data;
    private Context context;
    private OnItemClickListener listener;

    /**
     * Holds the view built for each position, indexed by position; getItemView fills it as
     * positions are first requested.
     */
    private List<View> inflateViews = new ArrayList<>();


    public CategoryPickerAdapter(Context context, List<OptionMenuBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        // Null data counts as zero items.
        return data == null ? 0 : data.size();
    }


    public View getItemView(final int position) {

        // Reuses the cached view for this position when one exists; otherwise a new one is
        // inflated and stored at that index.
        View convertView = inflateViews!=null&&inflateViews.size()>position?inflateViews.get(position):null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_new, null);
            inflateViews.add(position,convertView);
        }

        final OptionMenuBean category = data.get(position);
        FrameLayout fl_category = convertView.findViewById(R.id.fl_category);
        ImageView imv_category_pick = convertView.findViewById(R.id.imv_category_pick);
        ImageView imv_category_icon = convertView.findViewById(R.id.imv_category_icon);
        TextView tv_category_tips = convertView.findViewById(R.id.tv_category_tips);
        // A cached view may have had its icon and text hidden by the blank branch below, so both
        // are made visible again before rebinding.
        imv_category_icon.setVisibility(View.VISIBLE);
        tv_category_tips.setVisibility(View.VISIBLE);


        if (!TextUtils.isEmpty(category.getCode())) {
            tv_category_tips.setText(category.getValue());
            ClassifyList.ListBean classManager = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(category.getCode()));
            if(classManager != null && classManager.getExtParams() != null && classManager.getExtParams().getColor() != null){
                // When the category has a color, the background becomes a rounded drawable with a
                // 360 dp radius converted to pixels, with that color passed for both drawable
                // colors. Without a color the background is not set here, so a reused view keeps
                // its previous one.
                fl_category.setBackground(DrawableUtils.getRoundedGraudalDrawable(DpPxConvertUtil.dip2px(context,360) ,
                        Color.parseColor(classManager.getExtParams().getColor().getDefaultColor()),
                        Color.parseColor(classManager.getExtParams().getColor().getDefaultColor())));
            }

            imv_category_icon.setImageResource(ScheduleUtilsNew.getClassifyManagerHomeIcon_V2(category.getId()));
            // The pick mark follows isSelected, so callers change selection on the data and call
            // getItemView again to refresh it.
            if (category.isSelected()) {
                imv_category_pick.setVisibility(View.VISIBLE);
            }else {
                imv_category_pick.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the views were built
                    // still receives clicks.
                    if (listener != null) {
                        listener.onClick(position,category);
                    }
                }
            });

        } else {
            // A code-less entry with id -1 shows its value as text on its own image resource
            // background and stays clickable. Any other code-less entry hides icon and text and
            // loses its click listener.
            if (category.getId() == -1) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(position,category);
                        }
                    }
                });
                tv_category_tips.setText(category.getValue());
                fl_category.setBackgroundResource(category.getImageRes());
            } else {
                imv_category_icon.setVisibility(View.GONE);
                tv_category_tips.setVisibility(View.GONE);
                convertView.setOnClickListener(null);
            }
        }
        return convertView;
    }


    /**
     * Receives the position and bean of the tapped entry.
     */
    public interface OnItemClickListener{
        void onClick(int position,OptionMenuBean category);
    }
}
