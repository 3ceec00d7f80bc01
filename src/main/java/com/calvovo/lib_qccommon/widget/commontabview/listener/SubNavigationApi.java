/*
 * Defines the contract for a sub-navigation tab view. Callers attach click listeners, select a tab
 * by type code or by index, and show, hide or query the view. The TYPE_ codes run from 111 to 117,
 * and TYPE_NONE sits outside that range at -111.
 */
package com.calvovo.lib_qccommon.widget.commontabview.listener;

import android.view.View;

import com.calvovo.lib_qccommon.widget.commontabview.SVGATabLayout;
import com.calvovo.ui.common.IBaseViewApi;

/**
 * Describe:子栏目API
 */
public interface SubNavigationApi extends IBaseViewApi {

     int TYPE_NONE = -111;

     /**
      * These type codes are consecutive, starting with day at 111.
      */
     int TYPE_DAY = 111;
     int TYPE_WEEK = 112;
     int TYPE_MONTH = 113;
     int TYPE_YEAR = 114;
     int TYPE_TODAY = 115;
     int TYPE_MINE = 116;
     int TYPE_RECORD = 117;

    void setOnItemClickListener(SVGATabLayout.OnItemClickListener listener);
    void setOnItemClickListenerInner(SVGATabLayout.OnItemClickListenerInner listener);
    void setCurrentTabByType(int type);
    void setCurrentTabIndex(int index);

    void setCurrentTabByTypeNoCallback(int type);

    View getView();


    void show();

    void hide();

    boolean isShowing();
}
