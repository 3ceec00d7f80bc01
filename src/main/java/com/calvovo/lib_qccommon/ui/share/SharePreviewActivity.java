/*
 * Shows a prepared share image over a background the user picks, then shares the combined picture.
 * The screen needs an "app_id" extra. setColorData fills a horizontal picker: first an entry that
 * restores the app's own skin background, tiled, then the user's custom colors, then the built-in
 * colors. After a short delay, the image saved at Constant.getSharePreviewPath is decoded and
 * sized into mQcImgPreview, and the tiled background is applied. Picking an entry replaces the
 * view's background. Confirming asks for storage permission and then renders the whole view,
 * background and image together, into a bitmap for ShareUtils.doShare.
 */
package com.calvovo.lib_qccommon.ui.share;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.SkinDefault;
import com.calvovo.lib_qccommon.skin.SkinWrapBean;
import com.calvovo.lib_qccommon.skin.util.CustomAppUtil;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.ContextImplUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.ui.util.ViewUtil;
import com.calvovo.widget.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享预览界面
 */
public class SharePreviewActivity extends BaseTitleActivity {

    /**
     * Holds the preview image as its content and the chosen background as its background. share()
     * captures both by drawing this view.
     */
    private ImageView mQcImgPreview;
    /**
     * Item type of the single picker entry that restores the tiled app background. Color entries
     * use type 11.
     */
    private static final int PREVIEW_DEFAULT = 888;
    private CustomAppBgSkinAdapter mColorSkinAdapter;
    /**
     * Taken from the intent. createTileBitmap uses it to choose the skin background drawable.
     */
    private String mAppId;

    @Override
    protected int generateLayout() {
        return R.layout.activity_share_preview;
    }

    @Override
    protected void setUpViews() {
        // setUpDatas hides this dialog on each of its exits: missing app id, undecodable image,
        // and success.
        showLoadingDialog();
        mQcImgPreview = findViewById(R.id.qc_img_preview);
        RecyclerView mRvBg = findViewById(R.id.qc_rv_bg);
        mRvBg.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mColorSkinAdapter = new CustomAppBgSkinAdapter();
        // Attaches the adapter to the RecyclerView so that item clicks and rebinding go through
        // it.
        mColorSkinAdapter.bindToRecyclerView(mRvBg);
    }

    @Override
    protected void setUpDatas() {
        // Without an app id there is no background to build, so the screen shows an error toast
        // and closes.
        mAppId = getIntent().getStringExtra("app_id");
        if (TextUtils.isEmpty(mAppId)) {
            ToastUtils.show(R.string.common_data_err);
            finish();
            hideLoadingDialog();
            return;
        }
        // Fills the picker right away, before the delayed image load finishes.
        setColorData();
        // 延迟加载获取分享图片
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // decodeFile returns null when the file is missing or cannot be decoded. In that
                // case only the dialog is hidden, and the preview is left without an image or
                // background.
                Bitmap bitmap = BitmapFactory.decodeFile(Constant.getSharePreviewPath(context));
                if (bitmap == null) {
                    hideLoadingDialog();
                } else {
                    // Target width is the screen width minus 75 dp converted to pixels. For
                    // example, a 1080 px screen with 75 dp at 225 px gives 855 px.
                    int measureWidth = AppUtil.getScreenWidth(context) - DpPxConvertUtil.dip2px(context, 75);
                    ViewUtil.widthFixed(mQcImgPreview, measureWidth, bitmap.getWidth(), bitmap.getHeight());
                    mQcImgPreview.setImageBitmap(bitmap);
                    // Uses the width and height that widthFixed just put into the layout params.
                    // They must be positive pixel sizes here, since Bitmap.createBitmap throws
                    // IllegalArgumentException for 0 or for the negative MATCH_PARENT and
                    // WRAP_CONTENT constants.
                    mQcImgPreview.setBackground(new BitmapDrawable(getResources(), createTileBitmap(mQcImgPreview.getLayoutParams().width, mQcImgPreview.getLayoutParams().height)));
                    hideLoadingDialog();
                }
            }
        }, 300);
    }

    @Override
    protected void setListenner() {
        findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the screen without sharing.
                finish();
            }
        });
        findViewById(R.id.qc_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 需要存储权限
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    String[] permissionArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    performRequestPermissions(null, permissionArray, 1, new BasePermissionsActivity.PermissionsResultListener() {
                        @Override
                        public void onPermissionAllGranted() {
                            share();
                        }

                        @Override
                        public void onPermissionGranted(int[] grantResults) {
                            // This callback only shows the permission-denied toast and does not
                            // share.
                            ToastUtils.show(getResources().getString(R.string.common_permission_denied));
                        }
                    });
                } else {
                    share();
                }
            }
        });
        mColorSkinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that come too quickly after a previous one are ignored.
                if (!PreventFastClickUtil.isNotFastClick())
                    return;
                SkinWrapBean model = mColorSkinAdapter.getItem(position);
                if (model == null)
                    return;
                // The highlight is updated before the background changes, so the picker and the
                // preview stay in step.
                mColorSkinAdapter.setSelected(position);
                if (PREVIEW_DEFAULT == model.getItemType()) {
                    // The default entry rebuilds the tiled app background at the view's current
                    // layout size.
                    mQcImgPreview.setBackground(new BitmapDrawable(getResources(), createTileBitmap(mQcImgPreview.getLayoutParams().width, mQcImgPreview.getLayoutParams().height)));
                } else {
                    SkinBean skinBean = model.skinBean;
                    // An entry with hue, saturation and value all at 0 uses its hex color string,
                    // so pure black in HSV also takes this path. Other entries are converted from
                    // HSV. For example, hue 210, saturation 0.5 and value 0.8 give RGB 102, 153,
                    // 204.
                    if (skinBean.hue == 0.0f && skinBean.saturation == 0.0f && skinBean.val == 0.0f) {
                        mQcImgPreview.setBackgroundColor(Color.parseColor(model.skinBean.color));
                    } else {
                        float[] hsv = new float[]{skinBean.hue, skinBean.saturation, skinBean.val};
                        mQcImgPreview.setBackgroundColor(Color.HSVToColor(hsv));
                    }
                }
            }
        });
    }

    private void share() {
        // The bitmap takes the view's measured size. View.draw paints the background first and
        // then the image, so the shared bitmap contains exactly what is on screen.
        Bitmap target = ContextImplUtils.createBitmapSafe(mQcImgPreview.getMeasuredWidth(), mQcImgPreview.getMeasuredHeight());
        Canvas canvas = new Canvas(target);
        mQcImgPreview.draw(canvas);
        ShareUtils.doShare(SharePreviewActivity.this, target, "/today/fragment", true);
    }

    /**
     * Builds the picker list in a fixed order: the default entry at position 0, which starts
     * selected, then the custom colors, then one type-11 entry for each built-in color. The
     * positions passed to setSelected are indices into this list.
     */
    private void setColorData() {
        List<SkinWrapBean> colorSkins = new ArrayList<>();
        SkinWrapBean customBean = new SkinWrapBean();
        customBean.selected = true;
        customBean.setItemType(PREVIEW_DEFAULT);
        colorSkins.add(customBean);
        colorSkins.addAll(SkinCacheLogicUtil.getCustomColorList());
        List<SkinDefault> defaultColorList = SkinDefault.getSkinDefaultListByType("color");
        for (int i = 0; i < defaultColorList.size(); i++) {
            SkinDefault item = defaultColorList.get(i);
            SkinWrapBean itemWrap = new SkinWrapBean();
            itemWrap.isDefault = true;
            itemWrap.setItemType(11);
            itemWrap.skinBean = new SkinBean();
            itemWrap.skinBean.id = item.id;
            itemWrap.skinBean.name = item.name;
            itemWrap.skinBean.color = item.color;
            itemWrap.skinBean.isDefault = true;
            itemWrap.skinBean.isAppletDefault = false;
            itemWrap.skinBean.skinType = "color";
            // Marks whether the built-in color counts as bright, judged from its parsed hex value.
            itemWrap.skinBean.isWhite = SkinDynamicUtil.isBrightColor(Color.parseColor(item.color));
            colorSkins.add(itemWrap);
        }
        mColorSkinAdapter.setNewData(colorSkins);
    }

    /**
     * 自定义配置使用图片时需要填充铺满
     * 传入的范围是 容器最大的宽高
     * 图片按容器宽度等比缩放，高度不足时纵向平铺
     */
    private Bitmap createTileBitmap(int padWidth, int padHeight) {
        // RGB_565 has no alpha channel, so the background is fully opaque and uses 2 bytes per
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(padWidth, padHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The skin drawable for this app id and its default resource id decides which of the two
        // drawing paths below is taken.
        Drawable drawableRetSkin = SkinDynamicUtil.getDynamicBgDrawable(context, mAppId, CustomAppUtil.getDefaultRid(context, mAppId), true);
        if (drawableRetSkin instanceof BitmapDrawable) {
            Bitmap bitmapSkin = ((BitmapDrawable) drawableRetSkin).getBitmap();
            // Keeps the skin's aspect ratio at the target width. Multiplying before dividing
            // avoids losing precision in integer division. For example, a 400x300 skin with
            // padWidth 800 gives 300*800/400 = 600.
            int lastPicNeedHeight = bitmapSkin.getHeight() * padWidth / bitmapSkin.getWidth();
            Bitmap bitmapFull = Bitmap.createScaledBitmap(bitmapSkin, padWidth, lastPicNeedHeight, false);
            // When the scaled image is at least as tall as the target, it is drawn once at the top
            // and the target bitmap's bounds crop whatever extends past the bottom.
            if (bitmapFull.getHeight() >= bitmap.getHeight()) {
                canvas.drawBitmap(bitmapFull, 0, 0, paint);
            } else {
                // Otherwise it is drawn repeatedly down the bitmap. With a height of 1500 and an
                // image height of 600, copies are drawn at 0, 600 and 1200, and the last one is
                // cut off at 1500.
                for (int i = 0; i < bitmap.getHeight(); i += bitmapFull.getHeight()) {
                    canvas.drawBitmap(bitmapFull, 0, i, paint);
                }
            }
        } else {
            // A drawable that is not a bitmap, such as a color or gradient, is stretched over the
            // whole area instead.
            drawableRetSkin.setBounds(0, 0, padWidth, padHeight);
            drawableRetSkin.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Picker adapter with two row types: type 11 for color entries and PREVIEW_DEFAULT for the
     * app-background entry. Selection is stored both as each item's selected flag and as
     * mSelectedPosition.
     */
    private static class CustomAppBgSkinAdapter extends BaseMultiItemQuickAdapter<SkinWrapBean, BaseViewHolder> {

        /**
         * -1 means no selected row has been bound yet. convert records the position of each
         * selected row it binds, and setSelected uses that position to ignore a tap on the row
         * that is already selected.
         */
        private int mSelectedPosition = -1;

        public CustomAppBgSkinAdapter() {
            super(null);
            addItemType(11, R.layout.item_share_preview_bg);
            addItemType(PREVIEW_DEFAULT, R.layout.item_share_preview_default_bg);
        }

        @Override
        protected void convert(BaseViewHolder helper, SkinWrapBean item) {
            // The thumbnail source is tried in this order. Built-in entries load the drawable
            // resource named by the photo URL. Otherwise the preView URL is used. Failing that,
            // the photo URL is used: as a remote address when the resolved URL starts with http or
            // ftp, or else as a local file, falling back to the same path with ".1" appended. If
            // neither file exists, nothing is loaded.
            if (item.getItemType() == 11) {
                SkinBean model = item.skinBean;
                ImageView mImgBg = helper.getView(R.id.qc_img_bg);
                View mVSelectedBg = helper.getView(R.id.qc_v_selected_bg);
                View mVBgSelected = helper.getView(R.id.qc_tv_selected);
                mVSelectedBg.setVisibility(View.GONE);
                // 加载背景图
                if (model.isDefault) {
                    GlideImageUtil.loadImageFromResourceCenterCropRadius(QcResourceUtil.getDrawableIdByName(mContext, model.getPhotoUrl()), mImgBg, 6);
                } else {
                    if (!TextUtils.isEmpty(model.preView)) {
                        GlideImageUtil.loadImageFromInternetCenterCropRadius(model.preView, mImgBg, 6);
                    } else if (!TextUtils.isEmpty(model.getPhotoUrl())) {
                        String photo = ImageUtils.getImageUrl(model.getPhotoUrl());
                        if (photo.startsWith("http") || photo.startsWith("ftp")) {
                            GlideImageUtil.loadImageFromInternetCenterCropRadius(photo, mImgBg, 6);
                        } else {
                            File file = new File(model.getPhotoUrl());
                            if (file.exists()) {
                                GlideImageUtil.loadImageFromInternetCenterCropRadius(model.getPhotoUrl(), mImgBg, 6);
                            } else {
                                file = new File(model.getPhotoUrl() + ".1");
                                if (file.exists()) {
                                    GlideImageUtil.loadImageFromInternetCenterCropRadius(model.getPhotoUrl() + ".1", mImgBg, 6);
                                }
                            }
                        }
                    }
                }
                // The row gets a rounded 6 dp fill. Built-in entries use their hex color, and the
                // fill is left unset when that string is empty. Other entries convert their HSV
                // values.
                int radius = DpPxConvertUtil.dip2px(mContext, 6);
                GradientDrawable mGradientDrawable = new GradientDrawable();
                mGradientDrawable.setCornerRadius(radius);
                if (item.isDefault) { // 默认皮肤使用配置的颜色值
                    if (!TextUtils.isEmpty(model.color)) {
                        mGradientDrawable.setColor(Color.parseColor(model.color));
                    }
                } else {
                    mGradientDrawable.setColor(Color.HSVToColor(new float[]{model.hue, model.saturation, model.val}));
                }
                mImgBg.setBackground(mGradientDrawable);
                // A selected row gets a 1.5 dp white border and its selection views are shown. The
                // border is added only when the entry has a color string.
                if (item.selected) {
                    mSelectedPosition = helper.getAdapterPosition();
                    if (!TextUtils.isEmpty(model.color)) {
                        // The cast holds because the background was set to a new GradientDrawable
                        // just above.
                        GradientDrawable mGradientDrawableStroke = (GradientDrawable) mImgBg.getBackground();
                        mGradientDrawableStroke.setStroke(DpPxConvertUtil.dip2px(mContext, 1.5f), Color.WHITE);
                        mImgBg.setBackground(mGradientDrawableStroke);
                    }
                    mVSelectedBg.setVisibility(View.VISIBLE);
                    mVBgSelected.setVisibility(View.VISIBLE);
                } else {
                    // An unselected row gets a thin 0.5 dp translucent border and its selection
                    // views are hidden.
                    GradientDrawable mGradientDrawableStroke = (GradientDrawable) mImgBg.getBackground();
                    mGradientDrawableStroke.setStroke(DpPxConvertUtil.dip2px(mContext, 0.5f), Color.parseColor("#3D3C3C43"));
                    mImgBg.setBackground(mGradientDrawableStroke);
                    mVSelectedBg.setVisibility(View.GONE);
                    mVBgSelected.setVisibility(View.GONE);
                }
            } else if (item.getItemType() == PREVIEW_DEFAULT) {
                // The default entry loads no thumbnail here. It only gets the rounded frame and
                // the selected or unselected border.
                ImageView mImgBg = helper.getView(R.id.qc_img_bg);
                View mVSelectedBg = helper.getView(R.id.qc_v_selected_bg);
                View mVBgSelected = helper.getView(R.id.qc_tv_selected);
                mVSelectedBg.setVisibility(View.GONE);
                int radius = DpPxConvertUtil.dip2px(mContext, 6);
                GradientDrawable mGradientDrawable = new GradientDrawable();
                mGradientDrawable.setCornerRadius(radius);
                if (item.selected) {
                    mSelectedPosition = helper.getAdapterPosition();
                    mGradientDrawable.setStroke(DpPxConvertUtil.dip2px(mContext, 1.5f), Color.WHITE);
                    mImgBg.setBackground(mGradientDrawable);
                    mVSelectedBg.setVisibility(View.VISIBLE);
                    mVBgSelected.setVisibility(View.VISIBLE);
                } else {
                    mGradientDrawable.setStroke(DpPxConvertUtil.dip2px(mContext, 0.5f), Color.parseColor("#3D3C3C43"));
                    mImgBg.setBackground(mGradientDrawable);
                    mVSelectedBg.setVisibility(View.GONE);
                    mVBgSelected.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Out-of-range positions and the position already selected are ignored. Otherwise the
         * selected flag is set on the chosen item only and cleared on all others. Every row is
         * then rebound, and during that rebinding convert records the selected position again.
         */
        public void setSelected(int position) {
            if (position < 0 || position >= getData().size()) {
                return;
            }
            if (position == mSelectedPosition) {
                return;
            }
            mSelectedPosition = position;
            if (getData().size() > 0) {
                for (int i = 0; i < getData().size(); i++) {
                    SkinWrapBean data = getItem(i);
                    if (data != null) {
                        data.selected = i == position;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }
}
