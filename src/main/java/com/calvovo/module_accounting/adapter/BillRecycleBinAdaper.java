/*
 * Binds recycle-bin entries of two item types. Type 1 rows show a time header. Type 0 rows show a
 * deleted bill: content, type label with optional tips, picture marker, signed amount, check
 * state, and an oval icon background colored by type color or by sign. Taps on the check view
 * reach the adapter's child-click listener. getItemData returns the bill rows without headers.
 */
package com.calvovo.module_accounting.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.model.BillRecycleBinVO;

import java.util.ArrayList;
import java.util.List;

public class BillRecycleBinAdaper extends BaseMultiItemQuickAdapter<BillRecycleBinVO, BaseViewHolder> {

    public BillRecycleBinAdaper() {
        // Starts with no data; rows are supplied later through the base adapter.
        super(null);
        addItemType(0, R.layout.item_bill_recyclebin);
        addItemType(1, R.layout.item_bill_recyclebin_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillRecycleBinVO item) {
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_title, item.getTime());
        } else {
            TextView tvTips = helper.getView(R.id.tv_tips);
            helper.setText(R.id.tv_content, item.getContent());
            // With empty tips only the type is shown; otherwise "type：tips", for example
            // "Food：lunch".
            if (StringUtils.isEmpty(item.getTips())) {
                helper.setText(R.id.tv_tips, item.getType());
            } else {
                helper.setText(R.id.tv_tips, item.getType() + "：" + item.getTips());
            }
            if (item.isHasImg()) {
                Drawable dra = BaseApplication.getInstance().getResources().getDrawable(R.drawable.bookkeeping_list_icon_pic);
                dra.setBounds(0, 0, dra.getIntrinsicWidth(), dra.getIntrinsicHeight());
                tvTips.setCompoundDrawables(null, null, dra, null);
            } else {
                tvTips.setCompoundDrawables(null, null, null, null);
            }
            // Symbol and money are joined as given, with no number formatting.
            helper.setText(R.id.tv_bill, item.getSymbol() + item.getMoney());
            helper.getView(R.id.iv_check).setSelected(item.isSelected());
            ImageView ivType = helper.getView(R.id.iv_type);
            GlideImageUtil.loadImageFromIntenet(item.getTypeIconUrl(), ivType);
            String color = item.getTypeColor();
            ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
            // A non-empty type color wins. Otherwise "+" gets one fixed color and any other symbol
            // gets the second.
            if (!TextUtils.isEmpty(color)) {
                shapeDrawable.getPaint().setColor(Color.parseColor(color));
            } else {
                if ("+".equals(item.getSymbol())) {
                    shapeDrawable.getPaint().setColor(Color.parseColor("#46D378"));
                } else {
                    shapeDrawable.getPaint().setColor(Color.parseColor("#00AEC6"));
                }
            }
            ivType.setBackground(shapeDrawable);
            // Registering the check view routes its taps to the child-click listener instead of
            // the row click.
            helper.addOnClickListener(R.id.iv_check);
        }
    }

    /**
     * Builds a new list of the type 0 rows in display order, skipping the type 1 headers.
     */
    public List<BillRecycleBinVO> getItemData(){
        List<BillRecycleBinVO> list=new ArrayList<>();
        for(BillRecycleBinVO vo:getData()){
            if(vo.getItemType()==0){
                list.add(vo);
            }
        }
        return list;
    }
}
