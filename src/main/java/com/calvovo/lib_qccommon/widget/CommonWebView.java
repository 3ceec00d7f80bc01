package com.calvovo.lib_qccommon.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Locale;

/**
 * The web view of the in-app pages: JavaScript on, a progress bar while a page loads, the page's
 * title shown in the host's title view, files picked for the page's file fields (the host passes
 * its activity results on), and the share result told back to the page.
 */
public class CommonWebView extends WebView {

    /** Request code of the file picker opened for a page's file field. */
    public static final int REQUEST_FILE_CHOOSER = 0x5101;

    private ProgressBar progressBar;
    private TextView titleView;
    private boolean showProgress = true;
    private OnWebViewLoadingListener loadingListener;
    private ValueCallback<Uri[]> filePathCallback;
    private Activity hostActivity;
    private Fragment hostFragment;

    public CommonWebView(Context context) {
        this(context, null);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        setWebViewClient(new Client());
        setWebChromeClient(new ChromeClient());
    }

    /** Sets up the view for a page hosted by an activity, its progress bar and title view. */
    public void init(Activity activity, ProgressBar progressBar, TextView titleView) {
        this.hostActivity = activity;
        this.progressBar = progressBar;
        this.titleView = titleView;
    }

    /** Sets up the view for a page hosted by a fragment, with its progress bar. */
    public void init(Fragment fragment, ProgressBar progressBar) {
        this.hostFragment = fragment;
        this.progressBar = progressBar;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        if (!showProgress && progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setOnWebViewLoadingListener(OnWebViewLoadingListener listener) {
        this.loadingListener = listener;
    }

    /** Loads url with the app's language added to its query ("lang"). */
    public void loadUrlJoinParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String lang = Locale.getDefault().getLanguage();
        int hash = url.indexOf('#');
        String base = hash >= 0 ? url.substring(0, hash) : url;
        String fragment = hash >= 0 ? url.substring(hash) : "";
        loadUrl(base + (base.contains("?") ? "&" : "?") + "lang=" + lang + fragment);
    }

    /** Tells the page how its share ended (the page's shareResult function). */
    public void setShareResult(int type) {
        evaluateJavascript("javascript:if(window.shareResult){shareResult(" + type + ")}", null);
    }

    /** Passes the host's activity result on: a file picked for the page's file field. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.getClipData() != null) {
                result = new Uri[data.getClipData().getItemCount()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = data.getClipData().getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
        }
        filePathCallback.onReceiveValue(result);
        filePathCallback = null;
    }

    private class Client extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressBar != null && showProgress) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (loadingListener != null) {
                loadingListener.onStart();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (loadingListener != null) {
                loadingListener.onFinish();
            }
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null && showProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (titleView != null && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
                titleView.setText(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = callback;
            Intent intent = params.createIntent();
            try {
                if (hostFragment != null) {
                    hostFragment.startActivityForResult(intent, REQUEST_FILE_CHOOSER);
                } else if (hostActivity != null) {
                    hostActivity.startActivityForResult(intent, REQUEST_FILE_CHOOSER);
                } else {
                    filePathCallback = null;
                    return false;
                }
            } catch (RuntimeException e) {
                filePathCallback = null;
                return false;
            }
            return true;
        }
    }

    /** Told when a page starts and finishes loading. */
    public interface OnWebViewLoadingListener {
        void onStart();

        void onFinish();
    }

    /** The page asked to close (JS goBack). */
    public interface OnWebViewCloseListenner {
        void onWebViewCloseCalllBack();
    }

    /** The page reported it has loaded (JS loadSuccess). */
    public interface OnWebViewLoadSuccessListenner {
        void onWebViewLoadCalllBack();
    }

    /** The page's star picker chose a value. */
    public interface OnStarSelectCallbackListener {
        void onStarCallback(String data);
    }
}
