/*
 * Stand-in for Tiny (com.zxy.android:tiny, not served here): compresses image files into new JPEG
 * files. Each source is decoded with a sample size and scaled so its long side is at most
 * maxSide px, then written with the given JPEG quality into the app's temp dir (the cache dir on
 * Android). The work runs off the main thread; the callback runs on it.
 */
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Tiny {

    private static final Tiny INSTANCE = new Tiny();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "tiny-compress");
        thread.setDaemon(true);
        return thread;
    });

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public BatchJob source(String[] filePaths) {
        return new BatchJob(filePaths);
    }

    public static class FileCompressOptions {
        /** JPEG quality, 0-100. */
        public int quality = 76;
        /** The longest side an output image may have, in px. */
        public int maxSide = 1280;
    }

    public final class BatchJob {
        private final String[] sources;
        private FileCompressOptions options = new FileCompressOptions();

        BatchJob(String[] sources) {
            this.sources = sources;
        }

        public BatchJob batchAsFile() {
            return this;
        }

        public BatchJob withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        /** Compresses every source; any failure fails the batch (false, null). */
        public void batchCompress(final FileBatchCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            executor.execute(() -> {
                String[] out = null;
                try {
                    String[] files = new String[sources.length];
                    for (int i = 0; i < sources.length; i++) {
                        files[i] = compress(sources[i], options);
                    }
                    out = files;
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
                final String[] result = out;
                main.post(() -> callback.callback(result != null, result));
            });
        }
    }

    private static String compress(String source, FileCompressOptions options) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (longSide / (decode.inSampleSize * 2) >= options.maxSide) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source, decode);
        if (bitmap == null) {
            throw new IOException("can't decode " + source);
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > options.maxSide) {
            float scale = options.maxSide / (float) side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(System.getProperty("java.io.tmpdir"), "tiny");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't make " + dir);
        }
        File out = File.createTempFile("tiny-", ".jpg", dir);
        try (OutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream)) {
                throw new IOException("can't encode " + source);
            }
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
