/*
 * Shows a bottom-anchored dialog where the user picks one of two password kinds, numeric or
 * gesture, and reports the pick through OnPriacyPassListener. onCreate inflates the layout,
 * applies the window settings in initRes, wires the clicks in initListenner, then preselects an
 * option from the stored safe-center state. The choice lives only in the selected flags of tv_num
 * and tv_gesture. The click handlers keep those two flags mutually exclusive, and confirm reads
 * the choice back from tv_num.
 */
package com.calvovo.module_user.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calvovo.lib_qccommon.model.SafeCenterBean;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.module_user.R;

public class SelectPassDialog extends Dialog {
    private Context context;
    private TextView closeIv;
    private TextView titleText;
    private TextView confirm;
    /**
     * Receives the confirmed choice; while it is null, confirm does nothing.
     */
    private OnPriacyPassListener onPriacyPassListener;
    private TextView tv_num;
    private TextView tv_gesture;

    public SelectPassDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    public OnPriacyPassListener getOnPriacyPassListener() {
        return onPriacyPassListener;
    }

    public void setOnPriacyPassListener(OnPriacyPassListener onPriacyPassListener) {
        this.onPriacyPassListener = onPriacyPassListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_pass);
        closeIv = findViewById(R.id.close_iv);
        titleText = findViewById(R.id.title_text);
        confirm = findViewById(R.id.confirm);
        tv_num = findViewById(R.id.tv_num);
        tv_gesture = findViewById(R.id.tv_gesture);
        // Outside taps do not close the dialog, and confirm reports the choice without dismissing,
        // so the caller decides when it closes.
        setCanceledOnTouchOutside(false);
        initRes();
        initListenner();

        SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
        // Gesture is preselected only when the gesture lock is on and a pattern is stored; every
        // other state, including a lock with no pattern, falls back to the numeric option.
        if (safeCenterBean.isGesturePassLock() && safeCenterBean.getmChosenPattern() != null) {
            // 手势密码
            tv_num.setSelected(false);
            tv_gesture.setSelected(true);
            tv_gesture.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uc_icon_click, 0);
            tv_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uc_icon_unclick, 0);
        } else {
            // 数字密码
            tv_num.setSelected(true);
            tv_gesture.setSelected(false);
            tv_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uc_icon_click, 0);
            tv_gesture.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uc_icon_unclick, 0);
        }
    }

    private void initRes() {
        // The window spans the full screen width, wraps its content's height and sits at the
        // bottom of the screen, using dialog_anim_style for show and hide.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.dialog_anim_style);
    }


    private void initListenner() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPriacyPassListener != null) {
                    // Type 2 means the numeric option and 1 the gesture option. After onCreate
                    // exactly one option is selected, because every branch and handler sets one
                    // flag and clears the other.
                    onPriacyPassListener.onPassTypeSelect(tv_num.isSelected() ? 2 : 1);
                }
            }
        });
        tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the option that is already selected does nothing; otherwise the
                // selected flag and the check and uncheck icons move together.
                if (tv_num.isSelected()) {
                    return;
                }
                tv_num.setSelected(true);
                tv_gesture.setSelected(false);
                tv_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uc_icon_click, 0);
                tv_gesture.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uc_icon_unclick, 0);
            }
        });
        tv_gesture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the numeric option, mirrored.
                if (tv_gesture.isSelected()) {
                    return;
                }
                tv_num.setSelected(false);
                tv_gesture.setSelected(true);
                tv_gesture.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uc_icon_click, 0);
                tv_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uc_icon_unclick, 0);
            }
        });
    }

    /**
     * Callers implement this to receive the type code sent by the confirm handler.
     */
    public interface OnPriacyPassListener {
        void onPassTypeSelect(int type);
    }

}
