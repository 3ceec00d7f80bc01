package com.calvovo.module_schedule.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Sizes its height to one child page instead of the ViewPager default, so the pager can wrap its
 * content.
 */
public class ContentViewPager extends ViewPager {

    public ContentViewPager(Context context) {
        super(context);
    }

    public ContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Takes the child that holds the current page. Children stay in the order their pages were
        // added, not in page order, so each child's page position is compared, not its index.
        View child = null;
        for (int i = 0; i < getChildCount() && child == null; i++) {
            if (pagePosition(getChildAt(i)) == getCurrentItem()) {
                child = getChildAt(i);
            }
        }
        if (child != null) {
            // Measured with the pager's width spec and, unless the pager's height is exact, an
            // unlimited height so its measured height is its content height, ready for
            // measureHeight.
            child.measure(widthMeasureSpec, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                    ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            // 重新测量高度
        }
        // Width is kept from the ViewPager measure; only the height is replaced.
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, child));

    }

    /**
     * The page position ViewPager keeps in a page's layout params, which it does not expose; -1
     * for a decor view or when it cannot be read.
     */
    private int pagePosition(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        try {
            Field position = LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return lp.isDecor ? -1 : position.getInt(lp);
        } catch (ReflectiveOperationException e) {
            return -1;
        }
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @param view        the base view with already measured height
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY uses the spec size as is; otherwise the child's height is used, capped under
        // AT_MOST and uncapped under UNSPECIFIED, and 0 when there is no child.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (view != null) {
                result = view.getMeasuredHeight();
            }

            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }
        return result;
    }


    /**
     * Measures the view with no limit on either axis, so it reports its wrap-content size.
     */
    public void measeureView(View childOfViewPager) {
        int width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        childOfViewPager.measure(width, height);
        int measuredWidth = childOfViewPager
                .getMeasuredWidth();
        int measuredHeight = childOfViewPager
                .getMeasuredHeight();
    }


}
