/*
 * Dialog for entering a four-digit SMS verification code. Typed text goes into a single EditText
 * and is mirrored one character per box into four TextViews. The confirm button is enabled only
 * when exactly four characters are present. The send button's countdown starts as soon as the
 * dialog is created. The host attaches the send and confirm actions and reads the code back
 * through the public methods, which use views bound in onCreate, so they work only after the
 * dialog has been shown.
 */
package com.calvovo.module_user.ui.sgximport;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.module_user.R;
import com.calvovo.module_user.widght.ImportGetMessageButton;

public class MessageDialog extends Dialog {
    private Context context;

    private TextView tvTitle;

    private ImageView imvClose;

    private TextView tvPhone;

    private ImportGetMessageButton tvSendMessage;

    // 验证码
    private TextView tvNum1;
    private TextView tvNum2;
    private TextView tvNum3;
    private TextView tvNum4;
    /**
     * Boxes that display the code, filled by index from the input field.
     */
    private TextView[] textViews = new TextView[4];
    private EditText myDialogEditText;
    /**
     * Number of boxes. The afterTextChanged loop indexes textViews up to this value, so it must
     * not exceed the array length of 4.
     */
    private int MAX = 4;
    private String inputContent;

    // 验证
    private TextView btnConfirm;


    public MessageDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        tvTitle = findViewById(R.id.tv_title);
        imvClose = findViewById(R.id.imv_close);
        tvPhone = findViewById(R.id.tv_phone);
        tvSendMessage = findViewById(R.id.tv_sendMessage);

        tvNum1 = findViewById(R.id.tv_num1);
        tvNum2 = findViewById(R.id.tv_num2);
        tvNum3 = findViewById(R.id.tv_num3);
        tvNum4 = findViewById(R.id.tv_num4);
        btnConfirm = findViewById(R.id.btn_confirm);


        myDialogEditText = this.findViewById(R.id.edit_text_view);

        textViews[0] = tvNum1;
        textViews[1] = tvNum2;
        textViews[2] = tvNum3;
        textViews[3] = tvNum4;

        // The cursor is hidden; the typed code is shown only through the four boxes.
        myDialogEditText.setCursorVisible(false);
        // Back presses and outside touches do not close the dialog, so the close icon is its own
        // way out.
        setCancelable(false);

        // 开启倒计时
        tvSendMessage.startCountdownAgin();

        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        myDialogEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start,int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each change redraws all four boxes. For input "12" the boxes show 1, 2, empty,
                // empty; characters past the fourth are not shown.
                inputContent = myDialogEditText.getText().toString();
                for (int i = 0; i < MAX; i++) {
                    if (i < inputContent.length()) {
                        textViews[i].setText(String.valueOf(inputContent.charAt(i)));
                    } else {
                        textViews[i].setText("");
                    }
                }
                // Enabled only at exactly four characters, so typing a fifth character disables
                // confirm again.
                if (inputContent.length() == 4){
                    btnConfirm.setTextColor(Color.parseColor("#4BA2F3"));
                    btnConfirm.setEnabled(true);
                }else {
                    btnConfirm.setTextColor(Color.parseColor("#a5a5a8"));
                    btnConfirm.setEnabled(false);
                }
            }
        });

    }

    /**
     * Besides showing the number, this asks the input method to open the keyboard on the code
     * field.
     */
    public void setPhoneText(String phone){
        tvPhone.setText(phone);
        InputMethodManager imm = (InputMethodManager) myDialogEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInputFromInputMethod(myDialogEditText.getApplicationWindowToken(), 0);
        imm.showSoftInput(myDialogEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Returns the raw input, which can be shorter or longer than four characters.
     */
    public String getTextMessageString(){
        return myDialogEditText.getText().toString();
    }

    public void sendMessageOnCLick(View.OnClickListener onClickListener){
        tvSendMessage.setOnClickListener(onClickListener);
    }

    public void sendBtnConfirmOnCLick(View.OnClickListener onClickListener){
        btnConfirm.setOnClickListener(onClickListener);
    }

}
