/*
 * Binds one focus-statistics row per bean. It fills the time, title and minute texts and picks a
 * status icon from the focus type. It then chooses the divider visibility and the rounded
 * background from the row's binding position compared with the data size, so consecutive rows form
 * one card.
 */
package com.calvovo.ui.itemview.fouces.statics;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;

import java.util.List;

public class FoucesStaticsAdapter extends BaseQuickAdapter<FoucesStaticsBean, BaseViewHolder> {

    public FoucesStaticsAdapter(List<FoucesStaticsBean> data) {
        super(R.layout.itemview_item_fouces_statics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoucesStaticsBean item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_minute = helper.getView(R.id.tv_minute);
        TextView tv_date = helper.getView(R.id.tv_date);
        ImageView im_status = helper.getView(R.id.im_status);
        View view_line = helper.getView(R.id.view_line);
        tv_time.setText(item.getTime());

        // A null or empty title falls back to the untitled string resource.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tv_minute.setText(item.getTitle());
        } else {
            tv_minute.setText(StringUtils.getString(R.string.ui_untitled));
        }
        tv_date.setText(item.getMinite());
        // Types 1, 2 and 3 each have their own icon; any other value, including 0, shows the lock
        // icon.
        if (item.getFocuesType() == 1) {
            im_status.setImageResource(R.drawable.focus_stat_countdown_static);
        } else if (item.getFocuesType() == 2) {
            im_status.setImageResource(R.drawable.focus_stat_count_static);
        } else if (item.getFocuesType() == 3) {
            im_status.setImageResource(R.drawable.focus_stat_tomato_static);
        } else {
            im_status.setImageResource(R.drawable.focus_stat_lock);
        }

        // The divider hides only when the binding position equals the data count; with 3 beans,
        // position 3 hides it and positions 1 and 2 show it.
        if (helper.getBindingAdapterPosition() == getData().size()) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }

        // A single row gets the fully rounded shape. Otherwise position 1 takes the top shape, the
        // position equal to the size takes the bottom one, and the rest take the center one; with
        // 3 beans, positions 1, 2 and 3 get top, center and bottom.
        if (getData().size() == 1) {
            helper.itemView.setBackgroundResource(R.drawable.shape_statices_bg);
        } else if (helper.getBindingAdapterPosition() == 1) {
            helper.itemView.setBackgroundResource(R.drawable.shape_statices_top_bg);
        } else if (helper.getBindingAdapterPosition() == getData().size()) {
            helper.itemView.setBackgroundResource(R.drawable.shape_statices_bottom_bg);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.shape_statices_center_bg);
        }

    }
}
