/*
 * Inflates a title bar into this frame and sends clicks on its buttons to one listener that the
 * host registers. The left button opens a drop-down menu filled with the entries chosen by
 * setUpBaseLyoutPopWindowType. When no entries were chosen, it instead reports a single settings
 * entry straight to the listener at position 0. The right buttons and the more button forward
 * their clicks to separate listener methods. The remaining setters change icons, texts, colors and
 * visibility of the inflated child views, which are looked up once in the constructor, so any
 * setter can be called right after construction.
 */
package com.calvovo.lib_qccommon.widget.commonheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.MorePopWindowBean;
import com.calvovo.lib_qccommon.widget.MorePopWindow;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共标题栏view
 */
public class CommonBaseTitleLayoutV2 extends FrameLayout {
    /**
     * Either opens the entry menu or acts as a settings shortcut, depending on whether the entry
     * list is empty when it is clicked.
     */
    private ImageView leftButton;
    /**
     * Created on the first left-button click that has menu entries and reused afterwards, so
     * entries set later reach it through refreshData on the next click.
     */
    private MorePopWindow morePopWindow;
    /**
     * Single receiver for all button and menu clicks; every handler checks it for null, so clicks
     * before registration are dropped.
     */
    private OnTitleLayoutButtonClickListener onTitleLayoutButtonClickListener;
    private LinearLayout titleBar;
    private TextView titleText;
    private TextView titleSubTitle;
    private ImageView rightButtonRight;
    private ImageView rightButtonLeft;
    /**
     * Forwards to onMoreButtonClick only; it is not tied to the entry menu.
     */
    private ImageView right_more_button;
    /**
     * Its background is switched on and off by setCloseButtonVisible.
     */
    private LinearLayout lyRight;
    private View view_divider;
    private RelativeLayout rl_close;

    //初始化list的数据
    private List<MorePopWindowBean> morelist = new ArrayList<>();
    /**
     * Looked up with the same id as titleBar, so getRoot returns the same view that
     * setUpBackGroundColor colors.
     */
    private View root;

    public CommonBaseTitleLayoutV2(Context context) {
        this(context, null);
    }

    public CommonBaseTitleLayoutV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views must be bound before listeners are attached, because intListener dereferences the
     * button fields that initView fills.
     */
    public CommonBaseTitleLayoutV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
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
        // Passing this frame as parent attaches the layout to it, so the returned view is this
        // frame and the lookups below search the inflated children.
        View view = inflate(context, R.layout.layout_base_titlev2, this);
        root = view.findViewById(R.id.base_titleBar);
        leftButton = (ImageView) view.findViewById(R.id.left_button);
        titleBar = (LinearLayout) view.findViewById(R.id.base_titleBar);
        titleText = (TextView) view.findViewById(R.id.title_text);
        titleSubTitle = (TextView) view.findViewById(R.id.title_subText);
        rightButtonLeft = (ImageView) view.findViewById(R.id.right_button_left);
        rightButtonRight = (ImageView) view.findViewById(R.id.right_button_right);
        right_more_button = (ImageView) view.findViewById(R.id.right_more_button);

        lyRight = view.findViewById(R.id.ly_right);
        view_divider = view.findViewById(R.id.view_divider);
        rl_close = view.findViewById(R.id.rl_close);
    }

    /**
     * 设置关闭按钮和扩展按钮是否可见
     *
     * @param visible
     */
    public void setCloseButtonVisible(boolean visible) {
        // Showing adds the group background plus the divider and close area; hiding clears the
        // background so the right group draws none.
        if(visible){
            lyRight.setBackgroundResource(R.drawable.common_basetitle_topbtn_bg);
            view_divider.setVisibility(VISIBLE);
            rl_close.setVisibility(VISIBLE);
        }else {
            lyRight.setBackground(null);
            view_divider.setVisibility(GONE);
            rl_close.setVisibility(GONE);
        }
    }

    private void intListener(final Context context) {
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list (no menu type set, or a type without a case in
                // setUpBaseLyoutPopWindowType), a click builds a SETTING bean and reports it with
                // the left button as view and position 0, and no popup opens.
                if (morelist == null || morelist.size() == 0) {
                    MorePopWindowBean morePopWindowBean = new MorePopWindowBean(R.drawable.medicine_icon_set_nor,StringUtils.getString(R.string.common_set_up),MorePopWindowBean.MoreButtonType.SETTING);
                    if (onTitleLayoutButtonClickListener != null) {
                        onTitleLayoutButtonClickListener.onPopWindowButtonClick(leftButton, 0, morePopWindowBean);
                    }
                    return;
                }
                // The context used here is the one passed to the constructor and captured by this
                // listener.
                if (morePopWindow == null) {
                    morePopWindow = new MorePopWindow(context);
                }
                // Opens below the left button, shifted 10 dp right (converted to pixels for this
                // screen), then the current entries are pushed in, so a list replaced since the
                // last opening shows now.
                morePopWindow.showAsDropDown(leftButton, DpPxConvertUtil.dip2px(context, 10), 0, Gravity.CENTER);
                if (morelist != null && morelist.size() > 0) {
                    morePopWindow.refreshData(morelist);
                }
                // The item listener is set again on each opening; it closes the popup before
                // forwarding the tapped view, its position and its bean to the host.
                morePopWindow.setOnRecycleViewItemCLickLitener(new MorePopWindow.OnRecycleViewItemCLickLitener() {
                    @Override
                    public void onItemClick(View view, int postion, MorePopWindowBean value) {
                        morePopWindow.dismiss();
                        if (onTitleLayoutButtonClickListener != null) {
                            onTitleLayoutButtonClickListener.onPopWindowButtonClick(view, postion, value);
                        }

                    }
                });
            }
        });

        // The right-most button is reported as the close button, and the one left of it as the
        // other button.
        rightButtonRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleLayoutButtonClickListener != null) {
                    onTitleLayoutButtonClickListener.onRightCloseButtonClick(v);
                }
            }
        });
        rightButtonLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleLayoutButtonClickListener != null) {
                    onTitleLayoutButtonClickListener.onRightOtherButtonClick(v);
                }
            }
        });
        right_more_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleLayoutButtonClickListener != null) {
                    onTitleLayoutButtonClickListener.onMoreButtonClick(v);
                }
            }
        });
    }

    public void setUpLeftButtonRes(int res) {
        leftButton.setImageResource(res);
    }

    public void setUpRightButtonRes(int id) {
        rightButtonRight.setImageResource(id);
    }

    public void setUpTitleClickListener(OnClickListener onClickListener) {
        titleText.setOnClickListener(onClickListener);
    }

    /**
     * The argument goes to setBackgroundColor, so it is taken as a packed color value, not as a
     * resource id to resolve.
     */
    public void setUpBackGroundColor(int resId) {
        titleBar.setBackgroundColor(resId);
    }



    /**
     * 黑色主题
     */
    public void setUpBlackTheme() {
        // Swaps icons and text colors together; the other right button keeps whatever image
        // setUpRightOtherButtonImage gave it, and the bar background is not changed.
        leftButton.setImageResource(R.drawable.common_btn_sidebar_black);
        rightButtonRight.setImageResource(R.drawable.icon_close_black_nor);
        titleText.setTextColor(getResources().getColor(R.color.base_title_black_clor));
        right_more_button.setImageResource(R.drawable.common_icon_more_black);
        titleSubTitle.setTextColor(getResources().getColor(R.color.base_title_black_clor));
    }


    /**
     * 白色主题
     */
    public void setUpWitheTheme() {
        // Counterpart of setUpBlackTheme with white assets; it touches the same five views.
        leftButton.setImageResource(R.drawable.common_btn_sidebar_white);
        rightButtonRight.setImageResource(R.drawable.icon_common_close_nor);
        titleText.setTextColor(getResources().getColor(R.color.qc_text_white));
        titleSubTitle.setTextColor(getResources().getColor(R.color.qc_text_white));
        right_more_button.setImageResource(R.drawable.common_icon_more_white);
    }

    public void setTitleTextVisibility(int visibility) {
        titleText.setVisibility(visibility);
    }

    public void setTitleLeftBtnVisibility(int visibility) {
        leftButton.setVisibility(visibility);
    }

    public void setUpTitleDrawable(int left, int top, int right, int bottom) {
        titleText.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * 显示右上角关闭按钮左边的图标
     *
     * @param res
     */
    public void setUpRightOtherButtonImage(int res) {
        // The button is made visible here, so callers do not need to toggle it separately before
        // setting the image.
        rightButtonLeft.setVisibility(VISIBLE);
        rightButtonLeft.setImageResource(res);
    }

    public void setUpSubTitleText(String subtitletext) {
        // Setting text also reveals the subtitle; setUpSubTitleTextShowHide(false) hides it again
        // without clearing the text.
        titleSubTitle.setVisibility(View.VISIBLE);
        titleSubTitle.setText(subtitletext);
    }

    // 设置显示和隐藏
    public void setUpSubTitleTextShowHide(boolean isShow) {
        if (isShow) {
            titleSubTitle.setVisibility(View.VISIBLE);
        } else {
            titleSubTitle.setVisibility(View.GONE);
        }
    }

    public void setUpTitleText(String text) {
        titleText.setText(text);
    }

    public String getSubTitleText() {
        // Reads back whatever the view holds, including text set while it was hidden.
        return titleSubTitle.getText().toString();
    }

    /**
     * Menu variants for the left-button popup; only constants with a case in
     * setUpBaseLyoutPopWindowType get entries, the rest leave the menu empty and so fall back to
     * the settings shortcut.
     */
    public enum PopWindowType {
        WEARTHER,
        ALARMCLOCK,
        BIRTHDAY,/*生日界面*/
        BIRTHDAY_MAP,/*生日界面，地图模式*/
        CALENDER,/*日历*/
        SUMMARY,
        CREDITCARD,/*信用卡*/
        FOUCES,
        MENSES,
        BOOKKEEPING,
        ANNIVERSARY,
        COUNTDOWN,
        FESTIVAL,
        SYLLAUS,
        HEALTHY,
        SCHEDULEROUTINE,
        WORK,
        BOOK,//账本
        WATHER,//饮水
        LIFEDAY,//LifeDay
        CALCULATOR,/*计算器*/
        RUN,
        DUTY,
        RECORD,//跟踪记录
        HABIT//习惯
    }

    public void setUpBaseLyoutPopWindowType(PopWindowType popWindowType) {
        // A fresh list replaces the old one on every call, so entries never pile up across calls
        // and an unmatched type clears the menu. The order of the adds is the order handed to
        // refreshData.
        morelist = new ArrayList<>();
        switch (popWindowType) {
            case BIRTHDAY:
                /*生日，需要有地图模式*/
                morelist.add(new MorePopWindowBean(R.drawable.bir_icon_map_36px_nor,StringUtils.getString(R.string.common_map_mode),MorePopWindowBean.MoreButtonType.MAP_MODE));
                morelist.add(new MorePopWindowBean(R.drawable.medicine_icon_set_nor,StringUtils.getString(R.string.common_set_up),MorePopWindowBean.MoreButtonType.SETTING));
                break;
            case BIRTHDAY_MAP:
                morelist.add(new MorePopWindowBean(R.drawable.bir_icon_list_36px_nor, StringUtils.getString(R.string.common_list_mode),MorePopWindowBean.MoreButtonType.LIST_MODE));
                morelist.add(new MorePopWindowBean(R.drawable.medicine_icon_set_nor,StringUtils.getString(R.string.common_set_up),MorePopWindowBean.MoreButtonType.SETTING));
                break;
            // DUTY falls through to FOUCES and gets the same statistics-then-settings pair.
            case DUTY:
            case FOUCES:
                morelist.add(new MorePopWindowBean(R.drawable.water_icon_statistics_nor, StringUtils.getString(R.string.common_statistics),MorePopWindowBean.MoreButtonType.STATICS));
                morelist.add(new MorePopWindowBean(R.drawable.medicine_icon_set_nor,StringUtils.getString(R.string.common_set_up),MorePopWindowBean.MoreButtonType.SETTING));
                break;
            case BOOKKEEPING:
                morelist.add(new MorePopWindowBean(R.drawable.bookkeeping_book, StringUtils.getString(R.string.common_account_book),MorePopWindowBean.MoreButtonType.ACCOUNT));
                morelist.add(new MorePopWindowBean(R.drawable.bookkeeping_wallet, StringUtils.getString(R.string.common_wallet),MorePopWindowBean.MoreButtonType.WALLET));
                morelist.add(new MorePopWindowBean(R.drawable.bookkeeping_statistics, StringUtils.getString(R.string.common_statistics),MorePopWindowBean.MoreButtonType.STATICS));
                morelist.add(new MorePopWindowBean(R.drawable.bookkeeping_set, StringUtils.getString(R.string.common_bookkeeping_reminder),MorePopWindowBean.MoreButtonType.SETTING));
                break;
            // RUN holds the same two entries as WATHER, but with settings first.
            case RUN:
                morelist.add(new MorePopWindowBean(R.drawable.medicine_icon_set_nor,StringUtils.getString(R.string.common_set_up),MorePopWindowBean.MoreButtonType.SETTING));
                morelist.add(new MorePopWindowBean(R.drawable.water_icon_statistics_nor, StringUtils.getString(R.string.common_statistics),MorePopWindowBean.MoreButtonType.STATICS));
                break;
            case HEALTHY:
                morelist.add(new MorePopWindowBean(R.drawable.medicine_icon_yx_nor, StringUtils.getString(R.string.common_medicine_chest),MorePopWindowBean.MoreButtonType.MEDICINE_KIT));
                morelist.add(new MorePopWindowBean(R.drawable.medicine_icon_set_nor, StringUtils.getString(R.string.common_set_up),MorePopWindowBean.MoreButtonType.SETTING));
                break;
            case WATHER:
                morelist.add(new MorePopWindowBean(R.drawable.water_icon_statistics_nor, StringUtils.getString(R.string.common_statistics),MorePopWindowBean.MoreButtonType.STATICS));
                morelist.add(new MorePopWindowBean(R.drawable.medicine_icon_set_nor, StringUtils.getString(R.string.common_set_up),MorePopWindowBean.MoreButtonType.SETTING));
                break;
            case RECORD:
                morelist.add(new MorePopWindowBean(R.drawable.matter_icon_search_nor, StringUtils.getString(R.string.common_search),MorePopWindowBean.MoreButtonType.SEARCH));
                morelist.add(new MorePopWindowBean(R.drawable.medicine_icon_set_nor, StringUtils.getString(R.string.common_set_up),MorePopWindowBean.MoreButtonType.SETTING));
                break;
            case HABIT:
                morelist.add(new MorePopWindowBean(R.drawable.habit_icon_pause1, StringUtils.getString(R.string.common_suspended_habit),MorePopWindowBean.MoreButtonType.PAUSE_HABIT));
                morelist.add(new MorePopWindowBean(R.drawable.habit_icon_set_nor, StringUtils.getString(R.string.common_set_up),MorePopWindowBean.MoreButtonType.SETTING));
                break;
        }
    }

    /**
     * Position 0 in onPopWindowButtonClick can come from either a menu tap or the empty-list
     * settings shortcut, so the bean's button type is what tells the entries apart.
     */
    public interface OnTitleLayoutButtonClickListener {
        void onRightCloseButtonClick(View button);

        void onRightOtherButtonClick(View button);

        void onPopWindowButtonClick(View view, int position, MorePopWindowBean morePopWindowBean);

        void onMoreButtonClick(View button);
    }

    public View getRoot() {
        return root;
    }

    /**
     * Replaces any previous listener; passing null silences all buttons and menu items.
     */
    public void setOnButtonClickListener(OnTitleLayoutButtonClickListener onTitleLayoutButtonClickListener) {
        this.onTitleLayoutButtonClickListener = onTitleLayoutButtonClickListener;
    }

    /**
     * Returns the button left of the close button, typed as a plain View.
     */
    public View getOtherRightBtn() {
        return rightButtonLeft;
    }
    public TextView getTitleText(){
        return titleText;
    }
}
