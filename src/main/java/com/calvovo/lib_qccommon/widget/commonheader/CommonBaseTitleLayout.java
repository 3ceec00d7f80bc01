/*
 * Builds a title bar by inflating a fixed layout into this FrameLayout and exposing setters for
 * the title, the subtitle, colours and button images. Clicks on the left button and the two right
 * buttons all go to one OnTitleLayoutButtonClickListener. The left button takes one of two paths.
 * If morelist is empty, it reports a built setting entry directly. Otherwise it opens a reused
 * dropdown popup filled from morelist, which setUpBaseLyoutPopWindowType rebuilds for each
 * PopWindowType. Set the type before the user clicks, because the list's contents at click time
 * choose the path.
 */
package com.calvovo.lib_qccommon.widget.commonheader;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.MorePopWindowBean;
import com.calvovo.lib_qccommon.model.MorePopWindowBean.MoreButtonType;
import com.calvovo.lib_qccommon.widget.MorePopWindow;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonBaseTitleLayout extends FrameLayout {
    private LinearLayout titleBar;
    private TextView titleText;
    private TextView titleSubTitle;

    private ImageView rightButtonLeft;
    private ImageView leftButton;
    private ImageView rightButtonRight;
    private LinearLayout rightLayout;
    private View rightLineView;

    /**
     * root and titleBar are bound to the same view id, so getRoot and setUpBackGroundColor act on
     * the same view.
     */
    private View root;
    /**
     * Starts empty, so until a type with entries is set, a left-button click skips the popup and
     * reports a setting entry at position 0.
     */
    private List<MorePopWindowBean> morelist = new ArrayList<>();

    /**
     * Created on the first left-button click that has entries and reused after that; its item
     * listener is assigned again on every such click.
     */
    private MorePopWindow morePopWindow;

    private OnTitleLayoutButtonClickListener onTitleLayoutButtonClickListener;

    /**
     * Chooses which entries setUpBaseLyoutPopWindowType puts into morelist; many constants add
     * none and leave the list empty.
     */
    public enum PopWindowType {
        //天气
        WEARTHER,
        //闹钟
        ALARMCLOCK,
        //生日
        BIRTHDAY,
        //生日地图模式
        BIRTHDAY_MAP,
        //日历模式
        CALENDER,
        //每日总结
        SUMMARY,
        //信用卡设置
        CREDITCARD,
        //专注
        FOUCES,
        //月经
        MENSES,
        //记账主页
        BOOKKEEPING,
        //纪念日
        ANNIVERSARY,
        //倒计日
        COUNTDOWN,
        //节日
        FESTIVAL,
        //课程
        SYLLAUS,
        //健康
        HEALTHY,
        //日程例行
        SCHEDULEROUTINE,
        //工作日程
        WORK,
        //读书
        BOOK,
        //吃喝
        WATHER,
        //日子
        LIFEDAY,
        // 计算器
        CALCULATOR,
        //跑步
        RUN,
        //班次
        DUTY,
        //习惯记录
        RECORD,
        //习惯
        HABIT
    }


    public CommonBaseTitleLayout(Context context) {
        this(context, null);
    }

    public CommonBaseTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonBaseTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passes 0 as the default style resource to the four-argument FrameLayout constructor,
        // which needs API level 21 or higher.
        super(context, attrs, defStyleAttr, 0);

        // initView must run first, because intListener dereferences the button fields it assigns;
        // the reverse order would throw a NullPointerException.
        initView(context);
        intListener(context);
    }

    public ImageView getLeftButton() {
        return leftButton;
    }

    public ImageView getRightButton() {
        return rightButtonRight;
    }

    private void initView(Context context) {
        // With this as the root, the layout is attached as a child of this view, and the lookups
        // below search that attached hierarchy.
        View view = inflate(context, R.layout.layout_base_title, this);
        root = view.findViewById(R.id.base_titleBar);
        leftButton = view.findViewById(R.id.left_button);
        titleBar = view.findViewById(R.id.base_titleBar);
        titleText = view.findViewById(R.id.title_text);
        titleSubTitle = view.findViewById(R.id.title_subText);
        rightButtonLeft = view.findViewById(R.id.right_button_left);
        rightButtonRight = view.findViewById(R.id.right_button_right);
        rightLayout = view.findViewById(R.id.right_button_ll);
        rightLineView = view.findViewById(R.id.right_button_line);
    }

    private void intListener(final Context context) {
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty-list path: no popup is shown, and a new SETTING bean is built on each
                // click and passed with leftButton as the view and 0 as the position; for example,
                // after the type MENSES the list is empty, so control comes here.
                if (morelist == null || morelist.size() == 0) {
                    MorePopWindowBean mb = new MorePopWindowBean(R.drawable.medicine_icon_set_nor, StringUtils.getString(R.string.common_set_up),
                            MoreButtonType.SETTING);
                    if (onTitleLayoutButtonClickListener != null) {
                        onTitleLayoutButtonClickListener.onPopWindowButtonClick(leftButton, 0, mb);
                    }
                } else {
                    if (morePopWindow == null) {
                        morePopWindow = new MorePopWindow(context);
                    }

                    // Anchors the popup under the left button, shifted 10 dp (converted to pixels)
                    // horizontally with no vertical offset.
                    morePopWindow.showAsDropDown(leftButton, DpPxConvertUtil.dip2px(context, 10f), 0, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    // This re-check always passes inside this branch; the data is pushed after the
                    // popup is shown.
                    if (morelist != null && morelist.size() > 0) {
                        morePopWindow.refreshData(morelist);

                    }
                    // The popup is dismissed before forwarding, so a listener that opens another
                    // window does not overlap it; the item's own view and its index in morelist
                    // are passed on.
                    morePopWindow.setOnRecycleViewItemCLickLitener(new MorePopWindow.OnRecycleViewItemCLickLitener() {
                        @Override
                        public void onItemClick(View view, int position, MorePopWindowBean mb) {
                            morePopWindow.dismiss();
                            if (onTitleLayoutButtonClickListener != null) {
                                onTitleLayoutButtonClickListener.onPopWindowButtonClick(view, position, mb);
                            }
                        }
                    });
                }
            }
        });

        // The rightmost button maps to onRightCloseButtonClick; with no listener set, the click
        // does nothing.
        rightButtonRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTitleLayoutButtonClickListener != null) {
                    onTitleLayoutButtonClickListener.onRightCloseButtonClick(view);
                }
            }
        });

        // The inner right button maps to onRightOtherButtonClick and is hidden until
        // setUpRightOtherButtonImage shows it, unless the layout shows it already.
        rightButtonLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTitleLayoutButtonClickListener != null) {
                    onTitleLayoutButtonClickListener.onRightOtherButtonClick(view);
                }
            }
        });
    }

    public void setUpLeftButtonRes(int res) {
        leftButton.setImageResource(res);
    }

    public void setUpRightButtonRes(int res) {
        rightButtonRight.setImageResource(res);
    }

    public void setUpTitleClickListener(OnClickListener onClickListener) {
        titleText.setOnClickListener(onClickListener);
    }

    public void setUpBackGroundColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    /**
     * Replaces both button images and both text colours, overwriting any icons set earlier through
     * setUpLeftButtonRes or setUpRightButtonRes, so call those after a theme to keep custom icons.
     */
    public void setUpBlackTheme() {
        leftButton.setImageResource(R.drawable.common_btn_sidebar_black);
        rightButtonRight.setImageResource(R.drawable.icon_close_black_nor);
        titleText.setTextColor(getResources().getColor(R.color.base_title_black_clor));
        titleSubTitle.setTextColor(getResources().getColor(R.color.base_title_black_clor));
    }

    /**
     * Mirror of setUpBlackTheme using the white drawables and white text colour; the same
     * overwrite order applies.
     */
    public void setUpWitheTheme() {
        leftButton.setImageResource(R.drawable.common_btn_sidebar_white);
        rightButtonRight.setImageResource(R.drawable.icon_common_close_nor);
        titleText.setTextColor(getResources().getColor(R.color.qc_text_white));
        titleSubTitle.setTextColor(getResources().getColor(R.color.qc_text_white));
    }

    public void setTitleTextVisibility(int visibility) {
        titleText.setVisibility(visibility);
    }

    public void setTitleLeftBtnVisibility(int visibility) {
        leftButton.setVisibility(visibility);
    }

    /**
     * The arguments are drawable resource ids, and 0 means no drawable on that side, sized to each
     * drawable's intrinsic bounds.
     */
    public void setUpTitleDrawable(int left, int top, int right, int bottom) {
        titleText.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * Showing the image also forces the button visible; this class has no method that hides it
     * again, so callers use getOtherRightBtn for that.
     */
    public void setUpRightOtherButtonImage(int res) {
        rightButtonLeft.setVisibility(VISIBLE);
        rightButtonLeft.setImageResource(res);
    }

    /**
     * Setting text forces the subtitle visible; use setUpSubTitleTextShowHide(false) afterwards to
     * hide it.
     */
    public void setUpSubTitleText(String text) {
        titleSubTitle.setVisibility(VISIBLE);
        titleSubTitle.setText(text);
    }

    public void setUpSubTitleTextShowHide(boolean show) {
        if (show) {
            titleSubTitle.setVisibility(VISIBLE);
        } else {
            titleSubTitle.setVisibility(GONE);
        }
    }

    public void setUpTitleText(String title) {
        titleText.setText(title);
    }

    public void setUpTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * Each call replaces morelist with a new list, so entries never build up across calls.
     * Constants with no entries leave the list empty and send left clicks down the direct setting
     * path. For example, BOOKKEEPING gives four entries at positions 0 to 3 with the reminder
     * setting last, while RUN puts setting at 0 and statistics at 1, the reverse of WATHER.
     */
    public void setUpBaseLyoutPopWindowType(PopWindowType type) {
        morelist = new ArrayList<>();
        switch (type) {
            case BIRTHDAY:
                morelist.add(new MorePopWindowBean(R.drawable.bir_icon_map_36px_nor, StringUtils.getString(R.string.common_map_mode), MoreButtonType.MAP_MODE));
                morelist.add(new MorePopWindowBean(R.drawable.medicine_icon_set_nor, StringUtils.getString(R.string.common_set_up), MoreButtonType.SETTING));
                break;
            case BIRTHDAY_MAP:
                morelist.add(new MorePopWindowBean(R.drawable.bir_icon_list_36px_nor, StringUtils.getString(R.string.common_list_mode), MoreButtonType.LIST_MODE));
                morelist.add(new MorePopWindowBean(R.drawable.medicine_icon_set_nor, StringUtils.getString(R.string.common_set_up), MoreButtonType.SETTING));
                break;
            case MENSES:
                break;
            case FOUCES:
            // FOUCES has no body and falls through, so it gets the same statistics and setting
            // entries as DUTY.
            case DUTY:

                morelist.add(new MorePopWindowBean(R.drawable.water_icon_statistics_nor, StringUtils.getString(R.string.common_statistics), MoreButtonType.STATICS));
                morelist.add(new MorePopWindowBean(R.drawable.medicine_icon_set_nor, StringUtils.getString(R.string.common_set_up), MoreButtonType.SETTING));
                break;

            case BOOKKEEPING:

                morelist.add(new MorePopWindowBean(R.drawable.bookkeeping_book, StringUtils.getString(R.string.common_account_book), MoreButtonType.ACCOUNT));
                morelist.add(new MorePopWindowBean(R.drawable.bookkeeping_wallet, StringUtils.getString(R.string.common_wallet), MoreButtonType.WALLET));
                morelist.add(new MorePopWindowBean(R.drawable.bookkeeping_statistics, StringUtils.getString(R.string.common_statistics), MoreButtonType.STATICS));
                // Uses the reminder label but the SETTING button type, so listeners that switch on
                // the type treat it as settings.
                morelist.add(new MorePopWindowBean(R.drawable.bookkeeping_set, StringUtils.getString(R.string.common_bookkeeping_reminder), MoreButtonType.SETTING));
                break;

            case COUNTDOWN:
                break;

            case ANNIVERSARY:
                break;
            case FESTIVAL:
                break;
            case SYLLAUS://课程不需要弹窗了
                break;
            case HEALTHY:

                morelist.add(new MorePopWindowBean(R.drawable.medicine_icon_yx_nor, StringUtils.getString(R.string.common_medicine_chest), MoreButtonType.MEDICINE_KIT));
                morelist.add(new MorePopWindowBean(R.drawable.medicine_icon_set_nor, StringUtils.getString(R.string.common_set_up), MoreButtonType.SETTING));
                break;

            case SCHEDULEROUTINE:
                break;
            case WORK:
                break;

            case BOOK://读书笔记

                break;

            case WATHER:
                morelist.add(new MorePopWindowBean(R.drawable.water_icon_statistics_nor, StringUtils.getString(R.string.common_statistics), MoreButtonType.STATICS));
                morelist.add(new MorePopWindowBean(R.drawable.medicine_icon_set_nor, StringUtils.getString(R.string.common_set_up), MoreButtonType.SETTING));
                break;
            case LIFEDAY:
                break;
            case CALENDER:
                break;
            case SUMMARY:
                break;
            case CALCULATOR:
                break;
            case CREDITCARD:
                break;
            case RUN:
                morelist.add(new MorePopWindowBean(R.drawable.medicine_icon_set_nor, StringUtils.getString(R.string.common_set_up), MoreButtonType.SETTING));
                morelist.add(new MorePopWindowBean(R.drawable.water_icon_statistics_nor, StringUtils.getString(R.string.common_statistics), MoreButtonType.STATICS));
                break;
            case RECORD:
                morelist.add(new MorePopWindowBean(R.drawable.matter_icon_search_nor, StringUtils.getString(R.string.common_search), MoreButtonType.SEARCH));
                morelist.add(new MorePopWindowBean(R.drawable.medicine_icon_set_nor, StringUtils.getString(R.string.common_set_up), MoreButtonType.SETTING));
                break;
            case HABIT:
                morelist.add(new MorePopWindowBean(R.drawable.habit_icon_pause1, StringUtils.getString(R.string.common_suspended_habit), MoreButtonType.PAUSE_HABIT));
                morelist.add(new MorePopWindowBean(R.drawable.habit_icon_set_nor, StringUtils.getString(R.string.common_set_up), MoreButtonType.SETTING));
                break;
        }

    }

    /**
     * Returns the same view as titleBar, the inflated bar itself, not this FrameLayout.
     */
    public View getRoot() {
        return root;
    }

    public void setOnButtonClickListener(OnTitleLayoutButtonClickListener onTitleLayoutButtonClickListener) {
        this.onTitleLayoutButtonClickListener = onTitleLayoutButtonClickListener;
    }

    public View getOtherRightBtn() {
        return rightButtonLeft;
    }

    /**
     * The container holding the right-side buttons; setRightBackgroundResource styles this same
     * view.
     */
    public ViewGroup getRightButtonLayout() {
        return rightLayout;
    }

    public TextView getTitleText() {
        return titleText;
    }

    /**
     * The string goes to Color.parseColor, so a form such as "#FF0000" works. An unparseable
     * string throws, the exception is caught and printed, and the line stays visible with its
     * previous background.
     */
    public void showRightLineView(String color) {
        rightLineView.setVisibility(VISIBLE);
        try {
            rightLineView.setBackgroundColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a drawable resource as the background of the right-button container only, not the whole
     * bar.
     */
    public void setRightBackgroundResource(int resid) {
        rightLayout.setBackgroundResource(resid);
    }

    /**
     * Callback for all three buttons. For popup clicks, pos is the index into morelist; the direct
     * path always passes 0.
     */
    public interface OnTitleLayoutButtonClickListener {
        void onPopWindowButtonClick(View view, int pos, MorePopWindowBean mb);

        void onRightCloseButtonClick(View view);

        void onRightOtherButtonClick(View view);
    }
}
