/*
 * Stand-in for princekin-f EasyFloat (not served here): where a float shows. CURRENT_ACTIVITY:
 * in the activity it was made with; ALL_TIME: as an overlay over every app (needs the overlay
 * permission).
 */
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY,
    ALL_TIME
}
