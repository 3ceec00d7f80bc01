/*
 * Turns a FileSelectionType into the parts of a ContentResolver query on the external Files
 * collection: a URI, a selection string and its arguments. getSelection writes one placeholder for
 * each entry of getFileTypes, so the two must be used together as selection and selectionArgs to
 * stay the same length.
 */
package com.calvovo.lib_qccommon.imageselect;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * The MediaStore query of each file kind: all shared files whose MIME type is one of the kind's.
 */
public class FileSelectionFactory {

    public static Uri getQueryUri(FileSelectionType type) {
        // The type is not read: every kind queries the same collection, and only the MIME filter
        // differs.
        return MediaStore.Files.getContentUri("external");
    }

    /**
     * "mime_type=? or mime_type=? ...", one placeholder for each of getFileTypes.
     */
    public static String getSelection(FileSelectionType type) {
        StringBuilder selection = new StringBuilder();
        String[] types = getFileTypes(type);
        // Example: ZIP has three types, which gives "mime_type=? or mime_type=? or mime_type=?"
        // with no leading or trailing "or".
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                selection.append(" or ");
            }
            selection.append(MediaStore.Files.FileColumns.MIME_TYPE).append("=?");
        }
        return selection.toString();
    }

    public static String[] getFileTypes(FileSelectionType type) {
        switch (type) {
            case AUDIO:
                return new String[]{"audio/mpeg", "audio/mp4", "audio/x-wav", "audio/aac", "audio/amr", "audio/ogg", "audio/flac"};
            case ZIP:
                return new String[]{"application/zip", "application/x-rar-compressed", "application/x-7z-compressed"};
            case TEXT:
            // TEXT covers plain text, PDF and the Word, Excel and PowerPoint formats, in both
            // their older and their XML-based types.
            default:
                return new String[]{"text/plain", "application/pdf", "application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                        "application/vnd.ms-powerpoint",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation"};
        }
    }
}
