/*
 * Groups six birthday lists, each a BirthdayWithTypeBean, under the slots attention and one
 * through five.
 */
package com.calvovo.module_importantday.bean;

public class BirthdayAllDataBean {
    public BirthdayWithTypeBean attention;
    public BirthdayWithTypeBean five;
    public BirthdayWithTypeBean four;
    public BirthdayWithTypeBean one;
    public BirthdayWithTypeBean three;
    public BirthdayWithTypeBean two;
}
