/*
 * Binds each template bean to one row of the item_memory_strokes layout and shows only its name in
 * tv_model_text; the fragment that owns the adapter attaches click handling.
 */
package com.calvovo.module_importantday.ui.add.memoriday;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.MemoryTemBean;

public class MemoryStocesAdapter extends BaseQuickAdapter<MemoryTemBean, BaseViewHolder> {

    public MemoryStocesAdapter() {
        super(R.layout.item_memory_strokes);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemoryTemBean item) {
        ((TextView)helper.getView(R.id.tv_model_text)).setText(item.getName());

    }
}
