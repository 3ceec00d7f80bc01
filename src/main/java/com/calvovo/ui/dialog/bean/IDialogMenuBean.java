package com.calvovo.ui.dialog.bean;

/**
 * An entry of the menu dialog: id handed back on click, name, icon, and for switch entries
 * (style {@link #STYLE_SWITCH}) whether the switch is on; other entries may show a sub title on
 * the right. As an IDialogBaseBean its key is the name and its data the id.
 */
public class IDialogMenuBean extends IDialogBaseBean<String> {
    public static final String STYLE_SWITCH = "STYLE_SWITCH";

    private String id;
    private String name;
    private int icon;
    private String style;
    private String subTitle;
    private boolean selected;

    public IDialogMenuBean() {
    }

    public IDialogMenuBean(String id, String name, int icon) {
        super(name, id);
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public boolean isSwitch() {
        return STYLE_SWITCH.equals(style);
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
