/*
 * Adds nothing to RecyclerView; its three constructors only forward to the matching superclass
 * ones, so pages get plain RecyclerView behaviour.
 */
package com.calvovo.widget.base.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** The app's list view (pages subclass it). */
public class QcRecyclerView extends RecyclerView {

    public QcRecyclerView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this form with the XML attributes.
     */
    public QcRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QcRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
