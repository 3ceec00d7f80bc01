/*
 * View holder for a wallet type item; the constructor only passes the view to the base holder, so
 * the three public view fields stay null until other code assigns them.
 */
package com.calvovo.module_accounting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

public class BillWalletTypeHolder extends BaseViewHolder {
    public TextView typeName;
    public ImageView typeImg;
    public RelativeLayout layout;
    public BillWalletTypeHolder(View view) {
        super(view);
    }
}
