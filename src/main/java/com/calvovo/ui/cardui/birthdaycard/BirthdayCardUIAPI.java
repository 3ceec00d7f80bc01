package com.calvovo.ui.cardui.birthdaycard;

import android.view.View;

import java.util.List;

/** What a page does with the birthday card pager. */
public interface BirthdayCardUIAPI {

    /** Shows these cards (keeping the current card's place when it still exists). */
    void refreshData(List<BirthDayUiBean> cards);

    int getCurrentPosition();

    /** The view of the current card (it holds qc_img_gif, rl_layout and qc_content_iv). */
    View getCurrentView();

    void setListener(BirthdayCardUIListener listener);

    /** Stops the cards' pictures (the page is closing). */
    void release();
}
