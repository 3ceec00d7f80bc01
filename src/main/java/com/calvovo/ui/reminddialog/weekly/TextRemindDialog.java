/*
 * Shows a centered, fixed-width reminder dialog whose content is inflated into a root supplied by
 * the base dialog, with a left and a right footer button. addContentView stores both buttons and
 * initListener attaches their click handlers, so the buttons have to be looked up before initView
 * reaches initListener. A left click reports onCancel to the registered listener and cancels the
 * dialog. A right click reports onDetermine and dismisses it. onShow and onCancel let callers
 * drive visibility through ITextRemindDialog without showing or cancelling twice.
 */
package com.calvovo.ui.reminddialog.weekly;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dourong.ui.R;
import com.calvovo.ui.reminddialog.BaseRemindDialog;
import com.calvovo.widget.calendarview.core.CalendarUtil;

public class TextRemindDialog extends BaseRemindDialog implements ITextRemindDialog {

    protected ViewGroup mContentView;
    protected View leftView;
    protected View rightView;
    protected ITextRimindDialogListener mListener;

    public TextRemindDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // initListener dereferences leftView and rightView, so it has to follow the base
        // initialization; if addContentView has not run by then, it throws NullPointerException.
        super.initView();
        initListener();
    }

    @Override
    protected void onLayoutDialog(Window dialogWindow) {
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams dialogWindowAttr = dialogWindow.getAttributes();
            dialogWindowAttr.gravity = Gravity.CENTER;
            dialogWindowAttr.width = CalendarUtil.dipToPx(getContext(),270);
            dialogWindow.setAttributes(dialogWindowAttr);
        }
        // Set even when the window is null, so a touch outside the dialog never closes it; only
        // the footer buttons or an explicit cancel do.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void addContentView(ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        mContentView = (ViewGroup) inflater.inflate(R.layout.dialog_remind_text_content, null, false);
        root.addView(mContentView);
        leftView = mContentView.findViewById(R.id.ts_foot_left);
        rightView = mContentView.findViewById(R.id.ts_foot_right);
    }

    protected void initListener(){
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing and the dialog stays open, so
                // setListener has to be called for either button to work.
                if(mListener != null){
                    mListener.onCancel();
                    TextRemindDialog.this.cancel();
                }
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onDetermine();
                    TextRemindDialog.this.dismiss();
                }
            }
        });
    }

    @Override
    public void onShow() {
        if(!isShowing()){
            show();
        }
    }

    @Override
    public void onCancel() {
        // The isShowing guard makes repeated calls harmless: a dialog that is already hidden is
        // not cancelled again.
        if(isShowing()){
            cancel();
        }
    }

    @Override
    public void setListener(ITextRimindDialogListener listener) {
        mListener = listener;
    }
}
