/*
 * Binds contact rows sorted by pinyin and supplies sticky section headers grouped by each
 * contact's first pinyin character. `convert` fills in the name and phone, shows a divider only on
 * the last row of a letter group, reflects selection, dims unselected rows when disabled, and
 * colours a matched name range. `setDisable` only stores a flag and does not refresh, so callers
 * must trigger a rebind for it to show.
 */
package com.calvovo.lib_qccommon.contactselector;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.contactselector.cn.CNPinyinIndex;
import com.calvovo.lib_qccommon.stickyheader.StickyHeaderAdapter;

import java.util.List;

/**
 * Describe:联系人列表适配器
 */
public class ContactAdapter extends BaseQuickAdapter<CNPinyinIndex<ContactBean>, BaseViewHolder>
        implements StickyHeaderAdapter<HeaderHolder> {
    private boolean mIsMulti;
    /**
     * Read only in `convert`, and only for rows that are not selected.
     */
    private boolean mDisable;

    public ContactAdapter(List<CNPinyinIndex<ContactBean>> data) {
        super(R.layout.layout_contact_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CNPinyinIndex<ContactBean> item) {
        ImageView imgSelected = helper.getView(R.id.qc_img_selected);
        TextView tvContactName = helper.getView(R.id.qc_tv_contact_name);
        TextView tvContactPhone = helper.getView(R.id.qc_tv_contact_phone);
        View lineDivider = helper.getView(R.id.line_dvider);
        ContactBean bean = item.cnPinyin.data;
        tvContactName.setText(bean.name);
        tvContactPhone.setText(bean.phone);

        // A divider marks the end of a letter group. For first characters A, A, B, row 0 hides it
        // because the next row is also A, row 1 shows it because B follows, and row 2 hides it
        // because it is the last row.
        if (helper.getAdapterPosition() != getData().size() - 1) {
            CNPinyinIndex<ContactBean> nextItem = getData().get(helper.getAdapterPosition() + 1);
            if (!(item.cnPinyin.getFirstChar() + "").equals(nextItem.cnPinyin.getFirstChar() + "")) {
                lineDivider.setVisibility(View.VISIBLE);
            } else {
                lineDivider.setVisibility(View.GONE);
            }
        } else {
            lineDivider.setVisibility(View.GONE);
        }

        // The colours and enabled state are reset on every bind because rows are recycled. Without
        // this, a dimmed look left over from an earlier disabled bind would stay on the row.
        tvContactName.setTextColor(Color.BLACK);
        tvContactPhone.setTextColor(Color.parseColor("#FF929396"));
        imgSelected.setSelected(bean.isSelected);
        imgSelected.setEnabled(true);
        // A selected row is never dimmed, even when the adapter is disabled.
        if (!imgSelected.isSelected()) {
            if (mDisable) {
                tvContactName.setTextColor(mContext.getResources().getColor(R.color.qc_black_70_alpha));
                tvContactPhone.setTextColor(Color.parseColor("#4d929396"));
                imgSelected.setEnabled(false);
            } else {
                tvContactName.setTextColor(Color.BLACK);
                tvContactPhone.setTextColor(Color.parseColor("#FF929396"));
                imgSelected.setEnabled(true);
            }
        }
        // A range of 0 to 0 means no match. Otherwise the span colours the end-exclusive range of
        // `bean.chinese()`, so start 1 and end 3 colours characters 1 and 2. That text then takes
        // the place of the name set earlier.
        if (item.start != 0 || item.end != 0) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(bean.chinese());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFC8D6B")), item.start, item.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContactName.setText(spannableString);
        }
    }

    public void setIsMulti(boolean mIsMulti) {
        this.mIsMulti = mIsMulti;
    }

    /**
     * 设置是否为禁用状态
     */
    public void setDisable(boolean disable) {
        mDisable = disable;
    }


    @Override
    public long getHeaderId(int position) {
        // The char is widened to a long, so neighbouring rows with the same first character share
        // one header.
        return getItem(position).cnPinyin.getFirstChar();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The view is inflated against the parent for its layout params but not attached, so the
        // sticky-header code can place it.
        return new HeaderHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_contact_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        viewholder.qcTvContactHeader.setText(String.valueOf(getItem(position).cnPinyin.getFirstChar()));
    }
}
