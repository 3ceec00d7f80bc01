/*
 * Web page screen for loading a URL without a title bar, with payment callbacks. setUpViews finds
 * the views, and setUpDatas registers with EventBus, loads the URL with no extra headers and
 * registers the "reward", "dialog" and "hotNews" bridges. The "reward" bridge passes payment
 * results to the page and stores productId. When a payment-success EventActionBean later arrives,
 * that stored productId is sent back through notifyReward with '1' or '0'. The back button, the
 * keyboard resizing and the title date picker work as in LoadUrlActivity.
 */
package com.calvovo.lib_qccommon.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.ui.js.JSGoBack;
import com.calvovo.lib_qccommon.ui.js.JSGoLoadSuccess;
import com.calvovo.lib_qccommon.ui.js.JSPayCallback;
import com.calvovo.lib_qccommon.ui.share.ShareEvent;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.SoftKeyboardListener;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.lib_qccommon.widget.CommonWebView;
import com.calvovo.lib_qccommon.widget.dialog.BirthTimeDialog;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.widget.calendarview.core.LunarUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

//小程序无title跳转页
public class LoadUrlFullScreenActivity extends BaseTitleActivity implements View.OnClickListener {

    private CommonWebView web;
    private ProgressBar mProgressBar;
    private boolean whiteStyle  = false;
    private boolean noTitleStyle  = false;
    private View contentLayout;
    private SoftKeyboardListener keyboardListener;
    private FrameLayout.LayoutParams frameLayoutParams;
    private String user_type;
    private String productId = "";
    private BirthTimeDialog mBirthTimeDialog;



    @Override
    protected void handleUiMessage(Message msg) {
        // Every UI message first hides the loading dialog and is then passed to the base class.
        hideLoadingDialog();
        super.handleUiMessage(msg);
    }

    @Override
    protected void setUpDatas() {
        // Registration happens in setUpDatas and is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        web.init(this, this.mProgressBar,this.mTitle);

        String str_url = getIntent().getStringExtra("url");
        String str_title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(str_title)) {
            this.mTitle.setText(str_title);
        }
        if (!TextUtils.isEmpty(str_url)) {
            web.loadUrl(str_url);
        }
        // InputWebViewUtil.assistActivity runs whenever the NO_TITLE extra is present, even when
        // its value is false.
        if (getIntent().hasExtra("NO_TITLE")) {
            noTitleStyle = getIntent().getBooleanExtra("NO_TITLE", false);
            if (noTitleStyle) {
                title.setVisibility(View.GONE);
                web.setShowProgress(false);
                // The loading dialog shows when the first page load starts and hides when it
                // finishes. The listener then removes itself, so later navigations do not show the
                // dialog.
                web.setOnWebViewLoadingListener(new CommonWebView.OnWebViewLoadingListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        hideLoadingDialog();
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
                    try {
                        showBirthTimeDialog(DateTime.parse(mTitle.getText().toString(), DateTimeFormat.forPattern(UIAdapter.getDateFormat(getString(R.string.common_mm_dd_yyyy)))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        web.addJavascriptInterface(new JSPayCallback(this,new JSPayCallback.OnPayResultListener(){

            @Override
            public void onPayResult(String productId, int payType) {
                // The result is passed to the page as two single-quoted strings, so an integer
                // payType of 1 arrives as '1'.
                web.loadUrl("javascript:notifyReward('"+productId+"', '"+payType+"')");
            }

            @Override
            public void onPayCallback(String productId) {
                // This stores the product id for the payment event handler below. Until this runs,
                // productId stays "".
                LoadUrlFullScreenActivity.this.productId = productId;
            }
        }),"reward");
        // Page script calling the "dialog" bridge finishes the activity only if user_type is
        // non-empty and equals "user_guild".
        web.addJavascriptInterface(new JSGoBack(context, () -> {
            if (!TextUtils.isEmpty(user_type)){
                if ("user_guild".equals(user_type)){//小助手引导-关闭
                    context.finish();
                }
            }
        }), "dialog");

        web.addJavascriptInterface(new JSGoLoadSuccess(context, () -> {
            if (getIntent().hasExtra("KEY_NEWS_BEAN")) {//热点消息
                String json = getIntent().getStringExtra("KEY_NEWS_BEAN");
                // JSONObject.quote turns the JSON into a JavaScript string literal, escaping
                // quotes and backslashes, before it is passed to notifyNewsContent.
                String loadUrl = "javascript:notifyNewsContent(" + org.json.JSONObject.quote(json) + ")";
                web.loadUrl(loadUrl);
            }
        }), "hotNews");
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


        // The visible frame height replaces contentLayout's height while the keyboard shows, and
        // the full root height comes back when it hides. Example: root 2000, visible 1200 gives a
        // height of 1200.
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

        if (whiteStyle) {
            return R.layout.activity_load_url_v2;
        } else {
            return R.layout.activity_load_url_v2;
        }
    }

    @Override
    protected void setUpViews() {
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
        // without history finishes the activity and still passes the event to super.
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
        if (web != null) {
            web.destroy();
        }
        if (keyboardListener != null)
            keyboardListener.unregisterActivity(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEventResult(ShareEvent event){
        // The share type is passed to the page only while the web view exists.
        if (event != null) {
            if (web != null)
                web.setShareResult(event.getType());
        } else {
            "EVENT_KEY_WEIIXN_PAY_SUCCESS".equals(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEventResult(EventActionBean bean){
        // Only events with the action key "EVENT_KEY_WEIIXN_PAY_SUCCESS" are handled; their data
        // map must hold a BaseResp under "BASE_BEAN". errCode ERR_OK reports '1' and any other
        // code reports '0', always for the last productId stored by onPayCallback.
        if ("EVENT_KEY_WEIIXN_PAY_SUCCESS".equals(bean.getAction_key())) {
            final BaseResp baseResp = (BaseResp) bean.getAction_data().get("BASE_BEAN");
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                web.loadUrl("javascript:notifyReward('"+productId+"', '1')");
            } else {
                web.loadUrl("javascript:notifyReward('"+productId+"', '0')");
            }
         }
    }

    private void showBirthTimeDialog(DateTime dateTime){
        // The dialog and its listener are created once; later taps reuse the dialog with a new
        // default date.
        if (mBirthTimeDialog == null) {
            mBirthTimeDialog = new BirthTimeDialog(context, null);
            mBirthTimeDialog.setOnTimeSelectListener((type, year, month, day, isLeap, hour, minute, second, currentTimeMills) -> {
                if(mBirthTimeDialog.isShowing()){
                    mBirthTimeDialog.dismiss();
                }
                String loadUrlStr = "";
                // "0" marks a lunar date, which is converted to solar before passing on
                if ("0".equals(type)) {
                    // A month may arrive negative and is made positive before the lunar-to-solar
                    // conversion; the leap flag travels separately in isLeap.
                    int int_mm = Math.abs(Integer.valueOf(month));
                    int[] ints = LunarUtil.lunarToSolar(Integer.valueOf(year), int_mm, Integer.valueOf(day), isLeap);
                    loadUrlStr = ints[0] + DateUtils.getZeroInt(ints[1]) + DateUtils.getZeroInt(ints[2]);
                }else{
                    loadUrlStr = "" + year + DateUtils.getZeroInt(Math.abs(Integer.valueOf(month))) + DateUtils.getZeroInt(Integer.valueOf(day));
                }
                // The date string is wrapped in single quotes so the page receives it as a string.
                String loadUrl = "javascript:notifyUpdateDate('" + loadUrlStr + "')";
                web.loadUrl(loadUrl);
            });
        }
        mBirthTimeDialog.setEndToday(false);
        mBirthTimeDialog.show();
        mBirthTimeDialog.setDefaultShowItemFrom1900(dateTime);
        mBirthTimeDialog.setIsFullDate(true);
        mBirthTimeDialog.setLitPgView(100);

    }



    /**
     * Returns the height of the window's visible frame; for example, top 80 and bottom 1280 give
     * 1200.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        contentLayout.getWindowVisibleDisplayFrame(r);//获取root在窗体的可视区域
        return (r.bottom - r.top);
    }

}
