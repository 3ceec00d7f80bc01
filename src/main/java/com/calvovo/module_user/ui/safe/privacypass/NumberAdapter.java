/*
 * Draws each keypad cell of the item_number layout from its NumberBean: a delete cell shows only
 * the icon, a blank cell hides its content but keeps its space, and a digit cell shows its number
 * as text.
 */
package com.calvovo.module_user.ui.safe.privacypass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.module_user.R;

public class NumberAdapter extends BaseQuickAdapter<NumberBean, BaseViewHolder> {

    public NumberAdapter() {
        super(R.layout.item_number);
    }

    @Override
    protected void convert(BaseViewHolder helper, NumberBean item) {
        TextView tvNum = helper.getView(R.id.tv_num);
        ImageView imDelete = helper.getView(R.id.im_delete);
        LinearLayout llNum = helper.getView(R.id.ll_num);
        // Since holders are reused, each branch sets the delete icon's visibility explicitly.
        // INVISIBLE on blank cells keeps the grid slot so 0 stays in the middle column.
        if (item.isDelete()) {
            llNum.setVisibility(View.VISIBLE);
            tvNum.setText("");
            imDelete.setVisibility(View.VISIBLE);

        } else if (item.isEmpty()) {
            llNum.setVisibility(View.INVISIBLE);
            imDelete.setVisibility(View.GONE);
        } else {
            tvNum.setBackground(null);
            tvNum.setText("" + item.getNum());
            imDelete.setVisibility(View.GONE);
        }
    }
}
