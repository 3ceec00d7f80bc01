/*
 * Fills each item_history row with the string at its position in the adapter's data.
 */
package com.calvovo.module_schedule.ui.edit.adapter.location;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvovo.library.adapter.CommonBaseAdapter;
import com.calvovo.library.adapter.ViewHolder;
import com.calvovo.module_schedule.R;

import java.util.List;

public class SearchLocationAdapter  extends CommonBaseAdapter<String> {

    private Context context;

    public SearchLocationAdapter(List<String> datas, Context context) {
        super(datas, context, R.layout.item_history);
        this.context = context;
    }

    @Override
    protected void convert(int pos, View convertView, ViewGroup parent) {
        TextView tv_hosrory = ViewHolder.get(convertView, R.id.tv_hosrory);
        tv_hosrory.setText(data.get(pos));
    }
}
