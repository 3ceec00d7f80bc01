/*
 * ViewHolder for a contact list header row; it looks up its qc_tv_contact_header TextView once,
 * when constructed, so binding code can set that text directly.
 */
package com.calvovo.lib_qccommon.contactselector;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.R;

public class HeaderHolder extends RecyclerView.ViewHolder {

    public final TextView qcTvContactHeader;

    public HeaderHolder(View view) {
        super(view);
        qcTvContactHeader = (TextView)view.findViewById(R.id.qc_tv_contact_header);
    }
}
