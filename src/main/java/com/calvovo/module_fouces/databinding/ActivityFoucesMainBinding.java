/*
 * Gives typed, non-null access to the views of the activity_fouces_main layout, so callers read
 * fields instead of calling findViewById themselves. A binding comes from inflate, which inflates
 * the layout and passes its root to bind, or from bind called directly on a view that already
 * holds this layout. bind looks up each id in a fixed order, casts each result to the type its
 * field declares, and hands them all to the private constructor, which only stores them. The first
 * id not found stops the lookups and is reported by resource name in a NullPointerException, so a
 * half-filled binding is never returned.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.view.QCDrawerLayout;
import com.calvovo.widget.view.WaggleImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Each instance wraps one inflated copy of the layout. Its fields point at views inside that copy
 * and never change after construction, so a fresh inflation needs a fresh binding.
 */
public final class ActivityFoucesMainBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot. bind requires it to be a RelativeLayout, and the
     * same object is also exposed as llContainer.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout baseTitleBar;

    @NonNull
    public final TextView evEnterBg;

    @NonNull
    public final TextView evEnterNotice;

    /**
     * Typed as a plain View, so bind stores it without a cast and only View methods are reachable
     * through this field.
     */
    @NonNull
    public final View evEnterNoticeLine;

    @NonNull
    public final EditText evEnterTitle;

    @NonNull
    public final ImageView focusModeIconIv;

    @NonNull
    public final TextView focusModeTitleTv;

    @NonNull
    public final ImageView imClock;

    @NonNull
    public final TextView imStart;

    @NonNull
    public final ImageView imTomoto;

    @NonNull
    public final ImageView ivSync;

    @NonNull
    public final LinearLayout layoutSync;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llBottomFunction;

    /**
     * Not found by id: bind sets this to the root view itself, so llContainer and getRoot() refer
     * to one object.
     */
    @NonNull
    public final RelativeLayout llContainer;

    @NonNull
    public final LinearLayout llCount;

    @NonNull
    public final FrameLayout llFramelayout;

    @NonNull
    public final LinearLayout llIndictor;

    @NonNull
    public final LinearLayout llMode;

    @NonNull
    public final LinearLayout llMusic;

    @NonNull
    public final RelativeLayout llScroll;

    @NonNull
    public final LinearLayout llScrollview;

    @NonNull
    public final LinearLayout llTime;

    @NonNull
    public final RelativeLayout llTomoto;

    @NonNull
    public final RelativeLayout lockPhoneRl;

    /**
     * This type comes from the SVGA player library. bind casts the view at
     * lock_phone_svgaimageview to it, so the layout must declare this class or a subclass there.
     */
    @NonNull
    public final SVGAImageView lockPhoneSvgaimageview;

    @NonNull
    public final ImageView menuIv;

    /**
     * bind casts the view at qc_drawerlayout to this type, so a different view class under that id
     * fails with ClassCastException.
     */
    @NonNull
    public final QCDrawerLayout qcDrawerlayout;

    @NonNull
    public final LinearLayout qcFlParent;

    @NonNull
    public final WaggleImageView qcImgBg;

    @NonNull
    public final FrameLayout qcLeftMenu;

    @NonNull
    public final TextView qcVDesktop;

    @NonNull
    public final TextView qcVRemind;

    @NonNull
    public final TextView qcVSkin;

    @NonNull
    public final TextView qcVStable;

    @NonNull
    public final TextView qcVTomoto;

    @NonNull
    public final ImageView rightButton2;

    @NonNull
    public final RelativeLayout titleParent;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvCountBg;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final TextView tvFocusMulti;

    @NonNull
    public final TextView tvFocusSingle;

    @NonNull
    public final TextView tvJili;

    @NonNull
    public final TextView tvLockPhone;

    @NonNull
    public final TextView tvLockPhoneBg;

    @NonNull
    public final TextView tvLockPhoneTime;

    @NonNull
    public final TextView tvModeName;

    @NonNull
    public final TextView tvMusic;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    public final TextView tvPositiveBg;

    @NonNull
    public final TextView tvStatics;

    @NonNull
    public final TextView tvSync;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeTomoto;

    @NonNull
    public final TextView tvToNum;

    @NonNull
    public final TextView tvTomato;

    @NonNull
    public final TextView tvTomatoBg;

    @NonNull
    public final TextView tvTomotoSetting;

    @NonNull
    public final TextView tvWhitelist;

    /**
     * Found under view_time and cast to DialogFactory. bind throws ClassCastException if the view
     * at that id is of another type.
     */
    @NonNull
    public final DialogFactory viewTime;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each argument is already
     * non-null. The constructor checks nothing and just stores the references.
     */
    private ActivityFoucesMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
            @NonNull LinearLayout baseTitleBar, @NonNull TextView evEnterBg, @NonNull TextView evEnterNotice,
            @NonNull View evEnterNoticeLine, @NonNull EditText evEnterTitle, @NonNull ImageView focusModeIconIv,
            @NonNull TextView focusModeTitleTv, @NonNull ImageView imClock, @NonNull TextView imStart,
            @NonNull ImageView imTomoto, @NonNull ImageView ivSync, @NonNull LinearLayout layoutSync,
            @NonNull View line, @NonNull LinearLayout llBottomFunction, @NonNull RelativeLayout llContainer,
            @NonNull LinearLayout llCount, @NonNull FrameLayout llFramelayout, @NonNull LinearLayout llIndictor,
            @NonNull LinearLayout llMode, @NonNull LinearLayout llMusic, @NonNull RelativeLayout llScroll,
            @NonNull LinearLayout llScrollview, @NonNull LinearLayout llTime, @NonNull RelativeLayout llTomoto,
            @NonNull RelativeLayout lockPhoneRl, @NonNull SVGAImageView lockPhoneSvgaimageview,
            @NonNull ImageView menuIv, @NonNull QCDrawerLayout qcDrawerlayout, @NonNull LinearLayout qcFlParent,
            @NonNull WaggleImageView qcImgBg, @NonNull FrameLayout qcLeftMenu, @NonNull TextView qcVDesktop,
            @NonNull TextView qcVRemind, @NonNull TextView qcVSkin, @NonNull TextView qcVStable,
            @NonNull TextView qcVTomoto, @NonNull ImageView rightButton2, @NonNull RelativeLayout titleParent,
            @NonNull TextView titleText, @NonNull TextView tvCountBg, @NonNull TextView tvCountdown,
            @NonNull TextView tvFocusMulti, @NonNull TextView tvFocusSingle, @NonNull TextView tvJili,
            @NonNull TextView tvLockPhone, @NonNull TextView tvLockPhoneBg, @NonNull TextView tvLockPhoneTime,
            @NonNull TextView tvModeName, @NonNull TextView tvMusic, @NonNull TextView tvPositive,
            @NonNull TextView tvPositiveBg, @NonNull TextView tvStatics, @NonNull TextView tvSync,
            @NonNull TextView tvTime, @NonNull TextView tvTimeTomoto, @NonNull TextView tvToNum,
            @NonNull TextView tvTomato, @NonNull TextView tvTomatoBg, @NonNull TextView tvTomotoSetting,
            @NonNull TextView tvWhitelist, @NonNull DialogFactory viewTime) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.baseTitleBar = baseTitleBar;
        this.evEnterBg = evEnterBg;
        this.evEnterNotice = evEnterNotice;
        this.evEnterNoticeLine = evEnterNoticeLine;
        this.evEnterTitle = evEnterTitle;
        this.focusModeIconIv = focusModeIconIv;
        this.focusModeTitleTv = focusModeTitleTv;
        this.imClock = imClock;
        this.imStart = imStart;
        this.imTomoto = imTomoto;
        this.ivSync = ivSync;
        this.layoutSync = layoutSync;
        this.line = line;
        this.llBottomFunction = llBottomFunction;
        this.llContainer = llContainer;
        this.llCount = llCount;
        this.llFramelayout = llFramelayout;
        this.llIndictor = llIndictor;
        this.llMode = llMode;
        this.llMusic = llMusic;
        this.llScroll = llScroll;
        this.llScrollview = llScrollview;
        this.llTime = llTime;
        this.llTomoto = llTomoto;
        this.lockPhoneRl = lockPhoneRl;
        this.lockPhoneSvgaimageview = lockPhoneSvgaimageview;
        this.menuIv = menuIv;
        this.qcDrawerlayout = qcDrawerlayout;
        this.qcFlParent = qcFlParent;
        this.qcImgBg = qcImgBg;
        this.qcLeftMenu = qcLeftMenu;
        this.qcVDesktop = qcVDesktop;
        this.qcVRemind = qcVRemind;
        this.qcVSkin = qcVSkin;
        this.qcVStable = qcVStable;
        this.qcVTomoto = qcVTomoto;
        this.rightButton2 = rightButton2;
        this.titleParent = titleParent;
        this.titleText = titleText;
        this.tvCountBg = tvCountBg;
        this.tvCountdown = tvCountdown;
        this.tvFocusMulti = tvFocusMulti;
        this.tvFocusSingle = tvFocusSingle;
        this.tvJili = tvJili;
        this.tvLockPhone = tvLockPhone;
        this.tvLockPhoneBg = tvLockPhoneBg;
        this.tvLockPhoneTime = tvLockPhoneTime;
        this.tvModeName = tvModeName;
        this.tvMusic = tvMusic;
        this.tvPositive = tvPositive;
        this.tvPositiveBg = tvPositiveBg;
        this.tvStatics = tvStatics;
        this.tvSync = tvSync;
        this.tvTime = tvTime;
        this.tvTimeTomoto = tvTimeTomoto;
        this.tvToNum = tvToNum;
        this.tvTomato = tvTomato;
        this.tvTomatoBg = tvTomatoBg;
        this.tvTomotoSetting = tvTomotoSetting;
        this.tvWhitelist = tvWhitelist;
        this.viewTime = viewTime;
    }

    /**
     * Returns the root handed to bind, typed as RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent. With no parent, the inflater builds no layout params for the root
     * from its layout_ attributes, and the root is not attached anywhere.
     */
    @NonNull
    public static ActivityFoucesMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. When it is true, parent.addView runs
     * on it.
     */
    @NonNull
    public static ActivityFoucesMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes the inflater return the layout's own root rather
        // than parent, while still using parent, if given, to build the root's layout params.
        // Attaching is then done by hand below, so bind always receives the layout root.
        View root = inflater.inflate(R.layout.activity_fouces_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks the freshly inflated tree, so a missing id here means the layout resource
        // and this class do not match.
        return bind(root);
    }

    /**
     * Works on any view that already holds this layout. Throws NullPointerException naming the
     * first missing id. Throws ClassCastException if the root is not a RelativeLayout or if a
     * found view does not match its field's type.
     */
    @NonNull
    public static ActivityFoucesMainBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. It is set before each lookup so that, after a
        // break, it still names the view that was not found.
        int id;
        // A labeled block: each failed lookup breaks out to the error code after it, and full
        // success returns from inside. The two statements after the block therefore run only on
        // failure.
        missingId: {
            // Lookup order decides which id is reported when several are missing, and only the
            // first in this order is named. For example, if both back_button and tv_sync are
            // absent, the message names back_button.
            id = R.id.back_button;
            ImageView backButton = (ImageView) rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.base_titleBar;
            LinearLayout baseTitleBar = (LinearLayout) rootView.findViewById(id);
            if (baseTitleBar == null) {
                break missingId;
            }

            id = R.id.ev_enter_bg;
            TextView evEnterBg = (TextView) rootView.findViewById(id);
            if (evEnterBg == null) {
                break missingId;
            }

            id = R.id.ev_enter_notice;
            TextView evEnterNotice = (TextView) rootView.findViewById(id);
            if (evEnterNotice == null) {
                break missingId;
            }

            id = R.id.ev_enter_notice_line;
            // No cast is needed because the field is a plain View.
            View evEnterNoticeLine = rootView.findViewById(id);
            if (evEnterNoticeLine == null) {
                break missingId;
            }

            id = R.id.ev_enter_title;
            EditText evEnterTitle = (EditText) rootView.findViewById(id);
            if (evEnterTitle == null) {
                break missingId;
            }

            id = R.id.focus_mode_icon_iv;
            ImageView focusModeIconIv = (ImageView) rootView.findViewById(id);
            if (focusModeIconIv == null) {
                break missingId;
            }

            id = R.id.focus_mode_title_tv;
            TextView focusModeTitleTv = (TextView) rootView.findViewById(id);
            if (focusModeTitleTv == null) {
                break missingId;
            }

            id = R.id.im_clock;
            ImageView imClock = (ImageView) rootView.findViewById(id);
            if (imClock == null) {
                break missingId;
            }

            id = R.id.im_start;
            TextView imStart = (TextView) rootView.findViewById(id);
            if (imStart == null) {
                break missingId;
            }

            id = R.id.im_tomoto;
            ImageView imTomoto = (ImageView) rootView.findViewById(id);
            if (imTomoto == null) {
                break missingId;
            }

            id = R.id.iv_sync;
            ImageView ivSync = (ImageView) rootView.findViewById(id);
            if (ivSync == null) {
                break missingId;
            }

            id = R.id.layout_sync;
            LinearLayout layoutSync = (LinearLayout) rootView.findViewById(id);
            if (layoutSync == null) {
                break missingId;
            }

            id = R.id.line;
            // Stored uncast for the same reason: the line field is a plain View.
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.ll_bottom_function;
            LinearLayout llBottomFunction = (LinearLayout) rootView.findViewById(id);
            if (llBottomFunction == null) {
                break missingId;
            }

            // The root is used directly instead of a lookup. This cast runs after the fifteen
            // lookups above, so a root of another type fails here with ClassCastException rather
            // than with the missing-view message.
            RelativeLayout llContainer = (RelativeLayout) rootView;

            id = R.id.ll_count;
            LinearLayout llCount = (LinearLayout) rootView.findViewById(id);
            if (llCount == null) {
                break missingId;
            }

            id = R.id.ll_framelayout;
            FrameLayout llFramelayout = (FrameLayout) rootView.findViewById(id);
            if (llFramelayout == null) {
                break missingId;
            }

            id = R.id.ll_indictor;
            LinearLayout llIndictor = (LinearLayout) rootView.findViewById(id);
            if (llIndictor == null) {
                break missingId;
            }

            id = R.id.ll_mode;
            LinearLayout llMode = (LinearLayout) rootView.findViewById(id);
            if (llMode == null) {
                break missingId;
            }

            id = R.id.ll_music;
            LinearLayout llMusic = (LinearLayout) rootView.findViewById(id);
            if (llMusic == null) {
                break missingId;
            }

            id = R.id.llScroll;
            RelativeLayout llScroll = (RelativeLayout) rootView.findViewById(id);
            if (llScroll == null) {
                break missingId;
            }

            id = R.id.ll_scrollview;
            LinearLayout llScrollview = (LinearLayout) rootView.findViewById(id);
            if (llScrollview == null) {
                break missingId;
            }

            id = R.id.ll_time;
            LinearLayout llTime = (LinearLayout) rootView.findViewById(id);
            if (llTime == null) {
                break missingId;
            }

            id = R.id.ll_tomoto;
            RelativeLayout llTomoto = (RelativeLayout) rootView.findViewById(id);
            if (llTomoto == null) {
                break missingId;
            }

            id = R.id.lock_phone_rl;
            RelativeLayout lockPhoneRl = (RelativeLayout) rootView.findViewById(id);
            if (lockPhoneRl == null) {
                break missingId;
            }

            id = R.id.lock_phone_svgaimageview;
            SVGAImageView lockPhoneSvgaimageview = (SVGAImageView) rootView.findViewById(id);
            if (lockPhoneSvgaimageview == null) {
                break missingId;
            }

            id = R.id.menu_iv;
            ImageView menuIv = (ImageView) rootView.findViewById(id);
            if (menuIv == null) {
                break missingId;
            }

            id = R.id.qc_drawerlayout;
            QCDrawerLayout qcDrawerlayout = (QCDrawerLayout) rootView.findViewById(id);
            if (qcDrawerlayout == null) {
                break missingId;
            }

            id = R.id.qc_fl_parent;
            LinearLayout qcFlParent = (LinearLayout) rootView.findViewById(id);
            if (qcFlParent == null) {
                break missingId;
            }

            id = R.id.qc_img_bg;
            WaggleImageView qcImgBg = (WaggleImageView) rootView.findViewById(id);
            if (qcImgBg == null) {
                break missingId;
            }

            id = R.id.qc_left_menu;
            FrameLayout qcLeftMenu = (FrameLayout) rootView.findViewById(id);
            if (qcLeftMenu == null) {
                break missingId;
            }

            id = R.id.qc_v_desktop;
            TextView qcVDesktop = (TextView) rootView.findViewById(id);
            if (qcVDesktop == null) {
                break missingId;
            }

            id = R.id.qc_v_remind;
            TextView qcVRemind = (TextView) rootView.findViewById(id);
            if (qcVRemind == null) {
                break missingId;
            }

            id = R.id.qc_v_skin;
            TextView qcVSkin = (TextView) rootView.findViewById(id);
            if (qcVSkin == null) {
                break missingId;
            }

            id = R.id.qc_v_stable;
            TextView qcVStable = (TextView) rootView.findViewById(id);
            if (qcVStable == null) {
                break missingId;
            }

            id = R.id.qc_v_tomoto;
            TextView qcVTomoto = (TextView) rootView.findViewById(id);
            if (qcVTomoto == null) {
                break missingId;
            }

            id = R.id.right_button2;
            ImageView rightButton2 = (ImageView) rootView.findViewById(id);
            if (rightButton2 == null) {
                break missingId;
            }

            id = R.id.title_parent;
            RelativeLayout titleParent = (RelativeLayout) rootView.findViewById(id);
            if (titleParent == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_count_bg;
            TextView tvCountBg = (TextView) rootView.findViewById(id);
            if (tvCountBg == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            TextView tvCountdown = (TextView) rootView.findViewById(id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.tv_focus_multi;
            TextView tvFocusMulti = (TextView) rootView.findViewById(id);
            if (tvFocusMulti == null) {
                break missingId;
            }

            id = R.id.tv_focus_single;
            TextView tvFocusSingle = (TextView) rootView.findViewById(id);
            if (tvFocusSingle == null) {
                break missingId;
            }

            id = R.id.tv_jili;
            TextView tvJili = (TextView) rootView.findViewById(id);
            if (tvJili == null) {
                break missingId;
            }

            id = R.id.tv_lock_phone;
            TextView tvLockPhone = (TextView) rootView.findViewById(id);
            if (tvLockPhone == null) {
                break missingId;
            }

            id = R.id.tv_lock_phone_bg;
            TextView tvLockPhoneBg = (TextView) rootView.findViewById(id);
            if (tvLockPhoneBg == null) {
                break missingId;
            }

            id = R.id.tv_lock_phone_time;
            TextView tvLockPhoneTime = (TextView) rootView.findViewById(id);
            if (tvLockPhoneTime == null) {
                break missingId;
            }

            id = R.id.tv_mode_name;
            TextView tvModeName = (TextView) rootView.findViewById(id);
            if (tvModeName == null) {
                break missingId;
            }

            id = R.id.tv_music;
            TextView tvMusic = (TextView) rootView.findViewById(id);
            if (tvMusic == null) {
                break missingId;
            }

            id = R.id.tv_positive;
            TextView tvPositive = (TextView) rootView.findViewById(id);
            if (tvPositive == null) {
                break missingId;
            }

            id = R.id.tv_positive_bg;
            TextView tvPositiveBg = (TextView) rootView.findViewById(id);
            if (tvPositiveBg == null) {
                break missingId;
            }

            id = R.id.tv_statics;
            TextView tvStatics = (TextView) rootView.findViewById(id);
            if (tvStatics == null) {
                break missingId;
            }

            id = R.id.tv_sync;
            TextView tvSync = (TextView) rootView.findViewById(id);
            if (tvSync == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_tomoto;
            TextView tvTimeTomoto = (TextView) rootView.findViewById(id);
            if (tvTimeTomoto == null) {
                break missingId;
            }

            id = R.id.tv_to_Num;
            TextView tvToNum = (TextView) rootView.findViewById(id);
            if (tvToNum == null) {
                break missingId;
            }

            id = R.id.tv_tomato;
            TextView tvTomato = (TextView) rootView.findViewById(id);
            if (tvTomato == null) {
                break missingId;
            }

            id = R.id.tv_tomato_bg;
            TextView tvTomatoBg = (TextView) rootView.findViewById(id);
            if (tvTomatoBg == null) {
                break missingId;
            }

            id = R.id.tv_tomoto_setting;
            TextView tvTomotoSetting = (TextView) rootView.findViewById(id);
            if (tvTomotoSetting == null) {
                break missingId;
            }

            id = R.id.tv_whitelist;
            TextView tvWhitelist = (TextView) rootView.findViewById(id);
            if (tvWhitelist == null) {
                break missingId;
            }

            id = R.id.view_time;
            // Last lookup. Any view added to the layout and this class must also get its own block
            // like this one before the return.
            DialogFactory viewTime = (DialogFactory) rootView.findViewById(id);
            if (viewTime == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view. The root is cast to
            // RelativeLayout again for the rootView field. Arguments must follow the constructor's
            // parameter order exactly: many are TextViews, so swapping two would compile and
            // silently bind the wrong views to fields.
            return new ActivityFoucesMainBinding((RelativeLayout) rootView, backButton, baseTitleBar,
                    evEnterBg, evEnterNotice, evEnterNoticeLine, evEnterTitle, focusModeIconIv,
                    focusModeTitleTv, imClock, imStart, imTomoto, ivSync, layoutSync, line,
                    llBottomFunction, llContainer, llCount, llFramelayout, llIndictor, llMode,
                    llMusic, llScroll, llScrollview, llTime, llTomoto, lockPhoneRl,
                    lockPhoneSvgaimageview, menuIv, qcDrawerlayout, qcFlParent, qcImgBg, qcLeftMenu,
                    qcVDesktop, qcVRemind, qcVSkin, qcVStable, qcVTomoto, rightButton2, titleParent,
                    titleText, tvCountBg, tvCountdown, tvFocusMulti, tvFocusSingle, tvJili,
                    tvLockPhone, tvLockPhoneBg, tvLockPhoneTime, tvModeName, tvMusic, tvPositive,
                    tvPositiveBg, tvStatics, tvSync, tvTime, tvTimeTomoto, tvToNum, tvTomato,
                    tvTomatoBg, tvTomotoSetting, tvWhitelist, viewTime);
        }
        // getResourceName turns the int id back into its full name, in package:type/entry form,
        // for the message. It throws Resources.NotFoundException if these resources do not know
        // the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here keeps the @NonNull promise of every field, since no partial binding
        // escapes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
