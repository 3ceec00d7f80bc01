/*
 * Process-wide relay that forwards a text length from any caller of notifyTextRangeChange to a
 * single registered listener.
 */
package com.calvovo.module_schedule.ui.edit.utils;

public class EditKeyChangeListenerUtils {

    public static interface OnTextRangeChangeListener{
        void notifyTextRangeChange(int textLength);
    }

    /**
     * Only one listener is held. Each setOnKeyListener call replaces the previous one, and
     * notifications are dropped while none is set.
     */
    private OnTextRangeChangeListener mOnTextRangeChangeListener;

    public void setOnKeyListener(OnTextRangeChangeListener onTextRangeChangeListener){
        this.mOnTextRangeChangeListener = onTextRangeChangeListener;
    }

    private static EditKeyChangeListenerUtils instance;

    private EditKeyChangeListenerUtils() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static EditKeyChangeListenerUtils getInstance() {
        if (instance == null) {
            instance = new EditKeyChangeListenerUtils();
        }
        return instance;
    }


    public void notifyTextRangeChange(int textLength) {
        if (mOnTextRangeChangeListener != null){
            mOnTextRangeChangeListener.notifyTextRangeChange(textLength);
        }
    }

}
