package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * The app-widget themes (/base/sys/getThemes), kept as JSON; the app reads no field of it.
 */
public class AppwidgetThemesBean implements Serializable, NotProGuard {
}
