package com.calvovo.library.practicalrecyclerview;

/**
 * An item of a list with several kinds of rows: its kind.
 */
public interface ItemType {

    int itemType();
}
