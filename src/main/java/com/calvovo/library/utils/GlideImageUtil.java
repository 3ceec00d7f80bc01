package com.calvovo.library.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calvovo.library.base.BaseApplication;

import java.io.File;
import java.util.Locale;

/**
 * Image loading through Glide. The plain loads show a light grey placeholder (and keep it on
 * error); the "NoDefault" loads show nothing until the image is there. Radii are in dp.
 */
public class GlideImageUtil {

    private static Drawable placeholder() {
        return new ColorDrawable(Color.parseColor("#F2F2F2"));
    }

    private static RequestOptions defaultOptions() {
        return new RequestOptions().placeholder(placeholder()).error(placeholder());
    }

    private static int px(ImageView view, int dp) {
        return DpPxConvertUtil.dip2px(view.getContext(), dp);
    }

    public static void loadImageFromIntenet(String url, ImageView imageView) {
        Glide.with(imageView).load(url).apply(defaultOptions()).into(imageView);
    }

    /** Loads the image over the default grey placeholder, kept on error. */
    public static void loadImageToDefaultGary(String url, ImageView imageView) {
        loadImageFromIntenet(url, imageView);
    }

    public static void loadImageFromIntenet(Uri uri, ImageView imageView) {
        Glide.with(imageView).load(uri).apply(defaultOptions()).into(imageView);
    }

    public static void loadImageFromIntenetNoDefault(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * Loads the image with no view; the listener receives the result.
     */
    public static void loadImageFromInternetNoDefault(String url, RequestListener<Drawable> listener) {
        Glide.with(BaseApplication.getInstance()).load(url).listener(listener).submit();
    }

    public static void loadImageFromIntenetTarget(String url, CustomTarget<Drawable> target) {
        Glide.with(BaseApplication.getInstance()).load(url).into(target);
    }

    /**
     * Loads the picture with rounded corners (radius in dp) and, unless maskColor is 0, that
     * colour laid over it (the dimmed cover of a video); target gets the result.
     */
    public static void loadImageFromInternetTargetWithRadiusAndMaskColor(String url, final CustomTarget<Drawable> target, int radius, final int maskColor) {
        Context context = BaseApplication.getInstance();
        final int radiusPx = DpPxConvertUtil.dip2px(context, radius);
        Glide.with(context).load(url).transform(new RoundedCorners(radiusPx)).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (maskColor != 0) {
                    GradientDrawable mask = new GradientDrawable();
                    mask.setColor(maskColor);
                    mask.setCornerRadius(radiusPx);
                    resource = new LayerDrawable(new Drawable[]{resource, mask});
                }
                target.onResourceReady(resource, transition);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                target.onLoadCleared(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                target.onLoadFailed(errorDrawable);
            }
        });
    }

    public static void loadImageFromIntenetCircle(String url, ImageView imageView) {
        Glide.with(imageView).load(url).apply(defaultOptions().circleCrop()).into(imageView);
    }

    /**
     * Circle crop without placeholder, so the view keeps what it showed until the image is there.
     */
    public static void loadImageFromIntenetCircleV2(String url, ImageView imageView) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadImageFromIntenetRound(String url, ImageView imageView, int radius) {
        loadImageFromIntenetRound(url, imageView, radius, null);
    }

    public static void loadImageFromIntenetRound(String url, ImageView imageView, int radius, RequestListener<Drawable> listener) {
        Glide.with(imageView).load(url)
                .apply(defaultOptions().transform(new RoundedCorners(px(imageView, radius))))
                .listener(listener)
                .into(imageView);
    }

    public static void loadImageFromInternetCenterCropRadius(String url, ImageView imageView, int radius) {
        Glide.with(imageView).load(url)
                .apply(defaultOptions().transform(new CenterCrop(), new RoundedCorners(px(imageView, radius))))
                .into(imageView);
    }

    public static void loadImageFromFile(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }

    public static void loadImageFromFileCenterCropRadius(Context context, File file, ImageView imageView, int radius) {
        Glide.with(context).load(file)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(px(imageView, radius))))
                .into(imageView);
    }

    public static void loadImageFromResource(int resId, ImageView imageView) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    public static void loadImageFromResourceCenterCropRadius(int resId, ImageView imageView, int radius) {
        Glide.with(imageView).load(resId)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(px(imageView, radius))))
                .into(imageView);
    }

    public static void loadImageFromResourceRound(int resId, ImageView imageView, int radius) {
        Glide.with(imageView).load(resId)
                .apply(new RequestOptions().transform(new RoundedCorners(px(imageView, radius))))
                .into(imageView);
    }

    public static void loadImageFromResourceCircleNoDefault(int resId, ImageView imageView) {
        Glide.with(imageView).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Clears Glide's disk cache (call off the main thread) and its memory cache (on the main
     * thread).
     */
    public static void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context.getApplicationContext());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
            new Thread(glide::clearDiskCache).start();
        } else {
            glide.clearDiskCache();
            new Handler(Looper.getMainLooper()).post(glide::clearMemory);
        }
    }

    /**
     * Size of Glide's disk cache, as "0.00KB"/"MB"/"GB".
     */
    public static String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context.getApplicationContext());
        double size = dir == null ? 0 : folderSize(dir);
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    private static long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }
}
