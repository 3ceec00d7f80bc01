// Stand-in for SVGAPlayer's SVGAParser: reads an .svga animation (from the assets or a stream) far
// enough to know its canvas size, frame rate and frame count, and hands the result to the
// completion on the main thread: onComplete for a readable file, onError for a missing or
// unreadable one. Both SVGA forms are read: a zip holding movie.spec (JSON), and a zlib-deflated
// protobuf MovieEntity (field 2: params with viewBoxWidth 1, viewBoxHeight 2, fps 3, frames 4).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Given the animation's sound files (this stand-in extracts none). */
    public interface PlayCallback {
        void onPlay(List<File> audioFiles);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decodeFromAssets(name, callback, (PlayCallback) null);
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        InputStream in;
        try {
            in = context.getAssets().open(name);
        } catch (IOException e) {
            deliver(null, callback, playCallback);
            return;
        }
        decodeFromInputStream(in, name, callback, true, playCallback, name);
    }

    /** The sound-file callback given as a Kotlin function of a list (called with the same empty list). */
    @SuppressWarnings("unchecked")
    public void decodeFromAssets(String name, ParseCompletion callback, final Function1<?, Unit> playCallback) {
        decodeFromAssets(name, callback, playCallback == null ? null : new PlayCallback() {
            @Override
            public void onPlay(List<File> audioFiles) {
                ((Function1<Object, Unit>) playCallback).invoke(audioFiles);
            }
        });
    }

    /**
     * This stub ignores cacheKey and alias, unlike SVGAPlayer, which uses the cache key to keep
     * and reuse decoded animations.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        SVGAVideoEntity entity;
        try {
            // This stub reads and parses the stream on the calling thread, unlike SVGAPlayer,
            // which decodes on its own thread pool; here only the callbacks are posted to the main
            // thread.
            entity = parse(readAll(inputStream));
        } catch (Exception e) {
            entity = null;
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        deliver(entity, callback, playCallback);
    }

    private void deliver(final SVGAVideoEntity entity, final ParseCompletion callback, final PlayCallback playCallback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (entity == null) {
                    if (callback != null) {
                        callback.onError();
                    }
                    return;
                }
                if (callback != null) {
                    callback.onComplete(entity);
                }
                if (playCallback != null) {
                    playCallback.onPlay(Collections.<File>emptyList());
                }
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The entity of an SVGA file, or null when the bytes are neither form. */
    static SVGAVideoEntity parse(byte[] data) throws Exception {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K') {
            ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                if (e.getName().endsWith("movie.spec")) {
                    JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8)).getJSONObject("movie");
                    JSONObject box = movie.getJSONObject("viewBox");
                    return new SVGAVideoEntity((float) box.getDouble("width"), (float) box.getDouble("height"),
                            movie.getInt("fps"), movie.getInt("frames"));
                }
            }
            return null;
        }
        if (data.length > 2 && (data[0] & 0xff) == 0x78) {
            ByteBuffer movie = ByteBuffer.wrap(readAll(new InflaterInputStream(new ByteArrayInputStream(data))));
            ByteBuffer params = findField(movie, 2);
            if (params == null) {
                return null;
            }
            float[] size = new float[2];
            int[] counts = new int[2];
            params.order(ByteOrder.LITTLE_ENDIAN);
            while (params.hasRemaining()) {
                long key = readVarint(params);
                int field = (int) (key >>> 3);
                int wire = (int) (key & 7);
                if (wire == 5 && (field == 1 || field == 2)) {
                    size[field - 1] = params.getFloat();
                } else if (wire == 0 && (field == 3 || field == 4)) {
                    counts[field - 3] = (int) readVarint(params);
                } else {
                    skip(params, wire);
                }
            }
            return new SVGAVideoEntity(size[0], size[1], counts[0], counts[1]);
        }
        return null;
    }

    /** The bytes of the first length-delimited field number wanted of a protobuf message. */
    private static ByteBuffer findField(ByteBuffer message, int wanted) {
        while (message.hasRemaining()) {
            long key = readVarint(message);
            int wire = (int) (key & 7);
            if (wire == 2 && (key >>> 3) == wanted) {
                int length = (int) readVarint(message);
                ByteBuffer field = message.slice();
                field.limit(length);
                return field;
            }
            skip(message, wire);
        }
        return null;
    }

    private static long readVarint(ByteBuffer buffer) {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = buffer.get();
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                break;
            }
        }
        return value;
    }

    private static void skip(ByteBuffer buffer, int wire) {
        switch (wire) {
            case 0:
                readVarint(buffer);
                break;
            case 1:
                buffer.position(buffer.position() + 8);
                break;
            case 2:
                int length = (int) readVarint(buffer);
                buffer.position(buffer.position() + length);
                break;
            case 5:
                buffer.position(buffer.position() + 4);
                break;
            default:
                throw new IllegalArgumentException("wire type " + wire);
        }
    }
}
