package com.calvovo.module_fouces.widght.danmaku;

/**
 * One tip scrolling across the full-screen focus: its text, colour ("#RRGGBB" or "#AARRGGBB")
 * and the ms it takes to cross the screen.
 */
public class Danmaku {
    public String text;
    public String color = "#ffffffff";
    public int duration = 5000;
}
