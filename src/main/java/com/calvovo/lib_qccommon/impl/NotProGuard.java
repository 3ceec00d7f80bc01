package com.calvovo.lib_qccommon.impl;

/**
 * Marker for classes whose fields and names are read by reflection (Gson beans, route
 * constants): keep them as they are when shrinking.
 */
public interface NotProGuard {
}
