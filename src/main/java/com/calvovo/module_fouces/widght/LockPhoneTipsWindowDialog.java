/*
 * Builds a centered popup: a dimmed full-screen backdrop holding a 280dp card with a title,
 * content text and a two-button bottom bar. Chainable setters return the dialog so it can be set
 * up builder-style. The setters dereference view fields assigned in initView, so they only work
 * after that has run. Both buttons start out just dismissing via bindAllListeners, and the click
 * setters replace those handlers.
 */
package com.calvovo.module_fouces.widght;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.widget.WindowPopBase;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_fouces.R;

public class LockPhoneTipsWindowDialog extends WindowPopBase {
    private ViewGroup parentView;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvContinue;
    private TextView tvStop;
    private LinearLayout llBottom;
    private View line;

    @Override
    public void initView() {
        mLayoutParams.gravity = Gravity.CENTER;
        FrameLayout frameLayout = new FrameLayout(mContext);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_focus_lock_phone_count, null);
        frameLayout.setBackgroundColor(mContext.getResources().getColor(R.color.half_transplant_gray));
        // MATCH_PARENT is overridden just below by a fixed 280dp width.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = DpPxConvertUtil.dip2px(mContext, 280);
        frameLayout.addView(inflate, layoutParams);
        mView = frameLayout;
        tvTitle = inflate.findViewById(R.id.tv_title);
        tvContent = inflate.findViewById(R.id.tv_content);
        tvContinue = inflate.findViewById(R.id.tv_continue);
        tvStop = inflate.findViewById(R.id.tv_stop);
        llBottom = inflate.findViewById(R.id.ll_bottom);
        line = inflate.findViewById(R.id.line);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Setting even a null listener makes the card clickable, so taps on it are consumed and
        // never reach the backdrop's dismiss handler.
        inflate.setOnClickListener(null);
    }

    @Override
    public void bindAllListeners() {
        // Default handlers only close the dialog; setLeftClick, setLeftClickListener, setCancel
        // and setConfirm overwrite them.
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Only hides the right button and divider; passing true leaves both in their current state.
     */
    public LockPhoneTipsWindowDialog setRightTextVisible(boolean visrible) {
        if (!visrible) {
            tvStop.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        return this;
    }

    public LockPhoneTipsWindowDialog(Context context) {
        super(context);
    }

    public LockPhoneTipsWindowDialog setTitle(String titl) {
        this.tvTitle.setText(titl);
        return this;
    }

    public LockPhoneTipsWindowDialog setTitle(SpannableString titl) {
        this.tvTitle.setText(titl);
        return this;
    }

    public LockPhoneTipsWindowDialog setTitleHtml(String titl) {
        this.tvTitle.setText(Html.fromHtml(titl));
        return this;
    }

    public LockPhoneTipsWindowDialog setTitleTextSize(int unit, float textSize) {
        this.tvTitle.setTextSize(unit, textSize);
        return this;
    }

    /**
     * Sets a 20dp top margin; the cast requires the content view's parent to be a LinearLayout.
     */
    public LockPhoneTipsWindowDialog setContentMagin() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
        layoutParams.topMargin = DpPxConvertUtil.dip2px(mContext, 20);
        tvContent.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Sets the title's margins to 29dp above and 12dp below.
     */
    public LockPhoneTipsWindowDialog setTitleMagin() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.bottomMargin = DpPxConvertUtil.dip2px(mContext, 12);
        layoutParams.topMargin = DpPxConvertUtil.dip2px(mContext, 29);

        tvTitle.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Null or empty text hides the content view; any other text shows it.
     */
    public LockPhoneTipsWindowDialog setContent(String titl) {
        if (TextUtils.isEmpty(titl)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }
        this.tvContent.setText(titl);
        return this;
    }

    public LockPhoneTipsWindowDialog setContent(SpannableString titl) {
        if (TextUtils.isEmpty(titl)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }
        this.tvContent.setText(titl);
        return this;
    }

    /**
     * Unlike the String overloads, this does not change visibility, so content hidden earlier
     * stays hidden.
     */
    public LockPhoneTipsWindowDialog setContent(int id) {
        this.tvContent.setText(mContext.getResources().getString(id));
        return this;
    }

    public LockPhoneTipsWindowDialog setHtmlContent(String content) {
        this.tvContent.setText(Html.fromHtml(content));
        return this;
    }

    public LockPhoneTipsWindowDialog setContentAlpha(float alpha) {
        this.tvContent.setAlpha(alpha);
        return this;
    }

    public LockPhoneTipsWindowDialog setTitleVisbility(int visibility) {
        this.tvTitle.setVisibility(visibility);
        return this;
    }

    public LockPhoneTipsWindowDialog settvContentVisbility(int visibility) {
        this.tvContent.setVisibility(visibility);
        return this;
    }

    public LockPhoneTipsWindowDialog setRightTitle(String right_title) {
        this.tvStop.setText(right_title);
        return this;
    }

    public LockPhoneTipsWindowDialog setContentTextSize(float textSize) {
        this.tvContent.setTextSize(textSize);
        return this;
    }

    /**
     * With GONE, the content also gets a 12dp bottom margin in place of the bar; other values do
     * not reset that margin.
     */
    public LockPhoneTipsWindowDialog setBottomVisible(int gone) {
        llBottom.setVisibility(gone);
        if (gone == View.GONE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            layoutParams.bottomMargin = DpPxConvertUtil.dip2px(mContext, 12);
            tvContent.setLayoutParams(layoutParams);
        }
        return this;
    }

    public LockPhoneTipsWindowDialog setTitleGrivaty(int grivaty) {
        this.tvTitle.setGravity(grivaty);
        return this;
    }

    public LockPhoneTipsWindowDialog setLeftTitle(String left_title) {
        this.tvContinue.setText(left_title);
        return this;
    }

    private View.OnClickListener onLeftClickListener;

    /**
     * The wrapper runs the caller's listener and then dismisses; setLeftClickListener and
     * setCancel install the listener as given, so the dialog stays open unless the listener
     * dismisses it.
     */
    public LockPhoneTipsWindowDialog setLeftClick(View.OnClickListener listener) {
        this.onLeftClickListener = listener;
        this.tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    public LockPhoneTipsWindowDialog setLeftClickListener(View.OnClickListener listener) {
        this.tvContinue.setOnClickListener(listener);
        return this;
    }

    /**
     * Whatever visibility is passed, the right button's text is reset to the focus_ok string, and
     * the divider follows the left button's visibility.
     */
    public LockPhoneTipsWindowDialog setLeftVisibility(int visibility) {
        this.tvContinue.setVisibility(visibility);
        this.tvStop.setText(R.string.focus_ok);
        line.setVisibility(visibility);
        return this;
    }

    /**
     * Runs the caller's listener before dismissing, replacing the default right-button handler.
     */
    public LockPhoneTipsWindowDialog setConfirm(View.OnClickListener listener) {
        tvStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    public LockPhoneTipsWindowDialog setCancel(View.OnClickListener cancel) {
        this.tvContinue.setOnClickListener(cancel);
        return this;
    }

    /**
     * setTextColor takes a packed color value, so pass a resolved color rather than a resource id.
     */
    public LockPhoneTipsWindowDialog setRightTextColor(int colorId) {
        this.tvStop.setTextColor(colorId);
        return this;
    }
    /**
     * Returns void, so it must be the last call in a chain.
     */
    public void setLeftTextColor(int colorId) {
        this.tvContinue.setTextColor(colorId);
    }
}
