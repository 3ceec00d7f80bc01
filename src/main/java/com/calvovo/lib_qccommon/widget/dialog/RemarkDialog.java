/*
 * Non-cancelable dialog for entering a remark, closed by its close icon or by whatever the
 * caller's save handler does. Views are looked up in onCreate, so setRemarkText, getRemarkText and
 * setSaveConfirmClick work only once the dialog has been created, e.g. after show().
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.toast.ToastUtils;

public class RemarkDialog extends Dialog {
    private ImageView btnConfirmClose;
    private EditText suggestion;
    private Button saveRemark;

    public RemarkDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remark);
        suggestion = findViewById(R.id.suggestion);
        saveRemark = findViewById(R.id.save_remark);
        btnConfirmClose = findViewById(R.id.btn_confirm_close);

        // The back key and outside touches no longer dismiss it.
        setCancelable(false);

        btnConfirmClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemarkDialog.this.dismiss();
            }
        });

        suggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //最大500字符
                if (s.toString().length() == 500) {
                    // Shows the toast only when an insertion (count > 0) has just brought the text
                    // to exactly 500 characters, not when a deletion lands on 500.
                    if (count > 0) {
                        ToastUtils.show(StringUtils.getString(R.string.common_you_can_only_add__1));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Save is enabled only when the text holds something other than whitespace.
                saveRemark.setEnabled(!TextUtils.isEmpty(editable.toString().trim()));
            }
        });
    }

    public void setRemarkText(String remark){
        suggestion.setText(remark);
        // Places the cursor after the last character.
        suggestion.setSelection(suggestion.getText().toString().length());
    }

    public String getRemarkText(){
        // Returned trimmed, matching the check that enables the save button.
        return suggestion.getText().toString().trim();
    }

    public void setSaveConfirmClick(View.OnClickListener listener) {
        saveRemark.setOnClickListener(listener);
    }
}
