package com.calvovo.ui.cardui.birthdaycard;

import android.view.View;

/** The card pager's events: another card became current, the current card was tapped. */
public interface BirthdayCardUIListener {
    void onSelectListener(int position);

    void onClick(View view);
}
