/*
 * EditText for dialogs that always keeps the cursor at the end of the text and ignores a
 * touch-down that comes within 500 ms of the previous one.
 */
package com.calvovo.module_user.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyDialogEditText extends AppCompatEditText {

    private long lastTime = 0;
    public MyDialogEditText(Context context) {
        super(context);
    }
    public MyDialogEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyDialogEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
       // Every selection change, including taps and drags, is moved back to the end. The
       // setSelection call re-enters this method with the same end position.
       setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // lastTime is updated even when a touch is swallowed. For example, touch-downs at 0, 300
        // and 900 ms: 300 is swallowed (gap 300) and 900 passes (gap 600).
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastTime < 500) {
                lastTime = currentTime;
                return true;
            }
            lastTime = currentTime;
        }
        return super.onTouchEvent(event);
    }
}
