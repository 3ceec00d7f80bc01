/*
 * Draws a number wheel between a leading label and a unit label, all taken from one bean kept in
 * the delegate. setViewDate stores the bean and calls reset, which fills the labels and the wheel
 * from it. getCurResult pairs the wheel's current text with the bean's unit.
 */
package com.calvovo.ui.dialog.littleprogram.picker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.ui.dialog.api.IDialogViewApi;
import com.calvovo.ui.dialog.base.delegate.DialogSimpleDelegate;
import com.calvovo.ui.dialog.base.holder.DefaultLitPgViewHolder;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.INumListBean;
import com.calvovo.widget.picker.PickerView;

/**
 * A number wheel between a leading text and a unit. The result holds the picked number as key
 * ("25", "3.5") and the unit as data.
 */
public class LitPgSinglePickerNumHolder extends DefaultLitPgViewHolder<DialogSimpleDelegate<INumListBean>, IDialogBaseBean<String>>
        implements IDialogViewApi<INumListBean, IDialogBaseBean<String>> {
    private TextView mStartTv;
    private TextView mUnitTv;
    private PickerView mPickerView;

    public LitPgSinglePickerNumHolder(Context context, DialogSimpleDelegate<INumListBean> delegate) {
        super(context, delegate);
    }

    @Override
    protected View initView() {
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mStartTv = label();
        mPickerView = new PickerView(mContext);
        mUnitTv = label();
        row.addView(mStartTv);
        row.addView(mPickerView, new LinearLayout.LayoutParams(0, dp(200), 1));
        row.addView(mUnitTv);
        return row;
    }

    /**
     * Unlike the list picker, these labels start visible; only the leading one is hidden later,
     * and only when its text is empty.
     */
    private TextView label() {
        TextView tv = new TextView(mContext);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#29282B"));
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    @Override
    protected void resetView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void updateView() {
    }

    @Override
    public void setCanScrollLoop(boolean canScrollLoop) {
        mPickerView.setCanScrollLoop(canScrollLoop);
    }

    @Override
    public void setViewDate(INumListBean bean) {
        mDelegate.setValue(bean);
        reset();
    }

    @Override
    public void reset() {
        INumListBean bean = mDelegate.getValue();
        // Before any bean is set, reset leaves the row untouched.
        if (bean == null) {
            return;
        }
        mStartTv.setText(bean.getStart());
        mStartTv.setVisibility(TextUtils.isEmpty(bean.getStart()) ? View.GONE : View.VISIBLE);
        // The unit label is set even when empty and stays visible.
        mUnitTv.setText(bean.getUnit());
        mPickerView.setDataList(bean.getValues());
        // The wheel opens on the bean's current value, matched as text; the values are loaded
        // first so that the value can be looked up among them.
        mPickerView.scrollToValue(bean.getCurValue());
    }

    @Override
    public IDialogBaseBean<String> getCurResult() {
        INumListBean bean = mDelegate.getValue();
        // Example: values "1" to "5", unit "kg" and the wheel on "3" give key "3" and data "kg";
        // with no bean the data is an empty string.
        return new IDialogBaseBean<>(mPickerView.getSelect(), bean == null ? "" : bean.getUnit());
    }
}
