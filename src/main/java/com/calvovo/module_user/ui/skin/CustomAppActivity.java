/*
 * Runs the customize-app screen, where the user edits the home tab bar, the background behind each
 * tab's app, the theme, the font scale, the nameplate and the mascot. All edits live in memory
 * (mHomeTabs, mSkinBeans, mSkinThemeBean, mTypefaceRatio, mNameplateBean, mSystemAiBean) until
 * saveSkin writes them to the caches and posts EventBus events; a changed tab list is first sent
 * to the server by updateTab. setUpViews binds views, setUpDatas registers for events and checks
 * storage permission, and only then does initData load the cached state, build the beans and tabs,
 * and pick the first section. switchSetting swaps a lazily built view holder into
 * mQcFlSettingContent, and each holder's callbacks change the state and redraw both the mock tab
 * bar (mQcLlTabParent) and the paged preview through CustomTabPagerLogic. The skin key "999" opens
 * every section and tab editing; any other key edits only the background of the one tab it names.
 */
package com.calvovo.module_user.ui.skin;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.LittleProgramService;
import com.calvovo.lib_qccommon.model.AppletDefault;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.model.SkinDefault;
import com.calvovo.lib_qccommon.model.SystemAiBean;
import com.calvovo.lib_qccommon.model.SystemNameplateBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.SkinWrapBean;
import com.calvovo.lib_qccommon.skin.util.CustomAppUtil;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.ui.GuideVideoActivity;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.lib_skinsupport.utils.SkinConstants;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.ui.skin.viewholder.CustomAppBgViewHolder;
import com.calvovo.module_user.ui.skin.viewholder.CustomAppMascotViewHolder;
import com.calvovo.module_user.ui.skin.viewholder.CustomAppNameplateViewHolder;
import com.calvovo.module_user.ui.skin.viewholder.CustomAppTabViewHolder;
import com.calvovo.module_user.ui.skin.viewholder.CustomAppThemeViewHolder;
import com.calvovo.module_user.ui.skin.viewholder.CustomAppTypefaceViewHolder;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.api.LitPgWithTextApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.ICancleListener;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.ui.util.ViewUtil;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

@Route(path = "/user/skin_choose")
public class CustomAppActivity extends BaseTitleActivity {
    /**
     * Section tags. One of them is kept in mCurrentTag; the tab labels' click handlers and
     * setAlphaBtnState compare against it, and switchSetting uses it to choose which panel to
     * show.
     */
    private static final String TAG_MAIN_VIEW = "TAG_MAIN_VIEW";
    private static final String TAG_BG = "TAG_BG";
    private static final String TAG_THEME = "TAG_THEME";
    private static final String TAG_NAMEPLATE = "TAG_NAMEPLATE";
    private static final String TAG_TYPEFACE = "TAG_TYPEFACE";
    private static final String TAG_MASCOT = "TAG_MASCOT";
    private ImageView mQcImgBg;
    private TextView mQcTvMainView;
    private TextView mQcTvTheme;
    private TextView mQcTvBg;
    private TextView mQcTvTypeface;
    private TextView mQcTvNameplate;
    private TextView mQcTvMascot;
    private ViewPager mQcVpPreview;
    private View mQcLlTypeface;
    private View mQcFlNameplate;
    private ScrollView mQcSvTheme;
    private View mQcLlPreview;
    private ImageView mQcImgNameplate;
    private ImageView mQcImgNameplateBackground;
    private View mQcImgNameplateBg;
    private View mQcImgNameplateFg;
    private ViewGroup mQcFlSettingContent;
    private TextView mQcTvTypefacePreview;
    private ViewGroup mQcLlTabParent;
    private View mQcImgSave;
    private View mQcImgReset;
    /**
     * Bottom menu of reset choices. It is built on the first showReversDialog call and reused
     * after that, with its item list rebuilt on each show.
     */
    private LitPgWithTextApi mReversDialog;
    /**
     * Null until initData calls switchSetting; the tab click handler in buildTabs reads it to
     * decide whether to rebind the background panel.
     */
    private String mCurrentTag;
    /**
     * Working tab order. After buildTabs, child i of mQcLlTabParent shows entry i, and for
     * non-default themes entry i also indexes mThemeIconSort. Null entries are skipped everywhere.
     */
    private List<HomeTab> mHomeTabs;
    private View mQcTvNewTabTip;
    /**
     * Drives the ViewPager preview. It is only created in initData, which is why every preview
     * wrapper below null-checks it.
     */
    private CustomTabPagerLogic mCustomTabPagerLogic;
    /**
     * App id of the selected tab. It is written by buildTabs, setTabSelectedStateByAppId and the
     * add/update confirm callbacks, and read by nearly every redraw.
     */
    private String mCurrentAppId;
    private LitPgWithTextApi mModifyDialog;
    private CustomAppTypefaceViewHolder mCustomAppTypefaceViewHolder;
    /**
     * Font multiplier shown on the preview text; the preview size is mTypefaceDefaultSp times
     * this, for example 16 sp times 1.25 gives 20 sp.
     */
    private float mTypefaceRatio;
    /**
     * Preview text size in sp, read once in initData before any ratio is applied, so it is the
     * base that every ratio scales.
     */
    private int mTypefaceDefaultSp;
    private CustomAppBgViewHolder mCustomAppBgViewHolder;
    private CustomAppTabViewHolder mCustomAppTabViewHolder;
    private CustomAppNameplateViewHolder mCustomAppNameplateViewHolder;
    private CustomAppThemeViewHolder mCustomAppThemeViewHolder;
    private SkinThemeBean mSkinThemeBean;
    /**
     * For a non-default theme, entry i picks which themed icon tab position i uses. It must hold
     * at least mHomeTabs.size() entries, plus one more while updateAddTab previews a new tab.
     */
    private List<Integer> mThemeIconSort;
    private SystemNameplateBean mNameplateBean;
    /**
     * Label shown on the placeholder tab while an app is being added.
     */
    private static final String ADD_TAB_TEXT = "???";
    /**
     * Target and source app ids from the last onAppSelected callback. mFromAppId is passed to
     * restorePreview when the picker closes.
     */
    private String mToAppId;
    private String mFromAppId;
    /**
     * One bean per non-null tab, in tab order, built by buildSkinBeans. getSkinBeanByAppId
     * searches it by appletId.
     */
    private List<SkinBean> mSkinBeans;
    /**
     * Beans keyed by app id that outlive buildSkinBeans calls, so a tab keeps its edited bean
     * across reorders and resets of the tab list. It is only cleared when a custom background is
     * deleted.
     */
    private HashMap<String, SkinBean> mCacheSkinBeans;
    /**
     * Intent extra "KEY_SKIN_KEY". The value "999" enables all sections, tab editing and reset;
     * any other value is treated as a single app id whose background is the only thing edited.
     */
    private String mSkinKey;
    private View mQcVLine;
    private CustomAppMascotViewHolder mCustomAppMascotViewHolder;
    private SystemAiBean mSystemAiBean;
    private ImageView mQcImgMascot;
    /**
     * Milliseconds for fading the new-tab tip in and out.
     */
    private static final int ANIMATION_DURATION = 300;
    /**
     * Five scale animators per axis, built by initAnimator. startTabsAnimation uses animator i for
     * tab bar child i, so it relies on the bar holding at most five children.
     */
    private List<ObjectAnimator> scaleXObjectAnimators;
    private List<ObjectAnimator> scaleYObjectAnimators;
    /**
     * Codes carried as item data in the reset menu and matched in its confirm handler.
     */
    private static final String REVERS_TYPE_MASCOT = "7";
    private static final String REVERS_TYPE_THEME = "6";
    private static final String REVERS_TYPE_NAMEPLATE = "5";
    private static final String REVERS_TYPE_ALL = "4";
    private static final String REVERS_TYPE_TYPEFACE = "3";
    private static final String REVERS_TYPE_BG = "2";
    private static final String REVERS_TYPE_TAB = "1";
    private View mQcTvAlpha;
    /**
     * ARGB mask with alpha 0x80, about half-transparent black, laid over the tab icons and bar
     * while the app picker is open.
     */
    private static final String SELECT_MASK_COLOR = "#80000000";
    /**
     * Placeholder tab view, inflated once by generateAddTab and moved in and out of the bar.
     */
    private View mTabAddView;
    private View mQcTvHelp;
    private LitPgNoticeApi mUploadErrorDialog;
    private View mQcImgBgTip;
    private View mQcImgThemeTip;


    /**
     * Binds every view, styles the title bar white on the dark background, and gives the theme
     * scroller rounded corners. No data is loaded here; that waits for the permission check in
     * setUpDatas.
     */
    @Override
    protected void setUpViews() {
        title.setBackground(null);
        back.setImageResource(R.drawable.nav_icon_back_white_new_nor);
        mTitle.setText(R.string.myPage_customizeAPP);
        mTitle.setTextColor(Color.WHITE);
        // Posted to the UI handler so the dark status-bar mode is applied after the current setup
        // pass finishes, not during it.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarDarkMode(context);
            }
        });

        mQcImgSave = findViewById(R.id.qc_img_save);
        mQcImgReset = findViewById(R.id.qc_img_reset);
        mQcImgBg = findViewById(R.id.qc_img_bg);
        mQcVpPreview = findViewById(R.id.qc_vp_preview);
        mQcSvTheme = findViewById(R.id.qc_sv_theme);
        mQcLlTypeface = findViewById(R.id.qc_ll_typeface);
        mQcFlNameplate = findViewById(R.id.qc_fl_nameplate);
        mQcLlPreview = findViewById(R.id.qc_ll_preview);
        mQcImgNameplate = findViewById(R.id.qc_img_nameplate);
        mQcImgNameplateBackground = findViewById(R.id.qc_img_nameplate_background);
        mQcImgNameplateBg = findViewById(R.id.qc_img_nameplate_bg);
        mQcImgNameplateFg = findViewById(R.id.qc_img_nameplate_fg);
        mQcImgMascot = findViewById(R.id.qc_img_mascot);
        mQcTvMainView = findViewById(R.id.qc_tv_main_view);
        mQcTvTheme = findViewById(R.id.qc_tv_theme);
        mQcTvBg = findViewById(R.id.qc_tv_bg);
        mQcTvTypeface = findViewById(R.id.qc_tv_typeface);
        mQcTvNameplate = findViewById(R.id.qc_tv_nameplate);
        mQcTvMascot = findViewById(R.id.qc_tv_mascot);
        mQcFlSettingContent = findViewById(R.id.qc_fl_setting_content);
        mQcTvTypefacePreview = findViewById(R.id.qc_tv_typeface_preview);
        mQcLlTabParent = findViewById(R.id.qc_ll_tab_parent);
        mQcTvNewTabTip = findViewById(R.id.qc_tv_new_tab_tip);
        mQcVLine = findViewById(R.id.qc_v_line);
        mQcTvAlpha = findViewById(R.id.qc_tv_alpha);
        mQcTvHelp = findViewById(R.id.qc_tv_help);
        mQcImgBgTip = findViewById(R.id.qc_img_bg_tip);
        mQcImgThemeTip = findViewById(R.id.qc_img_theme_tip);

        // The outline is a rounded rectangle as wide and tall as the view's visible rectangle,
        // with an 8 dp radius. Together with setClipToOutline below, it clips the scroller's
        // content to rounded corners.
        mQcSvTheme.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect targetRect = new Rect();
                view.getGlobalVisibleRect(targetRect);
                outline.setRoundRect(new Rect(0, 0,
                                targetRect.right - targetRect.left - 0, targetRect.bottom - targetRect.top - 0),
                        DpPxConvertUtil.dip2px(context, 8));
            }
        });
        mQcSvTheme.setClipToOutline(true);

        // Sizes the nameplate background and foreground layers before any image is loaded into
        // them.
        initMeView();
    }


    /**
     * Registration here is paired with unregister in onDestroy. The string and EventActionBean
     * events sent by the wallpaper and theme screens arrive through the two onEvent methods.
     */
    @Override
    protected void setUpDatas() {
        EventBus.getDefault().register(this);
        // initData runs only after the storage permissions are confirmed, so most fields stay null
        // until then.
        requestPermission();
    }

    /**
     * Wires the title bar, the save and reset buttons, the section labels, the alpha button, the
     * guide tips and the help link.
     */
    @Override
    protected void setListenner() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the unsaved-changes check also applies to the
                // title bar's back arrow.
                onBackPressed();
            }
        });
        mQcImgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving may go through the network first when the tab list changed; see saveSkin.
                saveSkin();
            }
        });
        mQcImgReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReversDialog();
            }
        });
        mQcTvMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps. The tag check skips rebuilding a section that is
                // already shown, which would otherwise reset its panel and animations.
                if (!PreventFastClickUtil.isNotFastClick()) return;
                if (!TAG_MAIN_VIEW.equals(mCurrentTag)) {
                    switchSetting(TAG_MAIN_VIEW);
                }
            }
        });
        mQcTvTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                if (!TAG_THEME.equals(mCurrentTag)) {
                    switchSetting(TAG_THEME);
                }
            }
        });
        mQcTvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                if (!TAG_BG.equals(mCurrentTag)) {
                    switchSetting(TAG_BG);
                }
            }
        });
        mQcTvTypeface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                if (!TAG_TYPEFACE.equals(mCurrentTag)) {
                    switchSetting(TAG_TYPEFACE);
                }
            }
        });
        mQcTvNameplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                if (!TAG_NAMEPLATE.equals(mCurrentTag)) {
                    switchSetting(TAG_NAMEPLATE);
                }
            }
        });
        mQcTvMascot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                if (!TAG_MASCOT.equals(mCurrentTag)) {
                    switchSetting(TAG_MASCOT);
                }
            }
        });
        // The button hides itself while the alpha fragment is open; the fragment's dismiss
        // listener makes it visible again.
        mQcTvAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQcTvAlpha.setVisibility(View.GONE);
                showAlphaModifyFragment();
            }
        });
        // Dismissing a guide tip is stored in preferences, and showBgSetting or showThemeSetting
        // read that flag before showing the tip again.
        mQcImgBgTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoPref.getInstance().putCustomAppBgGuideShow(false);
                mQcImgBgTip.setVisibility(View.GONE);
            }
        });
        mQcImgThemeTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoPref.getInstance().putCustomAppThemeGuideShow(false);
                mQcImgThemeTip.setVisibility(View.GONE);
            }
        });
        mQcTvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the guide video screen with the fixed app_id "customApp".
                Bundle bundle = new Bundle();
                bundle.putString("app_id", "customApp");
                startActivity(GuideVideoActivity.class, bundle);
            }
        });
    }

    /**
     * Layout inflated by the base activity before setUpViews runs.
     */
    @Override
    protected int generateLayout() {
        return R.layout.activity_custom_app;
    }

    /**
     * Highlights the chosen section label (blue, 17 sp) and resets the others (grey, 15 sp). It
     * shows the shared preview containers for every section except font size, which swaps in its
     * own preview, and hides the guide tips that do not belong to the section. Then it shows the
     * section's panel. Tab pulsing is stopped on every switch and only the background section
     * starts it again, on the tabs that are not selected.
     */
    private void switchSetting(String tag) {
        mCurrentTag = tag;
        if (TAG_MAIN_VIEW.equals(tag)) {
            mQcTvMainView.setTextColor(Color.parseColor("#FF2899FB"));
            mQcTvMainView.setTextSize(17);
            mQcTvTheme.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvTheme.setTextSize(15);
            mQcTvBg.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvBg.setTextSize(15);
            mQcTvTypeface.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvTypeface.setTextSize(15);
            mQcTvNameplate.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvNameplate.setTextSize(15);
            mQcTvMascot.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvMascot.setTextSize(15);

            // The theme branch leaves the theme tip alone and the background branch leaves the
            // background tip alone, because showThemeSetting and showBgSetting decide whether to
            // show them.
            mQcSvTheme.setVisibility(View.VISIBLE);
            mQcLlPreview.setVisibility(View.VISIBLE);
            mQcLlTypeface.setVisibility(View.GONE);
            mQcFlNameplate.setVisibility(View.GONE);
            mQcImgBgTip.setVisibility(View.GONE);
            mQcImgThemeTip.setVisibility(View.GONE);

            showTabSetting();
            stopTabsAnimation();
        } else if (TAG_THEME.equals(tag)) {
            mQcTvMainView.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvMainView.setTextSize(15);
            mQcTvTheme.setTextColor(Color.parseColor("#FF2899FB"));
            mQcTvTheme.setTextSize(17);
            mQcTvBg.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvBg.setTextSize(15);
            mQcTvTypeface.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvTypeface.setTextSize(15);
            mQcTvNameplate.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvNameplate.setTextSize(15);
            mQcTvMascot.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvMascot.setTextSize(15);

            mQcSvTheme.setVisibility(View.VISIBLE);
            mQcLlPreview.setVisibility(View.VISIBLE);
            mQcLlTypeface.setVisibility(View.GONE);
            mQcFlNameplate.setVisibility(View.GONE);
            mQcImgBgTip.setVisibility(View.GONE);

            showThemeSetting();
            stopTabsAnimation();
        } else if (TAG_BG.equals(tag)) {
            mQcTvMainView.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvMainView.setTextSize(15);
            mQcTvTheme.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvTheme.setTextSize(15);
            mQcTvBg.setTextColor(Color.parseColor("#FF2899FB"));
            mQcTvBg.setTextSize(17);
            mQcTvTypeface.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvTypeface.setTextSize(15);
            mQcTvNameplate.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvNameplate.setTextSize(15);
            mQcTvMascot.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvMascot.setTextSize(15);

            mQcSvTheme.setVisibility(View.VISIBLE);
            mQcLlPreview.setVisibility(View.VISIBLE);
            mQcLlTypeface.setVisibility(View.GONE);
            mQcFlNameplate.setVisibility(View.GONE);
            mQcImgThemeTip.setVisibility(View.GONE);

            showBgSetting();
            // Stopping before starting resets every pulse to its end value, so a tab selected
            // since the last start does not keep a stale scale.
            stopTabsAnimation();
            startTabsAnimation(mCurrentAppId);
        } else if (TAG_TYPEFACE.equals(tag)) {
            mQcTvMainView.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvMainView.setTextSize(15);
            mQcTvTheme.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvTheme.setTextSize(15);
            mQcTvBg.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvBg.setTextSize(15);
            mQcTvTypeface.setTextColor(Color.parseColor("#FF2899FB"));
            mQcTvTypeface.setTextSize(17);
            mQcTvNameplate.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvNameplate.setTextSize(15);
            mQcTvMascot.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvMascot.setTextSize(15);


            mQcSvTheme.setVisibility(View.GONE);
            mQcLlPreview.setVisibility(View.GONE);
            mQcLlTypeface.setVisibility(View.VISIBLE);
            mQcFlNameplate.setVisibility(View.GONE);
            mQcImgBgTip.setVisibility(View.GONE);
            mQcImgThemeTip.setVisibility(View.GONE);

            showTypefaceSetting();
            stopTabsAnimation();
        } else if (TAG_NAMEPLATE.equals(tag)) {
            mQcTvMainView.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvMainView.setTextSize(15);
            mQcTvTheme.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvTheme.setTextSize(15);
            mQcTvBg.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvBg.setTextSize(15);
            mQcTvTypeface.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvTypeface.setTextSize(15);
            mQcTvNameplate.setTextColor(Color.parseColor("#FF2899FB"));
            mQcTvNameplate.setTextSize(17);
            mQcTvMascot.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvMascot.setTextSize(15);

            mQcSvTheme.setVisibility(View.VISIBLE);
            mQcLlTypeface.setVisibility(View.GONE);
            mQcLlPreview.setVisibility(View.VISIBLE);
            mQcFlNameplate.setVisibility(View.GONE);
            mQcImgBgTip.setVisibility(View.GONE);
            mQcImgThemeTip.setVisibility(View.GONE);

            // The nameplate preview is drawn over the background of the tab with app id "9999".
            // This assumes a bean is found for that id, because skinType is read without a null
            // check.
            SkinBean skinBean = getSkinBeanByAppId("9999");
            Drawable bgDrawable = SkinDynamicUtil.getDynamicBgDrawableBySkinBean(context, skinBean,
                    CustomAppUtil.getDefaultRid(context, "9999"), true);
            mQcImgNameplateBackground.clearColorFilter();
            mQcImgNameplateBackground.setImageDrawable(bgDrawable);
            // Photo backgrounds get a brightness filter unless they are an applet's own default
            // image. setScale(b, b, b, 1) multiplies each color channel by b and leaves alpha
            // alone, so with b = 0.8 a channel of 200 becomes 160.
            if ("paper".equals(skinBean.skinType)) {
                if (skinBean.isAppletDefault && AppletDefault.hasAppletDefault("9999")) {

                } else {
                    ColorMatrix cMatrix = new ColorMatrix();
                    float bright = skinBean.photoBrightness;
                    cMatrix.setScale(bright, bright, bright, 1);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cMatrix);
                    mQcImgNameplateBackground.setColorFilter(f);
                }
            }
            // The alpha of the nameplate backing layer comes from the bean's map under the integer
            // key 9999; a missing entry means fully opaque (1).
            if (skinBean.alphaMap != null) {
                Float alpha = skinBean.alphaMap.get(Integer.parseInt("9999"));
                if (alpha == null) {
                    alpha = 1f;
                }
                mQcImgNameplateBg.setAlpha(alpha);
            }
            showNameplateSetting();
            stopTabsAnimation();
        } else if (TAG_MASCOT.equals(tag)) {
            mQcTvMainView.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvMainView.setTextSize(15);
            mQcTvTheme.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvTheme.setTextSize(15);
            mQcTvBg.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvBg.setTextSize(15);
            mQcTvTypeface.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvTypeface.setTextSize(15);
            mQcTvNameplate.setTextColor(Color.parseColor("#FF3C3C43"));
            mQcTvNameplate.setTextSize(15);
            mQcTvMascot.setTextColor(Color.parseColor("#FF2899FB"));
            mQcTvMascot.setTextSize(17);

            mQcSvTheme.setVisibility(View.VISIBLE);
            mQcLlPreview.setVisibility(View.VISIBLE);
            mQcLlTypeface.setVisibility(View.GONE);
            mQcFlNameplate.setVisibility(View.GONE);
            mQcImgBgTip.setVisibility(View.GONE);
            mQcImgThemeTip.setVisibility(View.GONE);

            showMascotSetting();
            stopTabsAnimation();
        }
    }


    /**
     * Builds the font panel once. Its listener stores the new ratio and resizes the preview text
     * immediately, in sp, from the base size captured in initData.
     */
    private void showTypefaceSetting() {
        if (mCustomAppTypefaceViewHolder == null) {
            mCustomAppTypefaceViewHolder = new CustomAppTypefaceViewHolder(context);
            mCustomAppTypefaceViewHolder.setOnTypefaceRatioChangeListener(new CustomAppTypefaceViewHolder.OnTypefaceRatioChangeListener() {
                @Override
                public void OnTypefaceRatioChange(float ratio) {
                    mTypefaceRatio = ratio;
                    mQcTvTypefacePreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTypefaceDefaultSp * ratio);
                }
            });
        }

        mQcTvAlpha.setVisibility(View.GONE);
        mQcTvHelp.setVisibility(View.GONE);

        // Called on every show so the panel reflects the current ratio, including after
        // resetTypeface set it while the panel was hidden.
        mCustomAppTypefaceViewHolder.setData(mTypefaceRatio);
        mQcFlSettingContent.removeAllViews();
        mQcFlSettingContent.addView(mCustomAppTypefaceViewHolder.getView());
    }

    /**
     * Builds the background panel once, seeded with the selected tab's bean. On every show it
     * rebinds the panel to the current tab and theme and shows the guide tip when allowed.
     */
    private void showBgSetting() {
        if (mCustomAppBgViewHolder == null) {
            mCustomAppBgViewHolder = new CustomAppBgViewHolder(context, getSkinBeanByAppId(mCurrentAppId));
            mCustomAppBgViewHolder.setOnBgOperateListener(new CustomAppBgViewHolder.OnBgOperateListener() {
                @Override
                public void onBgChange(SkinBean newSkinBean) {
                    SkinBean skinBean = getSkinBeanByAppId(mCurrentAppId);
                    if (skinBean == null) return;
                    // Copied before branching; in the applet-default branch the fresh bean below
                    // replaces the whole object, themeId included.
                    skinBean.themeId = newSkinBean.themeId;
                    // 选择小程序默认背景
                    if (newSkinBean.isAppletDefault) {
                        // An applet's default background is a fresh default bean for that applet,
                        // swapped into mSkinBeans at the tab's position.
                        skinBean = HomeTab.newSkinBean(newSkinBean.appletId);
                        setSkinBeanInSpecificPositionByAppId(mCurrentAppId, skinBean);
                    } else {
                        skinBean.skinType = newSkinBean.skinType;
                        skinBean.id = newSkinBean.id;
                        skinBean.isDefault = newSkinBean.isDefault;
                        skinBean.isAppletDefault = false;
                        skinBean.name = newSkinBean.name;

                        if ("color".equals(newSkinBean.skinType)) {
                            // The HSV path runs unless hue, saturation and value are all zero.
                            // Otherwise all three are reset to 0, which is what makes
                            // getDynamicColor use the color string instead.
                            if (newSkinBean.val != 0 || newSkinBean.hue != 0 || newSkinBean.saturation != 0) {
                                // HSV path: the color string is cleared so getDynamicColor reads
                                // the HSV values, and isWhite is derived from the brightness of
                                // the resulting color.
                                int color = Color.HSVToColor(new float[]{newSkinBean.hue, newSkinBean.saturation, newSkinBean.val});
                                skinBean.color = "";
                                skinBean.hue = newSkinBean.hue;
                                skinBean.saturation = newSkinBean.saturation;
                                skinBean.val = newSkinBean.val;
                                skinBean.isWhite = SkinDynamicUtil.isBrightColor(color);
                            } else {
                                // Neither HSV nor a color string falls back to the COLOR_08
                                // default and marks it white.
                                if (!TextUtils.isEmpty(newSkinBean.color)) {
                                    skinBean.color = newSkinBean.color;
                                    skinBean.isWhite = newSkinBean.isWhite;
                                } else {
                                    skinBean.color = SkinDefault.COLOR_08.color;
                                    skinBean.isWhite = true;
                                }
                                skinBean.hue = 0;
                                skinBean.saturation = 0;
                                skinBean.val = 0;
                            }
                        } else {
                            // Photo backgrounds that come from a theme bring their own brightness
                            // and per-app alpha map. Other photos only bring isWhite and keep the
                            // bean's current brightness and alphas.
                            if (!TextUtils.isEmpty(newSkinBean.themeId)) {
                                skinBean.photoBrightness = newSkinBean.photoBrightness;
                                skinBean.alphaMap = newSkinBean.alphaMap;
                                skinBean.isWhite = newSkinBean.isWhite;
                            } else {
                                skinBean.isWhite = newSkinBean.isWhite;
                            }
                            // A user photo (not default and not from a theme) is pointed at its
                            // local copy: the last segment of its URL under the external "skins"
                            // folder, so a path ending in "a/b/p1.jpg" becomes
                            // "<files>/skins/p1.jpg".
                            if (!newSkinBean.isDefault && TextUtils.isEmpty(newSkinBean.themeId)) {
                                Uri uri = Uri.parse(newSkinBean.getPhotoUrl());
                                skinBean.setPhotoUrl(getExternalFilesDir("skins") + File.separator + uri.getLastPathSegment());
                            } else {
                                skinBean.setPhotoUrl(newSkinBean.getPhotoUrl());
                            }
                        }
                    }
                    // Redraw order: the background and tab bar first, then the paged preview with
                    // the saved bean, then the alpha button for the new type.
                    switchBgAndTabBarBg(mCurrentAppId);
                    updatePreviewBySkinBean(skinBean, false);
                    setAlphaBtnState(skinBean.skinType);
                }

                @Override
                public void onBgAdd(String skinType) {
                    // Adding a photo opens the wallpaper store for the current tab's app, and its
                    // result comes back as an event to onEvent. Adding a color fades out the alpha
                    // button and opens the color editor, whose dismiss listener fades it back in.
                    if ("paper".equals(skinType)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("app_id", mCurrentAppId);
                        CustomAppActivity.this.startActivity(SkinWarehouseActivity.class, bundle);
                    } else if ("color".equals(skinType)) {
                        mQcTvAlpha.animate().alpha(0).start();
                        showAddOrEditCustomColorFragment();
                    }
                }

                @Override
                public void onDeleteNotify() {
                    saveSkinAndRefreshCauseDeleteCustomBg();
                }

                @Override
                public void onBgTypeChange(String skinType, SkinBean skinBean) {
                    setAlphaBtnState(skinType);
                }
            });
        }
        mCustomAppBgViewHolder.setCurrentSkinBeanAndThemeBean(getSkinBeanByAppId(mCurrentAppId), mSkinThemeBean);
        mQcFlSettingContent.removeAllViews();
        mQcFlSettingContent.addView(mCustomAppBgViewHolder.getView());
        mQcTvHelp.setVisibility(View.GONE);
        // The tip appears only for skin key "999" and only while the preference still allows it;
        // tapping the tip clears that preference.
        if (UserInfoPref.getInstance().getCustomAppBgGuideShow() && "999".equals(mSkinKey)) {
            mQcImgBgTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the tab panel once with the current theme and icon order, and hands it the tab list
     * only at creation. Later tab list changes reach it through explicit setData calls in the
     * confirm callbacks and resets.
     */
    private void showTabSetting() {
        if (mCustomAppTabViewHolder == null) {
            mCustomAppTabViewHolder = new CustomAppTabViewHolder(context, mSkinThemeBean, mThemeIconSort);
            mCustomAppTabViewHolder.setOnTabOperateListener(new CustomAppTabViewHolder.OnTabOperateListener() {
                @Override
                public void onTabChange(List<HomeTab> tabs, List<Integer> themeIconSort) {
                    mHomeTabs = tabs;
                    mThemeIconSort = themeIconSort;
                    buildSkinBeans();
                    buildTabs(mCurrentAppId);
                }

                @Override
                public void onTabClick(HomeTab clickBean, boolean isAddApp) {
                    // The tab with app id "9999" cannot be edited, so taps on it are ignored.
                    // clickBean can be null when isAddApp is true.
                    if (clickBean != null && "9999".equals(clickBean.appId))
                        return;
                    if (isAddApp) {
                        // Order matters here. The mask is applied before the placeholder exists,
                        // so the placeholder stays unmasked, and addBlankState indexes child i as
                        // tab i, which holds only until addAddTab inserts the placeholder at index
                        // 0.
                        setTabColorFilter(Color.parseColor(SELECT_MASK_COLOR));
                        mQcTvNewTabTip.animate().alpha(1).setDuration(ANIMATION_DURATION).start();
                        addBlankState();
                        addAddTab();
                        addBlankPreview();
                        mQcLlTabParent.setBackgroundColor(Color.parseColor(SELECT_MASK_COLOR));
                        clearTabSelectedState();
                    } else {
                        // Simulates a tap on the tab, so the pager and selection move exactly as
                        // they do when the user taps it.
                        heightLightTabByAppId(clickBean.appId);
                    }
                    showAddOrEditAppFragment(clickBean);
                }

                @Override
                public void onTabDelete(List<HomeTab> tabs, List<Integer> themeIconSort) {
                    if (tabs == null || tabs.isEmpty()) return;
                    HomeTab newDefaultTab = tabs.get(0);
                    mHomeTabs = tabs;
                    mThemeIconSort = themeIconSort;
                    buildSkinBeans();
                    buildTabs(newDefaultTab.appId);
                    switchBgAndTabBarBg(newDefaultTab.appId);
                }
            });
            mCustomAppTabViewHolder.setData(mHomeTabs);
        }

        mQcTvAlpha.setVisibility(View.GONE);
        mQcTvHelp.setVisibility(View.GONE);

        mQcFlSettingContent.removeAllViews();
        mQcFlSettingContent.addView(mCustomAppTabViewHolder.getView());
    }

    /**
     * Builds the nameplate panel once. Its callback copies the choice into mNameplateBean, then
     * loads the image with a 6 px corner radius: a bundled drawable found by name for default
     * nameplates, otherwise the user nameplate folder plus the file name updateNameplateBean just
     * stored.
     */
    private void showNameplateSetting() {
        if (mCustomAppNameplateViewHolder == null) {
            mCustomAppNameplateViewHolder = new CustomAppNameplateViewHolder(context, mNameplateBean);
            mCustomAppNameplateViewHolder.setOnNameplateOperateListener(new CustomAppNameplateViewHolder.OnNameplateOperateListener() {
                @Override
                public void onBgChange(SystemNameplateBean newBean) {
                    updateNameplateBean(newBean);
                    if (mNameplateBean.isDefault) {
                        GlideImageUtil.loadImageFromResourceCenterCropRadius(
                                QcResourceUtil.getDrawableIdByName(context, newBean.skinImg),
                                mQcImgNameplate, 6);
                    } else {
                        GlideImageUtil.loadImageFromInternetCenterCropRadius(SkinConstants.getUserNameplatePath(context)
                                + mNameplateBean.skinImg, mQcImgNameplate, 6);
                    }
                    updateNameplatePreview(mNameplateBean);
                }
            });
        }

        mQcTvAlpha.setVisibility(View.GONE);
        mQcTvHelp.setVisibility(View.GONE);

        mQcFlSettingContent.removeAllViews();
        mQcFlSettingContent.addView(mCustomAppNameplateViewHolder.getView());
    }

    /**
     * Builds the theme panel once. Picking a theme updates mSkinThemeBean, tells the tab panel (if
     * built), rebuilds every tab's bean from the theme and redraws the pager preview.
     */
    private void showThemeSetting() {
        if (mCustomAppThemeViewHolder == null) {
            mCustomAppThemeViewHolder = new CustomAppThemeViewHolder(context, mSkinThemeBean);
            mCustomAppThemeViewHolder.setOnThemeOperateListener(new CustomAppThemeViewHolder.OnThemeOperateListener() {
                @Override
                public void onThemeSelect(SkinThemeBean newSkinTheme) {
                    mSkinThemeBean = newSkinTheme;
                    if (mCustomAppTabViewHolder != null) {
                        mCustomAppTabViewHolder.updateSkinTheme(mSkinThemeBean);
                    }
                    updateSkinTheme(newSkinTheme);
                    updatePreviewSkinThemeBean(mHomeTabs, mSkinBeans, newSkinTheme);
                }
            });
        }

        mQcTvAlpha.setVisibility(View.GONE);
        mQcTvHelp.setVisibility(View.GONE);

        mQcFlSettingContent.removeAllViews();
        mQcFlSettingContent.addView(mCustomAppThemeViewHolder.getView());
        if (UserInfoPref.getInstance().getCustomAppThemeGuideShow() && "999".equals(mSkinKey)) {
            mQcImgThemeTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the mascot panel once; a pick replaces mSystemAiBean and reloads the small mascot
     * preview image.
     */
    private void showMascotSetting() {
        if (mCustomAppMascotViewHolder == null) {
            mCustomAppMascotViewHolder = new CustomAppMascotViewHolder(context, mSystemAiBean);
            mCustomAppMascotViewHolder.setOnMascotSelectListener(new CustomAppMascotViewHolder.OnMascotSelectListener() {
                @Override
                public void onSelect(SystemAiBean systemAiBean) {
                    mSystemAiBean = systemAiBean;
                    updateMascotPreview();
                }
            });
        }

        mQcTvAlpha.setVisibility(View.GONE);
        mQcTvHelp.setVisibility(View.GONE);

        mQcFlSettingContent.removeAllViews();
        mQcFlSettingContent.addView(mCustomAppMascotViewHolder.getView());
    }

    /**
     * Runs once, after the permissions are granted. mSkinKey is read first because the font ratio
     * lookup uses it. updateMascotPreview needs mSystemAiBean, buildTabs needs both
     * mCustomTabPagerLogic and mSkinBeans, and switchBgAndTabBarBg needs the tab views buildTabs
     * inflates.
     */
    private void initData() {
        mSkinKey = getIntent().getStringExtra("KEY_SKIN_KEY");
        // Converts the preview's current text size from px to sp, giving the base size that every
        // ratio scales.
        mTypefaceDefaultSp = DpPxConvertUtil.px2sp(context, mQcTvTypefacePreview.getTextSize());
        mTypefaceRatio = SkinPreference.getInstance().getDynamicTextRatio(mSkinKey);
        mNameplateBean = SkinCacheLogicUtil.getCacheNameplate();
        mSkinThemeBean = SkinCacheLogicUtil.getCacheTheme();
        mThemeIconSort = SkinCacheLogicUtil.getCacheThemeIconSort();
        mSystemAiBean = SkinCacheLogicUtil.getCacheMascot();
        updateMascotPreview();
        mCustomTabPagerLogic = new CustomTabPagerLogic(context, mQcVpPreview, mSkinThemeBean);
        mHomeTabs = new ArrayList<>();
        // Skin key "999" loads the saved tab list; any other key is used as the only tab's app id,
        // and reset is hidden.
        if ("999".equals(mSkinKey)) {
            mHomeTabs.addAll(CustomTabUtil.getDynamicHomeTabCompatibleOldVersion());
            mQcImgReset.setVisibility(View.VISIBLE);
        } else {
            mHomeTabs.add(HomeTab.getTabByAppId(mSkinKey));
            mQcImgReset.setVisibility(View.GONE);
        }
        buildSkinBeans();
        // Selects the first tab, so mHomeTabs must not be empty here.
        buildTabs(mHomeTabs.get(0).appId);
        switchBgAndTabBarBg(mHomeTabs.get(0).appId);
        if ("999".equals(mSkinKey)) {
            switchSetting(TAG_MAIN_VIEW);
            mQcVLine.setVisibility(View.VISIBLE);
            mQcLlTabParent.setVisibility(View.VISIBLE);
            mQcTvMainView.setVisibility(View.VISIBLE);
            mQcTvTypeface.setVisibility(View.VISIBLE);
            mQcTvNameplate.setVisibility(View.VISIBLE);
            mQcTvTheme.setVisibility(View.VISIBLE);
        } else {
            // This BG switch calls startTabsAnimation before initAnimator has built the animators.
            // No animator is reached, because the only tab is the selected one and the loop skips
            // it.
            switchSetting(TAG_BG);
            mQcVLine.setVisibility(View.GONE);
            mQcLlTabParent.setVisibility(View.GONE);
            mQcTvMainView.setVisibility(View.GONE);
            mQcTvTypeface.setVisibility(View.GONE);
            mQcTvNameplate.setVisibility(View.GONE);
            mQcTvTheme.setVisibility(View.GONE);
            mQcTvMascot.setVisibility(View.GONE);
            mQcImgMascot.setVisibility(View.GONE);
        }

        // Shows the saved nameplate: bundled default images are resolved by drawable name, and
        // user images by the nameplate folder plus file name.
        if (mNameplateBean.isDefault) {
            GlideImageUtil.loadImageFromResourceCenterCropRadius(
                    QcResourceUtil.getDrawableIdByName(context, mNameplateBean.skinImg),
                    mQcImgNameplate, 6);
        } else {
            GlideImageUtil.loadImageFromInternetCenterCropRadius(SkinConstants.getUserNameplatePath(context) +
                    mNameplateBean.skinImg, mQcImgNameplate, 6);
        }

        initAnimator();

        // Posted so layout is done first. A scroll of 10000 px is clamped by ScrollView to its
        // maximum, which shows the bottom of the theme area.
        mQcSvTheme.post(new Runnable() {
            @Override
            public void run() {
                mQcSvTheme.scrollTo(0, 10000);
            }
        });
    }

    /**
     * Builds five X and five Y scale animators without targets; startTabsAnimation attaches them
     * to tab views. Over 1500 ms with linear timing they pass 1.0, 0.75, 1.1 and back to 1.0,
     * about 500 ms per leg, and repeat forever.
     */
    private void initAnimator() {
        scaleXObjectAnimators = new ArrayList<>(5);
        for (int i = 0; i < 5; i++) {
            ObjectAnimator scaleXObjectAnimator = new ObjectAnimator();
            scaleXObjectAnimator.setInterpolator(new LinearInterpolator());
            scaleXObjectAnimator.setFloatValues(1.0f, 0.75f, 1.1f, 1.0f);
            scaleXObjectAnimator.setPropertyName("scaleX");
            scaleXObjectAnimator.setDuration(1500);
            scaleXObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleXObjectAnimators.add(scaleXObjectAnimator);
        }

        scaleYObjectAnimators = new ArrayList<>(5);
        for (int i = 0; i < 5; i++) {
            ObjectAnimator scaleYObjectAnimator = new ObjectAnimator();
            scaleYObjectAnimator.setInterpolator(new LinearInterpolator());
            scaleYObjectAnimator.setFloatValues(1.0f, 0.75f, 1.1f, 1.0f);
            scaleYObjectAnimator.setPropertyName("scaleY");
            scaleYObjectAnimator.setDuration(1500);
            scaleYObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleYObjectAnimators.add(scaleYObjectAnimator);
        }
    }

    /**
     * Collects any storage permission not yet granted and requests those with request code 1.
     * initData runs only when both are granted, either already or from the request.
     */
    private void requestPermission() {
        List<String> deniedPermissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (deniedPermissions.size() > 0) {
            String[] permissions = new String[deniedPermissions.size()];
            deniedPermissions.toArray(permissions);
            performRequestPermissions(null, permissions, 1, new BasePermissionsActivity.PermissionsResultListener() {
                @Override
                public void onPermissionGranted(int[] grantResults) {
                    // This partial-grant callback shows the permission-denied message and closes
                    // the screen; only onPermissionAllGranted continues to initData.
                    ToastUtils.show(getString(R.string.common_permission_denied));
                    finish();
                }

                @Override
                public void onPermissionAllGranted() {
                    initData();
                }
            });
        } else {
            initData();
        }
    }

    /**
     * Rebuilds every tab view from mHomeTabs and makes newAppId the selected tab, then builds the
     * pager at that tab's position. If no bean is found for newAppId, the first bean's app becomes
     * the selection instead, so mSkinBeans must not be empty. Each view is tagged with its
     * HomeTab, which clearTabColorFilter, heightLightTabByAppId and startTabsAnimation read back.
     */
    private void buildTabs(String newAppId) {
        this.mCurrentAppId = newAppId;
        mQcLlTabParent.removeAllViews();
        int currentTabPosition = 0;
        SkinBean selectBean = getSkinBeanByAppId(newAppId);
        if (selectBean == null) {
            selectBean = mSkinBeans.get(0);
            newAppId = selectBean.appletId;
            mCurrentAppId = newAppId;
        }
        for (int i = 0; i < mHomeTabs.size(); i++) {
            final HomeTab homeTab = mHomeTabs.get(i);
            final int position = i;
            // Skipping a null tab leaves no child for it, so child positions after it no longer
            // match mHomeTabs indices.
            if (homeTab == null) continue;
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_custom_app_tab, null);
            itemView.setTag(homeTab);
            // Equal weights split the bar width evenly, for example five tabs get a fifth each.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            mQcLlTabParent.addView(itemView, layoutParams);

            ImageView qcImgAppIcon = itemView.findViewById(R.id.qc_img_app_icon);
            TextView qcTvAppName = itemView.findViewById(R.id.qc_tv_app_name);
            View qcTvBackground = itemView.findViewById(R.id.qc_ll_bg);
            qcTvAppName.setText(homeTab.name);
            TextView qcTvExtra = itemView.findViewById(R.id.qc_tv_extra);
            // Only the APP_VIEW tab shows the extra text: today's day of the month in the bundled
            // bold asset font, for instance "7" on the 7th.
            if (homeTab == HomeTab.APP_VIEW) {
                qcTvExtra.setVisibility(View.VISIBLE);
                Typeface typeface = Typeface.createFromAsset(getAssets(), "MS-Bold.ttf");
                qcTvExtra.setTypeface(typeface);
                qcTvExtra.setText(String.valueOf(DateTime.now().getDayOfMonth()));
            } else {
                qcTvExtra.setVisibility(View.GONE);
            }
            // Default theme: the selected tab on a photo background uses its selected icon with
            // white text. On a color background, the tint is chosen in order: the tab's fixed
            // selected color, then the white-type color when the background is bright, then the
            // background's own color from getDynamicColor. Unselected tabs use the photo-type
            // icons with translucent white text on photos and the color-type icons with dark grey
            // text on colors.
            if (mSkinThemeBean.isDefault) {
                if (homeTab.appId.equals(newAppId)) {
                    if ("paper".equals(selectBean.skinType)) {
                        qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, homeTab.selectedRidName));
                        qcTvAppName.setTextColor(Color.WHITE);
                        qcTvExtra.setTextColor(Color.parseColor("#FF4F5558"));
                    } else {
                        qcTvExtra.setTextColor(Color.WHITE);
                        qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, homeTab.selectedRidName));
                        if (TextUtils.isEmpty(homeTab.selectedFixColor)) {
                            if (selectBean.isWhite) {
                                qcImgAppIcon.setColorFilter(Color.parseColor(homeTab.whiteTypeTabSelectColor));
                                qcTvAppName.setTextColor(Color.parseColor(homeTab.whiteTypeTabSelectColor));
                            } else {
                                int dynamicColor = getDynamicColor(selectBean);
                                qcImgAppIcon.setColorFilter(dynamicColor);
                                qcTvAppName.setTextColor(dynamicColor);
                            }
                        } else {
                            qcTvAppName.setTextColor(Color.parseColor(homeTab.selectedFixColor));
                            qcImgAppIcon.setColorFilter(Color.parseColor(homeTab.selectedFixColor));
                        }
                    }
                } else {
                    if ("paper".equals(selectBean.skinType)) {
                        qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, homeTab.photoTypeUnselectedRidName));
                        qcTvAppName.setTextColor(Color.parseColor("#A3FFFFFF"));
                        qcTvExtra.setTextColor(Color.parseColor("#A3FFFFFF"));
                    } else {
                        qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, homeTab.colorTypeUnselectedRidName));
                        qcTvAppName.setTextColor(Color.parseColor("#FF3C3C43"));
                        qcTvExtra.setTextColor(Color.parseColor("#FF3C3C43"));
                    }
                }
            } else {
                // Themed bars take their icons from the theme files by the icon-sort entry for
                // this position, selected or default variant, with the theme's title colors.
                qcTvExtra.setVisibility(View.GONE);
                Bitmap bitmap;
                String color;
                if (homeTab.appId.equals(newAppId)) {
                    bitmap = mSkinThemeBean.getRealBitmapByType(context, mSkinThemeBean.getResTabIconNameByType(
                            context, "theme_tab_sel_", mThemeIconSort.get(position)), 4);
                    color = mSkinThemeBean.tabTitleColorSel;
                } else {
                    bitmap = mSkinThemeBean.getRealBitmapByType(context, mSkinThemeBean.getResTabIconNameByType(
                            context, "theme_tab_def_", mThemeIconSort.get(position)), 4);
                    color = mSkinThemeBean.tabTitleColorDef;
                }
                qcImgAppIcon.setImageBitmap(bitmap);
                qcTvAppName.setTextColor(Color.parseColor(color));
            }
            // Only the selected tab gets a frame: the dark translucent one over photos and the
            // light one over colors.
            qcTvBackground.setBackgroundResource(
                    homeTab.appId.equals(newAppId) ?
                            "paper".equals(selectBean.skinType) ? R.drawable.shape_3d000000_radius_8_stroke_3dffffff_1 : R.drawable.shape_ffebebf5_radius_8_stroke_14a9a9a9_1
                            : 0);

            if (homeTab.appId.equals(newAppId)) {
                currentTabPosition = position;
            }
            // A tap selects the tab and moves the pager to it. In the background section it also
            // rebinds the panel to that tab's bean and restarts pulsing on the other tabs.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelectedStateByAppId(homeTab.appId);
                    selectTab(position);
                    if (TAG_BG.equals(mCurrentTag)) {
                        if (mCustomAppBgViewHolder != null) {
                            mCustomAppBgViewHolder.setCurrentSkinBeanAndThemeBean(getSkinBeanByAppId(homeTab.appId), mSkinThemeBean);
                        }
                        stopTabsAnimation();
                        startTabsAnimation(homeTab.appId);
                    }
                }
            });
        }
        buildTabsView(currentTabPosition);
    }


    /**
     * Rebuilds the paged preview from the current tabs and beans and opens it at currentPosition.
     */
    private void buildTabsView(int currentPosition) {
        mCustomTabPagerLogic.buildTabsView(mHomeTabs, mSkinBeans, currentPosition);
    }

    /**
     * Opens the app picker used both to add a tab (oldData null) and to replace one. Picks while
     * it is open are preview-only; mHomeTabs changes only in the two confirm callbacks. The
     * dismiss listener undoes the preview state.
     */
    private void showAddOrEditAppFragment(final HomeTab oldData) {
        AddOrEditAppFragment fragment = new AddOrEditAppFragment();
        fragment.setOnFragmentDismissListener(new AddOrEditAppFragment.OnFragmentDismissListener() {
            @Override
            public void onFragmentDismiss(boolean isAdd) {
                // On an add, the placeholder is removed before the reselect below, so the children
                // line up with mHomeTabs again when switchBgAndTabBarBg indexes them.
                if (isAdd) {
                    mQcTvNewTabTip.animate().alpha(0).setDuration(ANIMATION_DURATION).start();
                    removeAddTab();
                    restoreAddPreview();
                }
                mQcLlTabParent.setBackgroundColor(Color.TRANSPARENT);
                clearTabColorFilter();
                setTabSelectedStateByAppId(mCurrentAppId);
                // The preview is restored to the app that was being replaced, the one recorded by
                // the last onAppSelected.
                restorePreview(mFromAppId);
            }
        });
        fragment.setOnAppOperateListener(new AddOrEditAppFragment.OnAppOperateListener() {
            @Override
            public void onAppSelected(boolean isAdd, String fromAppId, String toAppId) {
                mFromAppId = fromAppId;
                mToAppId = toAppId;
                if (isAdd) {
                    addPreview(toAppId);
                    updateAddTab(toAppId);
                    changeBgAndTabBarBg(toAppId);
                } else {
                    updateSpecificTab(fromAppId, toAppId);
                    updatePreview(fromAppId, toAppId);
                }
            }

            @Override
            public void onAppUpdateConfirm(String oldAppId, String toAppId) {
                for (int i = 0; i < mHomeTabs.size(); i++) {
                    if (mHomeTabs.get(i).appId.equals(oldAppId)) {
                        mHomeTabs.set(i, HomeTab.getTabByAppId(toAppId));
                        break;
                    }
                }
                mCurrentAppId = toAppId;
                buildSkinBeans();
                updateSpecificSkin(getSkinBeanByAppId(mCurrentAppId), mSkinThemeBean);
                buildTabs(mCurrentAppId);
                mCustomAppTabViewHolder.setData(mHomeTabs);
                mQcLlTabParent.setBackgroundColor(Color.TRANSPARENT);
                clearTabColorFilter();
                setTabSelectedStateByAppId(mCurrentAppId);
            }

            @Override
            public void onAppAddConfirm(String appId) {
                mQcTvNewTabTip.animate().alpha(0).setDuration(ANIMATION_DURATION).start();
                mHomeTabs.add(0, HomeTab.getTabByAppId(appId));
                mCurrentAppId = appId;
                buildSkinBeans();
                updateSpecificSkin(mSkinBeans.get(0), mSkinThemeBean);
                // buildTabs still draws with the old icon order; setTabSelectedStateByAppId below
                // redraws the icons with the rotated one.
                buildTabs(mCurrentAppId);
                if (!mSkinThemeBean.isDefault) {
                    Integer removeThemeSort = mThemeIconSort.remove(mHomeTabs.size() - 1);
                    mThemeIconSort.add(0, removeThemeSort);
                    mCustomAppTabViewHolder.updateThemeIconSort(mThemeIconSort);
                }
                mCustomAppTabViewHolder.setData(mHomeTabs);
                mQcLlTabParent.setBackgroundColor(Color.TRANSPARENT);
                clearTabColorFilter();
                setTabSelectedStateByAppId(mCurrentAppId);
            }
        });
        Bundle bundle = new Bundle();
        // The picker receives the ids already in the bar, plus the tab being edited when there is
        // one.
        ArrayList<String> existAppIds = new ArrayList<>(mHomeTabs.size());
        for (HomeTab homeTab : mHomeTabs) {
            existAppIds.add(homeTab.appId);
        }
        bundle.putStringArrayList("APP_IDS", existAppIds);
        if (oldData != null) {
            bundle.putSerializable("BASE_BEAN", oldData);
        }
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "AddOrEditAppFragment");
    }

    /**
     * Returns the single placeholder view, inflated on first use and reset to the plain add look
     * on every call. removeAddTab also calls it, which resets the look as it removes the view.
     */
    private View generateAddTab() {
        if (mTabAddView == null) {
            mTabAddView = LayoutInflater.from(context).inflate(R.layout.item_custom_app_tab, null);
        }
        ImageView qcImgAppIcon = mTabAddView.findViewById(R.id.qc_img_app_icon);
        TextView qcTvAppName = mTabAddView.findViewById(R.id.qc_tv_app_name);
        TextView qcTvExtra = mTabAddView.findViewById(R.id.qc_tv_extra);
        qcTvExtra.setVisibility(View.GONE);
        qcImgAppIcon.clearColorFilter();
        qcImgAppIcon.setImageResource(R.drawable.gj_icon_tabbar_0_sel);
        qcTvAppName.setTextColor(Color.WHITE);
        qcTvAppName.setText(ADD_TAB_TEXT);
        return mTabAddView;
    }

    private void addAddTab() {
        View addTabView = generateAddTab();
        // A view can have only one parent, so the placeholder is detached before it is inserted at
        // the front of the bar again.
        if (addTabView.getParent() != null) {
            mQcLlTabParent.removeView(addTabView);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        mQcLlTabParent.addView(addTabView, 0, layoutParams);
    }

    private void removeAddTab() {
        View addTabView = generateAddTab();
        if (addTabView.getParent() != null) {
            mQcLlTabParent.removeView(addTabView);
        }
    }

    /**
     * Paints the placeholder as the picked app would look when selected, using the app's cached
     * bean or a fresh default one. A non-default theme takes its icon from the sort entry at
     * mHomeTabs.size(), the slot after the existing tabs.
     */
    private void updateAddTab(String newAppId) {
        View view = generateAddTab();
        HomeTab newTab = HomeTab.getTabByAppId(newAppId);
        if (newTab == null) return;
        SkinBean newAppSkinBean = getSkinBeanByAppId(newAppId);
        if (newAppSkinBean == null) {
            newAppSkinBean = HomeTab.newSkinBean(newAppId);
        }
        ImageView qcImgAppIcon = view.findViewById(R.id.qc_img_app_icon);
        TextView qcTvAppName = view.findViewById(R.id.qc_tv_app_name);
        TextView qcTvExtra = view.findViewById(R.id.qc_tv_extra);
        qcTvAppName.setText(newTab.name);

        qcImgAppIcon.clearColorFilter();

        if (mSkinThemeBean.isDefault) {
            if (newTab == HomeTab.APP_VIEW) {
                qcTvExtra.setVisibility(View.VISIBLE);
                Typeface typeface = Typeface.createFromAsset(getAssets(), "MS-Bold.ttf");
                qcTvExtra.setTypeface(typeface);
                qcTvExtra.setText(String.valueOf(DateTime.now().getDayOfMonth()));
            } else {
                qcTvExtra.setVisibility(View.GONE);
            }
            if ("paper".equals(newAppSkinBean.skinType)) {
                qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, newTab.selectedRidName));
                qcTvAppName.setTextColor(Color.WHITE);
                qcTvExtra.setTextColor(Color.parseColor("#FF4F5558"));
            } else {
                qcTvExtra.setTextColor(Color.WHITE);
                qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, newTab.selectedRidName));
                if (TextUtils.isEmpty(newTab.selectedFixColor)) {
                    if (newAppSkinBean.isWhite) {
                        qcImgAppIcon.setColorFilter(Color.parseColor(newTab.whiteTypeTabSelectColor));
                        qcTvAppName.setTextColor(Color.parseColor(newTab.whiteTypeTabSelectColor));
                    } else {
                        int dynamicColor = getDynamicColor(newAppSkinBean);
                        qcImgAppIcon.setColorFilter(dynamicColor);
                        qcTvAppName.setTextColor(dynamicColor);
                    }
                } else {
                    qcTvAppName.setTextColor(Color.parseColor(newTab.selectedFixColor));
                    qcImgAppIcon.setColorFilter(Color.parseColor(newTab.selectedFixColor));
                }
            }
        } else {
            qcTvExtra.setVisibility(View.GONE);
            Bitmap bitmap = mSkinThemeBean.getRealBitmapByType(context, mSkinThemeBean.getResTabIconNameByType(
                    context, "theme_tab_sel_", mThemeIconSort.get(mHomeTabs.size())), 4);
            String color = mSkinThemeBean.tabTitleColorSel;
            qcImgAppIcon.setImageBitmap(bitmap);
            qcTvAppName.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * 设置选择apps时的tab选中状态
     */
    private void setTabColorFilter(int color) {
        // Tints every current child. Icons use an image color filter; names use a SRC_ATOP filter
        // on the text paint, which needs an explicit invalidate to redraw.
        for (int i = 0; i < mQcLlTabParent.getChildCount(); i++) {
            View childAt = mQcLlTabParent.getChildAt(i);
            ImageView qcImgAppIcon = childAt.findViewById(R.id.qc_img_app_icon);
            TextView qcTvAppName = childAt.findViewById(R.id.qc_tv_app_name);

            qcImgAppIcon.setColorFilter(color);
            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            Paint textViewPaint = qcTvAppName.getPaint();
            textViewPaint.setColorFilter(porterDuffColorFilter);
            qcTvAppName.invalidate();
        }
    }

    /**
     * 恢复选择apps后的tab选中状态
     */
    private void clearTabColorFilter() {
        // Undoes setTabColorFilter and puts each child on its photo-type unselected icon. Every
        // child must carry a HomeTab tag, so the placeholder has to be removed first.
        for (int i = 0; i < mQcLlTabParent.getChildCount(); i++) {
            View childAt = mQcLlTabParent.getChildAt(i);
            HomeTab tabBean = (HomeTab) childAt.getTag();
            ImageView qcImgAppIcon = childAt.findViewById(R.id.qc_img_app_icon);
            TextView qcTvAppName = childAt.findViewById(R.id.qc_tv_app_name);

            qcImgAppIcon.clearColorFilter();
            qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, tabBean.photoTypeUnselectedRidName));
            Paint textViewPaint = qcTvAppName.getPaint();
            textViewPaint.setColorFilter(null);
            qcTvAppName.invalidate();
        }
    }

    /**
     * Removes the selection frame from every child, placeholder included.
     */
    private void clearTabSelectedState() {
        for (int i = 0; i < mQcLlTabParent.getChildCount(); i++) {
            View childAt = mQcLlTabParent.getChildAt(i);
            View qcTvBackground = childAt.findViewById(R.id.qc_ll_bg);
            qcTvBackground.setBackgroundResource(0);
        }
    }

    /**
     * Shows the stock wallpaper and draws all tabs as unselected over a photo, with translucent
     * white text. Child i is assumed to be tab i, so it must run before the placeholder is
     * inserted.
     */
    private void addBlankState() {
        mQcImgBg.setImageResource(QcResourceUtil.getDrawableIdByName(context, SkinDefault.WALL_PAPER_01.paperResName));
        for (int i = 0; i < mHomeTabs.size(); i++) {
            HomeTab homeTab = mHomeTabs.get(i);
            View childAt = mQcLlTabParent.getChildAt(i);
            ImageView qcImgAppIcon = childAt.findViewById(R.id.qc_img_app_icon);
            TextView qcTvAppName = childAt.findViewById(R.id.qc_tv_app_name);
            TextView qcTvExtra = childAt.findViewById(R.id.qc_tv_extra);
            if (mSkinThemeBean.isDefault) {
                qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, homeTab.photoTypeUnselectedRidName));
                qcTvAppName.setTextColor(Color.parseColor("#A3FFFFFF"));
                qcTvExtra.setTextColor(Color.parseColor("#A3FFFFFF"));
            } else {
                qcTvExtra.setVisibility(View.GONE);
                Bitmap bitmap = mSkinThemeBean.getRealBitmapByType(context, mSkinThemeBean.getResTabIconNameByType(
                        context, "theme_tab_def_", mThemeIconSort.get(i)), 4);
                qcImgAppIcon.setImageBitmap(bitmap);
                qcTvAppName.setTextColor(Color.parseColor("#A3FFFFFF"));
            }
        }
    }

    /**
     * 设置tab的选中状态
     */
    private void setTabSelectedStateByAppId(String newAppId) {
        // Only changes the selection and redraws the bar and background; the pager is moved
        // separately by selectTab.
        this.mCurrentAppId = newAppId;
        switchBgAndTabBarBg(newAppId);
    }

    /**
     * 选择tab
     */
    private void selectTab(int position) {
        if (mCustomTabPagerLogic != null) {
            mCustomTabPagerLogic.selectTab(position);
        }
    }

    /**
     * Finds the first child tagged with appId and clicks it, so selection runs through the tab's
     * own click handler.
     */
    private void heightLightTabByAppId(String appId) {
        for (int i = 0; i < mQcLlTabParent.getChildCount(); i++) {
            View childAt = mQcLlTabParent.getChildAt(i);
            HomeTab tabBean = (HomeTab) childAt.getTag();
            if (tabBean.appId.equals(appId)) {
                childAt.performClick();
                break;
            }
        }
    }

    /**
     * Opens the alpha and brightness editor for the tab the pager currently shows; nothing opens
     * when there is none. Alpha changes go to the bean and the pager, brightness goes to the bean
     * and to a live filter on the background. The sub-tab index lets the editor address one page
     * of a tab with sub-tabs.
     */
    private void showAlphaModifyFragment() {
        final HomeTab tab = mCustomTabPagerLogic.getCurrentShowTab();
        if (tab == null) return;
        AlphaModifyFragment fragment = new AlphaModifyFragment();
        fragment.setOnFragmentDismissListener(new AlphaModifyFragment.OnFragmentDismissListener() {
            @Override
            public void onFragmentDismiss() {
                mQcTvAlpha.setVisibility(View.VISIBLE);
            }
        });
        fragment.setOnSeekBarValueChange(new AlphaModifyFragment.OnSeekBarValueChange() {
            @Override
            public void onAlphaChange(float alpha) {
                setSkinBeanAlpha(tab.appId, alpha);
                if (mCustomTabPagerLogic != null) {
                    mCustomTabPagerLogic.setAlpha(alpha);
                }
            }

            @Override
            public void onBrightnessChange(float brightness) {
                setSkinBeanBrightness(tab.appId, brightness);
                // The old filter is cleared and a new scale matrix is set, so brightness 0.5
                // halves each color channel of the background.
                mQcImgBg.clearColorFilter();
                ColorMatrix cMatrix = new ColorMatrix();
                cMatrix.setScale(brightness, brightness, brightness, 1);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cMatrix);
                mQcImgBg.setColorFilter(f);
            }
        });
        SkinBean skinBean = getSkinBeanByAppId(tab.appId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("HOME_TAB", tab);
        bundle.putSerializable("BASE_BEAN", skinBean);
        bundle.putInt("SUB_TAB_INDEX", mCustomTabPagerLogic.getSubTabsIndex());
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "AlphaModifyFragment");
    }

    /**
     * Opens the custom color editor. Dragging only previews a temporary bean that is never stored;
     * confirming stores a new color entry and applies it to the selected tab; dismissing restores
     * the preview and redraws from the working bean, which drops an unconfirmed color.
     */
    private void showAddOrEditCustomColorFragment() {
        AddOrEditCustomColorFragment fragment = new AddOrEditCustomColorFragment();
        fragment.setOnColorOperateListener(new AddOrEditCustomColorFragment.OnColorOperateListener() {
            @Override
            public void onColorChange(float hue, float saturation, float val) {
                SkinBean tempSkinBean = HomeTab.newSkinBean(mCurrentAppId);
                int color = Color.HSVToColor(new float[]{hue, saturation, val});

                tempSkinBean.skinType = "color";
                tempSkinBean.hue = hue;
                tempSkinBean.saturation = saturation;
                tempSkinBean.val = val;
                tempSkinBean.isWhite = SkinDynamicUtil.isBrightColor(color);

                bgChangeColor(tempSkinBean);
                updatePreviewBySkinBean(tempSkinBean, true);
            }

            @Override
            public void onColorConfirm(float hue, float saturation, float val) {
                // The temporary preview is reverted first, so the preview then shows the confirmed
                // bean rather than the last dragged value.
                restoreChange();

                SkinWrapBean wrapBean = generateColorWrapBean(hue, saturation, val);
                // Every confirm adds a new entry with a fresh UUID, even when the same HSV values
                // were stored before.
                SkinCacheLogicUtil.addCustomSkinColorBean(wrapBean);

                SkinBean skinBean = getSkinBeanByAppId(mCurrentAppId);
                if (skinBean != null) {
                    skinBean.skinType = wrapBean.skinBean.skinType;
                    skinBean.hue = wrapBean.skinBean.hue;
                    skinBean.saturation = wrapBean.skinBean.saturation;
                    skinBean.val = wrapBean.skinBean.val;
                    skinBean.isWhite = wrapBean.skinBean.isWhite;
                    skinBean.id = wrapBean.skinBean.id;
                    skinBean.isDefault = false;
                    skinBean.isAppletDefault = false;

                    switchBgAndTabBarBg(mCurrentAppId);
                    refreshColorBg(skinBean);
                }
                mQcTvAlpha.animate().alpha(1).start();
            }
        });
        fragment.setOnFragmentDismissListener(new AddOrEditCustomColorFragment.OnFragmentDismissListener() {
            @Override
            public void onFragmentDismiss() {
                mQcTvAlpha.animate().alpha(1).start();
                restoreChangePreview();
                switchBgAndTabBarBg(mCurrentAppId);
            }
        });
        fragment.show(getSupportFragmentManager(), "AddOrEditCustomColorFragment");
    }


    /**
     * Rebuilds mSkinBeans in tab order. Each tab's bean is looked up in this order: the session
     * map, then the app's saved bean, then a new default bean. New beans for app ids 49, 9998,
     * 9993 and 9999 copy the saved bean of key "999" when one exists. Each bean found or made is
     * written back to the map, so the next rebuild returns the same object.
     */
    private void buildSkinBeans() {
        SkinBean cachePhotoColor = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, "999");
        if (mSkinBeans == null) {
            mSkinBeans = new ArrayList<>();
            mCacheSkinBeans = new HashMap<>(4);
        } else {
            mSkinBeans.clear();
        }
        for (HomeTab homeTab : mHomeTabs) {
            if (homeTab == null) continue;
            // homeTab is already non-null here, and the map was created above on the first call.
            SkinBean selectBean = null;
            if (mCacheSkinBeans != null && homeTab != null && homeTab.appId != null) {
                selectBean = mCacheSkinBeans.get(homeTab.appId);
            }
            if (selectBean == null) {
                selectBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, homeTab.appId);
            }
            if (selectBean == null) {
                selectBean = HomeTab.newSkinBean(homeTab.appId);
                selectBean.alphaMap = CustomAppUtil.getDefaultAlphaMapByAppId(homeTab.appId, selectBean.skinType);
                if (cachePhotoColor != null) {
                    if ("49".equals(homeTab.appId)
                            || "9998".equals(homeTab.appId)
                            || "9993".equals(homeTab.appId)
                            || "9999".equals(homeTab.appId)) {
                        selectBean.isDefault = false;// 修改为自定义
                        selectBean.isAppletDefault = false;
                        selectBean.skinType = cachePhotoColor.skinType;
                        selectBean.setPhotoUrl(cachePhotoColor.getPhotoUrl());
                        selectBean.color = cachePhotoColor.color;
                        selectBean.hue = cachePhotoColor.hue;
                        selectBean.saturation = cachePhotoColor.saturation;
                        selectBean.val = cachePhotoColor.val;
                        selectBean.id = cachePhotoColor.id;
                        selectBean.isWhite = cachePhotoColor.isWhite;
                        selectBean.name = cachePhotoColor.name;
                        selectBean.photoBrightness = cachePhotoColor.photoBrightness;
                        // The saved "999" alphas are copied over under new keys: 10 for app 49, 7
                        // for 9999, 5 for 9993, and 1, 3, 2, 4 for 9997, 9996, 9995, 9994 under
                        // 9998. For example {10: 0.6} becomes {49: 0.6} for app 49.
                        if (cachePhotoColor.alphaMap != null) {
                            Map<Integer, Float> tempAlphaMap = new HashMap<>();
                            if ("49".equals(homeTab.appId)) {
                                tempAlphaMap.put(Integer.parseInt(homeTab.appId), cachePhotoColor.alphaMap.get(10));
                            } else if ("9999".equals(homeTab.appId)) {
                                tempAlphaMap.put(Integer.parseInt(homeTab.appId), cachePhotoColor.alphaMap.get(7));
                            } else if ("9993".equals(homeTab.appId)) {
                                tempAlphaMap.put(Integer.parseInt(homeTab.appId), cachePhotoColor.alphaMap.get(5));
                            } else if ("9998".equals(homeTab.appId)) {
                                tempAlphaMap.put(Integer.parseInt("9997"), cachePhotoColor.alphaMap.get(1));
                                tempAlphaMap.put(Integer.parseInt("9996"), cachePhotoColor.alphaMap.get(3));
                                tempAlphaMap.put(Integer.parseInt("9995"), cachePhotoColor.alphaMap.get(2));
                                tempAlphaMap.put(Integer.parseInt("9994"), cachePhotoColor.alphaMap.get(4));
                            }
                            selectBean.alphaMap = tempAlphaMap;
                        }
                    }
                }
            }
            // Any bean still without an alpha map gets the default map for its app and skin type.
            if (selectBean.alphaMap == null) {
                selectBean.alphaMap = CustomAppUtil.getDefaultAlphaMapByAppId(homeTab.appId, selectBean.skinType);
            }
            mCacheSkinBeans.put(homeTab.appId, selectBean);
            mSkinBeans.add(selectBean);
        }
    }

    /**
     * Linear search of mSkinBeans by appletId, where appId must not be null. Without a match it
     * returns the app's saved bean, or null, and the bean returned that way is not added to
     * mSkinBeans.
     */
    private SkinBean getSkinBeanByAppId(String appId) {
        for (SkinBean skinBean : mSkinBeans) {
            if (appId.equals(skinBean.appletId)) {
                return skinBean;
            }
        }
        return SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, appId);
    }


    /**
     * Replaces the first bean whose appletId equals appId; entries that are null or have no id are
     * passed over.
     */
    private void setSkinBeanInSpecificPositionByAppId(String appId, SkinBean skinBean) {
        if (mSkinBeans != null) {
            for (int i = 0; i < mSkinBeans.size(); i++) {
                SkinBean tempBean = mSkinBeans.get(i);
                if (tempBean == null || TextUtils.isEmpty(tempBean.appletId)) continue;
                if (tempBean.appletId.equals(appId)) {
                    mSkinBeans.set(i, skinBean);
                    break;
                }
            }
        }
    }

    /**
     * Stores alpha in the bean's map under the integer app id, for example app "15" with 0.5 gives
     * {15: 0.5}. For app 9998 the key is the id of the sub-tab the pager is showing. Any
     * exception, such as a non-numeric id or an out-of-range sub-tab index, is printed and leaves
     * the map as it was.
     */
    private void setSkinBeanAlpha(String appId, float alpha) {
        try {
            SkinBean skinBean = getSkinBeanByAppId(appId);
            if (skinBean == null) return;
            if ("9998".equals(appId)) {
                HomeTab subTab = HomeTab.getTabByAppId(appId).subTabs[mCustomTabPagerLogic.getSubTabsIndex()];
                if (skinBean.alphaMap == null) {
                    skinBean.alphaMap = CustomAppUtil.getDefaultAlphaMapByAppId(appId, skinBean.skinType);
                }
                skinBean.alphaMap.put(Integer.parseInt(subTab.appId), alpha);
            } else {
                if (skinBean.alphaMap == null) {
                    skinBean.alphaMap = CustomAppUtil.getDefaultAlphaMapByAppId(appId, skinBean.skinType);
                }
                skinBean.alphaMap.put(Integer.parseInt(appId), alpha);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only records the value; the live filter is applied by the caller.
     */
    private void setSkinBeanBrightness(String appId, float brightness) {
        SkinBean skinBean = getSkinBeanByAppId(appId);
        if (skinBean != null) {
            skinBean.photoBrightness = brightness;
        }
    }

    /**
     * Redraws the big background, the tab bar backing, the divider and every tab for appId as the
     * selected app. It assumes child i of mQcLlTabParent is tab i, so no placeholder may be
     * present. A missing bean falls back to a fresh default one, and an unknown app id returns
     * before anything is drawn.
     */
    private void switchBgAndTabBarBg(String appId) {
        SkinBean skinBean = getSkinBeanByAppId(appId);
        if (skinBean == null) {
            skinBean = HomeTab.newSkinBean(appId);
        }

        HomeTab tab = HomeTab.getTabByAppId(appId);
        if (tab == null) return;
        // A bean tied to the current theme shows the theme's wallpaper at full size with no
        // filter.
        if (!TextUtils.isEmpty(skinBean.themeId) && mSkinThemeBean.systemSkinThemeId.equals(skinBean.themeId)) {
            final ViewGroup.LayoutParams layoutParams = mQcImgBg.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mQcImgBg.clearColorFilter();
            mQcImgBg.setBackground(null);
            mQcImgBg.setImageBitmap(mSkinThemeBean.getRealBitmapByType(context, mSkinThemeBean.getResNameByType(
                    context, "theme_wallpaper.jpg"), 4));
        } else {
            Drawable dynamicBgDrawable = SkinDynamicUtil.getDynamicBgDrawableBySkinBean(context, skinBean,
                    CustomAppUtil.getDefaultRid(context, appId), true);
            mQcImgBg.clearColorFilter();
            mQcImgBg.setBackground(null);
            mQcImgBg.setImageDrawable(dynamicBgDrawable);
            // Applet default images are sized by ViewUtil.widthFixed with a 233 dp width; all
            // other backgrounds fill the view.
            if (skinBean.isAppletDefault) {
                ViewUtil.widthFixed(mQcImgBg,
                        DpPxConvertUtil.dip2px(context, 233),
                        563,
                        1218);
                ViewUtil.widthFixed(mQcImgBg,
                        DpPxConvertUtil.dip2px(context, 233),
                        563,
                        1218);
            } else {
                final ViewGroup.LayoutParams layoutParams = mQcImgBg.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if ("paper".equals(skinBean.skinType)) {
                if (skinBean.isAppletDefault && AppletDefault.hasAppletDefault(appId)) {

                } else {
                    ColorMatrix cMatrix = new ColorMatrix();
                    float bright = skinBean.photoBrightness;
                    cMatrix.setScale(bright, bright, bright, 1);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cMatrix);
                    mQcImgBg.setColorFilter(f);
                }
            }
        }


        // Default theme: the bar is transparent over photos and white over colors, but applet
        // defaults and tabs with a fixed bar use the tab's barColor, or transparent when it is
        // empty. A non-default theme hides the divider and uses the theme's tab bar image when
        // that file exists.
        if (mSkinThemeBean.isDefault) {
            mQcVLine.setVisibility(View.VISIBLE);
            if (!skinBean.isAppletDefault && !tab.fixTabBar) {
                mQcLlTabParent.setBackgroundColor("paper".equals(skinBean.skinType) ? Color.TRANSPARENT : Color.WHITE);
            } else {
                mQcLlTabParent.setBackgroundColor(TextUtils.isEmpty(tab.barColor) ? Color.TRANSPARENT : Color.parseColor(tab.barColor));
            }
        } else {
            mQcVLine.setVisibility(View.GONE);
            File bgFile = new File(mSkinThemeBean.getResNameByType(context, "theme_tabbar_bg_pre.png"));
            if (bgFile.exists()) {
                mQcLlTabParent.setBackground(new BitmapDrawable(getResources(),
                        mSkinThemeBean.getRealBitmapByType(context, bgFile.getAbsolutePath(), 4)));
            } else {
                mQcLlTabParent.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        for (int i = 0; i < mHomeTabs.size(); i++) {
            final HomeTab homeTab = mHomeTabs.get(i);
            if (homeTab == null) continue;
            View itemView = mQcLlTabParent.getChildAt(i);
            ImageView qcImgAppIcon = itemView.findViewById(R.id.qc_img_app_icon);
            TextView qcTvAppName = itemView.findViewById(R.id.qc_tv_app_name);
            View qcTvBackground = itemView.findViewById(R.id.qc_ll_bg);
            qcTvAppName.setText(homeTab.name);

            TextView qcTvExtra = itemView.findViewById(R.id.qc_tv_extra);
            qcImgAppIcon.clearColorFilter();
            qcTvExtra.setVisibility(homeTab == HomeTab.APP_VIEW ? View.VISIBLE : View.GONE);

            // A tab with a fixed bar forces its own bar type, so its tab styling no longer follows
            // the background's skin type.
            String fixTabBarType = tab.fixTabBar ? tab.fixTabBarType : skinBean.skinType;

            // The divider depends only on the selected app, so every pass sets the same color:
            // dark over bright photos and colors, light over dark photos.
            if ("paper".equals(fixTabBarType)) {
                if (skinBean.isWhite) {
                    mQcVLine.setBackgroundColor(Color.parseColor("#1A000000"));
                } else {
                    mQcVLine.setBackgroundColor(Color.parseColor("#29FFFFFF"));
                }
            } else {
                mQcVLine.setBackgroundColor(Color.parseColor("#1A000000"));
            }

            if (mSkinThemeBean.isDefault) {
                if (homeTab.appId.equals(appId)) {
                    // A selected tab over a bright photo is tinted like a color background; over a
                    // dark photo it keeps white text. Inside the isWhite branch the inner isWhite
                    // test is always true, so the dynamic-color path there is never taken.
                    if ("paper".equals(fixTabBarType)) {
                        qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, homeTab.selectedRidName));
                        if (skinBean.isWhite) {
                            qcTvExtra.setTextColor(Color.WHITE);
                            if (TextUtils.isEmpty(homeTab.selectedFixColor)) {
                                if (skinBean.isWhite) {
                                    qcImgAppIcon.setColorFilter(Color.parseColor(homeTab.whiteTypeTabSelectColor));
                                    qcTvAppName.setTextColor(Color.parseColor(homeTab.whiteTypeTabSelectColor));
                                } else {
                                    int dynamicColor = getDynamicColor(skinBean);
                                    qcImgAppIcon.setColorFilter(dynamicColor);
                                    qcTvAppName.setTextColor(dynamicColor);
                                }
                            } else {
                                qcTvAppName.setTextColor(Color.parseColor(homeTab.selectedFixColor));
                                qcImgAppIcon.setColorFilter(Color.parseColor(homeTab.selectedFixColor));
                            }
                        } else {
                            qcTvAppName.setTextColor(Color.WHITE);
                            qcTvExtra.setTextColor(Color.parseColor("#FF4F5558"));
                        }
                    } else {
                        qcTvExtra.setTextColor(Color.WHITE);
                        qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, homeTab.selectedRidName));
                        if (TextUtils.isEmpty(homeTab.selectedFixColor)) {
                            if (skinBean.isWhite) {
                                qcImgAppIcon.setColorFilter(Color.parseColor(homeTab.whiteTypeTabSelectColor));
                                qcTvAppName.setTextColor(Color.parseColor(homeTab.whiteTypeTabSelectColor));
                            } else {
                                int dynamicColor = getDynamicColor(skinBean);
                                qcImgAppIcon.setColorFilter(dynamicColor);
                                qcTvAppName.setTextColor(dynamicColor);
                            }
                        } else {
                            qcTvAppName.setTextColor(Color.parseColor(homeTab.selectedFixColor));
                            qcImgAppIcon.setColorFilter(Color.parseColor(homeTab.selectedFixColor));
                        }
                    }
                } else {
                    // Unselected tabs over a bright photo use the dark color-type look; over a
                    // dark photo they use the translucent white photo look.
                    if ("paper".equals(fixTabBarType)) {
                        if (skinBean.isWhite) {
                            qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, homeTab.colorTypeUnselectedRidName));
                            qcTvAppName.setTextColor(Color.parseColor("#FF3C3C43"));
                            qcTvExtra.setTextColor(Color.parseColor("#FF3C3C43"));
                        } else {
                            qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, homeTab.photoTypeUnselectedRidName));
                            qcTvAppName.setTextColor(Color.parseColor("#A3FFFFFF"));
                            qcTvExtra.setTextColor(Color.parseColor("#A3FFFFFF"));
                        }
                    } else {
                        qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, homeTab.colorTypeUnselectedRidName));
                        qcTvAppName.setTextColor(Color.parseColor("#FF3C3C43"));
                        qcTvExtra.setTextColor(Color.parseColor("#FF3C3C43"));
                    }
                }
                qcTvBackground.setBackgroundResource(
                        homeTab.appId.equals(appId) ? "paper".equals(fixTabBarType)
                                ? R.drawable.shape_3d000000_radius_8_stroke_3dffffff_1
                                : R.drawable.shape_ffebebf5_radius_8_stroke_14a9a9a9_1
                                : 0);
            } else {
                qcTvExtra.setVisibility(View.GONE);
                Bitmap bitmap;
                String color;
                if (homeTab.appId.equals(appId)) {
                    bitmap = mSkinThemeBean.getRealBitmapByType(context, mSkinThemeBean.getResTabIconNameByType(
                            context, "theme_tab_sel_", mThemeIconSort.get(i)), 4);
                    color = mSkinThemeBean.tabTitleColorSel;
                } else {
                    bitmap = mSkinThemeBean.getRealBitmapByType(context, mSkinThemeBean.getResTabIconNameByType(
                            context, "theme_tab_def_", mThemeIconSort.get(i)), 4);
                    color = mSkinThemeBean.tabTitleColorDef;
                }
                qcImgAppIcon.setImageBitmap(bitmap);
                qcTvAppName.setTextColor(Color.parseColor(color));
                qcTvBackground.setBackgroundResource(
                        homeTab.appId.equals(appId) ? R.drawable.shape_radius_8_stroke_3d000000_1
                                : 0);
            }
        }
    }

    /**
     * Same background and bar drawing as switchBgAndTabBarBg, but for use while the placeholder
     * occupies child 0. Under the default theme every real tab is drawn unselected, because the
     * placeholder shows the picked app as selected.
     */
    private void changeBgAndTabBarBg(String appId) {
        SkinBean skinBean = getSkinBeanByAppId(appId);
        if (skinBean == null) {
            skinBean = HomeTab.newSkinBean(appId);
        }

        HomeTab tab = HomeTab.getTabByAppId(appId);
        if (tab == null) return;

        if (!TextUtils.isEmpty(skinBean.themeId) && mSkinThemeBean.systemSkinThemeId.equals(skinBean.themeId)) {
            final ViewGroup.LayoutParams layoutParams = mQcImgBg.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mQcImgBg.clearColorFilter();
            mQcImgBg.setBackground(null);
            mQcImgBg.setImageBitmap(mSkinThemeBean.getRealBitmapByType(context, mSkinThemeBean.getResNameByType(
                    context, "theme_wallpaper.jpg"), 4));
        } else {
            Drawable dynamicBgDrawable = SkinDynamicUtil.getDynamicBgDrawableBySkinBean(context, skinBean,
                    CustomAppUtil.getDefaultRid(context, appId), true);
            mQcImgBg.clearColorFilter();
            mQcImgBg.setBackground(null);
            mQcImgBg.setImageDrawable(dynamicBgDrawable);
            if (skinBean.isAppletDefault) {
                ViewUtil.widthFixed(mQcImgBg,
                        DpPxConvertUtil.dip2px(context, 233),
                        563,
                        1218);
                ViewUtil.widthFixed(mQcImgBg,
                        DpPxConvertUtil.dip2px(context, 233),
                        563,
                        1218);
            } else {
                final ViewGroup.LayoutParams layoutParams = mQcImgBg.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if ("paper".equals(skinBean.skinType)) {
                if (skinBean.isAppletDefault && AppletDefault.hasAppletDefault(appId)) {

                } else {
                    ColorMatrix cMatrix = new ColorMatrix();
                    float bright = skinBean.photoBrightness;
                    cMatrix.setScale(bright, bright, bright, 1);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cMatrix);
                    mQcImgBg.setColorFilter(f);
                }
            }
        }
        if (mSkinThemeBean.isDefault) {
            mQcVLine.setVisibility(View.VISIBLE);
            if (!skinBean.isAppletDefault && !tab.fixTabBar) {
                mQcLlTabParent.setBackgroundColor("paper".equals(skinBean.skinType) ? Color.TRANSPARENT : Color.WHITE);
            } else {
                mQcLlTabParent.setBackgroundColor(TextUtils.isEmpty(tab.barColor) ? Color.TRANSPARENT : Color.parseColor(tab.barColor));
            }
        } else {
            mQcVLine.setVisibility(View.GONE);
            File bgFile = new File(mSkinThemeBean.getResNameByType(context, "theme_tabbar_bg_pre.png"));
            if (bgFile.exists()) {
                mQcLlTabParent.setBackground(new BitmapDrawable(getResources(),
                        mSkinThemeBean.getRealBitmapByType(context, bgFile.getAbsolutePath(), 4)));
            } else {
                mQcLlTabParent.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        for (int i = 0; i < mHomeTabs.size(); i++) {
            final HomeTab homeTab = mHomeTabs.get(i);
            if (homeTab == null) continue;
            // index 0 is the temporary add tab
            View itemView = mQcLlTabParent.getChildAt(i + 1);
            ImageView qcImgAppIcon = itemView.findViewById(R.id.qc_img_app_icon);
            TextView qcTvAppName = itemView.findViewById(R.id.qc_tv_app_name);
            View qcTvBackground = itemView.findViewById(R.id.qc_ll_bg);
            qcTvAppName.setText(homeTab.name);
            TextView qcTvExtra = itemView.findViewById(R.id.qc_tv_extra);
            qcImgAppIcon.clearColorFilter();
            qcTvExtra.setVisibility(homeTab == HomeTab.APP_VIEW ? View.VISIBLE : View.GONE);

            String fixTabBarType = tab.fixTabBar ? tab.fixTabBarType : skinBean.skinType;

            if ("paper".equals(fixTabBarType)) {
                if (skinBean.isWhite) {
                    mQcVLine.setBackgroundColor(Color.parseColor("#1A000000"));
                } else {
                    mQcVLine.setBackgroundColor(Color.parseColor("#29FFFFFF"));
                }
            } else {
                mQcVLine.setBackgroundColor(Color.parseColor("#1A000000"));
            }

            qcImgAppIcon.clearColorFilter();

            // Clears the paint filter that setTabColorFilter put on the names, so the unmasked
            // colors set below show.
            qcTvAppName.getPaint().setColorFilter(null);
            qcTvAppName.invalidate();

            if (mSkinThemeBean.isDefault) {
                if ("paper".equals(fixTabBarType)) {
                    qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, homeTab.photoTypeUnselectedRidName));
                    qcTvAppName.setTextColor(Color.parseColor("#A3FFFFFF"));
                    qcTvExtra.setTextColor(Color.parseColor("#A3FFFFFF"));
                } else {
                    qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, homeTab.colorTypeUnselectedRidName));
                    qcTvAppName.setTextColor(Color.parseColor("#FF3C3C43"));
                    qcTvExtra.setTextColor(Color.parseColor("#FF3C3C43"));
                }
            } else {
                Bitmap bitmap;
                String color;
                if (homeTab.appId.equals(appId)) {
                    bitmap = mSkinThemeBean.getRealBitmapByType(context, mSkinThemeBean.getResTabIconNameByType(
                            context, "theme_tab_sel_", mThemeIconSort.get(i)), 4);
                    color = mSkinThemeBean.tabTitleColorSel;
                } else {
                    bitmap = mSkinThemeBean.getRealBitmapByType(context, mSkinThemeBean.getResTabIconNameByType(
                            context, "theme_tab_def_", mThemeIconSort.get(i)), 4);
                    color = mSkinThemeBean.tabTitleColorDef;
                }
                qcImgAppIcon.setImageBitmap(bitmap);
                qcTvAppName.setTextColor(Color.parseColor(color));
            }
            // No real tab gets a frame while the placeholder is in the bar.
            qcTvBackground.setBackgroundResource(0);
        }
    }

    /**
     * 预览自定义背景色
     */
    private void bgChangeColor(SkinBean newSkinBean) {
        // Previews an HSV color with no image: the background becomes a plain color, the bar turns
        // white, and only the selected tab is tinted, by fixed color, by white-type color, or by
        // the color itself. Child i is assumed to be tab i.
        mQcImgBg.clearColorFilter();
        int color = Color.HSVToColor(new float[]{newSkinBean.hue, newSkinBean.saturation, newSkinBean.val});
        mQcImgBg.setImageDrawable(null);
        mQcImgBg.setBackgroundColor(color);
        mQcLlTabParent.setBackgroundColor(Color.WHITE);
        mQcVLine.setBackgroundColor(Color.parseColor("#1A000000"));
        for (int i = 0; i < mHomeTabs.size(); i++) {
            final HomeTab homeTab = mHomeTabs.get(i);
            if (homeTab == null) continue;
            View itemView = mQcLlTabParent.getChildAt(i);
            ImageView qcImgAppIcon = itemView.findViewById(R.id.qc_img_app_icon);
            TextView qcTvAppName = itemView.findViewById(R.id.qc_tv_app_name);
            View qcTvBackground = itemView.findViewById(R.id.qc_ll_bg);
            qcTvAppName.setText(homeTab.name);
            qcImgAppIcon.clearColorFilter();
            if (homeTab.appId.equals(mCurrentAppId)) {
                qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, homeTab.selectedRidName));
                if (TextUtils.isEmpty(homeTab.selectedFixColor)) {
                    if (newSkinBean.isWhite) {
                        qcImgAppIcon.setColorFilter(Color.parseColor(homeTab.whiteTypeTabSelectColor));
                        qcTvAppName.setTextColor(Color.parseColor(homeTab.whiteTypeTabSelectColor));
                    } else {
                        int dynamicColor = getDynamicColor(newSkinBean);
                        qcImgAppIcon.setColorFilter(dynamicColor);
                        qcTvAppName.setTextColor(dynamicColor);
                    }
                } else {
                    qcTvAppName.setTextColor(Color.parseColor(homeTab.selectedFixColor));
                    qcImgAppIcon.setColorFilter(Color.parseColor(homeTab.selectedFixColor));
                }
            } else {
                qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, homeTab.colorTypeUnselectedRidName));
                qcTvAppName.setTextColor(Color.parseColor("#FF3C3C43"));
            }
            qcTvBackground.setBackgroundResource(homeTab.appId.equals(mCurrentAppId) ? R.drawable.shape_ffebebf5_radius_8_stroke_14a9a9a9_1
                    : 0);
        }
    }

    /**
     * A bean whose hue, saturation and value are all 0 uses its color string, or white when there
     * is none; any other bean converts its HSV, for example hue 210, saturation 0.8, value 0.9
     * gives a blue. A null bean or an unparsable color string also returns white.
     */
    private int getDynamicColor(SkinBean skinBean) {
        try {
            if (skinBean != null) {
                if (skinBean.hue == 0 && skinBean.val == 0 && skinBean.saturation == 0) {
                    if (!TextUtils.isEmpty(skinBean.color)) {
                        return Color.parseColor(skinBean.color);
                    } else {
                        return Color.WHITE;
                    }
                } else {
                    return Color.HSVToColor(new float[]{skinBean.hue, skinBean.saturation, skinBean.val});
                }
            } else {
                return Color.WHITE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Color.WHITE;
    }

    /**
     * Preview while a tab is being replaced: the child showing oldAppId takes the new app's name,
     * icon and extra text, as selected, while the other tabs are drawn unselected. Either id being
     * unknown stops the method before anything changes. Child i is assumed to be tab i.
     */
    private void updateSpecificTab(String oldAppId, String newAppId) {
        HomeTab oldTab = HomeTab.getTabByAppId(oldAppId);
        HomeTab newTab = HomeTab.getTabByAppId(newAppId);
        if (oldTab == null || newTab == null) return;
        if (mHomeTabs == null) return;
        SkinBean skinBean = getSkinBeanByAppId(newAppId);
        if (skinBean == null) {
            skinBean = HomeTab.newSkinBean(newAppId);
        }

        if (!TextUtils.isEmpty(skinBean.themeId) && mSkinThemeBean.systemSkinThemeId.equals(skinBean.themeId)) {
            final ViewGroup.LayoutParams layoutParams = mQcImgBg.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mQcImgBg.clearColorFilter();
            mQcImgBg.setBackground(null);
            mQcImgBg.setImageBitmap(mSkinThemeBean.getRealBitmapByType(context, mSkinThemeBean.getResNameByType(
                    context, "theme_wallpaper.jpg"), 4));
        } else {
            Drawable dynamicBgDrawable = SkinDynamicUtil.getDynamicBgDrawableBySkinBean(context, skinBean,
                    CustomAppUtil.getDefaultRid(context, newAppId), true);
            mQcImgBg.clearColorFilter();
            mQcImgBg.setBackground(null);
            mQcImgBg.setImageDrawable(dynamicBgDrawable);

            if (skinBean.isAppletDefault) {
                ViewUtil.widthFixed(mQcImgBg,
                        DpPxConvertUtil.dip2px(context, 233),
                        563,
                        1218);
                ViewUtil.widthFixed(mQcImgBg,
                        DpPxConvertUtil.dip2px(context, 233),
                        563,
                        1218);
            } else {
                final ViewGroup.LayoutParams layoutParams = mQcImgBg.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if ("paper".equals(skinBean.skinType)) {
                if (skinBean.isAppletDefault && AppletDefault.hasAppletDefault(newAppId)) {

                } else {
                    ColorMatrix cMatrix = new ColorMatrix();
                    float bright = skinBean.photoBrightness;
                    cMatrix.setScale(bright, bright, bright, 1);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cMatrix);
                    mQcImgBg.setColorFilter(f);
                }
            }
        }


        if (mSkinThemeBean.isDefault) {
            mQcVLine.setVisibility(View.VISIBLE);
            if (!skinBean.isAppletDefault && !newTab.fixTabBar) {
                mQcLlTabParent.setBackgroundColor("paper".equals(skinBean.skinType) ? Color.TRANSPARENT : Color.WHITE);
            } else {
                mQcLlTabParent.setBackgroundColor(TextUtils.isEmpty(newTab.barColor) ? Color.TRANSPARENT : Color.parseColor(newTab.barColor));
            }
        } else {
            mQcVLine.setVisibility(View.GONE);
            File bgFile = new File(mSkinThemeBean.getResNameByType(context, "theme_tabbar_bg_pre.png"));
            if (bgFile.exists()) {
                mQcLlTabParent.setBackground(new BitmapDrawable(getResources(),
                        mSkinThemeBean.getRealBitmapByType(context, bgFile.getAbsolutePath(), 4)));
            } else {
                mQcLlTabParent.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        for (int i = 0; i < mHomeTabs.size(); i++) {
            final HomeTab homeTab = mHomeTabs.get(i);
            if (homeTab == null) continue;
            View itemView = mQcLlTabParent.getChildAt(i);
            ImageView qcImgAppIcon = itemView.findViewById(R.id.qc_img_app_icon);
            TextView qcTvAppName = itemView.findViewById(R.id.qc_tv_app_name);
            View qcTvBackground = itemView.findViewById(R.id.qc_ll_bg);
            TextView qcTvExtra = itemView.findViewById(R.id.qc_tv_extra);

            qcImgAppIcon.clearColorFilter();

            String fixTabBarType = newTab.fixTabBar ? newTab.fixTabBarType : skinBean.skinType;

            if ("paper".equals(fixTabBarType)) {
                if (skinBean.isWhite) {
                    mQcVLine.setBackgroundColor(Color.parseColor("#1A000000"));
                } else {
                    mQcVLine.setBackgroundColor(Color.parseColor("#29FFFFFF"));
                }
            } else {
                mQcVLine.setBackgroundColor(Color.parseColor("#1A000000"));
            }


            if (mSkinThemeBean.isDefault) {
                if (homeTab.appId.equals(oldAppId)) {
                    qcTvAppName.setText(newTab.name);
                    // Leaving the APP_VIEW tab hides the date text; becoming it shows today's day
                    // of the month in the bundled font.
                    if (oldTab == HomeTab.APP_VIEW) {
                        qcTvExtra.setVisibility(View.GONE);
                    } else if (newTab == HomeTab.APP_VIEW) {
                        qcTvExtra.setVisibility(View.VISIBLE);
                        Typeface typeface = Typeface.createFromAsset(getAssets(), "MS-Bold.ttf");
                        qcTvExtra.setTypeface(typeface);
                        qcTvExtra.setText(String.valueOf(DateTime.now().getDayOfMonth()));
                    } else {
                        qcTvExtra.setVisibility(View.GONE);
                    }

                    if ("paper".equals(fixTabBarType)) {
                        qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, newTab.selectedRidName));
                        if (skinBean.isWhite) {
                            qcTvExtra.setTextColor(Color.WHITE);
                            if (TextUtils.isEmpty(newTab.selectedFixColor)) {
                                if (skinBean.isWhite) {
                                    qcImgAppIcon.setColorFilter(Color.parseColor(newTab.whiteTypeTabSelectColor));
                                    qcTvAppName.setTextColor(Color.parseColor(newTab.whiteTypeTabSelectColor));
                                } else {
                                    int dynamicColor = getDynamicColor(skinBean);
                                    qcImgAppIcon.setColorFilter(dynamicColor);
                                    qcTvAppName.setTextColor(dynamicColor);
                                }
                            } else {
                                qcTvAppName.setTextColor(Color.parseColor(newTab.selectedFixColor));
                                qcImgAppIcon.setColorFilter(Color.parseColor(newTab.selectedFixColor));
                            }
                        } else {
                            qcTvAppName.setTextColor(Color.WHITE);
                            qcTvExtra.setTextColor(Color.parseColor("#FF4F5558"));
                        }
                    } else {
                        qcTvExtra.setTextColor(Color.WHITE);
                        qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, newTab.selectedRidName));
                        if (TextUtils.isEmpty(newTab.selectedFixColor)) {
                            if (skinBean.isWhite) {
                                qcImgAppIcon.setColorFilter(Color.parseColor(newTab.whiteTypeTabSelectColor));
                                qcTvAppName.setTextColor(Color.parseColor(newTab.whiteTypeTabSelectColor));
                            } else {
                                int dynamicColor = getDynamicColor(skinBean);
                                qcImgAppIcon.setColorFilter(dynamicColor);
                                qcTvAppName.setTextColor(dynamicColor);
                            }
                        } else {
                            qcTvAppName.setTextColor(Color.parseColor(newTab.selectedFixColor));
                            qcImgAppIcon.setColorFilter(Color.parseColor(newTab.selectedFixColor));
                        }
                    }
                } else {
                    qcTvAppName.setText(homeTab.name);
                    if ("paper".equals(fixTabBarType)) {
                        if (skinBean.isWhite) {
                            qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, homeTab.colorTypeUnselectedRidName));
                            qcTvAppName.setTextColor(Color.parseColor("#FF3C3C43"));
                            qcTvExtra.setTextColor(Color.parseColor("#FF3C3C43"));
                        } else {
                            qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, homeTab.photoTypeUnselectedRidName));
                            qcTvAppName.setTextColor(Color.parseColor("#A3FFFFFF"));
                            qcTvExtra.setTextColor(Color.parseColor("#A3FFFFFF"));
                        }
                    } else {
                        qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(context, homeTab.colorTypeUnselectedRidName));
                        qcTvAppName.setTextColor(Color.parseColor("#FF3C3C43"));
                        qcTvExtra.setTextColor(Color.parseColor("#FF3C3C43"));
                    }
                }
                qcTvBackground.setBackgroundResource(
                        homeTab.appId.equals(newAppId) ? "paper".equals(fixTabBarType)
                                ? R.drawable.shape_3d000000_radius_8_stroke_3dffffff_1
                                : R.drawable.shape_ffebebf5_radius_8_stroke_14a9a9a9_1
                                : 0);
            } else {
                qcTvExtra.setVisibility(View.GONE);
                Bitmap bitmap;
                String color;
                if (homeTab.appId.equals(oldAppId)) {
                    bitmap = mSkinThemeBean.getRealBitmapByType(context, mSkinThemeBean.getResTabIconNameByType(
                            context, "theme_tab_sel_", mThemeIconSort.get(i)), 4);
                    color = mSkinThemeBean.tabTitleColorSel;
                } else {
                    bitmap = mSkinThemeBean.getRealBitmapByType(context, mSkinThemeBean.getResTabIconNameByType(
                            context, "theme_tab_def_", mThemeIconSort.get(i)), 4);
                    color = mSkinThemeBean.tabTitleColorDef;
                }
                qcImgAppIcon.setImageBitmap(bitmap);
                qcTvAppName.setTextColor(Color.parseColor(color));
                qcTvBackground.setBackgroundResource(homeTab.appId.equals(newAppId) ? R.drawable.shape_radius_8_stroke_3d000000_1
                        : 0);
            }
        }
    }

    /**
     * The preview wrappers below only forward to CustomTabPagerLogic, which exists only after
     * initData, so each one null-checks it.
     */
    private void updatePreview(String fromId, String toId) {
        if (mCustomTabPagerLogic != null) {
            mCustomTabPagerLogic.updatePreview(fromId, toId);
        }
    }

    private void restorePreview(String fromId) {
        if (mCustomTabPagerLogic != null) {
            mCustomTabPagerLogic.restorePreview(fromId);
        }
    }

    private void addBlankPreview() {
        if (mCustomTabPagerLogic != null) {
            mCustomTabPagerLogic.addBlankPreview();
        }
    }

    private void addPreview(String appId) {
        if (mCustomTabPagerLogic != null) {
            mCustomTabPagerLogic.addPreview(appId);
        }
    }

    private void restoreAddPreview() {
        if (mCustomTabPagerLogic != null) {
            mCustomTabPagerLogic.restoreAddPreview();
        }
    }

    private void restoreChange() {
        if (mCustomTabPagerLogic != null) {
            mCustomTabPagerLogic.restoreChange();
        }
    }

    private void updatePreviewBySkinBean(SkinBean skinBean, boolean isTemp) {
        if (mCustomTabPagerLogic != null) {
            mCustomTabPagerLogic.updatePreviewBySkinBean(skinBean, isTemp);
        }
    }

    private void restoreChangePreview() {
        if (mCustomTabPagerLogic != null) {
            mCustomTabPagerLogic.restoreChangePreview();
        }
    }


    /**
     * Builds a stored color entry: a fresh UUID id, the HSV values, a generated name, type
     * "color", and isWhite computed from the bean itself.
     */
    private SkinWrapBean generateColorWrapBean(float hue, float saturation, float val) {
        String id = UUID.randomUUID().toString();
        SkinBean skinBean = new SkinBean();
        SkinWrapBean skinWrapBean = new SkinWrapBean();
        skinWrapBean.setItemType(SkinWrapBean.TYPE_SKIN);
        skinWrapBean.skinBean = skinBean;
        skinBean.id = id;
        skinBean.hue = hue;
        skinBean.saturation = saturation;
        skinBean.val = val;
        skinBean.name = SkinCacheLogicUtil.getCustomColorSkinName();
        skinBean.skinType = "color";
        skinBean.isWhite = SkinDynamicUtil.isBrightColor(skinBean);
        skinBean.isDefault = false;
        skinBean.isAppletDefault = false;
        return skinWrapBean;
    }

    /**
     * Lets the background panel show the confirmed color as selected, if the panel has been built.
     */
    private void refreshColorBg(SkinBean skinBean) {
        if (mCustomAppBgViewHolder != null) {
            mCustomAppBgViewHolder.refreshColorBg(skinBean);
        }
    }


    /**
     * Cancels the pulsing animators and stops receiving events once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseAnimation();
        EventBus.getDefault().unregister(this);
    }

    /**
     * String events from other screens. A wallpaper refresh reloads the panel's photo list; a
     * wallpaper delete also reloads every bean from the caches; a theme refresh redraws the theme
     * list with the current selection.
     */
    @Subscribe
    public void onEvent(String key) {
        if ("EVENT_KEY_REFRESH_USER_BG".equals(key)) {
            if (mCustomAppBgViewHolder != null) {
                mCustomAppBgViewHolder.refreshPaperBg();
            }
        } else if ("EVENT_KEY_DELETE_USER_BG".equals(key)) {
            if (mCustomAppBgViewHolder != null) {
                mCustomAppBgViewHolder.refreshPaperBg();
            }
            saveSkinAndRefreshCauseDeleteCustomBg();
        } else if ("EVENT_KEY_REFRESH_USER_THEME".equals(key)) {
            if (mCustomAppThemeViewHolder != null) {
                mCustomAppThemeViewHolder.updateSkinTheme(mSkinThemeBean);
            }
        }
    }

    /**
     * A theme was deleted. If it is the saved theme, the theme is reset to default and everything
     * is saved at once, whether or not it was the working theme. If only the working theme was
     * deleted, the working theme goes back to the saved one. Otherwise only the theme list is
     * refreshed. The deleted theme is read from the event data under "BASE_BEAN", and a missing
     * one is ignored.
     */
    @Subscribe
    public void onEvent(EventActionBean bean) {
        if (bean == null) return;
        if ("EVENT_KEY_DELETE_USER_THEME".equals(bean.getAction_key())) {
            SkinThemeBean themeBean = (SkinThemeBean) bean.getAction_data().get("BASE_BEAN");
            if (themeBean == null) return;
            SkinThemeBean cacheTheme = SkinCacheLogicUtil.getCacheTheme();
            if (themeBean.systemSkinThemeId.equals(mSkinThemeBean.systemSkinThemeId)) {
                if (cacheTheme.systemSkinThemeId.equals(themeBean.systemSkinThemeId)) {
                    showLoadingDialog();
                    resetTheme();
                    updateAllSkinSetting();
                    hideLoadingDialog();
                } else {
                    mSkinThemeBean = cacheTheme;
                    updateSkinTheme(cacheTheme);
                    if (mCustomAppThemeViewHolder != null) {
                        mCustomAppThemeViewHolder.updateSkinTheme(mSkinThemeBean);
                    }
                }
            } else {
                if (cacheTheme.systemSkinThemeId.equals(themeBean.systemSkinThemeId)) {
                    showLoadingDialog();
                    resetTheme();
                    updateAllSkinSetting();
                    hideLoadingDialog();
                } else {
                    if (mCustomAppThemeViewHolder != null) {
                        mCustomAppThemeViewHolder.updateSkinTheme(mSkinThemeBean);
                    }
                }
            }
        }
    }

    /**
     * With unsaved edits, the save-or-leave menu replaces the normal back behavior.
     */
    @Override
    public void onBackPressed() {
        if (isChange()) {
            showModifyDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * True when the saved tab list differs in size or in any app id at the same position;
     * positions where either side is null are skipped. An exception is printed and counts as no
     * change.
     */
    private boolean isTabChange() {
        try {
            List<HomeTab> oldTabs = CustomTabUtil.getDynamicHomeTabCompatibleOldVersion();
            boolean tabSizeChange = oldTabs.size() != mHomeTabs.size();
            if (tabSizeChange) return true;
            boolean hasChange = false;
            for (int i = 0; i < oldTabs.size(); i++) {
                if (oldTabs.get(i) == null || mHomeTabs.get(i) == null) continue;
                if (!oldTabs.get(i).appId.equals(mHomeTabs.get(i).appId)) {
                    hasChange = true;
                    break;
                }
            }
            if (hasChange) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Key "999": a changed tab list goes to the server first, and updateTab saves and closes only
     * on success; otherwise everything is written locally and the screen closes. Other keys write
     * each bean to its cache, clearing the old entry first, and post one update for mSkinKey.
     */
    private void saveSkin() {
        if ("999".equals(mSkinKey)) {
            if (isTabChange()) {
                updateTab();
            } else {
                showLoadingDialog();
                updateAllSkinSetting();
                hideLoadingDialog();
                finish();
            }
        } else {
            showLoadingDialog();
            for (SkinBean skinBean : mSkinBeans) {
                SkinDynamicUtil.clearSpecificCache(skinBean.appletId);
                SkinCacheLogicUtil.putCustomSelectedSkinCache(skinBean.appletId, skinBean);
            }
            EventActionBean bean = new EventActionBean("EVENT_KEY_UPDATE_SPECIFIC_SKIN");
            bean.getAction_data().put("KEY_SKIN_KEY", mSkinKey);
            EventBus.getDefault().post(bean);
            hideLoadingDialog();
            finish();
        }
    }

    /**
     * Sends the app ids in bar order with a fixed dataVersion string as a JSON body. On success
     * every setting is saved and the screen closes; on an error or an unsuccessful result the
     * retry dialog is shown. Each path hides the loading dialog first.
     */
    private void updateTab() {
        List<String> appIds = new ArrayList<>();
        for (HomeTab homeTab : mHomeTabs) {
            appIds.add(homeTab.appId);
        }

        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("dataVersion", "SGX_V19");
        map.put("ids", appIds);
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class)
                .updateTab(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        e.printStackTrace();
                        showUploadErrorDialog();
                    }

                    @Override
                    public void onNext(BaseResult s) {
                        hideLoadingDialog();
                        if (s.isSuccessful()) {
                            updateAllSkinSetting();
                            finish();
                        } else {
                            showUploadErrorDialog();
                        }
                    }
                });
    }

    /**
     * Writes all working state to the caches and tells the rest of the app through EventBus. The
     * previous theme is read before the new one is cached, because it is used at the end to find
     * apps still tied to it: those are reset to default beans when the new theme is default, or
     * rebuilt from the new theme otherwise, and each gets its own update event.
     */
    private void updateAllSkinSetting() {
        SkinThemeBean beforeSkinBean = SkinCacheLogicUtil.getCacheTheme();
        updateSkinThemeCache();
        CustomTabUtil.cacheDynamicTab(mHomeTabs);
        EventBus.getDefault().post(new EventActionBean("EVENT_KEY_UPDATE_HOME_TAB"));
        SkinPreference.getInstance().putDynamicTextRatio(mTypefaceRatio, mSkinKey);
        SkinPreference.getInstance().putUserNameplate(GsonUtils.getInstance().toJson(mNameplateBean));
        SkinPreference.getInstance().putUserMascot(GsonUtils.getInstance().toJson(mSystemAiBean));
        EventBus.getDefault().post("EVENT_KEY_UPDATE_IP");
        // For each tab, the saved bean is cleared, the working bean is stored, and an update event
        // is posted with that app id.
        for (SkinBean skinBean : mSkinBeans) {
            SkinDynamicUtil.clearSpecificCache(skinBean.appletId);
            SkinCacheLogicUtil.putCustomSelectedSkinCache(skinBean.appletId, skinBean);
            EventActionBean bean = new EventActionBean("EVENT_KEY_UPDATE_SPECIFIC_SKIN");
            bean.getAction_data().put("KEY_SKIN_KEY", skinBean.appletId);
            EventBus.getDefault().post(bean);
        }
        List<String> relatedThemeAppIds = SkinCacheLogicUtil.findRelatedThemeSkinIds(beforeSkinBean.systemSkinThemeId);
        for (String appId : relatedThemeAppIds) {
            SkinBean selectedPhotoColorBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, appId);
            if (selectedPhotoColorBean == null) continue;
            if (mSkinThemeBean.isDefault) {
                SkinCacheLogicUtil.putCustomSelectedSkinCache(selectedPhotoColorBean.appletId, HomeTab.newSkinBean(selectedPhotoColorBean.appletId));
            } else {
                CustomAppUtil.buildOrUpdateSkinBeanBySkinThemeBean(selectedPhotoColorBean, context, selectedPhotoColorBean.appletId,
                        mSkinThemeBean, false);
                SkinCacheLogicUtil.putCustomSelectedSkinCache(selectedPhotoColorBean.appletId, selectedPhotoColorBean);
            }
            SkinDynamicUtil.clearSpecificCache(selectedPhotoColorBean.appletId);
            EventActionBean bean = new EventActionBean("EVENT_KEY_UPDATE_SPECIFIC_SKIN");
            bean.getAction_data().put("KEY_SKIN_KEY", selectedPhotoColorBean.appletId);
            EventBus.getDefault().post(bean);
        }
        LittleProgramService.getInstance(context).update();
    }

    private void updateSkinThemeCache() {
        SkinCacheLogicUtil.cacheThemeIconSort(mThemeIconSort);
        SkinCacheLogicUtil.cacheTheme(mSkinThemeBean);
    }


    /**
     * Built on first use. The left button closes the screen without saving; the right button calls
     * saveSkin again, which retries the upload.
     */
    private void showUploadErrorDialog() {
        if (mUploadErrorDialog == null) {
            mUploadErrorDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
            mUploadErrorDialog.onSetListener(new LitPgNoticeListener() {
                @Override
                public void onConfirmClick(Object data) {

                }

                @Override
                public void onLeftClick() {
                    mUploadErrorDialog.onDismiss();
                    finish();
                }

                @Override
                public void onRightClick() {
                    mUploadErrorDialog.onDismiss();
                    saveSkin();
                }

                @Override
                public void onCancelClick() {

                }
            });
            mUploadErrorDialog.setTitleText(getString(R.string.user_skin_upload_error));
            mUploadErrorDialog.setLeftBtnText(getString(R.string.focus_matterFinishedFocus_leave));
            mUploadErrorDialog.setRightBtnText(getString(R.string.focus_matterFinishedFocus_uploadAgain));
            mUploadErrorDialog.setLeftBtnTextColor(Color.parseColor("#CC3C3C43"));
            mUploadErrorDialog.setRightBtnTextColor(Color.parseColor("#FF2899FB"));
        }
        mUploadErrorDialog.onShow("");
    }

    /**
     * Lists six reset choices, rebuilt on every show, each carrying one of the reset codes as its
     * data. The confirm handler runs the matching reset on the working state only, so nothing is
     * saved until the user saves.
     */
    private void showReversDialog() {
        if (mReversDialog == null) {
            mReversDialog = (LitPgWithTextApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_BOTTOM_MENU_LIST);
            mReversDialog.onSetListener(new ICancleListener<IDialogBaseBean<String>>() {
                @Override
                public void onConfirmClick(IDialogBaseBean<String> data) {
                    if (data != null) {
                        if (REVERS_TYPE_TAB.equals(data.getData())) {
                            resetTab();
                        } else if (REVERS_TYPE_BG.equals(data.getData())) {
                            resetBg();
                        } else if (REVERS_TYPE_TYPEFACE.equals(data.getData())) {
                            resetTypeface();
                        } else if (REVERS_TYPE_ALL.equals(data.getData())) {
                            resetAll();
                        } else if (REVERS_TYPE_NAMEPLATE.equals(data.getData())) {
                            resetNameplate();
                        } else if (REVERS_TYPE_THEME.equals(data.getData())) {
                            resetTheme();
                        } else if (REVERS_TYPE_MASCOT.equals(data.getData())) {
                            resetMascot();
                        }
                    }
                    mReversDialog.onDismiss();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onCancelClick() {

                }
            });
            mReversDialog.setTitle("");
            mReversDialog.setVisibility(View.GONE);
        }
        IListBean<IDialogBaseBean<String>> listBean = new IListBean<>();
        List<IDialogBaseBean<String>> beans = new ArrayList<>();
        IDialogBaseBean<String> tabBean = new IDialogBaseBean<>();
        tabBean.setKey(getString(R.string.customizeApp_restoreOptions_tabBar));
        tabBean.setData(REVERS_TYPE_TAB);
        beans.add(tabBean);
        IDialogBaseBean<String> themeBean = new IDialogBaseBean<>();
        themeBean.setKey(getString(R.string.customizeApp_restoreOptions_theme));
        themeBean.setData(REVERS_TYPE_THEME);
        beans.add(themeBean);
        IDialogBaseBean<String> bgBean = new IDialogBaseBean<>();
        bgBean.setKey(getString(R.string.customizeApp_restoreOptions_bg));
        bgBean.setData(REVERS_TYPE_BG);
        beans.add(bgBean);
        IDialogBaseBean<String> typefaceBean = new IDialogBaseBean<>();
        typefaceBean.setKey(getString(R.string.customizeApp_restoreOptions_fontSize));
        typefaceBean.setData(REVERS_TYPE_TYPEFACE);
        beans.add(typefaceBean);
        IDialogBaseBean<String> nameplateBean = new IDialogBaseBean<>();
        nameplateBean.setKey(getString(R.string.customizeApp_restoreOptions_namePlate));
        nameplateBean.setData(REVERS_TYPE_NAMEPLATE);
        beans.add(nameplateBean);
        IDialogBaseBean<String> allBean = new IDialogBaseBean<>();
        allBean.setKey(getString(R.string.customizeApp_restoreOptions_all));
        allBean.setData(REVERS_TYPE_ALL);
        beans.add(allBean);
        listBean.setListData(beans);
        mReversDialog.onShow(listBean);
    }

    /**
     * Restores the default tab list and selects its first tab. The beans are rebuilt through the
     * session map, so an app that stays in the list keeps its edited background.
     */
    private void resetTab() {
        mHomeTabs.clear();
        mHomeTabs.addAll(HomeTab.getDefaultHomeTabs());
        buildSkinBeans();
        mCurrentAppId = mHomeTabs.get(0).appId;
        if (mCustomAppTabViewHolder != null) {
            mCustomAppTabViewHolder.setData(mHomeTabs);
        }
        buildTabs(mCurrentAppId);
        switchBgAndTabBarBg(mCurrentAppId);
    }

    /**
     * With the panel built, the reset goes through the panel with ratio 1.0; without it only
     * mTypefaceRatio is set, and showTypefaceSetting passes that value to the panel later.
     */
    private void resetTypeface() {
        if (mCustomAppTypefaceViewHolder != null) {
            mCustomAppTypefaceViewHolder.setData(1.0F);
        } else {
            mTypefaceRatio = 1;
        }
    }

    /**
     * Replaces every tab's bean in mSkinBeans with a fresh default bean, then redraws the tabs,
     * the background and the panel.
     */
    private void resetBg() {
        for (int i = 0; i < mSkinBeans.size(); i++) {
            SkinBean skinBean = mSkinBeans.get(i);
            mSkinBeans.set(i, HomeTab.newSkinBean(skinBean.appletId));
        }
        buildTabs(mCurrentAppId);
        switchBgAndTabBarBg(mCurrentAppId);
        if (mCustomAppBgViewHolder != null) {
            mCustomAppBgViewHolder.setCurrentSkinBeanAndThemeBean(getSkinBeanByAppId(mCurrentAppId), mSkinThemeBean);
        }
    }

    /**
     * Resets the tabs, then the font, background, nameplate, theme and mascot. With the default
     * theme, resetTheme runs resetBg a second time through updateSkinTheme.
     */
    private void resetAll() {
        mHomeTabs.clear();
        mHomeTabs.addAll(HomeTab.getDefaultHomeTabs());
        buildSkinBeans();
        mCurrentAppId = mHomeTabs.get(0).appId;
        if (mCustomAppTabViewHolder != null) {
            mCustomAppTabViewHolder.setData(mHomeTabs);
        }
        resetTypeface();
        resetBg();
        resetNameplate();
        resetTheme();
        resetMascot();
    }

    /**
     * Restores the default nameplate, reloads its image with the same resource-or-file rule as
     * initData, updates the pager and resets the panel if it is built.
     */
    private void resetNameplate() {
        mNameplateBean = SystemNameplateBean.getDefaultSystemNameplateBean();
        if (mNameplateBean.isDefault) {
            GlideImageUtil.loadImageFromResourceCenterCropRadius(
                    QcResourceUtil.getDrawableIdByName(context, mNameplateBean.skinImg),
                    mQcImgNameplate, 6);
        } else {
            GlideImageUtil.loadImageFromInternetCenterCropRadius(SkinConstants.getUserNameplatePath(context) +
                    mNameplateBean.skinImg, mQcImgNameplate, 6);
        }
        updateNameplatePreview(mNameplateBean);
        if (mCustomAppNameplateViewHolder != null) {
            mCustomAppNameplateViewHolder.reset(mNameplateBean);
        }
    }

    /**
     * Switches to the default theme, which through updateSkinTheme also resets every background,
     * then tells the theme and tab panels.
     */
    private void resetTheme() {
        mSkinThemeBean = SkinThemeBean.getDefaultSkinThemeBean();
        updateSkinTheme(mSkinThemeBean);
        if (mCustomAppThemeViewHolder != null) {
            mCustomAppThemeViewHolder.updateSkinTheme(mSkinThemeBean);
        }
        if (mCustomAppTabViewHolder != null) {
            mCustomAppTabViewHolder.updateSkinTheme(mSkinThemeBean);
        }
    }

    /**
     * Restores the default mascot, informs the panel if it is built, and reloads the small
     * preview.
     */
    private void resetMascot() {
        mSystemAiBean = SystemAiBean.getDefaultSystemAiBean();
        if (mCustomAppMascotViewHolder != null) {
            mCustomAppMascotViewHolder.updateMascot(mSystemAiBean);
        }
        updateMascotPreview();
    }

    /**
     * A default mascot loads a bundled drawable found by name; any other loads from the URL built
     * from its preview value, with no placeholder image.
     */
    private void updateMascotPreview() {
        if (mSystemAiBean.isDefault) {
            GlideImageUtil.loadImageFromResource(
                    QcResourceUtil.getDrawableIdByName(context, mSystemAiBean.preView),
                    mQcImgMascot);
        } else {
            GlideImageUtil.loadImageFromIntenetNoDefault(
                    ImageUtils.getImageUrl(mSystemAiBean.preView),
                    mQcImgMascot);
        }
    }

    /**
     * Two choices: data "1" saves, and "2" closes without saving. Cancelling the menu also closes
     * the screen. The confirm handler expects a non-null item.
     */
    private void showModifyDialog() {
        if (mModifyDialog == null) {
            mModifyDialog = (LitPgWithTextApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_BOTTOM_MENU_LIST);
            mModifyDialog.onSetListener(new ICancleListener<IDialogBaseBean<String>>() {
                @Override
                public void onConfirmClick(IDialogBaseBean<String> data) {
                    if ("1".equals(data.getData())) {
                        saveSkin();
                    } else {
                        finish();
                    }
                    mModifyDialog.onDismiss();
                }

                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onCancelClick() {

                }
            });
            mModifyDialog.setVisibility(View.GONE);
            mModifyDialog.setTitle("");
        }


        IListBean<IDialogBaseBean<String>> listBean = new IListBean<>();
        List<IDialogBaseBean<String>> beans = new ArrayList<>();
        IDialogBaseBean<String> mainTabBean = new IDialogBaseBean<>();
        mainTabBean.setKey(getString(R.string.customizeApp_saveThisModification));
        mainTabBean.setData("1");
        beans.add(mainTabBean);
        IDialogBaseBean<String> moduleBean = new IDialogBaseBean<>();
        moduleBean.setKey(getString(R.string.customizeApp_notSave));
        moduleBean.setData("2");
        beans.add(moduleBean);
        listBean.setListData(beans);
        mModifyDialog.onShow(listBean);
    }

    /**
     * Key "999" compares, against the saved state: the font ratio (exact float inequality), the
     * tab ids by position, each tab's bean (a tab with no saved bean counts as changed), the
     * theme, the mascot and the nameplate. Other keys compare only the first bean with the saved
     * bean for mSkinKey, and any exception counts as no change.
     */
    private boolean isChange() {
        if ("999".equals(mSkinKey)) {
            if (SkinPreference.getInstance().getDynamicTextRatio(mSkinKey) != mTypefaceRatio) {
                return true;
            }
            if (mHomeTabs != null) {
                List<HomeTab> oldHomeTabs = CustomTabUtil.getDynamicHomeTabCompatibleOldVersion();
                if (mHomeTabs.size() != oldHomeTabs.size()) return true;
                for (int i = 0; i < mHomeTabs.size(); i++) {
                    if (!mHomeTabs.get(i).appId.equals(oldHomeTabs.get(i).appId)) {
                        return true;
                    }
                }
                for (SkinBean skinBean : mSkinBeans) {
                    SkinBean oldSkinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, skinBean.appletId);
                    if (oldSkinBean == null) return true;
                    if (skinBean.isModify(oldSkinBean)) {
                        return true;
                    }
                }
            }
            SkinThemeBean oldSkinTheme = SkinCacheLogicUtil.getCacheTheme();
            if (mSkinThemeBean.isModify(oldSkinTheme)) {
                return true;
            }
            SystemAiBean oldSystemAiBean = SkinCacheLogicUtil.getCacheMascot();
            if (mSystemAiBean.isModify(oldSystemAiBean)) {
                return true;
            }
            SystemNameplateBean oldSystemNameplateBean = SkinCacheLogicUtil.getCacheNameplate();
            if (mNameplateBean.isModify(oldSystemNameplateBean)) {
                return true;
            }
        } else {
            try {
                SkinBean oldSkinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, mSkinKey);
                if (mSkinBeans.get(0).isModify(oldSkinBean)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Clearing the session map makes buildSkinBeans re-read every bean from the saved caches or
     * create defaults, which drops in-session background edits. An update event is posted per tab;
     * then the current tab's view is clicked to redraw the bar, and the pager is rebuilt at its
     * position. Exceptions are printed.
     */
    private void saveSkinAndRefreshCauseDeleteCustomBg() {
        if (mCacheSkinBeans != null) {
            mCacheSkinBeans.clear();
        }
        buildSkinBeans();
        for (SkinBean skinBean : mSkinBeans) {
            EventActionBean bean = new EventActionBean("EVENT_KEY_UPDATE_SPECIFIC_SKIN");
            bean.getAction_data().put("KEY_SKIN_KEY", skinBean.appletId);
            EventBus.getDefault().post(bean);

        }
        try {
            for (int i = 0; i < mHomeTabs.size(); i++) {
                HomeTab tab = mHomeTabs.get(i);
                if (tab.appId.equals(mCurrentAppId)) {
                    mQcLlTabParent.getChildAt(i).performClick();
                    buildTabsView(i);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sizes the nameplate's backing and front layers with the same ViewUtil.widthFixed call, 233
     * dp wide, that applet default backgrounds use.
     */
    private void initMeView() {
        // 昵称框
        ViewUtil.widthFixed(mQcImgNameplateBg,
                DpPxConvertUtil.dip2px(context, 233),
                563,
                1218);
        ViewUtil.widthFixed(mQcImgNameplateFg,
                DpPxConvertUtil.dip2px(context, 233),
                563,
                1218);
    }

    /**
     * Copies the choice into the existing nameplate bean rather than replacing it, and keeps only
     * the file name of skinImg, so "a/b/np.png" becomes "np.png". A null argument or a null
     * current bean leaves it unchanged.
     */
    private void updateNameplateBean(SystemNameplateBean newBean) {
        if (newBean == null) return;
        if (mNameplateBean == null) return;
        mNameplateBean.isDefault = newBean.isDefault;
        mNameplateBean.systemSkinNameplateId = newBean.systemSkinNameplateId;
        mNameplateBean.skinName = newBean.skinName;
        mNameplateBean.channelType = newBean.channelType;
        mNameplateBean.skinImg = Uri.parse(newBean.skinImg).getLastPathSegment();
    }

    /**
     * Forwards the nameplate to the pager preview, once the pager logic exists.
     */
    private void updateNameplatePreview(SystemNameplateBean nameplateBean) {
        if (mCustomTabPagerLogic != null) {
            mCustomTabPagerLogic.updateNameplatePreview(nameplateBean);
        }
    }

    /**
     * Acts only in the background section. For color backgrounds, the alpha button is shown only
     * for the listed app ids. For photos it is hidden on an applet's own default image and while
     * the tab's bean is still of color type, and shown otherwise.
     */
    private void setAlphaBtnState(String skinType) {
        if (TAG_BG.equals(mCurrentTag)) {
            SkinBean skinBean = getSkinBeanByAppId(mCurrentAppId);
            if ("color".equals(skinType)) {
                if ("9993".equals(mCurrentAppId)
                        || "9998".equals(mCurrentAppId)
                        || "49".equals(mCurrentAppId)
                        || "9999".equals(mCurrentAppId)
                        || "9997".equals(mCurrentAppId)
                        || "9996".equals(mCurrentAppId)
                        || "9995".equals(mCurrentAppId)
                        || "9994".equals(mCurrentAppId)
                        || "51".equals(mCurrentAppId)
                        || "15".equals(mCurrentAppId)
                        || "36".equals(mCurrentAppId)
                        || "37".equals(mCurrentAppId)
                        || "11".equals(mCurrentAppId)
                        || "9992".equals(mCurrentAppId)
                        || "58".equals(mCurrentAppId)
                ) {
                    mQcTvAlpha.setVisibility(View.VISIBLE);
                } else {
                    mQcTvAlpha.setVisibility(View.GONE);
                }
            } else if ("paper".equals(skinType)) {
                if (skinBean.isAppletDefault && AppletDefault.hasAppletDefault(skinBean.appletId)) {
                    mQcTvAlpha.setVisibility(View.GONE);
                } else if ("color".equals(skinBean.skinType)) {
                    mQcTvAlpha.setVisibility(View.GONE);
                } else {
                    mQcTvAlpha.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * end() jumps each animator that has a target to its final value, 1.0, so the pulsing tabs
     * return to normal size. After releaseAnimation the lists are null and this does nothing.
     */
    private void stopTabsAnimation() {
        if (scaleXObjectAnimators != null) {
            for (ObjectAnimator scaleXObjectAnimator : scaleXObjectAnimators) {
                if (scaleXObjectAnimator != null && scaleXObjectAnimator.getTarget() != null) {
                    scaleXObjectAnimator.end();
                }
            }
        }
        if (scaleYObjectAnimators != null) {
            for (ObjectAnimator scaleYObjectAnimator : scaleYObjectAnimators) {
                if (scaleYObjectAnimator != null && scaleYObjectAnimator.getTarget() != null) {
                    scaleYObjectAnimator.end();
                }
            }
        }
    }

    /**
     * Pulses the content of every tab except the selected one. Children without a HomeTab tag,
     * such as the placeholder, are skipped. Animator i is bound to child i, so this needs the
     * animator lists from initAnimator once any child is reached.
     */
    private void startTabsAnimation(String selectedAppId) {
        if (mQcLlTabParent == null) return;
        for (int i = 0; i < mQcLlTabParent.getChildCount(); i++) {
            View childAt = mQcLlTabParent.getChildAt(i);
            if (!(childAt.getTag() instanceof HomeTab)
                    || ((HomeTab) childAt.getTag()).appId.equals(selectedAppId)) continue;
            View view = childAt.findViewById(R.id.qc_fl_content);
            ObjectAnimator scaleXObjectAnimator = scaleXObjectAnimators.get(i);
            ObjectAnimator scaleYObjectAnimator = scaleYObjectAnimators.get(i);
            scaleXObjectAnimator.setTarget(view);
            scaleYObjectAnimator.setTarget(view);
            scaleXObjectAnimator.start();
            scaleYObjectAnimator.start();
        }
    }

    /**
     * Cancels running animators that have a target, then empties and nulls both lists, so later
     * stop calls have nothing to act on.
     */
    private void releaseAnimation() {
        if (scaleXObjectAnimators != null) {
            for (ObjectAnimator scaleXObjectAnimator : scaleXObjectAnimators) {
                if (scaleXObjectAnimator != null && scaleXObjectAnimator.getTarget() != null) {
                    if (scaleXObjectAnimator.isRunning()) {
                        scaleXObjectAnimator.cancel();
                    }
                }
            }
            scaleXObjectAnimators.clear();
            scaleXObjectAnimators = null;
        }
        if (scaleYObjectAnimators != null) {
            for (ObjectAnimator scaleYObjectAnimator : scaleYObjectAnimators) {
                if (scaleYObjectAnimator != null && scaleYObjectAnimator.getTarget() != null) {
                    if (scaleYObjectAnimator.isRunning()) {
                        scaleYObjectAnimator.cancel();
                    }
                }
            }
            scaleYObjectAnimators.clear();
            scaleYObjectAnimators = null;
        }
    }

    /**
     * The default theme resets every background. Any other theme rebuilds each tab's bean from the
     * theme's files, then redraws the tabs, the background and the background panel.
     */
    private void updateSkinTheme(SkinThemeBean newSkinTheme) {
        if (newSkinTheme.isDefault) {
            resetBg();
        } else {
            for (SkinBean skinBean : mSkinBeans) {
                if (skinBean == null) continue;
                CustomAppUtil.buildOrUpdateSkinBeanBySkinThemeBean(skinBean, context, skinBean.appletId, newSkinTheme, true);
            }
            buildTabs(mCurrentAppId);
            switchBgAndTabBarBg(mCurrentAppId);
            if (mCustomAppBgViewHolder != null) {
                mCustomAppBgViewHolder.setCurrentSkinBeanAndThemeBean(getSkinBeanByAppId(mCurrentAppId), mSkinThemeBean);
            }
        }
    }

    /**
     * Applies a non-default theme to one bean, as after adding or replacing a tab; null arguments
     * and the default theme leave the bean as it is.
     */
    private void updateSpecificSkin(SkinBean skinBean, SkinThemeBean skinThemeBean) {
        if (skinBean == null || skinThemeBean == null) return;
        if (skinThemeBean.isDefault) return;
        CustomAppUtil.buildOrUpdateSkinBeanBySkinThemeBean(skinBean, context, skinBean.appletId, skinThemeBean, true);
    }

    /**
     * Forwards the current tabs, beans and theme so the pager redraws its pages with the theme.
     */
    private void updatePreviewSkinThemeBean(List<HomeTab> oldHomeTabs, List<SkinBean> oldSkinBeans, SkinThemeBean oldSkinThemeBean) {
        if (mCustomTabPagerLogic != null) {
            mCustomTabPagerLogic.updateSkinThemeBean(oldHomeTabs, oldSkinBeans, oldSkinThemeBean);
        }
    }
}
