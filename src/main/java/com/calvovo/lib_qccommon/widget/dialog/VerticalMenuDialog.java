/*
 * Shows a list of OptionMenuBean values in a RecyclerView inside a dialog, configured by the
 * nested builder. createDialog hands the builder to the private constructor, and onCreate reads
 * its gravity, data, cancel flag and listener. Tapping a row dismisses the dialog and passes that
 * row's item to MenuClickListener.onClick. The optional cancel footer dismisses it and calls
 * onCancel.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.OptionMenuBean;
import com.calvovo.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用上下菜单
 */
public class VerticalMenuDialog extends Dialog {
    private RecyclerView rvMenu;
    private VerticalMenuAdapter menuAdapter;
    private VerticalMenuBuilder builder;

    /**
     * Only createDialog constructs the dialog, and it sets the builder before onCreate can read
     * it.
     */
    private VerticalMenuDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_vertical_menu);
        initRes();
    }

    private void initRes(){
        Window window = getWindow();
        window.setGravity(builder.gravity);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);

        rvMenu = (RecyclerView)findViewById(R.id.rv_menu);
        rvMenu.setLayoutManager(new LinearLayoutManager(getContext()) );
        // The builder's list is passed straight to the adapter as the menu rows.
        menuAdapter = new VerticalMenuAdapter(builder.data);
        rvMenu.setAdapter(menuAdapter);
        if (builder.needCancel){
            // Passing rvMenu without attaching lets the footer take its layout params from the
            // list. Reusing the row layout makes cancel look like the other rows.
            View view = getLayoutInflater().inflate(R.layout.item_vertical_menu,rvMenu,false);
            TextView tvText = (TextView)view.findViewById(R.id.tv_text);
            tvText.setTextColor(getContext().getResources().getColor(R.color._007aff));
            tvText.setText(StringUtils.getString(R.string.matter_cancel));
            tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isShowing()){
                        dismiss();
                    }
                    // The listener is required here, because onCancel is called without a null
                    // check.
                    builder.listener.onCancel();
                }
            });
            // Cancel is a footer, not a data row, so it never reaches the item click listener.
            menuAdapter.addFooterView(view);
        }
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(isShowing()){
                    dismiss();
                }
                // Dismisses first, then reports the tapped row's data item. The listener must be
                // set, because it is called without a check.
                builder.listener.onClick(menuAdapter.getItem(position));
            }
        });
    }

    /**
     * Collects the dialog's options. needCancel is false by default and gravity is 0.
     */
    public static class VerticalMenuBuilder{
        private Context context;
        private boolean needCancel = false;
        private int gravity;
        private MenuClickListener listener;
        private ArrayList<OptionMenuBean> data;

        public VerticalMenuBuilder(Context context){
            this.context = context;
        }

        public VerticalMenuBuilder setGravity(int gravity){
            this.gravity = gravity;
            return this;
        }

        public VerticalMenuBuilder setNeedCancel(boolean needCancel){
            this.needCancel = needCancel;
            return this;
        }

        /**
         * Keeps the given list itself, which becomes the adapter's data.
         */
        public VerticalMenuBuilder setData(ArrayList<OptionMenuBean> menuData){
            this.data = menuData;
            return this;
        }

        public VerticalMenuBuilder setMenuClickListener(MenuClickListener listener){
            this.listener = listener;
            return this;
        }

        public VerticalMenuDialog createDialog(){
            VerticalMenuDialog dialog = new VerticalMenuDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }

    /**
     * An inner class, so each adapter belongs to one dialog instance.
     */
    public class VerticalMenuAdapter extends BaseQuickAdapter<OptionMenuBean, BaseViewHolder>{

        public VerticalMenuAdapter(List<OptionMenuBean> data) {
            super(R.layout.item_vertical_menu,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OptionMenuBean item) {
            // Each row shows only the item's value text.
            helper.setText(R.id.tv_text,item.getValue());
        }
    }

    /**
     * 菜单点击回调
     */
    public  interface MenuClickListener{
        /**
         * 点击当前菜单
         */
        void onClick(OptionMenuBean menuData);

        /**
         * 菜单取消时触发
         */
        void onCancel();
    }

    /**
     * Called only from createDialog.
     */
    private void setBuilder(VerticalMenuBuilder builder){
        this.builder = builder;
    }
}
