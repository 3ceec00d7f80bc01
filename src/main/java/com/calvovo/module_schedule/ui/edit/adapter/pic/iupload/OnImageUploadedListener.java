/*
 * Callback that reports an uploaded picture result together with its list position.
 */
package com.calvovo.module_schedule.ui.edit.adapter.pic.iupload;

import com.calvovo.lib_qccommon.model.PicUpload;

/**
 * 上传图片回调接口
 */
public interface OnImageUploadedListener {
    void onImageUploaded(PicUpload picUpload, int position);
}
