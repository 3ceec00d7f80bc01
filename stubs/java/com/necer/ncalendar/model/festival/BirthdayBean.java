// Stand-in for the NCalendar fork's BirthdayBean: someone's birthday on a calendar day.
package com.necer.ncalendar.model.festival;

public class BirthdayBean {

    private String birthdayStr;
    private String nickname;

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
