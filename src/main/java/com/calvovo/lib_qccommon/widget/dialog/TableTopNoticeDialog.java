/*
 * Two-button notice dialog whose views are inflated and wired in the constructor, so its chainable
 * setters work before show. By default, confirm dismisses and opens LoadUrlActivity on the desktop
 * how-to-add URL from Constant.systemConfig. Cancel dismisses. A tappable text acts as a checkbox.
 * When the dialog is dismissed with the box ticked, dismiss stores false through
 * UserInfoPref.putShowTableDialog. The setLeftClick and setConfirm wrappers run the caller's
 * listener and then dismiss, so the checkbox choice is saved on those paths too.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.StringUtils;

public class TableTopNoticeDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvNotice;
    private View line;
    private ViewGroup parentView;
    private Context context;
    public TableTopNoticeDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context=context;
        setContentView(R.layout.dialog_table_top_notice);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvNotice = (TextView) findViewById(R.id.tv_checkbox);
        line=findViewById(R.id.line);
        // Default confirm action, which setConfirm replaces: dismiss, then open the URL page with
        // a title string and WHITE_STYPE set to true.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(TableTopNoticeDialog.this.context, LoadUrlActivity.class);
                intent.putExtra("url", Constant.systemConfig.getDesktop().getHowAdd());
                intent.putExtra("title", StringUtils.getString(R.string.common_how_to_add_to_the));
                intent.putExtra("WHITE_STYPE",true);
                TableTopNoticeDialog.this.context.startActivity(intent);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Flips the selected state on each tap and swaps the left icon to match. dismiss later
        // reads this state.
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvNotice.setSelected(!tvNotice.isSelected());
                if(tvNotice.isSelected()){
                    tvNotice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_ring_38px_sel, 0, 0, 0);
                }else {
                    tvNotice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_ring_38px_def, 0, 0, 0);
                }
            }
        });
    }


    private View.OnClickListener onLeftClickListener;
    /**
     * On first show, this replaces whatever cancel listener was set earlier. If setLeftClick
     * stored a listener, that listener is reinstalled and still runs before the automatic
     * dismiss. Otherwise cancel becomes a plain dismiss, which also overrides
     * setLeftClickListener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(onLeftClickListener != null){
            setLeftClick(onLeftClickListener);
        }else {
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
        super.dismiss();
        // An unticked box leaves the stored preference untouched. Only a ticked box writes false.
        if(tvNotice.isSelected()){
            UserInfoPref.getInstance().putShowTableDialog(false);
        }
    }

    public TableTopNoticeDialog setTitle(String title){
        tvTitle.setText(title);
        return this;
    }
    public TableTopNoticeDialog setTitleTextSize(int type,float size){
        tvTitle.setTextSize(type,size);
        return this;
    }
    /**
     * Casts to LinearLayout.LayoutParams, so the parent of tvContent must be a LinearLayout. Sets
     * a 20dp top margin, converted to pixels for the device density.
     */
    public TableTopNoticeDialog setContentMagin(){
        LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) tvContent.getLayoutParams();
        lp.topMargin= DpPxConvertUtil.dip2px(context,20f);
        tvContent.setLayoutParams(lp);
        return this;
    }
    /**
     * Null or empty text hides the content view, and any other text shows it.
     */
    public TableTopNoticeDialog setContent(String content){
        if(TextUtils.isEmpty(content)){
            tvContent.setVisibility(View.GONE);
        }else{
            tvContent.setVisibility(View.VISIBLE);
        }
        tvContent.setText(content);
        return this;
    }
    /**
     * Leaves visibility as it is, so content hidden by an earlier empty setContent stays hidden.
     */
    public TableTopNoticeDialog setHtmlContent(String content){
        tvContent.setText(Html.fromHtml(content));
        return this;
    }
    public TableTopNoticeDialog setContentAlpha(float alpha){
        tvContent.setAlpha(alpha);
        return this;
    }
    public TableTopNoticeDialog setTitleVisbility(int visbility){
        tvTitle.setVisibility(visbility);
        return this;
    }
    public TableTopNoticeDialog settvContentVisbility(int visbility){
        tvContent.setVisibility(visbility);
        return this;
    }
    public TableTopNoticeDialog setRightTitle(String title){
        tvConfirm.setText(title);
        return this;
    }
    /**
     * Uses the TextView default unit, scaled pixels, unlike setTitleTextSize, which takes an
     * explicit unit.
     */
    public TableTopNoticeDialog setContentTextSize(float size){
        tvContent.setTextSize(size);
        return this;
    }
    public TableTopNoticeDialog setLeftTitle(String title){
        tvCancel.setText(title);
        return this;
    }
    /**
     * Stores the listener so that onCreate can reinstall this wrapper on first show. The caller's
     * listener runs first, then dismiss.
     */
    public TableTopNoticeDialog setLeftClick(final View.OnClickListener onClickListener){
        onLeftClickListener = onClickListener;
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
                dismiss();
            }
        });
        return this;
    }
    public TableTopNoticeDialog setLeftClickListener(final View.OnClickListener onClickListener){
        tvCancel.setOnClickListener(onClickListener);
        return this;
    }
    /**
     * Besides hiding or showing the cancel button and the divider, this relabels confirm with
     * common_well whatever value is passed, overwriting any earlier setRightTitle.
     */
    public TableTopNoticeDialog setLeftVisibility(int visitable){
        tvCancel.setVisibility(visitable);
        tvConfirm.setText(StringUtils.getString(R.string.common_well));
        line.setVisibility(visitable);
        return this;
    }
    /**
     * Replaces the default URL-opening action. The caller's listener runs, then dismiss, which
     * still saves the checkbox choice.
     */
    public TableTopNoticeDialog setConfirm(final View.OnClickListener onClickListener){
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    /**
     * Unlike the other setters, these two return void, so they cannot be chained.
     */
    public void setRightTextColor(int color){
        tvConfirm.setTextColor(color);
    }
    public void setLeftTextColor(int color){
        tvCancel.setTextColor(color);
    }
}
