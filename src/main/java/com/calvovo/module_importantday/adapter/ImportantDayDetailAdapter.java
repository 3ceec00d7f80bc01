/*
 * Binds each ImportantDayDetailWrapBean to one full-page detail item. The item has a status-bar
 * spacer, an optional looping background video behind a loading image, a countdown view, a date
 * line, up to four pictures, a remark and a tip label. convert sizes the spacer and hands off to
 * setData. setData attaches the click and media listeners, then branches on item.appId to cast
 * actualBean to one of four bean types and fill the views. The adapter lifecycle callbacks start,
 * pause and release the countdown view, while item.countType is both read at bind time and
 * rewritten by the direction toggle.
 */
package com.calvovo.module_importantday.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Outline;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.Lunar;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.Solar;
import com.calvovo.lib_qccommon.utils.LunarCalendarUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.ImportantDayBirthdayBean;
import com.calvovo.module_importantday.bean.ImportantDayCountdownBean;
import com.calvovo.module_importantday.bean.ImportantDayDetailWrapBean;
import com.calvovo.module_importantday.bean.ImportantDayFestivalBean;
import com.calvovo.module_importantday.bean.ImportantDayMemorialDayBean;
import com.calvovo.module_importantday.ui.dialog.TimeTypeDialog;
import com.calvovo.module_importantday.util.AnimateUtil;
import com.calvovo.module_importantday.util.DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion;
import com.calvovo.module_importantday.widget.countdown.ImportantDayCountView;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.view.CollapsibleTextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * One layout serves every appId and holders are reused across items, so each branch of setData
 * sets the visibility of every optional view it depends on instead of relying on layout defaults.
 */
public class ImportantDayDetailAdapter extends BaseQuickAdapter<ImportantDayDetailWrapBean, BaseViewHolder> {

    /**
     * Defaults to false, so background videos play muted until setEnableSound(true); the value is
     * only applied when a video path is set during binding or when a player finishes preparing.
     */
    private boolean enableSound;

    public ImportantDayDetailAdapter() {
        super(R.layout.item_important_day_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ImportantDayDetailWrapBean item) {
        //状态栏占位
        View statusBar = helper.getView(R.id.qc_sh);
        // The placeholder gets the real status-bar height on every bind so the page content starts
        // just below the status bar, whatever height the layout declares.
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = QCStatusBarHelper.getStatusbarHeight(mContext);
        statusBar.setLayoutParams(params);
        setData(helper, item);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The countdown only runs while its item is on screen; onViewDetachedFromWindow pauses it
        // and onViewRecycled releases it before the holder is bound to another item.
        ImportantDayCountView llCountdown = holder.getView(R.id.qc_ll_countdown);
        llCountdown.start();
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ImportantDayCountView llCountdown = holder.getView(R.id.qc_ll_countdown);
        llCountdown.pause();
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImportantDayCountView llCountdown = holder.getView(R.id.qc_ll_countdown);
        // Release happens on recycle rather than detach, so a detached item that scrolls back
        // without being recycled only needs start() again.
        llCountdown.release();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Listeners are recreated on every bind and capture this item, so clicks on a recycled holder
     * act on the item currently bound. setCountType is applied before the appId switch, which then
     * sets the dates and chooses the tip text and the switch icon for the current direction.
     */
    private void setData(final BaseViewHolder helper, final ImportantDayDetailWrapBean item) {
        final ImportantDayCountView llCountdown = helper.getView(R.id.qc_ll_countdown);
        final VideoView videoView = helper.getView(R.id.qc_vv);
        TextView tvDesc = helper.getView(R.id.qc_tv_desc);
        TextView tvTime = helper.getView(R.id.qc_tv_time);
        View flHoroscope = helper.getView(R.id.qc_fl_horoscope);
        ImageView imgLogo = helper.getView(R.id.qc_img_logo);
        TextView tvZodiac = helper.getView(R.id.qc_tv_zodiac);
        ImageView imgZodiac = helper.getView(R.id.qc_img_zodiac);
        TextView tvChineseZodiac = helper.getView(R.id.qc_tv_chinese_zodiac);
        ImageView imgChineseZodiac = helper.getView(R.id.qc_img_chinese_zodiac);
        TextView tvOverYear = helper.getView(R.id.qc_tv_over_year);
        View llPic = helper.getView(R.id.qc_ll_pic);
        CollapsibleTextView tvRemark = helper.getView(R.id.qc_tv_remark);
        final TextView tvTimeTip = helper.getView(R.id.qc_tv_time_tip);

        final ImageView pic1 = helper.getView(R.id.qc_pic1);
        final ImageView pic2 = helper.getView(R.id.qc_pic2);
        final ImageView pic3 = helper.getView(R.id.qc_pic3);
        final ImageView pic4 = helper.getView(R.id.qc_pic4);

        TextView tvYearOld = helper.getView(R.id.qc_tv_year_old);
        View llBirthdayCardZoom = helper.getView(R.id.qc_ll_birthday_card_zoom);

        final ImageView imgLoading = helper.getView(R.id.qc_img_loading);
        // The outline uses only the width and height of the on-screen part of the view, placed at
        // the origin because both margins are zero. For example, a visible rect from x=40 to x=340
        // gives a 300 px wide outline.
        imgLoading.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect selfRect = new Rect();
                view.getGlobalVisibleRect(selfRect);
                int leftMargin = 0;
                int topMargin = 0;
                Rect selfRect2 = new Rect(leftMargin, topMargin, selfRect.right - selfRect.left - leftMargin, selfRect.bottom - selfRect.top - topMargin);
                // The 146 dp radius is the same whatever the view size, so a view smaller than
                // twice that radius has fully rounded ends.
                outline.setRoundRect(selfRect2, DpPxConvertUtil.dip2px(mContext, 146));
            }
        });
        // Without clipping, the outline would only shape the shadow; this makes the image itself
        // draw inside the rounded shape.
        imgLoading.setClipToOutline(true);

        videoView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect selfRect = new Rect();
                view.getGlobalVisibleRect(selfRect);
                int leftMargin = 0;
                int topMargin = 0;
                Rect selfRect2 = new Rect(leftMargin, topMargin, selfRect.right - selfRect.left - leftMargin, selfRect.bottom - selfRect.top - topMargin);
                // Uses a 144 dp radius, 2 dp less than the loading image that covers the video
                // until playback starts.
                outline.setRoundRect(selfRect2, DpPxConvertUtil.dip2px(mContext, 144));

            }
        });
        videoView.setClipToOutline(true);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {
                // Fades the loading image to alpha 0 over 300 ms at a linear rate, then sets it
                // GONE so it no longer takes part in layout; each DYNAMIC bind resets the alpha to
                // 1.
                imgLoading.animate().alpha(0).setDuration(300).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        imgLoading.setVisibility(View.GONE);
                    }
                }).start();
                mediaPlayer.start();
                // Volume is applied here because mute ignores a null player, and the player handed
                // to onPrepared is the one that will actually play.
                mute(mediaPlayer, enableSound);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Restarting on completion makes the background video loop indefinitely.
                mediaPlayer.start();
            }
        });

        //防抖，切换正推/倒推
        helper.getView(R.id.qc_fl_time_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that PreventFastClickUtil reports as too quick, so a double tap
                // cannot toggle the direction twice while the animations run.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // Items with appId "13" or "5" never toggle. Memorial entries that do not repeat,
                // or whose day is still ahead, also never toggle, and neither do birthdays with
                // year -1.
                if ("13".equals(item.appId)) {
                    return;
                }
                if ("12".equals(item.appId) && item.actualBean instanceof ImportantDayMemorialDayBean) {
                    ImportantDayMemorialDayBean bean = (ImportantDayMemorialDayBean) item.actualBean;
                    // The yyyyMMdd pattern parses to midnight of that day. An entry dated today is
                    // therefore not after now and can still toggle.
                    if ("NONE".equals(bean.repeatType) || LocalDateTime.parse(bean.day, DateTimeFormat.forPattern("yyyyMMdd")).isAfter(LocalDateTime.now())) {
                        return;
                    }
                }
                if ("4".equals(item.appId) && item.actualBean instanceof ImportantDayBirthdayBean) {
                    ImportantDayBirthdayBean importantDayBirthdayBean = (ImportantDayBirthdayBean) item.actualBean;
                    if (importantDayBirthdayBean.year == -1) {
                        return;
                    }
                }
                if ("5".equals(item.appId)) {
                    return;
                }
                // The old direction is captured before the animations, and both end callbacks
                // branch on it. So a value of 1 means the view has just switched to 0 and the tip
                // shows the 0-direction text.
                final int countType = llCountdown.getCountType();

                AnimateUtil.startShowHideAnimate(llCountdown, llCountdown, null, new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // item.countType is written together with the view so that a later rebind
                        // of this item restores the direction the user chose.
                        if (countType == 1) {
                            item.countType = 0;
                            llCountdown.changeCountDirection(0);
                        } else if (countType == 0) {
                            item.countType = 1;
                            llCountdown.changeCountDirection(1);
                        }
                    }
                });
                AnimateUtil.startShowHideAnimate(tvTimeTip, tvTimeTip, null, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The tip is made visible here in case the bind step left it with empty
                        // text.
                        tvTimeTip.setVisibility(View.VISIBLE);
                        if (countType == 1) {
                            switch (item.appId) {
                                case "4":
                                    tvTimeTip.setText(R.string.importantDay_birthdayDetails_cameToThisWorld);
                                    break;
                                case "12":
                                    tvTimeTip.setText(R.string.importantDay_countdownDetails_havePassed);
                                    break;
                                case "5":
                                case "13":
                                    tvTimeTip.setText(R.string.impday_already_create);
                                    break;
                                default:
                                    break;
                            }

                        } else if (countType == 0) {
                            // This mirrors the countType 1 tip logic used at bind time. The
                            // bind-time "remaining" case for a future day is absent here, because
                            // the click guard above already returns for future memorial days.
                            if ("12".equals(item.appId)) {
                                ImportantDayMemorialDayBean bean = (ImportantDayMemorialDayBean) item.actualBean;
                                DateTime dayStart = LocalDateTime.parse(bean.day, DateTimeFormat.forPattern("yyyyMMdd")).toLocalDate().toDateTimeAtStartOfDay();
                                if (llCountdown.isOverTime()) {
                                    // When the countdown is over and the memorial day is today,
                                    // the tip is left blank; other over-time days show comeDesc
                                    // with the anniversary suffix.
                                    if (dayStart.isEqual(DateTime.now().withTimeAtStartOfDay())) {
                                        tvTimeTip.setText("");
                                    } else {
                                        tvTimeTip.setText(bean.comeDesc + mContext.getResources().getString(R.string.importantDay_anniversary));
                                    }
                                } else {
                                    tvTimeTip.setText(bean.comeDesc + mContext.getResources().getString(R.string.impday_anniversary_has));
                                }
                            } else if ("13".equals(item.appId)) {
                                tvTimeTip.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_havePassed));
                            } else {
                                if (llCountdown.isOverTime()) {
                                    tvTimeTip.setText("");
                                } else {
                                    tvTimeTip.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_remaining));
                                }
                            }
                        }

                    }
                });
            }
        });

        // Each of the four pictures opens the image browser at its own index (0 to 3) within the
        // full list that getAllPic builds.
        pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toImageBrowse(0, item);
            }
        });
        pic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toImageBrowse(1, item);
            }
        });
        pic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toImageBrowse(2, item);
            }
        });
        pic4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toImageBrowse(3, item);
            }
        });

        llCountdown.setCountType(item.countType);
        // Returning true marks the error as handled, so VideoView does not show its default error
        // dialog and does not call the completion listener.
        videoView.setOnErrorListener((mp, what, extra) -> {

            return true;
        });
        //根据类型做数据绑定处理
        switch (item.appId) {

            case "12": {
                //纪念日
                llBirthdayCardZoom.setVisibility(View.GONE);
                flHoroscope.setVisibility(View.GONE);
                imgLogo.setVisibility(View.GONE);
                // The memorial branch shows the switch icon by default; the tip logic below clears
                // it in the states where a tap would not toggle.
                tvTimeTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vitaldate_icon_change, 0);
                ImportantDayMemorialDayBean importantDayMemorialDayBean = (ImportantDayMemorialDayBean) item.actualBean;

                if ("DYNAMIC".equalsIgnoreCase(importantDayMemorialDayBean.backgroundType)) {
                    // Alpha is reset to 1 because an earlier prepare on this holder may have faded
                    // the loading image to 0 and hidden it.
                    imgLoading.setAlpha(1);
                    imgLoading.setVisibility(View.VISIBLE);
                    GlideImageUtil.loadImageFromIntenetNoDefault(getActualUrl(importantDayMemorialDayBean.backgroundLoadingImage), imgLoading);
                    videoView.setVisibility(View.VISIBLE);
                    // The video URL is first resolved with getActualUrl, then passed through the
                    // application's proxy before VideoView receives it.
                    videoView.setVideoPath(BaseApplication.getInstance().getProxy(mContext).getProxyUrl(getActualUrl(importantDayMemorialDayBean.backgroundVideo)));
                    // This applies the current sound setting to whatever player VideoView already
                    // holds. If there is none yet, mute does nothing and onPrepared applies the
                    // setting later.
                    mute(getMediaPlayer(videoView), enableSound);
                } else {
                    imgLoading.setVisibility(View.GONE);
                    videoView.setVisibility(View.GONE);
                }
                // futureDay is the next occurrence used for counting toward; day is the original
                // date used for counting forward. Both must match yyyyMMdd or parsing throws.
                LocalDateTime comingTime = LocalDateTime.parse(importantDayMemorialDayBean.futureDay, DateTimeFormat.forPattern("yyyyMMdd"));
                LocalDateTime forwardTime = LocalDateTime.parse(importantDayMemorialDayBean.day, DateTimeFormat.forPattern("yyyyMMdd"));
                llCountdown.setRepeatType(importantDayMemorialDayBean.repeatType);
                llCountdown.setDateTime(comingTime);
                llCountdown.setForwardDateTime(forwardTime);
                llCountdown.setTimeStyle(TimeTypeDialog.TimeStyle.matchByName(importantDayMemorialDayBean.timeStyle));
                tvDesc.setText(importantDayMemorialDayBean.name);
                LinearLayout.LayoutParams layoutParamsDesc = (LinearLayout.LayoutParams) tvDesc.getLayoutParams();
                // Memorial, countdown and festival items use a 44 dp top margin, and birthdays use
                // 17 dp. The margin is reset on every bind because holders are shared.
                layoutParamsDesc.topMargin = DpPxConvertUtil.dip2px(mContext, 44f);
                tvDesc.setLayoutParams(layoutParamsDesc);
                // Memorial items display their original day, while the other types display the
                // upcoming occurrence.
                setDate(forwardTime, importantDayMemorialDayBean.isLunar, tvTime);
                setImageZoom(llPic, pic1, pic2, pic3, pic4, importantDayMemorialDayBean.images);
                if (!TextUtils.isEmpty(importantDayMemorialDayBean.remark)) {
                    tvRemark.setVisibility(View.VISIBLE);
                    // The remark is limited to 3 lines at the screen width minus 80 dp. On a 1080
                    // px screen at density 3, that is 1080 − 240 = 840 px.
                    tvRemark.setLimit(3, AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 80f), importantDayMemorialDayBean.remark);
                } else {
                    tvRemark.setVisibility(View.GONE);
                }

                LocalDateTime localDateTime = LocalDateTime.now();
                // In direction 1, a future original day shows "remaining" with no icon. An
                // over-time count shows a blank tip when the day is today, otherwise comeDesc plus
                // the anniversary text; any other case shows comeDesc plus the "has" text.
                if (item.countType == 1) {
                    if (forwardTime.isAfter(localDateTime)) {
                        tvTimeTip.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_remaining));
                        tvTimeTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else if (llCountdown.isOverTime()) {
                        if (forwardTime.toLocalDate().isEqual(localDateTime.toLocalDate())) {
                            tvTimeTip.setText("");
                            tvTimeTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            tvTimeTip.setText(importantDayMemorialDayBean.comeDesc + mContext.getResources().getString(R.string.importantDay_anniversary));
                        }
                    } else {
                        tvTimeTip.setText(importantDayMemorialDayBean.comeDesc + mContext.getResources().getString(R.string.impday_anniversary_has));
                    }
                } else if (item.countType == 0) {
                    // In direction 0, a non-repeating entry drops the icon and shows "remaining",
                    // blank or "passed" depending on whether its day is after, equal to or before
                    // today. Repeating entries show "passed".
                    if ("NONE".equals(importantDayMemorialDayBean.repeatType)) {
                        tvTimeTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        if (forwardTime.isAfter(localDateTime)) {
                            tvTimeTip.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_remaining));
                        } else if (forwardTime.toLocalDate().isEqual(localDateTime.toLocalDate())) {
                            tvTimeTip.setText("");
                        } else {
                            tvTimeTip.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_havePassed));
                        }
                    } else {
                        tvTimeTip.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_havePassed));
                    }
                }
                break;
            }
            case "4": {
                llBirthdayCardZoom.setVisibility(View.GONE);
                //生日
                final ImportantDayBirthdayBean importantDayBirthdayBean = (ImportantDayBirthdayBean) item.actualBean;
                if ("DYNAMIC".equalsIgnoreCase(importantDayBirthdayBean.backgroundType)) {
                    imgLoading.setAlpha(1);
                    imgLoading.setVisibility(View.VISIBLE);
                    GlideImageUtil.loadImageFromIntenetNoDefault(getActualUrl(importantDayBirthdayBean.backgroundLoadingImage), imgLoading);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoPath(BaseApplication.getInstance().getProxy(mContext).getProxyUrl(getActualUrl(importantDayBirthdayBean.backgroundVideo)));
                    mute(getMediaPlayer(videoView), enableSound);
                } else {
                    imgLoading.setVisibility(View.GONE);
                    videoView.setVisibility(View.GONE);
                }
                LocalDateTime comingTime = LocalDateTime.parse(importantDayBirthdayBean.futureDay, DateTimeFormat.forPattern("yyyyMMdd"));
                // forwardTime stays null when the birth year is unknown (year -1). The countdown
                // then gets a null forward date, and the zodiac and age comparison below are
                // skipped.
                LocalDateTime forwardTime = null;
                if (importantDayBirthdayBean.year != -1) {
                    if (importantDayBirthdayBean.isLunar) {
                        Lunar lunar = new Lunar();
                        lunar.isLeap = importantDayBirthdayBean.isLeapMonth;
                        lunar.lunarYear = importantDayBirthdayBean.year;
                        lunar.lunarMonth = importantDayBirthdayBean.month;
                        lunar.lunarDay = importantDayBirthdayBean.day;
                        // A lunar birthday is converted to its solar date, and isLeapMonth selects
                        // the leap month when there is one. The forward date is midnight of that
                        // solar day.
                        Solar solar = LunarCalendarUtils.lunarToSolar(lunar);
                        forwardTime = new LocalDateTime(solar.getSolarYear(), solar.getSolarMonth(), solar.getSolarDay(), 0, 0);
                    } else {
                        forwardTime = new LocalDateTime(importantDayBirthdayBean.year, importantDayBirthdayBean.month, importantDayBirthdayBean.day, 0, 0);
                    }

                }
                llCountdown.setRepeatType(importantDayBirthdayBean.repeatType);
                llCountdown.setDateTime(comingTime);
                llCountdown.setForwardDateTime(forwardTime);
                llCountdown.setTimeStyle(TimeTypeDialog.TimeStyle.matchByName(importantDayBirthdayBean.timeStyle));
                tvDesc.setText(importantDayBirthdayBean.name + mContext.getResources().getString(R.string.importantDay_birthdayDetails_hisbirthday));
                LinearLayout.LayoutParams layoutParamsDesc = (LinearLayout.LayoutParams) tvDesc.getLayoutParams();
                layoutParamsDesc.topMargin = DpPxConvertUtil.dip2px(mContext, 17f);
                tvDesc.setLayoutParams(layoutParamsDesc);
                // The trailing space separates the number from the text that follows it in the
                // layout.
                tvYearOld.setText(String.valueOf(importantDayBirthdayBean.comeValue) + " ");
                setDate(comingTime, importantDayBirthdayBean.isLunar, tvTime);
                imgLogo.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(importantDayBirthdayBean.img)) {
                    imgLogo.setImageResource(R.drawable.vitaldate_icon_avatar);
                } else {
                    // The avatar path is always prefixed with the OSS base path, unlike background
                    // media, which goes through getActualUrl.
                    GlideImageUtil.loadImageFromIntenetCircleV2(Constant.systemConfig.getOssFilePath() + importantDayBirthdayBean.img, imgLogo);
                }
                if (importantDayBirthdayBean.year == -1) {
                    flHoroscope.setVisibility(View.GONE);
                    tvTimeTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    flHoroscope.setVisibility(View.VISIBLE);
                    tvTimeTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vitaldate_icon_change, 0);
                    tvZodiac.setText(importantDayBirthdayBean.zodiacName);
                    tvChineseZodiac.setText(mContext.getResources().getString(R.string.impday_belong) + importantDayBirthdayBean.chineseZodiacName);
                    GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + importantDayBirthdayBean.chineseZodiacIcon, imgChineseZodiac);
                    GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + importantDayBirthdayBean.zodiacIcon, imgZodiac);


                    //判断比我大还是小
                    if (!TextUtils.isEmpty(item.myBirthday)) {
                        LocalDateTime meBirthday = LocalDateTime.parse(item.myBirthday, DateTimeFormat.forPattern("yyyyMMdd"));
                        // daysBetween(theirs, mine) is positive when my birthday is later, so they
                        // are older. A birthday ten days before mine gives 10 and the "older than
                        // me" text.
                        Days days = Days.daysBetween(forwardTime, meBirthday);
                        int cha = days.getDays();
                        if (cha == 0) {
                            tvOverYear.setText(mContext.getResources().getString(R.string.importantDay_birthdayDetails_asOldAsIAm));
                        } else if (cha > 0) {
                            tvOverYear.setText(mContext.getResources().getString(R.string.importantDay_birthdayDetails_XDaysOlderThanMe, Math.abs(cha)));
                        } else {
                            tvOverYear.setText(mContext.getResources().getString(R.string.importantDay_birthdayDetails_XDaysYoungerThanMe, Math.abs(cha)));
                        }
                    } else {
                        tvOverYear.setText("");
                    }
                }
                setImageZoom(llPic, pic1, pic2, pic3, pic4, importantDayBirthdayBean.images);
                if (!TextUtils.isEmpty(importantDayBirthdayBean.remark)) {
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setLimit(3, AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 80f), importantDayBirthdayBean.remark);
                } else {
                    tvRemark.setVisibility(View.GONE);
                }
                LocalDateTime localDateTime = LocalDateTime.now();
                if (item.countType == 1) {
                    // comingTime is midnight, so on the birthday itself it is already before now,
                    // and the tip is blank rather than "remaining".
                    if (comingTime.isBefore(localDateTime) || comingTime.isEqual(localDateTime)) {
                        tvTimeTip.setText("");
                    } else {
                        tvTimeTip.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_remaining));
                    }
                } else {
                    tvTimeTip.setText("TA来到这个世界");
                }

                // Both actions route with the birthday id under the key "_birthday_id"; the
                // listeners are only set for birthday items.
                helper.setOnClickListener(R.id.qc_fl_send_card, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/importantday/add_birthday_card")
                                .withString("_birthday_id", importantDayBirthdayBean.id).navigation();
                    }
                });
                helper.setOnClickListener(R.id.qc_fl_send_bless, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/importantday/send_birthday_bless")
                                .withString("_birthday_id", importantDayBirthdayBean.id).navigation();
                    }
                });
                break;
            }
            case "13": {
                llBirthdayCardZoom.setVisibility(View.GONE);
                flHoroscope.setVisibility(View.GONE);
                imgLogo.setVisibility(View.GONE);
                // No switch icon is shown, because the click handler never toggles countdown
                // items.
                tvTimeTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                //倒计时
                ImportantDayCountdownBean importantDayCountdownBean = (ImportantDayCountdownBean) item.actualBean;

                if ("DYNAMIC".equalsIgnoreCase(importantDayCountdownBean.backgroundType)) {
                    imgLoading.setAlpha(1);
                    imgLoading.setVisibility(View.VISIBLE);
                    GlideImageUtil.loadImageFromIntenetNoDefault(getActualUrl(importantDayCountdownBean.backgroundLoadingImage), imgLoading);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoPath(BaseApplication.getInstance().getProxy(mContext).getProxyUrl(getActualUrl(importantDayCountdownBean.backgroundVideo)));
                    mute(getMediaPlayer(videoView), enableSound);


                } else {
                    imgLoading.setVisibility(View.GONE);
                    videoView.setVisibility(View.GONE);
                }
                LocalDateTime comingTime = LocalDateTime.parse(importantDayCountdownBean.futureDay, DateTimeFormat.forPattern("yyyyMMdd"));
                LocalDateTime forwardTime = LocalDateTime.parse(importantDayCountdownBean.day, DateTimeFormat.forPattern("yyyyMMdd"));
                llCountdown.setRepeatType(importantDayCountdownBean.repeatType);
                // Only countdown items pass a repeat value to the countdown view; the other types
                // set just the repeat type.
                llCountdown.setRepeatValue(importantDayCountdownBean.repeatValue);
                llCountdown.setDateTime(comingTime);
                llCountdown.setForwardDateTime(forwardTime);
                llCountdown.setTimeStyle(TimeTypeDialog.TimeStyle.matchByName(importantDayCountdownBean.timeStyle));
                tvDesc.setText(importantDayCountdownBean.name);
                LinearLayout.LayoutParams layoutParamsDesc = (LinearLayout.LayoutParams) tvDesc.getLayoutParams();
                layoutParamsDesc.topMargin = DpPxConvertUtil.dip2px(mContext, 44f);
                tvDesc.setLayoutParams(layoutParamsDesc);
                setDate(comingTime, importantDayCountdownBean.isLunar, tvTime);
                setImageZoom(llPic, pic1, pic2, pic3, pic4, importantDayCountdownBean.images);
                if (!TextUtils.isEmpty(importantDayCountdownBean.remark)) {
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setLimit(3, AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 80f), importantDayCountdownBean.remark);
                } else {
                    tvRemark.setVisibility(View.GONE);
                }

                LocalDateTime localDateTime = LocalDateTime.now();

                if (item.countType == 1) {
                    if (comingTime.isBefore(localDateTime) || comingTime.isEqual(localDateTime)) {
                        tvTimeTip.setText("");
                    } else {
                        tvTimeTip.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_remaining));
                    }
                } else {
                    tvTimeTip.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_havePassed));
                }
                break;
            }
            case "5": {
                llBirthdayCardZoom.setVisibility(View.GONE);
                flHoroscope.setVisibility(View.GONE);
                imgLogo.setVisibility(View.GONE);
                //法定节假日
                ImportantDayFestivalBean importantDayFestivalBean = (ImportantDayFestivalBean) item.actualBean;
                tvTimeTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                if ("DYNAMIC".equalsIgnoreCase(importantDayFestivalBean.backgroundType)) {
                    imgLoading.setAlpha(1);
                    imgLoading.setVisibility(View.VISIBLE);
                    GlideImageUtil.loadImageFromIntenetNoDefault(getActualUrl(importantDayFestivalBean.backgroundLoadingImage), imgLoading);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoPath(BaseApplication.getInstance().getProxy(mContext).getProxyUrl(getActualUrl(importantDayFestivalBean.backgroundVideo)));
                    mute(getMediaPlayer(videoView), enableSound);
                } else {
                    imgLoading.setVisibility(View.GONE);
                    videoView.setVisibility(View.GONE);
                }
                LocalDateTime comingTime = LocalDateTime.parse(importantDayFestivalBean.futureDay, DateTimeFormat.forPattern("yyyyMMdd"));
                llCountdown.setRepeatType(importantDayFestivalBean.repeatType);
                llCountdown.setDateTime(comingTime);
                if (!TextUtils.isEmpty(importantDayFestivalBean.createdTime)) {
                    // The festival forward date comes from createdTime, which includes the time of
                    // day, so it uses the yyyyMMddHHmmss pattern.
                    llCountdown.setForwardDateTime(LocalDateTime.parse(importantDayFestivalBean.createdTime, DateTimeFormat.forPattern("yyyyMMddHHmmss")));
                }
                llCountdown.setTimeStyle(TimeTypeDialog.TimeStyle.matchByName(importantDayFestivalBean.timeStyle));
                tvDesc.setText(importantDayFestivalBean.name);
                LinearLayout.LayoutParams layoutParamsDesc = (LinearLayout.LayoutParams) tvDesc.getLayoutParams();
                layoutParamsDesc.topMargin = DpPxConvertUtil.dip2px(mContext, 44f);
                tvDesc.setLayoutParams(layoutParamsDesc);

                setDate(comingTime, importantDayFestivalBean.isLunar, tvTime);
                setImageZoom(llPic, pic1, pic2, pic3, pic4, importantDayFestivalBean.images);
                if (!TextUtils.isEmpty(importantDayFestivalBean.remark)) {
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setLimit(3, AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 80f), importantDayFestivalBean.remark);
                } else {
                    tvRemark.setVisibility(View.GONE);
                }

                LocalDateTime localDateTime = LocalDateTime.now();

                if (item.countType == 1) {
                    if (comingTime.isBefore(localDateTime) || comingTime.isEqual(localDateTime)) {
                        tvTimeTip.setText("");
                    } else {
                        tvTimeTip.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_remaining));
                    }
                } else {
                    //已创建
                    tvTimeTip.setText(mContext.getResources().getString(R.string.impday_already_create));
                }
                break;
            }
            default:
                return;
        }
    }

    /**
     * All four slots are hidden first, and then the first one to four are shown and loaded in list
     * order. A list longer than four leaves the container visible with every slot hidden, and a
     * null or empty list hides the container.
     */
    private void setImageZoom(View llPic, ImageView pic1, ImageView pic2, ImageView pic3, ImageView pic4, List<String> images) {
        if (images == null || images.size() == 0) {
            llPic.setVisibility(View.GONE);
        } else {
            llPic.setVisibility(View.VISIBLE);
            pic1.setVisibility(View.GONE);
            pic2.setVisibility(View.GONE);
            pic3.setVisibility(View.GONE);
            pic4.setVisibility(View.GONE);
            if (images.size() == 1) {
                pic1.setVisibility(View.VISIBLE);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + images.get(0), pic1);
            } else if (images.size() == 2) {
                pic1.setVisibility(View.VISIBLE);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + images.get(0), pic1);
                pic2.setVisibility(View.VISIBLE);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + images.get(1), pic2);
            } else if (images.size() == 3) {
                pic1.setVisibility(View.VISIBLE);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + images.get(0), pic1);
                pic2.setVisibility(View.VISIBLE);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + images.get(1), pic2);
                pic3.setVisibility(View.VISIBLE);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + images.get(2), pic3);
            } else if (images.size() == 4) {
                pic1.setVisibility(View.VISIBLE);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + images.get(0), pic1);
                pic2.setVisibility(View.VISIBLE);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + images.get(1), pic2);
                pic3.setVisibility(View.VISIBLE);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + images.get(2), pic3);
                pic4.setVisibility(View.VISIBLE);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + images.get(3), pic4);
            }
        }
    }

    private void setDate(LocalDateTime targetTime, boolean isLunar, TextView tvTime) {
        // The isLunar argument is not passed on, so lunar and solar entries get the same
        // formatting call with the flag set to true.
        tvTime.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateStringIgnoreIsLunarAddWeek(targetTime, true));
    }

    private void toImageBrowse(int position, ImportantDayDetailWrapBean item) {
        // The browser receives the tapped index, a flag that hides deletion, and every picture of
        // the item as PicUpload objects.
        Bundle bundle = new Bundle();
        //图片浏览的点击位置
        bundle.putInt("choose_pos", position);
        //隐藏删除按钮
        bundle.putBoolean("is_not_delete", true);
        //把数据传过去
        bundle.putParcelableArrayList("image_list", getAllPic(item));
        //启动图片浏览页面
        ARouter.getInstance().build("/util/image_browse").with(bundle).navigation();
    }

    /**
     * The list is collected from the bean matching appId; any other appId yields an empty list.
     * Each name is prefixed with the OSS base path, so index n matches the picture that
     * setImageZoom put in slot n.
     */
    private ArrayList<PicUpload> getAllPic(ImportantDayDetailWrapBean item) {
        if (item == null) {
            return new ArrayList<>();
        }
        List<String> images = new ArrayList<>();
        switch (item.appId) {
            case "4":
                //生日
                ImportantDayBirthdayBean birthday = (ImportantDayBirthdayBean) item.actualBean;
                images.addAll(birthday.images);
                break;
            case "12":
                //纪念日
                ImportantDayMemorialDayBean memorialDay = (ImportantDayMemorialDayBean) item.actualBean;
                images.addAll(memorialDay.images);
                break;
            case "13":
                //倒计时
                ImportantDayCountdownBean countdown = (ImportantDayCountdownBean) item.actualBean;
                images.addAll(countdown.images);
                break;
            case "5":
                //法定节假日
                ImportantDayFestivalBean festival = (ImportantDayFestivalBean) item.actualBean;
                images.addAll(festival.images);
                break;
            default:
                break;
        }
        ArrayList<PicUpload> allPic = new ArrayList<>();
        for (String image : images) {
            PicUpload picUpload = new PicUpload();
            picUpload.setPicName(Constant.systemConfig.getOssFilePath() + image);
            allPic.add(picUpload);
        }
        return allPic;
    }

    private String getActualUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // A value starting with "/", "http" or "ftp" is treated as complete and returned
            // unchanged; anything else is relative to the OSS base path, so "bg/a.mp4" becomes
            // that base plus "bg/a.mp4".
            if (url.startsWith("/") || url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                return url;
            } else {
                return Constant.systemConfig.getOssFilePath() + url;
            }
        } else {
            // Null and empty input both give an empty string rather than the bare base path.
            return "";
        }
    }

    /**
     * Only the flag is stored; players that are already playing keep their volume until the item
     * is bound again or a player is prepared.
     */
    public void setEnableSound(boolean enableSound) {
        this.enableSound = enableSound;
    }

    public boolean isEnableSound() {
        return this.enableSound;
    }

    public MediaPlayer getMediaPlayer(VideoView videoView) {
        try {
            // Reads VideoView's private mMediaPlayer field by reflection. getDeclaredField looks
            // only at the runtime class itself, so any lookup or access failure is printed and
            // null is returned.
            Field field = videoView.getClass().getDeclaredField("mMediaPlayer");
            field.setAccessible(true);
            return (MediaPlayer) field.get(videoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets both channels to full volume or to silence; a null player is ignored, so calling this
     * before playback exists has no effect.
     */
    public void mute(MediaPlayer player, boolean sound) {
        if (player != null) {
            if (sound) {
                player.setVolume(1, 1);
            } else {
                player.setVolume(0, 0);
            }
        }
    }

}
