package com.calvovo.ui.dialog.time.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.holder.BaseDialogViewHolder;
import com.calvovo.ui.dialog.listener.IDelegateInitListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheels of a time dialog. Subclasses add their wheels and labels to a row
 * ({@link #addPicker()}, {@link #addLabel(String)}), show the delegate's state in {@link #reset()}
 * and read the picked values back in {@link #getCurResult()}.
 */
public abstract class BaseTimeViewHolder extends BaseDialogViewHolder<DialogDelegate> implements IDelegateInitListener<DialogDelegate> {
    /** Built during construction (fields are set before initializers would run), so no initializer. */
    protected List<PickerView> mPickers;
    protected LinearLayout mRow;
    protected TextView mTipText;

    public BaseTimeViewHolder(Context context, DialogDelegate delegate) {
        super(context, delegate);
    }

    /** Builds a tip line above a row of wheels; subclasses fill the row in {@link #resetView()}. */
    @Override
    protected View initView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        mTipText = new TextView(mContext);
        mTipText.setGravity(Gravity.CENTER);
        mTipText.setTextColor(Color.parseColor("#8A8A8F"));
        mTipText.setVisibility(View.GONE);
        root.addView(mTipText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mRow = new LinearLayout(mContext);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        mRow.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(mRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(200)));
        return root;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void updateView() {
        reset();
    }

    @Override
    public void setDelegate(DialogDelegate delegate) {
        this.mDelegate = delegate;
        reset();
    }

    protected PickerView addPicker() {
        PickerView picker = new PickerView(mContext);
        if (mPickers == null) {
            mPickers = new ArrayList<>();
        }
        mRow.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        mPickers.add(picker);
        return picker;
    }

    protected TextView addLabel(String text) {
        TextView label = new TextView(mContext);
        label.setText(text);
        label.setTextSize(16);
        label.setTextColor(Color.parseColor("#29282B"));
        label.setGravity(Gravity.CENTER);
        mRow.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return label;
    }

    /** Sets a label's text and hides it when there is none. */
    protected static void showLabel(TextView label, String text) {
        label.setText(text == null ? "" : text);
        label.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        if (mPickers == null) {
            return;
        }
        for (PickerView picker : mPickers) {
            picker.setCanScrollLoop(canScrollLoop);
        }
    }

    /** Wheel data of holders whose entries come from the dialog; others ignore it. */
    public void setDatas(List datas) {
    }

    public void setCurIndex(int index) {
    }

    public void setCurIndex(String value) {
    }

    public abstract List<ParseData> getCurResult();

    /** Texts "from" to "to" (inclusive), two digits when pad is set. */
    protected static List<String> range(int from, int to, int step, boolean pad) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i += Math.max(1, step)) {
            list.add(pad && i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    protected static int selectedInt(PickerView picker) {
        return ParseData.str2int(picker.getSelect());
    }

    protected static List<ParseData> single(ParseData data) {
        List<ParseData> list = new ArrayList<>();
        list.add(data);
        return list;
    }
}
