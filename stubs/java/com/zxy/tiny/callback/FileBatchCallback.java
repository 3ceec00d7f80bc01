/*
 * Stand-in for Tiny (com.zxy.android:tiny, not served here): told on the main thread when a
 * batch of images has been compressed into files: the new files' paths, or false and null.
 */
package com.zxy.tiny.callback;

public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile);
}
