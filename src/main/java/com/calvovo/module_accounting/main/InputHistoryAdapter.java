/*
 * Binds each input history entry to one text row, cutting text longer than four characters to its
 * first four plus an ellipsis, e.g. "breakfast" shows as "brea...", and registers that text view
 * for child clicks so the owner can react to a tapped entry.
 */
package com.calvovo.module_accounting.main;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.model.InputHistoryBean;

public class InputHistoryAdapter extends BaseQuickAdapter<InputHistoryBean, BaseViewHolder> {
    public InputHistoryAdapter() {
        super(R.layout.item_input_history);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InputHistoryBean item) {
        String text = item.getText();
        if (!TextUtils.isEmpty(text) && text.length() > 4) {
            text = text.substring(0, 4) + "...";
        }
        baseViewHolder.setText(R.id.tv_item_history, text);
        baseViewHolder.addOnClickListener(R.id.tv_item_history);
    }

}
