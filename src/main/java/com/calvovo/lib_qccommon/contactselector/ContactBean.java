package com.calvovo.lib_qccommon.contactselector;

import com.calvovo.lib_qccommon.contactselector.cn.CN;

import java.io.Serializable;

/**
 * A phone number from the contacts, with the contact's name and photo; sorted and searched by the
 * name.
 */
public class ContactBean implements CN, Serializable {

    public String name;
    public String phone;
    public String imgUri;
    public boolean isSelected;

    @Override
    public String chinese() {
        return name == null ? "" : name;
    }
}
