package com.calvovo.lib_qccommon.imageselect.utilities;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of the image selector.
 */
public class FileUtils {

    /**
     * Creates a new empty JPEG file in the camera folder of the shared pictures (the app's cache
     * folder when external storage is not mounted).
     */
    public static File createTmpFile(Context context) throws IOException {
        File dir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            if (!dir.exists() && !dir.mkdirs()) {
                dir = context.getCacheDir();
            }
        } else {
            dir = context.getCacheDir();
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(dir, "IMG_" + time + ".jpg");
        if (!file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }
}
