/*
 * Shows a dialog pinned to the bottom of the screen that lists select-type beans. In single-select
 * mode it reports each tap at once; in multi-select mode the OK button confirms the choice. The
 * constructor builds the window and views and then wires the listeners, after which callers set
 * the mode and listener and call onShow with the data. onShow gives the list to the adapter and
 * copies its already-selected beans into the dialog's own selection list, and taps keep that list
 * in step with each bean's selected flag. Picks and confirms never close the dialog; only the
 * cancel button dismisses it.
 */
package com.calvovo.lib_qccommon.widget.singleselect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dourong.ui.R;
import com.calvovo.lib_qccommon.model.SingleOrMultiSelectTypeBean;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SingleOrMultiSelectTypeDialog extends Dialog{


    private SingleOrMultiSelectTypeAdapter mAdapter;
    /**
     * Beans selected in multi-select mode, in the order they were picked. They are the same
     * objects as the adapter's data, so callbacks see their live state.
     */
    private List<SingleOrMultiSelectTypeBean> mSingleOrMultiSelectTypeBeans = new ArrayList<>();
    private OnConfirmClickListener onConfirmClickListener;
    private TextView mQcVCancel;
    private TextView mQcVOk;
    private TextView mQcTvTitle;
    private RecyclerView mQcRvData;
    private boolean isMultiSelect;
    /**
     * When true, the last selected item may be unselected, which leaves the selection empty.
     */
    private boolean cancelAll = false;

    /**
     * Index of the picked row. It stays -1 until setDefault finds a selected bean or a
     * single-select tap happens.
     */
    private int mPosition = -1;

    public SingleOrMultiSelectTypeDialog(Context context) {
        super(context,R.style.loadDialog);
        // The views must exist before setListener attaches handlers to them, so this order
        // matters.
        initView();
        setListener();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.calvovo.lib_qccommon.R.layout.dialog_bottom_sort_type);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            //这两句设置了背景，才能让布局的圆角显示出现
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.dialog_anim_style);
        }

        mQcVCancel = findViewById(com.calvovo.lib_qccommon.R.id.qc_v_cancel);
        mQcVOk = findViewById(com.calvovo.lib_qccommon.R.id.qc_v_ok);
        // isMultiSelect is still false while the constructor runs, so OK starts hidden until
        // setMultiSelect shows it.
        mQcVOk.setVisibility(isMultiSelect?View.VISIBLE:View.GONE);
        mQcTvTitle = findViewById(com.calvovo.lib_qccommon.R.id.qc_tv_title);
        mQcRvData = findViewById(com.calvovo.lib_qccommon.R.id.qc_rv_data);
        mQcRvData.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SingleOrMultiSelectTypeAdapter();
        // Attaches the still-empty adapter to the list; rows appear once onShow supplies data.
        mAdapter.bindToRecyclerView(mQcRvData);
    }

    private void setListener() {
        mQcVCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mQcVOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmClickListener != null) {
                    // Passes the dialog's own selection list, not a copy, and leaves dismissing to
                    // the listener.
                    onConfirmClickListener.onMultiSelect(SingleOrMultiSelectTypeDialog.this, mSingleOrMultiSelectTypeBeans);
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks whose position lies beyond the data list.
                if (position < mAdapter.getData().size()) {
                    SingleOrMultiSelectTypeBean bean = mAdapter.getItem(position);
                    if (bean != null) {
                        if (isMultiSelect){
                            if (bean.selected){
                                // Unselecting is refused with a toast when it would empty the
                                // selection. For example, with one bean selected the size is 1,
                                // which fails the size > 1 test, so unless cancelAll is set the
                                // tap returns with nothing changed.
                                if (!(mSingleOrMultiSelectTypeBeans.size() > 1) && !cancelAll) {
                                    ToastUtils.show(StringUtils.getString(com.calvovo.lib_qccommon.R.string.android_chooseAtLeast1));
                                    return;
                                }
                                mSingleOrMultiSelectTypeBeans.remove(bean);
                            }else {
                                mSingleOrMultiSelectTypeBeans.add(bean);
                            }
                            // The list and the flag are changed together, which keeps the
                            // selection list matching the checked rows.
                            bean.selected = !bean.selected;
                            mAdapter.notifyDataSetChanged();
                        }else {
                            // Single-select: every bean whose id equals the tapped bean's id
                            // becomes selected and all others are cleared, then the listener is
                            // told at once.
                            mPosition = position;
                            for (SingleOrMultiSelectTypeBean singleOrMultiSelectTypeBean : mAdapter.getData()) {
                                if (singleOrMultiSelectTypeBean.id.equals(bean.id)){
                                    singleOrMultiSelectTypeBean.selected = true;
                                }else {
                                    singleOrMultiSelectTypeBean.selected = false;
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                            if (onConfirmClickListener != null){
                                onConfirmClickListener.onSingleSelect(SingleOrMultiSelectTypeDialog.this,bean,mPosition);
                            }
                        }
                    }
                }
            }
        });
    }

    public void setCancelAll(boolean cancelAll) {
        this.cancelAll = cancelAll;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Does nothing while the dialog is already showing; a null list keeps the previous data and
     * selection.
     */
    public void onShow(List<SingleOrMultiSelectTypeBean> singleOrMultiSelectTypeBeans) {
        if (!isShowing()){
            if (singleOrMultiSelectTypeBeans != null){
                mAdapter.setNewData(singleOrMultiSelectTypeBeans);
                setDefault(singleOrMultiSelectTypeBeans);
            }
            show();
        }

    }

    /**
     * 默认赋值
     * @param singleOrMultiSelectTypeBeans
     */
    private void setDefault(List<SingleOrMultiSelectTypeBean> singleOrMultiSelectTypeBeans) {
        // The selection is rebuilt from the selected flags on each show, so picks from an earlier
        // list are dropped. With selected rows at 1 and 3, the list holds both beans and mPosition
        // ends at 3.
        mSingleOrMultiSelectTypeBeans.clear();
        for (int i = 0; i < singleOrMultiSelectTypeBeans.size(); i++) {

            SingleOrMultiSelectTypeBean bean = singleOrMultiSelectTypeBeans.get(i);
            if (bean.selected){
                mSingleOrMultiSelectTypeBeans.add(bean);
                mPosition = i;
            }
        }
    }

    /**
     * Call this before onShow. It switches the adapter's icons and shows or hides OK, but it does
     * not redraw rows that are already bound.
     */
    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
        mAdapter.setMultiSelect(isMultiSelect);
        mQcVOk.setVisibility(isMultiSelect?View.VISIBLE:View.GONE);
    }

    public void setLeftBtnText(String str){
        if(mQcVCancel != null){
            mQcVCancel.setText(str);
        }
    }

    public void setRightText(String str){
        if(mQcVOk != null){
            mQcVOk.setText(str);
        }
    }

    public void setLeftBtnTextColor(int textcolor){
        if(mQcVCancel != null){
            mQcVCancel.setTextColor(textcolor);
        }
    }

    public void setRightBtnTextColor(int textcolor){
        if(mQcVOk != null){
            mQcVOk.setTextColor(textcolor);
        }
    }

    public void setDialogTitle(String title){
        if(mQcTvTitle != null){
            mQcTvTitle.setText(title);
        }
    }


    /**
     * The mode decides which callback fires: taps report through onSingleSelect, and OK reports
     * through onMultiSelect.
     */
    public interface OnConfirmClickListener {
        /**
         * 多选回调
         *
         * @param dialog
         * @param beans
         */
        void onMultiSelect(Dialog dialog, List<SingleOrMultiSelectTypeBean> beans);

        /**
         * 单选回调
         *
         * @param dialog
         * @param bean
         * @param position
         */
        void onSingleSelect(Dialog dialog, SingleOrMultiSelectTypeBean bean,int position);
    }
}
