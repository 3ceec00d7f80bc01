/*
 * Binds each RecordBean row of a search result list: title and content are rendered from HTML, a
 * cover thumbnail appears only when the password check for "36" returns 0 and the record has an
 * annex type, and the date label depends on how the record's time relates to today. The keyword is
 * only stored and returned through its getter and setter.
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
import com.calvovo.lib_qccommon.model.daily.RecordBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_schedule.R;
import com.necer.ncalendar.utils.Utils;

import java.util.List;

import org.joda.time.DateTime;

public class MemoSearchAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public MemoSearchAdapter(List<RecordBean> data) {
        super(R.layout.item_memo_search_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {
        LinearLayout ll_layout = helper.getView(R.id.memo_item);
        TextView memo_item_title = helper.getView(R.id.memo_item_title);
        TextView memo_item_content = helper.getView(R.id.memo_item_content);
        TextView memo_item_date = helper.getView(R.id.memo_item_date);
        ImageView memo_item_image_bg = helper.getView(R.id.memo_item_image_bg);
        ImageView memo_item_image = helper.getView(R.id.memo_item_image);
        ImageView memo_item_video_play = helper.getView(R.id.memo_video_play_icon);
        View view_line = helper.getView(R.id.view_line);
        View iv_warpper = helper.getView(R.id.iv_warpper);
        String title = "";
        // Null title or content falls back to an empty string before Html.fromHtml, so a missing
        // field shows as blank text.
        if(item.getTitle() != null){
            title = item.getTitle();
        }
        memo_item_title.setText(Html.fromHtml(title));
        String content = "";
        if(item.getContent() != null){
            content = item.getContent();
        }
        memo_item_content.setText(Html.fromHtml(content));
        String annexType = item.getCoverAnnexType();
        // The play icon is reset on every bind, so a recycled row only shows it again for a video
        // cover.
        memo_item_video_play.setVisibility(View.GONE);
        // Any non-zero result from the password check hides the cover, even when the record has an
        // image or video.
        boolean needPwd = GestrueUtils.needPwdToEnterApp("36") != 0;
        if(!needPwd && !TextUtils.isEmpty(annexType)){
            iv_warpper.setVisibility(View.VISIBLE);
            memo_item_image.setVisibility(View.VISIBLE);
            AttachmentType attachmentType = AttachmentType.getAttachmentTypeByValue(annexType);
            if (attachmentType == AttachmentType.VIDEO) {
                memo_item_video_play.setVisibility(View.VISIBLE);
                // For a video, the still frame is requested by adding the OSS snapshot query to
                // the cover URL, and the play icon is shown over it.
                GlideImageUtil.loadImageFromInternetCenterCropRadius(item.getCoverAnnexUrl() + "?x-oss-process=video/snapshot,t_1,f_png,w_0,h_0,m_fast,ar_auto",
                        memo_item_image, DpPxConvertUtil.dip2px(mContext, 1));
            } else if (attachmentType == AttachmentType.IMG) {
                GlideImageUtil.loadImageFromInternetCenterCropRadius(item.getCoverAnnexUrl(), memo_item_image, DpPxConvertUtil.dip2px(mContext, 1));
            } else {
                // Annex types other than video and image show a bundled icon from their resource
                // id.
                memo_item_image.setImageResource(attachmentType.getResId());
            }
        }
        else {
            memo_item_image.setVisibility(View.GONE);
            iv_warpper.setVisibility(View.GONE);
        }
        //时间
        Long lastUpdateTime = StringUtils.parseLong(item.getSortDateTime());
        if(lastUpdateTime > 0) {
            DateTime dt = DateUtils.transformYYYYMMddHHmm2Date(lastUpdateTime);
            // A time from today shows only the hour and minute, for example 14:05.
            if (Utils.isDatetimeToday(dt)) {//是否是今天
                memo_item_date.setText(dt.toString("HH:mm"));
            } else {
                // Despite its name, this flag is true when the record's day is before today; a day
                // after today takes the else branch.
                boolean isLastThisYear = dt.withTimeAtStartOfDay().isBefore(DateTime.now().withTimeAtStartOfDay());
                if (isLastThisYear){//是否早于今天
                    // A gap of exactly 1 day shows the yesterday string; two or more days back
                    // show a date instead.
                    if (Utils.getIntervalDay(dt.withTimeAtStartOfDay(), DateTime.now().withTimeAtStartOfDay()) == 1){
                        memo_item_date.setText(TimeStrUtils.getString(R.string.matter_yesterday));
                    }else{
                        // Dates in the current year show month and day, and dates in any other
                        // year add the year, for example 2 days ago shows MM/dd, while a day in an
                        // earlier year shows yyyy/MM/dd.
                        String format = "MM/dd ";
                        if (DateTime.now().getYear() != DateUtils.transformYYYYMMddHHmm2Date(lastUpdateTime).getYear()) {
                            format = "yyyy/MM/dd";
                        }
                        memo_item_date.setText(DateUtils.transformYYYYMMddHHmm2Date(lastUpdateTime).toString(format));
                    }
                }else{
                    // Days after today use the same rule: month and day in the current year, with
                    // the year added for any other year.
                    String format = "MM/dd ";
                    if (DateTime.now().getYear() != DateUtils.transformYYYYMMddHHmm2Date(lastUpdateTime).getYear()) {
                        format = "yyyy/MM/dd";
                    }
                    memo_item_date.setText(DateUtils.transformYYYYMMddHHmm2Date(lastUpdateTime).toString(format));
                }
            }
        } else {
            memo_item_date.setText("");
        }
    }
}
