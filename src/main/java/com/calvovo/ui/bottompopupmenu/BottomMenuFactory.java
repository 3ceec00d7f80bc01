/*
 * obtain() drops any menu shown before and adds a new GridMenu whose dimmed root fills the
 * factory. The caller then fills it with setListData, sets a listener and calls show(). A tap on
 * the dimmed root runs onDismiss, which hides the menu and tells the listener. Only
 * COMMON_FOUCES_NO_CLOSE gives the dark style; any other type gives the light one.
 */
package com.calvovo.ui.bottompopupmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.ui.bottompopupmenu.base.BaseMenuListener;
import com.calvovo.ui.bottompopupmenu.base.BottomMenuApi;
import com.calvovo.ui.bottompopupmenu.bean.BottomPopupMenuData;
import com.calvovo.ui.bottompopupmenu.util.BottomPopupMenuUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The area of a page where bottom menus open: {@link #obtain(int)} builds the menu of a type in
 * it. A menu is a grid of icons with names over a dimmed page; a tap on the dimmed part closes it.
 */
public class BottomMenuFactory extends FrameLayout {
    /**
     * Also divides the screen width into cell widths in setListData.
     */
    private static final int COLUMNS = 4;

    public BottomMenuFactory(Context context) {
        super(context);
    }

    public BottomMenuFactory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomMenuApi<BottomPopupMenuData> obtain(int type) {
        removeAllViews();
        // Any type other than COMMON_FOUCES_NO_CLOSE, unknown ones included, gets the light style.
        GridMenu menu = new GridMenu(type == BottomMenuType.COMMON_FOUCES_NO_CLOSE);
        addView(menu.mRoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return menu;
    }

    private int dp(float dp) {
        return (int) BottomPopupMenuUtil.dp2px(dp);
    }

    private class GridMenu implements BottomMenuApi<BottomPopupMenuData> {
        private final boolean mDark;
        private final FrameLayout mRoot;
        private final GridLayout mGrid;
        private final List<BottomPopupMenuData> mData = new ArrayList<>();
        private BaseMenuListener mListener;

        GridMenu(boolean dark) {
            mDark = dark;
            mRoot = new FrameLayout(getContext());
            // Translucent black that dims the page behind the grid.
            mRoot.setBackgroundColor(0x66000000);
            // Stays hidden until show(), even once its data is set.
            mRoot.setVisibility(GONE);
            mRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDismiss();
                }
            });
            mGrid = new GridLayout(getContext());
            mGrid.setColumnCount(COLUMNS);
            mGrid.setPadding(dp(12), dp(20), dp(12), dp(20));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(dark ? Color.parseColor("#FF2C2C2E") : Color.WHITE);
            // Four x/y radius pairs, clockwise from top-left: the top corners are rounded and the
            // bottom ones are square.
            bg.setCornerRadii(new float[]{dp(12), dp(12), dp(12), dp(12), 0, 0, 0, 0});
            mGrid.setBackground(bg);
            // A clickable grid takes taps landing between items, so they do not reach the root and
            // close the menu.
            mGrid.setClickable(true);
            mRoot.addView(mGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        @Override
        public void setListData(List<BottomPopupMenuData> data) {
            // Copies the caller's items, so later changes to that list do not alter the menu; a
            // null list gives an empty grid.
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            mGrid.removeAllViews();
            // Screen width minus the grid's 12 dp left and right padding, split into four.
            // Example: 1080 px with dp(24) = 72 px gives 1008 / 4 = 252 px per cell.
            int width = (getResources().getDisplayMetrics().widthPixels - dp(24)) / COLUMNS;
            for (int i = 0; i < mData.size(); i++) {
                mGrid.addView(item(i, mData.get(i)), new GridLayout.LayoutParams(
                        new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT)));
            }
        }

        private View item(final int position, final BottomPopupMenuData data) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(0, dp(8), 0, dp(8));
            ImageView icon = new ImageView(getContext());
            // An image resource of 0 means no icon, and the ImageView is left empty.
            if (data.getImgRes() != 0) {
                icon.setImageResource(data.getImgRes());
            }
            item.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
            TextView name = new TextView(getContext());
            name.setText(data.getName());
            name.setTextSize(12);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(mDark ? Color.WHITE : Color.parseColor("#29282B"));
            item.addView(name);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so calling setListener after setListData
                    // still works.
                    if (mListener != null) {
                        mListener.onItemClick(v, position, data);
                    }
                }
            });
            return item;
        }

        @Override
        public void setListener(BaseMenuListener listener) {
            mListener = listener;
        }

        @Override
        public void show() {
            mRoot.setVisibility(VISIBLE);
        }

        @Override
        public void onDismiss() {
            // Runs for outside taps and for direct calls alike, so the listener hears of every
            // close.
            mRoot.setVisibility(GONE);
            if (mListener != null) {
                // Null because this menu has no close button.
                mListener.onDismiss(null);
            }
        }
    }
}
