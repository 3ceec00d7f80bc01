/*
 * Popup opened from the title bar's right button. It shows one text line, built by formatting a
 * localized template with the app's name, at a fixed 227 dp width and content height.
 */
package com.calvovo.module_user.ui.remembership;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_user.R;

public class VipSnPopupWindow extends PopupWindow {
    private TextView textView;

    public VipSnPopupWindow(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_vip_sn, null);
        setContentView(contentView);
        textView = contentView.findViewById(R.id.tv_sign);
        String sn = context.getString(R.string.app_name);
        textView.setText(String.format(BaseApplication.getStr(R.string.user_vip_sequence_code_func), sn));

        // A background drawable together with focusable and outside-touchable lets taps outside
        // the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);

        setWidth(DpPxConvertUtil.dip2px(context, 227f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
