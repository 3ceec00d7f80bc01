/*
 * An hour and minute picker dialog built from two cyclic wheels filled from DatePickHelper lists.
 * On confirm it reads the strings at the wheels' current positions and first asks the listener
 * whether they are allowed. Only if they are does it dismiss and then report the choice. The lists
 * and views exist only after onCreate, so position setters called earlier do nothing, and the text
 * and delete setters need onCreate to have run.
 */
package com.calvovo.module_schedule.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.lib_qccommon.DatePickHelper;
import com.calvovo.module_schedule.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class PlanTimeChooseDialog extends Dialog {


    private TextView tvTime;
    private ImageView ivDelete;
    private LinearLayout dateLinear;
    private WheelView wvChooseHour;
    private WheelView wvChooseMinute;
    private TextView tvCancel;
    private View line;
    private TextView tvConfirm;
    private DatePickHelper helper = new DatePickHelper();
    private ArrayList<String> hour;
    private ArrayList<String> minute;

    public PlanTimeChooseDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plan_select_time);
        tvTime = (TextView) findViewById(R.id.tv_time);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        dateLinear = (LinearLayout) findViewById(R.id.date_linear);
        wvChooseHour = (WheelView) findViewById(R.id.wv_choose_hour);
        wvChooseMinute = (WheelView) findViewById(R.id.wv_choose_minute);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        line = findViewById(R.id.line);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);

        initData();
        initListenner();

    }

    private void initData() {
        hour = helper.genHourAsList();
        minute = helper.genMinuteAsList();
        // The adapters and the confirm handler share the same hour and minute lists, so a wheel
        // position is also an index into its list.
        wvChooseHour.setAdapter(new ArrayWheelAdapter(hour));
        wvChooseMinute.setAdapter(new ArrayWheelAdapter(minute));
        // The default hour index is computed from the hour list, while the default minute index
        // comes straight from the helper, so it relies on the minute list's order.
        wvChooseHour.setCurrentItem(helper.getDefaultHourIndex(hour));
        wvChooseMinute.setCurrentItem(helper.getDefaultMinute());
        // Text size and visible row count are set through reflection before cyclic mode is turned
        // on.
        reflectWheelField(wvChooseHour);
        reflectWheelField(wvChooseMinute);
        wvChooseHour.setCyclic(true);
        wvChooseMinute.setCyclic(true);
    }

    private void initListenner() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String choicehour = hour.get(wvChooseHour.getCurrentItem());
                String choiceMiunte = minute.get(wvChooseMinute.getCurrentItem());
                if (onDatePickerSelectListner != null) {
                    // A false answer keeps the dialog open and reports nothing, so the listener
                    // can reject a time and let the user pick again.
                    boolean canSelect = onDatePickerSelectListner.isCanSelect(choicehour, choiceMiunte);
                    if (!canSelect) {
                        return;
                    }
                }
                // Dismisses before the callback; with no listener set, confirm just closes the
                // dialog.
                dismiss();
                if (onDatePickerSelectListner != null) {
                    onDatePickerSelectListner.onDataPickerSelect(choicehour, choiceMiunte);
                }
            }
        });
    }

    public void setUpTimeTileString(String title) {
        tvTime.setText(title);
    }

    /**
     * Positions at or past the list size are ignored, and before onCreate the list is null, so the
     * call does nothing.
     */
    public void setHourSelectPostion(int positionHour) {
        if (hour != null) {
            if (positionHour < hour.size()) {
                wvChooseHour.setCurrentItem(positionHour);
            }
        }
    }

    public void setMinutePosition(int postion) {
        if (minute != null && postion < minute.size()) {
            wvChooseMinute.setCurrentItem(postion);
        }
    }

    public void setUpCondirmDialogText(String msg) {
        tvConfirm.setText(msg);
    }

    /**
     * Only attaches the click listener to the delete icon; whatever the delete should do is up to
     * the caller.
     */
    public void setOnDeleteClickListener(View.OnClickListener listener) {
        ivDelete.setOnClickListener(listener);
    }

    /**
     * 数据选择监听
     */

    public interface OnDatePickerSelectListner {
        boolean isCanSelect(String hour, String minute);

        void onDataPickerSelect(String hour, String minute);

        void onTimeClear();

    }

    private OnDatePickerSelectListner onDatePickerSelectListner;

    public void setOnDatePickerSelectListner(OnDatePickerSelectListner onDatePickerSelectListner) {
        this.onDatePickerSelectListner = onDatePickerSelectListner;
    }


    /**
     * Writes the private WheelView fields textSize (the t_28 dimension in px) and itemsVisible
     * (5). getDeclaredField looks only at the runtime class itself, so a subclass of WheelView or
     * a renamed field throws, and the error is printed and the wheel keeps its defaults.
     */
    public void reflectWheelField(WheelView wheelView) {
        try {
            Field field = wheelView.getClass().getDeclaredField("textSize");
            field.setAccessible(true);
            int size = getContext().getResources().getDimensionPixelSize(R.dimen.t_28);
            field.setInt(wheelView, size);
            Field visibleCount = wheelView.getClass().getDeclaredField("itemsVisible");
            visibleCount.setAccessible(true);
            visibleCount.setInt(wheelView, 5);
            wheelView.invalidate(); // 如果该控件已经显示了出来，通过反射改变字体和可见条目数后需要重新绘制
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
