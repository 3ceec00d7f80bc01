/*
 * Lists focus statistics grouped by day, each row showing a day label above a nested list of that
 * day's items. convert sets the label through setUpTime, hides the timeline connector above the
 * first row and below the last, and gives each row its own StaticsChildAdapter. Tapping an item's
 * title opens one shared CommonDialog that shows that title.
 */
package com.calvovo.module_fouces.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.FoucesStaticBean;
import com.calvovo.module_fouces.bean.StaticsBean;
import com.necer.ncalendar.utils.Utils;

import java.util.List;

import org.joda.time.DateTime;

public class StaticsAdapter extends BaseQuickAdapter<StaticsBean, BaseViewHolder> {

    public StaticsAdapter(List<StaticsBean> data) {
        super(R.layout.item_statics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaticsBean item) {
        final View topView = helper.getView(R.id.view_top);
        final View bottomView = helper.getView(R.id.view_bottom);
        TextView time = (TextView) helper.getView(R.id.tv_time);
        RecyclerView recycle_child = (RecyclerView) helper.getView(R.id.recycle_child);
        setUpTime(item.getDay(),time);
        // The top connector is hidden on the first row and the bottom one on the last, so the
        // timeline starts and ends at the outer rows. A list with a single row hides both.
        if (helper.getAdapterPosition()==0){
            topView.setVisibility(View.INVISIBLE);

        }else{
            topView.setVisibility(View.VISIBLE);
        }
        if (helper.getAdapterPosition()==getData().size()-1){
            bottomView.setVisibility(View.INVISIBLE);

        }else{
            bottomView.setVisibility(View.VISIBLE);
        }
        List<FoucesStaticBean.FoucesListBean> list=item.getList();
        // A new child adapter and layout manager are created on every bind, so the nested list
        // always reflects the current item's list.
        final StaticsChildAdapter staticsAdapter=new StaticsChildAdapter(list);
        recycle_child.setLayoutManager(new LinearLayoutManager(mContext));
        recycle_child.setAdapter(staticsAdapter);
        staticsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_childtitle) {
                    FoucesStaticBean.FoucesListBean listBean= staticsAdapter.getItem(position);
                    // The dialog is created on first use and then reused for every row and every
                    // title click.
                    if (commonDialog==null){
                        commonDialog=new CommonDialog(mContext);
                    }
                    commonDialog.show();
                    commonDialog.setLeftVisibility(View.GONE);
                    commonDialog.setTitle(mContext.getResources().getString(R.string.focus_content));
                    commonDialog.setRightTitle(mContext.getResources().getString(R.string.matterSidebar_addToTheMobileDesktop_close));
                    commonDialog.setContent(listBean.getTitle());
                    commonDialog.setConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }
        });



    }


    /**
     * day is a date number in yyyyMMdd form. If it is today, the today label is used; if adding
     * one day gives today, the yesterday label is used; any other day is formatted with FORMAT_33.
     * For example, the day before today passes the second test and shows as yesterday.
     */
    private void setUpTime(long day,TextView tvTime) {
        DateTime dataTime = DateUtils.transformYYYYMMdd2Date(day);
        if (Utils.isToday(dataTime.withTimeAtStartOfDay())) {
            tvTime.setText(R.string.importantDay_theCoupleLead_today);
        }else if (Utils.isToday(dataTime.plusDays(1).withTimeAtStartOfDay())) {
            tvTime.setText(R.string.matter_yesterday);
        }else{
            tvTime.setText(com.calvovo.lib_qccommon.utils.DateUtils.formatDate(dataTime.toDate(), com.calvovo.lib_qccommon.utils.DateUtils.FORMAT_33));
        }

    }
    /**
     * Shared by all rows; it stays null until the first title click.
     */
    private CommonDialog commonDialog;

}
