/*
 * Shows a popup of fixed width that holds a vertical list of menu items and reports which item the
 * user tapped. The constructor inflates the layout, sizes and configures the window, binds a
 * private adapter to the list, and sends the adapter's item clicks on to an optional listener.
 * setData replaces the list contents. The listener is read only when a click happens, so
 * setOnItemClickListener can be called before or after data arrives.
 */
package com.calvovo.module_accounting.main.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.ui.dialog.bean.IDialogMenuItemBean;

import java.util.List;

public class BillBorrowLoanPopupWindow extends PopupWindow {
    private RecyclerView mQcRvData;
    private Adapter mAdapter;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, IDialogMenuItemBean item);
    }

    public BillBorrowLoanPopupWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_bill_borrow_loan, null);
        // The width is 216 dp converted to pixels for the given context, and the height follows
        // the content.
        setWidth(DpPxConvertUtil.dip2px(context,216));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(view);

        // A focusable popup that also accepts outside touches lets a touch outside the window
        // dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);

        mQcRvData = view.findViewById(R.id.qc_rv_data);
        mQcRvData.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new Adapter();
        mAdapter.bindToRecyclerView(mQcRvData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops a click whose position is at or past the end of the current data. For
                // example, position 3 with only 3 items is ignored.
                if (position >= adapter.getData().size()) {
                    return;
                }
                if (onItemClickListener != null) {
                    // getItem can return null, and in that case the listener is not called.
                    IDialogMenuItemBean menuItemBean = mAdapter.getItem(position);
                    if (menuItemBean != null) {
                        onItemClickListener.onItemClick(position, menuItemBean);
                    }
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setData(List<IDialogMenuItemBean> listBeanList) {
        if (mAdapter != null) {
            mAdapter.setNewData(listBeanList);
        }
    }

    /**
     * Binds the name of each menu item to the text view in the item layout.
     */
    private static class Adapter extends BaseQuickAdapter<IDialogMenuItemBean, BaseViewHolder> {
        public Adapter() {
            super(R.layout.item_popup);
        }

        @Override
        protected void convert(BaseViewHolder helper, IDialogMenuItemBean item) {
            TextView tvData = helper.getView(R.id.qc_tv_data);
            tvData.setText(item.getName());
        }
    }
}
