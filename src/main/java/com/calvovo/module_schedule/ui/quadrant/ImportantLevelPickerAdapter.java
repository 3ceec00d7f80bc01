/*
 * Builds and caches one row view per importance option for ImportantLevelPickerView. Each row
 * shows the option's icon, colored text and a check mark for the selected option. Clicking a row
 * makes it the only selected option, rebinds every cached row so the check marks update, and then
 * reports the choice to the listener.
 */
package com.calvovo.module_schedule.ui.quadrant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.lib_qccommon.model.OptionMenuBean;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleUtils;

import java.util.ArrayList;
import java.util.List;

public class ImportantLevelPickerAdapter {
    private Context context;
    private List<OptionMenuBean> data;
    /**
     * Cached row views, indexed by position, so rebinding reuses the same views that are already
     * attached to the picker.
     */
    private List<View> inflateViews = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Only stored here; the picker view reads it to show or hide its tips header.
     */
    private boolean isShowTips = false;

    public ImportantLevelPickerAdapter(Context context, List<OptionMenuBean> importantLevelBeans) {
        this.context = context;
        data = importantLevelBeans;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<OptionMenuBean> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    public View getItemView(final int position) {
        // A position past the cache is inflated and inserted at that index. Positions must
        // therefore be first requested in ascending order from 0, as the picker's loop does, or
        // the insert index would exceed the list size.
        View view = inflateViews.size() <= position ? null : inflateViews.get(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_important_level_new, null);
            inflateViews.add(position, view);
        }

        ImageView votersIconImg = (ImageView) view.findViewById(R.id.imv_important_icon);
        TextView votersTextView = (TextView) view.findViewById(R.id.tv_important_tips);
        ImageView votersSelectImg = (ImageView) view.findViewById(R.id.imv_important_select);

        final OptionMenuBean level = data.get(position);

        votersIconImg.setImageResource(ScheduleUtils.getImportantBigImgByCode(level.getCode()));
        int colorRes = ScheduleUtils.getImportantColorNewByCode(level.getCode());
        votersTextView.setTextColor(votersTextView.getContext().getResources().getColor(colorRes));
        votersTextView.setText(level.getValue());
        votersSelectImg.setVisibility(level.isSelected() ? View.VISIBLE : View.GONE);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinding through getItemView refreshes each row's check mark from the new
                // selected flags, and it also reattaches click listeners with their own positions.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelected(i == position);
                    getItemView(i);
                }
                if (listener != null)
                    listener.onClick(position, level);
            }
        });
        return view;
    }

    public boolean isShowTips() {
        return isShowTips;
    }

    public void setShowTips(boolean showTips) {
        isShowTips = showTips;
    }

    public interface OnItemClickListener {
        void onClick(int position, OptionMenuBean importantLevelBean);
    }
}
