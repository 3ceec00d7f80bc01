/*
 * Shows a bottom-anchored dialog for picking one of four importance levels and reports the choice
 * through OnImportanceSelectListener. onCreate loads the layout, stretches the window to full
 * width and builds the list. initData fills ImportanceSelectAdapter with fixed beans, and
 * initListener wires item taps and the cancel text. A tap on an item passes that bean's
 * importanceId (3, 2, 1 or 0) to the listener and then dismisses the dialog, while cancel only
 * dismisses. setAdapterSelectImport marks the current level with the checked icon, but it has an
 * effect only after onCreate has created the adapter.
 */
package com.calvovo.module_record.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

public class ImportanceSelectDialog extends Dialog {

    private BottomSheetBehavior<FrameLayout> behavior;

    private RecyclerView recyclerView;
    private ImportanceSelectAdapter adapter;
    private TextView cancelTv;
    private OnImportanceSelectListener listener;

    public ImportanceSelectDialog(Context context) {
        // The transparent bottom-sheet style, together with the zero decor padding and gravity set
        // later, lets the dialog content reach the window edges.
        super(context, R.style.TransparentBottomSheetStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calvovo.module_schedule.R.layout.dialog_bottom_importance_select);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full-width layout params make the sheet span the whole screen width rather than the
        // dialog's default width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        cancelTv = (TextView) findViewById(com.calvovo.module_schedule.R.id.importance_cancel_tv);
        recyclerView = (RecyclerView) findViewById(com.calvovo.module_schedule.R.id.dialog_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        initData();
        initListener();
    }

    /**
     * 设置适配器当前选中的重要性
     *
     * @param importance
     */
    public void setAdapterSelectImport(int importance) {
        // Before onCreate the adapter is still null, so a level passed this early is dropped
        // rather than stored.
        if (adapter != null) {
            adapter.setSelectImport(importance);
            adapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        // Rows run from most important to least, with ids 3, 2, 1 and 0; these ids are what the
        // listener receives.
        List<ImportanceBean> data = new ArrayList<>();
        ImportanceBean one = new ImportanceBean(com.calvovo.module_schedule.R.drawable.important_icon_one, getContext().getString(com.calvovo.module_schedule.R.string.matter_importantAndUrgent), 3);
        ImportanceBean two = new ImportanceBean(com.calvovo.module_schedule.R.drawable.important_icon_two, getContext().getString(com.calvovo.module_schedule.R.string.matter_importantButNotUrgent), 2);
        ImportanceBean three = new ImportanceBean(com.calvovo.module_schedule.R.drawable.important_icon_three, getContext().getString(com.calvovo.module_schedule.R.string.matter_notImportantButUrgent), 1);
        ImportanceBean four = new ImportanceBean(com.calvovo.module_schedule.R.drawable.important_icon_four, getContext().getString(com.calvovo.module_schedule.R.string.matter_notImportantAndNotUrgent), 0);
        data.add(one);
        data.add(two);
        data.add(three);
        data.add(four);
        adapter = new ImportanceSelectAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getData().get(position);
                // Only a tap on an ImportanceBean notifies the listener and closes the dialog; the
                // listener is optional.
                if (item instanceof ImportanceBean) {
                    ImportanceBean bean = (ImportanceBean) item;
                    if (listener != null) {
                        listener.onSelect(bean.importanceId);
                    }
                    dismiss();
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gravity is set on each start so the window sits at the bottom of the screen whenever it
        // is shown.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private static class ImportanceSelectAdapter extends BaseQuickAdapter<ImportanceBean, BaseViewHolder> {

        /**
         * The default of -1 matches none of the ids 0 to 3, so no row shows the checked icon until
         * setSelectImport is called.
         */
        private int selectImport = -1;

        public ImportanceSelectAdapter(@Nullable List<ImportanceBean> data) {
            super(com.calvovo.module_schedule.R.layout.item_important_select_bottom, data);
        }

        public int getSelectImport() {
            return selectImport;
        }

        public void setSelectImport(int selectImport) {
            this.selectImport = selectImport;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ImportanceBean item) {
            helper.setImageResource(com.calvovo.module_schedule.R.id.imv_important_icon, item.resId);
            helper.setText(com.calvovo.module_schedule.R.id.tv_important_tips, item.title);
            // The int selectImport is widened to long for the comparison, so selectImport 2 marks
            // the row whose importanceId is 2.
            if (item.importanceId == selectImport) {
                helper.setImageResource(com.calvovo.module_schedule.R.id.imv_important_select, com.calvovo.module_schedule.R.drawable.uc_icon_click);
            } else {
                helper.setImageResource(com.calvovo.module_schedule.R.id.imv_important_select, com.calvovo.module_schedule.R.drawable.uc_icon_unclick);
            }
        }

    }

    private static class ImportanceBean {
        public int resId;
        public String title;
        public long importanceId;

        public ImportanceBean(int resId, String title, long importanceId) {
            this.resId = resId;
            this.title = title;
            this.importanceId = importanceId;
        }
    }

    public void setOnImportanceSelectListener(OnImportanceSelectListener listener) {
        this.listener = listener;
    }

    public interface OnImportanceSelectListener {
        void onSelect(long importance);

    }
}
