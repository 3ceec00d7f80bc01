/*
 * Receives a click on a RecordClassifyBean item together with its View and position.
 */
package com.calvovo.module_record.impl;

import android.view.View;

import com.calvovo.module_record.bean.RecordClassifyBean;

public interface RecordClassifyItemListener {
    void itemClick(RecordClassifyBean timeLogClassify, View view, int  posiotn);

}
