/*
 * Carries one calendar day's menstrual-tracking data as private fields with plain getters and
 * setters, plus string constants for type values. Setters store values as given without checks.
 * dysmenorrhea and flow are the only numeric fields, so they read as 0 until set, and toString
 * prints all sixteen fields.
 */
package com.calvovo.lib_qccommon.model.mestruation;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

public class MensesDay implements NotProGuard, Serializable {
    /**
     * None of these ten constants is referenced inside this class, so which field each one belongs
     * to is settled by the code that sets and reads the fields.
     */
    public static final String TYPE_AUNT = "aunt";
    public static final String TYPE_AUNTVO = "aunt_vo";
    public static final String TYPE_EGG = "egg";
    public static final String TYPE_EGG_DAY = "egg_day";
    public static final String TYPE_GRAY = "gray";
    public static final String TYPE_LOVE_CONDOM = "condom";
    public static final String TYPE_LOVE_MEASURE = "no_measure";
    public static final String TYPE_LOVE_NONE = "none";
    public static final String TYPE_LOVE_PILL = "birth_control_pill";
    public static final String TYPE_SAFE = "safe";
    /**
     * auntDayOrdinal, eggDayOrdinal, day and auntStartDate are kept as strings, so no date or
     * number parsing happens here and any format passes through unchanged.
     */
    private String auntDayOrdinal;
    private String auntStartDate;
    private String button;
    private String day;
    private String dayType;
    /**
     * Primitive int, so a missing value cannot be told apart from an explicit 0.
     */
    private int dysmenorrhea;
    private String eggDayOrdinal;
    private String eggType;
    /**
     * As with dysmenorrhea, an unset flow reads as 0.
     */
    private int flow;
    private String id;
    private String litLogo;
    private String loveType;
    private String onOff;
    private String remark;
    /**
     * Kept as a string, so a reading stays in whatever text form it was set with, including an
     * empty string.
     */
    private String temperature;
    private String webInterface;

    /**
     * The getters and setters below hand out and store the same references, with no copying or
     * normalisation.
     */
    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getEggDayOrdinal() {
        return this.eggDayOrdinal;
    }

    public void setEggDayOrdinal(String eggDayOrdinal) {
        this.eggDayOrdinal = eggDayOrdinal;
    }

    public String getOnOff() {
        return this.onOff;
    }

    public void setOnOff(String onOff) {
        this.onOff = onOff;
    }

    public String getButton() {
        return this.button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getDayType() {
        return this.dayType;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public String getDay() {
        return this.day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWebInterface() {
        return this.webInterface;
    }

    public void setWebInterface(String webInterface) {
        this.webInterface = webInterface;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLoveType() {
        return this.loveType;
    }

    public void setLoveType(String loveType) {
        this.loveType = loveType;
    }

    public String getLitLogo() {
        return this.litLogo;
    }

    public void setLitLogo(String litLogo) {
        this.litLogo = litLogo;
    }

    public String getAuntDayOrdinal() {
        return this.auntDayOrdinal;
    }

    public void setAuntDayOrdinal(String auntDayOrdinal) {
        this.auntDayOrdinal = auntDayOrdinal;
    }

    public int getDysmenorrhea() {
        return this.dysmenorrhea;
    }

    public void setDysmenorrhea(int dysmenorrhea) {
        this.dysmenorrhea = dysmenorrhea;
    }

    public int getFlow() {
        return this.flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public String getEggType() {
        return this.eggType;
    }

    public void setEggType(String eggType) {
        this.eggType = eggType;
    }

    public String getAuntStartDate() {
        return this.auntStartDate;
    }

    public void setAuntStartDate(String auntStartDate) {
        this.auntStartDate = auntStartDate;
    }

    /**
     * Built by concatenation, so null fields print as the word null and numeric fields appear
     * without quotes; a new field shows up here only if it is added by hand.
     */
    public String toString() {
        return "MensesDay{onOff='" + this.onOff + "', button='" + this.button + "', dayType='" + this.dayType + "', day='" + this.day + "', eggType='" + this.eggType + "', webInterface='" + this.webInterface + "', dysmenorrhea=" + this.dysmenorrhea + ", flow=" + this.flow + ", id='" + this.id + "', auntDayOrdinal='" + this.auntDayOrdinal + "', eggDayOrdinal='" + this.eggDayOrdinal + "', remark='" + this.remark + "', loveType='" + this.loveType + "', temperature='" + this.temperature + "', litLogo='" + this.litLogo + "', auntStartDate='" + this.auntStartDate + "'}";
    }
}
