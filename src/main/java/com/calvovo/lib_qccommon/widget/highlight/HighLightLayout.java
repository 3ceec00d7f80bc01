/*
 * Draws a translucent dim layer over its whole area with holes cut where highlight regions lie,
 * and places guide images, a tips text or image and an acknowledge button around those holes.
 * setRegions stores the region list, adds one tagged ImageView per HighLightImageInfo, and
 * invalidates. onDraw then builds a path from the full bounds plus each region shape and fills it.
 * onMeasure gives every child at most the layout's size, and onLayout positions each kind of child
 * by its own rule. onTouchEvent consumes every touch and sends ACTION_DOWN presses to the
 * layout-wide listener or to per-region listeners.
 */
package com.calvovo.lib_qccommon.widget.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.TouchUtils;
import com.calvovo.lib_qccommon.widget.highlight.region.CircleRegion;
import com.calvovo.lib_qccommon.widget.highlight.region.OvalRegion;
import com.calvovo.lib_qccommon.widget.highlight.region.RectRegion;
import com.calvovo.lib_qccommon.widget.highlight.region.RoundRectRegion;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用Path挖空区域实现高亮功能
 */
public class HighLightLayout extends ViewGroup {

    /**
     * Reused on every draw; onDraw resets it first so shapes from earlier frames do not pile up.
     */
    private Path mPath = new Path();
    /**
     * Fill for the dim layer; the constructor sets half-transparent black, and setBackgroundColor
     * replaces only this colour.
     */
    private Paint mPaint;
    /**
     * Null until setRegions runs; while null, onDraw returns before drawing, so no dim layer
     * appears at all.
     */
    private List<RectRegion> mRegions;
    /**
     * When true, every ACTION_DOWN anywhere on the layout calls mOnClickListener with this layout
     * as the view.
     */
    private boolean isCancelOutside;
    /**
     * One listener shared by the whole-layout press, iKnowView and customIKnowView; showIKonwView,
     * showCustomIKnowBtn and setOnClickListener each overwrite it, so the last call wins.
     */
    public OnClickListener mOnClickListener;
    private ImageView iKnowView;
    private View customIKnowView;
    private TextView mTipsView;
    private ImageView tipsImageView;
    /**
     * Pixel distance from the layout's bottom edge up to the bottom of the tips text, tips image
     * and custom button; iKnowView sits 300 lower. With the default 500, iKnowView's bottom is 200
     * px above the layout's bottom.
     */
    private float tipsMargin = 500;
    //额外添加的view及其位置
    private Map<View,Rect> viewRectMap = new HashMap<>();

    public HighLightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0x7F000000);
        // ViewGroups skip onDraw by default; without this call the dim layer would never be
        // painted.
        setWillNotDraw(false);
    }


    public HighLightLayout(Context context) {
        this(context, null);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // The outer rectangle winds counter-clockwise and each region clockwise, so under the
        // default winding fill rule points inside one region net to zero and stay unpainted. Where
        // two regions overlap, the count is nonzero again and the overlap is dimmed.
        mPath.addRect(0, 0,getWidth(), getHeight(), Path.Direction.CCW);
        if (mRegions == null) return;
        for (RectRegion region : mRegions) {
            RectF rectF = region.rectF;
            // Subclass checks come before the plain rectangle fallback; a region that matches none
            // of them is cut as its bounding rectangle.
            if (region instanceof RoundRectRegion) {
                RoundRectRegion region1 = (RoundRectRegion) region;
                mPath.addRoundRect(rectF, region1.rx, region1.ry, Path.Direction.CW);
            } else if(region instanceof CircleRegion){
                CircleRegion region1 = (CircleRegion) region;
                // The circle is centred on rectF but sized by the region's own radius. For
                // example, rectF (10,20,110,80) gives centre (60,50) whatever the radius.
                float centerX = (rectF.right + rectF.left) / 2;
                float centerY = (rectF.bottom + rectF.top) / 2;
                mPath.addCircle(centerX, centerY, region1.radius, Path.Direction.CW);
            }else if(region instanceof OvalRegion){
                mPath.addOval(rectF, Path.Direction.CW);
            }else{
                mPath.addRect(rectF, Path.Direction.CW);
            }

        }
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Iterates the list directly, so a null list throws; each region's images are added as
     * children before the redraw is requested.
     */
    public void setRegions(List<RectRegion> regions) {
        this.mRegions = regions;
        for (RectRegion region : regions) {
            fillImage(region);
        }
        invalidate();
    }

    /**
     * The HighLightImageInfo stored as the tag is how onLayout later recognises these children and
     * finds the target rectangle for each.
     */
    private void fillImage(RectRegion region) {
        for(HighLightImageInfo region1 :region.getLightImageInfos()){
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(region1.getImageRes());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setAdjustViewBounds(true);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            //custom flag
            imageView.setTag(region1);
            addView(imageView,layoutParams);
        }
    }


    @Override
    public void setBackgroundColor(int color) {
        // Does not invalidate, so the new colour shows only at the next redraw.
        mPaint.setColor(color);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Only children tagged with HighLightImageInfo are placed here; tips, buttons and added
        // images follow below.
        for (int i=0;i<getChildCount();i++){
            View childView = getChildAt(i);
            if(childView.getTag() instanceof HighLightImageInfo){
                HighLightImageInfo localRegion  = (HighLightImageInfo) childView.getTag();
                RectF rectF = localRegion.getTagetRectF();
                int left ,right,top,bottom;

                switch (localRegion.localPosition){
                    case LEFT:
                        // Example for LEFT with CENTER: rectF left 200, top 100, bottom 300, child
                        // 80×40, padding 10 gives left 110, right 190, centre 200, top 180, bottom
                        // 220.
                        left  =(int) (rectF.left-childView.getMeasuredWidth())-localRegion.getPadding();
                        right = (int) rectF.left -localRegion.getPadding();
                        // CENTER centres on the target's height, START aligns the top edges, and
                        // any other value aligns the bottom edges.
                        if (localRegion.getAlignType() == AlignType.CENTER) {
                            float center = (rectF.bottom - rectF.top) / 2 + rectF.top;
                            // Halving uses integer division, so an odd height loses a pixel:
                            // height 41 yields top centre−20 and bottom centre+20, only 40 tall.
                            top = (int)(center - childView.getMeasuredHeight() /2);
                            bottom =(int) (center + childView.getMeasuredHeight() /2);
                        }
                        else if (localRegion.getAlignType() == AlignType.START) {
                            top = (int)rectF.top;
                            bottom =(int) (rectF.top + childView.getMeasuredHeight());
                        }
                        else {
                            top = (int)rectF.bottom - childView.getMeasuredHeight();
                            bottom =(int) (rectF.bottom );
                        }
                        break;
                    case RIGHT:
                        // Placed to the right of the target, separated by the padding; its width
                        // comes from the measured width.
                        left  = (int) rectF.right +localRegion.getPadding();
                        right = left + childView.getMeasuredWidth();
                        if (localRegion.getAlignType() == AlignType.CENTER) {
                            float center = (rectF.bottom - rectF.top) / 2 + rectF.top;
                            top = (int)(center - childView.getMeasuredHeight() /2);
                            bottom =(int) (center + childView.getMeasuredHeight() /2);
                        }
                        else if (localRegion.getAlignType() ==AlignType.START) {
                            top = (int)rectF.top;
                            bottom =(int) (rectF.top + childView.getMeasuredHeight());
                        }
                        else {
                            top = (int)rectF.bottom - childView.getMeasuredHeight();
                            bottom =(int) (rectF.bottom );
                        }
                        break;
                    case TOP:
                        // Placed above the target, with the padding between the child's bottom and
                        // the target's top; alignment then works along the horizontal axis.
                        top  = (int) (rectF.top-localRegion.getPadding()- childView.getMeasuredHeight());
                        bottom = (int) (rectF.top - localRegion.getPadding());
                        if (localRegion.getAlignType() ==AlignType.CENTER) {
                            float center = (rectF.right - rectF.left) / 2 + rectF.left;
                            left = (int)(center - childView.getMeasuredWidth() /2);
                            right =(int) (center + childView.getMeasuredWidth() /2);
                        }
                        else if (localRegion.getAlignType() ==AlignType.START) {
                            left = (int) rectF.left;
                            right =(int) (rectF.left + childView.getMeasuredWidth());
                        }
                        else {
                            left = (int)rectF.right - childView.getMeasuredWidth();
                            right =(int) (rectF.right );
                        }
                        break;
                    case BOTTOM:
                        // Placed below the target, separated by the padding, with the same
                        // horizontal alignment choices as TOP.
                        top  = (int) (rectF.bottom + localRegion.getPadding());
                        bottom = (int) (rectF.bottom + localRegion.getPadding() + childView.getMeasuredHeight());
                        if (localRegion.getAlignType() ==AlignType.CENTER) {
                            float center = (rectF.right - rectF.left) / 2 + rectF.left;
                            left = (int)(center - childView.getMeasuredWidth() /2);
                            right =(int) (center + childView.getMeasuredWidth() /2);
                        }
                        else if (localRegion.getAlignType() == AlignType.START) {
                            left = (int)rectF.left;
                            right =(int) (rectF.left + childView.getMeasuredWidth());
                        }
                        else {
                            left = (int)rectF.right - childView.getMeasuredWidth();
                            right =(int) (rectF.right );
                        }
                        break;
                    default:
                        // Any other position is handled exactly like LEFT.
                        left  =(int) (rectF.left-childView.getMeasuredWidth())- localRegion.getPadding();
                        right = (int) rectF.left - localRegion.getPadding();
                        if (localRegion.getAlignType() == AlignType.CENTER) {
                            float center = (rectF.bottom - rectF.top) / 2 + rectF.top;
                            top = (int)(center - childView.getMeasuredHeight() /2);
                            bottom =(int) (center + childView.getMeasuredHeight() /2);
                        }
                        else if (localRegion.getAlignType() == AlignType.START) {
                            top = (int)rectF.top;
                            bottom =(int) (rectF.top + childView.getMeasuredHeight());
                        }
                        else {
                            top = (int)rectF.bottom - childView.getMeasuredHeight();
                            bottom =(int) (rectF.bottom );
                        }
                }
                childView.layout(left,top,right,bottom);
            }

        }

        if (iKnowView != null) {
            // Horizontally centred, with its bottom at height − (tipsMargin − 300); height 1920
            // and tipsMargin 500 put the bottom at 1720.
            iKnowView.layout(getWidth()/2 - iKnowView.getMeasuredWidth() /2,
                    (int)(getMeasuredHeight() - (tipsMargin -300) - iKnowView.getMeasuredHeight()),
                    getWidth()/2 + iKnowView.getMeasuredWidth() /2,
                    (int)(getMeasuredHeight() - (tipsMargin -300) ));
        }
        if (customIKnowView != null) {
            // The custom button, tips image and tips text all share the same bottom line, height −
            // tipsMargin, so if several are set they are drawn in the same spot.
            customIKnowView.layout(getWidth()/2 - customIKnowView.getMeasuredWidth() /2,
                    (int)(getMeasuredHeight() - tipsMargin - customIKnowView.getMeasuredHeight()),
                    getWidth()/2 + customIKnowView.getMeasuredWidth() /2,
                    (int)(getMeasuredHeight() -  tipsMargin));
        }
        if(tipsImageView!=null){
            tipsImageView.layout(getWidth()/2 - tipsImageView.getMeasuredWidth() /2,
                    (int)(getMeasuredHeight() - tipsMargin - tipsImageView.getMeasuredHeight()),
                    getWidth()/2 + tipsImageView.getMeasuredWidth() /2,
                    (int)(getMeasuredHeight() - tipsMargin));
        }
        if (mTipsView != null) {
            mTipsView.layout(getWidth()/2 - mTipsView.getMeasuredWidth() /2,
                    (int)(getMeasuredHeight() - tipsMargin  - mTipsView.getMeasuredHeight()),
                    getWidth()/2 + mTipsView.getMeasuredWidth() /2,
                    (int)(getMeasuredHeight() - tipsMargin ));
        }
        //增加view处理
        for (View addView:viewRectMap.keySet()){
            // Added images get exactly the stored rectangle, whatever size they measured at.
            Rect addViewRect = viewRectMap.get(addView);
            addView.layout(addViewRect.left,addViewRect.top,addViewRect.right,addViewRect.bottom);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call's result is replaced at once; the layout always takes the spec sizes,
        // whatever the spec mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cWidth = MeasureSpec.getSize(widthMeasureSpec);
        int cHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(cWidth, cHeight);
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // Each child may grow up to the full layout size; measureChild then applies the
            // child's WRAP_CONTENT params.
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(cWidth, MeasureSpec.AT_MOST);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(cHeight, MeasureSpec.AT_MOST);
            measureChild(childView, childWidthMeasureSpec, childHeightMeasureSpec);
        }
        // Re-measures with EXACTLY specs equal to the size each view received in the loop above,
        // so it depends on that loop running first.
        if (iKnowView != null ) {
            iKnowView.measure(MeasureSpec.makeMeasureSpec(iKnowView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(iKnowView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        if (customIKnowView != null) {
            customIKnowView.measure(MeasureSpec.makeMeasureSpec(customIKnowView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(customIKnowView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        if (tipsImageView != null) {
            tipsImageView.measure(MeasureSpec.makeMeasureSpec(tipsImageView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(tipsImageView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        if (mTipsView != null ) {
            mTipsView.measure(MeasureSpec.makeMeasureSpec(mTipsView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mTipsView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        for (View addView:viewRectMap.keySet()){
            addView.measure(MeasureSpec.makeMeasureSpec(addView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(addView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }

    }

    public void setTipsText(String text, float margin) {
        // Empty or null text adds no view, but the margin is still considered; each non-empty call
        // inflates and adds a new TextView and the field keeps only the latest.
        if (!TextUtils.isEmpty(text)) {
            mTipsView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_guide_tips_tv, null);
            mTipsView.setText(text);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(mTipsView, params);

        }
        // Only margins above 300 are accepted, which keeps iKnowView's offset (tipsMargin − 300)
        // positive.
        if (margin > 300) {
            this.tipsMargin = margin;
        }
    }

    /**
     * Unlike setTipsText, this assigns the margin without checking it; a value below 300 puts
     * iKnowView's bottom below the layout's bottom edge.
     */
    public void setTipsImage(int resId, float topMargin){
        try{

            tipsImageView = new ImageView(getContext());
            tipsImageView.setImageResource(resId);
            tipsImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tipsImageView.setAdjustViewBounds(true);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(tipsImageView, params);
            this.tipsMargin = topMargin;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Always shows the fixed drawable, and replaces the shared listener, which will receive
     * iKnowView as the clicked view.
     */
    public void showIKonwView(OnClickListener onClickListener) {
        iKnowView = new ImageView(getContext());
        iKnowView.setImageResource(R.drawable.home_but_know);
        iKnowView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iKnowView.setAdjustViewBounds(true);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(iKnowView, params);
        mOnClickListener = onClickListener;
    }

    public void showCustomIKnowBtn(int layoutId,OnClickListener onClickListener){
        // Inflated with no parent; the WRAP_CONTENT params are supplied through addView instead.
        customIKnowView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(customIKnowView, params);
        mOnClickListener = onClickListener;
    }


    public void addImageView(int imageId,int left,int top,int right,int bottom){
        // Builds the rectangle from the four edges and hands it to the Rect overload.
        addImageView(imageId,new Rect(left, top, right, bottom));
    }

    /**
     * 增加图片
     */
    public void addImageView(int imageId, Rect imageRect){
        // The image is measured normally but laid out at the stored rectangle, so that rectangle
        // sets its final bounds.
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(imageId);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        this.addView(imageView,new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        //设置图片位置
        viewRectMap.put(imageView,imageRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Several callbacks can fire for one press: with isCancelOutside set, a tap on iKnowView
        // calls mOnClickListener first with this layout and then with iKnowView.
        if (isCancelOutside && mOnClickListener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mOnClickListener.onClick(HighLightLayout.this);
            }
        }
        // Hit tests use raw screen coordinates, so target views are compared by their on-screen
        // position rather than layout-local position.
        if(TouchUtils.isTouchInView(iKnowView,event.getRawX(),event.getRawY())){
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if(mOnClickListener!=null){
                    mOnClickListener.onClick(iKnowView);
                }
            }
        }
        if(TouchUtils.isTouchInView(customIKnowView,event.getRawX(),event.getRawY())){
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if(mOnClickListener!=null){
                    mOnClickListener.onClick(customIKnowView);
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mRegions != null && mRegions.size() > 0) {
                for (RectRegion rectRegion : mRegions) {
                    // A region reacts only when it has both a listener and a target view, and the
                    // hit test uses the target view, not the region's rectangle.
                    if (rectRegion.getListener() != null && rectRegion.tagetView != null) {
                        if (TouchUtils.isTouchInView(rectRegion.tagetView, event.getRawX(), event.getRawY())) {
                            rectRegion.getListener().onClick(rectRegion.tagetView);
                        }
                    }
                }
            }
        }


        // Always consumes the event, so views under the overlay receive no touches while it is
        // shown.
        return true;
    }

    public boolean isCancelOutside() {
        return isCancelOutside;
    }

    public void setCancelOutside(boolean cancelOutside) {
        // The listener is read at touch time, so one assigned after this call is still used.
        isCancelOutside = cancelOutside;
        if (isCancelOutside) {
            setOnClickListener(mOnClickListener);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only stores the listener in the shared field; because onTouchEvent never calls super,
        // View's own click dispatch never uses it.
        mOnClickListener = l;
    }

}
