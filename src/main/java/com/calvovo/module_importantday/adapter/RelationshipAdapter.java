/*
 * Lists relationship names, each with a delete control. The control is shown only while canDelete
 * is set, and a tap passes the row's position to the registered listener. setCanDelete only stores
 * the flag, so rows pick it up on their next bind.
 */
package com.calvovo.module_importantday.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.BirthdayRelationshipBean;

public class RelationshipAdapter extends BaseQuickAdapter<BirthdayRelationshipBean, BaseViewHolder> {

    private boolean canDelete;

    private OnDeleteListener onDeleteListener;

    public RelationshipAdapter() {
        super(R.layout.item_relationship);
    }

    @Override
    protected void convert(BaseViewHolder helper, BirthdayRelationshipBean item) {
        ((TextView) helper.getView(R.id.text)).setText(item.name);

        View deleteView = helper.getView(R.id.qc_v_delete);

        // The position is read when the tap happens, not when the row is bound, so it follows any
        // moves since binding. Without a listener the tap does nothing.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onDeleteListener!=null){
                    onDeleteListener.onDelete(helper.getAdapterPosition());
                }
            }
        });

        deleteView.setVisibility(canDelete ? View.VISIBLE:View.GONE);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener){
        this.onDeleteListener = onDeleteListener;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * Receives the adapter position of the row whose delete control was tapped; the adapter itself
     * does not remove the item.
     */
    public interface OnDeleteListener{
        void onDelete(int pos);
    }
}
