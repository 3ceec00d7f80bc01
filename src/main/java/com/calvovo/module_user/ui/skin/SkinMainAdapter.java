/*
 * Grid adapter for skin cards. Each cell shows the name, a check mark on the single selected
 * position, and a background image fetched from the OSS path plus the item's Android file, sized
 * so two cards fit across the screen.
 */
package com.calvovo.module_user.ui.skin;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.SkinMainBean;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_user.R;

import java.util.List;

public class SkinMainAdapter extends BaseQuickAdapter<SkinMainBean,BaseViewHolder> {

    /**
     * Starts at 0, so the first card shows the check mark until setSelectPosition is called.
     */
    private int selectPosition;//选择的位置

    public SkinMainAdapter(List<SkinMainBean> list){
        super(R.layout.item_skin_main,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkinMainBean item) {
        RelativeLayout rlRalative = helper.getView(R.id.rl_ralative);
        ImageView imSelect = helper.getView(R.id.im_select);
        TextView tvName = helper.getView(R.id.tv_name);
        imSelect.setVisibility(selectPosition == helper.getAdapterPosition()?View.VISIBLE:View.GONE);
        tvName.setText(item.getSkinName());
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) rlRalative.getLayoutParams();
        // Two cards per row with 72dp of the width left over. On a 1080px screen at density 3 this
        // gives (1080 - 216) / 2 = 432px wide, and 432 * 236 / 320 = 318px high after integer
        // division.
        layoutParams.width = (AppUtil.getScreenSize(mContext)[0] - DpPxConvertUtil.dip2px(mContext,72))/2;
        layoutParams.height = layoutParams.width*236/320;
        int margin = DpPxConvertUtil.dip2px(mContext,10);
        layoutParams.setMargins(margin,margin,margin,margin);
        rlRalative.setLayoutParams(layoutParams);
        final String url = Constant.systemConfig.getOssFilePath()+item.getAndroidHf();
        // The view is tagged with the URL it expects. Rows are recycled, so a slow download that
        // finishes after the row was rebound to another skin fails the check in onResourceReady
        // and is dropped.
        rlRalative.setTag(R.id.rl_ralative, url);
        GlideImageUtil.loadImageFromIntenetTarget(url, new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (url.equals(rlRalative.getTag(R.id.rl_ralative))) {
                    rlRalative.setBackground(resource);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    public void setSelectPosition(int selectPosition){
        this.selectPosition = selectPosition;
        // A full refresh rebinds every card, so the old check mark is cleared as well.
        notifyDataSetChanged();
    }
}
