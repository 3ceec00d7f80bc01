/*
 * Shows the delegate's IDialogMenuBean list in a vertical RecyclerView whose rows are built in
 * code. reset loads the list into the adapter, and updateView redraws every row. Clicks are wired
 * through setOnMenuItemClickListener, which needs the adapter that initView creates. It records
 * each clicked entry, so getCurResult returns the last one clicked, or null before any click.
 */
package com.calvovo.ui.dialog.littleprogram.menu.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.ui.dialog.base.delegate.DialogListDelegate;
import com.calvovo.ui.dialog.base.holder.DefaultLitPgViewHolder;
import com.calvovo.ui.dialog.bean.IDialogMenuBean;

/**
 * The entries of the menu dialog: icon, name, and on the right a switch (switch entries) or a
 * sub title. Clicking a switch entry turns its switch over before the click is reported.
 */
public class LitPgCommonMenuHolder extends DefaultLitPgViewHolder<DialogListDelegate<IDialogMenuBean>, IDialogMenuBean> {
    /**
     * The ids are generated once and shared by all rows, so convert can find each row's views by
     * id without a layout file.
     */
    private static final int ID_ICON = View.generateViewId();
    private static final int ID_NAME = View.generateViewId();
    private static final int ID_SUB = View.generateViewId();
    private static final int ID_SWITCH = View.generateViewId();

    private MenuAdapter mAdapter;
    /**
     * The last clicked entry. reset does not clear it, so after new data it still returns the old
     * click until the next one.
     */
    private IDialogMenuBean mClicked;

    public LitPgCommonMenuHolder(Context context, DialogListDelegate<IDialogMenuBean> delegate) {
        super(context, delegate);
    }

    @Override
    protected View initView() {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MenuAdapter();
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    @Override
    protected void resetView() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Replaces any earlier click listener on the adapter. The caller's listener runs after the
     * switch flip and after mClicked is set, so it can read the new state from the bean or from
     * getCurResult.
     */
    public void setOnMenuItemClickListener(final BaseQuickAdapter.OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions outside the current data are dropped without flipping anything or
                // calling the listener.
                if (position < 0 || position >= mAdapter.getData().size()) {
                    return;
                }
                IDialogMenuBean bean = mAdapter.getData().get(position);
                // Only switch entries change state here. Other entries are just recorded and
                // reported.
                if (bean.isSwitch()) {
                    bean.setSelected(!bean.isSelected());
                    mAdapter.notifyItemChanged(position);
                }
                mClicked = bean;
                if (listener != null) {
                    listener.onItemClick(adapter, view, position);
                }
            }
        });
    }

    @Override
    public IDialogMenuBean getCurResult() {
        return mClicked;
    }

    @Override
    public void reset() {
        mAdapter.setNewData(mDelegate.getListData());
    }

    @Override
    public void updateView() {
        mAdapter.notifyDataSetChanged();
    }

    private class MenuAdapter extends BaseQuickAdapter<IDialogMenuBean, BaseViewHolder> {
        MenuAdapter() {
            // Starts with no data; reset later supplies the delegate's list through setNewData.
            super(null);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(20), 0, dp(20), 0);
            row.setMinimumHeight(dp(52));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView icon = new ImageView(mContext);
            icon.setId(ID_ICON);
            row.addView(icon, new LinearLayout.LayoutParams(dp(22), dp(22)));
            TextView name = new TextView(mContext);
            name.setId(ID_NAME);
            name.setTextSize(15);
            name.setTextColor(Color.parseColor("#29282B"));
            name.setPadding(dp(12), 0, 0, 0);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView sub = new TextView(mContext);
            sub.setId(ID_SUB);
            sub.setTextColor(Color.parseColor("#8A8A8F"));
            row.addView(sub);
            Switch check = new Switch(mContext);
            check.setId(ID_SWITCH);
            // The switch ignores touches, so a tap anywhere on the row becomes the item click that
            // flips the bean. The switch only mirrors isSelected.
            check.setClickable(false);
            check.setFocusable(false);
            row.addView(check);
            return createBaseViewHolder(row);
        }

        @Override
        protected void convert(BaseViewHolder helper, IDialogMenuBean item) {
            ImageView icon = helper.getView(ID_ICON);
            // Icon 0 means no icon: the view is hidden, and the name with its 12dp left padding
            // moves to the row start.
            if (item.getIcon() != 0) {
                icon.setImageResource(item.getIcon());
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            helper.setText(ID_NAME, item.getName());
            TextView sub = helper.getView(ID_SUB);
            sub.setText(item.getSubTitle());
            // The sub title shows only on non-switch entries that have text. A switch entry with a
            // sub title shows just the switch.
            sub.setVisibility(!item.isSwitch() && !TextUtils.isEmpty(item.getSubTitle()) ? View.VISIBLE : View.GONE);
            Switch check = helper.getView(ID_SWITCH);
            check.setVisibility(item.isSwitch() ? View.VISIBLE : View.GONE);
            // Set on every bind, because rows are recycled and a reused row would otherwise keep
            // another entry's switch state.
            check.setChecked(item.isSelected());
        }
    }
}
