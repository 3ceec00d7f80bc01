/*
 * Binds a grid of skin tiles, each a photo or a plain colour, plus "add" tiles, all sized to a
 * three-column layout. Each item's isEdit and selected flags drive how it is drawn: edit mode
 * shakes tiles and shows delete buttons, and selection draws a white border or overlay. setEdit
 * switches every skin tile in or out of edit mode. It remembers the selected item while editing,
 * restores it afterwards, and removes or re-adds the add-wallpaper tile. setSelected moves the
 * single selection, and renameCustomSkin numbers the names of non-default items in list order.
 */
package com.calvovo.module_user.ui.skin.adapter;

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
import com.calvovo.lib_qccommon.skin.SkinWrapBean;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_user.R;
import com.calvovo.widget.view.ShakeLayout;

import java.io.File;
import java.util.List;

public class PhotoColorSkinAdapter extends BaseMultiItemQuickAdapter<SkinWrapBean, BaseViewHolder> {

    /**
     * Last selected position; -1 means none.
     */
    private int mSelectedPosition = -1;

    /**
     * Item selected when edit mode was entered, kept so that leaving edit mode can restore it.
     */
    private SkinWrapBean mSelectedBean;

    public PhotoColorSkinAdapter() {
        // Starts with no data; items are supplied later through the adapter's data methods.
        super(null);
        // Both add types share one layout; only TYPE_SKIN items get the full binding in convert,
        // and add tiles are only resized.
        addItemType(SkinWrapBean.TYPE_SKIN, R.layout.item_color_photo);
        addItemType(SkinWrapBean.TYPE_ADD_PAPER, R.layout.item_add_new_skin);
        addItemType(SkinWrapBean.TYPE_ADD_COLOR, R.layout.item_add_new_skin);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkinWrapBean wrapBean) {

        if (wrapBean.getItemType() == SkinWrapBean.TYPE_SKIN) {
            //设置抖动起始延时，相邻项错开
            ShakeLayout shakeLayout = (ShakeLayout) helper.itemView;
            // Even positions start shaking with no delay and odd ones with a delay of 100, so
            // adjacent tiles move out of step.
            shakeLayout.setStartDelay(helper.getBindingAdapterPosition() % 2 == 0 ? 0 : 100);

            SkinBean skinBean = wrapBean.skinBean;
            ImageView bgIv = helper.getView(R.id.qc_img_bg);
            TextView title = helper.getView(R.id.qc_tv_title);
            ImageView deleteTv = helper.getView(R.id.qc_tv_delete_flag);
            View selectedBg = helper.getView(R.id.qc_v_selected_bg);
            // Reset on every bind because views are recycled; it is shown again below only for a
            // selected tile without a colour.
            selectedBg.setVisibility(View.GONE);

            //设置图片大小
            RelativeLayout.LayoutParams bgLp = (RelativeLayout.LayoutParams) bgIv.getLayoutParams();
            // Worked example on a 1080 px screen at density 3: 30dp is 90 and 20dp is 60, so the
            // width is (1080 - 90) / 3 - 60 = 270, and the height is 270 * 150 / 100 = 405, using
            // integer division.
            bgLp.width = (AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 30)) / 3 - DpPxConvertUtil.dip2px(mContext, 20);
            // 图片长宽比：1080:1620
            bgLp.height = bgLp.width * 150 / 100;
            bgIv.setLayoutParams(bgLp);
            // The selection overlay takes the same size as the image, so it covers the tile
            // exactly.
            selectedBg.setLayoutParams(bgLp);

            if (!TextUtils.isEmpty(skinBean.name)) {
                title.setText(skinBean.name);
            }

            // Image source order: preView first, then photoUrl. A photoUrl starting with http or
            // ftp is loaded as remote; otherwise it is a local path, tried as-is and then with a
            // ".1" suffix. If neither file exists, nothing is loaded.
            if (!TextUtils.isEmpty(skinBean.preView)) {
                GlideImageUtil.loadImageFromInternetCenterCropRadius(skinBean.preView, bgIv, 10);
            } else if (!TextUtils.isEmpty(skinBean.getPhotoUrl())) {
                if (skinBean.getPhotoUrl().startsWith("http") || skinBean.getPhotoUrl().startsWith("ftp")) {
                    GlideImageUtil.loadImageFromInternetCenterCropRadius(skinBean.getPhotoUrl(), bgIv, 10);
                } else {
                    if (new File(skinBean.getPhotoUrl()).exists()) {
                        GlideImageUtil.loadImageFromInternetCenterCropRadius(skinBean.getPhotoUrl(), bgIv, 10);
                    } else if (new File(skinBean.getPhotoUrl() + ".1").exists()) {
                        GlideImageUtil.loadImageFromInternetCenterCropRadius(skinBean.getPhotoUrl() + ".1", bgIv, 10);
                    }
                }
            }

            if (!TextUtils.isEmpty(skinBean.color)) {
                int radius = DpPxConvertUtil.dip2px(mContext, 10);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(radius);
                if (wrapBean.isDefault) {
                    // Color.parseColor throws IllegalArgumentException for an unrecognised colour
                    // string.
                    drawable.setColor(Color.parseColor(skinBean.color));
                } else {
                    // For non-default tiles, all three HSV parts of the parsed colour are
                    // overwritten by the bean's hue, saturation and val. HSVToColor returns an
                    // opaque colour, so the stored string contributes nothing beyond being parsed.
                    int color = Color.parseColor(skinBean.color);
                    float[] hsv = new float[3];
                    Color.colorToHSV(color, hsv);
                    hsv[0] = skinBean.hue;
                    hsv[1] = skinBean.saturation;
                    hsv[2] = skinBean.val;
                    int adjColor = Color.HSVToColor(hsv);
                    drawable.setColor(adjColor);
                }
                bgIv.setBackground(drawable);
            }

            // Every skin tile follows its own isEdit flag, so a full refresh after setEdit starts
            // or stops shaking on all of them.
            if (wrapBean.isEdit) {
                shakeLayout.startShake();
            } else {
                shakeLayout.stopShake();
            }

            if (wrapBean.isEdit && !wrapBean.isDefault) { // 默认背景无法删除
                deleteTv.setVisibility(View.VISIBLE);
                deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onIDeleteListener != null) {
                            // Reads the adapter position at click time, not bind time, so the
                            // index stays correct after earlier items are removed.
                            onIDeleteListener.onDelete(PhotoColorSkinAdapter.this, helper.getAdapterPosition());
                        }
                    }
                });
            } else {
                deleteTv.setVisibility(View.INVISIBLE);
                deleteTv.setOnClickListener(null);
            }

            if (wrapBean.selected) {
                title.setTextColor(Color.WHITE);
                // Binding a selected tile records its position, which setSelected compares against
                // to skip a no-op change.
                mSelectedPosition = helper.getAdapterPosition();
                //绘制选中边框
                if (TextUtils.isEmpty(skinBean.color)) {
                    selectedBg.setVisibility(View.VISIBLE);
                } else {
                    // The cast holds because this branch runs only when a colour is set, and in
                    // that case the background was just set to a GradientDrawable above.
                    GradientDrawable drawable = (GradientDrawable) bgIv.getBackground();
                    drawable.setStroke(DpPxConvertUtil.dip2px(mContext, 1.5f), Color.WHITE);
                    bgIv.setBackground(drawable);
                }
            } else {
                // Unselected titles use white with alpha 0xA3.
                title.setTextColor(Color.parseColor("#A3FFFFFF"));
                if (TextUtils.isEmpty(skinBean.color)) {
                    selectedBg.setVisibility(View.GONE);
                } else {
                    GradientDrawable drawable = (GradientDrawable) bgIv.getBackground();
                    drawable.setStroke(0, 0);
                    bgIv.setBackground(drawable);
                }
            }
        } else {
            ImageView addIv = helper.getView(R.id.qc_image_add);
            //设置图片大小
            LinearLayout.LayoutParams bgLp = (LinearLayout.LayoutParams) addIv.getLayoutParams();
            bgLp.width = (AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 30)) / 3 - DpPxConvertUtil.dip2px(mContext, 20);
            // 图片长宽比：1080:1620
            bgLp.height = bgLp.width * 150 / 100;
            addIv.setLayoutParams(bgLp);
        }
    }

    /**
     * Entering edit mode clears every skin tile's selection, remembers the one that was selected
     * and removes the add-wallpaper tile. Leaving it restores that tile's selection and re-adds
     * the add-wallpaper tile if missing. With an empty list it only refreshes.
     */
    public void setEdit(boolean isEdit) {

        List<SkinWrapBean> datas = getData();
        if (datas.size() > 0) {
            if (isEdit) {
                // Cleared before the loop so only an item selected right now is remembered.
                mSelectedBean = null;
            } else {
                // Reset so that if no remembered item is found, the position stays -1.
                mSelectedPosition = -1;
            }
            for (int i = 0; i < datas.size(); i++) {
                SkinWrapBean wrapBean = datas.get(i);
                if (wrapBean.getItemType() != SkinWrapBean.TYPE_SKIN) {
                    continue;
                }
                wrapBean.isEdit = isEdit;
                if (isEdit) {
                    //编辑模式下，取消所有选中
                    if (wrapBean.selected) {
                        mSelectedBean = wrapBean;
                    }
                    wrapBean.selected = false;
                } else {
                    // Compared by identity: if the remembered item was removed while editing,
                    // nothing is reselected.
                    if (wrapBean == mSelectedBean) {
                        //选中时还原记住的选中项
                        wrapBean.selected = true;
                        mSelectedPosition = i;
                    }
                }
            }
            if (!isEdit) {
                mSelectedBean = null;
            }
            //需要修改末尾添加背景按钮
            if (isEdit) {
                // Only the first TYPE_ADD_PAPER tile is removed; TYPE_ADD_COLOR tiles stay in the
                // list during edit mode.
                int pos = -1;
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getItemType() == SkinWrapBean.TYPE_ADD_PAPER) {
                        pos = i;
                        break;
                    }
                }
                if (pos != -1) {
                    remove(pos);
                }
            } else {
                boolean isExist = false;
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getItemType() == SkinWrapBean.TYPE_ADD_PAPER) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    // Appended at the end of the list.
                    addData(SkinWrapBean.getDefaultAddPaperTypeBean());
                }
            }
        }
        // A full refresh rebinds every tile, so shake, delete and selection states all update
        // together.
        notifyDataSetChanged();
    }

    public void setSelected(int position) {
        // Out-of-range positions are ignored. Passing the position already recorded does nothing,
        // even if that item is no longer marked selected. A non-skin position is recorded, but no
        // tile is marked.
        if (position < 0 || position >= getData().size()) {
            return;
        }
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            if (getData().size() > 0) {
                for (int i = 0; i < getData().size(); i++) {
                    SkinWrapBean wrapBean = getItem(i);
                    if (wrapBean == null) {
                        continue;
                    }
                    if (wrapBean.getItemType() != SkinWrapBean.TYPE_SKIN) {
                        wrapBean.selected = false;
                        continue;
                    }
                    if (i == position) {
                        wrapBean.selected = true;
                    } else {
                        wrapBean.selected = false;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Numbers every non-default item with one shared counter in list order. For example, [default,
     * colour, photo, colour] gets 1 with the pure-colour string, 2 with the wallpaper string and 3
     * with the pure-colour string. Only the names change and no refresh is sent, so the caller
     * must notify the adapter to show them.
     */
    public void renameCustomSkin() {
        List<SkinWrapBean> datas = getData();
        int index = 0;
        for (int i = 0; i < datas.size(); i++) {
            SkinWrapBean wrapBean = datas.get(i);
            if (!wrapBean.isDefault) {
                if (TextUtils.isEmpty(wrapBean.skinBean.getPhotoUrl())) {
                    wrapBean.skinBean.name = String.format(BaseApplication.getInstance().getString(R.string.user_customize_bg_pure_color), ++index);
                } else {
                    wrapBean.skinBean.name = String.format(BaseApplication.getInstance().getString(R.string.user_customize_bg_wall), ++index);
                }
            }
        }
    }

    public interface IDeleteListener {
        /**
         * Receives this adapter and the tile's position at click time; removing the item is left
         * to the listener.
         */
        void onDelete(BaseQuickAdapter adapter, int position);
    }

    private IDeleteListener onIDeleteListener;

    public void setOnIDeleteListener(IDeleteListener onIDeleteListener) {
        this.onIDeleteListener = onIDeleteListener;
    }
}
