package com.calvovo.lib_qccommon.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;

/**
 * Tells the user that the membership ends soon or has ended: the title, the member number, the
 * expiry text and detail, a button to renew and, once it has ended, one to go back to the free
 * look. Views are bound in the constructor, so the setters (chainable) work right after show().
 */
public class VipExpireDialog extends Dialog {

    public interface OnVipExpireBtnClickListener {
        /** Go back to the free version (the reminder stops, the skins return to the default). */
        void onReverseClick();

        void onBtnBuyClick();
    }

    private final TextView tvTitle;
    private final TextView tvVipText;
    private final TextView tvVipTime;
    private final TextView tvDetail;
    private final View llBottom;
    private OnVipExpireBtnClickListener onVipExpireBtnClickListener;

    public VipExpireDialog(Context context) {
        super(context, R.style.loadDialog);
        setContentView(R.layout.dialog_vip_expire);
        tvTitle = findViewById(R.id.tv_vip_title);
        tvVipText = findViewById(R.id.tv_vip_text);
        tvVipTime = findViewById(R.id.tv_vip_time);
        tvDetail = findViewById(R.id.tv_vip_detail);
        llBottom = findViewById(R.id.ll_vip_bottom);
        findViewById(R.id.tv_vip_buy).setOnClickListener(v -> {
            dismiss();
            if (onVipExpireBtnClickListener != null) {
                onVipExpireBtnClickListener.onBtnBuyClick();
            }
        });
        findViewById(R.id.tv_vip_reverse).setOnClickListener(v -> {
            if (onVipExpireBtnClickListener != null) {
                onVipExpireBtnClickListener.onReverseClick();
            }
        });
        findViewById(R.id.tv_vip_close).setOnClickListener(v -> dismiss());
    }

    public void setOnVipExpireBtnClickListener(OnVipExpireBtnClickListener listener) {
        this.onVipExpireBtnClickListener = listener;
    }

    public VipExpireDialog setVipTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public VipExpireDialog setVipText(String text) {
        tvVipText.setText(text);
        return this;
    }

    public VipExpireDialog setVipTextVisible(boolean visible) {
        tvVipText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public VipExpireDialog setVipTimeText(String text) {
        tvVipTime.setText(text);
        return this;
    }

    public VipExpireDialog setVipDetail(String detail) {
        tvDetail.setText(detail);
        return this;
    }

    /**
     * Visible: the membership ends soon, the user may just close the notice. Hidden: it has
     * ended; instead of closing, the user renews or goes back to the free version.
     */
    public VipExpireDialog setBootomVisible(boolean visible) {
        llBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_vip_reverse).setVisibility(visible ? View.GONE : View.VISIBLE);
        setCancelable(visible);
        return this;
    }
}
