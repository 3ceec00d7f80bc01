/*
 * Renders a preview card for an important-day applet result inside the base preview layout and
 * wires its controls. For an "add" action it fills one card from one of four typed beans
 * (countdown, memorial day, birthday, festival), shows the bottom bar and hooks up delete, edit
 * and tap-to-detail. For a "query" action it hides the bottom bar and shows either one detailed
 * card or a list of up to three entries. Every other action returns without touching the view.
 * Deletion goes through deleteItem, which picks the server endpoint from a type code and, on
 * success, posts a home-widget update event, runs the matching sync, refreshes the app widget and
 * notifies onBottomClickListener.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.xiaoxu.widget.BaseAppletPreviewLayout;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.ImportantDayBirthdayBean;
import com.calvovo.module_importantday.bean.ImportantDayCountdownBean;
import com.calvovo.module_importantday.bean.ImportantDayFestivalBean;
import com.calvovo.module_importantday.bean.ImportantDayMemorialDayBean;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.module_importantday.util.DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion;
import com.calvovo.module_importantday.util.ImportantDayDataUtil;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

@Route(path = "/importantday/applet_preview")
public class ImportantDayAppletPreviewLayout extends BaseAppletPreviewLayout {


    /**
     * No per-view setup is needed here; every view is filled on each initData call.
     */
    @Override
    protected void setUpView(View view) {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.layout_important_day_applet_preview;
    }

    /**
     * data is either a List of ImportantDayBean (query) or a single typed bean (add), and
     * bean.getAction() picks the branch. appId and id start as "5" and empty. Only the add
     * branch's type checks change them, so a festival bean keeps "5" and an unrecognised data
     * object ends with both empty.
     */
    @Override
    public void initData(Object data, BaseDecodeResult.DecodeAppletBean bean) {
        String appId = "5";
        String id = "";
        // Actions other than "add" return before showBottom, and of those only "query" draws
        // anything.
        if (!"add".equals(bean.getAction())) {
            if ("query".equals(bean.getAction())) {//查询
                // Query results are read-only, so the delete/edit bar is hidden and the header is
                // cleared until a single result supplies a title.
                hideBottom();
                titleTv.setText("");
                // The cast is unchecked and the elements are assumed to be ImportantDayBean; a
                // data value that is not a List draws nothing.
                if (data instanceof List) {
                    List<ImportantDayBean> list = (List<ImportantDayBean>) data;
                    // Exactly one hit gets the detailed card. Zero hits or several hits take the
                    // list branch, so an empty list shows an empty list view.
                    if (list.size() == 1) {//只查到一条日子
                        // Inflated with a null root, so the layout's own root layout params are
                        // not applied and the container's defaults govern.
                        View checkView = LayoutInflater.from(mContext).inflate(R.layout.layout_important_day_applet_check_preview, null);
                        // The first child of contentFl is the slot that holds the card. Clearing
                        // it first means repeated initData calls replace the card rather than
                        // stack cards.
                        ViewGroup flContent = (ViewGroup) contentFl.getChildAt(0);
                        flContent.removeAllViews();
                        flContent.addView(checkView);
                        TextView contentTitleTv = checkView.findViewById(R.id.qc_tv_content_title);
                        TextView dateTv = checkView.findViewById(R.id.qc_tv_date);
                        ImageView bgImg = checkView.findViewById(R.id.qc_img_bg);
                        TextView dayTv = checkView.findViewById(R.id.qc_tv_day);
                        TextView dayFlagTv = checkView.findViewById(R.id.qc_tv_day_flag);
                        TextView alreadyFlagTv = checkView.findViewById(R.id.qc_tv_already_flag);
                        final ImportantDayBean importantDayBean = list.get(0);
                        contentTitleTv.setText(importantDayBean.title);
                        dateTv.setText(importantDayBean.subTitle);
                        String title = importantDayBean.title;
                        // finalTitle becomes the header text: the title plus a day-count phrase
                        // chosen below.
                        String finalTitle = title;
                        // The sign of countDownDay picks the wording. Zero shows the today text
                        // and prefixes the title. A positive count shows the number with the
                        // remaining label. A negative count shows its absolute value with the
                        // passed label, so -5 is shown as 5.
                        if (importantDayBean.countDownDay == 0) {
                            alreadyFlagTv.setVisibility(View.GONE);
                            dayFlagTv.setVisibility(View.GONE);
                            dayTv.setText(mContext.getResources().getString(R.string.importantDay_theCoupleLead_today));
                            finalTitle = mContext.getResources().getString(R.string.impday_today_is) + finalTitle;
                        } else if (importantDayBean.countDownDay > 0) {//未到
                            alreadyFlagTv.setVisibility(View.VISIBLE);
                            alreadyFlagTv.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_remaining));
                            dayFlagTv.setVisibility(View.VISIBLE);
                            dayTv.setText(String.valueOf(importantDayBean.countDownDay));
                            // The header reads title, remaining label, count, day unit; with a
                            // count of 12 it appends the remaining label, "12" and the day unit.
                            finalTitle += mContext.getResources().getString(R.string.importantDay_countdownDetails_remaining)
                                    + importantDayBean.countDownDay + mContext.getResources().getString(R.string.editRepetition_personalized_day);
                        } else {//已经过去
                            alreadyFlagTv.setVisibility(View.VISIBLE);
                            alreadyFlagTv.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_havePassed));
                            dayFlagTv.setVisibility(View.VISIBLE);
                            dayTv.setText(String.valueOf(Math.abs(importantDayBean.countDownDay)));
                            finalTitle += mContext.getResources().getString(R.string.importantDay_countdownDetails_havePassed)
                                    + Math.abs(importantDayBean.countDownDay) + mContext.getResources().getString(R.string.editRepetition_personalized_day);
                        }
                        // The background is chosen by comparing importantDayType with the server
                        // type mapped from the local codes 13, 12, 4 and 5. A type matching none
                        // of them keeps the layout's default image.
                        if (ImportantDayDataUtil.getServerTypeByScheduleType("13").equals(importantDayBean.importantDayType)) {//倒数日
                            bgImg.setImageResource(R.drawable.ai_img_card_countdown_check);
                        } else if (ImportantDayDataUtil.getServerTypeByScheduleType("12").equals(importantDayBean.importantDayType)) {//纪念日
                            bgImg.setImageResource(R.drawable.ai_img_card_vitaldate_check);
                        } else if (ImportantDayDataUtil.getServerTypeByScheduleType("4").equals(importantDayBean.importantDayType)) {//生日
                            bgImg.setImageResource(R.drawable.ai_img_card_bir_check);
                        } else if (ImportantDayDataUtil.getServerTypeByScheduleType("5").equals(importantDayBean.importantDayType)) {//节日
                            bgImg.setImageResource(R.drawable.ai_img_card_festivals_check);
                        }
                        // Tapping the card opens the detail route with this entry's applet id and
                        // event id.
                        checkView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/importantday/detail")
                                        .withString("app_id", importantDayBean.appletId)
                                        .withString("event_id", importantDayBean.id)
                                        .navigation();
                            }
                        });
                        String finalTitle1 = finalTitle;
                        titleTv.setText(finalTitle1);
                    } else {//查到多条日子
                        // The list branch replaces the slot content the same way the single-card
                        // branch does.
                        View checkView = LayoutInflater.from(mContext).inflate(R.layout.layout_important_day_applet_check_multi_preview, null);
                        ViewGroup flContent = (ViewGroup) contentFl.getChildAt(0);
                        flContent.removeAllViews();
                        flContent.addView(checkView);
                        RecyclerView rv = checkView.findViewById(R.id.qc_rv_important_day);
                        rv.setLayoutManager(new LinearLayoutManager(mContext));
                        // A new adapter is created on each call and bound to the freshly inflated
                        // RecyclerView.
                        final ImportantDayCheckMultiAdapter mImportantDayCheckMultiAdapter = new ImportantDayCheckMultiAdapter();
                        mImportantDayCheckMultiAdapter.bindToRecyclerView(rv);
                        // At most three entries are shown. subList(0, 3) is a view backed by list,
                        // not a copy.
                        if (list.size() < 3) {
                            mImportantDayCheckMultiAdapter.setNewData(list);
                        } else {
                            mImportantDayCheckMultiAdapter.setNewData(list.subList(0, 3));
                        }
                        mImportantDayCheckMultiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A position with no item ends the click without navigating.
                                ImportantDayBean importantDayBean = mImportantDayCheckMultiAdapter.getItem(position);
                                if (importantDayBean == null)
                                    return;
                                ARouter.getInstance().build("/importantday/detail")
                                        .withString("app_id", importantDayBean.appletId)
                                        .withString("event_id", importantDayBean.id)
                                        .navigation();
                            }
                        });
                    }
                }
                return;
            }
            return;
        }
        // Add action: the bottom bar is shown and a single add-preview card replaces the slot
        // content.
        showBottom();
        titleTv.setText(R.string.impday_add_countdown_xu);
        View addView = LayoutInflater.from(mContext).inflate(R.layout.layout_important_day_applet_add_preview, null);
        ViewGroup flContent = (ViewGroup) contentFl.getChildAt(0);
        flContent.removeAllViews();
        flContent.addView(addView);
        TextView contentTitleTv = addView.findViewById(R.id.qc_tv_content_title);
        TextView dateTv = addView.findViewById(R.id.qc_tv_date);
        ImageView bgImg = addView.findViewById(R.id.qc_img_bg);
        // Each typed bean sets the title, formatted date, background, and the id and appId used
        // for detail navigation. Dates are parsed with the yyyyMMdd pattern, so a string of
        // another shape makes DateTime.parse throw.
        if (data instanceof ImportantDayCountdownBean) {//倒数日
            ImportantDayCountdownBean bean1 = (ImportantDayCountdownBean) data;
            contentTitleTv.setText(bean1.name);
            dateTv.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(DateTime.parse(bean1.futureDay, DateTimeFormat.forPattern("yyyyMMdd")), bean1.isLunar));
            bgImg.setImageResource(R.drawable.ai_img_card_countdown);
            id = bean1.id;
            appId = "13";
        } else if (data instanceof ImportantDayMemorialDayBean) {//纪念日
            ImportantDayMemorialDayBean bean1 = (ImportantDayMemorialDayBean) data;
            contentTitleTv.setText(bean1.name);
            dateTv.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(DateTime.parse(bean1.day, DateTimeFormat.forPattern("yyyyMMdd")), bean1.isLunar));
            bgImg.setImageResource(R.drawable.ai_img_card_vitaldate);
            id = bean1.id;
            appId = "12";
        } else if (data instanceof ImportantDayBirthdayBean) {//生日
            ImportantDayBirthdayBean bean1 = (ImportantDayBirthdayBean) data;
            contentTitleTv.setText(bean1.name + mContext.getResources().getString(R.string.importantDay_birthday));
            // The shown date is futureDay moved back by comeValue years. A futureDay in year Y
            // with comeValue 30 shows the same month and day in year Y-30. The title also gets the
            // birthday suffix.
            dateTv.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(DateTime.parse(bean1.futureDay, DateTimeFormat.forPattern("yyyyMMdd")).minusYears(bean1.comeValue), bean1.isLunar));
            bgImg.setImageResource(R.drawable.ai_img_card_bir);
            id = bean1.id;
            appId = "4";
        } else if (data instanceof ImportantDayFestivalBean) {//节日
            ImportantDayFestivalBean bean1 = (ImportantDayFestivalBean) data;
            contentTitleTv.setText(bean1.name);
            // A non-empty specialDateShortDesc replaces the computed date text.
            if (TextUtils.isEmpty(bean1.specialDateShortDesc)) {
                dateTv.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(DateTime.parse(bean1.futureDay, DateTimeFormat.forPattern("yyyyMMdd")), bean1.isLunar));
            } else {
                dateTv.setText(bean1.specialDateShortDesc);
            }
            bgImg.setImageResource(R.drawable.ai_img_card_festivals);
            // appId is not reassigned here, so it keeps its initial "5".
            id = bean1.id;
        } else {
            // For unrecognised data, appId is cleared and id stays empty, so a tap navigates to
            // the detail route with two empty strings.
            appId = "";
        }
        // Effectively final copies for the anonymous listeners below.
        final Object finalData = data;
        final String finalId = id;
        final String finalAppId = appId;
        // Delete re-checks the data type to pick the code passed to deleteItem. An unrecognised
        // data object makes the button do nothing.
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalData instanceof ImportantDayCountdownBean) {//倒数日
                    ImportantDayCountdownBean bean1 = (ImportantDayCountdownBean) finalData;
                    deleteItem(bean1.id, "13");
                } else if (finalData instanceof ImportantDayMemorialDayBean) {//纪念日
                    ImportantDayMemorialDayBean bean1 = (ImportantDayMemorialDayBean) finalData;
                    deleteItem(bean1.id, "12");
                } else if (finalData instanceof ImportantDayBirthdayBean) {//生日
                    ImportantDayBirthdayBean bean1 = (ImportantDayBirthdayBean) finalData;
                    deleteItem(bean1.id, "4");
                } else if (finalData instanceof ImportantDayFestivalBean) {//节日
                    ImportantDayFestivalBean bean1 = (ImportantDayFestivalBean) finalData;
                    deleteItem(bean1.id, "5");
                }
            }
        });
        // Edit hands the decode bean back to the host through onBottomClickListener; with no
        // listener set, the tap does nothing.
        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBottomClickListener != null) {
                    onBottomClickListener.onModify(bean);
                }
            }
        });
        // Edit is visible only when the decode result allows changing the app.
        editTv.setVisibility(bean.isCanChangeAPP() ? View.VISIBLE : View.GONE);
        // Tapping the card opens the detail route with the id and appId picked above.
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/importantday/detail")
                        .withString("app_id", finalAppId)
                        .withString("event_id", finalId)
                        .navigation();
            }
        });
    }

    /**
     * List-row adapter for a multi-result query. It uses the same day-count rules as the single
     * card but shows no date or background.
     */
    private static class ImportantDayCheckMultiAdapter extends BaseQuickAdapter<ImportantDayBean, BaseViewHolder> {
        public ImportantDayCheckMultiAdapter() {
            super(R.layout.item_important_day_applet_preview);
        }

        /**
         * Today hides both flag labels. A positive count is shown with the remaining label, and a
         * negative count is shown as its absolute value with the passed label.
         */
        @Override
        protected void convert(BaseViewHolder helper, ImportantDayBean item) {
            TextView titleTv = helper.getView(R.id.qc_tv_title);
            TextView dayTv = helper.getView(R.id.qc_tv_day);
            TextView dayFlagTv = helper.getView(R.id.qc_tv_day_flag);
            TextView alreadyFlagTv = helper.getView(R.id.qc_tv_already_flag);

            titleTv.setText(item.title);
            if (item.countDownDay == 0) {
                alreadyFlagTv.setVisibility(View.GONE);
                dayFlagTv.setVisibility(View.GONE);
                dayTv.setText(mContext.getResources().getString(R.string.importantDay_theCoupleLead_today));
            } else if (item.countDownDay > 0) {//未到
                alreadyFlagTv.setVisibility(View.VISIBLE);
                alreadyFlagTv.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_remaining));
                dayFlagTv.setVisibility(View.VISIBLE);
                dayTv.setText(String.valueOf(item.countDownDay));
            } else {//已经过去
                alreadyFlagTv.setVisibility(View.VISIBLE);
                alreadyFlagTv.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_havePassed));
                dayFlagTv.setVisibility(View.VISIBLE);
                dayTv.setText(String.valueOf(Math.abs(item.countDownDay)));
            }
        }
    }

    /**
     * Sends a delete request for one entry, with appId choosing the endpoint: 4 birthday, 12
     * memorial day, 13 countdown, 5 festival, and 33 calls removeLifeDay without the id map. Any
     * other appId sends nothing, so no callback or toast follows.
     */
    private void deleteItem(final String id, final String appId) {
        // The request body is a one-field JSON object holding the id.
        Map<String, String> map = new HashMap<>(1);
        map.put("id", id);
        BaseSubscriber<BaseResult> subscriber = new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResult baseResult) {
                // On success it posts the home-widget update event, resyncs the affected type,
                // clears the stored life-day data for 33, refreshes the app widget, shows a toast
                // and then tells the host through onDelete. A failed result only toasts its
                // message.
                if (baseResult.isSuccessful()) {
                    EventBus.getDefault().post("EVENT_KEY_IMPORTANT_DAY_HOME_WIDGET_UPDATE");
                    if ("4".equals(appId)) {
                        SyncHelperUtils.syncBirthday(null);
                    } else if ("12".equals(appId)) {
                        SyncHelperUtils.syncAnniversary(null);
                    } else if ("13".equals(appId)) {
                        SyncHelperUtils.syncCountDown(null);
                    } else if ("5".equals(appId)) {
                        SyncHelperUtils.syncFestival(null);
                    } else if ("33".equals(appId)) {
                        UserInfoPref.getInstance().putLifeDayData("");
                    }
                    AppWidgetUtils.refreshAppWidgetImportantDay();
                    ToastUtils.showCenter(mContext.getResources().getString(R.string.android_successfullyDeleted));
                    if (onBottomClickListener != null) {
                        onBottomClickListener.onDelete();
                    }
                } else {
                    ToastUtils.show(baseResult.getMsg());
                }
            }
        };
        if ("4".equals(appId)) {
            HttpUtils.createRetrofit(mContext, ImportantDayAPIService.API.class)
                    .delBirthdayById(GsonUtils.createJsonRequestBody(map))
                    .subscribe(subscriber);
        } else if ("12".equals(appId)) {
            HttpUtils.createRetrofit(mContext, ImportantDayAPIService.API.class)
                    .delAnniversaryById(GsonUtils.createJsonRequestBody(map))
                    .subscribe(subscriber);
        } else if ("13".equals(appId)) {
            HttpUtils.createRetrofit(mContext, ImportantDayAPIService.API.class)
                    .delCountdownById(GsonUtils.createJsonRequestBody(map))
                    .subscribe(subscriber);
        } else if ("5".equals(appId)) {
            HttpUtils.createRetrofit(mContext, ImportantDayAPIService.API.class)
                    .delFestivalCustomById(GsonUtils.createJsonRequestBody(map))
                    .subscribe(subscriber);
        } else if ("33".equals(appId)) {
            HttpUtils.createRetrofit(mContext, ImportantDayAPIService.API.class)
                    .removeLifeDay()
                    .subscribe(subscriber);
        }
    }
}
