/*
 * Binds classify manager rows of two types that share one layout. TYPE_FATHER rows show a
 * ClassifyList.ListBean's icon, optional tint, name, record count and a delete icon; TYPE_TITLE
 * rows render as an add tile with the name hidden. The editMode flag decides whether user
 * categories (classifyType 1) expose the delete icon, and taps on it go to the item child click
 * listener.
 */
package com.calvovo.drawer.folder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.model.BaseAddBean;
import com.calvovo.lib_qccommon.model.ClassifyExtParams;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.module_user.R;

import java.util.List;

public class ClassManagerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_FATHER = 0;
    public static final int TYPE_TITLE = 1;

    private boolean editMode;//是否处于编辑状态
    private static final String TodoClassify = "TodoClassify";


    public ClassManagerAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_FATHER, R.layout.item_class_manager);
        addItemType(TYPE_TITLE, R.layout.item_class_manager);
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Only stores the flag. Rows change only when they are rebound, so callers need to refresh the
     * adapter after switching.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_FATHER:
                ImageView imageView = helper.getView(R.id.im_image);
                TextView textView = helper.getView(R.id.tv_name);
                TextView tv_recordCount = helper.getView(R.id.tv_recordCount);
                ImageView imageDelete = helper.getView(R.id.im_delete);
                // A cast failure or an unparseable color string is printed here, and the remaining
                // binding steps for that row are skipped.
                try {
                    ClassifyList.ListBean bean = (ClassifyList.ListBean) item;
                    ClassifyExtParams extParams = bean.getExtParams();
                    // First pass: in edit mode a user category gets the delete icon, unless it is
                    // the only item and no add tile exists (then GONE, freeing its space). In any
                    // other case the icon is INVISIBLE and keeps its space.
                    if (editMode && bean.getClassifyType() == 1) {
                        if (getData().size() == 1 && !getData().contains(new BaseAddBean())) {
                            imageDelete.setVisibility(View.GONE);
                        } else {
                            imageDelete.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageDelete.setVisibility(View.INVISIBLE);
                    }

                    textView.setText(bean.getClassifyName());
                    tv_recordCount.setText(String.valueOf(bean.getRecordCount()));

                    // Runs after the edit-mode check. Exactly one item makes the icon invisible;
                    // otherwise it is visible only for user categories in edit mode.
                    if (getData().size() == 1) {
                        imageDelete.setVisibility(View.INVISIBLE);
                    } else if (editMode && bean.getClassifyType() == 1) {
                        imageDelete.setVisibility(View.VISIBLE);
                    }
                    imageView.setImageResource(ScheduleUtilsNew.getClassifyManagerHomeIcon_V2(bean.getClassifyIcon()));
                    // Tint is applied only when a non-empty default color exists. Color.parseColor
                    // throws on a bad format, and the catch above handles that.
                    if (extParams != null && extParams.getColor() != null && !TextUtils.isEmpty(extParams.getColor().getDefaultColor())) {
                        imageView.setColorFilter(Color.parseColor(extParams.getColor().getDefaultColor()));
                    }
                    // Registers the delete icon for child clicks, so the item child click listener
                    // receives the row position.
                    helper.addOnClickListener(R.id.im_delete);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // The add row reuses the same layout: its delete icon is removed, the image gets the
            // add drawable as background, and the name is hidden but keeps its space.
            case TYPE_TITLE:
                ImageView imageView1 = helper.getView(R.id.im_image);
                TextView textView1 = helper.getView(R.id.tv_name);
                ImageView imageDelete1 = helper.getView(R.id.im_delete);
                imageDelete1.setVisibility(View.GONE);
                imageView1.setBackgroundResource(R.drawable.matter_icon_add_nor);
                textView1.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
