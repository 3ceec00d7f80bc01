/*
 * Lays out the views produced by a CategoryPickerAdapter as a grid of rows, four views to a row,
 * built when setAdapter is called. Rows share the height equally, and views share each row's width
 * equally by weight.
 */
package com.calvovo.module_schedule.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.calvovo.module_schedule.ui.addschedule.adapter.CategoryPickerAdapter;

public class CategoryPickerView extends LinearLayout {
    private CategoryPickerAdapter adapter;

    public CategoryPickerView(Context context) {
        this(context, null);
    }

    public CategoryPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void initalize(){
        if (adapter!=null){
            LinearLayout horizonLayout=null;
            // Each item view is added directly, so it must not already have a parent, or addView
            // throws.
            for (int i=0;i<adapter.getItemCount();i++){
                final View imageView = adapter.getItemView(i);
                LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
                layoutParams.weight=1;
                imageView.setLayoutParams(layoutParams);
                // start a new row every four items
                if (i%4==0){
                    // With ten items, rows start at indexes 0, 4 and 8, giving rows of 4, 4 and 2;
                    // the last row's two views each take half its width, because weights are
                    // divided among that row's own children.
                    horizonLayout=new LinearLayout(getContext());
                    LayoutParams horizonLayoutPamars = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
                    horizonLayoutPamars.weight=1;
                    layoutParams.gravity= Gravity.CENTER_VERTICAL;
                    horizonLayout.setLayoutParams(horizonLayoutPamars);
                    horizonLayout.setOrientation(HORIZONTAL);
                    addView(horizonLayout);
                }
                if (horizonLayout!=null) horizonLayout.addView(imageView);
            }
        }
        invalidate();
    }


    public void setAdapter(CategoryPickerAdapter adapter) {
        this.adapter = adapter;
        initalize();
    }

    public CategoryPickerAdapter getAdapter(){
        return adapter;
    }
}
