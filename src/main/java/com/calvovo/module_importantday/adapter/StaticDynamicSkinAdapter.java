/*
 * Shows skins in three columns: skin tiles (type 11) and an add tile (type 12). Skin tiles are
 * sized from the screen width. Each one shows a preview or photo, an optional rounded color fill,
 * a white outline or overlay when selected, and while editing it shakes and offers delete for
 * non-default skins. setEdit, setSelected and convert share mSelectedPosition and the beans'
 * selected flags. Entering edit mode hides the selection and removes the add tile, and leaving it
 * restores both.
 */
package com.calvovo.module_importantday.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.skin.SkinWrapBean;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_importantday.R;
import com.calvovo.widget.view.ShakeLayout;

import java.util.List;

public class StaticDynamicSkinAdapter extends BaseMultiItemQuickAdapter<SkinWrapBean, BaseViewHolder> {

    /**
     * -1 means no position is recorded. setSelected returns early when asked for the recorded
     * position, so convert and setEdit keep this value current.
     */
    private int mSelectedPosition = -1;

    /**
     * Skin selected when edit mode was entered, restored when it is left.
     */
    private SkinWrapBean mSelectedBean;

    /**
     * Read only when edit mode is left, to decide whether to re-add the add tile; changing it does
     * not add or remove the tile by itself.
     */
    private boolean mCanAdd = true;

    private IDeleteListener onIDeleteListener;

    public StaticDynamicSkinAdapter() {
        super(null);
        //11: 皮肤项, 12: 添加项
        addItemType(11, R.layout.item_static_dynamic);
        addItemType(12, R.layout.item_add_new_static_dynamic_skin);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkinWrapBean item) {
        if (item.getItemType() == 11) {
            ShakeLayout shakeLayout = (ShakeLayout) helper.itemView;
            // Odd positions start shaking 100 later than even ones, so neighboring tiles do not
            // move in step.
            shakeLayout.setStartDelay(helper.getBindingAdapterPosition() % 2 == 0 ? 0 : 100);
            SkinBean skinBean = item.skinBean;
            ImageView imageView = (ImageView) helper.getView(R.id.qc_img_bg);
            ImageView ivTabVip = helper.getView(R.id.iv_tab_vip);
            TextView tvTitle = (TextView) helper.getView(R.id.qc_tv_title);
            ImageView tvLeft = (ImageView) helper.getView(R.id.qc_tv_delete_flag);
            View view = helper.getView(R.id.qc_v_selected_bg);
            // The overlay is hidden first because holders are reused; the selection branch below
            // shows it again only for a selected image-only skin.
            view.setVisibility(View.GONE);
            ivTabVip.setVisibility(item.memberExclusive ? View.VISIBLE : View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Three columns after 30dp of outer space, minus 20dp per tile, with a 3:2 height.
            // Example: a 1080px screen at density 3 gives (1080 - 90) / 3 - 60 = 270 wide and 270
            // * 150 / 100 = 405 high.
            layoutParams.width = (AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 30)) / 3 - DpPxConvertUtil.dip2px(mContext, 20);
            layoutParams.height = layoutParams.width * 150 / 100;
            imageView.setLayoutParams(layoutParams);
            // The overlay gets the same params object, so it covers the image exactly.
            view.setLayoutParams(layoutParams);

            if (!TextUtils.isEmpty(skinBean.name)) {
                tvTitle.setText(skinBean.name);
            }


            // A preview is preferred over the photo URL, and both go through getActualUrl. With
            // neither, the image is cleared so a reused holder does not show an old picture.
            if (!TextUtils.isEmpty(skinBean.preView)) {
                GlideImageUtil.loadImageFromInternetCenterCropRadius(getActualUrl(skinBean.preView), imageView, 10);
            } else if (!TextUtils.isEmpty(skinBean.getPhotoUrl())) {
                GlideImageUtil.loadImageFromInternetCenterCropRadius(getActualUrl(skinBean.getPhotoUrl()), imageView, 10);
            } else {
                imageView.setImageDrawable(null);
            }


            //处理颜色展示
            if (!TextUtils.isEmpty(skinBean.color)) {
                int radius = DpPxConvertUtil.dip2px(mContext, 10);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(radius);
                // Default skins use the parsed color as is. For custom skins the parsed color is
                // fully replaced by the bean's hue, saturation and val, so those three fields
                // alone decide the fill.
                if (item.isDefault) {
                    gradientDrawable.setColor(Color.parseColor(skinBean.color));
                } else {
                    int color = Color.parseColor(skinBean.color);
                    float[] colorHSV = new float[3];
                    Color.colorToHSV(color, colorHSV);
                    colorHSV[0] = skinBean.hue;
                    colorHSV[1] = skinBean.saturation;
                    colorHSV[2] = skinBean.val;
                    gradientDrawable.setColor(Color.HSVToColor(colorHSV));
                }
                imageView.setBackground(gradientDrawable);
            } else {
                imageView.setBackground(null);
            }

            if (item.isEdit) {
                shakeLayout.startShake();
            } else {
                shakeLayout.stopShake();
            }

            // Default skins never get a delete control. INVISIBLE keeps the control's space, and
            // clearing the listener stops a reused holder from firing for the wrong item.
            if (item.isEdit && !item.isDefault) {
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onIDeleteListener != null) {
                            // The position is read at tap time, so it follows any removals since
                            // this holder was bound.
                            onIDeleteListener.onDelete(StaticDynamicSkinAdapter.this, helper.getAdapterPosition());
                        }
                    }
                });
            } else {
                tvLeft.setVisibility(View.INVISIBLE);
                tvLeft.setOnClickListener(null);
            }

            if (item.selected) {
                tvTitle.setTextColor(Color.WHITE);
                // Recording the position here keeps setSelected from redoing the current selection.
                mSelectedPosition = helper.getAdapterPosition();
                if (!TextUtils.isEmpty(skinBean.color)) {
                    // The cast relies on the GradientDrawable set above, which exists only when
                    // the color is non-empty; image-only skins use the overlay view instead.
                    GradientDrawable gradientDrawable = (GradientDrawable) imageView.getBackground();
                    gradientDrawable.setStroke(DpPxConvertUtil.dip2px(mContext, 1.5f), Color.WHITE);
                    imageView.setBackground(gradientDrawable);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                tvTitle.setTextColor(Color.parseColor("#A3FFFFFF"));
                if (!TextUtils.isEmpty(skinBean.color)) {
                    GradientDrawable gradientDrawable = (GradientDrawable) imageView.getBackground();
                    // A stroke width of 0 removes the outline left by an earlier selected bind.
                    gradientDrawable.setStroke(0, 0);
                    imageView.setBackground(gradientDrawable);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        } else {
            ImageView imageView = (ImageView) helper.getView(R.id.qc_image_add);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = (AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 30)) / 3 - DpPxConvertUtil.dip2px(mContext, 20);
            layoutParams.height = layoutParams.width * 150 / 100;
            imageView.setLayoutParams(layoutParams);
        }
    }

    //设置编辑状态
    public void setEdit(boolean editState) {
        // Entering edit mode clears every selected flag and remembers the selected skin. Leaving
        // edit mode re-selects that skin wherever it now is. An empty list only triggers a refresh.
        List<SkinWrapBean> skinWrapBeans = getData();
        if (skinWrapBeans.size() > 0) {
            if (editState) {
                // Cleared before the scan so only a skin that is selected now gets remembered.
                mSelectedBean = null;
            } else {
                // Stays -1 if the remembered skin is no longer in the list, which leaves nothing
                // selected.
                mSelectedPosition = -1;
            }
            for (int i = 0; i < skinWrapBeans.size(); i++) {
                SkinWrapBean skinWrapBean = skinWrapBeans.get(i);
                if (skinWrapBean.getItemType() == 11) {
                    skinWrapBean.isEdit = editState;
                    if (editState) {
                        if (skinWrapBean.selected) {
                            mSelectedBean = skinWrapBean;
                        }
                        skinWrapBean.selected = false;
                    } else {
                        // The match is by object identity, so the remembered skin is found even
                        // after deletions have moved it.
                        if (skinWrapBean == mSelectedBean) {
                            skinWrapBean.selected = true;
                            mSelectedPosition = i;
                        }
                    }
                }
            }
            if (!editState) {
                mSelectedBean = null;
            }
            if (editState) {//进入编辑状态,移除添加项
                // Only the first add tile is removed. The break also keeps the loop from reading
                // indices that shifted after remove.
                for (int i = 0; i < skinWrapBeans.size(); i++) {
                    if (skinWrapBeans.get(i).getItemType() == 12) {
                        remove(i);
                        break;
                    }
                }
            } else {
                if (mCanAdd) {
                    boolean add = false;
                    for (int i = 0; i < skinWrapBeans.size(); i++) {
                        if (skinWrapBeans.get(i).getItemType() == 12) {
                            add = true;
                            break;
                        }
                    }
                    if (!add) {
                        // The add tile is appended at the end, and only if none is already
                        // present.
                        addData(SkinWrapBean.getDefaultAddPaperTypeBean());
                    }
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Positions outside the data are ignored. Every other item is cleared, and only a skin tile
     * gets the flag: a position holding the add tile leaves nothing selected while still being
     * recorded.
     */
    public void setSelected(int position) {
        if (position >= 0 && position < getData().size()) {
            if (position == mSelectedPosition) {
                return;
            }

            mSelectedPosition = position;

            if (getData().size() > 0) {
                for (int i = 0; i < getData().size(); i++) {
                    SkinWrapBean skinWrapBean = getItem(i);
                    if (skinWrapBean != null) {
                        skinWrapBean.selected = (skinWrapBean.getItemType() == 11 && i == position);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Custom skins are numbered from 1 in list order, with one counter shared by colors and
     * wallpapers. For example: color, wallpaper, color gives 1, 2, 3. Only the beans change, so
     * rows show the new names after their next bind.
     */
    public void renameCustomSkin() {
        int customNo = 1;
        List<SkinWrapBean> skinWrapBeanList = getData();
        for (int i = 0; i < skinWrapBeanList.size(); i++) {
            SkinWrapBean skinWrapBean = skinWrapBeanList.get(i);
            if (!skinWrapBean.isDefault ) {
                if (TextUtils.isEmpty(skinWrapBean.skinBean.getPhotoUrl())) {
                    skinWrapBean.skinBean.name = mContext.getString(R.string.impday_customer_color, customNo++);
                }else {
                    skinWrapBean.skinBean.name = mContext.getString(R.string.impday_customer_wallpaper, customNo++);
                }

            }
        }
    }

    public void setOnIDeleteListener(IDeleteListener onIDeleteListener) {
        this.onIDeleteListener = onIDeleteListener;
    }

    /**
     * Receives this adapter and the tapped tile's position; removal is left to the implementer.
     */
    public interface IDeleteListener {
        void onDelete(BaseQuickAdapter baseQuickAdapter, int pos);
    }

    /**
     * An empty value gives "". Values starting with "/", "ftp" or "http" (which includes "https")
     * are returned unchanged. Any other value is treated as relative and prefixed with the
     * configured OSS file path: for example "skin/a.png" becomes that path followed by
     * "skin/a.png".
     */
    private String getActualUrl(String oldUrl) {
        if (TextUtils.isEmpty(oldUrl)) return "";

        if (oldUrl.startsWith("/") || oldUrl.startsWith("http") || oldUrl.startsWith("https") || oldUrl.startsWith("ftp")) {
            return oldUrl;
        }

        return Constant.systemConfig.getOssFilePath() + oldUrl;
    }

    public boolean isCanAdd() {
        return mCanAdd;
    }

    public void setCanAdd(boolean canAdd) {
        mCanAdd = canAdd;
    }
}
