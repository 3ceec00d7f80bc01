/*
 * Adds a shared title bar to activities. After each setContentView it looks up the optional
 * title-bar views by ID, wires the back button to finish, pads for a translucent status bar and
 * posts a switch to a light status bar. Subclasses then call the theme methods to recolor the bar,
 * the status bar text and the icons for a light or dark background. Any view field may be null
 * when the current layout lacks that ID, which is why most methods check before use.
 */
package com.calvovo.library.base;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.library.R;
import com.calvovo.widget.base.util.QCStatusBarHelper;

/**
 * title基类，如果不需要标题栏的页面不要继承
 */
public abstract class BaseTitleActivity extends BasePermissionsActivity {

    /**
     * Each field is rebound on every setContentView call and points into the layout set last.
     */
    protected ImageView back, rightButton, rightRedButton,leftMenuIv,moreIv;
    protected TextView mTitle, rightText, leftText, rightTextOther;

    protected ViewGroup title;
    protected View titleParent;
    protected RelativeLayout titleBar, rlRight;
    protected View line;

    protected View footerView;
    private View rightLayout;
    private View rightDividerView;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super means the new layout is attached, so findViewById can see its views.
        bindTitlebar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindTitlebar();
    }


    private void bindTitlebar() {
        title = findViewById(R.id.base_titleBar);
        back = findViewById(R.id.back_button);

        mTitle = findViewById(R.id.title_text);
        rightText = findViewById(R.id.right_text);
        leftText = findViewById(R.id.left_text);
        rightTextOther = findViewById(R.id.right_text_other);
        rightButton = findViewById(R.id.right_button);
        rightRedButton = findViewById(R.id.right_button2);
        line = findViewById(R.id.line);
        titleBar = findViewById(R.id.title_bar);
        rlRight = findViewById(R.id.rl_right);
        titleParent = findViewById(R.id.title_parent);

        moreIv = findViewById(R.id.more_button);
        leftMenuIv = findViewById(R.id.menu_iv);
        rightLayout=findViewById(R.id.right_layout);
        rightDividerView=findViewById(R.id.right_divider_view);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    context.finish();
                }
            });
        }
        // enableTranslucent is inherited. When it and translucency are on, the status bar overlaps
        // the top of the window, so its height is added as top padding to the title bar, or to the
        // root of the content when there is no title bar. setPadding also resets left, right and
        // bottom padding to 0.
        if (QCStatusBarHelper.supportTranslucent() && enableTranslucent) {
            if (title != null) {
                title.setPadding(0, QCStatusBarHelper.getStatusbarHeight(this), 0, 0);
            } else {
                // 没有标题栏时给内容布局留出状态栏高度
                ViewGroup contentParent = ((ViewGroup) getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT));
                View contentLayout= contentParent.getChildAt(0);
                contentLayout.setPadding(0, QCStatusBarHelper.getStatusbarHeight(this), 0, 0);
            }
        }
        // Posted to mUiHandler, so the light status bar mode is applied after the current message
        // finishes, not during this call.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (BaseTitleActivity.this != null) {
                    QCStatusBarHelper.setStatusBarLightMode(BaseTitleActivity.this);
                }
            }
        });
        // The divider under the bar starts hidden; only setWhiteTheme shows it again.
        if (line != null) {
            line.setVisibility(View.GONE);
        }

    }

    protected void setWhiteTheme() {
        QCStatusBarHelper.setStatusBarLightMode(this);
        // Unlike the other theme methods, this one does not null-check title, mTitle or back, so
        // the layout must contain them.
        title.setBackgroundColor(getResources().getColor(android.R.color.white));
        mTitle.setTextColor(getResources().getColor(R.color.one_text_color));
        if (rightText != null) {
            rightText.setTextColor(getResources().getColor(R.color.one_text_color));
        }
        back.setImageResource(R.drawable.btn_back__black_selector);
        if (line != null) {
            line.setVisibility(View.VISIBLE);
        }
    }

    protected void setTitleBarWhiteTheme() {
        QCStatusBarHelper.setStatusBarLightMode(this);
        // The cast below requires the title_text view to be a SkinCompatTextView, so the color is
        // set from a resource ID through the skin support widget.
        if (mTitle != null) {
            ((SkinCompatTextView) mTitle).setTextColorResId(R.color.tint_common_text_color);
        }
        if (leftMenuIv != null) {
            leftMenuIv.setImageResource(R.drawable.common_btn_sidebar_black);
        }
        if (back != null) {
            back.setImageResource(R.drawable.common_icon_close_black);

        }
        if (moreIv != null) {
            moreIv.setImageResource(R.drawable.common_icon_more_black);

        }
        if (rightLayout != null) {
            rightLayout.setBackgroundResource(R.drawable.shape_lit_pg_main_titlebar_bg_white);
        }

        if (rightDividerView != null) {
            // Parsed as ARGB: alpha 0x3d is 61 of 255, about 24% black. The dark theme uses the
            // same alpha on white.
            rightDividerView.setBackgroundColor(Color.parseColor("#3d000000"));
        }
    }

    protected void setTitleBarBlackTheme() {
        // Mirror of the white theme for a dark bar: dark status bar mode, white icons and the
        // plain right background drawable.
        QCStatusBarHelper.setStatusBarDarkMode(this);
        if (mTitle != null) {
            ((SkinCompatTextView) mTitle).setTextColorResId(R.color.dark_common_text_color);
        }
        if (leftMenuIv != null) {
            leftMenuIv.setImageResource(R.drawable.common_btn_sidebar_white);
        }
        if (back != null) {
            back.setImageResource(R.drawable.common_icon_close_white);

        }
        if (moreIv != null) {
            moreIv.setImageResource(R.drawable.common_icon_more_white);

        }
        if (rightLayout != null) {
            rightLayout.setBackgroundResource(R.drawable.shape_lit_pg_main_titlebar_bg);
        }

        if (rightDividerView != null) {
            rightDividerView.setBackgroundColor(Color.parseColor("#3dffffff"));
        }
    }

    public void setupTitleTextColor(int colorId) {
        // The argument is used as a color value, not a color resource ID, so callers pass an ARGB
        // int.
        mTitle.setTextColor(colorId);
    }

    public void setupTitleTextColor(){
        mTitle.setTextColor(Color.parseColor("#29282B"));
    }


}
