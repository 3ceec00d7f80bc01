/*
 * Draws a ring chart on a Canvas and maps taps back to slices. setEntries keeps only entries with
 * positive values, and both onDraw and sliceAt derive radius and ring width from the view size
 * with the same factors, so hit-testing lines up with what is drawn. The selected index is shared
 * by drawing, select and touch handling. A down records the point; an up close to it selects the
 * slice under the finger and then notifies the listener.
 */
package com.calvovo.ui.chart.pie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import com.qcchart.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring chart: one slice per entry sized by its value, starting at twelve o'clock and going
 * clockwise, names drawn beside the slices that show their value, and a text in the hole. A tap
 * on a slice highlights it (drawn wider); a tap elsewhere clears the highlight.
 */
class PieChartView extends View {

    interface OnSliceListener {
        void onSlice(int index, PieEntry entry);

        void onNothing();
    }

    /**
     * Fallback colours, taken by slice position and cycling, so slice 9 gets the second colour.
     */
    private static final int[] PALETTE = {0xFF2899FB, 0xFFF7B500, 0xFF6DD400, 0xFFFA6400,
            0xFF8F6DFF, 0xFF44D7B6, 0xFFE02020, 0xFFB620E0};

    private final List<PieEntry> entries = new ArrayList<>();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private CharSequence centerText;
    /**
     * The index of the highlighted slice, or -1 for none; setEntries and select keep it inside the
     * kept entries.
     */
    private int selected = -1;
    private float downX;
    private float downY;
    private OnSliceListener listener;

    PieChartView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Text sizes are in dp scaled by density; at density 2 labels are 22 px.
        labelPaint.setTextSize(11 * density);
        labelPaint.setColor(Color.parseColor("#99000000"));
        centerPaint.setTextSize(15 * density);
        centerPaint.setColor(Color.parseColor("#FF29282B"));
        // STROKE with a wide stroke makes drawArc paint a band centred on the oval's edge, giving
        // a ring instead of filled wedges.
        slicePaint.setStyle(Paint.Style.STROKE);
        setMinimumHeight((int) (200 * density));
    }

    void setListener(OnSliceListener listener) {
        this.listener = listener;
    }

    void setEntries(List<PieEntry> list) {
        entries.clear();
        if (list != null) {
            for (PieEntry e : list) {
                // Null entries and values of zero or less are dropped, so indices count only kept
                // entries: for values [5, 0, 3], tapping the 3 reports index 1.
                if (e != null && e.getValue() > 0) {
                    entries.add(e);
                }
            }
        }
        // A selection still in range survives new data; otherwise it is cleared.
        if (selected >= entries.size()) {
            selected = -1;
        }
        invalidate();
    }

    void setCenterText(CharSequence text) {
        centerText = text;
        invalidate();
    }

    /** Highlights slice index (-1 none). */
    void select(int index) {
        selected = index >= 0 && index < entries.size() ? index : -1;
        invalidate();
    }

    private float total() {
        float sum = 0;
        for (PieEntry e : entries) {
            sum += e.getValue();
        }
        return sum;
    }

    /**
     * Integer data is used as an ARGB colour and String data is parsed; any other data, or a
     * string parseColor rejects, falls back to the palette.
     */
    private static int colorOf(PieEntry e, int index) {
        Object data = e.getData();
        if (data instanceof Integer) {
            return (Integer) data;
        }
        if (data instanceof String) {
            try {
                return Color.parseColor((String) data);
            } catch (IllegalArgumentException ignored) {
                // not a colour: fall back to the palette
            }
        }
        return PALETTE[index % PALETTE.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float cx = w / 2f;
        float cy = h / 2f;
        // For a 400x300 view, radius = 150 * 0.62 = 93 and ring = 29.76, so the band spans about
        // 78 to 108 px from the centre.
        float radius = Math.min(w, h) / 2f * 0.62f;
        float ring = radius * 0.32f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sum = total();
        // Canvas angles run clockwise from three o'clock, so -90 starts the first slice at twelve.
        float start = -90f;
        // The sum > 0 guard skips drawing when nothing is kept and avoids dividing by zero.
        for (int i = 0; i < entries.size() && sum > 0; i++) {
            PieEntry e = entries.get(i);
            float sweep = 360f * e.getValue() / sum;
            slicePaint.setColor(colorOf(e, i));
            // The selected slice's stroke is 1.35 times wider and grows both inward and outward.
            slicePaint.setStrokeWidth(i == selected ? ring * 1.35f : ring);
            canvas.drawArc(oval, start, sweep, false, slicePaint);
            if (e.isDrawValue()) {
                // Labels sit at radius + ring, beyond the band's outer edge of radius + ring / 2,
                // at the slice's middle angle.
                drawLabel(canvas, e, cx, cy, radius + ring, start + sweep / 2f, e.getValue() / sum);
            }
            start += sweep;
        }
        if (centerText != null && centerText.length() > 0) {
            // Text width is 2 * (radius - ring), inside the hole's edge at radius - ring / 2. It
            // is zero or less before layout, and then nothing is drawn.
            int width = (int) (2 * (radius - ring));
            if (width > 0) {
                StaticLayout layout = new StaticLayout(centerText, centerPaint, width,
                        Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
                // save and restore undo the translate that centres the wrapped text block on the
                // middle.
                canvas.save();
                canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
                layout.draw(canvas);
                canvas.restore();
            }
        }
    }

    private void drawLabel(Canvas canvas, PieEntry e, float cx, float cy, float r, float angle, float share) {
        String name = e.getValueString() != null ? e.getValueString() : e.getLabel();
        // Without a value string the second line is the share, rounded: 0.254 becomes "25%".
        String second = e.getValueString() != null ? e.getLabel() : Math.round(share * 100) + "%";
        double rad = Math.toRadians(angle);
        float x = cx + (float) (Math.cos(rad) * r);
        float y = cy + (float) (Math.sin(rad) * r);
        // Text on the right half grows rightward and on the left half leftward, away from the
        // ring.
        labelPaint.setTextAlign(Math.cos(rad) >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float line = labelPaint.getTextSize() * 1.2f;
        if (name != null) {
            canvas.drawText(name, x, y, labelPaint);
        }
        if (second != null) {
            canvas.drawText(second, x, y + line, labelPaint);
        }
    }

    /** The slice under (x, y), or -1. */
    private int sliceAt(float x, float y) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.62f;
        float ring = radius * 0.32f;
        double dist = Math.hypot(x - cx, y - cy);
        // Only the band of a normal-width slice counts; the extra width of a highlighted slice
        // does not take taps.
        if (dist < radius - ring / 2f || dist > radius + ring / 2f) {
            return -1;
        }
        // atan2 measures clockwise from three o'clock in screen coordinates; adding 90 moves zero
        // to twelve o'clock, and +360 then % 360 gives [0, 360). A point left of centre gives 180,
        // then 270.
        double angle = (Math.toDegrees(Math.atan2(y - cy, x - cx)) + 90 + 360) % 360;
        float sum = total();
        float acc = 0;
        for (int i = 0; i < entries.size() && sum > 0; i++) {
            acc += 360f * entries.get(i).getValue() / sum;
            // A tap exactly on a boundary goes to the earlier slice.
            if (angle <= acc) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Consuming the down is what makes the matching up arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                // A tap means the finger moved under 20 px (raw pixels, not dp) between down and
                // up.
                if (Math.hypot(event.getX() - downX, event.getY() - downY) < 20) {
                    performClick();
                    int index = sliceAt(event.getX(), event.getY());
                    // The highlight is updated before the listener runs, so callbacks see the new
                    // state; a miss clears it.
                    select(index);
                    if (listener != null) {
                        if (index >= 0) {
                            listener.onSlice(index, entries.get(index));
                        } else {
                            listener.onNothing();
                        }
                    }
                }
                return true;
            default:
                // Other actions are consumed too, keeping the gesture with this view until the up.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
