package com.calvovo.ui.dialog.bean;

import java.util.List;

/**
 * Input of the applet information dialog: icon, name, explanation and preview pictures of an
 * applet. subtype is the state of the subscribe button: 0 not subscribed (button subscribes),
 * 1 subscribed (button unsubscribes), 2 no button.
 */
public class IProgramInfoBean<T> extends IDialogBaseBean<T> {
    private String icon;
    private String name;
    private String explain;
    private List<String> posters;
    private int subtype;

    public IProgramInfoBean() {
    }

    public IProgramInfoBean(String icon, String name, String explain, List<String> posters, int subtype) {
        this.icon = icon;
        this.name = name;
        this.explain = explain;
        this.posters = posters;
        this.subtype = subtype;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getExplain() {
        return explain;
    }

    public List<String> getPosters() {
        return posters;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }
}
