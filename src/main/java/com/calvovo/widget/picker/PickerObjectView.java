/*
 * Wraps a full-size PickerView and keeps mBeans in the same order as the names handed to it, so
 * one picker position indexes both. Lookups by value select the matching position, and the select
 * listener maps the picker's text callback back to the bean at that position.
 */
package com.calvovo.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker whose items are {@link PickerObjectBean}s: it shows their names in a
 * {@link PickerView} and selects by their values.
 */
public class PickerObjectView extends FrameLayout {

    public interface OnSelectListener {
        void onSelect(View view, PickerObjectBean selected);
    }

    private final List<PickerObjectBean> mBeans = new ArrayList<>();
    private final PickerView mPicker;

    public PickerObjectView(Context context) {
        this(context, null);
    }

    public PickerObjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPicker = new PickerView(context);
        addView(mPicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDataList(List<PickerObjectBean> datas) {
        mBeans.clear();
        List<String> names = new ArrayList<>();
        if (datas != null) {
            mBeans.addAll(datas);
            for (PickerObjectBean bean : datas) {
                names.add(bean.getName());
            }
        }
        // The picker is always given the list, even for null, so both empty together; it keeps its
        // position if still in range, else takes the last item.
        mPicker.setDataList(names);
    }

    public void setOnSelectListener(final OnSelectListener listener) {
        mPicker.setOnSelectListener(listener == null ? null : new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                // Looked up by position, not by the text passed in, so beans sharing a name still
                // resolve to the right one.
                PickerObjectBean bean = getSelect();
                if (bean != null) {
                    listener.onSelect(PickerObjectView.this, bean);
                }
            }
        });
    }

    public void setSelected(int index) {
        mPicker.setSelected(index);
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        mPicker.setCanScrollLoop(canScrollLoop);
    }

    public void scrollToValue(String value) {
        for (int i = 0; i < mBeans.size(); i++) {
            // First matching value wins; with no match the selection stays as it was.
            if (mBeans.get(i).getValue().equals(value)) {
                mPicker.setSelected(i);
                return;
            }
        }
    }

    /** The selected bean, or null while the list is empty. */
    public PickerObjectBean getSelect() {
        int position = mPicker.getSelectPosition();
        // An empty list leaves the picker at position 0, which fails the size check.
        return position < mBeans.size() ? mBeans.get(position) : null;
    }
}
