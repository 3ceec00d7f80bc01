/*
 * Stand-in for the FlycoTabLayout fork (not served here): the row of tab TextViews that
 * SlidingTabLayout and CommonTabLayout share, with the selected tab's colour and the indicator
 * line under it.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

class TabStrip extends LinearLayout {

    int textSelectColor = 0xFF333333;
    int textUnselectColor = 0xFF999999;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float indicatorHeight;
    /** The indicator stands under tab indicated, moved offset (0..1) of the way to the next tab. */
    private int indicated;
    private float offset;

    TabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorHeight = dp(2);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A new tab at the end: a centred TextView that stretches with the free width. */
    TextView addTab(CharSequence title, OnClickListener onClick) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) dp(10);
        tab.setPadding(pad, 0, pad, 0);
        tab.setOnClickListener(onClick);
        addView(tab, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return tab;
    }

    TextView tabAt(int position) {
        return (TextView) getChildAt(position);
    }

    int indexOf(View tab) {
        return indexOfChild(tab);
    }

    /** Colours the tab at position as selected and puts the indicator under it. */
    void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = tabAt(i);
            tab.setTextColor(i == position ? textSelectColor : textUnselectColor);
            tab.setSelected(i == position);
        }
        indicate(position, 0);
    }

    void indicate(int position, float positionOffset) {
        indicated = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(indicated);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = getChildAt(indicated + 1);
        if (next != null && offset > 0) {
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        indicatorPaint.setColor(textSelectColor);
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
