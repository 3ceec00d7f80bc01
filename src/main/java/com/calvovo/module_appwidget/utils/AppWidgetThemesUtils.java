/*
 * Supplies the look of the app widgets: theme-specific drawable ids for buttons and preview
 * images, a list of background images and colors for a picker, rounded background drawables, and
 * the parsing of a saved theme JSON string. Each per-widget lookup reads a static map keyed by
 * WHITE_THEME or BLACK_THEME, filled once in the static initializer, and a theme id with no entry,
 * such as OTHER_CUSTOM_THEME, falls back to a fixed key. getThemesStrByType reads the saved JSON
 * for a widget type from UserInfoPref, and getAppwidgetThemeBean turns that JSON into a bean.
 * getThemeId can derive a theme id from the background color, and getImageResource maps a widget
 * type to its preview drawable. bgImageList and bgColorList are shared static lists, and addCustom
 * and removeCustom edit bgImageList in place, so every caller sees the change.
 */
package com.calvovo.module_appwidget.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_appwidget.AppWidgetSettingActivity;
import com.calvovo.module_appwidget.bean.AppwidgetBackgroundBean;
import com.calvovo.module_appwidget.bean.AppwidgetThemeBean;
import com.calvovo.module_schedule.R;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppWidgetThemesUtils {

    public static final int BLACK_THEME=0x19;//黑主题
    public static final int WHITE_THEME =0x18;//白主题
    public static final int OTHER_CUSTOM_THEME = 0x1a;//自定义主题

    /**
     * Order is white, black, custom. Nothing in this class indexes this array, so the order only
     * matters to code that iterates it.
     */
    public static final int[] APPWIDGET_THEME_ID= new int[]{WHITE_THEME,BLACK_THEME,OTHER_CUSTOM_THEME,};
    /**
     * Entries come in white/black pairs, with the _white name at the even index: 0–1 settings, 2–3
     * add, 4–5 left, 6–7 right. The static block picks entries by index, so inserting or
     * reordering here silently changes which icon each theme gets.
     */
    public static final int[] APPWIDGET_ICON_ID=new int[]{R.drawable.icon_set_white2,R.drawable.icon_set_black2,R.drawable.xzj_add_white,R.drawable.xzj_add_black,R.drawable.xzj_left_white
            ,R.drawable.xzj_left_black,R.drawable.xzj_right_white,R.drawable.xzj_right_black};
    /**
     * The static block puts exactly two entries, WHITE_THEME and BLACK_THEME, into each of these
     * maps. The matching getter falls back to one of those two keys, so unboxing the result never
     * meets null unless other code removes an entry.
     */
    public static Map<Integer, Integer> addIconMap=new HashMap<>();
    public static Map<Integer, Integer> refreshIconMap=new HashMap<>();
    public static Map<Integer, Integer> settingIconMap=new HashMap<>();
    public static Map<Integer, Integer> leftIconMap=new HashMap<>();
    public static Map<Integer, Integer> rightIconMap=new HashMap<>();
    public static Map<Integer, Integer> todoPreViewMap=new HashMap<>();
    public static Map<Integer, Integer> schedulePreViewMap=new HashMap<>();
    public static Map<Integer, Integer> countDownPreViewMap=new HashMap<>();
    public static Map<Integer, Integer> everythingPreViewMap=new HashMap<>();
    public static Map<Integer, Integer> calendarPreViewMap=new HashMap<>();
    public static Map<Integer, Integer> habitPreViewMap=new HashMap<>();
    public static Map<Integer, Integer> weatherPreViewMap=new HashMap<>();
    public static Map<Integer, Integer> drinkWaterPreViewMap=new HashMap<>();
    public static Map<Integer, Integer> quadrantPreViewMap=new HashMap<>();
    public static Map<Integer, Integer> healthPreViewMap=new HashMap<>();
    public static Map<Integer, Integer> classSchedulePreViewMap=new HashMap<>();
    public static Map<Integer, Integer> keepAccountPreViewMap=new HashMap<>();
    public static Map<Integer, Integer> dailySummaryListPreViewMap=new HashMap<>();
    public static Map<Integer, Integer> dailySummaryGridPreViewMap=new HashMap<>();
    public static Map<Integer, Integer> classfiyIconMap=new HashMap<>();
    public static Map<Integer, Integer> timeIconMap=new HashMap<>();
    public static Map<Integer, Integer> voiceIconMap=new HashMap<>();
    public static Map<Integer, Integer> cameraIconMap=new HashMap<>();
    public static Map<Integer, Integer> keepAccountSimplePreViewMap=new HashMap<>();
    public static Map<Integer, Integer> importantDayPreViewMap=new HashMap<>();
    public static Map<Integer, Integer> perpetualCalenderPreViewMap=new HashMap<>();
    public static Map<Integer, Integer> myTargetPreViewMap=new HashMap<>();
    public static Map<Integer, Integer> focusListPreViewMap=new HashMap<>();
    public static final String DEFAULT_TEXTCOLOR ="#ffffff";
    public static final String DEFAULT_BLACK_TEXTCOLOR ="#232323";
    public static final String DEFAULT_BACKGROUND_COLOR ="#232323";
    public static final int DEFAULT_TRANSPARENCY = 80;
    /**
     * Both default names are index 0 of the series built in the static block. They name the first
     * image entry, which sits at position 1 of bgImageList once addCustom has run.
     */
    public static final String DEFAULT_BACKGROUND_IMAGE="widget_bg_img_0";
    public static final String DEFAULT_PREVIEW_IMAGE = "widget_preview_bg_img_0";

    /**
     * Holds 33 image entries from the static block. addCustom may insert a type-2 entry in front,
     * which shifts every image entry by one position, so code that stores list positions must know
     * whether the custom entry is present.
     */
    public static List<AppwidgetBackgroundBean> bgImageList = new ArrayList<>();
    /**
     * Holds one entry per string in R.array.app_widget_bg_colors, each carrying only a color.
     * getThemePreviewDrawable therefore draws these entries as colored rounded rectangles.
     */
    public static List<AppwidgetBackgroundBean> bgColorList = new ArrayList<>();

    static {
        // WHITE_THEME takes index 3 (xzj_add_black) and BLACK_THEME takes index 2 (xzj_add_white).
        // The same crossed pairing repeats for settings, left and right below, and for refresh,
        // classify, time, voice and camera, which name their drawables directly.
        addIconMap.put(WHITE_THEME,AppWidgetThemesUtils.APPWIDGET_ICON_ID[3]);
        addIconMap.put(BLACK_THEME,AppWidgetThemesUtils.APPWIDGET_ICON_ID[2]);

        refreshIconMap.put(WHITE_THEME, R.drawable.xzj_sync_black);
        refreshIconMap.put(BLACK_THEME, R.drawable.xzj_sync_white);
        settingIconMap.put(WHITE_THEME,AppWidgetThemesUtils.APPWIDGET_ICON_ID[1]);
        settingIconMap.put(BLACK_THEME,AppWidgetThemesUtils.APPWIDGET_ICON_ID[0]);
        leftIconMap.put(WHITE_THEME, AppWidgetThemesUtils.APPWIDGET_ICON_ID[5]);
        leftIconMap.put(BLACK_THEME,AppWidgetThemesUtils.APPWIDGET_ICON_ID[4]);
        rightIconMap.put(WHITE_THEME, AppWidgetThemesUtils.APPWIDGET_ICON_ID[7]);
        rightIconMap.put(BLACK_THEME,AppWidgetThemesUtils.APPWIDGET_ICON_ID[6]);


        todoPreViewMap.put(WHITE_THEME, R.drawable.qingdan_white);
        todoPreViewMap.put(BLACK_THEME,R.drawable.qingdan_task);

        schedulePreViewMap.put(WHITE_THEME, R.drawable.xzj_img_day_white);
        schedulePreViewMap.put(BLACK_THEME,R.drawable.xzj_img_day_black);

        countDownPreViewMap.put(WHITE_THEME, R.drawable.xzj_img_cdview_white);
        countDownPreViewMap.put(BLACK_THEME,R.drawable.xzj_img_cdview_black);

        everythingPreViewMap.put(WHITE_THEME, R.drawable.xzj_img_matter_white);
        everythingPreViewMap.put(BLACK_THEME,R.drawable.xzj_img_matter_black);

        calendarPreViewMap.put(WHITE_THEME, R.drawable.xzj_img_month_white);
        calendarPreViewMap.put(BLACK_THEME,R.drawable.xzj_img_month_black);

        habitPreViewMap.put(WHITE_THEME, R.drawable.xzj_img_habit_white);
        habitPreViewMap.put(BLACK_THEME,R.drawable.xzj_img_habit_black);

        weatherPreViewMap.put(WHITE_THEME, R.drawable.xzj_img_weather_white);
        weatherPreViewMap.put(BLACK_THEME,R.drawable.xzj_img_weather_black);

        drinkWaterPreViewMap.put(WHITE_THEME, R.drawable.xzj_img_water_white);
        drinkWaterPreViewMap.put(BLACK_THEME,R.drawable.xzj_img_water_black);

        quadrantPreViewMap.put(WHITE_THEME, R.drawable.xzj_img_quadrant_white);
        quadrantPreViewMap.put(BLACK_THEME,R.drawable.xzj_img_quadrant_black);

        healthPreViewMap.put(WHITE_THEME, R.drawable.xzj_img_health_white);
        healthPreViewMap.put(BLACK_THEME,R.drawable.xzj_img_health_black);

        classSchedulePreViewMap.put(WHITE_THEME, R.drawable.xzj_img_class_white);
        classSchedulePreViewMap.put(BLACK_THEME,R.drawable.xzj_img_class_black);

        keepAccountPreViewMap.put(WHITE_THEME, R.drawable.xzj_img_bookkeeping_white);
        keepAccountPreViewMap.put(BLACK_THEME,R.drawable.xzj_img_bookkeeping_black);

        dailySummaryListPreViewMap.put(WHITE_THEME, R.drawable.xzj_img_memo_white);
        dailySummaryListPreViewMap.put(BLACK_THEME,R.drawable.xzj_img_memo_black);

        dailySummaryGridPreViewMap.put(WHITE_THEME, R.drawable.xzj_img_memo_jgg_white);
        dailySummaryGridPreViewMap.put(BLACK_THEME,R.drawable.xzj_img_memo_jgg_black);

        classfiyIconMap.put(WHITE_THEME, R.drawable.xzj_classify_black);
        classfiyIconMap.put(BLACK_THEME,R.drawable.xzj_classify_white);

        timeIconMap.put(WHITE_THEME, R.drawable.xzj_time_black);
        timeIconMap.put(BLACK_THEME,R.drawable.xzj_time_white);

        voiceIconMap.put(WHITE_THEME, R.drawable.xzj_voice_black);
        voiceIconMap.put(BLACK_THEME,R.drawable.xzj_voice_white);

        cameraIconMap.put(WHITE_THEME, R.drawable.xzj_camera_black);
        cameraIconMap.put(BLACK_THEME,R.drawable.xzj_camera_white);

        keepAccountSimplePreViewMap.put(WHITE_THEME, R.drawable.xzj_img_bookkeeping_mini_white);
        keepAccountSimplePreViewMap.put(BLACK_THEME,R.drawable.xzj_img_bookkeeping_mini_black);

        importantDayPreViewMap.put(WHITE_THEME, R.drawable.xzj_img_vitaldate_white);
        importantDayPreViewMap.put(BLACK_THEME,R.drawable.xzj_img_vitaldate_black);

        perpetualCalenderPreViewMap.put(WHITE_THEME, R.drawable.xzj_img_calendar_white);
        perpetualCalenderPreViewMap.put(BLACK_THEME,R.drawable.xzj_img_calendar_black);

        // Builds entries for i = 0 to 32. For example, i = 5 gives preview name
        // "widget_preview_bg_img_5" and background name "widget_bg_img_5". The names are resolved
        // to resource ids by name later, so each index needs drawables with those names.
        for(int i=0;i<33;i++){
            AppwidgetBackgroundBean backgroundBean = new AppwidgetBackgroundBean();
            backgroundBean.setPreviewBackgroundImgeName("widget_preview_bg_img_"+i);
            backgroundBean.setBackgroundImgName("widget_bg_img_"+i);
            bgImageList.add(backgroundBean);
        }

        // Reading resources during class initialization means the first use of this class must
        // come after BaseApplication.getInstance() can supply resources. An exception thrown here
        // surfaces as ExceptionInInitializerError on first access, and every later access gets
        // NoClassDefFoundError.
        String[] strings = BaseApplication.getInstance().getResources().getStringArray(R.array.app_widget_bg_colors);
        for(String bgColor:strings){
            AppwidgetBackgroundBean backgroundBean = new AppwidgetBackgroundBean();
            backgroundBean.setBackgroundColor(bgColor);
            bgColorList.add(backgroundBean);
        }

        myTargetPreViewMap.put(WHITE_THEME,R.drawable.xzj_img_target_white);
        myTargetPreViewMap.put(BLACK_THEME,R.drawable.xzj_img_target_black);

        focusListPreViewMap.put(WHITE_THEME,R.drawable.xzj_img_absorbed_white);
        focusListPreViewMap.put(BLACK_THEME,R.drawable.xzj_img_absorbed_black);
    }


    /**添加自定义*/
    public static void addCustom(){
        AppwidgetBackgroundBean backgroundBean = new AppwidgetBackgroundBean();
        // type 2 marks the custom background entry
        backgroundBean.setType(2);
        backgroundBean.setBackgroundColor("#ffffff");
        // The custom entry is only ever kept at index 0. It goes into an empty list or in front of
        // the others, and the type check on index 0 makes repeated calls add it just once.
        if(bgImageList.isEmpty()){
            bgImageList.add(backgroundBean);
        }else{
            if(bgImageList.get(0).getType()!=2){
                bgImageList.add(0,backgroundBean);
            }
        }
    }

    /**移除自定义*/
    public static void removeCustom(){
        // Only index 0 is checked, matching where addCustom puts the entry. Calling this without a
        // prior addCustom, or calling it twice, leaves the image entries untouched.
        if(!bgImageList.isEmpty() && bgImageList.get(0).getType()==2){
            bgImageList.remove(0);
        }
    }




    /**
     * Any id other than WHITE_THEME, including OTHER_CUSTOM_THEME (0x1a) or an unset 0, gets the
     * BLACK_THEME add icon, which is index 2, xzj_add_white.
     */
    public static int getAppwidgetAddBtnDrawableId(int appwidgetThemesId){
        Integer drawableId = addIconMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = addIconMap.get(BLACK_THEME);
        }
        return drawableId;
    }

    /**
     * On a miss this returns the BLACK_THEME refresh icon, xzj_sync_white.
     */
    public static int getAppwidgetRefreshBtnDrawableId(int appwidgetThemesId){
        Integer drawableId = refreshIconMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = refreshIconMap.get(BLACK_THEME);
        }
        return drawableId;
    }

    /**
     * Returns the classify icon for the theme. Unknown ids fall back to the BLACK_THEME entry,
     * xzj_classify_white.
     */
    public static int getAppwidgetClassifyDrawableId(int appwidgetThemesId){
        Integer drawableId = classfiyIconMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = classfiyIconMap.get(BLACK_THEME);
        }
        return drawableId;
    }

    /**
     * Returns the time icon for the theme. Unknown ids fall back to xzj_time_white, the
     * BLACK_THEME entry.
     */
    public static int getAppwidgetTimeDrawableId(int appwidgetThemesId){
        Integer drawableId = timeIconMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = timeIconMap.get(BLACK_THEME);
        }
        return drawableId;
    }

    /**
     * Returns the voice icon for the theme, falling back to the BLACK_THEME entry,
     * xzj_voice_white.
     */
    public static int getAppwidgetVoiceDrawableId(int appwidgetThemesId){
        Integer drawableId = voiceIconMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = voiceIconMap.get(BLACK_THEME);
        }
        return drawableId;
    }

    /**
     * Returns the camera icon for the theme, falling back to the BLACK_THEME entry,
     * xzj_camera_white.
     */
    public static int getAppwidgetCameraDrawableId(int appwidgetThemesId){
        Integer drawableId = cameraIconMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = cameraIconMap.get(BLACK_THEME);
        }
        return drawableId;
    }




    /**
     * On a miss this returns settings icon index 0, icon_set_white2, the BLACK_THEME entry.
     */
    public static int getAppwidgetSettingtnDrawableId(int appwidgetThemesId){
        Integer drawableId = settingIconMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = settingIconMap.get(BLACK_THEME);
        }
        return drawableId;
    }
    /**
     * WHITE_THEME gets index 5 and BLACK_THEME index 4. Other ids get index 4, xzj_left_white.
     */
    public static int getAppwidgetLeftBtnDrawableId(int appwidgetThemesId){
        Integer drawableId = leftIconMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = leftIconMap.get(BLACK_THEME);
        }
        return drawableId;
    }
    /**
     * WHITE_THEME gets index 7 and BLACK_THEME index 6. Other ids get index 6, xzj_right_white.
     */
    public static int getAppwidgetRightBtnDrawableId(int appwidgetThemesId){
        Integer drawableId = rightIconMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = rightIconMap.get(BLACK_THEME);
        }
        return drawableId;
    }



    /**
     * Each preview getter from here on does a map lookup and returns the BLACK_THEME preview on a
     * miss, except the weather getter. A custom theme therefore previews with the black variant
     * for these widget types.
     */
    public static int getTodoPreViewDrawableId(int appwidgetThemesId){
        Integer drawableId = todoPreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = todoPreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }
    public static int getSchedulePreViewDrawableId(int appwidgetThemesId){
        Integer drawableId = schedulePreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = schedulePreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }
    public static int getCountDownPreViewDrawableId(int appwidgetThemesId){
        Integer drawableId = countDownPreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = countDownPreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }
    public static int getEverythingPreViewDrawableId(int appwidgetThemesId){
        Integer drawableId = everythingPreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = everythingPreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }
    public static int getCalendarPreViewDrawableId(int appwidgetThemesId){
        Integer drawableId = calendarPreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = calendarPreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }
    public static int getHabitPreViewDrawableId(int appwidgetThemesId){
        Integer drawableId = habitPreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = habitPreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }

    /**
     * Unlike the other preview getters, a miss here falls back to WHITE_THEME. OTHER_CUSTOM_THEME
     * therefore shows xzj_img_weather_white for weather but the black variant for every other
     * widget type.
     */
    public static int getWeatherPreViewDrawableId(int appwidgetThemesId){
        Integer drawableId = weatherPreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = weatherPreViewMap.get(WHITE_THEME);
        }
        return drawableId;
    }

    public static int getDrinkWaterPreViewDrawableId(int appwidgetThemesId){
        Integer drawableId = drinkWaterPreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = drinkWaterPreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }
    public static int getQuadrantPreViewDrawableId(int appwidgetThemesId){
        Integer drawableId = quadrantPreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = quadrantPreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }
    public static int getHealthPreViewDrawableId(int appwidgetThemesId){
        Integer drawableId = healthPreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = healthPreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }
    public static int getClassSchedulePreviewDrawableId(int appwidgetThemesId){
        Integer drawableId = classSchedulePreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = classSchedulePreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }

    public static int getKeepAccountPreviewDrawableId(int appwidgetThemesId){
        Integer drawableId = keepAccountPreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = keepAccountPreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }

    /**
     * This getter reads the list-style map. The grid-style map has its own getter just below.
     */
    public static int getDailySummaryPreviewDrawableId(int appwidgetThemesId){
        Integer drawableId = dailySummaryListPreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = dailySummaryListPreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }

    public static int getDailySummaryGridPreviewDrawableId(int appwidgetThemesId){
        Integer drawableId = dailySummaryGridPreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = dailySummaryGridPreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }

    public static int getKeepAccountSimplePreviewDrawableId(int appwidgetThemesId){
        Integer drawableId = keepAccountSimplePreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = keepAccountSimplePreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }

    public static int getImportantDayPreviewDrawableId(int appwidgetThemesId){
        Integer drawableId = importantDayPreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = importantDayPreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }

    public static int getPerpetualCalenderPreviewDrawableId(int appwidgetThemesId){
        Integer drawableId = perpetualCalenderPreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = perpetualCalenderPreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }

    public static int getMyTargetPreviewDrawableId(int appwidgetThemesId){
        Integer drawableId = myTargetPreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = myTargetPreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }

    /**
     * The focus-list and my-target maps are filled at the end of the static block, after the list
     * setup, but they are populated before any getter can run.
     */
    public static int getFocusListPreviewDrawableId(int appwidgetThemesId){
        Integer drawableId = focusListPreViewMap.get(appwidgetThemesId);
        if(drawableId==null){
            drawableId = focusListPreViewMap.get(BLACK_THEME);
        }
        return drawableId;
    }

    /**
     * Builds a filled rectangle of the given color whose corner radius is already in pixels.
     * Color.parseColor throws IllegalArgumentException for an unparseable string, and this method
     * does not catch it, so its callers wrap it in try.
     */
    public static Drawable getColorRadiusDrawable(Context context, String color, int radiusPx) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        int colorint = Color.parseColor(color);
        // Only an exact match with opaque white gets the 1dp translucent grey stroke. "#ffffff"
        // and "#FFFFFFFF" match, while "#fefefe" and "#80ffffff" do not, so those colors get no
        // edge.
        if(colorint==Color.WHITE){
            int width = DpPxConvertUtil.dip2px(context,1);
            gradientDrawable.setStroke(width, Color.parseColor("#33232323"));
        }

        gradientDrawable.setColor(colorint);
        gradientDrawable.setCornerRadius(radiusPx);
        return gradientDrawable;
    }
    /**获取主题的预览图*/
    public static Drawable getThemePreviewDrawable(Context context,AppwidgetBackgroundBean backgroundBean){
        // A null bean yields null rather than an exception, so callers must handle a missing
        // drawable.
        if(backgroundBean==null){
            return null;
        }
        Drawable drawable = null;
        if(!TextUtils.isEmpty(backgroundBean.getPreviewBackgroundImgeName())) {//如果有预览图，显示预览图
            // The stored name is resolved to a resource id at runtime, so a renamed drawable
            // breaks only at this lookup, not at build time.
            int drawableId = QcResourceUtil.getDrawableIdByName(context, backgroundBean.getPreviewBackgroundImgeName());
            drawable = context.getResources().getDrawable(drawableId);
            // mutate() gives this drawable its own state before the radius change. Drawables
            // loaded from one resource share constant state, so without it the 10dp corners would
            // also apply to other uses of that resource. Only shape (GradientDrawable) previews
            // are rounded; any other drawable is returned as loaded.
            if(drawable instanceof GradientDrawable) {
                int radiousPx = DpPxConvertUtil.dip2px(context, 10);
                ((GradientDrawable) drawable).mutate();
                ((GradientDrawable) drawable).setCornerRadius(radiousPx);
            }
        }else if(!TextUtils.isEmpty(backgroundBean.getBackgroundColor())){
            // Entries from bgColorList reach this branch, as does addCustom's entry, which sets
            // only the color "#ffffff" and so gets the grey stroke. A bad color string is caught
            // and logged, leaving the result null.
            try {
                int radiousPx = DpPxConvertUtil.dip2px(context,10);
                drawable = getColorRadiusDrawable(context,backgroundBean.getBackgroundColor(),radiousPx);

            }catch (Exception e){
                e.printStackTrace();
            }


        }
        return drawable;
    }
    /**
     * The image name takes priority over the color. With a name, the int overload resolves it and
     * applies no corner radius. With only a color, the string is parsed and passed on as an int
     * with the empty name, so the int overload takes its color branch. Example: (ctx, null,
     * "#232323") gives a 10dp rounded rectangle of 0xFF232323, while (ctx, "widget_bg_img_3",
     * "#232323") gives the widget_bg_img_3 drawable.
     */
    public static Drawable getThemeBackgroundDrawable(Context context,String backgroundImgName,String backgroundColor){
        if(TextUtils.isEmpty(backgroundImgName) && TextUtils.isEmpty(backgroundColor)){
            return null;
        }
        if(!TextUtils.isEmpty(backgroundImgName)){
            return getThemeBackgroundDrawable(context,backgroundImgName,0);
        }else if(!TextUtils.isEmpty(backgroundColor)){
            // A string that parses to 0, such as "#00000000", reaches the int overload as 0, which
            // it treats as no color, so the result is null. Parse failures are logged and also end
            // in null.
            try {
                int radiousPx = DpPxConvertUtil.dip2px(context,10);
                GradientDrawable gradientDrawable = new GradientDrawable();
                int colorint = Color.parseColor(backgroundColor);
                gradientDrawable.setColor(colorint);
                gradientDrawable.setCornerRadius(radiousPx);
                return getThemeBackgroundDrawable(context,backgroundImgName,colorint);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  null;
    }

    /**
     * Follows the same rule as the String overload but takes a packed ARGB int, where 0 means no
     * color, so fully transparent black cannot be told apart from unset. It returns the named
     * drawable unrounded, or a new 10dp GradientDrawable on each call, or null.
     */
    public static Drawable getThemeBackgroundDrawable(Context context,String backgroundImgName,int backgroundColor){
        if(!TextUtils.isEmpty(backgroundImgName)){
            int drawableId = QcResourceUtil.getDrawableIdByName(context,backgroundImgName);
            return context.getResources().getDrawable(drawableId);
        }else if(backgroundColor!=0){
            try {
                int radiousPx = DpPxConvertUtil.dip2px(context,10);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(backgroundColor);
                gradientDrawable.setCornerRadius(radiousPx);
                return gradientDrawable;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  null;
    }

    /**
     * Parses a JSON object of string keys and values into a bean. A null or empty string returns a
     * freshly built bean with its default field values, and so does JSON that Gson maps to null.
     * themeId and transparency are converted by StringUtils.parseInt, and the color fields are
     * copied as raw strings with no check that they parse.
     */
    public static AppwidgetThemeBean getAppwidgetThemeBean(String themesStr){
        AppwidgetThemeBean appwidgetThemeBean = new AppwidgetThemeBean();
        if(TextUtils.isEmpty(themesStr)){
            return appwidgetThemeBean;
        }
        Map<String, String>  map;
        // The anonymous TypeToken subclass keeps the Map<String, String> type parameters at
        // runtime, so Gson builds a map of strings. A plain Map.class would lose those parameters.
        Type type = new TypeToken<Map<String, String>>(){}.getType(); //指定map的泛型为Map<String,String>
        map = GsonUtils.getInstance().fromJson(themesStr, type);
        if(map!=null){
            if(map.get("themeId")!=null) {
                appwidgetThemeBean.themeId = StringUtils.parseInt(map.get("themeId"));
            }
            if(map.get("transparency")!=null){
                appwidgetThemeBean.transparency = StringUtils.parseInt(map.get("transparency"));
            }
            if(map.get("textcolor")!=null){
                appwidgetThemeBean.textColor = map.get("textcolor");
            }
            if(map.get("bgcolor")!=null){
                appwidgetThemeBean.bgColor = map.get("bgcolor");
            }

            if(map.get("networkErrorColor")!=null){
                appwidgetThemeBean.networkErrorColor = map.get("networkErrorColor");
            }

            if(map.get("textcolor_gray")!=null){
                appwidgetThemeBean.textcolor_gray = map.get("textcolor_gray");
            }

            // The single key "countdownNumberColor" fills both numColor and countdownNumberColor,
            // so when the key is present the two fields carry the same stored value.
            if(map.get("countdownNumberColor")!=null){
                appwidgetThemeBean.numColor = map.get("countdownNumberColor");
            }

            if(map.get("countdownNumberColor")!=null){
                appwidgetThemeBean.countdownNumberColor = map.get("countdownNumberColor");
            }

            if(map.get("titleBarColor")!=null){
                appwidgetThemeBean.titleBarColor = map.get("titleBarColor");
            }

            if(map.get("pageSizeColor")!=null){
                appwidgetThemeBean.pageSizeColor = map.get("pageSizeColor");
            }

            if(map.get("selectTextColor")!=null){
                appwidgetThemeBean.selectTextColor = map.get("selectTextColor");
            }

            if(map.get("titleQuadrantColor1")!=null){
                appwidgetThemeBean.titleQuadrantColor1 = map.get("titleQuadrantColor1");
            }

            if(map.get("titleQuadrantColor2")!=null){
                appwidgetThemeBean.titleQuadrantColor2 = map.get("titleQuadrantColor2");
            }

            if(map.get("titleQuadrantColor3")!=null){
                appwidgetThemeBean.titleQuadrantColor3 = map.get("titleQuadrantColor3");
            }

            if(map.get("titleQuadrantColor4")!=null){
                appwidgetThemeBean.titleQuadrantColor4 = map.get("titleQuadrantColor4");
            }

            if(map.get("selectTextColor")!=null){
                appwidgetThemeBean.selectTextColor = map.get("selectTextColor");
            }

            // These four fields are assigned even when their key is absent. A missing key
            // therefore sets the field to null instead of keeping any default the bean declares.
            appwidgetThemeBean.custom = map.get("custom");
            appwidgetThemeBean.customBg = map.get("custom_bg");
            appwidgetThemeBean.customColor = map.get("custom_color");
            appwidgetThemeBean.bgImgName = map.get("bgImgName");
        }
       return  appwidgetThemeBean;
    }

    /**
     * 获取主题id
     */
    public static int getThemeId(int themeId,int defaultThemeId,String bgColor){
        /**
         * 重新设置主题id
         */
        if(themeId==defaultThemeId){
            // Only when themeId equals defaultThemeId is it recomputed from bgColor. Any parseable
            // color other than opaque white gives WHITE_THEME, and opaque white gives BLACK_THEME.
            // Example: "#232323" gives WHITE_THEME (0x18), and "#FFFFFF" gives BLACK_THEME (0x19).
            // A null or malformed bgColor throws inside parseColor, is logged, and leaves themeId
            // at the default. Any other incoming themeId passes through unchanged.
            try {
                int whiteColor = android.graphics.Color.parseColor("#ffffff");
                int bgint = Color.parseColor(bgColor);
                if(whiteColor!=bgint){
                    themeId = WHITE_THEME;
                }else {
                    themeId = BLACK_THEME;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return themeId;
    }

    public static int getImageResource(int type,int appwidgetThemesId){
        if(type==AppWidgetSettingActivity.THEME_SCHEDULE_TYPE){
            return getSchedulePreViewDrawableId(appwidgetThemesId);
        }else if(type==AppWidgetSettingActivity.THEME_COUNTDOWN_TYPE){
            return getCountDownPreViewDrawableId(appwidgetThemesId);
        }else if(type==AppWidgetSettingActivity.THEME_EVERYTHING_TYPE){
            return getEverythingPreViewDrawableId(appwidgetThemesId);
        }else if(type==AppWidgetSettingActivity.THEME_CALENDAR_TYPE){
            return  getCalendarPreViewDrawableId(appwidgetThemesId);
        }else if(type==AppWidgetSettingActivity.THEME_HABIT_TYPE){
            return  getHabitPreViewDrawableId(appwidgetThemesId);
        }else if(type==AppWidgetSettingActivity.THEME_WEATHER_TYPE){
            return getWeatherPreViewDrawableId(appwidgetThemesId);
        }else if(type==AppWidgetSettingActivity.THEME_DRINK_WATER_TYPE){
            return getDrinkWaterPreViewDrawableId(appwidgetThemesId);
        }else if(type==AppWidgetSettingActivity.THEME_QUADRANT_TYPE){
            return getQuadrantPreViewDrawableId(appwidgetThemesId);
        }else if(type==AppWidgetSettingActivity.THEME_HEALTH_TYPE){
            return  getHealthPreViewDrawableId(appwidgetThemesId);
        }else if(type==AppWidgetSettingActivity.THEME_CLASS_SCHEDULE_TYPE){
            return  getClassSchedulePreviewDrawableId(appwidgetThemesId);
        }else if(type==AppWidgetSettingActivity.THEME_KEEP_ACCOUNT_TYPE){
            return  getKeepAccountPreviewDrawableId(appwidgetThemesId);
        }else if(type==AppWidgetSettingActivity.THEME_DAILY_SUMMARY_LIST_TYPE){
            return  getDailySummaryPreviewDrawableId(appwidgetThemesId);
        }else if(type==AppWidgetSettingActivity.THEME_DAILY_SUMMARY_GRID_TYPE){
            return getDailySummaryGridPreviewDrawableId(appwidgetThemesId);
        }else if(type==AppWidgetSettingActivity.THEME_KEEP_ACCOUNT_SIMPLE_TYPE){
            return getKeepAccountSimplePreviewDrawableId(appwidgetThemesId);
        }else if(type==AppWidgetSettingActivity.THEME_IMPORTANT_DAY_TYPE){
            return getImportantDayPreviewDrawableId(appwidgetThemesId);
        }else if(type==AppWidgetSettingActivity.THEME_PERPETUAL_CALENDER_TYPE){
            return getPerpetualCalenderPreviewDrawableId(appwidgetThemesId);
        } else if(type==AppWidgetSettingActivity.THEME_MY_TARGET_TYPE){
            return getMyTargetPreviewDrawableId(appwidgetThemesId);
        }else if(type==AppWidgetSettingActivity.THEME_FOUCES_LIST_TYPE){
            return getFocusListPreviewDrawableId(appwidgetThemesId);
        }else {
            return  getTodoPreViewDrawableId(appwidgetThemesId);
        }
    }

    public static String getThemesStrByType(int type){
        // Starts from the general widget theme string and replaces it with a per-type string from
        // UserInfoPref when the type has one. Types with no branch, such as THEME_SCHEDULE_TYPE,
        // keep the general string, and getAppwidgetThemeBean then parses that string.
        String themesStr = UserInfoPref.getInstance().getUserAppWidgetThemesStr();
        if(type==AppWidgetSettingActivity.THEME_TODO_TYPE){
            themesStr = UserInfoPref.getInstance().getTodoUserAppWidgetThemesStr();
        }else if(type==AppWidgetSettingActivity.THEME_EVERYTHING_TYPE){
            themesStr = UserInfoPref.getInstance().getEveryThingUserAppWidgetThemesStr();
        }else if(type==AppWidgetSettingActivity.THEME_COUNTDOWN_TYPE){
            themesStr = UserInfoPref.getInstance().getCountDownUserAppWidgetThemesStr();
        }else if(type==AppWidgetSettingActivity.THEME_CALENDAR_TYPE){
            themesStr = UserInfoPref.getInstance().getCalendarAppWidgetThemesStr();
        }else if(type==AppWidgetSettingActivity.THEME_HABIT_TYPE){
            themesStr = UserInfoPref.getInstance().getHabitAppWidgetThemesStr();
        }else if(type==AppWidgetSettingActivity.THEME_DRINK_WATER_TYPE){
            themesStr = UserInfoPref.getInstance().getDrinkWaterAppWidgetThemesStr();
        }else if(type==AppWidgetSettingActivity.THEME_QUADRANT_TYPE){
            themesStr = UserInfoPref.getInstance().getQuadrantAppWidgetThemesStr();
        }else if(type==AppWidgetSettingActivity.THEME_HEALTH_TYPE){
            themesStr = UserInfoPref.getInstance().getHealthAppWidgetThemesStr();
        }else if(type==AppWidgetSettingActivity.THEME_CLASS_SCHEDULE_TYPE){
            themesStr = UserInfoPref.getInstance().getClassScheduleAppWidgetThemesStr();
        }else if(type==AppWidgetSettingActivity.THEME_KEEP_ACCOUNT_TYPE){
            themesStr = UserInfoPref.getInstance().getKeepAccountAppWidgetThemesStr();
        }else if(type==AppWidgetSettingActivity.THEME_DAILY_SUMMARY_LIST_TYPE){
            themesStr = UserInfoPref.getInstance().getDailySummaryListAppWidgetThemesStr();
        }else if(type==AppWidgetSettingActivity.THEME_DAILY_SUMMARY_GRID_TYPE){
            themesStr = UserInfoPref.getInstance().getDailySummaryGridAppWidgetThemesStr();
        }else if(type==AppWidgetSettingActivity.THEME_KEEP_ACCOUNT_SIMPLE_TYPE){
            themesStr = UserInfoPref.getInstance().getKeepAccountSimpleAppWidgetThemesStr();
        }else if(type==AppWidgetSettingActivity.THEME_IMPORTANT_DAY_TYPE){
            themesStr = UserInfoPref.getInstance().getImportantDayAppWidgetThemesStr();
        }else if(type==AppWidgetSettingActivity.THEME_PERPETUAL_CALENDER_TYPE){
            themesStr = UserInfoPref.getInstance().getPerpetualAppWidgetThemesStr();
        } else if(type==AppWidgetSettingActivity.THEME_WEATHER_TYPE){
            themesStr = UserInfoPref.getInstance().getWeatherAppWidgetThemesStr();
        } else if(type==AppWidgetSettingActivity.THEME_MY_TARGET_TYPE){
            themesStr = UserInfoPref.getInstance().getMyTargetAppWidgetThemesStr();
        }
        // This check sits outside the else-if chain and runs after it. It still yields the
        // focus-list string only for THEME_FOUCES_LIST_TYPE, and it overrides an earlier branch
        // only if that constant equals one of the types tested above.
        if(type==AppWidgetSettingActivity.THEME_FOUCES_LIST_TYPE){
            themesStr = UserInfoPref.getInstance().getFoucesAppWidgetThemesStr();
        }
        return themesStr;
    }

}
