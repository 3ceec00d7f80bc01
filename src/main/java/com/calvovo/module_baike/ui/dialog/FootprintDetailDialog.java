/*
 * A centered dialog, 320dp wide, that shows a title and a date, plus a detail text and a remote
 * image when a caller supplies them. The views are looked up in onCreate, which Dialog runs during
 * the first show(). Until then every setter does nothing, so callers should fill the dialog after
 * show(). setDetail and setImageUrl make their views visible, and show() hides them again when the
 * views already exist. From the second display on, only the parts set after that show() stay
 * visible.
 */
package com.calvovo.module_baike.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;

public class FootprintDetailDialog extends Dialog {
    private TextView mQcTvTitle;
    private TextView mQcTvDate;
    private ImageView mQcImg;
    private TextView mQcTvDetail;

    public FootprintDetailDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or Android throws when the
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置内容区域
        setContentView(com.calvovo.module_baike.R.layout.dialog_footprint_detail);
        Window window = getWindow();
        if (window != null) {
            // The window background is made transparent so that only the layout's own background
            // shows around the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // The width is a fixed 320dp, converted to pixels for this context; the height follows
            // the content.
            params.width = DpPxConvertUtil.dip2px(getContext(), 320);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        mQcTvTitle = findViewById(com.calvovo.module_baike.R.id.qc_tv_title);
        mQcTvDate = findViewById(com.calvovo.module_baike.R.id.qc_tv_date);
        mQcImg = findViewById(com.calvovo.module_baike.R.id.qc_img);
        mQcTvDetail = findViewById(com.calvovo.module_baike.R.id.qc_tv_detail);
    }

    /**
     * This overloads Dialog.setTitle with a String and writes into the layout's own title view,
     * because the window title is turned off in onCreate.
     */
    public void setTitle(String title) {
        if (mQcTvTitle != null) {
            mQcTvTitle.setText(title);
        }
    }

    public void setDate(String date) {
        if (mQcTvDate != null) {
            mQcTvDate.setText(date);
        }
    }

    public void setDetail(String detail) {
        if (mQcTvDetail != null) {
            mQcTvDetail.setVisibility(View.VISIBLE);
            mQcTvDetail.setText(detail);
        }
    }

    public void setImageUrl(String url) {
        if (mQcImg != null) {
            mQcImg.setVisibility(View.VISIBLE);
            // The url is a relative path that is appended to the OSS base path from the system
            // config.
            GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + url, mQcImg);
        }
    }

    @Override
    public void show() {
        // The optional parts are hidden before each display, so a detail or image from an earlier
        // use does not carry over.
        if (mQcImg != null) {
            mQcImg.setVisibility(View.GONE);
        }
        if (mQcTvDetail != null) {
            mQcTvDetail.setVisibility(View.GONE);
        }
        super.show();
    }
}
