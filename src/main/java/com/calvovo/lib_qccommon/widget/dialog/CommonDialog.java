/*
 * Builds a confirmation dialog with a title, a message or a text input, and left (cancel) and
 * right (confirm) buttons, configured through chained setters that return this. The layout is
 * inflated in the constructor, so every setter works before show(). Both buttons dismiss by
 * default. setConfirm and setLeftClick run the caller's listener and then dismiss, while
 * setLeftClickListener and setCancel install the listener as is. The last cancel handler is kept
 * in cancelClickListener so onCreate can reapply it. startTimer locks cancel for a three-second
 * countdown, which setConfirm, setCancel or canselTimer stop.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.StringUtils;

public class CommonDialog extends Dialog {
    private LinearLayout llBottom;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    private Context context;
    private EditText etInput;
    private View line;
    private TextWatcher watcher;
    private View.OnClickListener onLeftClickListener;
    /**
     * Holds the cancel handler for onCreate: the wrapped listener after setLeftClick, or the raw
     * one after setLeftClickListener or setCancel.
     */
    private View.OnClickListener cancelClickListener;
    private ViewGroup parentView;
    private CountDownTimer countDownTimer;

    public CommonDialog(final Context context) {
        super(context, R.style.loadDialog);
        setContentView(R.layout.dialog_common_ios);
        this.context = context;
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        llBottom = findViewById(R.id.ll_bottom);
        etInput = findViewById(R.id.et_input);
        line = findViewById(R.id.line);
        // These are the default actions until setConfirm or one of the cancel setters replaces
        // them.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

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
        // onCreate runs on the first show() and reinstalls the last cancel handler set earlier by
        // setLeftClick, setLeftClickListener or setCancel. Otherwise cancel stays a plain dismiss.
        if (cancelClickListener != null) {
            tvCancel.setOnClickListener(cancelClickListener);
        } else {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void dismiss() {
        if (watcher != null) {
            // Only the watcher stored by the latest setEtInputTextWatcher call is detached here.
            etInput.removeTextChangedListener(watcher);
        }
        super.dismiss();
    }

    public CommonDialog setTitleGrivaty(int Grivaty) {
        tvTitle.setGravity(Grivaty);
        return this;
    }

    public CommonDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public CommonDialog setTitleTextSize(int typpe, float size) {
        tvTitle.setTextSize(typpe, size);
        return this;
    }

    public CommonDialog setContentMagin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
        lp.topMargin = DpPxConvertUtil.dip2px(context, 20);
        tvContent.setLayoutParams(lp);
        return this;
    }

    public CommonDialog setTitleMagin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        lp.bottomMargin = DpPxConvertUtil.dip2px(context, 12);
        // Sets 29dp above and 12dp below the title, converted to pixels for this context.
        lp.topMargin = DpPxConvertUtil.dip2px(context, 29);
        tvTitle.setLayoutParams(lp);
        return this;
    }

    /**
     * A null or empty message hides the content view so it takes no space; any other text makes it
     * visible again.
     */
    public CommonDialog setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }
        tvContent.setText(content);
        return this;
    }

    /**
     * Unlike the String overload, this leaves visibility unchanged, so a content view hidden
     * earlier stays hidden.
     */
    public CommonDialog setContent(int content) {
        tvContent.setText(context.getResources().getString(content));
        return this;
    }

    public CommonDialog setHtmlContent(String content) {
        tvContent.setText(Html.fromHtml(content));
        return this;
    }

    public CommonDialog setContentAlpha(float alpha) {
        tvContent.setAlpha(alpha);
        return this;
    }

    public CommonDialog setTitleVisbility(int Visbility) {
        tvTitle.setVisibility(Visbility);
        return this;
    }

    public CommonDialog settvContentVisbility(int Visbility) {
        tvContent.setVisibility(Visbility);
        return this;
    }


    public CommonDialog setRightTitle(String title) {
        tvConfirm.setText(title);
        return this;
    }

    public CommonDialog setContentTextSize(float textSize) {
        tvContent.setTextSize(textSize);
        return this;
    }

    public CommonDialog setBottomVisible(int visbility) {
        llBottom.setVisibility(visbility);
        // When the button row is GONE, a 12dp bottom margin is added under the message in its
        // place.
        if (visbility == View.GONE) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            lp.bottomMargin = DpPxConvertUtil.dip2px(context, 12);
            tvContent.setLayoutParams(lp);
        }
        return this;
    }

    public CommonDialog setLeftTitle(String title) {
        tvCancel.setText(title);
        return this;
    }

    public CommonDialog setLeftClick(final View.OnClickListener listener) {
        onLeftClickListener = listener;
        // The wrapper calls the listener before dismissing. It is also stored in
        // cancelClickListener so onCreate reinstalls it on the first show().
        tvCancel.setOnClickListener(cancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    public CommonDialog setLeftClickListener(View.OnClickListener listener) {
        // The listener is installed without the automatic dismiss, so it must close the dialog
        // itself if that is wanted.
        tvCancel.setOnClickListener(cancelClickListener = listener);
        return this;
    }

    /**
     * Besides hiding or showing the cancel button and its divider, this relabels confirm with
     * common_well, whatever visibility is passed.
     */
    public CommonDialog setLeftVisibility(int visibility) {
        tvCancel.setVisibility(visibility);
        tvConfirm.setText(StringUtils.getString(R.string.common_well));
        line.setVisibility(visibility);
        return this;
    }

    public CommonDialog setConfirm(final View.OnClickListener listener) {
        // A running countdown is stopped so it no longer rewrites the cancel button. If it had not
        // finished, cancel stays disabled and keeps its countdown text.
        if (countDownTimer != null) countDownTimer.cancel();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    public CommonDialog setCancel(View.OnClickListener listener) {
        if (countDownTimer != null) countDownTimer.cancel();
        tvCancel.setOnClickListener(cancelClickListener = listener);
        return this;
    }

    public CommonDialog setRightTextColor(int color) {
        tvConfirm.setTextColor(color);
        return this;
    }

    public CommonDialog setLeftTextColor(int color) {
        tvCancel.setTextColor(color);
        return this;
    }

    /**
     * 配置输入框
     */
    public void setEtInputVisibility(int visibility, String defaultInput) {
        // The input replaces the message. VISIBLE hides tvContent, fills in defaultInput and moves
        // the cursor to the end. Any other value restores the message and sets the input to GONE,
        // even when INVISIBLE is passed.
        if (visibility == View.VISIBLE) {
            tvContent.setVisibility(View.GONE);
            etInput.setVisibility(View.VISIBLE);
            etInput.setText(defaultInput);
            etInput.setSelection(etInput.getText().toString().length());
        } else {
            tvContent.setVisibility(View.VISIBLE);
            etInput.setVisibility(View.GONE);
        }
    }

    /**
     * 监听输入框的改变
     */
    public void setEtInputTextWatcher(TextWatcher watcher) {
        // Null is ignored. Each call adds another watcher, but only the last one is remembered for
        // removal in dismiss.
        if (watcher != null) {
            this.watcher = watcher;
            etInput.addTextChangedListener(watcher);
        }
    }

    public EditText getEtInput() {
        return etInput;
    }


    public void startTimer() {
        tvCancel.setEnabled(false);
        tvCancel.setTextColor(Color.parseColor("#B8BFCD"));
        tvCancel.setText(StringUtils.getString(R.string.common_wo_yao_fang_qi_37_38_s));
        // Runs for three seconds with 100 ms ticks. The label shows whole seconds left by integer
        // division, so 2950 ms reads 2s and 950 ms reads 0s. onFinish restores the label and
        // colour and re-enables the button.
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
     * A cancelled CountDownTimer skips onFinish, so the cancel button stays disabled with its
     * countdown text.
     */
    public void canselTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
