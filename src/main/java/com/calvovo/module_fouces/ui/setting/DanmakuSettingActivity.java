/*
 * Lets the user manage a server-stored list of short text items (tips) shown as danmaku, along
 * with an on/off switch for them. setUpDatas fetches the switch state and the list, then fills the
 * adapter and the views. The switch, the add button and taps on an item's text or delete button
 * each call one of the request methods. Add, edit and delete re-run setUpDatas on success to
 * reload the list, and all four request methods post the same EventBus string on success. The
 * baseSingleEditDialog field is shared between the dialog that was opened and the callbacks that
 * later read or dismiss it.
 */
package com.calvovo.module_fouces.ui.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.dialog.BaseSingleEditDialog;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.DanmakuListBean;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DanmakuSettingActivity extends BaseTitleActivity {
    private RecyclerView mRecyclerView;
    private DanmakuAdapter mDanmakuAdapter;
    /**
     * tv_add is hidden once the list holds 50 or more items. ly_tips and ly_content are shown one
     * at a time, depending on whether the switch is on.
     */
    private View tv_add,ly_tips,ly_content;
    private SwitchButton qc_switchChange;
    /**
     * Reassigned each time an add or edit dialog opens. The confirm handlers read the entered text
     * through this field, and the add and update callbacks dismiss it, so they all act on the
     * dialog created last.
     */
    private BaseSingleEditDialog baseSingleEditDialog;


    /**
     * Opens the screen with no extras, because all of its data comes from the server in
     * setUpDatas.
     */
    public static void start(BaseActivity activity) {
        activity.startActivity(DanmakuSettingActivity.class, null);
    }

    @Override
    protected void setUpViews() {
        ly_content = findViewById(R.id.ly_content);
        ly_tips = findViewById(R.id.ly_tips);
        qc_switchChange = findViewById(R.id.qc_switchChange);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDanmakuAdapter = new DanmakuAdapter();
        // The adapter is bound before any data exists; the list stays empty until setNewData in
        // setUpDatas fills it.
        mDanmakuAdapter.bindToRecyclerView(mRecyclerView);
        tv_add = findViewById(R.id.tv_add);

        mTitle.setText(R.string.focusSidebar_popupScreenSettings);
    }

    /**
     * Runs on first load and again after every successful add, update or delete. The request only
     * carries the fixed field "version" = "V1".
     */
    @Override
    protected void setUpDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("version","V1");
        HttpUtils.createRetrofit(context, FoucesAPIService.API.class).getTips(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<DanmakuListBean>>() {
                    // Errors are ignored here, so the switch, the list and the add button keep
                    // whatever they showed before.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void onNext(BaseResult<DanmakuListBean> mBaseQcComResult) {
                        if (mBaseQcComResult.isSuccessful()) {
                            if (mBaseQcComResult.getData()!=null){
                                // The layouts are toggled here directly, in the same way as the
                                // switch listener, so the screen matches the server state as soon
                                // as it loads.
                                boolean isChecked = mBaseQcComResult.getData().tipsSwitch;
                                qc_switchChange.setCheck(isChecked);
                                if (isChecked) {//开启
                                    ly_tips.setVisibility(View.GONE);
                                    ly_content.setVisibility(View.VISIBLE);
                                } else {
                                    ly_tips.setVisibility(View.VISIBLE);
                                    ly_content.setVisibility(View.GONE);
                                }
                            }
                            // If tipsList is null, the adapter and the add button are left as they
                            // were; only the switch part above is applied.
                            if (mBaseQcComResult.getData() != null && mBaseQcComResult.getData().tipsList!=null) {

                                mDanmakuAdapter.setNewData(mBaseQcComResult.getData().tipsList);
                                // Caps the list at 50 entries: with 50 or more items the add
                                // button is hidden, and with 49 it shows again.
                                if(mBaseQcComResult.getData().tipsList.size()>=50){
                                    tv_add.setVisibility(View.GONE);
                                }else{
                                    tv_add.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });

    }

    @Override
    protected void setListenner() {
        qc_switchChange.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                // The layouts change at once, before the server answers. updateTipsSwitch only
                // flips the switch back if the request fails.
                if (isChecked) {//开启
                    ly_tips.setVisibility(View.GONE);
                    ly_content.setVisibility(View.VISIBLE);
                } else {
                    ly_tips.setVisibility(View.VISIBLE);
                    ly_content.setVisibility(View.GONE);
                }
                updateTipsSwitch(isChecked);
            }
        });


        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only VIP users get the editor; everyone else is sent to the VIP page in the else
                // branch.
                if (UserInfoPref.getInstance().isVip()) {
                    baseSingleEditDialog = new BaseSingleEditDialog(context);


                    baseSingleEditDialog.show();
                    baseSingleEditDialog.setTitle(getString(R.string.focusSidebar_popupScreenSettings_add));

                    // Sets a limit of 100 on the input and 30 on the lines, with an empty starting
                    // text, because this is a new entry.
                    baseSingleEditDialog.setDefaultTextLenght(100);
                    baseSingleEditDialog.setDefaultTextHint(getString(R.string.focusSidebar_popupScreenSettings_enterMotto));
                    baseSingleEditDialog.setDefaultText("");

                    baseSingleEditDialog.setDefaultTextLines(30);
                    baseSingleEditDialog.preformCLick();
                    baseSingleEditDialog.setOnConfirmCLick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Blank input only shows a toast and leaves the dialog open for
                            // another try; nothing is sent.
                            if (TextUtils.isEmpty(baseSingleEditDialog.getEditText())) {
                                ToastUtils.show(R.string.focusSidebar_popupScreenSettings_enterMotto);
                            } else {
                                baseSingleEditDialog.hideKeybord();
                                addDanmu(baseSingleEditDialog.getEditText());

                            }
                        }
                    });
                } else {
                    // Parses the stored VIP feature list and searches it for the entry whose id is
                    // "9". A match opens /mine/vip_video with the whole list and that entry's
                    // index. If the JSON gives null or an empty list, the tap does nothing. Every
                    // matching entry triggers its own navigation.
                    String vipJson = UserInfoPref.getInstance().getVIPFunctionJson();
                    Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
                    }.getType();
                    ArrayList<VipCenter.PrerogativeListBean> vipCenterPrerogativeBeans = GsonUtils.getInstance().fromJson(vipJson, type);
                    if (vipCenterPrerogativeBeans != null && vipCenterPrerogativeBeans.size() > 0) {
                        for (int i = 0; i < vipCenterPrerogativeBeans.size(); i++) {
                            if ("9".equalsIgnoreCase(vipCenterPrerogativeBeans.get(i).getId())) {
                                ARouter.getInstance().build("/mine/vip_video")
                                        .withSerializable("videoPath", vipCenterPrerogativeBeans)
                                        .withBoolean("showOpenVIP", true)
                                        .withString("Tracker", "focus_full_screen_mode_custom_barrage_text")
                                        .withInt("currentIndex", i)
                                        .navigation();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 添加弹幕
     */
    private void addDanmu(String content) {
        // The loading dialog is hidden in both callbacks. The edit dialog is closed only on
        // success, so the text is kept when the request fails.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        HttpUtils.createRetrofit(context, FoucesAPIService.API.class).addTips(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult mBaseQcComResult) {
                        hideLoadingDialog();
                        if (mBaseQcComResult.isSuccessful()) {
                            // Checks isShowing because the user may already have closed the dialog
                            // while the request was running.
                            if (baseSingleEditDialog != null && baseSingleEditDialog.isShowing()) {
                                baseSingleEditDialog.dismiss();
                            }
                            // Reloads from the server instead of adding the item locally, so the
                            // numbering and the 50-item check in setUpDatas stay in step with the
                            // server.
                            setUpDatas();//刷新

                            // Other subscribers listen for this fixed string to learn that the tip
                            // list or the switch changed.
                            EventBus.getDefault().post("EVENT_KEY_FOCUES_DANMU_MODIFY");
                        } else {
                            ToastUtils.show(mBaseQcComResult.getMsg());
                        }
                    }
                });
    }

    /**
     * 删除弹幕
     */
    private void deleteDanmu(String id) {
        // Sends only the item id and opens no dialog. On success the list is reloaded, which also
        // reapplies the add-button limit.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.createRetrofit(context, FoucesAPIService.API.class).deleteTips(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult mBaseQcComResult) {
                        hideLoadingDialog();
                        if (mBaseQcComResult.isSuccessful()) {
                            setUpDatas();//刷新
                            EventBus.getDefault().post("EVENT_KEY_FOCUES_DANMU_MODIFY");
                        } else {
                            ToastUtils.show(mBaseQcComResult.getMsg());
                        }
                    }
                });
    }

    /**
     * 更新弹幕
     */
    private void updateDanmu(String id, String content) {
        // Sends both the id and the new content. Like addDanmu, it closes the shared dialog and
        // reloads only on success.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("content", content);
        HttpUtils.createRetrofit(context, FoucesAPIService.API.class).updateTips(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult mBaseQcComResult) {
                        hideLoadingDialog();
                        if (mBaseQcComResult.isSuccessful()) {
                            if (baseSingleEditDialog != null && baseSingleEditDialog.isShowing()) {
                                baseSingleEditDialog.dismiss();
                            }
                            setUpDatas();//刷新
                            EventBus.getDefault().post("EVENT_KEY_FOCUES_DANMU_MODIFY");
                        } else {
                            ToastUtils.show(mBaseQcComResult.getMsg());
                        }
                    }
                });
    }

    /**
     * @param flag 弹幕开关状态
     */
    private void updateTipsSwitch(boolean flag) {
        // The switch already shows the new state when this runs. Both an error and a response that
        // is not successful set it back to !flag; for example, turning it on and then failing sets
        // it to false again.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("tipsSwitch", flag);
        HttpUtils.createRetrofit(context, FoucesAPIService.API.class).updateTipsSwitch(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        qc_switchChange.setCheck(!flag);
                    }

                    @Override
                    public void onNext(BaseResult mBaseQcComResult) {
                        hideLoadingDialog();
                        if (mBaseQcComResult.isSuccessful()) {
                            // A successful switch change does not reload the list, because
                            // setUpDatas is not called; only the event is posted.
                            EventBus.getDefault().post("EVENT_KEY_FOCUES_DANMU_MODIFY");
                        } else {
                            qc_switchChange.setCheck(!flag);
                        }
                    }
                });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_danmaku_setting;
    }

    /**
     * An inner class, so its click handlers can call the activity's request methods and reuse its
     * shared dialog field.
     */
    private class DanmakuAdapter extends BaseQuickAdapter<DanmakuListBean.DanmakuBean, BaseViewHolder> {

        public DanmakuAdapter() {
            super(R.layout.item_danmaku_setting);
        }

        @Override
        protected void convert(BaseViewHolder helper, DanmakuListBean.DanmakuBean item) {
            // The listener is set again on every bind, so a reused row always deletes the item it
            // is showing now.
            View btn_delete = helper.getView(R.id.btn_delete);
            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteDanmu(item.id);
                }
            });

            // When only one item is left, its delete button is hidden, so the list cannot be
            // emptied from this screen.
            if (getData().size() == 1) {
                btn_delete.setVisibility(View.GONE);
            } else {
                btn_delete.setVisibility(View.VISIBLE);
            }

            TextView tv_index = helper.getView(R.id.tv_index);
            // The label is the fixed string followed by a 1-based position; for example, adapter
            // position 0 shows the label followed by 1.
            tv_index.setText(getString(R.string.focusSidebar_popupScreenSettings_text) + (helper.getBindingAdapterPosition() + 1));
            TextView tv_content = helper.getView(R.id.tv_content);
            tv_content.setText(item.content);
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserInfoPref.getInstance().isVip()) {
                        // Builds the same dialog as the add flow, but fills it with the item's
                        // current text, so confirming sends an edit of that item's id.
                        baseSingleEditDialog = new BaseSingleEditDialog(context);
                        baseSingleEditDialog.show();
                        baseSingleEditDialog.setTitle(R.string.focusSidebar_popupScreenSettings_edit);
                        baseSingleEditDialog.setDefaultTextHint(getString(R.string.focusSidebar_popupScreenSettings_enterMotto));
                        baseSingleEditDialog.setDefaultTextLenght(100);
                        baseSingleEditDialog.setDefaultTextLines(30);
                        baseSingleEditDialog.setDefaultText(item.content);
                        baseSingleEditDialog.preformCLick();
                        baseSingleEditDialog.setOnConfirmCLick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Empty text shows a toast and does not send anything; the dialog
                                // stays open.
                                if (TextUtils.isEmpty(baseSingleEditDialog.getEditText())) {
                                    ToastUtils.show(getString(R.string.focusSidebar_popupScreenSettings_enterMotto));
                                } else {
                                    baseSingleEditDialog.hideKeybord();
                                    updateDanmu(item.id, baseSingleEditDialog.getEditText());
                                }
                            }
                        });
                    } else {
                        // Non-VIP users are redirected in the same way as from the add button, to
                        // the VIP page entry whose id is "9".
                        String vipJson = UserInfoPref.getInstance().getVIPFunctionJson();
                        Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
                        }.getType();
                        ArrayList<VipCenter.PrerogativeListBean> vipCenterPrerogativeBeans = GsonUtils.getInstance().fromJson(vipJson, type);
                        if (vipCenterPrerogativeBeans != null && vipCenterPrerogativeBeans.size() > 0) {
                            for (int i = 0; i < vipCenterPrerogativeBeans.size(); i++) {
                                if ("9".equalsIgnoreCase(vipCenterPrerogativeBeans.get(i).getId())) {
                                    ARouter.getInstance().build("/mine/vip_video")
                                            .withSerializable("videoPath", vipCenterPrerogativeBeans)
                                            .withBoolean("showOpenVIP", true)
                                            .withString("Tracker", "focus_full_screen_mode_custom_barrage_text")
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
