/*
 * Bottom-sheet dialog that lays out ValueData options in a grid, lets the user toggle them up to a
 * selection limit, and passes the chosen ones to a listener on confirm. The constructor copies the
 * list references and counts the items already marked selected. Each grid click flips an item's
 * isSelected flag and keeps that count in step. Confirm gathers the flagged items through
 * initSelect. The title and tips setters use views bound in onCreate, so they only work once the
 * dialog has been created, for example after show.
 */
package com.calvovo.lib_qccommon.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.ui.dialog.filter.bean.ValueData;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级搜素-时间选择
 */
public class AdvancedTimeSelectDialog extends Dialog {
    private View mQcBtnCancel;
    private View mQcBtnConfirm;
    private TextView mQcTvTitle;
    private TextView mQcTvTips;
    private GridView mQcGv;
    /**
     * 1 means single choice, and any negative value means no limit. With 0, nothing new can be
     * selected, but preselected items can still be cleared.
     */
    private int selectLimit = 1;
    /**
     * Counts selected items. It starts at the number of passed items already marked isSelected.
     */
    private int mCurrentSelectedCount;
    private OnConfirmClickListener mOnConfirmClickListener;
    private OnCancelClickListener mOnCancelClickListener;
    private List<ValueData> valueDataList = new ArrayList<>();
    private List<ValueData> selectedValueDataList = new ArrayList<>(0);

    public AdvancedTimeSelectDialog(Context context, List<ValueData> pValueDataList) {
        super(context, R.style.loadDialog);
        // addAll copies references only, so toggling isSelected here changes the caller's
        // ValueData objects too, including when the dialog is cancelled.
        valueDataList.addAll(pValueDataList);
        for (ValueData valueData : valueDataList) {
            if (valueData.isSelected) {
                mCurrentSelectedCount++;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_advenced_time);
        initView();
        setListener();
    }

    private void initView() {
        Window window = getWindow();
        // The dialog is anchored to the bottom at full width with height wrapping its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
        mQcBtnCancel = findViewById(R.id.qc_btn_cancel);
        mQcBtnConfirm = findViewById(R.id.qc_btn_confirm);
        mQcTvTitle = findViewById(R.id.qc_tv_title);
        mQcTvTips = findViewById(R.id.qc_tv_tips);
        mQcGv = findViewById(R.id.qc_gv);
        MAdapter mAdapter = new MAdapter();
        mQcGv.setAdapter(mAdapter);
    }

    private void setListener() {
        mQcBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onCancelClick();
                }
            }
        });

        mQcBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog dismisses first; the selection is only gathered when a confirm
                // listener is set.
                dismiss();
                if (mOnConfirmClickListener != null) {
                    initSelect();
                    mOnConfirmClickListener.onConfirmClick(selectedValueDataList);
                }
            }
        });
    }

    public void setTitle(String title) {
        mQcTvTitle.setText(title);
    }

    @Override
    public void setTitle(int resId) {
        mQcTvTitle.setText(resId);
    }

    public void setTips(String title) {
        mQcTvTips.setText(title);
    }

    public void setTips(int resId) {
        mQcTvTips.setText(resId);
    }

    public void setTipsVisibility(int visibility) {
        mQcTvTips.setVisibility(visibility);
    }

    /**
     * The counter is not recomputed here. With 3 preselected items and a limit of 2, the count is
     * 3 ≥ 2, so new picks are refused until two are cleared, which brings the count to 1.
     */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener pOnConfirmClickListener) {
        this.mOnConfirmClickListener = pOnConfirmClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener pOnCancelClickListener) {
        this.mOnCancelClickListener = pOnCancelClickListener;
    }

    private class MAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return valueDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return valueDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, so the text, the state and the click listener are all
            // rebound on each call; the listener captures this position's ValueData.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_value_select, parent, false);
            }
            final TextView textView = (TextView) convertView;
            final ValueData valueData = valueDataList.get(position);
            textView.setText(valueData.name);
            changeState(textView, valueData);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In unlimited mode the flag flips without touching mCurrentSelectedCount.
                    if (selectLimit < 0) {    //无限选择
                        valueData.isSelected = !valueData.isSelected;
                        changeState(textView, valueData);
                    } else {
                        if (valueData.isSelected) {   //选中状态之前先判断是否选中,选中则执行减一操作，没选中则加一，并且小于最大选择上限再执行加一
                            mCurrentSelectedCount--;
                        } else {
                            // Example with a limit of 2 and two items selected: tapping a third
                            // leaves everything unchanged, while tapping a selected one lowers the
                            // count to 1 and clears it.
                            if (mCurrentSelectedCount >= selectLimit) {    //在执行加一的时候先判断是否大于等于最大选择上限，若大于或等于则不再添加
                                return;
                            }
                            mCurrentSelectedCount++;
                        }
                        valueData.isSelected = !valueData.isSelected;
                        changeState(textView, valueData);
                    }

                }
            });


            return convertView;

        }

        /**
         * Selected cells get the theme colour on the blue shape, and unselected ones get the
         * sub-text colour on the gray shape.
         */
        private void changeState(TextView textView, ValueData valueData) {
            if (valueData.isSelected) {
                textView.setTextColor(getContext().getResources().getColor(R.color.qc_theme_operation_color));
                textView.setBackgroundResource(R.drawable.shape_value_item_bg_blue);
            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.qc_text_sub_color));
                textView.setBackgroundResource(R.drawable.shape_value_item_bg_gray);
            }
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(List<ValueData> selectedValueDataList);
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    /**
     * The same list instance is cleared and refilled on each confirm and handed to the listener,
     * in the order of the original list.
     */
    private void initSelect() {
        selectedValueDataList.clear();
        for (ValueData valueData : valueDataList) {
            if (valueData.isSelected) {
                selectedValueDataList.add(valueData);
            }
        }
    }
}
