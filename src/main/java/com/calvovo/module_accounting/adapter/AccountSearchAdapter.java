/*
 * Binds a mixed list of BillMonthBean rows to two layouts, chosen by each item's item type: date
 * header rows and bill rows. Bill rows show the account type name and a wallet/title subtitle,
 * with the first match of the current keyword in each tinted by the skin's operation color, plus a
 * picture marker, a signed two-decimal amount and colors picked by the sign symbol. Header rows
 * format the item's use time. The keyword is read only while binding, so a new keyword shows only
 * on rows bound after it is set.
 */
package com.calvovo.module_accounting.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_accounting.R;

import java.util.List;

import org.joda.time.DateTime;

/**
 * 账户的搜索的数据适配器
 */

public class AccountSearchAdapter extends BaseMultiItemQuickAdapter<BillMonthBean, BaseViewHolder> {

    /**
     * Item type codes registered in the constructor; a row whose type matches neither reaches
     * convert's default branch and is left unbound.
     */
    public final static int common = 2;
    public final static int title = 3;

    /**
     * Null or empty turns highlighting off in both title and subtitle.
     */
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public AccountSearchAdapter(List<BillMonthBean> data) {
        super(data);
        addItemType(common, R.layout.item_bill_account_search_comon);
        addItemType(title, R.layout.item_bill_account_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillMonthBean item) {
        switch (item.getItemType()) {
            case common: {
                TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
                TextView tvSubtitle = (TextView) helper.getView(R.id.tv_suBtitle);
                TextView tvMoney = (TextView) helper.getView(R.id.tv_money);
                ImageView imageView = (ImageView) helper.getView(R.id.image_account);
                // The icon choice tests the type name, not the logo URL: a row with a name loads
                // its logo URL, a row without one gets the fallback drawable.
                if (!TextUtils.isEmpty(item.getAccountTypeName())) {
                    GlideImageUtil.loadImageFromIntenet(item.getAccountTypeLogoUrl(), imageView);
                } else {
                    imageView.setImageResource(R.drawable.icon_expenses_shopping_black);
                }
                if (!TextUtils.isEmpty(item.getAccountTypeName())) {
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                SpannableStringBuilder accountTypeName;
                // Only the first occurrence is tinted because indexOf is used; for example a name
                // "Food Food" with keyword "Food" tints characters 0 to 4 only.
                if (!TextUtils.isEmpty(keyWord) && item.getAccountTypeName() != null && item.getAccountTypeName().contains(keyWord)) {
                    int emailStartpos = item.getAccountTypeName().indexOf(keyWord);
                    accountTypeName = new SpannableStringBuilder(item.getAccountTypeName());
                    accountTypeName.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(BaseApplication.getInstance(), R.color.qc_theme_operation_color)), emailStartpos, emailStartpos + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    accountTypeName = new SpannableStringBuilder(item.getAccountTypeName() == null ? "" : item.getAccountTypeName());
                }
                tvTitle.setText(accountTypeName);
                // The subtitle is the wallet name, plus a full-width colon and the title when the
                // title is non-empty; for example wallet "Cash" and title "lunch" give
                // "Cash：lunch".
                String avgCost = item.getWalletName() + (TextUtils.isEmpty(item.getTitle()) ? "" : "：" + item.getTitle());
                SpannableStringBuilder subBuilder;
                if (!TextUtils.isEmpty(keyWord) && avgCost.contains(keyWord)) {
                    int emailStartpos = avgCost.indexOf(keyWord);
                    subBuilder = new SpannableStringBuilder(avgCost);
                    subBuilder.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(BaseApplication.getInstance(), R.color.qc_theme_operation_color)), emailStartpos, emailStartpos + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    subBuilder = new SpannableStringBuilder(avgCost);
                }
                tvSubtitle.setText(subBuilder);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic size first. The else branch clears the marker so a recycled view
                // does not keep it.
                if (item.getImgList() != null && item.getImgList().size() > 0) {
                    Drawable dra = BaseApplication.getInstance().getResources().getDrawable(R.drawable.bookkeeping_list_icon_pic);
                    dra.setBounds(0, 0, dra.getIntrinsicWidth(), dra.getIntrinsicHeight());
                    tvSubtitle.setCompoundDrawables(null, null, dra, null);
                } else {
                    tvSubtitle.setCompoundDrawables(null, null, null, null);
                }
                // Only "+" and "-" set a text color; any other symbol leaves the view's current
                // color unchanged.
                if ("+".equals(item.getSymbol())) {
                    tvMoney.setTextColor(BaseApplication.getInstance().getResources()
                            .getColor(R.color.bill_income_theme_color));
                } else if ("-".equals(item.getSymbol())) {
                    tvMoney.setTextColor(BaseApplication.getInstance().getResources()
                            .getColor(R.color.qc_schedule_text_color));
                }
                // The amount is always shown with two decimals after the symbol; for example "-"
                // with money 12.5 gives "-12.50".
                tvMoney.setText(item.getSymbol() + String.format("%.2f", Double.valueOf(item.getMoney())));
                if ("+".equals(item.getSymbol())) {
                    imageView.setBackgroundResource(R.drawable.bg_circle_46d378);
                } else if ("-".equals(item.getSymbol())) {
                    imageView.setBackgroundResource(R.drawable.bg_circle_04c2da);
                }
            }
            break;
            case title: {
                TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
                tvTitle.setBackgroundColor(Color.parseColor("#0A000000"));
                tvTitle.setTextColor(Color.parseColor("#803C3C43"));
                // A time in the current year shows only month and day; any other year adds the
                // year. This case has no break and falls into default, which only breaks.
                DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(item.getUseTime());
                if (dateTime.getYear() == DateTime.now().getYear()) {
                    tvTitle.setText(dateTime.toString("MM/dd"));
                } else {
                    tvTitle.setText(dateTime.toString("yyyy/MM/dd"));
                }
            }
            default:
                break;
        }
    }

    /**
     * 根据汇总类型返回：day=0，week或month=1，其他=2
     */
    private int getSummaryType(RecordBean day){
        // Comparing against the literal first means a null summary type does not throw and yields
        // 2.
        if("day".equals(day.getSummaryType())) {
            return 0;
        } else if ("week".equals(day.getSummaryType()) || "month".equals(day.getSummaryType())) {
            return 1;
        } else {
            return 2;
        }
    }
    /**
     * Returns the Chinese numeral for 1 to 12 with no month suffix; any other value gives an empty
     * string.
     */
    public static String getChineseMonthName(int month) {
        switch (month) {
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            case 10:
                return "十";
            case 11:
                return "十一";
            case 12:
                return "十二";
            default:
                return "";
        }
    }
}
