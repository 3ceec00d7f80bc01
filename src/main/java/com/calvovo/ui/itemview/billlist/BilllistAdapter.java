/*
 * Shows a bill list with two kinds of row: type 0 is an entry built from BilllistBean, and type 1
 * is a date section header built from BilllistSectionBean. The constructor maps each type to its
 * layout. convert picks the views and the cast by getItemType, so an item reporting type 0 or 1
 * must be of the matching bean class, or the cast throws. Section dates are parsed and shown as
 * "MM/dd EE".
 */
package com.calvovo.ui.itemview.billlist;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dourong.ui.R;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.itemview.RecycleViewItemUIFactory;
import com.calvovo.ui.itemview.base.IRecycleViewBean;

import java.util.List;

public class BilllistAdapter extends BaseMultiItemQuickAdapter<IRecycleViewBean, BaseViewHolder> {
    public BilllistAdapter(List<IRecycleViewBean> datas) {
        super(datas);
        this.addItemType(0, R.layout.itemview_item_billlist);
        this.addItemType(1, R.layout.itemview_item_billlist_section);
    }

    @Override
    protected void convert(BaseViewHolder holder, IRecycleViewBean item) {
        // Item types other than 0 and 1 bind nothing.
        switch (item.getItemType()) {
            case 0:
                ImageView imageView = holder.getView(R.id.im_image);
                TextView title = holder.getView(R.id.tv_title);
                TextView remark = holder.getView(R.id.tv_remark);
                TextView money = holder.getView(R.id.tv_money);
                BilllistBean data = (BilllistBean) item;

                title.setText(data.getTitle());
                remark.setText(data.getDetail());
                // The amount is shown as the plain string form of getMoney, without any
                // formatting.
                money.setText(data.getMoney() + "");

                // Positive amounts are shown in green, while zero and negative ones use the skin's
                // qc_text_color; for example, 12 is green, and 0 and -3 are themed. Both branches
                // set a colour, so a recycled view never keeps its old one.
                if (data.getMoney() > 0) {
                    money.setTextColor(Color.parseColor("#46D378"));
                } else {
                    money.setTextColor(SkinCompatResources.getColor(mContext,R.color.qc_text_color));
                }

                break;
            case 1:
                TextView date = holder.getView(R.id.tv_date);
                TextView income = holder.getView(R.id.tv_income);
                TextView out = holder.getView(R.id.tv_out);
                BilllistSectionBean sectionData = (BilllistSectionBean) item;
                // Each label comes from a string resource, with the section's total appended
                // directly after it and no separator.
                income.setText(StringUtils.getString(R.string.ui_shou_ru_3) + sectionData.getIncome());
                out.setText(StringUtils.getString(R.string.ui_zhi_chu_4) + sectionData.getOutcome());
                // If the date cannot be parsed, tv_date is cleared so the recycled view does not
                // keep the text it showed before.
                try {
                    String d = sectionData.getDate();
                    String texts = DateUtils.formatDate(RecycleViewItemUIFactory.transformYYYYMMddHHmm2Date(d).toDate(), "MM/dd EE");
                    date.setText(texts);
                } catch (Exception e) {
                    e.printStackTrace();
                    date.setText("");
                }

                break;
        }


    }
}
