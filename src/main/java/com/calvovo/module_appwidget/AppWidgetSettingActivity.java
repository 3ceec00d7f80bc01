/*
 * Lets the user restyle one kind of app widget, chosen by the "appwidget_type_key" extra, and
 * saves the result. setUpDatas reads the saved theme JSON for that kind, fills ThemeListAdapter
 * with either the color list or the image list, and checks the stored choice. Item clicks, the
 * color and image tabs and the seek bar then update the shared fields custom, customBg,
 * customColor, selectBgBean, textColor and alpha, and redraw the preview. updateTheme turns those
 * fields into a color map, posts it to the server, and on success writes the same JSON to a
 * per-kind preference and refreshes the widget. Subclasses can add a layout and logic through the
 * four addition hooks.
 */
package com.calvovo.module_appwidget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.ModifyConfirmDialog;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_appwidget.api.AppWidgetApi;
import com.calvovo.module_appwidget.bean.AppwidgetBackgroundBean;
import com.calvovo.module_appwidget.utils.AppWidgetThemesUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen that edits one widget theme. setUpDatas and setListenner both use themeListAdapter and
 * the views, so setUpViews must run before either of them.
 */
public class AppWidgetSettingActivity extends BaseTitleActivity {
    /**
     * Widget kind codes. currentType holds one of them. updateTheme maps every code from 1 to 19
     * to a customType string for the server. saveThemeAndRefreshByType maps only some codes to a
     * local preference write and a refresh.
     */
    public static int THEME_SCHEDULE_TYPE = 1;//日程
    public static int THEME_TODO_TYPE = 2;//待办
    public static int THEME_COUNTDOWN_TYPE = 3;//倒数
    public static int THEME_EVERYTHING_TYPE = 4;
    public static int THEME_CALENDAR_TYPE = 5;//日历
    public static int THEME_HABIT_TYPE = 6;//习惯
    public static int THEME_DRINK_WATER_TYPE = 7;//喝水
    public static int THEME_QUADRANT_TYPE = 8;//四象限
    public static int THEME_HEALTH_TYPE = 9;//健康
    public static int THEME_CLASS_SCHEDULE_TYPE = 10;//课程
    public static int THEME_KEEP_ACCOUNT_TYPE = 11;//记账
    public static int THEME_DAILY_SUMMARY_LIST_TYPE = 12;//日总结 列表
    public static int THEME_DAILY_SUMMARY_GRID_TYPE = 13;//日总结 宫格
    public static int THEME_KEEP_ACCOUNT_SIMPLE_TYPE = 14;//记账简洁
    public static int THEME_IMPORTANT_DAY_TYPE = 15;//重要日
    public static int THEME_PERPETUAL_CALENDER_TYPE = 16;//万年历
    public static int THEME_WEATHER_TYPE = 17;//天气日历
    public static int THEME_MY_TARGET_TYPE = 18;//我的目标
    public static int THEME_FOUCES_LIST_TYPE = 19;//专注计时列表模式


    /**
     * Despite its name this is an ImageView that shows the widget background, with transparency
     * applied. mPreViewIv draws the widget content picture that setImg picks.
     */
    private ImageView mPreviewLl;
    private ImageView mPreViewIv;

    private View mNameRl;
    private TextView mNameTv;
    /**
     * Transparency control. Its progress is shown as a percent in mProgressTv and is copied into
     * alpha.
     */
    private SeekBar mProgressSb;
    private TextView mProgressTv;

    private TextView mColorTv;
    private TextView mPicTv;
    private RecyclerView mThemeRv;
    /**
     * Shows the background choices of the active tab. In the image tab a custom-image entry may
     * sit at index 0, before the presets.
     */
    private ThemeListAdapter themeListAdapter;
    private ModifyConfirmDialog modifyConfirmDialog;
    /**
     * -1 means the seek bar has not been moved, so the saved transparency still applies. Any other
     * value is the seek bar progress, and it wins over transparency when previewing and saving.
     */
    private int alpha = -1;
    /**
     * Overwritten in setUpDatas from the "appwidget_type_key" extra whenever the intent has
     * extras. Bundle.getInt yields 0 if that key is absent.
     */
    private int currentType = THEME_SCHEDULE_TYPE;
    /**
     * app主题色
     */
    private Integer themeId = 25; // 24白色主题  25黑色主题
    /**
     * app主题文字色值
     */
    private String textColor = "#ffffff";// #232323黑色文字   #ffffff白色
    /**
     * app主题背景色
     */
    private String bgColor = "#232323";
    /**
     * app主题背景透明度
     */
    private Integer transparency = 80;
    /**
     * 预览图名称
     */
    private String bgPreviewName = "widget_preview_bg_img_0";
    /**
     * 背景名称
     */
    private String bgImgName = "widget_bg_img_0";
    /**
     * Which source the background uses: "1" is a custom image in customBg, "2" is a custom color
     * in customColor, and "0" is a preset from the lists. It is set by item clicks, the tab
     * switches, the picker result and the delete button.
     */
    private String custom = "";
    /**
     * Either a file path returned by the picker or a name containing Constant.ZDY_BG.
     * setmPreviewLlBg and convert load the path from a file and resolve the name as a drawable
     * resource.
     */
    private String customBg = "";
    private String customColor = "";
    /**
     * A clone of the list item that is checked now. When it is non-null, updateTheme saves theme
     * id 26 and takes the colors and names from it. checkItem, checkImage and checkColor set it,
     * including during setUpDatas when the stored choice is found.
     */
    private AppwidgetBackgroundBean selectBgBean;
    /**
     * A clone of the first item that checkImage or checkColor matched, normally the stored choice.
     * The back handler compares selectBgBean with it to decide whether to ask before leaving.
     */
    private AppwidgetBackgroundBean origin;
    /**
     * Set from the "className" extra only when that key is present; otherwise it stays null.
     */
    protected String appwidgetClassName;//判断修改的哪个小部件

    /**
     * Binds the views and creates the theme list with an empty adapter. setUpDatas fills the
     * adapter later.
     */
    @Override
    protected void setUpViews() {

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("className")) {
            appwidgetClassName = getIntent().getStringExtra("className");
        }

        mPreviewLl = findViewById(R.id.appwidget_setting_preview_background_iv);
        mPreViewIv = findViewById(R.id.appwidget_setting_preview_iv);
        mNameRl = findViewById(R.id.appwidget_setting_name_rl);
        mNameTv = findViewById(R.id.appwidget_setting_name_tv);
        mProgressSb = findViewById(R.id.appwidget_setting_progress_sb);
        mProgressTv = findViewById(R.id.appwidget_setting_progress_tv);
        mQcLlAddition = findViewById(R.id.qc_ll_addition);
        mColorTv = findViewById(R.id.appwidget_setting_color_tv);
        mPicTv = findViewById(R.id.appwidget_setting_pic_tv);
        mThemeRv = findViewById(R.id.appwidget_setting_theme_rv);
        // A horizontal, non-reversed strip of background thumbnails.
        mThemeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        themeListAdapter = new ThemeListAdapter(new ArrayList<>());
        mThemeRv.setAdapter(themeListAdapter);

        // A subclass returns a layout id to add its own controls; 0 adds nothing. Inflating with a
        // null parent drops the layout_ params of that layout's root.
        int additionLayoutId = getAdditionLayoutId();
        if (additionLayoutId != 0){
            mQcLlAddition.addView(LayoutInflater.from(context).inflate(additionLayoutId,null));
        }
        setupAdditionView();
    }

    /**
     * Returns the saved theme of the current kind as a JSON object string, with values such as
     * "themeId", "bgcolor" and "custom".
     */
    private String getThemesStrByType() {
        return AppWidgetThemesUtils.getThemesStrByType(currentType);
    }

    @Override
    protected void setUpDatas() {
        // Reads the widget kind first, because getThemesStrByType and every later branch depend on
        // currentType.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currentType = extras.getInt("appwidget_type_key");
        }
        mTitle.setText(R.string.matterWidget_settings);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.editRepetition_quickCopy_save);
        rightText.setTextColor(Color.parseColor("#FF2899FB"));
        // The anonymous TypeToken subclass keeps the generic type Map<String, String>, so Gson
        // builds a string map instead of a raw map.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        String themesStrByType = getThemesStrByType();
        Map<String, String> stringMap = GsonUtils.getInstance().fromJson(themesStrByType, type);
        // If nothing is stored or parsing yields null, the field defaults remain: theme 25, white
        // text, "#232323" background, 80 percent transparency and the first preset image.
        if (stringMap != null) {
            themeId = StringUtils.getInteger(stringMap.get("themeId"));
            textColor = stringMap.get("textcolor");
            bgColor = stringMap.get("bgcolor");
            transparency = StringUtils.getInteger(stringMap.get("transparency"));
            bgPreviewName = stringMap.get("bgPreviewName");
            bgImgName = stringMap.get("bgImgName");
            customBg = stringMap.get("custom_bg");
            customColor = stringMap.get("custom_color");
            custom = stringMap.get("custom");
        }
        // Theme 26 means a background was picked from a list. 24 and 25 are the plain white and
        // black themes.
        if (themeId == 26) {
            // A saved color background has no preview name and is not a custom image. Only then
            // does the color tab open.
            if (TextUtils.isEmpty(bgPreviewName) && !"1".equals(custom)) {
                // If both bgColor and customColor are empty, nothing is added, and the list stays
                // empty with neither tab selected.
                if (!TextUtils.isEmpty(bgColor) || !TextUtils.isEmpty(customColor)) {
                    List<AppwidgetBackgroundBean> list = AppWidgetThemesUtils.bgColorList;
                    themeListAdapter.addData(list);
                    mPicTv.setSelected(false);
                    mColorTv.setSelected(true);
                    mNameTv.setVisibility(View.GONE);
                    // A custom color is looked up by customColor, and a preset color by bgColor.
                    if ("2".equals(custom)){
                        themeListAdapter.checkColor(customColor);
                    }else {
                        themeListAdapter.checkColor(bgColor);
                    }

                    // A white background needs the dark text picture 24 and dark text. For example
                    // "#ffffff" parses to Color.WHITE, so setImg(24) runs and textColor becomes
                    // "#232323". A null or unparseable color throws, and the catch falls back to
                    // 25.
                    try {
                        if (Color.parseColor(bgColor) == Color.WHITE) {
                            setImg(24);
                            textColor = "#232323";
                        } else {
                            setImg(25);
                        }
                    } catch (Exception e) {
                        setImg(25);
                    }
                }

            } else {
                // Puts the custom-image entry in place before the presets are appended, so it
                // stays at index 0.
                addCustomBean(false);
                List<AppwidgetBackgroundBean> list = AppWidgetThemesUtils.bgImageList;
                themeListAdapter.addData(list);
                mPicTv.setSelected(true);
                mColorTv.setSelected(false);
                mNameTv.setVisibility(View.VISIBLE);
                // A custom image is matched by its path in customBg, and a preset by its resource
                // name.
                if ("1".equals(custom)){
                    themeListAdapter.checkImage(customBg);
                }else {
                    themeListAdapter.checkImage(bgImgName);
                }
                //黑色  图片
                setImg(25);
            }
        } else {
            // Themes 24 and 25 always open the color tab and check white or black. The text color
            // is forced to contrast with that background. Any other theme id checks nothing here.
            List<AppwidgetBackgroundBean> list = AppWidgetThemesUtils.bgColorList;
            themeListAdapter.addData(list);
            mPicTv.setSelected(false);
            mColorTv.setSelected(true);
            mNameTv.setVisibility(View.GONE);
            if (themeId == 24) {
                themeListAdapter.checkColor("#ffffff");
                textColor = "#232323";
            } else if (themeId == 25) {
                themeListAdapter.checkColor("#232323");
                textColor = "#ffffff";
            }
            // The theme id also chooses the content picture, for example 24 for the white theme.
            setImg(themeId);
        }
        // Shows the saved transparency, not alpha, because nothing has been dragged yet.
        mProgressTv.setText(transparency + "%");
        mProgressSb.setProgress(transparency);
        // The preview source follows custom: the custom image path alone, the custom color alone,
        // or the preset name and color together.
        if ("1".equals(custom)) {
            setmPreviewLlBg(customBg, null);
        } else if ("2".equals(custom)){
            setmPreviewLlBg(null, customColor);
        } else {
            setmPreviewLlBg(bgImgName, bgColor);
        }
        // Posted so the scroll runs after the RecyclerView has laid out the newly added items and
        // brings the checked item into view.
        mThemeRv.post(() -> {
            int selectPosition = themeListAdapter.getSelectPosition();
            mThemeRv.scrollToPosition(selectPosition);
        });

        // Lets a subclass load its own settings after the base theme has been restored.
        setupAdditionData();
    }

    /**
     * Container in the layout where getAdditionLayoutId's layout is inflated.
     */
    private ViewGroup mQcLlAddition;

    /**
     * Every call in this class passes false, so the early return is never taken here.
     */
    private void addCustomBean(boolean isNeedAdd) {
        if (isNeedAdd) {
            return;
        }
        // With a custom image saved, the list gets the single firstBgBean entry as type 1. It is
        // checked only while custom is "1". Otherwise AppWidgetThemesUtils.addCustom() is called
        // instead.
        if (!TextUtils.isEmpty(customBg)) {
            AppWidgetThemesUtils.removeCustom();
            if (firstBgBean == null) {
                firstBgBean = new AppwidgetBackgroundBean();
            }
            firstBgBean.setCustomBg(customBg);
            firstBgBean.setCheck(custom.equals("1"));
            firstBgBean.setType(1);
            // Inserts at index 0 unless that exact object is already first. The identity check
            // keeps repeated tab switches from adding the entry twice.
            if (themeListAdapter.getItemCount() == 0){
                themeListAdapter.addData(firstBgBean);
            }else if (themeListAdapter.getItem(0) != firstBgBean){
                themeListAdapter.addData(0,firstBgBean);
            }
        } else {
            AppWidgetThemesUtils.addCustom();
        }
    }

    /**
     * The one reused custom-image entry. Reusing it lets addCustomBean detect it by identity, and
     * onActivityResult updates its path.
     */
    AppwidgetBackgroundBean firstBgBean;
    AppwidgetBackgroundBean firstColorBean;

    /**
     * Builds the theme map, posts it with a customType for the current kind, and closes the screen
     * when the request succeeds.
     */
    private void updateTheme() {
        showLoadingDialog();
        // Nothing was selected and the seek bar was not touched, so the screen closes without a
        // request.
        if (selectBgBean == null && alpha == -1) {
            hideLoadingDialog();
            context.finish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // With no list selection the loaded values are sent back unchanged. A selection always
        // saves as theme 26 with the names and color of that item.
        if (selectBgBean == null) {
            map.put("themeId", String.valueOf(themeId));//主题id 24 25 26
            map.put("textcolor", textColor);
            map.put("bgcolor", bgColor);
            map.put("bgPreviewName", bgPreviewName);
            map.put("bgImgName", bgImgName);
        } else {
            map.put("themeId", String.valueOf(26));//主题id 24 25 26
            map.put("textcolor", textColor);
            map.put("bgcolor", selectBgBean.getBackgroundColor());
            map.put("bgPreviewName", selectBgBean.getPreviewBackgroundImgeName());
            map.put("bgImgName", selectBgBean.getBackgroundImgName());
        }
        // The custom fields are sent only while a custom image or color exists. After the delete
        // button clears customBg, a missing customColor leaves them out.
        if (!TextUtils.isEmpty(customBg) || !TextUtils.isEmpty(customColor)) {
            map.put("custom", custom);
            map.put("custom_bg",customBg);
            map.put("custom_color",customColor);
        }

        // For example, after dragging to 50 the map holds "50"; without dragging it holds the
        // loaded transparency, 80 by default.
        if (alpha == -1) {
            map.put("transparency", String.valueOf(transparency));//主题背景透明度
        } else {
            map.put("transparency", String.valueOf(alpha));//主题背景透明度
        }
        // isBlackTheme depends on selectBgBean and textColor, which are final here. The three
        // derived colors that follow flip with it.
        if (isBlackTheme()) {
            map.put("networkErrorColor", "#99FFFFFF");
        } else {
            map.put("networkErrorColor", "#B3000000");
        }


        if (isBlackTheme()) {
            map.put("selectTextColor", "#29FFFFFF");
        } else {
            map.put("selectTextColor", "#14000000");
        }

        if (isBlackTheme()) {
            map.put("titleBarColor", "#00000000");
        } else {
            map.put("titleBarColor", "#A6FFFFFF");
        }
        //日程
        Map<String, String> requestMap = new HashMap<>();
        if (currentType == THEME_SCHEDULE_TYPE) {
            if (isBlackTheme()) {
                map.put("textcolor_gray", "#CCFFFFFF");
                map.put("pageSizeColor", "#FFFFFF");
            } else {
                map.put("textcolor_gray", "#CC29282B");
                map.put("pageSizeColor", "#29282B");
            }
            requestMap.put("customType", "componentTheme");
        } else if (currentType == THEME_TODO_TYPE) {
            requestMap.put("customType", "todoTheme");
        } else if (currentType == THEME_COUNTDOWN_TYPE) {
            if (isBlackTheme()) {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#29FFFFFF");
            } else {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#14000000");
            }
            requestMap.put("customType", "countdownComponentTheme");
        } else if (currentType == THEME_HABIT_TYPE) {
            if (isBlackTheme()) {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#29FFFFFF");
            } else {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#14000000");
            }
            requestMap.put("customType", "habitComponentTheme");
        } else if (currentType == THEME_WEATHER_TYPE) {
            if (isBlackTheme()) {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#29FFFFFF");
            } else {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#14000000");
            }
            requestMap.put("customType", "weatherComponentTheme");
        } else if (currentType == THEME_EVERYTHING_TYPE) {
            if (isBlackTheme()) {
                map.put("textcolor_gray", "#99FFFFFF");
                map.put("pageSizeColor", "#FFFFFF");
            } else {
                map.put("textcolor_gray", "#a33c3c43");
                map.put("pageSizeColor", "#29282B");
            }
            requestMap.put("customType", "recordComponentTheme");
        } else if (currentType == THEME_CALENDAR_TYPE) {
            if (isBlackTheme()) {
                map.put("textcolor_gray", "#99FFFFFF");
                map.put("pageSizeColor", "#66FFFFFF");
            } else {
                map.put("textcolor_gray", "#9929282B");
                map.put("pageSizeColor", "#6629282B");
            }
            requestMap.put("customType", "myMonthComponentTheme");
        } else if (currentType == THEME_DRINK_WATER_TYPE) {
            if (isBlackTheme()) {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#29FFFFFF");
            } else {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#14000000");
            }
            requestMap.put("customType", "drinkWaterComponentTheme");
        } else if (currentType == THEME_QUADRANT_TYPE) {//四象限
            if (isBlackTheme()) {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#99FFFFFF");
                map.put("titleQuadrantColor1", "#7C4848");
                map.put("titleQuadrantColor2", "#7F5C47");
                map.put("titleQuadrantColor3", "#236053");
                map.put("titleQuadrantColor4", "#2D547A");
            } else {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#a33c3c43");
                map.put("titleQuadrantColor1", "#FEE5E5");
                map.put("titleQuadrantColor2", "#FEEDE0");
                map.put("titleQuadrantColor3", "#DCF5EB");
                map.put("titleQuadrantColor4", "#E5EFFD");

            }
            requestMap.put("customType", "quadrantComponentTheme");
        } else if (currentType == THEME_HEALTH_TYPE) {
            requestMap.put("customType", "healthComponentTheme");
        } else if (currentType == THEME_CLASS_SCHEDULE_TYPE) {
            if (isBlackTheme()) {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#29FFFFFF");
            } else {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#14000000");
            }
            requestMap.put("customType", "classScheduleComponentTheme");
        } else if (currentType == THEME_KEEP_ACCOUNT_TYPE) {
            if (isBlackTheme()) {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#29FFFFFF");
            } else {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#14000000");
            }
            requestMap.put("customType", "keepAccountComponentTheme");
        } else if (currentType == THEME_DAILY_SUMMARY_LIST_TYPE) {
            if (isBlackTheme()) {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#29FFFFFF");
            } else {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#14000000");
            }
            requestMap.put("customType", "dailySummaryListComponentTheme");
        } else if (currentType == THEME_DAILY_SUMMARY_GRID_TYPE) {
            if (isBlackTheme()) {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#29FFFFFF");
            } else {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#14000000");
            }
            requestMap.put("customType", "dailySummaryGridComponentTheme");
        } else if (currentType == THEME_KEEP_ACCOUNT_SIMPLE_TYPE) {
            if (isBlackTheme()) {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#29FFFFFF");
            } else {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#14000000");
            }
            requestMap.put("customType", "APPWIDGET_KEEP_ACCOUNT_SIMPLE_THEME_KEY");
        } else if (currentType == THEME_IMPORTANT_DAY_TYPE) {
            if (isBlackTheme()) {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#29FFFFFF");
            } else {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#14000000");
            }
            requestMap.put("customType", "APPWIDGET_IMPORTANT_DAY_THEME_KEY");
        } else if (currentType == THEME_PERPETUAL_CALENDER_TYPE) {
            // The perpetual calendar overwrites textcolor and selectTextColor set above with its
            // own pair, and adds a selected-day background.
            if (isBlackTheme()) {
                map.put("textcolor_gray", "#66FFFFFF");
                map.put("textcolor", "#FFFFFF");
                map.put("selectTextColor", "#FF000000");
                map.put("selectBgColor", "#FFFFFF");
            } else {
                map.put("textcolor_gray", "#66000000");
                map.put("textcolor", "#FF000000");
                map.put("selectTextColor", "#FFFFFF");
                map.put("selectBgColor", "#FF0089FF");
            }
            requestMap.put("customType", "APPWIDGET_PERPETUAL_CALENDER_THEME_KEY");
        } else if (currentType == THEME_MY_TARGET_TYPE) {
            if (isBlackTheme()) {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#29FFFFFF");
            } else {
                map.put("countdownNumberColor", "#FFFFFF");
                map.put("textcolor_gray", "#14000000");
            }
            requestMap.put("customType", "APPWIDGET_MY_TARGET_THEME_KEY");
        } else if (currentType == THEME_FOUCES_LIST_TYPE) {//专注列表
            requestMap.put("customType", "foucesListComponentTheme");
        }
        // The whole map travels as one JSON string inside the request body.
        requestMap.put("customValue", GsonUtils.getInstance().toJson(map));
        HttpUtils.createRetrofit(this, AppWidgetApi.class)
                .updateAppwidgetTheme(GsonUtils.createJsonRequestBody(requestMap))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {
                    // On failure the loading dialog closes and a toast shows. The screen stays
                    // open, so the user can retry.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(getString(R.string.android_submissionFailed));
                    }

                    @Override
                    public void onNext(BaseResult<Map<String, String>> result) {
                        hideLoadingDialog();
                        Map<String, String> resultMap = new HashMap<>();
                        resultMap.put("customValue", GsonUtils.getInstance().toJson(map));
                        result.setData(resultMap);
                        saveThemeAndRefreshByType(result);
                        context.finish();
                    }
                });
    }

    /**
     * Writes the JSON to the preference of the current kind and refreshes that widget. Kinds not
     * listed here get no local write or refresh in this method.
     */
    private void saveThemeAndRefreshByType(BaseResult<Map<String, String>> result) {
        if (currentType == THEME_SCHEDULE_TYPE) {
            UserInfoPref.getInstance().putUserAppWidgetThemesStr(result.getData().get("customValue"));
            updateAppwidget();
        } else if (currentType == THEME_TODO_TYPE) {
            UserInfoPref.getInstance().putTodoUserAppWidgetThemesStr(result.getData().get("customValue"));
            updateTodoAppwidget();
        } else if (currentType == THEME_COUNTDOWN_TYPE) {
            UserInfoPref.getInstance().putCountDownUserAppWidgetThemesStr(result.getData().get("customValue"));
            updateCountDownAppwidget();
        } else if (currentType == THEME_EVERYTHING_TYPE) {
            UserInfoPref.getInstance().putEveryThingUserAppWidgetThemesStr(result.getData().get("customValue"));
            updateEverythingAppwidget();
        } else if (currentType == THEME_CALENDAR_TYPE) {
            UserInfoPref.getInstance().putCalendarAppWidgetThemesStr(result.getData().get("customValue"));
            updateCalendarAppwidget();
        } else if (currentType == THEME_HABIT_TYPE) {
            UserInfoPref.getInstance().putHabitAppWidgetThemesStr(result.getData().get("customValue"));
            updateHabitAppwidget();
        } else if (currentType == THEME_QUADRANT_TYPE) {
            // These three kinds refresh through AppWidgetUtils, while the others use the
            // ARouter-based helpers.
            UserInfoPref.getInstance().putQuadrantAppWidgetThemesStr(result.getData().get("customValue"));
            AppWidgetUtils.refreshAppWidgetQuadrant();
        } else if (currentType == THEME_IMPORTANT_DAY_TYPE) {
            UserInfoPref.getInstance().putImportantDayAppWidgetThemesStr(result.getData().get("customValue"));
            AppWidgetUtils.refreshAppWidgetImportantDay();
        } else if (currentType == THEME_FOUCES_LIST_TYPE) {
            UserInfoPref.getInstance().putFoucesAppWidgetThemesStr(result.getData().get("customValue"));
            AppWidgetUtils.refreshAppWidgetFouces();
        }
    }

    private static void updateCountDownAppwidget() {
    }

    private static void updateTodoAppwidget() {
    }

    /**
     * Looks up the provider at the route, casts it to AppwidgetRefreshImpl and asks it to redraw
     * the widgets.
     */
    private static void updateEverythingAppwidget() {
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/everything").navigation())).refresh();
    }

    private static void updateCalendarAppwidget() {
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/calendar").navigation())).refresh();
    }

    private static void updateHabitAppwidget() {
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/habit").navigation())).refresh();
    }

    /**
     * The bgImgName and alpha names here shadow the fields, which is why the field is read as
     * this.alpha.
     */
    private void setmPreviewLlBg(String bgImgName, String bgColor) {
        // A custom image stored as a file path is loaded by Glide as is, and no transparency is
        // applied at this point. A name containing Constant.ZDY_BG goes through the drawable path
        // below like a preset.
        if ("1".equals(custom) && !TextUtils.isEmpty(bgImgName) && !bgImgName.contains(Constant.ZDY_BG)) {
            GlideImageUtil.loadImageFromFile(this, new File(bgImgName), mPreviewLl);
        } else {
            Drawable themeDrawable = AppWidgetThemesUtils.getThemeBackgroundDrawable(context, bgImgName, bgColor);
            // Converts a percent to a 0 to 255 alpha. For example 80 gives 80 / 100 * 255 = 204.
            int widgetTransparency = this.alpha == -1 ? transparency : alpha;
            int alpha = (int) (widgetTransparency / 100f * 255f);
            if (themeDrawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) themeDrawable;
                // mutate gives this drawable its own state, so the alpha change does not reach
                // other drawables created from the same resource.
                gradientDrawable.mutate();
                gradientDrawable.setAlpha(alpha);
            } else if (themeDrawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) themeDrawable;
                bitmapDrawable.setAlpha(alpha);
            }
            mPreviewLl.setImageDrawable(themeDrawable);
        }
    }

    @Override
    protected void setListenner() {
        // Clicking an item selects it, updates custom and the preview, and picks the text color.
        themeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppwidgetBackgroundBean widgetBean = themeListAdapter.getData().get(position);
            // Type 2 is the add item. It only opens the picker, without changing the selection.
            if (widgetBean.getType() == 2) {
                doAddCustom();
                return;
            }
            // Cloned so later changes to list flags do not change the saved selection.
            selectBgBean = widgetBean.clone();
            // A custom entry is read as a custom color in the color tab and as a custom image
            // otherwise. Every preset resets custom to "0".
            if (widgetBean.getType() == 1) {
                custom = mColorTv.isSelected() ? "2" : "1";
            } else {
                custom = "0";
            }

            themeListAdapter.checkItem(widgetBean);
            // Each item carries the text style theme that fits it, and that theme picks the
            // content picture.
            setImg(widgetBean.getTextStyleThemeId());
            if (mColorTv.isSelected()) {
                setmPreviewLlBg(null, widgetBean.getType() == 1 ? widgetBean.getCustomColor() : widgetBean.getBackgroundColor());
            } else {
                setmPreviewLlBg(widgetBean.getType() == 1 ? widgetBean.getCustomBg() : widgetBean.getBackgroundImgName(), null);
            }
            // Text defaults to white and turns dark only for a white background.
            // Color.parseColor("#ffffff") is 0xFFFFFFFF, which is -1 as an int. An unparseable
            // color leaves the text white.
            textColor = "#ffffff";
            if (!TextUtils.isEmpty(widgetBean.getBackgroundColor())) {
                try {
                    int color = Color.parseColor(widgetBean.getBackgroundColor());
                    if (color == -1) {
                        textColor = "#232323";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Updates the label and alpha, and changes the alpha of the current preview drawable in
        // place. For example progress 50 gives (int) 127.5 = 127. Other drawable types keep their
        // opacity.
        mProgressSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mProgressTv.setText(progress + "%");
                alpha = progress;
                Drawable drawable = mPreviewLl.getDrawable();
                if (drawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                    gradientDrawable.mutate();
                    gradientDrawable.setAlpha((int) (progress / 100.0f * 255));
                } else if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    bitmapDrawable.setAlpha((int) (progress / 100.0f * 255));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        back.setOnClickListener(v -> {
            // Grouped as (selected and different from origin) or (seek bar moved). Either change
            // asks for confirmation, and otherwise the screen just closes.
            if ((selectBgBean != null && !selectBgBean.equals(origin) || alpha != -1)) {
                showConfimDialog();
            } else {
                context.finish();
            }
        });
        // Save runs the same path as saving from the confirm dialog.
        rightText.setOnClickListener(v -> updateTheme());

        // Switching to the color tab replaces the list contents with the color presets and does
        // not add the custom-image entry.
        mColorTv.setOnClickListener(v -> {
            if (mColorTv.isSelected()) {
                return;
            }
            List<AppwidgetBackgroundBean> list = AppWidgetThemesUtils.bgColorList;
            // Clearing and notifying before addData keeps the adapter from showing stale items
            // from the image tab.
            themeListAdapter.getData().clear();
            themeListAdapter.notifyDataSetChanged();
            themeListAdapter.addData(list);
            mColorTv.setSelected(true);
            mPicTv.setSelected(false);
            mNameTv.setVisibility(View.GONE);
            // The preset lists are shared objects, so image checks are cleared here, or an old
            // image would still show as checked when that tab opens again.
            for (AppwidgetBackgroundBean bean : AppWidgetThemesUtils.bgImageList) {
                bean.setCheck(false);
            }
            // Restores a previous selection only if it had a color. A custom color sets custom to
            // "2" and is looked up by customColor; otherwise custom is "0" and bgColor is used.
            if (selectBgBean != null && (!TextUtils.isEmpty(selectBgBean.getCustomColor()) || !TextUtils.isEmpty(selectBgBean.getBackgroundColor()))) {
                if (!TextUtils.isEmpty(selectBgBean.getCustomColor())) {
                    custom = "2";
                } else {
                    custom = "0";
                }
                String color = "2".equals(custom) ? selectBgBean.getCustomColor() : selectBgBean.getBackgroundColor();
                themeListAdapter.checkColor(color);
                setmPreviewLlBg(null, color);
            }
        });
        // The mirror of the color tab: the custom-image entry is put at index 0, then the image
        // presets are appended, and the color checks are cleared.
        mPicTv.setOnClickListener(v -> {
            if (mPicTv.isSelected()) {
                return;
            }
            List<AppwidgetBackgroundBean> list = AppWidgetThemesUtils.bgImageList;
            themeListAdapter.getData().clear();
            themeListAdapter.notifyDataSetChanged();
            addCustomBean(false);
            themeListAdapter.addData(list);
            mColorTv.setSelected(false);
            mPicTv.setSelected(true);
            mNameTv.setVisibility(View.VISIBLE);
            for (AppwidgetBackgroundBean bean : AppWidgetThemesUtils.bgColorList) {
                bean.setCheck(false);
            }
            // A custom image sets custom to "1" and is matched by its path; a preset image uses
            // its resource name.
            if (selectBgBean != null && (!TextUtils.isEmpty(selectBgBean.getCustomBg()) || !TextUtils.isEmpty(selectBgBean.getBackgroundImgName()))) {
                if (!TextUtils.isEmpty(selectBgBean.getCustomBg())) {
                    custom = "1";
                } else {
                    custom = "0";
                }
                String bgImgName = "1".equals(custom) ? selectBgBean.getCustomBg() : selectBgBean.getBackgroundImgName();
                themeListAdapter.checkImage(bgImgName);
                setmPreviewLlBg(bgImgName, null);
            }
        });

        setupAdditionListener();
    }


    /**
     * The dialog is built once and reused. Saving runs updateTheme before dismissing, and that
     * method finishes the screen on success or when nothing changed. Both the not-save and cancel
     * choices close the screen without saving.
     */
    private void showConfimDialog() {
        if (modifyConfirmDialog == null) {
            modifyConfirmDialog = new ModifyConfirmDialog.ModifyConfirmBuilder(context).setMenuItemOnClickListener(
                    new ModifyConfirmDialog.MenuItemOnClickListener() {

                        @Override
                        public void onSaved() {
                            updateTheme();
                            modifyConfirmDialog.dismiss();
                        }

                        @Override
                        public void notSave() {
                            context.finish();
                        }

                        @Override
                        public void onCancel() {
                            context.finish();
                        }
                    }).createDialog();
        }
        modifyConfirmDialog.show();
    }


    private void doAddCustom() {
        // Only the image tab opens the picker, with request code 1, whose result arrives in
        // onActivityResult. In the color tab the add item does nothing.
        if (!mColorTv.isSelected()) {
            ARouter.getInstance().build("/user/skin_ware_house")
                    .withString("app_id", "8000")
                    .withBoolean("is_hide_library", true)
                    .navigation(AppWidgetSettingActivity.this, 1);
        }
    }

    /**
     * Sends the system back through the same unsaved-changes check as the title bar back button.
     */
    @Override
    public void onBackPressed() {
        back.performClick();
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_app_widget_setting;
    }


    /**
     * Binds AppwidgetBackgroundBean items, where type 2 is the add item and type 1 is a custom
     * entry. Its check methods also write selectBgBean and origin in the activity.
     */
    public class ThemeListAdapter extends BaseQuickAdapter<AppwidgetBackgroundBean, BaseViewHolder> {


        public ThemeListAdapter(List<AppwidgetBackgroundBean> data) {
            super(R.layout.item_appwidget_setting_bg, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppwidgetBackgroundBean item) {
            ImageView iv = helper.getView(R.id.item_appwidget_setting_iv);
            ImageView checkIv = helper.getView(R.id.item_appwidget_setting_check_iv);
            ImageView addIv = helper.getView(R.id.item_appwidget_add);
            ImageView delIv = helper.getView(R.id.item_appwidget_del);
            addIv.setVisibility(item.getType() == 2 ? View.VISIBLE : View.GONE);
            delIv.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
            if (item.isCheck()) {
                checkIv.setVisibility(View.VISIBLE);
            } else {
                checkIv.setVisibility(View.GONE);
            }
            if (item.getType() == 1) {
                if (mPicTv.isSelected()) {
                    // custom holds "0", "1" or "2" where it is set in this class, so the key
                    // resolves to the custom path of the item.
                    String key = "custom_bg".equals(custom) ? item.getBackgroundImgName() : item.getCustomBg();
                    Bitmap bitmap;
                    // A file path is decoded from disk; a Constant.ZDY_BG name is resolved to a
                    // drawable id. Both become a 50 dp square.
                    if (!key.contains(Constant.ZDY_BG)) {
                        bitmap = BitmapUtil.decodeFile(key);
                        bitmap = BitmapUtil.scaleBitmap(bitmap,
                                DpPxConvertUtil.dip2px(context, 50),
                                DpPxConvertUtil.dip2px(context, 50));
                    } else {
                        bitmap = BitmapUtil.decodeResource(context, QcResourceUtil.getDrawableIdByName(context, key));
                        bitmap = BitmapUtil.scaleBitmap(bitmap,
                                DpPxConvertUtil.dip2px(context, 50),
                                DpPxConvertUtil.dip2px(context, 50));
                    }
                    // A decoded bitmap gets 10 dp rounded corners. If no bitmap results, a plain
                    // white theme drawable is shown instead.
                    if (bitmap != null) {
                        bitmap = BitmapUtil.getRoundedCornerBitmap(bitmap, DpPxConvertUtil.dip2px(context, 10));
                        iv.setImageBitmap(bitmap);
                    } else {
                        iv.setImageDrawable(AppWidgetThemesUtils.getThemeBackgroundDrawable(context, "", Color.WHITE));
                    }
                } else {
                    // In the color tab a custom entry shows its custom color as a rounded 10 dp
                    // swatch.
                    iv.setImageDrawable(AppWidgetThemesUtils.getColorRadiusDrawable(mContext, item.getCustomColor(), DpPxConvertUtil.dip2px(context, 10)));
                }
            } else {
                iv.setImageDrawable(AppWidgetThemesUtils.getThemePreviewDrawable(mContext, item));
            }
            // Deleting the custom entry puts a new add item at index 0. If a custom background was
            // in use, the item click runs for index 1, the first item after it, so the preview,
            // selection and custom mode switch to it. custom then ends as "0" either way.
            delIv.setOnClickListener(v -> {
                customBg = null;
                AppwidgetBackgroundBean nullBean = new AppwidgetBackgroundBean();
                nullBean.setType(2);
                // checkColor matches on background color, so it skips type 2 items, and this white
                // add item is never checked by a search for white.
                nullBean.setBackgroundColor("#ffffff");
                setData(0, nullBean);
                if ("1".equals(custom) || "2".equals(custom)) {
                    getItem(1).setCheck(true);
                    selectBgBean = getItem(1).clone();
                    setOnItemClick(iv, 1);
                }
                custom = "0";
            });
        }

        /**
         * Checks every item equal to the given one, except add items, and unchecks all others. The
         * last match becomes selectBgBean. A null item changes nothing.
         */
        public void checkItem(AppwidgetBackgroundBean item) {
            if (item == null) {
                return;
            }
            for (AppwidgetBackgroundBean bean : getData()) {
                if (bean.equals(item) && item.getType() != 2) {
                    selectBgBean = bean.clone();
                    bean.setCheck(true);
                } else {
                    bean.setCheck(false);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Matches by preset name or custom path, so one call finds both kinds. An empty name
         * returns early, and the current check marks stay as they are.
         */
        public void checkImage(String imgName) {
            if (TextUtils.isEmpty(imgName)) {
                return;
            }
            for (AppwidgetBackgroundBean bean : getData()) {
                if (imgName.equals(bean.getBackgroundImgName()) || imgName.equals(bean.getCustomBg())) {
                    bean.setCheck(true);
                    selectBgBean = bean.clone();
                    // origin is set only by the first match ever, so it keeps the choice loaded in
                    // setUpDatas.
                    if (origin == null) {
                        origin = bean.clone();
                    }
                } else {
                    bean.setCheck(false);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Same as checkImage but for colors. A matching add item is unchecked and skipped, so it
         * can never become the selection.
         */
        public void checkColor(String color) {
            if (TextUtils.isEmpty(color)) {
                return;
            }
            for (AppwidgetBackgroundBean bean : getData()) {
                if ((color.equals(bean.getBackgroundColor())) || (color.equals(bean.getCustomColor()))) {
                    if (bean.getType() == 2) {
                        bean.setCheck(false);
                        continue;
                    }
                    selectBgBean = bean.clone();
                    if (origin == null) {
                        origin = bean.clone();
                    }

                    bean.setCheck(true);
                } else {
                    bean.setCheck(false);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Returns the index of the first checked item, or 0 when none is checked, so the scroll in
         * setUpDatas falls back to the start.
         */
        public int getSelectPosition() {
            if (getData() != null) {
                for (int i = 0; i < getData().size(); i++) {
                    if (getData().get(i) != null && getData().get(i).isCheck()) {
                        return i;
                    }
                }
            }
            return 0;
        }
    }

    /**
     * Chooses the dark or light set of derived colors in updateTheme.
     */
    private boolean isBlackTheme() {
        // The saved theme id is 26 whenever a background item is selected, as in updateTheme.
        // Operator precedence makes this savedThemeId == 25 || (savedThemeId == 26 && textColor is
        // not "#232323"). So a picked image or color background counts as black unless the dark
        // text color was chosen.
        int savedThemeId = selectBgBean != null ? 26 : themeId;
        return savedThemeId == 25 || savedThemeId == 26 && !"#232323".equalsIgnoreCase(textColor);
    }

    /**
     * Refreshes the schedule widget through its ARouter provider, the same way as the other
     * helpers.
     */
    private void updateAppwidget() {
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/schedule").navigation())).refresh();
    }

    /**
     * The content picture depends on both the widget kind and the text style theme, for example 24
     * or 25.
     */
    private void setImg(int textStyleThemeId) {
        mPreViewIv.setImageResource(AppWidgetThemesUtils.getImageResource(currentType, textStyleThemeId));
    }

    /**
     * Handles the image chosen in the picker that doAddCustom opens. The request code is not
     * checked, so any result with extras is treated as a picked image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without extras, for example when the picker closes with nothing chosen, leaves
        // everything unchanged.
        if (data == null || data.getExtras() == null) {
            return;
        }
        String key = data.getExtras().getString(Constant.KEY_PHOTO_PATH);
        this.customBg = key;
        this.custom = "1";
        // Drops the entry at index 0, either the add item or the old custom entry, so that
        // addCustomBean can put firstBgBean back at index 0.
        themeListAdapter.remove(0);
        this.addCustomBean(false);
        firstBgBean.setCustomBg(key);
        selectBgBean = firstBgBean.clone();
        // Checks the new entry by its path, which also makes it selectBgBean, then previews it and
        // scrolls to it.
        themeListAdapter.checkImage(key);
        setmPreviewLlBg(key, null);
        mThemeRv.scrollToPosition(0);
    }

    /**
     * Hook for subclasses: a non-zero layout id is inflated into mQcLlAddition during setUpViews.
     */
    protected int getAdditionLayoutId() {
        return 0;
    }

    /**
     * Runs at the end of setUpViews, after the optional layout has been added.
     */
    protected void setupAdditionView() {
    }

    /**
     * Runs at the end of setListenner, after the base listeners are set.
     */
    protected void setupAdditionListener() {
    }

    /**
     * Runs at the end of setUpDatas, after the saved theme has been loaded and shown.
     */
    protected void setupAdditionData() {
    }
}
