package com.calvovo.lib_skinsupport.content.res;

/**
 * A default background: a drawable resource id, or a colour as an int.
 */
public class ResBean {
    public enum ResType {
        DRAWABLE_RES,
        COLOR_INT
    }

    public int value;
    public ResType resType;

    public ResBean(int value, ResType resType) {
        this.value = value;
        this.resType = resType;
    }
}
