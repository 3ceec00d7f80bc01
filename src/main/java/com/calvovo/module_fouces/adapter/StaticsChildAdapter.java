/*
 * Fills one list row per focus record, showing its start time as hours and minutes, its title and
 * its use time. The title and use-time columns are each given one third of the screen width less
 * 20 dp. Taps on the title are registered as child clicks, which the list that hosts this adapter
 * handles.
 */
package com.calvovo.module_fouces.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.FoucesStaticBean;

import java.util.List;

public class StaticsChildAdapter extends BaseQuickAdapter<FoucesStaticBean.FoucesListBean, BaseViewHolder> {
    public StaticsChildAdapter(List<FoucesStaticBean.FoucesListBean> data) {
        super(R.layout.item_statics_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoucesStaticBean.FoucesListBean item) {

        TextView tvChildtime = helper.getView(R.id.tv_childtime);
        TextView tvChildtitle = helper.getView(R.id.tv_childtitle);
        TextView tvChildlong = helper.getView(R.id.tv_childlong);
        // The cast needs the title view's parent to be a LinearLayout; any other parent makes it
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvChildtitle.getLayoutParams();
        // If the screen is 1080 px wide and 20 dp converts to 60 px, each column is (1080 - 60) /
        // 3 = 340 px wide; integer division drops any remainder.
        layoutParams.width = (AppUtil.getScreenSize(mContext)[0] - DpPxConvertUtil.dip2px(mContext, 20.0F)) / 3;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        tvChildtitle.setLayoutParams(layoutParams);
        // The use-time view is handed the same params object as the title view, so both share one
        // width and height.
        tvChildlong.setLayoutParams(layoutParams);
        tvChildtime.setText(com.calvovo.lib_qccommon.utils.DateUtils.formatDate(DateUtils.transformYYYYMMddHHmm2Date(item.getStartTime()).toDate(), "HH:mm"));
        tvChildtitle.setText(item.getTitle());
        // Appending "" turns the int into text; setText(int) would treat the number as a string
        // resource id.
        tvChildlong.setText(item.getUseTime() + "");
        helper.addOnClickListener(R.id.tv_childtitle);
    }
}
