/*
 * Builds a bottom tab bar whose tabs play SVGA frame ranges when selected, and attaches a
 * sector-style sub-navigation to a host root view. addSVGATab places each tab in a 50dp
 * LinearLayout and wires a click handler. The handler plays the previously selected tab's exit
 * range, then the clicked tab's entry range, then restyles the bar through changeBackground. The
 * second tab's animation also follows the sub-navigation's selected type (111 to 114), which is
 * tracked in currentType, previousType and previousFrameClickIndex. show and hide slide the whole
 * layout vertically.
 */
package com.calvovo.lib_qccommon.widget.commontabview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.commontabview.listener.SubNavigationApi;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.widget.SkinCompatRelativeLayout;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.utils.SVGARange;

import java.util.ArrayList;

public class SVGATabLayout extends SkinCompatRelativeLayout {

    /**
     * Stays null until setRootView runs, so the sub-tab methods that check for null do nothing
     * before then.
     */
    private SubNavigationApi subNavigationApi;
    // 当前是第几个现在页，在底部导航中选择的 不是子导航中的选择
    private int currentIndex;
    // 上一次 svga Ranage 结束位置索引
    private int previousFrameClickIndex;

    /**
     * Host view that receives the sub-navigation overlay; click handling opens the overlay only
     * when this is set.
     */
    private ViewGroup mRootView;
    /**
     * Created by the first addSVGATab call; its child order matches cacheTabs, so a child index is
     * also a cacheTabs index.
     */
    private LinearLayout tabParent;
    /**
     * Hairline divider drawn at the top edge of the tab bar; only changeBackground(112) or
     * changeBackground(113) makes it visible.
     */
    private View division;
    private static final int DURATION = 300;
    /**
     * Both animators are built on first use and then reused.
     */
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    /**
     * Starts true and changes only when a show or hide animation ends.
     */
    private boolean isShowing = true;


    public SVGATabLayout(Context context) {
        super(context);
    }

    public SVGATabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGATabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * -1 means no tab has been selected yet; getChildAt(-1) returns null, so the first click takes
     * the initial branch.
     */
    private int previousLayoutIndex = -1;
    // 次级导航当前选中的类型
    private int currentType = 111;
    /**
     * Sub-navigation type that was last played on the second tab; 0 until a multi-state tab is
     * first entered or a sub item is picked.
     */
    private int previousType;

    /**
     * Filled in the same order as tabParent's children, so the same index reaches both.
     */
    private ArrayList<SVGATab> cacheTabs = new ArrayList<>(3);

    /**
     * Public click callback; it is handed on to the sub-navigation and not called by the tab bar
     * itself.
     */
    public interface OnItemClickListener {

        void onItemClick(int index, View view);
    }


    /**
     * Internal callback from the sub-navigation carrying the selected type (111 to 114), used to
     * drive the second tab's transition animation.
     */
    public interface OnItemClickListenerInner {

        void onItemClickInner(int index, View view);
    }

    /**
     * Clamps the index into the tab range, then selects the tab through a real performClick so the
     * same animation and listener path runs. Example: with 3 tabs, index 7 becomes 2. The index is
     * stored and persisted as the main page index only when the tab has a view.
     */
    public void setCurrentTabIndex(int index) {
        if (index < 0) {
            index = 0;
        }
        if (index > tabParent.getChildCount() - 1) {
            index = tabParent.getChildCount() - 1;
        }
        SVGATab svgaTab = cacheTabs.get(index);
        if (svgaTab != null && svgaTab.viewGroup != null) {
            svgaTab.viewGroup.performClick();
            this.currentIndex = index;
            UserInfoPref.getInstance().putMainPageIndex(index);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
    /**
     * Returns null for an index at or past the number of tabs.
     */
    public View getItemView(int index){
        if(cacheTabs!=null && index<cacheTabs.size()){
            return cacheTabs.get(index).viewGroup;
        }

        return null;
    }
    /**
     * These three setters only forward to the sub-navigation and do nothing until setRootView has
     * created it.
     */
    public void setCurrentSubTabIndex(int index) {
        if (subNavigationApi != null) {
            subNavigationApi.setCurrentTabIndex(index);
        }
    }

    public void setCurrentSubTabByType(int type) {
        if (subNavigationApi != null) {
            subNavigationApi.setCurrentTabByType(type);
        }
    }

    /**
     * Selects a sub-navigation type without firing the sub-navigation's callbacks.
     */
    public void setCurrentTabByTypeNoCallback(int type) {
        if (subNavigationApi != null) {
            subNavigationApi.setCurrentTabByTypeNoCallback(type);
        }
    }

    /**
     * Must be called before setOnItemClickListener and the sub-tab setters. Each call creates a
     * new sub-navigation and adds it to the given root.
     */
    public void setRootView(ViewGroup rootView) {
        this.mRootView = rootView;
        buildSubTabLayout();
    }

    /**
     * A listener set before setRootView is dropped, because subNavigationApi is still null then.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        if (subNavigationApi != null) {
            subNavigationApi.setOnItemClickListener(listener);
        }
    }

    /**
     * 添加tab并设置点击时的切换动画
     *
     * @param tab
     */
    public void addSVGATab(final SVGATab tab) {
        // Tabs without a view are ignored, so cacheTabs and tabParent stay the same length.
        if (tab != null && tab.viewGroup != null) {
            buildTabParent();
            cacheTabs.add(tab);
            // Zero width with weight 1 gives every tab an equal share of the bar's width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            tabParent.addView(tab.viewGroup, params);
            tab.viewGroup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resolved from the stored index at click time, because the listener only
                    // holds the newly added tab.
                    View previousView = tabParent.getChildAt(previousLayoutIndex);

                    if (previousView != null) {

                        // On a repeat click neither branch below runs; only the sub-navigation may
                        // open.
                        if (v == previousView) {
                            // 重复点击同一控件时打开次级导航
                            if (tab.canRepeatClick && mRootView != null) {
                                subNavigationApi.show();
                            }
                        } else {
                            // 恢复上一个点击的动画
                            FrameLayout preTabFrameLayout = (FrameLayout) previousView;
                            // The previous tab's view must be a FrameLayout whose tag is its
                            // SVGAActionData, or these casts fail.
                            SVGAActionData svgaActionData = (SVGAActionData) preTabFrameLayout.getTag();

                            if (svgaActionData.isWhole) {
                                SVGAImageView tempImageView = (SVGAImageView) preTabFrameLayout.getChildAt(0);

                                // This range was stored in the image view's tag when the tab was
                                // selected. It is replayed with the true flag and Backward fill
                                // mode to undo the selection.
                                SVGARange tempSVGARange = (SVGARange) (tempImageView.getTag());

                                SVGATab previousTab = getPreviousTab(previousView);
                                if (previousTab != null) {
                                    previousTab.addRange(tempSVGARange, true, SVGAImageView.FillMode.Backward).playInOrder();
                                }
                            } else {
                                SVGATab previousTab = getPreviousTab(previousView);
                                SVGARange svgaRange = null;
                                // The exit range depends on the sub-navigation type currently
                                // shown: types 111 to 114 map to frameClicks[0] to frameClicks[3].
                                if (svgaActionData.isMultiState) {
                                    // 该处适用于次级导航的组合动画
                                    FrameClick firstFrameClick = null;
                                    if (currentType == 111) {
                                        firstFrameClick = svgaActionData.frameClicks[0];
                                    } else if (currentType == 112) {
                                        firstFrameClick = svgaActionData.frameClicks[1];
                                    } else if (currentType == 113) {
                                        firstFrameClick = svgaActionData.frameClicks[2];
                                    } else if (currentType == 114) {
                                        firstFrameClick = svgaActionData.frameClicks[3];
                                    }
                                    // If currentType is not one of 111 to 114, firstFrameClick
                                    // stays null and buildSvgaRange returns null.
                                    svgaRange = buildSvgaRange(firstFrameClick);
                                    if (previousTab != null) {
                                        previousTab.addRange(svgaRange).playInOrder();
                                    }
                                    if (previousTab != null && previousTab.extraView != null) {
                                        // The extra view is hidden while this tab is selected and
                                        // shown again when the user leaves it.
                                        previousTab.extraView.setVisibility(VISIBLE);
                                    }
                                } else {
                                    // Two-frame tabs keep their selection range at index 0 and
                                    // their deselection range at index 1.
                                    if (svgaActionData.frameClicks.length == 2) {
                                        FrameClick frameClick = svgaActionData.frameClicks[1];
                                        // The range length counts both end frames: startFrame 10
                                        // and endFrame 29 give SVGARange(10, 20).
                                        svgaRange = new SVGARange(frameClick.startFrame, frameClick.endFrame - frameClick.startFrame + 1);
                                        if (previousTab != null) {
                                            previousTab.addRange(svgaRange, false, SVGAImageView.FillMode.Forward).playInOrder();
                                        }
                                    }
                                }

                            }

                        }
                    }

                    // First selection ever, so no exit animation was played above. The tab's own
                    // listener fires only here and in the switch branch, not on repeat clicks.
                    if (previousView == null) {
                        // 初始化状态
                        if (tab.onClickListener != null) {
                            tab.onClickListener.onClick(v);
                        }
                        if (tab.actionData.isWhole) {
                            FrameClick frameClick = tab.actionData.frameClicks[0];
                            SVGARange svgaRange = new SVGARange(frameClick.startFrame, frameClick.endFrame - frameClick.startFrame + 1);
                            // 记录当前播放区间，切换时用于倒放恢复
                            tab.svgaImageView.setTag(svgaRange);
                            tab.addRange(svgaRange, false, SVGAImageView.FillMode.Forward).playInOrder();

                            // The third tab uses type 116, which gives the blue layout background.
                            // Any other whole tab uses -111, which falls through to clearing every
                            // background.
                            if (v == tabParent.getChildAt(2)) {
                                changeBackground(116);
                            } else {
                                changeBackground(-111);
                            }
                        } else {
                            FrameClick firstFrameClick = null;
                            // 该处适用于次级导航的组合动画
                            if (tab.actionData.isMultiState) {
                                // Entry ranges frameClicks[4] to frameClicks[7] match the
                                // remembered sub type. Example: previousFrameClickIndex 2 plays
                                // frameClicks[6] and sets previousType to 113.
                                if (previousFrameClickIndex == 0) {
                                    firstFrameClick = tab.actionData.frameClicks[4];
                                    previousFrameClickIndex = 0;
                                    previousType = 111;
                                } else if (previousFrameClickIndex == 1) {
                                    firstFrameClick = tab.actionData.frameClicks[5];
                                    previousFrameClickIndex = 1;
                                    previousType = 112;
                                } else if (previousFrameClickIndex == 2) {
                                    firstFrameClick = tab.actionData.frameClicks[6];
                                    previousFrameClickIndex = 2;
                                    previousType = 113;
                                } else if (previousFrameClickIndex == 3) {
                                    firstFrameClick = tab.actionData.frameClicks[7];
                                    previousFrameClickIndex = 3;
                                    previousType = 114;
                                }

                                if (tab != null && tab.extraView != null) {
                                    tab.extraView.setVisibility(GONE);
                                }

                                SVGARange svgaRange = buildSvgaRange(firstFrameClick);
                                tab.addRange(svgaRange).playInOrder();

                                // Restyles the bar to match the sub type this tab reopens with.
                                changeBackground(previousType);
                            } else {
                                if (tab.actionData.frameClicks.length == 2) {
                                    FrameClick frameClick = tab.actionData.frameClicks[0];
                                    SVGARange svgaRange = new SVGARange(frameClick.startFrame, frameClick.endFrame - frameClick.startFrame + 1);
                                    tab.svgaImageView.setTag(svgaRange);
                                    tab.addRange(svgaRange, false, SVGAImageView.FillMode.Forward).playInOrder();
                                    if (v == tabParent.getChildAt(2)) {
                                        changeBackground(116);
                                    } else {
                                        changeBackground(-111);
                                    }
                                }
                            }

                        }
                    } else if (previousView != v) {
                        // 在此处监听点击动画
                        if (tab.onClickListener != null) {
                            tab.onClickListener.onClick(v);
                        }
                        if (tab.actionData.isWhole) {
                            FrameClick frameClick = tab.actionData.frameClicks[0];
                            SVGARange svgaRange = new SVGARange(frameClick.startFrame, frameClick.endFrame - frameClick.startFrame + 1);
                            // 记录当前播放区间，切换时用于倒放恢复
                            tab.svgaImageView.setTag(svgaRange);
                            tab.addRange(svgaRange, false, SVGAImageView.FillMode.Forward).playInOrder();

                            if (v == tabParent.getChildAt(2)) {
                                changeBackground(116);
                            } else {
                                changeBackground(-111);
                            }


                        } else {
                            FrameClick firstFrameClick = null;

                            // 该处适用于次级导航的组合动画
                            if (tab.actionData.isMultiState) {
                                if (previousFrameClickIndex == 0) {
                                    firstFrameClick = tab.actionData.frameClicks[4];
                                    previousFrameClickIndex = 0;
                                    previousType = 111;
                                } else if (previousFrameClickIndex == 1) {
                                    firstFrameClick = tab.actionData.frameClicks[5];
                                    previousFrameClickIndex = 1;
                                    previousType = 112;
                                } else if (previousFrameClickIndex == 2) {
                                    firstFrameClick = tab.actionData.frameClicks[6];
                                    previousFrameClickIndex = 2;
                                    previousType = 113;
                                } else if (previousFrameClickIndex == 3) {
                                    firstFrameClick = tab.actionData.frameClicks[7];
                                    previousFrameClickIndex = 3;
                                    previousType = 114;
                                }

                                if (tab != null && tab.extraView != null) {
                                    tab.extraView.setVisibility(GONE);
                                }
                                SVGARange svgaRange = buildSvgaRange(firstFrameClick);
                                tab.addRange(svgaRange).playInOrder();

                                changeBackground(previousType);
                            } else {
                                if (tab.actionData.frameClicks.length == 2) {
                                    FrameClick frameClick = tab.actionData.frameClicks[0];
                                    SVGARange svgaRange = new SVGARange(frameClick.startFrame, frameClick.endFrame - frameClick.startFrame + 1);
                                    tab.svgaImageView.setTag(svgaRange);

                                    tab.addRange(svgaRange, false, SVGAImageView.FillMode.Forward).playInOrder();

                                    if (v == tabParent.getChildAt(2)) {
                                        changeBackground(116);
                                    } else {
                                        // Unlike the initial branch, which passes -111, this
                                        // passes 117, which applies the blue layout background
                                        // instead of clearing it.
                                        changeBackground(117);
                                    }
                                }
                            }


                        }

                    }

                    // Stores the clicked view's position so the next click can find its exit
                    // animation; this runs for repeat clicks too.
                    for (int i = 0; i < tabParent.getChildCount(); i++) {
                        View tempChild = tabParent.getChildAt(i);
                        if (v == tempChild) {
                            previousLayoutIndex = i;
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Safe to call on every addSVGATab because both views are created only once.
     */
    private void buildTabParent() {
        if (tabParent == null) {
            tabParent = new LinearLayout(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DpPxConvertUtil.dip2px(getContext(), 50));
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            addView(tabParent, layoutParams);
        }
        if (division == null) {
            division = new View(getContext());
            LayoutParams divisionParams = new LayoutParams(LayoutParams.MATCH_PARENT, DpPxConvertUtil.dip2px(getContext(), 0.5f));
            divisionParams.addRule(ALIGN_PARENT_BOTTOM);
            // Lifting the 0.5dp divider by the bar's 50dp height places it just above the bar.
            divisionParams.bottomMargin = DpPxConvertUtil.dip2px(getContext(), 50);
            division.setVisibility(INVISIBLE);
            division.setBackgroundColor(Color.parseColor("#EDEDED"));
            addView(division, divisionParams);
        }
    }

    /**
     * Adding the sub-navigation at the root's current child count places it after all existing
     * children, so it draws on top. It starts hidden until show is called.
     */
    private void buildSubTabLayout() {
        subNavigationApi = SubNavigationFactory.getSubNavigation(getContext(), SubNavigationType.SECTOR);
        subNavigationApi.getView().setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mRootView.addView(subNavigationApi.getView(), mRootView.getChildCount(), layoutParams);
        subNavigationApi.setOnItemClickListenerInner(new OnItemClickListenerInner() {
            @Override
            public void onItemClickInner(int index, View view) {
                // Picking the type that is already selected changes nothing.
                if (index == currentType) {
                    return;
                }
                changeBackground(index);

                currentType = index;
                // Only the second tab follows the sub-navigation, so it must exist and carry a
                // multi-state frameClicks array of at least 20 entries.
                SVGATab tab = cacheTabs.get(1);
                FrameClick firstFrameClick = null;
                // With no previous type the table below matches no row, so firstFrameClick stays
                // null and only the frame index is recorded.
                if (previousType == 0) {
                    // 初始状态，按选中的类型记录帧索引
                    if (index == 111) {
                        previousFrameClickIndex = 0;
                    } else if (index == 112) {
                        previousFrameClickIndex = 1;
                    } else if (index == 113) {
                        previousFrameClickIndex = 2;
                    } else if (index == 114) {
                        previousFrameClickIndex = 3;
                    }
                }

                // Transition table: the same type reuses the entry ranges 4 to 7, and a change of
                // type uses 8 to 19. Example: from 112 to 114 plays frameClicks[13] and sets the
                // index to 3.
                if (previousType == 111) {
                    if (index == 111) {
                        firstFrameClick = tab.actionData.frameClicks[4];
                        previousFrameClickIndex = 0;
                    } else if (index == 112) {
                        firstFrameClick = tab.actionData.frameClicks[8];
                        previousFrameClickIndex = 1;
                    } else if (index == 113) {
                        firstFrameClick = tab.actionData.frameClicks[9];
                        previousFrameClickIndex = 2;
                    } else if (index == 114) {
                        firstFrameClick = tab.actionData.frameClicks[10];
                        previousFrameClickIndex = 3;
                    }
                } else if (previousType == 112) {
                    if (index == 111) {
                        firstFrameClick = tab.actionData.frameClicks[11];
                        previousFrameClickIndex = 0;
                    } else if (index == 112) {
                        firstFrameClick = tab.actionData.frameClicks[5];
                        previousFrameClickIndex = 1;
                    } else if (index == 113) {
                        firstFrameClick = tab.actionData.frameClicks[12];
                        previousFrameClickIndex = 2;
                    } else if (index == 114) {
                        firstFrameClick = tab.actionData.frameClicks[13];
                        previousFrameClickIndex = 3;
                    }
                } else if (previousType == 113) {
                    if (index == 111) {
                        firstFrameClick = tab.actionData.frameClicks[14];
                        previousFrameClickIndex = 0;
                    } else if (index == 112) {
                        firstFrameClick = tab.actionData.frameClicks[15];
                        previousFrameClickIndex = 1;
                    } else if (index == 113) {
                        firstFrameClick = tab.actionData.frameClicks[6];
                        previousFrameClickIndex = 2;
                    } else if (index == 114) {
                        firstFrameClick = tab.actionData.frameClicks[16];
                        previousFrameClickIndex = 3;
                    }
                } else if (previousType == 114) {
                    if (index == 111) {
                        firstFrameClick = tab.actionData.frameClicks[17];
                        previousFrameClickIndex = 0;
                    } else if (index == 112) {
                        firstFrameClick = tab.actionData.frameClicks[18];
                        previousFrameClickIndex = 1;
                    } else if (index == 113) {
                        firstFrameClick = tab.actionData.frameClicks[19];
                        previousFrameClickIndex = 2;
                    } else if (index == 114) {
                        firstFrameClick = tab.actionData.frameClicks[7];
                        previousFrameClickIndex = 3;
                    }
                }
                SVGARange svgaRange = buildSvgaRange(firstFrameClick);
                tab.addRange(svgaRange).playInOrder();

                // Becomes the row for the next transition.
                previousType = index;
            }
        });
    }

    public void showSubTab() {
        if (subNavigationApi != null) {
            subNavigationApi.show();
        }
    }

    public void hideSubTab() {
        if (subNavigationApi != null) {
            subNavigationApi.hide();
        }
    }


    /**
     * Releases every tab's player resources when the layout leaves the window; the list itself is
     * kept.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (SVGATab tab : cacheTabs
        ) {
            tab.release();
        }
    }

    /**
     * Identity search, matching the exact view object rather than using equals.
     */
    private SVGATab getPreviousTab(View v) {
        for (SVGATab tab : cacheTabs
        ) {
            if (tab.viewGroup == v) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Reads subNavigationApi without a null check, so setRootView must have run first.
     */
    public boolean isBlurSelectionShowing() {
        return subNavigationApi.isShowing();
    }

    /**
     * Types 111, 117 and 116 put the blue background on the whole layout. Types 112 and 113 move a
     * shaped background onto the bar and show the divider. Any other value, such as 114 or -111,
     * clears every background.
     */
    private void changeBackground(int index) {
        if (index == 111 || index == 117) {
            setBackgroundResource(R.drawable.tab_bg_blue);
            tabParent.setBackground(null);
            division.setVisibility(INVISIBLE);
        } else if (index == 112 || index == 113) {
            setBackground(null);
            division.setVisibility(VISIBLE);
            tabParent.setBackgroundResource(R.drawable.shape_bottom_tab);
        } else if (index == 116) {
            setBackgroundResource(R.drawable.tab_bg_blue);
            tabParent.setBackground(null);
            division.setVisibility(INVISIBLE);
        } else {
            setBackground(null);
            tabParent.setBackground(null);
            division.setVisibility(INVISIBLE);
        }
        // Title colours always follow the same type, so bar and text change together.
        changeTitleColor(index);
    }

    /**
     * Dark text only for 112 and 113, where the bar has its own background; white otherwise.
     */
    private void changeTitleColor(int index) {
        for (int i = 0; i < cacheTabs.size(); i++) {
            SVGATab tab = cacheTabs.get(i);
            if (tab != null && tab.tvTitle != null) {
                if (index == 112 || index == 113) {
                    tab.tvTitle.setTextColor(SkinCompatResources.getColor(getContext(), R.color.qc_text_color));
                } else {
                    tab.tvTitle.setTextColor(SkinCompatResources.getColor(getContext(), R.color.qc_text_white));
                }
            }

        }
    }

    /**
     * The start height is read when the animator is first built, so later size changes are not
     * reflected.
     */
    public void show() {
        if (showAnimator == null) {
            // Slides up from one measured height below its resting place to translation 0.
            showAnimator = ObjectAnimator.ofFloat(this, "translationY", getMeasuredHeight(), 0f, 0f);
            showAnimator.setDuration(DURATION);
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only set at the end, so during the animation isShowing still reports the old
                    // state.
                    isShowing = true;
                }
            });
        }
        showAnimator.start();
    }

    public void hide() {
        if (hideAnimator == null) {
            // Mirrors show: slides down by the measured height taken at first use.
            hideAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, getMeasuredHeight(), getMeasuredHeight());
            hideAnimator.setDuration(DURATION);
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isShowing = false;
                }
            });
        }
        hideAnimator.start();
    }

    /**
     * Returns null for a null frameClick; otherwise the length counts both end frames, so start 0
     * and end 0 give one frame.
     */
    private SVGARange buildSvgaRange(FrameClick frameClick) {

        SVGARange svgaRange = null;

        if (frameClick != null)
            svgaRange = new SVGARange(frameClick.startFrame, frameClick.endFrame - frameClick.startFrame + 1);

        return svgaRange;
    }

    /**
     * After the skin changes, each tab reloads its resources and any TextView extra view takes the
     * theme operation colour.
     */
    @Override
    public void applySkin() {
        super.applySkin();

        for (SVGATab tab : cacheTabs
        ) {
            tab.updateResource(getContext());

            if (tab.extraView instanceof TextView) {
                ((TextView) tab.extraView).setTextColor(SkinCompatResources.getColor(getContext(), R.color.qc_theme_operation_color));
            }


        }
    }

    /**
     * 获取隐藏/显示状态
     *
     * @return true 显示，false 隐藏
     */
    public boolean isShowing() {
        // Starts as true.
        return isShowing;
    }


    /**
     * Compares type with each tab's position in the list: the matching title gets full opacity and
     * every other title 0.4. Any type outside the range dims all titles.
     */
    public void setCurrentTabToChangeColor(int type){
        for (int i = 0; i < this.cacheTabs.size(); i++) {
            SVGATab svgaTab = this.cacheTabs.get(i);
            if (svgaTab != null && svgaTab.tvTitle != null) {
                if(type == i){
                    svgaTab.tvTitle.setAlpha(1.0f);
                }else{
                    svgaTab.tvTitle.setAlpha(0.4f);
                }

            }

        }
    }
}
