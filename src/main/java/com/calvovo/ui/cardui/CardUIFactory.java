package com.calvovo.ui.cardui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calvovo.ui.cardui.birthdaycard.BirthdayCardHolder;

/**
 * The place of a card pager in a layout: obtain builds the pager of a type, shows it in place of
 * the previous one and returns its API.
 */
public class CardUIFactory extends FrameLayout {

    public CardUIFactory(Context context) {
        super(context);
    }

    public CardUIFactory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> T obtain(CardUIType type) {
        BirthdayCardHolder holder = new BirthdayCardHolder(getContext());
        removeAllViews();
        addView(holder.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        @SuppressWarnings("unchecked")
        T api = (T) holder;
        return api;
    }
}
