package com.calvovo.lib_qccommon.bean;

/**
 * Posted when the new-user guide dialog is hidden (it can be shown again where it left off).
 */
public class GuideDialogHideEvent {
}
