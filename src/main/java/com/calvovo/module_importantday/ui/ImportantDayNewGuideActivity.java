/*
 * Runs a guide screen that loads template important days from the server into a checkable list and
 * turns the user's picks into real entries. Tapping a row flips that item's selected flag. The
 * next button sends the selected items' detail payloads, grouped by type, to the template-init
 * call, and on success that call chains into finishAppletGuide. The skip button calls
 * finishAppletGuide directly. The adapter's data list, with its per-item selected flags, is the
 * only state shared between loading, display and submission.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.LifeDayImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.module_importantday.util.ImportantDayDataUtil;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * ARouter registers this path, so other modules open the screen by path string instead of by
 * class.
 */
@Route(path = "/importantday/new_guide")
public class ImportantDayNewGuideActivity extends BaseTitleActivity {

    /**
     * Created in setUpViews, so setListenner, which attaches the item listener to it, depends on
     * setUpViews having run first.
     */
    private ImportantDayGuideTemplateAdapter mAdapter;

    @Override
    protected void setUpViews() {
        RecyclerView recyclerView = findViewById(R.id.rv_menu);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ImportantDayGuideTemplateAdapter();
        mAdapter.bindToRecyclerView(recyclerView);

    }

    @Override
    protected void setUpDatas() {
        // The list stays empty until this request succeeds.
        getImportantDayTemplateData();
    }

    @Override
    protected void setListenner() {
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isNotFastClick returns false for a click that follows too soon after the last
                // one; dropping it here keeps a double tap from sending templateInit twice.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                //选择生成模板
                templateInit();
            }
        });
        // Skipping finishes the guide without creating any entries from templates.
        findViewById(R.id.tv_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAppletGuide();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null, and that tap is then ignored. The flag is changed in
                // place on the adapter's own item, and notifyItemChanged rebinds only this row, so
                // convert redraws its check image.
                ImportantDayBean item = mAdapter.getItem(position);
                if (item != null) {
                    item.selected = !item.selected;
                    mAdapter.notifyItemChanged(position);
                }
            }
        });

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_important_day_new_guide;
    }

    /**
     * 指导完成
     */
    private void finishAppletGuide() {
        // Both callbacks hide this dialog, so neither outcome leaves it on screen.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("appletId", "55");
        HttpUtils
                .createRetrofit(context, BaseHttpService.API.class)
                .finishAppletGuide(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            // The event key serves as the action name and also as the key of its
                            // data entry, whose value is the applet id sent in the request.
                            EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_APPLET_GUIDE_FINISH");
                            eventActionBean.setAction_data("EVENT_KEY_APPLET_GUIDE_FINISH", "55");
                            EventBus.getDefault().post(eventActionBean);
                            SyncHelperUtils.syncCountDown(null);
                            SyncHelperUtils.syncAnniversary(null);
                            SyncHelperUtils.syncBirthday(null);
                            SyncHelperUtils.syncFestival(null);
                            EventBus.getDefault().post("refresh_schedule");
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("SHOW_DIALOG", true);
                            // Starting the main screen before finish() means the user does not
                            // fall back to this guide when pressing back.
                            startActivity(ImportantDayMainActivity.class, bundle);
                            finish();
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取重要日模板数据数据
     */
    private void getImportantDayTemplateData() {
        // Requests the "V1" template set. On success the rows replace the adapter's list. Failures
        // are only logged, so the list stays empty with no message.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("version", "V1");
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .getImportantDayTemplate(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<ImportantDayBean>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        responeThrowable.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<ImportantDayBean>>> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            List<ImportantDayBean> beans = result.getData().getRows();
                            mAdapter.setNewData(beans);
                        } else {
                            ToastUtils.show(result.getMsg());
                        }

                    }
                });

    }

    /**
     * Binds one template row: title, subtitle, a day count with its labels, an optional icon after
     * the title, and the check state.
     */
    private static class ImportantDayGuideTemplateAdapter extends BaseQuickAdapter<ImportantDayBean, BaseViewHolder> {

        public ImportantDayGuideTemplateAdapter() {
            super(R.layout.layout_important_day_template);

        }

        @Override
        protected void convert(BaseViewHolder helper, ImportantDayBean item) {
            TextView titleTv = helper.getView(R.id.qc_tv_title);
            TextView subTitleTv = helper.getView(R.id.qc_tv_subtitle);
            TextView dayTv = helper.getView(R.id.qc_tv_day);
            TextView dayUnitTv = helper.getView(R.id.qc_tv_day_flag);
            TextView alreadyFlagTv = helper.getView(R.id.qc_tv_already_flag);
            ImageView checkImg = helper.getView(R.id.qc_img_check);
            titleTv.setText(item.title);
            subTitleTv.setText(item.subTitle);
            // Three cases by countDownDay. With 0, the today text is shown at size 22 and both
            // labels are hidden. With 5, "5" is shown at size 30 under the remaining label. With
            // -3, Math.abs gives "3" under the passed label. The single-argument setTextSize call
            // is in sp.
            if (item.countDownDay == 0) {
                alreadyFlagTv.setVisibility(View.GONE);
                dayUnitTv.setVisibility(View.GONE);
                dayTv.setText(R.string.importantDay_theCoupleLead_today);
                dayTv.setTextSize(22);
            } else if (item.countDownDay > 0) {
                alreadyFlagTv.setVisibility(View.VISIBLE);
                alreadyFlagTv.setText(R.string.importantDay_countdownDetails_remaining);
                dayUnitTv.setVisibility(View.VISIBLE);
                dayTv.setText(String.valueOf(item.countDownDay));
                dayTv.setTextSize(30);
            } else {
                alreadyFlagTv.setVisibility(View.VISIBLE);
                alreadyFlagTv.setText(R.string.importantDay_countdownDetails_havePassed);
                dayUnitTv.setVisibility(View.VISIBLE);
                dayTv.setText(String.valueOf(Math.abs(item.countDownDay)));
                dayTv.setTextSize(30);
            }

            // Only items whose appletId is "4" can get a trailing icon, picked by whether the day
            // is today, whether the item is important, or both. Every other branch sets the
            // drawable to 0, so a recycled row does not keep the icon of the item it showed
            // before.
            if ("4".equals(item.appletId)) {
                if (item.countDownDay == 0 && item.isImportant) {
                    titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vitaldate_icon_both, 0);
                } else if (item.countDownDay == 0) {
                    titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vitaldate_icon_shouxing, 0);
                } else if (item.isImportant) {
                    titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vitaldate_icon_importantpeople, 0);
                } else {
                    titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

            } else {
                titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // Set on every bind so that a recycled view shows this item's own selection.
            checkImg.setSelected(item.selected);

        }
    }


    /**
     * Puts the detail of each selected item into one of five lists, found by comparing
     * importantDayType with the server type that ImportantDayDataUtil returns for each
     * schedule-type code. Items matching no code are dropped. All five lists are always sent, so
     * with nothing selected the body holds five empty arrays. Guide finishing runs only after this
     * call succeeds.
     */
    private void templateInit() {
        showLoadingDialog();
        // Declared final because the anonymous callback reads its lifeday list after the response
        // arrives.
        final InitDataBean initDataBean = new InitDataBean();

        List<Object> anniversary = new ArrayList<>();
        List<Object> birthday = new ArrayList<>();
        List<Object> countdown = new ArrayList<>();
        List<Object> festival = new ArrayList<>();
        List<Object> lifeday = new ArrayList<>();
        for (ImportantDayBean item : mAdapter.getData()) {
            if (!item.selected) {
                continue;
            }
            // The else-if chain puts each item into at most one list; the first code whose server
            // type matches wins.
            if (ImportantDayDataUtil.getServerTypeByScheduleType("12").equals(item.importantDayType)) {
                anniversary.add(item.detail);
            } else if (ImportantDayDataUtil.getServerTypeByScheduleType("4").equals(item.importantDayType)) {
                birthday.add(item.detail);
            } else if (ImportantDayDataUtil.getServerTypeByScheduleType("13").equals(item.importantDayType)) {
                countdown.add(item.detail);
            } else if (ImportantDayDataUtil.getServerTypeByScheduleType("5").equals(item.importantDayType)) {
                festival.add(item.detail);
            } else if (ImportantDayDataUtil.getServerTypeByScheduleType("33").equals(item.importantDayType)) {
                lifeday.add(item.detail);
            }
        }
        initDataBean.anniversary = anniversary;
        initDataBean.birthday = birthday;
        initDataBean.countdown = countdown;
        initDataBean.festival = festival;
        initDataBean.lifeday = lifeday;
        HttpUtils
                .createRetrofit(context, ImportantDayAPIService.API.class)
                .templateInit(GsonUtils.createJsonRequestBody(initDataBean))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        // Only logged: the dialog closes, no message is shown, and the user can
                        // press next again.
                        responeThrowable.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            // A life-day entry was created only if at least one selected item went
                            // into the lifeday list; only then is the extra fetch needed.
                            if (initDataBean.lifeday != null && initDataBean.lifeday.size() > 0) {
                                // ARouter resolves this path to a provider that is cast to
                                // LifeDayImpl; its getLifeDay runs before finishAppletGuide leaves
                                // the screen.
                                LifeDayImpl lifeday = (LifeDayImpl) ARouter.getInstance().build("/importantday/GET_LIFE_DAY_DATA").navigation();
                                lifeday.getLifeDay();
                            }
                            finishAppletGuide();
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Gson serializes this class as the template-init body. With no annotations shown, each field
     * name becomes a JSON key, so renaming a field changes the request.
     */
    private static class InitDataBean {

        public List<Object> anniversary;
        public List<Object> birthday;
        public List<Object> countdown;
        public List<Object> festival;
        public List<Object> lifeday;

    }
}
