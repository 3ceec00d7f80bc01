package com.calvovo.lib_qccommon.utils;

import java.util.List;

/**
 * An adapter ShotUtils can ask for its rows when it draws a list into a screenshot.
 */
public interface ShotAdapter {

    List<?> getData();
}
