/*
 * Binds a list of classify options to rows that each show an icon, a title and a choose mark. Row
 * taps go to a RecordClassifyItemListener along with the bean, the tapped view and the position.
 * Selection is read from each bean's isSelect flag at bind time: a selected row shows the mark and
 * takes the theme operation color, and other rows hide the mark and use the normal text color. The
 * list handed to the constructor is kept, and setDatas later refills that same list in place.
 */
package com.calvovo.module_record.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_record.bean.RecordClassifyBean;
import com.calvovo.module_record.impl.RecordClassifyItemListener;
import com.calvovo.module_schedule.R;

import java.util.ArrayList;
import java.util.List;

public class RecordClassifyAdapter extends RecyclerView.Adapter<RecordClassifyAdapter.RecordClassifyViewHolder> {
    private List<RecordClassifyBean> datas = new ArrayList<>();
    private RecordClassifyItemListener onClickListener;

    public RecordClassifyAdapter(List<RecordClassifyBean> datas, RecordClassifyItemListener onClickListener) {
        // The default empty list is replaced here, so from now on the adapter reads the caller's
        // own list instance, and setDatas changes that instance.
        this.datas = datas;
        this.onClickListener = onClickListener;
    }

    public void setDatas(List<RecordClassifyBean> datas){
        // The identity test matters: if the same list were passed, clearing this.datas would empty
        // the source before addAll copies it. No notify call follows, so the caller must refresh
        // the adapter itself.
        if (datas != null && datas != this.datas){
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    public List<RecordClassifyBean> getDatas() {
        return datas;
    }

    @Override
    public RecordClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_record_classify_item, parent, false);
        RecordClassifyViewHolder holder = new RecordClassifyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecordClassifyViewHolder holder, final int position) {
        holder.init(datas.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.itemClick(datas.get(position), v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class RecordClassifyViewHolder extends RecyclerView.ViewHolder{
        private ImageView classifyIcon;
        private TextView classifyTitle;
        private ImageView classifyChoose;

        RecordClassifyViewHolder(View itemView) {
            super(itemView);
            classifyIcon = itemView.findViewById(R.id.record_classify_item_img);
            classifyTitle = itemView.findViewById(R.id.record_classify_item_title);
            classifyChoose = itemView.findViewById(R.id.record_classify_item_choose);
        }

        public void init(RecordClassifyBean bean) {
            classifyIcon.setImageResource(bean.getIconId());
            classifyTitle.setText(bean.getClassifyTitle());
            // INVISIBLE rather than GONE keeps the mark's space, so titles stay aligned whether or
            // not a row is selected.
            if (!bean.isSelect()) {
                classifyChoose.setVisibility(View.INVISIBLE);
                classifyTitle.setTextColor(SkinCompatResources.getColor(BaseApplication.getInstance().getApplicationContext(), R.color.qc_text_color));
            }else {
                classifyChoose.setVisibility(View.VISIBLE);
                classifyTitle.setTextColor(SkinCompatResources.getColor(BaseApplication.getInstance().getApplicationContext(), R.color.qc_theme_operation_color));
            }
        }
    }

}
