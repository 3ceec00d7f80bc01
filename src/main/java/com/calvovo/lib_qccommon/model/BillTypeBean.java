/*
 * Describes one bookkeeping category with its logos for plain and selected states, colour, budget
 * figures and a numeric classify group. The same bean also serves as a list header: getItemType
 * returns TYPE_TITLE when classify equals TITLE_TYPE and TYPE_CONTENT otherwise. getTypeName maps
 * the classify codes "1" to "15" to group labels through BaseApplication string resources.
 * isAddItem and isManagerItem are public flags with no accessors, and they do not affect the item
 * type.
 */
package com.calvovo.lib_qccommon.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.library.base.BaseApplication;

import java.io.Serializable;

public class BillTypeBean implements MultiItemEntity, Serializable {

    //条目类型
    public final static int TYPE_CONTENT = 0;
    public final static int TYPE_TITLE = 1;

    /**
     * Category kind strings in two separate pairs, customize/sys and expend/income. No method in
     * this class compares against them.
     */
    public final static String TYPE_CUSTOMIZE = "customize";
    public final static String TYPE_SYS = "sys";
    public final static String TYPE_EXPEND = "expend";
    public final static String TYPE_INCOME = "income";
    /**
     * Sentinel classify value: a bean whose classify equals it is a header row, not a category.
     */
    public final static String TITLE_TYPE = "99999";


    public boolean isAddItem;
    public boolean isManagerItem;

    private String logo;
    private String name;
    //条目类型
    private String type;
    /**
     * Defaults to 0, unlike BillAccountBookBean, whose id starts at -1.
     */
    private long id = 0;
    private String logoUrl;
    private String logoSelected;
    private String appLogo;
    private String appLogoUrl;
    private String appSelected;
    private String appSelectedUrl;
    /**
     * Held as an int rather than a boolean; no method in this class reads its value.
     */
    private int canDelete;
    //记账分类
    private String classify;
    private String iconType;
    private long iconId;
    private boolean selected;
    private String color;
    private String logoSelectedUrl;

    /**
     * budget is text here while remainingBudget is a double. BillAccountBookBean keeps its budget
     * as a double, so values moved between the two need converting.
     */
    private String budget;
    private String budgetType;
    private double remainingBudget;
    private String budgetPercent;
    private String remainingBudgetSymbol;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoSelected() {
        return logoSelected;
    }

    public void setLogoSelected(String logoSelected) {
        this.logoSelected = logoSelected;
    }

    public String getLogoSelectedUrl() {
        return logoSelectedUrl;
    }

    public void setLogoSelectedUrl(String logoSelectedUrl) {
        this.logoSelectedUrl = logoSelectedUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public long getIconId() {
        return iconId;
    }

    public void setIconId(long iconId) {
        this.iconId = iconId;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public void setAppLogoUrl(String appLogoUrl) {
        this.appLogoUrl = appLogoUrl;
    }

    public String getAppSelected() {
        return appSelected;
    }

    public void setAppSelected(String appSelected) {
        this.appSelected = appSelected;
    }

    public String getAppSelectedUrl() {
        return appSelectedUrl;
    }

    public void setAppSelectedUrl(String appSelectedUrl) {
        this.appSelectedUrl = appSelectedUrl;
    }

    public int getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(int canDelete) {
        this.canDelete = canDelete;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }


    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(String budgetType) {
        this.budgetType = budgetType;
    }

    public double getRemainingBudget() {
        return remainingBudget;
    }

    public void setRemainingBudget(double remainingBudget) {
        this.remainingBudget = remainingBudget;
    }

    public String getBudgetPercent() {
        return budgetPercent;
    }

    public void setBudgetPercent(String budgetPercent) {
        this.budgetPercent = budgetPercent;
    }

    public String getRemainingBudgetSymbol() {
        return remainingBudgetSymbol;
    }

    public void setRemainingBudgetSymbol(String remainingBudgetSymbol) {
        this.remainingBudgetSymbol = remainingBudgetSymbol;
    }

    @Override
    public int getItemType() {
        // Calling equals on the constant tolerates a null classify, which falls through to
        // TYPE_CONTENT.
        if (TITLE_TYPE.equals(classify)) {
            return TYPE_TITLE;
        }
        return TYPE_CONTENT;
    }

    public String getTypeName() {
        // A switch on a String calls classify.hashCode() first, so a null classify throws
        // NullPointerException here, unlike in getItemType. Codes are compared as exact text, so
        // "01" or " 1" go to the default branch.
        switch (classify) {
            case "1":
                // Each label is read from a string resource on every call; the bean caches none.
                return BaseApplication.getStr(R.string.common_entertainment);
            case "2":
                return BaseApplication.getStr(R.string.common_diet);
            case "3":
                return BaseApplication.getStr(R.string.common_medical);
            case "4":
                return BaseApplication.getStr(R.string.common_study);
            case "5":
                return BaseApplication.getStr(R.string.common_traffic);
            case "6":
                return BaseApplication.getStr(R.string.common_shopping);
            case "7":
                return BaseApplication.getStr(R.string.matter_defaultCategory_life);
            case "8":
                return BaseApplication.getStr(R.string.common_personal);
            case "9":
                return BaseApplication.getStr(R.string.common_household);
            case "10":
                return BaseApplication.getStr(R.string.common_family);
            case "11":
                return BaseApplication.getStr(R.string.common_fitness);
            case "12":
                return BaseApplication.getStr(R.string.common_office);
            case "13":
                return BaseApplication.getStr(R.string.common_financial);
            case "14":
                return BaseApplication.getStr(R.string.common_income);
            case "15":
                return BaseApplication.getStr(R.string.matterSidebar_defaultSettings_others);
            // Any other code gives an empty string, including TITLE_TYPE "99999", so header rows
            // have no group name.
            default:
                return "";
        }
    }
}
