/*
 * Maps each path to a MediaUploadEntity and each entity back to its URL, keeping list order.
 */
package com.calvovo.lib_qccommon.utils;

import com.calvovo.lib_qccommon.model.MediaUploadEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between a schedule's pictures as paths and as MediaUploadEntity (its picinfo JSON).
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    public static List<MediaUploadEntity> pic2MediaList(List<String> pics) {
        List<MediaUploadEntity> list = new ArrayList<>();
        // A null list yields a new, empty list rather than null.
        if (pics != null) {
            for (String pic : pics) {
                list.add(new MediaUploadEntity(pic));
            }
        }
        return list;
    }

    public static List<String> media2PicList(List<MediaUploadEntity> medias) {
        List<String> list = new ArrayList<>();
        if (medias != null) {
            for (MediaUploadEntity media : medias) {
                // Takes only the URL; any other field of the entity is lost on the way back.
                list.add(media.getUrl());
            }
        }
        return list;
    }
}
