/*
 * Fills one row of a search result list from the ScheduleSearchBean at that position. The row gets
 * the bean's title, an icon and a round backdrop chosen by the bean's id as a classify id, and
 * completed and incomplete counts built from string resources.
 */
package com.calvovo.lib_qccommon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.ScheduleSearchBean;
import com.calvovo.lib_qccommon.utils.DrawableUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.adapter.CommonBaseAdapter;
import com.calvovo.library.adapter.ViewHolder;
import com.calvovo.library.utils.DpPxConvertUtil;

import java.util.List;

public class SearchAdapter extends CommonBaseAdapter<ScheduleSearchBean> {

    public SearchAdapter(List<ScheduleSearchBean> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected void convert(int position, View view, ViewGroup parent) {
        TextView search_title = ViewHolder.get(view, R.id.search_title);
        ImageView search_image = ViewHolder.get(view, R.id.search_image);
        TextView search_finish = ViewHolder.get(view, R.id.search_finish);
        TextView search_unfinish = ViewHolder.get(view, R.id.search_unfinish);
        ScheduleSearchBean scheduleSearchBean = data.get(position);
        search_title.setText(scheduleSearchBean.getTitle());
        // The numeric id is turned into a string to look up the classify entry here, and parsed
        // back to a long at the icon step below, so both lookups use the same id.
        ClassifyList.ListBean bean = ScheduleUtilsNew.getClassListBeanByClassifyId(scheduleSearchBean.getId() + "");
        // The backdrop is only set when the classify entry, its ext params and its color are all
        // present, so each getter in the chain is checked before use.
        if (bean != null && bean.getExtParams() != null && bean.getExtParams().getColor() != null) {
            // The default color is passed as both colors with a 360dp radius; Color.parseColor
            // throws IllegalArgumentException if the stored color string is malformed.
            Drawable icBg = DrawableUtils.getRoundedGraudalDrawable(DpPxConvertUtil.dip2px(context, 360),
                    Color.parseColor(bean.getExtParams().getColor().getDefaultColor()), Color.parseColor(bean.getExtParams().getColor().getDefaultColor()));
            search_image.setBackground(icBg);
        }

        search_image.setImageResource(ScheduleUtilsNew.getClassifyManagerIcon(StringUtils.parseLong(scheduleSearchBean.getId())));
        // The resource strings are format patterns that take the finished and unfinished counts of
        // the bean.
        search_finish.setText(String.format(com.calvovo.library.utils.StringUtils.getString(R.string.common_completed_d), scheduleSearchBean.getFinished()));
        search_unfinish.setText(String.format(com.calvovo.library.utils.StringUtils.getString(R.string.common_incomplete_d), scheduleSearchBean.getUnfinished()));
    }
}
