package com.calvovo.ui.cardui.birthdaycard;

/**
 * A birthday card: its picture file (an animated picture, or the holder drawable while it is not
 * there), and the "to" line and greeting drawn on it, placed in a 582 x 878 frame (text sizes in
 * sp, colours as #RRGGBB).
 */
public interface BirthDayUiBean {
    String getFileUrl();

    String getCardName();

    String getToContent();

    String getContent();

    int getToX();

    int getToY();

    int getContentX();

    int getContentY();

    String getToColor();

    String getContentColor();

    boolean getToCenterHorizontal();

    boolean getContentCenterHorizontal();

    int getToTextSize();

    int getContentTextSize();

    int getContentWidth();

    int getContentHeight();

    /** Whether only members may send the card. */
    boolean memberExclusive();

    /** The drawable shown until the picture file is there. */
    int getHolderId();
}
