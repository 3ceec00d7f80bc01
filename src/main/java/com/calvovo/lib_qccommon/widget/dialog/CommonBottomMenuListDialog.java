/*
 * Shows a bottom sheet that lists menu entries by name in a RecyclerView and passes the tapped
 * entry's Menu object to a listener; a cancel button dismisses it. Entries live in the data list:
 * setMenu can swap that list and addMenu appends to it, and the adapter is refreshed whenever it
 * exists. The adapter is built in setUpView, so setListenner depends on setUpView having run
 * first.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.library.base.BaseBottomSheetFragment;

import java.util.ArrayList;
import java.util.List;

public class CommonBottomMenuListDialog extends BaseBottomSheetFragment {

    private RecyclerView rvMenu;
    private BaseQuickAdapter adapter;
    /**
     * Starts empty so addMenu works before setMenu. After setMenu, this is the caller's own list,
     * so addMenu also changes that list.
     */
    private List<Menu> data = new ArrayList<>();
    private OnMenuClickListener listener;


    @Override
    protected int generateLayout() {
        return R.layout.dialog_common_bottommenu;
    }

    @Override
    protected void setUpView(View view) {
        rvMenu = view.findViewById(R.id.rv_menu);
        rvMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<Menu, BaseViewHolder>(
                R.layout.item_dialog_common_bottommenu, data) {
            @Override
            protected void convert(BaseViewHolder helper, Menu item) {
                // Only name is displayed; id travels with the Menu object to the listener.
                helper.setText(R.id.btn_menu, item.name);
            }
        };
        rvMenu.setAdapter(adapter);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected void setUpData(Bundle arguments) {

    }

    public void setMenu(List<Menu> data) {
        if (data == null) {
            return;
        }
        // Before setUpView, this list is simply handed to the adapter when the adapter is built;
        // afterwards setNewData swaps it in. A null argument leaves the current entries untouched.
        this.data = data;
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }

    public void addMenu(Menu menu) {
        this.data.add(menu);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setListenner() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Menu menu = (Menu)adapter.getItem(position);
            if (listener != null) {
                listener.onMenuClick(menu);
            }
        });
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public static class Menu {
        public String id;
        public String name;

        public Menu(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }


    public interface OnMenuClickListener {
        void onMenuClick(Menu menu);
    }
}
