/*
 * Keeps each user's security-centre settings as one JSON map in UserInfoPref, keyed by user id,
 * and decides whether opening an app needs a gesture or numeric password. getSafeCenterList parses
 * that map. saveSafeCenterList and getSafeCenterBean load, change and write back the whole map.
 * needPwdToEnterApp combines the current user's bean with the last-login time that BaseApplication
 * holds under the appId. convertString masks text as asterisks.
 */
package com.calvovo.lib_qccommon.utils;

import android.text.TextUtils;

import com.calvovo.lib_qccommon.model.SafeCenterBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GestrueUtils {
    /**
     * Returns a new empty HashMap when nothing is stored. Otherwise Gson parses the JSON as a map
     * of SafeCenterBean values, and the TypeToken keeps the generic value type despite erasure.
     */
    public static Map<String, SafeCenterBean> getSafeCenterList(){
        String beanStr=UserInfoPref.getInstance().getSafeCenterBean();
        if(!TextUtils.isEmpty(beanStr)){
            Type type = new TypeToken<Map<String, SafeCenterBean>>() {
            }.getType();
            return GsonUtils.getInstance().getGson().fromJson(beanStr,type);
        }else{
            return new HashMap<>();
        }
    }

    public static void saveSafeCenterList(SafeCenterBean centerBean){
        // Reloads the whole map, replaces or adds the current user id's entry, and writes the full
        // map back, so other keys survive.
        Map<String, SafeCenterBean>  realChartMap=getSafeCenterList();
        realChartMap.put(UserInfoPref.getInstance().getuserId(),centerBean);
        UserInfoPref.getInstance().putSafeCenterBean(GsonUtils.getInstance().getGson().toJson(realChartMap));
    }

    public static SafeCenterBean getSafeCenterBean(){
        Map<String, SafeCenterBean>  realChartMap=getSafeCenterList();
        // The user id key is tried first, then the token key. A fresh SafeCenterBean is returned
        // unsaved when neither exists.
        if(realChartMap.containsKey(UserInfoPref.getInstance().getuserId())){
            return realChartMap.get(UserInfoPref.getInstance().getuserId());
        }else if(realChartMap.containsKey(UserInfoPref.getInstance().getToken())){
            //按 token 存的配置复制一份到 userId 下
            SafeCenterBean safeCenterBean=realChartMap.get(UserInfoPref.getInstance().getToken());
            realChartMap.put(UserInfoPref.getInstance().getuserId(),safeCenterBean);
            // Persisting right away means later lookups hit the user id branch directly.
            UserInfoPref.getInstance().putSafeCenterBean(GsonUtils.getInstance().getGson().toJson(realChartMap));
            return safeCenterBean;
        }else{
            return new SafeCenterBean();
        }
    }

    /**
     *  @return 1：手势 2：数字密码 0：不需要密码
     */
    public static int needPwdToEnterApp(String appId){
        SafeCenterBean centerBean=getSafeCenterBean();
        // Only passType 3, with application ids containing appId, can ask for a password. Example:
        // minute 5 and a last login 7 minutes ago give overTime 7, and 5 <= 7, so a set gesture
        // pattern returns 1 before the numeric check. A login 3 minutes ago returns 0.
        if (centerBean.getPassType()==3){
            if(centerBean.getApplicationId()!=null&&centerBean.getApplicationId().contains(appId)){
                long lastLogTime;
                if(BaseApplication.getInstance().containsKey(appId)){
                    lastLogTime=(Long) BaseApplication.getInstance().getValue(appId);
                }else{
                    //本地没有上一次登录时间时按1970年1月1日算，配置立马生效
                    lastLogTime=0;
                }
                // Whole elapsed minutes; integer division makes 119 seconds count as 1.
                int overTime=(int)((System.currentTimeMillis()-lastLogTime)/1000/60);
                if(centerBean.getMinute()<=overTime){
                    if(centerBean.isGesturePassLock()&&
                            centerBean.getmChosenPattern()!=null){
                        return 1;
                    }
                    if(centerBean.getPasswordType()==2
                            &&!TextUtils.isEmpty(centerBean.getNumPassString())){
                        return 2;
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Yields one asterisk per char, or an empty string for null or empty input.
     */
    public static String convertString(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        StringBuffer convertStr = new StringBuffer();
        char[] chars = string.toCharArray();
        for (char ch : chars) {
            convertStr.append("*");
        }

        return convertStr.toString();
    }


}
