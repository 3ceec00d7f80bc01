/*
 * Bottom-anchored popup that lets the user choose which installed apps belong to the focus white
 * list, with one list view that switches between a third-party tab and a system tab. setDatas
 * wraps each ApplicationInfo in a WhiteListBean and pre-ticks those whose package appears in the
 * current selection. Both bean lists are kept as fields, so ticks survive tab switches. Row clicks
 * flip the bean's flag directly. The save button walks both lists, stores the ticked package names
 * through UserInfoPref, posts a refresh event on EventBus, notifies the OnConfirmListener and
 * dismisses the popup; initView must run before setDatas and bindAllListeners, since both use the
 * views and adapter it creates.
 */
package com.calvovo.module_fouces.widght;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.WindowPopBase;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_fouces.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description :  勿扰模式 白名单的管理器
 */
public class LockPhoneWhiteListManagerWindowDialog extends WindowPopBase {
    private TextView cancelTv;
    private TextView saveTv;
    private TextView thridAppTv;
    private TextView sysAppTv;
    private RecyclerView whiteListRv;
    private CommenAdapter adapter;
    /**
     * Beans for the system tab. The same objects are placed in the adapter's data, so a toggle in
     * the list changes these entries, and the save button reads them.
     */
    private List<WhiteListBean> systemAppList = new ArrayList<>();
    private List<WhiteListBean> thirdPartyAppList = new ArrayList<>();
    /**
     * Optional callback. It is invoked after the selection is stored and before dismissal, and it
     * is skipped when null.
     */
    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }


    /**
     * Callback fired by the save button once the new white list has been handed to UserInfoPref
     * and the refresh event has been posted.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }


    /**
     * Instantiates a new whitelist manager window dialog.
     *
     * @param context the context
     */
    public LockPhoneWhiteListManagerWindowDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Anchors the popup window at the bottom. The inflated sheet is also bottom-aligned inside
        // the dimmed FrameLayout, which becomes mView.
        this.mLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        systemAppList = new ArrayList<>();
        thirdPartyAppList = new ArrayList<>();

        FrameLayout frameLayout = new FrameLayout(mContext);
        View transplantView = LayoutInflater.from(mContext).inflate(R.layout.dialog_whitelist_manager, null);

        frameLayout.setBackgroundColor(mContext.getResources().getColor(R.color.half_transplant_gray));

        FrameLayout.LayoutParams transplantVewParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        transplantVewParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        transplantVewParam.topMargin = DpPxConvertUtil.dip2px(mContext, 8);

        frameLayout.addView(transplantView, transplantVewParam);

        this.mView = frameLayout;

        cancelTv = (TextView) findViewById(R.id.white_list_manager_thridapp_cancel_tv);
        saveTv = (TextView) findViewById(R.id.white_list_manager_save_tv);
        thridAppTv = (TextView) findViewById(R.id.white_list_manager_thridapp_tv);
        sysAppTv = (TextView) findViewById(R.id.white_list_manager_systemapp_tv);
        whiteListRv = (RecyclerView) findViewById(R.id.white_list_manager_rv);

        // The third-party tab starts selected, and setDatas checks sysAppTv's selected state to
        // decide which list to show, so third-party apps appear first.
        thridAppTv.setSelected(true);

        adapter = new CommenAdapter();
        whiteListRv.setLayoutManager(new LinearLayoutManager(mContext));
        whiteListRv.setAdapter(adapter);

        // Only view type 0 is registered, which matches WhiteListBean.getItemType(), so every row
        // uses this layout with an icon, a title and a checkbox.
        adapter.registerType(0, R.layout.item_class_delete, new CommenAdapter.BindAdapterImpl<MultiItemEntity, BaseViewHolder>() {
            @Override
            public void bindData(MultiItemEntity item, BaseViewHolder holder) {
                if (item instanceof WhiteListBean) {
                    final WhiteListBean whiteListBean = (WhiteListBean) item;
                    // Rows whose bean has no ApplicationInfo return early, so they get no icon,
                    // title, checkbox state or click listener.
                    if (whiteListBean.getApplicationInfo() == null) {
                        return;
                    }

                    ImageView iconIv = holder.getView(R.id.im_class_image);
                    final ImageView selectIcon = holder.getView(R.id.im_select);
                    selectIcon.setImageResource(R.drawable.common_checkbox_selector);

                    TextView titleTv = holder.getView(R.id.tv_notice_title);
                    // Failures while loading the icon or label are caught and printed. The
                    // checkbox state inside the try is then not set for that row, but the click
                    // listener below is still attached.
                    try {
                        PackageManager pm = mContext.getPackageManager();
                        Drawable icon = pm.getApplicationIcon(whiteListBean.getApplicationInfo());
                        if (icon != null) {
                            iconIv.setImageDrawable(icon);
                        }
                        titleTv.setText(whiteListBean.applicationInfo.loadLabel(pm));

                        selectIcon.setSelected(whiteListBean.isSelect());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Flips the flag on the shared bean and mirrors it on the checkbox.
                            // Nothing is stored until the save button is pressed, so cancel or an
                            // outside click leaves the preference unchanged.
                            whiteListBean.setSelect(!whiteListBean.isSelect());
                            selectIcon.setSelected(whiteListBean.isSelect());
                        }
                    });
                }
            }
        });
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击弹窗以外的地方进行弹窗消失
                dismiss();
            }
        });
    }

    @Override
    public void bindAllListeners() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list handed to putFocusWhiteList holds every ticked package from both tabs,
                // system apps first. This includes a tab that was never opened, whose beans keep
                // the ticks setDatas gave them.
                List<String> selectsList = new ArrayList<>();
                for (WhiteListBean info : systemAppList) {
                    if (info.isSelect()) {
                        selectsList.add(info.getApplicationInfo().packageName);
                    }
                }
                for (WhiteListBean info : thirdPartyAppList) {
                    if (info.isSelect()) {
                        selectsList.add(info.getApplicationInfo().packageName);
                    }
                }
                UserInfoPref.getInstance().putFocusWhiteList(selectsList);
                // The event is a plain string, so subscribers must match on this exact key.
                EventBus.getDefault().post("event_key_refresh_focus_white_list");
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                dismiss();
            }
        });

        thridAppTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tab switch swaps the adapter's contents for the cached bean list instead of
                // rebuilding the beans, so ticks made on the other tab are kept.
                thridAppTv.setSelected(true);
                sysAppTv.setSelected(false);
                adapter.getData().clear();
                adapter.getData().addAll(thirdPartyAppList);
                adapter.notifyDataSetChanged();
            }
        });
        sysAppTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thridAppTv.setSelected(false);
                sysAppTv.setSelected(true);
                adapter.getData().clear();
                adapter.getData().addAll(systemAppList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds both bean lists from scratch, which drops any unsaved ticks. A null input list
     * gives an empty tab, and a null or empty selectList leaves every bean unticked. Matching
     * ignores case, so a selected package "Com.Example" ticks an app whose package is
     * "com.example". Needs initView first, because it reads sysAppTv and adapter.
     */
    public void setDatas(List<ApplicationInfo> systemAppLists, List<ApplicationInfo> thridAppList, List<ApplicationInfo> selectList) {
        this.systemAppList.clear();
        if (systemAppLists != null) {
            for (ApplicationInfo info : systemAppLists) {
                WhiteListBean whiteListBean = new WhiteListBean();
                whiteListBean.setApplicationInfo(info);
                if (selectList != null && selectList.size() > 0) {
                    for (ApplicationInfo selectInfo : selectList) {
                        if (info.packageName.equalsIgnoreCase(selectInfo.packageName)) {
                            whiteListBean.setSelect(true);
                        }
                    }
                }
                systemAppList.add(whiteListBean);
            }
        }

        this.thirdPartyAppList.clear();
        if (thridAppList != null) {
            for (ApplicationInfo info : thridAppList) {
                WhiteListBean whiteListBean = new WhiteListBean();
                whiteListBean.setApplicationInfo(info);
                if (selectList != null && selectList.size() > 0) {
                    for (ApplicationInfo selectInfo : selectList) {
                        if (info.packageName.equalsIgnoreCase(selectInfo.packageName)) {
                            whiteListBean.setSelect(true);
                        }
                    }
                }
                thirdPartyAppList.add(whiteListBean);
            }
        }
        // Refreshes only the visible tab; the other tab is shown from its cached list when its tab
        // is clicked.
        if (sysAppTv.isSelected()) {
            adapter.getData().clear();
            adapter.getData().addAll(systemAppList);
            adapter.notifyDataSetChanged();
        } else {
            adapter.getData().clear();
            adapter.getData().addAll(thirdPartyAppList);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Row model that pairs an app with its tick flag. It always reports item type 0, so it binds
     * with the single registered layout.
     */
    private static class WhiteListBean implements MultiItemEntity {
        public WhiteListBean(ApplicationInfo applicationInfo, boolean isSelect) {
            this.applicationInfo = applicationInfo;
            this.isSelect = isSelect;
        }

        public WhiteListBean() {
        }

        private ApplicationInfo applicationInfo;
        private boolean isSelect;

        public ApplicationInfo getApplicationInfo() {
            return applicationInfo;
        }

        public void setApplicationInfo(ApplicationInfo applicationInfo) {
            this.applicationInfo = applicationInfo;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
