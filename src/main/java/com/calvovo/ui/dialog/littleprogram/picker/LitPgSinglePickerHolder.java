/*
 * Shows the keys of a list of entries on one wheel, with optional labels on both sides and an
 * optional line above. setViewDate copies the bean's list, index and current value into the shared
 * delegate and then calls reset, which rebuilds the wheel from the delegate. getCurResult maps the
 * wheel's position back to the entry in that same list. Because reset reads only the delegate, it
 * can be called again to restore the opening state.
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
import com.calvovo.ui.dialog.base.delegate.DialogListDelegate;
import com.calvovo.ui.dialog.base.holder.DefaultLitPgViewHolder;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of the list's keys, between the list's start and end texts, with an optional line of
 * text above. It opens on the list's index, or on the entry whose key equals the current value;
 * the result is the picked entry itself.
 */
public class LitPgSinglePickerHolder extends DefaultLitPgViewHolder<DialogListDelegate<IDialogBaseBean>, IDialogBaseBean>
        implements IDialogViewApi<IListBean, IDialogBaseBean> {
    /**
     * Line above the row; hidden until setTopText gets non-empty text or setTopVisibility shows
     * it.
     */
    private TextView mTopTv;
    private TextView mStartTv;
    private TextView mEndTv;
    private PickerView mPickerView;

    public LitPgSinglePickerHolder(Context context, DialogListDelegate<IDialogBaseBean> delegate) {
        super(context, delegate);
    }

    @Override
    protected View initView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        mTopTv = new TextView(mContext);
        mTopTv.setGravity(Gravity.CENTER);
        mTopTv.setTextColor(Color.parseColor("#8A8A8F"));
        mTopTv.setPadding(dp(16), dp(6), dp(16), dp(6));
        mTopTv.setVisibility(View.GONE);
        root.addView(mTopTv);
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mStartTv = label();
        mPickerView = new PickerView(mContext);
        mEndTv = label();
        row.addView(mStartTv);
        // The wheel takes all the width left by the two labels, which stay hidden while their text
        // is empty.
        row.addView(mPickerView, new LinearLayout.LayoutParams(0, dp(200), 1));
        row.addView(mEndTv);
        root.addView(row);
        return root;
    }

    private TextView label() {
        TextView tv = new TextView(mContext);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#29282B"));
        tv.setPadding(dp(16), 0, dp(16), 0);
        tv.setVisibility(View.GONE);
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

    public void setTopText(String text) {
        mTopTv.setText(text);
        // Null or empty text hides the line, so a blank line never takes space.
        mTopTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setTopVisibility(int visibility) {
        mTopTv.setVisibility(visibility);
    }

    @Override
    public void setCanScrollLoop(boolean canScrollLoop) {
        mPickerView.setCanScrollLoop(canScrollLoop);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setViewDate(IListBean bean) {
        mDelegate.setListData(bean.getListData());
        mDelegate.setCurIndex(bean.getCurIndex());
        // Only an IDialogBaseBean is kept as the current value; any other object, or none, leaves
        // it null, so reset can then use only the index.
        mDelegate.setCurValue(bean.getCurValue() instanceof IDialogBaseBean ? (IDialogBaseBean) bean.getCurValue() : null);
        showText(mStartTv, bean.getStart());
        showText(mEndTv, bean.getEnd());
        // Runs last so the wheel reflects the values just stored.
        reset();
    }

    private static void showText(TextView tv, String text) {
        tv.setText(text);
        tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void reset() {
        List<String> keys = new ArrayList<>();
        for (IDialogBaseBean bean : mDelegate.getListData()) {
            keys.add(bean.getKey());
        }
        mPickerView.setDataList(keys);
        // A non-negative index wins over the value: index 2 selects the third key even when a
        // value is also set. With index -1 and a value whose key is "B", the wheel scrolls to "B".
        // With neither, no selection call is made.
        if (mDelegate.getCurIndex() >= 0) {
            mPickerView.setSelected(mDelegate.getCurIndex());
        } else if (mDelegate.getCurValue() != null) {
            mPickerView.scrollToValue(mDelegate.getCurValue().getKey());
        }
    }

    @Override
    public IDialogBaseBean getCurResult() {
        List<IDialogBaseBean> list = mDelegate.getListData();
        int position = mPickerView.getSelectPosition();
        // A position past the end of the list gives null instead of throwing.
        return position < list.size() ? list.get(position) : null;
    }
}
