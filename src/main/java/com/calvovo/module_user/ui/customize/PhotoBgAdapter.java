package com.calvovo.module_user.ui.customize;

import android.view.View;

import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.ClasifyConfig;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_user.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The classify backgrounds of the schedule drawer: the backgrounds (ClasifyConfig.MatterSortBg,
 * type 0), the chosen one ticked and the user's own uploads with a delete mark, then the add tile
 * (BaseAddBean, type 1).
 */
public class PhotoBgAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_BG = 0;
    public static final int TYPE_ADD = 1;

    public PhotoBgAdapter() {
        super(null);
        addItemType(TYPE_BG, R.layout.item_class_photo);
        addItemType(TYPE_ADD, R.layout.item_add_class_bg);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() != TYPE_BG) {
            return;
        }
        ClasifyConfig.MatterSortBg bg = (ClasifyConfig.MatterSortBg) item;
        GlideImageUtil.loadImageFromIntenetRound(Constant.systemConfig.getOssFilePath() + bg.getBgImgUrl(),
                helper.getView(R.id.qc_img_bg), DpPxConvertUtil.dip2px(mContext, 8));
        helper.getView(R.id.qc_selet).setVisibility(bg.isSelected() ? View.VISIBLE : View.GONE);
        // bgType "0" is a built-in background, which cannot be deleted.
        helper.getView(R.id.qc_tv_delete_flag).setVisibility("0".equals(bg.getBgType()) ? View.GONE : View.VISIBLE);
        helper.addOnClickListener(R.id.qc_tv_delete_flag);
    }
}
