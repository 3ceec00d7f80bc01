/*
 * Generic bottom-sheet list of MultiItemEntity items. Callers pass the row layout, the title
 * string resource and the list through setArguments(int, int, List). setUpView reads them back
 * from the Bundle, registers the row layout with bindData as its binder, fills the adapter, shows
 * the divider and cancel views, and attaches the adapter to the RecyclerView. Subclasses override
 * bindData to fill each row, and getSelected returns the item at index selected, or null.
 */
package com.calvovo.module_user.ui.safe;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.utils.PreventFastClick;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.module_user.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListDialogFragment<T extends MultiItemEntity> extends BaseBottomSheetFragment {

    private List<T> datas = new ArrayList<>();
    /**
     * Index read by getSelected; it starts at 0, the first item.
     */
    private int selected = 0;
    private RecyclerView recycleView;
    private static final String SELECTED_INDEX = "SELECTED_INDEX";
    private static final String TITLE_RES = "TITLE_RES";
    private static final String TITLE_DATA = "TITLE_DATA";
    private static final String ITEM_RES_LAYOUT = "ITEM_RES_LAYOUT";
    private int itemRes = 0;

    @Override
    protected int generateLayout() {
        return R.layout.dialog_import_accout_choice_platform;
    }

    public void setArguments(int layout, int resTitle, List<T> list) {
        Bundle args = new Bundle();
        args.putInt(ITEM_RES_LAYOUT, layout);
        args.putInt(TITLE_RES, resTitle);
        // The cast requires the list to be Serializable at runtime, such as an ArrayList; any
        // other list type throws ClassCastException here.
        args.putSerializable(TITLE_DATA, (Serializable) list);
        setArguments(args);
    }

    public T getSelected() {
        // The guard covers indexes past the end. With an empty list the size is 0, so index 0
        // returns null.
        if (selected < datas.size()) {
            return datas.get(selected);
        }
        return null;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    @Override
    protected void setUpView(View view) {
        if (getArguments() != null) {
            itemRes = getArguments().getInt(ITEM_RES_LAYOUT);
            int res = getArguments().getInt(TITLE_RES);
            // Without arguments, datas stays the empty list and itemRes stays 0.
            datas = (List) getArguments().getSerializable(TITLE_DATA);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText(res);
        }
        // The row layout is registered under type key 0, and bindData is the callback for each
        // row.
        adapter.<T, BaseViewHolder>registerType(0, itemRes, this::bindData);
        adapter.replaceData(datas);
        View divider = view.findViewById(R.id.line);
        divider.setVisibility(View.VISIBLE);
        View btnCancel = view.findViewById(R.id.tv_cancel);
        btnCancel.setVisibility(View.VISIBLE);
        recycleView = (RecyclerView) view.findViewById(R.id.recycleView);
        adapter.bindToRecyclerView(recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));

        btnCancel.setOnClickListener(new PreventFastClick() {
            @Override
            public void onClickNotFast(View v) {
                dismiss();
            }
        });
    }

    protected <S extends BaseViewHolder> void bindData(T data, S helper) {

    }

    /**
     * Created at construction, so it exists before setUpView registers types on it.
     */
    CommenAdapter adapter = new CommenAdapter() {
    };

    @Override
    protected void setListenner() {

    }
}
