/*
 * Bottom dialog that offers four kinds of important day in a four-column grid and reports the
 * tapped kind to a listener supplied by the caller. onCreate stretches the window to full width,
 * builds the fixed menu from getMenu, then wires the cancel button and the grid clicks, and
 * onStart pins the window to the bottom. A tap passes the entry's code and label to the listener
 * and leaves the dialog open, so closing it after a choice is up to the caller.
 */
package com.calvovo.module_importantday.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.R;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.ui.bottompopupmenu.bean.BottomPopupMenuData;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

public class ImportantDayAddDialog extends Dialog {
    private RecyclerView recyclerView;
    private TextView cancelTv;

    private BottomPopupMenuAdapter menuAdapter;
    private OnMenuClickListener onMenuClickListener;

    public ImportantDayAddDialog(@NonNull Context context) {
        super(context, R.style.TransparentBottomSheetStyle);
    }

    private BottomSheetBehavior<FrameLayout> behavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calvovo.module_importantday.R.layout.dialog_bottom_importanyday);
        Window window = getWindow();
        // Clearing the decor view's padding, together with the MATCH_PARENT width set below, lets
        // the content span the full window width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        cancelTv = findViewById(com.calvovo.module_importantday.R.id.importanyday_cancel_tv);
        recyclerView = findViewById(com.calvovo.module_importantday.R.id.dialog_recycleView);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 4));

        // initData must run before initListener, because the item listener is attached to the
        // adapter that initData creates.
        initData();
        initListener();
    }

    private void initData() {
        menuAdapter = new BottomPopupMenuAdapter(getMenu());
        recyclerView.setAdapter(menuAdapter);
    }

    private void initListener() {
        //取消
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //列表
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter passed to the callback; the listener fires
                // only for BottomPopupMenuData entries and only after setOnMenuClickListener has
                // supplied one, otherwise the tap does nothing.
                Object data = adapter.getData().get(position);
                if (data instanceof BottomPopupMenuData && onMenuClickListener != null) {
                    onMenuClickListener.onClick(((BottomPopupMenuData) data).otherStr, ((BottomPopupMenuData) data).name);
                }
            }
        });
    }

    /**
     * Builds a new list on each call with four entries whose otherStr codes are "0" countdown, "1"
     * anniversary, "2" birthday and "3" holiday, with labels read through BaseApplication.getStr
     * from string resources.
     */
    public List<BottomPopupMenuData> getMenu() {
        List<BottomPopupMenuData> menuDataList = new ArrayList<>();
        menuDataList.add(new BottomPopupMenuData(com.calvovo.module_importantday.R.drawable.vitaldate_icon_reciprocal_white_new,
                BaseApplication.getStr(com.calvovo.module_importantday.R.string.importantDay_countdown), "0"));
        menuDataList.add(new BottomPopupMenuData(com.calvovo.module_importantday.R.drawable.vitaldate_icon_jnr_white_new,
                BaseApplication.getStr(com.calvovo.module_importantday.R.string.importantDay_anniversary), "1"));
        menuDataList.add(new BottomPopupMenuData(com.calvovo.module_importantday.R.drawable.vitaldate_icon_bir_white_new,
                BaseApplication.getStr(com.calvovo.module_importantday.R.string.importantDay_birthday), "2"));

        menuDataList.add(new BottomPopupMenuData(com.calvovo.module_importantday.R.drawable.vitaldate_icon_festivals_white_new,
                BaseApplication.getStr(com.calvovo.module_importantday.R.string.importantDay_holiday), "3"));
        return menuDataList;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gravity is set again on every start, so the dialog sits at the bottom each time it is
        // shown.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * Callers receive the entry's otherStr code first and its display name second, for example "2"
     * and the birthday label for the third entry.
     */
    public interface OnMenuClickListener {
        void onClick(String otherStr, String name);
    }

    /**
     * Being static, it holds no reference to the dialog; it binds each menu entry's label, icon
     * and text color.
     */
    private static class BottomPopupMenuAdapter extends BaseQuickAdapter<BottomPopupMenuData, BaseViewHolder> {

        private String textColor = "#3C3C43";

        public BottomPopupMenuAdapter(@Nullable List<BottomPopupMenuData> data) {
            super(com.calvovo.module_importantday.R.layout.recyclerview_item_popup_menu_v2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BottomPopupMenuData item) {
            helper.setText(com.calvovo.module_importantday.R.id.menu_tv, item.name);
            // An imgRes of 0 means no icon is set, so the row keeps whatever image the layout or a
            // recycled holder already had.
            if (item.imgRes != 0)
                helper.setImageDrawable(com.calvovo.module_importantday.R.id.menu_iv,
                        ResourcesCompat.getDrawable(mContext.getResources(), item.imgRes, null));

            // textColor is fixed at #3C3C43 and is never empty here, so every row's label is
            // recolored on each bind.
            if (!TextUtils.isEmpty(textColor)) {
                helper.setTextColor(com.calvovo.module_importantday.R.id.menu_tv, Color.parseColor(textColor));
            }
        }
    }
}
