/*
 * Shows a full-width bottom sheet listing six ways to change a time: today, tomorrow, next Monday,
 * a picked date, date and time, or clear. Each tap on a row goes to the listener set by the caller
 * as a type string plus a Joda DateTime, or null when no time is fixed here. The date row first
 * opens a separate calendar picker from DialogFactory and only reports after that picker confirms.
 * The caller must set the listener before the user taps; selecting a row does not close this
 * sheet.
 */
package com.calvovo.module_record.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.R;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 修改时间选择dialog
 */
public class RecordModifyTimeDialog extends Dialog {

    private TextView cancelTv;
    private TextView titleTv;
    private RecyclerView recyclerView;

    /**
     * Created in initData; the click handler in initListener is attached to this instance, so it
     * must exist first.
     */
    private ModifyTimeAdapter adapter;

    public RecordModifyTimeDialog(Context context) {
        // The transparent bottom-sheet style gives the window its look; the layout is set later in
        // onCreate.
        super(context,R.style.TransparentBottomSheetStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout belongs to the schedule module, so the views and ids looked up below must
        // exist in it, or findViewById returns null and the next calls fail.
        setContentView(com.calvovo.module_schedule.R.layout.dialog_bottom_importance_select);
        Window window = getWindow();
        // Removing the decor padding and setting width to MATCH_PARENT makes the sheet span the
        // whole screen width; onStart then pins it to the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        cancelTv = findViewById(com.calvovo.module_schedule.R.id.importance_cancel_tv);
        titleTv = findViewById(com.calvovo.module_schedule.R.id.dialog_title_tv);
        titleTv.setText(com.calvovo.module_schedule.R.string.matter_editMultipleMatters_modifyTime);
        recyclerView = findViewById(com.calvovo.module_schedule.R.id.dialog_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // initData must run before initListener, because initListener calls setOnItemClickListener
        // on the adapter built here.
        initData();
        initListener();
    }

    private void initData() {
        // The order of these rows fixes the positions 0 to 5 that the click switch reads; the id
        // passed to each bean matches its position but is not read by the switch, so reordering
        // rows means editing the switch too.
        List<ModifyTimeBean> beans = new ArrayList<>();
        beans.add(new ModifyTimeBean(com.calvovo.module_schedule.R.drawable.matter_view_day,getContext().getString(com.calvovo.module_schedule.R.string.matter_today),0));
        beans.add(new ModifyTimeBean(com.calvovo.module_schedule.R.drawable.matter_view_tomorrow,getContext().getString(com.calvovo.module_schedule.R.string.matter_tomorrow),1));
        beans.add(new ModifyTimeBean(com.calvovo.module_schedule.R.drawable.matter_view_monday,getContext().getString(com.calvovo.module_schedule.R.string.matter_nextMonday),2));
        beans.add(new ModifyTimeBean(com.calvovo.module_schedule.R.drawable.matter_view_date,getContext().getString(com.calvovo.module_schedule.R.string.matter_onlyModifyTheDate),3));
        beans.add(new ModifyTimeBean(com.calvovo.module_schedule.R.drawable.matter_view_datetime,getContext().getString(com.calvovo.module_schedule.R.string.matter_modifyDateAndTime),4));
        beans.add(new ModifyTimeBean(com.calvovo.module_schedule.R.drawable.matter_view_clear,getContext().getString(com.calvovo.module_schedule.R.string.matter_clearTime),5));

        adapter = new ModifyTimeAdapter(beans);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on adapter position. With no listener set, rows 0, 1, 2, 4 and 5 do
                // nothing, while row 3 still opens the picker.
                switch (position){
                    case 0:
                        if (listener != null){
                            listener.onSelect("today",DateTime.now());
                        }
                        break;
                    case 1:
                        if (listener != null){
                            listener.onSelect("tomorrow",DateTime.now().plusDays(1));
                        }
                        break;
                    case 2:
                        if (listener != null){
                            // Joda's withDayOfWeek stays inside the ISO Monday-to-Sunday week, so
                            // adding seven days first always lands on next week's Monday: a
                            // Wednesday the 10th gives Wednesday the 17th, then Monday the 15th; a
                            // Sunday the 14th gives the 21st, then Monday the 15th.
                            listener.onSelect("monday",DateTime.now().plusDays(7).withDayOfWeek(1));
                        }
                        break;
                    case 3:
                        // The cast assumes the factory returns an IDialogObjectApi for this dialog
                        // type.
                        IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_TIME_DATE_CALENDAR);
                        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                            @Override
                            public void onConfirmClick(List<ParseData> selectedItems) {
                                // Only the first confirmed item is used; an empty list would throw
                                // here.
                                ParseData datePickerDate=selectedItems.get(0);
                                // Hour and minute are set to zero, so the reported value is
                                // midnight of the picked day in the default zone.
                                DateTime date = new DateTime(datePickerDate.getYear(), datePickerDate.getMonth(), datePickerDate.getDay(), 0, 0);
                                if (listener != null){
                                    listener.onSelect("date",date);
                                }
                                // Only the picker is dismissed; this sheet stays open.
                                dialog.onDismiss();
                            }

                            @Override
                            public void onCancelClick() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        // The picker starts at the current time and is limited to dates from 1900
                        // to December 2070.
                        DateTime minTime = new DateTime(1900,01,01,9,9);
                        DateTime maxTime = new DateTime(2070,12,01,9,9);
                        IDateTimeBean timeBean = new IDateTimeBean(DateTime.now(),minTime,maxTime);
                        dialog.onShow(timeBean);
                        break;
                    case 4:
                        if (listener != null){
                            // No time is passed for "datetime" or "clear"; the listener must
                            // accept a null selectTime and do the rest itself.
                            listener.onSelect("datetime",null);
                        }
                        break;
                    case 5:
                        if (listener != null){
                            listener.onSelect("clear",null);
                        }
                        break;
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        // Gravity is set on each start so that, with the full width set in onCreate, the sheet
        // sits at the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
    }


    /**
     * May stay null; every call site checks it before use.
     */
    private OnModifyTimeSelectListener listener;

    public void setOnModifyTimeSelectListener(OnModifyTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The type string tells which row was tapped: "today", "tomorrow", "monday" and "date" come
     * with a DateTime; "datetime" and "clear" come with null.
     */
    public interface OnModifyTimeSelectListener{
        /**
         *
         * @param type date  datetime today tomorrow monday clear
         * @param selectTime
         */
        void onSelect(String type, DateTime selectTime);
    }


    /**
     * Binds each row to the shared select layout: icon, title, and a right chevron in place of a
     * selection mark.
     */
    private static class ModifyTimeAdapter extends BaseQuickAdapter<ModifyTimeBean,BaseViewHolder>{

        public ModifyTimeAdapter(List<ModifyTimeBean> data) {
            super(com.calvovo.module_schedule.R.layout.item_important_select_bottom, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ModifyTimeBean item) {
            helper.setImageResource(com.calvovo.module_schedule.R.id.imv_important_icon,item.resId);
            helper.setText(com.calvovo.module_schedule.R.id.tv_important_tips,item.title);
            helper.setImageResource(com.calvovo.module_schedule.R.id.imv_important_select,com.calvovo.module_schedule.R.drawable.icon_list_chevron_right);
        }
    }

    /**
     * Plain holder for one row's icon resource, title text and position id.
     */
    private static class ModifyTimeBean{
        public int resId;
        public String title;
        public long id;

        public ModifyTimeBean(int resId, String title, long id) {
            this.resId = resId;
            this.title = title;
            this.id = id;
        }
    }



}
