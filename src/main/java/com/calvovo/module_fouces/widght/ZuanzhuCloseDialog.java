/*
 * A confirmation dialog whose left button stays disabled during a ten-second countdown shown in
 * its label, while the right button dismisses it at once. The views exist only after onCreate
 * runs, so call startTimer and both listener setters only after the dialog is shown. Any dismissal
 * cancels the countdown through the dismiss listener.
 */
package com.calvovo.module_fouces.widght;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.calvovo.module_fouces.R;

public class ZuanzhuCloseDialog extends Dialog {

    private Context context;
    private ImageView animImageView;
    private Button btnLeft;
    private Button btnRight;
    private View vLine;
    private CountDownTimer countDownTimer;

    public ZuanzhuCloseDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zuanzhu_close);
        animImageView = (ImageView)findViewById(R.id.anim_imageView);
        btnLeft = findViewById(R.id.btn_left);
        vLine = findViewById(R.id.v_line);
        btnRight = findViewById(R.id.btn_right);
        // The left button starts disabled; only the countdown's onFinish enables it.
        btnLeft.setEnabled(false);
        btnLeft.setSelected(false);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(countDownTimer!=null){
                    countDownTimer.cancel();
                }
            }
        });
        // Cancels the countdown on any dismissal, so onFinish cannot re-enable or restyle the
        // button of a closed dialog.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                canselTimer();
            }
        });
    }

    public void startTimer(){
        btnLeft.setText(context.getResources().getString(R.string.focus_want_giveup)+" 10s");
        // Runs for ten seconds with 100 ms ticks. onTick uses integer division on the remaining
        // milliseconds, so 9950 shows as 9s and the label reads 0s during the last second.
        countDownTimer = new CountDownTimer(10*1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnLeft.setText(context.getResources().getString(R.string.focus_want_giveup)+" "+millisUntilFinished/1000+"s");
            }
            @Override
            public void onFinish() {
                btnLeft.setText(context.getResources().getString(R.string.focus_want_giveup));
                btnLeft.setTextColor(context.getResources().getColor(R.color.title_color));
                btnLeft.setEnabled(true);
            }
        }.start();
    }

    /**
     * Replaces the default right-button listener, which dismissed the dialog and cancelled the
     * timer. If the new listener calls dismiss, the dismiss listener still cancels the timer.
     */
    public void setCanselClickListener(View.OnClickListener onCanselClickListener){
        btnRight.setOnClickListener(onCanselClickListener);
    }

    public void setConfirmClickListener(View.OnClickListener onConfirmClickListener){
        btnLeft.setOnClickListener(onConfirmClickListener);
    }

    public void canselTimer(){
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

}
