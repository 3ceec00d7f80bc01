package com.calvovo.ui.cardui.skin;

import android.view.View;

/** The cards of a card pager, for the transformer that scales them while swiping. */
public interface CardAdapter {

    float getBaseElevation();

    /** The card view at position, or null when it is not built. */
    View getCardViewAt(int position);

    int getCount();
}
