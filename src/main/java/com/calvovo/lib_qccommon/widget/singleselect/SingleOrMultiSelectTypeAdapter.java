/*
 * Binds each select-type bean to a list row: the title, a state icon chosen by the selected flag
 * and the multi-select mode, and an optional leading image that also moves the title's left
 * margin. The mode flag is set from outside and only read while binding, so rows already on screen
 * keep their icon until they are bound again.
 */
package com.calvovo.lib_qccommon.widget.singleselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.SingleOrMultiSelectTypeBean;
import com.calvovo.library.utils.DpPxConvertUtil;

public class SingleOrMultiSelectTypeAdapter extends BaseQuickAdapter<SingleOrMultiSelectTypeBean, BaseViewHolder>{

    /**
     * False by default, so selected rows show the radio icon.
     */
    private boolean isMultiSelect;

    public SingleOrMultiSelectTypeAdapter() {
        super(R.layout.item_single_select_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleOrMultiSelectTypeBean item) {
        TextView mQcTvTitle = helper.getView(R.id.qc_tv_title);
        ImageView mQcImgState = helper.getView(R.id.qc_img_state);
        ImageView mImgImage = helper.getView(R.id.im_image);
        mQcTvTitle.setText(item.title);
        if (item.selected){
            mQcImgState.setImageResource(isMultiSelect?com.dourong.ui.R.drawable.icon_ring_38px_sel:R.drawable.common_icon_radio);
        }else {
            mQcImgState.setImageResource(R.drawable.common_icon_unsel_black);
        }
        // A positive resource id shows the image and sets the title margin to 8dp; otherwise the
        // image is hidden and the margin is 16dp. Both branches set the margin on every bind
        // because rows are recycled.
        if (item.imageRes > 0){
            mImgImage.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams)mQcTvTitle.getLayoutParams();
            titleParam.leftMargin = DpPxConvertUtil.dip2px(mContext, 8);
            mQcTvTitle.setLayoutParams(titleParam);
            mImgImage.setBackgroundResource(item.imageRes);
        }else {
            mImgImage.setVisibility(View.GONE);
            LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams)mQcTvTitle.getLayoutParams();
            titleParam.leftMargin = DpPxConvertUtil.dip2px(mContext, 16);
            mQcTvTitle.setLayoutParams(titleParam);
        }
    }

    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
    }
}
