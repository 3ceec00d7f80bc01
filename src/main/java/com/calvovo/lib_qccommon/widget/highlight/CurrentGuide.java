/*
 * Draws a guide overlay that highlights chosen views of an activity or dialog. Builder collects
 * regions (rect, circle, oval, rounded rect, or a group of views), together with per-region click
 * listeners, padding and image info and the global button, tips and dismissal options, and
 * create() hands them to a CurrentGuide. show() finds each region's on-screen bounds through
 * LocationUtils, pads them, fills in a missing circle radius and image anchor rects, and attaches
 * a new HighLightLayout over the content view with the configured extras. dismiss() detaches that
 * overlay and notifies the dismiss listener, so it has something to remove only after a completed
 * show().
 */
package com.calvovo.lib_qccommon.widget.highlight;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.calvovo.lib_qccommon.widget.highlight.region.CircleRegion;
import com.calvovo.lib_qccommon.widget.highlight.region.OvalRegion;
import com.calvovo.lib_qccommon.widget.highlight.region.RectRegion;
import com.calvovo.lib_qccommon.widget.highlight.region.RoundRectRegion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CurrentGuide {
    /**
     * Regions in the order they were added; create() assigns the builder's own list rather than a
     * copy, so the guide and the builder share it.
     */
    private List<RectRegion> highLightViewList = new ArrayList<>();

    public List<RectRegion> getHighLightViewList() {
        return highLightViewList;
    }

    public void setHighLightViewList(List<RectRegion> highLightViewList) {
        this.highLightViewList = highLightViewList;
    }

    /**
     * Layout resource for the custom dismiss button, read only when both isShowIKnowButton and
     * customIKnowBtn are true.
     */
    private int layoutId;
    private boolean customIKnowBtn;
    private boolean isShowIKnowButton;
    private boolean cancelOutSide;
    /**
     * Overlay attached by the last show(); null before any show and after dismiss().
     */
    private HighLightLayout mLightLayout;
    private boolean mShowing = false;
    private String tips;
    /**
     * One margin shared by the tips text and the tips image; the builder keeps whichever of
     * addTips or addTipsImage was called last.
     */
    private float tipsMargin;
    /**
     * Drawable resource for the tips image; 0 means no image is set.
     */
    private int tipsImage;
    /**
     * Extra images keyed by drawable resource id, each paired with a Rect whose four fields are
     * margins, not coordinates.
     */
    private SparseArray<Rect> rectSparseArray;
    private OnDismissListener onDismissListener;
    public CurrentGuide() {
        rectSparseArray = new SparseArray<>(0);
    }

    /**
     * 显示
     *
     * @param activity activity
     */
    public void show(final Activity activity) {
        //计算view的位置
        for (RectRegion rectRegion : getHighLightViewList()) {
            RectF locationRect;
            // A region built around one view uses that view's bounds; a region that has only a
            // view list, as addRoundListView makes, uses the bounding box of all its views.
            if (rectRegion.tagetView != null || rectRegion.getViewList().size() <= 0) {
                locationRect = LocationUtils.getViewLocation(activity, rectRegion.tagetView);
                // If the view's location is unavailable, show stops here: no overlay is attached,
                // mShowing is unchanged, and regions handled earlier in the loop keep the rects
                // already set on them.
                if (locationRect == null) return;
                RectF rectF = changeRectF(locationRect, rectRegion);
                //设置rectF
                rectRegion.setRectF(rectF);
                //设置imageview tag彩蛋的rectF，方便其计算相对位置
                for (HighLightImageInfo imageInfo : rectRegion.getLightImageInfos()) {
                    imageInfo.setTagetRectF(rectF);
                }
                if (rectRegion instanceof CircleRegion){
                    CircleRegion circleRegion = (CircleRegion)rectRegion;
                    // A circle without an explicit radius gets half the padded width plus 20; for
                    // example, a padded rect 80 wide yields 40 + 20 = 60.
                    if (circleRegion.radius == 0){
                        circleRegion.setRadius((rectF.right-rectF.left)/2 + 20);
                    }
                }
            } else {
                RectF rectF1 = new RectF();
                float top = 0, left = 0, right = 0, bottom = 0;
                // The first view seeds all four edges, and then each view can only lower left or
                // top and raise right or bottom, giving the smallest enclosing rect. For example,
                // views at (10,20,50,60) and (30,5,80,40) give (10,5,80,60).
                for (int i = 0; i < rectRegion.getViewList().size(); i++) {
                    rectF1 = LocationUtils.getViewLocation(activity, rectRegion.getViewList().get(i));
                    if (i == 0) {
                        top = rectF1.top;
                        left = rectF1.left;
                        right = rectF1.right;
                        bottom = rectF1.bottom;
                    }
                    left = !(left < rectF1.left) ? rectF1.left : left;
                    top = !(top < rectF1.top) ? rectF1.top : top;
                    right = !(right > rectF1.right) ? rectF1.right : right;
                    bottom = !(bottom > rectF1.bottom) ? rectF1.bottom : bottom;
                }
                // The union is padded like a single view's bounds, so padding applies to the
                // group's outer edges and not to each view.
                rectF1 = new RectF(left, top, right, bottom);
                RectF rectF = changeRectF(rectF1, rectRegion);
                rectRegion.setRectF(rectF);
                //设置imageview tag彩蛋的rectF，方便其计算相对位置
                for (HighLightImageInfo imageInfo : rectRegion.getLightImageInfos()) {
                    imageInfo.setTagetRectF(rectF);
                }
            }
        }
        //添加HightLightLayout
        mLightLayout = new HighLightLayout(activity);
        // The overlay receives the same region objects, which now carry their padded rects.
        mLightLayout.setRegions(getHighLightViewList());
        //是否显示我知道了按钮，若不传则不显示
        if (isShowIKnowButton) {
            //若传了custom为true则显示自定义I know,否则默认的
            if (customIKnowBtn) {
                mLightLayout.showCustomIKnowBtn(layoutId, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            } else {
                mLightLayout.showIKonwView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
        //是否显示tips
        if (!TextUtils.isEmpty(tips)){
            mLightLayout.setTipsText(tips,tipsMargin);
        }
        // The image is placed with the same tipsMargin as the text, so when both are set they
        // share one margin.
        if (tipsImage != 0){
            mLightLayout.setTipsImage(tipsImage,tipsMargin);
        }
        //是否显示点击空白处消失
        if (cancelOutSide) {
            mLightLayout.setCancelOutside(true);
            // The click listener covers the whole overlay, so any click that reaches the overlay
            // itself closes the guide.
            mLightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        // The overlay fills the activity's content view and is added as its last child, on top of
        // the existing content.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        if (mLightLayout.getParent() == null){
            viewGroup.addView(mLightLayout, lp);
        }
        //add imageView
        for (int i = 0; i < rectSparseArray.size(); i++) {
            int res = rectSparseArray.keyAt(i);
            Rect margin = rectSparseArray.get(res);
            mLightLayout.addImageView(res, margin);
        }
        // This is reached only when every region was located; an early return above leaves the
        // flag as it was.
        mShowing = true;
    }

    /**
     * 显示
     *
     * @param dialog dialog
     */
    public void show(final Dialog dialog) {
        //计算view的位置
        for (RectRegion rectRegion : getHighLightViewList()) {
            RectF locationRect;
            // The steps match show(Activity), but locations are looked up through the dialog. Here
            // the circle radius is set before the image anchors, which changes neither value.
            if (rectRegion.tagetView != null || rectRegion.getViewList().size() <= 0) {
                locationRect = LocationUtils.getViewLocation(dialog, rectRegion.tagetView);
                if (locationRect == null) return;
                RectF rectF = changeRectF(locationRect, rectRegion);
                //设置rectF
                rectRegion.setRectF(rectF);
                if (rectRegion instanceof CircleRegion){
                    CircleRegion circleRegion = (CircleRegion)rectRegion;
                    if (circleRegion.radius == 0){
                        circleRegion.setRadius((rectF.right-rectF.left)/2 + 20);
                    }
                }
                //设置imageview tag彩蛋的rectF，方便其计算相对位置
                for (HighLightImageInfo imageInfo : rectRegion.getLightImageInfos()) {
                    imageInfo.setTagetRectF(rectF);
                }
            } else {
                RectF rectF1 = new RectF();
                float top = 0, left = 0, right = 0, bottom = 0;
                for (int i = 0; i < rectRegion.getViewList().size(); i++) {
                    rectF1 = LocationUtils.getViewLocation(dialog, rectRegion.getViewList().get(i));
                    if (i == 0) {
                        top = rectF1.top;
                        left = rectF1.left;
                        right = rectF1.right;
                        bottom = rectF1.bottom;
                    }
                    left = !(left < rectF1.left) ? rectF1.left : left;
                    top = !(top < rectF1.top) ? rectF1.top : top;
                    right = !(right > rectF1.right) ? rectF1.right : right;
                    bottom = !(bottom > rectF1.bottom) ? rectF1.bottom : bottom;
                }
                rectF1 = new RectF(left, top, right, bottom);
                RectF rectF = changeRectF(rectF1, rectRegion);
                rectRegion.setRectF(rectF);
                //设置imageview tag彩蛋的rectF，方便其计算相对位置
                for (HighLightImageInfo imageInfo : rectRegion.getLightImageInfos()) {
                    imageInfo.setTagetRectF(rectF);
                }
            }
        }
        //添加HightLightLayout
        mLightLayout = new HighLightLayout(dialog.getContext());
        mLightLayout.setRegions(getHighLightViewList());
        //是否显示我知道了按钮，若不传则不显示
        if (isShowIKnowButton) {
            //若传了custom为true则显示自定义I know,否则默认的
            if (customIKnowBtn) {
                mLightLayout.showCustomIKnowBtn(layoutId, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            } else {
                mLightLayout.showIKonwView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
        //是否显示tips
        if (!TextUtils.isEmpty(tips)){
            mLightLayout.setTipsText(tips,tipsMargin);
        }
        if (tipsImage != 0){
            mLightLayout.setTipsImage(tipsImage,tipsMargin);
        }
        //是否显示点击空白处消失
        if (cancelOutSide) {
            mLightLayout.setCancelOutside(true);
            mLightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        ViewGroup viewGroup = (ViewGroup) dialog.findViewById(android.R.id.content);
        // Unlike the activity case, the overlay gets the content view's measured width and height
        // at call time instead of MATCH_PARENT; these are 0 if the dialog content has not been
        // measured yet.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(viewGroup.getMeasuredWidth(), viewGroup.getMeasuredHeight());
        if (mLightLayout.getParent() == null){
            viewGroup.addView(mLightLayout, lp);
        }
        //add imageView
        for (int i = 0; i < rectSparseArray.size(); i++) {
            int res = rectSparseArray.keyAt(i);
            Rect margin = rectSparseArray.get(res);
            mLightLayout.addImageView(res, margin);
        }
        mShowing = true;
    }

    /**
     * Grows the rect outward by the region's padding in left, top, right, bottom order, and
     * negative padding shrinks it. For example, (100,200,300,260) with padding {8,4,8,4} becomes
     * (92,196,308,264). A new RectF is returned and the input is left unchanged.
     */
    private RectF changeRectF(RectF rectF, RectRegion rectRegion) {
        return new RectF(rectF.left - rectRegion.paddingArray[0], rectF.top - rectRegion.paddingArray[1],
                rectF.right + rectRegion.paddingArray[2], rectF.bottom + rectRegion.paddingArray[3]);
    }


    /**
     * 消失
     */
    public void dismiss() {
        //是否已经消失
        if (mLightLayout == null) return;
        ViewGroup parent = (ViewGroup) mLightLayout.getParent();
        // An overlay that is already detached counts as not showing: nothing is cleared and the
        // listener is not called.
        if (parent == null) return;
        parent.removeView(mLightLayout);
        // Children are removed and the reference dropped, so the next show() builds a fresh
        // overlay.
        mLightLayout.removeAllViews();
        mLightLayout = null;
        mShowing = false;
        // The listener fires only after an actual removal, never for a repeated dismiss().
        if (onDismissListener != null) {
            onDismissListener.dismiss();
        }
    }

    /**
     * 是否已显示
     *
     * @return true已显示，false未显示
     */
    public boolean isShowing() {
        // True from the end of a completed show() until dismiss() removes the overlay.
        return mShowing;
    }


    /**
     * 添加图片彩蛋
     *
     * @param src  图片res
     * @param leftMargin 左margin
     * @param topMargin  上margin
     * @param rightMargin 右margin
     * @param bottomMargin 下margin
     */
    public void addImageView(int src, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // The Rect's four slots hold the margins in left, top, right, bottom order, and the entry
        // replaces any earlier one for the same src.
        Rect rect = new Rect(leftMargin, topMargin, rightMargin, bottomMargin);
        rectSparseArray.put(src, rect);
    }

    public void addImageView(int src, Rect rect) {
        // The caller's Rect is stored itself, so changes made to it before show() are picked up
        // when the images are added.
        rectSparseArray.put(src, rect);
    }
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Invoked from dismiss() once the overlay has been removed from its parent.
     */
    public interface OnDismissListener{
        void dismiss();
    }

    /**
     * 通过建造者模式配置参数
     */
    public static class Builder {
        /**
         * Last single view added; used only to construct its region.
         */
        private View tagetView;
        /**
         * Most recently added region. Every per-region call (click listener, images, padding)
         * applies to it, so those calls must follow the add call they belong to.
         */
        private RectRegion tagetRegion;
        /**
         * Handed directly to the guide by create().
         */
        private List<RectRegion> list = new ArrayList<>();
        private boolean customIKnowBtn;
        private boolean isShowIKnow;
        private boolean isCancelOutSide = false;
        private int layoutId;
        private String tips;
        private float tipsMargin;
        private int tipsImage;

        public Builder() {
        }

        /**
         * 添加矩形高亮View
         *
         * @param view
         * @return
         */
        public Builder addRectHighLightView(View view) {
            // Null views are rejected at build time, so every single-view region has a target view
            // and takes the single-view branch in show().
            if (view == null){
                throw new RuntimeException("Can not add null!!!");
            }
            this.tagetView = view;
            tagetRegion = new RectRegion(tagetView);
            list.add(tagetRegion);
            return this;
        }

        /**
         * 添加圆形高亮View
         *
         * @param view
         * @return
         */
        public Builder addCircleHighLightView(View view) {
            if (view == null){
                throw new RuntimeException("Can not add null!!!");
            }
            this.tagetView = view;
            // This CircleRegion gets no radius from the builder here, so show() derives it from
            // the padded width if it is still 0.
            tagetRegion = new CircleRegion(tagetView);
            list.add(tagetRegion);
            return this;
        }

        /**
         * 添加圆形高亮View
         *
         * @param view
         * @return
         */
        public Builder addCircleHighLightView(View view,float rediuce) {
            if (view == null){
                throw new RuntimeException("Can not add null!!!");
            }
            this.tagetView = view;
            tagetRegion = new CircleRegion(tagetView,rediuce);
            list.add(tagetRegion);
            return this;
        }

        /**
         * 添加椭圆高亮View
         *
         * @param view
         * @return
         */
        public Builder addOvalHighLightView(View view) {
            if (view == null){
                throw new RuntimeException("Can not add null!!!");
            }
            this.tagetView = view;
            tagetRegion = new OvalRegion(tagetView);
            list.add(tagetRegion);
            return this;
        }

        public Builder addRoundHighLightView(View view) {
            if (view == null){
                throw new RuntimeException("Can not add null!!!");
            }
            this.tagetView = view;
            tagetRegion = new RoundRectRegion(tagetView);
            list.add(tagetRegion);
            return this;
        }
        public Builder addRoundListView(View... views) {
            if (views == null || views.length==0){
                throw new RuntimeException("Can not add null!!!");
            }
            // The region has a null target view and a list of views, so show() highlights the
            // bounding box of all of them. A null or empty array is rejected. Arrays.asList wraps
            // the caller's array, so the list is fixed-size and reflects later writes to that
            // array.
            tagetRegion = new RoundRectRegion(null);
            tagetRegion.setViewList(Arrays.asList(views));
            list.add(tagetRegion);
            return this;
        }

        /**
         * 添加点击事件
         *
         * @param listener 点击事件
         * @return
         */
        public Builder addOnClickListener(View.OnClickListener listener) {
            // A listener set before any region exists would have no region to attach to, so this
            // fails fast.
            if (tagetRegion == null) {
                throw new RuntimeException("please add highLight view first !!!");
            }
            tagetRegion.setListener(listener);
            return this;
        }


        /**
         * 添加左图片彩蛋
         *
         * @param src  图片res
         * @param type  图片位置
         * @return
         */
        public Builder addLeftImage(int src, AlignType type) {
            if (tagetRegion == null) {
                throw new RuntimeException("please add highLight view first !!!");
            }
            // The region's rect is passed now but is not computed until show(), which then sets
            // each image's target rect to the padded bounds.
            HighLightImageInfo imageInfo = new HighLightImageInfo(tagetRegion.rectF,src, LocalPosition.LEFT,type);
            tagetRegion.getLightImageInfos().add(imageInfo);
            return this;
        }

        /**
         * 添加右图片彩蛋
         *
         * @param src  图片res
         * @param type  图片位置
         * @return
         */
        public Builder addRightImage(int src, AlignType type) {
            if (tagetRegion == null) {
                throw new RuntimeException("please add highLight view first !!!");
            }
            HighLightImageInfo imageInfo = new HighLightImageInfo(tagetRegion.rectF,src, LocalPosition.RIGHT,type);
            tagetRegion.getLightImageInfos().add(imageInfo);
            return this;
        }

        /**
         * 添加上图片彩蛋
         *
         * @param src  图片res
         * @param type  图片位置
         * @return
         */
        public Builder addTopImage(int src, AlignType type) {
            if (tagetRegion == null) {
                throw new RuntimeException("please add highLight view first !!!");
            }
            HighLightImageInfo imageInfo = new HighLightImageInfo(tagetRegion.rectF,src, LocalPosition.TOP,type);
            tagetRegion.getLightImageInfos().add(imageInfo);
            return this;
        }

        /**
         * 添加下图片彩蛋
         *
         * @param src  图片res
         * @param type  图片位置
         * @return
         */
        public Builder addBottomImage(int src,AlignType type) {
            if (tagetRegion == null) {
                throw new RuntimeException("please add highLight view first !!!");
            }
            HighLightImageInfo imageInfo = new HighLightImageInfo(tagetRegion.rectF,src, LocalPosition.BOTTOM,type);
            tagetRegion.getLightImageInfos().add(imageInfo);
            return this;
        }

        /**
         * 添加高亮区域四周缩放或延伸的尺寸
         * @param left
         * @param top
         * @param right
         * @param bottom
         * @return
         */
        public Builder addRegionPadding(float left, float top, float right, float bottom) {
            if (tagetRegion == null) {
                throw new RuntimeException("please add highLight view first !!!");
            }
            // All four paddings of the latest region are overwritten. Indexes 0 to 3 are left,
            // top, right, bottom as changeRectF reads them, so positive values enlarge the
            // highlight and negative values shrink it.
            tagetRegion.paddingArray[0] = left;
            tagetRegion.paddingArray[1] = top;
            tagetRegion.paddingArray[2] = right;
            tagetRegion.paddingArray[3] = bottom;
            return this;
        }

        /**
         * 添加我知道了按钮
         *
         * @return
         */
        public Builder addIKnowButton() {
            // Without this call no button is shown, even if customIKnowBtn(true) was set.
            isShowIKnow = true;
            return this;
        }


        public Builder addTips(String tips,float marginTop){
            this.tips = tips;
            // This shares tipsMargin with addTipsImage, so whichever is called last sets the
            // margin for both.
            this.tipsMargin = marginTop;
            return this;
        }

        public Builder addTipsImage(int src,float marginTop){
            this.tipsImage = src;
            // Setting src to 0 leaves the tips image off, because show() skips a zero resource.
            this.tipsMargin = marginTop;
            return this;
        }

        /**
         * 设置点击空白处消失
         *
         * @param cancelOutside true点击空白处消失，false不消失
         * @return
         */
        public Builder setCancelOutSide(boolean cancelOutside) {
            // Defaults to false, so outside clicks do not dismiss the guide unless this is
            // enabled.
            this.isCancelOutSide = cancelOutside;
            return this;
        }

        /**
         * 设置自定义的I know按钮
         *
         * @param customIKnowBtn true自定义，false默认
         * @return
         */
        public Builder customIKnowBtn(boolean customIKnowBtn) {
            this.customIKnowBtn = customIKnowBtn;
            return this;
        }

        /**
         * 自定义I know的布局id
         *
         * @param layoutId 按钮布局id
         * @return
         */
        public Builder customIKnowBtnLayoutId(int layoutId) {
            // Used only when both customIKnowBtn(true) and addIKnowButton() are set.
            this.layoutId = layoutId;
            return this;
        }

        /**
         * 构造者创建，并没有显示 需调用show()
         *
         * @return
         */
        public CurrentGuide create() {
            // Global options are copied field by field. The region list is passed by reference, so
            // regions added to this builder after create() also appear in the guide.
            CurrentGuide lightUtils = new CurrentGuide();
            lightUtils.setHighLightViewList(list);
            lightUtils.isShowIKnowButton = this.isShowIKnow;
            lightUtils.customIKnowBtn = this.customIKnowBtn;
            lightUtils.cancelOutSide = this.isCancelOutSide;
            lightUtils.layoutId = this.layoutId;
            lightUtils.tips = this.tips;
            lightUtils.tipsImage = this.tipsImage;
            lightUtils.tipsMargin = this.tipsMargin;
            return lightUtils;
        }

    }


}
