/*
 * Binds daily bill entries to item_bill_list rows, showing the title and a signed amount colored
 * by symbol, and sends taps on the title and amount to the host's child-click listener.
 */
package com.calvovo.module_accounting.main;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.model.BillMonthlyBean;

import java.util.List;

public class BillMainListAdapter extends BaseQuickAdapter<BillMonthlyBean.BillDailyBean, BaseViewHolder> {

    public BillMainListAdapter(List<BillMonthlyBean.BillDailyBean> data) {
        super(R.layout.item_bill_list,data);
    }

    private SwipeLayout lastSwiper;

    @Override
    protected void convert(BaseViewHolder helper, BillMonthlyBean.BillDailyBean item) {

        helper.setText(R.id.tv_bill_title,item.getTitle());
        TextView view = helper.getView(R.id.tv_bill_money);
        // Both branches set the color because rows are recycled; "+" uses _01b900 and any other
        // symbol _333333.
        if ("+".equals(item.getSymbol())){
            view.setTextColor(view.getContext().getResources().getColor(R.color._01b900));
        } else {
            view.setTextColor(view.getContext().getResources().getColor(R.color._333333));
        }
        // Symbol and money are joined by a space, so "+" and "20" show "+ 20".
        view.setText(String.format("%s %s", item.getSymbol(),item.getMoney()));
        // Registering these ids makes taps on the title and amount reach the adapter's child-click
        // listener instead of the row click.
        helper.addOnClickListener(R.id.tv_bill_title);
        helper.addOnClickListener(R.id.tv_bill_money);
    }
}
