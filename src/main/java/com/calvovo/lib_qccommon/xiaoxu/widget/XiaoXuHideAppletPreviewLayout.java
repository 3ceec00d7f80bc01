/*
 * Preview card asking whether to hide. initData resets it to the confirm title, with the hide and
 * continue options shown and the VIP option hidden. Choosing hide or continue swaps the title,
 * removes both choices and notifies the OnButtonClickListener. After continue, the VIP option
 * shows only to non-VIP users.
 */
package com.calvovo.lib_qccommon.xiaoxu.widget;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;

@Route(path = "/util/ai_hide")
public class XiaoXuHideAppletPreviewLayout extends BaseAppletPreviewLayout {

    private TextView tvHide;
    private TextView tvContinue;
    private TextView tvOpenVIP;

    private OnButtonClickListener listener;

    @Override
    protected int getContentLayout() {
        return R.layout.layout_xiaoxu_hide_preview;
    }

    @Override
    protected void setUpView(View child) {
        // This works because init assigns bottomRl before it calls setUpView.
        hideBottom();

        tvHide = child.findViewById(R.id.tv_hide);
        tvContinue = child.findViewById(R.id.tv_continue);
        tvOpenVIP = child.findViewById(R.id.tv_openvip);

        tvHide.setOnClickListener(v -> {
            titleTv.setText(R.string.common_xiaoxu_hide_tips);
            tvContinue.setVisibility(View.GONE);
            tvHide.setVisibility(View.GONE);
            // The listener is optional; the title and visibility changes happen whether or not one
            // is set.
            if (listener != null) {
                listener.clickHide();
            }
        });

        tvContinue.setOnClickListener(v -> {
            titleTv.setText(R.string.common_xiaoxu_continue_tips);
            tvContinue.setVisibility(View.GONE);
            tvHide.setVisibility(View.GONE);
            // VIP status is read at click time, so a user who is already VIP when continuing never
            // sees the buy option.
            tvOpenVIP.setVisibility(UserInfoPref.getInstance().isVip() ? View.GONE : View.VISIBLE);
            if (listener != null) {
                listener.clickContinue();
            }
        });

        tvOpenVIP.setOnClickListener(v -> {
            if (listener != null) {
                listener.clickBuyVIP();
            }
        });
    }

    @Override
    public void initData(Object preData, BaseDecodeResult.DecodeAppletBean decodeAppletBean) {

        // Resets all three options, so reusing the card after a choice brings back the initial
        // prompt.
        titleTv.setText(R.string.common_xiaoxu_hide_confirm);
        tvContinue.setVisibility(View.VISIBLE);
        tvHide.setVisibility(View.VISIBLE);
        tvOpenVIP.setVisibility(View.GONE);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void clickHide();

        void clickContinue();

        void clickBuyVIP();
    }
}
