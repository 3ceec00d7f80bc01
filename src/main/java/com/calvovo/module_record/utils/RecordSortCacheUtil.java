/*
 * Supplies the ordered bookmark lists used for record sorting, one set for each type from 2 to 5,
 * where each entry carries a value, a label or icon, and a start/end color pair.
 * getRecordDataByType reads the JSON cached for that type in UserInfoPref. When there is no cache,
 * or the JSON cannot be parsed or matched, it builds the fixed defaults; otherwise it keeps the
 * cached order and re-attaches colors (and, for type 2, icons) from the static maps, keyed by each
 * entry's value. saveRecordSort writes a reordered list back under its type index, so the next
 * read returns that order. isClassifyChange separately compares two classify lists by id and
 * position.
 */
package com.calvovo.module_record.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.bookmark.BookMarkData;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_schedule.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description:记录的排序对应的图片map
 */
public class RecordSortCacheUtil {

    /**
     * Icon for each type-2 value, holding the same four drawables the type-2 defaults use. Keys
     * are the importance strings, resolved from the application resources once, when the class
     * loads.
     */
    private static final HashMap<String, Integer> IMAGE_MAP = new HashMap<>(4);
    /**
     * Start/end color resource pair for each type-2 value, with index 0 as start and 1 as end;
     * every color map uses this layout and mirrors the pairs in getDefaultDataByType. Because
     * these keys are localized strings fixed at class load, a cached value saved under a different
     * string resolution finds no entry, and the read falls back to defaults.
     */
    private static final HashMap<String, int[]> COLOR_IMPORTANCE_MAP = new HashMap<>(4);
    private static final HashMap<String, int[]> COLOR_FINISH_STATE_MAP = new HashMap<>(3);
    private static final HashMap<String, int[]> COLOR_REPEAT_TYPE_MAP = new HashMap<>(5);
    private static final HashMap<String, int[]> COLOR_TIME_SETTING_MAP = new HashMap<>(2);

    static {
        IMAGE_MAP.put(BaseApplication.getInstance().getResources().getString(R.string.record_type_importance_3), R.drawable.recording_xx_1);
        IMAGE_MAP.put(BaseApplication.getInstance().getResources().getString(R.string.record_type_importance_2), R.drawable.recording_xx_2);
        IMAGE_MAP.put(BaseApplication.getInstance().getResources().getString(R.string.record_type_importance_1), R.drawable.recording_xx_3);
        IMAGE_MAP.put(BaseApplication.getInstance().getResources().getString(R.string.record_type_importance_00), R.drawable.recording_xx_4);

        COLOR_IMPORTANCE_MAP.put(BaseApplication.getInstance().getResources().getString(R.string.record_type_importance_3), new int[]{R.color.qc_record_one_start, R.color.qc_record_one_end});
        COLOR_IMPORTANCE_MAP.put(BaseApplication.getInstance().getResources().getString(R.string.record_type_importance_2), new int[]{R.color.qc_record_two_start, R.color.qc_record_two_end});
        COLOR_IMPORTANCE_MAP.put(BaseApplication.getInstance().getResources().getString(R.string.record_type_importance_1), new int[]{R.color.qc_record_three_start, R.color.qc_record_three_end});
        COLOR_IMPORTANCE_MAP.put(BaseApplication.getInstance().getResources().getString(R.string.record_type_importance_00), new int[]{R.color.qc_record_four_start, R.color.qc_record_four_end});

        // Type-3 keys are the numbers 1, 0 and 2 as strings, matching the values the defaults
        // store, since cached entries are looked up by getValue().
        COLOR_FINISH_STATE_MAP.put(String.valueOf(1), new int[]{R.color.qc_record_finish_start, R.color.qc_record_finish_end});
        COLOR_FINISH_STATE_MAP.put(String.valueOf(0), new int[]{R.color.qc_record_unfinish_start, R.color.qc_record_unfinish_end});
        COLOR_FINISH_STATE_MAP.put(String.valueOf(2), new int[]{R.color.qc_record_over_start, R.color.qc_record_over_end});

        // Type-4 keys are short codes that must equal the values set in getDefaultDataByType. A
        // new repeat style needs an entry here as well as a default there; otherwise any cached
        // list holding it resets to defaults on the next read.
        COLOR_REPEAT_TYPE_MAP.put("sp", new int[]{R.color.qc_record_copy_start, R.color.qc_record_copy_end});
        COLOR_REPEAT_TYPE_MAP.put("d", new int[]{R.color.qc_record_day_start, R.color.qc_record_day_end});
        COLOR_REPEAT_TYPE_MAP.put("w", new int[]{R.color.qc_record_week_start, R.color.qc_record_week_end});
        COLOR_REPEAT_TYPE_MAP.put("m", new int[]{R.color.qc_record_month_start, R.color.qc_record_month_end});
        COLOR_REPEAT_TYPE_MAP.put("c", new int[]{R.color.qc_record_custom_start, R.color.qc_record_custom_end});

        // Type-5 pair: "s" and "t" are the values stored on the two default entries.
        COLOR_TIME_SETTING_MAP.put("s", new int[]{R.color.qc_record_hastime_start, R.color.qc_record_hastime_end});
        COLOR_TIME_SETTING_MAP.put("t", new int[]{R.color.qc_record_notime_start, R.color.qc_record_notime_end});
    }

    /**
     * Builds the default entries for one type in a fixed order. Each entry gets its type, value
     * and colors, plus either an icon (type 2) or a display name (types 3 to 5). Labels come from
     * the given context's resources, and any type outside 2 to 5 yields an empty list.
     */
    private static List<BookMarkData> getDefaultDataByType(Context mAct, int type) {
        List<BookMarkData> bookMarkData = new ArrayList<>();

        // Without a context no labels can be resolved, so the result is an empty list instead of a
        // failure.
        if (mAct == null) {
            return bookMarkData;
        }
        // Type-2 entries hold their label in value, not name, which is why the icon and color maps
        // for this type are keyed by those same strings.
        if (type == 2) {
            BookMarkData bookMarkData3 = new BookMarkData();
            bookMarkData3.setType(2);
            bookMarkData3.setPicResId(R.drawable.recording_xx_1);
            bookMarkData3.setValue(mAct.getResources().getString(R.string.record_type_importance_3));
            bookMarkData3.setStartColor(R.color.qc_record_one_start);
            bookMarkData3.setEndColor(R.color.qc_record_one_end);
            bookMarkData.add(bookMarkData3);

            BookMarkData bookMarkData2 = new BookMarkData();
            bookMarkData2.setType(2);
            bookMarkData2.setPicResId(R.drawable.recording_xx_2);
            bookMarkData2.setValue(mAct.getResources().getString(R.string.record_type_importance_2));
            bookMarkData2.setStartColor(R.color.qc_record_two_start);
            bookMarkData2.setEndColor(R.color.qc_record_two_end);
            bookMarkData.add(bookMarkData2);

            BookMarkData bookMarkData1 = new BookMarkData();
            bookMarkData1.setType(2);
            bookMarkData1.setPicResId(R.drawable.recording_xx_3);
            bookMarkData1.setValue(mAct.getResources().getString(R.string.record_type_importance_1));
            bookMarkData1.setStartColor(R.color.qc_record_three_start);
            bookMarkData1.setEndColor(R.color.qc_record_three_end);
            bookMarkData.add(bookMarkData1);

            BookMarkData bookMarkData0 = new BookMarkData();
            bookMarkData0.setType(2);
            bookMarkData0.setPicResId(R.drawable.recording_xx_4);
            bookMarkData0.setValue(mAct.getResources().getString(R.string.record_type_importance_00));
            bookMarkData0.setStartColor(R.color.qc_record_four_start);
            bookMarkData0.setEndColor(R.color.qc_record_four_end);
            bookMarkData.add(bookMarkData0);
        } else if (type == 3) {
            // Type-3 entries keep the label in name and a numeric state code in value; the default
            // order is 1, 0, 2.
            BookMarkData bookMarkData1 = new BookMarkData();
            bookMarkData1.setType(3);
            bookMarkData1.setName(mAct.getResources().getString(R.string.record_type_finish_completed));
            bookMarkData1.setValue(String.valueOf(1));
            bookMarkData1.setStartColor(R.color.qc_record_finish_start);
            bookMarkData1.setEndColor(R.color.qc_record_finish_end);
            bookMarkData.add(bookMarkData1);

            BookMarkData bookMarkData2 = new BookMarkData();
            bookMarkData2.setType(3);
            bookMarkData2.setName(mAct.getResources().getString(R.string.record_type_finish_unfinished));
            bookMarkData2.setValue(String.valueOf(0));
            bookMarkData2.setStartColor(R.color.qc_record_unfinish_start);
            bookMarkData2.setEndColor(R.color.qc_record_unfinish_end);
            bookMarkData.add(bookMarkData2);

            BookMarkData bookMarkData3 = new BookMarkData();
            bookMarkData3.setType(3);
            bookMarkData3.setName(mAct.getResources().getString(R.string.record_type_finish_overdue));
            bookMarkData3.setValue(String.valueOf(2));
            bookMarkData3.setStartColor(R.color.qc_record_over_start);
            bookMarkData3.setEndColor(R.color.qc_record_over_end);
            bookMarkData.add(bookMarkData3);
        } else if (type == 4) {
            // The type-4 default order is sp, d, w, m, c.
            BookMarkData bookMarkDataCopy = new BookMarkData();
            bookMarkDataCopy.setType(4);
            bookMarkDataCopy.setName(mAct.getResources().getString(R.string.repeat_type_sp));
            bookMarkDataCopy.setValue("sp");
            bookMarkDataCopy.setStartColor(R.color.qc_record_copy_start);
            bookMarkDataCopy.setEndColor(R.color.qc_record_copy_end);
            bookMarkData.add(bookMarkDataCopy);

            BookMarkData bookMarkDataDay = new BookMarkData();
            bookMarkDataDay.setType(4);
            bookMarkDataDay.setName(mAct.getResources().getString(R.string.repeat_type_d));
            bookMarkDataDay.setValue("d");
            bookMarkDataDay.setStartColor(R.color.qc_record_day_start);
            bookMarkDataDay.setEndColor(R.color.qc_record_day_end);
            bookMarkData.add(bookMarkDataDay);

            BookMarkData bookMarkDataWeek = new BookMarkData();
            bookMarkDataWeek.setType(4);
            bookMarkDataWeek.setName(mAct.getResources().getString(R.string.repeat_type_w));
            bookMarkDataWeek.setValue("w");
            bookMarkDataWeek.setStartColor(R.color.qc_record_week_start);
            bookMarkDataWeek.setEndColor(R.color.qc_record_week_end);
            bookMarkData.add(bookMarkDataWeek);

            BookMarkData bookMarkDataMonth = new BookMarkData();
            bookMarkDataMonth.setType(4);
            bookMarkDataMonth.setName(mAct.getResources().getString(R.string.repeat_type_m));
            bookMarkDataMonth.setValue("m");
            bookMarkDataMonth.setStartColor(R.color.qc_record_month_start);
            bookMarkDataMonth.setEndColor(R.color.qc_record_month_end);
            bookMarkData.add(bookMarkDataMonth);

            BookMarkData bookMarkDataCustom = new BookMarkData();
            bookMarkDataCustom.setType(4);
            bookMarkDataCustom.setName(mAct.getResources().getString(R.string.repeat_type_c));
            bookMarkDataCustom.setValue("c");
            bookMarkDataCustom.setStartColor(R.color.qc_record_custom_start);
            bookMarkDataCustom.setEndColor(R.color.qc_record_custom_end);
            bookMarkData.add(bookMarkDataCustom);
        } else if (type == 5) {
            // Type 5 has two entries, "s" then "t".
            BookMarkData bookMarkDataY = new BookMarkData();
            bookMarkDataY.setType(5);
            bookMarkDataY.setName(mAct.getResources().getString(R.string.record_type_setting_yes));
            bookMarkDataY.setValue("s");
            bookMarkDataY.setStartColor(R.color.qc_record_hastime_start);
            bookMarkDataY.setEndColor(R.color.qc_record_hastime_end);
            bookMarkData.add(bookMarkDataY);

            BookMarkData bookMarkDataN = new BookMarkData();
            bookMarkDataN.setType(5);
            bookMarkDataN.setName(mAct.getResources().getString(R.string.record_type_setting_no));
            bookMarkDataN.setValue("t");
            bookMarkDataN.setStartColor(R.color.qc_record_notime_start);
            bookMarkDataN.setEndColor(R.color.qc_record_notime_end);
            bookMarkData.add(bookMarkDataN);
        }
        return bookMarkData;
    }

    /**
     * 重要程度，完成状态，重复样式，是否设置时间
     */
    public static List<BookMarkData> getRecordDataByType(Context mAct, int type) {
        // The cache is kept per type index, the same key saveRecordSort writes with.
        String sortData = UserInfoPref.getInstance().getRecordSortCache(type);
        List<BookMarkData> bookMarkData;
        // A null or empty cache means no order was saved for this type, so the defaults apply.
        if (TextUtils.isEmpty(sortData)) {
            bookMarkData = getDefaultDataByType(mAct, type);
        } else {
            // Parsed entries keep their cached order and names; the loop below overwrites their
            // colors, and the type-2 icon, from the static maps rather than using ids stored in
            // the JSON.
            bookMarkData = GsonUtils.getInstance().fromJson(sortData, new TypeToken<List<BookMarkData>>() {
            }.getType());
            if (bookMarkData == null) {
                bookMarkData = getDefaultDataByType(mAct, type);
            } else {
                try {
                    // Example: a cached type-4 list ["w","d"] comes back in that order, with the
                    // week and day color pairs attached.
                    for (int i = 0; i < bookMarkData.size(); i++) {
                        BookMarkData mData = bookMarkData.get(i);
                        int[] colors = null;
                        if (type == 2) {
                            colors = COLOR_IMPORTANCE_MAP.get(mData.getValue());
                            mData.setPicResId(IMAGE_MAP.get(mData.getValue()));
                        } else if (type == 3) {
                            colors = COLOR_FINISH_STATE_MAP.get(mData.getValue());
                        } else if (type == 4) {
                            colors = COLOR_REPEAT_TYPE_MAP.get(mData.getValue());
                        } else if (type == 5) {
                            colors = COLOR_TIME_SETTING_MAP.get(mData.getValue());
                        }
                        // A value with no map entry, or a type outside 2 to 5, leaves colors null
                        // and throws here. The catch then replaces the whole list with the
                        // defaults for this type.
                        mData.setStartColor(colors[0]);
                        mData.setEndColor(colors[1]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The whole list is replaced, not just the failing entry, so one unknown value
                    // discards the saved order for this type until a new order is saved.
                    bookMarkData = getDefaultDataByType(mAct, type);
                }
            }

        }

        return bookMarkData;
    }

    /**
     * 分类的排序，存储在cache中
     */
    public static void saveRecordSort(List<BookMarkData> bookMarkDatas, int index) {
        // A null or empty list is ignored, leaving any earlier cached order in place; index is the
        // same type number getRecordDataByType reads with.
        if (bookMarkDatas != null && bookMarkDatas.size() > 0) {
            String json = GsonUtils.getInstance().toJson(bookMarkDatas);
            if (!TextUtils.isEmpty(json)) {
                UserInfoPref.getInstance().setRecordSortCache(index, json);
            }
        }
    }

    /**
     * Returns true only when both lists are non-empty and they differ in size or in the classify
     * id at some position, so the same ids in another order count as a change. If either list is
     * null or empty the result is false, even when the other list has items.
     */
    public static boolean isClassifyChange(List<ClassifyList.ListBean> selectedList, List<ClassifyList.ListBean> selectedListCache) {
        if (selectedList != null && selectedList.size() > 0 && selectedListCache != null && selectedListCache.size() > 0) {
            if (selectedList.size() != selectedListCache.size()) {
                return true;
            }
            for (int i = 0; i < selectedList.size(); i++) {
                ClassifyList.ListBean listBean = selectedList.get(i);
                ClassifyList.ListBean listBeanCache = selectedListCache.get(i);
                // Ids are compared position by position: [a,b] against [b,a] returns true at index
                // 0.
                if (!listBean.getClassifyId().equals(listBeanCache.getClassifyId())) {
                    return true;
                }
            }
        }
        return false;
    }
}
