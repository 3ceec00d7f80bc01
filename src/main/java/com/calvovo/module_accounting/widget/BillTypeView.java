/*
 * Shows bill categories as a five-column grid of icons, inflating its own layout into this
 * RelativeLayout and binding each BillTypeBean through a single adapter view type. Callers pass
 * the list and a click listener to setData. Tapping an ordinary entry moves the selection to it,
 * redraws the old and new cells and then reports the entry. Tapping the management entry opens
 * BillProgramClassifyManagerActivity with the account book id and name given through the setters.
 * Selection is stored on the beans themselves, so clearSelect and the click handler both walk the
 * adapter's data to find it.
 */
package com.calvovo.module_accounting.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.model.BillTypeBean;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.main.BillProgramClassifyManagerActivity;

import java.util.List;

/**
 *
 * 账单（收入、支出）类别显示view
 */
public class BillTypeView extends RelativeLayout {
    /** 账本id*/
    private String accountBookId;
    /**
     * Sent with the id to the management screen; both stay null until their setters run, and the
     * bundle then carries null values.
     */
    private String accountBookName;
    private View mRoot;
    private RecyclerView recyclerView;
    private CommenAdapter adapter;
    /**
     * Replaced on every setData call, null included; with no listener a tap still moves the
     * selection but nothing is reported.
     */
    private BillViewItemClickListener listener;


    public BillTypeView(Context context) {
        super(context);
        initView(context,null);
    }

    public BillTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public BillTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
    /**
     * Runs from every constructor, so the adapter and the five-column grid exist before setData.
     * The layout is inflated with this view as its parent, and only view type 0 is registered, so
     * every entry is bound by typeImpl.
     */
    protected View initView(Context context, AttributeSet attrs) {
        mRoot =  LayoutInflater.from(context).inflate(R.layout.view_bill_type, this);
        recyclerView = mRoot.findViewById(R.id.view_bill_type);
        adapter = new CommenAdapter();
        adapter.registerType(0, R.layout.item_bill_type,typeImpl);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),5));
        recyclerView.setAdapter(adapter);
        return mRoot;
    }

    /**
     * 类型list、选中item点击事件
     */
    public void setData(List<BillTypeBean> datas ,BillViewItemClickListener listener) {
        // A null list keeps the items already shown, but the listener below is still replaced.
        if (datas != null) {
            adapter.replaceData(datas);
        }
        this.listener = listener;
    }

    /**
     * 清除选中状态
     */
    public void clearSelect(){
        // Every entry is checked and non-BillTypeBean entries are skipped; one full refresh then
        // redraws whichever cells changed.
        for (int i=0;i<adapter.getData().size();i++){
            MultiItemEntity entity = adapter.getData().get(i);
            if (entity instanceof BillTypeBean) {
                BillTypeBean bean = (BillTypeBean) entity;
                if (bean.isSelected()){
                    bean.setSelected(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Binds one grid cell. The management entry gets a fixed settings icon, the label 管理 and no
     * ring. Any other entry shows its selected-state logo on an oval filled with its own color.
     * getColor must be a string Color.parseColor accepts, or binding throws
     * IllegalArgumentException.
     */
    private CommenAdapter.BindAdapterImpl<BillTypeBean, BaseViewHolder> typeImpl = new CommenAdapter.BindAdapterImpl<BillTypeBean, BaseViewHolder>() {
        @Override
        public void bindData(final BillTypeBean item, final BaseViewHolder helper) {
            View rootView = helper.itemView;
            final ImageView img = rootView.findViewById(R.id.bill_type_img);
            TextView name = rootView.findViewById(R.id.bill_type_name);
            View qc_fl_img = rootView.findViewById(R.id.qc_fl_img);

            if (item.isManagerItem) {
                img.setImageResource(R.drawable.icon_income_setting_black);
                name.setText("管理");
                img.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
                qc_fl_img.setBackground(null);
                name.setTextColor(Color.parseColor("#FF232323"));
            } else {
                GlideImageUtil.loadImageFromIntenetNoDefault(item.getLogoSelectedUrl(), img);
                // 圆形背景，使用类别颜色
                ShapeDrawable mGradientDrawable = new ShapeDrawable(new OvalShape());
                mGradientDrawable.getPaint().setColor(Color.parseColor(item.getColor()));
                img.setBackground(mGradientDrawable);
                name.setText(item.getName());

                // A selected entry gets a 1.5dp ring in its color on the frame around the icon,
                // and its label takes the same color; otherwise the ring is removed and the label
                // gets the fixed default color.
                if (item.isSelected()) {
                    // 选中时显示圆形描边
                    GradientDrawable mGradientDrawable2 = new GradientDrawable();
                    mGradientDrawable2.setShape(GradientDrawable.OVAL);
                    mGradientDrawable2.setStroke(DpPxConvertUtil.dip2px(getContext(), 1.5f), Color.parseColor(item.getColor()));
                    qc_fl_img.setBackground(mGradientDrawable2);
                    name.setTextColor(Color.parseColor(item.getColor()));
                } else {
                    qc_fl_img.setBackground(null);
                    name.setTextColor(Color.parseColor("#FF232323"));
                }

            }

            rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    //管理item
                    if (item.isManagerItem) {
                        // The first entry's icon type tells the manager which category set to
                        // open. If the list is empty or starts with something other than a
                        // BillTypeBean, the activity opens with only the account book extras.
                        List<MultiItemEntity> data = adapter.getData();
                        if (data.size() > 0) {
                            MultiItemEntity entity = data.get(0);
                            if(entity instanceof BillTypeBean){
                                Intent intent = new Intent(getContext(), BillProgramClassifyManagerActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("key_bill_classify_type",((BillTypeBean)entity).getIconType());
                                bundle.putString("BILL_ACCOUNT_BOOK_ID",accountBookId);
                                bundle.putString("BILL_ACCOUNT_BOOK_NAME",accountBookName);
                                intent.putExtras(bundle);
                                getContext().startActivity(intent);
                                return;
                            }
                        }
                        Intent intent = new Intent(getContext(), BillProgramClassifyManagerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("BILL_ACCOUNT_BOOK_ID",accountBookId);
                        bundle.putString("BILL_ACCOUNT_BOOK_NAME",accountBookName);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    } else {
                        // Clears the first selected bean found and keeps its index; position stays
                        // -1 when nothing was selected. For example, with entry 2 selected and
                        // entry 4 tapped, position becomes 2 and cells 2 and 4 are redrawn.
                        int position = -1;
                        for (int i = 0;i<adapter.getData().size();i++){
                            MultiItemEntity entity = adapter.getData().get(i);
                            if (entity instanceof BillTypeBean) {
                                BillTypeBean bean = (BillTypeBean) entity;
                                if (bean.isSelected()){
                                    bean.setSelected(false);
                                    position = i;
                                    break;
                                }
                            }
                        }

                        // The tapped bean is marked after the scan, so tapping the entry that is
                        // already selected clears and re-marks it, and both notifications hit the
                        // same cell.
                        item.setSelected(true);
                        adapter.notifyItemChanged(position);
                        adapter.notifyItemChanged(helper.getPosition());
                        if (listener != null){
                            listener.itemClick(view, adapter, item);
                        }
                    }
                }
            });

        }
    };

    public String getAccountBookId() {
        return accountBookId;
    }

    /** 设置账本信息*/
    public void setAccountBookId(String accountBookId) {
        this.accountBookId = accountBookId;
    }

    public String getAccountBookName() {
        return accountBookName;
    }

    /** 设置账本信息*/
    public void setAccountBookName(String accountBookName) {
        this.accountBookName = accountBookName;
    }

    /**
     * Called after the selection has moved, with the clicked cell view, the grid's adapter and the
     * newly selected bean.
     */
    public interface BillViewItemClickListener {
        void itemClick(View view, CommenAdapter adapter, BillTypeBean bean);
    }

}
