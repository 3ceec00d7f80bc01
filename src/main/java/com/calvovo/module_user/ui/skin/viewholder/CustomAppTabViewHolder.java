/*
 * Shows the user's home tabs as a five-column grid that can be reordered by dragging, with an add
 * tile appended while there are fewer than five tabs. setData wraps each HomeTab in a content
 * model. The nested adapter binds each model and draws its icon in one of two ways: from drawable
 * names under the default skin, or from a skin bitmap chosen by the mThemeIconSort entry at the
 * same position. Drag swaps and delete taps edit the adapter list. Under a non-default skin they
 * also edit mThemeIconSort in the same step, so both lists stay index-aligned. Every edit and
 * click goes to OnTabOperateListener, with the content tabs rebuilt from the adapter data.
 */
package com.calvovo.module_user.ui.skin.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.module_user.R;
import com.calvovo.ui.common.IViewHolder;
import com.calvovo.widget.view.ShakeLayout;
import com.yanzhenjie.recyclerview.OnItemLongClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Only the list form of setData fills the grid; the single-item overload does nothing.
 */
public class CustomAppTabViewHolder implements IViewHolder<HomeTab> {

    private Context mContext;
    private View mRootView;
    private SwipeRecyclerView mQcRvTab;
    private HomeTabAdapter mAdapter;
    private List<HomeTab> homeTabs;
    private OnTabOperateListener onTabOperateListener;
    private SkinThemeBean mSkinThemeBean;
    /**
     * Holds one icon index per grid position and is read by the adapter under a non-default skin.
     * Drags and deletes reorder it in place so that each entry stays with its tab.
     */
    private List<Integer> mThemeIconSort;
    /**
     * The holder and model of the tab that was last long-pressed. The drag state listener uses
     * them to show the delete flag again when the drag ends.
     */
    private BaseViewHolder viewHolder;
    private HomeTabModel homeTabModel1;

    public CustomAppTabViewHolder(Context context, SkinThemeBean skinThemeBean, List<Integer> themeIconSort) {
        this.mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_custom_app_tab, null);
        this.mSkinThemeBean = skinThemeBean;
        this.mThemeIconSort = themeIconSort;
        // initViews must run before setListener, because setListener registers listeners on
        // mAdapter, which initViews creates.
        initViews();
        setListener();
    }

    @Override
    public View getView() {
        return mRootView;
    }

    private void initViews() {
        mQcRvTab = (SwipeRecyclerView) mRootView.findViewById(R.id.qc_rv_tab);
        // Five columns, matching the five-tab limit checked in buildHomeTabModels and addAddItem.
        mQcRvTab.setLayoutManager(new GridLayoutManager(mContext, 5, RecyclerView.VERTICAL, false));
        mQcRvTab.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int adapterPosition) {
                HomeTabModel item = mAdapter.getItem(adapterPosition);
                // The add tile cannot be dragged, and a null item is ignored.
                if (item == null || HomeTabAdapter.TYPE_ADD == item.getItemType()) {
                    return;
                }

                viewHolder = (BaseViewHolder) mQcRvTab.findViewHolderForAdapterPosition(adapterPosition);
                homeTabModel1 = mAdapter.getItem(adapterPosition);
                // The delete flag stays hidden for the whole drag and is restored in
                // onSelectedChanged once the state returns to idle.
                if (homeTabModel1.homeTab.canDelete) {
                    viewHolder.getView(R.id.qc_tv_delete_flag).setVisibility(View.GONE);
                }
                VibrateUtil.vibrate(mContext, 100);
                mQcRvTab.startDrag(viewHolder);
            }
        });
        // The adapter gets this instance so it can read mSkinThemeBean and mThemeIconSort through
        // a weak reference while binding.
        mAdapter = new HomeTabAdapter(this);
        mAdapter.bindToRecyclerView(mQcRvTab);
    }

    private void setListener() {
        // 监听拖拽，更新UI。
        mQcRvTab.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 此方法在Item拖拽交换位置时被调用。
                // 第一个参数是要切换位置的Item的ViewHolder，第二个参数是目标位置的Item的ViewHolder。
                // 只有内容Item之间可以拖拽换位置。
                // Adapter中交换数据。
                int fromPos = srcHolder.getBindingAdapterPosition();
                int toPos = targetHolder.getBindingAdapterPosition();
                HomeTabModel item = mAdapter.getItem(fromPos);
                HomeTabModel item1 = mAdapter.getItem(toPos);
                // Only content-to-content swaps are allowed, which keeps the add tile fixed at the
                // end. Returning false tells the drag helper that no move happened.
                if (item == null || item1 == null
                        || HomeTabAdapter.TYPE_CONTENT != item.getItemType() || HomeTabAdapter.TYPE_CONTENT != item1.getItemType()) {
                    return false;
                }
                // getData is the adapter's live list, so swapping its entries reorders what gets
                // bound.
                Collections.swap(mAdapter.getData(), fromPos, toPos);
                // 更新主题图标的顺序
                if (!mSkinThemeBean.isDefault) {
                    // Swapping the same two indices keeps each icon index with its tab. For
                    // example, dragging position 0 onto 2 with sort [3,1,4] gives [4,1,3].
                    Collections.swap(mThemeIconSort, fromPos, toPos);
                }
                // 通知改变。
                mAdapter.notifyItemMoved(fromPos, toPos);
                if (onTabOperateListener != null) {
                    // Reported after every successful swap rather than once per drag, so one long
                    // drag can fire this several times.
                    onTabOperateListener.onTabChange(buildHomeTabs(mAdapter.getData()), mThemeIconSort);
                }
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });
        mQcRvTab.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // 拖拽的Item的状态变化时被调用。
                // 当状态是闲置时，拖拽完成。
                if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE && homeTabModel1 != null
                        && CustomAppTabViewHolder.this.viewHolder != null
                        && homeTabModel1.homeTab.canDelete) {
                    CustomAppTabViewHolder.this.viewHolder.getView(R.id.qc_tv_delete_flag).setVisibility(View.VISIBLE);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that come too soon after the previous one are dropped.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }

                if (view.getId() == R.id.qc_tv_delete_flag) {
                    mAdapter.remove(position);
                    // 更新主题图标顺序
                    if (!mSkinThemeBean.isDefault) {
                        // Takes the icon index out at the deleted position and appends it, so the
                        // entries for the remaining tabs shift down with them. For example,
                        // deleting position 1 with [3,1,4] gives [3,4,1]. remove(int) removes by
                        // index here, not by value.
                        mThemeIconSort.add(mThemeIconSort.remove(position));
                    }
                    // Runs after the removal, so the tab count it checks already excludes the
                    // deleted tab.
                    addAddItem();
                    if (onTabOperateListener != null) {
                        onTabOperateListener.onTabDelete(buildHomeTabs(mAdapter.getData()), mThemeIconSort);
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }

                // Guards against a stale position from a click that arrives after the data
                // changed.
                if (position < 0 || position >= mAdapter.getData().size()) {
                    return;
                }

                HomeTabModel item = (HomeTabModel) adapter.getItem(position);
                if (item == null) {
                    return;
                }

                if (onTabOperateListener != null) {
                    // The add tile is reported with a null tab and addTabModel true, and content
                    // tiles with their tab and false.
                    if (HomeTabAdapter.TYPE_ADD == item.getItemType()) {
                        onTabOperateListener.onTabClick(null, true);
                    } else if (item.getItemType() == HomeTabAdapter.TYPE_CONTENT) {
                        onTabOperateListener.onTabClick(item.homeTab, false);
                    }
                }
            }
        });
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void setData(HomeTab model) {

    }

    @Override
    public void setData(List<HomeTab> models) {
        // 保存原始homeTabs
        this.homeTabs = models;
        List<HomeTabModel> homeTabModels = buildHomeTabModels(homeTabs);

        // Replaces the adapter data entirely, so any drag state left over from earlier data is
        // discarded.
        mAdapter.setNewData(homeTabModels);
    }

    /**
     * Wraps each tab as content in input order. An empty list yields only the add tile, and five
     * or more tabs yield no add tile.
     */
    private List<HomeTabModel> buildHomeTabModels(List<HomeTab> dataList) {
        List<HomeTabModel> homeTabModels = new ArrayList<>(dataList.size());
        for (HomeTab homeTab : dataList) {
            homeTabModels.add(new HomeTabModel(homeTab, HomeTabAdapter.TYPE_CONTENT));
        }

        if (homeTabModels.size() < 5) {
            homeTabModels.add(new HomeTabModel(null, HomeTabAdapter.TYPE_ADD));
        }
        return homeTabModels;
    }

    /**
     * Reverses buildHomeTabModels: it drops the add tile and returns the tabs in their current
     * grid order.
     */
    private List<HomeTab> buildHomeTabs(List<HomeTabModel> tabModels) {
        List<HomeTab> homeTabs = new ArrayList<>(5);
        for (HomeTabModel tabModel : tabModels) {
            if (tabModel.getItemType() == HomeTabAdapter.TYPE_CONTENT) {
                homeTabs.add(tabModel.homeTab);
            }
        }

        return homeTabs;
    }

    private void addAddItem() {
        List<HomeTabModel> homeTabModels = mAdapter.getData();
        List<HomeTab> homeTabs = buildHomeTabs(homeTabModels);

        boolean hasAddFlag = false;
        // Scans for an existing add tile so that repeated deletes never append a second one.
        for (HomeTabModel homeTabModel : homeTabModels) {
            if (HomeTabAdapter.TYPE_ADD == homeTabModel.getItemType()) {
                hasAddFlag = true;
                break;
            }
        }

        if (homeTabs.size() < 5 && !hasAddFlag) {
            // addData appends, so the add tile always ends up after the content tiles.
            mAdapter.addData(new HomeTabModel(null, HomeTabAdapter.TYPE_ADD));
        }
    }

    public void setOnTabOperateListener(OnTabOperateListener onTabOperateListener) {
        this.onTabOperateListener = onTabOperateListener;
    }

    /**
     * Rebinding every item makes convert switch between the default and the skin-bitmap icon
     * branches.
     */
    public void updateSkinTheme(SkinThemeBean skinThemeBean) {
        this.mSkinThemeBean = skinThemeBean;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only replaces the reference, and nothing is redrawn until the next bind. Later drags and
     * deletes reorder the list that is passed in here.
     */
    public void updateThemeIconSort(List<Integer> themeIconSort) {
        this.mThemeIconSort = themeIconSort;
    }

    /**
     * homeTab is null for the add tile, so code must check the item type before reading homeTab.
     */
    private static final class HomeTabModel implements MultiItemEntity {
        public int type;
        public HomeTab homeTab;

        HomeTabModel(HomeTab homeTab, int type) {
            this.homeTab = homeTab;
            this.type = type;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    private static class HomeTabAdapter extends BaseMultiItemQuickAdapter<HomeTabModel, BaseViewHolder> {
        public static final int TYPE_CONTENT = 0;
        public static final int TYPE_ADD = 1;

        /**
         * Gives convert access to the outer skin bean and icon order.
         */
        WeakReference<CustomAppTabViewHolder> weakReference;

        public HomeTabAdapter(CustomAppTabViewHolder context) {
            // Starts with no data; setData supplies it through setNewData.
            super(null);
            weakReference = new WeakReference<>(context);
            // content
            addItemType(TYPE_CONTENT, R.layout.item_custom_tab);
            // add
            addItemType(TYPE_ADD, R.layout.item_custom_add_tab);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, HomeTabModel itemTab) {
            // Add tiles get no binding beyond their layout.
            if (itemTab.getItemType() == TYPE_CONTENT) {
                HomeTab homeTab = itemTab.homeTab;
                // The root of item_custom_tab must be a ShakeLayout, otherwise this cast throws
                // ClassCastException.
                ShakeLayout shakeLayout = (ShakeLayout) viewHolder.itemView;

                ImageView qcImgAppIcon = viewHolder.getView(R.id.qc_img_app_icon);
                TextView qcTvAppName = viewHolder.getView(R.id.qc_tv_app_name);
                View qcTvDeleteFlag = viewHolder.getView(R.id.qc_tv_delete_flag);
                TextView qcTvExtra = viewHolder.getView(R.id.qc_tv_extra);

                if (weakReference.get().mSkinThemeBean.isDefault) {
                    // Compares by reference against the HomeTab.APP_VIEW constant, so only that
                    // exact instance shows the extra text.
                    if (itemTab.homeTab == HomeTab.APP_VIEW) {
                        qcTvExtra.setVisibility(View.VISIBLE);
                        // The font is loaded from assets on each bind of this tile, and the tile
                        // shows today's day of month, for example 7 on the seventh.
                        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),
                                "MS-Bold.ttf");//设置字体
                        qcTvExtra.setTypeface(typeFace);
                        qcTvExtra.setText(String.valueOf(DateTime.now().getDayOfMonth()));
                    } else {
                        qcTvExtra.setVisibility(View.GONE);
                    }
                    qcImgAppIcon.setImageResource(QcResourceUtil.getDrawableIdByName(mContext,
                            homeTab.colorTypeUnselectedRidName));
                } else {
                    qcTvExtra.setVisibility(View.GONE);
                    // Builds an icon name from the "theme_tab_pre_" prefix and the sort entry at
                    // this holder's position, then loads that bitmap with 4f. mThemeIconSort needs
                    // an entry for every content position, otherwise get throws
                    // IndexOutOfBoundsException.
                    Bitmap bitmapTmp = weakReference.get().mSkinThemeBean.getRealBitmapByType(mContext,
                            weakReference.get().mSkinThemeBean.getResTabIconNameByType(mContext,
                                    "theme_tab_pre_",
                                    weakReference.get().mThemeIconSort.get(viewHolder.getBindingAdapterPosition())), 4f);
                    qcImgAppIcon.setImageBitmap(bitmapTmp);
                }

                if (!TextUtils.isEmpty(homeTab.name)) {
                    qcTvAppName.setVisibility(View.VISIBLE);
                    qcTvAppName.setText(homeTab.name);
                } else {
                    qcTvAppName.setVisibility(View.GONE);
                }

                // Odd positions start shaking with a delay of 100 and even positions with none, so
                // neighbouring tiles move out of step.
                int startDelay = viewHolder.getBindingAdapterPosition() % 2 == 0 ? 0 : 100;
                shakeLayout.setStartDelay(startDelay);

                // Deletable tabs shake and show their delete flag; the others stop shaking, which
                // also resets a recycled view.
                if (homeTab.canDelete) {
                    shakeLayout.startShake();
                    qcTvDeleteFlag.setVisibility(View.VISIBLE);
                } else {
                    shakeLayout.stopShake();
                    qcTvDeleteFlag.setVisibility(View.GONE);
                }

                // Routes taps on the delete flag to the OnItemChildClickListener registered in
                // setListener.
                viewHolder.addOnClickListener(R.id.qc_tv_delete_flag);
            }
        }

    }

    /**
     * onTabChange and onTabDelete both receive the content tabs in grid order along with the same
     * mThemeIconSort list that this class keeps changing.
     */
    public interface OnTabOperateListener {
        void onTabClick(HomeTab homeTab, boolean addTabModel);

        void onTabChange(List<HomeTab> homeTabs, List<Integer> themeIconSort);

        void onTabDelete(List<HomeTab> homeTabs, List<Integer> themeIconSort);
    }

}
