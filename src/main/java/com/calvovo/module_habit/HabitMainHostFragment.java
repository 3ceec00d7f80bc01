/*
 * Builds the habit module's main screen: a two-page ViewPager (today's habits at index 0, all
 * habits at index 1), a left drawer whose content view is fetched through ARouter, and a header
 * whose edit button, divider, button background and title follow the chosen page and the current
 * skin. The chosen page is stored in UserInfoPref as the habit position, so drawer clicks, startup
 * and skin updates all read or write that one value. setListenner uses popWindow from setUpData
 * and habitDrawerView from setUpView, so it must run after both. EventBus is registered in
 * setUpView and unregistered in onDestroy; the two subscriber methods react to string and
 * EventActionBean events from other screens.
 */
package com.calvovo.module_habit;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.guide.AppletGuideUtils;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppletsMainInterface;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;
import com.calvovo.lib_qccommon.impl.HomeDrawerViewImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.MorePopWindowBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_habit.adapter.HabitFragmentPagerAdapter;
import com.calvovo.module_habit.add.HabitAddBottomSheetFragment;
import com.calvovo.module_habit.net.HabitAPIService;
import com.calvovo.module_habit.setting.HabitSettingActivity;
import com.calvovo.module_habit.view.HabitMainPopWindow;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.view.QCDrawerLayout;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.calvovo.widget.view.WaggleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/habit/main_fragment")
public class HabitMainHostFragment extends BaseTitleFragment {

    private ImageView menu_iv2;
    private TextView title_text2;
    private RelativeLayout rlToday;
    private TextView mTitle;
    private ViewPager mViewPager;
    private View leftMenuIv;
    private View editBtn;
    private HabitFragmentPagerAdapter mPagerAdapter;
    private QCDrawerLayout mDrawerLayout;
    private FrameLayout drawerRootLyaout;
    private RelativeLayout btnClose;
    HabitMainPopWindow popWindow;
    private IDialogObjectApi dialog;
    private View topRightLl;
    private TextView qc_v_skin;
    private WaggleImageView mQcImgBg;
    private View lineView;
    private ImageView im_more;
    private ImageView im_close;

    private HomeDrawerViewImpl habitDrawerView;

    private List<MorePopWindowBean> morelist = new ArrayList<>();
    private boolean showComplete = false;
    /**
     * Whether the header uses dark icons on a light background; starts true, is set in every
     * branch of updateSkin, and is read in updateHideFinished to pick black or white eye icons.
     */
    private boolean whiteTheme = true;
    /**
     * Pages handed to the pager adapter; the index in this list is the same number stored as the
     * habit position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void setUpView(View rootView) {
        // Top padding equal to the status bar height keeps the title bar's content below the
        // status bar.
        rootView.findViewById(R.id.base_titleBar).setPadding(0, QCStatusBarHelper.getStatusbarHeight(context), 0, 0);
        // From here on, eventBusCallBack and onEvent can be invoked; the matching unregister
        // happens in onDestroy.
        EventBus.getDefault().register(this);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);

        mDrawerLayout = (QCDrawerLayout) findViewById(R.id.qc_drawerlayout);
        drawerRootLyaout = (FrameLayout) findViewById(R.id.drawer_layout);
        btnClose = (RelativeLayout) findViewById(R.id.btn_close);
        menu_iv2 = (ImageView) findViewById(R.id.menu_iv2);
        title_text2 = (TextView) findViewById(R.id.title_text2);
        rlToday = (RelativeLayout) findViewById(R.id.rl_today);
        mTitle = (TextView) findViewById(R.id.title_text);
        leftMenuIv = findViewById(R.id.menu_iv);
        lineView = rootView.findViewById(R.id.habit_top_right_line);
        topRightLl = rootView.findViewById(R.id.habit_top_right_ll);
        mQcImgBg = rootView.findViewById(R.id.qc_img_bg);

        im_more = rootView.findViewById(R.id.im_more);
        im_close = rootView.findViewById(R.id.im_close);
        editBtn = findViewById(R.id.btn_edit);
        // Only on API levels above P is the drawer's custom left edge size set, here to 0.1f.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            QCDrawerLayout.setCustomLeftEdgeSize(mDrawerLayout,0.1f);
        }
        // The drawer content comes from another module through ARouter; if it is null, the
        // layout's own drawer children stay and every later use of habitDrawerView checks for null
        // first.
        habitDrawerView = (HomeDrawerViewImpl) ARouter.getInstance().build("/habit/drawer_habit_view").navigation();
        if (null!=habitDrawerView){
            habitDrawerView.init(context);
            View drawerView = habitDrawerView.getView();
            if (null!=drawerView) {
                // Existing children are removed first so the frame holds only the navigated drawer
                // view.
                drawerRootLyaout.removeAllViews();
                drawerRootLyaout.addView(drawerView);
            }
        }
        // Inside an applet host the close button, background image and divider are hidden and the
        // top-right group loses its background; later header updates repeat this instanceof check
        // so these stay hidden or bare.
        if (getLifecycleActivity() instanceof AppletsMainInterface){
            rootView.findViewById(R.id.btn_close).setVisibility(View.GONE);
            mQcImgBg.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            topRightLl.setBackground(null);
        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Clearing first keeps a repeated setUpData from appending a second pair of pages.
        fragments.clear();

        fragments.add(new HabitTodayFragment());
        fragments.add(new HabitAllFragment());
        mPagerAdapter = new HabitFragmentPagerAdapter(getChildFragmentManager());
        mPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(mPagerAdapter);
        // A limit of 3 covers both pages, so neither page's fragment view is destroyed when the
        // user swipes between them.
        mViewPager.setOffscreenPageLimit(3);

        popWindow = new HabitMainPopWindow(context);
        morelist.clear();
        // The order here matters: onItemClick maps position 0 to the pause list and position 1 to
        // settings.
        morelist.add(new MorePopWindowBean(R.drawable.habit_icon_pause1, getResources().getString(R.string.habit_pause_habit), MorePopWindowBean.MoreButtonType.PAUSE_HABIT));
        morelist.add(new MorePopWindowBean(R.drawable.habit_icon_set_nor, getResources().getString(R.string.habitSidebar_settings), MorePopWindowBean.MoreButtonType.SETTING));
        if (popWindow != null) {
            if (morelist != null && morelist.size() > 0) {
                popWindow.refreshData(morelist);
            }
        }

        // A launching intent carrying KEY_JUMP_TO_STATICS set to true opens the statistics screen
        // right away; a missing extra or false skips it.
        if (getLifecycleActivity().getIntent() != null && getLifecycleActivity().getIntent().hasExtra("KEY_JUMP_TO_STATICS") ){
            if (getLifecycleActivity().getIntent().getBooleanExtra("KEY_JUMP_TO_STATICS", false)) {
                startActivitywithnoBundle(HabitStatisticalActivity.class);
            }
        }
        // Position 1 means the all-habits page: no edit button, no divider, bare top-right group
        // and the plain habit title; any other value is treated as today's page. ViewPager clamps
        // the index passed to setCurrentItem to the page range, so an out-of-range stored value
        // still selects a page.
        int habitPosition = UserInfoPref.getInstance().getHabitPosition();
        if (habitPosition==1){
            editBtn.setVisibility(View.GONE);
            if (!(getLifecycleActivity() instanceof AppletsMainInterface)) {
                lineView.setVisibility(View.GONE);
                topRightLl.setBackground(null);
            }
            title_text2.setText(getResources().getString(R.string.habit_habit));
        }else {
            editBtn.setVisibility(View.VISIBLE);
            if (!(getLifecycleActivity() instanceof AppletsMainInterface)) {
                lineView.setVisibility(View.VISIBLE);
                topRightLl.setBackgroundResource(R.drawable.read_book_main_topbtn_bg);
            }
            title_text2.setText(getResources().getString(R.string.habit_dailyHabits));
        }
        if (null != habitDrawerView) {
            habitDrawerView.setSelectPosition(habitPosition);
        }
        mViewPager.setCurrentItem(habitPosition);

        // When the quick setting for this applet id is not marked as home, and the screen is not
        // inside an applet host, the add-habit bottom sheet is shown on open.
        if (!UserInfoPref.getInstance().getQuickSettingIsHome("54")){
            if (!(getLifecycleActivity() instanceof AppletsMainInterface)){
                HabitAddBottomSheetFragment fragment = new HabitAddBottomSheetFragment();
                fragment.show(getFragmentManager(),"HabitAddBottomSheetFragment");
            }
        }
    }

    @Override
    protected void setListenner() {
        menu_iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLeft();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });

        im_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new value is the inverse of the stored flag, but the stored flag only
                // changes after the server accepts it in updateHideFinished, so a failed call
                // leaves it as it was.
                boolean hideFinished = !UserInfoPref.getInstance().getHabitHideFinish();
                updateHideFinished(hideFinished);
            }
        });

        // Indexes follow the order in which morelist was filled in setUpData.
        popWindow.setOnRecycleViewItemCLickLitener(new HabitMainPopWindow.OnRecycleViewItemCLickLitener() {
            @Override
            public void onItemClick(View view, int position, MorePopWindowBean moreEntity) {
                popWindow.dismiss();
                if (position == 0) {
                    startActivitywithnoBundle(HabitPauseListActivity.class);
                } else if (position == 1) {
                    startActivitywithnoBundle(HabitSettingActivity.class);
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Drawer keys are compared with the TYPE constants; each recognised key switches the page,
        // updates the header, and saves the new position so the next launch opens on it.
        if (null != habitDrawerView) habitDrawerView.setOnDrawerItemClickListener(new HomeDrawerViewImpl.OnDrawerItemClickListener() {
            @Override
            public void onItemClick(String key) {
                if (TYPE.HIBIT_SHOW_ALL.equals(key)){
                    if (null != mViewPager){
                        mViewPager.setCurrentItem(1);
                        editBtn.setVisibility(View.GONE);
                        if (!(getLifecycleActivity() instanceof AppletsMainInterface)) {
                            lineView.setVisibility(View.GONE);
                            topRightLl.setBackground(null);
                        }
                        title_text2.setText(BaseApplication.getStr(R.string.habit_habit));
                        UserInfoPref.getInstance().putHabitPosition(1);
                        // With no cached skin or the applet's default skin, the background is
                        // reset to the same flat color that getDefaultResId returns.
                        SkinBean selectSkinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(getContext(), getAppId());
                        if (null == selectSkinBean || selectSkinBean.isAppletDefault) {
                            mQcImgBg.setImageDrawable(new ColorDrawable(Color.parseColor("#FFF0F3F9")));
                        }

                    }
                }else if (TYPE.HIBIT_SHOW_TODAY.equals(key)){

                    if (null != mViewPager){
                        mViewPager.setCurrentItem(0);
                        editBtn.setVisibility(View.VISIBLE);
                        SkinBean selectSkinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(getContext(), getAppId());
                        if (!(getLifecycleActivity() instanceof AppletsMainInterface)) {
                            lineView.setVisibility(View.VISIBLE);
                            // A custom skin picks the button background by its isWhite flag; with
                            // no skin cached the light background is used.
                            if (null != selectSkinBean) {
                                if (selectSkinBean.isWhite) {
                                    topRightLl.setBackgroundResource(R.drawable.read_book_main_topbtn_bg);
                                } else {
                                    topRightLl.setBackgroundResource(R.drawable.read_book_main_topbtn_bg_drawable);
                                }
                            } else {
                                topRightLl.setBackgroundResource(R.drawable.read_book_main_topbtn_bg);
                            }
                        }
                        title_text2.setText(BaseApplication.getStr(R.string.habit_dailyHabits));
                        UserInfoPref.getInstance().putHabitPosition(0);

                        // The today page uses the white shape as its default background, unlike
                        // the flat color used on the all page.
                        if (null == selectSkinBean || selectSkinBean.isAppletDefault) {
                            mQcImgBg.setImageResource(R.drawable.shape_white);
                        }
                    }
                }

                // The drawer closes after any key, including keys that match neither constant.
                closeLeft();
            }

            @Override
            public void close() {
                closeLeft();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_habit_main_layout;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops both subscriber methods from touching views after the fragment is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void eventBusCallBack(String event) {
        // The guide event switches to today's page and its header like the drawer's today branch,
        // but it neither saves the position nor consults the cached skin.
        if ("EVENT_KEY_HABIT_GUIDE".equals(event)) {
            mViewPager.setCurrentItem(0);
            editBtn.setVisibility(View.VISIBLE);
            if (!(getLifecycleActivity() instanceof AppletsMainInterface)) {
                lineView.setVisibility(View.VISIBLE);
                topRightLl.setBackgroundResource(R.drawable.read_book_main_topbtn_bg);
            }
            title_text2.setText(BaseApplication.getStr(R.string.habit_dailyHabits));
        }
    }

    /**
     * Shows a loading dialog and sends the JSON body {"hideFinished": value} to the server. On a
     * successful result the flag is saved, the eye icon is redrawn for the current theme, a habit
     * refresh event is posted, habits are synced, and the schedule and habit widgets are
     * refreshed. An unsuccessful result shows its message; a network or parse error hides the
     * dialog and shows the error message.
     */
    private void updateHideFinished(final boolean hideFinished) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("hideFinished", hideFinished);
        HttpUtils.createRetrofit(context, HabitAPIService.API.class).updateHideFinished(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {

            @Override
            public void onNext(BaseResult baseResult) {
                hideLoadingDialog();
                if (null!=baseResult&&baseResult.isSuccessful()){

                    UserInfoPref.getInstance().putHabitHideFinish(hideFinished);
                    // Icon color follows the theme flag last set by updateSkin; the invisible icon
                    // means finished habits are hidden.
                    if (whiteTheme){
                        if (UserInfoPref.getInstance().getHabitHideFinish()){
                            im_more.setImageResource(R.drawable.common_icon_invisible_black);
                        }else {
                            im_more.setImageResource(R.drawable.common_icon_visible_black);
                        }
                    }else {
                        if (UserInfoPref.getInstance().getHabitHideFinish()){
                            im_more.setImageResource(R.drawable.common_icon_invisible_white);
                        }else {
                            im_more.setImageResource(R.drawable.common_icon_visible_white);
                        }
                    }

                    EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                    SyncHelperUtils.syncHabit();
                    // Both widget refreshers are fetched through ARouter by path and refreshed
                    // after the change.
                    AppwidgetRefreshImpl scheduleAdapter = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation();
                    AppwidgetRefreshImpl habitAdapter = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/habit").navigation();
                    habitAdapter.refresh();
                    scheduleAdapter.refresh();
                }else {
                    ToastUtils.show(baseResult.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                ToastUtils.show(throwable.getMessage());
            }
        });
    }

    /**
     * Both drawer helpers do nothing if the drawer layout was not found.
     */
    public void closeLeft() {
        if (mDrawerLayout != null)
            mDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    public void openLeft() {
        if (mDrawerLayout != null)
            mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * The default skin background is the flat light color also used on the all-habits page.
     */
    @Override
    protected ResBean getDefaultResId() {
        return new ResBean(Color.parseColor("#FFF0F3F9"), ResBean.ResType.COLOR_INT);
    }

    /**
     * Has three branches: a custom light skin, a custom dark skin, and no skin or the applet
     * default skin. Each branch sets header colors and icons, sets the top-right group for the
     * stored position, posts EVENT_KEY_HABIT_SKIN_CHANGE with BASE_BEAN 2, 3 or 1 respectively,
     * and sets the status bar to light or dark mode.
     */
    @Override
    protected void updateSkin(Drawable resDrawable, boolean whiteTheme, Float alpha) {
        super.updateSkin(resDrawable, whiteTheme, alpha);
        // The drawable from the base class is shown first; only the default-skin branch below
        // replaces it, with a color or shape based on the stored position.
        mQcImgBg.setImageDrawable(resDrawable);
        SkinBean selectSkinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(getContext(), getAppId());
        if (null != selectSkinBean && !selectSkinBean.isAppletDefault) {
            if (whiteTheme){
                // The parameter shadows the field, so the field must be written through this.
                this.whiteTheme = whiteTheme;
                title.setBackgroundColor(Color.TRANSPARENT);
                lineView.setBackgroundColor(Color.parseColor("#1A000000"));
                menu_iv2.setImageResource(R.drawable.common_btn_sidebar_black);
                title_text2.setTextColor(Color.parseColor("#ff232323"));
                if (UserInfoPref.getInstance().getHabitHideFinish()){
                    im_more.setImageResource(R.drawable.common_icon_invisible_black);
                }else {
                    im_more.setImageResource(R.drawable.common_icon_visible_black);
                }
                im_close.setImageResource(R.drawable.common_icon_close_black);

                // In an applet host this drawable stays, because both checks below skip; elsewhere
                // the position check replaces it.
                topRightLl.setBackgroundResource(R.drawable.read_book_main_topbtn_bg_drawable);
                if (UserInfoPref.getInstance().getHabitPosition()==1) {
                    if (!(getLifecycleActivity() instanceof AppletsMainInterface)) {
                        topRightLl.setBackground(null);
                    }
                }else {
                    if (!(getLifecycleActivity() instanceof AppletsMainInterface)) {
                        topRightLl.setBackgroundResource(R.drawable.read_book_main_topbtn_bg);
                    }
                }

                EventActionBean bean = new EventActionBean("EVENT_KEY_HABIT_SKIN_CHANGE");
                bean.setAction_data("BASE_BEAN", 2);
                EventBus.getDefault().post(bean);

                // Light mode suits a light skin: dark status bar icons on a light background.
                QCStatusBarHelper.setStatusBarLightMode(getLifecycleActivity());
            }else {
                this.whiteTheme = whiteTheme;
                title.setBackgroundColor(Color.TRANSPARENT);
                lineView.setBackgroundColor(Color.parseColor("#29ffffff"));
                menu_iv2.setImageResource(R.drawable.common_btn_sidebar_white);
                title_text2.setTextColor(Color.parseColor("#ffffff"));
                if (UserInfoPref.getInstance().getHabitHideFinish()){
                    im_more.setImageResource(R.drawable.common_icon_invisible_white);
                }else {
                    im_more.setImageResource(R.drawable.common_icon_visible_white);
                }
                im_close.setImageResource(R.drawable.common_icon_close_white);

                if (UserInfoPref.getInstance().getHabitPosition()==1) {
                    if (!(getLifecycleActivity() instanceof AppletsMainInterface)) {
                        topRightLl.setBackground(null);
                    }
                }else {
                    if (!(getLifecycleActivity() instanceof AppletsMainInterface)) {
                        topRightLl.setBackgroundResource(R.drawable.read_book_main_topbtn_bg_drawable);
                    }
                }

                EventActionBean bean = new EventActionBean("EVENT_KEY_HABIT_SKIN_CHANGE");
                bean.setAction_data("BASE_BEAN", 3);
                EventBus.getDefault().post(bean);
                QCStatusBarHelper.setStatusBarDarkMode(getLifecycleActivity());
            }
        }else {
            // Default-skin case: the field is forced to true regardless of the parameter, and the
            // title gets a solid white background instead of transparent.
            this.whiteTheme = true;
            title.setBackgroundColor(Color.WHITE);
            menu_iv2.setImageResource(R.drawable.common_btn_sidebar_black);
            lineView.setBackgroundColor(Color.parseColor("#1A000000"));
            title_text2.setTextColor(Color.parseColor("#ff232323"));
            if (UserInfoPref.getInstance().getHabitHideFinish()){
                im_more.setImageResource(R.drawable.common_icon_invisible_black);
            }else {
                im_more.setImageResource(R.drawable.common_icon_visible_black);
            }
            im_close.setImageResource(R.drawable.common_icon_close_black);
            if (UserInfoPref.getInstance().getHabitPosition()==1) {
                if (!(getLifecycleActivity() instanceof AppletsMainInterface)) {
                    topRightLl.setBackground(null);
                }
                mQcImgBg.setImageDrawable(new ColorDrawable(Color.parseColor("#FFF0F3F9")));
            }else {
                if (!(getLifecycleActivity() instanceof AppletsMainInterface)) {
                    topRightLl.setBackgroundResource(R.drawable.read_book_main_topbtn_bg);
                }
                mQcImgBg.setImageResource(R.drawable.shape_white);
            }

            EventActionBean bean = new EventActionBean("EVENT_KEY_HABIT_SKIN_CHANGE");
            bean.setAction_data("BASE_BEAN", 1);
            EventBus.getDefault().post(bean);

            QCStatusBarHelper.setStatusBarLightMode(getLifecycleActivity());
        }
        // In an applet host the bottom padding reserves room for the host's tab bar: the default
        // theme uses the home_bottom_bar_height dimension, any other theme its own tab bar height.
        if (getLifecycleActivity() instanceof AppletsMainInterface && null!=view){
            SkinThemeBean themeBean = SkinCacheLogicUtil.getCacheTheme();
            view.setPadding(0, 0, 0, themeBean.isDefault ? (int) getResources().getDimension(R.dimen.home_bottom_bar_height) : themeBean.getTabBarHeight(context));
        }
    }

    /**
     * This id is the key for the cached skin lookups, the quick setting check in setUpData, and
     * the id matching in onEvent.
     */
    @Override
    protected String getAppId() {
        return "54";
    }

    @Subscribe
    public void onEvent(EventActionBean action) {
        //判断更换特定key的皮肤
        if("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(action.getAction_key())){
            // A skin update applies only when its KEY_SKIN_KEY value is a String equal to this
            // applet's id.
            Object specificKey = action.getAction_data().get("KEY_SKIN_KEY");
            if (specificKey instanceof String && ((String) specificKey).equals(getAppId())) {
                setDynamicSkin();
            }
        }else if ("EVENT_KEY_MAIN_TAB_SELECT".equals(action.getAction_key())) {
            // When the main tab selected is this applet, the guide check runs for it.
            String keySelectDrawerItem = (String) action.getAction_data().get("EVENT_KEY_MAIN_TAB_SELECT");
            if (getAppId().equals(keySelectDrawerItem)){
                AppletGuideUtils.INSTANCE.checkAppletNeedGuide(getLifecycleActivity(),getAppId());
            }
        }
    }
    /**
     * Drawer item keys that onItemClick in setListenner compares against with equals.
     */
    public static class TYPE{
        public static final String HIBIT_SHOW_ALL = "HIBIT_SHOW_ALL";
        public static final String HIBIT_SHOW_TODAY = "HIBIT_SHOW_TODAY";
    }

}
