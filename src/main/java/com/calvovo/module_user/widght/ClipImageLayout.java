/*
 * Places the picture through one matrix that maps picture pixels to view coordinates.
 * onSizeChanged and setRate recompute the frame and refit the picture, and setImageBitmap refits
 * it. Drags and pinches post-multiply the matrix, and keepFrameCovered then pulls it back. clip()
 * inverts the same matrix to find the frame's area in picture pixels and redraws only that area
 * into a new bitmap. onDraw paints the picture, dims the view outside the frame and outlines the
 * frame.
 */
package com.calvovo.module_user.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * Crop area for a picture: the picture can be dragged and pinched under a fixed frame (a square,
 * or height = width × rate), and {@link #clip()} returns the part of the picture inside the
 * frame. The picture always covers the frame, so the clip has no empty edges.
 */
public class ClipImageLayout extends FrameLayout {

    /**
     * Horizontal space between the frame and the view's edges, in dp.
     */
    private static final int FRAME_MARGIN_DP = 20;

    /**
     * Maps picture pixels to view coordinates. fitPicture resets it, the gestures change it, and
     * onDraw and clip both read it.
     */
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    /**
     * Gets every touch event before onTouchEvent's own switch, so isInProgress is current when a
     * MOVE is checked.
     */
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private float rate = 1f;
    /**
     * Previous pointer position; each single-finger MOVE translates the picture by the difference
     * from it.
     */
    private float lastX;
    private float lastY;
    /**
     * True from DOWN until a second finger lands or the gesture ends. When one finger of a pinch
     * lifts, the other therefore does not start a drag with a jump.
     */
    private boolean dragging;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; without this the picture, mask and border would
        // never be painted.
        setWillNotDraw(false);
        maskPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales around the fingers' focus point, so the part under the fingers stays put;
                // keepFrameCovered then undoes any zoom-out past the frame.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                invalidate();
                return true;
            }
        });
    }

    /**
     * The frame's height over its width (1 = square).
     */
    public void setRate(float rate) {
        // A rate of zero or less would give an empty or inverted frame. Before the first layout
        // getWidth() is 0, so the frame stays empty until onSizeChanged. Any zoom or drag is
        // discarded by the refit.
        this.rate = rate > 0 ? rate : 1f;
        layoutFrame(getWidth(), getHeight());
        fitPicture();
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Discards any zoom and drag. If the view has no size yet, the matrix stays identity until
        // onSizeChanged fits it.
        fitPicture();
        invalidate();
    }

    /**
     * The frame in view coordinates.
     */
    public RectF getClipFrame() {
        // A copy, so callers cannot move the frame.
        return new RectF(frame);
    }

    /**
     * The part of the picture inside the frame, at the picture's own resolution (at most the
     * frame's size in picture pixels); null when there is no picture yet or the view has no size.
     */
    public Bitmap clip() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        // Fails only for a singular matrix, such as one with a zero scale.
        if (!matrix.invert(inverse)) {
            return null;
        }
        RectF source = new RectF(frame);
        // Example: a 1000×1000 frame over a picture shown at scale 2 maps to 500×500 picture
        // pixels.
        inverse.mapRect(source);
        // At least 1, because createBitmap rejects a zero size.
        int width = Math.max(1, Math.round(source.width()));
        int height = Math.max(1, Math.round(source.height()));
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Matrix draw = new Matrix(matrix);
        draw.postTranslate(-frame.left, -frame.top);
        // Moves the frame's corner to 0,0 and shrinks it to the output size. In the example that
        // is 500/1000 = 0.5, undoing the display scale so picture pixels land one to one.
        draw.postScale(width / frame.width(), height / frame.height());
        canvas.drawBitmap(bitmap, draw, bitmapPaint);
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame(w, h);
        fitPicture();
    }

    private void layoutFrame(int w, int h) {
        // A zero size leaves the frame empty, which fitPicture, clip and onDraw all treat as
        // nothing to do.
        if (w <= 0 || h <= 0) {
            frame.setEmpty();
            return;
        }
        float margin = FRAME_MARGIN_DP * getResources().getDisplayMetrics().density;
        float frameWidth = w - 2 * margin;
        float frameHeight = frameWidth * rate;
        // Example with margin 60 px on a 1080×1920 view: the width is 960. At rate 2.5 the height
        // would be 2400 > 1800, so it becomes 1800 and the width 720.
        if (frameHeight > h - 2 * margin) {
            frameHeight = h - 2 * margin;
            frameWidth = frameHeight / rate;
        }
        float left = (w - frameWidth) / 2f;
        float top = (h - frameHeight) / 2f;
        frame.set(left, top, left + frameWidth, top + frameHeight);
    }

    /**
     * Scales the picture so that it just covers the frame, centred on it.
     */
    private void fitPicture() {
        matrix.reset();
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // The larger ratio makes both sides cover the frame. Example: a 2000×1000 picture and a
        // 960×960 frame give max(0.48, 0.96) = 0.96, so 1920×960, overhanging 480 px on each side.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2f, frame.centerY() - bitmap.getHeight() * scale / 2f);
    }

    /**
     * Undoes a zoom-out or a drag that would uncover part of the frame.
     */
    private void keepFrameCovered() {
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(shown);
        if (shown.width() < frame.width() || shown.height() < frame.height()) {
            // Grows about the frame's centre just enough for the shorter side to fit; shown is
            // then re-mapped because the scale moved the picture.
            float grow = Math.max(frame.width() / shown.width(), frame.height() / shown.height());
            matrix.postScale(grow, grow, frame.centerX(), frame.centerY());
            shown.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(shown);
        }
        float dx = 0;
        float dy = 0;
        // Once shown is at least as large as the frame, a gap can open on one side per axis, so
        // the shift closes it. Example: shown.left 80 and frame.left 60 give dx = −20.
        if (shown.left > frame.left) {
            dx = frame.left - shown.left;
        } else if (shown.right < frame.right) {
            dx = frame.right - shown.right;
        }
        if (shown.top > frame.top) {
            dy = frame.top - shown.top;
        } else if (shown.bottom < frame.bottom) {
            dy = frame.bottom - shown.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                // Returning true on DOWN claims the gesture, so the later MOVE and UP events
                // arrive here.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                    invalidate();
                }
                // Updated even while not dragging, so the position is current whenever a drag
                // applies.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        }
        if (frame.isEmpty()) {
            return;
        }
        Path mask = new Path();
        // With EVEN_ODD the frame, lying inside the full-view rectangle, is crossed twice and left
        // unfilled, cutting a clear hole in the dimming.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRect(frame, Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
        canvas.drawRect(frame, borderPaint);
    }
}
