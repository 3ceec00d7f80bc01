package com.calvovo.lib_qccommon.adapter;

import androidx.fragment.app.FragmentManager;

/**
 * The fragment pager of the module screens; the same adapter as TabFragmentAdapter2 (which carries
 * RefreshImpl too).
 */
public class TabFragmentAdapter extends TabFragmentAdapter2 {

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
