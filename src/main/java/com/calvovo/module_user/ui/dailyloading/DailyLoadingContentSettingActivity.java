/*
 * Lets the user choose whether the daily loading page shows default or custom content, and manages
 * the list of custom pictures. The choice is stored in UserInfoPref as "DEFAULT" or "CUSTOM" and
 * mirrored in contentType. Two tab-like TextViews switch between the modes, flip the ViewFlipper
 * and post a string EventBus event so other screens can refresh. Custom pictures are kept in the
 * skin cache under "daily_loading". setData reads that list, renumbers the names and appends an
 * add tile. Pictures picked in the image selector are appended to the cache, and a delete removes
 * the entry by id from both the adapter and the cache. On destroy, CUSTOM with an empty cache
 * falls back to DEFAULT.
 */
package com.calvovo.module_user.ui.dailyloading;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.SkinWrapBean;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_user.R;
import com.calvovo.widget.view.ShakeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class DailyLoadingContentSettingActivity extends BaseTitleActivity {

    /**
     * Sent with the image selector intent and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_ALBUM = 0x01;
    private TextView mQcTvDefault;
    private TextView mQcTvCustom;
    private ViewFlipper mQcVfContentType;
    private RecyclerView mQcRvCustomDailyLoading;
    private CustomDailyLoadingAdapter mAdapter;
    /**
     * Holds the stored mode so the tab listeners can skip taps on the mode that is already active;
     * it is rewritten whenever a tab switches the mode.
     */
    private String contentType;

    @Override
    protected void setUpViews() {
        mTitle.setText(R.string.user_daily_loading_setting_activity_title);
        mQcTvDefault = findViewById(R.id.qc_tv_default);
        mQcTvCustom = findViewById(R.id.qc_tv_custom);
        mQcVfContentType = findViewById(R.id.qc_vf_content_type);
        mQcRvCustomDailyLoading = findViewById(R.id.qc_rv_custom_daily_loading);
        // The three-column span matches the tile width formula in convert, which divides the
        // usable screen width by 3.
        mQcRvCustomDailyLoading.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new CustomDailyLoadingAdapter();
        mAdapter.bindToRecyclerView(mQcRvCustomDailyLoading);
    }

    @Override
    protected void setUpDatas() {
        // Only "DEFAULT" and "CUSTOM" are recognised; any other value leaves both tabs styled as
        // laid out and the flipper on its first child.
        contentType = UserInfoPref.getInstance().getDailyLoadingContentType();
        if("DEFAULT".equals(contentType)){
            mQcTvDefault.setTextColor(Color.WHITE);
            mQcTvDefault.setBackgroundResource(R.drawable.shape_ff2899fb_16);
            mQcTvCustom.setTextColor(Color.BLACK);
            mQcTvCustom.setBackgroundResource(0);
        } else if("CUSTOM".equals(contentType)){
            mQcTvCustom.setTextColor(Color.WHITE);
            mQcTvCustom.setBackgroundResource(R.drawable.shape_ff2899fb_16);
            mQcTvDefault.setTextColor(Color.BLACK);
            mQcTvDefault.setBackgroundResource(0);
            // The custom panel is the flipper's second child, so one showNext from the initial
            // child reveals it.
            mQcVfContentType.showNext();
        }
        // The custom list is loaded in either mode, so it is already populated if the user later
        // switches to CUSTOM.
        setData();
    }

    @Override
    protected void setListenner() {
        mQcTvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that the helper reports as too fast are dropped.
                if(!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // Without this guard a repeated tap would call showPrevious again, and the
                // ViewFlipper would wrap to the other child while DEFAULT stays selected.
                if("DEFAULT".equals(contentType))
                    return;

                mQcTvDefault.setTextColor(Color.WHITE);
                mQcTvDefault.setBackgroundResource(R.drawable.shape_ff2899fb_16);
                mQcTvCustom.setTextColor(Color.BLACK);
                mQcTvCustom.setBackgroundResource(0);
                contentType = "DEFAULT";
                // The preference is written before the event is posted, because the subscriber in
                // DailyLoadingSettingActivity reads the preference when it handles the event.
                UserInfoPref.getInstance().putDailyLoadingContentType(contentType);
                mQcVfContentType.showPrevious();

                // The plain string key is what DailyLoadingSettingActivity.onEvent compares
                // against to refresh its content tip.
                EventBus.getDefault().post("EVENT_KEY_DAILY_LOADING_CONTENT_UPDATE");
            }
        });
        mQcTvCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if("CUSTOM".equals(contentType))
                    return;

                mQcTvCustom.setTextColor(Color.WHITE);
                mQcTvCustom.setBackgroundResource(R.drawable.shape_ff2899fb_16);
                mQcTvDefault.setTextColor(Color.BLACK);
                mQcTvDefault.setBackgroundResource(0);
                contentType = "CUSTOM";
                UserInfoPref.getInstance().putDailyLoadingContentType(contentType);
                mQcVfContentType.showNext();

                EventBus.getDefault().post("EVENT_KEY_DAILY_LOADING_CONTENT_UPDATE");
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // Positions outside the data list are ignored.
                if(position >= adapter.getData().size())
                    return;

                SkinWrapBean skinWrapBean = (SkinWrapBean) adapter.getItem(position);
                if(skinWrapBean == null)
                    return;

                // Only the trailing add tile responds to item clicks; picture tiles are removed
                // through their delete icon instead.
                if (skinWrapBean.getItemType() == SkinWrapBean.TYPE_ADD_PAPER) {
                    //点击添加自定义背景
                    selectPhoto();
                }
            }
        });

        mAdapter.setOnIDeleteListener(new CustomDailyLoadingAdapter.IDeleteListener() {
            @Override
            public void onDelete(BaseQuickAdapter adapter, int position) {
                if(!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if(position >= adapter.getData().size())
                    return;
                // The item is fetched before removal so its skinBean id can be matched against the
                // cached list.
                SkinWrapBean skinWrapBean = mAdapter.getItem(position);
                if(skinWrapBean == null)
                    return;
                mAdapter.remove(position);
                // The cache is read fresh, and the first entry with the same id is dropped before
                // the list is written back.
                List<SkinWrapBean> oldDailyLoadingList = SkinCacheLogicUtil.getSkinCacheById("daily_loading");
                Iterator<SkinWrapBean> iterator = oldDailyLoadingList.iterator();
                while (iterator.hasNext()) {
                    SkinWrapBean oldDailyLoading = iterator.next();
                    if(skinWrapBean.skinBean.id.equals(oldDailyLoading.skinBean.id)) {
                        iterator.remove();
                        break;
                    }
                }
                SkinCacheLogicUtil.putSkinCacheById("daily_loading", oldDailyLoadingList);
                // Renumbers the remaining adapter entries so their ordinals close the gap; for
                // example, deleting the second of three pictures makes the old third one number 2.
                mAdapter.renameCustomSkin();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_daily_loading_content_setting;
    }


    /**
     * Rebuilds the adapter list from the cache. Each cached entry is named by its 1-based
     * position; for example, three pictures get 1, 2 and 3, and the add tile becomes the fourth
     * item. The new names are set only on the list that was read and are not written back to the
     * cache.
     */
    private void setData() {
        List<SkinWrapBean> oldBgList = SkinCacheLogicUtil.getSkinCacheById("daily_loading");
        for (int i = 0; i< oldBgList.size(); i++) {
            SkinWrapBean beanOld = oldBgList.get(i);
            beanOld.skinBean.name = String.format(getString(R.string.user_customize_bg_name), (i+1));
        }
        // The add tile always comes last, so the list is never empty after setData.
        oldBgList.add(SkinWrapBean.getDefaultAddPaperTypeBean());
        mAdapter.setNewData(oldBgList);
    }

    /**
     * Binds two item types, picture tiles and the add tile, each with its own layout.
     */
    private static class CustomDailyLoadingAdapter extends BaseMultiItemQuickAdapter<SkinWrapBean, BaseViewHolder> {

        /**
         * -1 means no selection. The value is updated by setSelected and by convert whenever it
         * binds a selected item.
         */
        private int mSelectedPosition = -1;

        public CustomDailyLoadingAdapter() {
            // Starts with no data; setData supplies the list through setNewData.
            super(null);
            addItemType(SkinWrapBean.TYPE_SKIN, R.layout.item_custom_daily_loading);
            addItemType(SkinWrapBean.TYPE_ADD_PAPER, R.layout.item_add_custom_daily_loading);
        }

        @Override
        protected void convert(BaseViewHolder helper, SkinWrapBean item) {
            if (item.getItemType() == SkinWrapBean.TYPE_SKIN) {
                ShakeLayout shakeLayout =  (ShakeLayout)helper.itemView;
                // Odd positions get a start delay of 100 and even ones 0, so neighbouring tiles
                // shake out of step.
                int startDelay = helper.getBindingAdapterPosition() % 2 == 0 ? 0 : 100;
                shakeLayout.setStartDelay(startDelay);
                SkinBean element = item.skinBean;
                final ImageView cvBg = helper.getView(R.id.qc_img_bg);
                TextView tvTitle = helper.getView(R.id.qc_tv_title);
                ImageView tvDelete = helper.getView(R.id.qc_tv_delete_flag);
                View svSelected = helper.getView(R.id.qc_v_selected_bg);
                // The overlay is reset to hidden on every bind because holders are recycled; the
                // selected branch shows it again.
                svSelected.setVisibility(View.GONE);
                RelativeLayout.LayoutParams viewLayoutParams = (RelativeLayout.LayoutParams) cvBg.getLayoutParams();
                // Tile width is the screen width minus 30dp, split over three columns, minus 20dp;
                // height is 1.5 times the width. For example, on a 1080px screen where dip2px
                // gives 90 and 60, the width is (1080-90)/3-60 = 270 and the height is 405.
                viewLayoutParams.width = (AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 30))/3 - DpPxConvertUtil.dip2px(mContext, 20);
                viewLayoutParams.height = viewLayoutParams.width*150/100;
                cvBg.setLayoutParams(viewLayoutParams);
                // The overlay receives the same size, so the selection highlight covers the image
                // exactly.
                svSelected.setLayoutParams(viewLayoutParams);
                // An empty name leaves whatever text the recycled view already shows.
                if(!TextUtils.isEmpty(element.name))
                    tvTitle.setText(element.name);
                // preView takes precedence over photoUrl; both values pass through getActualUrl
                // before Glide loads them with a radius of 10.
                if (!TextUtils.isEmpty(element.preView)) {
                    //获取网络图
                    GlideImageUtil.loadImageFromInternetCenterCropRadius(getActualUrl(element.preView), cvBg, 10);
                } else if (!TextUtils.isEmpty(element.getPhotoUrl())) {
                    //获取本地图片
                    GlideImageUtil.loadImageFromInternetCenterCropRadius(getActualUrl(element.getPhotoUrl()), cvBg, 10);
                }
                // Only this branch gives the image a GradientDrawable background, which the
                // selection code further down casts and strokes.
                if(!TextUtils.isEmpty(element.color)) {
                    int radius = DpPxConvertUtil.dip2px(mContext, 10);
                    GradientDrawable bgDrawable = new GradientDrawable();
                    bgDrawable.setCornerRadius(radius);
                    // Default items use the parsed colour as is. For other items all three HSV
                    // components are replaced by the stored hue, saturation and val, so the parsed
                    // colour only needs to be a valid string for Color.parseColor.
                    if(item.isDefault) {
                        bgDrawable.setColor(Color.parseColor(element.color));
                    } else {
                        int color = Color.parseColor(element.color);
                        float[] hsv = new float[3];
                        Color.colorToHSV(color, hsv);
                        hsv[0] = element.hue;
                        hsv[1] = element.saturation;
                        hsv[2] = element.val;
                        bgDrawable.setColor(Color.HSVToColor(hsv));
                    }

                    cvBg.setBackground(bgDrawable);
                }
                // stopShake in the else branch is needed because a recycled holder may still be
                // shaking from an item in edit mode.
                if(item.isEdit) {
                    shakeLayout.startShake();
                } else {
                    shakeLayout.stopShake();
                }
                tvDelete.setVisibility(View.VISIBLE);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than bind time, so it reflects
                        // any removals made since the bind.
                        if(onIDeleteListener != null)
                            onIDeleteListener.onDelete(CustomDailyLoadingAdapter.this, helper.getAdapterPosition());
                    }
                });

                // Selected colour tiles get a 1.5dp white stroke on their background; selected
                // picture tiles show the overlay instead.
                if (item.selected) {
                    mSelectedPosition = helper.getAdapterPosition();
                    if(!TextUtils.isEmpty(element.color)) {
                        // The cast relies on this bind having set a GradientDrawable earlier,
                        // since element.color is non-empty here as well.
                        GradientDrawable bgDrawable = (GradientDrawable) cvBg.getBackground();
                        bgDrawable.setStroke(DpPxConvertUtil.dip2px(mContext, 1.5F), Color.WHITE);
                        cvBg.setBackground(bgDrawable);
                    } else {
                        svSelected.setVisibility(View.VISIBLE);
                    }
                } else {
                    //取消选中状态
                    if(!TextUtils.isEmpty(element.color)) {
                        GradientDrawable bgDrawable = (GradientDrawable) cvBg.getBackground();
                        // A zero-width stroke clears a highlight left on a recycled holder.
                        bgDrawable.setStroke(0, Color.TRANSPARENT);
                        cvBg.setBackground(bgDrawable);
                    } else {
                        svSelected.setVisibility(View.GONE);
                    }
                }
            } else {
                // The add tile uses the same size formula so it lines up with the picture tiles in
                // the grid.
                ImageView imageView = helper.getView(R.id.qc_image_add);
                LinearLayout.LayoutParams viewLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                viewLayoutParams.width = (AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 30))/3 - DpPxConvertUtil.dip2px(mContext, 20);
                viewLayoutParams.height = viewLayoutParams.width*150/100;
                imageView.setLayoutParams(viewLayoutParams);
            }
        }

        /**
         * Ignores out-of-range positions and the position that is already selected. Marks only a
         * picture item at that position as selected, clears every other item and rebinds
         * everything. Passing the add tile's position clears all selections while still recording
         * that position.
         */
        public void setSelected(int position) {
            if (position < 0 || position >= getData().size())
                return;
            if(position == mSelectedPosition)
                return;
            mSelectedPosition = position;
            if (getData().size() > 0) {
                for (int i = 0; i < getData().size(); i++) {

                    SkinWrapBean item = getItem(i);
                    if (item != null) {
                        item.selected = (item.getItemType() == SkinWrapBean.TYPE_SKIN && i == position);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Skips isDefault entries and uses one counter across both kinds. Entries without a photo
         * get the pure-colour name and the others the wallpaper name; for example, photo, colour,
         * photo become wallpaper 1, pure colour 2, wallpaper 3. Views are not notified here.
         */
        public void renameCustomSkin() {
            List<SkinWrapBean> data = getData();
            int order = 0; //自定义序号
            for (int i = 0; i < data.size(); i++) {
                SkinWrapBean skinElement = data.get(i);
                if(skinElement.isDefault) {
                    continue;
                }
                if (TextUtils.isEmpty(skinElement.skinBean.getPhotoUrl())) {
                    //纯色背景
                    skinElement.skinBean.name = String.format(BaseApplication.getInstance().getString(R.string.user_customize_bg_pure_color), ++order);
                } else {
                    //壁纸
                    skinElement.skinBean.name = String.format(BaseApplication.getInstance().getString(R.string.user_customize_bg_wall), ++order);
                }
            }
        }

        /**
         * Stays null until setOnIDeleteListener is called; until then, taps on the delete icon do
         * nothing.
         */
        private IDeleteListener onIDeleteListener;

        public void setOnIDeleteListener(IDeleteListener onIDeleteListener) {
            this.onIDeleteListener = onIDeleteListener;
        }

        public interface IDeleteListener {
            void onDelete(BaseQuickAdapter baseQuickAdapter, int position);
        }

        /**
         * Empty input gives "". Values starting with "/", "http" or "ftp" are returned unchanged.
         * Anything else is treated as a relative name and prefixed with the OSS file path from the
         * system config; for example, "a/b.png" becomes that path followed by "a/b.png".
         */
        private String getActualUrl(String skinPicUrl){
            String url;
            if(TextUtils.isEmpty(skinPicUrl)){
                return "";
            }
            if (skinPicUrl.startsWith("/") || skinPicUrl.startsWith("http") || skinPicUrl.startsWith("https") ||skinPicUrl.startsWith("ftp")) {
                return skinPicUrl;
            }
            url = Constant.systemConfig.getOssFilePath() + skinPicUrl;
            return url;
        }
    }

    /**
     * Opens the image selector with up to 9 pictures, a minimum size of 100000, the camera option
     * shown and no preselected images. The chosen paths come back in onActivityResult under
     * REQUEST_CODE_ALBUM.
     */
    private void selectPhoto() {
        Intent intent = new Intent(this.context, ImagesSelectorActivity.class);
        /* 最大图片选择数量 */
        intent.putExtra("selector_max_image_number", 9);

        /* 最小图片大小 */
        intent.putExtra("selector_min_image_size", 100000);

        /* 是否显示拍摄图片 */
        intent.putExtra("selector_show_camera", true);
        /* 默认选择集 */
        intent.putStringArrayListExtra("selector_initial_selected_list", (ArrayList<String>) null);
        this.context.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed selection leaves both the cache and the list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_ALBUM) {
            ArrayList<String> pathList = data.getStringArrayListExtra("selector_results");
            if (pathList != null && pathList.size() > 0) {
                // New entries are appended after the cached ones and saved, then setData reloads
                // the adapter and renumbers every entry by position.
                List<SkinWrapBean> customBgList = buildSkinWrapBean(pathList);
                List<SkinWrapBean> oldBgList = SkinCacheLogicUtil.getSkinCacheById("daily_loading");
                oldBgList.addAll(customBgList);
                SkinCacheLogicUtil.putSkinCacheById("daily_loading", oldBgList);

                setData();
            }
        }
    }

    /**
     * Each path becomes a picture-type entry with a random UUID id, which the delete listener
     * later matches on. The entry stores the path as its photo url, with skinType "paper" and
     * isWhite false.
     */
    private List<SkinWrapBean> buildSkinWrapBean(List<String> pathList) {
        List<SkinWrapBean> customBgList = new ArrayList<>();
        SkinWrapBean item;
        SkinBean skinBean;
        for (String s : pathList) {
            item = new SkinWrapBean();
            item.setItemType(SkinWrapBean.TYPE_SKIN);
            skinBean = new SkinBean();
            skinBean.id = UUID.randomUUID().toString();
            item.skinBean = skinBean;
            skinBean.setPhotoUrl(s);
            // The cache is not written until after this loop, so every entry in one batch gets the
            // same number here; setData renumbers them by position after the save.
            skinBean.name = getCustomPhotoSkinName();
            skinBean.skinType = "paper";
            skinBean.isWhite = false;
            customBgList.add(item);
        }
        return customBgList;
    }

    /**
     * Returns the name for one past the cached count; for example, two cached pictures give number
     * 3. The empty branch gives 1, which is the same result.
     */
    private String getCustomPhotoSkinName() {
        List<SkinWrapBean> oldBgList = SkinCacheLogicUtil.getSkinCacheById("daily_loading");
        if (!oldBgList.isEmpty()) {
            return String.format(getString(R.string.user_customize_bg_name), (oldBgList.size() + 1));
        } else {
            return String.format(getString(R.string.user_customize_bg_name), 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If CUSTOM is left with no pictures, the stored mode falls back to DEFAULT. No update
        // event is posted here.
        if("CUSTOM".equals(contentType) && SkinCacheLogicUtil.getSkinCacheById("daily_loading").isEmpty()) {
            UserInfoPref.getInstance().putDailyLoadingContentType("DEFAULT");
        }
    }
}
