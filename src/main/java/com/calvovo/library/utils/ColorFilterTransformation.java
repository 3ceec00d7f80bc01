/*
 * Glide bitmap transformation that draws the image once through a colour filter onto a pooled
 * bitmap of the same size. equals, hashCode and updateDiskCacheKey all derive from the colour, and
 * the last two also from a fixed ID. This lets Glide's memory and disk caches keep the results of
 * different colours apart.
 */
package com.calvovo.library.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that lays a color over the image (SRC_ATOP, so transparent parts stay
 * transparent).
 */
public class ColorFilterTransformation extends BitmapTransformation {

    /**
     * Mixed into hashCode and the disk cache key so this transformation's keys differ from those
     * of other transformations that hash an int.
     */
    private static final String ID = "com.calvovo.library.utils.ColorFilterTransformation";

    private final int color;

    public ColorFilterTransformation(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // getConfig can return null for some bitmaps; ARGB_8888 is then used.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // The output keeps the input size; outWidth and outHeight are not used.
        Bitmap bitmap = pool.get(width, height, config);
        // Marked as having alpha so the output can hold the source's transparent pixels even if
        // the pooled bitmap came marked opaque.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorFilterTransformation && ((ColorFilterTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + color;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The colour goes in as 4 big-endian bytes. This key and equals must change together, or
        // the disk cache could return the result of another colour.
        messageDigest.update(ByteBuffer.allocate(4).putInt(color).array());
    }
}
