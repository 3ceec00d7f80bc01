package com.calvovo.lib_qccommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.InputFilter;
import android.util.Base64;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Files of the app: upload names, copies between the cache and the external files dirs, saving
 * images.
 */
public class FileUtils {

    /**
     * Where images saved from web pages go.
     */
    public static final String H5_CACHE_EXTERNAL_IMAGE_DIR = Environment.getExternalStorageDirectory() + "/sgx/h5/image/";

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * The suffix of a file path without its dot ("csv" for "/a/b.csv"), or "" when it has none.
     */
    public static String getFileSuffixByPath(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /**
     * The size of the file in bytes, 0 when it doesn't exist.
     */
    public static long getFileSize(String path) {
        return path == null ? 0 : new File(path).length();
    }

    /**
     * An input filter that keeps only the characters matching the one-character regex.
     */
    public static InputFilter getInputFilter(Context context, final String regex) {
        final Pattern pattern = Pattern.compile(regex);
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                String c = String.valueOf(source.charAt(i));
                if (pattern.matcher(c).matches()) {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept.toString();
        };
    }

    /**
     * A byte count in the largest fitting unit with the given decimals, e.g. 31457280 and 0 give
     * "30MB".
     */
    public static String byte2FitMemorySize(long byteSize, int precision) {
        String[] units = {"B", "KB", "MB", "GB"};
        double size = Math.max(0, byteSize);
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.US, "%." + precision + "f%s", size, units[unit]);
    }

    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int index = path.lastIndexOf('/');
        return index >= 0 ? path.substring(index + 1) : path;
    }

    /** The app's download folder, made when missing; IOException when it can't be made. */
    public static String getDownloadDir(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        return dir.getAbsolutePath();
    }

    private static String uploadName(String suffix) {
        return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "") + suffix;
    }

    public static String getUploadPicName() {
        return uploadName(".jpg");
    }

    /**
     * Picture names of the user carry the user id, so each user's uploads stay apart.
     */
    public static String getUploadUserPicName() {
        return UserInfoPref.getInstance().getuserId() + "_" + uploadName(".jpg");
    }

    public static String getUploadVideoName() {
        return uploadName(".mp4");
    }

    public static String getUploadVoiceName() {
        return uploadName(".amr");
    }

    public static String getUploadMp3Name() {
        return uploadName(".mp3");
    }

    public static String getUploadZipName() {
        return uploadName(".zip");
    }

    public static String getUploadStringName() {
        return uploadName(".txt");
    }

    public static void copyFile(InputStream in, String destPath) throws IOException {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private static void copyDir(File srcDir, File destDir, String srcSuffix, String destSuffix) {
        File[] files = srcDir.listFiles();
        if (files == null) {
            return;
        }
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        for (File file : files) {
            String name = file.getName();
            if (!file.isFile() || (srcSuffix != null && !name.endsWith(srcSuffix))) {
                continue;
            }
            String destName = destSuffix == null || name.endsWith(destSuffix) ? name : name + destSuffix;
            try {
                copyFile(new FileInputStream(file), new File(destDir, destName).getAbsolutePath());
            } catch (IOException e) {
                LogUtils.e("FileUtils", "copy " + file + " failed: " + e);
            }
        }
    }

    /**
     * Copies the files ending with suffix from cacheDir/subPath to the external files dir at the
     * same sub path.
     */
    public static void copyCacheDirFile2ExternalDir(Context context, String subPath, String suffix) {
        File external = context.getExternalFilesDir("");
        if (external == null) {
            return;
        }
        copyDir(new File(context.getCacheDir(), subPath), new File(external, subPath), suffix, null);
    }

    /**
     * Copies every file of srcDir into the external files dir destDirName, each name ending with
     * suffix.
     */
    public static void copyFile2ExternalFileDir(Context context, String srcDir, String destDirName, String suffix) {
        File dest = context.getExternalFilesDir(destDirName);
        if (dest == null) {
            return;
        }
        copyDir(new File(srcDir), dest, null, suffix);
    }

    /**
     * Renames every file of dir whose name does not end with suffix to name + suffix.
     */
    public static void modifyFileSuffix(Context context, String dir, String suffix) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && !file.getName().endsWith(suffix)) {
                File target = new File(file.getParentFile(), file.getName() + suffix);
                if (target.exists()) {
                    file.delete();
                } else {
                    file.renameTo(target);
                }
            }
        }
    }

    /**
     * Saves the bitmap as a JPEG in the app's pictures dir; returns its path, or "" on failure.
     */
    public static String saveToSdCard(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        Context context = BaseApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("FileUtils", "saveToSdCard failed: " + e);
            return "";
        }
    }

    /**
     * Decodes a base64 image (a "data:...;base64," prefix is dropped) into a new file of dir on a
     * background thread; the subscriber gets the file path on the main thread.
     */
    public static void decoderBase64File(final String base64, final String dir, Subscriber<String> subscriber) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> s) {
                try {
                    String data = base64;
                    int comma = data.indexOf("base64,");
                    if (comma >= 0) {
                        data = data.substring(comma + "base64,".length());
                    }
                    byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                    File folder = new File(dir);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    File file = new File(folder, System.currentTimeMillis() + ".png");
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(bytes);
                    }
                    s.onNext(file.getAbsolutePath());
                    s.onCompleted();
                } catch (Exception e) {
                    s.onError(e);
                }
            }
        }).subscribeOn(BaseApplication.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
