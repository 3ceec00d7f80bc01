/*
 * Builds a dialog with a title, two caller-defined buttons and a cancel button. The layout is
 * inflated in the constructor, so setters work before show(). Cancel can wrap a listener with an
 * automatic dismiss (setLeftClick) or use a listener as is (setLeftClickListener). The two fields
 * that record these are kept mutually exclusive, so onCreate reapplies only the latest choice.
 * startTimer locks cancel for a three-second countdown that only canselTimer or its own end stops.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.StringUtils;

public class CommonMultiDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvCancel;
    private Context context;
    private TextWatcher watcher;
    /**
     * Set by setLeftClick and cleared by setLeftClickListener, while rawLeftClickListener is
     * handled the other way round, so at most one of the two is non-null.
     */
    private View.OnClickListener onLeftClickListener;
    private View.OnClickListener rawLeftClickListener;
    private CountDownTimer countDownTimer;
    private TextView tv_btn_one;
    private TextView tv_btn_two;

    public CommonMultiDialog(final Context context) {
        super(context, R.style.loadDialog);
        setContentView(R.layout.dialog_common_multi);
        this.context = context;
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tv_btn_one = (TextView) findViewById(R.id.tv_btn_one);
        tv_btn_two = (TextView) findViewById(R.id.tv_btn_two);
        // This is the default cancel action; onCreate replaces it with whichever handler was
        // recorded.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On the first show(), cancel handlers set earlier are reinstalled. After setLeftClick, the
        // listener is installed with its dismiss; after setLeftClickListener, that listener is kept.
        // Otherwise cancel is reset to a plain dismiss.
        if (onLeftClickListener != null) {
            setLeftClick(onLeftClickListener);
        } else if (rawLeftClickListener != null) {
            tvCancel.setOnClickListener(rawLeftClickListener);
        } else {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public void setBtnOneText(String text) {
        tv_btn_one.setText(text);
    }

    public void setBtnTwoText(String text) {
        tv_btn_two.setText(text);
    }

    /**
     * These listeners are installed as is, and the two buttons have no default action, so they do
     * not dismiss the dialog unless the listener does.
     */
    public void setOnBtnOneCLick(View.OnClickListener listener) {
        tv_btn_one.setOnClickListener(listener);
    }

    public void setOnBtnTwoCLick(View.OnClickListener listener) {
        tv_btn_two.setOnClickListener(listener);
    }

    public CommonMultiDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public CommonMultiDialog setTitleTextSize(int typpe, float size) {
        tvTitle.setTextSize(typpe,size);
        return this;
    }

    public CommonMultiDialog setTitleMagin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        // Adds 29dp below the title; the top margin is left as the layout defines it.
        lp.bottomMargin = DpPxConvertUtil.dip2px(context, 29);
        tvTitle.setLayoutParams(lp);
        return this;
    }

    public CommonMultiDialog setTitleVisbility(int Visbility) {
        tvTitle.setVisibility(Visbility);
        return this;
    }

    public CommonMultiDialog setLeftTitle(String title) {
        tvCancel.setText(title);
        return this;
    }

    public CommonMultiDialog setLeftClick(final View.OnClickListener listener) {
        onLeftClickListener = listener;
        // Clearing the raw listener makes onCreate choose this wrapped form on the first show().
        rawLeftClickListener = null;
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    public CommonMultiDialog setLeftClickListener(View.OnClickListener listener) {
        rawLeftClickListener = listener;
        // Clearing the wrapping listener makes onCreate keep this listener without an added
        // dismiss.
        onLeftClickListener = null;
        tvCancel.setOnClickListener(listener);
        return this;
    }

    public void setLeftTextColor(int color) {
        tvCancel.setTextColor(color);
    }


    public void startTimer() {
        tvCancel.setEnabled(false);
        tvCancel.setTextColor(Color.parseColor("#B8BFCD"));
        tvCancel.setText(StringUtils.getString(R.string.common_wo_yao_fang_qi_37_38_s));
        // Runs for three seconds, ticking every 100 ms. Integer division shows whole seconds left,
        // so 1999 ms gives 1s. The button stays disabled until onFinish re-enables it and restores
        // its label and colour.
        countDownTimer = new CountDownTimer(3000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCancel.setText(StringUtils.getString(R.string.common_wo_yao_fang_qi) + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvCancel.setText(StringUtils.getString(R.string.common_i_want_to_give_up));
                tvCancel.setTextColor(Color.parseColor("#465B88"));
                tvCancel.setEnabled(true);
            }
        }.start();
    }

    /**
     * Once cancelled, the timer skips onFinish, so the cancel button stays disabled with its
     * countdown text.
     */
    public void canselTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
