/*
 * Maps schedule classify ids to display data: cached classify records, drawable resources for
 * category and app icons, and list positions. Category records come from two JSON lists stored in
 * UserInfoPref. The static initializer fills the shared COLOR_TODOCLASSIFYID_v2 map once from
 * getClassifyData, and refreshTodoClassify adds to that map later. The other lookups parse
 * getMineClassifyData again on every call, or the embedded defaultClassify JSON when that string
 * is empty. Icon lookups first turn an id into an index of a fixed id array, then read the
 * drawable at that index in a parallel resource array, using index 0 when no match is found.
 */
package com.calvovo.lib_qccommon.utils;

import android.text.TextUtils;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleUtilsNew {

    /**
     * Set only by the static initializer from getClassifyData, and stays null when that data is
     * empty. Methods below that declare a local listRows shadow this field and never update it.
     */
    public static List<ClassifyList.ListBean> listRows = null;
    /**
     * Shared cache from classify id string to record, filled by the static initializer and
     * refreshTodoClassify. Entries are added or overwritten but never removed here, and
     * getClassListBeanByClassifyId checks this map before any JSON parse.
     */
    public final static Map<String, ClassifyList.ListBean> COLOR_TODOCLASSIFYID_v2 = new HashMap<>();
    //大类对应的ICON
    public static final int PRIVACY = 1001;//隐私
    public static final int WORK = 1002;//工作
    public static final int HEALTH = 1003;//健康
    public static final int ENTERTAINMENT = 1004;//娱乐
    public static final int STUDY = 1005;//学习
    /**
     * The 45 CUSTOM_n codes 2001–2045 follow the five built-in icon codes 1001–1005 in
     * CUSTOM_CLASSIFY_ID, giving that array 50 entries. Those entries are index-matched with
     * ADD_SCHEDULE_CLASSIFY_ICON and CUSTOM_ICON_MANAGER.
     */
    public static final int CUSTOM_1 = 2001;
    public static final int CUSTOM_2 = 2002;
    public static final int CUSTOM_3 = 2003;
    public static final int CUSTOM_4 = 2004;
    public static final int CUSTOM_5 = 2005;
    public static final int CUSTOM_6 = 2006;
    public static final int CUSTOM_7 = 2007;
    public static final int CUSTOM_8 = 2008;
    public static final int CUSTOM_9 = 2009;
    public static final int CUSTOM_10 = 2010;
    public static final int CUSTOM_11 = 2011;
    public static final int CUSTOM_12 = 2012;
    public static final int CUSTOM_13 = 2013;
    public static final int CUSTOM_14 = 2014;
    public static final int CUSTOM_15 = 2015;
    public static final int CUSTOM_16 = 2016;
    public static final int CUSTOM_17 = 2017;
    public static final int CUSTOM_18 = 2018;
    public static final int CUSTOM_19 = 2019;
    public static final int CUSTOM_20 = 2020;
    public static final int CUSTOM_21 = 2021;
    public static final int CUSTOM_22 = 2022;
    public static final int CUSTOM_23 = 2023;
    public static final int CUSTOM_24 = 2024;
    public static final int CUSTOM_25 = 2025;
    public static final int CUSTOM_26 = 2026;
    public static final int CUSTOM_27 = 2027;
    public static final int CUSTOM_28 = 2028;
    public static final int CUSTOM_29 = 2029;
    public static final int CUSTOM_30 = 2030;
    public static final int CUSTOM_31 = 2031;
    public static final int CUSTOM_32 = 2032;
    public static final int CUSTOM_33 = 2033;
    public static final int CUSTOM_34 = 2034;
    public static final int CUSTOM_35 = 2035;
    public static final int CUSTOM_36 = 2036;
    public static final int CUSTOM_37 = 2037;
    public static final int CUSTOM_38 = 2038;
    public static final int CUSTOM_39 = 2039;
    public static final int CUSTOM_40 = 2040;
    public static final int CUSTOM_41 = 2041;
    public static final int CUSTOM_42 = 2042;
    public static final int CUSTOM_43 = 2043;
    public static final int CUSTOM_44 = 2044;
    public static final int CUSTOM_45 = 2045;

    //神算子
    public static final int SYNS_TOTO = 1999;
    public static Map<String, Integer> sortMap = null;

    //兼容 没有拉取到大类数据时候，展示默认信息
    public static final String defaultClassify = "[{\"classifyBgId\":\"20002\",\"classifyColorId\":\"10055\",\"classifyIcon\":1002,\"classifyId\":\"5584463537939418040\",\"classifyName\":\"工作\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"工作\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1002.jpg\",\"id\":\"20002\",\"index\":\"20002_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#A9D7FE\",\"defaultColor\":\"#4A8CF1\",\"id\":\"10055\",\"index\":\"10055_49_3\",\"version\":\"3\"}},\"grade\":0},{\"classifyBgId\":\"20005\",\"classifyColorId\":\"10011\",\"classifyIcon\":1005,\"classifyId\":\"5584463537939418041\",\"classifyName\":\"学习\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"学习\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1005.jpg\",\"id\":\"20005\",\"index\":\"20005_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#A4DFBD\",\"defaultColor\":\"#1BAF59\",\"id\":\"10011\",\"index\":\"10011_49_3\",\"version\":\"3\"}},\"grade\":1},{\"classifyBgId\":\"20001\",\"classifyColorId\":\"10006\",\"classifyIcon\":1001,\"classifyId\":\"5584463537939418042\",\"classifyName\":\"私事\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"私事\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1001.jpg\",\"id\":\"20001\",\"index\":\"20001_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#FCD2B3\",\"defaultColor\":\"#F78D3F\",\"id\":\"10006\",\"index\":\"10006_49_3\",\"version\":\"3\"}},\"grade\":2},{\"classifyBgId\":\"20003\",\"classifyColorId\":\"10001\",\"classifyIcon\":1003,\"classifyId\":\"5584463537939418043\",\"classifyName\":\"健康\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"健康\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1003.jpg\",\"id\":\"20003\",\"index\":\"20003_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#F5AFAF\",\"defaultColor\":\"#E63737\",\"id\":\"10001\",\"index\":\"10001_49_3\",\"version\":\"3\"}},\"grade\":3},{\"classifyBgId\":\"20004\",\"classifyColorId\":\"10052\",\"classifyIcon\":1004,\"classifyId\":\"5584463537939418044\",\"classifyName\":\"娱乐\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"娱乐\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1004.jpg\",\"id\":\"20004\",\"index\":\"20004_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#DFB9ED\",\"defaultColor\":\"#AD50D0\",\"id\":\"10052\",\"index\":\"10052_49_3\",\"version\":\"3\"}},\"grade\":4}]";

    //大类用的自定义的classifyId
    public static final int[] CUSTOM_CLASSIFY_ID = {PRIVACY, WORK, HEALTH, ENTERTAINMENT, STUDY,
            CUSTOM_1, CUSTOM_2, CUSTOM_3, CUSTOM_4, CUSTOM_5
            , CUSTOM_6, CUSTOM_7, CUSTOM_8, CUSTOM_9, CUSTOM_10
            , CUSTOM_11, CUSTOM_12, CUSTOM_13, CUSTOM_14, CUSTOM_15
            , CUSTOM_16, CUSTOM_17, CUSTOM_18, CUSTOM_19, CUSTOM_20
            , CUSTOM_21, CUSTOM_22, CUSTOM_23, CUSTOM_24, CUSTOM_25
            , CUSTOM_26, CUSTOM_27, CUSTOM_28, CUSTOM_29, CUSTOM_30
            , CUSTOM_31, CUSTOM_32, CUSTOM_33, CUSTOM_34, CUSTOM_35
            , CUSTOM_36, CUSTOM_37, CUSTOM_38, CUSTOM_39, CUSTOM_40
            , CUSTOM_41, CUSTOM_42, CUSTOM_43, CUSTOM_44, CUSTOM_45};
    /**
     * App ids sit in 3001–3999. getClassifyManagerIcon and getSmallComponentIcon send any id
     * strictly between 3000 and 4000, plus SYNS_TOTO (1999), to the app icon arrays instead of the
     * category arrays.
     */
    public static final int BIRTHDAY = 3001;//生日
    public static final int FESTIVAL = 3002;//节日
    public static final int WAKEUP_CLOCK = 3003;//起床
    public static final int SLEEP_CLOCK = 3004;//睡眠
    public static final int BOOK_KEEP = 3005;//记账
    public static final int BIG_AUNT = 3006;//大姨妈
    public static final int CREDIT_CARD = 3007;//信用卡
    public static final int LOAN_BILL = 3010;//贷款
    public static final int ANNIVERSARY = 3008;//纪念日
    public static final int COUNT_DOWN = 3009;// 自定义倒计时
    //课程表
    public static final int SCHEOLL_TIMESPACE = 3011;
    public static final int DRINK = 3014;//喝水
    public static final int MEDICINE = 3015;//吃药
    public static final int DIARY = 3020;//日记
    public static final int DRESS = 3022;//穿搭
    public static final int RUNNING = 3023;//跑步
    public static final int READ = 3028;//阅读
    public static final int HEALTH_WOKR = 3016;//健身
    public static final int NEW_TARGET = 3051;//新目标
    public static final int TARGET = 3021;//老目标
    public static final int LIFE = 3013;// 生活
    public static final int DUTY = 3027;//值班
    public static final int HABIT = 3029;//好习惯
    public static final int NEWS = 3036;//新闻

    //大类的图标，与 CUSTOM_CLASSIFY_ID 一一对应
    public static final int[] ADD_SCHEDULE_CLASSIFY_ICON = {R.drawable.matter_icon_1001_flat, R.drawable.matter_icon_1002_flat, R.drawable.matter_icon_1003_flat, R.drawable.matter_icon_1004_flat, R.drawable.matter_icon_1005_flat,
            R.drawable.matter_icon_2001_flat, R.drawable.matter_icon_2002_flat, R.drawable.matter_icon_2003_flat, R.drawable.matter_icon_2004_flat, R.drawable.matter_icon_2005_flat,
            R.drawable.matter_icon_2006_flat, R.drawable.matter_icon_2007_flat, R.drawable.matter_icon_2008_flat, R.drawable.matter_icon_2009_flat, R.drawable.matter_icon_2010_flat,
            R.drawable.matter_icon_2011_flat, R.drawable.matter_icon_2012_flat, R.drawable.matter_icon_2013_flat, R.drawable.matter_icon_2014_flat, R.drawable.matter_icon_2015_flat,
            R.drawable.matter_icon_2016_flat, R.drawable.matter_icon_2017_flat, R.drawable.matter_icon_2018_flat, R.drawable.matter_icon_2019_flat, R.drawable.matter_icon_2020_flat,
            R.drawable.matter_icon_2021_flat, R.drawable.matter_icon_2022_flat, R.drawable.matter_icon_2023_flat, R.drawable.matter_icon_2024_flat, R.drawable.matter_icon_2025_flat,
            R.drawable.matter_icon_2026_flat, R.drawable.matter_icon_2027_flat, R.drawable.matter_icon_2028_flat, R.drawable.matter_icon_2029_flat, R.drawable.matter_icon_2030_flat,
            R.drawable.matter_icon_2031_flat, R.drawable.matter_icon_2032_flat, R.drawable.matter_icon_2033_flat, R.drawable.matter_icon_2034_flat, R.drawable.matter_icon_2035_flat,
            R.drawable.matter_icon_2036_flat, R.drawable.matter_icon_2037_flat, R.drawable.matter_icon_2038_flat, R.drawable.matter_icon_2039_flat, R.drawable.matter_icon_2040_flat,
            R.drawable.matter_icon_2041_flat, R.drawable.matter_icon_2042_flat, R.drawable.matter_icon_2043_flat, R.drawable.matter_icon_2044_flat, R.drawable.matter_icon_2045_flat
    };
    /**
     * Order matters here: findAppId returns a position in this list, and that position indexes
     * COUNTDOWN_VIEW_ICON_LIST (25 entries, one per id here) and SMALL_COMPONENT_ICON_LIST (11
     * entries, covering BIRTHDAY through SYNS_TOTO only). For example, DRINK (3014) sits at
     * position 12, which gives the water icon. Inserting an id shifts every later icon unless both
     * arrays get an entry at the same position.
     */
    public static final List<Integer> APP_CLASSIFY_ID = Arrays.asList(
            BIRTHDAY, FESTIVAL,
            WAKEUP_CLOCK, SLEEP_CLOCK, BOOK_KEEP,
            BIG_AUNT, CREDIT_CARD, LOAN_BILL,
            ANNIVERSARY, COUNT_DOWN, SYNS_TOTO, SCHEOLL_TIMESPACE, DRINK, MEDICINE, DIARY, DRESS, RUNNING,
            READ, HEALTH_WOKR, TARGET, LIFE, DUTY, HABIT, NEWS, NEW_TARGET);

    //管理GridView的ICON
    public static final int[] CUSTOM_ICON_MANAGER = {R.drawable.matter_icon_1001_linear, R.drawable.matter_icon_1002_linear, R.drawable.matter_icon_1003_linear, R.drawable.matter_icon_1004_linear, R.drawable.matter_icon_1005_linear,
            R.drawable.matter_icon_2001_linear, R.drawable.matter_icon_2002_linear, R.drawable.matter_icon_2003_linear, R.drawable.matter_icon_2004_linear, R.drawable.matter_icon_2005_linear,
            R.drawable.matter_icon_2006_linear, R.drawable.matter_icon_2007_linear, R.drawable.matter_icon_2008_linear, R.drawable.matter_icon_2009_linear, R.drawable.matter_icon_2010_linear,
            R.drawable.matter_icon_2011_linear, R.drawable.matter_icon_2012_linear, R.drawable.matter_icon_2013_linear, R.drawable.matter_icon_2014_linear, R.drawable.matter_icon_2015_linear,
            R.drawable.matter_icon_2016_linear, R.drawable.matter_icon_2017_linear, R.drawable.matter_icon_2018_linear, R.drawable.matter_icon_2019_linear, R.drawable.matter_icon_2020_linear,
            R.drawable.matter_icon_2021_linear, R.drawable.matter_icon_2022_linear, R.drawable.matter_icon_2023_linear, R.drawable.matter_icon_2024_linear, R.drawable.matter_icon_2025_linear,
            R.drawable.matter_icon_2026_linear, R.drawable.matter_icon_2027_linear, R.drawable.matter_icon_2028_linear, R.drawable.matter_icon_2029_linear, R.drawable.matter_icon_2030_linear,
            R.drawable.matter_icon_2031_linear, R.drawable.matter_icon_2032_linear, R.drawable.matter_icon_2033_linear, R.drawable.matter_icon_2034_linear, R.drawable.matter_icon_2035_linear,
            R.drawable.matter_icon_2036_linear, R.drawable.matter_icon_2037_linear, R.drawable.matter_icon_2038_linear, R.drawable.matter_icon_2039_linear, R.drawable.matter_icon_2040_linear,
            R.drawable.matter_icon_2041_linear, R.drawable.matter_icon_2042_linear, R.drawable.matter_icon_2043_linear, R.drawable.matter_icon_2044_linear, R.drawable.matter_icon_2045_linear,
    };

    //小组件用的大类图标
    public static final int[] SMALL_COMPONENT_TODO_LIST = {R.drawable.tool_icon_ss, R.drawable.tool_icon_work, R.drawable.tool_icon_health, R.drawable.tool_icon_ent, R.drawable.tool_icon_study,
            R.drawable.tool_icon_zdy1, R.drawable.tool_icon_zdy2, R.drawable.tool_icon_zdy3, R.drawable.tool_icon_zdy4, R.drawable.tool_icon_zdy5};

    //应用的图标，与 APP_CLASSIFY_ID 一一对应
    public static final int[] COUNTDOWN_VIEW_ICON_LIST = {R.drawable.matter_icon_bir_flat, R.drawable.matter_icon_festivals_flat, R.drawable.matter_icon_clock_flat, R.drawable.matter_icon_clock_flat, R.drawable.matter_icon_bookkeeping_flat,
            R.drawable.matter_icon_slq_flat, R.drawable.matter_icon_repayment_flat, R.drawable.matter_icon_repayment_flat, R.drawable.matter_icon_jnr_flat, R.drawable.matter_icon_reciprocal_flat,
            R.drawable.matter_icon_1999_flat, R.drawable.matter_icon_class_flat, R.drawable.matter_icon_water_flat, R.drawable.matter_icon_medicine_flat,
            R.drawable.matter_icon_diary_flat, R.drawable.matter_icon_outfit_flat, R.drawable.matter_icon_running_flat, R.drawable.matter_icon_read_flat, R.drawable.matter_icon_health_flat,
            R.drawable.matter_icon_target_flat, R.drawable.matter_icon_lifeday_flat, R.drawable.matter_icon_workform_flat, R.drawable.matter_icon_habit_flat, R.drawable.matter_icon_news_flat,R.drawable.matter_icon_target_flat
    };

    //小组件用的应用图标
    public static final int[] SMALL_COMPONENT_ICON_LIST = {R.drawable.tool_icon_bir, R.drawable.tool_icon_calendar, R.drawable.tool_icon_clock, R.drawable.tool_icon_clock,
            R.drawable.tool_icon_bookkeeping, R.drawable.tool_icon_slq, R.drawable.tool_icon_repayment, R.drawable.tool_icon_repayment, R.drawable.tool_icon_jnr,
            R.drawable.tool_icon_reciprocal_smallcomonent, R.drawable.tool_icon_reciprocal_smallcomonent
    };


    static {
        // Runs once, on first use of the class, so the map holds whatever getClassifyData held at
        // that moment. Later changes arrive only through refreshTodoClassify.
        String classifyJson = UserInfoPref.getInstance().getClassifyData();
        if (!TextUtils.isEmpty(classifyJson)) {
            // The TypeToken supplies the generic List type Gson needs to build ListBean elements
            // rather than untyped maps.
            listRows = GsonUtils.getInstance().getGson().fromJson(classifyJson, new TypeToken<List<ClassifyList.ListBean>>() {
            }.getType());
            if (listRows != null && listRows.size() > 0) {
                for (ClassifyList.ListBean listBean : listRows) {
                    // When classify ids repeat, the last record in list order wins.
                    COLOR_TODOCLASSIFYID_v2.put(listBean.getClassifyId(), listBean);
                }
            }
        }
    }

    //通过classifyId，获取ListBean
    public static ClassifyList.ListBean getClassListBeanByClassifyId(String classifyId) {
        // A cache hit returns here without touching the stored JSON, so entries from
        // getClassifyData take priority over the mine list.
        if (COLOR_TODOCLASSIFYID_v2.containsKey(classifyId)) {
            return COLOR_TODOCLASSIFYID_v2.get(classifyId);
        }
        String mineClassifyJson = UserInfoPref.getInstance().getMineClassifyData();

        // An empty or null mine string falls back to the five built-in categories in
        // defaultClassify.
        String json = TextUtils.isEmpty(mineClassifyJson) ? defaultClassify : mineClassifyJson;
        Type type = new TypeToken<List<ClassifyList.ListBean>>() {
        }.getType();

        // Parses a fresh list on every call, so the record returned below is a new object rather
        // than the cached one, and it is not added to the cache.
        List<ClassifyList.ListBean> listRows = GsonUtils.getInstance().getGson().fromJson(json, type);
        if (null != listRows && listRows.size() > 0) {
            for (ClassifyList.ListBean listBean : listRows) {
                // Classify ids are compared as strings and must match exactly.
                if (classifyId.equals(listBean.getClassifyId())) {
                    return listBean;
                }
            }
            //找不到时取第一条，并清空名称
            ClassifyList.ListBean listBean = listRows.get(0);
            listBean.setClassifyName("");
            return listBean;
        }
        // Returns null only when the parsed list is null or empty.
        return null;
    }

    /**
     * Merges rather than replaces: new ids are added, existing ids are overwritten, and cached ids
     * absent from classifyList stay cached. A null or empty list changes nothing.
     */
    public static void refreshTodoClassify(List<ClassifyList.ListBean> classifyList) {
        if (classifyList != null && classifyList.size() > 0) {
            for (ClassifyList.ListBean listBean : classifyList) {
                COLOR_TODOCLASSIFYID_v2.put(listBean.getClassifyId(), listBean);
            }
        }
    }

    /**
     * 获取分类图标，找不到时取默认“私事”-1001 图标
     *
     * @param classifyId 分类id
     */
    public static int getClassifyManagerIcon(long classifyId) {
        // Here classifyId is taken as an icon code or app id, not as a stored record id. For
        // example, 3014 takes the app path and 1003 takes the category path.
        if ((classifyId > 3000 && classifyId < 4000) || classifyId == SYNS_TOTO) {
            //应用
            int index = findAppId(classifyId);
            if (index >= 0 && index < COUNTDOWN_VIEW_ICON_LIST.length) {
                return COUNTDOWN_VIEW_ICON_LIST[index];
            }
            return COUNTDOWN_VIEW_ICON_LIST[0];
        }
        //大类
        int categoryId = findCategoryIdForClassifyManager(classifyId);
        if (categoryId >= 0 && categoryId <= ADD_SCHEDULE_CLASSIFY_ICON.length) {
            return ADD_SCHEDULE_CLASSIFY_ICON[categoryId];
        }
        return ADD_SCHEDULE_CLASSIFY_ICON[0];
    }

    /**
     * 获取小组件图标
     *
     * @param classifyId 分类id
     */
    @Deprecated
    public static int getSmallComponentIcon(long classifyId) {
        // Uses the same routing as getClassifyManagerIcon, but the widget arrays cover fewer ids.
        if ((classifyId > 3000 && classifyId < 4000) || classifyId == SYNS_TOTO) {
            //应用
            int index = findAppId(classifyId);
            // Only the first 11 app ids have widget icons. SYNS_TOTO at position 10 gets the
            // reciprocal icon, while DRINK at position 12 fails this check and gets index 0.
            if (index >= 0 && index < SMALL_COMPONENT_ICON_LIST.length) {
                return SMALL_COMPONENT_ICON_LIST[index];
            }
            return SMALL_COMPONENT_ICON_LIST[0];
        }
        //大类
        int categoryId = findCategoryId(classifyId);
        // SMALL_COMPONENT_TODO_LIST has 10 entries, so only icon codes 1001–1005 and 2001–2005 get
        // their own widget icon. Code 2006 and above fall back to index 0.
        if (categoryId >= 0 && categoryId < SMALL_COMPONENT_TODO_LIST.length) {
            return SMALL_COMPONENT_TODO_LIST[categoryId];
        }
        return SMALL_COMPONENT_TODO_LIST[0];
    }

    /**
     * @param classifyId 分类id
     */
    public static int getClassifyManagerHomeIcon_V2(long classifyId) {
        // classifyId is taken as an icon code, as in getClassifyManagerIcon. App ids get no
        // separate path here and map to index 0 like any unmatched code.
        int categoryId = findCategoryIdForClassifyManager(classifyId);

        if (categoryId >= 0 && categoryId <= CUSTOM_ICON_MANAGER.length) {
            return CUSTOM_ICON_MANAGER[categoryId];
        }
        //其它的情况传 隐私 处理
        return CUSTOM_ICON_MANAGER[0];
    }

    public static int getClassifyManagerHomeIcon_V3(long classifyId) {
        // Differs from _V2 only by first turning a stored classify id into its icon code. An id
        // missing from both the mine list and the default list becomes PRIVACY, and so index 0.
        int categoryId = findCategoryIdForClassifyManager(findMyClassifyData(classifyId));
        if (categoryId >= 0 && categoryId <= CUSTOM_ICON_MANAGER.length) {
            return CUSTOM_ICON_MANAGER[categoryId];
        }
        return CUSTOM_ICON_MANAGER[0];
    }

    /**
     * 获取数组位置信息
     *
     * @param classifyId 分类ID
     * @return 数据的下标位置
     */
    private static int findCategoryId(long classifyId) {
        // Index 0 doubles as the not-found result and is also PRIVACY's own position, so an
        // unknown icon code and 1001 give the same index.
        int categoryId = 0;
        int iconId = findMyClassifyData(classifyId);

        for (int i = 0; i < CUSTOM_CLASSIFY_ID.length; i++) {
            if (iconId == CUSTOM_CLASSIFY_ID[i]) {
                categoryId = i;
                break;
            }
        }
        return categoryId;
    }


    /**
     * Returns the position of classifyId in APP_CLASSIFY_ID, or 0 when it is absent, so an unknown
     * id shares BIRTHDAY's position. The long is narrowed to int before being boxed for the list
     * search.
     */
    private static int findAppId(long classifyId) {
        int categoryId = 0;
        if (APP_CLASSIFY_ID.contains((int) classifyId)) {
            categoryId = APP_CLASSIFY_ID.indexOf((int) classifyId);
        }
        return categoryId;
    }

    /**
     * Returns the position of an icon code in CUSTOM_CLASSIFY_ID, or 0 when it is absent. Callers
     * use that position to index ADD_SCHEDULE_CLASSIFY_ICON or CUSTOM_ICON_MANAGER; for example,
     * 1005 gives 4.
     */
    private static int findCategoryIdForClassifyManager(long classifyId) {
        int categoryId = 0;

        for (int i = 0; i < CUSTOM_CLASSIFY_ID.length; i++) {
            if (classifyId == CUSTOM_CLASSIFY_ID[i]) {
                categoryId = i;
                break;
            }
        }
        return categoryId;
    }

    /**
     * Returns the classifyIcon code of the record whose id equals classifyId, reading the mine
     * list or defaultClassify on every call. Any miss, including an empty list, yields PRIVACY
     * (1001). With defaultClassify, for example, id 5584463537939418041 gives 1005.
     */
    private static int findMyClassifyData(long classifyId) {
        //通过id找到classifyIcon
        String mineClassifyJson = UserInfoPref.getInstance().getMineClassifyData();

        String json = TextUtils.isEmpty(mineClassifyJson) ? defaultClassify : mineClassifyJson;
        Type type = new TypeToken<List<ClassifyList.ListBean>>() {
        }.getType();

        List<ClassifyList.ListBean> listRows = GsonUtils.getInstance().getGson().fromJson(json, type);
        if (null != listRows && listRows.size() > 0) {
            for (ClassifyList.ListBean listBean : listRows) {
                // The record id is compared with the plain decimal string of classifyId.
                if (listBean.getClassifyId().equals("" + classifyId)) {
                    return listBean.getClassifyIcon();
                }
            }
        }
        return PRIVACY;
    }

    /**
     * 拿一把自定义分类，和自己设置的default id ，做对比，如果不匹配，那么用第一条
     *
     * @param classifyList 分类列表
     */
    public static void checkTodoClassifyId(List<ClassifyList.ListBean> classifyList) {
        // Keeps the stored default classify id if it appears in classifyList; otherwise it stores
        // the id of the first entry. A null or empty list leaves the stored default unchanged.
        if (classifyList != null && classifyList.size() > 0) {
            long defaultId = UserInfoPref.getInstance().getDefaultClassifyId();
            for (ClassifyList.ListBean listBean : classifyList) {
                // The stored default is a long and is compared through its decimal string form
                // with each record id.
                if (listBean.getClassifyId().equals(String.valueOf(defaultId))) {
                    return;
                }
            }
            UserInfoPref.getInstance().putDefaultClassifyId(StringUtils.parseLong(classifyList.get(0).getClassifyId()));
        }
    }

    /**
     * Built lazily by initMyYearIconMap on the first getMyYearIconResource call and kept for the
     * life of the class. Its keys are string ids.
     */
    private static Map<String, Integer> myYearIconMap;

    private static void initMyYearIconMap() {
        if (myYearIconMap == null) {
            myYearIconMap = new HashMap<>(6);
            myYearIconMap.put("4", R.drawable.gj_myyear_icon_bir);
            myYearIconMap.put("5", R.drawable.gj_myyear_icon_festival);
            myYearIconMap.put("12", R.drawable.gj_myyear_icon_jnr);
            myYearIconMap.put("13", R.drawable.gj_myyear_icon_reciprocal);
            myYearIconMap.put("39", R.drawable.gj_myyear_icon_target);
            myYearIconMap.put("33", R.drawable.gj_myyear_icon_lifeday);
            myYearIconMap.put("11", R.drawable.gj_myyear_icon_slq_custom);
            // Ids "8" and "9" share the repayment icon, and "39" and "58" share the target icon.
            myYearIconMap.put("8", R.drawable.gj_myyear_icon_repayment_custom);
            myYearIconMap.put("9", R.drawable.gj_myyear_icon_repayment_custom);
            myYearIconMap.put("58", R.drawable.gj_myyear_icon_target);

        }
    }

    public static int getMyYearIconResource(String id) {
        initMyYearIconMap();
        // A null or unknown id gets the festival icon. For example, "4" gives the birthday icon
        // and "7" gives the festival one.
        if (myYearIconMap.get(id) == null) {
            return R.drawable.gj_myyear_icon_festival;
        }
        return myYearIconMap.get(id);
    }


    /**
     * Returns the position of classifyId within the mine classify list, or within defaultClassify
     * when the mine string is empty.
     */
    public static int getClassifyIndexById(long classifyId) {
        int pos = 0;
        String mineClassifyJson = UserInfoPref.getInstance().getMineClassifyData();

        String json = TextUtils.isEmpty(mineClassifyJson) ? defaultClassify : mineClassifyJson;
        Type type = new TypeToken<List<ClassifyList.ListBean>>() {
        }.getType();

        List<ClassifyList.ListBean> listRows = GsonUtils.getInstance().getGson().fromJson(json, type);
        if (null != listRows && listRows.size() > 0) {

            for (int j = 0; j < listRows.size(); j++) {
                if (listRows.get(j).getClassifyId().equals("" + classifyId)) {
                    return j;
                }
            }
            // A miss returns size + 1, not -1 or size; with the five default entries that is 6.
            // Callers must treat any result of size or more as not found.
            return listRows.size() + 1;
        }
        // Reached only when parsing gives a null or empty list. The 0 returned here cannot be told
        // apart from a match at the first position.
        return pos;
    }
}
