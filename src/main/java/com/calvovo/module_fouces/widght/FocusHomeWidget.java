/*
 * Shows a home-screen widget of focus statistics and lets the user start a focus session or open
 * the statistics screen. initContentView sets the title and then loads the widget data, either
 * from cache or from the network. Each successful response clears the content area and inflates a
 * fresh layout that is filled from the first row's data. If there is no data or the request fails,
 * the layout is shown without figures. Every click handler, on the statistics area, the start
 * button and the header, is guarded by the same login and "zuanzhu_ing" checks. An external
 * refresh event triggers the same load again.
 */
package com.calvovo.module_fouces.widght;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.tracker.UserActionType;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.widget.config.base.BaseHomeWidgetViewHolder;
import com.calvovo.lib_qccommon.widget.config.base.IHomeWidget;
import com.calvovo.lib_qccommon.widget.config.bean.HomeWidgetRequestBean;
import com.calvovo.lib_qccommon.widget.config.bean.WidgetDetailListBean;
import com.calvovo.lib_qccommon.widget.config.net.CacheSubscriber;
import com.calvovo.lib_qccommon.widget.config.utils.WidgetDetailUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.FoucesWidghtBean;
import com.calvovo.module_fouces.ui.statics.FocusStatisticsActivity;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.INumListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/focus/focus_widget")
public class FocusHomeWidget extends BaseHomeWidgetViewHolder implements IHomeWidget {
    private IDialogObjectApi mDialog;
    private INumListBean mINumListBean;
    private TextView qcFocusTime;
    private LinearLayout llCount;
    private TextView tvCount;
    private LinearLayout llTotal;
    private TextView tvTotal;
    private LinearLayout llAvg;
    private TextView tvAvg;
    /**
     * Duration in the picker's units. It starts at 25, matching the picker's default, and is
     * overwritten each time the picker is confirmed.
     */
    private int focusTime = 25;

    private TrackerProvider trackerProvider;
    private String trackerFrom = "my_apps_tab";

    @Override
    protected void initContentView() {
        setWidgetTitle(mContext.getResources().getString(R.string.focus));
        setWidgetTitleColor(Color.parseColor("#FF977BEA"));
        setWidgetTitleLogo(R.drawable.gj_xcx_icon_title_focus);
        setData();
    }

    private void setData() {
        showContentView();
        loadData();
    }

    /**
     * The request and getAppletId both use the id "43", so the cache subscriber and the request
     * refer to the same widget.
     */
    private void loadData() {
        HomeWidgetRequestBean requestBean = new HomeWidgetRequestBean("43", "v1", "");
        WidgetDetailUtil.getWidgetDetailById(mContext, requestBean, mCache, new CacheSubscriber<BaseResult<WidgetDetailListBean>>(getAppletId()) {
            @Override
            public void onNext(BaseResult<WidgetDetailListBean> baseResult) {
                super.onNext(baseResult);
                // Only the first load may be served from cache. After any response arrives, later
                // refreshes pass false.
                mCache = false;
                // Old content is removed before setData adds a new layout; otherwise each refresh
                // would stack another copy under the previous one.
                actualContentView.removeAllViews();
                if (baseResult.isSuccessful()) {
                    if (baseResult.getData() != null && baseResult.getData().getRows() != null && baseResult.getData().getRows().size() > 0) {
                        List<FoucesWidghtBean> actualTypeList = (List<FoucesWidghtBean>) WidgetDetailUtil.getActualTypeList(baseResult.getData().getRows().get(0).getAppletDatas(), new TypeToken<List<FoucesWidghtBean>>() {
                        }.getType());
                        boolean exampleData = baseResult.getData().getRows().get(0).isExampleData();
                        setUpExampleImageShow(exampleData ? View.VISIBLE : View.GONE);
                        // Only the first parsed bean is shown, and only from the first row.
                        setData(actualTypeList.get(0), exampleData);
                    } else {
                        //没有数据
                        setData(null, false);
                    }
                } else {
                    setData(null, false);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // A failed refresh keeps whatever is already displayed. The empty layout is added
                // only when nothing has been shown yet.
                if (actualContentView.getChildCount() == 0) {
                    setData(null, false);
                }
            }
        });
    }


    /**
     * Inflates a new layout on every call and rebinds all view fields to it. Views from an earlier
     * call are detached by the caller's removeAllViews. A null bean leaves the text views at their
     * layout defaults.
     */
    private void setData(FoucesWidghtBean bean, boolean isExampleData) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_focus_home_widget, actualContentView, false);
        actualContentView.addView(view);
        qcFocusTime = (TextView) view.findViewById(R.id.qc_focus_time);
        llCount = (LinearLayout) view.findViewById(R.id.ll_count);
        tvCount = (TextView) view.findViewById(R.id.tv_count);
        llTotal = (LinearLayout) view.findViewById(R.id.ll_total);
        tvTotal = (TextView) view.findViewById(R.id.tv_total);
        llAvg = (LinearLayout) view.findViewById(R.id.ll_avg);
        tvAvg = (TextView) view.findViewById(R.id.tv_avg);
        LinearLayout llFouces = view.findViewById(R.id.ll_statics);
        llFouces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未登录则不继续
                if (!LoginUtils.isLogin(mContext)) {
                    return;
                }
                if (BaseApplication.getInstance().containsKey("zuanzhu_ing")) {
                    // getValue is cast to boolean, so the stored value must be a non-null Boolean
                    // or this unboxing throws.
                    if ((boolean) BaseApplication.getInstance().getValue("zuanzhu_ing") || UserInfoPref.getInstance().getFoucesFloatShow()) {
                        ToastUtils.showCenter(mContext.getString(R.string.focus_processing_tips));
                        return;
                    }
                }
                Intent intent = new Intent(mContext, FocusStatisticsActivity.class);
                intent.putExtra("Tracker", trackerFrom);
                mContext.startActivity(intent);
            }
        });
        // One params object is shared by all three columns, so they get equal widths. For example,
        // a 1080 px screen at density 3 gives (1080 - 192) / 3 = 296 px each.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llCount.getLayoutParams();
        params.width = (AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 64)) / 3;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        llCount.setLayoutParams(params);
        llTotal.setLayoutParams(params);
        llAvg.setLayoutParams(params);
        if (bean != null) {
            tvCount.setText(bean.getTotalFocusCount());
            setTimeText(bean.getAvgUseTime(), tvAvg);
            setTimeText(bean.getTotalUseTime(), tvTotal);
            setTimeText(bean.getTodayUseTime(), qcFocusTime);
        }
        View tvStart = view.findViewById(R.id.qc_tv_start);
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //未登录则不继续
                if (!LoginUtils.isLogin(mContext)) {
                    return;
                }
                if (BaseApplication.getInstance().containsKey("zuanzhu_ing")) {
                    if ((boolean) BaseApplication.getInstance().getValue("zuanzhu_ing") || UserInfoPref.getInstance().getFoucesFloatShow()) {
                        ToastUtils.showCenter(BaseApplication.getInstance().getString(R.string.focus_processing_tips));
                        return;
                    }
                }
                ARouter.getInstance().build("/focus/foucesactiivity")
                        .navigation();
            }
        });
        // The header gets the same guard as the other clicks, then jumps to applet "43" with the
        // "my_apps_tab" source.
        mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未登录则不继续
                if (!LoginUtils.isLogin(mContext)) {
                    return;
                }
                if (BaseApplication.getInstance().containsKey("zuanzhu_ing")) {
                    if ((boolean) BaseApplication.getInstance().getValue("zuanzhu_ing") || UserInfoPref.getInstance().getFoucesFloatShow()) {
                        ToastUtils.showCenter(BaseApplication.getInstance().getString(R.string.focus_processing_tips));
                        return;
                    }
                }
                JumpUtils.jumpAppById("43", "my_apps_tab");
            }
        });
    }


    /**
     * The picker and its number list are built once and reused; onDestroy clears mDialog, so the
     * next call builds a new dialog while keeping mINumListBean.
     */
    private void showDialog() {
        if (mDialog == null) {
            buildData();
            mDialog = (IDialogObjectApi) DialogFactory.obtainDialog(mContext, DialogType.LIT_PG_SINGLE_PICKER_NUM);
            mDialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                @Override
                public void onConfirmClick(IDialogBaseBean<String> o) {
                    // Keys are list strings such as "05", which Integer.valueOf parses to 5. The
                    // value is saved as the new default, the picker's selection is updated and the
                    // session screen opens with it.
                    String key = o.getKey();
                    focusTime = Integer.valueOf(key);
                    mINumListBean.setCurNum(Float.valueOf(key));
                    mDialog.onDismiss();
                    UserInfoPref.getInstance().putFoucesTimeLong(focusTime);
                    ARouter.getInstance().build("/focus/foucesactiivity").withInt("FOUCES_TIME", focusTime)
                            .withString("Tracker", trackerFrom)
                            .navigation();

                    // The tracker provider is looked up through ARouter on first use and cached.
                    // The event is sent only when the tracker name for this applet id is
                    // non-empty.
                    if (trackerProvider == null) {
                        trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                    }
                    if (trackerProvider != null) {
                        if (!TextUtils.isEmpty(UserActionType.getTrackerNameByAppId(getAppletId()))) {
                            trackerProvider.updateTracherClickFunctionEvent("click_application_widget", UserActionType.getTrackerNameByAppId(getAppletId()), "my_apps_tab/view_my_apps_tab");
                        }
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
            mDialog.setTitle(mContext.getResources().getString(R.string.focus_time));
        }
        // Before each show, the picker is preselected to the last saved duration. -1 means nothing
        // is saved, so the list's own current value stays.
        int timeLong = UserInfoPref.getInstance().getFoucesTimeLong();
        if (timeLong != -1) {
            mINumListBean.setCurNum(timeLong);
        }
        mDialog.onShow(mINumListBean);
    }

    private void buildData() {
        if (mINumListBean == null) {
            // The list holds "05" and "08", then 10 to 300 in steps of 5: 2 + 59 = 61 entries,
            // with 25 preselected.
            List<String> numList = new ArrayList<>();
            numList.add("05");
            numList.add("08");
            for (int i = 10; i <= 300; i = i + 5) {
                numList.add(String.valueOf(i));
            }
            mINumListBean = new INumListBean(25f, numList, "", mContext.getResources().getString(R.string.focus_singleFocus_min));
        }
    }

    /**
     * Splits time into whole units of 60 and a remainder. For example, 125 gives m = 2 and s = 5,
     * each formatted by DateUtils.getZeroInt. A value below 60 gets the fixed "00" prefix. Exactly
     * 0 shows just "0", with no colon.
     */
    private void setTimeText(long time, TextView tv) {
        if (time == 0) {
            tv.setText("0");
        } else {
            long m = time / 60;
            long s = time - 60 * m;
            if (m == 0) {
                tv.setText("00" + ":" + DateUtils.getZeroInt(s));
            } else {
                tv.setText(DateUtils.getZeroInt(m) + ":" + DateUtils.getZeroInt(s));
            }
        }
    }

    @Override
    protected String getAppletId() {
        return "43";
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void onEvent(String event) {
        // Only this exact event string triggers a reload; all other events are ignored.
        if ("EVENT_KEY_REFRESH_FOUCES_WIDGET".equals(event)) {
            loadData();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDialog = null;
    }
}
