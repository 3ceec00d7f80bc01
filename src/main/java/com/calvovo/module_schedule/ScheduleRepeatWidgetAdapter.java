/*
 * Binds each repeat entity to a widget row with a progress bar, a short title, a label for its
 * repeat kind and the share of finished occurrences as a percentage. The flag set through
 * setExampleData decides where a tap goes: in example mode it opens the app by the repeat id,
 * otherwise it marks the item as type 2 and hands it to the schedule jump.
 */
package com.calvovo.module_schedule;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.library.base.BaseApplication;

import java.util.List;

public class ScheduleRepeatWidgetAdapter extends BaseQuickAdapter<RepeatEntity, BaseViewHolder>{

    /**
     * When true, the rows are sample data, so a tap opens the app instead of the tapped item.
     */
    private boolean exampleData;

    public void setExampleData(boolean exampleData) {
        this.exampleData = exampleData;
    }

    public ScheduleRepeatWidgetAdapter(List<RepeatEntity> mData) {
        super(R.layout.item_schedule_repeat_widget, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RepeatEntity item) {
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        View view = helper.getView(R.id.line_divider);
        // The bar's maximum is the total count and its progress is the finished count, so a fully
        // finished item fills the bar.
        progressBar.setMax((int) item.getAllCount());
        progressBar.setProgress((int) item.getFinishCount());
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getShorttitle());
        TextView tv_subtitle = helper.getView(R.id.tv_subtitle);
        // Maps the repeat type code to a localized label: "sp", "d", "w", "m" and "Ebbinghaus"
        // each have their own string, and any other code falls back to the custom-repeat text.
        tv_subtitle.setText(item.getRepeatType().equals("sp") ? "" + BaseApplication.getInstance().getString(R.string.repeat_type_sp) : item.getRepeatType().equals("d")? "" + BaseApplication.getInstance().getString(R.string.matterWidget_everyday):item.getRepeatType().equals("w")? "" + BaseApplication.getInstance().getString(R.string.matterWidget_everyWeek):
                item.getRepeatType().equals("m")? "" + BaseApplication.getInstance().getString(R.string.matterWidget_everyMonth):item.getRepeatType().equals("Ebbinghaus")? "" + BaseApplication.getInstance().getString(R.string.matterWidget_memoryCurve): "" + mContext.getString(R.string.matter_customRepeat));
        TextView tv_time = helper.getView(R.id.tv_time);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exampleData) {
                    JumpUtils.jumpAppById(PushEntity.REPEAT, "my_apps_tab");
                }else {
                    // Sets the type to 2 on the entity before it is passed to the jump.
                    item.setType(2);
                    JumpUtils.scheduleJump(mContext,item,"");
                }
            }
        });
        // Guards the division: with a total of 0 the text shows 0%. Multiplying before dividing
        // keeps the percent whole, so 3 finished of 4 gives 3*100/4 = 75%.
        if (item.getAllCount() != 0){
            tv_time.setText(mContext.getString(R.string.application_applicationWidget_matter_month)+" "+item.getFinishCount()*100/item.getAllCount() + "%");
        }else {
            tv_time.setText(mContext.getString(R.string.application_applicationWidget_matter_month)+" "+"0%");
        }


    }

}
