/*
 * Stand-in for princekin-f EasyFloat (not served here): where a float goes when a drag ends.
 * DEFAULT: stays where it was dropped; RESULT_SIDE: moves to the nearer left or right edge.
 */
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT,
    RESULT_SIDE
}
