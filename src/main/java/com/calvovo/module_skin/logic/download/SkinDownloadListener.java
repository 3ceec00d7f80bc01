package com.calvovo.module_skin.logic.download;

import com.calvovo.library.net.models.FileInfo;
import com.calvovo.module_skin.listener.ISkin;

/**
 * Progress and result of a skin download.
 */
public interface SkinDownloadListener extends ISkin {
    void onProgress(int progress);

    void onSuccess(FileInfo fileInfo);

    void onError();
}
