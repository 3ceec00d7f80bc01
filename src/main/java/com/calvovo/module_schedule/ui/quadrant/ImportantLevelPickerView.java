/*
 * Vertical LinearLayout that lays out an optional tips header followed by every row from an
 * ImportantLevelPickerAdapter. Each row gets an equal share of the remaining height. Setting an
 * adapter rebuilds the children at once.
 */
package com.calvovo.module_schedule.ui.quadrant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.module_schedule.R;

public class ImportantLevelPickerView extends LinearLayout {
    private ImportantLevelPickerAdapter adapter;

    public ImportantLevelPickerView(Context context) {
        this(context, null);
    }

    public ImportantLevelPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImportantLevelPickerView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * removeAllViews comes first because the adapter returns cached views, and a view that still
     * has a parent cannot be added again. With no adapter, the layout is left empty.
     */
    public void initalize() {

        removeAllViews();

        if (adapter != null) {

            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            // Passing this as the root attaches the header directly, so it stays above the option
            // rows.
            View rootView = layoutInflater.inflate(R.layout.item_tips, this);
            final TextView tvShowTips = rootView.findViewById(R.id.tv_picker_tips);
            tvShowTips.setText(TimeStrUtils.getString(R.string.matter_priority));
            tvShowTips.setVisibility(adapter.isShowTips() ? VISIBLE : GONE);

            for (int i = 0; i < adapter.getItemCount(); i++) {
                View itemView = adapter.getItemView(i);
                // Zero height with weight 1 divides the leftover height evenly. For example, five
                // options share it in fifths.
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
                params.weight = 1;
                addView(itemView, params);
            }
        }
        invalidate();
    }

    public void setAdapter(ImportantLevelPickerAdapter adapter) {
        this.adapter = adapter;
        initalize();
    }
}
