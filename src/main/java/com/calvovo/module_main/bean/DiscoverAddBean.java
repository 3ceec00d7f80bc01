package com.calvovo.module_main.bean;

/**
 * Reply of the "discover" tab add (/base/manage/v1/myTab/discover/add): whether the home data must
 * be synced again, and whether the notice about the new tab pops up.
 */
public class DiscoverAddBean {
    public boolean needSync;
    public boolean needPopup;
}
