/*
 * Non-cancelable dialog showing a guide image and one button, both set by the caller. Its views
 * are looked up in onCreate, so setUpTopImage and setUpIknowClickListenner only work once the
 * dialog has been created, for example after show().
 */
package com.calvovo.lib_qccommon.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calvovo.lib_qccommon.R;

public class PlanDetailGuideDialog extends Dialog {
    private Context context;
    private ImageView imTop;
    private ImageView imIkonw;

    public PlanDetailGuideDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plan_detail_guide);
        // Back presses and outside taps cannot close it, so the listener passed to
        // setUpIknowClickListenner has to dismiss it.
        setCancelable(false);
        imTop = findViewById(R.id.im_top);
        imIkonw = findViewById(R.id.im_ikonw);
    }


    public void setUpTopImage(int src) {
        imTop.setImageResource(src);
    }

    public void setUpIknowClickListenner(View.OnClickListener click) {
        imIkonw.setOnClickListener(click);
    }
}
