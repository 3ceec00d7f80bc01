package com.calvovo.ui.pagerandindex.index.simplepagerindex;

/** Told which page the dots now show. */
public interface SimplePagerIndexListener {
    void onPageSelected(int position);
}
