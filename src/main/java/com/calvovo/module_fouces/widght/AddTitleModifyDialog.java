/*
 * Provides a dialog for entering or editing a title, with a cancel icon, a title label, an input
 * box and a confirm button. The views are bound in the constructor, so callers can set text and
 * listeners before the dialog is shown. When it is created, the cancel icon gets the caller's
 * listener if one was given, and otherwise simply dismisses the dialog.
 */
package com.calvovo.module_fouces.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.module_fouces.R;

public class AddTitleModifyDialog extends Dialog {

    private Context          context;
    private ViewGroup        parentView;
    private EditText         edt_input;
    private ImageView        tvCancel;
    private TextView        tvTitle;
    private Button btn_confirm;
    private View.OnClickListener onLeftClickListener;
    private View line;

    /**
     * The layout is set and the views are looked up here, not in onCreate, so the setters work as
     * soon as the dialog is constructed.
     */
    public AddTitleModifyDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
        setContentView(R.layout.dialog_modify_title_fouces);
        edt_input = findViewById(R.id.edt_input);
        tvCancel = findViewById(R.id.im_x_cancel);
        tvTitle = findViewById(R.id.tv_title);
        btn_confirm = findViewById(R.id.btn_confirm);
        line=findViewById(R.id.line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A listener passed to setLeftClick() before show() is reapplied here; without one, the
        // cancel icon falls back to dismiss().
        if (null != onLeftClickListener) {
            tvCancel.setOnClickListener(onLeftClickListener);
        }
        else {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }


    public String getTitleString() {
        return edt_input.getText().toString();
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    /**
     * Places the cursor after the text; str must not be null because its length is read.
     */
    public void setInputString(String str) {
        edt_input.setText(str);
        edt_input.setSelection(str.length());
    }

    /**
     * Stores the listener as well as applying it, so onCreate does not replace it with the default
     * dismiss.
     */
    public AddTitleModifyDialog setLeftClick(View.OnClickListener listener) {
        this.onLeftClickListener = listener;
        tvCancel.setOnClickListener(listener);
        return this;
    }

    /**
     * Hides or shows the cancel icon and the divider together, and also resets the confirm
     * button's label to the focus_ok string.
     */
    public AddTitleModifyDialog setLeftVisibility(int visibility) {
        tvCancel.setVisibility(visibility);
        btn_confirm.setText(context.getResources().getString(R.string.focus_ok));
        line.setVisibility(visibility);
        return this;
    }

    public void setEditInputStringEmpty(){
        edt_input.setText("");
    }

    /**
     * Replaces any earlier confirm listener; the button is not dismissed automatically, so the
     * listener must close the dialog itself.
     */
    public void setConfirm(View.OnClickListener onClickListener){
        if (null != btn_confirm) {
            btn_confirm.setOnClickListener(onClickListener);
        }
    }
}
