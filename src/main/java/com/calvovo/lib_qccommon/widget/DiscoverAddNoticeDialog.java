/*
 * Two-button notice dialog with a title and a message. Views are bound in onCreate, so setTitle,
 * setContent and getContent work only after the dialog is shown. Both buttons dismiss it; only the
 * right button then calls OnBtnClickListener.onRightClick, and the left button only dismisses.
 */
package com.calvovo.lib_qccommon.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;

public class DiscoverAddNoticeDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvContent;
    private Button btnLeft;
    private Button btnRight;
    private OnBtnClickListener onBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public DiscoverAddNoticeDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_discover_add_notice_dialog);
        initalizeRes();
    }

    private void initalizeRes() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnLeft = (Button) findViewById(R.id.btn_left);
        btnRight = (Button) findViewById(R.id.btn_right);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, but the view fields stay set,
                // so the callback can still call getContent.
                dismiss();
                if (onBtnClickListener!=null){
                    onBtnClickListener.onRightClick();
                }
            }
        });
    }

    public void setTitle(String title){
        // Null or empty text is ignored, so the text from the layout stays.
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
    }
    public void setContent(String content){
        if (!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }
    }
    public String getContent(){
        // Returns the shown message with leading and trailing whitespace removed.
        return tvContent.getText().toString().trim();
    }

    public interface OnBtnClickListener{
        void onLeftClick();
        void onRightClick();
    }
}
