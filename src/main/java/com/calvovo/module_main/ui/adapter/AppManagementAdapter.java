package com.calvovo.module_main.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_main.R;
import com.calvovo.module_main.bean.AppManagementBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The applet cells of the app management screen. With showDelete (my applets) each cell's icon
 * removes it, except default applets, which can't be removed; without (a group of more applets)
 * the icon adds it. Type 2 is the expand/collapse cell at the end of my applets.
 */
public class AppManagementAdapter extends BaseMultiItemQuickAdapter<AppManagementBean, BaseViewHolder> {

    private final boolean showDelete;
    /**
     * Whether my applets show in full (true) or as two rows with the expand cell (false).
     */
    private boolean showAllData;
    private AppManagementAdapterListener mAppManagementAdapterListener;
    private IShowHideDataListener mIShowHideDataListener;

    public AppManagementAdapter(List<AppManagementBean> data, boolean showDelete) {
        super(data);
        this.showDelete = showDelete;
        addItemType(1, R.layout.item_app_management_app);
        addItemType(2, R.layout.item_app_management_showhide);
    }

    public void setAppManagementAdapterListener(AppManagementAdapterListener listener) {
        this.mAppManagementAdapterListener = listener;
    }

    public void setIShowHideDataListener(IShowHideDataListener listener) {
        this.mIShowHideDataListener = listener;
    }

    public boolean isShowAllData() {
        return showAllData;
    }

    public void setShowAllData(boolean showAllData) {
        this.showAllData = showAllData;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AppManagementBean item) {
        ImageView logo = helper.getView(R.id.qc_img_app_logo);
        if (item.getItemType() == 2) {
            // The long-press handler of the list reads every row's tag; only "1" rows drag.
            helper.itemView.setTag("2");
            helper.itemView.setVisibility(View.VISIBLE);
            logo.setImageResource(showAllData ? R.drawable.gj_fastapp_manage_packup : R.drawable.gj_fastapp_manage_unfold);
            helper.setText(R.id.qc_tv_app_name, showAllData ? R.string.application_search_fold : R.string.application_search_more);
            helper.itemView.setOnClickListener(v -> {
                showAllData = !showAllData;
                if (mIShowHideDataListener != null) {
                    if (showAllData) {
                        mIShowHideDataListener.showAllData();
                    } else {
                        mIShowHideDataListener.hideAllData();
                    }
                }
            });
            helper.itemView.setOnLongClickListener(null);
            return;
        }
        helper.itemView.setTag(showDelete ? "1" : "0");
        // Hidden while the moving copy flies onto this cell; the move helper shows it again.
        helper.itemView.setVisibility(item.isInvisible() ? View.INVISIBLE : View.VISIBLE);
        GlideImageUtil.loadImageFromIntenetCircle(ImageUtils.getImageUrl(item.getAppletIcon()), logo);
        helper.setText(R.id.qc_tv_app_name, item.getAppletName());

        ImageView opImage = helper.getView(R.id.qc_img_op);
        if (!showDelete) {
            opImage.setImageResource(R.drawable.gj_common_icon_app_manage_add);
            opImage.setEnabled(true);
        } else if (item.isDefaulted()) {
            opImage.setImageResource(R.drawable.gj_common_icon_app_manage_red_grray);
            opImage.setEnabled(false);
        } else {
            opImage.setImageResource(R.drawable.gj_common_icon_app_manage_del);
            opImage.setEnabled(true);
        }
        opImage.setOnClickListener(v -> {
            if (mAppManagementAdapterListener == null) {
                return;
            }
            if (showDelete) {
                mAppManagementAdapterListener.onDelete(item, helper);
            } else {
                mAppManagementAdapterListener.onAdd(item, helper);
            }
        });
        helper.itemView.setOnClickListener(v -> {
            if (mAppManagementAdapterListener != null) {
                mAppManagementAdapterListener.onClick(item, helper);
            }
        });
        // A drag in the collapsed grid starts by showing all applets, so any place can be reached.
        helper.itemView.setOnLongClickListener(v -> {
            if (showDelete && !showAllData && mIShowHideDataListener != null) {
                mIShowHideDataListener.onLongTouchDown();
            }
            return false;
        });
    }

    /**
     * The applet cells' actions: its icon adds or removes it, a tap shows its preview.
     */
    public interface AppManagementAdapterListener {
        void onAdd(AppManagementBean bean, RecyclerView.ViewHolder viewHolder);

        void onDelete(AppManagementBean bean, RecyclerView.ViewHolder viewHolder);

        void onClick(AppManagementBean bean, RecyclerView.ViewHolder viewHolder);
    }

    /**
     * The expand/collapse cell and the start of a drag.
     */
    public interface IShowHideDataListener {
        void showAllData();

        void hideAllData();

        void onLongTouchDown();
    }
}
