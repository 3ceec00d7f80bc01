/*
 * Shows a full-width dialog at the bottom of the screen with two lines of tip text and three
 * buttons, and each button closes the dialog and reports which one was pressed. The constructor is
 * private, so JumpAskDialogBuilder.createDialog is the way to get an instance. createDialog
 * attaches the builder before it returns the dialog, and onCreate relies on that when it copies
 * the builder's texts into the views on first show.
 */
package com.calvovo.module_schedule.ui.edit.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.calvovo.module_schedule.R;

public class JumpAskDialog extends Dialog {


    private TextView tvTipsFirst, tvTipsSecond;
    private Button btnFirst, btnSecond, btnThird;
    private JumpAskDialogBuilder builder;

    private JumpAskDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jump_ask);
        // initRes must run first, because it finds the buttons that initListener attaches handlers
        // to.
        initRes();
        initListener();
    }

    private void initRes() {
        Window window = getWindow();
        // Bottom gravity, full width and wrap-content height together make the dialog a sheet
        // along the bottom edge. The animation style sets how the window enters and leaves.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);  //添加动画

        tvTipsFirst = (TextView) findViewById(R.id.tv_tips_first);
        tvTipsSecond = (TextView) findViewById(R.id.tv_tips_second);
        btnFirst = (Button) findViewById(R.id.btn_first);
        btnSecond = (Button) findViewById(R.id.btn_second);
        btnThird = (Button) findViewById(R.id.btn_third);

        // The texts are copied from the builder once, when the dialog is created, so changing the
        // builder after the first show does not update the views.
        tvTipsFirst.setText(builder.tips1);
        tvTipsSecond.setText(builder.tips2);
        btnFirst.setText(builder.content1);
        btnSecond.setText(builder.content2);
        btnThird.setText(builder.content3);

    }

    private void initListener() {
        btnFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler closes the dialog before it calls back, and it skips the callback
                // when no listener was set.
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onFirstBtnClick();
                }
            }
        });

        btnSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onSecondBtnClick();
                }
            }
        });

        btnThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onThirdBtnClick();
                }
            }
        });
    }

    /**
     * 重新赋值
     */
    private void setBuilder(JumpAskDialogBuilder builder) {
        this.builder = builder;
    }

    public static class JumpAskDialogBuilder {
        private Context context;
        /**
         * Holds the most recently created dialog; each createDialog call replaces it with a new
         * instance.
         */
        private JumpAskDialog dialog;
        private MenuItemOnClickListener listener;
        private String tips1, tips2, content1, content2, content3;

        public JumpAskDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * tips1 and tips2 fill the first and second text lines of the dialog.
         */
        public JumpAskDialogBuilder setTipsContent(String tips1, String tips2) {
            this.tips1 = tips1;
            this.tips2 = tips2;
            return this;
        }

        /**
         * content1 to content3 label the first, second and third buttons in that order, which
         * match onFirstBtnClick through onThirdBtnClick.
         */
        public JumpAskDialogBuilder setBtnContent(String content1, String content2, String content3) {
            this.content1 = content1;
            this.content2 = content2;
            this.content3 = content3;
            return this;
        }

        public JumpAskDialogBuilder setMenuItemOnClickListener(MenuItemOnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public JumpAskDialog createDialog() {
            dialog = new JumpAskDialog(this.context);
            dialog.setBuilder(this);
            return dialog;
        }

    }

    public interface MenuItemOnClickListener {

        void onFirstBtnClick();

        void onSecondBtnClick();

        void onThirdBtnClick();
    }
}
