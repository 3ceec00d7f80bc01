/*
 * JavaScript bridge for a forum page. It lets the page close its activity, open ShareActivity with
 * a link share, copy text to the clipboard and read device info as JSON. Page calls that touch the
 * activity are posted to the constructing thread first, while getBuriedPointDevice answers
 * directly on the thread the bridge call arrives on. shareResult works the other way: native code
 * uses it to report a share outcome back to the page by calling the page's shareVersionResult
 * function.
 */
package com.calvovo.lib_qccommon.ui.js;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.calvovo.lib_qccommon.ui.share.ImageType;
import com.calvovo.lib_qccommon.ui.share.ShareActivity;
import com.calvovo.lib_qccommon.ui.share.ShareDataBean;
import com.calvovo.lib_qccommon.ui.share.ShareType;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.widget.CommonWebView;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.utils.GsonUtils;

public class JSMyForum {

    private BasePermissionsActivity basePermissionsActivity;
    private Handler handler;
    /**
     * Used only by shareResult to call back into the page; it may be null.
     */
    private CommonWebView webView;

    public JSMyForum(BasePermissionsActivity basePermissionsActivity, CommonWebView webView) {
        this.basePermissionsActivity = basePermissionsActivity;
        this.webView = webView;
        handler = new Handler();
    }

    @JavascriptInterface
    public void closePage() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Finishing the activity also closes the page that made the call.
                basePermissionsActivity.finish();
            }
        });
    }

    @JavascriptInterface
    public void shareVersion(String shareTitle, String shareContent, String shareUrl, String shareCover) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The inner post queues the share once more on the same thread, so it runs after
                // any tasks queued behind the first post.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        ShareDataBean mBean = new ShareDataBean();
                        mBean.setShareType(ShareType.SHARE_URL);
                        mBean.setAppShareUrl(shareUrl);
                        mBean.setAppShareTitle(shareTitle);
                        mBean.setAppShareContent(shareContent);
                        mBean.setImageType(ImageType.IMAGE_NET_URL);
                        mBean.setImageNetUrl(shareCover);
                        bundle.putParcelable("BASE_BEAN", mBean);
                        Intent intent = new Intent(basePermissionsActivity, ShareActivity.class);
                        intent.putExtras(bundle);
                        basePermissionsActivity.startActivity(intent);
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void copy(String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cbm = (ClipboardManager) (basePermissionsActivity.getSystemService(Context.CLIPBOARD_SERVICE));
                // "Label" is a fixed description; only msg is the copied content.
                ClipData clipData = ClipData.newPlainText("Label", msg);
                cbm.setPrimaryClip(clipData);
            }
        });
    }

    /**
     * Not exposed to JavaScript; native code calls it. With status 1 the page runs
     * shareVersionResult(1), and nothing happens when webView is null.
     */
    public void shareResult(int status) {
        if (webView != null) {
            webView.loadUrl("javascript:shareVersionResult(" + status + ")");
        }
    }

    @JavascriptInterface
    public String getBuriedPointDevice() {
        // Returns the terminal code object as a JSON string, built synchronously for the page.
        return GsonUtils.getInstance().toJson(AppUtils.getErminalCode(BaseApplication.getInstance()));
    }

}
