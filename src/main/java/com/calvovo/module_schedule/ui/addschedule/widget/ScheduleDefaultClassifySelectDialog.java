/*
 * Bottom dialog for choosing a default classify, either a specific one from a list or the option
 * behind followBeforeIv. The list comes from JSON cached in UserInfoPref, parsed with Gson into
 * ClassifyList.ListBean objects and shown through ClassifySelectAdapter. A list choice reports a
 * long id to OnClassifySelectListener and closes the dialog. The followBeforeIv option reports -1,
 * and the cancel text closes without reporting. Views and the adapter exist only after onCreate,
 * so setAdapterSelectClassifyId is meant for a dialog that has already been created.
 */
package com.calvovo.module_schedule.ui.addschedule.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.ClassifyExtParams;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.R;
import com.calvovo.library.utils.GsonUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ScheduleDefaultClassifySelectDialog extends Dialog {
    private RecyclerView recyclerView;
    private ClassifySelectAdapter adapter;
    private ImageView followBeforeIv;
    /**
     * Set through setOClassifySelectListener; each reporting path checks it for null first, so
     * without it a choice only closes the dialog.
     */
    private OnClassifySelectListener listener;
    private BottomSheetBehavior<FrameLayout> behavior;
    private TextView cancelTv;

    public ScheduleDefaultClassifySelectDialog(Context context) {
        super(context, R.style.TransparentBottomSheetStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calvovo.module_schedule.R.layout.dialog_default_importance_select);
        Window dialogWindow = this.getWindow();
        View decorView = dialogWindow.getDecorView();
        // Clearing the decor padding, together with the MATCH_PARENT width below, lets the content
        // span the full screen width.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        cancelTv = findViewById(com.calvovo.module_schedule.R.id.dialog_default_imp_cancel_tv);
        recyclerView = findViewById(com.calvovo.module_schedule.R.id.dialog_default_imp_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        followBeforeIv = findViewById(com.calvovo.module_schedule.R.id.dialog_default_imp_follow_iv);
        TextView defaultImpTv = findViewById(com.calvovo.module_schedule.R.id.dialog_default_imp_follow_tv);
        defaultImpTv.setText(com.calvovo.module_schedule.R.string.matterSidebar_defaultSettings_followTheLastTypes);
        TextView defaultImpTopTv = findViewById(com.calvovo.module_schedule.R.id.dialog_default_imp_recycleView_top_tv);
        defaultImpTopTv.setText(com.calvovo.module_schedule.R.string.matterSidebar_defaultSettings_appointType);
        TextView dialogTitleTv = findViewById(com.calvovo.module_schedule.R.id.dialog_title_tv);
        dialogTitleTv.setText(com.calvovo.module_schedule.R.string.matterSidebar_defaultSettings_defaultType);
        // initData must run before initListener, which attaches the item click listener to the
        // adapter created there.
        initData();
        initListener();
    }

    public void setAdapterSelectClassifyId(long classifyId){
        // -1 is the same value the followBeforeIv option reports, so it marks that option rather
        // than a list row; the two branches touch different views.
        if(classifyId==-1){
            followBeforeIv.setSelected(true);
        }else {
            // Before onCreate the adapter is null and a specific id is dropped; the whole list is
            // refreshed so that both the old and the new marked rows rebind.
            if (adapter != null) {
                adapter.setSelectImport(classifyId);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initData() {
        // The TypeToken keeps the generic element type, so Gson builds ListBean objects rather
        // than plain maps.
        Type type = new TypeToken<ArrayList<ClassifyList.ListBean>>(){}.getType();
        String mineClassifyData = UserInfoPref.getInstance().getMineClassifyData();
        List<ClassifyList.ListBean> classifyBeanList = GsonUtils.getInstance().fromJson(mineClassifyData, type);
        adapter = new ClassifySelectAdapter(classifyBeanList);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only ListBean items are handled; any other item neither reports nor closes the
                // dialog.
                Object item = adapter.getData().get(position);
                if (item instanceof ClassifyList.ListBean) {
                    ClassifyList.ListBean listBean = (ClassifyList.ListBean) item;
                    if (listener != null) {
                        // The reported id is getClassifyId parsed to a long, while the adapter
                        // marks rows by comparing getDataTodoClassifyId.
                        listener.onSelect(StringUtils.parseLong(listBean.getClassifyId()));
                    }
                    dismiss();
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        followBeforeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(-1);
                }
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // Gravity is set on every start so that the dialog sits at the bottom of the screen,
        // matching the bottom sheet style given in the constructor.
        window.setGravity(Gravity.BOTTOM);
    }

    public void setOClassifySelectListener(OnClassifySelectListener listener) {
        this.listener = listener;
    }

    public interface OnClassifySelectListener {
        void onSelect(long classifyId);
    }

    private static class ClassifySelectAdapter extends BaseQuickAdapter<ClassifyList.ListBean, BaseViewHolder> {
        /**
         * Starts at -1, the same value used for the followBeforeIv option, and changes only
         * through setSelectImport.
         */
        private long selectImport = -1;

        public ClassifySelectAdapter(List<ClassifyList.ListBean> list) {
            super(com.calvovo.module_schedule.R.layout.item_classify_select_bottom, list);
        }

        public long getSelectImport() {
            return selectImport;
        }

        public void setSelectImport(long selectImport) {
            this.selectImport = selectImport;
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyList.ListBean item) {
            // Binding errors, such as a malformed color string that makes Color.parseColor throw,
            // are printed and skipped, so the selection mark below is still set.
            try {
                ClassifyExtParams extParams = item.getExtParams();
                helper.setText(com.calvovo.module_schedule.R.id.tv_important_tips, item.getClassifyName());
                ImageView itemIcon = helper.getView(com.calvovo.module_schedule.R.id.imv_important_icon);
                itemIcon.setImageResource(ScheduleUtilsNew.getClassifyManagerHomeIcon_V2(item.getClassifyIcon()));
                // The icon is tinted only when the extra params carry a non-empty default color.
                if (extParams != null && extParams.getColor() != null && !TextUtils.isEmpty(extParams.getColor().getDefaultColor())) {
                    itemIcon.setColorFilter(Color.parseColor(extParams.getColor().getDefaultColor()));
                }
                helper.addOnClickListener(com.calvovo.module_user.R.id.im_delete);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Marks the row whose getDataTodoClassifyId equals selectImport; every other row gets
            // the unselected image, which also resets a recycled row that was marked before.
            if (item.getDataTodoClassifyId() == selectImport) {
                helper.setImageResource(com.calvovo.module_schedule.R.id.imv_important_select, com.calvovo.module_schedule.R.drawable.uc_icon_click);
            } else {
                helper.setImageResource(com.calvovo.module_schedule.R.id.imv_important_select, com.calvovo.module_schedule.R.drawable.uc_icon_unclick);
            }
        }
    }
}
