/*
 * Static bitmap helpers with no shared state. The sampled decoders read the image size in a first
 * pass and pick a power-of-two sample with sampleSize before the real decode. getBitmapFormUri
 * adds a JPEG quality loop to meet a size limit. The drawing helpers paint the source onto a new
 * bitmap from ContextImplUtils.createBitmapSafe through a shader or colour filter.
 */
package com.calvovo.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap conversions: from drawables and views, to bytes and files, scaled, round and tinted.
 */
public class BitmapUtil {

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Decodes the file sampled down to about the requested size.
     */
    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        return decodeFile(path, reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        // The bounds pass only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The largest power of two that keeps the decoded picture at least the requested size.
     */
    private static int sampleSize(BitmapFactory.Options bounds, int reqWidth, int reqHeight) {
        int sample = 1;
        // Example: a 4000x3000 image asked for at 1000x750 doubles to 2 (2000x1500 fits), then to
        // 4 (1000x750 still fits), and stops before 8 (500 < 1000), so it decodes at 1000x750; a
        // zero or negative request keeps 1.
        while (reqWidth > 0 && reqHeight > 0
                && bounds.outWidth / (sample * 2) >= reqWidth && bounds.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * A picture of the gallery or camera sampled down to about the requested size, then compressed
     * as JPEG until it is at most maxKb kilobytes.
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri, int reqWidth, int reqHeight, int maxKb) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // The first decode consumes the stream, so the uri is opened again for the real
            // decode.
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // The size is counted in whole kilobytes, so 200.9 KB passes a maxKb of 200. Quality falls
        // by 10 down to 10, and the last result is kept even if it is still too large.
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // Decoding the JPEG bytes gives a bitmap of the same pixel size with the compression's
        // loss; it is not smaller in memory.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static int getByteCount(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getByteCount();
    }

    public static Bitmap convertDrawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // A BitmapDrawable's own bitmap is returned, so changes to it show in the drawable
            // too.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = ContextImplUtils.createBitmapSafe(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Canvas canvas = new Canvas(bitmap);
        // The bounds match the new bitmap so the drawable fills it at its intrinsic size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the view at its current size.
     */
    public static Bitmap view2Bitmap(View view) {
        // Before layout a view's width and height are still 0, so call this once the view has been
        // laid out.
        Bitmap bitmap = ContextImplUtils.createBitmapSafe(view.getWidth(), view.getHeight());
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * JPEG bytes of the bitmap (quality 100).
     */
    public static byte[] bitmap2Byte2(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha, so transparent areas of the bitmap do not survive.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    public static void writeBytesToFile(byte[] bytes, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // Missing parent folders are made first. An existing file is overwritten, and a write
            // failure is only logged, so the caller cannot tell that it failed.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            LogUtil.Log.e("BitmapUtil", "writeBytesToFile " + path + ": " + e);
        }
    }

    /**
     * Writes the bitmap as JPEG of the given quality; true on success.
     */
    public static boolean saveBitmap(File file, Bitmap bitmap, int quality) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // The result is compress's own answer; a file that cannot be opened also gives false,
            // while a null bitmap throws.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            LogUtil.Log.e("BitmapUtil", "saveBitmap " + file + ": " + e);
            return false;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Clamped to 1 because createScaledBitmap rejects zero or negative sizes; the true flag
        // filters the scaled pixels.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    /**
     * The largest centred circle of the bitmap.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = ContextImplUtils.createBitmapSafe(size, size);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Example: a 300x200 bitmap gives size 200 and a shift of -50 across, so the circle
        // centred at (100,100) with radius 100 shows the middle 200x200 square.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        Bitmap output = ContextImplUtils.createBitmapSafe(bitmap.getWidth(), bitmap.getHeight());
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The radius is in pixels and is used for both corner axes.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    /**
     * The bitmap painted in one color, keeping its alpha (icon tinting).
     */
    public static Bitmap getColorFilterBitmap(Bitmap bitmap, int color) {
        Bitmap output = ContextImplUtils.createBitmapSafe(bitmap.getWidth(), bitmap.getHeight());
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps each source pixel's alpha and replaces its colour, so a half-transparent
        // red pixel tinted blue becomes half-transparent blue.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
