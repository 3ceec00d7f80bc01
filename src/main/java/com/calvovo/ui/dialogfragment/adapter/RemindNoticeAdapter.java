/*
 * Binds reminder options to rows of item_remind_notice, showing each item's advance-minute text
 * and a ring icon that reflects its selected flag; the selected icon can be swapped for a
 * caller-supplied drawable, and getSelectItem collects the selected items in list order.
 */
package com.calvovo.ui.dialogfragment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dourong.ui.R;
import com.calvovo.ui.dialogfragment.bean.RemindData;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 这是事项提醒通知
 */
public class RemindNoticeAdapter extends BaseQuickAdapter<RemindData, BaseViewHolder> {
    /**
     * Drawable resource for selected rows; -1 means none was given, so the built-in selected ring
     * is used.
     */
    private int selectRes=-1;

    public RemindNoticeAdapter(List<RemindData> data) {
        super(R.layout.item_remind_notice, data);
    }

    public void setSelectRes(int selectRes) {
        this.selectRes = selectRes;
        // Rebinds every row so the new icon shows at once.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RemindData item) {
        TextView titleText = helper.getView(R.id.tv_notice_title);
        ImageView im_select = (ImageView)helper.getView(R.id.im_select);
        titleText.setText(item.getAdvanceMinuteStr());
        if (item.isSelected()){
            if(selectRes!=-1){
                im_select.setImageResource(selectRes);
            }else{
                im_select.setImageResource(R.drawable.icon_ring_38px_sel);
            }
        }else{
            // Both branches set an image because row views are recycled; without this a reused row
            // could keep a previous row's selected icon.
            im_select.setImageResource(R.drawable.icon_ring_38px_def);
        }
    }

    public List<RemindData> getSelectItem(){
        List<RemindData> temp = new ArrayList<>();
        for (RemindData remindData:getData()){
            if (remindData.isSelected())
                temp.add(remindData);
        }
        return temp;
    }

}
