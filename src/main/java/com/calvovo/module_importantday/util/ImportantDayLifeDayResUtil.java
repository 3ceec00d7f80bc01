/*
 * Provides life-day content titles and a description as localized strings, and checks whether a
 * named life-day video is already in the video folder.
 */
package com.calvovo.module_importantday.util;

import android.content.Context;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_importantday.R;

import java.io.File;

public class ImportantDayLifeDayResUtil {
    /**
     * These static finals are resolved once, when the class is first initialized, so a later
     * change of app language is not reflected in their values.
     */
    public static final String LIFE_DAY_CONTENT_TITLE_1 = BaseApplication.getStr(R.string.impday_lifeday_content1);
    public static final String LIFE_DAY_CONTENT_TITLE_2 = BaseApplication.getStr(R.string.impday_lifeday_content1);
    public static final String LIFE_DAY_CONTENT_TITLE_3 = BaseApplication.getStr(R.string.impday_lifeday_content1);
    public static final String LIFE_DAY_CONTENT_TITLE_4 = BaseApplication.getStr(R.string.impday_lifeday_content1);
    public static final String LIFE_DAY_CONTENT_TITLE_5 = BaseApplication.getStr(R.string.impday_lifeday_content2);
    public static final String LIFE_DAY_CONTENT_TITLE_6 = BaseApplication.getStr(R.string.impday_lifeday_content3);
    public static final String LIFE_DAY_CONTENT_DESC_7 = BaseApplication.getStr(R.string.impday_lifeday_content_desc);

    public static boolean checkMP4(Context context, String mp4Name) {
        // getMp4Path also creates the video folder if it is absent, so this check has that side
        // effect.
        String lifeDayMp4Path = ImportantDayLifeDayConstants.getMp4Path(context);
        String fileName = lifeDayMp4Path + File.separator + mp4Name;
        File mp4File = new File(fileName);
        return mp4File.exists();
    }
}
