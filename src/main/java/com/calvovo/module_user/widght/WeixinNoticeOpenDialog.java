/*
 * Shows a two-button notice dialog with a title, a plain text line and an HTML-formatted line. Its
 * views are looked up in onCreate, which Dialog runs on the first show(), so the chainable setters
 * need show() to have been called first. The left button dismisses by default until a listener
 * replaces that.
 */
package com.calvovo.module_user.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.module_user.R;

public class WeixinNoticeOpenDialog extends Dialog {

    /**
     * Used to resolve string resource ids in setWeixinContent.
     */
    private Context context;
    private TextView tvTitle;
    private TextView tvWeixin;
    private TextView tvGongzhonghao;
    private TextView tvCancel, tvConfirm;
    private LinearLayout llBottom;
    private View line;

    public WeixinNoticeOpenDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weixin_open_dialog);
        tvTitle = findViewById(R.id.tv_title);
        tvWeixin = findViewById(R.id.tv_weixin);
        tvGongzhonghao = findViewById(R.id.tv_gongzhonghao);
        llBottom = findViewById(R.id.ll_bottom);
        tvCancel = findViewById(R.id.tv_cancel);
        line = findViewById(R.id.line);
        tvConfirm = findViewById(R.id.tv_confirm);
        // Default left-button action; setLeftClickListener or setCancel replaces it.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 dismiss();
            }
        });
    }

    public WeixinNoticeOpenDialog setTitleGrivaty(int tiitleGrivaty) {
        tvTitle.setGravity(tiitleGrivaty);
        return this;
    }


    public WeixinNoticeOpenDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public WeixinNoticeOpenDialog setTitleTextSize(int Uint, float size) {
        tvTitle.setTextSize(Uint, size);
        return this;
    }

    /**
     * Takes a string resource id, not a number to display.
     */
    public WeixinNoticeOpenDialog setWeixinContent(int content) {
        tvWeixin.setText(context.getResources().getString(content));
        return this;
    }

    public WeixinNoticeOpenDialog setWeixinContent(String content) {
        tvWeixin.setText(content);
        return this;
    }

    public WeixinNoticeOpenDialog setWeixinContentColor(int color) {
        tvWeixin.setTextColor(color);
        return this;
    }

    public WeixinNoticeOpenDialog setWeixinFoucesContent(String content) {
        // Parses the text as HTML, so tags in it become styling rather than literal characters.
        tvGongzhonghao.setText(Html.fromHtml(content));
        return this;
    }

    public WeixinNoticeOpenDialog setWeixinFoucesContentColor(int color) {
        tvGongzhonghao.setTextColor(color);
        return this;
    }

    public WeixinNoticeOpenDialog setRightTitle(String content) {
        tvConfirm.setText(content);
        return this;
    }

    public WeixinNoticeOpenDialog setLeftTitle(String content) {
        tvCancel.setText(content);
        return this;
    }

    /**
     * Replaces the default dismiss action, so the given listener must dismiss the dialog itself if
     * that is wanted.
     */
    public WeixinNoticeOpenDialog setLeftClickListener(View.OnClickListener onClickListener) {
        tvCancel.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Besides the left button's visibility, this sets the right button text to a fixed string and
     * gives the divider the same visibility.
     */
    public WeixinNoticeOpenDialog setLeftVisibility(int visibility) {
        tvCancel.setVisibility(visibility);
        tvConfirm.setText(R.string.user_fine);
        line.setVisibility(visibility);
        return this;
    }


    public WeixinNoticeOpenDialog setConfirm(View.OnClickListener onClick) {
        tvConfirm.setOnClickListener(onClick);
        return this;
    }

    /**
     * Does the same as setLeftClickListener.
     */
    public WeixinNoticeOpenDialog setCancel(View.OnClickListener onClick) {
        tvCancel.setOnClickListener(onClick);
        return this;
    }

    public WeixinNoticeOpenDialog setRightTextColor(int color) {
        tvConfirm.setTextColor(color);
        return this;
    }


    /**
     * Returns nothing, so it can only end a chain of setters.
     */
    public void setLeftTextColor(int color) {
        tvCancel.setTextColor(color);
    }
}
