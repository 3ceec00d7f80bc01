/*
 * Shows skin-library entries as horizontal pages, one per sort type, each page a three-column grid
 * of skin cards. refreshData groups the incoming beans with containsList and hands the groups to
 * MaterialLibPagerAdapter, whose pages each build a MaterialLibListAdapter, and the sliding tab
 * bar reads page titles back through getPagerTitle. Each card checks local storage to decide
 * whether to show a download overlay. Tapping a downloaded card asks the server to add the skin to
 * the user's backgrounds and posts a refresh event; a finished download triggers that same tap.
 * The card's loading and selected flags live on the bean itself, so they survive rebinding.
 */
package com.calvovo.module_user.widght;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.skin.SkinLibDetailBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.DownLoadHelper;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.net.models.FileInfo;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.widget.toast.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.ViewPager2TitleGetter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The container inflates its layout into itself, so the ViewPager2 and tab bar are children of
 * this LinearLayout.
 */
public class MaterialLibraryView extends LinearLayout {
    private static final String TAG = MaterialLibraryView.class.getSimpleName();
    private ViewPager2 contentVp;
    private SlidingTabLayout tabSl;
    private MaterialLibPagerAdapter materialLibPagerAdapter;

    public MaterialLibraryView(Context context) {
        this(context, null);
    }

    /**
     * initView must run before initData, because initData attaches the adapter to the pager that
     * initView looks up.
     */
    public MaterialLibraryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_material_library, this);
        contentVp = findViewById(R.id.user_material_library_content_vp);
        contentVp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        tabSl = findViewById(R.id.user_material_library_stl);
        // 设置vp不可滑动
        contentVp.setUserInputEnabled(false);
    }

    /**
     * The adapter starts with no pages; refreshData later replaces its list with the grouped
     * pages.
     */
    private void initData() {
        materialLibPagerAdapter = new MaterialLibPagerAdapter(new ArrayList<>());
        contentVp.setAdapter(materialLibPagerAdapter);
    }

    /**
     * 刷新数据
     *
     * @param skinLibDetailBeans
     */
    public void refreshData(List<SkinLibDetailBean> skinLibDetailBeans) {
        // Null or empty input returns early and leaves any pages already shown in place, so this
        // cannot be used to clear the view.
        if (skinLibDetailBeans == null || skinLibDetailBeans.size() == 0) {
            return;
        }
        // Groups keep the order in which each sort type first appears. For example, sort types
        // "A", "b", "a" give two pages: ["A","a"] then ["b"], because matching ignores case.
        List<List<SkinLibDetailBean>> data = new ArrayList<>();
        for (SkinLibDetailBean skinLibDetailBean : skinLibDetailBeans) {
            List<SkinLibDetailBean> contain = containsList(data, skinLibDetailBean);
            if (contain == null) {
                List<SkinLibDetailBean> tempContain = new ArrayList<>();
                tempContain.add(skinLibDetailBean);
                data.add(tempContain);
            } else {
                contain.add(skinLibDetailBean);
            }
        }
        // The tab bar is re-bound and refreshed after the new pages are set, since its titles come
        // from the adapter's current data.
        materialLibPagerAdapter.setNewData(data);
        tabSl.setViewPager(contentVp);
        tabSl.notifyDataSetChanged();
    }

    /**
     * Returns the group whose first bean has the same sort type, ignoring case, or null if none
     * matches. A bean with a null sort type never matches, so each such bean gets a page of its
     * own. An empty or null group met during the scan stops the search and returns null at once;
     * refreshData never creates one.
     */
    public List<SkinLibDetailBean> containsList(List<List<SkinLibDetailBean>> data, SkinLibDetailBean skinLibDetailBean) {
        if (data == null || data.size() == 0 || skinLibDetailBean == null) {
            return null;
        }
        for (List<SkinLibDetailBean> datum : data) {
            if (datum == null || datum.size() == 0) {
                return null;
            }
            SkinLibDetailBean libDetailBean = datum.get(0);
            if (libDetailBean != null && libDetailBean.getSortType() != null && skinLibDetailBean.getSortType() != null && libDetailBean.getSortType().equalsIgnoreCase(skinLibDetailBean.getSortType())) {
                return datum;
            }
        }
        return null;
    }

    /**
     * 分页布局的adapter
     */
    public static class MaterialLibPagerAdapter extends BaseQuickAdapter<List<SkinLibDetailBean>, BaseViewHolder> implements ViewPager2TitleGetter {


        public MaterialLibPagerAdapter(List<List<SkinLibDetailBean>> data) {
            super(R.layout.layout_skin_grid_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, List<SkinLibDetailBean> item) {
            // A fresh grid layout manager and list adapter are created on every bind, so a
            // recycled page never keeps the previous group's cards.
            RecyclerView recyclerView = helper.getView(R.id.qc_grid_rv);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setAdapter(new MaterialLibListAdapter(item));
        }

        @Override
        public String getPagerTitle(int position) {
            // Empty groups give an empty title rather than failing on get(0).
            List<SkinLibDetailBean> skinLibDetailBeans = getData().get(position);
            if (skinLibDetailBeans == null || skinLibDetailBeans.size() == 0) {
                return "";
            }
            return skinLibDetailBeans.get(0).getSortType();
        }
    }

    /**
     * 列表布局的adapter
     */
    public static class MaterialLibListAdapter extends BaseMultiItemQuickAdapter<SkinLibDetailBean, BaseViewHolder> {

        public MaterialLibListAdapter(List<SkinLibDetailBean> data) {
            super(data);
            addItemType(0, R.layout.item_material_libs_photo);
            addItemType(1, R.layout.item_add_new_skin);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SkinLibDetailBean item) {
            if (item.getItemType() == 0) {
                ImageView imageView = helper.getView(R.id.qc_img_bg);
                TextView nameTv = helper.getView(R.id.qc_tv_title);
                ImageView deleteTv = helper.getView(R.id.qc_tv_delete_flag);
                final View grayBgView = helper.getView(R.id.qc_skin_gray_bg_view);
                final ProgressBar skinProgress = helper.getView(R.id.qc_skin_pg);
                final ImageView downloadIv = helper.getView(R.id.qc_skin_download_iv);
                // The delete icon and the progress bar start hidden on every bind; the progress
                // bar is shown again below only while the bean is loading.
                deleteTv.setVisibility(View.GONE);
                skinProgress.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                // The card width splits the screen into three after removing 15dp on each side,
                // then removes 10dp per side. For example, on a 1080px screen where dip2px gives
                // 90 for 30dp and 60 for 20dp, the result is (1080 - 90) / 3 - 60 = 270px.
                layoutParams.width = (AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 15 * 2)) / 3 - DpPxConvertUtil.dip2px(mContext, 10 * 2);
                // The height is 1.5 times the width, so a 270px width gives 405px.
                layoutParams.height = layoutParams.width * 150 / 100;
                imageView.setLayoutParams(layoutParams);
                // The gray overlay and download icon share the image's layout params so they cover
                // exactly the same area.
                grayBgView.setLayoutParams(layoutParams);
                downloadIv.setLayoutParams(layoutParams);
                int bgCornerRadius = DpPxConvertUtil.dip2px(mContext, 10);
                // The overlay is a rounded semi-transparent black rectangle. Its 10dp radius
                // matches the 10 passed to the preview loader below.
                final GradientDrawable grayBgDrawable = new GradientDrawable();
                grayBgDrawable.setCornerRadius(bgCornerRadius);
                grayBgDrawable.setColor(Color.parseColor("#66000000"));
                grayBgView.setBackground(grayBgDrawable);
                // A selected bean (already added to the user's backgrounds) gets a check icon on
                // the left of its name. setCompoundDrawables needs explicit bounds, so they are
                // set to the drawable's intrinsic size.
                if (item.isSelected()) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.common_icon_select_white);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    nameTv.setCompoundDrawables(drawable, null, null, null);
                    nameTv.setSelected(true);
                } else {
                    nameTv.setCompoundDrawables(null, null, null, null);
                    nameTv.setSelected(false);
                }
                nameTv.setText(item.getSkinName());
                //是否已经下载
                Uri skinUri = Uri.parse(ImageUtils.getImageUrl(item.getSkinImg()));
                // A skin counts as downloaded when a file named after the last path segment of its
                // image URL plus ".1" exists in the app's external "skins" directory.
                final File localFile = new File(mContext.getExternalFilesDir("skins"), skinUri.getLastPathSegment() + ".1");
                if (localFile.exists()) {
                    grayBgView.setVisibility(View.GONE);
                    downloadIv.setVisibility(View.GONE);
                } else {
                    grayBgView.setVisibility(View.VISIBLE);
                    downloadIv.setVisibility(View.VISIBLE);
                }
                GlideImageUtil.loadImageFromInternetCenterCropRadius(ImageUtils.getImageUrl(item.getPreView()), imageView, 10);
                // A download still running from an earlier bind keeps its spinner and hides the
                // download icon, because the loading flag is stored on the bean.
                if (item.isLoading()) {
                    skinProgress.setVisibility(View.VISIBLE);
                    downloadIv.setVisibility(View.GONE);
                }
                downloadIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean is marked loading first, so a tap on the card during the
                        // download is ignored by the card's click listener.
                        item.setLoading(true);
                        skinProgress.setVisibility(View.VISIBLE);
                        downloadIv.setVisibility(View.GONE);
                        File parentFile = localFile.getParentFile();
                        // getExternalFilesDir can return null when external storage is
                        // unavailable. In that case the parent is null, so the UI is reset and an
                        // error toast is shown instead of downloading.
                        if (parentFile == null) {
                            item.setLoading(false);
                            skinProgress.setVisibility(View.GONE);
                            downloadIv.setVisibility(View.VISIBLE);
                            ToastUtils.show(BaseApplication.getStr(R.string.comm_download_err));
                            return;
                        }
                        if (parentFile != null && !parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        DownLoadHelper.getInstance().downloadFile(ImageUtils.getImageUrl(item.getSkinImg()), parentFile.getAbsolutePath(), ".1", null, new BaseSubscriber<FileInfo>() {
                            @Override
                            public void onCompleted() {
                                item.setLoading(false);
                                // The holder may have been recycled for another bean while
                                // downloading. When the bean's current index differs from the
                                // holder's position, only a rebind is requested, which redraws the
                                // card from the file check and the cleared loading flag.
                                int position = getData().indexOf(item);
                                if (position < 0 || helper.getLayoutPosition() != position) {
                                    if (position >= 0) {
                                        notifyItemChanged(position);
                                    }
                                    return;
                                }
                                skinProgress.setVisibility(View.GONE);
                                grayBgView.setVisibility(View.GONE);
                                // Clicking the card after a successful download runs the
                                // add-to-background request in the card listener below.
                                helper.itemView.performClick();
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                // On failure, the overlay and download icon come back so the user
                                // can retry, and the loading flag is cleared so card taps work
                                // again.
                                skinProgress.setVisibility(View.GONE);
                                grayBgView.setVisibility(View.VISIBLE);
                                downloadIv.setVisibility(View.VISIBLE);
                                item.setLoading(false);
                                ToastUtils.show(BaseApplication.getStr(R.string.comm_download_err));
                            }

                            @Override
                            public void onNext(FileInfo fileInfo) {

                            }
                        });
                    }
                });
                deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading dialog is only shown when the context is a BaseActivity;
                        // every callback below hides it under the same check.
                        if (mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).showLoadingDialog();
                        }
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("id", item.getId());
                        HttpUtils.createRetrofit(mContext, BaseHttpService.API.class)
                                .deleteSkinImg(GsonUtils.createJsonRequestBody(paramsMap))
                                .subscribe(new BaseSubscriber<BaseResult>() {
                                    @Override
                                    public void onError(ExceptionHandle.ResponeThrowable e) {
                                        ToastUtils.showCenter(BaseApplication.getStr(R.string.user_delete_failed));
                                        if (mContext instanceof BaseActivity) {
                                            ((BaseActivity) mContext).hideLoadingDialog();
                                        }
                                    }

                                    @Override
                                    public void onNext(BaseResult baseResult) {
                                        if (mContext instanceof BaseActivity) {
                                            ((BaseActivity) mContext).hideLoadingDialog();
                                        }
                                        if (baseResult.isSuccessful()) {
                                            // The holder's position is bounds-checked before
                                            // removal, because the list may have changed while the
                                            // request was in flight.
                                            if (helper.getLayoutPosition() >= 0 &&
                                                    helper.getLayoutPosition() < getData().size()) {
                                                getData().remove(helper.getLayoutPosition());
                                                notifyItemRemoved(helper.getLayoutPosition());
                                            }
                                        } else {
                                            ToastUtils.showCenter(baseResult.getMsg());
                                        }
                                    }
                                });
                    }
                });
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while the skin is already added or still downloading. A
                        // card that has not been downloaded can still send the add request, since
                        // the overlay does not block this path.
                        if (item.isSelected()) { //已经添加到用户背景
                            return;
                        }
                        if (item.isLoading()) {
                            return;
                        }
                        if (mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).showLoadingDialog();
                        }
                        Map<String, Object> addMap = new HashMap<>();
                        addMap.put("systemSkinImgId", item.getSystemSkinImgId());
                        HttpUtils.createRetrofit(mContext, BaseHttpService.API.class).addSystemSkinImg(GsonUtils.createJsonRequestBody(addMap))
                                .subscribe(new BaseSubscriber<BaseResult>() {
                                    @Override
                                    public void onError(ExceptionHandle.ResponeThrowable e) {
                                        ToastUtils.showCenter(BaseApplication.getStr(R.string.user_add_failed));
                                        if (mContext instanceof BaseActivity) {
                                            ((BaseActivity) mContext).hideLoadingDialog();
                                        }
                                    }

                                    @Override
                                    public void onNext(BaseResult baseResult) {
                                        // On success, the bean is marked selected and the card is
                                        // rebound to show the check icon. The event string is
                                        // posted for any subscriber that refreshes the user's
                                        // backgrounds. A failed result only hides the dialog,
                                        // without a toast.
                                        if (baseResult.isSuccessful()) {
                                            ToastUtils.showCenter(BaseApplication.getStr(R.string.user_tips_has_add_to_my_bg));
                                            item.setSelected(true);
                                            notifyItemChanged(helper.getLayoutPosition());
                                            EventBus.getDefault().post("EVENT_KEY_REFRESH_USER_BG");
                                        }
                                        if (mContext instanceof BaseActivity) {
                                            ((BaseActivity) mContext).hideLoadingDialog();
                                        }
                                    }
                                });
                    }
                });
            }
        }
    }
}
