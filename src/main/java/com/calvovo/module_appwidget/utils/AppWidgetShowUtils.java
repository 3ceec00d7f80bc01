/*
 * Helpers for home-screen widgets that turn stored user preferences and the selected bookmark into
 * query strings and display labels. They also convert schedule entities into widget rows and draw
 * status icons and the local-upload marker into RemoteViews. A per-widget list of title bar items
 * is stored and read back as JSON. Almost all state comes from the UserInfoPref singleton, which
 * holds the quadrant filter, record type and record show setting. getKeyWord and getKeyId read the
 * same record type, so calling them together yields a matching keyword and key pair.
 */
package com.calvovo.module_appwidget.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.bookmark.BookMarkData;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_appwidget.bean.AppwidgetEverythingBean;
import com.calvovo.module_schedule.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class AppWidgetShowUtils {
    /**
     * Title bar item codes: putAppwidgetTitleBarType stores them per widget,
     * isAppwidgetTitleBarTypeShow tests for them, and getWigetNameByType gives each its label.
     */
    public static final String DATE = "date";
    public static final String LOGO = "Logo";
    public static final String ADD = "add";
    public static final String REFRESH = "refresh";
    public static final String CAMERA = "camera";
    public static final String CLASSIFY = "classify";
    public static final String TITLE = "title";

    /**
     * 是否为今天
     */
    public static boolean isOneDayTodo(DateTime dateTime) {
        // A null date is never today; otherwise year, month and day of year must all match the
        // current time.
        if (dateTime == null) {
            return false;
        }
        return DateTime.now().getYear() == dateTime.getYear() && DateTime.now().getMonthOfYear() == dateTime.getMonthOfYear() && DateTime.now().dayOfYear().equals(dateTime.dayOfYear());
    }

    /**
     * 获取时间范围
     */
    public static String getDateScropeType() {
        // Matching ignores case; a null or unknown filter falls to "ALL", since equalsIgnoreCase
        // returns false for null.
        String quadrantFilter = UserInfoPref.getInstance().getQuadrantFilter();
        String dateScropeType;
        if ("today".equalsIgnoreCase(quadrantFilter)) {
            //今天
            dateScropeType = "TODAY";
        } else if ("tomorrow".equalsIgnoreCase(quadrantFilter)) {
            //明天
            dateScropeType = "TOMORROW";
        } else if ("week".equalsIgnoreCase(quadrantFilter)) {
            //这周
            dateScropeType = "THIS_WEEK";
        } else if ("month".equalsIgnoreCase(quadrantFilter)) {
            //本月
            dateScropeType = "THIS_MONTH";
        } else if ("three_day".equalsIgnoreCase(quadrantFilter)) {
            //最近3天
            dateScropeType = "RECENT_3_DAY";
        } else {
            //全部
            dateScropeType = "ALL";
        }
        return dateScropeType;
    }

    /**
     * 获取关键字keyword
     */
    public static String getKeyWord(BookMarkData bookMarkData) {
        // The result starts as "all" and stays so for an unknown record type, or for type 6 with a
        // record show setting outside the three listed.
        String keyword = "all";
        int recordType = UserInfoPref.getInstance().getRecordType();
        if (recordType == 1) {//分类
            // A value of "0" counts as all here, while getKeyId still returns "0" for the same
            // bookmark.
            if (bookMarkData == null || bookMarkData.getValue().isEmpty() || "0".equals(bookMarkData.getValue())) {//全部
                keyword = "all";
            } else {
                if (bookMarkData.isFolder()) {
                    keyword = "classifyFolder";
                } else {
                    keyword = "classify";
                }
            }
        } else if (recordType == 2) {//重要紧要
            keyword = "importance";
        } else if (recordType == 3) {//完成度
            keyword = "finish";
        } else if (recordType == 4) {//重复类型
            keyword = "repeatType";
        } else if (recordType == 5) {//有无时间
            keyword = "timeSetting";
        } else if (recordType == 6) {
            String recordShow = UserInfoPref.getInstance().getMainRecordShow();
            if ("SCHEDULE_SHOW_SCHEDULE".equals(recordShow)) {//日程
                keyword = "todo";
            } else if ("SCHEDULE_SHOW_TODO".equals(recordShow)) {//清单
                keyword = "checklist";
            } else if ("SCHEDULE_SHOW_REPEAT".equals(recordShow)) {//重复
                keyword = "repeatType";
            }
        }
        return keyword;
    }

    /**
     * For type 2 bookmarks, values "3" to "0" map to the four importance labels; any other value
     * falls through to the name checks below.
     */
    public static String getBookMarkName(BookMarkData bookMarkData) {
        if (bookMarkData != null) {
            if (bookMarkData.getType() == 2) {
                if ("3".equals(bookMarkData.getValue())) {
                    return BaseApplication.getStr(R.string.matter_importantAndUrgent);
                } else if ("2".equals(bookMarkData.getValue())) {
                    return BaseApplication.getStr(R.string.matter_importantButNotUrgent);
                } else if ("1".equals(bookMarkData.getValue())) {
                    return BaseApplication.getStr(R.string.matter_notImportantButUrgent);
                } else if ("0".equals(bookMarkData.getValue())) {
                    return BaseApplication.getStr(R.string.matter_notImportantAndNotUrgent);
                }
            }
            // The generic "all" bookmark shows the all label only when no record show filter is
            // set or that filter is SCHEDULE_SHOW_ALL; any other filter hides the name.
            if (BaseApplication.getStr(R.string.matter_all).equals(bookMarkData.getName())) {
                String recordShow = UserInfoPref.getInstance().getMainRecordShow();
                if (!"SCHEDULE_SHOW_ALL".equals(recordShow) && !TextUtils.isEmpty(recordShow)) {
                    return "";
                } else {
                    return BaseApplication.getStr(R.string.matter_all);
                }
            } else {
                return bookMarkData.getName();
            }
        } else {
            return BaseApplication.getStr(R.string.matter_all);
        }

    }

    /**
     * 获取标签名称
     */
    public static String getRecordShowName() {
        // Comparison is exact and case-sensitive; SCHEDULE_SHOW_ALL, null and unknown values all
        // give an empty label.
        String recordShow = UserInfoPref.getInstance().getMainRecordShow();
        if ("SCHEDULE_SHOW_ALL".equals(recordShow)) {
            return "";
        } else if ("SCHEDULE_SHOW_SCHEDULE".equals(recordShow)) {
            return BaseApplication.getStr(R.string.matter_schedule);
        } else if ("SCHEDULE_SHOW_TODO".equals(recordShow)) {
            return BaseApplication.getStr(R.string.matter_checklist);
        } else if ("SCHEDULE_SHOW_REPEAT".equals(recordShow)) {
            return BaseApplication.getStr(R.string.matter_repeat);
        }
        return "";
    }

    /**
     * 获取标签名称
     */
    public static String getDateScropeName() {
        // Uses the same case-insensitive filter matching as getDateScropeType, but "all" gives an
        // empty label rather than a code.
        String quadrantFilter = UserInfoPref.getInstance().getQuadrantFilter();
        String dateScropeName;
        if ("today".equalsIgnoreCase(quadrantFilter)) {
            //今天
            dateScropeName = BaseApplication.getStr(R.string.matter_today);
        } else if ("tomorrow".equalsIgnoreCase(quadrantFilter)) {
            //明天
            dateScropeName = BaseApplication.getStr(R.string.matter_tomorrow);
        } else if ("week".equalsIgnoreCase(quadrantFilter)) {
            //这周
            dateScropeName = BaseApplication.getStr(R.string.matter_thisWeek);
        } else if ("month".equalsIgnoreCase(quadrantFilter)) {
            //本月
            dateScropeName = BaseApplication.getStr(R.string.matter_thisMouth);
        } else if ("three_day".equalsIgnoreCase(quadrantFilter)) {
            //最近3天
            dateScropeName = BaseApplication.getStr(R.string.matter_3days);
        } else {
            //全部
            dateScropeName = "";
        }
        return dateScropeName;
    }

    /**
     * 获取关键字todoClassifyId
     */
    public static String getKeyId(Context context, BookMarkData bookMarkData) {
        // A null result means the widget applies no key filter for that category.
        String todoKeyId = null;
        int recordType = UserInfoPref.getInstance().getRecordType();

        if (recordType == 1) {//分类
            if (bookMarkData == null || bookMarkData.getValue().isEmpty()) {//全部
                todoKeyId = null;
            } else {
                todoKeyId = bookMarkData.getValue();
            }
        } else if (recordType == 2) {//重要紧要
            if (bookMarkData == null || bookMarkData.getValue().isEmpty()) {//全部
                todoKeyId = null;
            } else {
                todoKeyId = bookMarkData.getValue();
            }
        } else if (recordType == 3) {//完成度
            if (bookMarkData == null) {//全部
                todoKeyId = null;
            } else if (context.getResources().getString(R.string.record_type_finish_completed).equals(bookMarkData.getName())) {//完成
                todoKeyId = "1";
            } else if (context.getResources().getString(R.string.record_type_finish_unfinished).equals(bookMarkData.getName())) {//未完成
                todoKeyId = "0";
            } else if (context.getResources().getString(R.string.record_type_finish_overdue).equals(bookMarkData.getName())) { //逾期
                todoKeyId = "2";
            }
        } else if (recordType == 4) {//重复类型
            // Repeat type defaults to "-1" for a null, all or unrecognised bookmark, unlike types
            // 3 and 5, which stay null when nothing matches.
            if (bookMarkData == null) {
                todoKeyId = "-1";
            } else if (context.getResources().getString(R.string.repeat_type_d).equals(bookMarkData.getName())) {
                todoKeyId = "1";
            } else if (context.getResources().getString(R.string.repeat_type_w).equals(bookMarkData.getName())) {
                todoKeyId = "2";
            } else if (context.getResources().getString(R.string.repeat_type_m).equals(bookMarkData.getName())) {
                todoKeyId = "3";
            } else if (context.getResources().getString(R.string.repeat_type_c).equals(bookMarkData.getName())) {
                todoKeyId = "4";
            } else if (context.getResources().getString(R.string.repeat_type_sp).equals(bookMarkData.getName())) { //特殊重复
                todoKeyId = "7";
            } else if (context.getResources().getString(R.string.common_repeat_type_all).equals(bookMarkData.getName())) { //全部
                todoKeyId = "-1";
            } else if (context.getResources().getString(R.string.repeat_type_day).equals(bookMarkData.getName())) {
                todoKeyId = "0";
            } else {
                todoKeyId = "-1";
            }
        } else if (recordType == 5) {//有无时间
            if (bookMarkData == null) {//全部
                todoKeyId = null;
            } else if (context.getResources().getString(R.string.record_type_setting_no).equals(bookMarkData.getName())) {//无
                todoKeyId = "0";
            } else if (context.getResources().getString(R.string.record_type_setting_yes).equals(bookMarkData.getName())) {//有
                todoKeyId = "1";
            }
        } else if (recordType == 6) {
            String recordShow = UserInfoPref.getInstance().getMainRecordShow();
            if ("SCHEDULE_SHOW_SCHEDULE".equals(recordShow)) {//日程
                todoKeyId = null;
            } else if ("SCHEDULE_SHOW_TODO".equals(recordShow)) {//清单
                if (bookMarkData == null) {
                    // A checklist with no bookmark uses "-2"; a schedule view uses null, and a
                    // repeat view always uses "-1".
                    todoKeyId = "-2";
                } else {
                    todoKeyId = bookMarkData.getValue();
                }
            } else if ("SCHEDULE_SHOW_REPEAT".equals(recordShow)) {//重复
                todoKeyId = "-1";
            }
        }
        return todoKeyId;
    }

    /**
     * Status 1 tints the hook icon and status 2 tints icon_hook_x, both with the classify's
     * default color. Any other status draws the repeat state as unfinished, using default and
     * complete colors at the given width and height. Nothing is drawn when the bean, its ext
     * params or its color is missing, and Color.parseColor throws on an unparseable color string.
     */
    public static void setBitmapState(RemoteViews floatingRemoteView, int viewId, int status, ClassifyList.ListBean listBean, int width, int height) {
        if (status == 1) {
            if (listBean != null && listBean.getExtParams() != null && listBean.getExtParams().getColor() != null) {
                floatingRemoteView.setImageViewBitmap(viewId, BitmapUtil.getColorFilterBitmap(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.matter_icon_hook), Color.parseColor(listBean.getExtParams().getColor().getDefaultColor())));
            }
        } else if (status == 2) {
            if (listBean != null && listBean.getExtParams() != null && listBean.getExtParams().getColor() != null) {
                floatingRemoteView.setImageViewBitmap(viewId, BitmapUtil.getColorFilterBitmap(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.icon_hook_x), Color.parseColor(listBean.getExtParams().getColor().getDefaultColor())));
            }

        } else if (listBean != null && listBean.getExtParams() != null && listBean.getExtParams().getColor() != null) {
            floatingRemoteView.setImageViewBitmap(viewId, DrawUtils.TYPE_REPEAT.setCurrentStateAndColor(BaseApplication.getInstance(), DrawUtils.stateUnfinished, Color.parseColor(listBean.getExtParams().getColor().getDefaultColor()), Color.parseColor(listBean.getExtParams().getColor().getCompleteColor()), width, height));
        }
    }

    public static void setSystemBitmapIcon(RemoteViews remoteViews, int viewId, int color) {
        // Decodes the fixed system icon from the shared UI module's resources and tints it with
        // the given color.
        remoteViews.setImageViewBitmap(viewId, BitmapUtil.getColorFilterBitmap(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), com.dourong.ui.R.drawable.matter_icon_1999_flat), color));
    }

    public static AppwidgetEverythingBean.RowsBean ScheduleEntity2RowsBean(ScheduleEntity element, boolean isSystem, boolean isLocal, boolean isUpload) {
        AppwidgetEverythingBean.RowsBean rowsBean = new AppwidgetEverythingBean.RowsBean();
        rowsBean.setId(element.getFromId());
        rowsBean.setSubTitle(element.getViewRemark());
        rowsBean.setShortTitle(element.getTitle());
        rowsBean.setTodoTime(String.valueOf(element.getTodotime()));
        rowsBean.setTodoType(element.getType());
        rowsBean.setSystem(isSystem);
        rowsBean.setLocal(isLocal);
        rowsBean.setUpload(isUpload);
        rowsBean.setCreatTime(element.getCreatetime());
        rowsBean.setTodoClassifyId(element.getTodoclassifyid());
        rowsBean.setSysEndTime(element.getEndtime());
        rowsBean.setImportance(element.getImportance());
        return rowsBean;
    }

    /**
     * Server-side rows: neither local nor uploading.
     */
    public static AppwidgetEverythingBean.RowsBean ScheduleEntity2RowsBean(ScheduleEntity element, boolean isSystem) {
        return ScheduleEntity2RowsBean(element, isSystem, false, false);
    }

    public static boolean isAppwidgetTitleBarTypeShow(String appWidgetId, String code) {
        String json = UserInfoPref.getInstance().getAppwidgetTitleBarJson(appWidgetId);
        // No stored JSON means the widget was never configured, so every item shows; "[]" means
        // the user cleared all items.
        if (TextUtils.isEmpty(json) ) {
            return true;
        } else if("[]".equalsIgnoreCase(json)){
            return false;
        } else if (json.contains(code)) {
            return true;
        }
        return false;
    }

    public static void putAppwidgetTitleBarType(String appWidgetId, List<String> codes) {
        // A null list is stored as "[]", which isAppwidgetTitleBarTypeShow reads as "show nothing"
        // rather than as the unconfigured default.
        if(codes==null){
            codes = new ArrayList<>();
        }
        UserInfoPref.getInstance().putAppwidgetTitleBarJson(appWidgetId, GsonUtils.getInstance().toJson(codes));
    }


    public static void setLocalStatus(RemoteViews remoteView, AppwidgetEverythingBean.RowsBean rowsBean, String action) {
        // The marker appears only for local rows; its icon is the uploading one while an upload is
        // running, otherwise the warning one.
        remoteView.setViewVisibility(R.id.fl_local_status, rowsBean.isLocal() ? View.VISIBLE : View.GONE);
        remoteView.setImageViewResource(R.id.iv_local_status, rowsBean.isUpload() ? R.drawable.memo_icon_upload_uploading : R.drawable.memo_icon_upload_warn);
        // Only a row that is not uploading gets a click, whose fill-in intent is merged into the
        // collection's pending intent template and carries the row.
        if (!rowsBean.isUpload()) {
            Intent intent = new Intent();
            intent.putExtra("thing_bean", rowsBean);
            intent.setAction(action);
            // 点击本地未上传状态
            intent.putExtra("click_action", 7);
            remoteView.setOnClickFillInIntent(R.id.fl_local_status, intent);
        }
    }

    public static String getWigetNameByType(String type) {
        // A switch on a String throws NullPointerException for a null type; unknown codes get an
        // empty label, and the logo keeps a fixed text.
        switch (type) {
            case LOGO:
                return "logo";
            case TITLE:
                return BaseApplication.getStr(R.string.matterWidget_title);
            case DATE:
                return BaseApplication.getStr(R.string.planPage_desktopWidget_settings_tiChooseDisplayContentPopup_options_month);
            case ADD:
                return BaseApplication.getStr(R.string.matter_add);
            case REFRESH:
                return BaseApplication.getStr(R.string.matterWidget_refresh);
            case CLASSIFY:
                return BaseApplication.getStr(R.string.matter_type);
            case CAMERA:
                return BaseApplication.getStr(R.string.feedback_photos);
        }

        return "";
    }
}
