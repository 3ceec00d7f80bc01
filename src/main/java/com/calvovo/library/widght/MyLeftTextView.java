package com.calvovo.library.widght;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text button with an icon on its left of the manager screens ("add", "manage").
 */
public class MyLeftTextView extends AppCompatTextView {

    public MyLeftTextView(Context context) {
        super(context);
    }

    public MyLeftTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLeftTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
