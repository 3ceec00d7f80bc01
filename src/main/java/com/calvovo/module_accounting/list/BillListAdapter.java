/*
 * Draws each monthly bill row: the row's date as its title and one amount whose field, sign and
 * color depend on billType. BillListActivity calls setBillType before it notifies the adapter, so
 * every row drawn after that uses the new type.
 */
package com.calvovo.module_accounting.list;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.model.BillMonthlyBean;

import java.util.List;

public class BillListAdapter extends BaseQuickAdapter<BillMonthlyBean, BaseViewHolder> {

    /**
     * Chooses which amount a row shows; changing it affects only rows drawn afterward.
     */
    private String billType;
    public BillListAdapter(List<BillMonthlyBean> data,String bill_type) {
        super(R.layout.item_bill_list_no_slide, data);
        this.billType = bill_type;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillMonthlyBean item) {
        helper.setText(R.id.tv_bill_title,item.getDate());
        TextView tvMoney = helper.getView(R.id.tv_bill_money);

        // Income is always green with "+ ", whatever the value.
        if("income".equals(billType)){ //总收入
            tvMoney.setTextColor(tvMoney.getContext().getResources().getColor(R.color._01b900));
            tvMoney.setText("+ " + item.getIncome());
        }else if("expend".equals(billType)){ //总支出
            tvMoney.setTextColor(tvMoney.getContext().getResources().getColor(R.color._333333));
            tvMoney.setText("- " + item.getExpend());
        }else if("surplus".equals(billType)){ //总结余
            // An empty or non-numeric surplus sets nothing, so the view keeps the text and color
            // it had before.
            if(!TextUtils.isEmpty(item.getSurplus()) && RegularUtil.isNumeric(item.getSurplus())){
                // Values of zero or above show green with "+ ". Otherwise the first character is treated
                // as the minus sign and replaced, e.g. "-12.5" shows as "- 12.5".
                if(Double.parseDouble(item.getSurplus()) >= 0){
                    tvMoney.setTextColor(tvMoney.getContext().getResources().getColor(R.color._01b900));
                    tvMoney.setText("+ " + item.getSurplus());
                }else{
                    tvMoney.setTextColor(tvMoney.getContext().getResources().getColor(R.color._333333));
                    tvMoney.setText("- " + item.getSurplus().substring(1,item.getSurplus().length()));
                }
            }
        }else{
            // Any other type shows the income as is, with no sign and in the dark color.
            tvMoney.setTextColor(tvMoney.getContext().getResources().getColor(R.color._333333));
            tvMoney.setText(item.getIncome());
        }
    }
}
