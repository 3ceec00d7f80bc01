/*
 * Bottom-anchored, non-cancelable dialog that lists DeleteItemOrRemoveBean entries by name, with a
 * cancel button and a second action button. Views are looked up and the adapter is built in
 * onCreate, so every setter here must be called after the dialog is shown; before that the fields
 * are null. A tap on a list row goes to OnOtherClassifyClickListener, the cancel button dismisses,
 * and the action button does only what setDeleteClassifyAndTodoClick installs.
 */
package com.calvovo.lib_qccommon.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.DeleteItemOrRemoveBean;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;

import java.util.List;

public class DeleteClassifyDialog extends Dialog {

    private Context context;
    private RecyclerView recycleClassfied;
    private Button btnAfterwards;
    private Button btnCancel;
    private TextView tvTitle;
    private ClassDeleteFialogAdapter classDeleteFialogAdapter;
    private OnOtherClassifyClickListener onOtherClassifyClickListener;

    public DeleteClassifyDialog(Context context) {
        super(context,R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_classify_dialog);
        recycleClassfied = (RecyclerView) findViewById(R.id.recycle_classfied);
        btnAfterwards = (Button) findViewById(R.id.btn_afterwards);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);  //可以使自定义的dialog靠近底部
        window.setWindowAnimations(R.style.dialog_anim_style); //添加动画
        // With cancelable set to false, the back key and taps outside do not close the dialog;
        // only dismiss(), as called by the cancel button, does.
        setCancelable(false);

        classDeleteFialogAdapter = new ClassDeleteFialogAdapter();
        recycleClassfied.setLayoutManager(new LinearLayoutManager(context));
        recycleClassfied.setAdapter(classDeleteFialogAdapter);

        classDeleteFialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter at click time, and the listener field is
                // checked on each click, so a listener set after onCreate still takes effect.
                DeleteItemOrRemoveBean deleteItemOrRemove = classDeleteFialogAdapter.getItem(position);
                if (onOtherClassifyClickListener!=null){
                    onOtherClassifyClickListener.onItemClick(deleteItemOrRemove);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces the row click handler installed in onCreate, so after this call rows no longer
     * reach OnOtherClassifyClickListener.
     */
    public void setRecycleViewItenClick(BaseQuickAdapter.OnItemClickListener itemClick){
        classDeleteFialogAdapter.setOnItemClickListener(itemClick);
    }

    public void setTitleString(String string){
        tvTitle.setText(string);
    }
    public void setBtnDeleteAllString(String string){
        btnAfterwards.setText(string);
    }

    /**
     * Sizes the list from the adapter's current item count, so call it after setUpAdapterDatas.
     * With 6 or more items the height is fixed at 290dp and the list scrolls; with 5 or fewer it
     * wraps its content. In both cases the width is the first value from AppUtil.getScreenSize
     * minus 30dp in pixels. The cast requires the list's parent in the layout to be a
     * LinearLayout.
     */
    public void setRecycleViewMaxLayoutParams() {
        if (classDeleteFialogAdapter.getData().size() >= 6){
            LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams) recycleClassfied.getLayoutParams();
            params.width = AppUtil.getScreenSize(context)[0]-DpPxConvertUtil.dip2px(context,30);
            params.height = DpPxConvertUtil.dip2px(context,290);
            recycleClassfied.setLayoutParams(params);
        }else{
            LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams) recycleClassfied.getLayoutParams();
            params.width = AppUtil.getScreenSize(context)[0]-DpPxConvertUtil.dip2px(context,30);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recycleClassfied.setLayoutParams(params);
        }
    }
    public void setUpAdapterDatas(List<DeleteItemOrRemoveBean> datas){
        // A null list is ignored and the current rows stay; a non-null list replaces them.
        if (datas!=null){
            classDeleteFialogAdapter.setNewData(datas);
        }
    }

    public void setOnOtherClassifyClickListener(OnOtherClassifyClickListener onOtherClassifyClickListener) {
        this.onOtherClassifyClickListener = onOtherClassifyClickListener;
    }

    public void setDeleteClassifyAndTodoClick(View.OnClickListener OnDeleteClassifyClick){
        btnAfterwards.setOnClickListener(OnDeleteClassifyClick);
    }

    public interface OnOtherClassifyClickListener{
        void onItemClick(DeleteItemOrRemoveBean deleteItemOrRemoveBean);
    }

    class ClassDeleteFialogAdapter extends BaseQuickAdapter<DeleteItemOrRemoveBean,BaseViewHolder> {

        public ClassDeleteFialogAdapter() {
            super(R.layout.item_class_delete_dialog);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeleteItemOrRemoveBean item) {
            // This id is looked up inside the row view inflated from item_class_delete_dialog, not
            // in the dialog's own action button.
            TextView tvNameClass = helper.getView(R.id.btn_afterwards);
            tvNameClass.setText(item.getName());
        }
    }
}
