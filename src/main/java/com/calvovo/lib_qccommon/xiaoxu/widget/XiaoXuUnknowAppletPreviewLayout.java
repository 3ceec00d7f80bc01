/*
 * Preview card for input that was not understood. It keeps the decoded bean from initData and
 * offers shortcuts: two resend the bean's original text through SemanticEngineUtils with fixed app
 * ids, one opens an add-or-update dialog, one opens a suggestion dialog, and one navigates to the
 * /util/ai_help route. After the suggestion dialog reports an operation, the suggestion view is
 * swapped for the help view until the next initData.
 */
package com.calvovo.lib_qccommon.xiaoxu.widget;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.widget.XiaoXuAppletAddOrUpdateDialog;
import com.calvovo.lib_qccommon.widget.XiaoXuAppletHelpDialog;
import com.calvovo.lib_qccommon.xiaoxu.utils.SemanticEngineUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.StringUtils;

/**
 * 小序看不懂界面
 */
@Route(path = "/util/applet_preview")
public class XiaoXuUnknowAppletPreviewLayout extends BaseAppletPreviewLayout {

    private View mQcTvAddSchedule;
    private View mQcTvAddMemo;
    private View mQcTvAddOther;
    private View mQcTvSuggestion;
    private View mQcTvHelp;
    private View mQcTvAll;
    private BaseDecodeResult.DecodeAppletBean mDecodeAppletBean;
    private XiaoXuAppletHelpDialog mXiaoXuAppletHelpDialog;
    private Object mHelpDialogActivity;


    @Override
    protected int getContentLayout() {
        return R.layout.layout_xiaoxu_applet_preview;
    }

    @Override
    protected void setUpView(View child) {
        // init has already set bottomRl, so the shared bar is hidden here once, when the card is
        // built.
        hideBottom();
        mQcTvAddSchedule = child.findViewById(R.id.qc_tv_add_schedule);
        mQcTvAddMemo = child.findViewById(R.id.qc_tv_add_memo);
        mQcTvAddOther = child.findViewById(R.id.qc_tv_add_other);
        mQcTvSuggestion = child.findViewById(R.id.qc_tv_suggestion);
        mQcTvHelp = child.findViewById(R.id.qc_tv_help);
        mQcTvAll = child.findViewById(R.id.qc_tv_all);
        mQcTvAddSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDecodeAppletBean is read at click time, so the text comes from the latest
                // initData call.
                SemanticEngineUtils.loadInputSemanticRecordingWithAppIdWithLogic(mContext, mDecodeAppletBean.getOriginText(), "49");
            }
        });
        mQcTvAddMemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SemanticEngineUtils.loadInputSemanticRecordingWithAppIdWithLogic(mContext, mDecodeAppletBean.getOriginText(), "36");
            }
        });
        mQcTvAddOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showXiaoXuAppletAddOrUpdateDialog();
            }
        });
        mQcTvSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showXiaoXuAppletHelpDialog();
            }
        });
        mQcTvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/util/ai_help")
                        .navigation();
            }
        });
    }

    @Override
    public void initData(Object preData, BaseDecodeResult.DecodeAppletBean decodeAppletBean) {
        titleTv.setText(StringUtils.getString(R.string.common_xiao_xu_doesnt_know_what));
        // Stored for the click handlers and dialogs, which read it later instead of receiving it
        // as an argument.
        mDecodeAppletBean = decodeAppletBean;
        // Undoes the help and suggestion swap that the suggestion dialog's onOperate may have made
        // for an earlier input.
        mQcTvHelp.setVisibility(View.GONE);
        mQcTvSuggestion.setVisibility(View.VISIBLE);
    }

    //弹出添加或修改对话框
    private void showXiaoXuAppletAddOrUpdateDialog() {
        // The dialog is tied to the activity currently in front, not to mContext, and a new one is
        // created on each tap.
        XiaoXuAppletAddOrUpdateDialog xiaoXuAppletHelpDialog = new XiaoXuAppletAddOrUpdateDialog(BaseApplication.getInstance().getCurActivity(), mDecodeAppletBean.getOriginText());
        xiaoXuAppletHelpDialog.show();
        // Only the third argument carries data, a list built from mContext by getUnknownDataList;
        // the first two are null.
        xiaoXuAppletHelpDialog.setData(null, null, XiaoXuAppletAddOrUpdateDialog.getUnknownDataList(mContext));
    }

    //弹出建议对话框
    private void showXiaoXuAppletHelpDialog() {
        // Reused while the current activity stays the same, keeping its listener across later
        // initData calls; rebuilt when the current activity changes.
        Object curActivity = BaseApplication.getInstance().getCurActivity();
        // mHelpDialogActivity is compared by reference, so returning to the same activity instance
        // keeps the dialog, while a recreated activity gets a new one.
        if (mXiaoXuAppletHelpDialog == null || mHelpDialogActivity != curActivity) {
            mHelpDialogActivity = curActivity;
            mXiaoXuAppletHelpDialog = new XiaoXuAppletHelpDialog(BaseApplication.getInstance().getCurActivity());
            // onOperate edits this card's views rather than the dialog's, so the swap appears
            // inline once the dialog acts.
            mXiaoXuAppletHelpDialog.setOnOperateListener(new XiaoXuAppletHelpDialog.OnOperateListener() {
                @Override
                public void onOperate() {
                    mQcTvHelp.setVisibility(View.VISIBLE);
                    mQcTvSuggestion.setVisibility(View.GONE);
                }
            });
        }
        mXiaoXuAppletHelpDialog.show();
        // Until initData has run there is no bean, and the dialog is shown without the original
        // text being passed to setOG.
        if (mDecodeAppletBean != null) {
            mXiaoXuAppletHelpDialog.setOG(mDecodeAppletBean.getOriginText());
        }

    }
}
