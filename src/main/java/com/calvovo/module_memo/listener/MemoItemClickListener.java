/*
 * Declares the tap and long-press callbacks for a memo row, carrying the tapped view and the
 * memo's record.
 */
package com.calvovo.module_memo.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.model.daily.RecordBean;

public interface MemoItemClickListener {
    void itemClickListener(View view, RecordBean bean);

    void itemLongClickListener(View view, RecyclerView.ViewHolder holder, RecordBean bean);
}
