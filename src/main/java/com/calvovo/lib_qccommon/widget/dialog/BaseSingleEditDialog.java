package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.keybord.KeyboardUtil;

/**
 * The cancel listener is its own type, called only from the close icon; back press and other
 * cancel paths never reach it.
 */
public class BaseSingleEditDialog extends Dialog {
    private TextView titleText;
    private TextView qcImgOk;
    private RelativeLayout llTitle;
    private OnCancelListener mOnCancelListener;
    private TextView closeIv;
    private EditText etName;

    public BaseSingleEditDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    /**
     * Overloads Dialog.setOnCancelListener rather than overriding it.
     */
    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_add);
        llTitle = findViewById(R.id.ll_title);
        closeIv = findViewById(R.id.close_iv);
        titleText = findViewById(R.id.title_text);
        qcImgOk = findViewById(R.id.qc_img_ok);
        etName = findViewById(R.id.et_name);

        //这里是init dialog的宽高的设置
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(com.dourong.ui.R.style.dialog_anim_style);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        // Shows the keyboard when the window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the confirm button on every edit; before the first edit its state
                // comes from the layout.
                canClick();
            }
        });


        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeybord();
                dismiss();
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancel(BaseSingleEditDialog.this);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Every dismiss path hides the keyboard first, which needs etName from onCreate.
        hideKeybord();
        super.dismiss();
    }

    public void hideKeybord() {
        etName.clearFocus();
        KeyboardUtil.hideKeyboard(etName);
    }

    public void preformCLick() {
        // Delayed 100 ms so focus and the keyboard request come after the window is shown;
        // SHOW_FORCED keeps the keyboard up until explicitly hidden.
        etName.postDelayed(new Runnable() {
            @Override
            public void run() {
                etName.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) etName.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInputFromInputMethod(etName.getApplicationWindowToken(), 0);
                inputManager.showSoftInput(etName, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }

    public String getEditText() {
        // Trimmed, yet canClick checks untrimmed text, so whitespace-only input enables confirm
        // and comes back empty.
        return etName.getText().toString().trim();
    }

    public void setOnConfirmCLick(View.OnClickListener onClickListener) {
        qcImgOk.setOnClickListener(onClickListener);
    }

    private void canClick() {
        if (!TextUtils.isEmpty(etName.getText().toString())) {
            qcImgOk.setTextColor(getContext().getResources().getColor(R.color.qc_theme_operation_color));
            qcImgOk.setEnabled(true);
        } else {
            qcImgOk.setTextColor(Color.parseColor("#4d3c3c43"));
            qcImgOk.setEnabled(false);
        }
    }

    public void setTitle(String st) {
        // These null checks make calls before show() no-ops; the length and line setters have
        // none.
        if (titleText != null) {
            titleText.setText(st);
        }
    }

    public void setDefaultText(String st) {
        if (etName != null) {
            etName.setText(st);
            // Cursor goes to the end; setText also fires the watcher.
            etName.setSelection(etName.getText().toString().length());
        }
    }

    public void setDefaultTextHint(String st) {
        if (etName != null) {
            etName.setHint(st);
        }
    }

    public void setDefaultTextLenght(int lenght) {
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lenght)});
    }

    public void setDefaultTextLines(int lines) {
        etName.setMaxLines(lines);
    }

    public interface OnCancelListener {
        void onCancel(BaseSingleEditDialog dialog);
    }
}
