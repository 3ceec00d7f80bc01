/*
 * Binds focus-session records into a vertical timeline: each row shows a time, a title, a duration
 * label and a status dot between an upper and a lower connector line. The duration label's prefix
 * string depends on the focus type (1, 4 or any other), and the record's minute string is parsed
 * as a long and formatted by TimeUtils.getFocusDisplayTime. The first row hides its upper line and
 * the last row hides its lower line, so the timeline begins and ends at a dot.
 */
package com.calvovo.ui.itemview.fouces.finish;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.library.utils.TimeUtils;

import java.util.List;

public class FoucesFinishAdapter extends BaseQuickAdapter<FoucesFinishBean, BaseViewHolder> {

    public FoucesFinishAdapter(List<FoucesFinishBean> title) {
        super(R.layout.itemview_item_fouces_finish, title);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final FoucesFinishBean item) {
        TextView time = helper.getView(R.id.tv_time);
        TextView title = helper.getView(R.id.tv_title);
        TextView minute = helper.getView(R.id.tv_minute);
        View viewLine1 = helper.getView(R.id.view_line1);
        View viewLine2 = helper.getView(R.id.view_line2);
        View view_status = helper.getView(R.id.view_status);
        time.setText(item.getTime());
        title.setText(item.getTitle());
        // The raw value set here is always replaced by one of the three branches below; getMinite
        // must hold a plain integer or Long.parseLong throws NumberFormatException.
        minute.setText(item.getMinite());
        if (item.getFoucesType() == 1) {
            minute.setText(StringUtils.getString(R.string.ui_surplus)+" " + TimeUtils.getFocusDisplayTime(Long.parseLong(item.getMinite())));
        } else if (item.getFoucesType() == 4) {
            minute.setText(StringUtils.getString(R.string.ui_lock_machine)+" " + TimeUtils.getFocusDisplayTime(Long.parseLong(item.getMinite())));
        } else {
            minute.setText(StringUtils.getString(R.string.ui_absorbed)+" " + TimeUtils.getFocusDisplayTime(Long.parseLong(item.getMinite())));
        }
        // Only event type "3" gets the green dot; any other value, including null, gets the white
        // one.
        if ("3".equals(item.getEventType())) {
            view_status.setBackgroundResource(R.drawable.shape_green_circle);
        } else {
            view_status.setBackgroundResource(R.drawable.shape_white_circle);

        }
        // Both line visibilities are set in each case because holders are recycled; a one-row list
        // hides both lines.
        if (helper.getBindingAdapterPosition() == (getData().size() - 1)) {
            viewLine2.setVisibility(View.INVISIBLE);
        } else {
            viewLine2.setVisibility(View.VISIBLE);
        }
        if (helper.getBindingAdapterPosition() == 0) {
            viewLine1.setVisibility(View.INVISIBLE);
        } else {
            viewLine1.setVisibility(View.VISIBLE);
        }

    }
}
