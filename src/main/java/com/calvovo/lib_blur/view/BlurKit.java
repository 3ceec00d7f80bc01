/*
 * Each public blur draws or scales its input into a new quarter-size bitmap, shrinks the radius
 * the same way and passes both to blurInPlace. That method reads the pixels into an array, runs
 * row-then-column passes and writes them back. The caller's view or bitmap is not written to.
 */
package com.calvovo.lib_blur.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Blurs pictures and views: the picture is scaled down, box-blurred three times (close to a
 * Gaussian blur) and handed back at the small size (shown stretched, which smooths it further).
 */
public class BlurKit {

    /**
     * With 0.25 a 1080 by 1920 view is blurred at 270 by 480, and a radius of 20 becomes 5.
     */
    private static final float DOWNSCALE = 0.25f;
    private static BlurKit instance;
    private Context context;

    public static void init(Context context) {
        getInstance().context = context.getApplicationContext();
    }

    public static synchronized BlurKit getInstance() {
        if (instance == null) {
            instance = new BlurKit();
        }
        return instance;
    }

    /** A blurred copy of what view shows. */
    public Bitmap blur(View view, int radius) {
        // max(1, …) keeps the size above zero, which createBitmap requires, for a view not yet
        // laid out or under 4 px.
        int width = Math.max(1, (int) (view.getWidth() * DOWNSCALE));
        int height = Math.max(1, (int) (view.getHeight() * DOWNSCALE));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(DOWNSCALE, DOWNSCALE);
        view.draw(canvas);
        // The radius shrinks with the picture but never below 1, so a radius of 2 (0.5 after
        // scaling) still blurs by 1.
        return blurInPlace(bitmap, Math.max(1, (int) (radius * DOWNSCALE)));
    }

    /** A blurred copy of the picture. */
    public Bitmap blur(Bitmap source, int radius) {
        int width = Math.max(1, (int) (source.getWidth() * DOWNSCALE));
        int height = Math.max(1, (int) (source.getHeight() * DOWNSCALE));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        // createScaledBitmap may return source itself when the size is unchanged, such as a 1 by 1
        // picture, so a copy is blurred instead.
        if (scaled == source) {
            scaled = source.copy(Bitmap.Config.ARGB_8888, true);
        }
        return blurInPlace(scaled, Math.max(1, (int) (radius * DOWNSCALE)));
    }

    private static Bitmap blurInPlace(Bitmap bitmap, int radius) {
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Rows go from pixels into temp and columns back into pixels, so the result ends in
        // pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box-blur pass along rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            // The first window spans -r..r with positions clamped to the line. With r = 2 the edge
            // pixel counts three times and count ends at 5, then stays 2r + 1.
            for (int i = -r; i <= r; i++) {
                int p = src[index(line, Math.max(0, Math.min(length - 1, i)), w, horizontal)];
                a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
                count++;
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, w, horizontal)] = (int) (a / count) << 24 | (int) (red / count) << 16
                        | (int) (g / count) << 8 | (int) (b / count);
                // Slide the window: drop the pixel r behind and add the one r + 1 ahead, both
                // clamped to the line's ends.
                int out = src[index(line, Math.max(0, i - r), w, horizontal)];
                int in = src[index(line, Math.min(length - 1, i + r + 1), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // For columns, line is x and i is y: with w = 4, column 1 row 2 is 2 * 4 + 1 = 9.
        return horizontal ? line * w + i : i * w + line;
    }
}
