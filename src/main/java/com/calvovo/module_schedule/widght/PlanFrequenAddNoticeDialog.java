/*
 * A centered, full-width notice dialog with a close icon, a title image, a title, a detail text
 * and two buttons, set up through chainable setters that return the dialog. The views are looked
 * up in onCreate, which Dialog runs on the first show() or create(), so the setters must be called
 * after that or they hit null views.
 */
package com.calvovo.module_schedule.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.module_schedule.R;

public class PlanFrequenAddNoticeDialog extends Dialog {

    private ImageView imClosedialog;
    private ImageView imTitleImage;
    private TextView tvTitle;
    private TextView tvDetail;
    private Button btnLeft;
    private Button btnRight;

    private View vLine;

    public PlanFrequenAddNoticeDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    /**
     * Kept from the constructor; nothing shown reads it besides the constructor's assignment.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plan_frequen_notice);
        Window window = getWindow();
        // The window is centered, as wide as the screen and as tall as its content, and uses the
        // dialog_anim_style enter and exit animations.
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);

        imClosedialog = (ImageView) findViewById(R.id.im_closedialog);
        imTitleImage = (ImageView) findViewById(R.id.im_titleImage);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDetail = (TextView) findViewById(R.id.tv_detail);
        vLine = findViewById(R.id.v_line);
        btnLeft = (Button) findViewById(R.id.btn_left);
        btnRight = (Button) findViewById(R.id.btn_right);


        setCancelable(true);
        // By default the close icon only dismisses; setCloseClickListener replaces this listener,
        // so dismissing then becomes the caller's job.
        imClosedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public PlanFrequenAddNoticeDialog setImageRecouse(int redId) {
        imTitleImage.setImageResource(redId);
        return this;
    }

    public PlanFrequenAddNoticeDialog setUpNoticeTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public PlanFrequenAddNoticeDialog setUpNoticeDetail(String detail) {
        tvDetail.setText(detail);
        return this;
    }

    public PlanFrequenAddNoticeDialog setUpNoticeDetailGravity(int gravity) {
        tvDetail.setGravity(gravity);
        return this;
    }

    public PlanFrequenAddNoticeDialog setUpLeftialogText(String text) {
        btnLeft.setText(text);
        return this;
    }

    /**
     * A disabled button stays visible but does not respond to clicks.
     */
    public PlanFrequenAddNoticeDialog setUpLeftDialogEnable(boolean enable) {
        btnLeft.setEnabled(enable);
        return this;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, and applies it to the divider as well, so the line
     * between the buttons disappears together with the left button.
     */
    public PlanFrequenAddNoticeDialog setUpLeftDialogVisible(int visible) {
        btnLeft.setVisibility(visible);
        vLine.setVisibility(visible);
        return this;
    }


    public PlanFrequenAddNoticeDialog setUpRightDialogEnable(boolean enable) {
        btnRight.setEnabled(enable);
        return this;
    }

    public PlanFrequenAddNoticeDialog setUpRightialogText(String text) {
        btnRight.setText(text);
        return this;
    }

    public PlanFrequenAddNoticeDialog setLeftClickListener(View.OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
        return this;
    }

    public PlanFrequenAddNoticeDialog setRightClickListener(View.OnClickListener listener) {
        btnRight.setOnClickListener(listener);
        return this;
    }

    public PlanFrequenAddNoticeDialog setCloseClickListener(View.OnClickListener listener) {
        imClosedialog.setOnClickListener(listener);
        return this;
    }
}
