/*
 * Holds image, gif and share URLs plus an int type; it is Serializable, so it can be passed whole.
 */
package com.calvovo.module_importantday.bean;

import java.io.Serializable;

public class BirthdayLogAddResult implements Serializable {
    public String gifUrl;
    public String imgUrl;
    public String shareUrl;
    public int type;
}
