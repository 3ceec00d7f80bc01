/*
 * Holds the two skin type names, STATIC and DYNAMIC, as string constants.
 */
package com.calvovo.module_importantday.util;

public class ImportantDaySkinType {
    public static final String STATIC = "STATIC";
    public static final String DYNAMIC = "DYNAMIC";
    // SKIN_TYPE = STATIC DYNAMIC
}
