package com.calvovo.lib_qccommon.utils;

import android.graphics.Bitmap;
import android.os.Binder;

/**
 * Hands a bitmap to another screen of the app through a Bundle (putBinder), without the size
 * limit of a parcel.
 */
public class ImageBinder extends Binder {

    private final Bitmap bitmap;

    public ImageBinder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
