/*
 * Shows a bottom dialog where the user ticks installed apps to keep in the focus white list, split
 * into a system tab and a third-party tab. setDatas wraps each ApplicationInfo in a WhiteListBean
 * and ticks the beans whose package is already selected. The adapter shows the beans of the active
 * tab, and tapping a row flips the bean itself. Save walks both bean lists, stores the ticked
 * package names through UserInfoPref, posts a refresh event on EventBus, notifies the confirm
 * listener and then closes the dialog.
 */
package com.calvovo.module_fouces.widght;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.module_fouces.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 名称：FocusWhiteListManagerDialog
 * <p>
 * 功能：专注白名单选择弹出框
 */
public class FocusWhiteListManagerDialog extends Dialog {


    /**
     * Beans built by setDatas. The adapter rows point at these same objects, so ticks made in
     * either tab stay here when the tab changes, and save reads them from here.
     */
    private List<WhiteListBean> systemAppList = new ArrayList<>();
    private List<WhiteListBean> thirdPartyAppList = new ArrayList<>();

    private CommenAdapter adapter;
    private TextView cancelTv, saveTv, thridAppTv, sysAppTv;
    private RecyclerView whiteListRv;
    private OnConfirmListener onConfirmListener;

    public FocusWhiteListManagerDialog(@NonNull Context context) {
        super(context, R.style.loadDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_whitelist_manager);
        cancelTv = findViewById(R.id.white_list_manager_thridapp_cancel_tv);
        saveTv = findViewById(R.id.white_list_manager_save_tv);
        thridAppTv = findViewById(R.id.white_list_manager_thridapp_tv);
        sysAppTv = findViewById(R.id.white_list_manager_systemapp_tv);
        whiteListRv = findViewById(R.id.white_list_manager_rv);

        // The third-party tab starts active. setDatas checks sysAppTv to pick which list to load,
        // so with this default it loads the third-party beans.
        thridAppTv.setSelected(true);
        // Anchors the dialog to the bottom at full width with content height. If there is no
        // window the method returns here, and the adapter and the click listeners below are not
        // set up.
        Window window = getWindow();
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);

        adapter = new CommenAdapter();
        whiteListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        whiteListRv.setAdapter(adapter);
        // Type 0 matches WhiteListBean.getItemType, so every bean is drawn with the
        // item_class_delete layout.
        adapter.registerType(0, R.layout.item_class_delete, new CommenAdapter.BindAdapterImpl<MultiItemEntity, BaseViewHolder>() {

            @Override
            public void bindData(MultiItemEntity t, BaseViewHolder helper) {
                if (t instanceof WhiteListBean) {
                    WhiteListBean whiteListBean = (WhiteListBean) t;
                    // Icon, label and the saved package name all come from the ApplicationInfo, so
                    // a bean without one is left unbound.
                    if (whiteListBean.getApplicationInfo() == null) {
                        return;
                    }
                    ImageView im_class_image = helper.getView(R.id.im_class_image);
                    ImageView im_select = helper.getView(R.id.im_select);
                    im_select.setImageResource(R.drawable.common_checkbox_selector);

                    TextView tv_notice_title = helper.getView(R.id.tv_notice_title);
                    // Icon and label are loaded from PackageManager on each bind. Any exception is
                    // printed and the rest of this block is skipped, including setting the tick
                    // state.
                    try {
                        PackageManager pm = getContext().getPackageManager();

                        Drawable icon = pm.getApplicationIcon(whiteListBean.getApplicationInfo());
                        if (icon != null) {
                            im_class_image.setImageDrawable(icon);
                        }
                        tv_notice_title.setText(whiteListBean.applicationInfo.loadLabel(pm));
                        im_select.setSelected(whiteListBean.isSelect());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The listener is set again on every bind and captures this bean, so a
                    // recycled row toggles the bean it now shows. The checkbox is updated directly
                    // instead of rebinding the row.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            whiteListBean.setSelect(!whiteListBean.isSelect());
                            im_select.setSelected(whiteListBean.isSelect());
                        }
                    });

                }

            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // System beans are gathered first, then third-party ones. A package present in
                // both lists is added twice, and with nothing ticked an empty list is stored.
                List<String> focusWhiteList = new ArrayList<>();
                for (WhiteListBean bean : systemAppList) {
                    if (bean.isSelect()) {
                        focusWhiteList.add(bean.getApplicationInfo().packageName);
                    }
                }


                for (WhiteListBean bean : thirdPartyAppList) {
                    if (bean.isSelect()) {
                        focusWhiteList.add(bean.getApplicationInfo().packageName);
                    }
                }

                // Stores the list first, then posts the plain string event so String subscribers
                // can reload it. It then tells the confirm listener and dismisses last.
                UserInfoPref.getInstance().putFocusWhiteList(focusWhiteList);
                EventBus.getDefault().post("event_key_refresh_focus_white_list");
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                dismiss();
            }
        });

        // Switching tab swaps the adapter rows for the other bean list. The beans are reused, not
        // rebuilt, so earlier ticks still show.
        thridAppTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thridAppTv.setSelected(true);
                sysAppTv.setSelected(false);
                adapter.getData().clear();
                adapter.getData().addAll(thirdPartyAppList);
                adapter.notifyDataSetChanged();

            }
        });


        sysAppTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thridAppTv.setSelected(false);
                sysAppTv.setSelected(true);
                adapter.getData().clear();
                adapter.getData().addAll(systemAppList);
                adapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * 设置系统应用、第三方应用列表，selectApps 中的应用标记为已选中
     */
    public void setDatas(List<ApplicationInfo> sysyemApps, List<ApplicationInfo> thridPartyApps, List<ApplicationInfo> selectApps) {
        // This method must run after onCreate, because it reads sysAppTv and the adapter at the
        // end. Both lists are rebuilt from scratch, so ticks that were not saved are dropped.
        systemAppList.clear();

        if (sysyemApps != null) {
            for (ApplicationInfo applicationInfo : sysyemApps) {
                WhiteListBean bean = new WhiteListBean();
                bean.setApplicationInfo(applicationInfo);
                // A bean is ticked when any selected app has the same package name, compared
                // ignoring case; for example, selectApps holding com.example.Mail ticks
                // com.example.mail. A null or empty selectApps leaves all beans unticked.
                if (selectApps != null && selectApps.size() > 0) {
                    for (ApplicationInfo selectApp : selectApps) {
                        if (applicationInfo.packageName.equalsIgnoreCase(selectApp.packageName)) {
                            bean.setSelect(true);
                        }
                    }
                }
                systemAppList.add(bean);
            }
        }


        thirdPartyAppList.clear();

        if (thridPartyApps != null) {
            for (ApplicationInfo applicationInfo : thridPartyApps) {
                WhiteListBean bean = new WhiteListBean();
                bean.setApplicationInfo(applicationInfo);
                if (selectApps != null && selectApps.size() > 0) {
                    for (ApplicationInfo selectApp : selectApps) {
                        if (applicationInfo.packageName.equalsIgnoreCase(selectApp.packageName)) {
                            bean.setSelect(true);
                        }
                    }
                }
                thirdPartyAppList.add(bean);
            }
        }

        // Only the active tab is refreshed now; the other list is shown when its tab is clicked.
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
     * Row model pairing an app with its tick state. getItemType returns 0 to select the layout
     * registered in onCreate.
     */
    private static class WhiteListBean implements MultiItemEntity {
        private ApplicationInfo applicationInfo;
        private boolean isSelect;

        public WhiteListBean(ApplicationInfo applicationInfo, boolean isSelect) {
            this.applicationInfo = applicationInfo;
            this.isSelect = isSelect;
        }

        public WhiteListBean() {

        }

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

    /**
     * Called on save after the white list is stored and the event posted, just before dismiss.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
}
