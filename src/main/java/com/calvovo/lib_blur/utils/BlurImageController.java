package com.calvovo.lib_blur.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The pictures of pages behind pages: a page about to open a blurred page adds a picture of
 * itself; the blurred page shows the newest and removes it when it closes.
 */
public class BlurImageController {

    private static BlurImageController instance;
    private final Deque<BitmapDrawable> images = new ArrayDeque<>();

    public static synchronized BlurImageController getInstance() {
        if (instance == null) {
            instance = new BlurImageController();
        }
        return instance;
    }

    /** Takes a picture of the activity's screen. */
    public void addBlurImg(Activity activity) {
        Bitmap bitmap = BlurImageUtils.createBlurImage(activity);
        if (bitmap != null) {
            images.push(new BitmapDrawable(activity.getResources(), bitmap));
        }
    }

    /** The newest picture, or null. */
    public BitmapDrawable peekBlurImg() {
        return images.peek();
    }

    /** Drops the newest picture. */
    public void popBlurImg() {
        BitmapDrawable drawable = images.poll();
        if (drawable != null && drawable.getBitmap() != null && !drawable.getBitmap().isRecycled()) {
            drawable.getBitmap().recycle();
        }
    }
}
