package com.calvovo.library.net.utils;

import com.calvovo.library.net.DownLoadHelper;
import com.calvovo.library.net.models.FileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL into a folder (blocking; run it off the main thread), reporting progress to
 * the listener.
 */
public class FileDownLoader {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Saves the file under destDir with the URL's last path segment plus suffix as name (written
     * to name + ".part" and renamed once whole, so the name exists only when downloaded). Returns
     * null when the server answers with an error.
     */
    public FileInfo download(String url, String destDir, String suffix, DownLoadHelper.OnDownloadListener listener) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            String name = url.substring(url.lastIndexOf('/') + 1);
            int query = name.indexOf('?');
            if (query >= 0) {
                name = name.substring(0, query);
            }
            name = name + (suffix == null ? "" : suffix);
            File dir = new File(destDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, name);
            File part = new File(dir, name + ".part");
            FileInfo info = new FileInfo(name, file.getAbsolutePath(), body.contentLength());
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                long done = 0;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    info.setCurrentSize(done);
                    if (listener != null) {
                        listener.onDownloading(info);
                    }
                }
            }
            part.renameTo(file);
            if (listener != null) {
                listener.onDownloadSuccess();
            }
            return info;
        }
    }
}
