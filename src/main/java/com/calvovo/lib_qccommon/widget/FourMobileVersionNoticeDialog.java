/*
 * A notice dialog built from one fixed layout with a title, a body text, close, help and setting
 * views and a bottom bar. The constructor inflates the layout and binds every view, so each setter
 * can be chained straight after construction and before show(). Each setter changes one bound view
 * and returns the dialog itself. Only the close view dismisses the dialog by itself, while the
 * help and setting actions are whatever listeners the caller supplies. The margin setters cast
 * layout params to LinearLayout.LayoutParams, so they need the title and content views to sit
 * directly in a LinearLayout.
 */
package com.calvovo.lib_qccommon.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.utils.DpPxConvertUtil;

public class FourMobileVersionNoticeDialog extends Dialog {


    /**
     * Kept to turn dp values into pixels and to resolve string resource ids.
     */
    private Context context;
    private TextView tvTitle,tvContent,tvClose,tvHelp,tvSetting;

    private LinearLayout llBottom;
    /**
     * Calling setContentView here, rather than in onCreate, is what lets findViewById return the
     * views at once, so the setters work before show().
     */
    public FourMobileVersionNoticeDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
        setContentView(R.layout.dialog_four_mobile_notice);
        tvTitle  = findViewById(R.id.tv_title);
        tvContent  = findViewById(R.id.tv_content);
        tvClose= findViewById(R.id.tv_close);
        tvHelp = findViewById(R.id.tv_help);
        tvSetting = findViewById(R.id.tv_setting);
        llBottom = findViewById(R.id.ll_bottom);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Takes a Gravity constant, for example Gravity.CENTER, and applies it to the title text only.
     */
    public FourMobileVersionNoticeDialog setTitleGrivaty(int gravity){
        tvTitle.setGravity(gravity);
        return this;
    }

    public FourMobileVersionNoticeDialog setTitle(String title){
        tvTitle.setText(title);
        return this;
    }



    /**
     * The unit is a TypedValue unit such as COMPLEX_UNIT_SP, so the same number can mean sp, dp or
     * px.
     */
    public FourMobileVersionNoticeDialog setTitleTextSize(int unit, float size){
        tvTitle.setTextSize(unit,size);
        return this;
    }

    /**
     * Sets the content's top margin to 20dp, converted to pixels with the stored context's
     * density. It keeps the other margins as they are.
     */
    public FourMobileVersionNoticeDialog setContentMagin( ){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tvContent.getLayoutParams();
        layoutParams.topMargin = DpPxConvertUtil.dip2px(context,20);
        tvContent.setLayoutParams(layoutParams);

        return this;
    }
    /**
     * Gives the title a 29dp top margin and a 12dp bottom margin, converted for the current
     * density.
     */
    public FourMobileVersionNoticeDialog setTitleMagin(){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tvTitle.getLayoutParams();
        layoutParams.bottomMargin = DpPxConvertUtil.dip2px(context,12);
        layoutParams.topMargin = DpPxConvertUtil.dip2px(context,29);
        tvTitle.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * A null or empty string hides the content view, so no blank gap is left, and any other text
     * shows it again.
     */
    public FourMobileVersionNoticeDialog setContent(String content){
        if (TextUtils.isEmpty(content)){
            tvContent.setVisibility(View.GONE);
        }else {
            tvContent.setVisibility(View.VISIBLE);
        }
        tvContent.setText(content);
        return this;
    }


    /**
     * Takes a string resource id. Unlike the String overload it does not change visibility, so
     * content hidden by an earlier empty string stays hidden.
     */
    public FourMobileVersionNoticeDialog setContent(int content){
        tvContent.setText(context.getResources().getString(content));
        return this;
    }

    public FourMobileVersionNoticeDialog setTitleVisbility(int visibility){
        tvTitle.setVisibility(visibility);
        return this;
    }
    public FourMobileVersionNoticeDialog settvContentVisbility(int visibility){
        tvContent.setVisibility(visibility);
        return this;
    }





    public FourMobileVersionNoticeDialog setRightTitle(String title){
        tvHelp.setText(title);
        return this;
    }

    /**
     * The single-argument TextView.setTextSize treats the value as sp.
     */
    public FourMobileVersionNoticeDialog setContentTextSize(float size){
        tvContent.setTextSize(size);
        return this;
    }

    /**
     * When the bottom bar is set to GONE, the content gets a 12dp bottom margin so the text does
     * not touch the dialog edge. Other values leave that margin as it was.
     */
    public FourMobileVersionNoticeDialog setBottomVisible(int visible){
        llBottom.setVisibility(visible);
        if (visible == View.GONE){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tvContent.getLayoutParams();
            layoutParams.bottomMargin =  DpPxConvertUtil.dip2px(context,12);
            tvContent.setLayoutParams(layoutParams);

        }
        return this;
    }

    /**
     * Neither this listener nor the setting listener dismisses the dialog, so a caller that wants
     * it closed must call dismiss() itself.
     */
    public FourMobileVersionNoticeDialog setHelpLick(View.OnClickListener listener){
        tvHelp.setOnClickListener(listener);
        return this;
    }
    public FourMobileVersionNoticeDialog setSettingClick(View.OnClickListener listener){
        tvSetting.setOnClickListener(listener);
        return this;
    }
}
