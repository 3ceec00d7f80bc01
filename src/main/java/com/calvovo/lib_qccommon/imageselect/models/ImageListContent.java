package com.calvovo.lib_qccommon.imageselect.models;

import java.util.ArrayList;

/**
 * The paths picked in the running selector.
 */
public class ImageListContent {
    public static final ArrayList<String> SELECTED_IMAGES = new ArrayList<>();
}
