/*
 * Dialog that lets the user choose which day starts the week: Sunday, Monday or Saturday, coded 0,
 * 1 and 2. Tapping a day marks it with the view's selected state through setCurrentIndex, so only
 * one day is selected at a time. Confirm reads those selected states back into the code, passes it
 * to the listener if one is set, and dismisses.
 */
package com.calvovo.module_user.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.module_user.R;

public class MonthStartDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvMonday, tvSunday, tvSaturday;
    private LinearLayout editLinear;
    private TextView tvCancel, tvConfirm;
    private OnWeekStartSelectLisner onWeekStartSelectLisner;

    public void setOnWeekStartSelectLisner(OnWeekStartSelectLisner onWeekStartSelectLisner) {
        this.onWeekStartSelectLisner = onWeekStartSelectLisner;
    }

    public MonthStartDialog(Context context) {
        // The loadDialog style sets the window's look; the content is set in onCreate.
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All views are bound here, so setCurrentIndex may only be called once the dialog has been
        // created (for example after show()); calling it earlier would act on null fields.
        setContentView(R.layout.dialog_month_start);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMonday = (TextView) findViewById(R.id.tv_monday);
        tvSunday = (TextView) findViewById(R.id.tv_sunday);
        tvSaturday = (TextView) findViewById(R.id.tv_saturday);
        editLinear = (LinearLayout) findViewById(R.id.edit_linear);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvSunday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentIndex(0);
            }
        });
        tvMonday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentIndex(1);
            }
        });
        tvSaturday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentIndex(2);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults to 1 (Monday) when no day is selected, so a dialog confirmed without a
                // choice still reports Monday.
                int index = 1;
                if (tvMonday.isSelected()) {
                    index = 1;
                } else if (tvSunday.isSelected()) {
                    index = 0;
                } else if (tvSaturday.isSelected()) {
                    index = 2;
                }
                if (onWeekStartSelectLisner != null) {
                    onWeekStartSelectLisner.onWeekSelect(index);
                }
                dismiss();
            }
        });
    }

    /**
     * Codes outside 0 to 2 leave the current selection unchanged.
     */
    public void setCurrentIndex(int type) {
        switch (type) {
            case 0:
                tvMonday.setSelected(false);
                tvSunday.setSelected(true);
                tvSaturday.setSelected(false);
                break;
            case 1:
                tvMonday.setSelected(true);
                tvSunday.setSelected(false);
                tvSaturday.setSelected(false);
                break;
            case 2:
                tvMonday.setSelected(false);
                tvSunday.setSelected(false);
                tvSaturday.setSelected(true);
                break;
            default:
                break;
        }
    }

    public interface OnWeekStartSelectLisner {
        void onWeekSelect(int type);
    }

}
