/*
 * Shows a full-width bottom dialog where the user picks one of three payment types and confirms
 * the choice. payType starts at WEICHAT, and tvMonday is shown selected to match. Each option's
 * click handler sets payType, updates the selected state and right-hand drawable of all three
 * options, and changes btnSuggest's background. Tapping btnSuggest reports payType to the listener
 * if one is set but does not dismiss; tv_cancel is the only control here that dismisses.
 */
package com.calvovo.module_user.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.calvovo.module_user.R;

/**
 * desc   : 充值对话框
 */

public  class PaySelectDialog extends Dialog  {
    private  TextView tvMonday;
    private  TextView tvSunday;
    private TextView tvGoogle;
    /**
     * Codes passed to OnpayTypeSelectListener.onSelect; the click handlers assign only these to
     * payType.
     */
    public static int WEICHAT = 1;
    public static int ALIPAY = 2;
    public static int GOOGLE_PAY = 3;
    private  int payType = WEICHAT;
    private  Button btnSuggest;
    private OnpayTypeSelectListener onpayTypeSelectListener;
    private TextView tv_cancel;

    public void setOnpayTypeSelectListener(OnpayTypeSelectListener onpayTypeSelectListener) {
        this.onpayTypeSelectListener = onpayTypeSelectListener;
    }

    public PaySelectDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_select);
        tvMonday = (TextView) findViewById(R.id.tv_monday);
        tvSunday = (TextView) findViewById(R.id.tv_sunday);
        tvGoogle = (TextView) findViewById(R.id.tv_google);
        btnSuggest = (Button)findViewById(R.id.btn_suggest);
        tv_cancel = (TextView)findViewById(R.id.tv_cancel);
        Window window = getWindow();
        // Decor padding is cleared so the MATCH_PARENT width set below reaches the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Preselects tvMonday to match the WEICHAT default of payType; btnSuggest keeps its layout
        // background until an option is tapped.
        tvMonday.setSelected(true);
        tvMonday.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pay_icon_wechat,0,R.drawable.pay_icon_radio_wechat,0);
        tvMonday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option handler resets all three views, not just the previous choice, so
                // exactly one shows as selected after any tap.
                payType = WEICHAT;
                btnSuggest.setBackgroundResource(R.drawable.shape_suggest_input_bg_wechat_180);
                tvMonday.setSelected(true);
                tvMonday.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pay_icon_wechat,0,R.drawable.pay_icon_radio_wechat,0);
                tvSunday.setSelected(false);
                tvSunday.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pay_icon_ali,0,R.drawable.uc_icon_unclick,0);
                tvGoogle.setSelected(false);
                tvGoogle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_google_pay,0,R.drawable.uc_icon_unclick,0);
            }
        });
        tvSunday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = ALIPAY;
                // ALIPAY and GOOGLE_PAY use the same button background, while WEICHAT uses its
                // own.
                btnSuggest.setBackgroundResource(R.drawable.shape_suggest_input_bg_sg_180);
                tvMonday.setSelected(false);
                tvMonday.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pay_icon_wechat,0,R.drawable.uc_icon_unclick,0);
                tvSunday.setSelected(true);
                tvSunday.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pay_icon_ali,0,R.drawable.uc_icon_click,0);
                tvGoogle.setSelected(false);
                tvGoogle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_google_pay,0,R.drawable.uc_icon_unclick,0);
            }
        });

        tvGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = GOOGLE_PAY;
                btnSuggest.setBackgroundResource(R.drawable.shape_suggest_input_bg_sg_180);
                tvMonday.setSelected(false);
                tvMonday.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pay_icon_wechat,0,R.drawable.uc_icon_unclick,0);
                tvSunday.setSelected(false);
                tvSunday.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pay_icon_ali,0,R.drawable.uc_icon_unclick,0);
                tvGoogle.setSelected(true);
                tvGoogle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_google_pay,0,R.drawable.uc_icon_click,0);
            }
        });

        btnSuggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without it this tap does nothing, and the dialog stays
                // open either way.
                if(onpayTypeSelectListener!=null){
                    onpayTypeSelectListener.onSelect(payType);
                }
            }
        });

    }


    /**
     * Called with WEICHAT, ALIPAY or GOOGLE_PAY, whichever was last tapped, when btnSuggest is
     * pressed.
     */
    public interface OnpayTypeSelectListener {
        void onSelect(int type);
    }



}
