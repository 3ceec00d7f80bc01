/*
 * Binds a mixed list of search results to a RecyclerView, using one layout for each kind of item:
 * diary entries with their day placeholders and year titles, section headers, card and loan bills,
 * courses, books, important days, habits, and goals with their child goals. The constructor
 * registers a layout for each type constant. convert then switches on the item's type, casts the
 * item to the model that type implies and fills that layout's views. One search keyword, set from
 * outside, is shared by every bind, and most rows colour its first match in their title. Goal rows
 * of the "multi_super" kind expand or collapse their children through the base adapter when their
 * percentage text is tapped.
 */
package com.calvovo.module_main.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.AttachmentType;
import com.calvovo.lib_qccommon.model.CreditCardData;
import com.calvovo.lib_qccommon.model.DiaryBean;
import com.calvovo.lib_qccommon.model.HomeTargetBean;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.model.LoanBillData;
import com.calvovo.lib_qccommon.model.NoteItemBean;
import com.calvovo.lib_qccommon.model.RepaymentAllDetailData;
import com.calvovo.lib_qccommon.model.SearchBeanWarpper;
import com.calvovo.lib_qccommon.model.TargetTemp;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.lib_qccommon.utils.HabitDrawableUtils;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.module_main.bean.CourseBean;
import com.calvovo.module_main.bean.HeaderBean;
import com.calvovo.module_schedule.R;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class DiarySearchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {


    /**
     * View-type ids that each entity returns from getItemType. Every id needs a layout registered
     * in the constructor. The values 0 to 10 are all distinct, so the base adapter can tell the
     * layouts apart.
     */
    public final static int diary_common = 0;
    public final static int empty = 1;
    public final static int title = 2;
    public final static int header = 3;
    public final static int credit_card = 4; //信用卡账单
    public final static int course = 5; //课程
    public final static int read = 6; //阅读
    public final static int importday = 7; //重要日子
    public final static int habit = 8;//习惯
    public final static int target_father = 9;//目标(父item)
    public final static int target_child = 10;//目标(子item)


    /**
     * Keyword used for highlighting in every bind case; null or empty turns highlighting off
     * everywhere. It is read only while binding, so a row shows the keyword that was current when
     * it was last bound.
     */
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Only stores the value. Rows already on screen keep their old highlighting until the owner
     * rebinds them, for example by notifying the adapter of a data change.
     */
    public void setKeyWord(String keyword) {
        this.keyWord = keyword;
    }

    /**
     * Pairs each type constant with its layout. An item whose type has no registration here has no
     * layout to inflate, so adding a kind of result needs both a new constant and a new line in
     * this constructor.
     */
    public DiarySearchAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(diary_common, R.layout.item_diary_day_search_common);
        addItemType(empty, R.layout.item_day_search_empty);
        addItemType(title, R.layout.item_day_search_title);
        addItemType(header, R.layout.item_schedule_search_title);

        addItemType(credit_card, R.layout.item_credit_card_search);
        addItemType(course, R.layout.item_course_search);
        addItemType(read, R.layout.item_read_search);

        addItemType(importday, R.layout.item_important_day_search);
        addItemType(habit, R.layout.item_habit_search);

        addItemType(target_father, R.layout.item_multi_taget_search);
        addItemType(target_child, R.layout.item_taget_search_child);

    }

    /**
     * Called by the base adapter for each position it shows. The holder and its views are
     * recycled, so any view a branch does not set keeps the value from an earlier item. That is
     * why many branches set visibility or text in both the if and the else path.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        // The cast in each case relies on the item's type matching its class, for example header
        // items must be HeaderBean and credit_card items RepaymentAllDetail. A mismatch throws
        // ClassCastException at bind time.
        switch (item.getItemType()){
            case title:
                // In a year title row the date field is printed as it stands, followed by the
                // localized year suffix.
                DiaryBean list_item_title = (DiaryBean) item;
                TextView list_item_tv_title = helper.getView(R.id.tv_title);
                list_item_tv_title.setText(list_item_title.getDateTime()+mContext.getString(R.string.editRepetition_personalized_year));
                break;
            case diary_common:
                TextView TextView_list_item_day = helper.getView(R.id.day);
                TextView TextView_list_item_month = helper.getView(R.id.month);
                TextView TextView_memo_item_title = helper.getView(R.id.memo_item_title);
                TextView TextView_memo_item_contentText = helper.getView(R.id.memo_item_content);
                TextView TextView_memo_item_date = helper.getView(R.id.memo_item_date);
                ImageView image_bg = helper.getView(R.id.memo_item_image_bg);
                ImageView iamge = helper.getView(R.id.memo_item_image);
                ImageView image_play = helper.getView(R.id.memo_video_play_icon);
                DiaryBean bean = (DiaryBean) item;
                // With the title preference on and a non-empty title, the title takes one line and
                // the content shows below it. Otherwise the content moves into the title view with
                // up to two lines, and the content view is hidden. Both pass through
                // Html.fromHtml, so stored markup is rendered rather than shown as tags.
                boolean diaryTitleSwitch = UserInfoPref.getInstance().getDiaryTitleSwitch();
                if (diaryTitleSwitch && !TextUtils.isEmpty(bean.getTitle())) {
                    TextView_memo_item_contentText.setVisibility(View.VISIBLE);
                    TextView_memo_item_title.setMaxLines(1);
                    TextView_memo_item_title.setText(Html.fromHtml(bean.getTitle()));
                    TextView_memo_item_contentText.setText(Html.fromHtml(bean.getContent()));
                } else {
                    TextView_memo_item_contentText.setVisibility(View.GONE);
                    TextView_memo_item_title.setMaxLines(2);
                    TextView_memo_item_title.setText(Html.fromHtml(bean.getContent()));
                }
                // The date is a packed yyyyMMdd number. Only positive values are converted; the
                // day of month goes through getZeroInt, and the month becomes its name followed by
                // the month suffix.
                if (bean.getDateTime() > 0) {
                    DateTime mDiaryData = DateUtils.transformYYYYMMdd2Date(bean.getDateTime());
                    TextView_list_item_day.setText(DateUtils.getZeroInt(mDiaryData.getDayOfMonth()));
                    TextView_list_item_month.setText(getChineseMonthName(mDiaryData.getMonthOfYear())+mContext.getString(R.string.editRepetition_personalized_month));
                }
                // The update time is a packed yyyyMMddHHmm number, shown as hours and minutes. The
                // else branch clears the text so a recycled row does not keep another entry's
                // time.
                if (bean.getUpdated() > 0) {
                    TextView_memo_item_date.setText(DateUtils.transformYYYYMMddHHmm2Date(bean.getUpdated()).toString("HH:mm "));
                } else {
                    TextView_memo_item_date.setText("");
                }
                String coverAnnexType = bean.getCoverAnnexType();
                // The cover appears only when this check returns 0 and a cover type is present.
                // Otherwise all three image views are hidden.
                if (GestrueUtils.needPwdToEnterApp("37")==0 && !TextUtils.isEmpty(coverAnnexType)) {
                    iamge.setVisibility(View.VISIBLE);
                    image_bg.setVisibility(View.GONE);
                    image_play.setVisibility(View.GONE);
                    // The stored type string picks the layout of the cover. A video shows the play
                    // icon over a frame taken from the video. Images and stickers load the picture
                    // and show the background view. Any other kind shows the type's own icon
                    // resource, with both overlays hidden.
                    AttachmentType attachmentTypeByValue = AttachmentType.getAttachmentTypeByValue(coverAnnexType);
                    if (attachmentTypeByValue == AttachmentType.VIDEO) {
                        image_play.setVisibility(View.VISIBLE);
                        // 显示视频的缩略图
                        String url = Constant.systemConfig.getOssFilePath() + bean.getCoverAnnexUrl() + "?x-oss-process=video/snapshot,t_1,f_png,w_0,h_0,m_fast,ar_auto";
                        GlideImageUtil.loadImageFromInternetCenterCropRadius(url, iamge, 2);
                    } else if (attachmentTypeByValue == AttachmentType.IMG || attachmentTypeByValue == AttachmentType.STICKER) {
                        GlideImageUtil.loadImageFromInternetCenterCropRadius(ImageUtils.getImageUrl(bean.getCoverAnnexUrl()), iamge, 2);
                        image_bg.setVisibility(View.VISIBLE);
                        image_play.setVisibility(View.GONE);
                    } else {
                        iamge.setImageResource(attachmentTypeByValue.getResId());
                        image_play.setVisibility(View.GONE);
                        image_bg.setVisibility(View.GONE);
                    }
                } else {
                    image_bg.setVisibility(View.GONE);
                    iamge.setVisibility(View.GONE);
                    image_play.setVisibility(View.GONE);
                }
                break;
            case empty:
                // Placeholder row for a day: it shows only the day number and month, under the
                // same positive-date guard as a diary entry.
                DiaryBean diaryBean = (DiaryBean) item;
                TextView TextView_list_item_name = helper.getView(R.id.tv_name);
                TextView TextView_list_item_month1 = helper.getView(R.id.month);
                if (diaryBean.getDateTime() > 0) {
                    DateTime mDiaryData = DateUtils.transformYYYYMMdd2Date(diaryBean.getDateTime());
                    TextView_list_item_name.setText(DateUtils.getZeroInt(mDiaryData.getDayOfMonth()));
                    TextView_list_item_month1.setText(getChineseMonthName(mDiaryData.getMonthOfYear())+mContext.getString(R.string.editRepetition_personalized_month));
                }
                break;
            case header:
                HeaderBean headerBean = (HeaderBean) item;
                TextView tv_title = helper.getView(R.id.item_search_title);
                TextView tv_more = helper.getView(R.id.item_search_more);
                View ll_line_top = helper.getView(R.id.ll_line_top);
                // The top divider and the "more" link are shown or hidden per header, so headers
                // can differ in one list.
                ll_line_top.setVisibility(headerBean.isShowHeaderLine() ? View.VISIBLE : View.GONE);
                tv_title.setText(headerBean.getTitle());
                tv_more.setVisibility(headerBean.isShowMore() ? View.VISIBLE : View.GONE);
                // Registers the "more" view for child clicks, so an item-child click listener set
                // on this adapter receives taps on it together with the header's position.
                helper.addOnClickListener(R.id.item_search_more);
                break;
            case credit_card:
                ImageView icon = helper.getView(R.id.im_image);
                TextView cardName = helper.getView(R.id.item_search_title);
                TextView unit = helper.getView(R.id.qc_tv_remain);
                TextView repaymentDate = helper.getView(R.id.tv_repay_countdown);
                TextView tv_day = helper.getView(R.id.tv_day);
                // Bill rows come in two shapes. When type is "bank" the card data is used; any
                // other value, including null, takes the loan branch.
                RepaymentAllDetailData.RepaymentAllDetail home_item =  (RepaymentAllDetailData.RepaymentAllDetail) item;
                if("bank".equals(home_item.type)){
                    CreditCardData bankCardOutput = home_item.bankCardOutput;
                    // Keeps only the last four characters of the card number. For example,
                    // "123456789" gives "6789", and the label becomes the bank name followed by
                    // "(6789)". Numbers of four or fewer characters are used whole.
                    String cardNoStr = bankCardOutput.getCardNo().length()>4?bankCardOutput.getCardNo().substring(bankCardOutput.getCardNo().length()-4, bankCardOutput.getCardNo().length()):bankCardOutput.getCardNo();
                    String bankAndCardNo = bankCardOutput.getBankName()+"("+cardNoStr+")";
                    GlideImageUtil.loadImageFromIntenet(bankCardOutput.getLogo(),icon);
                    SpannableStringBuilder spannableString;
                    // Highlight pattern repeated throughout this method: the match is
                    // case-sensitive and only the first occurrence is coloured. With keyword "ab"
                    // in "xabyab", indexOf gives 1 and the span covers 1 to 3, so the second "ab"
                    // stays plain. The colour comes from the skin resources, so it follows the
                    // active theme.
                    if (TextUtils.isEmpty(keyWord) || !bankAndCardNo.contains(keyWord)) {
                        spannableString = new SpannableStringBuilder(bankAndCardNo);
                    } else {
                        int location = bankAndCardNo.indexOf(keyWord);
                        spannableString = new SpannableStringBuilder(bankAndCardNo);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(SkinCompatResources.getColor(BaseApplication.getInstance(), R.color.qc_theme_operation_color));
                        spannableString.setSpan(colorSpan,location,location+keyWord.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    cardName.setText(spannableString);
                    // For cards, the days until repayment arrive as a string. Empty or "0" shows
                    // the "now" text and hides the unit and day views. Any other value is shown as
                    // the count, with both views visible.
                    if(TextUtils.isEmpty(bankCardOutput.getBetweenRepaymentDay()) || "0".equals(bankCardOutput.getBetweenRepaymentDay())){
                        unit.setVisibility(View.GONE);
                        tv_day.setVisibility(View.GONE);
                        repaymentDate.setText(BaseApplication.getStr(R.string.planPage_now));
                    }else {
                        unit.setVisibility(View.VISIBLE);
                        tv_day.setVisibility(View.VISIBLE);
                        repaymentDate.setText(String.valueOf(bankCardOutput.getBetweenRepaymentDay()));
                    }
                }else {
                    // The loan branch assumes loanOutput and its name are present, because
                    // contains and the builder are called on the name directly.
                    LoanBillData loanOutput = home_item.loanOutput;
                    SpannableStringBuilder spannableString;
                    if (TextUtils.isEmpty(keyWord) || !loanOutput.getLoanName().contains(keyWord)) {
                        spannableString = new SpannableStringBuilder(loanOutput.getLoanName());
                    } else {
                        int location = loanOutput.getLoanName().indexOf(keyWord);
                        spannableString = new SpannableStringBuilder(loanOutput.getLoanName());
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(SkinCompatResources.getColor(BaseApplication.getInstance(), R.color.qc_theme_operation_color));
                        spannableString.setSpan(colorSpan,location,location+keyWord.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    cardName.setText(spannableString);
                    GlideImageUtil.loadImageFromIntenet(loanOutput.getLogo(),icon);
                    // For loans the count is a number, and 0 takes the same "now" path as an empty
                    // or "0" card value.
                    if(loanOutput.getBetweenRepaymentDay() == 0){
                        unit.setVisibility(View.GONE);
                        tv_day.setVisibility(View.GONE);
                        repaymentDate.setText(BaseApplication.getStr(R.string.planPage_now));
                    }else {
                        unit.setVisibility(View.VISIBLE);
                        tv_day.setVisibility(View.VISIBLE);
                        repaymentDate.setText(String.valueOf(loanOutput.getBetweenRepaymentDay()));
                    }
                }
                break;
            case course:
                // A course shows its title, highlighted with the same first-match rule, and its
                // subtitle unchanged.
                CourseBean courseBean = (CourseBean) item;
                TextView tv_course_title = helper.getView(R.id.item_search_title);
                TextView tv_course_subtitle = helper.getView(R.id.item_search_subtitle);

                SpannableStringBuilder titleBuilder;
                if (TextUtils.isEmpty(keyWord) || !courseBean.getTitle().contains(keyWord)) {
                    titleBuilder = new SpannableStringBuilder(courseBean.getTitle());
                } else {
                    int location = courseBean.getTitle().indexOf(keyWord);
                    titleBuilder = new SpannableStringBuilder(courseBean.getTitle());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(SkinCompatResources.getColor(BaseApplication.getInstance(), R.color.qc_theme_operation_color));
                    titleBuilder.setSpan(colorSpan,location,location+keyWord.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_course_title.setText(titleBuilder);
                tv_course_subtitle.setText(courseBean.getSubTitle());
                break;
            case read:
                ImageView iv_book_icon = helper.getView(R.id.im_pic);
                TextView tv_book_title = helper.getView(R.id.item_search_title);
                TextView tv_book_subtitle = helper.getView(R.id.item_search_subtitle);
                SearchBeanWarpper.SearchBookItemBean searchBookItem = (SearchBeanWarpper.SearchBookItemBean) item;
                // The cover path is relative to the file base path. With no cover, a bundled
                // placeholder is set so a recycled row does not keep another book's cover.
                if (!TextUtils.isEmpty(searchBookItem.getCoverImg())) {
                    GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + searchBookItem.getCoverImg(), iv_book_icon);
                } else {
                    iv_book_icon.setImageResource(R.drawable.read_photo);
                }
                tv_book_title.setText(searchBookItem.getName());
                SpannableStringBuilder spannableStringBuilder;
                if (TextUtils.isEmpty(keyWord) || !searchBookItem.getName().contains(keyWord)) {
                    spannableStringBuilder = new SpannableStringBuilder(searchBookItem.getName());
                } else {
                    int location = searchBookItem.getName().indexOf(keyWord);
                    spannableStringBuilder = new SpannableStringBuilder(searchBookItem.getName());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(SkinCompatResources.getColor(BaseApplication.getInstance(), R.color.qc_theme_operation_color));
                    spannableStringBuilder.setSpan(colorSpan,location,location+keyWord.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_book_title.setText(spannableStringBuilder);
                // Default subtitle: "author/publisher" when a publisher exists, otherwise the
                // author alone.
                String remark = "";
                if(!TextUtils.isEmpty(searchBookItem.getPublisher())){
                    remark = searchBookItem.getAuthor()+"/"+searchBookItem.getPublisher();
                }else {
                    remark = searchBookItem.getAuthor();
                }
                // When there is no publisher the author value is used as it is, and that may be
                // null. Resetting to "" keeps the contains call and the builder below from
                // receiving null.
                if (TextUtils.isEmpty(remark)) {
                    remark = "";
                }
                // A note whose content contains the keyword replaces the author line. The row then
                // shows the note text that made the book match, highlighted like the title. With
                // an empty keyword the note is never used.
                if (searchBookItem.getNote() != null) {
                    NoteItemBean note = searchBookItem.getNote();
                    if (!TextUtils.isEmpty(note.getNoteContent()) && !TextUtils.isEmpty(keyWord) && note.getNoteContent().contains(keyWord)) {
                        remark = note.getNoteContent();
                    }
                }
                SpannableStringBuilder stringBuilder;
                if (TextUtils.isEmpty(keyWord) || !remark.contains(keyWord)) {
                    stringBuilder = new SpannableStringBuilder(remark);
                } else {
                    int location = remark.indexOf(keyWord);
                    stringBuilder = new SpannableStringBuilder(remark);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(SkinCompatResources.getColor(BaseApplication.getInstance(), R.color.qc_theme_operation_color));
                    stringBuilder.setSpan(colorSpan,location,location+keyWord.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // An empty subtitle is hidden so the row does not keep a blank line. The visible
                // branch is the only one that sets text.
                if (stringBuilder.toString().length() == 0){
                    tv_book_subtitle.setVisibility(View.GONE);
                }else {
                    tv_book_subtitle.setVisibility(View.VISIBLE);
                    tv_book_subtitle.setText(stringBuilder);
                }
                break;
            case importday:
                TextView qc_tv_name = helper.getView(com.calvovo.lib_qccommon.R.id.qc_tv_name);
                TextView qc_tv_time = helper.getView(com.calvovo.lib_qccommon.R.id.qc_tv_time);
                TextView qc_tv_day = helper.getView(com.calvovo.lib_qccommon.R.id.qc_tv_day);
                View qc_tv_day_flag = helper.getView(com.calvovo.lib_qccommon.R.id.qc_tv_day_flag);
                TextView qc_tv_count_flag = helper.getView(com.calvovo.lib_qccommon.R.id.qc_tv_count_flag);
                ImportantDayBean importantDayBean = (ImportantDayBean) item;
                // This row matches without regard to case by upper-casing both strings, so keyword
                // "ab" finds "AB" in "xAByz" at index 1. The span uses a fixed ARGB colour instead
                // of the theme colour the other rows use.
                if (!TextUtils.isEmpty(keyWord)) {
                    int i = importantDayBean.title.toUpperCase().indexOf(keyWord.toUpperCase());
                    if (i >= 0) {
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF2899FB"));
                        SpannableString spannableString = new SpannableString(importantDayBean.title);
                        spannableString.setSpan(redSpan, i, i + keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        qc_tv_name.setText(spannableString);
                    } else {
                        qc_tv_name.setText(importantDayBean.title);
                    }
                } else {
                    qc_tv_name.setText(importantDayBean.title);
                }
                qc_tv_time.setText(importantDayBean.subTitle);
                // The sign of countDownDay picks the display. Zero shows the "today" text at 20sp
                // with both flags hidden. A positive value uses the remaining label and a negative
                // one the passed label, and each shows the absolute value at 22sp. For example, -5
                // is shown as "5" with the passed label.
                if (importantDayBean.countDownDay == 0) {
                    qc_tv_count_flag.setVisibility(View.GONE);
                    qc_tv_day_flag.setVisibility(View.GONE);
                    qc_tv_day.setText(mContext.getString(R.string.matter_today));
                    qc_tv_day.setTextSize(20);
                    qc_tv_day.setTextColor(Color.parseColor("#FF232323"));
                } else {
                    if (importantDayBean.countDownDay > 0) {
                        qc_tv_count_flag.setText(R.string.importantDay_countdownDetails_remaining);
                    } else {
                        qc_tv_count_flag.setText(R.string.importantDay_countdownDetails_havePassed);
                    }
                    qc_tv_count_flag.setVisibility(View.VISIBLE);
                    qc_tv_day_flag.setVisibility(View.VISIBLE);
                    qc_tv_day.setText(String.valueOf(Math.abs(importantDayBean.countDownDay)));
                    qc_tv_day.setTextSize(22);
                    qc_tv_day.setTextColor(Color.parseColor("#FF232323"));
                }
                break;
            case habit:
                HabitBean habitBean = (HabitBean) item;
                TextView item_name_tv = helper.getView(R.id.item_name_tv);
                TextView first_item_time_tv = helper.getView(R.id.first_item_time_tv);
                // The finished-day count is printed followed by the localized day suffix.
                first_item_time_tv.setText(habitBean.getFinishDayCount() + mContext.getString(R.string.editRepetition_personalized_day));
                TextView item_date_tv = helper.getView(R.id.item_date_tv);
                ImageView item_icon_iv = helper.getView(R.id.item_icon_iv);

                SpannableStringBuilder spannableString;
                if (TextUtils.isEmpty(keyWord) || !habitBean.getName().contains(keyWord)) {
                    spannableString = new SpannableStringBuilder(habitBean.getName());
                } else {
                    int location = habitBean.getName().indexOf(keyWord);
                    spannableString = new SpannableStringBuilder(habitBean.getName());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(SkinCompatResources.getColor(BaseApplication.getInstance(), R.color.qc_theme_operation_color));
                    spannableString.setSpan(colorSpan,location,location+keyWord.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                item_name_tv.setText(spannableString);
                Drawable drawable = null;
                // For the "img" icon type, the background is a coloured drawable with no text and
                // the picture loads on top of it. For any other type, the icon string is drawn as
                // 20sp text inside a 36dp coloured drawable, and the image is cleared so a
                // recycled row does not show another habit's picture.
                if ("img".equals(habitBean.getIconType())) {
                    drawable = HabitDrawableUtils.getTextDrawable(null, 0, DpPxConvertUtil.dip2px(mContext, 36), habitBean.getColor());
                    GlideImageUtil.loadImageFromIntenet(habitBean.getIcon(), item_icon_iv);
                } else {
                    drawable = HabitDrawableUtils.getTextDrawable(habitBean.getIcon(), HabitDrawableUtils.sp2px(mContext, 20), DpPxConvertUtil.dip2px(mContext, 36), habitBean.getColor());
                    item_icon_iv.setImageDrawable(null);
                }
                item_icon_iv.setBackground(drawable);

                HabitBean.CurrentHabitRuleBean currentHabitRule = habitBean.getCurrentHabitRule();
                // The rule description is written only when a current rule exists.
                if (currentHabitRule != null) {
                    item_date_tv.setText(currentHabitRule.getRuleDesc());
                }
                break;
            case target_father:

                ImageView icon_target = helper.getView(R.id.im_image);
                TextView titleTarget = helper.getView(R.id.tv_time);
                TextView taget_title = helper.getView(R.id.tv_title);
                TextView doing = helper.getView(R.id.tv_doing);

                TextView percent = helper.getView(R.id.tv_progress);
                TextView detail = helper.getView(R.id.tv_detail);
                ProgressBarSearchView process = helper.getView(R.id.progress_bar);

                final HomeTargetBean homeTargetBean = (HomeTargetBean) item;

                // The icon background is a drawable filled with the goal's colour, with a very
                // large corner radius so the shape is fully rounded. getColor must return a string
                // that Color.parseColor accepts, or parsing throws IllegalArgumentException.
                GradientDrawable targetGradientDrawable = new GradientDrawable();
                int radius = DpPxConvertUtil.dip2px(mContext, 360);
                targetGradientDrawable.setColor(Color.parseColor(homeTargetBean.getColor()));
                targetGradientDrawable.setCornerRadius(radius);
                icon_target.setBackground(targetGradientDrawable);
                GlideImageUtil.loadImageFromIntenet(homeTargetBean.getIcon(),icon_target);
                SpannableStringBuilder targetTitle;
                if (TextUtils.isEmpty(keyWord) || !homeTargetBean.getName().contains(keyWord)) {
                    targetTitle = new SpannableStringBuilder(homeTargetBean.getName());
                } else {
                    int location = homeTargetBean.getName().indexOf(keyWord);
                    targetTitle = new SpannableStringBuilder(homeTargetBean.getName());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(SkinCompatResources.getColor(BaseApplication.getInstance(), R.color.qc_theme_operation_color));
                    targetTitle.setSpan(colorSpan,location,location+keyWord.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                taget_title.setText(targetTitle);
                // Both dates are packed yyyyMMdd numbers. Within one year the range reads
                // "yyyy/MM/dd-MM/dd"; across years the end date also carries its year.
                DateTime startTime = DateUtils.transformYYYYMMdd2Date(homeTargetBean.getStartDate());
                DateTime endTime = DateUtils.transformYYYYMMdd2Date(homeTargetBean.getEndDate());
                if (endTime.getYear() == startTime.getYear()){
                     titleTarget.setText(startTime.toString("yyyy/MM/dd-") + endTime.toString("MM/dd"));
                }else {
                     titleTarget.setText(startTime.toString("yyyy/MM/dd-") + endTime.toString("yyyy/MM/dd"));
                }

                // The percentage is shown as the raw string plus "%". The bar is drawn with a
                // translucent grey and the goal's colour.
                HomeTargetBean.Process totalProcess = homeTargetBean.getTotalProcess();
                percent.setText(totalProcess.getPercent() + "%");
                process.setColors(Color.parseColor("#3DA5A5A5"),Color.parseColor(homeTargetBean.getColor()));

                // The bar is set only when the percentage is numeric, because Float.parseFloat
                // would throw on anything else. For a non-numeric value the bar keeps its earlier
                // value.
                if (RegularUtil.isNumeric(totalProcess.getPercent())) {
                    process.setProgress(Float.parseFloat(totalProcess.getPercent()));
                }

                TargetTemp.GoalTempleteBean.GoalRuleBean goalRuleBean = homeTargetBean.getGoalRule();

                // Here a missing goal rule counts as quantified; child rows treat it the other
                // way. Non-quantified goals show the stage text instead of numbers, and the bar is
                // forced to 100 for "done" and to 0 otherwise, replacing the value set from the
                // percentage.
                if (goalRuleBean == null || goalRuleBean.isQuantifiedGoal()) {
                    doing.setVisibility(View.GONE);
                    percent.setVisibility(View.VISIBLE);
                    detail.setVisibility(View.VISIBLE);

                    // A "single" goal shows actual/needed followed by the unit, for example "3/10"
                    // plus the unit, and the unit is empty when there is no rule. Other kinds hide
                    // the detail line. "multi_super" shows an up or down arrow from its expanded
                    // flag, and the remaining kinds show no arrow.
                    if ("single".equals(homeTargetBean.getGoalType())) {
                        detail.setVisibility(View.VISIBLE);
                        percent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        detail.setText(totalProcess.getActualQuantifiedValue() + "/" + totalProcess.getNeedQuantifiedValue() + (goalRuleBean == null ? "" : goalRuleBean.getUnit()));

                    } else {
                        detail.setVisibility(View.GONE);
                        if ("multi_super".equals(homeTargetBean.getGoalType())) {
                            if (homeTargetBean.isExpanded()) {
                                percent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_btn_up_black, 0);
                            }else {
                                percent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_btn_drop_black, 0);
                            }
                        }else {
                            percent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                    }

                } else {
                    doing.setVisibility(View.VISIBLE);
                    percent.setVisibility(View.GONE);
                    detail.setVisibility(View.GONE);
                    setProcessString(totalProcess.getStage(),doing);
                    if ("done".equals(totalProcess.getStage())) {
                        process.setProgress(100);
                    }else {
                        process.setProgress(0);
                    }
                }

                // A new listener is set on every bind and replaces the old one. Only "multi_super"
                // goals react. The row's position is read at tap time, so it stays correct after
                // rows above it are inserted or removed. The children are collapsed or expanded
                // there, and then the flag and the arrow are updated to match.
                percent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("multi_super".equals(homeTargetBean.getGoalType())) {
                            if (homeTargetBean.isExpanded()) {
                                collapse(helper.getBindingAdapterPosition());
                                homeTargetBean.setExpanded(false);
                            }else {
                                expand(helper.getBindingAdapterPosition());
                                homeTargetBean.setExpanded(true);
                            }

                            if (homeTargetBean.isExpanded()) {
                                percent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_btn_up_black, 0);
                            }else {
                                percent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_btn_drop_black, 0);
                            }
                        }
                    }
                });
                break;
            case target_child:
                // Child goal rows have no icon, dates or bar; they show only the highlighted name
                // and the progress text.
                TextView taget_titlec = helper.getView(R.id.tv_title);
                TextView doingc = helper.getView(R.id.tv_doing);
                TextView percentc = helper.getView(R.id.tv_progress);
                TextView detailc = helper.getView(R.id.tv_detail);
                HomeTargetBean child = (HomeTargetBean) item;

                SpannableStringBuilder childTitle;
                if (TextUtils.isEmpty(keyWord) || !child.getName().contains(keyWord)) {
                    childTitle = new SpannableStringBuilder(child.getName());
                } else {
                    int location = child.getName().indexOf(keyWord);
                    childTitle = new SpannableStringBuilder(child.getName());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(SkinCompatResources.getColor(BaseApplication.getInstance(), R.color.qc_theme_operation_color));
                    childTitle.setSpan(colorSpan,location,location+keyWord.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                taget_titlec.setText(childTitle);

                TargetTemp.GoalTempleteBean.GoalRuleBean goalRule = child.getGoalRule();
                HomeTargetBean.Process totalProcess1 = child.getTotalProcess();
                percentc.setText(totalProcess1.getPercent() + "%");

                // A child counts as quantified only when a rule exists and says so. It then shows
                // the percentage and actual/needed plus unit; otherwise it shows the stage text.
                if (goalRule != null && goalRule.isQuantifiedGoal()) {
                    doingc.setVisibility(View.GONE);
                    percentc.setVisibility(View.VISIBLE);
                    detailc.setVisibility(View.VISIBLE);
                    detailc.setText(totalProcess1.getActualQuantifiedValue() + "/" + totalProcess1.getNeedQuantifiedValue() + goalRule.getUnit());

                } else {
                    doingc.setVisibility(View.VISIBLE);
                    percentc.setVisibility(View.GONE);
                    detailc.setVisibility(View.GONE);
                    setProcessString(totalProcess1.getStage(),doingc);
                }
                break;
        }

    }

    /**
     * Maps the stage string to an index and then to a string resource: "not_start" 0, "processing"
     * 1, "undone" 2, "done" 3. processStr must not be null, because a switch on a null String
     * throws NullPointerException. An unknown stage gives -1, and the text is left unchanged.
     */
    private static void setProcessString(String processStr, TextView textView) {
        int type;
        switch (processStr){
            case "undone":
                type = 2;
                break;
            case "done":
                type = 3;
                break;
            case "processing":
                type = 1;
                break;
            case "not_start":
                type = 0;
                break;
            default:
                type = -1;
        }
        switch (type){
            case 0:
                textView.setText(BaseApplication.getStr(R.string.common_not_start));
                break;
            case 1:
                textView.setText(BaseApplication.getStr(R.string.repeat_ongoing));
                break;
            case 2:
                textView.setText(BaseApplication.getStr(R.string.repeat_unfinished));
                break;
            case 3:
                textView.setText(BaseApplication.getStr(R.string.repeat_completed));
                break;
        }
    }

    private String getWeekText(List<Integer> implementWeekList) {
        StringBuilder sb = new StringBuilder();
        sb.append(BaseApplication.getStr(R.string.repeat_everyWeek));
        for (int i = 0; i < implementWeekList.size(); i++) {
            if (DateTimeConstants.MONDAY == implementWeekList.get(i)) {
                sb.append(BaseApplication.getStr(R.string.editRepetition_everyWeek_mon));
            }
            if (DateTimeConstants.TUESDAY == implementWeekList.get(i)) {
                sb.append(BaseApplication.getStr(R.string.editRepetition_everyWeek_tues));
            }
            if (DateTimeConstants.WEDNESDAY == implementWeekList.get(i)) {
                sb.append(BaseApplication.getStr(R.string.editRepetition_everyWeek_wed));
            }
            if (DateTimeConstants.THURSDAY == implementWeekList.get(i)) {
                sb.append(BaseApplication.getStr(R.string.editRepetition_everyWeek_thur));
            }
            if (DateTimeConstants.FRIDAY == implementWeekList.get(i)) {
                sb.append(BaseApplication.getStr(R.string.editRepetition_everyWeek_fri));
            }
            if (DateTimeConstants.SATURDAY == implementWeekList.get(i)) {
                sb.append(BaseApplication.getStr(R.string.editRepetition_everyWeek_sat));
            }
            if (DateTimeConstants.SUNDAY == implementWeekList.get(i)) {
                sb.append(BaseApplication.getStr(R.string.editRepetition_everyWeek_sun));
            }
            if (i != implementWeekList.size() - 1) {
                sb.append(StringUtils.getSpecialStr());
            }
        }
        return sb.toString().trim();
    }

    /**
     * Each month number from 1 to 12, as Joda-Time's getMonthOfYear returns it, gets its own
     * string resource, and callers append the month suffix. Any other number returns an empty
     * string, so the caller shows only the suffix.
     */
    public static String getChineseMonthName(int number) {
        switch(number) {
            case 1:
                return BaseApplication.getStr(R.string.editRepetition_everyWeek_mon);
            case 2:
                return BaseApplication.getStr(R.string.editRepetition_everyWeek_tues);
            case 3:
                return BaseApplication.getStr(R.string.editRepetition_everyWeek_wed);
            case 4:
                return BaseApplication.getStr(R.string.editRepetition_everyWeek_thur);
            case 5:
                return BaseApplication.getStr(R.string.editRepetition_everyWeek_fri);
            case 6:
                return BaseApplication.getStr(R.string.editRepetition_everyWeek_sat);
            case 7:
                return  BaseApplication.getStr(R.string.common_7);
            case 8:
                return  BaseApplication.getStr(R.string.common_8);
            case 9:
                return  BaseApplication.getStr(R.string.common_9);
            case 10:
                return  BaseApplication.getStr(R.string.common_10);
            case 11:
                return  BaseApplication.getStr(R.string.common_11);
            case 12:
                return  BaseApplication.getStr(R.string.common_12);
            default:
               return "";
        }
    }
}
