/*
 * Extends WebChromeClient for a WebView screen. It drives an optional progress bar from load
 * progress and hands every file-chooser request, old or new style, to an OpenFileChooserCallBack
 * owner. It answers geolocation prompts and JavaScript alerts with native dialogs. The first
 * constructor leaves textView null, and the owner can turn progress display off with
 * setShowProgress.
 */
package com.calvovo.lib_qccommon.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.utils.StringUtils;

public class ReWebChomeClient extends WebChromeClient {
    private ProgressBar progressBar;
    private TextView textView;
    private OpenFileChooserCallBack mOpenFileChooserCallBack;
    private Context context;
    /**
     * True by default, so progress is drawn until setShowProgress(false) is called.
     */
    private boolean isShowProgress = true;

    public ReWebChomeClient(OpenFileChooserCallBack keFuFragment,
                            ProgressBar progressBar, Context context) {
        mOpenFileChooserCallBack = keFuFragment;
        this.progressBar = progressBar;
        this.context = context;
    }

    public ReWebChomeClient(OpenFileChooserCallBack keFuFragment,
                            ProgressBar progressBar, TextView title, Context context) {
        mOpenFileChooserCallBack = keFuFragment;
        this.progressBar = progressBar;
        this.context = context;
        this.textView = title;
    }

    /**
     * Applies the visibility at once and also gates later onProgressChanged updates.
     */
    public void setShowProgress(boolean isShowProgress){
        this.isShowProgress = isShowProgress;
        if(progressBar != null){
            if(isShowProgress){
                progressBar.setVisibility(View.VISIBLE);
            }else{
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if(isShowProgress){
            // At 100 the bar is hidden. For values below 100, the bar is shown again if a previous
            // load had hidden it, and then the value is set, so a second page load makes the bar
            // reappear.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                progressBar.setProgress(newProgress);
            }
        }

    }

    /**
     * Receives a raw ValueCallback. It is a ValueCallback<Uri> from the openFileChooser overloads
     * and a ValueCallback<Uri[]> from onShowFileChooser, so implementers must handle both forms.
     */
    public interface OpenFileChooserCallBack {
        public void openFileChooserCallBack(ValueCallback uploadMsg,
                                            String acceptType);
    }


    /**
     * These overloads are not part of the public WebChromeClient API. Older WebView versions look
     * them up by these signatures.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType) {
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "");
    }

    /**
     * The capture hint is ignored, and only the accept type is forwarded.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(final WebView webView,
                                     final ValueCallback<Uri[]> filePathCallback,
                                     final FileChooserParams fileChooserParams) {
        // Accept types from fileChooserParams are not passed on. Returning true tells the WebView
        // that the app will deliver a value through filePathCallback.
        mOpenFileChooserCallBack.openFileChooserCallBack(filePathCallback,"");
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
                                                   final GeolocationPermissions.Callback callback) {
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(StringUtils.getString(R.string.common_tips))
                .setMessage(origin)
                .setPositiveButton("ok",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The arguments are the origin, allow and retain, so the grant
                                // applies to this request only and is not remembered.
                                callback.invoke(origin, true, false);
                            }
                        })
                .setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        });
        // With cancelling disabled, the only way to close the dialog is a button, and each button
        // answers the callback.
        b.setCancelable(false);
        b.create();
        b.show();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        if (textView != null && !TextUtils.isEmpty(title)) {
        }

    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        // Uses the WebView's own context rather than the stored one. Returning true marks the
        // alert as handled, and result.confirm() lets the page's script continue.
        AlertDialog.Builder b = new AlertDialog.Builder(view.getContext()).setTitle(StringUtils.getString(R.string.common_tips))
                .setMessage(message)
                .setPositiveButton("ok",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
        b.setCancelable(false);
        b.create();
        b.show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               JsResult result) {
        // Confirm and prompt dialogs keep the default WebChromeClient behaviour.
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
