package com.calvovo.ui.dialog.bean;

/**
 * A menu dialog entry built by the callers: plain, with a sub title on the right, or a switch.
 */
public class IDialogMenuItemBean extends IDialogMenuBean {

    public IDialogMenuItemBean(String id, String name, int icon) {
        super(id, name, icon);
    }

    public IDialogMenuItemBean(String id, String name, int icon, String subTitle) {
        super(id, name, icon);
        setSubTitle(subTitle);
    }

    public IDialogMenuItemBean(String id, String name, int icon, String style, boolean selected) {
        super(id, name, icon);
        setStyle(style);
        setSelected(selected);
    }
}
