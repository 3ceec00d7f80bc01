/*
 * Shows a three-option dialog whose option text views get their click handlers from the caller
 * through the three setters.
 */
package com.calvovo.module_schedule.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvovo.module_schedule.R;

public class AppraiseDialog extends Dialog {
    private Context context;
    private TextView tvGood;
    private TextView tvBad;
    private TextView tvSee;

    public AppraiseDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_appraise);
        tvGood = findViewById(R.id.tv_good);
        tvBad = findViewById(R.id.tv_bad);
        tvSee = findViewById(R.id.tv_see);
    }

    /**
     * The text views are looked up in onCreate, so these setters only work after the dialog has
     * been shown; called earlier, they meet a null field.
     */
    public void setGoodClickLIstenner(View.OnClickListener goodClick) {
        tvGood.setOnClickListener(goodClick);
    }

    public void setBadClickLIstenner(View.OnClickListener badClick) {
        tvBad.setOnClickListener(badClick);
    }

    public void setCancelClickLIstenner(View.OnClickListener cancelClick) {
        tvSee.setOnClickListener(cancelClick);
    }

    /**
     * Any exception from the platform dismiss is swallowed, so dismissing never throws to the
     * caller.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }
}
