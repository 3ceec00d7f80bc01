/*
 * Static helpers for the focus feature, with no instance state; stored settings are read from the
 * preference singletons on each call. getSubTitle builds a list subtitle from a focus item's
 * repeat config and hands scheduled lock items to parsingSelectedWeek. queryAppList sorts
 * launchable installed apps into system, third-party and whitelisted lists under the KEY_APP_
 * keys. jumpFouces records the focus mode in UserInfoPref, then starts a session through a service
 * found by its ARouter path. The other methods format week and month ranges, build the
 * notification intent, fill a mode label and create a pause record.
 */
package com.calvovo.module_fouces.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.model.SuspendList;
import com.calvovo.lib_qccommon.model.focus.FocusMultiBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.TimeUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_fouces.R;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;
import com.lzf.easyfloat.EasyFloat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class FocusUtils {
    /**
     * Upper bound, in minutes, of the choices getTimeDatas produces.
     */
    private static final int MAX_MINITE = 300;
    /**
     * Map keys for the three lists queryAppList returns.
     */
    public static final String KEY_APP_SYSTEM = "KEY_APP_SYSTEM";
    public static final String KEY_APP_THIRD = "KEY_APP_THIRD";
    public static final String KEY_APP_WHITELIST = "KEY_APP_WHITELIST";


    //得到副标题
    public static String getSubTitle(FocusMultiBean dto, String strNextTile) {
        // Without a repeat config there is nothing to describe, so callers get null instead of a
        // subtitle.
        if(dto.getRepeatConfig() == null){
            return null;
        }
        String modeText = "";
        String strictText = "";
        String strTime = "";
        FocusMultiBean.RepeatConfigDTO repeatConfigDTO = dto.getRepeatConfig();
        // "flap" and "learn" get their own labels; any other model value, null included, falls
        // back to the bright mode label.
        if("flap".equals(repeatConfigDTO.getFocusModel())){
            modeText = BaseApplication.getInstance().getString(R.string.focus_multi_mode_flap);
        }else if("learn".equals(repeatConfigDTO.getFocusModel())){
            modeText = BaseApplication.getInstance().getString(R.string.focus_focusing_deepFocus);
        }else{
            modeText = BaseApplication.getInstance().getString(R.string.focus_focusing_brightMode);
        }
        if(repeatConfigDTO.getStricted() != null && repeatConfigDTO.getStricted()){
            strictText = BaseApplication.getInstance().getString(R.string.focus_multi_strict);
        }
        // Time 25 gives "25", the minute unit and two trailing spaces.
        if(repeatConfigDTO.getTime() != null){
            strTime = repeatConfigDTO.getTime()+BaseApplication.getInstance().getString(R.string.focus_singleFocus_min)+"  ";
        }
        // Type 3 (tomato focus) puts the round count before the duration: focusNum 4 and time 25
        // give "4 ", the item unit, then "25" and the minute unit.
        if (3 == dto.getFocusType()) {
            strTime = repeatConfigDTO.getFocusNum() + " "+BaseApplication.getInstance().getString(R.string.ui_individual) + strTime;
        }
        // Type 4 (lock focus) returns before any mode or strict text is added: a "fast" lock shows
        // only the duration, and any other lock type shows the weekly schedule with its time
        // range.
        if (4 == dto.getFocusType()) {
            if ("fast".equals(repeatConfigDTO.getLockType())) {
                StringBuffer sb = new StringBuffer(strNextTile);
                 return  sb.append(": ").append(strTime).toString();
            }else{
                String strTotalTime  = parsingSelectedWeek(repeatConfigDTO);
                StringBuffer sb = new StringBuffer(strNextTile);
                return  sb.append(": ").append(strTotalTime).toString();
            }
        }
        // For every other type the result is "<strNextTile>: <time><mode>  <strict>".
        String strTextContent =  modeText+"  "+strictText;
        StringBuffer sb = new StringBuffer(strNextTile);
        return  sb.append(": ").append(strTime).append(strTextContent).toString();

    }

    /**
     * weekRule holds one flag per position, and a '1' at position i adds weeks[i] followed by ",
     * "; positions past the end of the array are ignored.
     */
    public static String parsingSelectedWeek(FocusMultiBean.RepeatConfigDTO repeatConfigDTO) {
        String weekRule = repeatConfigDTO.getWeekRule();
        String[] weeks = BaseApplication.getInstance().getResources().getStringArray(R.array.focus_multi_lock_week);
        StringBuffer weekBuilder = new StringBuffer();
        for(int i = 0;i < weekRule.length();i ++){
            if("1".charAt(0) == weekRule.charAt(i) && i < weeks.length){
                weekBuilder.append(weeks[i]+", ");
            }
        }
        // The weekly label and a space go in front only when at least one day is selected; with
        // none, the result is a space followed by the time range.
        if(weekBuilder.length() > 0){
            StringBuffer weekweekBuilder = new StringBuffer(BaseApplication.getInstance().getString(R.string.focus_multipleFocus_Weekly));
            weekweekBuilder.append(" ");
            weekBuilder = weekweekBuilder.append(weekBuilder.deleteCharAt(weekBuilder.length()-1));
        }
        // Start and end are stored as HHmmss strings and shown as HH:mm, so "083000" becomes
        // "08:30".
        SimpleDateFormat fromSdf = new SimpleDateFormat("HHmmss");
        Date starDate = TimeUtils.string2Date(repeatConfigDTO.getStartTime(),fromSdf);
        Date endDate = TimeUtils.string2Date(repeatConfigDTO.getEndTime(),fromSdf);
        SimpleDateFormat toSdf = new SimpleDateFormat("HH:mm");
        return weekBuilder.append(" ").
                append(TimeUtils.date2String(starDate,toSdf))
                .append("-")
                .append(TimeUtils.date2String(endDate,toSdf)).toString();
    }


    /**
     * An app can appear in the whitelist and also in the system or third-party list, because
     * whitelisting does not stop the flag check below.
     */
    public static Map<String, List<ApplicationInfo>> queryAppList(Context context) {
        HashMap<String,List<ApplicationInfo>> dataArray = new HashMap();
        List<ApplicationInfo> systemList = new ArrayList<>();
        List<ApplicationInfo> thirdList = new ArrayList<>();
        List<ApplicationInfo> whitelist = new ArrayList<>();
        //获取PackageManager
        PackageManager packageManager = context.getPackageManager();
        //查询所有已经安装的应用程序
        List<ApplicationInfo> infos = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        //通过比较器对其进行排序
        Collections.sort(infos, new ApplicationInfo.DisplayNameComparator(packageManager));
        List<String> userWhitelist = UserInfoPref.getInstance().getFocusWhiteList();
        List<String> systemLauncherAppList = Arrays.asList(AppUtils.systemLauncherArrays);
        for (ApplicationInfo ai : infos) {
            Intent appIntent = packageManager.getLaunchIntentForPackage(ai.packageName);
            // Apps without a launch intent are skipped, unless their package is in
            // AppUtils.systemLauncherArrays.
            if(!systemLauncherAppList.contains(ai.packageName)) {
                if (appIntent == null) {
                    continue;
                }
            }
            if(userWhitelist != null && userWhitelist.size() >0){
                for(int i = 0;i < userWhitelist.size();i++){
                    String whiteItem = userWhitelist.get(i);
                    // Package names are compared without case. A matched entry is removed from
                    // userWhitelist so no later app matches it again, and i is stepped back so the
                    // element that moved into slot i is still checked.
                    if(!TextUtils.isEmpty(whiteItem) && whiteItem.equalsIgnoreCase(ai.packageName)){
                        whitelist.add(ai);
                        userWhitelist.remove(i);
                        i --;
                    }
                }
            }
            //第三方应用
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                thirdList.add(ai);
            } else {//系统应用
                systemList.add(ai);
            }
        }
        dataArray.put(KEY_APP_SYSTEM,systemList);
        dataArray.put(KEY_APP_THIRD,thirdList);
        dataArray.put(KEY_APP_WHITELIST, whitelist);
        return dataArray;
    }



    /**
     * The week starts at the calendar WeekUtils.getRecentlyCalendar returns and ends six days
     * later. The end year is printed only when the week spans two years: "yyyy/MM/dd - yyyy/MM/dd"
     * instead of "yyyy/MM/dd - MM/dd".
     */
    public static String getWeekInterval(DateTime mDateTime){
        Calendar calendar = WeekUtils.getRecentlyCalendar(mDateTime);
        DateTime firstDateTime = new DateTime(calendar.getTimeInMillis());
        DateTime endDateTime = firstDateTime.plusDays(6);
        if(firstDateTime.getYear() != endDateTime.getYear()){
            return firstDateTime.toString("yyyy/MM/dd")+ " - " +endDateTime.toString("yyyy/MM/dd");
        }
        return firstDateTime.toString("yyyy/MM/dd")+ " - " +endDateTime.toString("MM/dd");
    }

    /**
     * Same week start as getWeekInterval, formatted with the caller's Joda pattern.
     */
    public static String getWeekIntervalStart(DateTime mDateTime,String formatStr){
        Calendar calendar = WeekUtils.getRecentlyCalendar(mDateTime);
        DateTime firstDateTime = new DateTime(calendar.getTimeInMillis());
        return firstDateTime.toString(formatStr);
    }

    /**
     * The week end is six days after the start from getWeekIntervalStart.
     */
    public static String getWeekIntervalEnd(DateTime mDateTime,String formatStr){
        Calendar calendar = WeekUtils.getRecentlyCalendar(mDateTime);
        DateTime firstDateTime = new DateTime(calendar.getTimeInMillis());
        DateTime endDateTime = firstDateTime.plusDays(6);
        return endDateTime.toString(formatStr);
    }
    /**
     * month is zero-based, as Calendar.MONTH expects, so 1 means February; in a leap year that
     * gives day 29, formatted yyyy/MM/dd.
     */
    public static String getMaxMonthDate(int year,int month) {
        Calendar calendar = Calendar.getInstance();
        // 设置年份
        calendar.set(Calendar.YEAR, year);
        // 设置月份
        calendar.set(Calendar.MONTH, month);
        //获取最后一天
        // 先设为1号，避免当前日期超出该月天数而滚到下个月
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // getActualMaximum accounts for the length of the set month and for leap years.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(calendar.getTime());
    }

    /**
     * Same zero-based month as getMaxMonthDate; the day is always 1 and the time of day stays at
     * the current time.
     */
    public static String getMinMonthDate(int year,int month){
        Calendar calendar = Calendar.getInstance();
        // 设置年份
        calendar.set(Calendar.YEAR, year);
        // 设置月份
        calendar.set(Calendar.MONTH, month);
        //获取第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(calendar.getTime());
    }
    /**
     * With the stored default of 1, every minute from 1 to 300 is listed; otherwise steps of five
     * from 5 to 300 give 60 entries.
     */
    public static List<String> getTimeDatas(){
        List<String> moments = new ArrayList<>();
        int value = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue();
        if(value == 1){
            for (int i = 1; i <= MAX_MINITE; i++) {
                moments.add(String.valueOf(i));
            }
        }else {
            for (int i = 5; i <= MAX_MINITE; i+=5) {
                moments.add(String.valueOf(i));
            }
        }
        return moments;
    }

    /**
     * Splits the seconds by 60 into a quotient and a remainder, so 125 gives 2 and 5. The quotient
     * is written only when positive, and the remainder whenever it is not negative, each followed
     * by its unit string.
     */
    public static String getFocusDisplayTime(long focusSecond) {
        long secondTime = focusSecond;
        long minute = secondTime / 60;
        long second = secondTime - (minute * 60);
        StringBuilder sb = new StringBuilder();

        if(minute > 0){
            sb.append(minute);
            sb.append(BaseApplication.getInstance().getString(R.string.unit_hour));
            sb.append(" ");

        }

        if(second >= 0){
            sb.append(second);
            sb.append(BaseApplication.getInstance().getString(R.string.focus_singleFocus_min));
        }
        return sb.toString();
    }
    /**
     * 具体跳转到系统的那个专注
     * @param mActivity
     * @param entity
     */
    public static void jumpFouces(Context mActivity, FocusMultiBean entity) {
        // When the stored float-show flag is set, only a tip is shown and no session starts.
        if (UserInfoPref.getInstance().getFoucesFloatShow()) {
            ToastUtils.showCenter(mActivity.getString(R.string.focus_processing_tips));
            return;
        }
        FocusMultiBean.RepeatConfigDTO repeatConfigDTO = entity.getRepeatConfig();
        if(repeatConfigDTO == null){
            return ;
        }
        // The service is looked up by its ARouter path on every call.
        IFocusServiceProvider service = (IFocusServiceProvider) ARouter.getInstance().build("/focus/servicec_provider").navigation();
        //记录本次的专注模式
        UserInfoPref.getInstance().putFocusMultiMode(repeatConfigDTO.getFocusModel(), repeatConfigDTO.getStricted() == null ? false : repeatConfigDTO.getStricted());
        // Types 1, 2 and 4 make the same single-duration call. Type 3 also passes the round count,
        // rest time and auto-rest flag. Other types start nothing, although the mode has already
        // been stored.
        switch (entity.getFocusType()) {
            case 1:
            case 2:
                service.startMultiFocus(mActivity, entity.getFocusType(),entity.getId(), entity.getTitle(), repeatConfigDTO.getTime());
                break;
            case 3://番茄专注
                service.startMultiTomatoFocus(mActivity, entity.getId(), entity.getTitle(), repeatConfigDTO.getTime(), repeatConfigDTO.getFocusNum(), repeatConfigDTO.getRestTime(), repeatConfigDTO.getAutoRested());
                break;
            case 4://锁机专注
                service.startMultiFocus(mActivity, entity.getFocusType(), entity.getId(), entity.getTitle(), repeatConfigDTO.getTime());
                break;
            default:
                break;
        }
    }

    /**
     * Points to the app's own launch activity and adds the "focus" extra only while no EasyFloat
     * window is shown.
     */
    public static Intent getFocusNotificationIntent(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
        if(!EasyFloat.isShow()){
            intent.putExtra("focus", true);
        }
        return intent;
    }

    public static PendingIntent getFocusNotificationPendingIntent(Context context) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, whose extras are
        // replaced by those of the latest intent.
        return PendingIntent.getActivity(context, 0, getFocusNotificationIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
    }
    public static void setModeTextView(TextView textView){
        setModeTextView(textView,null,null);
    }
    /**
     * Both views are shown first and hidden again only in mode 1, so a view hidden by an earlier
     * call becomes visible for the other modes.
     */
    public static void setModeTextView(TextView textView, View llModeInfo,View focus_model) {
        if(textView == null) return;
        if(llModeInfo != null){
            llModeInfo.setVisibility(View.VISIBLE);
        }
        if(focus_model != null){
            focus_model.setVisibility(View.VISIBLE);
        }
        // Stored status 0 is bright mode, 1 is flap and 2 is deep focus; any other value clears
        // the text.
        int flag = UserInfoPref.getInstance().getZuanzhuModeStatus();
        if(flag== 0){
            textView.setText(R.string.focus_focusing_brightMode);
        }else if(flag==1){
            if(llModeInfo != null){
                llModeInfo.setVisibility(View.GONE);
            }
            if(focus_model != null){
                focus_model.setVisibility(View.GONE);
            }
            textView.setText(R.string.focus_main_mode_flap);
        }else if(flag==2){
            textView.setText(R.string.focus_focusing_deepFocus);
        }else {
            textView.setText("");
        }
    }

    /**
     * The minute field holds whole minutes and the second field the raw seconds, so focusTime 130
     * stores "2" and 130; the event time is the current time.
     */
    public static SuspendList createPauseEvent(String content,long focusTime){
        SuspendList data = new SuspendList();
        data.setContent(BaseApplication.getStr(R.string.focus_focusing_pause) +": "+content);
        data.setEventType("1");
        data.setFocusMinute(String.valueOf(focusTime / 60));
        data.setFocusSecenod(focusTime);
        data.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
        return data;
    }
}
