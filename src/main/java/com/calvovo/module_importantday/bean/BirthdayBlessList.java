/*
 * Holds birthday greeting entries plus a push flag, remind time and sender for the whole list.
 */
package com.calvovo.module_importantday.bean;

import java.util.List;

public class BirthdayBlessList {
    public List<BirthdayBless> birthdayTemplateOutputList;
    public boolean isPush;
    public String remindTime;
    public String sender;

    /**
     * Non-static inner class, so each instance needs and keeps an enclosing BirthdayBlessList.
     */
    public class BirthdayBless {
	    public String content;
	    public String fromNickName;
	    public String gifUrl;
	    public String id;
	    public String imgUrl;
        public boolean isPush;
	    public String remindTime;
	    public String toNickName;
	    public int type;
    }
}
