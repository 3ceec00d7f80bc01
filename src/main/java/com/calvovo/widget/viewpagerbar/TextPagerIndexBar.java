/*
 * setViewPager builds one equal-width TextView per adapter page, so the pager must already hold
 * its adapter; titles are built only there. The page-change listener keeps position and offset. A
 * scroll only redraws the slider, while a selection also recolours the titles. dispatchDraw paints
 * the slider over the titles and slides it between the current and next title bounds as the swipe
 * goes on.
 */
package com.calvovo.widget.viewpagerbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of page titles (the adapter's page titles) over a view pager: the current title in the
 * light colour on its item background, the others in the dark colour, with a slider bar under the
 * current title that follows the swipe. A tap on a title turns to its page.
 */
public class TextPagerIndexBar extends LinearLayout {

    private final Paint sliderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF sliderRect = new RectF();
    private ViewPager viewPager;
    private int lightColor = Color.WHITE;
    private int darkColor = Color.parseColor("#232323");
    private int itemBackgroundResource;
    private int sliderWidth;
    private int sliderHeight;
    /**
     * This is the index of the page the slider starts from; during a swipe it is the left page.
     */
    private int position;
    /**
     * This is the fraction, 0 to 1, of the swipe toward position + 1.
     */
    private float offset;

    public TextPagerIndexBar(Context context) {
        this(context, null);
    }

    public TextPagerIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        sliderPaint.setColor(Color.parseColor("#FF4BA2F3"));
        // The slider is 3 dp tall in pixels; at density 3 that is 9 px.
        sliderHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    /** Title colours: light for the current page, dark for the others. */
    public void setItemTextColor(int lightColor, int darkColor) {
        this.lightColor = lightColor;
        this.darkColor = darkColor;
        // This recolours existing titles at once. Before setViewPager there are none, and the
        // stored colours apply when the titles are built.
        refreshTitles();
    }

    public void setItemTextLightColor(int color) {
        setItemTextColor(color, darkColor);
    }

    public void setItemTextDarkColor(int color) {
        setItemTextColor(lightColor, color);
    }

    /** Background drawable of the current title (its state is selected). */
    public void setmItemBackgroundResource(int resId) {
        this.itemBackgroundResource = resId;
        refreshTitles();
    }

    public void setSliderColor(int color) {
        sliderPaint.setColor(color);
        invalidate();
    }

    /** Same as setSliderColor: the colour of the bar under the current title. */
    public void setIndicatorColor(int color) {
        setSliderColor(color);
    }

    /** Width of the slider bar in px (0: the title's width). */
    public void setSliderWidth(int width) {
        this.sliderWidth = width;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
                position = pos;
                // Only the slider moves during a swipe; the titles change colour at
                // onPageSelected.
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int pos) {
                position = pos;
                // Clearing offset snaps the slider onto the newly selected title until the next
                // scroll callback.
                offset = 0;
                refreshTitles();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starting from the pager's current page makes the first draw match it before any callback
        // arrives.
        position = pager.getCurrentItem();
        buildTitles();
    }

    private void buildTitles() {
        // Old titles are removed so that a rebuild does not append a second row.
        removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            CharSequence text = adapter.getPageTitle(i);
            title.setText(text == null ? "" : text);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            final int index = i;
            // A tap scrolls smoothly to that page, and the listener above then updates position
            // and the colours.
            title.setOnClickListener(v -> viewPager.setCurrentItem(index, true));
            // Width 0 with weight 1 gives every title an equal share of the row.
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refreshTitles();
    }

    private void refreshTitles() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean current = i == position;
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(current ? lightColor : darkColor);
            }
            // With no resource set, title backgrounds are left untouched. Otherwise the current
            // title gets the resource and the others lose theirs.
            if (itemBackgroundResource != 0) {
                child.setBackgroundResource(current ? itemBackgroundResource : 0);
            }
            child.setSelected(current);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // There is nothing to draw when there are no titles or when position is past the built
        // titles.
        if (getChildCount() == 0 || position >= getChildCount()) {
            return;
        }
        View current = getChildAt(position);
        float left = current.getLeft();
        float right = current.getRight();
        // The slider moves toward the next title. At offset 0.25, with the current title spanning
        // 0 to 100 and the next 100 to 200, the slider spans 25 to 125.
        if (offset > 0 && position + 1 < getChildCount()) {
            View next = getChildAt(position + 1);
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        if (sliderWidth > 0) {
            // A set width is centred on that span; with width 60 and a span of 25 to 125 it covers
            // 45 to 105.
            float center = (left + right) / 2f;
            left = center - sliderWidth / 2f;
            right = center + sliderWidth / 2f;
        }
        sliderRect.set(left, getHeight() - sliderHeight, right, getHeight());
        // The bar sits flush at the bottom edge, and a corner radius of half its height gives it
        // round ends.
        canvas.drawRoundRect(sliderRect, sliderHeight / 2f, sliderHeight / 2f, sliderPaint);
    }
}
