/*
 * Builds a dialog body with a title, a content text and an edit box, taken from an inflated
 * layout, for a dialog driven by a DialogLitPgDelegate. The view references are looked up in
 * resetView, and every setter and getEditContent works on those references, so they can be used
 * only after resetView has run. Content can be set as plain text or as HTML, where each img tag's
 * source is read as a drawable resource id by imageGetter and drawn as an icon the height of one
 * content line.
 */
package com.calvovo.ui.dialog.notice.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.ui.dialog.base.delegate.DialogLitPgDelegate;
import com.calvovo.ui.dialog.base.holder.DefaultLitPgViewHolder;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;

public class LitPgNoticeEditHolder extends DefaultLitPgViewHolder<DialogLitPgDelegate, IDialogBaseBean<String>> {

    private TextView tvTitle;
    private TextView tvContent;
    private EditText ed_content;

    public LitPgNoticeEditHolder(Context context) {
        super(context);
    }

    public LitPgNoticeEditHolder(Context context, DialogLitPgDelegate mDelegate) {
        super(context, mDelegate);
    }

    @Override
    protected View initView() {
        // Inflates with no parent, so the root layout's own layout parameters are not applied
        // here.
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_lit_pg_notice_edit_content, null);
    }

    @Override
    protected void resetView() {
        // Fills the three view fields; until this runs they are null and every setter below would
        // fail.
        tvTitle = mRoot.findViewById(R.id.tv_title);
        tvContent = mRoot.findViewById(R.id.tv_content);
        ed_content = mRoot.findViewById(R.id.ed_content);
    }

    @Override
    protected void initData() {

    }

    /**
     * Turns an HTML img source into a drawable: the source string must be a decimal resource id,
     * otherwise Integer.parseInt throws NumberFormatException.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String name) {
            int id = Integer.parseInt(name);
            Bitmap img = BitmapFactory.decodeResource(mContext.getResources(), id);
            Drawable d = new Drawable() {
                @Override
                public void draw(Canvas canvas) {
                    // Draws the bitmap at its natural size from the top-left corner, whatever the
                    // bounds set below.
                    canvas.drawBitmap(img, 0, 0, null);
                }

                @Override
                public void setAlpha(int alpha) {

                }

                @Override
                public void setColorFilter(ColorFilter colorFilter) {

                }

                @Override
                public int getOpacity() {
                    return PixelFormat.TRANSLUCENT;
                }

            };
            // Bounds are a square one content line high, so the text lays the image out in a
            // line-height slot; tvContent must already be bound when HTML is parsed.
            d.setBounds(0, 0, tvContent.getLineHeight(), tvContent.getLineHeight());
            return d;
        }
    };

    @Override
    public void updateView() {

    }

    public void setTitleText(String titleText) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(titleText);
    }

    public void setContentText(String contentText) {
        tvContent.setVisibility(View.VISIBLE);
        // Parses HTML with imageGetter for images and no tag handler, and shows the content view
        // even if it was hidden.
        tvContent.setText(Html.fromHtml(contentText, imageGetter, null));
    }

    /**
     * Shows the string as it is, with no HTML parsing, so tags and img sources appear literally.
     */
    public void setContentStr(String contentText) {
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(contentText);
    }

    public String getEditContent() {
        return ed_content.getText().toString();
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it to the content text only.
     */
    public void setContentTextVisible(int visible) {
        tvContent.setVisibility(visible);
    }

    public void setTitleTextColor(int textColor) {
        tvTitle.setTextColor(textColor);
    }

    public void setContentTextColor(int textColor) {
        tvContent.setTextColor(textColor);
    }


    public void setTitleTextSize(float textSize) {
        tvTitle.setTextSize(textSize);
    }


    public void setContentTextSize(float textSize) {
        tvContent.setTextSize(textSize);
    }

    public void setContentGravity(int gravity) {
        tvContent.setGravity(gravity);
    }

    /**
     * Replaces any input filters already on the edit box with a single length limit of len
     * characters.
     */
    public void setEditLimit(int len) {
        ed_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)});
    }

    /**
     * Yields null; callers read the typed text through getEditContent instead.
     */
    @Override
    public IDialogBaseBean<String> getCurResult() {
        return null;
    }

}
