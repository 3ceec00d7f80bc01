/*
 * Shows a list of completion-notice ringtones and saves the one the user picks. The list is one
 * bundled entry followed by rows fetched from a dictionary endpoint, and the previously saved
 * choice is marked as selected. setUpViews finds the header views, setUpDatas reads them and
 * creates the adapter, and setListenner attaches to that adapter, so the three must run in that
 * order. Tapping an item's use button selects it and plays a preview, confirm stores the selection
 * in UserInfoPref and posts an EventBus event, and cancel just closes. Any preview still playing
 * is stopped when the screen is destroyed.
 */
package com.calvovo.module_user.ui.ringsetting;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.DictListBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载铃声列表界面
 */
@Route(path = "/user/finish_ring")
public class FinishRingActivity extends BaseTitleActivity {
    private RecyclerView recycleDowload;
    private RingDownlodAdapter pushRingDownlodAdapter;
    /**
     * Rebuilt on each successful load; it holds the bundled entry at index 0, followed by the
     * server rows in their returned order.
     */
    private List<FoucesRingBean> foucesRingBeans = new ArrayList<>();
    /**
     * Set only by tapping an item, so it stays null if the user confirms without tapping, and then
     * nothing is saved.
     */
    private FoucesRingBean mCacheFoucesRingBean;//选中的铃声对象
    private TextView tvVibrate;
    private TextView tvQuiet;
    private TextView tvRing;
    private TextView tvRingAndVibrate;
    private TextView footerText;
    private LinearLayout footView;
    private LinearLayout headerView;
    private View view_divider;

    @Override
    protected int generateLayout() {
        return R.layout.activity_ring_dowload;
    }


    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.functions_chooseRingtone);
        pushRingDownlodAdapter = new RingDownlodAdapter(this, null);
        recycleDowload.setLayoutManager(new LinearLayoutManager(context));
        recycleDowload.setAdapter(pushRingDownlodAdapter);
        // The stored notice type picks which header option is shown selected. Types 1 and 2 hide
        // the footer and 3 shows it. Type 4 leaves the footer's visibility unchanged, and any
        // other value selects nothing.
        int finishNoticeType = UserInfoPref.getInstance().getFinishNoticeType();
        if (finishNoticeType == 1) {
            tvVibrate.setSelected(true);
            footView.setVisibility(View.GONE);

        } else if (finishNoticeType == 2) {
            tvQuiet.setSelected(true);
            footView.setVisibility(View.GONE);
        } else if (finishNoticeType == 3) {
            tvRing.setSelected(true);
            footView.setVisibility(View.VISIBLE);
        } else if (finishNoticeType == 4) {
            tvRingAndVibrate.setSelected(true);
        }
        // The request is sent only after the adapter is attached, because the response appends its
        // rows straight into it.
        loadRingList();
    }

    @Override
    protected void setListenner() {
        pushRingDownlodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_use) {
                    FoucesRingBean foucesRingBean = pushRingDownlodAdapter.getItem(position);
                    // Tapping the entry that is already selected does nothing, and the preview is
                    // not replayed.
                    if (foucesRingBean.isSelected()) {
                        return;
                    }
                    // Selection is single-choice: every flag is cleared, then one is set.
                    // notifyDataSetChanged redraws all rows so each one's in-use or use label
                    // matches its flag.
                    for (FoucesRingBean ringBean : pushRingDownlodAdapter.getData()) {
                        ringBean.setSelected(false);
                    }
                    foucesRingBean.setSelected(true);
                    mCacheFoucesRingBean = foucesRingBean;
                    pushRingDownlodAdapter.notifyDataSetChanged();
                    // Type "1" entries name a raw resource, which is resolved to an id by name.
                    // Other entries are read from the download directory, named after the last
                    // path segment of their URL; for example, ".../voice/b.mp3" is looked up as
                    // b.mp3 there. If that file is absent, the selection still changes but no
                    // preview plays.
                    if ("1".equals(foucesRingBean.getType())) {
                        int id = context.getResources().getIdentifier(foucesRingBean.getLocalUrlResource(), "raw", context.getPackageName());
                        AudioPlayer.getInstance(context).playRaw(id, false, false);
                    } else {
                        String fileName = Uri.parse(foucesRingBean.getUrl()).getLastPathSegment();
                        File downloadFile = new File(Constant.INDIVIDUATION_VOICE_SAVE_DIC, fileName);
                        if (downloadFile.exists()) {
                            AudioPlayer.getInstance(context).play(downloadFile.getAbsolutePath(), false, false);
                        }
                    }


                }
            }
        });
        findViewById(R.id.qc_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCacheFoucesRingBean != null) {
                    UserInfoPref.getInstance().putFinishSelectMusic(GsonUtils.getInstance().getGson().toJson(mCacheFoucesRingBean));
                    // Confirming always writes notice type 3, whichever header option was shown
                    // selected.
                    UserInfoPref.getInstance().putFinishNoticeType(3);
                    // Subscribers listening for this string event can reload the finish ring.
                    EventBus.getDefault().post("EVENT_KEY_FRESH_FINISH_RING");
                }
                finish();
            }
        });
        findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void setUpViews() {
        recycleDowload = (RecyclerView) findViewById(R.id.recycle_dowload);
        // Footer and header are inflated without a parent. Their views are found here so
        // setUpDatas can set their selected and visibility state.
        footView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.day_schedule_footerview, null);
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.headerview_ring_setting, null);
        tvVibrate = headerView.findViewById(R.id.tv_vibrate);
        tvQuiet = headerView.findViewById(R.id.tv_quiet);
        tvRing = headerView.findViewById(R.id.tv_ring);
        tvRingAndVibrate = headerView.findViewById(R.id.tv_ring_and_vibrate);
        view_divider = headerView.findViewById(R.id.view_divider);

        footerText = footView.findViewById(R.id.tv_notice);
        view_divider.setVisibility(View.VISIBLE);
        footerText.setText(R.string.user_tips_music_flow);
    }


    public void loadRingList() {
        Map<String, Object> params = new HashMap<>();
        // The request asks for the dictionary list under this key and locale, sent as a JSON body.
        params.put("dictKey", "TodoCheckVoice");
        params.put("lang", "zh_CN");
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getDictList(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<DictListBean>>() {

                    // On error the list and the adapter are left as they were.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }

                    @Override
                    public void onNext(BaseResult<DictListBean> result) {
                        // Only a successful, non-empty result rebuilds the list.
                        if (result != null && result.isSuccessful() && result.isResultNoEmpty()) {
                            DictListBean dictListBean = result.getData();
                            if (dictListBean != null) {
                                List<DictListBean.DictBean> dcitLists = dictListBean.getRows();
                                // Clearing first stops repeated loads from duplicating rows in the
                                // backing list.
                                foucesRingBeans.clear();
                                for (DictListBean.DictBean dcitList : dcitLists) {
                                    FoucesRingBean foucesRingBean = new FoucesRingBean();
                                    // Server entries are marked "2" so the click handler plays
                                    // them from downloaded files, not raw resources.
                                    foucesRingBean.setType("2");
                                    foucesRingBean.setTitle(dcitList.getDictValue());
                                    foucesRingBean.setSeconds(dcitList.getRemark());
                                    foucesRingBean.setUrl(dcitList.getUrl());
                                    foucesRingBean.setCode(dcitList.getDictCode());
                                    foucesRingBeans.add(foucesRingBean);
                                }
                                // The list is cached before setRingData adds the bundled entry, so
                                // the cache holds only the server rows.
                                UserInfoPref.getInstance().putFinishRingList(GsonUtils.getInstance().getGson().toJson(foucesRingBeans));
                                // Adds the bundled entry and restores the saved selection before
                                // the rows reach the adapter.
                                setRingData();
                                // addData appends to whatever the adapter already holds; the
                                // adapter started with no data.
                                pushRingDownlodAdapter.addData(foucesRingBeans);
                            }
                        }
                    }
                });
    }

    private void setRingData() {
        FoucesRingBean foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle(getString(R.string.customizeApp_default));
        foucesRingBean.setSeconds("2");
        foucesRingBean.setLocalUrlResource("schedule_finish");
        foucesRingBean.setCode("individuation_basic");
        // Inserted at index 0 so the bundled entry always comes first.
        foucesRingBeans.add(0, foucesRingBean);
        Type type = new TypeToken<FoucesRingBean>() {
        }.getType();
        String ringMusicBean = UserInfoPref.getInstance().getFinishSelelctMusic();
        // The previously confirmed choice is matched by code, and only the first matching entry is
        // marked selected. For example, a saved code of "individuation_basic" marks the bundled
        // entry.
        FoucesRingBean needData = GsonUtils.getInstance().getGson().fromJson(ringMusicBean, type);
        if (needData != null) {
            for (FoucesRingBean foucesRingBeanNeed : foucesRingBeans) {
                if (needData.getCode().equals(foucesRingBeanNeed.getCode())) {
                    foucesRingBeanNeed.setSelected(true);
                    break;
                }
            }
        }
    }

    /**
     * 读取缓存
     */
    private List<FoucesRingBean> getRingUnLoadSuccessList() {
        // Returns the cached server rows, or an empty list when nothing has been stored.
        List<FoucesRingBean> ring = new ArrayList<>();
        String result = UserInfoPref.getInstance().getFinishRingList();
        if (!TextUtils.isEmpty(result)) {
            Type type = new TypeToken<List<FoucesRingBean>>() {
            }.getType();
            List<FoucesRingBean> rings = GsonUtils.getInstance().getGson().fromJson(result, type);
            if (rings.size() > 0) {
                ring.addAll(rings);
            }
        }
        return ring;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any preview still playing when the screen closes.
        AudioPlayer.getInstance(context).stopPlay();
    }
}
