/*
 * Shows bill types in a five-column grid: icon cells take one column each, and entries whose
 * classify is "99999" span a whole row. Tapping an icon cell moves a single selection flag and
 * reports the item to the listener. The adapter maps item type 0 to the icon cell and type 1 to a
 * title row. setData replaces the list, and clearSelect removes every selection. The selection
 * flag lives on the BillTypeBean objects themselves, which setData places in a new list without
 * copying, so the caller's beans are changed too.
 */
package com.calvovo.module_accounting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.model.BillTypeBean;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_accounting.R;
import com.qcchart.mikephil.charting.utils.ChartUtils;

import java.util.ArrayList;
import java.util.List;

public class BillClassifyManagerTypeView extends RelativeLayout {

    private CommenAdapter adapter;
    private RecyclerView recyclerView;
    private View mRoot;
    private BillViewItemClickListener listener;
    /**
     * Title rows only show the entry's name.
     */
    private CommenAdapter.BindAdapterImpl<BillTypeBean, BaseViewHolder> typeTitleImpl =
            new CommenAdapter.BindAdapterImpl<BillTypeBean, BaseViewHolder>() {
                @Override
                public void bindData(BillTypeBean item, BaseViewHolder helper) {
                    TextView tvTitle = (TextView) helper.itemView.findViewById(R.id.view_bill_type);
                    tvTitle.setText(item.getName());
                }
            };


    /**
     * Icon cells load logoUrl and draw a bordered oval behind the icon when selected, or a
     * transparent background otherwise.
     */
    private CommenAdapter.BindAdapterImpl<BillTypeBean, BaseViewHolder> typeImpl = new CommenAdapter.BindAdapterImpl<BillTypeBean, BaseViewHolder>() {
        @Override
        public void bindData(BillTypeBean item, BaseViewHolder helper) {
            View itemView = helper.itemView;
            View imgLayout = helper.getView(R.id.qc_fl_img);
            ImageView ivIcon = (ImageView) itemView.findViewById(R.id.bill_type_img);

            GlideImageUtil.loadImageFromIntenet(item.getLogoUrl(), ivIcon);
            if (item.isSelected()) {
                imgLayout.setBackgroundResource(R.drawable.shape_oval_ff2899fb_border_2);
            } else {
                imgLayout.setBackgroundResource(android.R.color.transparent);
            }

            // The click listener is set again on every bind, capturing the item and holder of that
            // bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselect the previously selected item and remember its position
                    int pos = -1;
                    // A data index can be passed to notifyItemChanged as an adapter position
                    // because the adapter has a footer but no header. The loop stops at the first
                    // selected entry, and if none is selected, pos stays -1.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        MultiItemEntity o = adapter.getData().get(i);
                        if (o instanceof BillTypeBean && ((BillTypeBean) o).isSelected()) {
                            pos = i;
                            ((BillTypeBean) o).setSelected(false);
                            break;
                        }
                    }

                    // Tapping the already selected cell clears it in the loop and sets it again
                    // here, so pos and the holder position are the same row.
                    item.setSelected(true);
                    adapter.notifyItemChanged(pos);
                    adapter.notifyItemChanged(helper.getPosition());
                    if (listener != null) {
                        listener.itemClick(v, adapter, item);
                    }
                }
            });
        }
    };

    public BillClassifyManagerTypeView(Context context) {
        super(context);
        initView(context, null);
    }

    public BillClassifyManagerTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BillClassifyManagerTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    protected View initView(Context context, AttributeSet attrs) {
        mRoot = LayoutInflater.from(context).inflate(R.layout.view_bill_type, this);
        recyclerView = mRoot.findViewById(R.id.view_bill_type);
        adapter = new CommenAdapter();

        // View type and span width are decided separately: the type comes from each item's
        // MultiItemEntity type, while the span comes from classify below.
        adapter.registerType(0, R.layout.item_bill_type, typeImpl);
        adapter.registerType(1, R.layout.view_bill_title, typeTitleImpl);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The cast requires every data item to be a BillTypeBean.
                BillTypeBean item = (BillTypeBean) adapter.getItem(position);
                // Items with classify "99999" take the full row
                if ("99999".equals(item.getClassify())) {
                    // 5 equals the column count of the GridLayoutManager above, so both must
                    // change together for a full-width row.
                    return 5;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // A blank 40 dp footer adds empty space after the last row.
        View footerView = new View(getContext());
        int height = (int) ChartUtils.convertDpToPixel(40);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        adapter.addFooterView(footerView);
        return mRoot;
    }

    /**
     * Null data keeps the current list but still replaces the listener. The beans are copied into
     * a List<MultiItemEntity> because the adapter holds that element type.
     */
    public void setData(List<BillTypeBean> data, BillViewItemClickListener listener) {
        if (data != null) {
            List<MultiItemEntity> list = new ArrayList<>();
            list.addAll(data);
            adapter.setNewData(list);
        }
        this.listener = listener;
    }

    public interface BillViewItemClickListener {
        void itemClick(View v, CommenAdapter adapter, BillTypeBean item);
    }

    /**
     * Clears every selected entry, not just the first, then rebinds the whole list.
     */
    public void clearSelect() {
        for (int i = 0; i < adapter.getData().size(); i++) {
            MultiItemEntity o = adapter.getData().get(i);
            if (o instanceof BillTypeBean && ((BillTypeBean) o).isSelected()) {
                ((BillTypeBean) o).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

}
