/*
 * A calendar screen's header view that switches between a plain title and day, week or month date
 * displays, and hosts four view tabs plus a "more" menu. Callers pick a mode with setType,
 * setShowCompleteType or setDateTime(int, DateTime), and then setDateTime or setDateTimeByCalendar
 * fill the date labels and highlight the matching tab. The tabs and menu items do not change the
 * header themselves; they report through the OnChangeSwitchClick, OnButtonClickListener,
 * OnShowOrHideCompleteClickListener and OnHealthShowClickListener callbacks. The per-mode "show
 * completed" flag is kept in UserInfoPref, and the header toggles it from the menu. mType,
 * showComplete, isWhite and isAnimated are shared by the click handlers, the rendering methods and
 * setWhite, so each result depends on which of them ran last.
 */
package com.calvovo.lib_qccommon.widget.commonheader;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;
import com.calvovo.lib_qccommon.manager.RedPointManager;
import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogMenuBean;
import com.calvovo.ui.dialog.bean.IDialogMenuItemBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;
import com.calvovo.lib_qccommon.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class CommonHeader extends FrameLayout {
    /**
     * Mode constants, 111 to 115. Much of this class switches on them through mType. The tab click
     * handlers also pass one of them to OnChangeSwitchClick.
     */
    public static final int TYPE_HEADER_SIMPLE = 111;
    public static final int TYPE_HEADER_DAY = 112;
    public static final int TYPE_HEADER_WEEK = 113;
    public static final int TYPE_HEADER_MONTH = 114;
    public static final int TYPE_HEADER_YEAR = 115;

    private int mWeekType = 1;
    /**
     * Keys handed to OnButtonClickListener.onButtonClick when menu items "3", "4" and "5" are
     * confirmed.
     */
    public static final String KEY_HEADER_CLICK_SHARE = "share";
    public static final String KEY_HEADER_CLICK_SORT = "sort";
    public static final String KEY_HEADER_CLICK_WEEK_START_CHANGE = "week_start_change";


    private View mQcLlNormalHeader;
    private View mQcLlSimpleHeader;
    private TextView mQcTvSimpleTitle;
    private View mQcVRedPoint;
    private View mQcFlDate;
    private View mQcLlDayDate;
    private TextView mQcTvDayMonth;
    private TextView mQcTvExtra;
    private TextView mQcTvDayDay;
    private TextView mQcTvMyDay;
    private TextView mQcTvMyWeek;
    private TextView mQcTvMyMonth;
    private TextView mQcTvMyYear;
    private View mQcLlMonth;
    private TextView mQcTvMonth;
    private TextView mQcTvMonthUnit;
    private View mQcLlWeek;
    private TextView mQcTvWeek;
    private TextView mQcTvWeekMonth;
    private TextView mQcTvWeekMonthUnit;
    private View mQcLlYearDate;
    private TextView mQcTvYearYear;
    private TextView mQcTvYearYearUnit;
    /**
     * Dark-on-light flag set by setWhite. The tab styling in setDateTime, setDateTimeByCalendar's
     * delayed runnable and setWhite all read it, so it must be set before a render for the tab
     * colours to match.
     */
    private boolean isWhite;
    private TextView mQcTvSeparator;

    private TextView qcDayYear;
    private TextView qcMonthYear;
    private TextView qcWeekYear;

    private ObjectAnimator mScaleXAnimator;
    private ObjectAnimator mScaleYAnimator;
    private ImageView mQcImgSwitch;
    private View mQcVSl1;
    private View mQcVSl2;
    private View mQcVSl3;
    /**
     * Cached switch state for the current mode. getShowComplete loads it as the negation of the
     * stored UserInfoPref value. It is also passed as the checked state of the "hide finished"
     * menu item.
     */
    private boolean showComplete = true;
    /**
     * Created on the first "more" tap and then reused, so its listener is attached only once.
     */
    private IDialogObjectApi dialog;
    /**
     * Current mode. It decides which date layout setDateTime fills, which menu the "more" button
     * builds and which pref key the complete-flag helpers use.
     */
    private int mType = TYPE_HEADER_DAY;
    /**
     * Compared with the menu selection in case "1". It is updated before the server request is
     * sent.
     */
    private boolean display;//是否显示健康T
    private OnHealthShowClickListener onHealthShowClickListener;
    private CommonHeaderPopupWindow.OnButtonClickListener mOnButtonClickListener;

    /**
     * Receives the share, sort and week-start keys from the "more" menu.
     */
    public void setOnButtonClickListener(CommonHeaderPopupWindow.OnButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
    }

    private void initView(final Context context) {
        // Passing this as the root attaches layout_header directly to the FrameLayout, so every
        // findViewById below searches the header's own children.
        View view = inflate(context, R.layout.layout_header, this);
        mQcLlNormalHeader = view.findViewById(R.id.qc_ll_normal_header);
        mQcLlSimpleHeader = view.findViewById(R.id.qc_ll_simple_header);
        mQcFlDate = view.findViewById(R.id.qc_fl_date);
        mQcLlDayDate = view.findViewById(R.id.qc_ll_day_date);
        mQcTvDayMonth = (TextView) view.findViewById(R.id.qc_tv_day_month);
        mQcTvSeparator = (TextView) view.findViewById(R.id.qc_tv_separator);
        mQcTvDayDay = (TextView) view.findViewById(R.id.qc_tv_day_day);
        mQcTvExtra = (TextView) view.findViewById(R.id.qc_tv_extra);
        mQcTvSimpleTitle = (TextView) view.findViewById(R.id.qc_tv_simple_title);
        mQcVRedPoint = view.findViewById(R.id.qc_v_red_point);
        mQcTvMyDay = (TextView) view.findViewById(R.id.qc_tv_my_day);
        mQcTvMyWeek = (TextView) view.findViewById(R.id.qc_tv_my_week);
        mQcTvMyMonth = (TextView) view.findViewById(R.id.qc_tv_my_month);
        mQcTvMyYear = (TextView) view.findViewById(R.id.qc_tv_my_year);
        mQcLlMonth = view.findViewById(R.id.qc_ll_month);
        mQcTvMonth = (TextView) view.findViewById(R.id.qc_tv_month);
        mQcTvMonthUnit = (TextView) view.findViewById(R.id.qc_tv_month_unit);
        mQcLlWeek = view.findViewById(R.id.qc_ll_week);
        mQcTvWeek = (TextView) view.findViewById(R.id.qc_tv_week);
        mQcTvWeekMonth = (TextView) view.findViewById(R.id.qc_tv_week_month);
        mQcTvWeekMonthUnit = (TextView) view.findViewById(R.id.qc_tv_week_month_unit);
        mQcLlYearDate = view.findViewById(R.id.qc_ll_year_date);
        mQcTvYearYear = (TextView) view.findViewById(R.id.qc_tv_year_year);
        mQcTvYearYearUnit = (TextView) view.findViewById(R.id.qc_tv_year_year_unit);

        //非中文时隐藏
        if (!LanguageUtils.isChina()) {
            // The year-unit label is hidden only here, once at construction. A later language
            // change does not bring it back.
            mQcTvYearYearUnit.setVisibility(ImageView.GONE);
        }

        qcDayYear = (TextView) view.findViewById(R.id.qc_tv_day_year);
        qcMonthYear = (TextView) view.findViewById(R.id.qc_tv_month_year);
        qcWeekYear = (TextView) view.findViewById(R.id.qc_tv_week_year);

        mQcVSl1 = view.findViewById(R.id.qc_v_sl1);
        mQcVSl2 = view.findViewById(R.id.qc_v_sl2);
        mQcVSl3 = view.findViewById(R.id.qc_v_sl3);

        mQcImgSwitch = (ImageView) view.findViewById(R.id.qc_img_switch);

        // The font is loaded from assets on every construction and applied to the large date
        // digits only.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "MS-Bold.ttf");
        mQcTvDayMonth.setTypeface(typeface);
        mQcTvMonth.setTypeface(typeface);
        mQcTvWeekMonth.setTypeface(typeface);
        mQcTvYearYear.setTypeface(typeface);
        mQcTvDayDay.setTypeface(typeface);

        // This must run after mQcVRedPoint is found, because the animators target that view.
        initAnimation();

        /**我的日程*/
        mQcTvMyDay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too fast are dropped before any state changes. In that case
                // isAnimated stays as it was.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if (mOnChangeSwitchClick != null) {
                    //判断点击的是否是当前视图
                    if (mType == TYPE_HEADER_DAY) {
                        return;
                    }
                    // The day tab passes TYPE_HEADER_SIMPLE (111). Each tab passes the constant
                    // one below its own, so the listener receives 111, 112, 113 and 114 in tab
                    // order.
                    mOnChangeSwitchClick.onChangeSwitchClick(TYPE_HEADER_SIMPLE);
                    // The unread count is refreshed only when a listener exists and the view
                    // really changed.
                    RedPointManager.getInstance().refreshUnreadCount(context);
                }
                // Clearing this lets the next setDateTime run animate on the newly highlighted
                // tab.
                isAnimated = false;
            }
        });
        /**周视图*/
        mQcTvMyWeek.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if (mOnChangeSwitchClick != null) {
                    //判断点击的是否是当前视图
                    if (mType == TYPE_HEADER_WEEK) {
                        return;
                    }
                    // The week tab reports TYPE_HEADER_DAY (112) to the listener.
                    mOnChangeSwitchClick.onChangeSwitchClick(TYPE_HEADER_DAY);
                    RedPointManager.getInstance().refreshUnreadCount(context);
                }

                isAnimated = false;
            }
        });
        /**月视图*/
        mQcTvMyMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if (mOnChangeSwitchClick != null) {
                    //判断点击的是否是当前视图
                    if (mType == TYPE_HEADER_MONTH) {
                        return;
                    }
                    // The month tab reports TYPE_HEADER_WEEK (113).
                    mOnChangeSwitchClick.onChangeSwitchClick(TYPE_HEADER_WEEK);
                    RedPointManager.getInstance().refreshUnreadCount(context);
                }
                isAnimated = false;
            }
        });
        /**年视图*/
        mQcTvMyYear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if (mOnChangeSwitchClick != null) {
                    //判断点击的是否是当前视图
                    if (mType == TYPE_HEADER_YEAR) {
                        return;
                    }
                    // The year tab reports TYPE_HEADER_MONTH (114).
                    mOnChangeSwitchClick.onChangeSwitchClick(TYPE_HEADER_MONTH);
                    RedPointManager.getInstance().refreshUnreadCount(context);
                }
                isAnimated = false;
            }
        });

        //更多
        mQcImgSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                // The menu opens only for a logged-in user. Otherwise the tap does nothing here.
                if (!LoginUtils.isLogin(getContext())) {

                    return;
                }
                // The dialog is built and its listener attached once. Later taps only rebuild the
                // item list and call onShow.
                if (dialog == null) {
                    dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_MENU_LIST);
                    dialog.onSetListener(new IDefaultListener<IDialogMenuBean>() {
                        @Override
                        public void onConfirmClick(IDialogMenuBean iDialogMenuBean) {
                            // The dialog is dismissed before the choice is dispatched, so any
                            // screen opened by the callback appears without the menu over it.
                            dialog.onDismiss();
                            onConfirmClickCallBack(iDialogMenuBean);
                        }

                        @Override
                        public void onCancelClick() {
                            dialog.onDismiss();

                        }
                    });
                }

                // Day mode offers ids 0, 2, 4 and 3. Sort ("4") is offered only here. Modes other
                // than day, week and month build no list, so the tap just creates the dialog.
                if (mType == TYPE_HEADER_DAY) {
                    IListBean<String> iListBean = new IListBean<>();
                    List<IDialogMenuItemBean> mList = new ArrayList<>();
                    // This is the switch row; its checked state is the current showComplete value.
                    mList.add(new IDialogMenuItemBean("0", context.getString(R.string.matter_hideFinished), R.drawable.common_icon_hide, "STYLE_SWITCH", showComplete));//选中时，STYLE 为 STYLE_SWITCH

                    mList.add(new IDialogMenuItemBean("2", context.getString(R.string.planPage_appDisplay), R.drawable.common_icon_divide));
                    mList.add(new IDialogMenuItemBean("4", context.getString(R.string.matter_arrangement), R.drawable.record_bottom_sort_icon));
                    mList.add(new IDialogMenuItemBean("3", context.getString(R.string.planPage_share), R.drawable.common_icon_share));
                    iListBean.setListData(mList);
                    iListBean.setObjectData(context.getString(R.string.matter_cancel));
                    dialog.onShow(iListBean);
                } else if (mType == TYPE_HEADER_MONTH || mType == TYPE_HEADER_WEEK) {
                    IListBean<String> iListBean = new IListBean<>();
                    List<IDialogMenuItemBean> mList = new ArrayList<>();
                    mList.add(new IDialogMenuItemBean("0", context.getString(R.string.matter_hideFinished), R.drawable.common_icon_hide, "STYLE_SWITCH", showComplete));//选中时，STYLE 为 STYLE_SWITCH
                    // The stored week-start index becomes the row's trailing text through
                    // getBasicText.
                    String basicText = getBasicText(WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart());
                    mList.add(new IDialogMenuItemBean("5", context.getString(R.string.planPage_StartOfTheWeek), R.drawable.gj_xcx_icon_read_origin, basicText));

                    mList.add(new IDialogMenuItemBean("2", context.getString(R.string.planPage_appDisplay), R.drawable.common_icon_bulkedit));
                    mList.add(new IDialogMenuItemBean("3", context.getString(R.string.planPage_share), R.drawable.common_icon_share));
                    iListBean.setListData(mList);
                    iListBean.setObjectData(context.getString(R.string.matter_cancel));
                    dialog.onShow(iListBean);
                }
            }
        });
        // Without a stored token the red point is turned off, whatever state the preferences hold.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {//没有登录的时候不显示小红点
            setRedPointState(false);
        }
    }

    /**
     * Maps a week-start index to a label: 0 gives Sunday, 1 gives Monday, and any other value,
     * including negatives, gives Saturday.
     */
    private String getBasicText(int weekTimeSelectStart) {
        if (weekTimeSelectStart == 0) {
            return getContext().getString(R.string.planPage_StartOfTheWeekPopup_sunday);
        } else if (weekTimeSelectStart == 1) {
            return getContext().getString(R.string.planPage_StartOfTheWeekPopup_monday);
        } else {
            return getContext().getString(R.string.planPage_StartOfTheWeekPopup_saturday);
        }
    }

    /**
     * 更多视图弹框的回调
     *
     * @param data
     */
    private void onConfirmClickCallBack(IDialogMenuBean data) {

        // Dispatches on the string id given to IDialogMenuItemBean. An unknown id does nothing.
        switch (data.getId()) {
            //隐藏已完成
            case "0":
                // Toggle first, then persist. setShowComplete stores the negation, so toggling
                // from true stores true for this mode.
                showComplete = !showComplete;
                setShowComplete(showComplete);
                if (mOnShowOrHideCompleteClickListener != null) {
                    // The listener gets the negated new value. For example, if showComplete goes
                    // from true to false, it receives true.
                    mOnShowOrHideCompleteClickListener.onShowOrHideCompleteClick(!showComplete);
                }
                if (mType == TYPE_HEADER_DAY) {
                    // Day mode also writes the schedule-finish pref and then refreshes the
                    // schedule widget through the ARouter service at "/appwidget/schedule", so the
                    // widget reflects the new setting.
                    UserInfoPref.getInstance().putDayScheduleShowFinish(!showComplete);
                    AppwidgetRefreshImpl appwidgetRefreshImpl = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation();
                    appwidgetRefreshImpl.refresh();
                } else if (mType == TYPE_HEADER_YEAR) {
                    UserInfoPref.getInstance().putYearScheduleShowFinish(!showComplete);
                    AppWidgetUtils.refreshAppWidgetCountDown();
                }
                break;
            //首页是否显示健康T
            case "1":
                // If the selection matches the stored state, the health home page opens instead.
                // Only a changed selection is sent to the server.
                if (display == data.isSelected()) {
                    ARouter.getInstance().build("/health/home").navigation();
                    break;
                }
                // display changes here, before the request. On a failed request it keeps the new
                // value.
                display = data.isSelected();
                updateDisplayStatus(display);
                break;
            //外观设置
            case "2":
                // The current mode travels as KEY_SHOW_MANAGER_TYPE, so the appearance screen can
                // tell which view it manages.
                ARouter.getInstance().build("/main/week_manager").withInt("KEY_SHOW_MANAGER_TYPE", mType).navigation();
                break;
            //分享
            case "3":
                // Share, sort and week-start change are only forwarded. With no listener set they
                // are silently ignored.
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onButtonClick(KEY_HEADER_CLICK_SHARE);
                }
                break;
            case "4":
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onButtonClick(KEY_HEADER_CLICK_SORT);
                }
                break;
            case "5":
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onButtonClick(KEY_HEADER_CLICK_WEEK_START_CHANGE);
                }
                break;
        }
    }

    private void initAnimation() {

        // Nine evenly spaced keyframes give two quick 1.5x pulses followed by a rest at 1x in each
        // cycle. The X and Y axes use identical values, so the dot scales uniformly.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mQcVRedPoint, "scaleX", 1f, 1.5f, 1f, 1f, 1.5f, 1f, 1f, 1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mQcVRedPoint, "scaleY", 1f, 1.5f, 1f, 1f, 1.5f, 1f, 1f, 1f, 1f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        redPointAnimatorSet = new AnimatorSet();
        redPointAnimatorSet.play(scaleX).with(scaleY);
        // The duration set on the AnimatorSet overrides both children, so each cycle takes 1000 ms
        // and repeats forever.
        redPointAnimatorSet.setDuration(1000);
    }

    /**
     * The normal header and the simple title are shown exclusively; exactly one of them is visible
     * after any call.
     */
    public void change2SimpleTitle(boolean show) {
        mQcLlNormalHeader.setVisibility(show ? View.GONE : View.VISIBLE);
        mQcLlSimpleHeader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Null or empty text keeps the previous title.
     */
    public void setSimpleTitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            mQcTvSimpleTitle.setText(text);
        }
    }

    public void setSimpleTitle(int resId) {
        mQcTvSimpleTitle.setText(resId);
    }

    /**
     * These are resource ids; 0 leaves that side without a drawable.
     */
    public void setSimpleTitleCompoundDrawablesRelativeWithIntrinsicBounds(int resLeft, int resTop, int resRight, int resBottom) {
        mQcTvSimpleTitle.setCompoundDrawablesWithIntrinsicBounds(resLeft, resTop, resRight, resBottom);
    }

    /**
     * A null Drawable leaves that side empty.
     */
    public void setSimpleTitleCompoundDrawablesRelativeWithIntrinsicBounds(Drawable dLeft, Drawable dTop, Drawable dRight, Drawable dBottom) {
        mQcTvSimpleTitle.setCompoundDrawablesWithIntrinsicBounds(dLeft, dTop, dRight, dBottom);
    }

    /**
     * GONE removes the date area from layout and also hides its click target.
     */
    public void showDateView(boolean show) {
        mQcFlDate.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the month digits of the day layout are written, and null or empty input is ignored.
     */
    public void setDateTimeNum(String num) {
        if (!TextUtils.isEmpty(num)) {
            mQcTvDayMonth.setText(num);
        }
    }

    /**
     * Null or empty text keeps the weekday label written by setDateTime.
     */
    public void setDateExtraText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mQcTvExtra.setText(text);
        }
    }

    public void setRedPointState(boolean isShow) {
    }

    public void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    /**
     * Order matters: setShowCompleteType sets mType, and setDateTime(DateTime) depends on mType to
     * pick the layout.
     */
    public void setDateTime(int type, DateTime dateTime) {
        setShowCompleteType(type);
        setDateTime(dateTime);
        // Each mode reads its own red-point pref; year mode uses the countdown flag. Unknown types
        // leave it false.
        boolean redPointState = false;
        switch (type) {
            case TYPE_HEADER_DAY:
                redPointState = UserInfoPref.getInstance().getDayRedPointState();
                break;
            case TYPE_HEADER_WEEK:
                redPointState = UserInfoPref.getInstance().getWeekRedPointState();
                break;
            case TYPE_HEADER_MONTH:
                redPointState = UserInfoPref.getInstance().getMonthRedPointState();
                break;
            case TYPE_HEADER_YEAR:
                redPointState = UserInfoPref.getInstance().getCountdownPointState();
                break;
            default:
                break;

        }
        // The method only switches the point on. A false state leaves the previous setting alone.
        if (redPointState) {
            setRedPointState(redPointState);
        }
    }

    /**
     * Always renders week mode: it forces mType to TYPE_HEADER_WEEK and reloads that mode's
     * complete flag before filling the week layout.
     */
    public void setDateTimeByCalendar(Calendar calendar) {
        mType = TYPE_HEADER_WEEK;
        setShowCompleteType(TYPE_HEADER_WEEK);
        mQcLlDayDate.setVisibility(View.GONE);
        mQcLlMonth.setVisibility(View.GONE);
        mQcLlWeek.setVisibility(View.VISIBLE);
        mQcLlYearDate.setVisibility(View.GONE);
        change2SimpleTitle(false);
        mQcTvWeekMonthUnit.setVisibility(GONE);

        // WEEK_OF_MONTH is 1-based, so a date in the third week gives 2 and the "third week"
        // label. A result outside 0 to 5 matches no case and leaves the previous text.
        int i = calendar.get(Calendar.WEEK_OF_MONTH) - 1;
        switch (i) {
            case 0:
                mQcTvWeek.setText(R.string.planPage_theFirstWeek);
                break;
            case 1:
                mQcTvWeek.setText(R.string.planPage_TheSecondWeek);
                break;
            case 2:
                mQcTvWeek.setText(R.string.planPage_TheThirdWeek);
                break;
            case 3:
                mQcTvWeek.setText(R.string.planPage_TheFourthWeek);
                break;
            case 4:
                mQcTvWeek.setText(R.string.planPage_TheFifthWeek);
                break;
            case 5:
                mQcTvWeek.setText(R.string.planPage_TheSixthWeek);
                break;
        }
        // Chinese shows the month as a number plus a unit. Other languages take a name from
        // TimeStrUtils.months, indexed by Calendar's 0-based MONTH, so March is index 2.
        if (com.calvovo.lib_qccommon.utils.LanguageUtils.isChina()) {
            mQcTvWeekMonth.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
            mQcTvWeekMonthUnit.setVisibility(VISIBLE);
        } else {
            mQcTvWeekMonthUnit.setVisibility(GONE);
            mQcTvWeekMonth.setText(TimeStrUtils.months[calendar.get(Calendar.MONTH)]);
        }
        // The year label is hidden for the current year, but its text is still set, so it is ready
        // when a later render shows it.
        if (DateTime.now().getYear() == calendar.get(Calendar.YEAR)) {
            qcWeekYear.setVisibility(View.GONE);
        } else {
            qcWeekYear.setVisibility(View.VISIBLE);
        }

        qcWeekYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        if (com.calvovo.lib_qccommon.utils.LanguageUtils.isChina()) {
            qcWeekYear.append(getContext().getString(R.string.editRepetition_personalized_year));
        }

        // The tab styling runs 100 ms later on the UI thread, so it reads isWhite and the text
        // ratio at that time, not at call time.
        mQcTvMyWeek.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Selected tab: opaque colour at 18 times the skin text ratio. The other tabs use
                // the CC-alpha colour at 15 times the ratio, so with a ratio of 1.0 the sizes are
                // 18 and 15.
                float ratio = SkinPreference.getInstance().getDynamicTextRatio("");
                mQcTvMyDay.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
                mQcTvMyDay.setTextSize(15 * ratio);
                mQcTvMyWeek.setTextColor(isWhite ? Color.parseColor("#FF29282B") : Color.parseColor("#FFFFFFFF"));
                mQcTvMyWeek.setTextSize(18 * ratio);
                mQcTvMyMonth.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
                mQcTvMyMonth.setTextSize(15 * ratio);
                mQcTvMyYear.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
                mQcTvMyYear.setTextSize(15 * ratio);
                // State 1 gives the week tab its "my" label; animate plays only if isAnimated was
                // cleared.
                changeText(1);
                animate(mQcTvMyWeek);
            }
        }, 100);
    }

    public void setDateTime(DateTime dateTime) {
        // A null date is ignored entirely, and the visible layout and tabs stay as they were.
        if (dateTime == null) {
            return;
        }
        // Simple mode only swaps to the title bar; the date labels keep their old contents.
        if (mType == TYPE_HEADER_SIMPLE) {
            change2SimpleTitle(true);
        } else if (mType == TYPE_HEADER_DAY) {
            change2SimpleTitle(false);
            mQcLlDayDate.setVisibility(View.VISIBLE);
            mQcLlMonth.setVisibility(View.GONE);
            mQcLlWeek.setVisibility(View.GONE);
            mQcLlYearDate.setVisibility(View.GONE);
            // Joda patterns give two-digit values, so 5 March renders as "03" and "05". "EE" is
            // the short weekday name for the default locale.
            mQcTvDayMonth.setText(dateTime.toString("MM"));
            mQcTvDayDay.setText(dateTime.toString("dd"));
            // Both branches write the same weekday text. Only the year label's visibility differs:
            // it shows only when the date is outside the current year.
            if (DateTime.now().getYear() == dateTime.getYear()) {
                mQcTvExtra.setText(dateTime.toString("EE"));
                qcDayYear.setVisibility(View.GONE);
            } else {
                mQcTvExtra.setText(dateTime.toString("EE"));
                qcDayYear.setVisibility(View.VISIBLE);
            }

            qcDayYear.setText(String.valueOf(dateTime.getYear()));

            if (LanguageUtils.isChina()) {
                qcDayYear.append(getContext().getString(R.string.editRepetition_personalized_year));
            }
            // Day tab highlighted: opaque and 18 times the ratio, with the other three at CC alpha
            // and 15 times the ratio.
            float ratio = SkinPreference.getInstance().getDynamicTextRatio("");
            mQcTvMyDay.setTextColor(isWhite ? Color.parseColor("#FF29282B") : Color.parseColor("#FFFFFFFF"));
            mQcTvMyDay.setTextSize(18 * ratio);
            mQcTvMyWeek.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
            mQcTvMyWeek.setTextSize(15 * ratio);
            mQcTvMyMonth.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
            mQcTvMyMonth.setTextSize(15 * ratio);
            mQcTvMyYear.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
            mQcTvMyYear.setTextSize(15 * ratio);
            // Labels are set first, then the bounce plays on the day tab when isAnimated allows
            // it.
            changeText(0);
            animate(mQcTvMyDay);
        } else if (mType == TYPE_HEADER_WEEK) {
            change2SimpleTitle(false);
            mQcLlDayDate.setVisibility(View.GONE);
            mQcLlWeek.setVisibility(View.VISIBLE);
            mQcLlMonth.setVisibility(View.GONE);
        } else if (mType == TYPE_HEADER_MONTH) {
            change2SimpleTitle(false);
            mQcLlDayDate.setVisibility(View.GONE);
            mQcLlMonth.setVisibility(View.VISIBLE);
            mQcLlWeek.setVisibility(View.GONE);
            mQcLlYearDate.setVisibility(View.GONE);

            // As in day mode, the year label's text is written every time but shown only outside
            // the current year.
            if (DateTime.now().getYear() == dateTime.getYear()) {
                qcMonthYear.setVisibility(View.GONE);
            } else {
                qcMonthYear.setVisibility(View.VISIBLE);
            }

            qcMonthYear.setText(String.valueOf(dateTime.getYear()));

            if (com.calvovo.lib_qccommon.utils.LanguageUtils.isChina()) {
                mQcTvMonth.setText(String.valueOf(dateTime.getMonthOfYear()));
                mQcTvMonthUnit.setVisibility(View.VISIBLE);
                qcMonthYear.append(getContext().getString(R.string.editRepetition_personalized_year));
            } else {
                mQcTvMonthUnit.setVisibility(GONE);
                // Joda months are 1 to 12, so 1 is subtracted to index TimeStrUtils.months; March
                // (3) reads index 2.
                mQcTvMonth.setText(TimeStrUtils.months[dateTime.getMonthOfYear() - 1]);
            }
            float ratio = SkinPreference.getInstance().getDynamicTextRatio("");
            mQcTvMyDay.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
            mQcTvMyDay.setTextSize(15 * ratio);
            mQcTvMyWeek.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
            mQcTvMyWeek.setTextSize(15 * ratio);
            mQcTvMyMonth.setTextColor(isWhite ? Color.parseColor("#FF29282B") : Color.parseColor("#FFFFFFFF"));
            mQcTvMyMonth.setTextSize(18 * ratio);
            mQcTvMyYear.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
            mQcTvMyYear.setTextSize(15 * ratio);

            // State 2 puts the "my" label on the month tab, and the bounce targets it.
            changeText(2);
            animate(mQcTvMyMonth);
        }

    }

    /**
     * Chooses which of the day, week and month tabs shows its "my" form: 0 for day, 1 for week, 2
     * for month. The year tab's text is never set here, and other states change nothing.
     */
    private void changeText(int state) {
        switch (state) {
            case 0:
                mQcTvMyDay.setText(R.string.planPage_myDay);
                mQcTvMyWeek.setText(R.string.planPage_week);
                mQcTvMyMonth.setText(R.string.planPage_mouth);
                break;
            case 1:
                mQcTvMyDay.setText(R.string.planPage_day);
                mQcTvMyWeek.setText(R.string.planPage_myWeek);
                mQcTvMyMonth.setText(R.string.planPage_mouth);
                break;
            case 2:
                mQcTvMyDay.setText(R.string.planPage_day);
                mQcTvMyWeek.setText(R.string.planPage_week);
                mQcTvMyMonth.setText(R.string.planPage_myMonth);
                break;
            default:
                break;
        }
    }


    /**
     * A null listener is ignored and any earlier click listener stays in place. A set listener
     * runs only for a logged-in user.
     */
    public void setOnDateZoneClickListener(final OnClickListener listener) {
        if (listener != null) {
            mQcFlDate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LoginUtils.isLogin(v.getContext())) {
                        return;
                    }
                    listener.onClick(v);
                }
            });
        }

    }

    public void setWeekType(int weekType) {
        mWeekType = weekType;
    }

    /**
     * The int received is one of the mode constants sent by the tab handlers, not a view index.
     */
    public interface OnChangeSwitchClick {
        void onChangeSwitchClick(int childViewPosition);
    }

    private OnChangeSwitchClick mOnChangeSwitchClick;
    private OnShowOrHideCompleteClickListener mOnShowOrHideCompleteClickListener;

    /**
     * Exposes the date container, the same view that showDateView hides and
     * setOnDateZoneClickListener binds.
     */
    public View getDateView() {
        return mQcFlDate;
    }

    public void setOnChangeSwitchClick(OnChangeSwitchClick onChangeSwitchClick) {
        this.mOnChangeSwitchClick = onChangeSwitchClick;
    }

    public void setOnShowOrHideCompleteClickListener(OnShowOrHideCompleteClickListener onChangeSwitchClick) {
        this.mOnShowOrHideCompleteClickListener = onChangeSwitchClick;
    }

    /**
     * Every constructor calls initView, so the child views, fonts, animators and click handlers
     * exist before any setter can run.
     */
    public CommonHeader(Context context) {
        super(context);
        initView(context);
    }

    public CommonHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CommonHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private boolean isAnimated;
    private AnimatorSet redPointAnimatorSet;

    /**
     * Plays a 300 ms bounce (0.95, then 1.1, then 1.0) on both axes at most once until a tab click
     * clears isAnimated. The two animators are created once and retargeted on each play.
     */
    private void animate(View view) {
        if (!isAnimated) {
            isAnimated = true;
            if (mScaleXAnimator == null) {
                mScaleXAnimator = new ObjectAnimator();
                mScaleXAnimator.setPropertyName("scaleX");
                mScaleXAnimator.setDuration(300);
                mScaleXAnimator.setFloatValues(0.95f, 1.1f, 1.0f);
            }

            if (mScaleYAnimator == null) {
                mScaleYAnimator = new ObjectAnimator();
                mScaleYAnimator.setPropertyName("scaleY");
                mScaleYAnimator.setDuration(300);
                mScaleYAnimator.setFloatValues(0.95f, 1.1f, 1.0f);
            }

            // Retargeting before start lets one pair of animators serve all four tabs. Starting
            // again while a bounce is running restarts it on the new target.
            mScaleXAnimator.setTarget(view);
            mScaleYAnimator.setTarget(view);
            mScaleXAnimator.start();
            mScaleYAnimator.start();
        }
    }

    /**
     * Sets the mode and at once reloads showComplete from prefs, so the menu switch matches the
     * stored value for that mode.
     */
    public void setShowCompleteType(int type) {
        mType = type;
        getShowComplete();
    }

    /**
     * Writes the negation of show under the current mode's key. Simple mode and unknown types
     * write nothing.
     */
    private void setShowComplete(boolean show) {
        switch (mType) {
            case TYPE_HEADER_DAY:
                UserInfoPref.getInstance().putShowCompleteInDayView(!show);
                break;
            case TYPE_HEADER_WEEK:
                UserInfoPref.getInstance().putShowCompleteInWeekView(!show);
                break;
            case TYPE_HEADER_MONTH:
                UserInfoPref.getInstance().putShowCompleteInMonthView(!show);
                break;
            case TYPE_HEADER_YEAR:
                UserInfoPref.getInstance().putShowCompleteInYearView(!show);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the mode's stored flag and negates it, the inverse of setShowComplete, so a value
     * round-trips unchanged. Other modes keep the previous showComplete.
     */
    private void getShowComplete() {
        switch (mType) {
            case TYPE_HEADER_DAY:
                showComplete = !UserInfoPref.getInstance().getShowCompleteInDayView();
                break;
            case TYPE_HEADER_WEEK:
                showComplete = !UserInfoPref.getInstance().getShowCompleteInWeekView();
                break;
            case TYPE_HEADER_MONTH:
                showComplete = !UserInfoPref.getInstance().getShowCompleteInMonthView();
                break;
            case TYPE_HEADER_YEAR:
                showComplete = !UserInfoPref.getInstance().getShowCompleteInYearView();
                break;
            default:
                break;
        }
    }

    /**
     * 显示或隐藏完成接口
     */
    public interface OnShowOrHideCompleteClickListener {
        void onShowOrHideCompleteClick(boolean isShow);
    }


    /**
     * 请求服务器更新应用状态
     */
    private void updateDisplayStatus(boolean isCheck) {
        // The body holds one applet entry with the fixed id 14 and the chosen state, plus viewType
        // "DAY", serialized to JSON by GsonUtils.
        List<AppLetList> appletList = new ArrayList<>();

        AppLetList appLetList = new AppLetList();
        appLetList.setAppletId(14);
        appLetList.setState(isCheck);

        appletList.add(appLetList);
        Map<String, Object> params = new HashMap<>();
        params.put("appletList", appletList);
        params.put("viewType", "DAY");

        // The request goes to a local HTTP server on the loopback interface, at the port reported
        // by CXXOperateHelper.getHttpPort().
        HttpUtils.createRetrofit(getContext(), "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), BaseHttpService.API.class)
                .modifySwitch(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Only a successful result reaches the health listener, with the value
                        // that was sent. A failed result or a transport error shows a toast
                        // instead.
                        if (baseResult.isSuccessful()) {
                            if (onHealthShowClickListener != null) {
                                onHealthShowClickListener.onHealthShowClick(isCheck);
                            }
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Recolours the date text black or white, swaps the "more" icon and tints the three separators
     * with A3 alpha. The tab colours then follow the current mode, but the text sizes stay as they
     * are.
     */
    public void setWhite(boolean isWhite) {
        this.isWhite = isWhite;
        if (isWhite) {
            mQcTvDayMonth.setTextColor(Color.BLACK);
            mQcTvSeparator.setTextColor(Color.BLACK);
            mQcTvDayDay.setTextColor(Color.BLACK);
            mQcTvExtra.setTextColor(Color.BLACK);
            qcDayYear.setTextColor(Color.BLACK);
            mQcTvMonth.setTextColor(Color.BLACK);
            mQcTvMonthUnit.setTextColor(Color.BLACK);
            qcMonthYear.setTextColor(Color.BLACK);
            mQcTvWeekMonth.setTextColor(Color.BLACK);
            mQcTvWeekMonthUnit.setTextColor(Color.BLACK);
            mQcTvWeek.setTextColor(Color.BLACK);
            qcWeekYear.setTextColor(Color.BLACK);
            mQcTvYearYear.setTextColor(Color.BLACK);
            mQcTvYearYearUnit.setTextColor(Color.BLACK);
            mQcImgSwitch.setImageResource(R.drawable.icon_bir_list_nor_black);
            mQcVSl1.setBackgroundColor(Color.parseColor("#A3000000"));
            mQcVSl2.setBackgroundColor(Color.parseColor("#A3000000"));
            mQcVSl3.setBackgroundColor(Color.parseColor("#A3000000"));
        } else {
            mQcTvDayMonth.setTextColor(Color.WHITE);
            mQcTvSeparator.setTextColor(Color.WHITE);
            mQcTvDayDay.setTextColor(Color.WHITE);
            mQcTvExtra.setTextColor(Color.WHITE);
            qcDayYear.setTextColor(Color.WHITE);
            mQcTvMonth.setTextColor(Color.WHITE);
            mQcTvMonthUnit.setTextColor(Color.WHITE);
            qcMonthYear.setTextColor(Color.WHITE);
            mQcTvWeekMonth.setTextColor(Color.WHITE);
            mQcTvWeekMonthUnit.setTextColor(Color.WHITE);
            mQcTvWeek.setTextColor(Color.WHITE);
            qcWeekYear.setTextColor(Color.WHITE);
            mQcTvYearYear.setTextColor(Color.WHITE);
            mQcTvYearYearUnit.setTextColor(Color.WHITE);
            mQcImgSwitch.setImageResource(R.drawable.icon_bir_list_nor_white);
            mQcVSl1.setBackgroundColor(Color.parseColor("#A3FFFFFF"));
            mQcVSl2.setBackgroundColor(Color.parseColor("#A3FFFFFF"));
            mQcVSl3.setBackgroundColor(Color.parseColor("#A3FFFFFF"));
        }

        // This repeats the highlight rule from setDateTime: the active tab is opaque and the rest
        // use CC alpha. In simple mode the tab colours stay unchanged.
        if (mType == TYPE_HEADER_DAY) {
            mQcTvMyDay.setTextColor(isWhite ? Color.parseColor("#FF29282B") : Color.parseColor("#FFFFFFFF"));
            mQcTvMyWeek.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
            mQcTvMyMonth.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
            mQcTvMyYear.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
        } else if (mType == TYPE_HEADER_WEEK) {
            mQcTvMyDay.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
            mQcTvMyWeek.setTextColor(isWhite ? Color.parseColor("#FF29282B") : Color.parseColor("#FFFFFFFF"));
            mQcTvMyMonth.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
            mQcTvMyYear.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
        } else if (mType == TYPE_HEADER_MONTH) {
            mQcTvMyDay.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
            mQcTvMyWeek.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
            mQcTvMyMonth.setTextColor(isWhite ? Color.parseColor("#FF29282B") : Color.parseColor("#FFFFFFFF"));
            mQcTvMyYear.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
        } else if (mType == TYPE_HEADER_YEAR) {
            mQcTvMyDay.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
            mQcTvMyWeek.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
            mQcTvMyMonth.setTextColor(isWhite ? Color.parseColor("#CC29282B") : Color.parseColor("#CCFFFFFF"));
            mQcTvMyYear.setTextColor(isWhite ? Color.parseColor("#FF29282B") : Color.parseColor("#FFFFFFFF"));
        }
    }

    /**
     * 健康T首页显示点击回调
     */
    public interface OnHealthShowClickListener {
        void onHealthShowClick(boolean isCheck);
    }

    /**
     * The listener is called only after updateDisplayStatus gets a successful server result.
     */
    public void setOnHealthShowClickListener(OnHealthShowClickListener onHealthShowClickListener) {
        this.onHealthShowClickListener = onHealthShowClickListener;
    }


}
