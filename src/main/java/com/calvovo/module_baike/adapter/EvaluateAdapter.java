/*
 * Binds evaluation entries of two registered types. TYPE_ITEM rows display the comment text.
 * TYPE_ADD rows use the footer layout as inflated, with nothing bound in convert.
 */
package com.calvovo.module_baike.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.bean.EvaluationInfoBean;

public class EvaluateAdapter extends BaseMultiItemQuickAdapter<EvaluationInfoBean, BaseViewHolder> {
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_ADD = 2;
    public EvaluateAdapter() {
        super(null);
        addItemType(TYPE_ITEM,R.layout.item_evaluate);
        addItemType(TYPE_ADD,R.layout.item_evaluate_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationInfoBean item) {
        // The branch reads the itemType field. When checked is 1, the text gets the filled
        // background and white colour. Any other value gets the plain background and the other
        // text colour.
        if (item.itemType == TYPE_ITEM) {
            TextView textView = helper.itemView.findViewById(R.id.text);
            textView.setText(item.comment);
            if (item.checked == 1) {
                textView.setBackgroundResource(R.drawable.shape_4ba2f3_8_bg);
                textView.setTextColor(Color.WHITE);
            } else {
                textView.setBackgroundResource(R.drawable.shape_f3f5f8_8);
                textView.setTextColor(Color.parseColor("#FF29282B"));
            }
        }
    }
}
