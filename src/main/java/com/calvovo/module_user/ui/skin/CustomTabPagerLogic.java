/*
 * Builds the pages of a ViewPager that previews home tabs under the current skin, and keeps them
 * in step as the user changes the skin. buildTabsView must run first, because it sets mHomeTabs,
 * mSkinBeans, tabViews and mAdapter, which every other public method reads. Each page is one of
 * three kinds: a single image pair, a nameplate page, or a nested ViewPager2 of sub tabs. initBg
 * picks each page's drawables by composing resource names from the tab's appId and the skin flags.
 * The update and restore methods replace entries in tabViews, which is the same list object the
 * adapter holds, and then call notifyDataSetChanged so the pager rebuilds its pages.
 */
package com.calvovo.module_user.ui.skin;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.model.SystemNameplateBean;
import com.calvovo.lib_qccommon.skin.util.CustomAppUtil;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.lib_skinsupport.utils.SkinConstants;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_user.R;
import com.calvovo.ui.util.ViewUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * tab预览底部切换viewpager
 */
public class CustomTabPagerLogic {

    /**
     * Drawable names are built as prefix + appId + suffix; for example, appId "15" with a white
     * skin gives the foreground "customize_bg_15_2_2" and the floor "customize_bg_15_1".
     */
    private static final String RID_NAME_PREFIX = "customize_bg_";
    private static final String RID_NAME_ONE_SUFFIX = "_2";
    private static final String RID_NAME_FLOOR_SUFFIX = "_1";
    private static final String RID_NAME_PAPER_OR_DARK_COLOR_SUFFIX = "_2_1";
    private static final String RID_NAME_BRIGHT_COLOR_SUFFIX = "_2_2";

    private ViewPager viewPager;
    private ViewPagerAdapter mAdapter;
    private Context context;
    /**
     * Preview image width in pixels, converted once in the constructor from 233dp; image heights
     * follow from WIDTH_SCALE and HEIGHT_SCALE through ViewUtil.widthFixed.
     */
    private int fixWidth;
    private List<HomeTab> mHomeTabs;
    private List<SkinBean> mSkinBeans;
    /**
     * Original SkinBean saved by the first caching call to updatePreviewBySkinBean, so that
     * restoreChangePreview or restoreChange can put it back; it is null when no edit is pending.
     */
    private SkinBean mCacheSkinBean;
    /**
     * Page index recorded by selectTab; restoreAddPreview returns to it after the blank page is
     * removed.
     */
    private int mCacheIndex;
    /**
     * Page views in pager order; the adapter holds this same list, so changing it and calling
     * notifyDataSetChanged changes what the pager shows.
     */
    private List<View> tabViews;
    /**
     * Theme state read by initBg: isDefault chooses between the default-theme branch and the
     * theme-package branch for most appIds.
     */
    private SkinThemeBean mSkinThemeBean;

    /**
     * The context is used for inflating layouts, converting dp values and looking up drawables by
     * name, so it must stay valid for as long as pages are built.
     */
    public CustomTabPagerLogic(Context context, ViewPager viewPager, SkinThemeBean mSkinThemeBean){
        this.context = context;
        this.viewPager = viewPager;
        this.mSkinThemeBean = mSkinThemeBean;
        this.fixWidth = DpPxConvertUtil.dip2px(context,233F);
    }

    /**
     * tab 宽和高的尺寸比
     */
    public static final int WIDTH_SCALE = 563;
    public static final int HEIGHT_SCALE = 1218;
    /**
     * 切换展示页面布局构建
     * @param homeTabs tab数据
     */
    public void buildTabsView(List<HomeTab> homeTabs,List<SkinBean> skinBeans,int index){
        // The lists are stored by reference, and updatePreviewBySkinBean and restoreChange later
        // write into mSkinBeans, so the caller's list is changed too.
        this.mHomeTabs = homeTabs;
        this.mSkinBeans = skinBeans;
        tabViews = new ArrayList<>();
        // Builds one page per tab in list order, so page i matches mHomeTabs index i until a blank
        // page is inserted at index 0.
        for (HomeTab homeTab : homeTabs) {
            if (homeTab.hasSubTab){
                tabViews.add(buildMultiView(homeTab));
            }else {
                tabViews.add(buildSingleView(homeTab));
            }
        }
        // A new adapter is made on each call, so updateSkinThemeBean rebuilds every page; the
        // index passed in is then selected, and it must lie within the new page count.
        mAdapter = new ViewPagerAdapter(tabViews);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(index);
    }

    /**
     * 构建普通模式
     */
    private View buildSingleView(final HomeTab tab){
        // The tab identical to HomeTab.APP_ME gets the nameplate layout; every other single tab
        // gets the plain background and foreground pair.
        if (tab ==  HomeTab.APP_ME){
            return buildMeView(tab);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.view_tab_single,null);
        ImageView qcImgBg = view.findViewById(R.id.qc_img_bg);
        ImageView qcImgFg = view.findViewById(R.id.qc_img_fg);
        // Both image views get the same fixed width and the same 563:1218 ratio, so the foreground
        // lies exactly over the floor image.
        ViewUtil.widthFixed(qcImgBg,fixWidth,WIDTH_SCALE,HEIGHT_SCALE);
        ViewUtil.widthFixed(qcImgFg,fixWidth,WIDTH_SCALE,HEIGHT_SCALE);
        List<Integer> floorRes = new ArrayList<>(1);
        List<Integer> mainRes = new ArrayList<>(1);
        // initBg adds at most one id to each list, and may add none when the appId matches no
        // case; an empty list leaves that image as the layout set it.
        initBg(floorRes,mainRes,tab);
        if (mainRes.size() > 0){
            qcImgFg.setImageResource(mainRes.get(0));
        }
        if (floorRes.size() > 0){
            qcImgBg.setImageResource(floorRes.get(0));
        }
        //透明度替换
        SkinBean skinBean = getSkinBeanByAppI(tab.appId);
        // Alpha applies only to the floor image. A skin bean with an alphaMap gives the value
        // keyed by the numeric appId, or 1 if there is no entry. Integer.parseInt throws on an
        // appId that is not numeric.
        if (skinBean != null && skinBean.alphaMap != null){
            Float aFloat = skinBean.alphaMap.get(Integer.parseInt(tab.appId));
            qcImgBg.setAlpha(aFloat == null ? 1f : aFloat);
        }else{
            // With no skin bean or alphaMap, defaults come from CustomAppUtil by appId and
            // defaultType; a missing entry leaves the view's current alpha unchanged.
            Map<Integer, Float> defaultAlphaMapByAppId = CustomAppUtil.getDefaultAlphaMapByAppId(tab.appId, tab.defaultType);
            Float aFloat = defaultAlphaMapByAppId.get(Integer.parseInt(tab.appId));
            if (aFloat != null){
                qcImgBg.setAlpha(aFloat);
            }
        }
        return view;
    }

    /**
     * 构建多tab内容模式
     */
    private View buildMultiView(final HomeTab homeTab){
        View view = LayoutInflater.from(context).inflate(R.layout.view_tab_multi,null);
        TextView qcTvMultiTip = view.findViewById(R.id.qc_tv_multi_tip);
        // The tip text is shown only when subTabTip is non-empty, so a tab with no tip takes no
        // space for it.
        if (TextUtils.isEmpty(homeTab.subTabTip)){
            qcTvMultiTip.setVisibility(View.GONE);
        }else {
            qcTvMultiTip.setVisibility(View.VISIBLE);
            qcTvMultiTip.setText(homeTab.subTabTip);
        }
        LinearLayout qcLlIndexParent = view.findViewById(R.id.qc_ll_index_parent);
        // One indicator dot is added per sub tab, and onPageSelected below matches dots to pages
        // by child index.
        initIndex(qcLlIndexParent,homeTab);
        ViewPager2 viewPager = view.findViewById(R.id.qc_vp2);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The adapter holds this class only through a WeakReference, so the nested pages never
        // keep the logic object alive on their own.
        MultiTabAdapter adapter = new MultiTabAdapter(this);
        viewPager.setAdapter(adapter);
        adapter.setNewData(Arrays.asList(homeTab.subTabs));
        //指示器状态变化
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                try{
                    // The tip is faded out the first time a page after the first is selected, and
                    // nothing here fades it back in when the user returns to page 0.
                    if (!TextUtils.isEmpty(homeTab.subTabTip) && position > 0){
                        qcTvMultiTip.animate().alpha(0F).start();
                    }
                    // Exactly one dot, the one whose index equals the selected position, gets the
                    // selected background; all others get the unselected one.
                    for (int i = 0; i < qcLlIndexParent.getChildCount(); i++) {
                        View childAt = qcLlIndexParent.getChildAt(i);
                        if (position == i){
                            childAt.setBackgroundResource(R.drawable.shape_ffffff_6);
                        }else{
                            childAt.setBackgroundResource(R.drawable.shape_52ffffff_6);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * 构建昵称牌skin
     */
    private View buildMeView(final HomeTab tab){

        View view = LayoutInflater.from(context).inflate(R.layout.view_tab_nameplate,null);
        ImageView qcImgBg = view.findViewById(R.id.qc_img_bg);
        ImageView qcImgFg = view.findViewById(R.id.qc_img_fg);
        ImageView qcImgNameplate = view.findViewById(R.id.qc_img_nameplate);
        ViewUtil.widthFixed(qcImgBg,fixWidth,WIDTH_SCALE,HEIGHT_SCALE);
        ViewUtil.widthFixed(qcImgFg,fixWidth,WIDTH_SCALE,HEIGHT_SCALE);
        // A default nameplate loads a bundled drawable by its skinImg name; any other nameplate
        // loads skinImg from the user nameplate path. Both use a corner radius of 6.
        SystemNameplateBean cacheNameplate = SkinCacheLogicUtil.getCacheNameplate();
        if (cacheNameplate.isDefault) {
            GlideImageUtil.loadImageFromResourceCenterCropRadius(QcResourceUtil.getDrawableIdByName(context,cacheNameplate.skinImg),qcImgNameplate,6);
        }else {
            GlideImageUtil.loadImageFromInternetCenterCropRadius(SkinConstants.getUserNameplatePath(context)+cacheNameplate.skinImg,qcImgNameplate,6);
        }
        List<Integer> floorRes = new ArrayList<>(1);
        List<Integer> mainRes = new ArrayList<>(1);
        // The background, foreground and alpha steps from here on match buildSingleView, so a
        // change to one should be made to both.
        initBg(floorRes,mainRes,tab);
        if (mainRes.size() > 0){
            qcImgFg.setImageResource(mainRes.get(0));
        }
        if (floorRes.size() > 0){
            qcImgBg.setImageResource(floorRes.get(0));
        }
        //透明度替换
        SkinBean skinBean = getSkinBeanByAppI(tab.appId);
        if (skinBean != null && skinBean.alphaMap != null){
            Float aFloat = skinBean.alphaMap.get(Integer.parseInt(tab.appId));
            qcImgBg.setAlpha(aFloat == null ? 1f : aFloat);
        }else{
            Map<Integer, Float> defaultAlphaMapByAppId = CustomAppUtil.getDefaultAlphaMapByAppId(tab.appId, tab.defaultType);
            Float aFloat = defaultAlphaMapByAppId.get(Integer.parseInt(tab.appId));
            if (aFloat != null){
                qcImgBg.setAlpha(aFloat);
            }
        }
        return view;
    }

    /**
     * The blank page is the single-tab layout with no image set; it serves as the placeholder that
     * addBlankPreview puts at index 0.
     */
    private View buildBlankView(){
        return LayoutInflater.from(context).inflate(R.layout.view_tab_single,null);
    }

    /**初始化多tab下的指示器展示或隐藏*/
    private void initIndex(LinearLayout qcLlIndexParent, HomeTab homeTab) {
        for (int i = 0; i < homeTab.subTabs.length; i++) {
            View view = new View(context);
            // Each dot is 6dp square with an 8dp left margin, and only the first starts selected,
            // which matches the ViewPager2 starting on page 0.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DpPxConvertUtil.dip2px(context, 6),
                    DpPxConvertUtil.dip2px(context, 6)
            );
            params.leftMargin = DpPxConvertUtil.dip2px(context, 8);
            params.gravity = Gravity.CENTER;
            view.setLayoutParams(params);
            if (i == 0){
                view.setBackgroundResource(R.drawable.shape_ffffff_6);
            }else {
                view.setBackgroundResource(R.drawable.shape_52ffffff_6);
            }
            qcLlIndexParent.addView(view);
        }
    }


    /**
     * 替换背景
     */
    private void initBg(List<Integer> floorRes,List<Integer> mainRes,HomeTab homeTab){
        if (floorRes == null) floorRes = new ArrayList<>(1);
        if (mainRes == null) mainRes = new ArrayList<>();
        SkinBean skinBean;
        // App ids 9997, 9996, 9995 and 9994 take their skin settings from the bean stored under
        // "9998" rather than from their own id.
        if ("9997".equals(homeTab.appId) || "9996".equals(homeTab.appId) || "9995".equals(homeTab.appId)  || "9994".equals(homeTab.appId)){
            skinBean = getSkinBeanByAppI("9998");
        }else{
            skinBean = getSkinBeanByAppI(homeTab.appId);
        }
        // When neither mSkinBeans nor the cache has a bean, HomeTab.newSkinBean supplies one, so
        // the switch below never reads a null bean.
        if (skinBean == null){
            skinBean = HomeTab.newSkinBean(homeTab.appId);
        }
        // The foreground suffix is "_2_2" when the bean is white and "_2_1" when it is not, except
        // where isAppletDefault wins under a default theme. Floor images ("_1") are added only for
        // some groups. An appId that matches no case adds nothing to either list.
        switch (homeTab.appId){
            // For "43" the name has no suffix at all, and no floor image is added.
            case "43":
                mainRes.add(QcResourceUtil.getDrawableIdByName(context,RID_NAME_PREFIX+homeTab.appId));
                break;
            case "47":
            case "42":
            case "33":
                // Under a default theme, isAppletDefault is checked before isWhite and gives
                // "_2_1" for these ids, whatever the white flag says.
                if (mSkinThemeBean.isDefault) {
                    if (skinBean.isAppletDefault) {
                        //主题包  小程序背景
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context,RID_NAME_PREFIX+homeTab.appId+ RID_NAME_PAPER_OR_DARK_COLOR_SUFFIX));
                    }else if (skinBean.isWhite) {
                        //白色－默认 跟随背景
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_BRIGHT_COLOR_SUFFIX));
                    } else {
                        //黑色－默认
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_PAPER_OR_DARK_COLOR_SUFFIX));
                    }
                }else {//主题包状态下
                    //非默认跟随主题包
                    if (skinBean.isWhite) {//白色皮肤切片
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_BRIGHT_COLOR_SUFFIX));
                    } else {//黑色皮肤切片
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_PAPER_OR_DARK_COLOR_SUFFIX));
                    }
                }
                break;
            case "30":
                // Unlike the "47" group, isAppletDefault gives "_2_2" here, which is the same name
                // the white branch gives.
                if (mSkinThemeBean.isDefault) {
                    if (skinBean.isAppletDefault) {
                        //主题包  小程序背景
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context,RID_NAME_PREFIX+homeTab.appId+ RID_NAME_BRIGHT_COLOR_SUFFIX));
                    }else if (skinBean.isWhite) {//白色跟随背景
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_BRIGHT_COLOR_SUFFIX));
                    } else {
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_PAPER_OR_DARK_COLOR_SUFFIX));
                    }
                }else {
                    if (skinBean.isWhite) {
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_BRIGHT_COLOR_SUFFIX));
                    } else {
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_PAPER_OR_DARK_COLOR_SUFFIX));
                    }
                }
                break;
            case "55":
            case "48":
                // Only the white flag matters for these ids, and no floor image is added.
                if (mSkinThemeBean.isDefault) {
                    if (skinBean.isWhite) {//跟随背景
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_BRIGHT_COLOR_SUFFIX));
                    } else {//黑色皮肤切片
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_PAPER_OR_DARK_COLOR_SUFFIX));
                    }
                }else {
                    if (skinBean.isWhite) {
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_BRIGHT_COLOR_SUFFIX));
                    } else {//黑色皮肤切片
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_PAPER_OR_DARK_COLOR_SUFFIX));
                    }
                }
                break;
            case "51":
            case "15":
            case "34":
            case "14":
                if (mSkinThemeBean.isDefault) {
                    if (skinBean.isWhite) {//默认 跟随背景
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context,RID_NAME_PREFIX+homeTab.appId+RID_NAME_BRIGHT_COLOR_SUFFIX));
                    }else {//黑色
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context,RID_NAME_PREFIX+homeTab.appId+ RID_NAME_PAPER_OR_DARK_COLOR_SUFFIX));
                    }
                }else{ //非默认跟随主题包背景
                    if (skinBean.isWhite) {//白色皮肤切片
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_BRIGHT_COLOR_SUFFIX));
                    } else {//黑色皮肤切片
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_PAPER_OR_DARK_COLOR_SUFFIX));
                    }
                }
                // Every id in this group also gets a floor image ending in "_1", whichever
                // foreground branch ran.
                floorRes.add(QcResourceUtil.getDrawableIdByName(context,RID_NAME_PREFIX+homeTab.appId+RID_NAME_FLOOR_SUFFIX));
                break;
            case "49":
            case "9997":
            case "9996":
            case "9995":
            case "9994":
            case "9992":
            case "9993":
                // This group ignores mSkinThemeBean and isAppletDefault and chooses only on
                // isWhite; for the four ids redirected to "9998" above, that flag comes from the
                // "9998" bean.
                if (skinBean.isWhite){//白色模式下跟随背景
                    mainRes.add(QcResourceUtil.getDrawableIdByName(context,RID_NAME_PREFIX+homeTab.appId+ RID_NAME_BRIGHT_COLOR_SUFFIX));
                }else {//除默认模式此处走黑色皮肤切片
                    mainRes.add(QcResourceUtil.getDrawableIdByName(context,RID_NAME_PREFIX+homeTab.appId+ RID_NAME_PAPER_OR_DARK_COLOR_SUFFIX));
                }
                floorRes.add(QcResourceUtil.getDrawableIdByName(context,RID_NAME_PREFIX+homeTab.appId+RID_NAME_FLOOR_SUFFIX));//背景
                break;
            case "10":
            case "54":
            case "31":
            case "36":
                if (mSkinThemeBean.isDefault) {
                    // Same shape as the "47" group, except that isAppletDefault gives "_2_2" here.
                    if (skinBean.isAppletDefault) {
                        //主题包  小程序背景
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context,RID_NAME_PREFIX+homeTab.appId+ RID_NAME_BRIGHT_COLOR_SUFFIX));
                    }else if (skinBean.isWhite) {//白色－默认 跟随背景
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_BRIGHT_COLOR_SUFFIX));
                    } else {//黑色－默认
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_PAPER_OR_DARK_COLOR_SUFFIX));
                    }
                }else {
                    //非默认跟随主题包
                    if (skinBean.isWhite) {//白色皮肤切片
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_BRIGHT_COLOR_SUFFIX));
                    } else {//黑色皮肤切片
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_PAPER_OR_DARK_COLOR_SUFFIX));
                    }
                }
                floorRes.add(QcResourceUtil.getDrawableIdByName(context,RID_NAME_PREFIX+homeTab.appId+RID_NAME_FLOOR_SUFFIX));//背景
                break;
            case "58":
            case "37":
            case "11":
                if (mSkinThemeBean.isDefault) {
                    // Same shape as the "47" group: isAppletDefault gives "_2_1" under a default
                    // theme; a floor image is then added.
                    if (skinBean.isAppletDefault) {
                        //主题包  小程序背景
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context,RID_NAME_PREFIX+homeTab.appId+ RID_NAME_PAPER_OR_DARK_COLOR_SUFFIX));
                    }else if (skinBean.isWhite) {//白色－默认 跟随背景
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_BRIGHT_COLOR_SUFFIX));
                    } else {//黑色－默认
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_PAPER_OR_DARK_COLOR_SUFFIX));
                    }
                }else {
                    //非默认跟随主题包
                    if (skinBean.isWhite) {//白色皮肤切片
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_BRIGHT_COLOR_SUFFIX));
                    } else {//黑色皮肤切片
                        mainRes.add(QcResourceUtil.getDrawableIdByName(context, RID_NAME_PREFIX + homeTab.appId + RID_NAME_PAPER_OR_DARK_COLOR_SUFFIX));
                    }
                }
                floorRes.add(QcResourceUtil.getDrawableIdByName(context,RID_NAME_PREFIX+homeTab.appId+RID_NAME_FLOOR_SUFFIX));//背景
                break;
            case "9999":
                // For "9999" the names are fixed, "customize_bg_9999_2" and "customize_bg_9999_1",
                // with no skin flag involved.
                mainRes.add(QcResourceUtil.getDrawableIdByName(context,RID_NAME_PREFIX+homeTab.appId+ RID_NAME_ONE_SUFFIX));
                floorRes.add(QcResourceUtil.getDrawableIdByName(context,RID_NAME_PREFIX+homeTab.appId+RID_NAME_FLOOR_SUFFIX));//背景
                break;
        }
    }

    /**
     * 嵌套多tab切换Adapter
     */
    private static class MultiTabAdapter extends BaseQuickAdapter<HomeTab, BaseViewHolder> {

        /**
         * reference.get() is dereferenced without a null check in convert, so binding depends on
         * the logic object still being reachable.
         */
        private WeakReference<CustomTabPagerLogic> reference;

        public MultiTabAdapter(CustomTabPagerLogic referenceLogic){
            super(R.layout.view_tab_single);
            this.reference = new WeakReference<>(referenceLogic);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeTab homeTab) {
            ImageView qcImgBg = helper.getView(R.id.qc_img_bg);
            ImageView qcImgFg = helper.getView(R.id.qc_img_fg);
            // Sub-tab pages use the same fixed width and ratio as top-level single pages, so the
            // preview size matches across page kinds.
            ViewUtil.widthFixed(qcImgBg,reference.get().fixWidth, WIDTH_SCALE, HEIGHT_SCALE);
            ViewUtil.widthFixed(qcImgFg,reference.get().fixWidth, WIDTH_SCALE, HEIGHT_SCALE);
            List<Integer> floorRes = new ArrayList<>(1);
            List<Integer> mainRes = new ArrayList<>(1);
            reference.get().initBg(floorRes,mainRes,homeTab);
            if (mainRes.size() > 0){
                qcImgFg.setImageResource(mainRes.get(0));
            }
            if (floorRes.size() > 0){
                qcImgBg.setImageResource(floorRes.get(0));
            }
            //透明度替换
            SkinBean skinBean = reference.get().getSkinBeanByAppI("9998");
            // Alpha for every sub tab is read from the bean stored under "9998", with the key
            // taken from the sub tab's own numeric appId.
            if (skinBean != null && skinBean.alphaMap != null){
                Float aFloat = skinBean.alphaMap.get(Integer.parseInt(homeTab.appId));
                qcImgBg.setAlpha(aFloat == null ? 1f : aFloat);
            }else{
                Map<Integer, Float> defaultAlphaMapByAppId = CustomAppUtil.getDefaultAlphaMapByAppId(homeTab.appId, homeTab.defaultType);
                Float aFloat = defaultAlphaMapByAppId.get(Integer.parseInt(homeTab.appId));
                if (aFloat != null){
                    qcImgBg.setAlpha(aFloat);
                }
            }
        }
    }

    public void selectTab(int index){
        // The index is stored even when viewPager is null, so restoreAddPreview can still go back
        // to it later.
        this.mCacheIndex = index;
        if (viewPager != null){
            viewPager.setCurrentItem(index,false);
        }
    }

    /**
     * 获取当前展示的tab
     */
    public HomeTab getCurrentShowTab(){
        // The current pager position indexes mHomeTabs; any exception, such as an out-of-range
        // index, is printed and null is returned.
        try{
            if (mHomeTabs != null && mHomeTabs.size() > 0){
                int index = viewPager.getCurrentItem();
                return mHomeTabs.get(index);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取嵌套多tab切换当前选择index
     */
    public int getSubTabsIndex() {
        // Returns the current item of the first page in tabViews that holds a qc_vp2 ViewPager2,
        // or 0 when no page has one.
        for (int i = 0; i < tabViews.size(); i++) {
            View vp2 = tabViews.get(i).findViewById(R.id.qc_vp2);
            if (vp2 instanceof ViewPager2){
                return ((ViewPager2) vp2).getCurrentItem();
            }
        }
        return 0;
    }

    /**
     * 获取当前显示预览背景图
     */
    private View getCurrentBgView(){
        // Page positions index mHomeTabs and tabViews together, so both lists must stay aligned
        // for this lookup to find the right view.
        if (mHomeTabs != null && mHomeTabs.size() > 0 && tabViews != null && tabViews.size() > 0){
            if (!mHomeTabs.get(viewPager.getCurrentItem()).hasSubTab){
                return tabViews.get(viewPager.getCurrentItem()).findViewById(R.id.qc_img_bg);
            }else{
                ViewPager2 view = (ViewPager2) tabViews.get(viewPager.getCurrentItem()).findViewById(R.id.qc_vp2);
                // Child 0 of the ViewPager2 is cast to RecyclerView, and its view holder is looked
                // up by the current sub-page position.
                RecyclerView recyclerView = (RecyclerView) view.getChildAt(0);
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(view.getCurrentItem());
                // The holder is null when that sub page has not been laid out yet; in that case no
                // view is returned and setAlpha does nothing.
                if (viewHolder != null){
                    return viewHolder.itemView.findViewById(R.id.qc_img_bg);
                }
            }
        }
        return null;
    }

    /**
     * 背景图透明度设置
     */
    public void setAlpha(float alpha){
        // Only the floor image of the visible page, or of its visible sub page, changes; the
        // stored skin beans are left as they are.
        View currentBgView = getCurrentBgView();
        if (currentBgView != null){
            currentBgView.setAlpha(alpha);
        }
    }

    /**
     * 根据id获取对应SkinBean 不存在返回默认
     */
    private SkinBean getSkinBeanByAppI(String appletId){
        // mSkinBeans must have been set by buildTabsView before this runs. A match in that list
        // wins, and otherwise the cached selected-photo bean is returned, which may be null.
        for (SkinBean skinBean : mSkinBeans) {
            if (appletId.equals(skinBean.appletId)){
                return skinBean;
            }
        }
        return SkinDynamicUtil.getCacheSelectedPhotoColorBean(context,appletId);
    }

    /**
     * 更新预览当前
     */
    public void updatePreview(String appId, String previewId) {
        // Both ids must resolve to a HomeTab; if either does not, nothing changes.
        HomeTab toChangeTab = HomeTab.getTabByAppId(appId);
        HomeTab reference = HomeTab.getTabByAppId(previewId);
        if (toChangeTab == null || reference == null){
            return;
        }
        if (mHomeTabs != null){
            for (int i = 0; i < mHomeTabs.size(); i++) {
                HomeTab homeTab = mHomeTabs.get(i);
                if (homeTab.appId.equals(appId)){
                    //当前为多模式
                    if (homeTab.hasSubTab){
                        View view = buildSingleView(reference);
                        tabViews.set(i,view);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    //被改应用为多模式
                    if (reference.hasSubTab){
                        View view = buildMultiView(reference);
                        tabViews.set(i,view);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    View view = buildSingleView(reference);
                    tabViews.set(i,view);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * restore预览当前
     */
    public void restorePreview(String appId) {
        // Rebuilds the page for appId from its own HomeTab, which undoes an earlier updatePreview
        // on that tab.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        HomeTab toChangeTab = HomeTab.getTabByAppId(appId);
        if (toChangeTab == null){
            return;
        }
        if (mHomeTabs != null){
            for (int i = 0; i < mHomeTabs.size(); i++) {
                HomeTab homeTab = mHomeTabs.get(i);
                if (homeTab.appId.equals(appId)){
                    View view;
                    //当前为多模式
                    if (homeTab.hasSubTab){
                        view = buildMultiView(homeTab);
                    }else{
                        view = buildSingleView(homeTab);
                    }
                    tabViews.set(i,view);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * 添加空页面
     */
    public void addBlankPreview() {
        // Inserts the blank page at index 0 and shows it, but mHomeTabs is not shifted, so page
        // positions run one ahead of mHomeTabs indexes until restoreAddPreview removes it.
        if (tabViews != null && tabViews.size() > 0){
            View view = buildBlankView();
            tabViews.add(0,view);
            mAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0,false);
        }
    }

    /**
     * 空页面添加预览
     */
    public void addPreview(String appId) {
        // Overwrites index 0, which is where addBlankPreview put the blank page, so it should
        // follow that call.
        HomeTab reference = HomeTab.getTabByAppId(appId);
        if (reference == null){
            return;
        }
        View view;
        if (reference.hasSubTab){
            view = buildMultiView(reference);
        }else{
            view = buildSingleView(reference);
        }
        // This is a set rather than an add, so calling it again only swaps the preview at index 0.
        tabViews.set(0,view);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 取消添加
     */
    public void restoreAddPreview() {
        // Removes whatever page is at index 0 and returns to the index recorded by selectTab, so
        // this should only follow addBlankPreview.
        if (tabViews != null && tabViews.size() > 0){
            tabViews.remove(0);
            mAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(mCacheIndex,false);
        }
    }

    /**
     * 按照订制参数更新预览
     */
    public void updatePreviewBySkinBean(SkinBean skinBean,boolean shouldCache) {
        // Only the first caching call saves the original bean: the first bean in mSkinBeans whose
        // appletId matches. Later edits keep that first original until a restore clears it.
        if (shouldCache && mCacheSkinBean == null){
            for (SkinBean bean : mSkinBeans) {
                if (bean.appletId.equals(skinBean.appletId)){
                    mCacheSkinBean = bean;
                    break;
                }
            }
        }

        // The new bean is written at the current pager position, which assumes mSkinBeans is in
        // the same order as the pages.
        mSkinBeans.set(viewPager.getCurrentItem(),skinBean);//更新数据

        // The page rebuilt is the one at the current position, using the HomeTab found from the
        // bean's appletId.
        HomeTab homeTab = HomeTab.getTabByAppId(skinBean.appletId);
        if (homeTab != null){
            View view;
            //如果为多tab,多tab刷新
            if (homeTab.hasSubTab){
                view = buildMultiView(homeTab);
            }else{
                view = buildSingleView(homeTab);
            }
            tabViews.set(viewPager.getCurrentItem(),view);//更新预览
            mAdapter.notifyDataSetChanged();
        }
    }

    public void restoreChangePreview() {
        // Puts the saved original back at the current position and rebuilds that page; with no
        // saved bean, only the cache reset below happens.
        if (mCacheSkinBean != null){
            mSkinBeans.set(viewPager.getCurrentItem(),mCacheSkinBean);//恢复数据

            HomeTab homeTab = HomeTab.getTabByAppId(mCacheSkinBean.appletId);
            if (homeTab != null){
                View view;
                //如果为多tab,多tab刷新
                if (homeTab.hasSubTab){
                    view = buildMultiView(homeTab);
                }else{
                    view = buildSingleView(homeTab);
                }
                tabViews.set(viewPager.getCurrentItem(),view);//恢复预览
                mAdapter.notifyDataSetChanged();
            }
        }
        // The cache is cleared in every case, so the next caching updatePreviewBySkinBean saves a
        // fresh original.
        mCacheSkinBean = null;
    }

    /**
     * 空页面订制取消
     */
    public void restoreChange() {
        // Restores the data like restoreChangePreview but rebuilds no view, matching edits made
        // while the blank page was showing.
        if (mCacheSkinBean != null){
            mSkinBeans.set(viewPager.getCurrentItem(),mCacheSkinBean);
        }
        mCacheSkinBean = null;
    }

    /**
     * 更新昵称牌预览
     */
    public void updateNameplatePreview(SystemNameplateBean skinBean) {
        // Updates only the nameplate image inside the existing APP_ME page, with no rebuild or
        // notify, so the other images on that page stay as they were.
        for (int i = 0; i < mHomeTabs.size(); i++) {
            HomeTab homeTab = mHomeTabs.get(i);
            if (homeTab == HomeTab.APP_ME){
                if (tabViews != null && i < tabViews.size()){
                    View view = tabViews.get(i);
                    if (view != null){
                        ImageView qcImgNameplate = view.findViewById(R.id.qc_img_nameplate);
                        if (qcImgNameplate != null){

                            // Loads the image the same way buildMeView does: a bundled drawable
                            // for a default nameplate, otherwise a file under the user nameplate
                            // path.
                            if (skinBean.isDefault) {
                                GlideImageUtil.loadImageFromResourceCenterCropRadius(QcResourceUtil.getDrawableIdByName(context,skinBean.skinImg),qcImgNameplate,6);
                            }else {
                                GlideImageUtil.loadImageFromInternetCenterCropRadius(SkinConstants.getUserNameplatePath(context)+skinBean.skinImg,qcImgNameplate,6);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新订制皮肤数据以及更新切片预览
     */
    public void updateSkinThemeBean(List<HomeTab> homeTabs, List<SkinBean> skinBeans, SkinThemeBean mSkinThemeBean) {
        // The theme must be set before the rebuild, since initBg reads mSkinThemeBean; the current
        // page index is kept across the rebuild.
        this.mSkinThemeBean = mSkinThemeBean;
        buildTabsView(homeTabs,skinBeans,viewPager.getCurrentItem());
    }

    /**
     * Shows the prebuilt views by position. It holds the caller's list itself rather than a copy,
     * and uses a new empty list only when given null.
     */
    private static class ViewPagerAdapter extends PagerAdapter{
        private List<View> views;

        ViewPagerAdapter(List<View> views){
            this.views = views == null ? new ArrayList<>(1) : views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A view left attached from an earlier instantiation is removed first, since addView
            // rejects a child that already has a parent.
            View view = views.get(position);
            if (view.getParent() != null){
                container.removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes only the view handed back from instantiateItem; the view stays in the list
            // for reuse.
            if (object instanceof View){
                if (container != null){
                    container.removeView((View) object);
                }
            }
        }

        public List<View> getViews(){
            return views;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every page count as changed, so notifyDataSetChanged
            // destroys and re-instantiates all pages and any replaced views appear.
            return POSITION_NONE;
        }
    }
}
