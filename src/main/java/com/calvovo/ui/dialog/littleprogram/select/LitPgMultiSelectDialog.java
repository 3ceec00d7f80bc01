/*
 * Shows a list of entries with check marks and lets the user check or uncheck them, optionally up
 * to a maximum. The selection lives in the entries' own selected flags inside the delegate's list.
 * Every tap flips one flag and redraws all rows from that list. Confirm ignores the base result
 * and hands on the checked entries, wrapped according to the delegate's type.
 */
package com.calvovo.ui.dialog.littleprogram.select;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.base.delegate.DialogListDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultLitPgTypeDialog;
import com.calvovo.ui.dialog.bean.IDialogSelectdBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.bean.IListSelectBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Multiple choice list: a tap checks or unchecks an entry, at most the bean's maximum (when it
 * sets one). Confirm hands the checked entries to the listener: as an IListBean for the week
 * days of the clock, as a List for the target choice.
 */
public class LitPgMultiSelectDialog extends DefaultLitPgTypeDialog<DialogListDelegate<IDialogSelectdBean>, IListBean, IDefaultListener> {
    private TextView mSubTitleTv;
    private LinearLayout mItemLayout;
    /**
     * Upper limit on checked entries; 0 means no limit, and it is reset to 0 on each onShow.
     */
    private int mMaxNum;

    public LitPgMultiSelectDialog(Context context, DialogListDelegate<IDialogSelectdBean> delegate) {
        super(context, delegate);
    }

    @Override
    protected void addContentView(ViewGroup contentGroup) {
        mSubTitleTv = new TextView(mContext);
        mSubTitleTv.setTextColor(Color.parseColor("#8A8A8F"));
        mSubTitleTv.setGravity(Gravity.CENTER);
        mSubTitleTv.setVisibility(View.GONE);
        contentGroup.addView(mSubTitleTv);
        mItemLayout = new LinearLayout(mContext);
        mItemLayout.setOrientation(LinearLayout.VERTICAL);
        contentGroup.addView(mItemLayout);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onShow(IListBean bean) {
        show();
        mDelegate.setListData(bean == null ? null : bean.getListData());
        // Reset before reading the bean so that a limit from an earlier show does not apply to a
        // plain IListBean.
        mMaxNum = 0;
        if (bean instanceof IListSelectBean) {
            IListSelectBean selectBean = (IListSelectBean) bean;
            mMaxNum = selectBean.getSelectMaxNum();
            // An empty title or OK text keeps whatever the header already shows.
            if (!TextUtils.isEmpty(selectBean.getTitle())) {
                setTitle(selectBean.getTitle());
            }
            if (!TextUtils.isEmpty(selectBean.getOkText())) {
                mHeaderHolder.setRightText(selectBean.getOkText());
            }
            mSubTitleTv.setText(selectBean.getSubTitle());
            // The subtitle is hidden when empty, so it takes no space.
            mSubTitleTv.setVisibility(TextUtils.isEmpty(selectBean.getSubTitle()) ? View.GONE : View.VISIBLE);
        }
        showItems();
    }

    private void showItems() {
        // All rows are rebuilt from the entries on each call, so the check marks always match the
        // flags.
        mItemLayout.removeAllViews();
        for (final IDialogSelectdBean item : mDelegate.getListData()) {
            LinearLayout row = new LinearLayout(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(20), 0, dp(20), 0);
            row.setMinimumHeight(dp(48));
            TextView name = new TextView(mContext);
            name.setTextSize(15);
            name.setTextColor(item.isSelected() ? Color.parseColor("#2899FB") : Color.parseColor("#29282B"));
            String sub = item.getData() == null ? "" : String.valueOf(item.getData());
            // Example: key "Mon" and data "1" give "Mon  1"; data that is null, empty or equal to
            // "Mon" gives "Mon". The equals call runs only once sub is non-empty, so getData is
            // non-null there.
            name.setText(TextUtils.isEmpty(sub) || item.getData().equals(item.getKey()) ? item.getKey() : item.getKey() + "  " + sub);
            row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView check = new TextView(mContext);
            check.setText("\u2713");
            check.setTextColor(Color.parseColor("#2899FB"));
            // INVISIBLE rather than GONE keeps the mark's space, so names line up whether checked
            // or not.
            check.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
            row.addView(check);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a new check is limited. With a maximum of 2 and two entries checked,
                    // tapping a third shows a toast ending in 2 and changes nothing, while
                    // unchecking always works.
                    if (!item.isSelected() && mMaxNum > 0 && selected().size() >= mMaxNum) {
                        ToastUtils.show(StringUtils.getString(R.string.ui_select_up_to_) + mMaxNum);
                        return;
                    }
                    item.setSelected(!item.isSelected());
                    showItems();
                }
            });
            mItemLayout.addView(row);
        }
    }

    /**
     * Checked entries, in list order.
     */
    private List<IDialogSelectdBean> selected() {
        List<IDialogSelectdBean> list = new ArrayList<>();
        for (IDialogSelectdBean item : mDelegate.getListData()) {
            if (item.isSelected()) {
                list.add(item);
            }
        }
        return list;
    }

    @Override
    protected void onConfirmClick(Object result) {
        // Clock week days get the list wrapped in a new IListBean; every other type gets the plain
        // list. The result argument is not used.
        if (mDelegate.type == DialogType.LIT_PG_CLOCK_WEEK) {
            IListBean<IDialogSelectdBean> bean = new IListBean<>();
            bean.setListData(selected());
            super.onConfirmClick(bean);
        } else {
            super.onConfirmClick(selected());
        }
    }
}
