/*
 * Shows a full-screen splash before opening the main screen. Depending on a stored content-type
 * preference, it shows either today's motto from a cached server list, with its date, author and a
 * collect toggle, or a randomly picked cached skin photo. setUpDatas picks the branch, and in the
 * motto branch it also starts getDailyData, which refreshes the cache in the background. When the
 * cache is empty at setUpDatas time, the exit is left to getDailyData's callbacks. startCountdown
 * posts the exit (route to the main activity, then finish) on mUiHandler. loadCollection and
 * loadDeleteCollection toggle the collected flag on the server, on the shown item and in the
 * cached JSON list.
 */
package com.calvovo.module_main.ui.loading;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.model.Dailysoup;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.SkinWrapBean;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_main.R;
import com.calvovo.module_main.net.MainAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * onBackPressed is empty, so back does nothing and the screen is left only through startCountdown,
 * either on its timer or through the skip button.
 */
public class DailyLoadingActivity extends BaseTitleActivity {

    /**
     * Separator next to the author line; it is shown and faded in only when the motto has a
     * creator, and set to GONE otherwise.
     */
    private View mQcVLine;
    private TextView mQcTvDay;
    private TextView mQcTvYearMonth;
    private TextView mQcTvContent;
    private ImageView mqcImgBg;
    /**
     * Date block that fades in together with the content text.
     */
    private View mQcLlDate;
    private TextView mQcTvFrom;
    /**
     * Collect toggle: the selected icon stands for beCollected equal to "2" and the normal icon
     * for anything else. Its click listener is bound to the motto being shown.
     */
    private ImageView mQcImgCollect;

    /**
     * setUpDatas and the collect callbacks write to these fields, so they rely on this binding
     * having run first.
     */
    @Override
    protected void setUpViews() {
        mQcVLine = findViewById(R.id.qc_v_line);
        mQcTvDay = (TextView) findViewById(R.id.qc_tv_day);
        mQcTvYearMonth = (TextView) findViewById(R.id.qc_tv_year_month);
        mQcTvContent = (TextView) findViewById(R.id.qc_tv_content);
        mqcImgBg = (ImageView) findViewById(R.id.qc_img_bg);
        mQcLlDate = findViewById(R.id.qc_ll_date);
        mQcTvFrom = (TextView) findViewById(R.id.qc_tv_from);
        mQcImgCollect = (ImageView) findViewById(R.id.qc_img_collect);
    }

    /**
     * Skip leaves at once, whatever countdown is pending.
     */
    @Override
    protected void setListenner() {
        findViewById(R.id.qc_tv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every pending post on the handler, including a countdown already
                // scheduled by setUpDatas or getDailyData, so the main screen is not opened a
                // second time when that delay ends. The exit is then posted with no delay.
                if (mUiHandler != null) {
                    mUiHandler.removeCallbacksAndMessages(null);
                }
                startCountdown(0);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_daily_loading;
    }

    /**
     * A stored type of "DEFAULT" shows a motto. Any other value, null included since equals is
     * called on the literal, shows a skin photo.
     */
    @Override
    protected void setUpDatas() {
        String dailyLoadingContentType = UserInfoPref.getInstance().getDailyLoadingContentType();
        if ("DEFAULT".equals(dailyLoadingContentType)) {
            // The refresh starts before the cache is read. Its callbacks schedule the exit only
            // when the cache is empty at the time they run, which is the case where this method
            // posts nothing.
            getDailyData();

            String dailyLoadingCache = UserInfoPref.getInstance().getDailyLoadingCache();
            // With no cache, nothing is shown and no countdown is posted here, so the exit comes
            // from getDailyData's onNext or onError.
            if (!TextUtils.isEmpty(dailyLoadingCache)) {
                List<Dailysoup.DailySoupData> dailySoupData = GsonUtils.getInstance().fromJson(dailyLoadingCache
                        , new TypeToken<List<Dailysoup.DailySoupData>>() {
                        }.getType());

                if(dailySoupData != null && dailySoupData.size() > 0){
                    // Holds the start of the current day in the default time zone. An entry
                    // matches when its motto date, truncated to midnight, falls on that day, so
                    // the hour, minute and second parts do not matter.
                    DateTime yesterDay = DateTime.now().withTimeAtStartOfDay();
                    for (Dailysoup.DailySoupData soupData : dailySoupData) {
                        // The motto date is a 14-digit string read as year, month, day, hour,
                        // minute and second. A string that does not fit this pattern makes parse
                        // throw. Only the first entry dated today is shown.
                        DateTime mottoDateDateTime = DateTime.parse(soupData.getEveryDayMottoTemplate().getMottoDate(), DateTimeFormat.forPattern("yyyyMMddHHmmss")).withTimeAtStartOfDay();
                        if (mottoDateDateTime.equals(yesterDay)) {
                            GlideImageUtil.loadImageFromIntenetNoDefault(soupData.getEveryDayMottoTemplate().getImageUrl(), mqcImgBg);
                            mQcTvContent.setText(soupData.getEveryDayMottoTemplate().getContent());
                            // getDayOfMonth gives 1 to 31 without padding, so the fifth shows "5".
                            // The next line writes the year and the locale's short month name.
                            mQcTvDay.setText(String.valueOf(mottoDateDateTime.getDayOfMonth()));
                            mQcTvYearMonth.setText(mottoDateDateTime.toString("yyyy MMM"));

                            // The date block and content fade to full opacity over 500 ms,
                            // starting 500 ms after this call.
                            mQcLlDate.animate().alpha(1).setStartDelay(500).setDuration(500).setInterpolator(new LinearInterpolator()).start();
                            mQcTvContent.animate().alpha(1).setStartDelay(500).setDuration(500).setInterpolator(new LinearInterpolator()).start();
                            // The background zooms slowly to 107% of its size over 3 s at a
                            // constant rate.
                            mqcImgBg.animate().scaleX(1.07f).scaleY(1.07f).setDuration(3000).setInterpolator(new LinearInterpolator()).start();
                            if (!TextUtils.isEmpty(soupData.getEveryDayMottoTemplate().getCreator())) {
                                mQcTvFrom.setVisibility(View.VISIBLE);
                                mQcTvFrom.setText(soupData.getEveryDayMottoTemplate().getCreator());
                                mQcTvFrom.animate().alpha(1).setStartDelay(500).setDuration(500).setInterpolator(new LinearInterpolator()).start();
                                mQcVLine.setVisibility(View.VISIBLE);
                                mQcVLine.animate().alpha(1).setStartDelay(500).setDuration(500).setInterpolator(new LinearInterpolator()).start();
                            } else {
                                mQcTvFrom.setVisibility(View.GONE);
                                mQcVLine.setVisibility(View.GONE);
                            }
                            // "2" means collected. Any other value, including null, shows the
                            // normal icon.
                            if ("2".equals(soupData.getBeCollected())) {
                                mQcImgCollect.setImageResource(R.drawable.prophet_icon_collect_sel);
                            } else {
                                mQcImgCollect.setImageResource(R.drawable.prophet_icon_collect_nor);
                            }
                            // The listener reads beCollected when clicked, and the collect calls
                            // update it only on success. So after a successful request, the next
                            // click does the opposite action.
                            mQcImgCollect.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!"2".equals(soupData.getBeCollected())) {
                                        loadCollection(soupData);
                                    } else {
                                        loadDeleteCollection(soupData.getUserMottoId(), soupData);
                                    }
                                }
                            });
                            // The item stays on screen for 3000 ms when the loading type is
                            // nonzero and for 5000 ms when it is 0.
                            if(UserInfoPref.getInstance().getDailyLoadingType() != 0){
                                startCountdown(3000);
                            }else{
                                startCountdown(5000);

                            }

                            // Returning here skips the immediate exit below, so only one countdown
                            // is posted.
                            return;
                        }
                    }
                }

                // Reached when the cache parses to null or to an empty list, or when no entry is
                // dated today. The screen is then left at once.
                startCountdown(0);
            }
        } else {
            // Skin branch: the photo comes from locally cached skins under "daily_loading", with
            // no network call.
            List<SkinWrapBean> skinBeanList = SkinCacheLogicUtil.getSkinCacheById("daily_loading");
            if (!skinBeanList.isEmpty()) {
                // Picks one cached skin uniformly. With three entries, nextInt(3) returns 0, 1 or
                // 2. Seeding with the current time varies the pick between launches.
                SkinWrapBean skinWrapBean = skinBeanList.get(new Random(System.currentTimeMillis()).nextInt(skinBeanList.size()));
                // A null entry, or one without a skinBean, leaves at once, just as an empty list
                // does in the outer else.
                if (skinWrapBean != null && skinWrapBean.skinBean != null) {
                    GlideImageUtil.loadImageFromIntenetNoDefault(skinWrapBean.skinBean.getPhotoUrl(), mqcImgBg);

                    mqcImgBg.animate().scaleX(1.07f).scaleY(1.07f).setDuration(3000).setInterpolator(new LinearInterpolator()).start();
                    // Same display time as the motto branch: 3000 ms for a nonzero loading type,
                    // 5000 ms for 0.
                    if(UserInfoPref.getInstance().getDailyLoadingType() != 0){
                        startCountdown(3000);
                    }else{
                        startCountdown(5000);

                    }
                } else {
                    startCountdown(0);
                }
            } else {
                startCountdown(0);

            }
        }
    }

    /**
     * Fetches the motto list from the home-page template endpoint and stores it as the cache. It
     * shows an item and schedules the exit only when there was no cache before the call.
     */
    private void getDailyData() {
        HttpUtils.createRetrofit(context, MainAPIService.API.class)
                .templateListHomePage()
                .subscribe(new BaseSubscriber<BaseResult<BaseResultList<Dailysoup.DailySoupData>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        e.printStackTrace();
                        // When a cache exists, setUpDatas has already scheduled the exit, so an
                        // error only triggers an immediate exit when there is none.
                        if(TextUtils.isEmpty(UserInfoPref.getInstance().getDailyLoadingCache())){
                            startCountdown(0);
                        }
                    }

                    @Override
                    public void onNext(BaseResult<BaseResultList<Dailysoup.DailySoupData>> baseResultList) {
                        // This is computed before the cache is overwritten below. If it were read
                        // afterwards, it would be false whenever rows were saved, nothing would
                        // schedule the exit, and the screen could not be left except through skip.
                        boolean needStartDaily = TextUtils.isEmpty(UserInfoPref.getInstance().getDailyLoadingCache());
                        if (baseResultList.isSuccessful()) {
                            if (baseResultList.getData() != null && baseResultList.getData().getRows() != null && baseResultList.getData().getRows().size() > 0) {
                                List<Dailysoup.DailySoupData> dailySoupDataList = baseResultList.getData().getRows();

                                // The whole cache is replaced by the server rows, so any cached
                                // collected flags give way to the server's values.
                                UserInfoPref.getInstance().putDailyLoadingCache(GsonUtils.getInstance().toJson(dailySoupDataList));
                                // The fresh list is rendered here only when no cache existed.
                                // Otherwise the item that setUpDatas showed from the cache stays
                                // on screen, and the new rows are first used on the next launch.
                                if (needStartDaily) {
                                    DateTime yesterDay = DateTime.now().withTimeAtStartOfDay();
                                    for (Dailysoup.DailySoupData soupData : dailySoupDataList) {
                                        // Uses the same day matching as setUpDatas: the parsed
                                        // motto date, truncated to midnight, is compared with the
                                        // start of the current day.
                                        DateTime mottoDateDateTime = DateTime.parse(soupData.getEveryDayMottoTemplate().getMottoDate(), DateTimeFormat.forPattern("yyyyMMddHHmmss")).withTimeAtStartOfDay();
                                        if (mottoDateDateTime.equals(yesterDay)) {
                                            GlideImageUtil.loadImageFromIntenetNoDefault(soupData.getEveryDayMottoTemplate().getImageUrl(), mqcImgBg);
                                            mQcTvContent.setText(soupData.getEveryDayMottoTemplate().getContent());
                                            mQcTvDay.setText(String.valueOf(mottoDateDateTime.getDayOfMonth()));
                                            mQcTvYearMonth.setText(mottoDateDateTime.toString("yyyy MMM"));

                                            mQcLlDate.animate().alpha(1).setStartDelay(500).setDuration(500).setInterpolator(new LinearInterpolator()).start();
                                            mQcTvContent.animate().alpha(1).setStartDelay(500).setDuration(500).setInterpolator(new LinearInterpolator()).start();
                                            mqcImgBg.animate().scaleX(1.07f).scaleY(1.07f).setDuration(3000).setInterpolator(new LinearInterpolator()).start();
                                            if (!TextUtils.isEmpty(soupData.getEveryDayMottoTemplate().getCreator())) {
                                                mQcTvFrom.setVisibility(View.VISIBLE);
                                                mQcTvFrom.setText(soupData.getEveryDayMottoTemplate().getCreator());
                                                mQcTvFrom.animate().alpha(1).setStartDelay(500).setDuration(500).setInterpolator(new LinearInterpolator()).start();
                                                mQcVLine.setVisibility(View.VISIBLE);
                                                mQcVLine.animate().alpha(1).setStartDelay(500).setDuration(500).setInterpolator(new LinearInterpolator()).start();
                                            } else {
                                                mQcTvFrom.setVisibility(View.GONE);
                                                mQcVLine.setVisibility(View.GONE);
                                            }
                                            if ("2".equals(soupData.getBeCollected())) {
                                                mQcImgCollect.setImageResource(R.drawable.prophet_icon_collect_sel);
                                            } else {
                                                mQcImgCollect.setImageResource(R.drawable.prophet_icon_collect_nor);
                                            }
                                            mQcImgCollect.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (!"2".equals(soupData.getBeCollected())) {
                                                        loadCollection(soupData);
                                                    } else {
                                                        loadDeleteCollection(soupData.getUserMottoId(), soupData);
                                                    }
                                                }
                                            });
                                            // Same display time as setUpDatas: 3000 ms for a
                                            // nonzero loading type, 5000 ms for 0.
                                            if(UserInfoPref.getInstance().getDailyLoadingType() != 0){
                                                startCountdown(3000);
                                            }else{
                                                startCountdown(5000);

                                            }
                                            return;
                                        }
                                    }

                                    // No row is dated today, so the screen is left at once.
                                    startCountdown(0);

                                }
                            } else {
                                // Empty rows leave the cache untouched. The exit is posted only
                                // when no cache existed, since otherwise setUpDatas already posted
                                // one.
                                if (needStartDaily) {
                                    startCountdown(0);
                                }
                            }
                        } else {
                            // An unsuccessful result is handled like empty rows: exit only when
                            // there was no cache.
                            if (needStartDaily) {
                                startCountdown(0);
                            }
                        }
                    }
                });
    }

    /**
     * Posts the exit on mUiHandler after initialDelay milliseconds, where 0 runs it as soon as the
     * queue reaches it. If mUiHandler is null, nothing is posted and the screen stays, because
     * back is ignored. The exit opens "/main/activity" with an empty "from_login" extra and then
     * finishes this activity, so it is not on the back stack.
     */
    private void startCountdown(int initialDelay){
        if(mUiHandler != null){
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ARouter.getInstance().build("/main/activity")
                            .withString("from_login","")
                            .navigation();
                    finish();
                }
            },initialDelay);
        }
    }
    /**
     * Adds the motto to the user's collection by sending its template as a JSON body. On success
     * it marks the item and its cached copy as collected.
     */
    private void loadCollection(final Dailysoup.DailySoupData soupData) {
        Dailysoup mDailyTemplate = soupData.getEveryDayMottoTemplate();
        // Moves id into templateId and clears id before sending. This changes the template object
        // held by soupData, so afterwards the shown item has a null id. If id is empty, templateId
        // keeps its old value.
        if (!TextUtils.isEmpty(mDailyTemplate.getId())) {
            mDailyTemplate.setTemplateId(mDailyTemplate.getId());
        }
        mDailyTemplate.setId(null);
        HttpUtils.createRetrofit(context, MainAPIService.API.class)
                .loadEverydayAdd(GsonUtils.createJsonRequestBody(mDailyTemplate))
                .subscribe(new BaseSubscriber<BaseResult<Dailysoup.DailySoupData>>() {
                    @Override
                    public void onNext(BaseResult<Dailysoup.DailySoupData> result) {
                        if (result.isSuccessful()) {
                            // The tip toast appears only once, because the flag is cleared right
                            // after showing it.
                            if(UserInfoPref.getInstance().getNeedShowDailyLoadingCollectTip()){
                                ToastUtils.show(getResources().getString(R.string.main_check_in_day_prophet));
                                UserInfoPref.getInstance().putNeedShowDailyLoadingCollectTip(false);
                            }

                            mQcImgCollect.setImageResource(R.drawable.prophet_icon_collect_sel);
                            soupData.setBeCollected("2");
                            // The userMottoId from the response is kept because removing the
                            // collection later sends it as the "id".
                            if (result.getData() != null && result.getData().getUserMottoId() != null) {
                                soupData.setUserMottoId(result.getData().getUserMottoId());
                            }
                            // The cache is parsed into new objects, so the changes to soupData do
                            // not reach it. Only the matching cached entry is updated, and the
                            // list is written back.
                            String dailyLoadingCache = UserInfoPref.getInstance().getDailyLoadingCache();
                            if (!TextUtils.isEmpty(dailyLoadingCache)) {
                                List<Dailysoup.DailySoupData> dailySoupData = GsonUtils.getInstance().fromJson(dailyLoadingCache
                                        , new TypeToken<List<Dailysoup.DailySoupData>>() {
                                        }.getType());
                                // the cache is only rewritten when the collected motto is found in it
                                for (Dailysoup.DailySoupData dailySoupData1 : dailySoupData) {
                                    // There are three tests because soupData's id may already have
                                    // been moved into templateId. Example: a cached entry has id
                                    // "A" and an empty templateId, and the sent template has a
                                    // null id and templateId "A". The first test fails on the
                                    // empty templateId, the second compares "A" with null and
                                    // fails, and the third compares "A" with "A" and matches.
                                    if ((!TextUtils.isEmpty(dailySoupData1.getEveryDayMottoTemplate().getTemplateId()) && dailySoupData1.getEveryDayMottoTemplate().getTemplateId().equals(soupData.getEveryDayMottoTemplate().getTemplateId()))
                                            || (!TextUtils.isEmpty(dailySoupData1.getEveryDayMottoTemplate().getId()) && dailySoupData1.getEveryDayMottoTemplate().getId().equals(soupData.getEveryDayMottoTemplate().getId()))
                                            || (!TextUtils.isEmpty(dailySoupData1.getEveryDayMottoTemplate().getId()) && dailySoupData1.getEveryDayMottoTemplate().getId().equals(soupData.getEveryDayMottoTemplate().getTemplateId()))) {
                                        dailySoupData1.setBeCollected("2");
                                        if (result.getData() != null && result.getData().getUserMottoId() != null) {
                                            dailySoupData1.setUserMottoId(result.getData().getUserMottoId());
                                        }
                                        UserInfoPref.getInstance().putDailyLoadingCache(GsonUtils.getInstance().toJson(dailySoupData));
                                        // Stops at the first matching entry, so any duplicate
                                        // entries later in the list keep their old flag.
                                        break;
                                    }
                                }
                            }
                        } else {
                            // A server-side refusal shows the server's message, and the icon and
                            // flags stay unchanged.
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // A network or parsing failure shows the exception message, and nothing is
                        // changed.
                        ToastUtils.showCenter(e.getMessage());
                    }
                });
    }

    /**
     * Removes the collection entry by sending {"id": id}, where the caller passes the motto's
     * userMottoId. On success it marks the item and its cached copy as not collected.
     */
    private void loadDeleteCollection(String id, final Dailysoup.DailySoupData soupData) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpUtils.createRetrofit(context, MainAPIService.API.class)
                .loadDeleteeveryday(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        if (result.isSuccessful()) {
                            mQcImgCollect.setImageResource(R.drawable.prophet_icon_collect_nor);
                            // "1" marks the item as not collected. Its userMottoId is left as it
                            // is.
                            soupData.setBeCollected("1");
                            String dailyLoadingCache = UserInfoPref.getInstance().getDailyLoadingCache();
                            if (!TextUtils.isEmpty(dailyLoadingCache)) {
                                List<Dailysoup.DailySoupData> dailySoupData = GsonUtils.getInstance().fromJson(dailyLoadingCache
                                        , new TypeToken<List<Dailysoup.DailySoupData>>() {
                                        }.getType());
                                // the cache is only rewritten when the removed motto is found in it
                                for (Dailysoup.DailySoupData dailySoupData1 : dailySoupData) {
                                    // Uses the same three-way match as loadCollection. Only
                                    // beCollected changes in the cached entry, which is then
                                    // rewritten.
                                    if ((!TextUtils.isEmpty(dailySoupData1.getEveryDayMottoTemplate().getTemplateId()) && dailySoupData1.getEveryDayMottoTemplate().getTemplateId().equals(soupData.getEveryDayMottoTemplate().getTemplateId()))
                                            || (!TextUtils.isEmpty(dailySoupData1.getEveryDayMottoTemplate().getId()) && dailySoupData1.getEveryDayMottoTemplate().getId().equals(soupData.getEveryDayMottoTemplate().getId()))
                                            || (!TextUtils.isEmpty(dailySoupData1.getEveryDayMottoTemplate().getId()) && dailySoupData1.getEveryDayMottoTemplate().getId().equals(soupData.getEveryDayMottoTemplate().getTemplateId()))) {
                                        dailySoupData1.setBeCollected("1");
                                        UserInfoPref.getInstance().putDailyLoadingCache(GsonUtils.getInstance().toJson(dailySoupData));
                                        break;
                                    }
                                }
                            }
                        } else {
                            // A server-side refusal shows the server's message and leaves the
                            // collected state as it was.
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // A network or parsing failure shows the exception message, and nothing is
                        // changed.
                        ToastUtils.showCenter(e.getMessage());
                    }
                });
    }

    /**
     * Back presses are swallowed, so the user cannot leave this screen before the countdown or
     * skip.
     */
    @Override
    public void onBackPressed() {
    }
}
