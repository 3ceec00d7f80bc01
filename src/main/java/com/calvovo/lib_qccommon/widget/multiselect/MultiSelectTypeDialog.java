/*
 * Bottom-sheet dialog that lists select-type beans. Tapping a row makes it the single selected
 * entry, refreshes the list and at once reports the bean and its position to the confirm listener.
 * The OK button is hidden and a tap does not close the dialog, so the listener receives the dialog
 * in order to dismiss it. onShow loads the list and records the first preselected entry before the
 * dialog appears.
 */
package com.calvovo.lib_qccommon.widget.multiselect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dourong.ui.R;
import com.calvovo.lib_qccommon.model.SingleOrMultiSelectTypeBean;

import java.util.List;

public class MultiSelectTypeDialog extends Dialog {
    private View mQcVCancel;
    private View mQcVOk;
    private TextView mQcTvTitle;
    private RecyclerView mQcRvData;
    private MultiSelectTypeAdapter mAdapter;
    /**
     * Position and bean of the current choice; they stay -1 and null until a row is tapped or
     * onShow finds a preselected bean.
     */
    private int mPosition = -1;
    private SingleOrMultiSelectTypeBean mSingleOrMultiSelectTypeBean;

    public MultiSelectTypeDialog(Context context) {
        super(context, R.style.loadDialog);
        initView();
        setListener();
    }

    /**
     * A transparent background, bottom gravity, full width and wrap-content height together make
     * the content sit as a sheet at the bottom of the screen.
     */
    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.calvovo.lib_qccommon.R.layout.dialog_bottom_sort_type);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.dialog_anim_style);
        }
        mQcVCancel = findViewById(com.calvovo.lib_qccommon.R.id.qc_v_cancel);
        mQcVOk = findViewById(com.calvovo.lib_qccommon.R.id.qc_v_ok);
        mQcVOk.setVisibility(View.GONE);
        mQcTvTitle = findViewById(com.calvovo.lib_qccommon.R.id.qc_tv_title);
        mQcRvData = findViewById(com.calvovo.lib_qccommon.R.id.qc_rv_data);
        mQcRvData.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MultiSelectTypeAdapter();
        mAdapter.bindToRecyclerView(mQcRvData);
    }

    private void setListener() {
        mQcVCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores any click whose position lies outside the data list.
                if (position < mAdapter.getData().size()) {
                    SingleOrMultiSelectTypeBean bean = mAdapter.getItem(position);
                    if (bean != null) {
                        mPosition = position;
                        mSingleOrMultiSelectTypeBean = bean;
                        // Selection goes by id, not by position: every bean whose id equals the
                        // tapped one is marked and all others are cleared, so beans that share an
                        // id are selected together.
                        for (SingleOrMultiSelectTypeBean data : mAdapter.getData()) {
                            if (data.id.equals(bean.id)) {
                                data.selected = true;
                            } else {
                                data.selected = false;
                            }
                        }
                        // Uses a full refresh because the icon of any row may have changed.
                        mAdapter.notifyDataSetChanged();
                        if (onConfirmClickListener != null) {
                            onConfirmClickListener.onConfirmClick(MultiSelectTypeDialog.this, mSingleOrMultiSelectTypeBean, mPosition);
                        }
                    }
                }
            }
        });
    }


    private OnConfirmClickListener onConfirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(Dialog dialog, SingleOrMultiSelectTypeBean bean, int postion);
    }

    /**
     * Does nothing while the dialog is already showing; with a null list the dialog still opens,
     * keeping its previous data and choice.
     */
    public void onShow(List<SingleOrMultiSelectTypeBean> list) {
        if (!isShowing()) {
            if (list != null) {
                mAdapter.setNewData(list);
                setDefault(list);
            }
            show();
        }
    }

    /**
     * Takes the first bean flagged as selected. When none is flagged, mPosition and the stored
     * bean keep their earlier values, which are -1 and null on first show.
     */
    private void setDefault(List<SingleOrMultiSelectTypeBean> list) {
        for (int i = 0; i < list.size(); i++) {
            SingleOrMultiSelectTypeBean bean = list.get(i);
            if (bean.selected) {
                mSingleOrMultiSelectTypeBean = bean;
                mPosition = i;
                break;
            }
        }
    }
}
