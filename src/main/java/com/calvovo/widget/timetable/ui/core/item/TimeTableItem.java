package com.calvovo.widget.timetable.ui.core.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvovo.widget.timetable.datacenter.ItemNode;

/**
 * An item on the time table: its text on its colour (a gradient when the colour is "from&to"),
 * struck through when it is finished and the user wants finished items crossed out.
 */
public class TimeTableItem extends AppCompatTextView {

    protected ItemNode node;

    public TimeTableItem(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(Color.WHITE);
        setGravity(Gravity.TOP | Gravity.START);
        setEllipsize(TextUtils.TruncateAt.END);
        int pad = (int) (2 * context.getResources().getDisplayMetrics().density);
        setPadding(pad * 2, pad, pad, pad);
    }

    public void setNode(ItemNode node) {
        this.node = node;
        node.mItemView = new java.lang.ref.WeakReference<>(this);
        setText(node.mText);
        applyStyle();
    }

    public ItemNode getNode() {
        return node;
    }

    /** Colours and strike-through from the item (again after a skin change). */
    public void applyStyle() {
        if (node == null) {
            return;
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(3 * getResources().getDisplayMetrics().density);
        String color = node.getBackGroundColor();
        try {
            if (color != null && color.contains(ItemNode.GRADIENT_SPLIT)) {
                bg.setColors(node.parseBackgroudGradientColor());
                bg.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            } else {
                bg.setColor(Color.parseColor(color));
            }
        } catch (RuntimeException e) {
            bg.setColor(Color.parseColor("#FF4E8BFF"));
        }
        setBackground(bg);
        boolean strike = node.isFinish && node.deleteLineEnable;
        setPaintFlags(strike ? getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG : getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        setAlpha(node.isFinish ? 0.6f : 1f);
    }
}
