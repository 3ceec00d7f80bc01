package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText that stops its parent from taking the gesture while its own text can scroll vertically.
 */
public class PLEditText extends EditText {
    public PLEditText(Context context) {
        super(context);
    }

    public PLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float y = event.getY();
        //Get the smallest action and set different properties
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // When the user touch the screen, don't allow the parent view intercepts the entire event
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                //When the user scroll the text view, don't allow the parent view intercepts the entire event
                if (canVerticalScroll(this)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    // Once the text cannot scroll, the parent may take the drag again.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.onTouchEvent(event);

    }

    /**
     * Check if it is EditText scrolling
     */
    private boolean canVerticalScroll(EditText editText) {

        // Layout height minus the visible text height. For example, 500 - (300 - 20 - 20) = 240.
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() -
                editText.getCompoundPaddingBottom());

        // Text fits exactly. If the text is shorter than the box the range is negative, and the
        // check below returns false at scrollY 0.
        if (scrollRange == 0) {
            return false;
        }

        // With a range above 1 this is true at every scroll position, both ends included.
        return scrollY > 0 || scrollY < scrollRange - 1;
    }
}
