/*
 * Lists every sample command of one applet, which arrives as the `"BASE_BEAN"` extra from the
 * helper list screen, and offers a "try" action on each. For VIP users, "try" closes both the
 * helper list and this screen and posts the command text through EventBus. Other users are routed
 * to the VIP video page instead.
 */
package com.calvovo.lib_qccommon.xiaoxu.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.xiaoxu.bean.CommandHelperBean;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AIHelperDetailActivity extends BaseTitleActivity {
    /**
     * Its layout manager is set in `setUpViews`, before `setUpDatas` attaches the adapter.
     */
    private RecyclerView detailRv;

    @Override
    protected int generateLayout() {
        return R.layout.activity_ai_helper_detail;
    }

    @Override
    protected void setUpViews() {
        mTitle.setTextColor(Color.parseColor("#FF232323"));
        back.setImageResource(R.drawable.nav_icon_back_blue_nor);
        detailRv = findViewById(R.id.ai_helper_detail_rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AIHelperDetailActivity.this);
        detailRv.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected void setUpDatas() {
        Intent intent = getIntent();
        // The bean was put into the intent by `AIHelperActivity`'s row click.
        Serializable serializable = intent.getSerializableExtra("BASE_BEAN");
        // If the extra is missing or of another type, the title stays unset and the list gets no
        // adapter.
        if (serializable instanceof CommandHelperBean.RowsBean.AppletCommandListBean) {
            CommandHelperBean.RowsBean.AppletCommandListBean item = (CommandHelperBean.RowsBean.AppletCommandListBean) serializable;
            mTitle.setText(item.getAppletName());
            // Rows come straight from the applet's command items, so each row is one sample
            // command.
            CommandListAdapter detailAdapter = new CommandListAdapter(item.getAppletCommandItems());
            detailRv.setAdapter(detailAdapter);
        }
    }

    public static class CommandListAdapter extends BaseQuickAdapter<CommandHelperBean.RowsBean.AppletCommandListBean.AppletCommandItemsBean, BaseViewHolder> {

        public CommandListAdapter(List<CommandHelperBean.RowsBean.AppletCommandListBean.AppletCommandItemsBean> data) {
            super(R.layout.item_ai_help_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommandHelperBean.RowsBean.AppletCommandListBean.AppletCommandItemsBean item) {
            // Each row shows the command text as the title and its description as the subtitle.
            helper.setText(R.id.ai_helper_detail_title_tv, item.getContent());
            helper.setText(R.id.ai_helper_detail_subtitle_tv, item.getDesc());
            View tryV = helper.getView(R.id.ai_helper_detail_trytry_tv);
            tryV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserInfoPref.getInstance().isVip()) {
                        // The steps run in this order: the string event closes `AIHelperActivity`
                        // via its `onEvent`, this screen then finishes, and the command text is
                        // posted last under `"event_key_add_ai_info"`.
                        EventBus.getDefault().post("finish_ai_helper");
                        // The context is checked before casting, since only an `Activity` can be
                        // finished here.
                        if (v.getContext() instanceof Activity) {
                            Activity activity = (Activity) v.getContext();
                            activity.finish();
                        }
                        EventActionBean mEventBean = new EventActionBean("event_key_add_ai_info");
                        mEventBean.setAction_data("event_key_add_ai_info", item.getContent());
                        EventBus.getDefault().post(mEventBean);
                    } else {
                        //到视频播放页
                        String vipFunctionJson = UserInfoPref.getInstance().getVIPFunctionJson();
                        Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
                        }.getType();
                        ArrayList<VipCenter.PrerogativeListBean> prerogativeList = (ArrayList<VipCenter.PrerogativeListBean>) GsonUtils.getInstance().fromJson(vipFunctionJson, type);
                        if (prerogativeList != null && prerogativeList.size() > 0) {
                            for (int i = 0; i < prerogativeList.size(); i++) {
                                // Each entry whose id matches `"10"` (ignoring case) opens the
                                // video page with the full list and that entry's position as
                                // `currentIndex`.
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

    }
}
