package com.calvovo.ui.itemview.schooltimespace;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** The numbered steps: "n. title" over the explanation (rows are built in code). */
public class SchoolTimeSpaceAdapter extends BaseQuickAdapter<SchoolTimeSpaceBean, BaseViewHolder> {

    private static final int TITLE_ID = 1;
    private static final int DETAIL_ID = 2;

    public SchoolTimeSpaceAdapter(List<SchoolTimeSpaceBean> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        title.setId(TITLE_ID);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(Color.parseColor("#FF232323"));
        row.addView(title);
        TextView detail = new TextView(parent.getContext());
        detail.setId(DETAIL_ID);
        detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        detail.setTextColor(Color.parseColor("#99232323"));
        row.addView(detail);
        return createBaseViewHolder(row);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolTimeSpaceBean item) {
        int number = helper.getAdapterPosition() - getHeaderLayoutCount() + 1;
        ((TextView) helper.getView(TITLE_ID)).setText(number + ". " + item.getTitle());
        ((TextView) helper.getView(DETAIL_ID)).setText(item.getDetail());
    }
}
