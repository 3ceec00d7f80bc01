/*
 * Feedback settings screen with a vote-participation switch, a list of QQ groups to join, a
 * help-center link and a clear-history action. Setup starts two requests: getUserAdviceConfig sets
 * the switch and getQQConfig fills the group list. Each switch change is sent at once and the
 * switch is flipped back if the request fails. Clearing history goes through a confirmation
 * dialog, and on success posts a plain string event on EventBus so other screens can drop their
 * records. Tapping a group row opens QQ through a deep link built from the row's key.
 */
package com.calvovo.module_user.ui.suggeust;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.FullVerticalRecyclerView;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.SuggestJumpText;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * ClassName :SuggestionSettingActivity
 * Description :我的反馈-设置
 */
public class SuggestionSettingActivity extends BaseTitleActivity {
    private SwitchButton mQcSbVote;
    private FullVerticalRecyclerView mQcRvQq;
    private View mQcTvHelp;

    /**
     * Created on first use and kept, so later taps reuse the same dialog.
     */
    private LitPgNoticeApi mNoticeDialog;
    private QQAdapter mAdapter;

    @Override
    protected void setUpViews() {
        mQcSbVote = findViewById(R.id.qc_sb_vote);
        mQcRvQq = findViewById(R.id.qc_rv_qq);
        mQcTvHelp = findViewById(R.id.qc_tv_help);
        mQcRvQq.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new QQAdapter();
        // Binding ties the adapter to the list, so data added later in getQQConfig appears without
        // further calls.
        mAdapter.bindToRecyclerView(mQcRvQq);
    }

    @Override
    protected void setUpDatas() {
        // The two requests are independent; each shows the loading dialog and hides it when its
        // response or error arrives.
        getUserAdviceConfig();
        getQQConfig();
    }

    @Override
    protected void setListenner() {
        findViewById(R.id.qc_tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoticeDialog();
            }
        });
        mQcSbVote.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Sends the new state to the server at once; voteState undoes the switch if that
                // fails.
                voteState(isChecked);
            }
        });
        mQcTvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNotFastClick returns false for a repeated tap too soon after the last one, and
                // such taps are ignored.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, LoadUrlActivity.class);
                // The page URL is the help-center address from the system config followed by the
                // key-value query built by StringUtils.
                intent.putExtra("url", Constant.systemConfig.getHelpCenter() +
                        StringUtils.getUrlKeyAndValue(context));
                intent.putExtra("title", getString(R.string.common_help));
                intent.putExtra("WHITE_STYPE", true);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // Guards against a click position outside the current data, for example a stale
                // position after the list changed.
                if (!(0 <= position && position < mAdapter.getData().size())) return;//位置异常
                SuggestJumpText item = mAdapter.getItem(position);
                if (item == null) return;//数据异常
                // Rows with an empty jump key do nothing when tapped.
                if (!TextUtils.isEmpty(item.getQqJumpKey())) {
                    joinQQGroup(item.getQqJumpKey());
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_suggestion_setting;
    }

    /**
     * 获取用户意见配置
     */
    private void getUserAdviceConfig() {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getUserAdviceConfig()
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            // The payload is read as an untyped map; the flag is parsed from its
                            // string form, so only a value printing as "true" (in any case) sets
                            // the switch on.
                            Map data = (Map) result.getData();
                            if (data != null && data.containsKey("isJoinVote")) {
                                boolean data_ = Boolean.parseBoolean(data.get("isJoinVote").toString());

                                // If the key is missing, the switch keeps its current state.
                                mQcSbVote.setCheck(data_);
                            }
                        } else {
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(throwable.getMessage());
                    }
                });
    }

    /**
     * 清空聊天记录
     */
    private void cleanUserAdvice() {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .cleanUserAdvice()
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            ToastUtils.show(getString(R.string.user_has_cleared));
                            // Subscribers must match on this exact String event.
                            EventBus.getDefault().post("EVENT_KEY_CLEAR_ADVICE_RECORD");
                        } else {
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(throwable.getMessage());
                    }
                });
    }

    private void showNoticeDialog() {
        if (mNoticeDialog == null) {
            // The texts and colors are set only once, when the dialog is first built; the listener
            // below is set again on every show.
            mNoticeDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
            mNoticeDialog.setTitleText(getString(R.string.feedback_more_clearTheChattingRecordPopup_content));
            mNoticeDialog.setLeftBtnText(getString(R.string.comm_cancel));
            mNoticeDialog.setRightBtnText(getString(R.string.feedback_more_clearTheChattingRecordPopup_clear));
            // Colors are ARGB hex strings, where the first two digits are the alpha.
            mNoticeDialog.setLeftBtnTextColor(Color.parseColor("#CC3C3C43"));
            mNoticeDialog.setRightBtnTextColor(Color.parseColor("#FFFA4941"));
        }
        mNoticeDialog.onSetListener(new LitPgNoticeListener() {
            @Override
            public void onLeftClick() {
                mNoticeDialog.onDismiss();
            }

            @Override
            public void onRightClick() {
                // The dialog is dismissed before the clear request starts, and the request shows
                // its own loading dialog.
                mNoticeDialog.onDismiss();
                cleanUserAdvice();
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onConfirmClick(Object obj) {

            }

        });
        mNoticeDialog.onShow("");
    }

    /**
     * 参与投票状态修改
     *
     * @param isChecked 是否参与投票
     */
    private void voteState(boolean isChecked) {
        // Initial capacity 1, since only one key is sent.
        Map<String, Object> params = new HashMap<>(1);
        params.put("isJoinVote", isChecked);
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .updateIsJoinVote(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        if (!result.isSuccessful()) {
                            // The switch already shows the new state, so a failed result or an
                            // error sets it back to the opposite of what was requested.
                            mQcSbVote.setCheck(!isChecked);
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        mQcSbVote.setCheck(!isChecked);
                        ToastUtils.showCenter(throwable.getMessage());
                    }
                });
    }

    /**
     * 查询群
     */
    private void getQQConfig() {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .textConfig()
                .subscribe(new BaseSubscriber<BaseResult<SuggestJumpText>>() {
                    @Override
                    public void onNext(BaseResult<SuggestJumpText> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            // Appends the returned data to the adapter; getQQConfig runs once from
                            // setUpDatas, so the list is filled once per screen.
                            mAdapter.addData(result.getData());

                        } else {
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(throwable.getMessage());
                    }
                });
    }

    /**
     * 加群
     *
     * @param qqJumpKey 加群 key
     * @return 唤起 qq 组是否成功
     */
    private boolean joinQQGroup(String qqJumpKey) {
        Intent intent = new Intent();
        // The jump key is appended as it is, without extra encoding, to the end of the encoded
        // link inside QQ's URI scheme.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqJumpKey));
        // startActivity throws when no installed app handles the scheme; that is caught and
        // reported as false, and the caller ignores the result.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    private static class QQAdapter extends BaseQuickAdapter<SuggestJumpText, BaseViewHolder> {
        public QQAdapter() {
            super(R.layout.item_qq);
        }

        @Override
        protected void convert(BaseViewHolder helper, SuggestJumpText item) {
            TextView qcTvName = helper.getView(R.id.qc_tv_name);
            TextView qcTvQq = helper.getView(R.id.qc_tv_qq);

            // Groups are numbered by their 1-based row, so row 0 is labeled with 1.
            qcTvName.setText(String.format(BaseApplication.getStr(R.string.user_suggest_qq_group_format), helper.getBindingAdapterPosition() + 1));
            qcTvQq.setText(item.getQq());
        }
    }
}
