/*
 * Shows a tabbed catalogue of voice-command helpers. Each tab holds one command type, and each
 * page lists that type's applets with up to two sample commands. `setUpDatas` installs an empty
 * pager adapter, then `requestData` fetches the rows and binds the tab strip to the pager once
 * they arrive. Tapping a sample command either hands its text back through an EventBus
 * `EventActionBean` and closes this screen, or, for non-VIP users, routes to the VIP video page.
 * The activity also listens for the `"finish_ai_helper"` string event so the detail screen can
 * close it.
 */
package com.calvovo.lib_qccommon.xiaoxu.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.xiaoxu.bean.CommandHelperBean;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.ViewPager2TitleGetter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ARouter registers this activity under `/util/ai_help`, so other modules can open it by path
 * instead of by class reference.
 */
@Route(path = "/util/ai_help")
public class AIHelperActivity extends BaseTitleActivity {


    /**
     * The tab strip is only bound to `helperVp2` after the first successful response, so it shows
     * no tabs until then.
     */
    private SlidingTabLayout recordStl;
    private ViewPager2 helperVp2;
    /**
     * Each page of this adapter is one `RowsBean`, and the same list also supplies the tab titles.
     */
    private CommandHelperPagerAdapter helperPagerAdapter;

    @Override
    protected int generateLayout() {
        return R.layout.activity_ai_helper;
    }

    @Override
    protected void setUpViews() {
        // Recolours the inherited title view and back icon supplied by `BaseTitleActivity`.
        mTitle.setTextColor(Color.parseColor("#FF232323"));
        back.setImageResource(R.drawable.nav_icon_back_blue_nor);

        recordStl = findViewById(R.id.ai_helper_stl);
        helperVp2 = findViewById(R.id.ai_helper_vp2);
    }


    @Override
    protected void setListenner() {

    }

    @Override
    protected void setUpDatas() {
        // Registers for the `"finish_ai_helper"` string handled in `onEvent`; the matching
        // unregister is in `onDestroy`.
        EventBus.getDefault().register(this);
        mTitle.setText(getString(R.string.common_all_skills));
        // The pager gets an empty adapter right away so it already has one when `requestData`'s
        // callback calls `setNewData` on it.
        helperPagerAdapter = new CommandHelperPagerAdapter(new ArrayList<>());
        helperVp2.setAdapter(helperPagerAdapter);

        requestData();

    }


    /**
     * Shows the loading dialog and posts a JSON body to `getCommandHelp`; both callbacks hide the
     * dialog again.
     */
    private void requestData() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // A fixed `dataVersion` value is the only field sent in the request body.
        map.put("dataVersion", "SGX_V19");

        HttpUtils.createRetrofit(AIHelperActivity.this, BaseHttpService.API.class).getCommandHelp(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult<CommandHelperBean>>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.showCenter(e.message);
            }

            @Override
            public void onNext(BaseResult<CommandHelperBean> commandHelperBeanBaseResult) {
                hideLoadingDialog();
                // A null result or null data returns early after hiding the dialog, so the tab
                // strip is never bound to the pager.
                if (commandHelperBeanBaseResult == null || commandHelperBeanBaseResult.getData() == null) {
                    return;
                }
                // The data is loaded before `setViewPager` and `notifyDataSetChanged`, because the
                // tab strip reads its page count and titles from this adapter through
                // `getPagerTitle`.
                helperPagerAdapter.setNewData(commandHelperBeanBaseResult.getData().getRows());
                recordStl.setViewPager(helperVp2);
                recordStl.notifyDataSetChanged();
            }
        });

    }


    /**
     * ViewPager2 adapter; each page lists the applets of one command type.
     */
    public static class CommandHelperPagerAdapter extends BaseQuickAdapter<CommandHelperBean.RowsBean, BaseViewHolder> implements ViewPager2TitleGetter {

        /**
         * Each item inflates the shared grid layout, whose inner `RecyclerView` is filled in
         * `convert`.
         */
        public CommandHelperPagerAdapter(List<CommandHelperBean.RowsBean> data) {
            super(com.dourong.ui.R.layout.layout_grid_item, data);
        }

        /**
         * Builds a fresh vertical list for one page each time the page is bound; its rows are that
         * type's applets from `getAppletCommandList`.
         */
        @Override
        protected void convert(BaseViewHolder helper, CommandHelperBean.RowsBean item) {
            RecyclerView qcGridRv = helper.getView(com.dourong.ui.R.id.qc_grid_rv);
            qcGridRv.setLayoutManager(new LinearLayoutManager(mContext));
            // Inner row adapter: it shows the applet's icon and name, plus up to two sample
            // commands from `getAppletCommandItems`.
            BaseQuickAdapter<CommandHelperBean.RowsBean.AppletCommandListBean, BaseViewHolder> adapter = new BaseQuickAdapter<CommandHelperBean.RowsBean.AppletCommandListBean, BaseViewHolder>(R.layout.item_ai_help, item.getAppletCommandList()) {

                @Override
                protected void convert(BaseViewHolder helper, CommandHelperBean.RowsBean.AppletCommandListBean item) {
                    ImageView logoIv = helper.getView(R.id.ai_helper_applet_logo_iv);
                    GlideImageUtil.loadImageFromIntenet(ImageUtils.getImageUrl(item.getAppletIconUrl()), logoIv);
                    helper.setText(R.id.ai_helper_applet_name_tv, item.getAppletName());
                    List<CommandHelperBean.RowsBean.AppletCommandListBean.AppletCommandItemsBean> appletCommandItems = item.getAppletCommandItems();
                    // Recycled rows may have had a text view hidden by an earlier bind, so every
                    // case sets both views explicitly. With 3 items only items 0 and 1 are shown,
                    // with 1 item the second view is hidden, and with null or 0 items both are
                    // hidden.
                    if (appletCommandItems != null && appletCommandItems.size() > 0) {
                        if (appletCommandItems.size() > 1) {
                            helper.setVisible(R.id.ai_helper_applet_text_1_tv, true);
                            helper.setVisible(R.id.ai_helper_applet_text_2_tv, true);
                            helper.setText(R.id.ai_helper_applet_text_1_tv, appletCommandItems.get(0).getContent());
                            helper.setText(R.id.ai_helper_applet_text_2_tv, appletCommandItems.get(1).getContent());
                        } else {
                            helper.setVisible(R.id.ai_helper_applet_text_1_tv, true);
                            helper.setText(R.id.ai_helper_applet_text_1_tv, appletCommandItems.get(0).getContent());
                            // BaseQuickAdapter's `setGone` with `false` sets the view to GONE
                            // rather than INVISIBLE.
                            helper.setGone(R.id.ai_helper_applet_text_2_tv, false);
                        }
                    } else {
                        helper.setGone(R.id.ai_helper_applet_text_1_tv, false);
                        helper.setGone(R.id.ai_helper_applet_text_2_tv, false);
                    }

                    // Tapping the row opens `AIHelperDetailActivity` with the applet bean as the
                    // `"BASE_BEAN"` extra, where the detail screen reads it back.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(helper.itemView.getContext(), AIHelperDetailActivity.class);
                            intent.putExtra("BASE_BEAN", item);
                            helper.itemView.getContext().startActivity(intent);
                        }
                    });
                    TextView text1Tv = helper.getView(R.id.ai_helper_applet_text_1_tv);
                    TextView text2Tv = helper.getView(R.id.ai_helper_applet_text_2_tv);
                    // The text sent is read from the view at click time, so it matches whatever
                    // this row shows after recycling.
                    text1Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserInfoPref.getInstance().isVip()) {
                                EventActionBean mEventBean;
                                String content = text1Tv.getText().toString();
                                // The hosting activity is finished before the event is posted, and
                                // the event carries the command text under
                                // `"event_key_add_ai_info"` for whichever subscriber handles that
                                // key.
                                if (text1Tv.getContext() instanceof Activity) {
                                    Activity activity = (Activity) text1Tv.getContext();
                                    activity.finish();
                                }
                                mEventBean = new EventActionBean("event_key_add_ai_info");
                                mEventBean.setAction_data("event_key_add_ai_info", content);
                                EventBus.getDefault().post(mEventBean);
                            } else {
                                //到视频播放页
                                String vipFunctionJson = UserInfoPref.getInstance().getVIPFunctionJson();
                                Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
                                }.getType();
                                ArrayList<VipCenter.PrerogativeListBean> prerogativeList = (ArrayList<VipCenter.PrerogativeListBean>) GsonUtils.getInstance().fromJson(vipFunctionJson, type);
                                // A null or empty parse result means the click does nothing.
                                if (prerogativeList != null && prerogativeList.size() > 0) {
                                    for (int i = 0; i < prerogativeList.size(); i++) {
                                        // The id comparison ignores case. For each entry whose id
                                        // is `"10"`, the video page is opened with the whole list
                                        // and that entry's index; for example, a match at position
                                        // 2 passes `currentIndex` 2.
                                        if ("10".equalsIgnoreCase(prerogativeList.get(i).getId())) {
                                            ARouter.getInstance()
                                                    .build("/mine/vip_video")
                                                    .withSerializable("videoPath", prerogativeList)
                                                    .withBoolean("showOpenVIP", true)
                                                    .withString("Tracker", "xiaoxu")
                                                    .withInt("currentIndex", i)
                                                    .navigation();
                                        }
                                    }
                                }
                            }
                        }
                    });
                    // Same behaviour as the first sample command, except the text comes from the
                    // second view.
                    text2Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserInfoPref.getInstance().isVip()) {
                                EventActionBean mEventBean;
                                String content = text2Tv.getText().toString();
                                if (text2Tv.getContext() instanceof Activity) {
                                    Activity activity = (Activity) text2Tv.getContext();
                                    activity.finish();
                                }
                                mEventBean = new EventActionBean("event_key_add_ai_info");
                                mEventBean.setAction_data("event_key_add_ai_info", content);
                                EventBus.getDefault().post(mEventBean);
                            } else {
                                //到视频播放页
                                String vipFunctionJson = UserInfoPref.getInstance().getVIPFunctionJson();
                                Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
                                }.getType();
                                ArrayList<VipCenter.PrerogativeListBean> prerogativeList = (ArrayList<VipCenter.PrerogativeListBean>) GsonUtils.getInstance().fromJson(vipFunctionJson, type);
                                if (prerogativeList != null && prerogativeList.size() > 0) {
                                    for (int i = 0; i < prerogativeList.size(); i++) {
                                        if ("10".equalsIgnoreCase(prerogativeList.get(i).getId())) {
                                            ARouter.getInstance()
                                                    .build("/mine/vip_video")
                                                    .withSerializable("videoPath", prerogativeList)
                                                    .withBoolean("showOpenVIP", true)
                                                    .withString("Tracker", "xiaoxu")
                                                    .withInt("currentIndex", i)
                                                    .navigation();
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            };
            qcGridRv.setAdapter(adapter);
        }

        @Override
        public String getPagerTitle(int i) {
            // `SlidingTabLayout` uses this as the title of tab `i`, taking it from the row's type
            // name; `i` must be within the adapter's data.
            return getData().get(i).getTypeName();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown so no event reaches an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String event) {
        // The match ignores case; the detail screen posts this string on a VIP "try" tap so this
        // screen closes along with it.
        if ("finish_ai_helper".equalsIgnoreCase(event)) {
            this.finish();
        }
    }

}
