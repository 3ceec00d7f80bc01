package com.calvovo.ui.cardui;

/** The card pagers a CardUIFactory builds. */
public enum CardUIType {
    /** Birthday greeting cards (animated picture with the greeting on it). */
    BIRTHDAY_CARD
}
