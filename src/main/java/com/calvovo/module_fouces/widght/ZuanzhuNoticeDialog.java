/*
 * A notice dialog that plays a frame animation behind an image and shows text supplied by the
 * caller. The animation starts when the dialog is created and stops when it is dismissed, and
 * tapping the exit image dismisses the dialog.
 */
package com.calvovo.module_fouces.widght;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.module_fouces.R;

public class ZuanzhuNoticeDialog extends Dialog {

    private Context context;
    private ImageView animImageView;
    private ImageView scheduleExit;
    private TextView tv_notice;

    public ZuanzhuNoticeDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zuanzhu_notice);
        animImageView = (ImageView)findViewById(R.id.anim_imageView);
        scheduleExit = (ImageView)findViewById(R.id.schedule_exit);
        tv_notice = findViewById(R.id.tv_notice);
        scheduleExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The image's background in the layout must be an AnimationDrawable, or this cast throws.
        // The variable is final so the dismiss listener can stop the animation.
        final AnimationDrawable animationDrawable = (AnimationDrawable) animImageView.getBackground();
        animationDrawable.start();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                animationDrawable.stop();
            }
        });
    }

    /**
     * tv_notice is assigned in onCreate, so call this only after the dialog has been shown.
     */
    public void setNoticeText(String text){
        tv_notice.setText(text);
    }

}
