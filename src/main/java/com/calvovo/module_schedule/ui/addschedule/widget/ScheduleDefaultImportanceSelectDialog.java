/*
 * A bottom dialog that lists four importance levels plus a "follow previous" option and reports
 * the user's choice as a long id. onCreate inflates the layout, stretches the window to full
 * width, builds the four rows and then wires the click handlers. A tapped row passes its id (3
 * down to 0) to the listener; the follow icon passes -1. Either choice then dismisses the dialog.
 * Cancel only dismisses it. setAdapterSelectImport marks the current choice, and the views and
 * adapter it touches are only assigned once onCreate has run.
 */
package com.calvovo.module_schedule.ui.addschedule.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.module_schedule.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDefaultImportanceSelectDialog extends Dialog {
    private BottomSheetBehavior<FrameLayout> behavior;
    private RecyclerView recyclerView;
    private TextView cancelTv;
    private ImportanceSelectAdapter adapter;
    private OnImportanceSelectListener listener;
    private ImageView followBeforeIv;

    public ScheduleDefaultImportanceSelectDialog(Context context) {
        // The transparent bottom-sheet theme from the shared library supplies the dialog's window
        // styling.
        super(context, com.calvovo.library.R.style.TransparentBottomSheetStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_default_importance_select);
        Window window = getWindow();
        // 消除边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the width is forced to MATCH_PARENT, so the height stays whatever the theme and
        // layout give.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        cancelTv = findViewById(R.id.dialog_default_imp_cancel_tv);
        recyclerView = findViewById(R.id.dialog_default_imp_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        followBeforeIv =  findViewById(R.id.dialog_default_imp_follow_iv);
        // initData must run before initListener, because initListener registers the item click on
        // the adapter that initData creates.
        initData();
        initListener();
    }

    /**
     * An id of -1 only sets the follow icon's selected state and leaves the adapter's checkmark
     * alone. Any other id is stored in the adapter, and a full notifyDataSetChanged redraws each
     * row's check icon. If the adapter does not exist yet, the id is dropped.
     */
    public void setAdapterSelectImport(int importantId) {
        if (importantId == -1) {
            followBeforeIv.setSelected(true);
        } else {
            if (adapter != null) {
                adapter.setSelectImport(importantId);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initData() {
        List<ImportanceBean> list = new ArrayList<>();
        // Ids run from 3 for important-and-urgent down to 0 for neither, and the list order puts
        // the highest first.
        ImportanceBean bean_1 = new ImportanceBean(R.drawable.important_icon_one, TimeStrUtils.getString(R.string.matter_importantAndUrgent),3);
        ImportanceBean bean_2 = new ImportanceBean(R.drawable.important_icon_two, TimeStrUtils.getString(R.string.matter_importantButNotUrgent),2);
        ImportanceBean bean_3 = new ImportanceBean(R.drawable.important_icon_three, TimeStrUtils.getString(R.string.matter_notImportantButUrgent),1);
        ImportanceBean bean_4 = new ImportanceBean(R.drawable.important_icon_four, TimeStrUtils.getString(R.string.matter_notImportantAndNotUrgent),0);
        list.add(bean_1);
        list.add(bean_2);
        list.add(bean_3);
        list.add(bean_4);
        adapter = new ImportanceSelectAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter handed to the callback is the one that holds the clicked row, so
                // position indexes straight into its data list.
                Object item = adapter.getData().get(position);
                if (item instanceof ImportanceBean) {
                    ImportanceBean importanceBean = (ImportanceBean) item;
                    if (listener != null) {
                        listener.onSelect(importanceBean.importanceId);
                    }
                    // The dialog closes after any row tap, whether or not a listener is set.
                    dismiss();
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The follow option reuses onSelect with -1 as its id, the same value
        // setAdapterSelectImport treats as "follow previous".
        followBeforeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(-1);
                }
                dismiss();
            }
        });
    }

    /**
     * A plain row model holding an icon resource, a localized title and the importance id that is
     * reported on selection.
     */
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

    private static class ImportanceSelectAdapter extends BaseQuickAdapter<ImportanceBean, BaseViewHolder> {
        /**
         * Starts at -1, which matches no row id, so no row shows the checked icon until
         * setSelectImport is called.
         */
        private int selectImport = -1;

        public ImportanceSelectAdapter(List<ImportanceBean> data) {
            super(R.layout.item_important_select_bottom, data);
        }

        public int getSelectImport() {
            return selectImport;
        }

        public void setSelectImport(int selectImport) {
            this.selectImport = selectImport;
        }

        @Override
        protected void convert(BaseViewHolder helper, ImportanceBean item) {
            helper.setImageResource(R.id.imv_important_icon, item.resId);
            helper.setText(R.id.tv_important_tips, item.title);
            // The int selection widens to long for the comparison. For example, selectImport 2
            // matches bean_2 only, so that row gets uc_icon_click and the other three get
            // uc_icon_unclick.
            if (item.importanceId == selectImport) {
                helper.setImageResource(R.id.imv_important_select, R.drawable.uc_icon_click);
            } else {
                helper.setImageResource(R.id.imv_important_select, R.drawable.uc_icon_unclick);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gravity is applied in onStart, each time the dialog starts, so the window sits against
        // the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setOnImportanceSelectListener(OnImportanceSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives 0 to 3 for a level, or -1 for the follow option.
     */
    public interface OnImportanceSelectListener {
        void onSelect(long importId);
    }
}
