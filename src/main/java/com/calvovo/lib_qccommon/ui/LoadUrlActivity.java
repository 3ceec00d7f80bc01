/*
 * Generic web page screen reached through the route "/util/load_url". setUpViews registers with
 * EventBus and finds the views. setListenner wires the back button and a soft keyboard listener
 * that resizes contentLayout. setUpDatas reads the intent extras (url, title, color, type,
 * WHITE_STYPE, NO_TITLE, KEY_H5_SHOW_DIALOG, KEY_NEWS_BEAN), loads the URL with an Accept-Language
 * header and registers four JavaScript bridges. setUpDatas uses web, so setUpViews must have run
 * first. Share results arrive through EventBus on the main thread and are passed to the page. A
 * date picker opened from the title reports the chosen date back to the page through
 * notifyUpdateDate.
 */
package com.calvovo.lib_qccommon.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.guide.NewUserGuideManager;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.js.JSGoBack;
import com.calvovo.lib_qccommon.ui.js.JSGoLoadSuccess;
import com.calvovo.lib_qccommon.ui.js.JSLanguage;
import com.calvovo.lib_qccommon.ui.js.JSShowNewUserGuideDialog;
import com.calvovo.lib_qccommon.ui.share.ShareEvent;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.SoftKeyboardListener;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.lib_qccommon.widget.CommonWebView;
import com.calvovo.lib_qccommon.widget.dialog.BirthTimeDialog;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.widget.calendarview.core.LunarUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

@Route(path = "/util/load_url")
public class LoadUrlActivity extends BaseTitleActivity implements View.OnClickListener {

    private CommonWebView web;
    private ProgressBar mProgressBar;
    private boolean whiteStyle  = false;
    private boolean noTitleStyle  = false;
    private View contentLayout;
    private SoftKeyboardListener keyboardListener;
    private FrameLayout.LayoutParams frameLayoutParams;
    private String user_type;
    private BirthTimeDialog mBirthTimeDialog;


    @Override
    protected void handleUiMessage(Message msg) {
        // Every UI message first hides the loading dialog and is then passed to the base class.
        hideLoadingDialog();
        super.handleUiMessage(msg);
    }

    @Override
    protected void setUpDatas() {
        rightButton.setVisibility(View.GONE);

        web.init(this, this.mProgressBar, this.mTitle);
        String str_url = getIntent().getStringExtra("url");
        String str_title = getIntent().getStringExtra("title");
        try {
            // The color extra is a resource id, and -1 means it is absent. An invalid id makes
            // getColor throw; the exception is caught and printed, so the page still loads.
            int int_color = getIntent().getIntExtra("color", -1);
            if (int_color != -1)
                title.setBackgroundColor(getResources().getColor(int_color));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getIntent().hasExtra("type")) {
            user_type = getIntent().getStringExtra("type");
            // For type "user_guild" the title bar is hidden and the week guide is marked as shown.
            // The web view also gets a negative bottom margin of 2dp, converted to pixels, so it
            // reaches slightly past the bottom edge of its container.
            if (!TextUtils.isEmpty(user_type) && "user_guild".equals(user_type)) {//小助手引导
                title.setVisibility(View.GONE);
                UserInfoPref.getInstance().putWeekGuideShow(true);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) web.getLayoutParams();
                params.bottomMargin = -DpPxConvertUtil.dip2px(context, 2.0f);
                web.setLayoutParams(params);
            }
        }
        if (!TextUtils.isEmpty(str_title))
            this.mTitle.setText(str_title);
        if (!TextUtils.isEmpty(str_url)) {
            // The Accept-Language header is attached only to this first request; later navigations
            // inside the page do not get it from here.
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept-Language", LanguageUtils.getApiLanguage());
            web.loadUrl(str_url, headers);
        }

        // WHITE_STYPE and NO_TITLE are handled as alternatives: if WHITE_STYPE is present,
        // NO_TITLE is ignored. InputWebViewUtil.assistActivity runs whenever NO_TITLE is present,
        // even when its value is false.
        if (getIntent().hasExtra("WHITE_STYPE")) {
            whiteStyle = getIntent().getBooleanExtra("WHITE_STYPE", false);
            if (whiteStyle) {
                this.setWhiteTheme();
                this.line.setVisibility(View.VISIBLE);
                this.mTitle.setTextColor(getResources().getColor(R.color.qc_littleprogram_title_color));
                this.rightText.setTextColor(getResources().getColor(R.color.qc_littleprogram_title_color));
            }
        } else if (getIntent().hasExtra("NO_TITLE")) {
            noTitleStyle = getIntent().getBooleanExtra("NO_TITLE", false);
            if (noTitleStyle) {
                title.setVisibility(View.GONE);
                web.setShowProgress(false);
                // The listener does nothing on start and removes itself on the first finish, so
                // only the first page load reaches it.
                web.setOnWebViewLoadingListener(new CommonWebView.OnWebViewLoadingListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        web.setOnWebViewLoadingListener(null);
                    }
                });
            }
            InputWebViewUtil.assistActivity(this);
        }
        if (getIntent().hasExtra("KEY_H5_SHOW_DIALOG")) {
            // Tapping the title parses the title text as a date, using the pattern
            // UIAdapter.getDateFormat builds from common_mm_dd_yyyy. Text that does not parse is
            // logged, and no dialog opens.
            mTitle.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(mTitle.getText().toString())){
                    try{
                        showBirthTimeDialog(DateTime.parse(mTitle.getText().toString(), DateTimeFormat.forPattern(UIAdapter.getDateFormat(getString(R.string.common_mm_dd_yyyy)))));
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Here the "dialog" bridge always finishes the activity, whatever the value of user_type.
        web.addJavascriptInterface(new JSGoBack(context, () -> {
                context.finish();
        }), "dialog");
        // After the page reports a successful load, a KEY_NEWS_BEAN extra is passed to
        // notifyNewsContent. JSONObject.quote turns the JSON into a JavaScript string literal,
        // escaping quotes and backslashes, so {"a":1} becomes "{\"a\":1}".
        web.addJavascriptInterface(new JSGoLoadSuccess(context, () -> {
            if (getIntent().hasExtra("KEY_NEWS_BEAN")) {//热点消息
                String json = getIntent().getStringExtra("KEY_NEWS_BEAN");
                String loadUrl = "javascript:notifyNewsContent(" + org.json.JSONObject.quote(json) + ")";
                web.loadUrl(loadUrl);
            }
        }), "hotNews");

        web.addJavascriptInterface(new JSShowNewUserGuideDialog(() -> {
            NewUserGuideManager.tryShowNewUserGuideWelcome(this);
            return null;
        }), "showNewUserGuideDialog");

        web.addJavascriptInterface(new JSLanguage(), "Language");
    }

    @Override
    protected void setListenner() {
        // The back button first walks back through the web history and finishes the activity only
        // when no history is left.
        back.setOnClickListener(v -> {
            if (web.canGoBack()) {
                web.goBack();
            } else {
                context.finish();
            }
        });


        // frameLayoutParams is the same object as contentLayout's layout params, so changing its
        // height and calling requestLayout resizes the content. While the keyboard shows, the
        // height works out to the visible frame height. Example: root 2000, visible 1200 gives a
        // difference of 800 and a height of 1200. When the keyboard hides, the full root height is
        // restored.
        keyboardListener = new SoftKeyboardListener()
                .setmVisibilityListener( (visible, heightValue) -> {
                    //获取root在窗体的可视区域
                    int usableHeightNow = computeUsableHeight();
                    //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                    int heightDifference = contentLayout.getRootView().getHeight() - usableHeightNow;
                    if (visible) {//根据键盘显隐 set FrameLayout展示窗口高度
                        frameLayoutParams.height = contentLayout.getRootView().getHeight() - heightDifference;
                    } else {
                        frameLayoutParams.height = contentLayout.getRootView().getHeight();
                    }
                    contentLayout.requestLayout();
                })
                .registerActivityV2(this);
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_load_url;
    }

    @Override
    protected void setUpViews() {
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        web = (CommonWebView) findViewById(R.id.webview);
        this.mProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);

        contentLayout = findViewById(R.id.contentLayout);
        // The cast requires contentLayout to sit inside a FrameLayout; any other parent throws
        // ClassCastException.
        frameLayoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
    }

    @Override
    public void onClick(View v) {
        if(dialog!=null)
            dialog.dismiss();
        context.finish();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key with web history goes back one page and consumes the event. The back key
        // without history finishes the activity and still passes the event to super. Other keys go
        // straight to super.
        if (web.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            web.goBack();
            return true;
        } else {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                context.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        web.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // web can only be null here if setUpViews never ran. The keyboard listener is unregistered
        // against the same activity it was registered with.
        if (web != null) {
            web.destroy();
        }
        if (keyboardListener != null)
            keyboardListener.unregisterActivity(this);
    }


    /**
     * The share type is passed to the page only while the web view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEventResult(ShareEvent event){
        if (event != null && web != null)
            web.setShareResult(event.getType());
    }

    private void showBirthTimeDialog(DateTime dateTime){
        // The dialog and its listener are created once. Later taps reuse the dialog and only reset
        // its default date and options.
        if (mBirthTimeDialog == null) {
            mBirthTimeDialog = new BirthTimeDialog(context, null);
            mBirthTimeDialog.setOnTimeSelectListener( (type, year, month, day, isLeap, hour, minute, second, currentTimeMills) -> {
                if(mBirthTimeDialog.isShowing()){
                    mBirthTimeDialog.dismiss();
                }
                String loadUrlStr = "";
                // "0" marks a lunar date, which is converted to solar before passing on
                if ("0".equals(type)) {
                    // A month may arrive negative and is made positive before use; the leap flag
                    // travels separately in isLeap. Example: "-4" becomes 4.
                    int int_mm = Math.abs(Integer.valueOf(month));
                    int[] ints = LunarUtil.lunarToSolar(Integer.valueOf(year), int_mm, Integer.valueOf(day), isLeap);
                    loadUrlStr = ints[0] + DateUtils.getZeroInt(ints[1]) + DateUtils.getZeroInt(ints[2]);
                }else{
                    // For a solar date, the year string is followed by the month and the day, each
                    // passed through DateUtils.getZeroInt.
                    loadUrlStr = "" + year + DateUtils.getZeroInt(Math.abs(Integer.valueOf(month))) + DateUtils.getZeroInt(Integer.valueOf(day));
                }
                // The date string is wrapped in single quotes inside the JavaScript call, so the
                // page receives it as a string.
                String loadUrl = "javascript:notifyUpdateDate('" + loadUrlStr + "')";
                web.loadUrl(loadUrl);
            });
        }
        mBirthTimeDialog.setEndToday(false);
        mBirthTimeDialog.show();
        // The default date is set after show(), together with the full-date and view options.
        mBirthTimeDialog.setDefaultShowItemFrom1900(dateTime);
        mBirthTimeDialog.setIsFullDate(true);
        mBirthTimeDialog.setLitPgView(100);
    }


    /**
     * Returns the height of the window's visible frame; for example, top 80 and bottom 1280 give
     * 1200. The keyboard listener compares this value with the root view height.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        contentLayout.getWindowVisibleDisplayFrame(r);//获取root在窗体的可视区域
        return (r.bottom - r.top);
    }

}
