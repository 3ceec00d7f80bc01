/*
 * Bottom-anchored dialog offering save, don't save and cancel, created only through
 * ModifyConfirmBuilder. The builder holds the context and the listener, and createDialog hands the
 * builder itself to the dialog. onCreate then lays out the window and wires each button to dismiss
 * and then call the matching listener method.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;

public class ModifyConfirmDialog extends Dialog {
    private Button btnCancel;
    private TextView btnSave, btnNotSave;
    private ModifyConfirmBuilder builder;

    /**
     * Private so that every instance gets its builder through createDialog.
     */
    private ModifyConfirmDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    public interface MenuItemOnClickListener {
        void onSaved();

        void notSave();

        void onCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_confirm);
        initRes();
        initListener();
    }
    private void initRes() {
        // Stretches the window to full width at the bottom of the screen; this runs after
        // setContentView so the buttons below can be found.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        /* 添加动画 */
        dialogWindow.setWindowAnimations(R.style.dialog_anim_style);

        btnSave = (TextView) findViewById(R.id.btn_save);
        btnNotSave = (TextView) findViewById(R.id.btn_not_save);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
    }
    /**
     * Each handler reads builder.listener at click time with no null check, so a listener must be
     * set before any button is tapped. Setting it on the builder after createDialog still takes
     * effect because the dialog keeps the same builder.
     */
    private void initListener() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                builder.listener.onSaved();
            }
        });
        btnNotSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                builder.listener.notSave();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                builder.listener.onCancel();
            }
        });
    }
    public static class ModifyConfirmBuilder {
        private Context context;
        private MenuItemOnClickListener listener;
        public ModifyConfirmBuilder(Context context) {
            this.context = context;
        }
        /**
         * 实例化对话框
         */
        public ModifyConfirmDialog createDialog() {
            ModifyConfirmDialog dialog = new ModifyConfirmDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }

        public ModifyConfirmBuilder setMenuItemOnClickListener(MenuItemOnClickListener listener) {
            this.listener = listener;
            return this;
        }

    }

    private void setBuilder(ModifyConfirmBuilder builder) {
        this.builder = builder;
    }
}
