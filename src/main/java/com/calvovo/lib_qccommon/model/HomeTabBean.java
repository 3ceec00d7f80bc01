/*
 * Describes one entry of the home tab bar: an id, a route path, a label, three drawable resource
 * names (default, selected and a third display variant) and three flags. getDefaultByApplicationId
 * builds the built-in tab list for an application id. The two known ids each get the same four
 * tabs in the same order and differ only in showSwitch on the "/main/home" tab. Labels are read
 * through BaseApplication.getStr each time the method runs. Any other id yields an empty list.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class HomeTabBean {
    public String id;//自定义唯一id
    public String aRouterPath;
    public String name;
    //默认背景
    public String defaultRidName;
    //选中皮肤背景
    public String selectedRidName;
    /**
     * Third drawable name per tab; in the defaults it is a separate "_black2" resource, e.g.
     * gj_icon_tabbar_app_unsel_black2 for the "/main/home" tab.
     */
    public String tabShowRidName;
    /**
     * In both default lists only the "/today/fragment" tab sets needText to true.
     */
    public boolean needText;
    public boolean switchStatus;
    /**
     * In the defaults this is true only for the "/main/home" tab of "APPLICATION_ID_SGX".
     */
    public boolean showSwitch;
    /**
     * Every default tab passes an empty string here.
     */
    public String extend;

    /**
     * The three booleans are positional (needText, switchStatus, showSwitch), so a swapped
     * argument still compiles and silently changes a tab.
     */
    public HomeTabBean(String id,String aRouterPath, String name,
                       String defaultRidName, String selectedRidName, String tabShowRidName,
                       boolean needText, boolean switchStatus, boolean showSwitch, String extend) {
        this.id = id;
        this.aRouterPath = aRouterPath;
        this.name = name;
        this.defaultRidName = defaultRidName;
        this.selectedRidName = selectedRidName;
        this.tabShowRidName = tabShowRidName;
        this.needText = needText;
        this.extend = extend;
        this.switchStatus = switchStatus;
        this.showSwitch = showSwitch;
    }

    public static List<HomeTabBean> getDefaultByApplicationId(String applicationId){
        // The capacity of 3 is only a hint; the known ids add four tabs and the list grows.
        List<HomeTabBean> tempList = new ArrayList<>(3);
        // The constant is on the left, so a null applicationId matches no branch and returns the
        // empty list instead of throwing.
        if ("APPLICATION_ID_GJ".equals(applicationId)){
            //事项
            tempList.add(new HomeTabBean("49", "/schedule/record_main_frag", BaseApplication.getStr(R.string.matter),
                    "gj_icon_tabbar_matter_unsel","gj_icon_tabbar_matter_sel", "gj_icon_tabbar_matter_unsel_black2", false, true,false, ""));
            //应用
            tempList.add(new HomeTabBean("3401", "/main/home", BaseApplication.getStr(R.string.common_application),
                   "gj_icon_tabbar_home_unsel", "gj_icon_tabbar_home_sel", "gj_icon_tabbar_app_unsel_black2", false, true,false, ""));
            //计划
            tempList.add(new HomeTabBean("3402", "/today/fragment", BaseApplication.getStr(R.string.common_plan),
                    "gj_icon_tabbar_today_unsel", "gj_icon_tabbar_today_sel", "gj_icon_tabbar_today_unsel_black2", true, true,false, ""));
            //我的
            tempList.add(new HomeTabBean("3403", "/mine/fragment", BaseApplication.getStr(R.string.common_mine),
                    "gj_icon_tabbar_me_unsel", "gj_icon_tabbar_me_sel", "gj_icon_tabbar_me_unsel_black2", false, true,false, ""));
        }else if ("APPLICATION_ID_SGX".equals(applicationId)){
            //事项
            tempList.add(new HomeTabBean("49", "/schedule/record_main_frag", BaseApplication.getStr(R.string.matter),
                    "gj_icon_tabbar_matter_unsel","gj_icon_tabbar_matter_sel", "gj_icon_tabbar_matter_unsel_black2", false, true,false, ""));
            //应用
            tempList.add(new HomeTabBean("3401", "/main/home", BaseApplication.getStr(R.string.common_application),
                    "gj_icon_tabbar_home_unsel", "gj_icon_tabbar_home_sel", "gj_icon_tabbar_app_unsel_black2", false, true,true, ""));
            //计划
            tempList.add(new HomeTabBean("3402", "/today/fragment", BaseApplication.getStr(R.string.common_plan),
                    "gj_icon_tabbar_today_unsel", "gj_icon_tabbar_today_sel", "gj_icon_tabbar_today_unsel_black2", true, true,false, ""));
            //我的
            tempList.add(new HomeTabBean("3403", "/mine/fragment", BaseApplication.getStr(R.string.common_mine),
                    "gj_icon_tabbar_me_unsel", "gj_icon_tabbar_me_sel", "gj_icon_tabbar_me_unsel_black2", false, true,false, ""));
        }else if ("30".equals(applicationId)){
        }
        // Unmatched ids, including "30", return the new, empty and mutable list.
        return tempList;
    }
}
