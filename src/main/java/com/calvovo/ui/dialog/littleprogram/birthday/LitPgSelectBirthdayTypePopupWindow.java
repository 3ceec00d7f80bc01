/*
 * Wraps a single-choice ListView in a focusable PopupWindow. The caller's item-click listener gets
 * the taps and closes the window through onDismiss. show checks one entry and then drops the list
 * below the anchor.
 */
package com.calvovo.ui.dialog.littleprogram.birthday;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Drop-down list of birthday types under an anchor view, with the current type checked.
 */
public class LitPgSelectBirthdayTypePopupWindow {
    private final PopupWindow mPopupWindow;
    private final ListView mListView;

    public LitPgSelectBirthdayTypePopupWindow(Context context, AdapterView.OnItemClickListener listener, List<String> types) {
        mListView = new ListView(context);
        mListView.setBackgroundColor(Color.WHITE);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, types));
        mListView.setOnItemClickListener(listener);
        // The last argument makes the popup focusable, so it takes key input such as back while
        // open. Its width follows the parent and its height wraps the rows.
        mPopupWindow = new PopupWindow(mListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a background set and outside touches allowed, a tap outside the list dismisses the
        // popup. A transparent drawable leaves the list's white as the only fill.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    /** Shows the list under the anchor with the entry at position checked. */
    public void show(View anchor, int position) {
        // In single-choice mode, checking this position unchecks any other. A later show with a
        // new position therefore moves the check mark.
        mListView.setItemChecked(position, true);
        mPopupWindow.showAsDropDown(anchor);
    }

    public void onDismiss() {
        mPopupWindow.dismiss();
    }
}
