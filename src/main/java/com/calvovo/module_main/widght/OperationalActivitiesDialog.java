/*
 * Dialog that shows an image, a title and content, with a see button and a cancel button. Each
 * setter stores its value and applies it at once if the views already exist. onCreate binds the
 * views and applies whatever was stored, so the setters work both before and after the dialog is
 * shown.
 */
package com.calvovo.module_main.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_main.R;

public class OperationalActivitiesDialog extends Dialog {
    private View.OnClickListener onConfirmClickListener, onCancelClickListener;
    private String titleStr, contentStr, imageUrl;

    private ImageView imageIv;
    private TextView titleTv, contentTv, seeTv, cancelTv;

    public OperationalActivitiesDialog(Context mContext) {
        super(mContext, R.style.loadDialog);
        // Setting the layout here means onCreate only has to look up views in it.
        setContentView(R.layout.dialog_operational_activities);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageIv = findViewById(R.id.operational_activities_image_iv);
        titleTv = findViewById(R.id.operational_activities_title_tv);
        contentTv = findViewById(R.id.operational_activities_content_tv);
        seeTv = findViewById(R.id.operational_activities_see_tv);
        cancelTv = findViewById(R.id.operational_activities_cancel);
        // An empty title, content or URL leaves the layout's defaults in place; the image is
        // loaded through GlideImageUtil only when a URL is set.
        if (!TextUtils.isEmpty(titleStr)) titleTv.setText(titleStr);
        if (!TextUtils.isEmpty(contentStr)) contentTv.setText(contentStr);
        if (!TextUtils.isEmpty(imageUrl))
            GlideImageUtil.loadImageFromIntenet(imageUrl, imageIv);
        // Neither listener is wrapped to dismiss the dialog. A button with no stored listener gets
        // no click handler.
        if (null != onConfirmClickListener) seeTv.setOnClickListener(onConfirmClickListener);
        if (null != onCancelClickListener) cancelTv.setOnClickListener(onCancelClickListener);
    }

    /**
     * For String arguments this overload is chosen over Dialog.setTitle(CharSequence) and sets the
     * title text view. A null titleTv means onCreate has not run yet, so the value is only stored
     * for it.
     */
    public void setTitle(String title) {
        titleStr = title;
        if (!TextUtils.isEmpty(title) && null != titleTv) titleTv.setText(title);
    }

    public void setContent(String content) {
        contentStr = content;
        if (!TextUtils.isEmpty(content) && null != contentTv) contentTv.setText(content);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        if (!TextUtils.isEmpty(imageUrl) && null != imageIv)
            GlideImageUtil.loadImageFromIntenet(imageUrl, imageIv);
    }

    public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        if (null != onConfirmClickListener && null != seeTv)
            seeTv.setOnClickListener(onConfirmClickListener);
    }

    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
        if (null != onCancelClickListener && null != cancelTv)
            cancelTv.setOnClickListener(onCancelClickListener);
    }
}
