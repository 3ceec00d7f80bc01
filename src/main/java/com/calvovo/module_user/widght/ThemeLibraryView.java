/*
 * Shows a tabbed library of skin themes. refreshData groups the incoming themes by sortType into
 * pages of a ViewPager2, each page a three-column grid, with SlidingTabLayout titles taken from
 * each group. A grid cell whose theme folder under the user theme path is missing is dimmed and
 * shows a download button. Downloading unzips the theme into that folder and then triggers the
 * cell's own click, which calls addUserTheme, marks the theme selected and posts
 * EVENT_KEY_REFRESH_USER_THEME on the default EventBus. The loading and selected flags are stored
 * on the SkinThemeBean, so recycled cells redraw the same state.
 */
package com.calvovo.module_user.widght;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.SkinThemeWrapBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.SkinConstants;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.DownLoadHelper;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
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

public class ThemeLibraryView extends LinearLayout {
    private static final String TAG = ThemeLibraryView.class.getSimpleName();

    /**
     * Holds one page per sortType group; initView disables swiping, and refreshData binds the tab
     * strip to it.
     */
    private ViewPager2 contentVp;
    private SlidingTabLayout tabSl;
    private ThemeLibPagerAdapter materialLibPagerAdapter;

    public ThemeLibraryView(Context context) {
        this(context, null);
    }

    /**
     * Inflation and an empty adapter are set up here, so the view shows no pages until refreshData
     * is called.
     */
    public ThemeLibraryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_material_library, this);
        contentVp = findViewById(R.id.user_material_library_content_vp);
        contentVp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        tabSl = findViewById(R.id.user_material_library_stl);
        contentVp.setUserInputEnabled(false);
    }

    private void initData() {
        materialLibPagerAdapter = new ThemeLibPagerAdapter(new ArrayList<>());
        contentVp.setAdapter(materialLibPagerAdapter);
    }

    /**
     * Null or empty input returns early and keeps whatever pages were shown before.
     */
    public void refreshData(List<SkinThemeWrapBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Groups keep first-appearance order, and items keep input order within a group. Example:
        // sortTypes A, b, a, B give pages [A, a] and [b, B], titled A and b, because matching
        // ignores case and the title comes from the first member.
        List<List<SkinThemeWrapBean>> parList = new ArrayList<>();
        for (SkinThemeWrapBean skinThemeWrapBean : list) {
            // A wrapper with a null theme or null sortType never matches, so each such wrapper
            // starts a page of its own.
            List<SkinThemeWrapBean> tmpList = containsList(parList, skinThemeWrapBean);
            if (tmpList == null) {
                tmpList = new ArrayList<>();
                tmpList.add(skinThemeWrapBean);
                parList.add(tmpList);
            } else {
                tmpList.add(skinThemeWrapBean);
            }
        }

        materialLibPagerAdapter.setNewData(parList);
        // Tabs are bound only after the adapter holds the new groups, so the titles read through
        // getPagerTitle match the pages.
        tabSl.setViewPager(contentVp);
        tabSl.notifyDataSetChanged();
    }

    /**
     * Returns the group whose first member's sortType equals the given one, ignoring case, as that
     * same list so the caller can append to it. Returns null when nothing matches, when an
     * argument or its theme is null, or when the scan meets a null or empty group, which ends the
     * search. Groups built by refreshData always hold at least one item, so the last case does not
     * arise there.
     */
    public List<SkinThemeWrapBean> containsList(List<List<SkinThemeWrapBean>> parList, SkinThemeWrapBean skinThemeWrapBean) {
        if (parList == null || parList.size() == 0 || skinThemeWrapBean == null || skinThemeWrapBean.skinThemeBean == null) {
            return null;
        }
        for (List<SkinThemeWrapBean> list : parList) {
            if (list == null || list.size() == 0) {
                return null;
            }
            if (list.get(0) != null && list.get(0).skinThemeBean != null && list.get(0).skinThemeBean.sortType != null
                    && skinThemeWrapBean.skinThemeBean != null && skinThemeWrapBean.skinThemeBean.sortType != null
                    && list.get(0).skinThemeBean.sortType.equalsIgnoreCase(skinThemeWrapBean.skinThemeBean.sortType)) {
                return list;
            }
        }
        return null;
    }

    /**
     * Pager adapter whose items are whole groups; each page is one layout_skin_grid_item hosting a
     * grid of that group's themes.
     */
    public static class ThemeLibPagerAdapter extends BaseQuickAdapter<List<SkinThemeWrapBean>, BaseViewHolder> implements ViewPager2TitleGetter {
        public ThemeLibPagerAdapter(List<List<SkinThemeWrapBean>> data) {
            super(R.layout.layout_skin_grid_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, List<SkinThemeWrapBean> item) {
            RecyclerView recyclerView = helper.getView(R.id.qc_grid_rv);
            // A fresh layout manager and list adapter are made on every bind, so a recycled page
            // never keeps the grid of a previous group.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setAdapter(new ThemeLibListAdapter(item));
        }

        @Override
        public String getPagerTitle(int position) {
            // Titles come from the first member only; an empty group or a missing sortType yields
            // an empty title.
            List<SkinThemeWrapBean> list = getData().get(position);
            if (list == null || list.size() == 0) {
                return "";
            }
            if (list.get(0).skinThemeBean != null && !TextUtils.isEmpty(list.get(0).skinThemeBean.sortType)) {
                return list.get(0).skinThemeBean.sortType;
            }
            return "";
        }

    }

    /**
     * Grid adapter for one group; only view type 111 is registered, so wrappers must report that
     * type to get the photo layout.
     */
    public static class ThemeLibListAdapter extends BaseMultiItemQuickAdapter<SkinThemeWrapBean, BaseViewHolder> {

        public ThemeLibListAdapter(List<SkinThemeWrapBean> data) {
            super(data);
            addItemType(111, R.layout.item_material_libs_photo);
        }

        @Override
        protected void convert(BaseViewHolder helper, SkinThemeWrapBean skinThemeWrapBean) {
            final SkinThemeBean item = skinThemeWrapBean.skinThemeBean;
            // A wrapper without a theme has nothing to show or fetch.
            if (item == null) {
                return;
            }
            ImageView img_bg = helper.getView(R.id.qc_img_bg);
            TextView tv_title = helper.getView(R.id.qc_tv_title);
            ImageView qc_tv_delete_flag = helper.getView(R.id.qc_tv_delete_flag);
            final View qc_skin_gray_bg_view = helper.getView(R.id.qc_skin_gray_bg_view);
            final ProgressBar qc_skin_pg = helper.getView(R.id.qc_skin_pg);
            final ImageView qc_skin_download_iv = helper.getView(R.id.qc_skin_download_iv);
            // The delete flag and spinner are reset on every bind because rows are recycled; the
            // spinner is shown again below only for a theme that is still loading.
            qc_tv_delete_flag.setVisibility(View.GONE);
            qc_skin_pg.setVisibility(View.GONE);
            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) img_bg.getLayoutParams();
            // Cell width is a third of the screen less 30 dp, minus another 20 dp, with height 1.5
            // times the width, all in integer math. Example: with a 1080 px screen and dip2px
            // giving 90 px for 30 and 60 px for 20, width is (1080 - 90) / 3 - 60 = 270 and height
            // is 270 * 150 / 100 = 405.
            imgParams.width = (AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 30)) / 3 - DpPxConvertUtil.dip2px(mContext, 20);
            imgParams.height = imgParams.width * 150 / 100;
            img_bg.setLayoutParams(imgParams);
            // The same params object goes to the overlay and the download icon, so both cover the
            // image exactly.
            qc_skin_gray_bg_view.setLayoutParams(imgParams);
            qc_skin_download_iv.setLayoutParams(imgParams);
            GradientDrawable shape = new GradientDrawable();
            int radius = DpPxConvertUtil.dip2px(mContext, 10f);
            shape.setCornerRadius(radius);
            shape.setColor(Color.parseColor("#66000000"));
            qc_skin_gray_bg_view.setBackground(shape);
            // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing unless
            // the drawable has bounds, hence the explicit setBounds for the check icon.
            if (item.selected) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.common_icon_select_white);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//一定要设置好，代表的范围
                tv_title.setCompoundDrawables(drawable, null, null, null);
                tv_title.setSelected(true);
            } else {
                tv_title.setCompoundDrawables(null, null, null, null);
                tv_title.setSelected(false);
            }
            // A theme whose name equals this literal shows the localized common_default string;
            // every other theme shows its own skinName.
            if ("默认".equals(item.skinName)) {
                tv_title.setText(BaseApplication.getStr(R.string.common_default));
            } else {
                tv_title.setText(item.skinName);
            }
            // A theme counts as downloaded when anything named by its systemSkinThemeId exists
            // under the user theme path; the same path is the unzip target below.
            final File file = new File(SkinConstants.getUserThemePath(mContext) + item.systemSkinThemeId);
            if (file.exists()) {
                qc_skin_gray_bg_view.setVisibility(View.GONE);
                qc_skin_download_iv.setVisibility(View.GONE);
            } else {
                qc_skin_gray_bg_view.setVisibility(View.VISIBLE);
                qc_skin_download_iv.setVisibility(View.VISIBLE);
            }
            GlideImageUtil.loadImageFromInternetCenterCropRadius(ImageUtils.getImageUrl(item.preview), img_bg, 10);
            // Because isLoading is kept on the bean, a recycled row bound during a running
            // download shows the spinner instead of the download button.
            if (item.isLoading) {
                qc_skin_pg.setVisibility(View.VISIBLE);
                qc_skin_download_iv.setVisibility(View.GONE);
            }
            qc_skin_download_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before the request, so the row click ignores this theme
                    // until the download ends and a rebind keeps the spinner.
                    item.isLoading = true;
                    qc_skin_pg.setVisibility(View.VISIBLE);
                    qc_skin_download_iv.setVisibility(View.GONE);
                    // Parent folders are created first so the unzip target's directory exists.
                    File parentFile = file.getParentFile();
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    String themeZipUrl = item.themeZipUrl;
                    // onNext does nothing; only onError and onCompleted change state.
                    DownLoadHelper.getInstance().downloadAndUnzipFile(ImageUtils.getImageUrl(themeZipUrl), file, new BaseSubscriber() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            item.isLoading = false;
                            ToastUtils.show(BaseApplication.getStr(R.string.comm_download_err));
                            // As in onCompleted, a row rebound to another theme is not touched.
                            int position = getData().indexOf(skinThemeWrapBean);
                            // The captured views belong to the holder, which may now show another
                            // theme. On a mismatch the theme's own row is redrawn through convert,
                            // where the cleared flag and the folder check set the views.
                            if (position < 0 || helper.getLayoutPosition() != position) {
                                if (position >= 0) {
                                    notifyItemChanged(position);
                                }
                                return;
                            }
                            // Restores the not-downloaded look so the user can tap download again.
                            qc_skin_pg.setVisibility(View.GONE);
                            qc_skin_gray_bg_view.setVisibility(View.VISIBLE);
                            qc_skin_download_iv.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onCompleted() {
                            // Cleared before performClick below, because the row click returns
                            // early while isLoading is true.
                            item.isLoading = false;
                            // A row rebound to another theme is not touched; the theme's own row
                            // is redrawn instead.
                            int position = getData().indexOf(skinThemeWrapBean);
                            if (position < 0 || helper.getLayoutPosition() != position) {
                                if (position >= 0) {
                                    notifyItemChanged(position);
                                }
                                return;
                            }
                            qc_skin_pg.setVisibility(View.GONE);
                            qc_skin_gray_bg_view.setVisibility(View.GONE);
                            // Reuses the row click to add the newly downloaded theme through
                            // addUserTheme; when the row was rebound elsewhere this step is
                            // skipped, so the theme is only downloaded.
                            helper.itemView.performClick();
                        }

                        @Override
                        public void onNext(Object o) {
                        }
                    });
                }
            });

            // Ignores themes already selected or still downloading; otherwise shows the activity's
            // loading dialog when the context is a BaseActivity and sends the theme id to
            // addUserTheme.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.selected) {
                        return;
                    }
                    if (item.isLoading) {
                        return;
                    }
                    if (mContext instanceof BaseActivity) {
                        // 显示加载
                        ((BaseActivity) mContext).showLoadingDialog();
                    }
                    // The request body is a JSON object with the single key systemSkinThemeId.
                    Map<String, Object> parMap = new HashMap<>();
                    parMap.put("systemSkinThemeId", item.systemSkinThemeId);
                    HttpUtils.createRetrofit(mContext, BaseHttpService.API.class).addUserTheme(GsonUtils.createJsonRequestBody(parMap))
                            .subscribe(new BaseSubscriber<BaseResult>() {
                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                    ToastUtils.showCenter(BaseApplication.getStr(R.string.user_add_failed));
                                    if (mContext instanceof BaseActivity) {
                                        ((BaseActivity) mContext).hideLoadingDialog();
                                    }
                                }

                                @Override
                                public void onNext(BaseResult baseResult) {
                                    // On success the bean is marked selected, so every later bind
                                    // shows the check, then its row is redrawn and the refresh
                                    // string is posted. A failed result shows the server message,
                                    // and a null result shows no message.
                                    if (baseResult != null && baseResult.isSuccessful()) {
                                        ToastUtils.showCenter(BaseApplication.getStr(R.string.user_has_add_to_my_theme));
                                        item.selected = true;
                                        notifyItemChanged(getData().indexOf(skinThemeWrapBean));
                                        EventBus.getDefault().post("EVENT_KEY_REFRESH_USER_THEME");
                                    } else if (baseResult != null) {
                                        ToastUtils.showCenter(baseResult.getMsg());
                                    }
                                    // The loading dialog is hidden on every outcome, here and in
                                    // onError.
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
