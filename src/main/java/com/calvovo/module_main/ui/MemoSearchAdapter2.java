/*
 * Binds each memo search result to a row of item_memo_search_all. The title and content are
 * rendered as HTML, an optional cover thumbnail is chosen by attachment type, and a date label's
 * form depends on how far the sort time is from today. convert takes everything it shows from the
 * MemoItemBean that BaseQuickAdapter passes in. Because rows are recycled, each visibility that
 * convert changes is set on every branch, so an earlier row's state does not carry over.
 */
package com.calvovo.module_main.ui;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.model.AttachmentType;
import com.calvovo.lib_qccommon.model.daily.MemoItemBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_schedule.R;
import com.necer.ncalendar.utils.Utils;

import java.util.List;

import org.joda.time.DateTime;

public class MemoSearchAdapter2 extends BaseQuickAdapter<MemoItemBean, BaseViewHolder> {


    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public MemoSearchAdapter2(List<MemoItemBean> data) {
        super(R.layout.item_memo_search_all,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemoItemBean item) {
        LinearLayout itemLayout=helper.getView(R.id.memo_item);

        TextView memo_item_title=helper.getView(R.id.memo_item_title);
        TextView memo_item_content=helper.getView(R.id.memo_item_content);
        // A null title or content falls back to the empty string, so Html.fromHtml gets a non-null
        // argument and a recycled row is cleared instead of keeping the old text.
        String title="";
        if(item.getTitle()!=null)
            title=item.getTitle();
        memo_item_title.setText(Html.fromHtml(title));
        String content="";
        if(item.getContent()!=null)
            content=item.getContent();
        memo_item_content.setText(Html.fromHtml(content));
        TextView memo_item_date=helper.getView(R.id.memo_item_date);

        ImageView memo_item_image_bg=helper.getView(R.id.memo_item_image_bg);
        ImageView memo_item_image=helper.getView(R.id.memo_item_image);
        ImageView memo_video_play_icon=helper.getView(R.id.memo_video_play_icon);
        View view_line=helper.getView(R.id.view_line);

        View iv_warpper=helper.getView(R.id.iv_warpper);

        String coverAnnexType = item.getCoverAnnexType();
        // This is reset first because a recycled row may still show the play icon from a video
        // cover, and only the VIDEO branch turns it back on.
        memo_video_play_icon.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(coverAnnexType)){
            iv_warpper.setVisibility(View.VISIBLE);
            memo_item_image.setVisibility(View.VISIBLE);
            // Types other than VIDEO and IMG fall back to the type's own icon from getResId.
            // Loaded images get a corner radius of 1dp converted to pixels.
            AttachmentType type = AttachmentType.getAttachmentTypeByValue(coverAnnexType);
            if(type==AttachmentType.VIDEO){
                memo_video_play_icon.setVisibility(View.VISIBLE);
                // For video covers, a fixed processing query is appended to the URL before
                // loading, and the play icon sits over the loaded still.
                GlideImageUtil.loadImageFromInternetCenterCropRadius(item.getCoverAnnexUrl()+"?x-oss-process=video/snapshot,t_1,f_png,w_0,h_0,m_fast,ar_auto",
                        memo_item_image, DpPxConvertUtil.dip2px(mContext,1));
            }
            else if(type==AttachmentType.IMG)
                GlideImageUtil.loadImageFromInternetCenterCropRadius(item.getCoverAnnexUrl(),
                        memo_item_image, DpPxConvertUtil.dip2px(mContext,1));
            else memo_item_image.setImageResource(type.getResId());
        }else {
            memo_item_image.setVisibility(View.GONE);
            iv_warpper.setVisibility(View.GONE);
        }

        // sortDateTime is parsed as a number in the form DateUtils.transformYYYYMMddHHmm2Date
        // reads. Zero or negative values blank the label.
        Long date = StringUtils.parseLong(item.getSortDateTime());
        if(date > 0){
            DateTime transformDateTime = DateUtils.transformYYYYMMddHHmm2Date(date);
            boolean datetimeToday = Utils.isDatetimeToday(transformDateTime);
            // Today shows HH:mm and exactly one calendar day before today shows the yesterday
            // string. Any other day, past or future, shows MM/dd, or yyyy/MM/dd when its year
            // differs from the current year. For example, a sort time three days ago in this year
            // prints month/day, and one from last year prints the full date.
            if (datetimeToday) {
                memo_item_date.setText(transformDateTime.toString("HH:mm"));
            } else {
                DateTime selectDate = transformDateTime.withTimeAtStartOfDay();
                DateTime currentDate = DateTime.now().withTimeAtStartOfDay();

                boolean before = selectDate.isBefore(currentDate);
                if (before) {

                    // Both sides are truncated to midnight, so the interval counts calendar days,
                    // not 24-hour spans: late last night still gives 1.
                    if (Utils.getIntervalDay(selectDate, currentDate) == 1) {
                        memo_item_date.setText(TimeStrUtils.getString(R.string.matter_yesterday));
                    } else {
                        String pattern = "MM/dd ";
                        if (DateTime.now().getYear() != DateUtils.transformYYYYMMddHHmm2Date(date).getYear()) {
                            pattern = "yyyy/MM/dd";
                        }
                        memo_item_date.setText(DateUtils.transformYYYYMMddHHmm2Date(date).toString(pattern));
                    }
                } else {

                    String pattern = "MM/dd ";
                    if (DateTime.now().getYear() != DateUtils.transformYYYYMMddHHmm2Date(date).getYear()) {
                        pattern = "yyyy/MM/dd";
                    }
                    memo_item_date.setText(DateUtils.transformYYYYMMddHHmm2Date(date).toString(pattern));
                }
            }

        } else {
            memo_item_date.setText("");
        }
    }
}
