/*
 * Shows one item node in the expand dialog as a single-line white label on a rounded background
 * that is ellipsized at the end. setNode fills the label and keeps the node for getNode.
 */
package com.calvovo.widget.timetable.ui.dialog.view.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvovo.widget.timetable.datacenter.ItemNode;

/** An item listed in the expand dialog: its text on its colour. */
public class DialogItemView extends AppCompatTextView {

    private ItemNode node;

    public DialogItemView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public void setNode(ItemNode node) {
        this.node = node;
        setText(node.mText);
        GradientDrawable bg = new GradientDrawable();
        // The corners are rounded by the padding, which is 4 dp in pixels.
        bg.setCornerRadius(getPaddingLeft());
        try {
            // Only the first colour of a gradient list is used. Any runtime failure in reading,
            // splitting or parsing it falls back to light grey.
            bg.setColor(Color.parseColor(node.getBackGroundColor().split(ItemNode.GRADIENT_SPLIT)[0]));
        } catch (RuntimeException e) {
            bg.setColor(Color.LTGRAY);
        }
        setBackground(bg);
        setTextColor(Color.WHITE);
    }

    public ItemNode getNode() {
        return node;
    }
}
