package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.FileUtils;

/**
 * The kind of a memo or diary attachment as the backend names it. Pictures and videos are shown
 * from their URL; other kinds show the icon of their type.
 */
public enum AttachmentType {

    IMG("img", R.drawable.memo_icon_file_other),
    STICKER("sticker", R.drawable.memo_icon_file_other),
    VIDEO("video", R.drawable.memo_icon_file_other),
    AUDIO("audio", R.drawable.memo_icon_file_audio1),
    FILE("file", R.drawable.memo_icon_file_other);

    private final String value;
    private final int resId;

    AttachmentType(String value, int resId) {
        this.value = value;
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    /**
     * The OSS object key an imported file is uploaded under: the import folder, the upload time and
     * the file's own name.
     */
    public static String getOssImportUrl(String filePath) {
        return "livelihood/import/" + System.currentTimeMillis() + "_" + FileUtils.getFileName(filePath);
    }

    /**
     * An unknown or empty value counts as a plain file, so its icon can always be shown.
     */
    public static AttachmentType getAttachmentTypeByValue(String value) {
        for (AttachmentType type : values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return FILE;
    }
}
