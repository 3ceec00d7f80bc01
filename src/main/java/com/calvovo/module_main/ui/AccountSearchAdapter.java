/*
 * Renders bill search results as a flat list that mixes date header rows with bill rows, choosing
 * the layout from each item's item type. Bill rows load a logo, tint an oval background behind it,
 * and colour the first match of the current search keyword in the title and subtitle. The keyword
 * must be set through setKeyWord before rows are bound, or the colouring follows an older query.
 * When GestrueUtils reports that app "10" needs a password, the names are passed through
 * GestrueUtils.convertString and the amount is replaced by "**".
 */
package com.calvovo.module_main.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.BillMonthBean;
import com.calvovo.lib_qccommon.model.daily.RecordBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_schedule.R;

import java.util.List;

import org.joda.time.DateTime;

/**
 * 账本搜索
 */

public class AccountSearchAdapter extends BaseMultiItemQuickAdapter<BillMonthBean, BaseViewHolder> {
    /**
     * Item type for a bill row; each bean's getItemType value picks the layout registered in the
     * constructor.
     */
    public static final int common = 2;
    /**
     * Item type for a date header row, whose bean only needs useTime.
     */
    public static final int title = 3;
    /**
     * Search term used for colouring; null or empty turns the colouring off.
     */
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Each item type must be registered here with its layout, or rows of that type have no layout
     * to inflate.
     */
    public AccountSearchAdapter(List<BillMonthBean> data) {
        super(data);
        addItemType(common, R.layout.item_account_search_comon);
        addItemType(title, R.layout.item_account_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, BillMonthBean item) {
        int itemType = item.getItemType();
        switch (itemType) {
            case common:
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                TextView tvSubTitle = (TextView) holder.getView(R.id.tv_suBtitle);
                TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
                ImageView image = (ImageView) holder.getView(R.id.image_account);

                // The account-type logo wins; the wallet logo is used when the type logo URL is
                // null or empty.
                if(!TextUtils.isEmpty(item.getAccountTypeLogoUrl())){
                    GlideImageUtil.loadImageFromIntenet(item.getAccountTypeLogoUrl(), image);
                }else{
                    GlideImageUtil.loadImageFromIntenet(item.getWalletLogoUrl(), image);
                }
                String color = item.getColor();
                ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
                // The item's own colour string, parsed by Color.parseColor, takes priority;
                // without it "+" and "-" symbols get fixed colours, and any other symbol leaves
                // the paint at its default colour.
                if(!TextUtils.isEmpty(color)){
                    drawable.getPaint().setColor(Color.parseColor(color));
                }else{
                    if("+".equals(item.getSymbol())){
                        drawable.getPaint().setColor(Color.parseColor("#46D378"));
                    }else if("-".equals(item.getSymbol())){
                        drawable.getPaint().setColor(Color.parseColor("#00AEC6"));
                    }
                }
                image.setBackground(drawable);

                // Hidden when there is no account-type name, so an empty title takes no space.
                if (!TextUtils.isEmpty(item.getAccountTypeName())) {
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                SpannableStringBuilder builder;
                // Only the first occurrence is coloured: for name "Food delivery" and keyword
                // "od", indexOf gives 2 and the span covers 2 up to 4.
                if (!TextUtils.isEmpty(keyWord) && item.getAccountTypeName() != null && item.getAccountTypeName().contains(keyWord)) {
                    int keywordLocation = item.getAccountTypeName().indexOf(keyWord);
                    builder = new SpannableStringBuilder(item.getAccountTypeName());
                    ForegroundColorSpan purpleSpan = new ForegroundColorSpan(SkinCompatResources.getColor(BaseApplication.getInstance(), R.color.qc_theme_operation_color));
                    builder.setSpan(purpleSpan, keywordLocation, keywordLocation + keyWord.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder = new SpannableStringBuilder(item.getAccountTypeName() == null ? "" : item.getAccountTypeName());
                }
                tvTitle.setText(builder);
                String subtitle;
                // Without a title the subtitle is the wallet name alone, otherwise "wallet:title",
                // so "Cash" and "Lunch" give "Cash:Lunch".
                if(item.getTitle() == null){
                    subtitle = item.getWalletName();
                }else{
                    subtitle = item.getWalletName() + ":" + item.getTitle();
                }
                SpannableStringBuilder subbuilder;
                if (!TextUtils.isEmpty(keyWord) && subtitle.contains(keyWord)) {
                    int keywordLocation = subtitle.indexOf(keyWord);
                    subbuilder = new SpannableStringBuilder(subtitle);
                    ForegroundColorSpan purpleSpan = new ForegroundColorSpan(SkinCompatResources.getColor(BaseApplication.getInstance(), R.color.qc_theme_operation_color));
                    subbuilder.setSpan(purpleSpan, keywordLocation, keywordLocation + keyWord.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    subbuilder = new SpannableStringBuilder(subtitle);
                }
                tvSubTitle.setText(subbuilder);

                // Shows a picture icon right of the subtitle when the bill has images; the else
                // branch clears it because holders are reused for other bills.
                if(item.getImgList() != null && item.getImgList().size() > 0) {
                    Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.bookkeeping_list_icon_pic);
                    drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                    tvSubTitle.setCompoundDrawables(null, null, drawable2, null);
                }else {
                    tvSubTitle.setCompoundDrawables(null, null, null, null);
                }

                // The masked branch sets plain converted strings, so the keyword spans are
                // dropped.
                if (GestrueUtils.needPwdToEnterApp("10") != 0) {
                    tvTitle.setText(GestrueUtils.convertString(builder.toString()));
                    tvSubTitle.setText(GestrueUtils.convertString(subbuilder.toString()));
                    tvMoney.setText("**");
                } else {
                    tvTitle.setText(builder);
                    tvSubTitle.setText(subbuilder);
                    // The amount is the symbol followed by the money with two decimals, e.g. "-"
                    // and 12.5 give "-12.50".
                    tvMoney.setText(item.getSymbol() + String.format("%.2f", Double.valueOf(item.getMoney())));
                }
                break;
            case title:
                TextView mTvTitle = (TextView) holder.getView(R.id.tv_title);
                // Header beans carry useTime as a yyyyMMdd number, which is parsed back into a
                // date here.
                DateTime dateTime = DateUtils.transformYYYYMMdd2Date(item.getUseTime());
                DateTime now = DateTime.now();

                // Dates in the current year omit the year: 2022-06-02 viewed in 2022 shows "06/02"
                // plus the short weekday name, and viewed in another year "2022/06/02" plus the
                // weekday.
                if (dateTime.getYear() == now.getYear()) {
                    mTvTitle.setText(dateTime.toString("MM/dd EE"));
                } else {
                    mTvTitle.setText(dateTime.toString("yyyy/MM/dd EE"));
                }
                break;

        }
    }

    /**
     * Maps a record's summary type to a code: "day" gives 0, "week" or "month" gives 1, and
     * anything else, null included, gives 2.
     */
    private int getSummaryType(RecordBean item) {
        if("day".equals(item.getSummaryType())){
            return 0;
        }else if("week".equals(item.getSummaryType()) || "month".equals(item.getSummaryType())){
            return 1;
        }
        return 2;
    }
}
