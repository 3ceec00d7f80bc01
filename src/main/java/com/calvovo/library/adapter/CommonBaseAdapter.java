/*
 * A ListView adapter over a caller's list: getView inflates the row layout only when no recycled
 * row is given, then hands the row to the subclass's convert to fill.
 */
package com.calvovo.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter of one row layout; subclasses fill a row in convert, finding its views with
 * ViewHolder.get.
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    protected List<T> data;
    protected Context context;
    private final int layoutId;

    public CommonBaseAdapter(List<T> data, Context context, int layoutId) {
        // A null list becomes an empty one so getCount never fails; a given list is kept as the
        // same object, not copied.
        this.data = data == null ? new ArrayList<>() : data;
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With attachToRoot false the parent supplies the layout params, but the ListView
            // attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        // convert also gets recycled rows that still show an earlier item, so it must set every
        // view it uses.
        convert(position, convertView, parent);
        return convertView;
    }

    protected abstract void convert(int position, View view, ViewGroup parent);
}
