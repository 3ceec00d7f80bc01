/*
 * Shows one web page inside a fragment. setUpView finds the CommonWebView and its progress bar.
 * setUpData then initializes the view, loads the URL from Constant.systemConfig.getCatGuide()
 * through loadUrlJoinParam, and registers a "dialog" JavaScript bridge. onDestroyView tears the
 * view down. setUpView must run before setUpData, because web is only assigned there.
 */
package com.calvovo.lib_qccommon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.ui.js.JSGoBack;
import com.calvovo.lib_qccommon.widget.CommonWebView;
import com.calvovo.library.base.BaseFragment;

public class LoadUrFragment extends BaseFragment implements View.OnClickListener {
    public final int MSG_UI_LOAD_SUCCESS = 0x0001;
    public final int MSG_UI_LOAD_FAILE = 0x0002;

    private CommonWebView web;
    private ProgressBar mProgressBar;
    private String user_type;

    @Override
    protected void handleUiMessage(Message msg) {
        // Every UI message first hides the loading dialog and is then passed to the base class.
        hideLoadingDialog();
        super.handleUiMessage(msg);
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_load_url;
    }

    @Override
    protected void setUpView(View parentView) {
        web = (CommonWebView)parentView.findViewById(R.id.webview);
        this.mProgressBar = (ProgressBar)parentView.findViewById(R.id.myProgressBar);
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected void setUpData(Bundle bundle) {
        web.init(this,this.mProgressBar);
        web.loadUrlJoinParam(Constant.systemConfig.getCatGuide());
        // When page script calls the "dialog" bridge, the host activity finishes only if user_type
        // is non-empty and equals "user_guild"; in every other case the call does nothing.
        web.addJavascriptInterface(new JSGoBack(context, () -> {
            if (!TextUtils.isEmpty(user_type)){
                if ("user_guild".equals(user_type))//小助手引导-关闭
                    context.finish();
            }
        }), "dialog");
    }

    @Override
    public void onClick(View v) {
        // A failure while dismissing the loading dialog is printed and swallowed, so the activity
        // still finishes.
        try {
            getLoadingDialog().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        context.finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        web.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // The null check lets the teardown run only once; setting the field to null drops the
        // fragment's hold on the view.
        if (web != null) {
            web.destroy();
            web.clearCache(true);
            web.loadUrl("about:blank");
            web = null;
        }
        super.onDestroyView();
    }
}
