/*
 * Builds a background picker for one app's skin: a photo ("paper") tab and a color tab that switch
 * the pages of a ViewFlipper, each page holding a horizontal list. setCurrentSkinBeanAndThemeBean
 * is the entry point. It checks whether the app's home tab allows a background change, then fills
 * the color list at once from cached custom colors plus defaults, and then starts a request whose
 * result feeds setPaperData. Both list builders use setSelectedItem to mark the entry that matches
 * mCurrentSkinBean, then switch to that tab and scroll to it. User choices, add requests and
 * deletions go out through OnBgOperateListener, and choosing in one list clears the selection in
 * the other.
 */
package com.calvovo.module_user.ui.skin.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AppletDefault;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.model.SkinDefault;
import com.calvovo.lib_qccommon.skin.SkinLibBean;
import com.calvovo.lib_qccommon.skin.SkinLibDetailBean;
import com.calvovo.lib_qccommon.skin.SkinWrapBean;
import com.calvovo.lib_qccommon.skin.util.CustomAppUtil;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_user.R;
import com.calvovo.module_user.ui.skin.adapter.SkinDynamicTabBgAdapter;
import com.calvovo.ui.common.IViewHolder;
import com.calvovo.widget.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Owns the inflated panel and both adapters. mCurrentSkinBean and mSkinThemeBean decide which
 * entries are built and which one is marked as selected.
 */
public class CustomAppBgViewHolder implements IViewHolder<SkinBean> {
    private View mRootView;
    private Context mContext;
    private SkinBean mCurrentSkinBean;
    private TextView mQcTvPhoto, mQcTvColor, mQcTvNoBg;
    private View mQcLlBg, mQcFlNoBg;
    /**
     * False while the photo page is showing, true while the color page is showing. The tab
     * handlers only flip the ViewFlipper when this flag changes, so the flag and the visible page
     * stay in step.
     */
    private boolean isNext;
    private ViewFlipper mQcVfPhotoColor;
    private RecyclerView mQcRvPhoto, mQcRvColor;
    private SkinDynamicTabBgAdapter mPhotoSkinAdapter;
    private CustomAppBgSkinAdapter mColorSkinAdapter;
    private OnBgOperateListener onBgOperateListener;
    private SkinThemeBean mSkinThemeBean;

    /**
     * currentSkinBean may be null; the list builders then leave every entry unselected. initViews
     * must run before setListener, because the listeners attach to the views and adapters that
     * initViews creates.
     */
    public CustomAppBgViewHolder(Context context, SkinBean currentSkinBean) {
        mContext = context;
        mCurrentSkinBean = currentSkinBean;
        // With a null parent, the root layout params from the XML are not applied; the caller
        // places the view returned by getView.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_custom_app_bg, null);
        initViews();
        setListener();
    }

    private void initViews() {
        mQcTvPhoto = mRootView.findViewById(R.id.qc_tv_photo);
        mQcTvColor = mRootView.findViewById(R.id.qc_tv_color);

        UIAdapter.setAdapterViewWidth(mQcTvPhoto, 38);
        UIAdapter.setAdapterViewWidth(mQcTvColor, 38);

        mQcLlBg = mRootView.findViewById(R.id.qc_ll_bg);

        mQcFlNoBg = mRootView.findViewById(R.id.qc_fl_no_bg);
        mQcTvNoBg = mRootView.findViewById(R.id.qc_tv_no_bg);

        mQcVfPhotoColor = mRootView.findViewById(R.id.qc_vf_photo_color);

        mQcRvPhoto = mRootView.findViewById(R.id.qc_rv_photo);
        mQcRvColor = mRootView.findViewById(R.id.qc_rv_color);

        // Both lists scroll sideways, and neither uses reverse layout.
        mQcRvPhoto.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mQcRvColor.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        mPhotoSkinAdapter = new SkinDynamicTabBgAdapter();
        mColorSkinAdapter = new CustomAppBgSkinAdapter();

        mQcRvPhoto.setAdapter(mPhotoSkinAdapter);
        mQcRvColor.setAdapter(mColorSkinAdapter);
    }

    /**
     * Wires the two tab labels, photo selection, color item clicks and color deletions. Every
     * outgoing event is dropped when no OnBgOperateListener is set.
     */
    private void setListener() {

        mQcTvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The restyle and showPrevious only run when the color page is showing. The
                // type-change callback below still fires on every click, including the synthetic
                // performClick from setPaperData.
                if (isNext) {
                    isNext = false;
                    mQcTvPhoto.setTextColor(Color.parseColor("#FF2899FB"));
                    mQcTvPhoto.setBackgroundResource(R.drawable.shape_292899fb_right_radius_8);

                    mQcTvColor.setTextColor(Color.parseColor("#D93C3C43"));
                    mQcTvColor.setBackground(null);

                    mQcVfPhotoColor.showPrevious();
                }

                // Reports "paper" together with the skin currently being edited, even when the
                // photo tab was already active.
                if (onBgOperateListener != null) {
                    onBgOperateListener.onBgTypeChange("paper", mCurrentSkinBean);
                }
            }
        });

        mQcTvColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNext) {
                    isNext = true;
                    mQcTvPhoto.setTextColor(Color.parseColor("#D93C3C43"));
                    mQcTvPhoto.setBackground(null);

                    mQcTvColor.setTextColor(Color.parseColor("#FF2899FB"));
                    mQcTvColor.setBackgroundResource(R.drawable.shape_292899fb_right_radius_8);

                    mQcVfPhotoColor.showNext();
                }

                // Reports "color" on every click, as the photo tab does for "paper".
                if (onBgOperateListener != null) {
                    onBgOperateListener.onBgTypeChange("color", mCurrentSkinBean);
                }
            }
        });

        // Photo entries use a separate adapter. This handler only keeps the color list in step and
        // forwards the choice or the add request.
        mPhotoSkinAdapter.setOnBackgroundSelectListener(new SkinDynamicTabBgAdapter.OnBackgroundSelectListener() {
            @Override
            public void onSelect(SkinWrapBean skinBean) {
                // A real skin in the photo list clears any color selection, so at most one list
                // shows a selected entry at a time.
                if (skinBean.getItemType() == SkinWrapBean.TYPE_SKIN) {
                    mColorSkinAdapter.clearSelected();
                    if (onBgOperateListener != null) {
                        onBgOperateListener.onBgChange(skinBean.skinBean);
                    }
                } else if (skinBean.getItemType() == SkinWrapBean.TYPE_ADD_PAPER) {
                    if (onBgOperateListener != null) {
                        onBgOperateListener.onBgAdd("paper");
                    }
                }
            }
        });

        // Handles color entries. Skin entries become selected and are reported; the trailing add
        // tile asks the listener to create a new color.
        mColorSkinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that come too fast after the previous one are ignored.
                if (!PreventFastClickUtil.isNotFastClick())
                    return;

                // Rejects stale positions, for example a click delivered after the list was
                // replaced with a shorter one.
                if (position < 0 || position >= mColorSkinAdapter.getData().size())
                    return;

                final SkinWrapBean item = (SkinWrapBean) adapter.getItem(position);
                if (item == null)
                    return;

                // An entry still marked isLoading cannot be chosen. Otherwise the color adapter
                // selects it and the photo adapter is cleared before the listener hears of the
                // change.
                if (item.getItemType() == SkinWrapBean.TYPE_SKIN && !item.isLoading) {
                    mColorSkinAdapter.setSelected(position);

                    mPhotoSkinAdapter.clearSelected();

                    if (onBgOperateListener != null) {
                        onBgOperateListener.onBgChange(item.skinBean);
                    }

                } else if (item.getItemType() == SkinWrapBean.TYPE_ADD_COLOR) {
                    if (onBgOperateListener != null) {
                        onBgOperateListener.onBgAdd("color");
                    }
                }
            }
        });

        // Only custom (non-default) colors show the delete flag, so this only runs for
        // user-created colors.
        mColorSkinAdapter.setOnIDeleteListener(new CustomAppBgSkinAdapter.IDeleteListener() {
            @Override
            public void onDelete(BaseQuickAdapter adapter, int position) {
                // The same fast-click guard and range check as the item click. The position comes
                // from getAdapterPosition and can be -1, which the range check rejects.
                if (!PreventFastClickUtil.isNotFastClick())
                    return;

                if (position < 0 || position >= mColorSkinAdapter.getData().size())
                    return;

                final SkinWrapBean item = mColorSkinAdapter.getItem(position);
                if (item == null)
                    return;

                // The entry is removed from the visible list first; the local item reference is
                // still used for the cache cleanup that follows.
                adapter.remove(position);

                SkinCacheLogicUtil.deleteCustomColorSkin(item);

                // Returns the applet ids whose skin used the deleted color. Each of them loses its
                // dynamic skin cache and has its selected skin reset to a fresh skin bean for that
                // applet.
                List<String> appletIds = SkinCacheLogicUtil.deleteAllRelatedSkin(item.skinBean.id);
                for (String appletId : appletIds) {
                    SkinDynamicUtil.clearSpecificCache(appletId);
                    SkinCacheLogicUtil.putCustomSelectedSkinCache(appletId, HomeTab.newSkinBean(appletId));
                }

                // Sent only after the list and caches are updated, so a listener that reloads
                // state sees the skin already removed.
                if (onBgOperateListener != null) {
                    onBgOperateListener.onDeleteNotify();
                }
            }
        });
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void setData(SkinBean skinBean) {

    }

    @Override
    public void setData(List<SkinBean> list) {

    }

    @Override
    public Context getContext() {
        return this.mContext;
    }

    /**
     * Fetches the user's skin library and rebuilds the photo list from it. Called from
     * setCurrentSkinBeanAndThemeBean and refreshPaperBg.
     */
    private void getData() {
        HttpUtils.createRetrofit(mContext, BaseHttpService.API.class)
                .getMySkinList()
                .subscribe(new BaseSubscriber<BaseResult<SkinLibBean>>() {

                    // A failed request only logs; the photo list keeps whatever data it last had.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<SkinLibBean> result) {
                        // An unsuccessful result shows the server message and leaves the photo
                        // list unchanged. On success the data may still be null, which
                        // setPaperData handles by skipping the server entries.
                        if (result.isSuccessful()) {
                            SkinLibBean skinLibBean = result.getData();
                            setPaperData(skinLibBean);
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    //设置自定义颜色和默认颜色
    private void setColorData() {
        // Rebuilds the color list in a fixed order: cached custom colors, then built-in colors,
        // then one add tile at the end. Because the add tile is appended after selection, the
        // selected index is still valid in the final list.
        List<SkinWrapBean> dataList = new ArrayList<>();

        List<SkinWrapBean> customColorBeans = SkinCacheLogicUtil.getCustomColorList();
        dataList.addAll(customColorBeans);

        final int colorSelectedIndex;

        // Built-in colors are wrapped as default skins of type "color". Default entries hide the
        // delete flag and paint their swatch from the hex color string.
        List<SkinDefault> defaultSkins = SkinDefault.getSkinDefaultListByType("color");
        for (SkinDefault skinDefault : defaultSkins) {
            SkinWrapBean skinWrapBean = new SkinWrapBean();
            skinWrapBean.isDefault = true;
            skinWrapBean.setItemType(SkinWrapBean.TYPE_SKIN);
            skinWrapBean.skinBean = new SkinBean();
            skinWrapBean.skinBean.id = skinDefault.id;
            skinWrapBean.skinBean.name = skinDefault.name;
            skinWrapBean.skinBean.color = skinDefault.color;
            skinWrapBean.skinBean.isDefault = true;
            skinWrapBean.skinBean.isAppletDefault = false;
            skinWrapBean.skinBean.skinType = "color";
            // isWhite comes from the brightness of the parsed default color, unlike built-in
            // papers, which copy the flag from their definition.
            skinWrapBean.skinBean.isWhite = SkinDynamicUtil.isBrightColor(Color.parseColor(skinDefault.color));
            dataList.add(skinWrapBean);
        }

        // -1 means no entry matches the current skin, so the tab and scroll position are left
        // alone.
        if (mCurrentSkinBean != null) {
            colorSelectedIndex = setSelectedItem(dataList);
        } else {
            colorSelectedIndex = -1;
        }

        SkinWrapBean addSkinWrapBean = SkinWrapBean.getDefaultAddColorTypeBean();
        dataList.add(addSkinWrapBean);

        mColorSkinAdapter.setNewData(dataList);
        if (colorSelectedIndex > -1) {
            // performClick runs the color tab handler, which switches the page and also sends
            // onBgTypeChange("color"). The scroll is posted so it runs after the new data has been
            // laid out.
            mQcTvColor.performClick();
            mQcRvColor.post(new Runnable() {
                @Override
                public void run() {
                    mQcRvColor.scrollToPosition(colorSelectedIndex);
                }
            });
        }
    }

    /**
     * Builds the photo list in this order: theme default, applet default, cached custom photos,
     * built-in papers, server skins, then the add tile. Each optional block is skipped when it
     * yields nothing. For example, a non-default theme, an applet that allows choosing its
     * default, 2 custom photos, 3 built-in papers and 4 server skins give 1+1+2+3+4 entries plus
     * the add tile, 12 in all.
     */
    private void setPaperData(SkinLibBean skinLibBean) {
        List<SkinWrapBean> dataList = new ArrayList<>();

        // mSkinThemeBean must be non-null here. It is stored by setCurrentSkinBeanAndThemeBean
        // before that method calls getData.
        if (!mSkinThemeBean.isDefault) {
            SkinWrapBean themeDefault = getThemeDefault();
            if (themeDefault != null) {
                dataList.add(themeDefault);
            }
        }

        SkinWrapBean skinWrapBean = getAppletDefault();
        if (skinWrapBean != null) {
            dataList.add(skinWrapBean);
        }

        List<SkinWrapBean> defaultAndCustomPaperWrapBeans = getDefaultAndCustomPaperWrapBeans();
        if (defaultAndCustomPaperWrapBeans.size() > 0)
            dataList.addAll(defaultAndCustomPaperWrapBeans);

        // The server list is only converted when it is present and non-empty, so
        // buildSkinWrapBeans never returns null into addAll here.
        if (skinLibBean != null && skinLibBean.skinImgList != null && skinLibBean.skinImgList.size() > 0) {
            List<SkinWrapBean> skinWrapBeans = buildSkinWrapBeans(skinLibBean.skinImgList);
            dataList.addAll(skinWrapBeans);
        }

        final int photoSelectedIndex;

        if (mCurrentSkinBean != null) {
            photoSelectedIndex = setSelectedItem(dataList);
        } else {
            photoSelectedIndex = -1;
        }

        // As in setColorData, the add tile goes last and after selection, so it never shifts the
        // selected index.
        SkinWrapBean addSkinWrapBean = SkinWrapBean.getDefaultAddPaperTypeBean();
        dataList.add(addSkinWrapBean);

        mPhotoSkinAdapter.setNewData(dataList);
        if (photoSelectedIndex > -1) {
            // This runs after setColorData has already finished. If both lists contain a match,
            // this later click leaves the photo tab showing, and it also sends
            // onBgTypeChange("paper").
            mQcTvPhoto.performClick();
            mQcRvPhoto.post(new Runnable() {
                @Override
                public void run() {
                    mQcRvPhoto.scrollToPosition(photoSelectedIndex);
                }
            });

        }
    }

    /**
     * Cached custom photos come first, then built-in papers. The built-in entries store a drawable
     * resource name as both photo URL and preview.
     */
    private List<SkinWrapBean> getDefaultAndCustomPaperWrapBeans() {
        List<SkinWrapBean> skinWrapBeans = new ArrayList<>();

        List<SkinWrapBean> customPhotoBeans = SkinCacheLogicUtil.getCustomPhotoList();
        skinWrapBeans.addAll(customPhotoBeans);

        List<SkinDefault> defaultSkins = SkinDefault.getSkinDefaultListByType("paper");
        for (SkinDefault skinDefault : defaultSkins) {
            SkinWrapBean skinWrapBean = new SkinWrapBean();
            skinWrapBean.isDefault = true;
            skinWrapBean.setItemType(SkinWrapBean.TYPE_SKIN);
            skinWrapBean.skinBean = new SkinBean();
            skinWrapBean.skinBean.id = skinDefault.id;
            skinWrapBean.skinBean.name = skinDefault.name;
            skinWrapBean.skinBean.isDefault = true;
            skinWrapBean.skinBean.isAppletDefault = false;
            // For defaults the photo URL is a resource name, not a path; the color adapter
            // resolves default entries through QcResourceUtil by that name.
            skinWrapBean.skinBean.setPhotoUrl(skinDefault.paperResName);
            skinWrapBean.skinBean.skinType = "paper";
            skinWrapBean.skinBean.preView = skinDefault.paperResName;
            skinWrapBean.skinBean.isWhite = skinDefault.isWhite;
            skinWrapBeans.add(skinWrapBean);
        }

        return skinWrapBeans;
    }

    /**
     * Marks the entry matching mCurrentSkinBean and returns its index, or -1. When several entries
     * match, all of them are flagged and the last index wins. Example: entries with ids [theme,
     * "a", "b", add] and a current id of "b" return 2.
     */
    private int setSelectedItem(List<SkinWrapBean> dataList) {
        int photoSelectedIndex = -1;

        if (mCurrentSkinBean != null) {
            // A current skin with no id stands for an applet's built-in background. The match is
            // then looked up through AppletDefault for that appletId; with no AppletDefault the
            // method returns -1 without touching any flags.
            if (TextUtils.isEmpty(mCurrentSkinBean.id)) {
                AppletDefault appletDefault = AppletDefault.getAppletDefaultByAppId(mCurrentSkinBean.appletId);
                SkinDefault skinDefault;

                if (appletDefault != null)
                    skinDefault = appletDefault.skinDefault;
                else
                    return photoSelectedIndex;

                SkinWrapBean skinWrapBean;
                for (int i = 0; i < dataList.size(); i++) {
                    skinWrapBean = dataList.get(i);
                    if (skinWrapBean != null && skinWrapBean.skinBean != null) {
                        // When the current skin is the applet default and the applet has no linked
                        // SkinDefault, only the entry built by getAppletDefault, the one flagged
                        // isAppletDefault, is selected.
                        if (mCurrentSkinBean.isAppletDefault && skinDefault == null) {
                            //mCurrentSkinBean 为应用的默认皮肤
                            if (!skinWrapBean.skinBean.isAppletDefault) {
                                skinWrapBean.selected = false;
                            } else {
                                photoSelectedIndex = i;
                                skinWrapBean.selected = true;
                            }
                        } else {
                            // Otherwise matching needs a linked SkinDefault. Without one, every
                            // entry is skipped and -1 comes back.
                            if (skinDefault == null || skinWrapBean.getItemType() != SkinWrapBean.TYPE_SKIN || skinWrapBean.skinBean == null)
                                continue;

                            // An entry matches when its skin id equals the linked SkinDefault id;
                            // entries with an empty id are never selected.
                            if (TextUtils.isEmpty(skinWrapBean.skinBean.id)
                                    || !skinDefault.id.equals(skinWrapBean.skinBean.id)) {
                                skinWrapBean.selected = false;
                            } else {
                                photoSelectedIndex = i;
                                skinWrapBean.selected = true;
                            }

                        }
                    }
                }
            } else {
                // A current skin with an id is matched directly by id. Only TYPE_SKIN entries are
                // compared, so add tiles keep their flags.
                SkinWrapBean skinWrapBean;
                for (int i = 0; i < dataList.size(); i++) {
                    skinWrapBean = dataList.get(i);
                    if (skinWrapBean != null && skinWrapBean.getItemType() == SkinWrapBean.TYPE_SKIN && skinWrapBean.skinBean != null) {
                        if (!TextUtils.isEmpty(mCurrentSkinBean.id)
                                && !TextUtils.isEmpty(skinWrapBean.skinBean.id)
                                && mCurrentSkinBean.id.equals(skinWrapBean.skinBean.id)) {
                            photoSelectedIndex = i;
                            skinWrapBean.selected = true;
                        } else {
                            skinWrapBean.selected = false;
                        }
                    }
                }
            }
        }

        return photoSelectedIndex;
    }

    /**
     * One listener at a time; a later call replaces the earlier one, and null turns the events
     * off.
     */
    public void setOnBgOperateListener(OnBgOperateListener onBgOperateListener) {
        this.onBgOperateListener = onBgOperateListener;
    }

    /**
     * A null skin is ignored and the previous state is kept. Otherwise both beans are stored
     * before any list is built, because setPaperData and getThemeDefault read them.
     */
    public void setCurrentSkinBeanAndThemeBean(SkinBean skinBean, SkinThemeBean skinThemeBean) {
        if (skinBean == null)
            return;

        mCurrentSkinBean = skinBean;
        mSkinThemeBean = skinThemeBean;

        // The home tab for the skin's applet decides the layout. With no tab, or a tab that cannot
        // change its background, only a notice is shown and neither list is loaded.
        final HomeTab entity = HomeTab.getTabByAppId(mCurrentSkinBean.appletId);

        if (entity != null) {

            if (entity.canChangeBg) {
                mQcLlBg.setVisibility(View.VISIBLE);
                mQcFlNoBg.setVisibility(View.GONE);
            } else {
                mQcLlBg.setVisibility(View.GONE);
                mQcFlNoBg.setVisibility(View.VISIBLE);
                // The notice is formatted with the tab's display name.
                mQcTvNoBg.setText(String.format(BaseApplication.getStr(R.string.user_not_support_change_bg_format), entity.name));
            }

            // The color list is filled first and at once; the photo list follows only when the
            // request returns.
            if (entity.canChangeBg) {
                setColorData();
                getData();
            }

        } else {
            // With no home tab, a generic notice is shown instead of the tab-specific one.
            mQcFlNoBg.setVisibility(View.VISIBLE);
            mQcTvNoBg.setText(R.string.user_tips_not_support_change_bg);
            mQcLlBg.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the current skin before rebuilding, so the new bean decides which color is selected
     * and whether the color tab is opened.
     */
    public void refreshColorBg(SkinBean skinBean) {
        mCurrentSkinBean = skinBean;
        setColorData();
    }

    /**
     * Fetches the photo list again, matching it against the current skin that is already stored.
     */
    public void refreshPaperBg() {
        getData();
    }

    /**
     * Converts server skins into paper entries, marked non-default so they get a delete flag in
     * the color adapter's layout and load their images by URL.
     */
    private List<SkinWrapBean> buildSkinWrapBeans(List<SkinLibDetailBean> beans) {
        if (beans == null || beans.size() <= 0) {
            return null;
        }

        List<SkinWrapBean> skinWrapBeans = new ArrayList<>(beans.size());

        SkinWrapBean skinWrapBean;

        for (SkinLibDetailBean bean : beans) {
            skinWrapBean = new SkinWrapBean();
            skinWrapBean.isDefault = false;
            skinWrapBean.id = bean.getId();
            skinWrapBean.setItemType(SkinWrapBean.TYPE_SKIN);
            skinWrapBean.skinBean = new SkinBean();
            skinWrapBean.skinBean.id = bean.getId();
            skinWrapBean.skinBean.name = bean.getSkinName();
            skinWrapBean.skinBean.isDefault = false;
            skinWrapBean.skinBean.isAppletDefault = false;
            // The ".1" suffix is added to the server image path; the color adapter probes the same
            // suffix when a local path does not exist.
            skinWrapBean.skinBean.setPhotoUrl(bean.getSkinImg() + ".1");
            skinWrapBean.skinBean.skinType = "paper";
            skinWrapBean.skinBean.preView = bean.getPreView();
            skinWrapBean.skinBean.isWhite = false;
            skinWrapBeans.add(skinWrapBean);
        }

        return skinWrapBeans;
    }

    /**
     * Returns an entry only when the applet has an AppletDefault whose show2Choose is set. Its
     * skin is flagged isAppletDefault, which setSelectedItem uses to select it.
     */
    private SkinWrapBean getAppletDefault() {
        if (mCurrentSkinBean != null) {
            AppletDefault appletDefault = AppletDefault.getAppletDefaultByAppId(mCurrentSkinBean.appletId);
            if (appletDefault != null && appletDefault.show2Choose) {
                SkinWrapBean skinWrapBean = new SkinWrapBean();
                skinWrapBean.setItemType(SkinWrapBean.TYPE_SKIN);
                // Starts from a fresh skin bean for the applet, then overrides the id, the
                // background resource and the preview resource with the AppletDefault values.
                skinWrapBean.skinBean = HomeTab.newSkinBean(mCurrentSkinBean.appletId);
                skinWrapBean.skinBean.id = appletDefault.id;
                skinWrapBean.skinBean.isAppletDefault = true;
                skinWrapBean.skinBean.setPhotoUrl(appletDefault.bgResName);
                skinWrapBean.skinBean.preView = appletDefault.previewResName;
                return skinWrapBean;
            }
        }

        return null;
    }

    /**
     * A default theme adds no entry. Otherwise the skin bean is built from the theme by
     * CustomAppUtil for the current applet.
     */
    private SkinWrapBean getThemeDefault() {
        if (mSkinThemeBean != null && !mSkinThemeBean.isDefault) {
            SkinWrapBean skinWrapBean = new SkinWrapBean();
            skinWrapBean.setItemType(SkinWrapBean.TYPE_SKIN);
            skinWrapBean.skinBean = CustomAppUtil.buildOrUpdateSkinBeanBySkinThemeBean(mContext, mCurrentSkinBean.appletId, mSkinThemeBean);
            return skinWrapBean;
        }

        return null;
    }

    /**
     * Events sent to the host screen. The type strings are always "paper" or "color".
     */
    public interface OnBgOperateListener {
        void onBgChange(SkinBean skinBean);

        void onBgAdd(String type);

        void onBgTypeChange(String type, SkinBean currentCheckedSkinBean);

        void onDeleteNotify();
    }

    /**
     * Adapter for the color list, with separate layouts for skin entries and the two add tiles.
     * Only skin entries are bound in code; add tiles show their layout as is.
     */
    private static class CustomAppBgSkinAdapter extends BaseMultiItemQuickAdapter<SkinWrapBean, BaseViewHolder> {
        /**
         * The adapter position of the last selected entry, or -1. It is updated both by
         * setSelected and whenever a selected entry is bound.
         */
        private int mSelectedPosition = -1;
        private IDeleteListener onIDeleteListener;

        /**
         * Starts with no data until setNewData supplies a list.
         */
        public CustomAppBgSkinAdapter() {
            super(null);

            addItemType(SkinWrapBean.TYPE_SKIN, R.layout.item_custom_app_bg);
            addItemType(SkinWrapBean.TYPE_ADD_PAPER, R.layout.item_custom_app_add_new_paper);
            addItemType(SkinWrapBean.TYPE_ADD_COLOR, R.layout.item_custom_app_add_new_color);
        }

        @Override
        protected void convert(final BaseViewHolder helper, SkinWrapBean item) {
            if (item.getItemType() == SkinWrapBean.TYPE_SKIN) {
                SkinBean skinBean = item.skinBean;
                ImageView qcImgBg = helper.getView(R.id.qc_img_bg);
                ImageView qcTvDeleteFlag = helper.getView(R.id.qc_tv_delete_flag);

                View qcVSelectedBg = helper.getView(R.id.qc_v_selected_bg);
                View qcTvSelected = helper.getView(R.id.qc_tv_selected);

                qcVSelectedBg.setVisibility(View.GONE);

                int radius = 6;

                // Default entries load a drawable by resource name. Custom entries prefer the
                // preview URL, then the photo URL.
                if (skinBean.isDefault) {
                    int pic = QcResourceUtil.getDrawableIdByName(mContext, skinBean.getPhotoUrl());
                    GlideImageUtil.loadImageFromResourceCenterCropRadius(pic, qcImgBg, radius);
                } else {
                    if (!TextUtils.isEmpty(skinBean.preView)) {
                        GlideImageUtil.loadImageFromInternetCenterCropRadius(skinBean.preView, qcImgBg, radius);
                    } else if (!TextUtils.isEmpty(skinBean.getPhotoUrl())) {
                        // A photo URL starting with http or ftp loads remotely. Anything else is
                        // treated as a local path and tried first as is, then with the ".1"
                        // suffix; if neither file exists, no image is loaded.
                        if (skinBean.getPhotoUrl().startsWith("http") || skinBean.getPhotoUrl().startsWith("ftp")) {
                            GlideImageUtil.loadImageFromInternetCenterCropRadius(skinBean.getPhotoUrl(), qcImgBg, radius);
                        } else {
                            if (new File(skinBean.getPhotoUrl()).exists()) {
                                GlideImageUtil.loadImageFromInternetCenterCropRadius(skinBean.getPhotoUrl(), qcImgBg, radius);
                            } else if (new File(skinBean.getPhotoUrl() + ".1").exists()) {
                                GlideImageUtil.loadImageFromInternetCenterCropRadius(skinBean.getPhotoUrl() + ".1", qcImgBg, radius);
                            }
                        }
                    }

                }

                // The rounded swatch behind the image uses the same 6 dp radius as the image
                // corners.
                int radiusPx = DpPxConvertUtil.dip2px(mContext, radius);
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(radiusPx);

                // Default colors parse their hex string. Custom colors are built from the stored
                // hue, saturation and value, for example {200, 0.5, 0.8} via HSVToColor.
                if (item.isDefault) {
                    if (!TextUtils.isEmpty(skinBean.color))
                        background.setColor(Color.parseColor(skinBean.color));
                } else {
                    background.setColor(Color.HSVToColor(new float[]{skinBean.hue, skinBean.saturation, skinBean.val}));
                }
                qcImgBg.setBackground(background);

                // Only custom entries show the delete flag.
                if (!item.isDefault) {
                    qcTvDeleteFlag.setVisibility(View.VISIBLE);

                    qcTvDeleteFlag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onIDeleteListener != null) {
                                // The position is read at click time, not bind time, so it still
                                // points at the right row after earlier rows have been removed.
                                onIDeleteListener.onDelete(CustomAppBgSkinAdapter.this, helper.getAdapterPosition());
                            }
                        }
                    });

                } else {
                    qcTvDeleteFlag.setVisibility(View.INVISIBLE);//用于占位置
                    qcTvDeleteFlag.setOnClickListener(null);
                }

                // A selected entry with a color gets a 1.5 dp white stroke and shows both
                // selection views. Unselected entries get a 0.5 dp muted stroke and hide them.
                if (item.selected) {
                    mSelectedPosition = helper.getAdapterPosition();
                    if (!TextUtils.isEmpty(skinBean.color)) {
                        background = (GradientDrawable) qcImgBg.getBackground();
                        background.setStroke(DpPxConvertUtil.dip2px(mContext, 1.5f), Color.WHITE);
                        qcImgBg.setBackground(background);
                    }

                    qcVSelectedBg.setVisibility(View.VISIBLE);
                    qcTvSelected.setVisibility(View.VISIBLE);

                } else {
                    background = (GradientDrawable) qcImgBg.getBackground();
                    background.setStroke(DpPxConvertUtil.dip2px(mContext, 0.5f), Color.parseColor("#3D3C3C43"));
                    qcImgBg.setBackground(background);

                    qcVSelectedBg.setVisibility(View.GONE);
                    qcTvSelected.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Out-of-range positions and re-selecting the current position do nothing. Otherwise only
         * the TYPE_SKIN entry at that position ends up selected, and the whole list is redrawn.
         */
        public void setSelected(int position) {
            if (position < 0 || position >= getData().size())
                return;

            if (position != mSelectedPosition) {
                mSelectedPosition = position;
                if (getData().size() > 0) {
                    SkinWrapBean itemWrapBean;
                    for (int i = 0; i < getData().size(); i++) {
                        itemWrapBean = getItem(i);

                        // Add tiles are always forced to unselected, even when their own position
                        // is passed in.
                        if (itemWrapBean != null)
                            itemWrapBean.selected = itemWrapBean.getItemType() == SkinWrapBean.TYPE_SKIN && i == position;
                    }
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Unselects every entry and resets the tracked position. The photo list's handler calls
         * this when a photo is chosen.
         */
        public void clearSelected() {
            for (SkinWrapBean wrapBean : getData()) {
                wrapBean.selected = false;
            }
            mSelectedPosition = -1;
            notifyDataSetChanged();
        }

        public void renameCustomSkin() {
            List<SkinWrapBean> dataList = getData();

            SkinWrapBean skinWrapBean;

            int count = 0;

            for (int i = 0; i < dataList.size(); i++) {
                skinWrapBean = dataList.get(i);

                if (skinWrapBean.isDefault)
                    continue;

                if (TextUtils.isEmpty(skinWrapBean.skinBean.getPhotoUrl())) {
                    skinWrapBean.skinBean.name = String
                            .format(BaseApplication.getInstance().getString(R.string.user_customize_bg_pure_color), ++count);
                } else {
                    skinWrapBean.skinBean.name = String
                            .format(BaseApplication.getInstance().getString(R.string.user_customize_bg_wall), ++count);
                }

            }
        }

        /**
         * Only one delete listener is kept; delete taps are ignored while it is null.
         */
        public void setOnIDeleteListener(IDeleteListener onIDeleteListener) {
            this.onIDeleteListener = onIDeleteListener;
        }

        public interface IDeleteListener {
            void onDelete(BaseQuickAdapter adapter, int position);
        }
    }
}
