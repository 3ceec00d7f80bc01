/*
 * Produces bitmap snapshots of what is on screen, in two ways. The View path draws the whole root
 * view into a smaller ARGB_8888 bitmap scaled by a factor, through getDownscaledBitmapForView,
 * which throws BlurKitException when the root or the output size is zero. The Activity path copies
 * the decor view's drawing cache, cropped below the status bar. It turns the cache on only for
 * that copy, destroys it afterwards, and returns null if the crop fails.
 */
package com.calvovo.lib_blur.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

public class BlurImageUtils {
    private static final String TAG = BlurImageUtils.class.getSimpleName();

    private static Bitmap scheduleEditBlurImg = null;
    private static Bitmap editClassifyBlurImg = null;

    /**
     * Create the blurred bitmap.
     */
    public static Bitmap createBlurImage(View sourceView, float factor) throws BlurKitException {
        // A factor of 0 passes this check but then gives a zero output size and an exception. At
        // the default 0.12, a 1080x1920 view yields a 129x230 bitmap (129.6 and 230.4 truncated).
        if (factor >= 0) {
        } else {
            // negative or NaN factor falls back to the default downscale
            factor = 0.12F;
        }

        if (sourceView != null) {
            return getDownscaledBitmapForView(sourceView, new Rect(0, 0, sourceView.getWidth(), sourceView.getHeight()), factor);
        } else {
            // A null view gives null rather than an exception.
            return null;
        }
    }

    public static Bitmap createBlurImage(Activity activity) {
        Bitmap bitmap_screen;
        View v = activity.getWindow().getDecorView();
        try {
            v.setDrawingCacheEnabled(true);
            v.buildDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Rect frame = new Rect();
        v.getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is taken as the status bar height, so the copy starts below
        // it.
        int statusBarHeight = frame.top;

        WindowManager manager = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        //获取metrics
        manager.getDefaultDisplay().getMetrics(outMetrics);
        //获取宽度
        int width = outMetrics.widthPixels;
        //获取高度
        int height = outMetrics.heightPixels;

        bitmap_screen = null;
        try {
            // With a 1920-pixel display and a frame top of 63, this copies 1857 rows starting at
            // y=63. Any exception from the crop is logged and leaves the result null.
            bitmap_screen = Bitmap.createBitmap(v.getDrawingCache(), 0, statusBarHeight, width, height - statusBarHeight);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        // 记得要将其内存及时回收
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(false);

        return bitmap_screen;
    }

    private static Bitmap getDownscaledBitmapForView(View sourceView, Rect rect, float factor) throws BlurKitException, NullPointerException {
        // The root view is drawn, not sourceView. sourceView only supplies the output size.
        View rootView = sourceView.getRootView();

        // Sizes are truncated toward zero, so a small rect with a small factor can round down to 0
        // and hit the exception below.
        int width = (int) (rect.width() * factor);
        int height = (int) (rect.height() * factor);

        int w = rootView.getWidth();
        int h = rootView.getHeight();

        if ((w <= 0) || (h <= 0) || (width <= 0) || (height <= 0)) {
            throw new BlurKitException("No screen available (width or height = 0)");
        }

        // The offset is multiplied by factor because the translation is applied after the scale,
        // in output pixels. For the full-view rect built by createBlurImage it is always 0.
        float translateX = -rect.left * factor;
        float translateY = -rect.top * factor;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();
        matrix.preScale(factor, factor);
        matrix.postTranslate(translateX, translateY);
        canvas.setMatrix(matrix);
        // Everything outside the output bitmap is clipped by the canvas.
        rootView.draw(canvas);

        return bitmap;
    }
}
