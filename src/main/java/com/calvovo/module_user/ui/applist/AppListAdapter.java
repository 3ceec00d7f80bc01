/*
 * Binds the entry cells of both grids from one layout: placeholder items (type 1) render as
 * invisible cells, and real items show a name and an icon. Three flags set by the activity drive
 * the corner icon: isDeleteMode, fixed at construction, picks the remove or add drawable, isEdit
 * decides whether it shows, and isDeleteing disables it while a move request is pending. A changed
 * flag shows up only after the caller notifies the adapter.
 */
package com.calvovo.module_user.ui.applist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.LittleProgram;
import com.calvovo.module_user.R;

import java.util.List;

public class AppListAdapter extends BaseQuickAdapter<LittleProgram.SapplistBean, BaseViewHolder> {

    private boolean isEdit;
    private boolean isDeleteing = false;
    private boolean isDeleteMode;

    public AppListAdapter(List<LittleProgram.SapplistBean> data, boolean isDeleteMode) {
        super(R.layout.item_little_app, data);
        this.isDeleteMode = isDeleteMode;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isDeleteing() {
        return isDeleteing;
    }

    public void setDeleteing(boolean deleteing) {
        isDeleteing = deleteing;
    }

    @Override
    protected void convert(BaseViewHolder helper, LittleProgram.SapplistBean littleProgramBean) {
        ImageView ivImage = (ImageView) helper.getView(R.id.im_image);
        ImageView ivDelete = (ImageView) helper.getView(R.id.im_delete);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        // Placeholder cells keep their slot in the grid but show nothing and register no icon
        // click.
        if (littleProgramBean.getType() == 1) {
            tvName.setVisibility(View.INVISIBLE);
            ivImage.setVisibility(View.INVISIBLE);
            ivDelete.setVisibility(View.INVISIBLE);
        } else {
            tvName.setText(littleProgramBean.getAppName());
            ivImage.setImageResource(littleProgramBean.getImageRes());
            tvName.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
            // Outside edit mode the icon is hidden; in edit mode it shows unless the item is
            // locked, so locked items cannot be moved.
            if (isEdit) {
                ivDelete.setVisibility(View.VISIBLE);
                if (isDeleteMode) {
                    ivDelete.setImageResource(R.drawable.icon_remove_nor);
                } else {
                    ivDelete.setImageResource(R.drawable.tool_icon_add_nor);
                }
                if (littleProgramBean.isLockTag()) {
                    ivDelete.setVisibility(View.INVISIBLE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            } else {
                ivDelete.setVisibility(View.INVISIBLE);
            }
            // Registers the icon so its taps reach the activity's onItemChildClick with the
            // adapter position.
            helper.addOnClickListener(R.id.im_delete);
            ivDelete.setEnabled(!isDeleteing);
        }
    }
}
