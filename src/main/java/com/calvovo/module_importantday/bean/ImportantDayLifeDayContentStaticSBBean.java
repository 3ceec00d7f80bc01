/*
 * Holds three string lists, one each for young, midlife and old.
 */
package com.calvovo.module_importantday.bean;

import java.util.List;

public class ImportantDayLifeDayContentStaticSBBean {
    public List<String> midlife;
    public List<String> old;
    public List<String> young;
}
