/*
 * Shows a read-only vertical list of weekdays with their reminder times, split by dividers.
 * onCreate inflates the layout, attaches an empty PlanWeekShowAdapter, and makes the close icon
 * dismiss the dialog. setWeekShowData later swaps in the rows. Because the adapter is created in
 * onCreate, setWeekShowData has to run after the dialog has been shown.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.PlanWeekShowBean;

import java.util.List;

public class PlanWeekShowDialog extends Dialog {
    private Context context;
    private RecyclerView rcWeekShow;
    private PlanWeekShowAdapter planWeekShowAdapter;
    private ImageView imClosedialog;

    public PlanWeekShowDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plan_edit_week_show);
        imClosedialog = findViewById(R.id.im_closedialog);
        rcWeekShow = findViewById(R.id.rc_week_show);

        // Starts with no rows; content arrives only through setWeekShowData.
        planWeekShowAdapter = new PlanWeekShowAdapter(null);
        rcWeekShow.setLayoutManager(new LinearLayoutManager(context));
        rcWeekShow.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rcWeekShow.setAdapter(planWeekShowAdapter);

        imClosedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanWeekShowDialog.this.dismiss();
            }
        });

    }

    /**
     * Replaces the whole row list with the given beans rather than appending to it.
     */
    public void setWeekShowData(List<PlanWeekShowBean> planWeekShowBeanList) {
        planWeekShowAdapter.setNewData(planWeekShowBeanList);
    }
}
