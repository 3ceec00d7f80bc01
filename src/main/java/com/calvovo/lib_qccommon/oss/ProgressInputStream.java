/*
 * Wraps a stream and reports byte counts to an OSS progress callback, passing null as the request.
 * Bulk reads inherited from InputStream call read() once per byte, so they are counted as well.
 */
package com.calvovo.lib_qccommon.oss;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends InputStream {
    private InputStream stream;
    private OSSProgressCallback progressCallback;

    private long totalSize;
    private long currentSize = 0;
    private long step = 1;
    public ProgressInputStream(InputStream stream, OSSProgressCallback progressCallback, long size ) {
        this.stream = stream;
        this.progressCallback = progressCallback;
        this.totalSize = size;
        // The step is one percent of the size, using integer division. A size of 100 or less,
        // including zero or a negative size, keeps the step at 1, so every byte reports.
        if (totalSize > 100) {
            step = ( totalSize / 100 );
        }
    }
    @Override
    public int read( ) throws IOException {
        int data = stream.read( );
        if (data == -1) {
            return data;
        }
        currentSize++;
        // For example, a size of 1055 gives a step of 10, so reports fire at 10, 20 … 1050 and
        // then at 1055 through the equality check.
        if (0 == currentSize % step || currentSize == totalSize ) {
            progressCallback.onProgress(null, currentSize, totalSize );
        }
        return data;
    }

    @Override
    public void close( ) throws IOException {
        stream.close( );
    }
}
