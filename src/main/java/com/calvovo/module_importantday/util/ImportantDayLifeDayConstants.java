/*
 * Resolves storage folders for life-day pictures and videos, and loads life-day content JSON into
 * an ImportantDayLifeDayContentStaticSBBean. The folders sit under the app's external files
 * directory when external storage is mounted and that directory is usable; otherwise they sit
 * under the internal cache directory, and they are created on demand. Content comes either from a
 * language-specific bundled asset or from a file path. Both readers join the lines and hand the
 * text to Gson, returning null when reading fails or yields nothing.
 */
package com.calvovo.module_importantday.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.bean.ImportantDayLifeDayContentStaticSBBean;
import com.calvovo.widget.timetable.utilits.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ImportantDayLifeDayConstants {
    public static final String LIFE_DAY_PIC = "/lifeday/pic";
    public static final String LIFE_DAY_MP4 = "/lifeday/mp4";

    public static final String MALE_MP4_NAME = "lifedays_share_male.mp4";
    public static final String FEMALE_MP4_NAME = "lifedays_share_female.mp4";

    public static String getPicPath(Context context) {
        String cacheDir = getFileDir(context);
        // The child's leading slash is resolved under cacheDir, giving a folder ending in
        // lifeday/pic. The result of mkdirs is not checked, so the path is returned even if the
        // folder could not be made.
        File file = new File(cacheDir, LIFE_DAY_PIC);
        if (!file.exists()) file.mkdirs();
        return file.getAbsolutePath();
    }

    private static String getFileDir(Context context) {
        String cacheDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = context.getExternalFilesDir(null);
            // getExternalFilesDir can return null when shared storage is unavailable. Both that
            // case and a folder that cannot be created fall back to the internal cache.
            if (file != null && (file.exists() || file.mkdirs())) {
                cacheDir = file.getAbsolutePath();
            } else {
                cacheDir = context.getCacheDir().getAbsolutePath();
            }
        } else {
            cacheDir = context.getCacheDir().getAbsolutePath();
        }
        return cacheDir;
    }

    public static String getMp4Path(Context context) {
        String cacheDir = getFileDir(context);
        File file = new File(cacheDir, LIFE_DAY_MP4);
        if (!file.exists()) file.mkdirs();
        return file.getAbsolutePath();
    }


    public static ImportantDayLifeDayContentStaticSBBean getSBBean(Context context) {
        String json = readSBJson(context);
        // Null or empty JSON, as returned when the asset cannot be read, gives null instead of a
        // bean.
        if (!TextUtils.isEmpty(json)) {
            return GsonUtils.getInstance().fromJson(json, ImportantDayLifeDayContentStaticSBBean.class);
        }
        return null;
    }

    private static String readSBJson(Context context) {
        String result = null;
        try {
            // The English asset is the default; only the API languages zh-CN and zh-TC select the
            // cn and tc files.
            String fileName = "content_lifeday_en.json";
            if ("zh-CN".equals(LanguageUtils.getApiLanguage())) {
                fileName = "content_lifeday_cn.json";
            } else if ("zh-TC".equals(LanguageUtils.getApiLanguage())) {
                fileName = "content_lifeday_tc.json";
            }
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            StringBuilder Result = new StringBuilder();
            // readLine drops line terminators, so the lines are joined with no separator between
            // them.
            while ((line = bufReader.readLine()) != null)
                Result.append(line);
            inputReader.close();
            bufReader.close();
            result = Result.toString();
            LogUtils.i("TAG", Result.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static ImportantDayLifeDayContentStaticSBBean getStaticContent(String path) {
        String json = readStaticContentByPath(path);
        if (!TextUtils.isEmpty(json)) {
            return GsonUtils.getInstance().fromJson(json, ImportantDayLifeDayContentStaticSBBean.class);
        }
        return null;
    }

    public static String readStaticContentByPath(String path) {
        String result = null;
        try {
            // No charset is given here, so the file is decoded with the platform default charset,
            // unlike the asset reader, which names UTF-8.
            InputStreamReader inputReader = new InputStreamReader(new FileInputStream(path));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                Result.append(line);
            inputReader.close();
            bufReader.close();
            // Spaces are kept, including spaces inside JSON string values.
            result = Result.toString();
            LogUtils.i("TAG", Result.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // Any read failure, such as a missing file, is only printed, and the method then
            // returns null.
            e.printStackTrace();
        }
        return result;
    }
}
